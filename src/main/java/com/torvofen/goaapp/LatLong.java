/*
 * Holds one named map point, with latitude and longitude kept as the strings they were read as;
 * parsing them to numbers is up to the reader.
 */
package com.torvofen.goaapp;

public class LatLong {
    private String lat;
    private String lon;
    private String name;

    /**
     * A place for the Near Me map, its coordinates kept as the backend sends them.
     */
    public LatLong(String lat, String lon, String name) {
        this.lat = lat;
        this.lon = lon;
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }
}
