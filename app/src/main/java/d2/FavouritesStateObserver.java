/*
 * A single Observer class serves four LiveData streams of FavouritesFragment, chosen by the type
 * given at construction. Type 0 maps view-state strings to the visibility of four views. Type 1
 * adds a non-null MessageModel to the fragment's message widget, and type 2 removes a list of
 * messages from it. Any other type handles one-shot events: a RefreshEvent refreshes the list once
 * per event for this fragment class.
 */
package d2;

import androidx.lifecycle.Observer;

import app.solnero.data.models.MessageModel;

import java.util.List;

import app.utils.EventResult;

public final class FavouritesStateObserver implements Observer {
    /**
     * 0, 1 and 2 select their branches; every other value, 3 in the fragment, takes the event
     * branch.
     */
    public final int type;
    public final FavouritesFragment fragment;

    public FavouritesStateObserver(FavouritesFragment favouritesFragment, int i) {
        this.type = i;
        this.fragment = favouritesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                FavouritesFragment favouritesFragment = this.fragment;
                String str = (String) obj;
                // Each known state shows exactly one of the content wrapper, progress block,
                // description and retry button (0 is VISIBLE, 8 is GONE). Unknown strings leave
                // visibility unchanged.
                switch (str) {
                    case "VIEW_STATE_LOADING":
                        favouritesFragment.binding.wrapperContent.setVisibility(8);
                        favouritesFragment.binding.blockProgressbar.getRoot().setVisibility(0);
                        favouritesFragment.binding.textDescription.setVisibility(8);
                        favouritesFragment.binding.buttonRetry.setVisibility(8);
                        return;
                    case "VIEW_STATE_NORMAL":
                        favouritesFragment.binding.wrapperContent.setVisibility(0);
                        favouritesFragment.binding.blockProgressbar.getRoot().setVisibility(8);
                        favouritesFragment.binding.textDescription.setVisibility(8);
                        favouritesFragment.binding.buttonRetry.setVisibility(8);
                        return;
                    // With no results only the description shows, which is also the tap target for
                    // browsing offers.
                    case "VIEW_STATE_NO_RESULTS":
                        favouritesFragment.binding.wrapperContent.setVisibility(8);
                        favouritesFragment.binding.blockProgressbar.getRoot().setVisibility(8);
                        favouritesFragment.binding.textDescription.setVisibility(0);
                        favouritesFragment.binding.buttonRetry.setVisibility(8);
                        return;
                    case "VIEW_STATE_RETRY":
                        favouritesFragment.binding.wrapperContent.setVisibility(8);
                        favouritesFragment.binding.blockProgressbar.getRoot().setVisibility(8);
                        favouritesFragment.binding.textDescription.setVisibility(8);
                        favouritesFragment.binding.buttonRetry.setVisibility(0);
                        return;
                    default:
                        return;
                }
            case 1:
                FavouritesFragment favouritesFragment2 = this.fragment;
                MessageModel messageModel = (MessageModel) obj;
                // A null message is skipped rather than passed to the widget.
                if (messageModel != null) {
                    favouritesFragment2.messageWidget.addMessage(messageModel);
                }
                return;
            case 2:
                FavouritesFragment favouritesFragment3 = this.fragment;
                favouritesFragment3.messageWidget.removeMessages((List) obj);
                return;
            default:
                FavouritesFragment favouritesFragment4 = this.fragment;
                EventResult eventResult = (EventResult) obj;
                // The handled marker is keyed by the fragment class name. LiveData hands its
                // latest value to a newly attached observer, so without this check the same event
                // would refresh the list again after the view is recreated.
                if (!eventResult.isHandledBy(FavouritesFragment.class.toString())) {
                    eventResult.markHandledBy(FavouritesFragment.class.toString());
                    // Other EventResult types are marked handled here but otherwise ignored.
                    if (eventResult instanceof RefreshEvent) {
                        favouritesFragment4.updateFavourites();
                    }
                }
                return;
        }
    }
}
