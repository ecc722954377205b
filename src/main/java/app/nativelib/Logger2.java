/*
 * Single-method logging callback that takes a format pattern and its arguments.
 */
package app.nativelib;

/**
 * Receives debug messages while native libraries are looked up; the message is a
 * {@link String#format} pattern with its arguments.
 */
public interface Logger2 {

    void d(String format, Object... args);
}
