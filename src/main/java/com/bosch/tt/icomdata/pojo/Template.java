package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * The Interface Template.
 */
public interface Template {

    /**
     * Semantic check. Verify that the template has correct data.
     *
     * @throws SemanticException the semantic exception, thrown if semantic is broken.
     */
    void semanticCheck() throws SemanticException;
}
