package com.bosch.tt.icomdata.system;

/**
 * The Enum BusType. Bus types with their numeric index.
 */
public enum BusType {

    /**
     * The can.
     */
    CAN(0),
    /**
     * The ems1 0.
     */
    EMS1_0(1),
    /**
     * The ems2 0.
     */
    EMS2_0(2),
    /**
     * The unsupported.
     */
    UNSUPPORTED(-1);

    /**
     * Gets the bus type from index.
     *
     * @param index the index
     * @return the bus type from index
     */
    public static BusType getBusTypeFromIndex(int index) {
        BusType bx;

        // Indices must match the constructor values: 0, 1 and 2 map back to CAN, EMS1_0 and
        // EMS2_0. Any other index, including -1, gives UNSUPPORTED.
        switch (index) {

            case 0:
                bx = CAN;
                break;

            case 1:
                bx = EMS1_0;
                break;

            case 2:
                bx = EMS2_0;
                break;

            default:
                bx = UNSUPPORTED;
        }
        return bx;
    }

    /**
     * To bus type.
     *
     * @param type the type
     * @return the bus type
     */
    public static BusType toBusType(String type) {

        BusType retType;

        // The match is exact and case-sensitive on the constant names. A null type throws a
        // NullPointerException because a string switch calls hashCode.
        switch (type) {
            case "CAN":
                retType = CAN;
                break;

            case "EMS1_0":
                retType = EMS1_0;
                break;

            case "EMS2_0":
                retType = EMS2_0;
                break;

            default:
                retType = UNSUPPORTED;
                break;
        }
        return retType;
    }

    /**
     * The type.
     */
    public int type;

    /**
     * Instantiates a new bus type.
     *
     * @param v the v
     */
    private BusType(int v) {
        type = v;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public int getType() {
        return type;
    }
}
