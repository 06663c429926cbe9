/*
 * Holds one letter of a shuffle as four plain strings behind getters and setters, with no checks
 * on what is stored.
 */
package com.galdetor.z003fedw.apprenkler;

/**
 * One letter of a shuffle: its tag, its button colour and its two letters.
 */
public class LetterTag {

    /**
     * Each field stays null until its setter runs, and its getter returns null until then.
     */
    private String tag;
    private String color;
    private String firstLetter;
    private String secondLetter;

    public String getTag() {
        return tag;
    }

    public String getColor() {
        return color;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getSecondLetter() {
        return secondLetter;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setSecondLetter(String secondLetter) {
        this.secondLetter = secondLetter;
    }
}
