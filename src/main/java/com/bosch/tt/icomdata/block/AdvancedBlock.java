/*
 * Wraps an AdvancedTemplate and turns its numeric recordable and writeable flags into booleans,
 * while passing the same template up to SimpleBlock.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.AdvancedTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

public abstract class AdvancedBlock extends SimpleBlock {

    /**
     * Holds the same object given to the superclass constructor, kept here with its
     * AdvancedTemplate type.
     */
    public AdvancedTemplate advancedTemplate;

    public AdvancedBlock(AdvancedTemplate advancedTemplate) throws SemanticException {

        super(advancedTemplate);
        this.advancedTemplate = advancedTemplate;
    }

    /**
     * @return the recordable
     */
    public boolean isRecordable() {

        // Any nonzero value counts as true, so 1 and -1 both give true and only 0 gives false.
        return this.advancedTemplate.getRecordable() != 0;
    }

    /**
     * @return the writeable
     */
    public boolean isWriteable() {

        return this.advancedTemplate.getWriteable() != 0;
    }

}
