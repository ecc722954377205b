package app.model;

public final class TariffIds
{
    @u7.b("CountryCode")
    private String countryCode;

    @u7.b("CountryName")
    private String countryName;

    @u7.b("Currency")
    private String currency;

    @u7.b("LastUpdateTime")
    private String lastUpdateTime;

    @u7.b("NextEstimatedUpdateTime")
    private String nextEstimatedUpdateTime;

    @u7.b("ProviderName")
    private String providerName;

    @u7.b("TariffID")
    private String tariffId;

    @u7.b("TariffName")
    private String tariffName;

    @Override
    public String toString()
    {
        // Prints all eight fields, one per line, labelled with the same names as their
        // annotations.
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

    /**
     * Only five fields have getters; country name and both update times are readable only through
     * toString.
     */
    public String getCountryCode() { return countryCode; }

    public String getCurrency() { return currency; }

    public String getProviderName() { return providerName; }

    public String getTariffId() { return tariffId; }

    public String getTariffName() { return tariffName; }
}
