/*
 * A plain ArrayList of Draft items under its own named type.
 */
package com.mimedor.navdemo.api.xmlparser;

import com.mimedor.navdemo.data.model.Draft;

import java.util.ArrayList;

public class DraftResponse extends ArrayList<Draft> {
}
