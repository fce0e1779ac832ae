/*
 * A list of PinDomain entries, each holding a numeric pin, a domain and an account name.
 */
package com.mimedor.navdemo.api.xmlparser;

import java.util.ArrayList;
import java.util.Locale;

public class GetDomainResponse extends ArrayList<GetDomainResponse.PinDomain> {

	public static class PinDomain {
		private int pin;
		private String domain;
		private String account_name;

		public String getPin() {
			// Zero-pads to four digits, so 7 becomes "0007", while 12345 keeps all five digits.
			return String.format(Locale.US, "%04d", pin);
		}

		public String getDomain() {
			return domain;
		}

		public String getAccountName() {
			return account_name;
		}
	}
}
