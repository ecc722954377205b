package app.model;

public final class SampleValue
{
    @u7.b("value")
    private Float value;

    @u7.b("unit")
    private String unit;

    @u7.b("offsetMS")
    private String offsetMs;

    @Override
    public String toString()
    {
        // The offsetMs field is printed under the label offsetMS and is kept as text.
        return "value: " + value + "\nunit: " + unit + "\noffsetMS: " + offsetMs;
    }
}
