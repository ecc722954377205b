package selector;

import com.bosch.de.tt.controls.selector.SelectorView;

/**
 * <code>SelectorItemListener</code> notifies when an item in the {@link SelectorView} is selected.
 *
 */
public interface SelectorItemListener {
	/**
	 * Called when an item in the selector at the specified position is selected
	 * @param selectorview {@link SelectorView} for which this callback is being issued
	 * @param position index for which the selection was triggered
	 * @param selectedItem item being selected in the {@link SelectorView} at the specified index
	 */
	void onItemSelected(SelectorView selectorview, int position, SelectorModel selectedItem);
}
