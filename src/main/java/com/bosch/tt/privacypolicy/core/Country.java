/*
 * Holds one selectable country: a drawable id for its flag, a display name, a code and a language,
 * all replaceable through setters.
 */
package com.bosch.tt.privacypolicy.core;

public class Country {

	private int flagRes;
	private String name;
	private String code;
	private String language;

	public Country(int flagRes, String name, String code, String language) {

		this.flagRes = flagRes;
		this.name = name;
		this.code = code;
		this.language = language;
	}

	@Override
	public String toString() {

		return "Country{"
				+ "flagRes: " + flagRes
				+ ", name: " + name
				+ ", code: " + code
				+ ", language: " + language
				+ "}";
	}

	/**
	 * TTBaseProvider.getAvailableCountries upper-cases this code before comparing it with a
	 * document's country, so code "de" matches a document country "DE" but not "de".
	 */
	public String getCode() {

		return code;
	}

	public int getFlagRes() {

		return flagRes;
	}

	public String getLanguage() {

		return language;
	}

	public String getName() {

		return name;
	}

	public void setCode(String code) {

		this.code = code;
	}

	public void setFlagRes(int flagRes) {

		this.flagRes = flagRes;
	}

	public void setLanguage(String language) {

		this.language = language;
	}

	public void setName(String name) {

		this.name = name;
	}
}
