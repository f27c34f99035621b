/*
 * Forwards to the platform factory that builds an adaptive-bitmap Icon from a content URI.
 */
package compat;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconUriCompat {
    public static Icon createWithAdaptiveBitmapContentUri(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
