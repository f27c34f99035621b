/*
 * Iterates a long progression from start to end by step, where end must be one of its terms: a()
 * returns the current value and adds step until it returns end, after which hasNext is false.
 * Example: start 10, end 4, step -3 yields 10, 7, 4; an empty range sets next to end and hasNext
 * to false.
 */
package progression;

import java.util.NoSuchElementException;

import l8.c0_2;

public final class LongProgressionIterator extends c0_2 {
    public final long step;
    public final long end;
    public boolean hasNextValue;
    public long next;

    public LongProgressionIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        boolean hasNext;
        if (step > 0) {
            hasNext = start <= end;
        } else {
            hasNext = start >= end;
        }
        this.hasNextValue = hasNext;
        this.next = hasNext ? start : end;
    }

    @Override
    public long a() {
        long value = this.next;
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
