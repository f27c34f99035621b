/*
 * Holds one of several unrelated value sets in five untyped slots, with kind telling which: views
 * of a dialog toolbar (kind 0 from bind), an offers info item (3), a servers list screen (2), a
 * Sentry propagation context (12) or a parsed Sentry DSN (11). Readers must cast each slot to what
 * their expected kind puts there. For the view kinds firstValue is the root layout, which
 * getLayout and getRoot return. Only the toolbar and info-item constructors also fill the typed
 * view fields.
 */
package app.viewbinding;

import android.accounts.Account;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.ImageButtonBase;
import views.ViewBinder;

import io.sentry.Baggage;
import io.sentry.SpanId;
import io.sentry.protocol.SentryId;

import java.net.URI;
import java.util.List;
import java.util.UUID;

public final class ButtonsBinding {

    public int kind;

    public Object firstValue;

    public Object secondValue;

    public Object thirdValue;

    public Object fourthValue;

    public Object fifthValue;

    // dialog toolbar (bind)
    public ImageButtonBase closeButton;
    public ButtonBase submitButton;
    public TextView titleView;

    // item_offers_info
    public TextView title;
    public TextView description;
    public ConstraintLayout wrapperItem;

    /**
     * For any kind but 12, including 6, every slot stays null.
     */
    public ButtonsBinding(int kind) {
        this.kind = kind;
        if (kind != 6) {
            if (kind != 12) {
                return;
            }
            // Fresh ids, no parent span, baggage or sampling decision
            this.firstValue = new SentryId((UUID) null);
            this.secondValue = new SpanId();
            return;
        }
    }

    /**
     * Toolbar binding from bind: slots hold root, wrapper, close, complete and title from first to
     * fifth, and the three typed fields alias the last three; the casts throw ClassCastException
     * if those views are not an ImageButtonBase, ButtonBase and TextView.
     */
    public ButtonsBinding(ConstraintLayout rootView, Object buttonClose, View buttonComplete, View textTitle, ConstraintLayout wrapperDialogToolbar, int kind) {
        this.kind = kind;
        this.firstValue = rootView;
        this.thirdValue = buttonClose;
        this.fourthValue = buttonComplete;
        this.fifthValue = textTitle;
        this.secondValue = wrapperDialogToolbar;
        this.closeButton = (ImageButtonBase) buttonClose;
        this.submitButton = (ButtonBase) buttonComplete;
        this.titleView = (TextView) textTitle;
    }

    /**
     * Info item, kind 3: slots hold root, errorScrollView, textDescription, footerLayout and
     * textTitle from first to fifth.
     */
    public ButtonsBinding(ConstraintLayout rootView, TextView textTitle, TextView textDescription, ConstraintLayout errorScrollView, ConstraintLayout footerLayout) {
        kind = 3;
        this.firstValue = rootView;
        this.fifthValue = textTitle;
        this.thirdValue = textDescription;
        this.secondValue = errorScrollView;
        this.fourthValue = footerLayout;
        // item_offers_info: the caller passes (root, textInfoDescription, textInfoTitle, wrapperInfoDescription, wrapperItem)
        this.description = textTitle;
        this.title = textDescription;
        this.wrapperItem = footerLayout;
    }

    /**
     * Servers list screen, kind 2: the nested binding goes in the third slot and the recycler in
     * the fourth; no typed field is set.
     */
    public ButtonsBinding(ConstraintLayout rootView, ButtonsBinding bottomsContainerView, RecyclerView serversList, ConstraintLayout progressBarWrapper, ConstraintLayout overlayContainerView) {
        kind = 2;
        this.firstValue = rootView;
        this.thirdValue = bottomsContainerView;
        this.fourthValue = serversList;
        this.secondValue = progressBarWrapper;
        this.fifthValue = overlayContainerView;
    }

    /**
     * Checks the four children in a fixed order and stops at the first missing one; id always
     * holds the last id tried, so the message names that view. rootView must be a ConstraintLayout
     * or the cast in the return throws.
     */
    public static ButtonsBinding bind(View rootView) {
        int id;
        id = R.id.buttonClose;
        ImageButtonBase buttonClose = (ImageButtonBase) ViewBinder.findChildViewById(rootView, R.id.buttonClose);
        if (buttonClose != null) {
            id = R.id.buttonComplete;
            ButtonBase buttonComplete = (ButtonBase) ViewBinder.findChildViewById(rootView, R.id.buttonComplete);
            if (buttonComplete != null) {
                id = R.id.textTitle;
                TextView textTitle = (TextView) ViewBinder.findChildViewById(rootView, R.id.textTitle);
                if (textTitle != null) {
                    id = R.id.wrapperDialogToolbar;
                    ConstraintLayout wrapperDialogToolbar = (ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperDialogToolbar);
                    if (wrapperDialogToolbar != null) {
                        return new ButtonsBinding((ConstraintLayout) rootView, buttonClose, buttonComplete, textTitle, wrapperDialogToolbar, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


    /**
     * Every branch returns firstValue, so kind never changes the result; kinds 11 and 12 keep a
     * String or SentryId there, so the cast throws for them unless the slot is null.
     */
    public final ConstraintLayout getLayout() {
        switch (kind) {
            case 1:
                return (ConstraintLayout) firstValue;
            case 2:
                return (ConstraintLayout) firstValue;
            default:
                return (ConstraintLayout) firstValue;
        }
    }

    public final ConstraintLayout getRoot() {
        return (ConstraintLayout) firstValue;
    }

    /**
     * Copies a kind 12 source, which must hold those types or the casts throw: ids and the sampled
     * flag are shared, while a non-null baggage is replaced by a new Baggage built from it.
     */
    public ButtonsBinding(ButtonsBinding buttonsBinding) {
        kind = 12;
        SentryId sessionId = (SentryId) buttonsBinding.firstValue;
        SpanId traceId = (SpanId) buttonsBinding.secondValue;
        SpanId spanId = (SpanId) buttonsBinding.thirdValue;
        Baggage baggage = (Baggage) buttonsBinding.fifthValue;
        Baggage copiedBaggage = null;
        if (baggage != null) {
            copiedBaggage = new Baggage(baggage);
        }
        this.firstValue = sessionId;
        this.secondValue = traceId;
        this.thirdValue = spanId;
        this.fifthValue = copiedBaggage;
        this.fourthValue = (Boolean) buttonsBinding.fourthValue;
    }

    /**
     * Kind 12 slot order: sessionId, traceId, spanId, sampled, baggage from first to fifth.
     */
    public ButtonsBinding(SentryId sessionId, SpanId traceId, SpanId spanId, Baggage baggage, Boolean sampled) {
        kind = 12;
        this.firstValue = sessionId;
        this.secondValue = traceId;
        this.thirdValue = spanId;
        this.fifthValue = baggage;
        this.fourthValue = sampled;
    }

    /**
     * Splits a DSN into slots: project id first, base path second, secret third, public key fourth
     * and the API URI fifth. Anything that fails inside, including a null DSN, a bad URI or the
     * checks below, surfaces as an IllegalArgumentException wrapping the cause.
     */
    public ButtonsBinding(String dsn) {
        kind = 11;
        try {
            io.sentry.util.Objects.requireNonNull(dsn, "The DSN is required.");
            URI _normalizedURI = new URI(dsn).normalize();
            String scheme = _normalizedURI.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                throw new IllegalArgumentException("Invalid DSN scheme: " + scheme);
            }
            String userInfo = _normalizedURI.getUserInfo();
            if (userInfo != null && !userInfo.isEmpty()) {
                // A limit of -1 keeps trailing empty tokens, so user info key: gives an empty
                // secret rather than null; only key alone gives null.
                String[] userInfoTokens = userInfo.split(":", -1);
                this.fourthValue = userInfoTokens[0];
                if (((String) this.fourthValue) == null || ((String) this.fourthValue).isEmpty()) {
                    throw new IllegalArgumentException("Invalid DSN: No public key provided.");
                }
                this.thirdValue = userInfoTokens.length > 1 ? userInfoTokens[1] : null;
                String rawPath = _normalizedURI.getPath();
                if (rawPath.endsWith("/")) {
                    rawPath = rawPath.substring(0, rawPath.length() - 1);
                }
                // E.g. path /sub/42/ trims to /sub/42, giving base /sub/ and id 42; an empty path
                // gives base / and an empty id, which fails below.
                String basePath = rawPath.substring(0, rawPath.lastIndexOf("/") + 1);
                if (!basePath.endsWith("/")) {
                    basePath = basePath.concat("/");
                }
                this.secondValue = basePath;
                String projectId = rawPath.substring(rawPath.lastIndexOf("/") + 1);
                this.firstValue = projectId;
                if (!projectId.isEmpty()) {
                    // Keeps scheme, host and port but drops user info, so base /sub/ and id 42
                    // give path /sub/api/42; an unset port of -1 is left out.
                    this.fifthValue = new URI(scheme, null, _normalizedURI.getHost(), _normalizedURI.getPort(), (String) this.secondValue + "api/" + ((String) this.firstValue), null, null);
                    return;
                }
                throw new IllegalArgumentException("Invalid DSN: A Project Id is required.");
            }
            throw new IllegalArgumentException("Invalid DSN: No public key provided.");
        } catch (Throwable throwable) {
            throw new IllegalArgumentException(throwable);
        }
    }
}
