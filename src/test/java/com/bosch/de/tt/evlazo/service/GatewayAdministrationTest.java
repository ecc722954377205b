/*
 * Takes one gateway through the administration service's store: insert, read by id, a refused
 * second insert, a save that updates, and a delete. clearStore empties the store after each test,
 * so the fixed id cannot collide with a later test.
 */
package com.bosch.de.tt.evlazo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.exception.PersistenceException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings › Security, storage part: gateways are stored, read back, renamed and removed through the administration service (Realm). */
@RunWith(RobolectricTestRunner.class)
public class GatewayAdministrationTest {

    /**
     * Taken from the singleton when each test instance is built, so it uses whatever services the
     * factory holds at that moment.
     */
    private final AdministrationService admin = ServiceFactory.getInstance().getAdministrationService();

    @After
    public void clearStore() {
        admin.clearPersistenceStore();
    }

    @Test
    public void gatewayIsStoredReadRenamedAndRemoved() {
        // The gateway password goes in with dashes; the read-back below shows it stored with the
        // dashes removed.
        admin.insertGateway(new Gateway("101425638", null, "", null, "AbCd-EfGh-IjKl-MnOp", "Home", "heating2026", true, false));

        Gateway stored = admin.getGateway("101425638");
        assertEquals("Home", stored.getPersonalLoginName());
        assertEquals("AbCdEfGhIjKlMnOp", stored.getGatewayPassword());
        assertEquals("heating2026", stored.getPersonalPassword());
        assertTrue(stored.isRememberPassword());
        assertEquals(1, admin.getAllGateway().size());
        // the id is the key: a second insert is refused, a save updates the stored gateway
        assertThrows(PersistenceException.class, () -> admin.insertGateway(new Gateway(stored)));
        stored.setPersonalLoginName("Cottage");
        admin.saveGateway(stored);
        assertEquals(1, admin.getAllGateway().size());
        assertEquals("Cottage", admin.getGateway("101425638").getPersonalLoginName());

        // After the delete, getGateway returns null rather than throwing, and the list is empty.
        admin.deleteGateway(stored);
        assertNull(admin.getGateway("101425638"));
        assertEquals(0, admin.getAllGateway().size());
    }
}
