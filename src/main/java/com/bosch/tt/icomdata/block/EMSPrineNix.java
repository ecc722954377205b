package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * <p/>
 * EMS holiday model for both heating and DHW circuits.
 *
 */
public class EMSPrineNix extends PrineNix {

    /**
     * <p/>
     * Supported heating circuit modes for holiday mode.
     *
     */
    public enum PrineNixHCMode {

        /**
         * Holiday mode for heating and DHW circuits, with the status derived from a start/end date
         * pair.
         */
        HOLIDAY_MODE_HC_NOT_SET,

        HOLIDAY_MODE_HC_AUTO_SAT,

        HOLIDAY_MODE_HC_FIX_TEMP,

        HOLIDAY_MODE_HC_OFF,

        HOLIDAY_MODE_HC_ECO

    }

    /**
     * <p/>
     * Supported DHW circuit modes for holiday mode.
     *
     */
    public enum PrineNixDHWMode {

        HOLIDAY_MODE_DHW_NOT_SET,

        HOLIDAY_MODE_DHW_OFF,
        HOLIDAY_MODE_DHW_TD_OFF

    }

    /**
     * <p/>
     * Status of the Holiday mode.
     *
     */
    public enum PrineNixStatus {

        HOLIDAY_MODE_NOT_SET,

        HOLIDAY_MODE_SET_ACTIVE,

        HOLIDAY_MODE_SET_INACTIVE

    }

    /**
     * <p/>
     * Holiday mode for the heating mode for auto switch program and degrees units.
     *
     */
    public static final String AUTO_SAT = "AUTO_SAT";

    /**
     * <p/>
     * DHW circuit mode OFF for holiday mode.
     *
     */
    public static final String DHW_OFF = "OFF";

    /**
     * <p/>
     * DHW circuit mode TD_OFF for holiday mode.
     *
     */
    public static final String DHW_TD_OFF = "TD_OFF";

    /**
     * <p/>
     * Heating circuit mode ECO for holiday mode.
     *
     */
    public static final String ECO = "ECO";

    /**
     * <p/>
     * Fixed temperature field when holiday mode enabled.
     *
     */
    public static final String FIX_TEMP = "FIX_TEMP";

    /**
     * <p/>
     * Heating circuit mode OFF for holiday mode.
     *
     */
    public static final String OFF = "OFF";

    /**
     * <p/>
     * Sufix for creating the string when creating a the holiday mode request.
     *
     */
    public static final String HOLIDAY_MODE_STRING_SUFIX = "holiday_mode_";

    /**
     * <p/>
     * Default date for holiday mode, meaning that no holiday mode is set.
     *
     */
    public static final String DEFAULT_DATE = "2009-01-01/2009-01-01";

    /**
     * <p/>
     * Value for the startAndEndDate field when the holiday mode should be deleted.
     *
     */
    public static final String DELETE_RESOURCE_VALUE = "TRUE";

    /**
     * Text for a DHW mode that is not set.
     */
    public static final String DHW_NOT_SET = "NOT_SET";

    public ArrayData assignedCircuits;

    public FloatValue fixedTemperatureValue;

    public StringValue dhwCircuitMode;

    public StringValue heatingCircuitMode;

    public static final Logger logger = Logger.getLogger(EMSPrineNix.class.getName());

    public Calendar startDate;

    public Calendar endDate;

    /**
     * Starts as not set until a date pair is given and checked.
     */
    public PrineNixStatus prineNixStatus = PrineNixStatus.HOLIDAY_MODE_NOT_SET;

    /**
     * Create the EMS holiday mode.
     *
     * @param refEnumTemplate
     *            Reference which owns the holiday mode functionality.
     *
     * @throws SemanticException
     *             Thrown if there is a conflict in the JSON structure or an important data is missing.
     */
    public EMSPrineNix(RefEnumTemplate refEnumTemplate) throws SemanticException {

        super(refEnumTemplate);
    }

    /**
     * <p/>
     * Updates the holiday mode status. If the start and end date is the default date, the status is set to not set.
     * Otherwise the status is set to active or inactive depending on whether the given date lies between the start
     * and end date, and the start and end dates are parsed.
     *
     * @param dateFromServer
     *            Date coming from the server.
     */
    public final void updateHolidayStatus(String dateFromServer) {

        // The default pair marks that no holiday is set, so the dates are not parsed.
        if (startAndEndDate.getValue().equals(DEFAULT_DATE)) {
            prineNixStatus = PrineNixStatus.HOLIDAY_MODE_NOT_SET;
        }
        else {
            // Active when the server's date lies within the pair.
            if (TimeUtils.isTodayBetweenHolidayDate(startAndEndDate.getValue(), dateFromServer)) {
                prineNixStatus = PrineNixStatus.HOLIDAY_MODE_SET_ACTIVE;
            }
            else {
                prineNixStatus = PrineNixStatus.HOLIDAY_MODE_SET_INACTIVE;
            }

            // Calendars are replaced even if parsing fails, so they may then hold the current
            // time.
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();
            // Dates are expected as year-month-day, for example "2009-01-01".
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {

                String stringStartDate = TimeUtils.getStartDateFromStringValue(startAndEndDate);
                String stringEndDate = TimeUtils.getEndDateFromStringValue(startAndEndDate);

                startDate.setTime(format.parse(stringStartDate));
                endDate.setTime(format.parse(stringEndDate));

            }
            catch (ParseException e) {
                logger.severe("Error parsing dates in holiday mode status - " + e.getMessage());
                prineNixStatus = PrineNixStatus.HOLIDAY_MODE_NOT_SET;
            }
            catch (ArrayIndexOutOfBoundsException indexException) {
                logger.severe(
                        "Error parsing the dates , only one date was sent - " + startAndEndDate.getValue());
                prineNixStatus = PrineNixStatus.HOLIDAY_MODE_NOT_SET;
            }
        }
    }

    /**
     * <p/>
     * Set Dates to the first of January 2009 and holiday mode to not set.
     */
    public void delete() {

        // Writes the default pair back; startDate and endDate keep their old values.
        prineNixStatus = PrineNixStatus.HOLIDAY_MODE_NOT_SET;
        startAndEndDate.setValue(DEFAULT_DATE);
    }

    /**
     * <p/>
     * Update the state of the holiday mode based on the date received and check if is in between the currentDate.
     *
     * @param startAndEndDate
     *            The start and end date of the holiday mode
     * @param currentDate
     *            Current date used to validate if the current date is in between the holiday start and end date.
     */
    public void setupStartEndDate(StringValue startAndEndDate, String currentDate) {

        // The value must be set before the status check, which reads it.
        setStartAndEndDate(startAndEndDate);
        updateHolidayStatus(currentDate);
    }

    /**
     * <p/>
     * Update the StartAndEndDate if the dates has changed.
     *
     * @param startAndEndDate
     *            Date and interval string format to set it to the string value of the object.
     * @param currentDate
     *            Represents the current date of the device when getting data and updating the status.
     */
    public void updateStartEndDate(String startAndEndDate, String currentDate) {

        // Changes the existing value in place, so it must already be set.
        this.startAndEndDate.setValue(startAndEndDate);
        updateHolidayStatus(currentDate);
    }

    /**
     * <p/>
     * Gets the string representation of the DHW mode for holiday mode.
     *
     * @param mode
     *            specified DHW mode.
     *
     * @return String specific to the DHW mode.
     */
    public static String getStringFromDHWMode(PrineNixDHWMode mode) {

        // NOT_SET and unlisted modes give an empty string, not the NOT_SET text.
        String result = "";
        switch (mode) {
            case HOLIDAY_MODE_DHW_OFF:
                // Uses OFF, which has the same text as DHW_OFF.
                result = OFF;
                break;
            case HOLIDAY_MODE_DHW_TD_OFF:
                result = DHW_TD_OFF;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * <p/>
     * Gets the string representation of the HC mode for holiday mode.
     *
     * @param mode
     *            HC mode to get a string representation for holiday mode.
     *
     * @return String specific to the HC mode.
     */
    public static String getStringFromHCMode(PrineNixHCMode mode) {

        // NOT_SET gives an empty string.
        String result = "";
        switch (mode) {
            case HOLIDAY_MODE_HC_AUTO_SAT:
                result = AUTO_SAT;
                break;
            case HOLIDAY_MODE_HC_ECO:
                result = ECO;
                break;
            case HOLIDAY_MODE_HC_FIX_TEMP:
                result = FIX_TEMP;
                break;
            case HOLIDAY_MODE_HC_OFF:
                result = OFF;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * <p/>
     * Get the list of assigned heating circuits.
     *
     * @return the assignedCircuits List of assigned circuits
     */
    public ArrayData getAssignedCircuits() {

        return assignedCircuits;
    }

    /**
     * <p/>
     * Get the Holiday DHW circuit mode.
     *
     * @return the dhwCircuitMode
     */
    public StringValue getDhwCircuitMode() {

        return dhwCircuitMode;
    }

    /**
     * <p/>
     * Get the End date of the holiday mode.
     *
     * @return the endDate
     */
    public Calendar getEndDate() {

        return endDate;
    }

    /**
     * <p/>
     * Get the value of the fixed temperature for holiday mode.
     *
     * @return the fixedTemperatureValue
     */
    public FloatValue getFixedTemperatureValue() {

        return fixedTemperatureValue;
    }

    /**
     * <p/>
     * Get the Holiday HC circuit mode.
     *
     * @return the heatingCircuitMode
     */
    public StringValue getHeatingCircuitMode() {

        return heatingCircuitMode;
    }

    /**
     * <p/>
     * Get the current status of the holiday mode.
     *
     * @return the prineNixStatus
     */
    public PrineNixStatus getPrineNixStatus() {

        return prineNixStatus;
    }

    @Override
    public String getInfo() {

        // No extra info is given for this mode.
        return "";
    }

    /**
     * <p/>
     * Get the Start date of the holiday mode.
     *
     * @return the startDate
     */
    public Calendar getStartDate() {

        return startDate;
    }

    /**
     * <p/>
     * Set value of the assigned circuits for current holiday mode.
     *
     * @param assignedCircuits
     *            the assignedCircuits to set
     */
    public void setAssignedCircuits(ArrayData assignedCircuits) {

        this.assignedCircuits = assignedCircuits;
    }

    /**
     * <p/>
     * Set value of the mode for holiday mode for DHW circuits.
     *
     * @param dhwCircuitMode
     *            the dhwCircuitMode to set
     */
    public void setDhwCircuitMode(StringValue dhwCircuitMode) {

        this.dhwCircuitMode = dhwCircuitMode;
    }

    /**
     * <p/>
     * Set value of the fixed temperature.
     *
     * @param fixedTemperatureValue
     *            the fixedTemperatureValue to set
     */
    public void setFixedTemperatureValue(FloatValue fixedTemperatureValue) {

        this.fixedTemperatureValue = fixedTemperatureValue;
    }

    /**
     * <p/>
     * Set value of the holiday mode mode for HC circuits.
     *
     * @param heatingCircuitMode
     *            the heatingCircuitMode to set
     */
    public void setHeatingCircuitMode(StringValue heatingCircuitMode) {

        this.heatingCircuitMode = heatingCircuitMode;
    }

    /**
     * <p/>
     * Set holiday mode status.
     *
     * @param prineNixStatus
     *            the prineNixStatus to set
     */
    public void setPrineNixStatus(PrineNixStatus prineNixStatus) {

        this.prineNixStatus = prineNixStatus;

    }

}
