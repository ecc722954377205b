/*
 * A Model that also carries its body text, as returned by getDocument.
 */
package com.bosch.tt.privacypolicy.core;

public interface TextModel extends Model {

    String getText();
}
