/*
 * A mutable holder for one weather-forecast day, filled field by field through its setters as the
 * attributes are read. Every value stays the string it was parsed from, temperatures included.
 * Unset fields read as null.
 */
package com.torvofen.goaapp;

/**
 * One yweather:forecast entry as Handler reads it: the day, the low and high temperatures, the
 * condition text and its code.
 */
public class Forecast {
	private String low;
	private String high;
	private String text;
	private String code;
	private String day;

	public void setLow(String low) {
		this.low = low;
	}
	public void setHigh(String high) {
		this.high = high;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getLow() {
		return low;
	}
	public String getHigh() {
		return high;
	}
	public String getText() {
		return text;
	}
	public String getCode() {
		return code;
	}
	public String getDay() {
		return day;
	}
}
