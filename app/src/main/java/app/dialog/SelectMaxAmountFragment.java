package app.dialog;

import app.offers.adapter.PredefinedMaxAmountAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.c3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.R;
import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.EditTextBase;
import app.solnero.ui.components.ImageButtonBase;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import com.google.android.gms.internal.measurement.e6_2;

import storage.PreferencesStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import bindings.ButtonsBinding;
import bindings.TopOfferItemBinding;

import utils.AppUtils;
import utils.DialogTouchListener;

import views.ViewBinder;

public class SelectMaxAmountFragment extends n implements View.OnClickListener {

    public static final String LOG_TAG = "loanhub.example | " + SelectMaxAmountFragment.class.getSimpleName();

    private static final String EXTRA_INITIAL_MAX_AMOUNT = "EXTRA_INITIAL_MAX_AMOUNT";
    private static final String EXTRA_MIN_POSSIBLE_MAX_AMOUNT = "EXTRA_MIN_POSSIBLE_MAX_AMOUNT";
    private static final String EXTRA_MAX_POSSIBLE_MAX_AMOUNT = "EXTRA_MAX_POSSIBLE_MAX_AMOUNT";
    private static final String EXTRA_CURRENCY_SYMBOL = "EXTRA_CURRENCY_SYMBOL";

    public static final String RESULT_EXTRA_MAX_AMOUNT = "RESULT_EXTRA_MAX_AMOUNT";

    public static final String RESULT_REQUEST_KEY = "SELECT_MAX_AMOUNT_FRAGMENT_RESULT_KEY";

    public TopOfferItemBinding binding;

    public LocalizedTextCache localizedStrings;
    public LanguageManager stringConfig;
    public PreferencesStore layoutHelper;

    public String initialMaxAmount;

    public PredefinedMaxAmountAdapter amountAdapter;

    public Integer minPossibleMaxAmount;
    public Integer maxPossibleMaxAmount;
    public String currencySymbol;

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
        fragment.P(args);
        return fragment;
    }

    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);

        U(R.style.BottomSlideInDialogStyle);

        Bundle arguments = r;
        if (arguments != null) {
            initialMaxAmount = arguments.getString(EXTRA_INITIAL_MAX_AMOUNT);
            minPossibleMaxAmount = arguments.getInt(EXTRA_MIN_POSSIBLE_MAX_AMOUNT);
            maxPossibleMaxAmount = arguments.getInt(EXTRA_MAX_POSSIBLE_MAX_AMOUNT);
            currencySymbol = arguments.getString(EXTRA_CURRENCY_SYMBOL);
        }
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.fragment_select_max_amount, container, false);

        // Id of the view that is looked up next, reported if it is missing
        int missingId = R.id.blockLocalToolbar;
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
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void H() {

        AppUtils.logDebug("onViewCreated", LOG_TAG);

        layoutHelper = new PreferencesStore(l(), 2, 0);

        final CountryManager countryManager = CountryManager.getInstance(layoutHelper);
        stringConfig = LanguageManager.getInstance(layoutHelper, countryManager);
        localizedStrings = LocalizedTextCache.getInstance(l(), stringConfig);

        ((ConstraintLayout) binding.rootLayout).setOnClickListener(this);

        ((TextView) ((ButtonsBinding) binding.blockLocalToolbar).textTitle).setText(localizedStrings.getText("sum"));
        ((ButtonBase) ((ButtonsBinding) binding.blockLocalToolbar).buttonComplete).setText(localizedStrings.getText("complete"));

        ((ImageButtonBase) ((ButtonsBinding) binding.blockLocalToolbar).buttonClose).setOnClickListener(new DialogClickHandler(this, 0));
        ((ButtonBase) ((ButtonsBinding) binding.blockLocalToolbar).buttonComplete).setOnClickListener(new DialogClickHandler(this, 1));

        ConstraintLayout popup = (ConstraintLayout) binding.wrapperPopup;
        DialogTouchListener dialogTouchListener = new DialogTouchListener(q0, popup, 1);
        popup.setOnTouchListener(dialogTouchListener);

        ((EditTextBase) binding.editTextMaxAmount).setOnEditorActionListener(new c3_2(2, this));

        if (initialMaxAmount != null) {
            ((EditTextBase) binding.editTextMaxAmount).setText(initialMaxAmount);
            ((EditTextBase) binding.editTextMaxAmount).setSelection(initialMaxAmount.length());
        }

        // Set currency symbol
        ((TextView) binding.textCurrency).setText(currencySymbol);

        // Set up adapter

        if (l() != null) {
            amountAdapter = new PredefinedMaxAmountAdapter(l().getApplicationContext(), this,
                    new ArrayList<>());

            ((RecyclerView) binding.recyclerViewPredefinedMaxAmounts).setAdapter(amountAdapter);
            ((RecyclerView) binding.recyclerViewPredefinedMaxAmounts).setNestedScrollingEnabled(false);

            List<Integer> allPossibleAmounts = new ArrayList<>();
            allPossibleAmounts.add(minPossibleMaxAmount);
            allPossibleAmounts.add(maxPossibleMaxAmount);
            allPossibleAmounts.add(minPossibleMaxAmount * 10);

            allPossibleAmounts.sort(Comparator.naturalOrder());

            amountAdapter.items.clear();
            amountAdapter.items.addAll(allPossibleAmounts);
            amountAdapter.notifyDataSetChanged();

        }

        if (q0 != null) {
            AppUtils.setupWindow(q0.getWindow(), binding.getRoot());
        }

        ((ConstraintLayout) binding.wrapperPopup).setClipToOutline(true);

        ((EditTextBase) binding.editTextMaxAmount).requestFocus();

        float screenWidthDp = AppUtils.getScreenWidthDp(M());
        if (screenWidthDp >= 480f) {
            ViewGroup.LayoutParams nl = ((EditTextBase) binding.editTextMaxAmount).getLayoutParams();
            nl.width = (int) AppUtils.dpToPx(M(),400);
            ((EditTextBase) binding.editTextMaxAmount).setLayoutParams(nl);

            ViewGroup.MarginLayoutParams nl2 = (ViewGroup.MarginLayoutParams) ((RecyclerView) binding.recyclerViewPredefinedMaxAmounts).getLayoutParams();
            nl2.width = (int) AppUtils.dpToPx(M(),400);
            nl2.setMarginStart((int) AppUtils.dpToPx(M(),6));
            ((RecyclerView) binding.recyclerViewPredefinedMaxAmounts).setLayoutParams(nl2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.rootLayout) onOutsideClick();
    }

    private void onOutsideClick() {
        if (q0 != null)
            e6_2.l(q0, (ConstraintLayout) binding.wrapperPopup);
        R(false, false);
    }

    @Override
    public final void A() {
        super.A();
        binding = null;
    }

    public static void submitMaxAmount(SelectMaxAmountFragment o) {
        if (o.q0 != null)
            e6_2.l(o.q0, (ConstraintLayout) o.binding.wrapperPopup);

        String maxAmountStr = Objects.requireNonNull(((EditTextBase) o.binding.editTextMaxAmount).getText()).toString();

        Bundle result = new Bundle();
        result.putString(RESULT_EXTRA_MAX_AMOUNT, maxAmountStr);

        o.n().W(RESULT_REQUEST_KEY, result);

        o.R(false, false);
    }

}
