/*
 * Holds one event's name, venue, description, organisers, start and end dates and entry text as
 * strings, set once by the constructor and read back through getters.
 */
package com.torvofen.goaapp;

public class HappeningEvents {
	

	private String name;
	private String venue;
	private String desc;
	private String organisers;
	private String startdate;
	private String enddate;
	private String entry;
	
	/**
	 * The start and end arguments map to startdate and enddate.
	 */
	public HappeningEvents(String name, 
			String venue, String desc, String organisers, String start, 
			String end, String entry){
		
		this.name = name;
		this.venue = venue;
		this.desc = desc;
		this.organisers = organisers;
		this.startdate = start;
		this.enddate = end;
		this.entry = entry;
	}
	
	public String getStartdate() {
		return startdate;
		
	}
	
	public String getEnddate() {
		return enddate;
		
	}
	
	public String getName() {
		return name;
	}
	
	public String getVenue() {
		return venue;
	}
	
	public String getOrganisers() {
		return organisers;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public String getEntry() {
		return entry;
	}

}
