/*
 * A list of TagIdName entries, each holding a numeric tag id and a tag name.
 */
package com.mimedor.navdemo.api.xmlparser;

import java.util.ArrayList;
import java.util.Locale;

public class GetTagsResponse extends ArrayList<GetTagsResponse.TagIdName> {

	public static class TagIdName {
		private int tagId;
		private String tag_name;

		public String getTagId() {
			// Zero-pads to four digits, so 42 gives "0042".
			return String.format(Locale.US, "%04d", tagId);
		}

		public String getTagName() {
			return tag_name;
		}
	}
}
