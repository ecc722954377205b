/*
 * Entry in a scanned access-point list, exposing the security type and signal strength from its
 * template as typed values. Strength is stored as decibel text and converted to and from a
 * percent. Sorting puts the strongest signal first.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApListItemTemplate;

public class ApListItem extends ApItem implements Comparable<ApListItem> {

    public ApListItemTemplate listItemTemplate;

    public ApListItem(ApListItemTemplate listItemTemplate) {

        super(listItemTemplate);
        this.listItemTemplate = listItemTemplate;
    }

    public ApListItem(String ssid, SecType secType, Integer strengthInDecibel) {

        // The ssid is handed to the template as passed, and the other two values are stored as
        // text.
        super(new ApListItemTemplate(ssid, secType.getDescription(), strengthInDecibel.toString()));
        this.listItemTemplate = (ApListItemTemplate) this.template;
    }

    /**
     * @return the secType
     */
    public SecType getSecType() {

        return SecType.getType(this.listItemTemplate.getSecType());
    }

    /**
     * @return the strengthInDecibel
     */
    public Integer getStrengthInDecibel() {

        // Parses the stored text on each call and throws NumberFormatException if it is not an
        // integer.
        return Integer.parseInt(this.listItemTemplate.getStrength());
    }

    /**
     * @return the strengthInPercent
     */
    public Integer getStrengthInPercent() {

        // Linear mapping, for example -60 dB gives (-60 + 100) * 2 = 80.
        return (this.getStrengthInDecibel() + 100) * 2;
    }

    /**
     * @param secType the secType to set
     */
    public void setSecType(SecType secType) {

        this.listItemTemplate.setSecType(secType.getDescription());
    }

    /**
     * @param strengthInDecibel the strengthInDecibel to set
     */
    public void setStrengthInDecibel(Integer strengthInDecibel) {

        this.listItemTemplate.setStrength(strengthInDecibel.toString());
    }

    /**
     * @param strengthInPercent the strengthInPercent to set
     */
    public void setStrengthInPercent(Integer strengthInPercent) {

        // Inverse of the percent getter with integer division, so 80 gives -60, and 81 also gives
        // -60.
        this.listItemTemplate.setStrength((strengthInPercent / 2 - 100) + "");
    }

    @Override
    public int compareTo(ApListItem item) {

        // Descending order, for example this -50 and other -70 gives -20, so the -50 entry sorts
        // first.
        return item.getStrengthInDecibel() - this.getStrengthInDecibel();
    }
}
