package measurement;

/**
 * Provides a boolean flag value.
 */
public interface FlagCheck {
	/**
	 * @return the flag value.
	 */
	boolean isEnabled();
}
