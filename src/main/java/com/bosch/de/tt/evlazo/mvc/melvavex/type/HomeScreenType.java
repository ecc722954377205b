/*
 * Names the two home screens and maps each one to the controller class to open for it.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.type;

import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;

public enum HomeScreenType {

    HOME_SCREEN_NORMAL,

    HOME_SCREEN_ALTERNATIVE;

    /**
     * Only HOME_SCREEN_ALTERNATIVE yields MelvaVexController. HOME_SCREEN_NORMAL and null both
     * yield HomeController, since the check uses ==.
     */
    public static Class getIntentClass(HomeScreenType homeScreenType) {
        return homeScreenType == HOME_SCREEN_ALTERNATIVE ? MelvaVexController.class : HomeController.class;
    }
}
