package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// Base of the app's list adapters: each builds its row from the RecyclerView it is attached to
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Subclasses build their row here, handed the RecyclerView the adapter is attached to.
     */
    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent);

    /**
     * Final, so all row creation goes through the RecyclerView overload; viewType is dropped, so
     * each adapter has one row kind.
     */
    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }
}
