/*
 * Sends get and put messages for typed data blocks. The overloads of each request method form a
 * chain that fills in defaults: with no timeout, -1L is passed; with no timeout and no parameter,
 * null is also passed for the parameter; and with no AbortedMessageListener, null is passed for
 * it. Each chain ends in the overload that creates the Message and calls sendMessage with a
 * block-specific MessageListener wrapping the caller's listener. requestSet is the only method
 * that builds a put message with a value, and requestRecording is the only one that changes the
 * path before sending.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.AbortedMessageListener;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.listeners.ApListListener;
import com.bosch.tt.icomdata.block.listeners.ApPropListener;
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener;
import com.bosch.tt.icomdata.block.listeners.CANPrineNixListener;
import com.bosch.tt.icomdata.block.listeners.CircuitListener;
import com.bosch.tt.icomdata.block.listeners.DHWCircuitListener;
import com.bosch.tt.icomdata.block.listeners.ExtraDHWListener;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.GroupValueListener;
import com.bosch.tt.icomdata.block.listeners.HCModeListener;
import com.bosch.tt.icomdata.block.listeners.HeatingCircuitListener;
import com.bosch.tt.icomdata.block.listeners.HistoricalDataListener;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.block.listeners.RecordingListener;
import com.bosch.tt.icomdata.block.listeners.RefEnumListener;
import com.bosch.tt.icomdata.block.listeners.SetListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;

import java.util.logging.Logger;

/**
 * Sends get and put messages for data blocks and hands the parsed
 * results to the listener of the respective block.
 */
public class RequestServiceBlock extends RequestService {
    public RequestServiceBlock(final ComProvider requestProvider, final MessageExecutor messageExecutor) {
        // Both collaborators are handed to RequestService, whose createGetMessage,
        // createPutMessage and sendMessage are used by the full request overloads below.
        super(requestProvider, messageExecutor);
    }

    public void requestApList(final Path path, final ApListListener apListListener) {
        // This is the shortest form, and it fills in -1L as the timeout. For example,
        // requestApList(path, l) becomes requestApList(path, l, -1L), then requestApList(path, l,
        // -1L, null), and finally requestApList(path, l, -1L, null, null).
        this.requestApList(path, apListListener, -1L);
    }

    public void requestApProp(final Path path, final ApPropListener apPropListener) {
        // Same default timeout as above; the result reaches apPropListener only after
        // ApPropMessageListener has parsed the body as an ApPropTemplate.
        this.requestApProp(path, apPropListener, -1L);
    }

    public void requestArrayData(final Path path, final ArrayDataListener arrayDataListener) {
        // With no timeout given, -1L is what createGetMessage finally receives for this ArrayData
        // request.
        this.requestArrayData(path, arrayDataListener, -1L);
    }

     public void requestCANPrineNix(final Path path, final CANPrineNixListener canPrineNixListener) {
        // The reply to this request is read as a RefEnumTemplate, the template also used for
        // Circuit, DHWCircuit, ExtraDHW, HeatingCircuit and RefEnum.
        this.requestCANPrineNix(path, canPrineNixListener, -1L);
    }

    public void requestCircuit(final Path path, final CircuitListener circuitListener) {
        // A Circuit reply is parsed from a RefEnumTemplate; only the class given to ObjectFactory
        // differs from RefEnum.
        this.requestCircuit(path, circuitListener, -1L);
    }

    public void requestDHWCircuit(final Path path, final DHWCircuitListener dhwCircuitListener) {
        this.requestDHWCircuit(path, dhwCircuitListener, -1L);
    }

    public void requestExtraDHW(final Path path, final ExtraDHWListener extraDHWListener) {
        // ExtraDHW shares the RefEnumTemplate parsing path, so a reply that fails for RefEnum
        // parsing fails here the same way.
        this.requestExtraDHW(path, extraDHWListener, -1L);
    }

    public void requestFloatValue(final Path path, final FloatValueListener floatValueListener) {
        // -1L as the timeout, null parameter and null aborted-message listener are filled in along
        // the chain for this FloatValue request.
        this.requestFloatValue(path, floatValueListener, -1L);
    }

    public void requestGroupValue(final Path path, final GroupValueListener groupValueListener) {
        this.requestGroupValue(path, groupValueListener, -1L);
    }

    public void requestHCMode(final Path path, final HCModeListener hcModeListener) {
        // The HCMode reply has its own template, HCModeTemplate, unlike the circuit-style blocks.
        this.requestHCMode(path, hcModeListener, -1L);
    }

    public void requestHeatingCircuit(final Path path, final HeatingCircuitListener heatingCircuitListener) {
        this.requestHeatingCircuit(path, heatingCircuitListener, -1L);
    }

    public void requestHistoricalData(final Path path, final HistoricalDataListener historicalDataListener) {
        // Among the listener classes used here, only HistoricalDataMessageListener also logs its
        // failures, through the logger at the end of this class.
        this.requestHistoricalData(path, historicalDataListener, -1L);
    }

    public void requestNotifications(final Path path, final NotificationsListener notificationsListener) {
        // Notifications requests follow the same chain of defaults; the parsed block arrives
        // through NotificationsMessageListener.
        this.requestNotifications(path, notificationsListener, -1L);
    }

    public void requestRecording(final Path path, final String pathParam, final RecordingListener recordingListener) {
        // pathParam is not sent as the parameter; the full overload appends it to the path itself,
        // while the parameter stays null along this chain.
        this.requestRecording(path, pathParam, recordingListener, -1L);
    }

    public void requestRefEnum(final Path path, final RefEnumListener refEnumListener) {
        // RefEnum is the plain case of the RefEnumTemplate path: the template is converted
        // straight into a RefEnum block.
        this.requestRefEnum(path, refEnumListener, -1L);
    }

    public void requestSet(final Path path, final String value, final SetListener setListener) {
        // value is the content of the put message; the reply is not parsed into a block, and
        // SetListener gets only the raw JSON and the message.
        this.requestSet(path, value, setListener, -1L);
    }

    public void requestStringValue(final Path path, final StringValueListener stringValueListener) {
        // StringValue replies are parsed as a StringValueTemplate before the listener is called.
        this.requestStringValue(path, stringValueListener, -1L);
    }

     public void requestSwitchProgram(final Path path, final SwitchProgramListener switchProgramListener) {
        // The SwitchProgram reply is parsed as a SwitchProgramTemplate and converted to
        // SwitchProgram.
        this.requestSwitchProgram(path, switchProgramListener, -1L);
    }

    public void requestSystemInfo(final Path path, final SystemInfoListener systemInfoListener){
        // SystemInfo replies go through SystemInfoTemplate; a failure in that conversion reaches
        // systemInfoListener.onError.
        this.requestSystemInfo(path, systemInfoListener, -1L);
    }

    public void requestApList(final Path path, final ApListListener apListListener, final String parameter){
    	// String-parameter forms without a timeout also fill in -1L and keep the parameter
    	// unchanged. Java picks between this form and the long-timeout form by argument type, so
    	// requestApList(path, l, null) lands here, while requestApList(path, l, 5000) widens the
    	// int to long and goes to the timeout form.
    	this.requestApList(path, apListListener, -1L, parameter);
    }

    public void requestApProp(final Path path, final ApPropListener apPropListener, final String parameter){
    	this.requestApProp(path, apPropListener, -1L, parameter);
    }

    public void requestArrayData(final Path path, final ArrayDataListener arrayDataListener, final String parameter){
    	// The parameter passed here is handed to createGetMessage unchanged, together with the -1L
    	// default timeout.
    	this.requestArrayData(path, arrayDataListener, -1L, parameter);
    }

    public void requestCANPrineNix(final Path path, final CANPrineNixListener canPrineNixListener, final String parameter){
        // A call with a String third argument takes this form; a numeric third argument takes the
        // timeout form instead.
        this.requestCANPrineNix(path, canPrineNixListener, -1L, parameter);
    }

    public void requestCircuit(final Path path, final CircuitListener circuitListener, final String parameter){
    	// This form skips the timeout-only overload and goes straight to the four-argument form,
    	// so the parameter is never replaced by null.
    	this.requestCircuit(path, circuitListener, -1L, parameter);
    }

    public void requestDHWCircuit(final Path path, final DHWCircuitListener dhwCircuitListener, final String parameter){
    	this.requestDHWCircuit(path, dhwCircuitListener, -1L, parameter);
    }

    public void requestExtraDHW(final Path path, final ExtraDHWListener extraDHWListener, final String parameter){
    	this.requestExtraDHW(path, extraDHWListener, -1L, parameter);
    }

    public void requestFloatValue(final Path path, final FloatValueListener floatValueListener, final String parameter){
    	// The aborted-message listener is still null at the end of this chain; only the full
    	// overload lets the caller supply one.
    	this.requestFloatValue(path, floatValueListener, -1L, parameter);
    }

    public void requestGroupValue(final Path path, final GroupValueListener groupValueListener, final String parameter){
    	this.requestGroupValue(path, groupValueListener, -1L, parameter);
    }

    public void requestHCMode(final Path path, final HCModeListener hcModeListener, final String parameter){
    	this.requestHCMode(path, hcModeListener, -1L, parameter);
    }

    public void requestHeatingCircuit(final Path path, final HeatingCircuitListener heatingCircuitListener, final String parameter){
    	// The HeatingCircuit request keeps the caller's parameter and uses -1L as the timeout.
    	this.requestHeatingCircuit(path, heatingCircuitListener, -1L, parameter);

    }

    public void requestHistoricalData(final Path path, final HistoricalDataListener historicalDataListener, final String parameter){
    	// Both parse failures and failed replies for this request are logged by
    	// HistoricalDataMessageListener, with a null or non-null parameter alike.
    	this.requestHistoricalData(path, historicalDataListener, -1L, parameter);

    }

    public void requestNotifications(final Path path, final NotificationsListener notificationsListener, final String parameter){
    	this.requestNotifications(path, notificationsListener, -1L, parameter);

    }

    public void requestRecording(final Path path, final String pathParam, final RecordingListener recordingListener, final String parameter){
    	// pathParam and parameter are both Strings, so their order decides which is appended to
    	// the path and which is handed to createGetMessage; swapping them still compiles.
    	this.requestRecording(path, pathParam, recordingListener, -1L, parameter);

    }

    public void requestRefEnum(final Path path, final RefEnumListener refEnumListener, final String parameter){
    	this.requestRefEnum(path, refEnumListener, -1L, parameter);

    }

    public void requestSet(final Path path, final String value, final SetListener setListener, final String parameter){
    	// requestSet(path, value, l, parameter) and requestSet(path, value, l, timeout) differ
    	// only in the type of the last argument, so a String selects this overload.
    	this.requestSet(path, value, setListener, -1L, parameter);

    }

    public void requestStringValue(final Path path, final StringValueListener stringValueListener, final String parameter){
    	this.requestStringValue(path, stringValueListener, -1L, parameter);

    }

    public void requestSwitchProgram(final Path path, final SwitchProgramListener switchProgramListener, final String parameter){
    	// The parameter is kept and -1L is used as the timeout for this SwitchProgram request.
    	this.requestSwitchProgram(path, switchProgramListener, -1L, parameter);

    }

    public void requestSystemInfo(final Path path, final SystemInfoListener systemInfoListener, final String parameter){
    	// Last of the parameter-only forms; like the others, it delegates to the four-argument
    	// overload with -1L.
    	this.requestSystemInfo(path, systemInfoListener, -1L, parameter);

    }

    /**
     * Request ApList
     */
    public void requestApList(final Path path, final ApListListener apListListener, final long timeout) {
        // Timeout-only forms pass null as the parameter, so createGetMessage receives null for it
        // on these calls.
        this.requestApList(path, apListListener, timeout, null);
    }

    /**
     * Request ApProp
     */
    public void requestApProp(final Path path, final ApPropListener apPropListener, final long timeout) {
        this.requestApProp(path, apPropListener, timeout, null);
    }

    /**
     * Request ArrayData
     */
    public void requestArrayData(final Path path, final ArrayDataListener arrayDataListener, final long timeout) {
        // The caller's timeout reaches createGetMessage unchanged; only the parameter and the
        // aborted-message listener are defaulted.
        this.requestArrayData(path, arrayDataListener, timeout, null);
    }

    /**
     * Request CANPrineNix
     */
    public void requestCANPrineNix(final Path path, final CANPrineNixListener canPrineNixListener, final long timeout) {
        // A timeout of -1L given here behaves exactly like the two-argument form, since that form
        // passes the same value.
        this.requestCANPrineNix(path, canPrineNixListener, timeout, null);
    }

    /**
     * Request Circuit
     */
    public void requestCircuit(final Path path, final CircuitListener circuitListener, final long timeout) {
        this.requestCircuit(path, circuitListener, timeout, null);
    }

    /**
     * Request DHWCircuit
     */
    public void requestDHWCircuit(final Path path, final DHWCircuitListener dhwCircuitListener, final long timeout) {
        // Continues to the four-argument form with a null parameter, which then adds a null
        // aborted-message listener.
        this.requestDHWCircuit(path, dhwCircuitListener, timeout, null);
    }

    /**
     * Request ExtraDHW
     */
    public void requestExtraDHW(final Path path, final ExtraDHWListener extraDHWListener, final long timeout) {
        this.requestExtraDHW(path, extraDHWListener, timeout, null);
    }

    /**
     * Request FloatValue
     */
    public void requestFloatValue(final Path path, final FloatValueListener floatValueListener, final long timeout) {
        // The timeout is passed through as a long without checks; any range rules for it are up to
        // createGetMessage.
        this.requestFloatValue(path, floatValueListener, timeout, null);
    }

    /**
     * Request GroupValue
     */
    public void requestGroupValue(final Path path, final GroupValueListener groupValueListener, final long timeout) {
        this.requestGroupValue(path, groupValueListener, timeout, null);
    }

    /**
     * Request HCMode
     */
    public void requestHCMode(final Path path, final HCModeListener hcModeListener, final long timeout) {
        // HCMode requests with an explicit timeout still send no parameter.
        this.requestHCMode(path, hcModeListener, timeout, null);
    }

    /**
     * Request HeatingCircuit
     */
    public void requestHeatingCircuit(final Path path, final HeatingCircuitListener heatingCircuitListener, final long timeout) {
        this.requestHeatingCircuit(path, heatingCircuitListener, timeout, null);
    }

    /**
     * Request HistoricalData
     */
    public void requestHistoricalData(final Path path, final HistoricalDataListener historicalDataListener, final long timeout) {
        // The timeout given here also applies when the reply later fails to parse; that failure is
        // logged, not thrown to the caller.
        this.requestHistoricalData(path, historicalDataListener, timeout, null);
    }

    /**
     * Request Notifications
     */
    public void requestNotifications(final Path path, final NotificationsListener notificationsListener, final long timeout) {
        this.requestNotifications(path, notificationsListener, timeout, null);
    }

    /**
     * Request Recording
     */
    public void requestRecording(final Path path, final String pathParam, final RecordingListener recordingListener, final long timeout) {
        // The pathParam is passed on untouched; it is appended to the path only in the full
        // overload.
        this.requestRecording(path, pathParam, recordingListener, timeout, null);
    }

    /**
     * Request RefEnum
     */
    public void requestRefEnum(final Path path, final RefEnumListener refEnumListener, final long timeout) {
        this.requestRefEnum(path, refEnumListener, timeout, null);
    }

    /**
     * Request Set
     */
    public void requestSet(final Path path, final String value, final SetListener setListener, final long timeout) {
        // The put message built further down carries value together with this timeout and a null
        // parameter.
        this.requestSet(path, value, setListener, timeout, null);
    }

    /**
     * Request StringValue
     */
    public void requestStringValue(final Path path, final StringValueListener stringValueListener, final long timeout) {
        // Only the timeout is taken from the caller; the StringValue reply is parsed in
        // StringValueMessageListener.
        this.requestStringValue(path, stringValueListener, timeout, null);
    }

    /**
     * Request SwitchProgram
     */
    public void requestSwitchProgram(final Path path, final SwitchProgramListener switchProgramListener, final long timeout) {
        this.requestSwitchProgram(path, switchProgramListener, timeout, null);
    }

    /**
     * Request SystemInfo
     */
    public void requestSystemInfo(final Path path, final SystemInfoListener systemInfoListener, final long timeout){
        // SystemInfo timeout form; null parameter and null aborted-message listener follow.
        this.requestSystemInfo(path, systemInfoListener, timeout, null);
    }

    /**
     * Request ApList
     */
    public void requestApList(final Path path, final ApListListener apListListener, final long timeout, final String parameter){
    	// Forms with a timeout and a parameter add null as the AbortedMessageListener, so
    	// sendMessage receives null for it on these calls.
    	this.requestApList(path, apListListener, timeout, parameter, null);
    }

    /**
     * Request ApProp
     */
    public void requestApProp(final Path path, final ApPropListener apPropListener, final long timeout, final String parameter){
    	this.requestApProp(path, apPropListener, timeout, parameter, null);
    }

    /**
     * Request ArrayData
     */
    public void requestArrayData(final Path path, final ArrayDataListener arrayDataListener, final long timeout, final String parameter){
    	// Last step before the message is built; both timeout and parameter come from the caller
    	// here.
    	this.requestArrayData(path, arrayDataListener, timeout, parameter, null);
    }

    /**
     * Request CANPrineNix
     */
    public void requestCANPrineNix(final Path path, final CANPrineNixListener canPrineNixListener, final long timeout, final String parameter){
        this.requestCANPrineNix(path, canPrineNixListener, timeout, parameter, null);
    }

    /**
     * Request Circuit
     */
    public void requestCircuit(final Path path, final CircuitListener circuitListener, final long timeout, final String parameter){
    	// Passing null as abortedMessageListener is the only default left at this level.
    	this.requestCircuit(path, circuitListener, timeout, parameter, null);
    }

    /**
     * Request DHWCircuit
     */
    public void requestDHWCircuit(final Path path, final DHWCircuitListener dhwCircuitListener, final long timeout, final String parameter){
    	this.requestDHWCircuit(path, dhwCircuitListener, timeout, parameter, null);
    }

    /**
     * Request ExtraDHW
     */
    public void requestExtraDHW(final Path path, final ExtraDHWListener extraDHWListener, final long timeout, final String parameter){
    	this.requestExtraDHW(path, extraDHWListener, timeout, parameter, null);
    }

    /**
     * Request FloatValue
     */
    public void requestFloatValue(final Path path, final FloatValueListener floatValueListener, final long timeout, final String parameter){
    	// From here the full overload builds the get message and wraps floatValueListener in a
    	// FloatValueMessageListener.
    	this.requestFloatValue(path, floatValueListener, timeout, parameter, null);
    }

    /**
     * Request GroupValue
     */
    public void requestGroupValue(final Path path, final GroupValueListener groupValueListener, final long timeout, final String parameter){
    	this.requestGroupValue(path, groupValueListener, timeout, parameter, null);
    }

    /**
     * Request HCMode
     */
	public void requestHCMode(final Path path, final HCModeListener hcModeListener, final long timeout, final String parameter){
		// HCMode requests reach the full overload with a null aborted-message listener.
		this.requestHCMode(path, hcModeListener, timeout, parameter, null);
    }

    /**
     * Request HeatingCircuit
     */
	public void requestHeatingCircuit(final Path path, final HeatingCircuitListener heatingCircuitListener, final long timeout, final String parameter){
    	this.requestHeatingCircuit(path, heatingCircuitListener, timeout, parameter, null);
    }

    /**
     * Request HistoricalData
     */
	public void requestHistoricalData(final Path path, final HistoricalDataListener historicalDataListener, final long timeout, final String parameter){
    	// Passes a null aborted-message listener on; failures of this request still reach
    	// historicalDataListener through onError.
    	this.requestHistoricalData(path, historicalDataListener, timeout, parameter, null);
    }

    /**
     * Request Notifications
     */
	public void requestNotifications(final Path path, final NotificationsListener notificationsListener, final long timeout, final String parameter){
    	this.requestNotifications(path, notificationsListener, timeout, parameter, null);
    }

    /**
     * Request Recording
     */
	public void requestRecording(final Path path, final String pathParam, final RecordingListener recordingListener, final long timeout, final String parameter){
    	// Keeps pathParam separate from parameter until the full overload joins pathParam into the
    	// path.
    	this.requestRecording(path, pathParam, recordingListener, timeout, parameter, null);
    }

    /**
     * Request RefEnum
     */
	public void requestRefEnum(final Path path, final RefEnumListener refEnumListener, final long timeout, final String parameter){
    	this.requestRefEnum(path, refEnumListener, timeout, parameter, null);
    }

    /**
     * Request Set
     */
	public void requestSet(final Path path, final String value, final SetListener setListener, final long timeout, final String parameter){
    	// Passes a null aborted-message listener on to the put variant, the only full overload
    	// that carries a value.
    	this.requestSet(path, value, setListener, timeout, parameter, null);
    }

    /**
     * Request StringValue
     */
    public void requestStringValue(final Path path, final StringValueListener stringValueListener, final long timeout, final String parameter){
    	this.requestStringValue(path, stringValueListener, timeout, parameter, null);
    }

    /**
     * Request SwitchProgram
     */
    public void requestSwitchProgram(final Path path, final SwitchProgramListener switchProgramListener, final long timeout, final String parameter){
    	this.requestSwitchProgram(path, switchProgramListener, timeout, parameter, null);
    }

    /**
     * Request SystemInfo
     */
    public void requestSystemInfo(final Path path, final SystemInfoListener systemInfoListener, final long timeout, final String parameter){
    	// Final defaulting step for SystemInfo; the full overload builds the get message.
    	this.requestSystemInfo(path, systemInfoListener, timeout, parameter, null);
    }

    /**
     * Request ApList
     */
    public void requestApList(final Path path, final ApListListener apListListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        // The same Message instance is both sent and stored in the ApListMessageListener, so every
        // callback hands the caller the exact request object that produced the reply.
        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // sendMessage receives the wrapper, not apListListener itself; the wrapper does the
        // parsing and turns any failure into apListListener.onError.
        this.sendMessage(getMessage, new ApListMessageListener(apListListener, getMessage), abortedMessageListener);
    }

    /**
     * Request ApProp
     */
    public void requestApProp(final Path path, final ApPropListener apPropListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // ApPropMessageListener reads the reply body as an ApPropTemplate before ObjectFactory
        // turns it into ApProp.
        this.sendMessage(getMessage, new ApPropMessageListener(apPropListener, getMessage), abortedMessageListener);
    }

    /**
     * Request ArrayData
     */
    public void requestArrayData(final Path path, final ArrayDataListener arrayDataListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // The wrapper is built after the message, because it has to hold the message it will
        // report back.
        this.sendMessage(getMessage, new ArrayDataMessageListener(arrayDataListener, getMessage), abortedMessageListener);
    }

    /**
     * Request CANPrineNix
     */
    public void requestCANPrineNix(final Path path, final CANPrineNixListener canPrineNixListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // The CANPrineNix reply is parsed as a RefEnumTemplate inside this wrapper.
        this.sendMessage(getMessage, new CANPrineNixMessageListener(canPrineNixListener, getMessage), abortedMessageListener);
    }

    /**
     * Request Circuit
     */
    public void requestCircuit(final Path path, final CircuitListener circuitListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // CircuitMessageListener converts a RefEnumTemplate to Circuit; only the final class
        // differs from the RefEnum request.
        this.sendMessage(getMessage, new CircuitMessageListener(circuitListener, getMessage), abortedMessageListener);
    }

    /**
     * Request DHWCircuit
     */
    public void requestDHWCircuit(final Path path, final DHWCircuitListener dhwCircuitListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        this.sendMessage(getMessage, new DHWCircuitMessageListener(dhwCircuitListener, getMessage), abortedMessageListener);
    }

    /**
     * Request ExtraDHW
     */
    public void requestExtraDHW(final Path path, final ExtraDHWListener extraDHWListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // ExtraDHWMessageListener reports the parsed ExtraDHW, or onError on any exception, to
        // extraDHWListener.
        this.sendMessage(getMessage, new ExtraDHWMessageListener(extraDHWListener, getMessage), abortedMessageListener);
    }

    /**
     * Request FloatValue
     */
    public void requestFloatValue(final Path path, final FloatValueListener floatValueListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // FloatValueMessageListener parses the reply as a FloatValueTemplate before calling
        // floatValueListener.
        this.sendMessage(getMessage, new FloatValueMessageListener(floatValueListener, getMessage), abortedMessageListener);
    }

    /**
     * Request GroupValue
     */
    public void requestGroupValue(final Path path, final GroupValueListener groupValueListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // GroupValueMessageListener parses the reply as a GroupValueTemplate; the caller receives
        // the raw JSON as well as the block.
        this.sendMessage(getMessage, new GroupValueMessageListener(groupValueListener, getMessage), abortedMessageListener);
    }

    /**
     * Request HCMode
     */
    public void requestHCMode(final Path path, final HCModeListener hcModeListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // HCModeMessageListener converts an HCModeTemplate into HCMode for hcModeListener.
        this.sendMessage(getMessage, new HCModeMessageListener(hcModeListener, getMessage), abortedMessageListener);
    }

    /**
     * Request HeatingCircuit
     */
    public void requestHeatingCircuit(final Path path, final HeatingCircuitListener heatingCircuitListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // HeatingCircuitMessageListener reads the same RefEnumTemplate as the circuit and DHW
        // requests.
        this.sendMessage(getMessage, new HeatingCircuitMessageListener(heatingCircuitListener, getMessage), abortedMessageListener);
    }

    /**
     * Request HistoricalData
     */
    public void requestHistoricalData(final Path path, final HistoricalDataListener historicalDataListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // Unlike the other wrappers, HistoricalDataMessageListener also logs parse failures at
        // SEVERE and failed replies at WARNING.
        this.sendMessage(getMessage, new HistoricalDataMessageListener(historicalDataListener, getMessage), abortedMessageListener);
    }

    /**
     * Request Notifications
     */
    public void requestNotifications(final Path path, final NotificationsListener notificationsListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // NotificationsMessageListener parses the reply as a NotificationsTemplate and passes the
        // Notifications block on.
        this.sendMessage(getMessage, new NotificationsMessageListener(notificationsListener, getMessage), abortedMessageListener);
    }

    /**
     * Request Recording
     */
    public void requestRecording(final Path path, final String pathParam, final RecordingListener recordingListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        // The target path is built by appending pathParam to path and wrapping the result in a new
        // PathID; apart from that, the path passed in is not used.
        final Message getMessage = this.createGetMessage(new PathID(path.appendParameter(pathParam)), timeout, parameter);
        // The message stored in the wrapper is the one built for the extended path, so callbacks
        // show the path with pathParam included.
        this.sendMessage(getMessage, new RecordingMessageListener(recordingListener, getMessage), abortedMessageListener);
    }

    /**
     * Request RefEnum
     */
    public void requestRefEnum(final Path path, final RefEnumListener refEnumListener, final long timeout, final String parameter,
    		final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // RefEnumMessageListener turns the RefEnumTemplate straight into a RefEnum block.
        this.sendMessage(getMessage, new RefEnumMessageListener(refEnumListener, getMessage), abortedMessageListener);
    }

    /**
     * Request Set
     */
    public void requestSet(final Path path, final String value, final SetListener setListener, final long timeout,
            final String parameter, final AbortedMessageListener abortedMessageListener) {
        // Unlike every other full overload, this creates a put message carrying value, and
        // SetMessageListener passes the reply on without parsing it into a block.
        final Message putMessage = this.createPutMessage(path, value, timeout, parameter);
        this.sendMessage(putMessage, new SetMessageListener(setListener, putMessage), abortedMessageListener);
    }

    /**
     * Request StringValue
     */
    public void requestStringValue(final Path path, final StringValueListener stringValueListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // StringValueMessageListener parses the reply as a StringValueTemplate before calling
        // stringValueListener.
        this.sendMessage(getMessage, new StringValueMessageListener(stringValueListener, getMessage), abortedMessageListener);
    }

    /**
     * Request SwitchProgram
     */
    public void requestSwitchProgram(final Path path, final SwitchProgramListener switchProgramListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener) {

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // SwitchProgramMessageListener converts a SwitchProgramTemplate into SwitchProgram for the
        // caller.
        this.sendMessage(getMessage, new SwitchProgramMessageListener(switchProgramListener, getMessage), abortedMessageListener);
    }

    /**
     * Request SystemInfo
     */
    public void requestSystemInfo(final Path path, final SystemInfoListener systemInfoListener, final long timeout, final String parameter,
            final AbortedMessageListener abortedMessageListener){

        final Message getMessage = this.createGetMessage(path, timeout, parameter);
        // SystemInfoMessageListener parses a SystemInfoTemplate; any exception goes to
        // systemInfoListener.onError.
        this.sendMessage(getMessage, new SystemInfoMessageListener(systemInfoListener, getMessage), abortedMessageListener);
    }

    /**
     * HistoricalDataMessageListener logs to this logger; no other class in this package writes to
     * it.
     */
    public static final Logger logger = Logger.getLogger(RequestServiceBlock.class.getName());


}
