/*
 * LiveData observer that casts its owner according to kind. For the message widget, only
 * VIEW_STATE_CLOSED triggers work: the first queued message is shown, or the widget is hidden when
 * the queue is empty, so queued messages follow one another as each closes. The navigation kind
 * expects an Integer page index. The offer details kind switches between the progress block and
 * the scrolling content.
 */
package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.solnero.data.models.MessageModel;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;
import app.solnero.ui.fragments.navigation.NavigationFragment;

import bindings.FragmentNavigationBinding;

import offerdetails.OfferDetailsFragment;

// LiveData observer by kind: 1 message widget state, 2 navigation page, 3 offer details state
public final class FragmentStateObserver implements Observer {
    public final int kind;
    public final Object owner;

    public FragmentStateObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 1: {
                MessageWidgetFragment fragment = (MessageWidgetFragment) this.owner;
                if ("VIEW_STATE_CLOSED".equals(obj)) {
                    // Other states such as VIEW_STATE_OPEN are ignored, so a queued message waits
                    // until the current one has closed.
                    if (fragment.messageQueue.size() > 0) {
                        fragment.showMessage((MessageModel) fragment.messageQueue.get(0));
                    } else {
                        fragment.hideWidget();
                    }
                }
                return;
            }
            case 2: {
                // The current page's button and text show as selected
                FragmentNavigationBinding binding = ((NavigationFragment) this.owner).binding;
                // Each button and its text are set together. A page outside 0 to 2, for example 3,
                // leaves all three items unselected.
                int page = (Integer) obj;
                binding.buttonOffers.setSelected(page == 0);
                binding.textOffers.setSelected(page == 0);
                binding.buttonFavourites.setSelected(page == 1);
                binding.textFavourites.setSelected(page == 1);
                binding.buttonProfile.setSelected(page == 2);
                binding.textProfile.setSelected(page == 2);
                return;
            }
            default: {
                OfferDetailsFragment fragment = (OfferDetailsFragment) this.owner;
                // The two branches are opposites: one shows the progress block and hides the
                // content, the other does the reverse. Any other state value leaves both views as
                // they are.
                if ("VIEW_STATE_LOADING".equals(obj)) {
                    fragment.binding.blockProgressbar.getRoot().setVisibility(View.VISIBLE);
                    fragment.binding.nestedScrollView.setVisibility(View.GONE);
                } else if ("VIEW_STATE_NORMAL".equals(obj)) {
                    fragment.binding.blockProgressbar.getRoot().setVisibility(View.GONE);
                    fragment.binding.nestedScrollView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
