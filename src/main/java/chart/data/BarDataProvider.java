package chart.data;

/**
 * Chart provider that also exposes bar data and two switches for drawing bars.
 */
public interface BarDataProvider extends ChartDataProvider {
    x3.a_2 getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();
}
