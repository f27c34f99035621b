/*
 * Iterates an int progression from start to end by step, where end must be one of its terms: a()
 * returns the current value and adds step until it returns end, after which hasNext is false.
 * Example: start 1, end 7, step 3 yields 1, 4, 7; an empty range sets next to end and hasNext to
 * false.
 */
package progression;

import java.util.NoSuchElementException;

import l8.b0_2;

public final class IntProgressionIterator extends b0_2 {
    public final int step;
    public final int end;
    public boolean hasNextValue;
    public int next;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNext;
        if (step > 0 ? start <= end : start >= end) {
            hasNext = true;
        } else {
            hasNext = false;
        }
        this.hasNextValue = hasNext;
        this.next = hasNext ? start : end;
    }

    @Override
    public int a() {
        int value = this.next;
        if (value == this.end) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
