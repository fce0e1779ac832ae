/*
 * Shared base for the SAX handlers. It takes the database singleton when built and, as text is
 * read, picks the response code, message and error message out of the responceCode,
 * responceMessage and responceErrorMessage elements. Subclasses set currentTag and clear
 * currentElementValue at each element start. getResponse then packs the code and the merged
 * message into an XmlResponse.
 */
package com.mimedor.navdemo.api.xmlparser;

import android.content.Context;
import android.text.TextUtils;

import com.mimedor.navdemo.data.MoboDatabase;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class ABaseHandler extends DefaultHandler {
	private static final String UNDEFINED_MESSAGE = "undefined";
	protected MoboDatabase database;
	protected String currentTag = "";
	protected String currentElementValue = "";
	/**
	 * Defaults to "200". Only a responceCode value longer than two trimmed characters replaces it.
	 */
	private String responseCode = "200";
	private String responseMessage = null;
	private String responseErrorMessage = null;

	protected ABaseHandler(Context c) {
		super();
		database = MoboDatabase.getInstance();
	}

	public String getResponseCode() {
		return responseCode;
	}

	protected void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		// Merges the two texts. If both are empty the result is null. If one is empty, the other
		// is returned. If both are set they are joined by a blank line, so "Saved" and "Late"
		// become "Saved\n\nLate".
		if (TextUtils.isEmpty(responseMessage)
				&& TextUtils.isEmpty(responseErrorMessage)) {
			return null;
		}

		if (TextUtils.isEmpty(responseMessage)) {
			return responseErrorMessage;
		}

		if (TextUtils.isEmpty(responseErrorMessage)) {
			return responseMessage;
		}

		return responseMessage + "\n\n" + responseErrorMessage;
	}

	protected void setResponseMessage(String responseMessage) {
		// Avoid "undefined" error message
		if (UNDEFINED_MESSAGE.equalsIgnoreCase(responseMessage)) {
			return;
		}

		this.responseMessage = responseMessage;
	}

	protected void setResponseErrorMessage(String responseErrorMessage) {
		// Avoid "undefined" error message
		if (UNDEFINED_MESSAGE.equalsIgnoreCase(responseErrorMessage)) {
			return;
		}

		this.responseErrorMessage = responseErrorMessage;
	}

	public XmlResponse getResponse() {
		return new XmlResponse(responseCode, getResponseMessage());
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		currentElementValue += new String(ch, start, length);
		// Text can arrive in several chunks, so the setters may run more than once for one
		// element, and the last, fullest value wins. A trimmed value of two characters or fewer
		// never reaches them.
		if (currentElementValue.trim().length() <= 02) {
			// ignore these.
			return;
		}
		if (currentTag.equalsIgnoreCase("responceMessage"))
			setResponseMessage(currentElementValue);
		if (currentTag.equalsIgnoreCase("responceErrorMessage"))
			setResponseErrorMessage(currentElementValue);
		if (currentTag.equalsIgnoreCase("responceCode"))
			setResponseCode(currentElementValue);
	}
}
