package selector;

import android.view.View;

import com.bosch.de.tt.controls.selector.SelectorView;

/**
 * SelectorClickListener is a click listener for toggle button based selectors. It selects the
 * checked toggle and notifies the selector's listener.
 */
public final class SelectorClickListener implements View.OnClickListener {

	/**
	 * {@link SelectorView} to be handled by this listener.
	 */
	public final SelectorView selector;

	/**
	 * Sole constructor.
	 * @param selector {@link SelectorView} to be handled by the listener.
	 */
	public SelectorClickListener(SelectorView selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		//Updating the selected index with the one selected
		int index = selector.toggleGroup.getCheckedRadioButtonId();
		selector.setSelectedIndex(index);

		if (selector.selectionListener != null) {
			selector.selectionListener.onItemSelected(selector, index,
					this.selector.adapter.getModel(selector, index));
		}
	}
}
