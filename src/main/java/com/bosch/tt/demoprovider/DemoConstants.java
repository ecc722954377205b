/*
 * Field names and canned JSON strings for the demo provider. The error envelopes have the
 * response, body and code shape that JSONResponse parses. Their string body leaves it with no
 * body. Codes 400, 404 and 405 make it throw HTTPException, while 204 passes.
 */
package com.bosch.tt.demoprovider;

public class DemoConstants {

    public static final String DEMO_BODY = "body";
    public static final String DEMO_CODE = "code";
    public static final String DEMO_SWITCH_POINTS =  "switchPoints";
    public static final String DEMO_HTTP_STATUS_OK = "200";
    public static final String DEMO_CONNECTION_INFORMATION = "{ \"connectionType\":\"DEMO\", \"message\":\"Success\", \"result\":\"ok\" }";
    public static final String DEMO_BAD_REQUEST = "{\"response\":\"Bad Request\",\"body\":\"\",\"code\":\"400\"}";
    public static final String DEMO_NOT_FOUND = "{\"response\":\"Not Found\",\"body\":\"\",\"code\":\"404\"}";
    public static final String DEMO_NO_CONTENT = "{\"response\":\"No Content\",\"body\":\"\",\"code\":\"204\"}";
    public static final String DEMO_METHOD_NOT_ALLOWED = "{\"response\":\"Method Not Allowed\",\"body\":\"\",\"code\":\"405\"}";
    /**
     * These two differ only in the case of the result value. onConnectionChanged uses the second.
     */
    public static final String NOT_AVAILABLE_IN_DEMO_PROVIDER = "{\"message\": \"Not available in demo provider\", \"result\": \"error\"}";
    public static final String NOT_AVAILABLE_IN_DEMO_PROVIDER_2 = "{\"message\": \"Not available in demo provider\", \"result\": \"Error\"}";

}
