package ui.dial;

import android.util.Pair;

import com.bosch.de.tt.evlazo.util.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DialSliderModel {

	public Pair<Float, Float> range;

	public SegmentType type;

	public int id;

	public Pair<Float, Float> valueRange;

	public List<SliderSegment> segments;

	/**
	 * Raster of the range values that handles snap to, e.g. 15 minutes on a day dial.
	 */
	public int step = 1;

	public DialSliderModel(Pair<Float, Float> range, int id, Pair<Float, Float> valueRange, List<SliderSegment> segments, SegmentType type) {
		this.range = range;
		this.id = id;
		this.valueRange = valueRange;
		this.segments = segments;
		this.type = type;
	}

	/**
	 * Sorts the given list in place by start, then collapses each run of adjacent segments with
	 * equal weight and colors into the run's first segment. Start is not compared. A null list
	 * stores null; an empty list stores an empty list.
	 */
	public final void updateSegments(List<SliderSegment> segments) {
		if (segments == null || segments.isEmpty()) {
			this.segments = segments == null ? null : Collections.emptyList();
			return;
		}
		Collections.sort(segments, new AngleComparator());
		LinkedList<SliderSegment> newList = new LinkedList<>();
		newList.add(segments.get(0));
		for (int idx = 1; idx < segments.size(); idx++) {
			float currentWeight = segments.get(idx - 1).value;
			float nextWeight = segments.get(idx).value;
			int[] prevColors = segments.get(idx - 1).colors;
			int[] colors = segments.get(idx).colors;
			boolean same = Utils.floatsAreEqual(currentWeight, nextWeight) && Arrays.equals(prevColors, colors);
			if (!same) {
				newList.add(segments.get(idx));
			}
		}
		this.segments = newList;
	}
}
