package ui.dial;

import java.util.Arrays;

public final class SliderSegment implements Cloneable {

	public float angle;
	public float weight;
	public int[] colors;
	public int kind;
	public boolean locked;

	/**
	 * locked is not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof SliderSegment) {
			SliderSegment s = (SliderSegment) o;
			return s.angle == this.angle
					&& s.weight == this.weight
					&& s.kind == this.kind
					&& Arrays.equals(this.colors, s.colors);
		}
		return false;
	}

	/**
	 * The copy shares the same colors array, so changing its elements affects both segments.
	 */
	@Override
	public SliderSegment clone() {
		return new SliderSegment(
				this.angle,
				this.weight,
				this.colors,
				this.kind,
				this.locked);
	}

	public SliderSegment() {
		this.locked = false;
	}

	public SliderSegment(
			float angle, float weight,
			int[] colors, int kind, boolean locked) {

		this.angle = angle;
		this.weight = weight;
		this.colors = colors;
		this.kind = kind;
		this.locked = locked;
	}
}
