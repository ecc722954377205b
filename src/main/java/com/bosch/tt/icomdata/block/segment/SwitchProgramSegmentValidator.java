package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.SwitchProgramValidator;
import com.bosch.tt.icomdata.block.SwitchProgramValidator.InsertStatus;

/**
 * This static class contains methods to check the segment
 * capabilities or correctness for the given {@link SwitchProgram}s.
 */
public class SwitchProgramSegmentValidator {

    /**
     * Check if a given segment can be inserted to a given SwitchProgram. The
     * result of the given check is chosen from the {@link InsertStatus}
     * enumeration.
     *
     * @param segment the segment used to run the checks against
     * @param program the switch program used as target to run the insert check
     *        against
     * @return The result of the given check is chosen from the
     *         {@link InsertStatus} enumeration.
     */
    public static InsertStatus canInsertSegment(Segment segment, SwitchProgram program) {
        // An empty program always allows the insert.
        InsertStatus result = InsertStatus.INSERT_OK;

        if (program.getSwitchPoints().size() > 0) {
            SwitchPoint firstSegment = segment.getFirstSwitchPoint();
            SwitchPoint secondSegment = segment.getSecondSwitchPoint();

            // Points on different days are checked one at a time with the single-point rules.
            if (firstSegment.getDayOfWeek() != secondSegment.getDayOfWeek()) {
                // Cross days
                result = SwitchProgramValidator.canInsertSwitchPoint(firstSegment, program);
                if (result == InsertStatus.INSERT_OK) {
                    result = SwitchProgramValidator.canInsertSwitchPoint(secondSegment, program);
                }
            } else {
                // Limits are reduced by one because a segment adds two points, for example a
                // weekly maximum of 42 rejects at 41 existing points.
                if (SwitchProgramValidator.isReachedMaxNbOfSwitchPoints(program.getMaxNbOfSwitchPointsPerWeek() - 1, program.getSwitchPoints())) {
                    result = InsertStatus.INSERT_NOK_MAX_POINTS_PER_WEEK;
                } else if (SwitchProgramValidator.isReachedMaxNbOfSwitchPoints(program.getMaxNbOfSwitchPointsPerDay() - 1, program.filterSwitchPoints(segment.getFirstSwitchPoint().getDayOfWeek()))) {
                    // The maximum number of points per day was reached.
                    result = InsertStatus.INSERT_NOK_MAX_POINTS_PER_DAY;
                } else if (!SwitchProgramValidator.testKinds(firstSegment, program) && !SwitchProgramValidator.testKinds(secondSegment, program)) {
                    // Neither of the two switch points passes the kind tests.
                    result = InsertStatus.INSERT_NOK;
                }
            }
        }

        return result;
    }

    /**
     * Checks if a given segment can be safely removed of the given
     * {@link SwitchProgram}.
     *
     * @param segment the segment used to run the checks against
     * @param program the switch program used as target to run the remove check
     *        against
     * @return <code>true</code> if this removal is possible and <code>false</code> otherwise
     */
    public static boolean canRemoveSegment(Segment segment, SwitchProgram program) {
        // Only the first point is checked, matching SwitchProgramSegment.remove(Segment).
        SwitchPoint switchPoint = segment.getFirstSwitchPoint();

        return SwitchProgramValidator.canRemoveSwitchPoint(switchPoint, program);
    }

}
