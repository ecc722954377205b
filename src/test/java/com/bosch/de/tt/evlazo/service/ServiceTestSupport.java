/*
 * Shared plumbing for the service tests. waitFor is a polling loop that both sleeps, giving
 * background threads real time, and drains Robolectric's main looper. Result and ModelOutcome keep
 * what callbacks deliver, in volatile fields that the polling thread reads. storeGateway,
 * connectStoredGateway and initialiseSystem chain storing a gateway, logging in to it and running
 * the system setup.
 */
package com.bosch.de.tt.evlazo.service;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModelListener;
import com.bosch.de.tt.evlazo.mvc.system.SystemModel;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Shared waits and result holders of the service-layer tests (answers arrive on other threads). */
public final class ServiceTestSupport {

    /**
     * Private constructor: the class holds only static members and nested types.
     */
    private ServiceTestSupport() {
    }

    /** Gives background threads real time and lets the main looper run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 s of wall time; with a 50 ms sleep per round that allows at most
        // about 300 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before any sleep, so a condition that already holds returns
            // at once; the assertion message names what was awaited.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
            // Idling lets the main looper run what was posted to it; without this, answers posted
            // to the main thread would never be delivered while the test thread waits.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Keeps the answer a callback gets. */
    public static final class Result<T> implements Callback<T> {
        /**
         * volatile because the callback may run on another thread than the one polling done.
         */
        public volatile boolean done;
        public volatile Error error;
        public volatile T value;

        @Override
        public void onResult(Error error, T value) {
            this.error = error;
            this.value = value;
            // done is written last, so once await sees it true, error and value are already
            // visible to the waiting thread.
            done = true;
        }

        /** Waits for the answer and returns it. */
        public Result<T> await() throws InterruptedException {
            // Returns this so callers can chain .error or .value.
            waitFor("callback", () -> done);
            return this;
        }
    }

    /** Keeps the outcome of a model's work. */
    public static final class ModelOutcome implements EvlaZoModelListener {
        /**
         * initialiseSystem waits until either of these fields is set.
         */
        public volatile boolean success;
        public volatile Exception failure;

        @Override
        public void onErrorNotification(Exception exception) {
            failure = exception;
        }

        @Override
        public void onSuccessNotification(boolean refresh) {
            success = true;
        }
    }

    /** Stores the gateway stand-in's gateway (stubs/gateway/*.json credentials) with the given user password. */
    public static Gateway storeGateway(String userPassword) {
        AdministrationService admin = ServiceFactory.getInstance().getAdministrationService();
        // The fixed id collides if the gateway is already stored, so callers must clear the store
        // between uses, as OperationModeWriteTest's restore does.
        admin.insertGateway(new Gateway("101425638", null, "", null, "AbCd-EfGh-IjKl-MnOp", "Home", userPassword, true, false));
        return admin.getGateway("101425638");
    }

    /** Logs in to the stored stand-in gateway as the login screen does after validation, and runs the system setup. */
    public static ModelOutcome connectStoredGateway(Context context) throws InterruptedException {
        // The library is initialised before the message repository is set up for the stored
        // gateway.
        LoginUtils.initializeComlib(context);
        LoginUtils.initializeMessageRepository(context, storeGateway("heating2026"), true);
        return initialiseSystem();
    }

    /** Runs the system initialisation the SystemController starts after a connect, until it ends. */
    public static ModelOutcome initialiseSystem() throws InterruptedException {
        SystemModel model = new SystemModel();
        ModelOutcome outcome = new ModelOutcome();
        // The listener is set before initializeSystemProperties, so no notification can arrive
        // unobserved.
        model.setEvlaZoModelListener(outcome);
        model.initializeSystemProperties();
        // Ends on either outcome; the caller checks failure.
        waitFor("system initialisation", () -> outcome.success || outcome.failure != null);
        return outcome;
    }
}
