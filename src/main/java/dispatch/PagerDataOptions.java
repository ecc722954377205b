/*
 * Title maker for the thermometer view pager, giving one label per ThermometerModel.
 */
package dispatch;

import com.bosch.de.tt.evlazo.mvc.fragment.ViewPagerAdapter;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.ThermometerModel;

/**
 * Names each thermometer page after its model's title.
 */
public final class PagerDataOptions implements ViewPagerAdapter.DisplayNameMakerForItem<ThermometerModel> {
    @Override
    public String getDisplayNameFor(ThermometerModel item) {
        // A null title passes through unchanged.
        return item.title;
    }
}
