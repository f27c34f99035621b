package app.network;

import java.util.Map;
import java.util.function.Consumer;

import app.utils.AppUtils;

/** Logs one form field of a POST, under the log tag of its request (by mode). */
public final class EntryLogConsumer implements Consumer<Map.Entry> {

    public final int mode;

    public EntryLogConsumer(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(final Map.Entry entry) {
        final String tag;
        // Mode 2 logs under the notification click tag and 3 under the user post tag. Any other
        // mode, not only 4, gets the referrer tag.
        switch (mode) {
            case 2: tag = NotificationClickController.LOG_TAG; break;
            case 3: tag = UserPostController.logTag; break;
            default: tag = ReferrerPostController.LOG_TAG; break; // 4
        }
        AppUtils.log(entry.getKey() + ": " + entry.getValue(), tag);
    }
}
