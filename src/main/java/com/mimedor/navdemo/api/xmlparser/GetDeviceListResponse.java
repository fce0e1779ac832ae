/*
 * A plain ArrayList of DeviceListItems under its own named type.
 */
package com.mimedor.navdemo.api.xmlparser;

import com.mimedor.navdemo.data.model.DeviceListItems;

import java.util.ArrayList;

public class GetDeviceListResponse extends ArrayList<DeviceListItems> {
}
