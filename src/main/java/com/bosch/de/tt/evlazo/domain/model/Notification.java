package com.bosch.de.tt.evlazo.domain.model;

import android.content.res.Resources;

public interface Notification {
    /**
     * @return A String description of the notification in the language used by the application
     */
    String getDescription(Resources resources);

    /**
     * @return the name of the error
     */
    String getErrorName();

    /**
     * @return active status of the notification.
     */
    boolean isActive();
}
