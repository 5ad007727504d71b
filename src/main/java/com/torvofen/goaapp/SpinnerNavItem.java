/*
 * Adds no state or behavior to RowItemExplore, so a nav item has a title and an id like any
 * Explore row.
 */
package com.torvofen.goaapp;

/**
 * A Near Me category: like an Explore row, the title shown in the action bar's list and the
 * category id sent to the backend.
 */
public class SpinnerNavItem extends RowItemExplore {

    public SpinnerNavItem(String title, String id) {
        super(title, id);
    }
}
