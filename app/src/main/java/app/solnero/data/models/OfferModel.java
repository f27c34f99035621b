/*
 * Plain Gson-mapped loan offer: each field is filled from the JSON key in its annotation and read
 * back through a getter, with no logic or validation in between. Amounts, terms, years and rates
 * stay strings exactly as received, so any parsing or formatting happens in the code that reads
 * them. A field whose key is missing keeps its Java default: null for object fields, 0 for the
 * int.
 */
package app.solnero.data.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** A loan offer; one Gson mapping for the offers answer and EXTRA_OFFER_MODEL. */
public final class OfferModel {

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("slogan")
    private String slogan;
    /**
     * Names of offer parameters as plain strings. This is null when visible_params is absent, so
     * readers must check before iterating.
     */
    @SerializedName("visible_params")
    private List<String> visibleParams;
    @SerializedName("first_loan")
    private String firstLoan;
    @SerializedName("max_amount")
    private String maxAmount;
    /**
     * A primitive int, so a missing or null zero_percent reads as 0, the same as an explicit 0.
     * Its companion string is zeroPercentValue.
     */
    @SerializedName("zero_percent")
    private int zeroPercent;
    @SerializedName("zero_percent_value")
    private String zeroPercentValue;
    /**
     * Raw term bounds. The *_localized fields beside them hold separate display strings, and
     * nothing here keeps the two in step.
     */
    @SerializedName("min_term")
    private String minTerm;
    @SerializedName("max_term")
    private String maxTerm;
    @SerializedName("min_term_localized")
    private String minTermLocalized;
    @SerializedName("max_term_localized")
    private String maxTermLocalized;
    @SerializedName("min_years")
    private String minYears;
    @SerializedName("max_years")
    private String maxYears;
    /**
     * Boxed Integer, unlike zeroPercent, so an absent receiving_time stays null. Unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("receiving_time")
    private Integer receivingTime;
    @SerializedName("receiving_time_localized")
    private String receivingTimeLocalized;
    @SerializedName("max_apr")
    private String maxApr;
    @SerializedName("percents_per_day")
    private String percentsPerDay;
    @SerializedName("percents_per_year")
    private String percentsPerYear;
    @SerializedName("apr_example")
    private String aprExample;
    @SerializedName("real_apr_min")
    private String realAprMin;
    @SerializedName("real_apr_max")
    private String realAprMax;
    /**
     * Nested objects mapped by InfoLinkModel. This is null when info_links is absent.
     */
    @SerializedName("info_links")
    private List<InfoLinkModel> infoLinks;
    @SerializedName("info_title")
    private String infoTitle;
    @SerializedName("info_description")
    private String infoDescription;

    public final String getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getSlogan() {
        return slogan;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * model. The same holds for getInfoLinks.
     */
    public final List<String> getVisibleParams() {
        return visibleParams;
    }

    public final String getFirstLoan() {
        return firstLoan;
    }

    public final String getMaxAmount() {
        return maxAmount;
    }

    public final int getZeroPercent() {
        return zeroPercent;
    }

    public final String getZeroPercentValue() {
        return zeroPercentValue;
    }

    public final String getMinTerm() {
        return minTerm;
    }

    public final String getMaxTerm() {
        return maxTerm;
    }

    public final String getMinTermLocalized() {
        return minTermLocalized;
    }

    public final String getMaxTermLocalized() {
        return maxTermLocalized;
    }

    public final String getMinYears() {
        return minYears;
    }

    public final String getMaxYears() {
        return maxYears;
    }

    public final Integer getReceivingTime() {
        return receivingTime;
    }

    public final String getReceivingTimeLocalized() {
        return receivingTimeLocalized;
    }

    public final String getMaxApr() {
        return maxApr;
    }

    public final String getPercentsPerDay() {
        return percentsPerDay;
    }

    public final String getPercentsPerYear() {
        return percentsPerYear;
    }

    public final String getAprExample() {
        return aprExample;
    }

    public final String getRealAprMin() {
        return realAprMin;
    }

    public final String getRealAprMax() {
        return realAprMax;
    }

    public final List<InfoLinkModel> getInfoLinks() {
        return infoLinks;
    }

    public final String getInfoTitle() {
        return infoTitle;
    }

    public final String getInfoDescription() {
        return infoDescription;
    }
}
