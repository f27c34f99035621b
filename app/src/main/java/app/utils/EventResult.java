/*
 * Event payload that remembers, by tag string, which consumers have already handled it, so each
 * acts once.
 */
package app.utils;

import java.util.ArrayList;

public abstract class EventResult
{
    public final ArrayList<String> tags = new ArrayList<>();

    public final void markHandledBy(final String tag) {
        this.tags.add(tag);
    }

    public final boolean isHandledBy(final String tag) {
        return this.tags.contains(tag);
    }
}
