package com.bosch.de.tt.evlazo.mvc.fuelcell.types;

import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;

/**
* Describe the general status of the fuel cell.
*/
public enum OperationStatusType {
    /**
    * The fuel cell is operating.
    */
    OPERATING,

    /**
    * The fuel cell is not in operating mode due to an error.
    */
    NOT_OPERATING;

    /**
    * Create the instance of operation status base on the given status string.
    * @param status status.
    * @return operation status.
    */
    public static OperationStatusType getOperationStatusFromString(String status) {
        OperationStatusType operationStatus;
        // Only the exact lowercase "error" maps to NOT_OPERATING; any other text, including an
        // empty string, counts as operating. A null status throws NullPointerException from the
        // string switch.
        switch (status) {
            case "error":
                operationStatus = NOT_OPERATING;
                break;
            default:
                operationStatus = OPERATING;
                break;
        }
        return operationStatus;
    }

    /**
    * Get the color which represents the given status.
    * @param operationStatus status
    * @return color.
    */
    public static int getColor(OperationStatusType operationStatus) {
        int color;
        // Any value other than NOT_OPERATING, including values added later, gets the green colour.
        // A null argument throws in the switch.
        switch (operationStatus) {
            case NOT_OPERATING:
                color = R.color.coralRed;
                break;
            default:
                color = R.color.forestGreen;
        }
        return color;
    }

    /**
    * Get the operation status icon resource id represented by the given status.
    * @param operationStatusType operationStatusType
    * @return icon resource id.
    */
    public static int getOperationStatusIcon(OperationStatusType operationStatusType) {
        int iconId;
        // equals on the argument throws if it is null; every non-error status gets the ok icon.
        if (operationStatusType.equals(NOT_OPERATING)) {
            iconId = R.drawable.error;
        } else {
            iconId = R.drawable.ok;
        }

        return iconId;
    }

    /**
    * Get the the operation status text. Which one depends on the given status.
    * @param context context used to look up the string resource.
    * @param operationStatus status name appended to the resource name prefix.
    * @return operation status text.
    */
    public static String getOperationStatusText(Context context, String operationStatus) {
        // The resource name is the prefix plus the raw status, for example
        // "fuel_cell_operation_status_error". A new status needs a matching string resource.
        return MapNamesUtils.getStringResourceByName(context,
                                                     "fuel_cell_operation_status_",
                                                     operationStatus);
    }
}
