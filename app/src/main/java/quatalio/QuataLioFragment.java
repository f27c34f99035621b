/*
 * Shows a dialog where the user enters an email and a phone number, each of which may be left
 * empty, and sends them to the remote repository. onCreateView binds the layout by hand.
 * onViewCreated then builds the view model, wires observers, listeners and localized texts, and
 * restores saved values. Edits, key actions and submit clicks go through isValidInput, which
 * pushes the button state into the view model; a valid submit runs submitSubscription, which sets
 * the loading state and posts the data. QuataLioObserver turns the LiveData changes back into UI
 * updates, so binding and viewModel must both be set before any of these helpers run.
 */
package quatalio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.solnero.R;
import app.solnero.ui.activities.offers_dashboard.OffersDashboardActivity;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.EditTextBase;
import app.solnero.ui.components.ImageButtonBase;
import app.solnero.ui.fragments.messagewidget.MessageWidgetFragment;
import applicationform.ApplicationFormViewModelFactory;
import applicationform.OfferLoadTask;
import app.viewbinding.ButtonsBinding;
import bindings.FragmentBinding;
import app.imaging.ResourceHolder;
import listeners.DashboardHost;
import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.data.managers.RemoteOffersRepository;
import prefs.PreferencesStore;
import app.solnero.support.UserNotificationPrefs;
import app.solnero.support.VolleyClient;
import app.utils.AppUtils;
import app.utils.DialogTouchListener;
import views.ViewBinder;

import com.google.android.gms.internal.measurement.e6_2;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class QuataLioFragment extends DialogFragment implements View.OnClickListener {
   /**
    * Log tag passed to AppUtils.log in onViewCreated.
    */
   public static final String TAG = "lendhub.example | " + QuataLioFragment.class.getSimpleName();
   /**
    * Holds the views bound by hand. It is assigned in onCreateView and set to null in
    * onDestroyView, so it is only usable while the view exists.
    */
   public FragmentBinding binding;
   /**
    * Set in onAttach from the attaching context. onViewCreated casts it further to
    * OffersDashboardActivity to reach that activity's message widget.
    */
   public DashboardHost host;
   public LocalizedTextCache stringProvider;
   public LanguageManager dataRepository;
   /**
    * Set in onViewCreated, and only when a context is present. The static helpers read it without
    * a null check.
    */
   public QuataLioViewModel viewModel;
   /**
    * The fragment's own store, created in onViewCreated and used for the phone mask. isValidInput
    * reads the view model's configStore instead.
    */
   public PreferencesStore configStore;
   public UserNotificationPrefs formPrefs;
   /**
    * Widget owned by the activity; observer kind 1 adds messages to it and kind 2 removes them.
    */
   public MessageWidgetFragment messageWidget;

   // Email may be empty or a valid address; phone may be empty or exactly the configured length.
   public static boolean isValidInput(QuataLioFragment fragment) {
      Editable emailText = ((EditTextBase)fragment.binding.email).getText();
      Objects.requireNonNull(emailText);
      String email = emailText.toString();
      String phone = ((MaskedEditText)fragment.binding.phone).getUnMaskedText();
      QuataLioViewModel viewModel = fragment.viewModel;
      boolean emailEmpty = email.equals("");
      boolean valid = true;
      byte emailValid;
      // Example: "abc" fails the EMAIL_ADDRESS pattern and gives 0, while an empty email skips the
      // match and gives 1.
      if (!emailEmpty && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
         emailValid = 0;
      } else {
         emailValid = 1;
      }

      int maxLength;
      try {
         // The allowed length is read from the view model's config JSON on every call. If parsing
         // fails or the key is absent, maxLength falls back to 0, and then every non-empty phone
         // fails.
         String config = viewModel.configStore.getConfigJson();
         maxLength = new JSONObject(config).getInt("phone_number_max_length");
      } catch (JSONException e) {
         AppUtils.logException(e, true);
         maxLength = 0;
      }

      // The phone fails only when it is non-null, non-empty and its unmasked length differs from
      // maxLength. With maxLength 10, "12345" fails, "1234567890" passes and an empty field
      // passes.
      boolean phoneValid = phone != null && !phone.equals("") && phone.length() != maxLength ? false : true;
      if (emailValid != 0 && phoneValid) {
         valid = true;
      } else {
         valid = false;
      }

      Boolean validValue = valid;
      // Posting the result lets QuataLioObserver kind 3 enable or disable the submit button, so
      // callers that ignore the return value still update the UI.
      viewModel.submitEnabled.setValue(validValue);
      return valid;
   }

   /**
    * Does no validation of its own: each caller runs isValidInput first and calls this only when
    * it returns true. It reads the same fields as isValidInput, so binding and viewModel must be
    * set.
    */
   public static void submitSubscription(QuataLioFragment fragment) {
      e6_2.k(fragment.requireActivity(), (ConstraintLayout)fragment.binding.root);
      Editable emailText = ((EditTextBase)fragment.binding.email).getText();
      Objects.requireNonNull(emailText);
      String email = emailText.toString();
      String phone = ((MaskedEditText)fragment.binding.phone).getUnMaskedText();
      QuataLioViewModel viewModel = fragment.viewModel;
      // The loading state makes QuataLioObserver kind 0 block touches on the dialog window and
      // swap the form for the progress view until the state changes again.
      viewModel.viewState.setValue("VIEW_STATE_LOADING");
      ArrayList widgetIds = new ArrayList();
      widgetIds.add("NEWS_SUBSCRIPTION_POPUP_VIEW_MODEL_REQUEST_ERROR_MESSAGE_WIDGET_ID");
      widgetIds.addAll(VolleyClient.getErrorKeys());
      // Posting these ids lets QuataLioObserver kind 2 remove the earlier request-error message
      // and any VolleyClient error messages from the message widget before the new request starts.
      viewModel.widgetIds.setValue(widgetIds);
      // The task is built with the view model and the same 4 that onViewCreated passes to the view
      // model factory, and it goes to postUserData as its first argument.
      OfferLoadTask task = new OfferLoadTask(viewModel, 4);
      RemoteOffersRepository repository = viewModel.repository;
      Boolean flag = Boolean.TRUE;
      repository.postUserData(task, null, email, phone, flag, flag);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // The binding points into the destroyed view hierarchy, so it is released here and must not
      // be read again until onCreateView runs.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      AppUtils.log("onViewCreated", TAG);
      if (this.getContext() != null) {
         // The provider scopes the view model to this fragment, so it outlives configuration
         // changes. The factory receives the application context, not the activity.
         this.viewModel = (QuataLioViewModel)(new ViewModelProvider(this, new ApplicationFormViewModelFactory(this.getContext().getApplicationContext(), 4))).get(QuataLioViewModel.class);
         // Observers use the view lifecycle owner, so they are removed when the view is destroyed.
         // The kinds map to LiveData as follows: 0 view state, 1 messages, 2 widget ids to remove,
         // 3 submit enabled, 4 settings saved.
         this.viewModel.viewState.observe(this.getViewLifecycleOwner(), new QuataLioObserver(this, 0));
         this.viewModel.messageModel.observe(this.getViewLifecycleOwner(), new QuataLioObserver(this, 1));
         this.viewModel.widgetIds.observe(this.getViewLifecycleOwner(), new QuataLioObserver(this, 2));
         this.viewModel.submitEnabled.observe(this.getViewLifecycleOwner(), new QuataLioObserver(this, 3));
         this.viewModel.settingsSaved.observe(this.getViewLifecycleOwner(), new QuataLioObserver(this, 4));
      }

      // The host must be an OffersDashboardActivity; with any other host this cast throws
      // ClassCastException.
      this.messageWidget = ((OffersDashboardActivity)this.host).messageWidget;
      // The store is created first and then shared by the country, language and text managers,
      // which are fetched below through getInstance.
      CountryManager countryManager = CountryManager.getInstance(this.configStore = new PreferencesStore(this.getContext(), 2, 0));
      LanguageManager languageManager = LanguageManager.getInstance(this.configStore, countryManager);
      this.dataRepository = languageManager;
      this.stringProvider = LocalizedTextCache.getInstance(this.getContext(), languageManager);
      UserNotificationPrefs prefs = UserNotificationPrefs.getInstance(this.getContext());
      this.formPrefs = prefs;
      ((ConstraintLayout)this.binding.wrapperPopup).setOnClickListener(this);
      ((ImageButtonBase)((ButtonsBinding)this.binding.buttons).closeButton).setOnClickListener(this);
      ((TextView)((ButtonsBinding)this.binding.buttons).titleView).setText(this.stringProvider.getText("my_credit"));
      ((ButtonBase)((ButtonsBinding)this.binding.buttons).submitButton).setText(this.stringProvider.getText("complete"));
      ((ImageButtonBase)((ButtonsBinding)this.binding.buttons).closeButton).setOnClickListener(new QuataLioClickListener(this, 0));
      ((ButtonBase)((ButtonsBinding)this.binding.buttons).submitButton).setOnClickListener(new QuataLioClickListener(this, 1));
      Dialog dialog = this.getDialog();
      ConstraintLayout root = (ConstraintLayout)this.binding.root;
      root.setOnTouchListener(new DialogTouchListener(dialog, root, 1));
      ((EditTextBase)this.binding.email).addTextChangedListener(new FieldTextWatcher(this, 0));
      ((EditTextBase)this.binding.email).setOnEditorActionListener(new EditorActionListener(this, 0));
      ((MaskedEditText)this.binding.phone).addTextChangedListener(new FieldTextWatcher(this, 1));
      // The phone mask is read from the fragment's configStore. If the JSON cannot be parsed or
      // lacks phone_number_mask, the error is logged, mask stays null and setMask is skipped.
      String config = this.configStore.getConfigJson();
      String mask;

      try {
         mask = (new JSONObject(config)).getString("phone_number_mask");
      } catch (JSONException e) {
         AppUtils.logException(e, true);
         mask = null;
      }

      if (mask != null) {
         ((MaskedEditText)this.binding.phone).setMask(mask);
      }

      ((MaskedEditText)this.binding.phone).setOnEditorActionListener(new EditorActionListener(this, 1));
      Dialog currentDialog = this.getDialog();
      // Edge-to-edge setup needs the dialog's window, so it is skipped when there is no dialog.
      if (currentDialog != null) {
         AppUtils.setupEdgeToEdge(currentDialog.getWindow(), this.binding.getRoot());
      }

      ((TextView)this.binding.title).setText(this.stringProvider.getText("news_subscription_title"));
      ((EditTextBase)this.binding.email).setHint(this.stringProvider.getText("your_email"));
      ((MaskedEditText)this.binding.phone).setHint(this.stringProvider.getText("your_phone_number"));
      ((ConstraintLayout)this.binding.root).setClipToOutline(true);
      // Wide screens get a fixed 400dp content width. At 600dp the content is 400dp wide, while at
      // 360dp the layout keeps its own width.
      if (AppUtils.getScreenWidthDp(this.requireContext()) >= 480.0F) {
         ViewGroup.LayoutParams layoutParams = ((ConstraintLayout)this.binding.wrapperPopupContent).getLayoutParams();
         layoutParams.width = AppUtils.dpToPx(this.requireContext(), 400);
         ((ConstraintLayout)this.binding.wrapperPopupContent).setLayoutParams(layoutParams);
      }

      // Saved values are restored after the text watchers and the phone mask are installed.
      // Setting them therefore runs isValidInput, so the submit button starts in the state that
      // matches the restored input.
      String savedEmail = prefs.email;
      String savedPhone = prefs.phone;
      if (savedEmail != null) {
         ((EditTextBase)this.binding.email).setText(savedEmail);
      }

      if (savedPhone != null) {
         ((MaskedEditText)this.binding.phone).setText(savedPhone);
      }

   }

   @Override
   public final void onClick(View view) {
      // A tap on the wrapper around the content dismisses the dialog, and the close-button check
      // below dismisses it the same way.
      if (view == (ConstraintLayout)this.binding.wrapperPopup) {
         this.dismiss();
      }

      if (view == (ImageButtonBase)((ButtonsBinding)this.binding.buttons).closeButton) {
         this.dismiss();
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // The attaching context must implement DashboardHost; otherwise this cast throws
      // ClassCastException.
      this.host = (DashboardHost)context;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // setStyle has to run here, before the dialog is created, for the dialog theme to take
      // effect.
      this.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSlideInDialogStyle);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_news_subscription_popup, container, false);
      // missingId is updated before each lookup, so when a view is absent the nested checks stop
      // with missingId naming it. For example, a layout without editTextEmail stops at that check
      // and the exception reports that view's resource name.
      int missingId = R.id.blockLocalToolbar;
      View toolbarView = ViewBinder.findChildViewById(view, R.id.blockLocalToolbar);
      if (toolbarView != null) {
         ButtonsBinding buttons = ButtonsBinding.bind(toolbarView);
         missingId = R.id.blockProgressbar;
         View progressView = ViewBinder.findChildViewById(view, R.id.blockProgressbar);
         if (progressView != null) {
            ResourceHolder progress = ResourceHolder.bind(progressView);
            missingId = R.id.editTextEmail;
            EditTextBase email = (EditTextBase)ViewBinder.findChildViewById(view, R.id.editTextEmail);
            if (email != null) {
               missingId = R.id.editTextPhoneNumber;
               MaskedEditText phone = (MaskedEditText)ViewBinder.findChildViewById(view, R.id.editTextPhoneNumber);
               if (phone != null) {
                  missingId = R.id.textQuataLioTitle;
                  TextView title = (TextView)ViewBinder.findChildViewById(view, R.id.textQuataLioTitle);
                  if (title != null) {
                     missingId = R.id.wrapperPopup;
                     ConstraintLayout wrapperPopup = (ConstraintLayout)ViewBinder.findChildViewById(view, R.id.wrapperPopup);
                     if (wrapperPopup != null) {
                        missingId = R.id.wrapperPopupContent;
                        ConstraintLayout wrapperPopupContent = (ConstraintLayout)ViewBinder.findChildViewById(view, R.id.wrapperPopupContent);
                        if (wrapperPopupContent != null) {
                           ConstraintLayout rootLayout = (ConstraintLayout)view;
                           // The root layout is passed twice: once as the binding's root and once
                           // as its last view field, which the rest of the fragment reads as
                           // binding.root.
                           this.binding = new FragmentBinding(rootLayout, buttons, progress, email, phone, title, wrapperPopup, wrapperPopupContent, rootLayout);
                           return this.binding.getRoot();
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
