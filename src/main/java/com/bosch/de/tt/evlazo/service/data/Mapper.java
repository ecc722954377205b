/*
 * Converts one entity of type U into a value of type T.
 */
package com.bosch.de.tt.evlazo.service.data;

public interface Mapper<T, U> {
    T fromTo(U entity);
}
