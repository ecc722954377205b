package com.bosch.de.tt.evlazo.mvc.info;

/**
 * The different screens of the info menu. Each value represents an info menu screen.
 */
public enum InfoScreenType {
   /**
    * Only ROOT is handled without a fragment. HEADER and SEPARATOR mark list rows, not navigable
    * screens.
    */
   ROOT,
   APPLIANCE_INFO,
   SYSTEM_INFO,
   SERVICE_MESSAGES,
   IMPRINT,
   LEGAL_INFO,
   GENERAL_TERMS_CONDITIONS,
   INFO_PRIVACY_POLICY,
   /**
    * Screen is a Header.
    */
   HEADER,
   /**
    * Shows a separator.
    */
   SEPARATOR,
   INFO_COUNTRY;

}
