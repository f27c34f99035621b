/*
 * Shows a bottom-sliding dialog where the user types or picks a maximum amount and returns it to
 * the parent fragment as a string. newInstance packs the initial text, the two bounds and the
 * currency symbol into arguments. onCreate reads them back, onCreateView builds the view binding,
 * and onViewCreated wires texts, listeners and the predefined-amount list. Close, outside taps and
 * submit all pass the dialog and popup wrapper to e6_2.l before dismissing. Only submit, reached
 * through DialogClickHandler action 1, publishes a result under RESULT_REQUEST_KEY.
 */
package app.dialog;

import app.offers.adapter.PredefinedMaxAmountAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.EditTextBase;
import app.solnero.ui.components.ImageButtonBase;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import com.google.android.gms.internal.measurement.e6_2;

import prefs.PreferencesStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.viewbinding.ButtonsBinding;
import bindings.TopOfferItemBinding;

import app.utils.AppUtils;
import app.utils.DialogTouchListener;

import views.ViewBinder;

public class SelectMaxAmountFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Passed to AppUtils.log to tag this dialog's messages with a prefix and the simple class
     * name.
     */
    public static final String LOG_TAG = "loanhub.example | " + SelectMaxAmountFragment.class.getSimpleName();

    /**
     * Argument keys that newInstance writes and onCreate reads, so both sides must use the same
     * constants.
     */
    private static final String EXTRA_INITIAL_MAX_AMOUNT = "EXTRA_INITIAL_MAX_AMOUNT";
    private static final String EXTRA_MIN_POSSIBLE_MAX_AMOUNT = "EXTRA_MIN_POSSIBLE_MAX_AMOUNT";
    private static final String EXTRA_MAX_POSSIBLE_MAX_AMOUNT = "EXTRA_MAX_POSSIBLE_MAX_AMOUNT";
    private static final String EXTRA_CURRENCY_SYMBOL = "EXTRA_CURRENCY_SYMBOL";

    /**
     * Key inside the result bundle holding the raw edit-text contents sent by submitMaxAmount.
     */
    public static final String RESULT_EXTRA_MAX_AMOUNT = "RESULT_EXTRA_MAX_AMOUNT";

    /**
     * The parent fragment manager delivers the result under this request key, so a listener must
     * register for this exact string.
     */
    public static final String RESULT_REQUEST_KEY = "SELECT_MAX_AMOUNT_FRAGMENT_RESULT_KEY";

    /**
     * Set in onCreateView and cleared in onDestroyView, so DialogClickHandler and submitMaxAmount
     * must only run while the view exists.
     */
    public TopOfferItemBinding binding;

    public LocalizedTextCache localizedStrings;
    public LanguageManager stringConfig;
    public PreferencesStore layoutHelper;

    public String initialMaxAmount;

    public PredefinedMaxAmountAdapter amountAdapter;

    /**
     * Bounds read from the arguments that decide which predefined amounts the list offers; they
     * stay null when no arguments were set.
     */
    public Integer minPossibleMaxAmount;
    public Integer maxPossibleMaxAmount;
    public String currencySymbol;

    /**
     * putInt unboxes the Integer bounds, so passing null for either throws NullPointerException
     * here.
     */
    public static SelectMaxAmountFragment newInstance(String initialMaxAmount,
                                                      Integer minPossibleMaxAmount,
                                                      Integer maxPossibleMaxAmount,
                                                      String currencySymbol) {
        SelectMaxAmountFragment fragment = new SelectMaxAmountFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_INITIAL_MAX_AMOUNT, initialMaxAmount);
        args.putInt(EXTRA_MIN_POSSIBLE_MAX_AMOUNT, minPossibleMaxAmount);
        args.putInt(EXTRA_MAX_POSSIBLE_MAX_AMOUNT, maxPossibleMaxAmount);
        args.putString(EXTRA_CURRENCY_SYMBOL, currencySymbol);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DialogFragment applies setStyle only if it is called before the dialog is created, which
        // is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSlideInDialogStyle);

        // Bundle.getInt returns 0 for an absent key, so a missing bound becomes 0 rather than
        // null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialMaxAmount = arguments.getString(EXTRA_INITIAL_MAX_AMOUNT);
            minPossibleMaxAmount = arguments.getInt(EXTRA_MIN_POSSIBLE_MAX_AMOUNT);
            maxPossibleMaxAmount = arguments.getInt(EXTRA_MAX_POSSIBLE_MAX_AMOUNT);
            currencySymbol = arguments.getString(EXTRA_CURRENCY_SYMBOL);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment machinery attaches the returned root
        // itself.
        View v = inflater.inflate(R.layout.fragment_select_max_amount, container, false);

        // Id of the view that is looked up next, reported if it is missing
        int missingId = R.id.blockLocalToolbar;
        // Required children are looked up in turn, and missingId is moved on before each lookup,
        // so the first absent view is the one named in the exception.
        View toolbarView = ViewBinder.findChildViewById(v, R.id.blockLocalToolbar);
        if (toolbarView != null) {
            ButtonsBinding toolbarBinding = ButtonsBinding.bind(toolbarView);
            missingId = R.id.editTextMaxAmount;
            EditTextBase editText = (EditTextBase) ViewBinder.findChildViewById(v, R.id.editTextMaxAmount);
            if (editText != null) {
                missingId = R.id.recyclerViewPredefinedMaxAmounts;
                RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(v, R.id.recyclerViewPredefinedMaxAmounts);
                if (recyclerView != null) {
                    missingId = R.id.textCurrency;
                    TextView textCurrency = (TextView) ViewBinder.findChildViewById(v, R.id.textCurrency);
                    if (textCurrency != null) {
                        missingId = R.id.wrapperMaxAmount;
                        ConstraintLayout wrapperMaxAmount = (ConstraintLayout) ViewBinder.findChildViewById(v, R.id.wrapperMaxAmount);
                        if (wrapperMaxAmount != null) {
                            missingId = R.id.wrapperPopup;
                            ConstraintLayout wrapperPopup = (ConstraintLayout) ViewBinder.findChildViewById(v, R.id.wrapperPopup);
                            if (wrapperPopup != null) {
                                // The inflated root is passed twice, as the binding root and as
                                // rootLayout, which onViewCreated uses as the outside-tap target.
                                ConstraintLayout root = (ConstraintLayout) v;
                                binding = new TopOfferItemBinding(root, toolbarBinding, editText, recyclerView,
                                        textCurrency, wrapperMaxAmount, wrapperPopup, root);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId shows which
        // view the layout lacks.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        AppUtils.log("onViewCreated", LOG_TAG);

        // Order matters: CountryManager takes the store, LanguageManager takes both, and the text
        // cache takes the language manager.
        layoutHelper = new PreferencesStore(getContext(), 2, 0);

        final CountryManager countryManager = CountryManager.getInstance(layoutHelper);
        stringConfig = LanguageManager.getInstance(layoutHelper, countryManager);
        localizedStrings = LocalizedTextCache.getInstance(getContext(), stringConfig);

        ((ConstraintLayout) binding.rootLayout).setOnClickListener(this);

        // The toolbar title and the submit label come from the localized cache under the keys sum
        // and complete.
        binding.blockLocalToolbar.titleView.setText(localizedStrings.getText("sum"));
        binding.blockLocalToolbar.submitButton.setText(localizedStrings.getText("complete"));

        // Action 0 closes without a result; action 1 submits the typed amount.
        binding.blockLocalToolbar.closeButton.setOnClickListener(new DialogClickHandler(this, 0));
        binding.blockLocalToolbar.submitButton.setOnClickListener(new DialogClickHandler(this, 1));

        ConstraintLayout popup = (ConstraintLayout) binding.wrapperPopup;
        DialogTouchListener dialogTouchListener = new DialogTouchListener(getDialog(), popup, 1);
        popup.setOnTouchListener(dialogTouchListener);

        ((EditTextBase) binding.editTextMaxAmount).setOnEditorActionListener(new MaxAmountEditorActionListener(2, this));

        // Prefills the field and puts the cursor after the last character, so typing appends to
        // the initial amount.
        if (initialMaxAmount != null) {
            ((EditTextBase) binding.editTextMaxAmount).setText(initialMaxAmount);
            ((EditTextBase) binding.editTextMaxAmount).setSelection(initialMaxAmount.length());
        }

        // Set currency symbol
        ((TextView) binding.textCurrency).setText(currencySymbol);

        // Set up adapter

        if (getContext() != null) {
            // The list starts empty and is filled below once the bounds are known.
            amountAdapter = new PredefinedMaxAmountAdapter(getContext().getApplicationContext(), this,
                    new ArrayList<>());

            ((RecyclerView) binding.recyclerViewPredefinedMaxAmounts).setAdapter(amountAdapter);
            ((RecyclerView) binding.recyclerViewPredefinedMaxAmounts).setNestedScrollingEnabled(false);

            // Offers min, max and ten times min when that value is strictly below max. Example:
            // min 1000 and max 50000 give 1000, 10000, 50000; min 1000 and max 8000 give only
            // 1000, 8000. Equal bounds give two identical entries.
            List<Integer> allPossibleAmounts = new ArrayList<>();
            allPossibleAmounts.add(minPossibleMaxAmount);
            allPossibleAmounts.add(maxPossibleMaxAmount);
            if (minPossibleMaxAmount * 10 < maxPossibleMaxAmount) {
                allPossibleAmounts.add(minPossibleMaxAmount * 10);
            }

            // Sorting is needed because the middle value is added last.
            allPossibleAmounts.sort(Comparator.naturalOrder());

            // Replaces the adapter's contents in place and then triggers a full rebind.
            amountAdapter.amounts.clear();
            amountAdapter.amounts.addAll(allPossibleAmounts);
            amountAdapter.notifyDataSetChanged();

        }

        // Edge-to-edge setup needs the dialog's window, so it is skipped when there is no dialog.
        if (getDialog() != null) {
            AppUtils.setupEdgeToEdge(getDialog().getWindow(), binding.getRoot());
        }

        ((ConstraintLayout) binding.wrapperPopup).setClipToOutline(true);

        ((EditTextBase) binding.editTextMaxAmount).requestFocus();

        // On screens at least 480dp wide, the field and the list are set to 400dp and the list
        // gets a 6dp start margin; narrower screens keep the layout's widths.
        float screenWidthDp = AppUtils.getScreenWidthDp(requireContext());
        if (screenWidthDp >= 480f) {
            ViewGroup.LayoutParams nl = ((EditTextBase) binding.editTextMaxAmount).getLayoutParams();
            nl.width = (int) AppUtils.dpToPx(requireContext(),400);
            ((EditTextBase) binding.editTextMaxAmount).setLayoutParams(nl);

            // The cast to MarginLayoutParams needs the parent layout to supply params that support
            // margins.
            ViewGroup.MarginLayoutParams nl2 = (ViewGroup.MarginLayoutParams) ((RecyclerView) binding.recyclerViewPredefinedMaxAmounts).getLayoutParams();
            nl2.width = (int) AppUtils.dpToPx(requireContext(),400);
            nl2.setMarginStart((int) AppUtils.dpToPx(requireContext(),6));
            ((RecyclerView) binding.recyclerViewPredefinedMaxAmounts).setLayoutParams(nl2);
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps on the root itself count as outside taps; taps on children go to their own
        // listeners.
        if (v == binding.rootLayout) onOutsideClick();
    }

    private void onOutsideClick() {
        if (getDialog() != null)
            e6_2.l(getDialog(), (ConstraintLayout) binding.wrapperPopup);
        dismiss();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null;
    }

    /**
     * Static, so DialogClickHandler can call it with the owning fragment. The text is sent exactly
     * as typed, with no parsing or range check, and it may be empty. requireNonNull throws if the
     * field returns no Editable.
     */
    public static void submitMaxAmount(SelectMaxAmountFragment o) {
        if (o.getDialog() != null)
            e6_2.l(o.getDialog(), (ConstraintLayout) o.binding.wrapperPopup);

        String maxAmountStr = Objects.requireNonNull(((EditTextBase) o.binding.editTextMaxAmount).getText()).toString();

        Bundle result = new Bundle();
        result.putString(RESULT_EXTRA_MAX_AMOUNT, maxAmountStr);

        // The parent fragment manager delivers the bundle to the listener registered for
        // RESULT_REQUEST_KEY; dismiss then closes the dialog.
        o.getParentFragmentManager().setFragmentResult(RESULT_REQUEST_KEY, result);

        o.dismiss();
    }

}
