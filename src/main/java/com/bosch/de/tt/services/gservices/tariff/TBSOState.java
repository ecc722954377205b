/*
 * Maps "on"/"off" strings to states and back, using one static list of allowed values shared by
 * every caller of this enum.
 */
package com.bosch.de.tt.services.gservices.tariff;

import com.bosch.de.tt.evlazo.util.RequestUtils;

import java.util.List;

public enum TBSOState {

  ENABLED, DISABLED, UNDEFINED, NOT_CONFIGURED;

  public static final String STATE_OFF = "off";
  public static final String STATE_ON = "on";

  /**
   * Null until setAllowedValues is called, and convertBooleanToAllowedValue returns null before
   * then.
   */
  private static List<String> allowedValues;

  public static String convertBooleanToAllowedValue(final boolean b) {
    if (allowedValues == null) {
      return null;
    }
    String result;
    if (b) {
      result = RequestUtils.matchStringStateWithAllowedValues(STATE_ON, allowedValues);
    } else {
      result = RequestUtils.matchStringStateWithAllowedValues(STATE_OFF, allowedValues);
    }
    return result;
  }

  /**
   * Matching ignores case, so "ON" gives ENABLED; any other text gives UNDEFINED, and a null
   * argument throws NullPointerException.
   */
  public static TBSOState toTBSOStateFromString(final String state) {
    TBSOState s = TBSOState.UNDEFINED;
    if (state.equalsIgnoreCase(STATE_ON)) {
      s = TBSOState.ENABLED;
    } else if (state.equalsIgnoreCase(STATE_OFF)) {
      s = TBSOState.DISABLED;
    }
    return s;
  }

  public static List<String> getAllowedValues() {
    return allowedValues;
  }

  public static void setAllowedValues(final List<String> allowedValues) {
    TBSOState.allowedValues = allowedValues;
  }

}
