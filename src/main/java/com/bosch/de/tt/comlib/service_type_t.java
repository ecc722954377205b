/*
 * Typesafe enumeration of service types whose integer codes are read from the native library
 * through ComLibJNI getters when the class initializes. Each constant pairs its Java name with
 * that code. swigToEnum maps a code back to a constant, toString returns the name and swigValue
 * returns the code. The constants are built in declaration order and then gathered into
 * swigValues, which the lookup searches.
 */
package com.bosch.de.tt.comlib;

public final class service_type_t {
  public final static service_type_t SERVICE_TYPE_REST_OVER_HTTP = new service_type_t("SERVICE_TYPE_REST_OVER_HTTP", ComLibJNI.SERVICE_TYPE_REST_OVER_HTTP_get());
  public final static service_type_t SERVICE_TYPE_REST_OVER_XMPP = new service_type_t("SERVICE_TYPE_REST_OVER_XMPP", ComLibJNI.SERVICE_TYPE_REST_OVER_XMPP_get());
  public final static service_type_t SERVICE_TYPE_GSERVICE_OVER_XMPP = new service_type_t("SERVICE_TYPE_GSERVICE_OVER_XMPP", ComLibJNI.SERVICE_TYPE_GSERVICE_OVER_XMPP_get());
  public final static service_type_t SERVICE_TYPE_GSERVICE_ALARM = new service_type_t("SERVICE_TYPE_GSERVICE_ALARM", ComLibJNI.SERVICE_TYPE_GSERVICE_ALARM_get());
  public final static service_type_t SERVICE_TYPE_GSERVICE_PROF = new service_type_t("SERVICE_TYPE_GSERVICE_PROF", ComLibJNI.SERVICE_TYPE_GSERVICE_PROF_get());
  public final static service_type_t SERVICE_TYPE_REST_AUTO = new service_type_t("SERVICE_TYPE_REST_AUTO", ComLibJNI.SERVICE_TYPE_REST_AUTO_get());
  public final static service_type_t SERVICE_TYPE_GSERVICE_TARIFF = new service_type_t("SERVICE_TYPE_GSERVICE_TARIFF", ComLibJNI.SERVICE_TYPE_GSERVICE_TARIFF_get());
  public final static service_type_t SERVICE_TYPE_RRC2_REST_OVER_XMPP = new service_type_t("SERVICE_TYPE_RRC2_REST_OVER_XMPP", ComLibJNI.SERVICE_TYPE_RRC2_REST_OVER_XMPP_get());
  public final static service_type_t SERVICE_TYPE_REST_OVER_HTTPS = new service_type_t("SERVICE_TYPE_REST_OVER_HTTPS", ComLibJNI.SERVICE_TYPE_REST_OVER_HTTPS_get());
  public final static service_type_t SERVICE_TYPE_REST_OVER_XMPP_TLS = new service_type_t("SERVICE_TYPE_REST_OVER_XMPP_TLS", ComLibJNI.SERVICE_TYPE_REST_OVER_XMPP_TLS_get());
  public final static service_type_t SERVICE_TYPE_GSERVICE_OVER_XMPP_TLS = new service_type_t("SERVICE_TYPE_GSERVICE_OVER_XMPP_TLS", ComLibJNI.SERVICE_TYPE_GSERVICE_OVER_XMPP_TLS_get());
  public final static service_type_t SERVICE_TYPE_GSERVICE_ALARM_TLS = new service_type_t("SERVICE_TYPE_GSERVICE_ALARM_TLS", ComLibJNI.SERVICE_TYPE_GSERVICE_ALARM_TLS_get());
  public final static service_type_t SERVICE_TYPE_GSERVICE_PROF_TLS = new service_type_t("SERVICE_TYPE_GSERVICE_PROF_TLS", ComLibJNI.SERVICE_TYPE_GSERVICE_PROF_TLS_get());
  public final static service_type_t SERVICE_TYPE_GSERVICE_TARIFF_TLS = new service_type_t("SERVICE_TYPE_GSERVICE_TARIFF_TLS", ComLibJNI.SERVICE_TYPE_GSERVICE_TARIFF_TLS_get());
  public final static service_type_t SERVICE_TYPE_RRC2_REST_OVER_XMPP_TLS = new service_type_t("SERVICE_TYPE_RRC2_REST_OVER_XMPP_TLS", ComLibJNI.SERVICE_TYPE_RRC2_REST_OVER_XMPP_TLS_get());
  public final static service_type_t SERVICE_TYPE_RRC2_REST_OVER_HTTP = new service_type_t("SERVICE_TYPE_RRC2_REST_OVER_HTTP", ComLibJNI.SERVICE_TYPE_RRC2_REST_OVER_HTTP_get());
  public final static service_type_t SERVICE_TYPE_RRC2_REST_OVER_HTTPS = new service_type_t("SERVICE_TYPE_RRC2_REST_OVER_HTTPS", ComLibJNI.SERVICE_TYPE_RRC2_REST_OVER_HTTPS_get());
  public final static service_type_t SERVICE_TYPE_RRC2_REST_AUTO = new service_type_t("SERVICE_TYPE_RRC2_REST_AUTO", ComLibJNI.SERVICE_TYPE_RRC2_REST_AUTO_get());
  public final static service_type_t SERVICE_TYPE_I_COM_WIFI_REST_OVER_HTTPS = new service_type_t("SERVICE_TYPE_I_COM_WIFI_REST_OVER_HTTPS", ComLibJNI.SERVICE_TYPE_I_COM_WIFI_REST_OVER_HTTPS_get());
  public final static service_type_t SERVICE_TYPE_I_COM_WIFI_AUTO = new service_type_t("SERVICE_TYPE_I_COM_WIFI_AUTO", ComLibJNI.SERVICE_TYPE_I_COM_WIFI_AUTO_get());
  public final static service_type_t SERVICE_TYPE_RW_REST_OVER_XMPP = new service_type_t("SERVICE_TYPE_RW_REST_OVER_XMPP", ComLibJNI.SERVICE_TYPE_RW_REST_OVER_XMPP_get());
  public final static service_type_t SERVICE_TYPE_RW_REST_OVER_XMPP_TLS = new service_type_t("SERVICE_TYPE_RW_REST_OVER_XMPP_TLS", ComLibJNI.SERVICE_TYPE_RW_REST_OVER_XMPP_TLS_get());
  public final static service_type_t SERVICE_TYPE_RW_REST_OVER_HTTP = new service_type_t("SERVICE_TYPE_RW_REST_OVER_HTTP", ComLibJNI.SERVICE_TYPE_RW_REST_OVER_HTTP_get());
  public final static service_type_t SERVICE_TYPE_RW_REST_OVER_HTTPS = new service_type_t("SERVICE_TYPE_RW_REST_OVER_HTTPS", ComLibJNI.SERVICE_TYPE_RW_REST_OVER_HTTPS_get());
  public final static service_type_t SERVICE_TYPE_RW_REST_AUTO = new service_type_t("SERVICE_TYPE_RW_REST_AUTO", ComLibJNI.SERVICE_TYPE_RW_REST_AUTO_get());
  public final static service_type_t SERVICE_TYPE_POINTT_HTTPS = new service_type_t("SERVICE_TYPE_POINTT_HTTPS", ComLibJNI.SERVICE_TYPE_POINTT_HTTPS_get());
  
  public final int swigValue() {
    return swigValue;
  }
  
  @Override
  public String toString() {
    return swigName;
  }
  
  /**
   * Fast path for when a code equals its array position: if SERVICE_TYPE_REST_OVER_HTTP's native
   * code were 0, swigToEnum(0) would return swigValues[0] without a scan. The length check and the
   * non-negative check together keep the index in bounds.
   */
  public static service_type_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Otherwise a linear scan returns the first constant carrying that code, so if two constants
    // share a code, the one declared earlier wins.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Codes that match no constant end here, including negatives and values past the table.
    throw new IllegalArgumentException("No enum " + service_type_t.class + " with value " + swigValue);
  }
  
  /**
   * Takes the code one past the previous constant's: after a constant with code 4, this one gets
   * 5.
   */
  private service_type_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  
  /**
   * Stores the given code and moves swigNext past it, so a name-only constant declared next would
   * continue the sequence.
   */
  private service_type_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  /**
   * Alias form that copies another constant's code, so a lookup by that code returns whichever of
   * the two sits earlier in swigValues.
   */
  private service_type_t(String swigName, service_type_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
  /**
   * Static initializers run top to bottom, so this array is filled after every constant above
   * exists. Moving it above them would fill it with nulls.
   */
  private static service_type_t[] swigValues = { SERVICE_TYPE_REST_OVER_HTTP, SERVICE_TYPE_REST_OVER_XMPP, SERVICE_TYPE_GSERVICE_OVER_XMPP, SERVICE_TYPE_GSERVICE_ALARM, SERVICE_TYPE_GSERVICE_PROF, SERVICE_TYPE_REST_AUTO, SERVICE_TYPE_GSERVICE_TARIFF, SERVICE_TYPE_RRC2_REST_OVER_XMPP, SERVICE_TYPE_REST_OVER_HTTPS, SERVICE_TYPE_REST_OVER_XMPP_TLS, SERVICE_TYPE_GSERVICE_OVER_XMPP_TLS, SERVICE_TYPE_GSERVICE_ALARM_TLS, SERVICE_TYPE_GSERVICE_PROF_TLS, SERVICE_TYPE_GSERVICE_TARIFF_TLS, SERVICE_TYPE_RRC2_REST_OVER_XMPP_TLS, SERVICE_TYPE_RRC2_REST_OVER_HTTP, SERVICE_TYPE_RRC2_REST_OVER_HTTPS, SERVICE_TYPE_RRC2_REST_AUTO, SERVICE_TYPE_I_COM_WIFI_REST_OVER_HTTPS, SERVICE_TYPE_I_COM_WIFI_AUTO, SERVICE_TYPE_RW_REST_OVER_XMPP, SERVICE_TYPE_RW_REST_OVER_XMPP_TLS, SERVICE_TYPE_RW_REST_OVER_HTTP, SERVICE_TYPE_RW_REST_OVER_HTTPS, SERVICE_TYPE_RW_REST_AUTO, SERVICE_TYPE_POINTT_HTTPS };
  /**
   * This runs after the constructors above, so whatever they wrote to swigNext is reset to 0 here.
   * Only the name-only constructor reads swigNext, and no constant above uses it.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
