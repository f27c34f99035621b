/*
 * Holds one public static int array constant with a single entry.
 */
package app.attrs;

public abstract class ViewAttributes {

    public static final int[] ATTRS = {16842948};
}
