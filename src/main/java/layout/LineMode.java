/*
 * Enum with two constants, SINGLE_LINE and DOUBLE_LINE.
 */
package layout;

public enum LineMode {
    SINGLE_LINE,

    DOUBLE_LINE
}
