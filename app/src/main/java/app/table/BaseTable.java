/*
 * Reads a table laid out with a vtable inside a ByteBuffer: init finds the vtable from the table's
 * position, then getVtableEntry returns field offsets from it for subclasses to follow.
 */
package app.table;

import io.sentry.hints.i_2;

import java.nio.ByteBuffer;

public abstract class BaseTable {

    public Object buffer;

    public int vtableLength;

    public int position;

    public int vtableStart;

    public BaseTable() {
        // Creates the shared instance on first use
        if (i_2.e == null) {
            i_2.e = new i_2();
        }
    }

    /**
     * index is a byte offset into the vtable; at or past the vtable's length it reads as 0,
     * meaning the field is absent.
     */
    public final int getVtableEntry(int index) {
        if (index < this.vtableLength) {
            short vtableEntry = ((ByteBuffer) this.buffer).getShort(this.vtableStart + index);
            return vtableEntry;
        }
        return 0;
    }

    public final void init(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.position = position;
            int offset = ((ByteBuffer) buffer).getInt(position);
            // The table stores a backward distance: position 100 holding 20 puts the vtable at 80.
            this.vtableStart = position - offset;
            this.vtableLength = ((ByteBuffer) this.buffer).getShort(this.vtableStart);
            return;
        }
        this.position = 0;
        this.vtableStart = 0;
        this.vtableLength = 0;
    }
}
