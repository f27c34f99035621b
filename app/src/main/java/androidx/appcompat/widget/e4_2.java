/*
 * Holds view references for three different layouts in one class. The seven-argument constructor
 * fills the dashboard fields from views it is given, while i and h search a root view for their
 * children and fill the toolbar fields. Fields that a given binding does not use stay null. Field
 * c holds a different view depending on which factory built the binding. All fields are typed
 * Object, so callers must cast them; m returns the root as a View.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.imaging.ResourceHolder;
import app.solnero.R;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.ImageButtonBase;

import views.ViewBinder;

// Binding of activity_offers_dashboard (7-argument ctor), of block_local_toolbar (i) and of the dialog toolbar with shadow (h)
public final class e4_2 {
    public Object root;

    // activity_offers_dashboard
    public Object loadingView;
    public Object retryButton;
    public Object fragmentContainer;
    public Object offersPager;
    /**
     * Second ConstraintLayout passed to the dashboard constructor; bindings made by i or h leave
     * it null.
     */
    public Object h;

    // block_local_toolbar: c filter marker, g right wrapper; dialog toolbar: c back, d title, e complete, f close
    public Object textTitle;
    public Object imageButtonLeft;
    public Object imageButtonRight;
    public Object buttonRight;
    /**
     * In a binding from i this is the filterIdentificator view; in one from h it is the back
     * button, so its meaning depends on the factory used.
     */
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    /**
     * Only the dashboard fields are set here; textTitle, the buttons and c to g stay null.
     */
    public e4_2(ConstraintLayout root, ResourceHolder loadingView, ButtonBase retryButton, FragmentContainerView messageWidget,
            FragmentContainerView fragmentContainer, ViewPager2 offersPager, ConstraintLayout h) {
        this.root = root;
        this.loadingView = loadingView;
        this.retryButton = retryButton;
        this.fragmentContainer = fragmentContainer;
        this.offersPager = offersPager;
        this.h = h;
    }

    /**
     * Used by i and h, which assign their own fields after construction; every other field remains
     * null.
     */
    public e4_2(View root) {
        this.root = root;
    }

    /**
     * The cast holds for bindings built here, since both constructors receive a View or
     * ConstraintLayout as root.
     */
    public final View m() {
        return (View) this.root;
    }

    /**
     * Looks up six required children in a fixed order and returns a binding only if all are found;
     * the first missing one ends the chain. id is reassigned before every lookup, so at the throw
     * it names the view that was not found: if imageButtonRight is absent, id equals
     * R.id.imageButtonRight. A child of an unexpected class makes its cast throw
     * ClassCastException instead.
     */
    public static e4_2 i(View rootView) {
        int id = R.id.filterIdentificator;
        View filterIdentificator = ViewBinder.findChildViewById(rootView, id);
        if (filterIdentificator != null) {
            id = R.id.imageButtonLeft;
            ImageButtonBase imageButtonLeft = (ImageButtonBase) ViewBinder.findChildViewById(rootView, id);
            if (imageButtonLeft != null) {
                id = R.id.imageButtonRight;
                ImageButtonBase imageButtonRight = (ImageButtonBase) ViewBinder.findChildViewById(rootView, id);
                if (imageButtonRight != null) {
                    id = R.id.buttonRight;
                    ButtonBase buttonRight = (ButtonBase) ViewBinder.findChildViewById(rootView, id);
                    if (buttonRight != null) {
                        id = R.id.textTitle;
                        TextView textTitle = (TextView) ViewBinder.findChildViewById(rootView, id);
                        if (textTitle != null) {
                            id = R.id.wrapperButtonRight;
                            ConstraintLayout wrapperButtonRight = (ConstraintLayout) ViewBinder.findChildViewById(rootView, id);
                            if (wrapperButtonRight != null) {
                                // The filter view goes into c and the right wrapper into g rather
                                // than into named fields.
                                e4_2 binding = new e4_2(rootView);
                                binding.c = filterIdentificator;
                                binding.imageButtonLeft = imageButtonLeft;
                                binding.imageButtonRight = imageButtonRight;
                                binding.buttonRight = buttonRight;
                                binding.textTitle = textTitle;
                                binding.g = wrapperButtonRight;
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failed id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same pattern as i for four children. Here the title goes into d rather than textTitle, and
     * the buttons go into c, e and f, so textTitle and the image-button fields stay null.
     */
    public static e4_2 h(View rootView) {
        int id = R.id.buttonBack;
        ImageButtonBase buttonBack = (ImageButtonBase) ViewBinder.findChildViewById(rootView, id);
        if (buttonBack != null) {
            id = R.id.buttonClose;
            ImageButtonBase buttonClose = (ImageButtonBase) ViewBinder.findChildViewById(rootView, id);
            if (buttonClose != null) {
                id = R.id.buttonComplete;
                ButtonBase buttonComplete = (ButtonBase) ViewBinder.findChildViewById(rootView, id);
                if (buttonComplete != null) {
                    id = R.id.textTitle;
                    TextView textTitle = (TextView) ViewBinder.findChildViewById(rootView, id);
                    if (textTitle != null) {
                        e4_2 binding = new e4_2(rootView);
                        binding.c = buttonBack;
                        binding.d = textTitle;
                        binding.e = buttonComplete;
                        binding.f = buttonClose;
                        return binding;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
