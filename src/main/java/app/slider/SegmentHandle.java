package app.slider;

import ui.dial.SliderSegment;

/**
 * Wraps one segment while it is selected, keeping the user-edited start and end apart from the
 * segment's own values until the edit is rebuilt into a new segment list.
 */
public final class SegmentHandle {
    /**
     * Holds the original values for the slider element.
     */
    public SliderSegment segment;
    /**
     * The current start value of the slider element which can have been updated by the user.
     */
    public float start;
    /**
     * The current end value of the slider element which can have been updated by the user.
     */
    public float end;
    /**
     * The handle edit state of the element.
     */
    public int mode; // 1: no handle, 2: start handle, 3: end handle, 4: both handles
    /**
     * The step this slider should use
     */
    public int step;

    /**
     * Ctor.
     *
     * @param segment The wrapped slider element.
     * @param end     The (recomputed) end value for the specified element.
     * @param step    The step this slider should use.
     */
    public SegmentHandle(SliderSegment segment, float end, int step) {

        this.segment = segment;
        this.start = segment.start;
        this.end = end;
        this.mode = 1;
        this.step = step;
    }

    /**
     * Updates the currently active handle with the specified value.
     *
     * @param value The to be set for the currently active handle.
     */
    public final void setValue(Float value) {
        // The cases count from 0, one below the 1 to 4 numbering of mode above.
        switch (mode - 1) {
            case 0:
                // No handle is active
                break;
            case 1:
                // Update start value
                start = value;
                break;
            case 2:
                // Update end value
                end = value;
                break;
            case 3:
            case 4:
                // No single handle is active, nothing to update
                break;
        }
    }

    /**
     * Equality looks only at the wrapped segment, so two handles over the same segment are equal
     * even when their dragged start and end differ.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SegmentHandle)) {
            return false;
        }

        return segment.equals(((SegmentHandle) other).segment);
    }
}
