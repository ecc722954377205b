/*
 * Creates placeholder dial models for a weekday, each with a fixed range, no view id, no segments
 * and the EMPTY segment type.
 */
package app.evlazo.callbacks;

import android.util.Pair;
import android.view.View;

import com.bosch.de.tt.evlazo.domain.model.WeekDay;

import java.util.Collections;

import ui.dial.SegmentType;
import ui.dial.SliderSegment;
import ui.dial.WeekdayDialModel;

/**
 * Builds the dial model shown for a day when there is no program to draw.
 */
public final class CircularRangeFactory {

    private CircularRangeFactory() {
    }

    /** An empty dial (track only, no segments) for the given day. */
    public static WeekdayDialModel createEmpty(WeekDay weekDay) {
        // The range 0f to 30f and View.NO_ID are passed unchanged, and every call builds a new
        // model.
        return new WeekdayDialModel(new Pair<>(0f, 30f), View.NO_ID,
                Collections.<SliderSegment>emptyList(), SegmentType.EMPTY, weekDay);
    }
}
