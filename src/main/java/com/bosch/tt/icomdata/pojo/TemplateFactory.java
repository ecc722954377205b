package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.UnsupportedTemplateException;

import parsing.AngleUtils;

import mapping.JsonMapper;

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

        // This line reads the "type" field before full mapping. If that field is absent, get
        // returns null and the call throws a NullPointerException. An unknown type string gives a
        // null type, and switching on a null enum also throws a NullPointerException, so the
        // default branch is not reached for it.
        TemplateType type = TemplateType.fromString(AngleUtils.parse(json).getAsJsonObject().get("type").getAsString());

        // Each case maps the JSON to its concrete class and then casts it to subType. A subType
        // that does not match the concrete class throws ClassCastException, not
        // UnsupportedTemplateException.
        switch (type) {
            case STRING_VALUE:
                return subType.cast(new JsonMapper().map(StringValueTemplate.class, json));
            case REF_ENUM:
                return subType.cast(new JsonMapper().map(RefEnumTemplate.class, json));
            case FLOAT_VALUE:
                return subType.cast(new JsonMapper().map(FloatValueTemplate.class, json));
            case SWITCH_PROGRAM:
                return subType.cast(new JsonMapper().map(SwitchProgramTemplate.class, json));
            case Y_RECORDING:
                return subType.cast(new JsonMapper().map(RecordingTemplate.class, json));
            case ARRAY_DATA:
                return subType.cast(new JsonMapper().map(ArrayDataTemplate.class, json));
            case AP_LIST:
                return subType.cast(new JsonMapper().map(ApListTemplate.class, json));
            case AP_PROP:
                return subType.cast(new JsonMapper().map(ApPropTemplate.class, json));
            case ERROR_LIST:
                return subType.cast(new JsonMapper().map(NotificationsTemplate.class, json));
            case HC_MODE_LIST:
                return subType.cast(new JsonMapper().map(HCModeTemplate.class, json));
            case GROUP_VALUE:
                return subType.cast(new JsonMapper().map(GroupValueTemplate.class, json));
            case HISTORICAL_DATA:
                return subType.cast(new JsonMapper().map(HistoricalDataTemplate.class, json));
            case SYSTEM_INFO:
                return subType.cast(new JsonMapper().map(SystemInfoTemplate.class, json));

            // Only enum constants without a case above reach here. At present every constant has a
            // case.
            default:
                throw new UnsupportedTemplateException(type);
        }
    }
}
