/*
 * A selectable list row for a device. The udid is the header, the device name is the text, and a
 * checkmark selector is the icon. Selection is a flag that starts false and changes only through
 * setDeviceSelected.
 */
package com.mimedor.navdemo.data.model;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;

public class DeviceListItems extends BasicListItem {

    public static final String DB_TYPE_IDENTIFIER = "devicelist";

    private String device_id;
    private String udid;
    private String device_name;
    private boolean isDeviceSelected = false;

    public DeviceListItems(String deviceId, String udid, String deviceName) {
        // The base item gets the udid and name values at construction, and the setters below
        // change only this class's own fields.
        super(udid, deviceName, R.drawable.selector_checkmark);
        this.device_id = deviceId;
        this.udid = udid;
        this.device_name = deviceName;
        this.isDeviceSelected = false;
    }

    public String getDevice_id() {
        return device_id;
    }


    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public boolean getDeviceSelectedStatus() {
        return isDeviceSelected;
    }

    public void setDeviceSelected(boolean selectDevice) {
        this.isDeviceSelected = selectDevice;
    }

}
