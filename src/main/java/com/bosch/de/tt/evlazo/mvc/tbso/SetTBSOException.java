/*
 * Checked exception with no fields, constructors or message of its own, so any method throwing it
 * must declare or catch it.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

public class SetTBSOException extends Exception {

}
