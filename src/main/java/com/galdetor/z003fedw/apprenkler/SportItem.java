/*
 * Holds one sport's tag string and drawable resource id, plus text, summary and label, each
 * through a plain getter and setter; the shuffle in SporlarActivity sets only tag and icon.
 */
package com.galdetor.z003fedw.apprenkler;

public class SportItem {

    private String tag;
    private String text;
    private String summary;
    private String label;
    /**
     * A resource id from getIdentifier, 0 when the name was not found.
     */
    private int icon;


    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
