package com.bosch.tt.demoprovider;

import java.util.Map;

import z7.a_2;

/**
 * Type token giving the runtime type of a string-to-string map for deserialization.
 */
public final class StringMapToken extends a_2<Map<String, String>> {
}
