/*
 * Immutable sorting option: an id and the name shown for it. The constructor sets both once and
 * they never change.
 */
package app.solnero.data.models;

/** A sorting option of the sort dialog. */
public final class SortingOptionModel {

    private final String id;
    private final String name;

    public SortingOptionModel(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
