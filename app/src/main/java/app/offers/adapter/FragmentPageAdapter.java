/*
 * ViewPager2 adapter over a fixed list of fragments that already exist. Each fragment's hash code
 * serves as its stable item id, so getItemId and containsItem agree.
 */
package app.offers.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FragmentPageAdapter extends FragmentStateAdapter {
    public final List fragments;

    public FragmentPageAdapter(FragmentActivity activity, ArrayList fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final long getItemId(int i) {
        // The int hash code widens to a long. containsItem must use the same rule, or
        // FragmentStateAdapter would drop saved state for pages it believes are gone.
        return ((Fragment) this.fragments.get(i)).hashCode();
    }

    @Override
    public final boolean containsItem(long id) {
        List list = this.fragments;
        Boolean found = null;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((Fragment) it.next()).hashCode() == id) {
                    found = Boolean.TRUE;
                    break;
                }
            }
        }
        return found != null ? found.booleanValue() : false;
    }

    @Override
    public final Fragment createFragment(int i) {
        // Returns the stored instance instead of a new one, so position i always maps to the same
        // fragment object.
        return (Fragment) this.fragments.get(i);
    }
}
