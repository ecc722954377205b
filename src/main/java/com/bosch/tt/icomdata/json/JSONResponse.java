package com.bosch.tt.icomdata.json;

import com.bosch.tt.comprovider.retryer.HTTPException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * JSON parsing helper, holds code and response information along with the body of a gateway
 * response.
 */
@Deprecated
public class JSONResponse
{
    /**
     * Response Body.
     */
    public JsonObject body;

    /**
     * Response Code.
     */
    public String statusCode;

    /**
     * Response Text.
     */
    public String responseText;

    /**
     * Parses a gateway response.
     * 
     * @param data
     *            JSON text
     * @throws HTTPException
     *             if the response code is not 200.
     */
    public JSONResponse(final String data) throws HTTPException
    {
        // The first parse is attempted as-is; only a parse failure (JsonParseException) leads to a second
        // attempt.
        JsonObject response;
        try
        {
            // Parsing must give a JSON object: a valid array or primitive fails in getAsJsonObject
            // instead of reaching the retry below.
            response = JsonParser.parseString(data).getAsJsonObject();
        }
        catch (JsonParseException e)
        {
            // retry with the closing brace appended
            response = JsonParser.parseString(data + '}').getAsJsonObject();
        }
        // The "code" and "response" members are required; when either is missing, get returns null
        // and the call that follows throws rather than leaving a field null.
        statusCode = response.get(JSONConstants.JSON_CODE).getAsString();
        responseText = response.get(JSONConstants.JSON_RESPONSE).getAsString();

        // A body that is absent, JSON null, an array or a primitive leaves body null, so callers
        // of getBody must handle null even on success.
        final JsonElement elementBody = response.get(JSONConstants.JSON_BODY);
        if (elementBody instanceof JsonObject)
            this.body = (JsonObject)elementBody;
        else
            this.body = null;

        // The fields are filled before the check, but a non-200 code still ends construction with
        // an exception carrying that code, so no caller receives an object for a failed response;
        // "200" is compared as text, so a numeric 200 is only accepted if getAsString yields
        // exactly "200".
        if (!statusCode.equals(JSONConstants.JSON_VALUE_200))
            throw new HTTPException(statusCode);
    }

    /**
     * Response Body.
     * 
     * @return Body
     */
    public JsonObject getBody()
    {
        // This returns the live object, not a copy; changes made through it are seen by every
        // holder of this response.
        return this.body;
    }

    /**
     * Response Code.
     * 
     * @return Code
     */
    public String getCode()
    {
        return this.statusCode;
    }

    /**
     * Response Text.
     * 
     * @return Response text
     */
    public String getResponse()
    {
        return this.responseText;
    }
}
