package chart.data;

import x3.j_2;

/**
 * Root provider giving data, the maximum highlight distance and the maximum visible count.
 */
public interface BaseDataProvider {
    j_2 getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
