package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * Holiday mode that is only on or off, read from a string status.
 */
public class CANPrineNix extends PrineNix {

    public static final String ACTIVATED_ON = "ON";

    public static final String ACTIVATED_OFF = "OFF";

    /**
     * Maps a flag to the "ON" or "OFF" text used by the status value.
     */
    public static String getActivatedStringFromState(boolean activated) {
        return (activated ? ACTIVATED_ON : ACTIVATED_OFF);
    }

    /** The activation status of the holiday mode. */
    public StringValue activatedStatusValue;

    /**
     * Create the CAN holiday mode.
     * 
     * @param refEnumTemplate
     *            Reference which owns the holiday mode functionality.
     * @throws SemanticException
     *             Thrown if there is a conflict in the JSON structure or an important data is missing.
     */
    public CANPrineNix(RefEnumTemplate refEnumTemplate) throws SemanticException {

        super(refEnumTemplate);
    }

    public StringValue getActivatedStatus() {

        return activatedStatusValue;
    }

    @Override
    public String getInfo() {

        // No extra info is given for this mode.
        return "";
    }

    /**
     * @return {@code true} if the holiday mode is active, {@code false} if it is inactive.
     */
    public boolean isActive() {

        // Null status counts as inactive; the match is case-sensitive, and a null value inside the
        // status throws.
        return (activatedStatusValue != null) ? activatedStatusValue.getValue().equals(ACTIVATED_ON) : false;
    }

    public void setActivatedStatus(StringValue activated) {

        activatedStatusValue = activated;
    }
}
