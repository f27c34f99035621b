/*
 * Reports whether a string is null or holds only whitespace, such as "  ".
 */
package app.text;

import java.util.regex.Pattern;

public abstract class StringUtils
{
    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean isNullOrBlank(final String string) {
        return (string == null || string.trim().isEmpty());
    }
}
