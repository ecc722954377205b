// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase:firebase-crashlytics,
// not served here). No reports are sent; it only keeps the collection switch, which
// isCrashlyticsCollectionEnabled() reads back.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept only in memory, unlike Crashlytics, which keeps this setting across app restarts.
        collectionEnabled = enabled;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
