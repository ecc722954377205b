package com.bosch.de.tt.evlazo.util;

import android.util.Log;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.Reference;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

public class RefEnumUtils {

    private static final String TAG = "RefEnumUtils";

    /**
     * Creates a new instance of {@link RefEnum} that represents the given list of temperature levels.
     *
     * @param temperatureLevels the temperature levels to represent
     * @return the {@link RefEnum} of the given levels
     */
    public static RefEnum refEnumForTemperatureLevels(List<TemperatureLevel> temperatureLevels, Circuit circuit) {
        String enumPath = ServiceFactory.getInstance().getResourceManagerService().temperatureLevelPathForCircuit(circuit);

        // Build the references
        List<Reference> references = new ArrayList<>();
        for (TemperatureLevel temp : temperatureLevels) {
            String ref = enumPath.concat("/").concat(String.valueOf(temp.getName()));
            Reference reference = new Reference(new ReferenceTemplate(ref, ref));

            references.add(reference);
        }

        // Build the ref enum template
        RefEnumTemplate template = new RefEnumTemplate();
        template.setId(enumPath);

        // Build the ref enum
        RefEnum refEnum = null;
        // Returns null if the RefEnum cannot be built, so callers must handle null.
        try {
            refEnum = new RefEnum(template);
            refEnum.setReferences(references);
        } catch (SemanticException e) {
            Log.e(TAG, "Semantic exception while creating the RefEnum object");
        }

        return refEnum;
    }

}
