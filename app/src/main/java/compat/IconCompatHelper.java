/*
 * Reads resource package, resource id, URI and type from an Icon passed as Object; each method
 * casts, so a non-Icon argument throws ClassCastException.
 */
package compat;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconCompatHelper {
    public static String getResPackage2(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static int getResId2(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static Uri getUri2(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static int getType2(Object icon) {
        return ((Icon) icon).getType();
    }
}
