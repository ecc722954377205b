/*
 * Replaces a circuit's temperature levels with new levels built from the paths a request returned,
 * saves them for that circuit and hands the new list to the caller. Each level gets only a name
 * taken from its path, and no earlier level object is reused. An error or a null set leaves the
 * circuit and the repository untouched.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;
import com.bosch.tt.comprovider.path.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Turns the received temperature level paths into levels named by their last path component,
 * keeps them on the circuit, stores them and passes them on.
 */
public final class TemperatureLevelsCallback implements Callback<Set<Path>> {

    public final Callback<List<TemperatureLevel>> callback;
    public final Circuit circuit;
    public final CoreResourceManagerService service;

    public TemperatureLevelsCallback(Callback<List<TemperatureLevel>> callback, Circuit circuit,
                                     CoreResourceManagerService service) {
        this.callback = callback;
        this.circuit = circuit;
        this.service = service;
    }

    @Override
    public void onResult(Error error, Set<Path> paths) {
        if (error != null || paths == null) {
            // The levels known so far stay on the circuit.
            callback.onResult(error, circuit.getTemperatureLevels());
            return;
        }
        List<TemperatureLevel> levels = new ArrayList<>(paths.size());
        // The list follows the iteration order of the set the caller supplies.
        for (Path path : paths) {
            TemperatureLevel level = new TemperatureLevel();
            level.setName(path.getLastComponent());
            levels.add(level);
        }
        // An empty set still replaces the circuit's levels with an empty list and persists it, so
        // all earlier levels are dropped.
        circuit.setTemperatureLevels(levels);
        service.persistenceStoreService.getTemperatureLevelRepository().addTemperatureLevels(levels, circuit);
        callback.onResult(null, levels);
    }
}
