/*
 * Two attribute-id arrays; the subset is the full array without android.R.attr.id, in the same
 * order.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] STYLEABLE_ATTRS = new int[]{
        android.R.attr.name, android.R.attr.id, android.R.attr.tag
    };

    public static final int[] STYLEABLE_ATTRS_SUBSET = new int[]{
        android.R.attr.name, android.R.attr.tag
    };
}
