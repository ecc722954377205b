/*
 * Exposes the system info items of a SystemInfoTemplate and writes them back. getValues wraps each
 * item template in a SystemInfoItem, and setValues rebuilds the template's list from each item's
 * tok, id, ver and no. toJSON puts the template's type and its values into one JSON object.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SystemInfoItemTemplate;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/** Block holding system info items. **/
public class SystemInfo extends AdvancedBlock implements PutBlock {

    /**
     * Used only by toJSON, to log a failure while building the JSON.
     */
    public static final Logger LOGGER = Logger.getLogger(SystemInfo.class
            .getName());

    /**
     * The template that getValues reads, setValues replaces and toJSON serialises.
     */
    public SystemInfoTemplate template11;

    public SystemInfo(SystemInfoTemplate template11)
            throws SemanticException {
        super(template11);
        this.template11 = template11;
    }

    /**
     * Get values
     *
     * @return values
     */
    public List<SystemInfoItem> getValues() {
        // Builds new wrappers on each call.
        ArrayList<SystemInfoItem> values = new ArrayList<SystemInfoItem>();
        for (SystemInfoItemTemplate system : template11.getValues()) {
            values.add(new SystemInfoItem(system));
        }
        return values;
    }

    /**
     * Set values
     *
     * @param values new values
     */
    public void setValues(List<SystemInfoItem> values) {
        ArrayList<SystemInfoItemTemplate> systemTemplates = new ArrayList<SystemInfoItemTemplate>();
        for (SystemInfoItem system : values) {
            systemTemplates.add(new SystemInfoItemTemplate(system.getTok(), system.getId(),
                    system.getVer(), system.getNo()));
        }
        // Replaces the whole list, so items missing from values are dropped.
        template11.setValues(systemTemplates);
    }

    @Override
    public String toJSON() {
        JsonObject jsonObject = new JsonObject();
        // On any exception the error is logged and the object is returned with whatever properties
        // were added before the failure, possibly none.
        try {
            jsonObject.addProperty("type", template11.getType());
            jsonObject.add("values",
                    JsonParser.parseString(new Gson().toJson(template11.getValues())));
        } catch (Exception e) {
            LOGGER.severe("Oops! "+e.getMessage());
        }
        return jsonObject.toString();
    }

    public SystemInfoTemplate getTemplate() {
        return template11;
    }
}
