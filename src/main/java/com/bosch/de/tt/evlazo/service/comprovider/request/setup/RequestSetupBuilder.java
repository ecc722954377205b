/*
 * Builds GET and PUT request setups for circuit and system data points, each pairing a path with a
 * callback adapter or a request body. Most methods first check the Criteria (bus type, system
 * type, TBSO support, the HMI800Lite flag or the DHW circuit count) and throw
 * RequestNotSupportedException when the appliance cannot serve the request. GET setups wrap the
 * caller's typed callback in an adapter that turns the raw block into a domain value; PUT setups
 * turn a domain value into a StringValue, FloatValue or ArrayData body. Where EMS2 and CAN differ,
 * the bus type picks the path and any unit conversion.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.setup;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.exception.RequestNotSupportedException;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;
import com.bosch.de.tt.evlazo.util.EnumParser;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.SimpleBlock;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

import app.evlazo.tariff.ValueConvertingCallback;


/**
 * Creates the {@link RequestSetup}s for the requests of a {@link Circuit}
 * and of the system.
 */
public class RequestSetupBuilder {

	/**
	 * Creates an instance of the {@link FloatValue} based on the data of the
	 * passed {@link Measurement}
	 * 
	 * @param measurement
	 *            a measurement
	 * @return returns a instance of the {@link FloatValue}
	 * @throws SemanticException
	 */
	public static FloatValue createFloatValue(final Measurement measurement) throws SemanticException {
		// Static helper shared by the PUT methods that send a Measurement; a SemanticException
		// from building the FloatValue propagates to the caller, and min and max are set on the
		// finished block afterwards.
		FloatValueTemplate floatValueTemplate = new FloatValueTemplate();
		// Value and unit go into the template first: the block checks them when it is built.
		floatValueTemplate.setValue(measurement.getValue());
		floatValueTemplate.setUnitOfMeasure(measurement.getUnit());
		FloatValue floatValue = new FloatValue(floatValueTemplate);
		floatValue.setMinValue(measurement.getMinValue());
		floatValue.setMaxValue(measurement.getMaxValue());
		return floatValue;
	}

	public GetRequestSetup<String> getApplianceStatusGetRequestSetup(final Circuit circuit, final Criteria criteria, final Callback<String> callback) {
		// Only a HeatingCircuit on an EMS2 bus passes; any other circuit type or bus throws before
		// a setup is built.
		if (!(circuit instanceof HeatingCircuit) || criteria.getBusType() != BusType.BUS_TYPE_EMS2) {
			throw new RequestNotSupportedException("Appliance status not supported by this circuit");
		}

		Callback<String> rscallback = new ValueMappingCallback(1, callback);

		// The circuit's path ID fills the placeholder, so an ID of hc1 gives
		// /heatingCircuits/hc1/currentSuWiMode.
		String path = String.format("/heatingCircuits/%s/currentSuWiMode", circuit.getPathID());
		return new GetRequestSetup<String>(path, rscallback);

	}

	/**
	 * Method to get a {@link GetRequestSetup} for the {@link EmmaStatus}.
	 *
	 * @param criteria
	 *            criteria
	 * @param callback
	 *            callback
	 * @return GetRequestSetup
	 */
	public GetRequestSetup<String> getEmmaStatusRequestSetup(final Criteria criteria, final Callback<EmmaStatus> callback) {
		// Only heat pump systems are accepted; the path is fixed and takes no circuit ID.
		if (criteria.getSystemType() != SystemType.SYSTEM_TYPE_HEAT_PUMP) {
			throw new RequestNotSupportedException("The EMMA is not supported by this system.");
		}

		Callback<String> rscallback = new EmmaStatusCallback(callback);
		return new GetRequestSetup<>("/heatSources/emStatus", rscallback);
	}

	/**
	 * Method to get a {@link GetRequestSetup} for the {@link ExtraDHWActivationStatus}.
	 * 
	 * @param criteria
	 *            criteria
	 * @param callback
	 *            callback
	 * @return GetRequestSetup
	 */
	public GetRequestSetup<StringValue> getExtraDHWActivationStatusGetRequestSetup(final Criteria criteria, final Callback<ExtraDHWActivationStatus> callback) {

		// The adapter keeps the Criteria and repeats the bus type check when the result arrives,
		// to pick the matching EnumParser conversion.
		Callback<StringValue> rscallback = new ExtraDHWActivationStatusCallback(criteria, callback);

		// EMS2 reads the charge data point and CAN reads extraDhw/activationStatus; the %s
		// placeholder is left unfilled in the path string here.
		if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
			return new GetRequestSetup<>("/dhwCircuits/%s/charge", rscallback);
		} else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
			return new GetRequestSetup<>("/dhwCircuits/%s/extraDhw/activationStatus", rscallback);
		} else {
			throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
		}
	}

	/**
	 * Method to get the {@link RequestSetup}s for the extraDHW stop temperature.
	 * 
	 * @param criteria
	 *            criteria
	 * @param callback
	 *            callback
	 * @return the request setups
	 */
	public ArrayList<RequestSetup<FloatValue>> getExtraDHWStopTemperatureGetRequestSetup(final Criteria criteria, final Callback<Measurement> callback) {
		// One MeasurementCallback instance is shared by every setup in the returned list.
		Callback<FloatValue> rscallback = new MeasurementCallback(callback);

		// EMS2 gets two setups in this order, singleChargeSetpoint then currentSetpoint, both
		// reporting to the same callback; CAN gets a single stopTemp setup.
		if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
			ArrayList<RequestSetup<FloatValue>> emsSetup = new ArrayList<>();
			emsSetup.add(new GetRequestSetup<>("/dhwCircuits/%s/singleChargeSetpoint", rscallback));
			emsSetup.add(new GetRequestSetup<>("/dhwCircuits/%s/currentSetpoint", rscallback));
			return emsSetup;
		} else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
			ArrayList<RequestSetup<FloatValue>> emsSetup = new ArrayList<>();
			emsSetup.add(new GetRequestSetup<>("/dhwCircuits/%s/extraDhw/stopTemp", rscallback));
			return emsSetup;
		} else {
			throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
		}
	}


	public GetRequestSetup<FloatValue> getExtraDHWTimeGetRequestSetup(final Criteria criteria, final Callback<Measurement> callback) {

		// Inline adapter that, unlike MeasurementCallback, scales the values for CAN appliances;
		// the error is forwarded in both branches.
		Callback<FloatValue> rscallback = new Callback<FloatValue>() {
			@Override
			public void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final FloatValue value) {
				if (value != null) {
					Measurement measurement;
					// For example a CAN value of 2 with range 1 to 5 becomes 120 with range 60 to
					// 300, and the unit is forced to mins whatever unit was reported.
					if (criteria.getBusType() == BusType.BUS_TYPE_CAN) {
						// CAN appliances report the time in hours, converted to minutes here
						measurement = new Measurement(value.getValue() * 60.0F, value.getMinValue() * 60.0F,
								value.getMaxValue() * 60.0F, "mins", value.isWriteable(), value.getStates());
					} else {
						// EMS2 values are copied unchanged, unit included.
						measurement = new Measurement(value.getValue(), value.getMinValue(), value.getMaxValue(),
								value.getUnitOfMeasure(), value.isWriteable(), value.getStates());
					}

					callback.onResult(error, measurement);
				} else {
					callback.onResult(error, null);
				}
			}
		};

		// EMS2 uses chargeDuration and CAN uses extraDhw/time; this pairs with
		// setExtraDHWTimePutRequestSetup, which converts minutes back to hours for CAN.
		if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
			return new GetRequestSetup<>("/dhwCircuits/%s/chargeDuration", rscallback);
		} else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
			return new GetRequestSetup<>("/dhwCircuits/%s/extraDhw/time", rscallback);
		} else {
			throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
		}
	}

	public GetRequestSetup<StringValue> getPrineNixAllowedDHWModesGetRequestSetup(final Criteria criteria, final Callback<List<EMSPrineNixDHWMode>> callback) {
		Callback<StringValue> rscallback = new PrineNixAllowedDhwModesCallback(callback);
		// Rejected for HMI800Lite appliances and when the Criteria list no DHW circuits; the
		// adapter built above is then discarded.
		if (criteria.isHMI800Lite() || criteria.getDhwCircuits().size() <= 0) {
			throw new RequestNotSupportedException("Getting the DHW mode of a holiday mode is not supported for this appliance.");
		}
		// This path names hm1 directly instead of carrying a %s placeholder like the other holiday
		// mode paths.
		return new GetRequestSetup<>("/system/holidayModes/hm1/dhwMode", rscallback);
	}

	public GetRequestSetup<List<String>> getPrineNixAssignedToCircuitsGetRequestSetup(final Criteria criteria, final Callback<List<String>> callback) {
		Callback<List<String>> rscallback = new PrineNixAssignedToCallback(callback);
		// Only the HMI800Lite flag is checked here; unlike the DHW mode methods, the DHW circuit
		// count plays no part.
		if (criteria.isHMI800Lite()) {
			throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
		}

		// PrineNixAssignedToCallback hands the caller an empty list instead of the response
		// whenever an error is reported.
		return new GetRequestSetup<>("/system/holidayModes/%s/assignedTo", rscallback);
	}

	public PutRequestSetup<ArrayData> getPrineNixAssignedToCircuitsPutRequestSetup(final Criteria criteria,
			final List<String> modes,
			final Callback<Void> callback) {
		if (criteria.isHMI800Lite()) {
			throw new RequestNotSupportedException("Setting the HC mode of a holiday mode is not " +
					"supported for this appliance");
		}

		// If building the ArrayData throws SemanticException, the error is only logged and the
		// returned setup carries a null body.
		ArrayData arrayData = null;
		ArrayDataTemplate valueTemplate = new ArrayDataTemplate();
		// The given strings are sent as the array values in the order of the list.
		valueTemplate.setValues(modes);
		try {
			arrayData = new ArrayData(valueTemplate);
		} catch (SemanticException e) {
			Log.e("RequestSetupBuilder", "Error while create Array Data");
		}
		// The PUT uses the same path as the GET in getPrineNixAssignedToCircuitsGetRequestSetup.
		return new PutRequestSetup<>("/system/holidayModes/%s/assignedTo", arrayData, callback);
	}

	public GetRequestSetup<StringValue> getPrineNixDHWModeGetRequestSetup(final Criteria criteria, final Callback<EMSPrineNixDHWMode> callback) {
		Callback<StringValue> rscallback = new PrineNixDhwModeCallback(callback);
		// Same rule as the allowed DHW modes: HMI800Lite or zero DHW circuits throws before a
		// setup is built.
		if (criteria.isHMI800Lite() || criteria.getDhwCircuits().size() <= 0) {
			throw new RequestNotSupportedException("Getting the DHW mode of a holiday mode is not supported for this appliance.");
		}
		return new GetRequestSetup<>("/system/holidayModes/%s/dhwMode", rscallback);
	}

	public PutRequestSetup<StringValue> getPrineNixDHWModePutRequestSetup(final Criteria criteria,
			final EMSPrineNixDHWMode mode,
			final Callback<Void> callback) throws SemanticException {
		// The PUT keeps the same two checks as the GET, so reading and writing the DHW mode are
		// allowed on the same appliances.
		if (criteria.isHMI800Lite() || criteria.getDhwCircuits().size() <= 0) {
			throw new RequestNotSupportedException("Setting the HC mode of a holiday mode is not " +
					"supported for this appliance");
		}

		// The mode's string representation becomes the body; a SemanticException from the
		// StringValue constructor propagates to the caller.
		String hcMode = mode.getStringRepresentation();
		StringValueTemplate valueTemplate = new StringValueTemplate();
		valueTemplate.setValue(hcMode);
		StringValue enumerationValue = new StringValue(valueTemplate);

		return new PutRequestSetup<>("/system/holidayModes/%s/dhwMode", enumerationValue, callback);
	}

	/**
	 * Gets a GetRequestSetup for the holiday mode fix temperature of a defined holiday mode.
	 *
	 * @param criteria criteria
	 * @param callback callback
	 * @return GetRequestSetup
	 */
	public GetRequestSetup<FloatValue> getPrineNixFixTemperatureGetRequestSetup(
			final Criteria criteria,
			final Callback<Measurement> callback) {

		// A Measurement is built only when there is no error and a value arrived; otherwise the
		// callback gets the error with null. This GET makes no Criteria check, unlike its PUT.
		Callback<FloatValue> rscallback = new Callback<FloatValue>() {
			@Override
			public void onResult(com.bosch.de.tt.evlazo.callback.Error error, final FloatValue value) {
				Measurement measurement = null;
				if (error == null && value != null) {
					measurement = new Measurement(value.getValue(), value.getMinValue(), value.getMaxValue(),
							value.getUnitOfMeasure(), value.isWriteable(), value.getStates());
				}
				callback.onResult(error, measurement);
			}
		};
		return new GetRequestSetup<>("/system/holidayModes/%s/fixTemperature", rscallback);
	}

	/**
	 * Gets a PutRequestSetup for the holiday mode fix temperature of a defined holiday mode.
	 *
	 * @param criteria        criteria
	 * @param measurement holiday mode fix temperature
	 * @param callback        callback
	 * @return PutRequestSetup
	 */
	public PutRequestSetup<FloatValue> getPrineNixFixTemperaturePutRequestSetup(
			final Criteria criteria,
			final Measurement measurement,
			final Callback<Void> callback) throws SemanticException {
		// HMI800Lite appliances are rejected before the body is built.
		if (criteria.isHMI800Lite()) {
			throw new RequestNotSupportedException("Setting the Fix temp of a holiday mode is not " +
					"supported for this appliance");
		}
		// createFloatValue may throw SemanticException, which this method passes on.
		return new PutRequestSetup<>("/system/holidayModes/%s/fixTemperature", createFloatValue(measurement), callback);
	}

	public GetRequestSetup<StringValue> getPrineNixHCModeGetRequestSetup(final Criteria criteria, final Callback<EMSPrineNixHCMode> callback) {
		Callback<StringValue> rscallback = new PrineNixHcModeCallback(callback);
		// Only the HMI800Lite flag is checked; the HC mode does not depend on DHW circuits.
		if (criteria.isHMI800Lite()) {
			throw new RequestNotSupportedException("Getting the HC mode of a holiday mode is not supported for this appliance.");
		}
		return new GetRequestSetup<>("/system/holidayModes/%s/hcMode", rscallback);
	}

	public PutRequestSetup<StringValue> getPrineNixHcModePutRequestSetup(final Criteria criteria,
			final EMSPrineNixHCMode mode,
			final Callback<Void> callback) throws SemanticException {
		if (criteria.isHMI800Lite()) {
			throw new RequestNotSupportedException("Setting the HC mode of a holiday mode is not " +
					"supported for this appliance");
		}

		// Built the same way as the DHW mode body: string representation into the template, then a
		// StringValue from it.
		String hcMode = mode.getStringRepresentation();
		StringValueTemplate valueTemplate = new StringValueTemplate();
		valueTemplate.setValue(hcMode);
		StringValue enumerationValue = new StringValue(valueTemplate);

		return new PutRequestSetup<>("/system/holidayModes/%s/hcMode", enumerationValue, callback);
	}

	/**
	 * Method to get a {@link GetRequestSetup} for the service messages.
	 *
	 * @param criteria criteria
	 * @param callback callback
	 * @return GetRequestSetup
	 */
	public GetRequestSetup<SimpleBlock> getServiceMessageGetRequestSetup(final Criteria criteria, final Callback<List<ServiceMessage>> callback) {

		// xm service service messages Requests
		if (criteria.getBusType() == BusType.BUS_TYPE_CAN) {
			Callback<SimpleBlock> rscallback = new SummaryAlarmCallback(callback);
			return new GetRequestSetup<>("/systemStates/summaryAlarm", rscallback);
		}

		// older appliance service messages requests
		else if ( (criteria.getBusType() == BusType.BUS_TYPE_EMS1) || (criteria.getBusType() == BusType.BUS_TYPE_EMS2) ) {
			// EMS1 and EMS2 appliances read the notification list, filtered by
			// NotificationsCallback; both branches hand the caller a List of ServiceMessage.
			Callback<SimpleBlock> rscallback = new NotificationsCallback(callback);
			return new GetRequestSetup<>("/notifications", rscallback);
		}
		else {
			// Any other bus type has no service message source and throws.
			throw new RequestNotSupportedException(
					"Setting the fix temperature of a holiday mode is not supported for this appliance.");
		}
	}

	/**
	 * Gets a GetRequestSetup for the TBSO Status.
	 *
	 * @param criteria Criteria
	 * @param callback callback
	 * @return GetRequestSetup
	 */
	public GetRequestSetup<StringValue> getTBSOStatusGetRequestSetup(final Criteria criteria, final Callback<String> callback) {
		// The Criteria must report TBSO support; otherwise nothing is built.
		if (!criteria.isTBSOSupported()) {
			throw new RequestNotSupportedException("The TBSO is not supported by this system");
		}
		Callback<StringValue> rscallback = new ValueConvertingCallback(1, callback);
		return new GetRequestSetup<>("/application/tbso/enable", rscallback);
	}

	/**
	 * Method to get a {@link PutRequestSetup} for the {@link ExtraDHWActivationStatus}.
	 * @param criteria criteria
	 * @param status extraDHW activation status
	 * @param callback callback
	 * @return returns the PutRequestSetup
	 * @throws SemanticException if the Value is invalid
	 */
	public PutRequestSetup<StringValue> setExtraDHWActivationStatusPutRequestSetup(final Criteria criteria, final ExtraDHWActivationStatus status, final Callback<Void> callback) throws SemanticException {

		// Each branch builds the StringValue from an empty template and sets its value afterwards,
		// using the EnumParser conversion for that bus.
		if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
			StringValueTemplate stringValueTemplate = new StringValueTemplate();
			StringValue stringValue = new StringValue(stringValueTemplate);
			stringValue.setValue(EnumParser.ems2ExtraDHWActivationStatusToString(status));
			return new PutRequestSetup<>("/dhwCircuits/%s/charge", stringValue, callback);
		} else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {
			StringValueTemplate stringValueTemplate = new StringValueTemplate();
			StringValue stringValue = new StringValue(stringValueTemplate);
			stringValue.setValue(EnumParser.canExtraDHWActivationStatusToString(status));
			return new PutRequestSetup<>("/dhwCircuits/%s/extraDhw/activationStatus", stringValue, callback);
		} else {
			throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
		}
	}

	/**
	 * Method to get a {@link PutRequestSetup} for the extraDHW time.
	 * @param criteria criteria
	 * @param measurement extraDHW time
	 * @param callback callback
	 * @return returns the PutRequestSetup
	 * @throws SemanticException if the Value is invalid
	 */
	public PutRequestSetup<FloatValue> setExtraDHWTimePutRequestSetup(final Criteria criteria, final Measurement measurement, final Callback<Void> callback) throws SemanticException {

		// EMS2 sends the measurement as given; CAN converts it to hours first.
		if (BusType.BUS_TYPE_EMS2 == criteria.getBusType()) {
			return new PutRequestSetup<>("/dhwCircuits/%s/chargeDuration", createFloatValue(measurement), callback);
		} else if (BusType.BUS_TYPE_CAN == criteria.getBusType()) {

			// measurement needs hours for XMs
			Measurement measurementInHours = new Measurement((int) (measurement.getValue() / 60.0F), (int) (measurement.getMinValue() / 60.0F),
					(int) (measurement.getMaxValue() / 60.0F), "hours", measurement.isWritable(), measurement.getStates());
			// The (int) casts drop partial hours: 90 minutes become 1 hour and 150 become 2, and
			// min and max are truncated the same way.
			return new PutRequestSetup<>("/dhwCircuits/%s/extraDhw/time", createFloatValue(measurementInHours), callback);
		} else {
			// EMS1 and any other bus type throw.
			throw new RequestNotSupportedException("EMS1 is not supported in case of xDHW!");
		}
	}

}
