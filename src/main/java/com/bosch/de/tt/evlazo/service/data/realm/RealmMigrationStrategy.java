/*
 * Upgrades an older on-disk Realm schema to the current layout. Each version step adds circuit,
 * fuel cell offset and service message classes and the RealmGateway fields and links that point at
 * them. The steps form one chain inside migrate, where each block runs only when oldVersion
 * matches it and then bumps oldVersion for the next block. Realm calls migrate with the store's
 * current version when the configured schema version is higher.
 */
package com.bosch.de.tt.evlazo.service.data.realm;

import app.billing.PurchaseAckCallback;

import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm schema migration for the Evlazo store. Each step moves the stored schema up by one
 * version, and the steps run in order, so a store at version 0 goes through every step to reach
 * version 4.
 */
public class RealmMigrationStrategy implements RealmMigration {
    /**
     * Holds the application context, not the caller's context, so a long-lived strategy does not
     * keep an activity alive.
     */
    public Context appContext;

    public RealmMigrationStrategy(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Migrates the schema step by step from the old version.
     */
    @SuppressWarnings("checkstyle:VariableDeclarationUsageDistance")
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, final long newVersion) {
        // RealmGateway is looked up once and reused by every step; if that class is absent, every
        // gateway change is skipped while the other classes are still created.
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema realmGatewaySchema = schema.get("RealmGateway");

        // These are assigned only inside the steps that run, so a later step must fetch them again
        // rather than reuse them.
        RealmObjectSchema realmDHWCircuitSchema;
        RealmObjectSchema realmHeatingCircuitSchema;
        RealmObjectSchema realmSolarCircuitSchema;
        RealmObjectSchema realmFuelCellOffsetSchema;
        RealmObjectSchema realmServiceMessageSchema;

        // Migrate to version 1
        if (oldVersion == 0) {
            // The three circuit classes are created before the gateway list fields, because
            // addRealmListField needs their schemas.
            realmDHWCircuitSchema = schema.create("RealmDHWCircuit")
                    .addField("circuitID", String.class,
                            FieldAttribute.PRIMARY_KEY)
                    .addField("path", String.class);

            realmHeatingCircuitSchema = schema.create("RealmHeatingCircuit")
                    .addField("circuitID", String.class,
                            FieldAttribute.PRIMARY_KEY)
                    .addField("path", String.class);

            realmSolarCircuitSchema = schema.create("RealmSolarCircuit")
                    .addField("circuitID", String.class,
                            FieldAttribute.PRIMARY_KEY)
                    .addField("path", String.class);

            if (realmGatewaySchema != null) {
                realmGatewaySchema.addField("heatingCircuitsRequested",
                        boolean.class)
                        .addField("dhwCircuitsRequested",
                                boolean.class)
                        .addField("solarCircuitsRequested",
                                boolean.class)
                        .addRealmListField("dhwCircuits",
                                realmDHWCircuitSchema)
                        .addRealmListField("heatingCircuits",
                                realmHeatingCircuitSchema)
                        .addRealmListField("solarCircuits",
                                realmSolarCircuitSchema);
            }
            // Bumping the counter makes the next block's condition true, which is how a version 0
            // store falls through into the later steps.
            oldVersion++;
        }

        //Migrate to version 2
        if (oldVersion == 1) {
            // The circuit schemas are re-fetched because this step can start a migration on its
            // own, and then the variables from step one are unassigned. A missing class skips its
            // two new fields.
            realmDHWCircuitSchema = schema.get("RealmDHWCircuit");
            if (realmDHWCircuitSchema != null) {
                realmDHWCircuitSchema.addField("circuitName",
                        String.class)
                        .addField(
                                "circuitDescription",
                                String.class);
            }
            realmHeatingCircuitSchema = schema.get("RealmHeatingCircuit");
            if (realmHeatingCircuitSchema != null) {
                realmHeatingCircuitSchema
                        .addField("circuitName", String.class)
                        .addField("circuitDescription", String.class);
            }
            realmSolarCircuitSchema = schema.get("RealmSolarCircuit");
            if (realmSolarCircuitSchema != null) {
                realmSolarCircuitSchema.addField("circuitName", String.class)
                        .addField("circuitDescription", String.class);
            }

            // The offset and message classes are created before the gateway is changed, since the
            // object link and list link below need their schemas.
            realmFuelCellOffsetSchema =
                    schema.create("RealmFuelCellOffset").addField("identifier",
                            String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("generatedPower", float.class)
                            .addField("cumulatedPower", float.class)
                            .addField("co2Savings", float.class)
                            .addField("cumulatedFuelConsumption",
                                    float.class)
                            .addField("cumulatedThermalEnergy", float.class)
                            .addField("energyFromGrid", float.class)
                            .addField("energyToGrid", float.class)
                                    .addField("currentDate", long.class);

            realmServiceMessageSchema =
                    schema.create("RealmServiceMessage").addField("identifier",
                            String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("code", String.class)
                            .addField("text", String.class)
                            .addField("textResource", int.class)
                            .addField("read", boolean.class);

            // The gateway gains one RealmFuelCellOffset object link and a list of
            // RealmServiceMessage, on top of the rememberPassword flag.
            if (realmGatewaySchema != null) {
                realmGatewaySchema.addField("rememberPassword", boolean.class)
                        .addRealmObjectField("fuelCellOffset",
                                realmFuelCellOffsetSchema)
                        .addRealmListField("serviceMessages",
                                realmServiceMessageSchema);
            }
            oldVersion++;
        }

        //Migrate to version 3
        if (oldVersion == 2) {
            if (realmGatewaySchema != null) {
                // transform applies the callback to each stored RealmGateway object. The callback
                // is given this strategy, and with it the public appContext field.
                realmGatewaySchema.transform(new PurchaseAckCallback(this));
            }
            oldVersion++;
        }

        //Migrate to version 4
        if (oldVersion == 3) {
            // This last step does not bump oldVersion because no later block reads it.
            if (realmGatewaySchema != null) {
                realmGatewaySchema.addField("pushNotificationPopupDisplayed",
                        boolean.class);
            }
        }

    }
}
