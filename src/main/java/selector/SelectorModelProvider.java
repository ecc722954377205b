package selector;

import com.bosch.de.tt.controls.selector.SelectorView;

/**
 * <code>SelectorModelProvider</code> defines model provider for {@link SelectorView}.
 *
 */
public interface SelectorModelProvider {
	/**
	 * This method is used by the {@link SelectorView} for retrieving the items at
	 * specific index.
	 * @param parent {@link SelectorView} for which the items are being managed
	 * @param index index of the item managed by this model provider
	 * @return item available at the specified index
	 */
	SelectorModel getModel(SelectorView parent, int index);

	/**
	 * Returns the number of items managed by this model provider.
	 * @param parent {@link SelectorView} via which the items managed by this model provider
	 *               can be retrieved.
	 * @return number of items managed by this model provider.
	 */
	int getCount(SelectorView parent);
}
