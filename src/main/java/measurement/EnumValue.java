package measurement;

/**
 * Comparable value described by a number, a type and a flag.
 */
public interface EnumValue<T extends EnumValue<T>> extends Comparable<T> {

	boolean isRepeated();

	int getNumber();

	WireType getType();
}
