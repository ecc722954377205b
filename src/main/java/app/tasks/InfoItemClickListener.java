/*
 * Opens the info screen for a tapped list row. It finds the entry in the model's info list whose
 * item equals the adapter's item at the tapped position, stores that entry's screen type as the
 * controller's current screen and shows it.
 */
package app.tasks;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.evlazo.mvc.info.InfoController;
import com.bosch.de.tt.evlazo.mvc.info.InfoModel;
import com.bosch.de.tt.evlazo.mvc.info.InfoScreenItemType;
import com.bosch.de.tt.evlazo.util.listutil.ListItem;

import java.util.List;

public final class InfoItemClickListener implements AdapterView.OnItemClickListener {

    public final InfoController mController;

    public InfoItemClickListener(final InfoController c) {

        mController = c;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final List<InfoScreenItemType> infoScreens = ((InfoModel) mController.evlaZoModel).getInfoList();
        for (InfoScreenItemType infoScreenItemType : infoScreens) {
            if (infoScreenItemType.getItem().equals((ListItem) parent.getAdapter().getItem(position))) {
                mController.currentScreen = infoScreenItemType.getScreenType();
                // The first match wins. If nothing matches, currentScreen keeps its previous value
                // and that screen is shown again.
                break;
            }
        }
        mController.showScreen(mController.currentScreen);

    }
}
