/*
 * Six encodings; ordinal order runs from VARINT (0) to FIXED32 (5).
 */
package measurement;

/**
 * How a field's value is encoded on the wire.
 */
public enum WireType {
    VARINT,
    FIXED64,
    LENGTH_DELIMITED,
    START_GROUP,
    END_GROUP,
    FIXED32
}
