/*
 * Gson-mapped chart sample with nullable y and c floats read from the JSON keys "y" and "c".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ChartPoint
{
    @SerializedName("y")
    private Float y;
    @SerializedName("c")
    private Float c;

    @Override
    public String toString()
    {
        return "y: " + y + " - c: " + c;
    }

    public Float getC() { return c; }

    public Float getY() { return y; }
}
