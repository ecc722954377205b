/*
 * Adds access to the allowed values of a ComplexTemplate on top of the recordable and writeable
 * flags.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ComplexTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

public abstract class ComplexBlock extends AdvancedBlock {

    public ComplexTemplate complexTemplate;

    public ComplexBlock(final ComplexTemplate complexTemplate) throws SemanticException {

        super(complexTemplate);
        this.complexTemplate = complexTemplate;
    }

    /**
     * @return complex block allowed values
     */
    public List<String> getAllowedValues() {

        // Returns the template's own result with no copy made here, so it may be null if the
        // template has none.
        return this.complexTemplate.getAllowedValues();
    }

}
