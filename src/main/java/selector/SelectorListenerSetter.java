package selector;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.controls.selector.SelectorView;

/**
 * SelectorListenerSetter is a simple {@link Runnable} which attaches an item selected listener
 * to the parent selector's spinner.
 */
public final class SelectorListenerSetter implements Runnable {

	/**
	 * {@link SelectorView} to be handled by this listener setter.
	 */
	public final SelectorView selector;

	/**
	 * Sole constructor.
	 * @param selector {@link SelectorView} to be handled by the listener.
	 */
	public SelectorListenerSetter(SelectorView selector) {
		this.selector = selector;
	}

	@Override
	public void run() {
		selector.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selector.setSelectedIndex((int)id);
				if (selector.selectionListener != null) {
					selector.selectionListener.onItemSelected(selector, position,
							selector.adapter.getModel(selector, position));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				//Just a dummy callback
			}
		});
	}
}
