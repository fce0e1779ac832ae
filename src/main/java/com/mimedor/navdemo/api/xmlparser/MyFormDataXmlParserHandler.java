/*
 * Parses an XML form reply with SAX and writes forms, shifts and scan-to-form links into the
 * database. Each run starts by deleting the stored form, shift and scan-to-form data. Child
 * elements set pending fields as they close. Closing shift_info stores a shift, and closing
 * form_info stores the form with its QR code id text, but only when no form with that id is stored
 * yet. Pending values persist between elements until a store resets them.
 */
package com.mimedor.navdemo.api.xmlparser;

import android.content.Context;

import mobi.belvolix.lib.utils.debug.Dbug;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MyFormDataXmlParserHandler extends ABaseHandler {

	private String form_name = "";
	private String form_id = "";
	private String form_content = "";
	private String shiftId = "";
	private String shiftName = "";
	private String shiftStartDate = "";
	private String shiftStartTime = "";
	private String shiftEndDate = "";
	private String shiftEndTime = "";
	private String shiftDays = "";
	private String sitemapReport = "";
	/**
	 * These flag fields are parsed as integers. A blank element leaves 0, and each is reset to 0
	 * after a form is stored.
	 */
	private int scan_value = 0;
	private String form_image_id = "";
	private int mandatory_image = 0;
	private int mandatory_audio = 0;
	private int mandatory_video = 0;
	private int mandatory_doc = 0;
	private int image_option = 0;
	private int audioValue = 0;
	private int videoValue = 0;
	private int docValue = 0;
	
	/**
	 * Raw qr_code_id text, stored as-is with the form id through insertScanToFormIds.
	 */
	private String scanToFormIds = "";

	public MyFormDataXmlParserHandler(Context context) {
		super(context);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The deletion runs before any element is read, so a reply with no forms, or one whose
		// parse throws, still leaves these tables cleared.
		database.deleteAllFormData();
		database.deleteShiftData();
		database.deleteAllScanToFormData();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, name, attributes);
		currentElementValue = "";
		currentTag = localName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase("form_info")) {
			// When the form id is already stored, nothing is inserted and the pending values are
			// not reset, so they stay until later elements overwrite them.
			if (!database.isFormExist(form_id)) {
				// A blank shift id is stored as "0".
				if (shiftId.trim().length() == 0) {
					shiftId = "0";
				}

				Dbug.log("************** Inserting form data *****************");
				Dbug.log("Form content is = " + form_content);
				database.insertFormData(form_id, form_name, form_content, "",
						shiftId, scan_value, form_image_id, mandatory_image,
						audioValue, videoValue, mandatory_audio,
						mandatory_video, image_option, sitemapReport,
						mandatory_doc, docValue);
				
				Dbug.log("Scan-to-form IDs are: ", scanToFormIds);
				// The scan-to-form ids go in after the form row, keyed by the same form_id.
				database.insertScanToFormIds(form_id, scanToFormIds);
				
				form_content = "";
				form_id = "";
				form_name = "";
				shiftId = "";
				form_image_id = "";
				sitemapReport = "";
				mandatory_image = 0;
				mandatory_audio = 0;
				image_option = 0;
				mandatory_video = 0;
				mandatory_doc = 0;
				scan_value = 0;
				audioValue = 0;
				videoValue = 0;
				docValue = 0;
				scanToFormIds = "";
			}
		}
		// Everything but shiftId is reset after storing, so the id stays pending for the form_info
		// that closes next.
		if (localName.equalsIgnoreCase("shift_info")) {
			if (shiftId.trim().length() == 0) {
				shiftId = "0";
			}
			database.insertShiftData(shiftId, shiftName, shiftStartDate,
					shiftEndDate, shiftStartTime, shiftEndTime, shiftDays);
			shiftName = "";
			shiftStartDate = "";
			shiftStartTime = "";
			shiftEndDate = "";
			shiftEndTime = "";
			shiftDays = "";
		}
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

		// These unprefixed names fill the same shift fields as the shift_ ones, and the one that
		// closes later wins.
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

		if (localName.equalsIgnoreCase("form_name")) {
			form_name = currentElementValue;
		}
		if (localName.equalsIgnoreCase("form_id")) {
			form_id = currentElementValue;
		}
		if (localName.equalsIgnoreCase("form_content")) {
			form_content = currentElementValue;
		}
		// The trimmed text is parsed, so " 1 " gives 1 and blank gives 0. Text that is not an
		// integer makes Integer.parseInt throw NumberFormatException out of endElement, which ends
		// the parse.
		if (localName.equalsIgnoreCase("scan")) {
			if (currentElementValue.trim().length() > 0) {
				scan_value = Integer.parseInt(currentElementValue.trim());
			} else {
				scan_value = 0;
			}
		}
		if (localName.equalsIgnoreCase("image")) {
			form_image_id = currentElementValue;
		}
		if (localName.equalsIgnoreCase("sitemap_report")) {
			sitemapReport = currentElementValue;
		}

		// image_required, audio_required, video_required and attachmentsreq fill the mandatory_
		// flags. image_option, audio, video and attachments fill the matching value fields, and
		// each follows the same blank-to-0 rule.
		if (localName.equalsIgnoreCase("image_required")) {
			if (currentElementValue.trim().length() > 0) {
				mandatory_image = Integer.parseInt(currentElementValue.trim());
			} else {
				mandatory_image = 0;
			}
		}
		if (localName.equalsIgnoreCase("audio_required")) {
			if (currentElementValue.trim().length() > 0) {
				mandatory_audio = Integer.parseInt(currentElementValue.trim());
			} else {
				mandatory_audio = 0;
			}
		}

		if (localName.equalsIgnoreCase("attachmentsreq")) {
			if (currentElementValue.trim().length() > 0) {
				// Here is the document attached flag received
				mandatory_doc = Integer.parseInt(currentElementValue.trim());
			} else {
				mandatory_doc = 0;
			}
		}
		if (localName.equalsIgnoreCase("video_required")) {
			if (currentElementValue.trim().length() > 0) {
				mandatory_video = Integer.parseInt(currentElementValue.trim());
			} else {
				mandatory_video = 0;
			}
		}
		if (localName.equalsIgnoreCase("image_option")) {
			if (currentElementValue.trim().length() > 0) {
				image_option = Integer.parseInt(currentElementValue.trim());
			} else {
				image_option = 0;
			}
		}

		if (localName.equalsIgnoreCase("audio")) {
			if (currentElementValue.trim().length() > 0) {
				audioValue = Integer.parseInt(currentElementValue.trim());
			} else {
				audioValue = 0;
			}
		}

		if (localName.equalsIgnoreCase("video")) {
			if (currentElementValue.trim().length() > 0) {
				videoValue = Integer.parseInt(currentElementValue.trim());
			} else {
				videoValue = 0;
			}
		}

		if (localName.equalsIgnoreCase("attachments")) {
			if (currentElementValue.trim().length() > 0) {
				docValue = Integer.parseInt(currentElementValue.trim());
			} else {
				docValue = 0;
			}
		}

		if (localName.equalsIgnoreCase("qr_code_id")) {
			// Here we will get the QR Code IDs for scan-to-form job
			scanToFormIds = currentElementValue;
		}
		
		// Clearing the buffer keeps one element's text out of the next element's value.
		currentElementValue = "";
	}
}
