/*
 * Gson-mapped tariff description whose fields bind to capitalised JSON keys; toString prints all
 * eight fields, one per line, while getters expose only five of them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class TariffIds
{
    @SerializedName("CountryCode")
    private String countryCode;

    @SerializedName("CountryName")
    private String countryName;

    @SerializedName("Currency")
    private String currency;

    /**
     * Both update times stay as raw strings; no date parsing happens here, and neither field has a
     * getter.
     */
    @SerializedName("LastUpdateTime")
    private String lastUpdateTime;

    @SerializedName("NextEstimatedUpdateTime")
    private String nextEstimatedUpdateTime;

    @SerializedName("ProviderName")
    private String providerName;

    /**
     * The JSON key TariffID maps to tariffId; if the key differs in the JSON, the field is simply
     * left null.
     */
    @SerializedName("TariffID")
    private String tariffId;

    @SerializedName("TariffName")
    private String tariffName;

    @Override
    public String toString()
    {
        // Ends with a newline, so joined outputs stay on separate lines.
        return "CountryCode: "
                + countryCode
                + "\nCountryName: "
                + countryName
                + "\nCurrency: "
                + currency
                + "\nLastUpdateTime: "
                + lastUpdateTime
                + "\nNextEstimatedUpdateTime: "
                + nextEstimatedUpdateTime
                + "\nProviderName: "
                + providerName
                + "\nTariffID: "
                + tariffId
                + "\nTariffName: "
                + tariffName
                + "\n";
    }

    public String getCountryCode() { return countryCode; }

    public String getCurrency() { return currency; }

    public String getProviderName() { return providerName; }

    public String getTariffId() { return tariffId; }

    public String getTariffName() { return tariffName; }
}
