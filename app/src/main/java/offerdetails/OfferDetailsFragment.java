/*
 * Shows one loan offer's details in a dialog. onCreate parses the offer from JSON in the
 * arguments. onCreateView finds every required child view and builds the binding. onViewCreated
 * fills labels from the localized text cache, reads the currency from the stored config JSON, and
 * shows or hides each detail row by whether its key is in the offer's visible-parameter list.
 * Amounts, terms and rates are built into text whose word order and spacing depend on the active
 * language and country. The binding exists only between onCreateView and onDestroyView, so every
 * use of it must fall in that window.
 */
package offerdetails;

import app.imaging.ResourceHolder;
import common.TextFormatter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import handlers.PostedRunnable;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.offers.adapter.InfoLinkClickListener;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.solnero.R;
import app.solnero.data.models.InfoLinkModel;
import app.solnero.data.models.OfferModel;
import app.solnero.ui.components.ButtonBase;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import listeners.FragmentStateObserver;

import text.HtmlUtils;

import androidx.core.text.HtmlCompat;

import prefs.PreferencesStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.managers.CountryManager;
import app.data.managers.LanguageManager;
import app.data.managers.LocalizedTextCache;

import databinding.OfferDetailsBinding;
import databinding.InfoLinkItemBinding;

import app.utils.AppUtils;

import views.ViewBinder;

/**
 * The fragment is its own click listener, so the close button registers it directly and onClick
 * tells views apart by identity.
 */
public class OfferDetailsFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Used as the log tag for the lifecycle message in onViewCreated.
     */
    public static final String TAG = "loans.example | " + OfferDetailsFragment.class.getSimpleName();
    /**
     * Null before onCreateView builds it and again after onDestroyView clears it.
     */
    public OfferDetailsBinding binding;
    public OfferDetailsViewModel viewModel;
    /**
     * Parsed from the arguments in onCreate and read throughout onViewCreated.
     */
    public OfferModel offer;
    public PreferencesStore config;
    /**
     * Its activeCountryId decides whether the currency goes before or after an amount, and how the
     * term is phrased.
     */
    public CountryManager region;
    /**
     * Set from the config JSON in onViewCreated; if that read fails it keeps its earlier value,
     * which is null on first display.
     */
    public String currency;
    public LocalizedTextCache strings;
    /**
     * Supplies the language id that orders the first-loan and max-amount phrases.
     */
    public LanguageManager dataSource;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs here and
        // not in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When there are no arguments, offer is never assigned here, yet onViewCreated reads
            // it.
            String jsonString = arguments.getString("EXTRA_OFFER_MODEL");
            offer = new Gson().fromJson(jsonString, OfferModel.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the inflated root itself and the
        // container attaches it.
        View view = inflater.inflate(R.layout.fragment_offer_details, container, false);
        // Every required child view is looked up; the first missing one is reported by its id
        int id;
        // Each lookup stores its id before the null check, so a break leaves id naming the missing
        // view. The only normal exit from the block is the return, so the code after the block
        // runs only when a view is missing.
        missingId:
        {
            id = R.id.blockProgressbar;
            View blockProgressbarView = ViewBinder.findChildViewById(view, id);
            if (blockProgressbarView == null) {
                break missingId;
            }
            // The progress block reaches the binding wrapped by ResourceHolder.bind, not as a
            // plain view.
            ResourceHolder blockProgressbar = ResourceHolder.bind(blockProgressbarView);

            id = R.id.buttonClose;
            ButtonBase buttonClose = (ButtonBase) ViewBinder.findChildViewById(view, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.imageOffer;
            ImageView imageOffer = (ImageView) ViewBinder.findChildViewById(view, id);
            if (imageOffer == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBinder.findChildViewById(view, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.textAgeRequirement;
            TextView textAgeRequirement = (TextView) ViewBinder.findChildViewById(view, id);
            if (textAgeRequirement == null) {
                break missingId;
            }

            id = R.id.textAgeRequirementLabel;
            TextView textAgeRequirementLabel = (TextView) ViewBinder.findChildViewById(view, id);
            if (textAgeRequirementLabel == null) {
                break missingId;
            }

            id = R.id.textContactInformation;
            TextView textContactInformation = (TextView) ViewBinder.findChildViewById(view, id);
            if (textContactInformation == null) {
                break missingId;
            }

            id = R.id.textFirstLoan;
            TextView textFirstLoan = (TextView) ViewBinder.findChildViewById(view, id);
            if (textFirstLoan == null) {
                break missingId;
            }

            id = R.id.textFirstLoanLabel;
            TextView textFirstLoanLabel = (TextView) ViewBinder.findChildViewById(view, id);
            if (textFirstLoanLabel == null) {
                break missingId;
            }

            id = R.id.textInfoDescription;
            TextView textInfoDescription = (TextView) ViewBinder.findChildViewById(view, id);
            if (textInfoDescription == null) {
                break missingId;
            }

            id = R.id.textInfoTitle;
            TextView textInfoTitle = (TextView) ViewBinder.findChildViewById(view, id);
            if (textInfoTitle == null) {
                break missingId;
            }

            id = R.id.textMaxAmount;
            TextView textMaxAmount = (TextView) ViewBinder.findChildViewById(view, id);
            if (textMaxAmount == null) {
                break missingId;
            }

            id = R.id.textMaxAmountLabel;
            TextView textMaxAmountLabel = (TextView) ViewBinder.findChildViewById(view, id);
            if (textMaxAmountLabel == null) {
                break missingId;
            }

            id = R.id.textMaxApr;
            TextView textMaxApr = (TextView) ViewBinder.findChildViewById(view, id);
            if (textMaxApr == null) {
                break missingId;
            }

            id = R.id.textMaxAprLabel;
            TextView textMaxAprLabel = (TextView) ViewBinder.findChildViewById(view, id);
            if (textMaxAprLabel == null) {
                break missingId;
            }

            id = R.id.textPercentsPerDay;
            TextView textPercentsPerDay = (TextView) ViewBinder.findChildViewById(view, id);
            if (textPercentsPerDay == null) {
                break missingId;
            }

            id = R.id.textPercentsPerDayLabel;
            TextView textPercentsPerDayLabel = (TextView) ViewBinder.findChildViewById(view, id);
            if (textPercentsPerDayLabel == null) {
                break missingId;
            }

            id = R.id.textPercentsPerYear;
            TextView textPercentsPerYear = (TextView) ViewBinder.findChildViewById(view, id);
            if (textPercentsPerYear == null) {
                break missingId;
            }

            id = R.id.textPercentsPerYearLabel;
            TextView textPercentsPerYearLabel = (TextView) ViewBinder.findChildViewById(view, id);
            if (textPercentsPerYearLabel == null) {
                break missingId;
            }

            id = R.id.textRealApr;
            TextView textRealApr = (TextView) ViewBinder.findChildViewById(view, id);
            if (textRealApr == null) {
                break missingId;
            }

            id = R.id.textReceivingTime;
            TextView textReceivingTime = (TextView) ViewBinder.findChildViewById(view, id);
            if (textReceivingTime == null) {
                break missingId;
            }

            id = R.id.textReceivingTimeLabel;
            TextView textReceivingTimeLabel = (TextView) ViewBinder.findChildViewById(view, id);
            if (textReceivingTimeLabel == null) {
                break missingId;
            }

            id = R.id.textSlogan;
            TextView textSlogan = (TextView) ViewBinder.findChildViewById(view, id);
            if (textSlogan == null) {
                break missingId;
            }

            id = R.id.textTerm;
            TextView textTerm = (TextView) ViewBinder.findChildViewById(view, id);
            if (textTerm == null) {
                break missingId;
            }

            id = R.id.textTermLabel;
            TextView textTermLabel = (TextView) ViewBinder.findChildViewById(view, id);
            if (textTermLabel == null) {
                break missingId;
            }

            id = R.id.wrapperAgeRequirement;
            ConstraintLayout wrapperAgeRequirement = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperAgeRequirement == null) {
                break missingId;
            }

            id = R.id.wrapperContactInformation;
            // This wrapper is only checked for presence and is not passed to the binding; the same
            // holds for wrapperItem and wrapperNestedScrollViewContent below.
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.wrapperFirstLoan;
            ConstraintLayout wrapperFirstLoan = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperFirstLoan == null) {
                break missingId;
            }

            id = R.id.wrapperInfoLinks;
            LinearLayoutCompat wrapperInfoLinks = (LinearLayoutCompat) ViewBinder.findChildViewById(view, id);
            if (wrapperInfoLinks == null) {
                break missingId;
            }

            id = R.id.wrapperItem;
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.wrapperMaxAmount;
            ConstraintLayout wrapperMaxAmount = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperMaxAmount == null) {
                break missingId;
            }

            id = R.id.wrapperMaxApr;
            ConstraintLayout wrapperMaxApr = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperMaxApr == null) {
                break missingId;
            }

            id = R.id.wrapperNestedScrollViewContent;
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.wrapperPercentage;
            ConstraintLayout wrapperPercentage = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperPercentage == null) {
                break missingId;
            }

            id = R.id.wrapperPercentsPerDay;
            ConstraintLayout wrapperPercentsPerDay = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperPercentsPerDay == null) {
                break missingId;
            }

            id = R.id.wrapperPercentsPerYear;
            ConstraintLayout wrapperPercentsPerYear = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperPercentsPerYear == null) {
                break missingId;
            }

            id = R.id.wrapperPopup;
            ConstraintLayout wrapperPopup = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperPopup == null) {
                break missingId;
            }

            id = R.id.wrapperReceivingTime;
            ConstraintLayout wrapperReceivingTime = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperReceivingTime == null) {
                break missingId;
            }

            id = R.id.wrapperTerm;
            ConstraintLayout wrapperTerm = (ConstraintLayout) ViewBinder.findChildViewById(view, id);
            if (wrapperTerm == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a ConstraintLayout; any other root
            // throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            // Arguments are positional and must follow the OfferDetailsBinding constructor's
            // parameter order exactly, or views end up in the wrong fields.
            binding = new OfferDetailsBinding(root, blockProgressbar, buttonClose, imageOffer, nestedScrollView,
                    textAgeRequirement, textAgeRequirementLabel, textContactInformation, textFirstLoan,
                    textFirstLoanLabel, textInfoDescription, textInfoTitle, textMaxAmount, textMaxAmountLabel,
                    textMaxApr, textMaxAprLabel, textPercentsPerDay, textPercentsPerDayLabel,
                    textPercentsPerYear, textPercentsPerYearLabel, textRealApr, textReceivingTime,
                    textReceivingTimeLabel, textSlogan, textTerm, textTermLabel, wrapperAgeRequirement,
                    wrapperFirstLoan, wrapperInfoLinks, wrapperMaxAmount, wrapperMaxApr, wrapperPercentage,
                    wrapperPercentsPerDay, wrapperPercentsPerYear, wrapperPopup, wrapperReceivingTime,
                    wrapperTerm);
            return root;
        }
        // getResourceName returns the full "package:type/entry" name, so the message identifies
        // the exact view id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppUtils.log("onViewCreated", TAG);
        // Scoping the provider to this fragment lets the same view model survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(OfferDetailsViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the observer never sees a null binding.
        viewModel.state.observe(getViewLifecycleOwner(), new FragmentStateObserver(3, this));

        // These singletons must be built in this order, because each getInstance takes the one
        // created before it.
        config = new PreferencesStore(getContext(), 2, 0);
        region = CountryManager.getInstance(config);
        dataSource = LanguageManager.getInstance(config, region);
        strings = LocalizedTextCache.getInstance(getContext(), dataSource);

        // Обработчики событий
        binding.buttonClose.setOnClickListener(this);

        // Установка локализованных строк
        binding.textFirstLoanLabel.setText(strings.getText("first_loan"));
        // Each label is fetched by key from the text cache.
        binding.textMaxAmountLabel.setText(strings.getText("sum"));
        binding.textTermLabel.setText(strings.getText("term"));
        binding.textAgeRequirementLabel.setText(strings.getText("age"));
        binding.textReceivingTimeLabel.setText(strings.getText("receiving_time"));
        binding.textMaxAprLabel.setText(strings.getText("max_effective_interest_rate"));
        binding.textPercentsPerDayLabel.setText(strings.getText("percents_per_day"));
        binding.textPercentsPerYearLabel.setText(strings.getText("percents_per_year"));

        binding.textContactInformation.setText(strings.getText("contact_information"));
        binding.buttonClose.setText(strings.getText("close"));

        // Clipping to the outline keeps child views inside the popup's background shape.
        binding.wrapperPopup.setClipToOutline(true);

        // Ограничиваем ширину диалога для больших экранов
        final float screenWidthDp = AppUtils.getScreenWidthDp(requireContext());
        // For example, a 600 dp wide screen gets a popup 400 dp wide, converted to pixels. A 360
        // dp screen keeps the width set in the layout.
        if (screenWidthDp >= 480.0F) {
            ViewGroup.LayoutParams params = binding.wrapperPopup.getLayoutParams();
            params.width = AppUtils.dpToPx(requireContext(), 400);
            binding.wrapperPopup.setLayoutParams(params);
        }

        try {
            String json = config.getConfigJson();
            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException when the key is absent; the catch logs it and lets
            // the screen render on.
            currency = jsonObject.getString("currency");
        } catch (JSONException e) {
            AppUtils.logException(e, true);
        }

        // All offer rendering is skipped when the fragment has no context, but the delayed post at
        // the end of the method is scheduled either way.
        if (getContext() != null) {
            Context context = getContext().getApplicationContext();
            String language = dataSource.getLanguageId(context);

            // Загрузка логотипа
            Glide.with(context).load(offer.getImage()).into(binding.imageOffer);

            binding.textSlogan.setClipToOutline(true);
            binding.textSlogan.setText(offer.getSlogan());

            // Each key below toggles one row. Visibility is set in both branches, so every row
            // ends in a defined state whatever the layout default.
            final List<String> items = offer.getVisibleParams();
            boolean isItemActive1 = items.contains("first_loan");
            boolean isItemActive2 = items.contains("max_amount");
            boolean isItemActive3 = items.contains("term");
            boolean isItemActive4 = items.contains("age");
            boolean isItemActive5 = items.contains("max_apr");
            boolean isItemActive6 = items.contains("receiving_time");
            boolean isItemActive7 = items.contains("percents_per_day");
            boolean isItemActive8 = items.contains("percents_per_year");
            boolean isItemActive9 = items.contains("percentage");

            if (isItemActive1) {
                binding.wrapperFirstLoan.setVisibility(View.VISIBLE);

                // The first-loan value is turned into a Double, then formatted by the region's
                // rules.
                String formattedAmount = AppUtils.formatAmount(Double.valueOf(offer.getFirstLoan()), region);
                SpannableStringBuilder formattedFirstLoan = new SpannableStringBuilder();
                // ZeroPercentValue
                if (offer.getZeroPercent() == 1 && offer.getZeroPercentValue() != null) {
                    formattedFirstLoan.append(offer.getZeroPercentValue()).append(" ");
                }
                // first_loan
                if (!language.equals("kk")) {
                    if (language.equals("vi")) {
                        formattedFirstLoan.append(strings.getText("up_to")).append("\n");
                    } else {
                        formattedFirstLoan.append(strings.getText("up_to")).append(" ");
                    }
                }

                // In us and co the currency goes first, joined by a non-breaking space. Elsewhere
                // the amount comes first, joined through TextFormatter.joinWords, then the
                // currency.
                if (region.activeCountryId.equals("us") || region.activeCountryId.equals("co")) {
                    formattedFirstLoan.append(currency + "\u00a0" + formattedAmount);
                } else {
                    formattedFirstLoan.append(TextFormatter.joinWords(formattedAmount, "\u00a0").append(currency).toString());
                }

                if (language.equals("kk")) {
                    formattedFirstLoan.append(" ").append(strings.getText("up_to"));
                }
                binding.textFirstLoan.setText(formattedFirstLoan);

            } else {
                binding.wrapperFirstLoan.setVisibility(View.GONE);
            }

            if (isItemActive2) {
                binding.wrapperMaxAmount.setVisibility(View.VISIBLE);

                String formattedAmount = AppUtils.formatAmount(Double.valueOf(offer.getMaxAmount()), region);
                SpannableStringBuilder formattedMaxAmount = new SpannableStringBuilder();
                // max_amount
                if (!language.equals("kk")) {
                    formattedMaxAmount.append(strings.getText("max")).append(" ");
                }

                if (region.activeCountryId.equals("us") || region.activeCountryId.equals("co")) {
                    formattedMaxAmount.append(currency + "\u00a0" + formattedAmount);
                } else {
                    formattedMaxAmount.append(TextFormatter.joinWords(formattedAmount, "\u00a0").append(currency).toString());
                }
                binding.textMaxAmount.setText(formattedMaxAmount);

            } else {
                binding.wrapperMaxAmount.setVisibility(View.GONE);
            }

            if (isItemActive3) {
                binding.wrapperTerm.setVisibility(View.VISIBLE);

                String termMin = offer.getMinTermLocalized();
                String termMax = offer.getMaxTermLocalized();

                // For ua only the upper bound is shown after up_to. Other countries show "min -
                // max", which collapses to one value when both match, e.g. "7 days" and "7 days"
                // give "7 days".
                if (region.activeCountryId.equals("ua")) {
                    SpannableStringBuilder formattedDescription = new SpannableStringBuilder();
                    formattedDescription.append(strings.getText("up_to")).append(" ").append(termMax);
                    binding.textTerm.setText(formattedDescription);
                } else {
                    String sum = termMin + " - " + termMax;
                    if (termMin.equals(termMax)) {
                        sum = termMin;
                    }
                    binding.textTerm.setText(sum);
                }
            } else {
                binding.wrapperTerm.setVisibility(View.GONE);
            }

            if (isItemActive4) {
                binding.wrapperAgeRequirement.setVisibility(View.VISIBLE);

                // Built as "min - max", for example "18 - 65".
                SpannableStringBuilder formattedTerm = new SpannableStringBuilder();
                formattedTerm.append(offer.getMinYears())
                        .append(" - ")
                        .append(offer.getMaxYears());
                binding.textAgeRequirement.setText(formattedTerm);
            } else {
                binding.wrapperAgeRequirement.setVisibility(View.GONE);
            }

            // The receiving-time row is handled before the max-APR row, but each depends only on
            // its own key, so the order has no effect.
            if (isItemActive6) {
                binding.wrapperReceivingTime.setVisibility(View.VISIBLE);

                String fundTransfer = offer.getReceivingTimeLocalized();
                binding.textReceivingTime.setText(fundTransfer);
            } else {
                binding.wrapperReceivingTime.setVisibility(View.GONE);
            }

            if (isItemActive5) {
                binding.wrapperMaxApr.setVisibility(View.VISIBLE);

                String maxApr = offer.getMaxApr();
                binding.textMaxApr.setText(maxApr);
            } else {
                binding.wrapperMaxApr.setVisibility(View.GONE);
            }

            if (isItemActive7) {
                binding.wrapperPercentsPerDay.setVisibility(View.VISIBLE);

                String percentsPerDay = offer.getPercentsPerDay();
                binding.textPercentsPerDay.setText(percentsPerDay);
            } else {
                binding.wrapperPercentsPerDay.setVisibility(View.GONE);
            }

            if (isItemActive8) {
                binding.wrapperPercentsPerYear.setVisibility(View.VISIBLE);

                String percentsPerYear = offer.getPercentsPerYear();
                binding.textPercentsPerYear.setText(percentsPerYear);
            } else {
                binding.wrapperPercentsPerYear.setVisibility(View.GONE);
            }

            if (isItemActive9) {
                binding.wrapperPercentage.setVisibility(View.VISIBLE);

                String realAprTitle = strings.getText("real_annual_interest_rate");
                String realAprSum;
                realAprSum = offer.getRealAprMin().replace(" ", "\u00a0")
                        + " - "
                        + offer.getRealAprMax().replace(" ", "\u00a0");
                SpannableStringBuilder formattedRealAprDescription = new SpannableStringBuilder();
                formattedRealAprDescription.append(realAprTitle).append("\n")
                        .append(realAprSum);
                binding.textRealApr.setText(formattedRealAprDescription);

                // The info links are rendered only when the percentage row is visible.
                List<InfoLinkModel> infoLinks = offer.getInfoLinks();
                // Old link views are cleared first so that refilling the container doesn't stack
                // duplicates.
                binding.wrapperInfoLinks.removeAllViews();
                for (InfoLinkModel infoLink : infoLinks) {
                    // Each link gets its own inflated item, and its listener keeps a reference to
                    // that link.
                    InfoLinkItemBinding itemBinding = InfoLinkItemBinding.inflate(LayoutInflater.from(getContext()));
                    String name = infoLink.getName();
                    itemBinding.button.setText(name);
                    itemBinding.button.setOnClickListener(new InfoLinkClickListener(requireContext(), infoLink));
                    binding.wrapperInfoLinks.addView(itemBinding.root);
                }

            } else {
                binding.wrapperPercentage.setVisibility(View.GONE);
            }

            // The raw HTML is trimmed before parsing, and HtmlUtils.trimSpanned trims the decoded
            // result again.
            Spanned decodedTitle = HtmlCompat.fromHtml(offer.getInfoTitle().trim(), 0);
            CharSequence infoTitle = HtmlUtils.trimSpanned(decodedTitle);
            binding.textInfoTitle.setText(infoTitle);

            Spanned decodedDescription = HtmlCompat.fromHtml(offer.getInfoDescription().trim(), 0);
            CharSequence infoDescription = HtmlUtils.trimSpanned(decodedDescription);
            // Converting to a String drops the HTML styling, and each newline is doubled, so
            // "a\nb" becomes "a\n\nb" with a blank line between paragraphs.
            String formattedDecodedDescription = infoDescription.toString().replaceAll("\n", "\n\n");
            binding.textInfoDescription.setText(formattedDecodedDescription);
        }

        // This runs once, one second later on the main thread, with a reference to this fragment,
        // whether or not the offer was rendered.
        new Handler(Looper.getMainLooper()).postDelayed(new PostedRunnable(10, this), 1000);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view, so the binding is cleared to drop references to
        // destroyed views.
        binding = null;
    }

    @Override
    public final void onClick(View v) {
        // Only the close button registers this listener, and the identity check keeps other views
        // from dismissing the dialog.
        if (v == binding.buttonClose) {
            dismiss();
        }
    }

}
