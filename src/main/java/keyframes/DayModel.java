/*
 * A plain mutable holder for one day's track: a label, a duration, a value range, progress, its
 * time segments and extra Bundle data.
 */
package keyframes;

import android.os.Bundle;

import java.util.List;

public final class DayModel {

    public String label;
    public int duration;
    public float startValue;
    public float endValue;
    public float progress;
    public List<TimeSegment> segments;
    public Bundle extras;

}
