/*
 * Orders TemperatureLevel objects alphabetically by name for sorting. Both arguments are cast, so
 * other types throw ClassCastException.
 */
package app.refresh;

import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;

import java.util.Comparator;

public final class TemperatureLevelNameComparator implements Comparator {
    // Equal names are reported as 1, never as 0.
    @Override
    public final int compare(Object left, Object right) {
        TemperatureLevel temperatureLevel = (TemperatureLevel) left;
        TemperatureLevel otherLevel = (TemperatureLevel) right;
        // A null name on the left throws NullPointerException. The comparison uses
        // String.compareTo, so it is case-sensitive.
        int compareTo = temperatureLevel.getName().compareTo(otherLevel.getName());
        return compareTo == 0 ? 1 : compareTo;
    }
}
