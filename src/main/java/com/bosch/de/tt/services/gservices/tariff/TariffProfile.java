/*
 * Holds one tariff's country, provider, currency, name and ID together with its TBSOState and a
 * subscription flag. It is filled field by field through the constructors and setters, or copied
 * in one step from a TariffIds record by tariffInfoToProfile.
 */
package com.bosch.de.tt.services.gservices.tariff;

import app.model.TariffIds;

public class TariffProfile {
  private TBSOState enabled;
  private String country;
  private String provider;
  private String currency;
  private String tariffName;
  private String tariffID;
  private boolean subscribed;

  public TariffProfile(final TBSOState enabled, final String country, final String provider,
      final String currency, final String tariffName, final String tariffID,
      final boolean subscribed) {
    super();
    this.enabled = enabled;
    this.country = country;
    this.provider = provider;
    this.currency = currency;
    this.tariffName = tariffName;
    this.tariffID = tariffID;
    this.subscribed = subscribed;
  }

  /**
   * Only the state is set here; every string stays null and subscribed stays false.
   */
  public TariffProfile(final TBSOState enabled) {
    super();
    this.enabled = enabled;
  }

  /**
   * Copies the TariffIds fields into the full constructor in its parameter order; tariffInfo must
   * not be null.
   */
  public static TariffProfile tariffInfoToProfile(final TBSOState enabled,
      final TariffIds tariffInfo, final boolean isSubscriped) {
    return new TariffProfile(enabled, tariffInfo.getCountryCode(), tariffInfo.getProviderName(),
        tariffInfo.getCurrency(), tariffInfo.getTariffName(), tariffInfo.getTariffId(),
        isSubscriped);
  }

  public String getCountry() {
    return this.country;
  }

  public String getCurrency() {
    return this.currency;
  }

  public TBSOState getEnabled() {
    return this.enabled;
  }

  public String getProvider() {
    return this.provider;
  }

  public String getTariffID() {
    return this.tariffID;
  }

  public String getTariffName() {
    return this.tariffName;
  }

  /**
   * True only for ENABLED; DISABLED, UNDEFINED, NOT_CONFIGURED and a null state all give false,
   * while getEnabled returns the raw state.
   */
  public boolean isEnabled() {
    return this.enabled == TBSOState.ENABLED;
  }

  public boolean isSubscribed() {
    return this.subscribed;
  }

  public void setCountry(final String country) {
    this.country = country;
  }

  public void setCurrency(final String currency) {
    this.currency = currency;
  }

  public void setEnabled(final TBSOState enabled) {
    this.enabled = enabled;
  }

  public void setProvider(final String provider) {
    this.provider = provider;
  }

  public void setSubscribed(final boolean subscribed) {
    this.subscribed = subscribed;
  }

  public void setTariffID(final String tariffID) {
    this.tariffID = tariffID;
  }

  public void setTariffName(final String tariffName) {
    this.tariffName = tariffName;
  }

}
