/*
 * Exposes a success value of 0 next to the inherited common status codes.
 */
package app.common;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class StatusCodes extends CommonStatusCodes {
	public static final int SUCCESS = 0;
}
