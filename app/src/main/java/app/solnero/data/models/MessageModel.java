package app.solnero.data.models;

/** A message of the message widget, matched by id. */
public final class MessageModel {

    /**
     * The id is the key that lists of message ids refer to when removing messages.
     */
    private final String id;
    private final String text;

    public MessageModel(final String id, final String text) {
        this.id = id;
        this.text = text;
    }

    public final String getId() {
        return id;
    }

    public final String getText() {
        return text;
    }
}
