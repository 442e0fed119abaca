/*
 * Holds three strings for one Ugc item, its id, title and content, each read and written through a
 * plain getter and setter with no checks, so any of them may stay null.
 */
package com.baidu.navisdk.adapter.struct;

public class BNUgcItemInfo {
    private String ugcId;
    private String ugcTitle;
    private String ugcContent;

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public String getUgcTitle() {
        return ugcTitle;
    }

    public void setUgcTitle(String ugcTitle) {
        this.ugcTitle = ugcTitle;
    }

    public String getUgcContent() {
        return ugcContent;
    }

    public void setUgcContent(String ugcContent) {
        this.ugcContent = ugcContent;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, and a null field prints as the text null, e.g.
        // ugcId='null'.
        return "BNUgcItemInfo{" +
                "ugcId='" + ugcId + '\'' +
                ", ugcTitle='" + ugcTitle + '\'' +
                ", ugcContent='" + ugcContent + '\'' +
                '}';
    }
}
