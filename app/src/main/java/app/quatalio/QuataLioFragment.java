/*
 * Runs the news-subscription settings screen: it binds the layout by hand, fills it with localized
 * texts and the stored email, phone and channel choices, revalidates input as it is typed and
 * posts the chosen settings through the view model's repository. onCreateView builds the binding,
 * onViewCreated wires observers and listeners and then calls loadPreferences, and onDestroyView
 * clears the binding. Every helper that touches binding is only valid between those calls. Text
 * watchers write enabledState through updateSubmitState, and ViewStateObserver instances turn the
 * view model's streams back into widget changes.
 */
package app.quatalio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.solnero.R;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.EditTextBase;
import app.solnero.ui.components.ImageButtonBase;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;

import com.google.android.gms.internal.measurement.e6_2;
import app.push.NotificationHelper;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.imaging.ResourceHolder;
import app.solnero.support.VolleyClient;
import app.solnero.support.UserNotificationPrefs;
import listeners.DashboardHost;
import listeners.ClickDispatcher;
import prefs.PreferencesStore;
import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.viewbinding.QuataLioBinding;
import applicationform.ApplicationFormViewModelFactory;
import app.utils.AppUtils;
import app.utils.DialogTouchListener;
import views.ViewBinder;
import offers2.SubscriptionCallback;

public class QuataLioFragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag built from a fixed prefix joined with the simple class name; ViewStateObserver logs
     * under it too.
     */
    public static final String TAG = "lendhub.example | ".concat(QuataLioFragment.class.getSimpleName());
    /**
     * Set in onCreateView and nulled in onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    public QuataLioBinding binding;
    /**
     * Assigned in onAttach by casting the context, so the host must implement DashboardHost;
     * onViewCreated further casts it to OffersDashboardActivity.
     */
    public DashboardHost activity;
    /**
     * Taken from the host activity; ViewStateObserver adds messages to it and removes them by id.
     */
    public MessageWidgetFragment messageWidget;
    public PreferencesStore preferences;
    public LocalizedTextCache localizer;
    /**
     * Built from the preferences and CountryManager; localizer is derived from it and supplies
     * every label text.
     */
    public LanguageManager connectionState;
    public UserNotificationPrefs subscriptionPrefs;

    /**
     * Starts empty and keeps that value if the config JSON lacks phone_number_prefix or fails to
     * parse.
     */
    public String phonePrefix = "";
    /**
     * Created in onViewCreated only when a context is present; onClick and updateSubmitState
     * dereference it without a check.
     */
    public QuataLioViewModel viewModel;

    /**
     * Static so the text watchers can call it with the fragment. Recomputes whether saving is
     * allowed from the current email and unmasked phone text and writes the result into
     * enabledState. ViewStateObserver type 3 maps that value onto the save button.
     */
    public static void updateSubmitState(QuataLioFragment quataLioFragment) {
        // requireNonNull throws if the field's Editable is null rather than treating it as empty.
        String email = Objects.requireNonNull(((EditTextBase) quataLioFragment.binding.editTextEmail).getText()).toString();
        // The unmasked text drops the mask's formatting characters, so its length is what is
        // compared with the configured maximum.
        String unMaskedText = ((MaskedEditText) quataLioFragment.binding.editTextPhoneNumber).getUnMaskedText();
        QuataLioViewModel quataLioViewModel = quataLioFragment.viewModel;
        // An empty email is accepted, otherwise it has to be a valid address
        boolean emailValid = true;
        if (!email.equals("") && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailValid = false;
        }
        // Stays 0 when the config has no usable phone_number_max_length; then any non-empty phone
        // fails the exact-length check and save is disabled.
        Integer maxLength = 0;
        try {
            // The config JSON is parsed again on every text change; a parse error is logged and
            // leaves maxLength at 0.
            maxLength = Integer.valueOf(new JSONObject(quataLioViewModel.preferences.getConfigJson()).getInt("phone_number_max_length"));
        } catch (JSONException e) {
            AppUtils.logException(e, true);
        }
        // The phone is optional: null or empty passes. Otherwise its unmasked length must equal
        // the maximum exactly; with a maximum of 9, 9 characters pass but 8 or 10 disable save.
        // When the phone passes, the email result alone decides.
        if (unMaskedText == null || unMaskedText.equals("") || unMaskedText.length() == maxLength.intValue()) {
            Boolean valueOf = Boolean.valueOf(emailValid);
            MutableLiveData enabledState = quataLioViewModel.enabledState;
            enabledState.setValue(valueOf);
            return;
        }
        // A phone of the wrong length disables save whatever the email holds.
        Boolean bool = Boolean.FALSE;
        MutableLiveData enabledState2 = quataLioViewModel.enabledState;
        enabledState2.setValue(bool);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance lives on.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rechecked on every resume because the user can change notification permission in system
        // settings, which this screen opens, while it is in the background.
        updatePushNotificationVisibility();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        if (getContext() != null) {
            // ViewModelProvider scopes the instance to this fragment, so it survives configuration
            // changes and is reused when the view is recreated.
            this.viewModel = (QuataLioViewModel) new ViewModelProvider(this, new ApplicationFormViewModelFactory(getContext().getApplicationContext(), 3)).get(QuataLioViewModel.class);
            // Observers are bound to the view lifecycle owner, so delivery stops before
            // onDestroyView nulls binding; the second argument tells ViewStateObserver which
            // stream it handles.
            this.viewModel.viewState.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 0));
            this.viewModel.messageModelState.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 1));
            this.viewModel.messagesState.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 2));
            this.viewModel.enabledState.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 3));
            this.viewModel.resultEvent.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 4));
        }
        // Requires the host to be an OffersDashboardActivity; any other DashboardHost throws
        // ClassCastException here.
        this.messageWidget = ((OffersDashboardActivity) this.activity).messageWidget;
        // These stores must be ready before loadPreferences runs at the end of this method, since
        // it reads subscriptionPrefs and preferences.
        this.preferences = new PreferencesStore(getContext(), 2, 0);
        this.connectionState = LanguageManager.getInstance(this.preferences, CountryManager.getInstance(this.preferences));
        this.localizer = LocalizedTextCache.getInstance(getContext(), this.connectionState);
        this.subscriptionPrefs = UserNotificationPrefs.getInstance(requireContext().getApplicationContext());
        try {
            // Read once here; loadPreferences shows it in the prefix label beside the phone field.
            this.phonePrefix = new JSONObject(this.preferences.getConfigJson()).getString("phone_number_prefix");
        } catch (JSONException e) {
            AppUtils.logException(e, true);
        }
        // Both buttons route to onClick, which tells them apart by identity. The email and push
        // checkboxes only refresh the permission prompt; the SMS box has no listener and is read
        // only on save.
        this.binding.buttonPushNotificationSettings.setOnClickListener(this);
        ((ButtonBase) this.binding.buttonSave).setOnClickListener(this);
        ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughEmail).setOnCheckedChangeListener(new NotificationCheckListener(this, 0));
        ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughPushNotifications).setOnCheckedChangeListener(new NotificationCheckListener(this, 1));
        FragmentActivity hostActivity = getActivity();
        NestedScrollView nestedScrollView = this.binding.nestedScrollview;
        nestedScrollView.setOnTouchListener(new DialogTouchListener(hostActivity, nestedScrollView, 0));
        ((EditTextBase) this.binding.editTextEmail).addTextChangedListener(new SubscriptionTextWatcher(this, 0));
        ((EditTextBase) this.binding.editTextEmail).setOnEditorActionListener(new SubmitEditorActionListener(this, 0));
        ((MaskedEditText) this.binding.editTextPhoneNumber).addTextChangedListener(new SubscriptionTextWatcher(this, 1));
        // The phone mask comes from config; if the key is missing, the JSONException is logged and
        // the field keeps whatever mask it already had.
        try {
            String string = new JSONObject(this.preferences.getConfigJson()).getString("phone_number_mask");
            if (string != null) {
                ((MaskedEditText) this.binding.editTextPhoneNumber).setMask(string);
            }
        } catch (JSONException e2) {
            AppUtils.logException(e2, true);
        }
        ((MaskedEditText) this.binding.editTextPhoneNumber).setOnEditorActionListener(new SubmitEditorActionListener(this, 1));
        ((TextView) this.binding.textUserInformation).setText(this.localizer.getText("receive_special_offers"));
        // The email and phone labels end with " *" and the description starts with "* ", tying
        // those two fields to the description text.
        this.binding.textEmailLabel.setText(this.localizer.getText("email") + " *");
        ((EditTextBase) this.binding.editTextEmail).setHint(this.localizer.getText("your_email"));
        ((TextView) this.binding.textPhoneNumber).setText(this.localizer.getText("phone_number") + " *");
        this.binding.textQuataLioDescription.setText("* " + this.localizer.getText("news_subscription_description"));
        ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughEmail).setText(this.localizer.getText("wish_to_receive_special_offers_through_email"));
        ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughSms).setText(this.localizer.getText("wish_to_receive_special_offers_through_sms"));
        ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughPushNotifications).setText(this.localizer.getText("wish_to_receive_special_offers_through_push_notifications"));
        this.binding.textNotificationPermissionRequirement.setText(this.localizer.getText("push_notification_requirement_description"));
        this.binding.buttonPushNotificationSettings.setText(this.localizer.getText("enable"));
        ((ButtonBase) this.binding.buttonSave).setText(this.localizer.getText("save"));
        // The toolbar title and left-button handler are set only when a context exists.
        if (getContext() != null) {
            ((TextView) ((e4_2) this.binding.toolbarView).textTitle).setText(this.localizer.getText("news"));
            ((ImageButtonBase) ((e4_2) this.binding.toolbarView).imageButtonLeft).setOnClickListener(new ClickDispatcher(17, this));
        }
        // Runs last because it fills fields whose watchers and check listeners are already
        // attached. Setting the email and phone text triggers updateSubmitState, which needs
        // viewModel to be set. A checkbox whose state changes triggers a permission-prompt
        // refresh.
        loadPreferences();
    }

    /**
     * Copies stored subscription values into the form. Email, phone and the email and SMS flags
     * come from UserNotificationPrefs. The push flag is read from a shared-preferences key and
     * defaults to true when it was never saved. ViewStateObserver calls this again after a
     * SettingsSavedEvent.
     */
    public final void loadPreferences() {
        ((EditTextBase) this.binding.editTextEmail).setText(this.subscriptionPrefs.email);
        ((TextView) this.binding.textPhoneNumberPrefix).setText(this.phonePrefix);
        ((MaskedEditText) this.binding.editTextPhoneNumber).setText(this.subscriptionPrefs.phone);
        ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughEmail).setChecked(this.subscriptionPrefs.emailNewsEnabled);
        ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughSms).setChecked(this.subscriptionPrefs.phoneNewsEnabled);
        ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughPushNotifications).setChecked(this.preferences.getPreferences().getBoolean("USER_ACCEPTS_RECEIVING_OFFERS_THROUGH_PUSH_NOTIFICATIONS", true));
    }

    /**
     * Shows the permission prompt only when the push box is checked and canPostNotifications
     * returns false. Push checked with permission denied shows it. Push unchecked hides it
     * whatever the permission.
     */
    public final void updatePushNotificationVisibility() {
        if (((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughPushNotifications).isChecked() && !NotificationHelper.canPostNotifications(getActivity())) {
            // 0 is View.VISIBLE; the else path uses 8, View.GONE, so the hidden prompt takes no
            // layout space.
            this.binding.wrapperNotificationPermission.setVisibility(0);
            return;
        }
        this.binding.wrapperNotificationPermission.setVisibility(8);
    }

    @Override
    public final void onClick(View view) {
        // Opens system settings so the user can enable notifications; any failure to start the
        // activity is logged instead of crashing the screen.
        if (view == this.binding.buttonPushNotificationSettings) {
            AppUtils.handleClick(view);
            try {
                if (getActivity() != null) {
                    // API 26 and later have a per-app notification settings screen addressed by a
                    // package extra. Older versions fall back to the app details screen,
                    // identified by a package URI.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    }
                    Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
            } catch (Exception e) {
                AppUtils.logException(e, true);
            }
        }
        // Save collects the form, switches to the loading view state, clears earlier error
        // messages and posts the settings. The outcome is handed to a SubscriptionCallback built
        // with the view model.
        if (view == (ButtonBase) this.binding.buttonSave) {
            AppUtils.handleClick(view);
            e6_2.k(requireActivity(), this.binding.containerView);
            boolean isChecked = ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughPushNotifications).isChecked();
            // Push is sent as enabled only if the box is checked and canPostNotifications returns
            // true; checked but denied sends false.
            boolean notificationsEnabled = NotificationHelper.canPostNotifications(getActivity());
            String email = Objects.requireNonNull(((EditTextBase) this.binding.editTextEmail).getText()).toString();
            String unMaskedText = ((MaskedEditText) this.binding.editTextPhoneNumber).getUnMaskedText();
            boolean isChecked2 = ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughEmail).isChecked();
            QuataLioViewModel quataLioViewModel = this.viewModel;
            // Triggers ViewStateObserver type 0, which hides the save button and shows the
            // progress block while the request runs.
            quataLioViewModel.viewState.setValue("VIEW_STATE_SAVE_LOADING");
            ArrayList arrayList = new ArrayList();
            // The list names message ids to remove from the widget: this screen's request-error id
            // plus VolleyClient's error keys. This clears stale errors before a new attempt.
            arrayList.add("NEWS_SUBSCRIPTION_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
            arrayList.addAll(VolleyClient.getErrorKeys());
            quataLioViewModel.messagesState.setValue(arrayList);
            // Arguments after the callback are the push flag, email, unmasked phone, email flag
            // and SMS flag. The callback receives the raw push checkbox value, not the combined
            // flag.
            quataLioViewModel.settingsRepository.postUserData(new SubscriptionCallback(quataLioViewModel, isChecked, 1), isChecked && notificationsEnabled, email, unMaskedText, isChecked2, ((CheckBox) this.binding.checkBoxWishToReceiveSpecialOffersThroughSms).isChecked());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Casting here makes a host that does not implement DashboardHost fail at attach time with
        // ClassCastException.
        this.activity = (DashboardHost) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        int i;
        // Binds the layout by hand: each required child is looked up in turn. At the first missing
        // one, i records its id for the exception at the end.
        View view = layoutInflater.inflate(R.layout.fragment_news_subscription, viewGroup, false);
        // The toolbar and progress blocks are wrapped in their own binding objects rather than
        // stored as raw views.
        View toolbarView = ViewBinder.findChildViewById(view, R.id.blockLocalToolbar);
        if (toolbarView != null) {
            e4_2 toolbarBinding = e4_2.i(toolbarView);
            View progressView = ViewBinder.findChildViewById(view, R.id.blockProgressbarSave);
            if (progressView != null) {
                ResourceHolder progressBinding = ResourceHolder.bind(progressView);
                ButtonBase buttonBase = (ButtonBase) ViewBinder.findChildViewById(view, R.id.buttonPushNotificationSettings);
                if (buttonBase != null) {
                    ButtonBase buttonBase2 = (ButtonBase) ViewBinder.findChildViewById(view, R.id.buttonSave);
                    if (buttonBase2 != null) {
                        CheckBox checkBox = (CheckBox) ViewBinder.findChildViewById(view, R.id.checkBoxWishToReceiveSpecialOffersThroughEmail);
                        if (checkBox != null) {
                            CheckBox checkBox2 = (CheckBox) ViewBinder.findChildViewById(view, R.id.checkBoxWishToReceiveSpecialOffersThroughPushNotifications);
                            if (checkBox2 != null) {
                                CheckBox checkBox3 = (CheckBox) ViewBinder.findChildViewById(view, R.id.checkBoxWishToReceiveSpecialOffersThroughSms);
                                if (checkBox3 != null) {
                                    EditTextBase editTextBase = (EditTextBase) ViewBinder.findChildViewById(view, R.id.editTextEmail);
                                    if (editTextBase != null) {
                                        MaskedEditText maskedEditText = (MaskedEditText) ViewBinder.findChildViewById(view, R.id.editTextPhoneNumber);
                                        if (maskedEditText != null) {
                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBinder.findChildViewById(view, R.id.nestedScrollview);
                                            if (nestedScrollView != null) {
                                                TextView textView = (TextView) ViewBinder.findChildViewById(view, R.id.textEmailLabel);
                                                if (textView != null) {
                                                    TextView textView2 = (TextView) ViewBinder.findChildViewById(view, R.id.textQuataLioDescription);
                                                    if (textView2 != null) {
                                                        TextView textView3 = (TextView) ViewBinder.findChildViewById(view, R.id.textNotificationPermissionRequirement);
                                                        if (textView3 != null) {
                                                            TextView textView4 = (TextView) ViewBinder.findChildViewById(view, R.id.textPhoneNumber);
                                                            if (textView4 != null) {
                                                                TextView textView5 = (TextView) ViewBinder.findChildViewById(view, R.id.textPhoneNumberPrefix);
                                                                if (textView5 != null) {
                                                                    TextView textView6 = (TextView) ViewBinder.findChildViewById(view, R.id.textUserInformation);
                                                                    if (textView6 != null) {
                                                                        // wrapperCheckBoxWishToReceiveSpecialOffersThroughPushNotifications,
                                                                        // wrapperEmail and wrapperPhoneNumber are only
                                                                        // checked for presence; they are not stored in the
                                                                        // binding.
                                                                        if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperCheckBoxWishToReceiveSpecialOffersThroughPushNotifications) != null) {
                                                                            if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperEmail) != null) {
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperNestedScrollviewContent);
                                                                                if (constraintLayout != null) {
                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperNotificationPermission);
                                                                                    if (constraintLayout2 != null) {
                                                                                        if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.wrapperPhoneNumber) != null) {
                                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                                            // Assigned before returning because onViewCreated,
                                                                                            // which runs after this, reads binding without a
                                                                                            // null check.
                                                                                            this.binding = new QuataLioBinding(root, toolbarBinding, progressBinding, buttonBase, buttonBase2, checkBox, checkBox2, checkBox3, editTextBase, maskedEditText, nestedScrollView, textView, textView2, textView3, textView4, textView5, textView6, constraintLayout, constraintLayout2);
                                                                                            return root;
                                                                                        } else {
                                                                                            i = R.id.wrapperPhoneNumber;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.wrapperNotificationPermission;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.wrapperNestedScrollviewContent;
                                                                                }
                                                                            } else {
                                                                                i = R.id.wrapperEmail;
                                                                            }
                                                                        } else {
                                                                            i = R.id.wrapperCheckBoxWishToReceiveSpecialOffersThroughPushNotifications;
                                                                        }
                                                                    } else {
                                                                        i = R.id.textUserInformation;
                                                                    }
                                                                } else {
                                                                    i = R.id.textPhoneNumberPrefix;
                                                                }
                                                            } else {
                                                                i = R.id.textPhoneNumber;
                                                            }
                                                        } else {
                                                            i = R.id.textNotificationPermissionRequirement;
                                                        }
                                                    } else {
                                                        i = R.id.textQuataLioDescription;
                                                    }
                                                } else {
                                                    i = R.id.textEmailLabel;
                                                }
                                            } else {
                                                i = R.id.nestedScrollview;
                                            }
                                        } else {
                                            i = R.id.editTextPhoneNumber;
                                        }
                                    } else {
                                        i = R.id.editTextEmail;
                                    }
                                } else {
                                    i = R.id.checkBoxWishToReceiveSpecialOffersThroughSms;
                                }
                            } else {
                                i = R.id.checkBoxWishToReceiveSpecialOffersThroughPushNotifications;
                            }
                        } else {
                            i = R.id.checkBoxWishToReceiveSpecialOffersThroughEmail;
                        }
                    } else {
                        i = R.id.buttonSave;
                    }
                } else {
                    i = R.id.buttonPushNotificationSettings;
                }
            } else {
                i = R.id.blockProgressbarSave;
            }
        } else {
            i = R.id.blockLocalToolbar;
        }
        // Reports the first missing view by its resource name rather than its numeric id, so a
        // layout lacking any required child fails at inflation.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
