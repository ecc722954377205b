/*
 * Immutable holder of an error text; toString prints it as ErrorResult{text}, and a null message
 * prints as null.
 */
package app.result;

/**
 * Error of an asynchronous request, carrying a message text.
 */
public class ErrorResult {

    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorResult{" + message + "}";
    }
}
