/*
 * Equality test for two lists of Circuit objects, shaped as a Comparator whose results mean only
 * same (0) or different (non-zero). Nulls and sizes are checked first. Only then are both lists
 * sorted by id with CircuitIdComparator and compared position by position.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.service.refresher.ComProviderRefresherService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class RefreshCallback implements Comparator {
    public final ComProviderRefresherService refresherService;

    public RefreshCallback(ComProviderRefresherService service) {
        refresherService = service;
    }

    // Returns 0 only when both lists hold the same circuit ids; sorts both lists in place.
    @Override
    public final int compare(Object left, Object right) {
        List leftList = (List) left;
        List rightList = (List) right;
        if (leftList == null && rightList == null) {
            return 0;
        }
        // A list against null gives -1, null against a list gives 1, and every later mismatch
        // gives 1.
        if (leftList != null && rightList == null) {
            return -1;
        }
        if (leftList == null) {
            return 1;
        }
        if (leftList.size() != rightList.size()) {
            return 1;
        }
        // Throws NullPointerException when the service is null, before either list is sorted.
        refresherService.getClass();
        Collections.sort(leftList, new CircuitIdComparator());
        refresherService.getClass();
        Collections.sort(rightList, new CircuitIdComparator());
        int size = leftList.size();
        // Example: ids [3, 1] and [1, 3] both sort to [1, 3], so no position differs and 0 is
        // returned.
        for (int i = 0; i < size; i++) {
            if (!((Circuit) leftList.get(i)).getCircuitID().equals(((Circuit) rightList.get(i)).getCircuitID())) {
                return 1;
            }
        }
        return 0;
    }
}
