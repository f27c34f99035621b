/*
 * Holds two fixed arrays of integer attribute identifiers as static constants on an abstract
 * holder class.
 */
package app.attrs;

public abstract class ThemeAttrs {
    public static final int[] styleAttrs = new int[]{16842931, 2130903677, 2130903678, 2130903679, 2130903728, 2130903741, 2130903742};
    public static final int[] colorAttrs = new int[]{2130903664, 2130904081};
}
