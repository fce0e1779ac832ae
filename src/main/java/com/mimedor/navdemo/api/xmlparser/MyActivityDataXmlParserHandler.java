/*
 * Parses an XML task reply with SAX and writes it into the database. Each child element sets one
 * pending field when it closes. Closing shift_info stores the gathered shift, and closing
 * activity_info stores one task row, linked to the pending shift id, then resets every pending
 * field. The base class picks up the response code and messages while text is read.
 */
package com.mimedor.navdemo.api.xmlparser;

import android.content.Context;

import mobi.belvolix.lib.utils.debug.Dbug;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MyActivityDataXmlParserHandler extends ABaseHandler {

	private String activity_name = "";
	private String sitemap_task = "";
	private String activity_id = "";
	private String activity_description = "";
	private String activity_type = "";

	private String shiftId = "";
	private String shiftName = "";
	private String shiftStartDate = "";
	private String shiftStartTime = "";
	private String shiftEndDate = "";
	private String shiftEndTime = "";
	private String shiftDays = "";
	private String areaId = "";
	/**
	 * Stays "0" unless a status element sets it, and returns to "0" after each stored task.
	 */
	private String activityStatus = "0";
	private String activityQRCodeId = "";

	/**
	 * Compared case-insensitively with "get-task" at document start to decide whether stored
	 * shifts and activities are wiped first.
	 */
	private String whichApiCalled;

	public MyActivityDataXmlParserHandler(Context context, String whichApiCall) {
		super(context);
		whichApiCalled = whichApiCall;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Only the "get-task" call clears old shift and activity rows. Any other value keeps them
		// and adds the parsed rows to them.
		if ("get-task".equalsIgnoreCase(whichApiCalled)) {
			database.deleteShiftData();
			database.deleteAllActivityData();
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// The base class's characters appends to this buffer, so clearing it here keeps each
		// element's text separate.
		currentElementValue = "";
		currentTag = localName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase("shift_id")) {
			shiftId = currentElementValue;
		}
		if (localName.equalsIgnoreCase("shift_name")) {
			shiftName = currentElementValue;
		}
		if (localName.equalsIgnoreCase("shift_startDate")) {
			shiftStartDate = currentElementValue;
		}
		if (localName.equalsIgnoreCase("shift_endDate")) {
			shiftEndDate = currentElementValue;
		}
		if (localName.equalsIgnoreCase("shift_startTime")) {
			shiftStartTime = currentElementValue;
		}
		if (localName.equalsIgnoreCase("shift_endTime")) {
			shiftEndTime = currentElementValue;
		}
		if (localName.equalsIgnoreCase("shift_days")) {
			shiftDays = currentElementValue;
		}

		// start_date, end_date, start_time and end_time fill the same shift fields as their shift_
		// forms, and whichever closes later wins.
		if (localName.equalsIgnoreCase("start_date")) {
			shiftStartDate = currentElementValue;
		}
		if (localName.equalsIgnoreCase("end_date")) {
			shiftEndDate = currentElementValue;
		}
		if (localName.equalsIgnoreCase("start_time")) {
			shiftStartTime = currentElementValue;
		}
		if (localName.equalsIgnoreCase("end_time")) {
			shiftEndTime = currentElementValue;
		}

		// Shift fields are not reset after this insert, so the shift id carries into the
		// activity_info that closes next. A blank id is stored as "0".
		if (localName.equalsIgnoreCase("shift_info")) {
			if (shiftId.trim().length() == 0) {
				shiftId = "0";
			}

			database.insertShiftData(shiftId, shiftName, shiftStartDate,
					shiftEndDate, shiftStartTime, shiftEndTime, shiftDays);
		}
		if (localName.equalsIgnoreCase("activity_info")) {
			Dbug.log("************** Inserting activity data *****************");
			if (shiftId.trim().length() == 0) {
				shiftId = "0";
			}
			database.insertTask(activity_id, activity_name,

			activity_description, activity_type, activityStatus, "", shiftId,
					areaId, activityQRCodeId, sitemap_task);
			// Resetting every pending field, the shift id included, keeps one activity's values
			// from leaking into the next.
			shiftId = "";
			shiftName = "";
			shiftStartDate = "";
			shiftStartTime = "";
			shiftEndDate = "";
			shiftEndTime = "";
			shiftDays = "";
			activity_name = "";
			sitemap_task = "";
			activity_id = "";
			activity_description = "";
			activity_type = "";
			shiftId = "";
			activityStatus = "0";
			activityQRCodeId = "";
			areaId = "";
		}

		if (localName.equalsIgnoreCase("activity_name")) {
			activity_name = currentElementValue;
		}
		if (localName.equalsIgnoreCase("sitemap_task")) {
			sitemap_task = currentElementValue;
		}

		if (localName.equalsIgnoreCase("activity_id")) {
			activity_id = currentElementValue;
		}
		if (localName.equalsIgnoreCase("activity_description")) {
			activity_description = currentElementValue;
		}
		if (localName.equalsIgnoreCase("activity_type")) {
			activity_type = currentElementValue;
		}
		if (localName.equalsIgnoreCase("shift_id")) {
			shiftId = currentElementValue;
		}
		if (localName.equalsIgnoreCase("status")) {
			activityStatus = currentElementValue;
		}
		if (localName.equalsIgnoreCase("areaId")) {
			areaId = currentElementValue;
		}

		if (localName.equalsIgnoreCase("qr_code_id")) {
			activityQRCodeId = currentElementValue;
		}
		// Because the buffer is cleared after each close, a parent's text at its own end is only
		// what followed its last child.
		currentElementValue = "";
	}
}
