/*
 * Holds one dial segment: its start on the model's range, a value, gradient colours, a handle type
 * and an actionable flag.
 */
package ui.dial;

import java.util.Arrays;

public final class SliderSegment implements Cloneable {

	public float start;
	public float value;
	public int[] colors;
	public int handleType;
	public boolean actionable;

	/**
	 * actionable is not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof SliderSegment) {
			SliderSegment s = (SliderSegment) o;
			// Floats are compared with ==, so NaN never matches and -0 equals 0. Colours are
			// compared by content.
			return s.start == this.start
					&& s.value == this.value
					&& s.handleType == this.handleType
					&& Arrays.equals(this.colors, s.colors);
		}
		return false;
	}

	@Override
	public SliderSegment clone() {
		// The copy shares the same colours array rather than a duplicate.
		return new SliderSegment(
				this.start,
				this.value,
				this.colors,
				this.handleType,
				this.actionable);
	}

	public SliderSegment() {
		this.actionable = false;
	}

	public SliderSegment(
			float start, float value,
			int[] colors, int handleType, boolean actionable) {

		this.start = start;
		this.value = value;
		this.colors = colors;
		this.handleType = handleType;
		this.actionable = actionable;
	}
}
