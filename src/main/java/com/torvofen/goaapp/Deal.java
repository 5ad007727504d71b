/*
 * Holds one deal's highlight, note and icon together with the name, description, contact number
 * and address of the business offering it. The fields are set once in the constructor and only
 * read through getters.
 */
package com.torvofen.goaapp;

public class Deal{

	private String highlight;
	private String note;
	private String icon;
	private String business_name;
	private String business_description;
	private String business_contact_number;
	private String business_address;
	
	/**
	 * Values are stored as given, with no checks, so any of them may be null.
	 */
	public Deal(String highlight,String note,String icon,String business_name,String business_description,String business_contact_number,String business_address)
	{
		this.highlight=highlight;
		this.note=note;
		this.icon=icon;
		this.business_name=business_name;
		this.business_description=business_description;
		this.business_contact_number=business_contact_number;
		this.business_address=business_address;
	}
	public String getHighlight() {
		return highlight;
	}
	public String getNote() {
		return note;
	}
	public String getIcon() {
		return icon;
	}
	public String getBusiness_name() {
		return business_name;
	}
	public String getBusiness_description() {
		return business_description;
	}
	public String getBusiness_contact_number() {
		return business_contact_number;
	}
	public String getBusiness_address() {
		return business_address;
	}
	
	
}
