/*
 * Equality test for two lists of TemperatureLevel objects, shaped as a Comparator that returns 0
 * for same and 1 for different. Sizes are compared first. Both lists are then sorted with
 * TemperatureLevelNameComparator and their names matched index by index.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.refresher.ComProviderRefresherService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class TemperatureLevelCallback implements Comparator {
    public final ComProviderRefresherService refresherService;

    public TemperatureLevelCallback(ComProviderRefresherService service) {
        refresherService = service;
    }

    // Returns 0 only when both lists hold the same level names; sorts both lists in place.
    @Override
    public final int compare(Object left, Object right) {
        List leftList = (List) left;
        List rightList = (List) right;
        // No null branch here, so a null left list throws NullPointerException at size().
        int size = leftList.size();
        if (size != rightList.size()) {
            return 1;
        }
        // Throws NullPointerException when the service is null, before either list is sorted.
        refresherService.getClass();
        Collections.sort(leftList, new TemperatureLevelNameComparator());
        refresherService.getClass();
        Collections.sort(rightList, new TemperatureLevelNameComparator());
        // Example: names [Eco, Comfort] and [Comfort, Eco] both sort to [Comfort, Eco], so the
        // loop finds no difference and returns 0.
        for (int i = 0; i < size; i++) {
            if (!((TemperatureLevel) leftList.get(i)).getName().equals(((TemperatureLevel) rightList.get(i)).getName())) {
                return 1;
            }
        }
        return 0;
    }
}
