/*
 * Holds an English string and a Konkani string, set once in the constructor (English first), with
 * no setters.
 */
package com.torvofen.goaapp;

public class RowItemKonkani {
    private String english;
    private String konkani;

    public RowItemKonkani(String eng, String konk) {
        this.english = eng;
        this.konkani = konk;
    }

    public String getEnglish()
    {
        return this.english;
    }

    public String getKonkani()
    {
        return this.konkani;
    }

}
