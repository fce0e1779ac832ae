package com.mimedor.navdemo.ui.basiclist;

import java.io.Serializable;

/**
 * Simple Object used to populate rows in a list.
 * An icon and a description are both optional elements.
 */
public class BasicListItem implements Serializable {
    /**
     * Constant used to indicate that no resource ID is provided for the icon image
     */
    public static final int RES_ID_NONE = 0;
    private final int icon;
    private final String header;
    /**
     * The pin is never null; constructors without a pin set it to the empty string.
     */
    private final String desc, pin;
    /**
     * Set only by the device-ID constructor; null otherwise.
     */
    private String deviceId;
    private String sitemapLink;
    private boolean active;

    /**
     * Default Constructor
     *
     * @param iconResId  integer resources referencing an image resource or {@link #RES_ID_NONE} for no image
     * @param headerText text to be displayed at the top of the list
     * @param descText   substantive text for the row that displays under the {@code headerText}. or
     *                   {@code null} that indicates this item has no descriptive text
     */
    public BasicListItem(String headerText, String descText, int iconResId) {
        icon = iconResId;
        header = headerText;
        desc = descText;
        pin = "";
    }

    /**
     * Same as the three-argument text constructor, but also records a device ID.
     */
    public BasicListItem(String headerText, String descText, String deviceId, int iconResId) {
        icon = iconResId;
        header = headerText;
        desc = descText;
        pin = "";
        this.deviceId = deviceId;
    }

    /**
     * Pin rows never carry an icon; deviceId stays null.
     */
    public BasicListItem(String headerText, String descText, String pin) {
        this.icon = RES_ID_NONE;
        this.header = headerText;
        this.desc = descText;
        this.pin = pin;
    }


    /**
     * No Desc Constructor that displays an image without text description
     *
     * @param headerText text to be displayed at the top of the list
     * @param iconResId  integer resources referencing an image resource or {@link #RES_ID_NONE} for no image
     */
    public BasicListItem(String headerText, int iconResId) {
        this(headerText, null, iconResId);
    }

    /**
     * Displays only text conveyed by the {@code headerText} parameter
     *
     * @param headerText text to be displayed at the top of the list
     */
    public BasicListItem(String headerText) {
        this(headerText, null, RES_ID_NONE);
    }


    /**
     * Displays a two-field text list icon
     *
     * @param headerText text to be displayed at the top of the list
     * @param descText   substantive text for the row that displays under the {@code headerText}
     */
    public BasicListItem(String headerText, String descText) {
        this(headerText, descText, RES_ID_NONE);
    }

    /**
     * Equality covers icon, active, header and desc only; pin, deviceId and sitemapLink are
     * ignored, so items differing only there are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BasicListItem)) return false;

        BasicListItem item = (BasicListItem) obj;
        //noinspection SimplifiableIfStatement
        if (icon != item.icon) return false;
        if (active != item.active) return false;
        // The header must be non-null, or equals and hashCode throw NullPointerException.
        if(!header.equals(item.header)) return false;
        return (this.desc != null ? this.desc.equals(item.desc) : item.desc == null);
    }

    /**
     * Hashes exactly the fields equals compares, so equal items share a hash.
     */
    @Override
    public int hashCode() {
        int result = icon;
        result = 31 * result + header.hashCode();
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        // Active is part of the hash, so toggling it changes the hash of an item already held in a
        // hash-based collection.
        result = 31 * result + (active ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return header;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getHeader() {
        return this.header;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getPin() {
        return this.pin;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * A 'subText' is optional extra text for a list row
     * @return the subtext, {@code null} by default
     */
    public String getSubtext() {
        return null;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The one mutable state used by equals and hashCode.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public String getSitemapLink() {
        return sitemapLink;
    }

    public void setSitemapLink(String sitemapLink) {
        this.sitemapLink = sitemapLink;
    }

}
