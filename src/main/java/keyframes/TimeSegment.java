/*
 * A mutable frame range with a value; toString prints the value to one decimal place, for example
 * <0>-<30> Value: <0.5>.
 */
package keyframes;

public final class TimeSegment {

    public int startFrame;
    public int endFrame;
    public float value;

    public TimeSegment() {

    }

    @Override
    public String toString() {
        return String.format("<%d>-<%d> Value: <%.1f>", startFrame, endFrame, value);
    }
}
