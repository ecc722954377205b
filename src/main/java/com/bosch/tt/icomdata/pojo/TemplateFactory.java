package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.UnsupportedTemplateException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;


/**
 * A factory for creating Template objects.
 */
public class TemplateFactory {

    /**
     * Creates a new Template object.
     *
     * @param json    the JSON string representation of the template
     * @param subType the class the created template is cast to
     * @return the template object
     * @throws UnsupportedTemplateException, if the template type is not supported.
     */
    public static <T> T create(String json, Class<T> subType) throws UnsupportedTemplateException {

        // These lines read the "type" field before full mapping. An absent field or an unknown type
        // string gives a null type, which is reported as an UnsupportedTemplateException.
        JsonElement typeElement = JsonParser.parseString(json).getAsJsonObject().get("type");
        TemplateType type = (typeElement == null || typeElement.isJsonNull()) ? null : TemplateType.fromString(typeElement.getAsString());
        if (type == null) {
            throw new UnsupportedTemplateException(type);
        }

        // Each case maps the JSON to its concrete class and then casts it to subType. A subType
        // that does not match the concrete class throws ClassCastException, not
        // UnsupportedTemplateException.
        switch (type) {
            case STRING_VALUE:
                return subType.cast(new Gson().fromJson(json, StringValueTemplate.class));
            case REF_ENUM:
                return subType.cast(new Gson().fromJson(json, RefEnumTemplate.class));
            case FLOAT_VALUE:
                return subType.cast(new Gson().fromJson(json, FloatValueTemplate.class));
            case SWITCH_PROGRAM:
                return subType.cast(new Gson().fromJson(json, SwitchProgramTemplate.class));
            case Y_RECORDING:
                return subType.cast(new Gson().fromJson(json, RecordingTemplate.class));
            case ARRAY_DATA:
                return subType.cast(new Gson().fromJson(json, ArrayDataTemplate.class));
            case AP_LIST:
                return subType.cast(new Gson().fromJson(json, ApListTemplate.class));
            case AP_PROP:
                return subType.cast(new Gson().fromJson(json, ApPropTemplate.class));
            case ERROR_LIST:
                return subType.cast(new Gson().fromJson(json, NotificationsTemplate.class));
            case HC_MODE_LIST:
                return subType.cast(new Gson().fromJson(json, HCModeTemplate.class));
            case GROUP_VALUE:
                return subType.cast(new Gson().fromJson(json, GroupValueTemplate.class));
            case HISTORICAL_DATA:
                return subType.cast(new Gson().fromJson(json, HistoricalDataTemplate.class));
            case SYSTEM_INFO:
                return subType.cast(new Gson().fromJson(json, SystemInfoTemplate.class));

            // Only enum constants without a case above reach here. At present every constant has a
            // case.
            default:
                throw new UnsupportedTemplateException(type);
        }
    }
}
