/*
 * A plain ArrayList of PersonsDeviceListItems under its own named type.
 */
package com.mimedor.navdemo.api.xmlparser;

import com.mimedor.navdemo.data.model.PersonsDeviceListItems;

import java.util.ArrayList;

public class GetPersonDeviceListResponse extends
		ArrayList<PersonsDeviceListItems> {
}
