/*
 * Contract that delivers a Criteria through a Callback instead of returning it.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.criteria;

import com.bosch.de.tt.evlazo.callback.Callback;

public interface CriteriaBuilder {

    public void getCriteria(Callback<Criteria> criteria);
}
