/*
 * Holds one event row as the events lists show it, with every field kept as the string it was read
 * as. The date stays a string, and icon is a URL that ImageLoader fetches.
 */
package com.torvofen.goaapp;

public class RowItemEvents {
    private String id;
    private String name;
    private String venue;
    private String date;
    private String icon;

    /**
     * One event row: its id for EventListing, the texts shown and the thumbnail URL.
     */
    public RowItemEvents(String id, String name, String venue, String date, String icon) {
        this.id = id;
        this.name = name;
        this.venue = venue;
        this.date = date;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVenue() {
        return venue;
    }

    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }
}
