/*
 * Turns an ApListTemplate's list of item templates into ApListItem wrappers and back. Reading
 * wraps each stored template. Writing builds fresh templates from the items and replaces the whole
 * stored list.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApListItemTemplate;
import com.bosch.tt.icomdata.pojo.ApListTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.LinkedList;
import java.util.List;

public class ApList extends AdvancedBlock {

    public ApListTemplate listTemplate;

    public ApList(ApListTemplate listTemplate) throws SemanticException {

        super(listTemplate);
        this.listTemplate = listTemplate;
    }

    /**
     * @return the values
     */
    public List<ApListItem> getValues() {

        List<ApListItem> items = new LinkedList<>();
        // Each wrapper refers to the template object it was given, so its setters change that
        // template.
        for (ApListItemTemplate itemTmp : this.listTemplate.getValues()) {
            items.add(new ApListItem(itemTmp));
        }
        return items;
    }

    /**
     * @param values the values to set
     */
    public void setValue(List<ApListItem> values) {

        // Builds new templates instead of reusing the items' own, so the stored list gets entries
        // with the SSID re-encoded and the strength turned into text.
        List<ApListItemTemplate> items = new LinkedList<>();
        for (ApListItem item : values) {
            // getSsid decodes, so encoding here stores the same Base64 form the item's template
            // held.
            items.add(new ApListItemTemplate(Base64Utils.encode(item.getSsid()), item.getSecType().getDescription(),
                item.getStrengthInDecibel().toString()));
        }
        this.listTemplate.setValues(items);
    }

}
