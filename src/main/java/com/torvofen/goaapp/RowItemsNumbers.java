/*
 * Holds one Important Numbers entry. The number is kept as text exactly as it is shown and dialed.
 */
package com.torvofen.goaapp;

public class RowItemsNumbers {
    private String label;
    private String number;

    /**
     * Pairs the label shown in Important Numbers with the number that is dialed.
     */
    public RowItemsNumbers(String label, String number) {
        this.label = label;
        this.number = number;
    }

    public String getLabel() {
        return label;
    }

    public String getNumber() {
        return number;
    }
}
