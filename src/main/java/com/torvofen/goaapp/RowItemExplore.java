/*
 * Holds one list row of Explore, Deals or Near Me: the title shown and the backend id that a tap
 * on the row passes on.
 */
package com.torvofen.goaapp;

public class RowItemExplore {
    private String title;
    private String id;

    /**
     * One Explore or Deals row: its title and the id that onItemClick drills into.
     */
    public RowItemExplore(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
