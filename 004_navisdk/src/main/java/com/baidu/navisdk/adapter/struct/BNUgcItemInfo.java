package com.baidu.navisdk.adapter.struct;

/**
 * Setters accept any value without checks, so each field may still be null when read.
 */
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
        // A null field prints as 'null', the same as the text "null", and quotes inside values are
        // not escaped.
        return "BNUgcItemInfo{" +
                "ugcId='" + ugcId + '\'' +
                ", ugcTitle='" + ugcTitle + '\'' +
                ", ugcContent='" + ugcContent + '\'' +
                '}';
    }
}
