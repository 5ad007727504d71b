/*
 * Carries one business's six text values from the parsed backend data to the screen that shows it.
 * Each getter returns exactly what the constructor got, null included.
 */
package com.torvofen.goaapp;

/**
 * Holds one business as BusinessListing shows it. Fields are set only in the constructor.
 */
public class Business {

	private String name;
	private String address;
	private String description;
	private String contact;
	private String img_url;
	private String website;

	/**
	 * All six arguments are Strings, so passing two of them in the wrong order still compiles;
	 * keep the order name, address, description, contact, image URL, website.
	 */
	public Business(String name, String address, String description, String contact, String img_url, String website)
	{
		this.name = name;
		this.address = address;
		this.description = description;
		this.contact = contact;
		this.img_url = img_url;
		this.website = website;
	}
	public String getName() {
		return name;
	}
	public String getAddress() {
		return address;
	}
	public String getDescription() {
		return description;
	}
	public String getContact() {
		return contact;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getWebsite() {
		return website;
	}
}
