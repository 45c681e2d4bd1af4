/*
 * Carries a navigation tab's type, source and label. The fields are public and non-final, so
 * callers can read or change them directly as well as through the getters.
 */
package com.module.platform.data.model;

public class RebateApplyNavTab {

    public int type;
    public int source;
    public String text;

    public static RebateApplyNavTab create(int type, int source, String text) {
        return new RebateApplyNavTab(type, source, text);
    }

    public RebateApplyNavTab(int type, int source, String text) {
        this.type = type;
        this.source = source;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public int getSource() {
        return source;
    }

    public String getText() {
        return text;
    }
}
