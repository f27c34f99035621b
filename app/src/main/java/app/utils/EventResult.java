package app.utils;

import java.util.ArrayList;

public abstract class EventResult
{
    public final ArrayList<String> tags = new ArrayList<>();

    public final void addTag(final String tag) {
        this.tags.add(tag);
    }

    public final boolean hasTag(final String tag) {
        return this.tags.contains(tag);
    }
}
