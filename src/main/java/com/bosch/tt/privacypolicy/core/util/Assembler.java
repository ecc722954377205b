/*
 * Contract for turning JSON text into a list of models, a single model, or a single model with
 * text, implemented once per document type.
 */
package com.bosch.tt.privacypolicy.core.util;

import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TextModel;

import java.util.List;

public interface Assembler {

    public List<? extends Model> modelsFromJSON(String jsonString);

    public Model modelFromJSON(String jsonString);

    public TextModel textModelFromJSON(String jsonString);
}
