package views;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewBinder
{
    /** The view with the given id among the children of root (root itself excluded), or null. */
    public static <T extends View> T findChildViewById(final View root, final int id) {
        // A view that is not a group has no children, so the result is null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Children are searched in order, each through its own subtree, and the first match
            // wins. The root's own id is never matched.
            final T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
