/*
 * Looks up a string resource by id for a country, with an overload that also takes a value.
 */
package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.domain.model.Country;

public interface LocalizationService {
    String getString(int resourceId, Country country);
    String getString(int resourceId, String value, Country country);
}
