/*
 * Shows queued messages one at a time in an animated widget and lets the user close them.
 * addMessage replaces any queued entry with the same id and appends the new one. showMessage
 * stores the message as current on the activity-scoped view model and posts a widget action; the
 * view model's isAnimating flag blocks overlapping starts. Closing through the button removes the
 * current message, posts the closing action and resets the dashboard's message event. onResume
 * decides the next step whenever the shared view state reads closed.
 */
package app.solnero.ui.fragments.messagewidget;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.solnero.R;
import app.solnero.data.models.MessageModel;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ImageButtonBase;

import listeners.DashboardHost;

import bindings.FragmentMessageWidgetBinding;

import listeners.FragmentStateObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import messagewidget.AnimatorEndListener;
import messagewidget.HeightUpdateListener;
import messagewidget.MessageWidgetViewModel;
import messagewidget.WidgetActions;

import app.utils.AppUtils;
import app.utils.AnimationInterpolators;
import app.utils.ReversedInterpolator;

import views.ViewBinder;

public class MessageWidgetFragment extends Fragment implements View.OnClickListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Pending messages in arrival order. onResume shows the head, and addMessage keeps at most one
     * entry per id.
     */
    public final ArrayList messageQueue = new ArrayList();
    /**
     * Taken from the activity in onViewCreated, so its state and current message outlive this
     * fragment's view.
     */
    public MessageWidgetViewModel viewModel;
    public FragmentMessageWidgetBinding binding;

    /**
     * Does nothing without a context or binding. Otherwise it runs over 300 ms from minus the
     * widget height up to 0; for example, a 120 px layout runs -120 to 0.
     */
    public static void animateWidget(MessageWidgetFragment fragment, boolean reversed) {
        if (fragment.getContext() != null && fragment.binding != null) {
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{-((ConstraintLayout) fragment.binding.widgetLayout).getHeight(), 0});
            animator.addUpdateListener(new HeightUpdateListener(0, fragment));
            animator.setDuration(300L);
            animator.setInterpolator(AnimationInterpolators.DECELERATE);
            // The second setInterpolator replaces the decelerate curve, so a reversed run uses
            // only the reversed overshoot curve. The end listener receives the same flag.
            if (reversed) {
                animator.setInterpolator(new ReversedInterpolator(AnimationInterpolators.OVERSHOOT));
            }

            animator.addListener(new AnimatorEndListener(fragment, reversed));
            animator.start();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Binding exists only between onCreateView and onDestroyView. Methods that read it must
        // run while a view exists.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String TAG = "solnero.app | MessageWidgetFragment";
        AppUtils.log("onResume", TAG);
        // Only a closed state triggers work here: the queue head is shown, or the widget is hidden
        // when the queue is empty.
        String viewState = (String) this.viewModel.viewState.getValue();
        if (viewState != null && viewState.equals("VIEW_STATE_CLOSED")) {
            if (this.messageQueue.size() > 0) {
                this.showMessage((MessageModel) this.messageQueue.get(0));
            } else {
                this.hideWidget();
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String TAG = "solnero.app | MessageWidgetFragment";
        AppUtils.log("onViewCreated", TAG);
        // Observed through the view lifecycle owner, so updates stop once this view is destroyed.
        this.viewModel = (MessageWidgetViewModel) new ViewModelProvider(this.requireActivity()).get(MessageWidgetViewModel.class);
        this.viewModel.viewState.observe(this.getViewLifecycleOwner(), new FragmentStateObserver(1, this));
        ((ImageButtonBase) this.binding.buttonClose).setOnClickListener(this);
        ((ConstraintLayout) this.binding.backgroundLayout).setClipToOutline(true);
    }


    /**
     * Removes each listed id from the queue, then sets the shared state to closed. Nothing happens
     * before the view model exists.
     */
    public final void removeMessages(List ids) {
        if (this.viewModel != null) {
            Iterator iterator = ids.iterator();

            while (iterator.hasNext()) {
                this.removeMessage((String) iterator.next());
            }

            this.viewModel.viewState.setValue("VIEW_STATE_CLOSED");
        }
    }

    /**
     * Scans the whole queue, remembers the position of the last match and removes by int position.
     * An unknown id leaves the queue unchanged. For example, ids [a, b, a] with id a removes
     * position 2, leaving [a, b].
     */
    public final void removeMessage(String id) {
        int position = 0;
        Integer foundIndex = null;

        int index;
        MessageModel message;
        // The last message with a matching id wins
        for (Iterator iterator = this.messageQueue.iterator(); iterator.hasNext(); ++position) {
            message = (MessageModel) iterator.next();
            if (message.getId().equals(id)) {
                index = position;
                foundIndex = index;
            }
        }

        if (foundIndex != null && foundIndex < this.messageQueue.size()) {
            index = foundIndex;
            this.messageQueue.remove(index);
        }

    }

    /**
     * Removing first moves a repeated id to the end instead of duplicating it. Before
     * onViewCreated the message is only queued, and onResume may show it later.
     */
    public final void addMessage(MessageModel message) {
        this.removeMessage(message.getId());
        this.messageQueue.add(message);
        if (this.viewModel != null) {
            this.showMessage(message);
        }

    }

    /**
     * Visibility 4 makes the widget's parent invisible while keeping its layout space. Action 2 is
     * then posted to run after pending UI work.
     */
    public final void hideWidget() {
        ((ViewGroup) ((ConstraintLayout) this.binding.widgetLayout).getParent()).setVisibility(4);
        ((ConstraintLayout) this.binding.widgetLayout).post(new WidgetActions(this, 2));
    }

    public final void showMessage(MessageModel message) {
        // While an animation runs, the request is dropped here. The message stays only where the
        // caller put it, such as the queue.
        if (!this.viewModel.isAnimating) {
            this.viewModel.isAnimating = true;
            this.viewModel.currentMessage = message;
            ((ConstraintLayout) this.binding.widgetLayout).post(new WidgetActions(this, 0));
        }

    }

    @Override
    public final void onClick(View view) {
        if (view == (ImageButtonBase) binding.buttonClose) {
            AppUtils.handleClick(view);
            // Removes the shown message by id, then clears it from the view model.
            if (this.messageQueue.size() > 0) {
                this.removeMessage(this.viewModel.currentMessage.getId());
                this.viewModel.currentMessage = null;
            }

            // The closing action is posted only when no animation runs. The flag is raised before
            // posting to block a second start.
            if (!this.viewModel.isAnimating) {
                this.viewModel.isAnimating = true;
                ((ConstraintLayout) this.binding.widgetLayout).post(new WidgetActions(this, 1));
            }

            // The dashboard's message event is reset to null after each close, provided the host
            // activity implements DashboardHost.
            if (this.getActivity() != null && this.getActivity() instanceof DashboardHost) {
                ((OffersDashboardActivity) (DashboardHost) this.getActivity()).viewModel.messageEvent.setValue(null);
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checks each required child by id in a fixed order. missingId tracks the view being
        // checked, so the exception names the first one missing; for example, a layout with
        // background and buttonClose but no line reports line.
        View view = inflater.inflate(R.layout.fragment_message_widget, container, false);
        int missingId = R.id.background;
        ConstraintLayout background = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.background);
        if (background != null) {
            missingId = R.id.buttonClose;
            ImageButtonBase buttonClose = (ImageButtonBase) ViewBinder.findChildViewById(view, R.id.buttonClose);
            if (buttonClose != null) {
                missingId = R.id.line;
                View line = ViewBinder.findChildViewById(view, R.id.line);
                if (line != null) {
                    missingId = R.id.textMessage;
                    TextView textMessage = (TextView) ViewBinder.findChildViewById(view, R.id.textMessage);
                    if (textMessage != null) {
                        missingId = R.id.wrapperBackground;
                        ConstraintLayout wrapperBackground = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperBackground);
                        if (wrapperBackground != null) {
                            missingId = R.id.wrapperButtonClose;
                            ConstraintLayout wrapperButtonClose = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperButtonClose);
                            if (wrapperButtonClose != null) {
                                // The inflated root is passed twice, as the first and last
                                // constructor argument.
                                FragmentMessageWidgetBinding newBinding = new FragmentMessageWidgetBinding((ConstraintLayout) view, background, buttonClose, line, textMessage, wrapperBackground, wrapperButtonClose, (ConstraintLayout) view);
                                this.binding = newBinding;
                                view = this.binding.getRoot();
                                return view;
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
