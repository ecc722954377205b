/*
 * Holds access-point credentials as ssid and passphrase pairs and can serialise them as JSON for
 * sending. Items wrap the stored templates. setValue replaces them with new templates. toJSON
 * serialises the templates as stored.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApPropItemTemplate;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;


import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import com.google.gson.Gson;
import org.json.JSONArray;
import org.json.JSONObject;

public class ApProp extends AdvancedBlock implements PutBlock {

    /**
     * Shared by all instances, and used only to report serialisation failures.
     */
    public static final Logger logger = Logger.getLogger(ApProp.class.getName());

    public ApPropTemplate propTemplate;

    public ApProp(ApPropTemplate propTemplate) throws SemanticException {

        super(propTemplate);
        this.propTemplate = propTemplate;
    }

    /**
     * @return the values
     */
    public List<ApPropItem> getValues() {

        List<ApPropItem> items = new LinkedList<>();
        for (ApPropItemTemplate itemTmp : this.propTemplate.getValues()) {
            items.add(new ApPropItem(itemTmp));
        }
        return items;
    }

    /**
     * @param values the values to set
     */
    public void setValue(List<ApPropItem> values) {

        List<ApPropItemTemplate> items = new LinkedList<>();
        for (ApPropItem item : values) {
            // Only the SSID is Base64-encoded; the passphrase is stored as given.
            items.add(new ApPropItemTemplate(Base64Utils.encode(item.getSsid()), item.getPassphrase()));
        }
        this.propTemplate.setValues(items);
    }

    @Override
    public String toJSON() {

        JSONObject json = new JSONObject();

        try {
            // Gson writes the template list as JSON text, which is re-parsed into a JSONArray
            // under the "values" key, so field names follow the template's fields.
            json.put(BlockConstants.JSON_VALUES , new JSONArray(new Gson()
                    .toJson(propTemplate.getValues())));
        }
        catch (Exception e) {
            // On any failure the object stays empty and the method returns "{}" rather than
            // throwing.
            logger.severe("Oops! " + e.getMessage() );
        }

        return json.toString();
    }
}
