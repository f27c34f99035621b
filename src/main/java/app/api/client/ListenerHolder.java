package app.api.client;

public final class ListenerHolder {
    public final q4.b_2 listener;
    public final int listenerId;

    public ListenerHolder(q4.b_2 listener, int listenerId) {
        this.listenerId = listenerId;
        com.bumptech.glide.d_2.j(listener);
        this.listener = listener;
    }
}
