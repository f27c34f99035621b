package common;

public final class TextFormatter {

    // Starts a builder with both words, for the caller to extend
    public static StringBuilder joinWords(String first, String second) {
        // No separator is added: joinWords("a", "b") starts the builder as "ab".
        return new StringBuilder(first).append(second);
    }
}
