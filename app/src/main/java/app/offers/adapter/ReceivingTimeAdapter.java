/*
 * Lists ReceivingTimeModel entries as check boxes, checking each one whose minutes appear in
 * selectedTimes. onCreateViewHolder inflates item_receiving_time, requires the
 * checkBoxReceivingTime view, and wraps it in a w4_2 held by a ReceivingTimeViewHolder.
 * onBindViewHolder sets the name and the checked state. Both lists are the caller's own
 * references, so selections the caller adds or removes appear on the next bind.
 */
package app.offers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.data.models.ReceivingTimeModel;

import com.google.android.gms.internal.measurement.w4_2;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import app.utils.AppUtils;
import views.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public final class ReceivingTimeAdapter extends ItemAdapter
{
    public final Object owner;
    public final List receivingTimes;
    /**
     * Elements are matched to rows by getMinutes rather than by identity. A separately built
     * selected entry therefore still checks the row with equal minutes.
     */
    public final List selectedTimes;

    public ReceivingTimeAdapter(Object owner, ArrayList receivingTimes, List selectedTimes) {
        this.owner = owner;
        this.receivingTimes = receivingTimes;
        this.selectedTimes = selectedTimes;
    }

    @Override
    public final int getItemCount() {
        return receivingTimes.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        ReceivingTimeViewHolder receivingTimeViewHolder = (ReceivingTimeViewHolder) holder;
        ReceivingTimeAdapter adapter = receivingTimeViewHolder.adapter;
        w4_2 binding = receivingTimeViewHolder.binding;

        try {
            ReceivingTimeModel time = (ReceivingTimeModel) adapter.receivingTimes.get(position);

            String title = time.getName();
            ((CheckBox) binding.i).setText(title);

            // SelectionPredicate kind 0 matches on equal getMinutes. For example, a row with
            // minutes 30 is checked when any selected entry also has minutes 30.
            Object selectedTime = adapter.selectedTimes.stream()
                    .filter(new SelectionPredicate(0, time))
                    .findFirst()
                    .orElse(null);

            // Both states are set explicitly because a recycled check box keeps the checked state
            // of the row it showed before.
            if (selectedTime != null) {
                ((CheckBox) binding.i).setChecked(true);
            } else {
                ((CheckBox) binding.i).setChecked(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e, true);
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiving_time, parent, false);
        CheckBox box = (CheckBox) ViewBinder.findChildViewById(itemView, R.id.checkBoxReceivingTime);
        // Creation throws, naming checkBoxReceivingTime, when the layout lacks that view.
        if (box == null) {
            String message = "Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(R.id.checkBoxReceivingTime));
            throw new NullPointerException(message);
        }
        ConstraintLayout root = (ConstraintLayout) itemView;
        w4_2 binding = new w4_2(root, 5, box);
        return new ReceivingTimeViewHolder(this, binding);
    }
}
