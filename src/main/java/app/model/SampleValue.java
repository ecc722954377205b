/*
 * Gson-mapped sample rate with a float value, a unit, and a millisecond offset kept as text from
 * the key offsetMS.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class SampleValue
{
    @SerializedName("value")
    private Float value;

    @SerializedName("unit")
    private String unit;

    @SerializedName("offsetMS")
    private String offsetMs;

    @Override
    public String toString()
    {
        return "value: " + value + "\nunit: " + unit + "\noffsetMS: " + offsetMs;
    }
}
