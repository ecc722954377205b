package app.common;

public final class StatusCodes extends Constants {
	/**
	 * A status of 0 means success.
	 */
	public static final int SUCCESS = 0;
}
