/*
 * Common fields by which providers list documents and match them by country.
 */
package com.bosch.tt.privacypolicy.core;

public interface Model {

    String getCountry();
    
    String getId();

    String getLanguage();

    String getUniqueId();
}
