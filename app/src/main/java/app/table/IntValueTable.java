/*
 * Reads an int reached through the offset field in vtable slot 6, relative to that field's own
 * position, or 0 when the field is absent.
 */
package app.table;

import java.nio.ByteBuffer;

public final class IntValueTable extends BaseTable {

    public final int getValue() {
        int vtableEntry = getVtableEntry(6);
        if (vtableEntry != 0) {
            int fieldPos = vtableEntry + this.position;
            int offsetPos = fieldPos + ((ByteBuffer) this.buffer).getInt(fieldPos);
            return ((ByteBuffer) this.buffer).getInt(offsetPos);
        }
        return 0;
    }
}
