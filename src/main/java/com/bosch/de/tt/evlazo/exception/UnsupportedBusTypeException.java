package com.bosch.de.tt.evlazo.exception;

/**
 * Indicates that the gateway has an unknown bus type.
 * */
public class UnsupportedBusTypeException extends Exception {
	/**
	 * No message is set; callers tell it apart by type.
	 */
	public UnsupportedBusTypeException() {
		super();
	}
}
