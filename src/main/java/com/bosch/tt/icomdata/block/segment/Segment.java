package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * This class describes the concept of a segment. A segment is composed of two
 * points ({@link SwitchPoint}) in time that represent a time segment.
 */
public class Segment implements Cloneable {

    /**
     * Either point may be null, for example in segments built by
     * SwitchProgramSegment.segmentForTimePoint.
     */
    public SwitchPoint first;
    public SwitchPoint second;

    /**
     * Creates a new segment with two points in time that present the start and
     * the end of the segment.
     *
     * @param first  the starting point of the segment
     * @param second the end point of the segment
     */
    public Segment(SwitchPoint first, SwitchPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Segment clone() {
        // Deep copy of both points; throws if either point is null.
        return new Segment(first.clone(), second.clone());
    }

    /**
     * Returns the list of {@link SwitchPoint}s that describes this segment.
     *
     * @return the list of {@link SwitchPoint}s that describes this segment
     */
    public List<SwitchPoint> asList() {
        // Returns a new list holding the same point objects, not copies, so changes to them reach
        // this segment.
        return new ArrayList<SwitchPoint>() {
            {
                add(first);
                add(second);
            }
        };
    }

    /**
     * Returns the first point of the segment.
     *
     * @return the first point of the segment
     */
    public SwitchPoint getFirstSwitchPoint() {
        return this.first;
    }

    /**
     * Returns the second point of the segment.
     *
     * @return the second point of the segment
     */
    public SwitchPoint getSecondSwitchPoint() {
        return this.second;
    }

    /**
     * Set the first point of the segment.
     */
    public void setFirstSwitchPoint(SwitchPoint switchPoint) {
        this.first = switchPoint;
    }

    /**
     * Set the second point of the segment.
     */
    public void setSecondSwitchPoint(SwitchPoint switchPoint) {
        this.second = switchPoint;
    }

}
