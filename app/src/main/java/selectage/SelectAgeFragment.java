/*
 * Shows a bottom-sliding dialog for choosing an age. The caller's initial age and allowed range
 * arrive as arguments; onCreate reads them, and onViewCreated builds the picker from them. On
 * submit, the shown entry goes back to the parent fragment manager under RESULT_REQUEST_KEY as a
 * string. That string is either the localized "any" text or the digits of an age. Every other
 * click, including on the backdrop and the close button, just dismisses the dialog.
 */
package selectage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.solnero.R;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import app.utils.AppUtils;
import app.viewbinding.ButtonsBinding;

import prefs.PreferencesStore;

import views.ViewBinder;

// Age picker of the filter and the application form: "any" or an age of the offers' range
public class SelectAgeFragment extends DialogFragment implements View.OnClickListener {

    public static final String LOG_TAG = "loanhub.example | " + SelectAgeFragment.class.getSimpleName();

    private static final String EXTRA_INITIAL_AGE = "EXTRA_INITIAL_AGE";
    private static final String EXTRA_MIN_POSSIBLE_AGE = "EXTRA_MIN_POSSIBLE_AGE";
    private static final String EXTRA_MAX_POSSIBLE_AGE = "EXTRA_MAX_POSSIBLE_AGE";

    public static final String RESULT_EXTRA_AGE = "RESULT_EXTRA_AGE";

    public static final String RESULT_REQUEST_KEY = "SELECT_AGE_FRAGMENT_RESULT_KEY";

    public FragmentSelectAgeBinding binding;

    public LocalizedTextCache localizedStrings;

    public String initialAge;
    public int minPossibleAge;
    public int maxPossibleAge;

    /**
     * The initial age is a string, so the caller can pass the "any" text or null. The bounds are
     * unboxed when put into the bundle, so a null Integer throws NullPointerException here.
     */
    public static SelectAgeFragment newInstance(String initialAge, Integer minPossibleAge, Integer maxPossibleAge) {
        SelectAgeFragment fragment = new SelectAgeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_INITIAL_AGE, initialAge);
        args.putInt(EXTRA_MIN_POSSIBLE_AGE, minPossibleAge);
        args.putInt(EXTRA_MAX_POSSIBLE_AGE, maxPossibleAge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSlideInDialogStyle);
        Bundle arguments = getArguments();
        // Without arguments, the range stays 0 to 0 and initialAge stays null, so the picker
        // offers "any" and 0.
        if (arguments != null) {
            initialAge = arguments.getString(EXTRA_INITIAL_AGE);
            minPossibleAge = arguments.getInt(EXTRA_MIN_POSSIBLE_AGE);
            maxPossibleAge = arguments.getInt(EXTRA_MAX_POSSIBLE_AGE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_age, container, false);
        // missingId follows each lookup, so the exception names the first required view that the
        // layout lacks.
        int missingId = R.id.blockLocalToolbar;
        View toolbarView = ViewBinder.findChildViewById(v, R.id.blockLocalToolbar);
        if (toolbarView != null) {
            ButtonsBinding toolbarBinding = ButtonsBinding.bind(toolbarView);
            missingId = R.id.numberPickerAge;
            NumberPicker numberPicker = (NumberPicker) ViewBinder.findChildViewById(v, R.id.numberPickerAge);
            if (numberPicker != null) {
                missingId = R.id.wrapperPopup;
                ConstraintLayout wrapperPopup = (ConstraintLayout) ViewBinder.findChildViewById(v, R.id.wrapperPopup);
                if (wrapperPopup != null) {
                    ConstraintLayout root = (ConstraintLayout) v;
                    // The inflated root is passed twice, as both root and rootLayout.
                    binding = new FragmentSelectAgeBinding(root, toolbarBinding, numberPicker, wrapperPopup, root);
                    return binding.getRoot();
                }
            }
        }
        // This line is reached only when one of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", LOG_TAG);

        PreferencesStore store = new PreferencesStore(getContext(), 2, 0);
        localizedStrings = LocalizedTextCache.getInstance(getContext(), LanguageManager.getInstance(store, CountryManager.getInstance(store)));

        // Tapping the backdrop reaches onClick, which dismisses without a result.
        binding.rootLayout.setOnClickListener(this);
        binding.blockLocalToolbar.titleView.setText(localizedStrings.getText("age"));
        binding.blockLocalToolbar.submitButton.setText(localizedStrings.getText("complete"));
        binding.blockLocalToolbar.closeButton.setOnClickListener(this);
        binding.blockLocalToolbar.submitButton.setOnClickListener(this);

        // "any" first, then every age of the range; the shown value is the result
        String[] ages = new String[maxPossibleAge - minPossibleAge + 2];
        ages[0] = localizedStrings.getText("any");
        // With a range of 18 to 85, ages holds 69 entries: "any" at index 0, "18" at index 1, and
        // "85" at index 68.
        for (int age = minPossibleAge; age <= maxPossibleAge; age++) {
            ages[age - minPossibleAge + 1] = String.valueOf(age);
        }
        int selected = 0;
        try {
            // For an initial age of "30" and a minimum of 18, the selected index is 30 - 18 + 1 =
            // 13. An age outside the range keeps index 0.
            int age = Integer.parseInt(initialAge);
            if (age >= minPossibleAge && age <= maxPossibleAge) {
                selected = age - minPossibleAge + 1;
            }
        } catch (NumberFormatException e) {
            // no age chosen yet: "any"
        }
        // The displayed values are set before the max value, since a NumberPicker needs displayed
        // values at least as long as its range.
        binding.numberPickerAge.setDisplayedValues(ages);
        binding.numberPickerAge.setMinValue(0);
        binding.numberPickerAge.setMaxValue(ages.length - 1);
        // Without wrapping, scrolling stops at "any" and at the maximum age instead of cycling.
        binding.numberPickerAge.setWrapSelectorWheel(false);
        binding.numberPickerAge.setValue(selected);

        // The dialog may not exist yet, so edge-to-edge setup is skipped when it is null.
        if (getDialog() != null) {
            AppUtils.setupEdgeToEdge(getDialog().getWindow(), binding.getRoot());
        }

        // Clipping to the outline makes the popup's children follow the wrapper's rounded
        // background shape.
        binding.wrapperPopup.setClipToOutline(true);

        // On screens 480dp wide or more, the picker is fixed at 400dp instead of its layout width.
        if (AppUtils.getScreenWidthDp(requireContext()) >= 480f) {
            ViewGroup.LayoutParams params = binding.numberPickerAge.getLayoutParams();
            params.width = AppUtils.dpToPx(requireContext(), 400);
            binding.numberPickerAge.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.blockLocalToolbar.submitButton) {
            AppUtils.handleClick(v);
            Bundle result = new Bundle();
            // The result is the text shown at the picker's index, not the index itself. Index 0
            // sends the localized "any" text.
            result.putString(RESULT_EXTRA_AGE, binding.numberPickerAge.getDisplayedValues()[binding.numberPickerAge.getValue()]);
            getParentFragmentManager().setFragmentResult(RESULT_REQUEST_KEY, result);
        }
        dismiss();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared so that the destroyed views are not held; onClick must not run
        // after this.
        binding = null;
    }
}
