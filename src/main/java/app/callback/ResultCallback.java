/*
 * Declares the single callback through which an asynchronous request reports either an error or
 * its result.
 */
package app.callback;

import app.result.ErrorResult;

/**
 * Receives the outcome of an asynchronous request: an error, or null and the result.
 *
 * @param <T> result type
 */
public interface ResultCallback<T> {

    void onResult(ErrorResult errorResult, T result);
}
