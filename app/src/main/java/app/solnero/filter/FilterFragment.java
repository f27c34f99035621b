/*
 * Shows a full-screen dialog where the user edits an offer filter: a maximum amount, an age and a
 * set of receiving times. Each value is kept twice in an activity-scoped FilterViewModel, as an
 * applied value and as an input that is seeded from it when the view is created. The inputs are
 * then edited through picker dialogs, the receiving-time list and the Clear button.
 * FilterValueObserver redraws the value texts when an input changes, and FilterResultListener
 * writes picker results into the inputs. Search copies the inputs over the applied values, posts a
 * FilterApplyEvent and closes the dialog; closing any other way drops the edits on the next open.
 */
package app.solnero.filter;

import app.offers.adapter.ReceivingTimeAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.ImageButtonBase;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;
import app.dialog.SelectMaxAmountFragment;

import androidx.lifecycle.ViewModelProvider;

import databinding.FragmentFilterBinding;

import prefs.PreferencesStore;

import offers.OffersParser;

import selectage.SelectAgeFragment;

import app.utils.AppUtils;
import app.utils.DialogTouchListener;

import views.ViewBinder;

import offers2.OffersListViewModel;
import offers2.OffersListViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterFragment extends DialogFragment implements View.OnClickListener {

  public static final String TAG = "lender.example | " + FilterFragment.class.getSimpleName();
  /**
   * Created in onViewCreated; the Clear listener also refreshes it after emptying the selection.
   */
  public ReceivingTimeAdapter receivingTimeAdapter;
  /**
   * Valid from onCreateView until onDestroyView, which sets it back to null.
   */
  public FragmentFilterBinding binding;
  public LocalizedTextCache translator;
  public PreferencesStore configStorage;
  public LanguageManager configRepository;
  public CountryManager regionConfig;
  /**
   * Read from the stored config JSON; passed to the amount picker and placed before or after the
   * amount by the amount observer.
   */
  public String currency;
  /**
   * Scoped to the activity, so applied values outlive this dialog and are seen again when it is
   * shown anew.
   */
  public FilterViewModel viewModel;
  /**
   * Source of the offers from which the amount and age bounds and the receiving-time options are
   * derived.
   */
  public OffersListViewModel limitsViewModel;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The style must be set here, before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.BottomSlideInFullScreenDialogStyle);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflated unattached; the view returned from this method becomes the dialog's content.
    View rootView = inflater.inflate(R.layout.fragment_filter, container, false);
    // i always holds the ID of the lookup in progress, so if any view is missing the exception
    // below names the first one not found, for example the scroll view's resource name when
    // nestedScrollView is absent.
    int i = R.id.blockDialogToolbarWithShadow;
    View toolbarView = ViewBinder.findChildViewById(rootView, R.id.blockDialogToolbarWithShadow);
    if (toolbarView != null) {
      e4_2 toolbarBinding = e4_2.h(toolbarView);
      i = R.id.buttonSearch;
      ButtonBase btnSearch = (ButtonBase) ViewBinder.findChildViewById(rootView, R.id.buttonSearch);
      if (btnSearch != null) {
        i = R.id.imageAgeRequirement;
        ImageView ivAge = (ImageView) ViewBinder.findChildViewById(rootView, R.id.imageAgeRequirement);
        if (ivAge != null) {
          i = R.id.imageMaxAmount;
          ImageView ivAmount = (ImageView) ViewBinder.findChildViewById(rootView, R.id.imageMaxAmount);
          if (ivAmount != null) {
            i = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBinder.findChildViewById(rootView, R.id.nestedScrollView);
            if (nestedScrollView != null) {
              i = R.id.recyclerViewReceivingTime;
              RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(rootView, R.id.recyclerViewReceivingTime);
              if (recyclerView != null) {
                i = R.id.textAgeRequirementLabel;
                TextView tvAgeLabel = (TextView) ViewBinder.findChildViewById(rootView, R.id.textAgeRequirementLabel);
                if (tvAgeLabel != null) {
                  i = R.id.textAgeRequirementValue;
                  TextView tvAgeValue = (TextView) ViewBinder.findChildViewById(rootView, R.id.textAgeRequirementValue);
                  if (tvAgeValue != null) {
                    i = R.id.textMaxAmountLabel;
                    TextView tvAmountLabel = (TextView) ViewBinder.findChildViewById(rootView, R.id.textMaxAmountLabel);
                    if (tvAmountLabel != null) {
                      i = R.id.textMaxAmountValue;
                      TextView tvAmountValue = (TextView) ViewBinder.findChildViewById(rootView, R.id.textMaxAmountValue);
                      if (tvAmountValue != null) {
                        i = R.id.textReceivingTimeLabel;
                        TextView tvReceivingTime = (TextView) ViewBinder.findChildViewById(rootView, R.id.textReceivingTimeLabel);
                        if (tvReceivingTime != null) {
                          i = R.id.wrapperAgeRequirement;
                          ConstraintLayout layoutAge = (ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperAgeRequirement);
                          if (layoutAge != null) {
                            i = R.id.wrapperBottom;
                            // This wrapper is only checked for presence and is not kept in the
                            // binding.
                            if (((ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperBottom)) != null) {
                              i = R.id.wrapperFormTop;
                              ConstraintLayout layoutFormTop = (ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperFormTop);
                              if (layoutFormTop != null) {
                                i = R.id.wrapperMaxAmount;
                                ConstraintLayout layoutAmount = (ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperMaxAmount);
                                if (layoutAmount != null) {
                                  i = R.id.wrapperNestedScrollViewContent;
                                  // Presence check only, like wrapperBottom.
                                  if (((ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperNestedScrollViewContent)) != null) {
                                    // The root must itself be a ConstraintLayout; any other root
                                    // type fails this cast with ClassCastException instead of the
                                    // missing-view exception.
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    i = R.id.wrapperReceivingTime;
                                    ConstraintLayout layoutReceivingTime = (ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperReceivingTime);
                                    if (layoutReceivingTime != null) {
                                      i = R.id.wrapperTextAgeRequirement;
                                      // This wrapper and the next are likewise only checked for
                                      // presence.
                                      if (((ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperTextAgeRequirement)) != null) {
                                        i = R.id.wrapperTextMaxAmount;
                                        if (((ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.wrapperTextMaxAmount)) != null) {
                                          // Reached only when every required view was found.
                                          this.binding = new FragmentFilterBinding(
                                              rootLayout,
                                              toolbarBinding,
                                              btnSearch,
                                              nestedScrollView,
                                              recyclerView,
                                              tvAgeLabel,
                                              tvAgeValue,
                                              tvAmountLabel,
                                              tvAmountValue,
                                              tvReceivingTime,
                                              layoutAge,
                                              layoutFormTop,
                                              layoutAmount,
                                              layoutReceivingTime);
                                          return rootLayout;
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when a lookup returned null; i still holds the ID of that lookup.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    AppUtils.log("onViewCreated", TAG);

    // Both view models come from the activity's store, so the instances are shared with the
    // activity and persist between shows of this dialog.
    if (getActivity() != null) {
      FragmentActivity activity = getActivity();
      ViewModelProvider factory = new ViewModelProvider(activity);
      this.viewModel = factory.get(FilterViewModel.class);

      // Bound to the view lifecycle, so the observers stop with the view before binding is
      // cleared; variant 0 renders the amount and variant 1 the age.
      viewModel.maxAmountInput.observe(
          getViewLifecycleOwner(),
          new FilterValueObserver(this, 0));

      viewModel.ageInput.observe(
          getViewLifecycleOwner(),
          new FilterValueObserver(this, 1));

      // The inputs are reseeded from the applied values, so unsaved edits from an earlier session
      // are dropped: applied "5000" with a leftover input of "9000" shows "5000" again.
      String amountValue = (String) viewModel.appliedMaxAmount.getValue();
      viewModel.maxAmountInput.setValue(amountValue);

      String ageValue = (String) viewModel.appliedAge.getValue();
      viewModel.ageInput.setValue(ageValue);

      // A fresh copy, so toggling receiving times cannot change the applied list until Search
      // copies it back.
      viewModel.receivingTimeSelection = new ArrayList<>(viewModel.appliedReceivingTimes);
    }

    if (getContext() != null && getActivity() != null) {
      FragmentActivity activity = getActivity();
      // ViewModelProvider returns the activity's existing OffersListViewModel if one exists; the
      // factory is used only when none does.
      ViewModelProvider factory = new ViewModelProvider(activity, new OffersListViewModelFactory(getContext().getApplicationContext(), 0));
      this.limitsViewModel = factory.get(OffersListViewModel.class);

      // Bounds for the pickers and for clamping picked amounts in FilterResultListener, recomputed
      // from the current offers each time the view is created.
      viewModel.minAmount = OffersParser.findMinAmount(limitsViewModel.offersList);
      viewModel.maxAmount = OffersParser.findMaxAmount(limitsViewModel.offersList);
      viewModel.minAge = OffersParser.findMinAge(limitsViewModel.offersList);
      viewModel.maxAge = OffersParser.findMaxAge(limitsViewModel.offersList);
      viewModel.receivingTimeOptions = OffersParser.collectOptions(limitsViewModel.offersList);
    }

    // Each manager is built from the previous one (CountryManager, then LanguageManager, then the
    // text cache), all through the same PreferencesStore, so this order is required.
    regionConfig = CountryManager.getInstance(configStorage = new PreferencesStore(getContext(), 2, 0));
    configRepository = LanguageManager.getInstance(configStorage, regionConfig);
    translator = LocalizedTextCache.getInstance(getContext(), configRepository);

    // All three share this fragment's onClick, which tells them apart by identity.
    binding.wrapperMaxAmount.setOnClickListener(this);
    binding.wrapperAgeRequirement.setOnClickListener(this);
    binding.buttonSearch.setOnClickListener(this);
    Dialog dialog = getDialog();
    NestedScrollView scrollView = binding.nestedScrollView;
    scrollView.setOnTouchListener(new DialogTouchListener(dialog, scrollView, 1));

    if (getContext() != null) {
      getContext().getApplicationContext();
      // The adapter starts with an empty option list and is handed the current selection list from
      // the view model.
      receivingTimeAdapter = new ReceivingTimeAdapter(this, new ArrayList<>(), viewModel.receivingTimeSelection);
      binding.recyclerViewReceivingTime.setAdapter(receivingTimeAdapter);
      // Nested scrolling is off so the list moves with the surrounding NestedScrollView instead of
      // scrolling on its own.
      binding.recyclerViewReceivingTime.setNestedScrollingEnabled(false);
      // The options replace the adapter's list contents in place, then the whole list is redrawn.
      List items = receivingTimeAdapter.receivingTimes;
      items.clear();
      items.addAll(viewModel.receivingTimeOptions);
      receivingTimeAdapter.notifyDataSetChanged();
    }

    // Pickers are shown on the parent FragmentManager in onClick, so their results arrive here;
    // variant 0 handles the amount and variant 1 the age. Registration with this fragment as owner
    // ties the listeners to its lifecycle.
    getParentFragmentManager().setFragmentResultListener("SELECT_MAX_AMOUNT_FRAGMENT_RESULT_KEY", this, new FilterResultListener(this, 0));

    getParentFragmentManager().setFragmentResultListener("SELECT_AGE_FRAGMENT_RESULT_KEY", this, new FilterResultListener(this, 1));

    // Clips the top form block's children to its outline.
    binding.wrapperFormTop.setClipToOutline(true);

    // The "sum" and "age" keys double as the placeholders the value observer shows for empty
    // inputs.
    binding.textMaxAmountLabel.setText(translator.getText("sum"));
    binding.textAgeRequirementLabel.setText(translator.getText("age"));
    binding.textReceivingTimeLabel.setText(translator.getText("receiving_time"));
    binding.buttonSearch.setText(translator.getText("search"));

    ((TextView) binding.blockDialogToolbarWithShadow.d).setText(translator.getText("filter"));
    ((ButtonBase) binding.blockDialogToolbarWithShadow.e).setText(translator.getText("clear"));

    ((ImageButtonBase) binding.blockDialogToolbarWithShadow.f).setOnClickListener(new FilterClickListener(this, 0));

    ((ImageButtonBase) binding.blockDialogToolbarWithShadow.c).setVisibility(View.GONE);

    ((ButtonBase) binding.blockDialogToolbarWithShadow.e).setOnClickListener(new FilterClickListener(this, 1));

    // A missing or malformed currency entry is logged and leaves currency unchanged, which is null
    // on a newly created fragment.
    try {
      currency = new JSONObject(configStorage.getConfigJson()).getString("currency");
    } catch (JSONException e) {
      AppUtils.logException(e, true);
    }

    // On screens at least 480dp wide, the form block, the receiving-time block and the Search
    // button are fixed at 400dp converted to pixels. On a 600dp tablet, for example, they are
    // 400dp wide instead of following the layout.
    if (AppUtils.getScreenWidthDp(requireContext()) >= 480.0f) {
      ViewGroup.LayoutParams topLayoutParams = binding.wrapperFormTop.getLayoutParams();
      topLayoutParams.width = AppUtils.dpToPx(requireContext(), 400);
      binding.wrapperFormTop.setLayoutParams(topLayoutParams);
      ViewGroup.LayoutParams bottomLayoutParams = binding.wrapperReceivingTime.getLayoutParams();
      bottomLayoutParams.width = AppUtils.dpToPx(requireContext(), 400);
      binding.wrapperReceivingTime.setLayoutParams(bottomLayoutParams);
      ViewGroup.LayoutParams buttonLayoutParams = binding.buttonSearch.getLayoutParams();
      buttonLayoutParams.width = AppUtils.dpToPx(requireContext(), 400);
      binding.buttonSearch.setLayoutParams(buttonLayoutParams);
    }
  }

  @Override
  public final void onClick(View v) {
    // Separate checks rather than else-if; a click can only match one of these distinct views.
    if (v == binding.wrapperMaxAmount) {
      AppUtils.handleClick(v);
      // The picker opens with the current input, not the applied value, and its result returns
      // through FilterResultListener variant 0.
      String currentMax = (String) viewModel.maxAmountInput.getValue();
      SelectMaxAmountFragment.newInstance(currentMax, viewModel.minAmount, viewModel.maxAmount, currency).show(getParentFragmentManager(), null);
    }
    if (v == binding.wrapperAgeRequirement) {
      AppUtils.handleClick(v);
      // As with the amount: current input plus offer bounds, answered through FilterResultListener
      // variant 1.
      String currentAge = (String) viewModel.ageInput.getValue();
      SelectAgeFragment.newInstance(currentAge, viewModel.minAge, viewModel.maxAge).show(getParentFragmentManager(), null);
    }
    if (v == binding.buttonSearch) {
      AppUtils.handleClick(v);
      // Commit the edited values and notify that the filter was applied
      viewModel.appliedMaxAmount.setValue(viewModel.maxAmountInput.getValue());
      viewModel.appliedAge.setValue(viewModel.ageInput.getValue());
      // Copied so later edits to the selection cannot alter the applied list.
      viewModel.appliedReceivingTimes = new ArrayList<>(viewModel.receivingTimeSelection);
      // setValue notifies the observers with a new event instance each time, even if no value
      // changed.
      viewModel.resultEvent.setValue(new FilterApplyEvent());
      dismiss();
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // binding must not be read again until onCreateView runs anew.
    binding = null;
  }
}
