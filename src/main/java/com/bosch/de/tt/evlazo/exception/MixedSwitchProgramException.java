/*
 * Checked, message-less exception; EvlaZoController only logs it when a model reports it.
 */
package com.bosch.de.tt.evlazo.exception;

public class MixedSwitchProgramException extends Exception {
	public MixedSwitchProgramException() {
		super();
	}
}
