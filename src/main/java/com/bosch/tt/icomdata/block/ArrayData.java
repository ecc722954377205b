/*
 * Array block that holds a list of strings from an ArrayDataTemplate. Values are copied when read
 * and when written. The list can be serialised under a "values" key for sending.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;


import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import com.google.gson.Gson;
import org.json.JSONArray;
import org.json.JSONObject;

public class ArrayData extends ComplexBlock implements PutBlock {
    /**
     * Logger to log information.
     */
    public static final Logger logger = Logger.getLogger(ArrayData.class.getName());

    public ArrayDataTemplate arrayTemplate;

    public ArrayData(ArrayDataTemplate arrayTemplate) throws SemanticException {

        super(arrayTemplate);
        this.arrayTemplate = arrayTemplate;
    }

    /**
     * @return the values
     */
    public List<String> getValues() {

        List<String> list = new ArrayList<>();
        // Copying means a caller that edits the returned list does not change the template through
        // this list.
        list.addAll(this.arrayTemplate.getValues());
        return list;
    }

    /**
     * @param values the values to set
     */
    public void setValues(List<String> values) {

        // Copies into a new list, so later changes to the caller's list do not reach the template;
        // a null list throws NullPointerException.
        List<String> list = new ArrayList<>();
        for (String tmp : values) {
            list.add(tmp);
        }
        this.arrayTemplate.setValues(list);
    }

    @Override
    public String toJSON() {

        JSONObject json = new JSONObject();

        try {
            // The string list becomes a JSON array of strings, for example ["a","b"] gives
            // {"values":["a","b"]}.
            json.put(BlockConstants.JSON_VALUES , new JSONArray(new Gson()
                    .toJson(this.arrayTemplate.getValues())));
        }
        catch (Exception e) {
            // Errors are only logged, so the result is then "{}".
            logger.severe("Oops! " + e.getMessage() );
        }

        return json.toString();
    }

}
