/*
 * Immutable pairing of a receiving time in minutes with its localized name.
 */
package app.solnero.data.models;

/** A receiving-time option: minutes and their localized name. */
public final class ReceivingTimeModel {

    /**
     * Boxed, so it may be null. Callers that unbox it must check it first.
     */
    private final Integer minutes;
    private final String name;

    public ReceivingTimeModel(final Integer minutes, final String name) {
        this.minutes = minutes;
        this.name = name;
    }

    public final Integer getMinutes() {
        return minutes;
    }

    public final String getName() {
        return name;
    }
}
