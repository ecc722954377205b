/*
 * Static helpers for history data. They build recording paths for circuits and the outdoor sensor,
 * pick display names and chart colours for circuits, and turn hourly sums and counts into
 * averages.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.CircuitDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.ChartPoint;

public class RecordUtil {

  public static String getCircuitRecordingPath(Circuit circuit) {
    String path;
    // Heating circuits use their roomtemperature recording and every other circuit uses
    // actualTemp; a circuit path "/a/b" gives "/recordings/a/b/roomtemperature".
    if (circuit instanceof HeatingCircuit) {
      path = String.format("/recordings%s/roomtemperature", circuit.getPath());
    } else {
      path = String.format("/recordings%s/actualTemp", circuit.getPath());
    }
    return path;
  }

  public static String getCircuitRepresentationName(
      Path path, Map<Path, CircuitDescription> circuitNames) {
    String recordRepresentationName;
    // A path without a description falls back to its last component.
    if (circuitNames.get(path) != null) {
      recordRepresentationName = circuitNames.get(path).getCircuitName();
    } else {
      recordRepresentationName = path.getLastComponent();
    }
    return recordRepresentationName;
  }
  
  public static List<Float> getOptimizedHours(List<ChartPoint> sWBStorageStateList) {
    List<Float> temperatures = new ArrayList<>();

    // Only the first 24 points at most are used. Each becomes y divided by c, or 0 when c is zero;
    // for example, y 45 and c 3 give 15.0.
    int length = Math.min(24, sWBStorageStateList.size());

    for (int i = 0; i < length; i++) {
      ChartPoint sWBStorageState = sWBStorageStateList.get(i);
      if (!equalFloat(sWBStorageState.getC(), 0.0f)) {
        float meanValue =
            calculateAverage(sWBStorageState.getY(), sWBStorageState.getC());
        temperatures.add(meanValue);
      } else {
        temperatures.add(0.0f);
      }
    }

    return temperatures;
  }
  
  public static float calculateAverage(float total, float count) {
    float result = 0.0f;
    if (!equalFloat(count, 0.0f)) {
      result = total / count;
    }
    return result;
  }
  
  public static boolean equalFloat(float f1, float f2) {
    // The tolerance is absolute: near 1 the float step is about 1.2e-7, so only exactly equal
    // values pass there.
    return Math.abs(f1 - f2) < 0.00000001f;
  }

  public static String getOutdoorTemperaturePath(BusType busType) {
    String outdoorTemperaturePath;
    // Only BUS_TYPE_CAN picks the first path; any other value, null included, gets the second.
    if (BusType.BUS_TYPE_CAN.equals(busType)) {
      outdoorTemperaturePath = "/recordings/system/sensors/outdoorTemperatures/t1";
    } else {
      outdoorTemperaturePath = "/recordings/system/sensors/temperatures/outdoor_t1";
    }
    return outdoorTemperaturePath;
  }

  public static int getTemperatureRecordColor(Circuit circuit) {
    switch (circuit.getPathID()) {
      case "hc1":
        return R.color.chartColor6;
      case "hc2":
        return R.color.chartColor5;
      case "hc3":
        return R.color.chartColor7;
      case "hc4":
        return R.color.chartColor9;
      case "dhw1":
        return R.color.chartColor2;
      case "dhw2":
        return R.color.chartColor3;
      default:
        return R.color.white;
    }
  }

  /**
   * Rounds to the nearest multiple of the step.
   */
  public static float roundFloat(float value, float step){
    // For example, value 2.3 with step 0.5 gives a quotient of 4.6, which rounds to 5, giving 2.5.
    // A step of 0 yields 0, because the Infinity or NaN quotient rounds to an int that is then
    // multiplied by 0.
    return Math.round(value / step) * step;
  }
}
