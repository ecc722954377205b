/*
 * Type token that lets Gson deserialize JSON into a string-to-string map.
 */
package com.bosch.tt.demoprovider;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapToken extends TypeToken<Map<String, String>> {
}
