package app.model;

public final class ChartPoint
{
    @u7.b("y")
    private Float y;
    @u7.b("c")
    private Float c;

    @Override
    public String toString()
    {
        // Both values are boxed Floats and may be null, which prints as "null".
        return "y: " + y + " - c: " + c;
    }

    public Float getC() { return c; }

    public Float getY() { return y; }
}
