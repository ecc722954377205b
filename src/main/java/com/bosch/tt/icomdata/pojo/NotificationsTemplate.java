/*
 * An AdvancedTemplate that holds a list of NotificationTemplate entries under JSON key values.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationsTemplate extends AdvancedTemplate {

    @SerializedName("values")
    private List<NotificationTemplate> values;

    @Override
    public void semanticCheck() throws SemanticException {
        // Parent checks come first. Then a null list fails, and each notification must have an
        // action and a cause code, checked in list order.
        super.semanticCheck();
        if (values == null) {
            throw new SemanticException();
        }
        for (final NotificationTemplate value : values) {
            value.semanticCheck();
        }
    }

    public List<NotificationTemplate> getValues() {
        return values;
    }

    public void setValues(final List<NotificationTemplate> values) {
        this.values = values;
    }
}
