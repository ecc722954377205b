package com.bosch.tt.icomdata.pojo;

/**
 * The Enum TemplateType. Holds all known templates types.
 */
public enum TemplateType {
    
    STRING_VALUE("stringValue"),
    FLOAT_VALUE("floatValue"),
    REF_ENUM("refEnum"),
    SWITCH_PROGRAM("switchProgram"),
    Y_RECORDING("yRecording"),
    ERROR_LIST("errorList"),
    HC_MODE_LIST("hcModeList"),
    ARRAY_DATA("arrayData"),
    AP_LIST("apList"),
    AP_PROP("apProp"),
    GROUP_VALUE("groupValue"),
    HISTORICAL_DATA("historicalData"),
    /**
     * The match in fromString is case-sensitive, so "systeminfo" is all lower case, unlike the
     * camel-case names above.
     */
    SYSTEM_INFO("systeminfo");
    
    public String description;

    /**
     * Instantiates a new template type.
     *
     * @param description the description
     */
    private TemplateType(String description) {
        this.description = description;
    }

    /**
     * From string.
     *
     * @param text the unique description of a template. Should be unique. Example: "stringValue",
     *             "floatValue" etc.
     * @return the template type
     */
    public static TemplateType fromString(final String text) {
        // Matching compares against each constant's description, not its name. Null or unmatched
        // text gives null instead of an exception, so callers must handle null.
        if (text != null) {
            for (TemplateType type : TemplateType.values()) {
                if (text.equals(type.description)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }
}
