package selector;

/**
 * <code>SelectorModel</code> defines the model for items present in a Selector.<br>
 * It contains a text and an icon resource (0 for none)
 *
 */
public final class SelectorModel {

	/** Text to be displayed in the selector against this item (null for none) */
	public String text;
	/** Drawable resource of the item's icon, 0 for none */
	public int imageRes;

	/**
	 * Constructor that accepts the text and the icon to be shown.
	 *
	 * @param text text for this selector item
	 * @param imageRes icon resource of the selector item
	 */
	public SelectorModel(String text, int imageRes) {
		this.text = text;
		this.imageRes = imageRes;
	}

	/**
	 * Constructor that accepts the text to be shown, without an icon.
	 *
	 * @param text text for this selector item
	 */
	public SelectorModel(String text) {
		this.text = text;
		this.imageRes = 0;
	}
}
