package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPointValidator;
import com.bosch.tt.icomdata.block.ValueRange;

import java.util.List;

public class SegmentValidator {

  /**
   * Returns <code>true</code> if the segment is a valid free segment, based on the valueRange
   * argument.
   * @param segment  the segment to validate
   * @param valueRange the value range to use for validation check
   * @return <code>true</code> if the segment is correct, false otherwise.
   */
  public static boolean isValidFreeSegment(Segment segment, ValueRange valueRange) {
    // The second point is checked only if the first passes; both must be valid free switch points.
    boolean status = SwitchPointValidator.isValidFreeSwitchPoint(segment.getFirstSwitchPoint() , valueRange);
    return status ? SwitchPointValidator.isValidFreeSwitchPoint(segment.getSecondSwitchPoint(), valueRange) : status;
}

  /**
   * Returns <code>true</code> if the segment is a valid levelswitch segment, based on the
   * valueStrList argument.
   * @param segment        the segment to validate
   * @param valueStrList list of value strings to use for validation check
   * @return <code>true</code> if the segment is correct, <code>false</code> otherwise.
   */
  public static boolean isValidLevelSegment(Segment segment, List<String> valueStrList) {
    // The second point is checked only if the first passes; both must be valid level switch
    // points.
    boolean status = SwitchPointValidator.isValidLevelSwitchPoint(segment.getFirstSwitchPoint() , valueStrList);
    return status ? SwitchPointValidator.isValidLevelSwitchPoint(segment.getSecondSwitchPoint(), valueStrList) : status;
 }

}
