/*
 * Holds one list row: a text string and an int icon id, both set in the constructor and
 * replaceable through setters.
 */
package com.torvofen.goaapp;

public class RowItem {
    private int icon_id;
    private String info;

    public RowItem(String info, int icon_id) {
        this.info = info;
        this.icon_id = icon_id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public String getInfo() {
        return info;
    }

    public int getIcon_id() {
        return icon_id;
    }
}
