/*
 * Orders locales alphabetically by their country display name in the default locale, using plain
 * String comparison. That comparison is case-sensitive, and locales with no country have an empty
 * name, which sorts first.
 */
package com.tormefen.kr.tumble.activity;

import java.util.Comparator;
import java.util.Locale;

class LocaleCountryComparator implements Comparator<Locale> {
	final UserRegistrationActivity activity;
	
	LocaleCountryComparator(UserRegistrationActivity activity) {
		this.activity = activity;
	}
	
	public int compareCountries(Locale a, Locale b) {
		return a.getDisplayCountry().compareTo(b.getDisplayCountry());
	}

	@Override
	public int compare(Locale lhs, Locale rhs) {
		return compareCountries(lhs, rhs);
	}
}
