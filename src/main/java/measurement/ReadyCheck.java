package measurement;

/**
 * Provides a boolean flag value.
 */
public interface ReadyCheck {
	/**
	 * @return the flag value.
	 */
	boolean isEnabled();
}
