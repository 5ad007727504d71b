package com.torvofen.goaapp;

public class SpinnerNavItem {
    private String title;
    private String id;

    /**
     * A Near Me category: the title shown in the action bar's list and the category id sent to
     * the backend.
     */
    public SpinnerNavItem(String title, String id) {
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
