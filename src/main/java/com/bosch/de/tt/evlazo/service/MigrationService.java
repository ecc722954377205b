/*
 * Contract with a single call that starts migrating locally stored data.
 */
package com.bosch.de.tt.evlazo.service;

public interface MigrationService {
    void startMigration();
}
