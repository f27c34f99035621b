/*
 * until(from, to) gives the range from through to - 1; when to is Integer.MIN_VALUE, to - 1 would
 * overflow, so the preset IntRange.r is returned instead.
 */
package progression;

import kotlin.ranges.IntRange;

public class RangesKt extends ProgressionBase {
    public static final IntRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            IntRange.q.getClass();
            return IntRange.r;
        }
        return new IntRange(from, to - 1);
    }
}
