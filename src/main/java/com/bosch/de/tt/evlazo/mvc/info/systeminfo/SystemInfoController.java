/*
 * Builds a fixed list of readings to poll and a list of section id/title pairs, then feeds the
 * list adapter from them. Which readings are polled depends on the system bus type and on the
 * gateway's heating, hot-water and solar circuits. Each request carries a header id, either
 * "general" or a circuit path ID, and SystemInfoViewModelMapper places it under the section with
 * the same id. The constructor shows a first model; startPeriodicRequests sends every request now
 * and every 30 seconds, and each answer rebuilds the whole model from the shared requests and
 * sectionPairs lists.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

import android.content.Context;
import android.util.Pair;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Interval;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.FloatSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.OperatingConditionSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.OperationModeSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.RoomSetpointSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.StringSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SystemInfoController {
  public final SystemInfoListAdapter adapter;
  public final ResourceManagerService resourceManager;
  /**
   * Filled only in the constructor, in on-screen order within each section, and then read by the
   * timer task and by every response callback.
   */
  public final ArrayList<SystemInfoRequest> requests;
  /**
   * Pairs of section id and display title; request headers are matched against the id, and the
   * list order is the order of sections on screen.
   */
  public final ArrayList<Pair<String, String>> sectionPairs;
  /**
   * Replaced by each startPeriodicRequests call and null before the first one, which
   * stopPeriodicRequests checks for.
   */
  public Timer timer;
  public final Context context;

  public SystemInfoController(SystemInfoListAdapter adapter, Context context) {
    this.adapter = adapter;
    resourceManager = ServiceFactory.getInstance().getResourceManagerService();
    this.context = context;

    sectionPairs = new ArrayList<>();
    requests = new ArrayList<>();

    // Readings for the "general" section. Any other bus type adds none, so no request has that
    // header, and the mapper drops the section because it has no rows and nothing loading.
    switch (resourceManager.systemBusType()) {
      case BUS_TYPE_EMS1:
      case BUS_TYPE_EMS2:
        requests.add(new FloatSystemInfoRequest("general",
                "/heatSources/actualModulation",
                Interval.PERCENTAGE));
        requests.add(new FloatSystemInfoRequest("general",
                "/heatSources/systemPressure",
                Interval.PRESSURE));
        requests.add(new FloatSystemInfoRequest("general",
                "/heatSources/actualSupplyTemperature",
                Interval.TEMPERATURE));
        requests.add(new FloatSystemInfoRequest("general",
                "/heatSources/returnTemperature",
                Interval.TEMPERATURE));
        requests.add(new FloatSystemInfoRequest("general",
                "/heatSources/chimneyTemperature",
                Interval.TEMPERATURE));
        requests.add(new FloatSystemInfoRequest("general",
                "/system/sensors/temperatures/outdoor_t1",
                Interval.TEMPERATURE));
        break;

      case BUS_TYPE_CAN:
        requests.add(new FloatSystemInfoRequest("general",
                "/system/sensors/outdoorTemperatures/t1",
                Interval.TEMPERATURE));
        requests.add(new StringSystemInfoRequest("general",
                "/systemStates/compressor"));
        break;

      default:
        break;
    }

    // The heating-circuit list is iterated without a null check, so the gateway must return a list
    // here. EMS1 and CAN add five requests per circuit and EMS2 adds six, so two heating circuits
    // on EMS2 give 12 requests after the six general ones.
    for (Circuit circuit : resourceManager.getCurrentGateway().getHeatingCircuits()) {
      String circuitPathID = circuit.getPathID();

      // EMS2 adds the currentSuWiMode operating condition, and CAN reads supplyTemperatureSetpoint
      // where both EMS types read actualSupplyTemperature.
      switch (resourceManager.systemBusType()) {
        case BUS_TYPE_EMS1:
          requests.add(new RoomSetpointSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/currentRoomSetpoint", circuitPathID),
                  Interval.TEMPERATURE));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/roomtemperature", circuitPathID),
                  Interval.TEMPERATURE));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/actualSupplyTemperature", circuitPathID),
                  Interval.TEMPERATURE));

          requests.add(new OperationModeSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/operationMode", circuitPathID)));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/pumpModulation", circuitPathID),
                  Interval.PERCENTAGE));
          break;

        case BUS_TYPE_EMS2:
          requests.add(new RoomSetpointSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/currentRoomSetpoint", circuitPathID),
                  Interval.TEMPERATURE));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/roomtemperature", circuitPathID),
                  Interval.TEMPERATURE));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/actualSupplyTemperature", circuitPathID),
                  Interval.TEMPERATURE));

          requests.add(new OperatingConditionSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/currentSuWiMode", circuitPathID)));
          requests.add(new OperationModeSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/operationMode", circuitPathID)));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/pumpModulation", circuitPathID),
                  Interval.PERCENTAGE));
          break;

        case BUS_TYPE_CAN:
          requests.add(new RoomSetpointSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/currentRoomSetpoint", circuitPathID),
                  Interval.TEMPERATURE));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/roomtemperature", circuitPathID),
                  Interval.TEMPERATURE));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/supplyTemperatureSetpoint", circuitPathID),
                  Interval.TEMPERATURE));

          requests.add(new OperationModeSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/operationMode", circuitPathID)));
          requests.add(new FloatSystemInfoRequest(circuitPathID,
                  String.format("/heatingCircuits/%s/pumpModulation", circuitPathID),
                  Interval.PERCENTAGE));
          break;

        default:
          break;
      }
    }

    // A null hot-water list adds nothing; EMS1 and EMS2 read charge as well as the two
    // temperatures read on CAN.
    List<DHWCircuit> dhwCircuits = resourceManager.getCurrentGateway().getDhwCircuits();

    if (dhwCircuits != null) {
      for (Circuit circuit : dhwCircuits) {
        String circuitPathID = circuit.getPathID();

        switch (resourceManager.systemBusType()) {
          case BUS_TYPE_CAN:
            requests.add(new FloatSystemInfoRequest(circuitPathID,
                    String.format("/dhwCircuits/%s/currentSetpoint", circuitPathID),
                    Interval.TEMPERATURE));
            requests.add(new FloatSystemInfoRequest(circuitPathID,
                    String.format("/dhwCircuits/%s/actualTemp", circuitPathID),
                    Interval.TEMPERATURE));
            break;

          case BUS_TYPE_EMS1:
          case BUS_TYPE_EMS2:
            requests.add(new FloatSystemInfoRequest(circuitPathID,
                    String.format("/dhwCircuits/%s/currentSetpoint", circuitPathID),
                    Interval.TEMPERATURE));
            requests.add(new FloatSystemInfoRequest(circuitPathID,
                    String.format("/dhwCircuits/%s/actualTemp", circuitPathID),
                    Interval.TEMPERATURE));
            requests.add(new StringSystemInfoRequest(circuitPathID,
                    String.format("/dhwCircuits/%s/charge", circuitPathID)));
            break;

          default:
            break;
        }
      }
    }

    // Solar readings do not depend on the bus type: two temperatures for each solar circuit.
    List<SolarCircuit> solarCircuits = resourceManager.getCurrentGateway().getSolarCircuits();

    if (solarCircuits != null && !solarCircuits.isEmpty()) {
      for (Circuit circuit : solarCircuits) {
        String circuitPathID = circuit.getPathID();
        requests.add(new FloatSystemInfoRequest(circuitPathID,
                String.format("/solarCircuits/%s/collectorTemperature", circuitPathID),
                Interval.TEMPERATURE));
        requests.add(new FloatSystemInfoRequest(circuitPathID,
                String.format("/solarCircuits/%s/dhwTankTemperature", circuitPathID),
                Interval.TEMPERATURE));
      }
    }

    // The general section comes first. Its title comes from the resource named "general", and its
    // id must equal the header of the general requests above.
    sectionPairs.add(
            new Pair<>("general", MapNamesUtils
                    .getStringResourceByName(context, "", ("general"))));

    // Adds one section per circuit of any kind, keyed by path ID so that per-circuit requests fall
    // under it.
    for (Circuit circuit : resourceManager.getCurrentGateway().getCircuits()) {
      sectionPairs.add(new Pair<>(circuit.getPathID(),
              circuit.getNameWithAbbreviationSeparatedWithDash(context)));
    }

    // Built before any request is sent, so it shows whatever the requests report in their initial
    // state.
    adapter.setItems(SystemInfoViewModelMapper.viewModel(sectionPairs, requests, context));
  }

  /**
   * Runs the task at once (delay 0) and then every 30000 ms on the Timer's background thread.
   * Calls must alternate with stopPeriodicRequests, which cancels only the timer held in the
   * field.
   */
  public void startPeriodicRequests() {
    timer = new Timer();

    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // The callback ignores error and result and rebuilds every section. The screen therefore
        // reflects only what each request reports through isValid, isLoaded and getLocalizedValue,
        // and the adapter's diff keeps unchanged rows in place.
        for (SystemInfoRequest request : requests) {
          // refresh the list once a value has arrived
          resourceManager.requestSystemInfo(request,
                  (error, result) -> adapter.setItems(
                          SystemInfoViewModelMapper.viewModel(sectionPairs, requests, context)),
                  "appliance_info");
        }
      }
    }, 0, 30000L);
  }

  /**
   * Does not fail before the first start, because timer is still null then. cancel stops further
   * ticks, and purge removes the cancelled task from the timer's queue. removeFromQueue gets the
   * same "appliance_info" tag that requestSystemInfo was given.
   */
  public void stopPeriodicRequests() {
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }
    resourceManager.removeFromQueue("appliance_info");
  }
}
