package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SystemInfoItemTemplate;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import j6.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import t7.j_2;
import t7.r_2;

/** Block holding system info items. **/
public class SystemInfo extends AdvancedBlock implements PutBlock {

    public static final Logger LOGGER = Logger.getLogger(SystemInfo.class
            .getName());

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
        template11.setValues(systemTemplates);
    }

    /**
     * Any failure while building the JSON is logged, and the object built up to that point is
     * returned.
     */
    @Override
    public String toJSON() {
        r_2 jsonObject = new r_2();
        try {
            jsonObject.n("type", template11.getType());
            jsonObject.m("values",
                    a_2.P(new j_2().h(template11.getValues())));
        } catch (Exception e) {
            LOGGER.severe("Oops! "+e.getMessage());
        }
        return jsonObject.toString();
    }

    public SystemInfoTemplate getTemplate() {
        return template11;
    }
}
