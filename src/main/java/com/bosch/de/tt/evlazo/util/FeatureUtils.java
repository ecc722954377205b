package com.bosch.de.tt.evlazo.util;

/**
 * This class is used to make it possible to easily get easy access to features.
 * Adding or removing functionality for a building is very much easier then.
 */
public class FeatureUtils {

    /**
     * Fixed switches; changing the return value turns the feature on or off wherever it is
     * checked.
     */
    public static boolean hasFeatureLinkHRV() {
        return false;
    }

    public static boolean hasFeatureTBSO() {
        return true;
    }

    public static boolean isReleaseBuildType() {
        return true;
    }

    public static boolean hasFeatureMelvaVex() {
        return true;
    }

}
