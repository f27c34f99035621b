/*
 * Adds no members, so it reads tables only through the inherited init and getVtableEntry.
 */
package app.table;

public final class RootTable extends BaseTable {
}
