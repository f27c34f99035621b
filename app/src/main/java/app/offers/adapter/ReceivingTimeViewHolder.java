/*
 * Keeps a receiving-time row's w4_2 binding and its adapter together. The view handed to the
 * superclass is cast to ConstraintLayout. Clicks on the view cast to CheckBox go to a
 * ClickDispatcher given the integer 10 and this holder.
 */
package app.offers.adapter;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.w4_2;

import listeners.ClickDispatcher;
import recycler.ItemViewHolder;

public final class ReceivingTimeViewHolder extends ItemViewHolder
{
    public final ReceivingTimeAdapter adapter;
    public final w4_2 binding;

    public ReceivingTimeViewHolder(ReceivingTimeAdapter adapter, w4_2 binding) {
        super((ConstraintLayout) binding.e);
        this.adapter = adapter;
        this.binding = binding;

        CheckBox pushLifeSwitchBox = (CheckBox) binding.i;
        pushLifeSwitchBox.setOnClickListener(new ClickDispatcher(10, this));
    }
}
