/*
 * Feeds a ViewPager2 from a list of ready-made Fragment instances and uses each fragment's
 * hashCode as its page id. When replaceItem puts a new fragment at a position, that position gets
 * a new id, so the pager drops the old page and asks createFragment for the new one.
 */
package app.offers.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import listeners.OffersHost;

public final class FragmentTabsAdapter extends FragmentStateAdapter {

    public final List items;

    /**
     * Keeps the caller's list itself, so changes made by replaceItem show in the caller's list
     * too. The cast requires the activity to implement OffersHost; otherwise construction throws
     * ClassCastException.
     */
    public FragmentTabsAdapter(FragmentActivity fragmentActivity, ArrayList items) {
        super(fragmentActivity);
        this.items = items;
        OffersHost host = (OffersHost) fragmentActivity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hash is widened to long, so containsItem can compare it straight against the ids
        // handed out here.
        return (long) ((Fragment) this.items.get(position)).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {

        // The loop sets result only on a match; when nothing matches, or the list is empty, result
        // stays null and false is returned.
        Boolean result = null;

        for (Object item : this.items) {
            boolean equals = ((Fragment) item).hashCode() == itemId;
            if (equals) {
                result = true;
                break;
            }
        }

        return result != null ? result : false;
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) this.items.get(position);
    }

    public final void replaceItem(int position, Fragment fragment) {
        this.items.set(position, fragment);
        // Changing the fragment changes getItemId for this position, which is what makes the pager
        // replace the page rather than keep the old fragment.
        notifyItemChanged(position);
    }
}
