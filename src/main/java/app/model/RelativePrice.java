/*
 * Gson-mapped price recording with a recording type, an interval, a sample rate and a list of
 * chart points, of which only the points have a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RelativePrice
{
    @SerializedName("recording-type")
    private String recordingType;

    @SerializedName("interval")
    private String interval;

    @SerializedName("sampleRate")
    private SampleValue sampleRate;

    @SerializedName("recording")
    private List<ChartPoint> recording;

    @Override
    public String toString()
    {
        // Needs sampleRate and recording to be non-null; a key missing from the JSON leaves them
        // null, and this then throws NullPointerException.
        final var str = new StringBuilder("recording-type: ")
                .append(this.recordingType)
                .append("\ninterval: ")
                .append(this.interval)
                .append("\nsampleRate:\n")
                .append(this.sampleRate.toString())
                .append("\nrecording: \n");

        // Each point goes on its own indented line.
        for (final var cp : recording) { str.append("   ").append(cp.toString()).append("\n"); }

        return str.toString();
    }

    public List<ChartPoint> getRecording() { return recording; }
}
