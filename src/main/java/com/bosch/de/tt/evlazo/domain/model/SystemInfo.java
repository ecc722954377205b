/*
 * Mutable holder of component info entries that starts with an empty list.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the component infos of a system.
 */
public class SystemInfo implements Serializable {

    public ArrayList<ComponentInfo> componentInfos;

    public SystemInfo() {
        this.componentInfos = new ArrayList<>();
    }

    /**
     * Appends without checking for duplicates, and throws NullPointerException after
     * setComponentInfos(null).
     */
    public void addComponentInfo(ComponentInfo componentInfo) {
        this.componentInfos.add(componentInfo);
    }

    /**
     * Returns the live list, so changes made by callers affect this object.
     */
    public ArrayList<ComponentInfo> getComponentInfos() {
        return this.componentInfos;
    }

    public void setComponentInfos(ArrayList<ComponentInfo> componentInfos) {
        this.componentInfos = componentInfos;
    }
}
