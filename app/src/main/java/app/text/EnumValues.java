package app.text;

public abstract class EnumValues
{
    /** Joins a base URL and its query part ("?a=b", or "" without parameters). */
    public static String concat(final String base, final String query) {
        // No separator is added, and a null query appends the text "null".
        return base + query;
    }
}
