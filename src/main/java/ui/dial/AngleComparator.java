package ui.dial;

import java.util.Comparator;

/**
 * Orders segments by ascending start. Float.compare places NaN last and -0 before 0.
 */
public final class AngleComparator implements Comparator {

	public AngleComparator() {
	}

	@Override
	public int compare(Object o1, Object o2) {
		SliderSegment c1 = (SliderSegment) o1;
		SliderSegment c2 = (SliderSegment) o2;
		return Float.compare(c1.start, c2.start);
	}

}
