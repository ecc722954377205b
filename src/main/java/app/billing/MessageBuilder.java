/*
 * Static helpers that start a StringBuilder from a text and append any number of string parts to
 * it, returning the same builder for chaining.
 */
package app.billing;

/**
 * Small helper for building log messages and URLs.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder appendParts(StringBuilder builder, String... parts) {
        // Parts are appended in argument order, and a null part appends the text "null", as
        // StringBuilder does.
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
