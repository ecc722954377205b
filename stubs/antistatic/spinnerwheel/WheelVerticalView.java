// Stand-in for the android-spinnerwheel library's vertical wheel view (not served by Maven
// Central): a plain view that keeps its item provider, the cyclic flag and the current item.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ui.base.ItemProvider;

/**
 * A plain View that draws nothing, unlike the library's wheel, which lays out, renders and scrolls
 * its adapter's items.
 */
public class WheelVerticalView extends View {

    private ItemProvider viewAdapter;
    private boolean cyclic;
    private int currentItem;

    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(ItemProvider adapter) {
        viewAdapter = adapter;
        invalidate();
    }

    public ItemProvider getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * Selects an item; outside the adapter's range it wraps when cyclic, else it is clamped.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.itemCount();
        if (count > 0) {
            index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        }
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
