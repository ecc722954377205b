/*
 * Checked exception that carries the template type that could not be mapped; getMessage joins a
 * fixed prefix with that type's description.
 */
package com.bosch.tt.icomdata.pojo.exception;

import app.billing.MessageBuilder;

import com.bosch.tt.icomdata.pojo.TemplateType;

public class UnsupportedTemplateException extends Exception {

    public final TemplateType type;

    public UnsupportedTemplateException(TemplateType type) {
        this.type = type;
    }

    @Override
    public String getMessage() {
        return MessageBuilder.start("Oops! Unknown template type: ").append(type.getDescription()).toString();
    }
}
