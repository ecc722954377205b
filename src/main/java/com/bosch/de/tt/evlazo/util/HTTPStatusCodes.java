/*
 * Named int constants for five standard HTTP status codes: 400, 403, 404, 500 and 504.
 */
package com.bosch.de.tt.evlazo.util;

public class HTTPStatusCodes {

  public static final int HTTP_FORBIDDEN = 403;

  public static final int HTTP_BAD_REQUEST = 400;

  public static final int HTTP_GATEWAY_TIMEOUT = 504;

  public static final int HTTP_INTERNAL_ERROR = 500;

  public static final int HTTP_NOT_FOUND = 404;
}
