/*
 * A DialSliderModel whose dial range is fixed to one weekday's minutes within the week, while the
 * value range, id, segments and type come from the caller.
 */
package ui.dial;

import android.util.Pair;

import com.bosch.de.tt.evlazo.domain.model.WeekDay;

import java.util.List;

/**
 * Dial model of one weekday: its range is the day's minutes of the week, from
 * ordinal * 1440 to ordinal * 1440 + 1440 (Monday is 0 to 1440).
 */
public class WeekdayDialModel extends DialSliderModel {

    /** Minutes of one day. */
    public static final float MINUTES_PER_DAY = 1440f;

    public final WeekDay weekDay;

    public WeekdayDialModel(Pair<Float, Float> valueRange, int id, List<SliderSegment> segments, SegmentType type, WeekDay weekDay) {
        // The range comes from the static dayRange because super must run first, before weekDay is
        // assigned.
        super(dayRange(weekDay), id, valueRange, segments, type);
        this.weekDay = weekDay;
    }

    /**
     * Copies the value range, id, segments, type and step of the given model and places it on the
     * weekday's range.
     */
    public WeekdayDialModel(DialSliderModel model, WeekDay weekDay) {
        this(model.valueRange, model.id, model.segments, model.type, weekDay);
        // The step is copied after this(...), since the main constructor does not take one.
        this.step = model.step;
    }

    /** Minutes of the week covered by the given day. */
    public static Pair<Float, Float> dayRange(WeekDay weekDay) {
        // The ordinal picks the day's slot: ordinal 2 gives 2880 to 4320.
        float start = weekDay.ordinal() * MINUTES_PER_DAY;
        return new Pair<>(start, start + MINUTES_PER_DAY);
    }
}
