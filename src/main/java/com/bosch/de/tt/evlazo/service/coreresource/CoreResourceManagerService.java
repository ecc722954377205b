/*
 * Combines a gateway request service, a tariff service, a persistence store and a gateway
 * date-time repository behind one resource-manager interface. Several operations start two to four
 * requests at once on a shared AsyncAwait sized to the number of answers expected. Helper
 * callbacks write partial results and errors into shared holders, and a completion callback builds
 * the final answer. Circuit lists, firmware, bus type, system type and system info come from the
 * current gateway's cache unless a refresh is forced or the cached value counts as unknown.
 * Temperature readings pass through a shared range and state check before the caller sees them.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.PrineNixUtil;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.ComponentInfo;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHW;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Interval;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.ObservedValue;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.domain.model.SwitchPointLevelValue;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SystemInfo;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.evlazo.domain.model.history.History;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.exception.BusinessLogicException;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.service.EvlaZoTariffService;
import com.bosch.de.tt.evlazo.service.RequestService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.ObservedValueConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.evlazo.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.evlazo.service.data.PersistenceStoreService;
import com.bosch.de.tt.evlazo.service.data.ServiceMessageRepository;
import com.bosch.de.tt.evlazo.service.repository.DateTimeRepository;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.de.tt.evlazo.util.ConstantsUtils;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.de.tt.evlazo.util.Utils;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.util.TimeUtils;

import app.billing.MessageBuilder;
import app.evlazo.callbacks.ResultCallback;
import app.evlazo.callbacks.ResultHandler;
import evlazo.service.callbacks.AllowedValuesCallback;
import evlazo.service.callbacks.BusTypeCallback;
import evlazo.service.callbacks.CallbackWrapper;
import evlazo.service.callbacks.CircuitListCallback;
import evlazo.service.callbacks.DHWCircuitsCallback;
import evlazo.service.callbacks.FirmwareVersionCallback;
import evlazo.service.callbacks.FixTemperatureRetryCallback;
import evlazo.service.callbacks.HeatingCircuitsCallback;
import evlazo.service.callbacks.PrineNixDhwCallback;
import evlazo.service.callbacks.PrineNixHcCallback;
import evlazo.service.callbacks.PrineNixListBuilder;
import evlazo.service.callbacks.HolidayPeriodCallback;
import evlazo.service.callbacks.LevelSortRunnable;
import evlazo.service.callbacks.SetpointLevelCollector;
import evlazo.service.callbacks.SolarCircuitsCallback;
import evlazo.service.callbacks.SystemInfoCallback;
import evlazo.service.callbacks.SystemTypeCallback;
import evlazo.service.callbacks.TariffHistoryCallback;
import evlazo.service.callbacks.TemperatureLevelCallback;
import evlazo.service.callbacks.TemperatureLevelsCallback;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevelSelector;
import evlazo.service.callbacks.OperatingConditionCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Every field is public and, in the shown code, set only in the constructor; every operation reads
 * the current gateway from requestService, either directly or through getCurrentGateway().
 */
public class CoreResourceManagerService implements ResourceManagerService {

   /** The request service. */
   public RequestService requestService;

   /**
    * Handles TBSO state, tariff profiles, tariff lookups and the tariff half of each gateway
    * connection. Operations that cover both sides call it next to requestService.
    */
   public EvlaZoTariffService evlaZoTariffService;

   /** The persistence store service. */
   public PersistenceStoreService persistenceStoreService;

   /**
    * Serves getDateTime and getOffsetOfGateWayDateTime. It is built here from the same
    * requestService, so it reads from whichever gateway that service has connected.
    */
   public DateTimeRepository dateTimeRepository;

   /**
    * Initializes the ResourceManagerService with context, requestService, persistenceStoreService and tariffService
    */
   public CoreResourceManagerService(Context context, RequestService requestService,
      PersistenceStoreService persistenceStoreService, EvlaZoTariffService evlaZoTariffService) {
      this.requestService = requestService;
      this.persistenceStoreService = persistenceStoreService;
      this.evlaZoTariffService = evlaZoTariffService;
      // Created here rather than injected, so it always uses the requestService passed to this
      // constructor.
      this.dateTimeRepository = new DateTimeRepository(requestService);

      context.getApplicationContext();

   }

   /**
    * Reads heating circuits and DHW circuits in parallel and joins them into one list of main
    * circuits. forceRefresh goes to both reads, so either both come from the gateway cache or both
    * are requested again.
    */
   public final void getAllCircuits(final Callback<List<Circuit>> callback, boolean forceRefresh) {
      final AsyncAwait await =
         new AsyncAwait<>(2, new MainCircuitCallback(callback));
      // The shared value starts as an empty list, so both accumulator callbacks work on one list
      // object that MainCircuitCallback receives when the count of 2 is reached.
      await.setValue(new ArrayList<Circuit>());
      final ListAccumulatorCallback heatingCircuitsCallback =
         new ListAccumulatorCallback(await);
      final ListAccumulatorCallbackB dhwCircuitsCallback =
         new ListAccumulatorCallbackB(await);
      // The order of these two calls does not set the order of circuits in the result; that
      // depends on which answer arrives first.
      getHeatingCircuits(heatingCircuitsCallback, forceRefresh);
      getDHWCircuits(dhwCircuitsCallback, forceRefresh);

      await.await();
   }

   /****************************
    * ResourceManagerService *
    ****************************/

   @Override
   public void changeOperationModeForCircuit(final Circuit circuit, final String newMode,
      final Callback<Void> callback) {
      // A null mode is rejected before any request is sent.
      if (newMode == null) {
         callback
            .onResult(new Error("Mode is null!"), null);
         return;
      }
      if (circuit instanceof HeatingCircuit) {
         // isTBSOEnabled() is checked first, so systemBusType() runs only when TBSO is enabled.
         // That matters because systemBusType() throws BusinessLogicException when there is no
         // gateway or its bus type is unsupported.
         if (isTBSOEnabled() && systemBusType() == BusType.BUS_TYPE_EMS2) {
            // On EMS2 with TBSO on, the mode change is not sent here. TBSO is switched off first,
            // and ChangeOperationModeCallback gets the circuit, this service and the new mode for
            // the next step.
            requestService.changeTBSOEnabledState(false /* disable TBSO */,
               new ChangeOperationModeCallback(callback, circuit, this, newMode));
         } else {
            requestService.changeOperationModeForHC(circuit.getPathID(), newMode, callback);
         }
      } else if (circuit instanceof DHWCircuit) {
         requestService.changeOperationModeForDHW(circuit.getPathID(), newMode, callback);
      } else {
         // Reached for any circuit that is neither a heating nor a DHW circuit. The message names
         // the runtime class, so the circuit must not be null here.
         callback.onResult(new Error(MessageBuilder.start(
            "This circuit type is not supported:").append(circuit.getClass().getSimpleName())
            .toString()), null);
      }
   }

   @Override
   public void changeTBSOState(final boolean enabled, final Callback<Void> callback) {
      // Without TBSO support in the build, both enabling and disabling fail with
      // TBSO_NOT_CONFIGURED_ERROR before either service is called.
      if (!EvlaZoData.hasTbsoSupport()) {
         callback.onResult(
            new Error("TBSO not configured!", ErrorType.TBSO_NOT_CONFIGURED_ERROR),
            null);
         return;
      }

      // systemBusType() is only evaluated when enabling, because of the short-circuit. Disabling,
      // and enabling on any bus other than EMS2, both go to the tariff service below.
      if (enabled && systemBusType() == BusType.BUS_TYPE_EMS2) {
         List<HeatingCircuit> heatingCircuits = getCurrentGateway().getHeatingCircuits();
         // A single callback is shared by all circuits and told how many answers to expect. For
         // example, three heating circuits give a count of 3 and three operation-mode reads.
         final TBSOStringCallback wrappedCallback =
            new TBSOStringCallback(callback, requestService, heatingCircuits.size());
         for (HeatingCircuit circuit : heatingCircuits) {
            getOperationModeForCircuit(circuit, wrappedCallback);
         }
      } else {
         // The tariff service gets the caller's callback directly, so its result is the caller's
         // result.
         evlaZoTariffService.changeTBSOState(enabled, callback);
      }
   }

   @Override
   public void connectToDemoGateway(String password, final Callback<Void> callback) {
      // The demo gateway is loaded from the stored gateways by a fixed identifier, not by the
      // caller.
      Gateway gateway = persistenceStoreService.getGatewayRepository().getGateway("000000000");
      final RequestErrorHolder errors = new RequestErrorHolder();
      // Count 2 matches the two connection attempts below. Both error callbacks share the same
      // holder, which ConnectionResultCallback reads to give one result.
      final AsyncAwait await =
         new AsyncAwait(2, new ConnectionResultCallback(errors, callback));
      // The same password is sent to both services; they connect in parallel and neither waits for
      // the other.
      requestService.connectToGateway(gateway, password, new RequestErrorLogCallback(errors, await));
      evlaZoTariffService.connectToGateway(gateway, password, new TariffErrorStoreCallback(errors, await));
      await.await();
   }

   @Override
   public void connectToGateway(Gateway gateway, boolean needCheckConnected,
      final Callback<Void> callback) {
      // Holds the error from each service separately, so ConnectionCheckCallback can choose which
      // one to report once both connections have answered.
      final FallbackErrorPair errors = new FallbackErrorPair();
      final AsyncAwait await =
         new AsyncAwait(2, new ConnectionCheckCallback(errors, callback));
      // needCheckConnected goes only to the request service; the tariff connection below has no
      // such flag.
      requestService.connectToGateway(gateway, needCheckConnected,
         new RequestServiceErrorCallback(errors, await));
      evlaZoTariffService.connectToGateway(gateway, new TariffConnectionErrorCallback(errors, await));

      await.await();
   }

   @Override
   public void createNewPrineNixConfiguration(final String id,
      final Callback<EMSPrineNixConfiguration> callback) {
      // Delegates with a null circuit ID.
      createNewPrineNixConfiguration(id, null, callback);
   }

   @Override
   public void createNewPrineNixConfiguration(final String prineNixID, String circuitID,
      final Callback<EMSPrineNixConfiguration> callback) {
      // Checked before the PrineNix is created, so a null ID never reaches a request.
      if (prineNixID == null) {
         callback.onResult(new Error("The ID of the holiday mode cannot be null."),
            null);
         return;
      }
      final PrineNix prineNix = new PrineNix(prineNixID);
      // Start and end are both set to the current local time, giving an empty period that the
      // caller is expected to edit.
      prineNix.setStartDate(Calendar.getInstance());
      prineNix.setEndDate(Calendar.getInstance());
      final Callback<List<EMSPrineNixDHWMode>> allowedValuesCallback = new Callback<List<EMSPrineNixDHWMode>>() {
         @Override
         public void onResult(Error error, List<EMSPrineNixDHWMode> dhwModeAllowedValues) {
            // A FEATURE_NOT_SUPPORTED error counts as success. The configuration is still built,
            // with whatever allowed-values list came back, which may be null in that case.
            if (error != null && error.getType() != ErrorType.FEATURE_NOT_SUPPORTED) {
               callback.onResult(error, null);
            } else {
               EMSPrineNixConfiguration config = new EMSPrineNixConfiguration(prineNix);
               // A new configuration covers all main circuits of the current gateway, with
               // automatic HC mode and DHW off, until the caller changes them.
               config.setAssignedToCircuits(getCurrentGateway().getMainCircuits());
               config.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT);
               config.setDhwMode(EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_OFF);
               config.setDhwModeAllowedValues(dhwModeAllowedValues);
               callback.onResult(null, config);
            }
         }
      };
      this.requestService.getDHWModeAllowedValues(
         new AllowedValuesCallback(allowedValuesCallback));
   }

   @Override
   public void getActivePrineNixForCircuit(final Circuit circuit,
      final Callback<PrineNix> callback) {
      getActivePrineNixForCircuit(circuit, null, callback);
   }

   @Override
   public void getActivePrineNixForCircuit(final Circuit circuit, final String buspath,
      final Callback<PrineNix> callback) {
      // On an HMI800 Lite gateway the active period is found from the holiday-mode list rather
      // than read from the circuit. The gateway must be set, since isHMI800LiteConnected() is
      // called on it directly.
      if (this.getCurrentGateway().isHMI800LiteConnected() == true) {
         if (!(circuit instanceof HeatingCircuit)) {
            // Circuits other than heating circuits get neither an error nor a value on these
            // gateways.
            callback.onResult(null, null);
         } else {
            // HolidayPeriodCallback gets this service and the bus path so it can go on with the
            // read after the holiday-mode names arrive.
            getPrineNixAllowedValues(buspath,
               new HolidayPeriodCallback(callback, this, buspath));
         }
      } else {
         // PrineNixStartCallback gets this service and the bus path so it can make follow-up
         // requests on the same bus.
         requestService.getActivePrineNixForCircuit(circuit, buspath,
            new PrineNixStartCallback(callback, this, buspath));
      }
   }

   @Override
   public void getActivePrineNixConfiguration(final Circuit circuit, final String buspath,
      final Callback<PrineNixConfiguration> callback) {
      // EMS2 goes through the active PrineNix lookup and then builds the configuration in
      // PrineNixLookupCallback. systemBusType() throws instead of reporting an error when there is
      // no gateway or its bus type is unsupported.
      if (systemBusType() == BusType.BUS_TYPE_EMS2) {
         getActivePrineNixForCircuit(circuit, buspath,
            new PrineNixLookupCallback(callback, this, buspath));
      } else if (systemBusType() == BusType.BUS_TYPE_CAN && circuit instanceof HeatingCircuit) {
         getCANPrineNixConfiguration((HeatingCircuit) circuit, buspath,
            new CanConfigurationCallback(callback));
      } else {
         // Any other bus type, and CAN with a non-heating circuit, end here.
         callback.onResult(new Error("Unsupported bus type"), null);
      }
   }

   @Override
   public void getActiveSwitchProgram(final Circuit circuit,
      final Callback<SwitchProgram> callback) {
      getActiveSwitchProgram(circuit, (String) null, callback);
   }

   @Override
   public void getActiveSwitchProgram(Circuit circuit, String buspath,
      final Callback<SwitchProgram> callback) {
      // The configured levels for the circuit decide which temperature levels are fetched along
      // with the program.
      final List<TypedLevelConfig> levelConfigs = ServiceFactory.getInstance()
         .getConfigurationService().getSupportedLevels(circuit);
      final SwitchProgramData programData = new SwitchProgramData();

      // Count 2: one answer for the active program name and one for the temperature level values.
      // SwitchProgramCallback gets the circuit and bus path so it can load the named program once
      // both have arrived.
      final AsyncAwait await =
         new AsyncAwait
            (2, new SwitchProgramCallback(callback, circuit, this, buspath));
      await.setValue(programData);

      // Both helper callbacks write into the same SwitchProgramData, which is also the await
      // value.
      requestService.getActiveSwitchProgram(circuit, buspath, new ModeNameCallback(programData, await));
      getTemperatureLevelValues(circuit, levelConfigs, buspath, new SetpointListCallback(programData, await));

      await.await();
   }

   @Override
   public void getActiveSwitchProgram(final Circuit circuit, final OperationModeConfig modeConfig,
      final Callback<Program> callback) {
      getActiveSwitchProgram(circuit, modeConfig, null, callback);
   }

   @Override
   public void getActiveSwitchProgram(final Circuit circuit, final OperationModeConfig modeConfig,
      final String buspath, final Callback<Program> callback) {
      // Only AUTO and DUMMY modes use a switch program. Every other mode is answered with just the
      // level values that the configuration supports for that mode.
      if (modeConfig.getType() != OperationModeConfigType.AUTO
         && modeConfig.getType() != OperationModeConfigType.DUMMY) {
         getTemperatureLevelValues(circuit,
            ServiceFactory.getInstance().getConfigurationService().getSupportedLevels(circuit, modeConfig),
            buspath, new LevelValueProgramCallback(callback));
      } else {
         // The SwitchProgram result is passed on to the caller's Program callback through
         // SwitchProgramForwardCallback.
         getActiveSwitchProgram(circuit, buspath, new SwitchProgramForwardCallback(callback));
      }
   }

   @Override
   public void getAvailableOperationModes(Circuit circuit,
      final Callback<List<OperationModeConfig>> callback) {
      getAvailableOperationModes(circuit, null, callback);
   }

   @Override
   public void getAvailableOperationModes(final Circuit circuit, final String buspath,
      final Callback<List<OperationModeConfig>> callback) {
      // OperationModeFilterCallback gets the circuit, so the raw mode list can be filtered against
      // that circuit before the caller sees it.
      this.requestService.getAvailableOperationModes(circuit, buspath,
         new OperationModeFilterCallback(callback, circuit));
   }

   @Override
   public void getCANPrineNixConfiguration(final HeatingCircuit heatingCircuit,
      final Callback<CANPrineNixConfiguration> callback) {
      getCANPrineNixConfiguration(heatingCircuit, null, callback);
   }

   @Override
   public void getCANPrineNixConfiguration(final HeatingCircuit heatingCircuit,
      final String busPath, final Callback<CANPrineNixConfiguration> callback) {
      // Two steps in sequence: read the start and end date string, then read the activation flag.
      // The anonymous PrineNixConfigLoad keeps the circuit and the caller's callback for the
      // second step.
      this.requestService.getCANPrineNixStartEndDate(heatingCircuit, busPath,
         new PrineNixConfigLoad(heatingCircuit, callback) {
            @Override
            public void onResult(Error error, final String startEndDates) {
               if (error == null) {
                  // CAN periods have no identifier, so the PrineNix is created with a null ID.
                  final PrineNix prineNix = new PrineNix(null);
                  Calendar startDate;
                  try {
                     startDate = Calendar.getInstance();
                     // Calendar.getInstance() only supplies a calendar object; setTime replaces
                     // its value with the parsed date.
                     startDate.setTime(TimeUtils.getStartDate(startEndDates));
                     prineNix.setStartDate(startDate);
                     Calendar endDate = Calendar.getInstance();
                     endDate.setTime(TimeUtils.getEndDate(startEndDates));
                     prineNix.setEndDate(endDate);
                     // Passing this, the PrineNixConfigLoad, lets PrineNixConfigCallback reach the
                     // circuit and the caller's callback, along with the period built here.
                     requestService.getCANPrineNixActivated(heatingCircuit, busPath,
                        new PrineNixConfigCallback(this, prineNix));
                  } catch (ParseException e) {
                     // A date that cannot be parsed ends the operation with CONVERSION_ERROR and
                     // the parser's message, and the activation flag is never read.
                     callback.onResult(new Error(e.getMessage(), ErrorType.CONVERSION_ERROR),
                        null);
                  }
               } else {
                  callback.onResult(error, null);
               }
            }
         });
   }

   @Override
   public void getDHWCircuits(final Callback<List<DHWCircuit>> callback) {
      getDHWCircuits(callback, false);
   }

   @Override
   public void getDHWCircuits(final Callback<List<DHWCircuit>> callback,
      boolean forceUpdateFromGateway) {
      final Gateway gateway = requestService.getCurrentGateway();
      boolean dhwSupported = true;
      // The build check and the bus type are tested before the cache, so in this case cached DHW
      // circuits are never returned.
      if (!EvlaZoData.isBuderusBuild() && gateway.getBusType() == BusType.BUS_TYPE_EMS1) {
         // DHW is not supported on EMS1 outside Buderus builds
         dhwSupported = false;
      }
      final List<DHWCircuit> circuits = gateway.getDhwCircuits();
      // Unsupported DHW gets neither an error nor a list.
      if (!dhwSupported) {
         callback.onResult(null, null);
      } else if (forceUpdateFromGateway || circuits == null) {
         requestService.getDHWCircuits(new DHWCircuitsCallback(this, gateway, callback));
      } else {
         // Cached circuits come back as the gateway holds them, with no request.
         callback.onResult(null, circuits);
      }
   }

   @Override
   public void getDateTime(final Callback<Date> callback) {
      getDateTime(null, callback);
   }

   @Override
   public void getDateTime(final String buspath, final Callback<Date> callback) {
      this.dateTimeRepository.getDateTime(buspath, callback);
   }

   @Override
   public void getEMSPrineNixConfiguration(PrineNix prineNix,
      final Callback<EMSPrineNixConfiguration> callback) {
      getEMSPrineNixConfiguration(prineNix, null, callback);
   }

   @Override
   public void getEMSPrineNixConfiguration(final PrineNix prineNix, final String buspath,
      final Callback<EMSPrineNixConfiguration> callback) {
      // The number of answers depends on the gateway type. This check and the branch below must
      // stay in step, or the await count will not match the requests started.
      final EMSPrineNixConfiguration config = new EMSPrineNixConfiguration(prineNix);
      final HolidayErrorHolder holidayErrors = new HolidayErrorHolder();
      // HMI800 Lite uses 2 answers (assigned circuits and fixed temperature); other gateways use 4
      // (assigned circuits, HC mode, DHW mode, DHW allowed values). Each helper writes into config
      // and holidayErrors, and PrineNixResultCallback reads them at the end.
      final AsyncAwait await = new AsyncAwait(getCurrentGateway().isHMI800LiteConnected() ? 2 : 4,
         new PrineNixResultCallback(holidayErrors, prineNix, callback, config));

      final AssignedCircuitsCallback assignedCircuitsCallback =
         new AssignedCircuitsCallback(config, holidayErrors, await);
      this.requestService.getCircuitsAssignedTo(prineNix, buspath,
         new CircuitListCallback(this, assignedCircuitsCallback));

      // HMI800 Lite gateways read only the fixed temperature for the period, not the HC or DHW
      // modes.
      if (getCurrentGateway().isHMI800LiteConnected() == true) {
         this.requestService.getFixTemperatureForPrineNix(prineNix, buspath,
            new FixTemperatureCallback(config, holidayErrors, await));
      } else {
         /* HC mode */
         final HcModeAndTemperatureCallback hcModeAndTemperatureCallback =
            new HcModeAndTemperatureCallback(config, holidayErrors, await);
         // PrineNixHcCallback gets this service, the period and the bus path, so it can make a
         // further request before the HC-mode helper is told.
         this.requestService.getHCModeForPrineNix(prineNix, buspath,
            new PrineNixHcCallback(this, prineNix, buspath, hcModeAndTemperatureCallback));

         /* DHW mode */
         final DhwModeCallback dhwModeCallback =
            new DhwModeCallback(config, holidayErrors, await);
         // DHW mode and DHW allowed values are read as two separate answers, so each counts on its
         // own against the await.
         this.requestService.getDHWModeForPrineNix(prineNix, buspath,
            new PrineNixDhwCallback(dhwModeCallback));

         final DhwAllowedValuesCallback dhwAllowedValuesCallback =
            new DhwAllowedValuesCallback(config, holidayErrors, await);
         this.requestService.getDHWModeAllowedValues(
            new AllowedValuesCallback(dhwAllowedValuesCallback));
      }

      await.await();
   }

   @Override
   public void getExtraDHW(DHWCircuit dhwCircuit, final Callback<ExtraDHW> callback) {
      getExtraDHW(dhwCircuit, null, callback);
   }

   @Override
   public void getExtraDHW(DHWCircuit dhwCircuit, final String buspath,
      final Callback<ExtraDHW> callback) {
      final AsyncAwait await =
         new AsyncAwait
            (3, callback);
      // Starts with all three parts null; each successful read fills in its part on this one
      // object, which becomes the caller's result.
      await.setValue(new ExtraDHW(null, null, null));

      this.requestService.getExtraDHWStopTemperature(dhwCircuit, buspath, new Callback<Measurement>() {
         @Override
         public void onResult(final Error error, final Measurement measurement) {
            // A part is stored only while the await value is still set. Once a
            // FEATURE_NOT_SUPPORTED error has cleared the value, later successful reads are
            // dropped.
            if (error == null && await.getValue() != null) {
               ((ExtraDHW) await.getValue()).setStopTemperature(measurement);
            } else if (error != null) {
               // Keeps only the first error. If this error is FEATURE_NOT_SUPPORTED, the ExtraDHW
               // result is also cleared, so the caller gets null instead of a partly filled
               // object.
               recordAwaitError(CoreResourceManagerService.this, await, error);
            }
            // Counted down on success and on error alike, so the count of 3 is reached whatever
            // each read returns. For example, if the time read fails first with
            // FEATURE_NOT_SUPPORTED, the value is cleared, the stop temperature that arrives next
            // is not stored, and the caller gets that error with null.
            await.countDown();
         }
      });

      this.requestService.getExtraDHWTime(dhwCircuit, buspath, new Callback<Measurement>() {
         @Override
         public void onResult(final Error error, final Measurement measurement) {
            if (error == null && await.getValue() != null) {
               ((ExtraDHW) await.getValue()).setTime(measurement);
            } else if (error != null) {
               recordAwaitError(CoreResourceManagerService.this, await, error);
            }
            await.countDown();
         }
      });

      this.requestService.getExtraDHWActivationStatus(dhwCircuit, buspath,
         new Callback<ExtraDHWActivationStatus>() {
            @Override
            public void onResult(final Error error,
               final ExtraDHWActivationStatus activationStatus) {
               if (error == null && await.getValue() != null) {
                  ((ExtraDHW) await.getValue()).setActivitionStatus(activationStatus);
               } else if (error != null) {
                  recordAwaitError(CoreResourceManagerService.this, await, error);
               }
               await.countDown();
            }
         });

      await.await();
   }

   @Override
   public void getFirmwareVersion(final Callback<String> callback) {
      getFirmwareVersion(callback, false);
   }

   @Override
   public void getFirmwareVersion(final Callback<String> callback, boolean forceUpdateFromGateway) {
      final Gateway gateway = getCurrentGateway();
      // A null cached version counts as unknown and triggers a read; FirmwareVersionCallback gets
      // this service for handling the fetched value.
      if (forceUpdateFromGateway || gateway.getFirmwareVersion() == null) {
         requestService.getFirmwareVersion(new FirmwareVersionCallback(this, callback));
      } else {
         callback.onResult(null, gateway.getFirmwareVersion());
      }
   }

   @Override
   public void getHeatingCircuits(final Callback<List<HeatingCircuit>> callback) {
      getHeatingCircuits(callback, false);
   }

   @Override
   public void getHeatingCircuits(final Callback<List<HeatingCircuit>> callback,
      boolean forceUpdateFromGateway) {
      final Gateway gateway = requestService.getCurrentGateway();
      final List<HeatingCircuit> circuits = gateway.getHeatingCircuits();
      // Only a null cache triggers a request; an empty list is returned as cached.
      if (forceUpdateFromGateway || circuits == null) {
         requestService.getHeatingCircuits(new HeatingCircuitsCallback(this, gateway, callback));
      } else {
         callback.onResult(null, circuits);
      }
   }

   @Override
   public void getPrineNixAllowedValues(
      final Callback<List<String>> callback) {
      getPrineNixAllowedValues(null, callback);
   }

   @Override
   public void getPrineNixAllowedValues(final String buspath,
      final Callback<List<String>> callback) {
      // The holiday-mode names from the gateway are sorted by SortedListCallback before the caller
      // receives them.
      this.requestService.getHolidayModes(buspath, new SortedListCallback(callback));
   }

   @Override
   public void getObservedValue(final Circuit circuit, OperationModeConfig modeConfig,
      Callback<ObservedValue> innerCallback) {
      getObservedValue(circuit, modeConfig, null, innerCallback);
   }

   @Override
   public void getObservedValue(final Circuit circuit, final OperationModeConfig modeConfig,
      final String buspath, final Callback<ObservedValue> innerCallback) {
      List<ObservedValueConfig> observedValues = modeConfig.getObservedValues();

      // An empty or missing list fails at once, without any request.
      if (observedValues == null || observedValues.isEmpty()) {
         innerCallback
            .onResult(new Error("The are no observerd values."), null);
      } else {
         // Starts the fallback chain at the first configured observed value.
         getObservedValueFromIndex(circuit, observedValues, 0, buspath, innerCallback);
      }
   }

   @Override
   public void getOperationModeForCircuit(final Circuit circuit, final Callback<String> callback) {
      getOperationModeForCircuit(circuit, null, callback);
   }

   @Override
   public void getOperationModeForCircuit(final Circuit circuit, final String buspath,
      final Callback<String> callback) {
      // The mode is read by the circuit's path ID on the heating or DHW branch, to match its type.
      if (circuit instanceof HeatingCircuit) {
         requestService.getOperationModeForHC(circuit.getPathID(), buspath, callback);
      } else if (circuit instanceof DHWCircuit) {
         requestService.getOperationModeForDHW(circuit.getPathID(), buspath, callback);
      } else {
         callback.onResult(new Error(MessageBuilder.start("Unsupported circuit type: ")
            .append(circuit.getClass().getSimpleName()).toString()), null);
      }
   }

   @Override
   public void getScheduledHolidayModes(final Callback<List<PrineNix>> callback) {
      getScheduledHolidayModes(null, callback);
   }

   @Override
   public void getScheduledHolidayModes(final String buspath,
      final Callback<List<PrineNix>> callback) {
      final ErrorPairHolder errors = new ErrorPairHolder();
      final DateRangeHolder dateRange = new DateRangeHolder();

      // The completion callback needs both the gateway date and the holiday-mode names before it
      // can ask for each period's dates.
      final AsyncAwait await = new AsyncAwait(2, new Callback<Void>() {
         @Override
         public void onResult(Error error, Void result) {
            // Both the gateway date and the holiday names are needed to build the list; the first
            // error found is reported.
            if (errors.startDateError != null || errors.holidayModeNamesError != null
               || dateRange.startDate == null || dateRange.holidayModeNames == null) {
               // The date error takes precedence over the names error. If neither was recorded but
               // a value is still missing, a generic error is reported.
               callback.onResult(errors.startDateError != null ? errors.startDateError
                  : errors.holidayModeNamesError != null ? errors.holidayModeNamesError
                  : new Error("The holiday modes could not be read."), null);
            } else {
               List<String> pathNames = dateRange.holidayModeNames;
               Calendar startDate = dateRange.startDate;
               List<PrineNix> holidayModes = new ArrayList<>();
               // One count per holiday-mode name. With no names the latch starts at zero, await
               // returns at once, and the caller gets an empty list.
               final CountDownLatch latch = new CountDownLatch(pathNames.size());

               for (String modePathName : pathNames) {
                  final PrineNixListBuilder listBuilder =
                     new PrineNixListBuilder(startDate, modePathName, holidayModes, latch);
                  // Each name gets its own start and end date read. The PrineNixListBuilder holds
                  // the gateway date, the shared result list and the latch.
                  requestService.getStartEndDate(modePathName, buspath, new CallbackWrapper(listBuilder));
               }

               try {
                  // Blocks the thread that runs this completion callback until every builder has
                  // counted down; only then is the list handed to the caller.
                  latch.await();
                  callback.onResult(null, holidayModes);
               } catch (InterruptedException e) {
                  Log.e("CoreResourceManagerService", "Error occurred while fetching holiday mode start and end date!");
               }
            }
         }
      });

      // Both reads share the same error and result holders and count against the same await.
      getDateTime(buspath, new StartDateCallback(errors, dateRange, await));

      getPrineNixAllowedValues(buspath, new HolidayNamesCallback(errors, dateRange, await));

      await.await();
   }

   @Override
   public void getSolarCircuits(final Callback<List<SolarCircuit>> callback) {
      getSolarCircuits(callback, false);
   }

   @Override
   public void getSolarCircuits(final Callback<List<SolarCircuit>> callback,
      boolean forceUpdateFromGateway) {
      final Gateway gateway = requestService.getCurrentGateway();
      final List<SolarCircuit> circuits = gateway.getSolarCircuits();
      // Only a null cache triggers a request; an empty list counts as a valid cached answer.
      if (forceUpdateFromGateway || circuits == null) {
         requestService.getSolarCircuits(new SolarCircuitsCallback(this, gateway, callback));
      } else {
         callback.onResult(null, circuits);
      }
   }

   @Override
   public void getSwitchProgramNames(Circuit circuit, Callback<List<String>> callback) {
      getSwitchProgramNames(circuit, null, callback);
   }

   @Override
   public void getSwitchProgramNames(final Circuit circuit,
      final String buspath, final Callback<List<String>> callback) {
      // NotFoundTolerantListCallback sits between the gateway result and the caller.
      this.requestService.getSwitchProgramNames(circuit, buspath, new NotFoundTolerantListCallback(callback));
   }

   @Override
   public void getSwitchPrograms(final Circuit circuit, final Callback<List<SwitchProgram>> callback) {
      getSwitchPrograms(circuit, null, callback);
   }

   @Override
   public void getSwitchPrograms(Circuit circuit, String buspath,
      final Callback<List<SwitchProgram>> callback) {

      final List<TypedLevelConfig> levelConfigs =
         ServiceFactory.getInstance().getConfigurationService().getSupportedLevels(circuit);
      // Filled by both requests below and set as the await value, so
      // SwitchProgramsForPathsCallback reads the program paths and the level values from one
      // place.
      final CircuitPathsHolder pathsHolder = new CircuitPathsHolder();

      final AsyncAwait await = new AsyncAwait<>(2, new SwitchProgramsForPathsCallback(callback, circuit, this, buspath));
      await.setValue(pathsHolder);

      // Count 2: one answer for the program path strings and one for the temperature level values
      // of the circuit's supported levels.
      this.requestService.getSwitchPrograms(circuit, buspath, new PathStringsCallback(pathsHolder, await));
      this.getTemperatureLevelValues(circuit, levelConfigs, buspath, new ListStoreCallback(pathsHolder, await));

      await.await();
   }

   @Override
   public void getSystemBusType(final Callback<BusType> callback) {
      getSystemBusType(callback, false);
   }

   @Override
   public void getSystemBusType(final Callback<BusType> callback, boolean forceUpdateFromGateway) {
      final Gateway gateway = requestService.getCurrentGateway();
      final BusType busType = gateway.getBusType();
      // BUS_TYPE_UNSUPPORTED is treated as not yet known, so it triggers a read instead of being
      // returned.
      if (forceUpdateFromGateway || busType == BusType.BUS_TYPE_UNSUPPORTED) {
         requestService.getSystemBusType(new BusTypeCallback(this, gateway, callback));
      } else {
         callback.onResult(null, busType);
      }
   }

   @Override
   public void getSystemInfo(final Callback<SystemInfo> callback) {
      getSystemInfo(callback, false);
   }

   @Override
   public void getSystemInfo(final Callback<SystemInfo> callback, boolean forceUpdateFromGateway) {
      final Gateway gateway = requestService.getCurrentGateway();
      // The cache is kept by the requested flag, not by a null check. After one request, whatever
      // system info the gateway holds, null included, is returned until a refresh is forced.
      if (forceUpdateFromGateway || !gateway.isSystemInfoRequested()) {
         requestService
            .getSystemInfo(
               new SystemInfoCallback(gateway, callback));
      } else {
         // No request is made here; the gateway's stored system info is returned.
         callback.onResult(null, gateway.getSystemInfo());
      }
   }

   @Override
   public void getSystemType(final Callback<SystemType> callback) {
      getSystemType(callback, false);
   }

   @Override
   public void getSystemType(final Callback<SystemType> callback, boolean forceUpdateFromGateway) {
      final Gateway gateway = requestService.getCurrentGateway();
      final SystemType systemType = gateway.getSystemType();
      // SYSTEM_TYPE_UNSUPPORTED is treated as not yet known and triggers a read.
      if (forceUpdateFromGateway || systemType == SystemType.SYSTEM_TYPE_UNSUPPORTED) {
         final SystemTypeCallback systemTypeCallback = new SystemTypeCallback(this, gateway, callback);
         // The request depends on the bus: EMS2 reads the heating-source system type, EMS1 the
         // system type, and any other bus the appliance system type. All three report to the same
         // callback.
         if (gateway.getBusType() == BusType.BUS_TYPE_EMS2) {
            requestService.getHeatingSourceSystemType(systemTypeCallback);
         } else if (gateway.getBusType() == BusType.BUS_TYPE_EMS1) {
            requestService.getSystemType(systemTypeCallback);
         } else {
            requestService.getApplianceSystemType(systemTypeCallback);
         }
      } else {
         callback.onResult(null, systemType);
      }
   }

   @Override
   public void getTBSOState(final Callback<String> callback) {
      getTBSOState(null, callback);
   }

   @Override
   public void getTBSOState(final String buspath, final Callback<String> callback) {
      evlaZoTariffService.requestTBSOState(buspath, callback);
   }

   @Override
   public void getTBSOStatusAtGatewayTime(final Callback<TBSOUtils.TBSOColorStatus> callback) {
      getTBSOStatusAtGatewayTime(null, callback);
   }

   /**
    * First gets the gateway clock's offset; TbsoStatusCallback gets this service and the bus path
    * to go on with that offset.
    */
   @Override
   public void getTBSOStatusAtGatewayTime(final String buspath,
      final Callback<TBSOUtils.TBSOColorStatus> callback) {
      // gateway time
      getOffsetOfGateWayDateTime(buspath, new TbsoStatusCallback(callback, this, buspath));
   }

   @Override
   public void getTemperatureLevelOfCircuit(final Circuit circuit, final String buspath,
      final Callback<List<TemperatureLevel>> callback) {
      // This overload always forces a gateway read; the two-argument overload below also ends
      // here.
      getTemperatureLevelOfCircuit(circuit, buspath, callback, true);
   }

   @Override
   public void getTemperatureLevelOfCircuit(final Circuit circuit,
      final Callback<List<TemperatureLevel>> callback, boolean forceUpdateFromGateway) {
      getTemperatureLevelOfCircuit(circuit, null, callback, forceUpdateFromGateway);
   }

   @Override
   public void getTemperatureLevelOfCircuit(final Circuit circuit, final String buspath,
      final Callback<List<TemperatureLevel>> callback, boolean forceUpdateFromGateway) {
      // When not forced, a null or empty cached level list triggers a read;
      // TemperatureLevelsCallback gets the circuit and this service so the fetched levels can be
      // kept on the circuit.
      if (forceUpdateFromGateway || circuit.getTemperatureLevels() == null
         || circuit.getTemperatureLevels().isEmpty()) {
         requestService.getTemperatureLevelOfCircuit(circuit, buspath,
            new TemperatureLevelsCallback(callback, circuit, this));
      } else {
         callback.onResult(null, circuit.getTemperatureLevels());
      }
   }

   @Override
   public void getTemperatureLevelValueOfCircuit(final Circuit circuit,
      final TemperatureLevelSelector temperatureLevelSelector,
      final List<String> temperatureLevels, final Callback<FloatValue> callback) {
      // Stays null if no name matches the requested selector, and null is then passed to the
      // request.
      String temperatureLevel = null;
      for (String primTemperatureLevel : temperatureLevels) {
         // A name that matches no non-empty entry keeps FREE. Since empty entries never match,
         // FREE picks the first empty name in the list.
         TemperatureLevelSelector localTemperatureLevelSelector = TemperatureLevelSelector.FREE;
         for (int i = 0; i < temperatureLevels.size(); i++) {
            if (!temperatureLevels.get(i).isEmpty() && primTemperatureLevel
               .equalsIgnoreCase(temperatureLevels.get(i))) {
               // Set before the switch, so a match at index 3 or higher keeps LEVEL_0.
               localTemperatureLevelSelector = TemperatureLevelSelector.LEVEL_0;
               // The inner loop goes on after a match, so the last matching position wins. For
               // example, in ["a","A"] the name "a" matches index 0 and then index 1 ignoring
               // case, ending as LEVEL_1.
               switch (i) {
                  case 0: {
                     localTemperatureLevelSelector =
                        TemperatureLevelSelector.LEVEL_0;
                     break;
                  }
                  case 1: {
                     localTemperatureLevelSelector =
                        TemperatureLevelSelector.LEVEL_1;
                     break;
                  }
                  case 2: {
                     localTemperatureLevelSelector =
                        TemperatureLevelSelector.LEVEL_2;
                     break;
                  }
               }
            }
         }
         // The first name whose position-based selector equals the requested one is chosen. For
         // example, ["eco","comfort","night"] with LEVEL_1 gives "comfort".
         if (temperatureLevelSelector == localTemperatureLevelSelector) {
            temperatureLevel = primTemperatureLevel;
            break;
         }
      }

      // The circuit's own temperature-level value is read by the chosen name.
      requestService.getTemperatureLevelValueOfCircuit(circuit, temperatureLevel, callback);
   }

   @Override
   public void getTemperatureLevelValues(final Circuit circuit,
      final List<? extends TypedLevelConfig> levels,
      final DualCallback<List<? extends SetpointLevel>, List<? extends TypedLevelConfig>> callback) {
      getTemperatureLevelValues(circuit, levels, null, callback);
   }

   @Override
   public void getTemperatureLevelValues(final Circuit circuit,
      final List<? extends TypedLevelConfig> levels, final String buspath,
      final DualCallback<List<? extends SetpointLevel>, List<? extends TypedLevelConfig>> callback) {
      getTemperatureLevelOfCircuit(circuit, buspath,
         new Callback<List<TemperatureLevel>>() {
            @Override
            public void onResult(Error error, final List<TemperatureLevel> allTemperatureLevels) {
               // Uses the three-argument level read, which always goes to the gateway. Only
               // configured levels whose name also appears among the circuit's levels are fetched.
               if (error == null) {
                  // search for levels that exits into circuit and are specified into levels
                  List<? extends TypedLevelConfig> intersectLevels =
                     Utils.intersect(levels, allTemperatureLevels, "name");

                  final List<? extends SetpointLevel> setpointLevels = new ArrayList<>();
                  final List<Error> errors = new ArrayList<>();

                  // One count per level that appears in both lists; with none, the latch starts at
                  // zero.
                  final CountDownLatch latch = new CountDownLatch(intersectLevels.size());

                  for (final TypedLevelConfig config : intersectLevels) {

                     // Each level is read on its own; SetpointLevelCollector shares the error
                     // list, the result list and the latch across all of them.
                     final TemperatureLevelCallback levelCallback = new TemperatureLevelCallback(CoreResourceManagerService.this, config,
                        circuit, buspath,
                        new SetpointLevelCollector(errors, setpointLevels, latch));

                     requestService.getTemperatureLevelValue(circuit, config, buspath, levelCallback);
                  }

                  // Sorting and the final callback run on a new thread, which gets the same latch,
                  // lists and circuit levels. The calling callback returns without waiting for the
                  // level reads.
                  Thread inner = new Thread(new LevelSortRunnable(latch, errors,
                     circuit, allTemperatureLevels, callback, setpointLevels, intersectLevels));
                  inner.start();

               } else {
                  // A failed level read ends here with both result lists null.
                  callback.onResult(error, null, null);
               }
            }
         });
   }

   /**
    * Tries the configured observed values in order and returns the first one that reads without an
    * error. For example, with three configs where the first two fail, the result is built from the
    * third. If all fail, only the last error is reported. index must be within bounds.
    */
   public final void getObservedValueFromIndex(final Circuit circuit,
      final List<ObservedValueConfig> observedValues, final int index,
      final String buspath, final Callback<ObservedValue> innerCallback) {
      // The config at this index is captured, so a success is paired with the config that produced
      // it.
      final ObservedValueConfig config = observedValues.get(index);
      this.requestService.getObservedValue(circuit, config.getPath(), buspath,
         new Callback() {
            @Override
            public void onResult(Error error, Object result) {
               Measurement measurement = (Measurement) result;
               if (error != null) {
                  // An error moves on to the next config; the success branch below always stops
                  // the chain.
                  int nextIndex = index + 1;
                  if (nextIndex < observedValues.size()) {
                     getObservedValueFromIndex(circuit, observedValues, nextIndex, buspath,
                        innerCallback);
                  } else {
                     innerCallback.onResult(error, null);
                  }
               } else {

                  // Pairs the measurement with the config at this index.
                  final ObservedValue observedValue = new ObservedValue(measurement, config);

                  innerCallback
                     .onResult(null, observedValue);

               }
            }
         });
   }

   @Override
   public void getTemperatureLevelOfCircuit(final Circuit circuit,
      final Callback<List<TemperatureLevel>> callback) {
      // Passes a null bus path; the overload chain forces a gateway read.
      getTemperatureLevelOfCircuit(circuit, null, callback);
   }

   /****************************
    * Helper Methods
    ****************************/

   @Override
   public boolean isHMI800LiteConnectedBySystemInfo(final SystemInfo systemInfo) {
      // A null system info gives false.
      if (systemInfo != null) {
         for (final ComponentInfo componentInfo : systemInfo.getComponentInfos()) {
            // Returns on the first component with this exact token and identifier pair; the order
            // of components does not affect the result.
            if ("9".equals(componentInfo.getToken()) && "240".equals(componentInfo.getIdentifier())) {
               return true; /* Detected the HMI800LITE module */
            }
         }
      }

      return false;
   }

   @Override
   public void getTBSOStatusAtTimeOffset(long offsetUnixtime, String buspath,
      Callback<TBSOUtils.TBSOColorStatus> callback) {
      evlaZoTariffService.requestTBSOStatusAtTimeOffset(offsetUnixtime, buspath, callback);
   }

   @Override
   public void getTariffProfile(final Callback<TariffProfile> callback) {
      evlaZoTariffService.requestTariffProfile(null, callback);
   }

   @Override
   public void getWorkingMode(final Callback<FloatValue> callback, String buspath) {
      requestService.getWorkingMode(callback, buspath);
   }

   /**
    * The comparison is by characters, not by numeric parts: "2.10" sorts before "2.9" because '1'
    * comes before '9'. firmware must not be null.
    */
   @Override
   public boolean isAllowedFirmwareVersion(String firmware, BusType busType) {
      // lexicographic comparison with the minimum required firmware version
      return (firmware.compareTo(ConstantsUtils.getMinimumRequiredFirmwareVersion(busType)) >= 0);
   }

   @Override
   public boolean isConnected() {
      return requestService.isConnected();
   }

   @Override
   public boolean isTBSOConfigured() {
      return evlaZoTariffService.isTBSOConfigured();
   }

   /**
    * True only when the build supports TBSO and the tariff service reports it configured;
    * changeOperationModeForCircuit uses this check.
    */
   public boolean isTBSOEnabled() {
      return EvlaZoData.hasTbsoSupport() && evlaZoTariffService.isTBSOConfigured();
   }

   @Override
   public boolean isTBSOSupported() {
      return evlaZoTariffService.isTbsoSupported();
   }

   /**
    * Removes the path from both services' queues, since requests for a path may be pending on
    * either.
    */
   @Override
   public void removeFromQueue(final String pathId) {
      evlaZoTariffService.removeFromQueue(pathId);
      requestService.removeFromQueue(pathId);
   }

   @Override
   public void requestCountries(final Callback<List<String>> listCallback) {
      evlaZoTariffService.requestCountries(listCallback);
   }

   @Override
   public void requestCurrencies(String buspath, String busPrefix,
      final Callback<List<String>> listCallback) {
      evlaZoTariffService.requestCurrencies(buspath, busPrefix, listCallback);
   }

   @Override
   public void requestHistoryRecord(final History history, final String path,
      final Callback<History> callback, final String pathPrefix) {
      this.requestService.requestHistoryRecord(history, path, callback, pathPrefix);
   }

   @Override
   public void requestOperatingCondition(final Circuit circuit, final String busPathPrefix,
      final Callback<OperatingCondition> callback) {
      // OperatingConditionCallback wraps the caller's callback along with a count of 2.
      this.requestService.getOperatingCondition(circuit, busPathPrefix,
         new OperatingConditionCallback(2, callback));
   }

   @Override
   public void requestProviders(final String country,
      final Callback<List<String>> listCallback) {
      evlaZoTariffService.requestProviders(country, listCallback);
   }

   @Override
   public void requestSystemInfo(final SystemInfoRequest systemInfoRequest,
      final Callback<SystemInfoRequest> callback, final String buspath) {
      this.requestService.requestSystemInfo(systemInfoRequest, callback, buspath);
   }

   @Override
   public void requestTariffHistoryRecord(final TariffHistory incomingHist,
      final Callback<TariffHistory> callback, final String dateTimePath) {
      // The date is requested through the service registered in ServiceFactory, not through this
      // instance directly.
      final ResourceManagerService resourceManagerService = ServiceFactory.getInstance()
         .getResourceManagerService();
      // dateTimePath goes only to TariffHistoryCallback; the date request itself uses no bus path.
      final Callback<Date> dateCallback = new TariffHistoryCallback(this, incomingHist,
         dateTimePath, callback);
      resourceManagerService.getDateTime(dateCallback);
   }

   @Override
   public void requestTariffNames(final String country, final String provider,
      final String currency, final Callback<List<String>> listCallback) {
      evlaZoTariffService.requestTariffNames(country, provider, currency, listCallback);
   }

   /**
    * Every argument goes to the tariff service unchanged.
    */
   @Override
   public void requestTariffProfile(final String country, final String provider,
      final String tariff, final String currency, final String billingUnit,
      final Callback<TariffProfile> callback) {
      evlaZoTariffService.requestTariffProfile(country, provider, tariff, currency, billingUnit,
         callback);
   }

   @Override
   public void saveCircuit(final Circuit circuit) {
      persistenceStoreService.getCircuitRepository().saveCircuit(circuit);
   }

   @Override
   public void setActiveSwitchProgram(final Circuit circuit, final String name,
      final Callback<Void> callback) {
      requestService.setActiveSwitchProgram(circuit, name, callback);
   }

   @Override
   public void setCANPrineNixConfiguration(CANPrineNixConfiguration config,
      final Callback<Void> callback) {
      // The period is sent as one string built by PrineNixUtil.dateString.
      final PrineNix period = config.getPrineNix();
      final PrineNixErrors prineNixErrors = new PrineNixErrors();
      final AsyncAwait await =
         new AsyncAwait
            (2, new PrineNixSetResultCallback(prineNixErrors, callback));
      // Count 2 matches the date write and the activation write, which run in parallel; both
      // record into prineNixErrors for PrineNixSetResultCallback.
      String period_string = PrineNixUtil.dateString(period);
      this.requestService.setCANPrineNixStartEndDate(period_string, config.getCircuit(),
         new ResultCallback(4, prineNixErrors, await));
      this.requestService.setCANPrineNixActivated(config.getActivated(), config.getCircuit(),
         new ResultHandler(4, prineNixErrors, await));
      await.await();
   }

   @Override
   public void setEMSPrineNixConfiguration(final EMSPrineNixConfiguration config,
      final Callback<Void> callback) {
      final MultiErrorHolder errors = new MultiErrorHolder();
      // The writes below record their errors into one MultiErrorHolder, which
      // PrineNixFinalCallback reads once the await is complete.
      final AsyncAwait await = new AsyncAwait(3, new PrineNixFinalCallback(errors, callback));

      final PrineNix period = config.getPrineNix();
      final String period_string = PrineNixUtil.dateString(period);
      final List<Circuit> assignedCircuits = config.getAssignedToCircuits();
      // The assigned circuits are sent as their path IDs; an empty assignment sends an empty list.
      final List<String> assignedPaths = new ArrayList<String>();
      for (Circuit c : assignedCircuits) {
         assignedPaths.add(c.getPathID());
      }
      this.requestService.setPrineNixStartEndDate(period, period_string,
         new ProgramErrorStoreCallback(errors, await));
      this.requestService.setPrineNixCircuitsAssignedTo(period, assignedPaths,
         new PathErrorStoreCallback(errors, await));

      final Callback<Void> hcModeCallback = new Callback<Void>() {
         @Override
         public void onResult(Error error, Void result) {
            // The HC-mode result is stored in listError whether it is null or not.
            errors.listError = error;
            // The fixed temperature is written only after the HC-mode write has succeeded and only
            // when the mode is fixed-temperature; it then counts down through ErrorLatchCallback.
            if (error == null
               && config.getHcMode() == EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP) {
               final ErrorLatchCallback latchCallback = new ErrorLatchCallback(errors, await);
               final FixTemperatureRetryCallback fixTemperatureCallback =
                  new FixTemperatureRetryCallback(3, latchCallback, config, CoreResourceManagerService.this);
               requestService.setPrineNixFixTemperature(config.getPrineNix(),
                  config.getFixTemperature(), fixTemperatureCallback);
            } else {
               // Counts down here when no fixed-temperature write follows, including after an
               // HC-mode error.
               await.countDown();
            }
         }
      };
      // The HC mode and DHW mode writes run in parallel with the date and circuit writes above.
      this.requestService.setPrineNixHCMode(period, config.getHcMode(), hcModeCallback);
      this.requestService.setPrineNixDHWMode(period, config.getDhwMode(),
         new ModeErrorStoreCallback(errors, await));

      await.await();
   }

   @Override
   public void setExtraDHW(final DHWCircuit dhwCircuit, final ExtraDHW extraDHW,
      final Callback<Void> callback) {
      final Gateway gateway = getCurrentGateway();
      final AsyncAwait await =
         new AsyncAwait
            (2, callback);
      // Writing the time is always the first of the two counted steps.
      final AwaitErrorCountDownCallback setTimeCallback = new AwaitErrorCountDownCallback(await);
      requestService.setExtraDHWTime(dhwCircuit, extraDHW.getTime(), setTimeCallback);

      // On EMS2 the activation state follows the time: a value above 0 (for example 30) switches
      // it ON, and 0 or less switches it OFF.
      if (BusType.BUS_TYPE_EMS2.equals(gateway.getBusType())) {
         // activation status only necessary on these systems
         ExtraDHWActivationStatus activationStatus =
            extraDHW.getTime().getValue() > 0 ? ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON
               : ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_OFF;
         requestService.setExtraDHWActivationStatus(dhwCircuit, activationStatus, new ErrorAwareCountDownCallback(await));
      } else {
         // Other buses skip the activation write but still count down once, so the count of 2 is
         // reached.
         await.countDown();
      }

      await.await();
   }

   @Override
   public void setObservedValue(final ObservedValue observedValue, final Circuit circuit,
      final Callback<Void> callback) {
      requestService.setObservedValue(observedValue, circuit, callback);
   }

   @Override
   public void setSetpointLevel(final SetpointLevel setPoint,
      final Circuit circuit, final Callback<Void> callback) {
      // A switch-point value activates the selected level by name; a temperature-level value
      // writes its measurement. Only these two subtypes send a request.
      if (setPoint instanceof SwitchPointLevelValue) {
         //  Activated Temperature Level
         final SwitchPointLevelValue switchSetPoint = (SwitchPointLevelValue) setPoint;
         requestService
            .setActivatedTemperatureLevel(
               switchSetPoint.getSelectedActivatedTemperatureLevel().getName(), circuit,
               (SwitchPointLevelConfig) switchSetPoint.getTypedLevelConfig(), callback);
      } else if (setPoint instanceof TemperatureLevelValue) {
         // Does the same write as setTemperatureLevelValue.
         final TemperatureLevelValue value = (TemperatureLevelValue) setPoint;
         requestService.setTemperatureLevelValue(value.getMeasurement(), circuit,
            value.getTypedLevelConfig(), callback);
      }
   }

   @Override
   public void setSwitchProgram(final Circuit circuit,
      final SwitchProgram switchProgram, final Callback<Void> callback) {
      requestService.setSwitchProgram(circuit, switchProgram, callback);
   }

   @Override
   public void setTBSOSupported(final boolean tbsoSupport) {
      evlaZoTariffService.setTbsoSupported(tbsoSupport);
   }

   @Override
   public void setTariffProfile(final TariffProfile profile,
      final Callback<Void> callback) {
      evlaZoTariffService.setTariffProfile(profile, callback);
   }

   @Override
   public void setTemperatureLevelValue(final TemperatureLevelValue temperatureLevelValue,
      final Circuit circuit, final Callback<Void> callback) {
      requestService.setTemperatureLevelValue(temperatureLevelValue.getMeasurement(), circuit,
         temperatureLevelValue.getTypedLevelConfig(), callback);
   }

   @Override
   public void storeTariffProfile(final TariffProfile profile) {
      evlaZoTariffService.storeTariffProfile(profile);
   }

   @Override
   public String temperatureLevelPathForCircuit(final Circuit circuit) {
      return requestService.temperatureLevelPathForCircuit(circuit);
   }

   @Override
   public BusType systemBusType() {
      Gateway gateway = this.requestService.getCurrentGateway();
      // Throws instead of returning when there is no gateway or its bus type is unsupported.
      // Callers such as changeOperationModeForCircuit and getActivePrineNixConfiguration do not
      // catch this.
      if (gateway == null || gateway.getBusType() == BusType.BUS_TYPE_UNSUPPORTED) {
         throw new BusinessLogicException("There is no current gateway or its bus type is unsupported");
      }
      return gateway.getBusType();
   }

   @Override
   public SystemType systemType() {
      Gateway gateway = this.requestService.getCurrentGateway();
      // Throws when there is no gateway or its system type is unsupported.
      if (gateway == null || gateway.getSystemType() == SystemType.SYSTEM_TYPE_UNSUPPORTED) {
         throw new BusinessLogicException("There is no current gateway or its system type is unsupported");
      }
      return gateway.getSystemType();
   }

   @Override
   public void requestTariffProfile(String country, String provider, String tariff,
      String currency, Callback<TariffProfile> callback) {
      // Uses a null billing unit.
      requestTariffProfile(country, provider, tariff, currency, null, callback);
   }

   @Override
   public void addOrUpdateServiceMessage(final ServiceMessage serviceMessage,
      final Gateway gateway) {
      persistenceStoreService.getServiceMessageRepository()
         .addOrUpdateServiceMessage(serviceMessage, gateway);
   }

   @Override
   public void addOrUpdateFuelCell(FuelCellOffset fuelCellOffset) {
      persistenceStoreService.getFuelCellOffsetRepository()
         .addOrUpdateFuelCellOffset(fuelCellOffset, getCurrentGateway());
   }

   @Override
   public void deleteCANPrineNix(final Circuit circuit, final Callback<Void> callback) {
      // A CAN period is deleted by setting its activation flag to OFF; the stored dates are not
      // cleared.
      requestService.setCANPrineNixActivated(CANPrineNixConfiguration.CANPrineNixActivated.OFF, circuit, callback);
   }

   @Override
   public void deleteEMS2PrineNix(final PrineNix prineNix, final Callback<Void> callback) {
      requestService.deletePrineNix(prineNix, callback);
   }

   @Override
   public void disconnectFromGateway(final Gateway gateway, final Callback<Void> callback) {
      requestService.disconnectFromGateway(gateway, callback);
   }

   @Override
   public void getActualGeneratedElectricPower(Callback<FloatValue> callback,
      String buspath) {
      requestService.getActualGeneratedElectricPower(callback, buspath);
   }

   @Override
   public void getActualGridPowerConsumption(Callback<FloatValue> callback, String buspath) {
      requestService.getActualGridPowerConsumption(callback, buspath);
   }

   @Override
   public void getActualGridPowerFeed(Callback<FloatValue> callback, String buspath) {
      requestService.getActualGridPowerFeed(callback, buspath);
   }

   @Override
   public void getActualTemperature(DHWCircuit circuit, String buspath,
      final Callback<Measurement> callback) {
      // Errors from the gateway pass through unchanged; a successful reading goes through
      // checkTemperature before the caller sees it.
      requestService.getActualTemperature(circuit, buspath, new Callback<Measurement>() {
         @Override
         public void onResult(Error error, Measurement measurement) {
            if (error != null) {
               callback.onResult(error, null);
            } else {
               checkTemperature(CoreResourceManagerService.this, measurement, callback);
            }
         }
      });
   }

   @Override
   public void getApplianceUuid(Callback<String> callback) {
      requestService.getApplianceUuid(callback);
   }

   @Override
   public void getChimneyTemperature(String buspath, final Callback<Measurement> callback) {
      // Same error pass-through and temperature check as for the actual DHW temperature.
      requestService.getChimneyTemperature(buspath, new Callback<Measurement>() {
         @Override
         public void onResult(Error error, Measurement measurement) {
            if (error != null) {
               callback.onResult(error, null);
            } else {
               checkTemperature(CoreResourceManagerService.this, measurement, callback);
            }
         }
      });
   }

   @Override
   public void getCollectorTemperature(SolarCircuit circuit, String buspath,
      final Callback<Measurement> callback) {
      // Same error pass-through and temperature check as for the actual DHW temperature.
      requestService.getCollectorTemperature(circuit, buspath, new Callback<Measurement>() {
         @Override
         public void onResult(Error error, Measurement measurement) {
            if (error != null) {
               callback.onResult(error, null);
            } else {
               checkTemperature(CoreResourceManagerService.this, measurement, callback);
            }
         }
      });
   }

   @Override
   public void getCumulatedCO2Savings(Callback<FloatValue> callback, String buspath) {
      requestService.getCumulatedCO2Savings(callback, buspath);
   }

   @Override
   public void getCumulatedFuelConsumption(Callback<FloatValue> callback, String buspath) {
      requestService.getCumulatedFuelConsumption(callback, buspath);
   }

   @Override
   public void getCumulatedGeneratedElectricPower(Callback<FloatValue> callback,
      String buspath) {
      requestService.getCumulatedGeneratedElectricPower(callback, buspath);
   }

   @Override
   public void getCumulatedHeatEnergy(Callback<FloatValue> callback, String buspath) {
      requestService.getCumulatedHeatEnergy(callback, buspath);
   }

   @Override
   public Gateway getCurrentGateway() {
      return requestService.getCurrentGateway();
   }

   @Override
   public void getCurrentRoomSetpoint(HeatingCircuit circuit, String buspath,
      final Callback<Measurement> callback) {
      // Same error pass-through and temperature check as for the actual DHW temperature.
      requestService
         .getCurrentRoomSetpoint(circuit, buspath, new Callback<Measurement>() {
            @Override
            public void onResult(Error error, Measurement measurement) {
               if (error != null) {
                  callback.onResult(error, null);
               } else {
                  checkTemperature(CoreResourceManagerService.this, measurement, callback);
               }
            }
         });
   }

   @Override
   public void getEmmaStatus(Callback<EmmaStatus> callback, String buspath) {
      requestService.getEmmaStatus(callback);
   }

   @Override
   public void getGridFeed(Callback<FloatValue> callback, String buspath) {
      requestService.getGridFeed(callback, buspath);
   }

   @Override
   public void getHardwareVersion(Callback<String> callback) {
      requestService.getHardwareVersion(callback);
   }

   @Override
   public void getIsHMI800LiteConnected(final Callback<Boolean> callback) {
      getSystemInfo(new Callback<SystemInfo>() {
         @Override
         public void onResult(Error error, SystemInfo systemInfo) {
            // Any error while reading system info is reported as false with no error, so the
            // caller cannot tell a failure from a gateway without HMI800 Lite.
            boolean isHMI800Connected = error == null ? isHMI800LiteConnectedBySystemInfo(systemInfo) : false;
            callback.onResult(null, isHMI800Connected);
         }
      });
   }

   @Override
   public void getMainCircuits(final Callback<List<Circuit>> callback) {
      getAllCircuits(
         new Callback<List<Circuit>>() {
            @Override
            public void onResult(Error error, List<Circuit> result) {
               // A null or empty result, including one that comes with an error, leads to one more
               // attempt with a forced gateway read. That second result goes straight to the
               // caller, so there is no further retry.
               if (result == null || result.isEmpty()) {
                  // empty result - retry with a forced update from the gateway
                  getAllCircuits(callback, true);
               } else {
                  // A non-empty result goes through together with any error that came with it.
                  callback.onResult(error, result);
               }
            }
         }, /*forceUpdateFromGateway -> first time get from gateway*/ false);
   }

   @Override
   public int getNumberOfOngoingRequests() {
      return requestService.getNumberOfOngoingRequests();
   }

   @Override
   public void getNumberOfStartups(Callback<FloatValue> callback, String buspath) {
      requestService.getNumberOfStartups(callback, buspath);
   }

   @Override
   public void getOffsetOfGateWayDateTime(final String buspath,
      final Callback<Long> callback) {
      this.dateTimeRepository.getDateTimeOffset(buspath, callback);
   }

   @Override
   public void getOperationHours(Callback<FloatValue> callback, String buspath) {
      requestService.getOperationHours(callback, buspath);
   }

   @Override
   public void getOperationModeConfigForCircuit(final Circuit circuit, String buspath,
      final Callback<OperationModeConfig> newModeCallback) {
      // Reads the raw mode string; OperationModeCallback maps it to a configuration for the
      // circuit.
      getOperationModeForCircuit(circuit, buspath, new OperationModeCallback(newModeCallback, circuit));
   }

   @Override
   public void getOperationStatus(final Callback<String> callback, String buspath) {
      requestService.getOperationStatus(callback, buspath);
   }

   @Override
   public void getOutdoorTemperature(String buspath, final Callback<Measurement> callback) {
      // Same error pass-through and temperature check as for the actual DHW temperature.
      requestService
         .getOutdoorTemperature(buspath, new Callback<Measurement>() {
            @Override
            public void onResult(Error error, Measurement measurement) {
               if (error != null) {
                  callback.onResult(error, null);
               } else {
                  checkTemperature(CoreResourceManagerService.this, measurement, callback);
               }
            }
         });
   }

   @Override
   public void getRoomTemperature(final HeatingCircuit c, String buspath,
      final Callback<Measurement> cb) {
      // Same error pass-through and temperature check as for the actual DHW temperature.
      requestService
         .getRoomTemperature(c, buspath, new Callback<Measurement>() {
            @Override
            public void onResult(Error error, Measurement measurement) {
               if (error != null) {
                  cb.onResult(error, null);
               } else {
                  checkTemperature(CoreResourceManagerService.this, measurement, cb);
               }
            }
         });
   }

   @Override
   public void getServiceMessages(final Callback<List<ServiceMessage>> callback) {
      this.requestService.getServiceMessages(new Callback<List<ServiceMessage>>() {
         @Override
         public void onResult(Error error, List<ServiceMessage> serviceMessages) {
            // An unsupported feature is reported as neither an error nor a list.
            if (error != null && error.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
               // no message
               callback.onResult(null, null);
               return;
            }

            if (error != null) {
               callback.onResult(error, null);
            } else {
               ServiceMessageRepository serviceMessageRepository =
                  persistenceStoreService.getServiceMessageRepository();
               // The stored messages are read before they are removed, because their read flags
               // are carried over to the fresh messages below.
               Gateway currentGateway = getCurrentGateway();
               List<ServiceMessage> storedServiceMessages =
                  serviceMessageRepository.getServiceMessages(currentGateway);
               // Clears the gateway's stored messages, so after the loop the store holds only the
               // fresh list. For example, stored A (read) and B, with fresh A and C, become A
               // (read) and C (unread).
               serviceMessageRepository.removeServiceMessages(currentGateway);

               // Each fresh message is tied to the current gateway and stored again.
               for (ServiceMessage message : serviceMessages) {
                  message.setGateway(currentGateway);
                  // A message with no stored match by identifier starts as unread.
                  boolean isRead = isServiceMessageRead(storedServiceMessages, message.getIdentifier());
                  message.setRead(isRead);
                  serviceMessageRepository.addServiceMessage(message, currentGateway);
               }

               callback.onResult(error, serviceMessages);
            }
         }
      });
   }

   @Override
   public TariffProfile getStoredTariffProfile() {
      return evlaZoTariffService.getStoredTariffProfile();
   }

   @Override
   public void getSupplyTemperature(HeatingCircuit c, String buspath,
      final Callback<Measurement> cb) {
      // Same error pass-through and temperature check as for the actual DHW temperature.
      requestService
         .getSupplyTemperature(c, buspath, new Callback<Measurement>() {
            @Override
            public void onResult(Error error, Measurement measurement) {
               if (error != null) {
                  cb.onResult(error, null);
               } else {
                  checkTemperature(CoreResourceManagerService.this, measurement, cb);
               }
            }
         });
   }

   @Override
   public String getSystemConfigurationFileName() {
      // A missing gateway falls back to the default configuration file.
      return getCurrentGateway() != null && getCurrentGateway().isHMI800LiteConnected() == true ?
         "config/constants_hmi800lite.json" : "config/constants.json";
   }

   public static void checkTemperature(final CoreResourceManagerService instance, final Measurement measurement, final Callback<Measurement> callback) {
      boolean validTemp = false;
      // When states are present, only the state decides validity and the value range is not
      // checked.
      if (measurement.getStates() != null) {
         //This is internally represented as an error condition
         if (!measurement.isParticularState()) {
            validTemp = true;
         }
      } else {
         // Without states, the value must lie in [-100, 200] inclusive: -100 and 200 pass, and
         // 200.5 fails.
         if (!(measurement.getValue() < -100 || measurement.getValue() > 200)) {
            validTemp = true;
         }
      }

      // An invalid reading becomes INVALID_VALUE_ERROR with no measurement.
      if (!validTemp) {
         callback.onResult(new Error("The received value is not a valid temperature.", ErrorType.INVALID_VALUE_ERROR), null);
      } else {
         callback.onResult(null, measurement);
      }
   }

   private boolean isServiceMessageRead(final List<ServiceMessage> serviceMessages,
      final String messageIdentifier) {
      // A null list or an unknown identifier gives false, so the message counts as unread.
      boolean isRead = false;
      if (serviceMessages != null) {
         for (final ServiceMessage serviceMessage : serviceMessages) {
            // The first stored message with the same identifier decides.
            if (serviceMessage.getIdentifier().equals(messageIdentifier)) {
               isRead = serviceMessage.isRead();
               break;
            }
         }
      }
      return isRead;
   }

   @Override
   public boolean validateMeasurement(Measurement measurement, Interval interval) {
      // Both branches use the inclusive interval check; with states present, the measurement must
      // also not be in a particular state. For example, with interval [5, 30], 30 passes and 30.5
      // fails.
      if (measurement.getStates() != null) {
         //This is internally represented as an error condition
         return (!measurement.isParticularState() &&
            (measurement.getValue() >= interval.getLowerBound() &&
               measurement.getValue() <= interval.getUpperBound()));
      } else {
         return (measurement.getValue() >= interval.getLowerBound() &&
            measurement.getValue() <= interval.getUpperBound());
      }
   }

   public static void recordAwaitError
      (CoreResourceManagerService instance, AsyncAwait await, Error error) {
      // Only the first error is kept on the await; later errors do not replace it.
      if (await.getError() == null) {
         await.setError(error);
      }

      // FEATURE_NOT_SUPPORTED clears the result even when an earlier error was kept, so no partial
      // value reaches the caller.
      if (error.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
         await.setValue(null);
      }
   }

   /**
    * Date step of getCANPrineNixConfiguration; keeps the heating circuit and the caller's callback
    * for PrineNixConfigCallback.
    */
   public abstract static class PrineNixConfigLoad implements Callback<String> {
      /**
       * The heating circuit whose activation flag is read after the dates have been parsed.
       */
      public final HeatingCircuit circuit;
      public final Callback<CANPrineNixConfiguration> callback;

      public PrineNixConfigLoad(final HeatingCircuit circuit,
         final Callback<CANPrineNixConfiguration> callback) {
         this.circuit = circuit;
         this.callback = callback;
      }
   }
}
