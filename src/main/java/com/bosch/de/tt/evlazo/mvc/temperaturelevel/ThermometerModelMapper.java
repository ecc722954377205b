package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.LevelValueProgram;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.SetpointType;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.tt.icomdata.block.WeekDayUtils;
import com.bosch.tt.icomdata.util.TimeUtils;

import com.bosch.tt.boschcontrols.view.TemperatureLevel2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 'Mapper' for mapping Program objects to ThermometerModel objects.
 */
public class ThermometerModelMapper {

   /**
    * Creates a temperatureLevels object.
    *
    * @param measurement the measurement to get the off state value from
    * @param min         the min value of the levels list
    * @param max         the max value of the levels list
    * @param unit        the unit that should be added to each level
    * @param dec         the increment/decrement value of the levels
    * @param context     the context to get strings
    * @return ArrayList<TemperatureLevel> the list of levels
    */
   public static ArrayList<TemperatureLevel2> createTemperatureLevels(Measurement measurement, float min, float max,
                                                                     String unit, float dec, Context context) {
      Float offStateValue = measurement.getOffStateValue();
      NumberFormat formatter = new DecimalFormat("0.#");
      ArrayList<TemperatureLevel2> levels = new ArrayList<>();
      // The off entry, when present, comes first and so takes the first-element highlight.
      if (offStateValue != null) {
         levels.add(new TemperatureLevel2(context.getResources().getString(R.string.temperature_level_off_state),
               offStateValue, true));
      }
      // Steps are accumulated in float, so rounding can drift; with min 5, max 30 and dec 0.5 the
      // last value may land just under or over 30 and be dropped.
      for (float i = min; i <= max; i = i + dec) {
         levels.add(new TemperatureLevel2(formatter.format(i) + unit, i, false));
      }

      // The first and last levels are always highlighted, so a single-entry list still shows one
      // marked level.
      if (!levels.isEmpty()) {
         levels.get(0).showLabel = true;
         levels.get(levels.size() - 1).showLabel = true;

         // Starts at 2 and stops two before the end so no mark sits right next to the
         // always-marked ends; with 0.5 steps from 5 to 30 the values 10, 15, 20 and 25 get
         // marked.
         for (int i = 2; i < levels.size() - 2; i++) {
            // Float modulo tests only whole multiples of five, so 7.5 is not marked while 10.0 is.
            if (levels.get(i).temperature % 5 == 0) {
               levels.get(i).showLabel = true;
            }
         }
      }
      return levels;
   }

   public static int getSetpointColor(Setpoint setpoint) {

      // Any type without a case falls through and returns 0, meaning no colour resource.
      int color = 0;

      switch (setpoint.getType()) {
         case TYPE_0:
            color = R.color.temperatureLevels1;
            break;
         case TYPE_1:
            color = R.color.temperatureLevels8;
            break;
         case TYPE_2:
            color = R.color.temperatureLevels3;
            break;
         case TYPE_3:
            color = R.color.temperatureLevels5;
            break;
         case FREE:
            color = R.color.temperatureLevels7;
            break;
      }

      return color;
   }


   //Method to get the Icon based on the Setpoint types TYPE_0, TYPE_2,TYPE_3
   public static int getSetpointIconResource(Setpoint setpoint, Circuit circuit) {
      int icon = 0;
      // Icons are only chosen on the EMS1 bus for non-DHW circuits; every other case returns 0.
      if (ServiceFactory.getInstance().getResourceManagerService().systemBusType() == BusType.BUS_TYPE_EMS1
            && !(circuit instanceof DHWCircuit)) {

         List<TypedLevelConfig> levelConfigList = ServiceFactory.getInstance().getConfigurationService().getSupportedLevels(circuit);
         switch (setpoint.getType()) {
            case TYPE_0:
               // With at most two supported levels TYPE_0 is the low level and TYPE_2 the high
               // one; with more, TYPE_0 is frost and TYPE_2 is low.
               if (levelConfigList.size() <= 2) {
                  icon = R.drawable.lev_low;
               } else {
                  icon = R.drawable.lev_frost;
               }
               break;
            case TYPE_2:
               if (levelConfigList.size() <= 2) {
                  icon = R.drawable.lev_high;
               } else {
                  icon = R.drawable.lev_low;
               }
               break;
            case TYPE_3:
               icon = R.drawable.lev_high;
               break;
         }
      }
      return icon;
   }

   /**
    * Method to get the Text Colour based on the Setpoint types TYPE_0, TYPE_2,TYPE_3
    */
   public static int getSetpointTextColor(Setpoint setpoint) {


      switch (setpoint.getType()) {
         case TYPE_0:
            return R.color.temperatureLevels2;
         case TYPE_1:
            return R.color.temperatureLevels9;
         case TYPE_2:
            return R.color.temperatureLevels4;
         case TYPE_3:
            return R.color.temperatureLevels6;
         case FREE:
            return R.color.temperatureLevels5;
      }
      // Reached for types without a case; callers get 0 rather than a colour resource.
      return 0;
   }


   /**
    * Gets a list of ThermometerModel from maintained Programs.
    *
    * @param program the program instance (LevelValueProgram or SwitchProgram)
    * @param circuit Circuit the current circuit to get min and max and decimal places
    * @param context the context to get string
    * @return List<ThermometerModel> the mapped list of ThermometerModels
    */
   public static List<ThermometerModel> getThermometerModels(Program program, Circuit circuit,
                                                             Context context) {

      if (program instanceof LevelValueProgram) {
         LevelValueProgram levelValueProgram = (LevelValueProgram) program;

         ArrayList<ThermometerModel> thermometerModels = new ArrayList<>();
         List<SwitchPoint> swp = levelValueProgram.getSwitchPoints();
         for (SwitchPoint switchPoint : swp) {
            Setpoint setpoint = switchPoint.getSetpoint();
            if (setpoint instanceof SetpointLevel) {
               SetpointLevel setpointLevel = (SetpointLevel) setpoint;
               Measurement measurement = setpointLevel.getMeasurement();
               // Only writable measurements get a thermometer, so the result can be shorter than
               // the switch point list.
               if (measurement != null && measurement.isWritable()) {

                  float fSpDe = circuit.getFreeTemperatureStep();

                  //build the thermometer model
                  List<SetpointLevel> mSetpointLevelList = levelValueProgram.getSetpointLevels();
                  // The range depends on the neighbouring levels, so the shown values stop
                  // adjacent levels from overlapping.
                  float min = calculateMinValue(mSetpointLevelList, setpointLevel, circuit);
                  float max = calculateMaxValue(mSetpointLevelList, setpointLevel, circuit);
                  String unit = setpointLevel.getMeasurement().getUnit();
                  String title = setpointLevel.getTypedLevelConfig().getTranslatedName(context);
                  int icon = getSetpointIconResource(setpointLevel, circuit);
                  int textColor = getSetpointTextColor(setpointLevel);
                  int color = getSetpointColor(setpointLevel);
                  ArrayList<TemperatureLevel2> temperatureLevels = createTemperatureLevels(switchPoint.getSetpoint().getMeasurement(), min, max, unit, fSpDe, context);
                  // A clone is stored so editing the thermometer does not change the program's
                  // switch point until it is saved.
                  ThermometerModel thermometerModel = new ThermometerModel(switchPoint.clone(), title, icon, textColor, color, temperatureLevels);
                  thermometerModels.add(thermometerModel);
               }
            }
         }

         return thermometerModels;

      } else if (program instanceof SwitchProgram) {
         SwitchProgram switchProgram = (SwitchProgram) program;

         // All later work uses clones, so the program's own switch points stay untouched.
         ArrayList<SwitchPoint> copyOfSwitchPoints = new ArrayList<>();
         for (SwitchPoint switchPoint : switchProgram.getSwitchPoints()) {
            copyOfSwitchPoints.add(switchPoint.clone());
         }

         ArrayList<SwitchPoint> switchPointByDayList;
         ArrayList<ThermometerModel> thermometerModelList = new ArrayList<>();

         for (int indexDay = 0; indexDay < WeekDay.values().length; indexDay++) {
            WeekDay day = WeekDay.values()[indexDay];

            // With no switch points at all each day gets an empty list; this also keeps the
            // backward search below from looping forever.
            if (copyOfSwitchPoints.isEmpty()) {
               //there are no switch points for this day
               switchPointByDayList = new ArrayList<>();
            } else {

               switchPointByDayList = new ArrayList<>();
               for (SwitchPoint switchPoint : copyOfSwitchPoints) {
                  if (switchPoint.getDay() == day) {
                     switchPointByDayList.add(switchPoint);
                  }
               }

               //day switchpoints exist, look if it starts by 00:00
               if (switchPointByDayList.isEmpty() || switchPointByDayList.get(0).getTime() != 0) {
                  //look for a switch point in the previous days
                  SwitchPoint previousDaySwitchPoint = null;
                  WeekDay dayToCheck = day;
                  // Ends because copyOfSwitchPoints is not empty here, so some day, at worst this
                  // same day after seven steps, has a point.
                  while (previousDaySwitchPoint == null) {
                     //get previous day
                     if (dayToCheck == WeekDay.MONDAY) {
                        dayToCheck = WeekDay.SUNDAY;
                     } else {
                        dayToCheck = WeekDay.values()[dayToCheck.ordinal() - 1];
                     }

                     //look for switchpoints during this day
                     ArrayList<SwitchPoint> tempPdSwitchPoints = new ArrayList<>();
                     for (SwitchPoint switchPoint : copyOfSwitchPoints) {
                        if (switchPoint.getDay() == dayToCheck) {
                           tempPdSwitchPoints.add(switchPoint);
                        }
                     }
                     //until we find switch points of this day, keep looking for previous day
                     if (!tempPdSwitchPoints.isEmpty()) {
                        previousDaySwitchPoint = tempPdSwitchPoints.get(tempPdSwitchPoints.size() - 1);
                     }
                  }

                  //concat the found previous day's simulated switch point with the ones of today
                  //we put this switchpoint in order to display immediately a 00:00 - ... time range
                  ArrayList<SwitchPoint> tmp = new ArrayList<>();
                  tmp.add(previousDaySwitchPoint);                //unmanaged preceding switchpoint
                  tmp.addAll(switchPointByDayList);

                  //reinit cleaned list
                  switchPointByDayList = tmp;
               }
            }

            String finalTextToShow;
            int iconToShow;
            int textColorToShow;
            int circleColor;
            float dec;
            String unit;
            float min;
            float max;
            ArrayList<TemperatureLevel2> temperatureLevels;
            for (SwitchPoint switchPoint : switchPointByDayList) {
               max = switchPoint.getSetpoint().getMeasurement().getMaxValue();
               min = switchPoint.getSetpoint().getMeasurement().getMinValue();
               unit = switchPoint.getSetpoint().getMeasurement().getUnit();


               String dayString = WeekDayUtils.getTranslatedShortWeekDays().get(day.ordinal());
               // A point carried over from an earlier day is shown as starting at 00:00.
               String startDate = (switchPoint.getDay() == day) ?
                     TimeUtils.timeToStringDate(switchPoint.getTime()) :
                     TimeUtils.timeToStringDate(0);
               // The next point is the following clone in list order, wrapping to the first; its
               // time is the end only if it is on the same day, otherwise the end shows 00:00.
               int nextIndex = copyOfSwitchPoints.indexOf(switchPoint);
               nextIndex = (nextIndex == (copyOfSwitchPoints.size() - 1)) ? 0 : nextIndex + 1;
               SwitchPoint nextSwp = copyOfSwitchPoints.get(nextIndex);
               String endDate = (day == nextSwp.getDay()) ?
                     TimeUtils.timeToStringDate(nextSwp.getTime()) :
                     TimeUtils.timeToStringDate(0);

               finalTextToShow = String.format("%s, %s - %s", dayString, startDate, endDate);
               iconToShow = getSetpointIconResource(switchPoint.getSetpoint(), circuit);
               textColorToShow = getSetpointTextColor(switchPoint.getSetpoint());
               circleColor = getSetpointColor(switchPoint.getSetpoint());
               dec = circuit.getFreeTemperatureStep();
               temperatureLevels = createTemperatureLevels(switchPoint.getSetpoint().getMeasurement(), min, max, unit, dec, context);
               ThermometerModel thermometerModel = new ThermometerModel(switchPoint, finalTextToShow, iconToShow, textColorToShow, circleColor, temperatureLevels);
               thermometerModelList.add(thermometerModel);
            }

         }

         return thermometerModelList;

      }

      // Programs that are neither level nor switch programs yield null, not an empty list.
      return null;
   }

   /**
    * Calculate the maximum possible value for the thermometer corresponding to the SetpointLevel
    * given
    *
    * @param setpointLevels the list of Setpoint levels
    * @param setpointLevel  the setpoint level to compute max value on
    * @return the maximum value for this setpointLevel
    */
   private static float calculateMaxValue(List<SetpointLevel> setpointLevels, SetpointLevel setpointLevel,
                                          Circuit circuit) {
      float max;
      BusType busType = ServiceFactory.getInstance().getResourceManagerService().systemBusType();
      boolean nonCanBus = busType != BusType.BUS_TYPE_CAN;
      float currentMeasurementValue = setpointLevel.getMeasurement().getValue();
      if (circuit instanceof HeatingCircuit && nonCanBus) {
         ArrayList<SetpointLevel> copySetpointLevels = new ArrayList<>(setpointLevels);
         int index = copySetpointLevels.indexOf(setpointLevel);
         // Uses list order without sorting, while the min side sorts first; the max sits one step
         // below the next level's value but never below the current value.
         if (index < copySetpointLevels.size() - 1) {
            SetpointLevel nextSetpointLevel = copySetpointLevels.get(index + 1);
            float setpointLevelMax = nextSetpointLevel.getMeasurement().getValue();
            max = Math.max(setpointLevelMax - circuit.getFreeTemperatureStep(), setpointLevel.getMeasurement().getValue());
         } else {
            max = setpointLevel.getMeasurement().getMaxValue();
         }
      } else {
         // The current value is kept inside the range even if it lies above the measurement's max.
         max = Math.max(setpointLevel.getMeasurement().getMaxValue(), currentMeasurementValue);
      }

      return max;
   }

   /**
    * Calculate the minimum possible value for the thermometer corresponding to the SetpointLevel
    * given
    *
    * @param setpointLevels the list of Setpoint levels
    * @param setpointLevel  the setpoint level to compute min value on
    * @return the minimum value for this setpointLevel
    */
   private static float calculateMinValue(List<SetpointLevel> setpointLevels, SetpointLevel setpointLevel,
                                          Circuit circuit) {
      float min;
      BusType busType = ServiceFactory.getInstance().getResourceManagerService().systemBusType();
      boolean nonCanBus = busType != BusType.BUS_TYPE_CAN;
      float currentMeasurementValue = setpointLevel.getMeasurement().getValue();
      if (circuit instanceof HeatingCircuit && nonCanBus) {
         ArrayList<SetpointLevel> copySetpointLevels = new ArrayList<>(setpointLevels);
         // Sorted so the preceding level is the next lower one; e.g. preceding 17, step 0.5 and
         // own min 5 give a min of 17.5.
         Collections.sort(copySetpointLevels);
         int index = copySetpointLevels.indexOf(setpointLevel);
         if (index > 0) {
            SetpointLevel preceedingSetpointLevel = copySetpointLevels.get(index - 1);
            float setPointLevelMin = setpointLevel.getMeasurement().getMinValue();
            float precedingSpMax = preceedingSetpointLevel.getMeasurement().getValue();
            min = Math.max(precedingSpMax + circuit.getFreeTemperatureStep(), setPointLevelMin);
         } else {
            min = setpointLevel.getMeasurement().getMinValue();
         }
      } else {
         // The current value is kept inside the range even if it lies below the measurement's min.
         min = Math.min(setpointLevel.getMeasurement().getMinValue(), currentMeasurementValue);
      }

      return min;
   }
}
