/*
 * A plain ArrayList of Profile items under its own named type.
 */
package com.mimedor.navdemo.api.xmlparser;

import com.mimedor.navdemo.data.model.Profile;

import java.util.ArrayList;

public class GetProfileListResponse extends ArrayList<Profile> {
}
