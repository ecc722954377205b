package selector;

/**
 * <code>SelectorModel</code> defines the model for items present in a Selector.<br>
 * It contains a label and value pair
 *
 */
public final class SelectorModel {

	/** Label to be displayed in the selector against this item */
	public String label;
	/** Value to be returned when this item is selected */
	public int value;

	/**
	 * Constructor that accepts the label to be shown and the value
	 * that will be passed when this item is selected in the selector.
	 *
	 * @param label label for this selector item
	 * @param value value of the selector item
	 */
	public SelectorModel(String label, int value) {
		this.label = label;
		this.value = value;
	}

	/**
	 * Constructor that accepts the label to be shown and
	 * sets 0 as the value.
	 *
	 * @param label label for this selector item
	 */
	public SelectorModel(String label) {
		this.label = label;
		this.value = 0;
	}
}
