/*
 * Empty marker type extended by four of the repository interfaces.
 */
package com.bosch.de.tt.evlazo.service.data;

public interface Repository {
}
