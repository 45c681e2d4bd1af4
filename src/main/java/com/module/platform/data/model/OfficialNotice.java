package com.module.platform.data.model;

/**
 * The official notice of the start-up dialog: its title and the link it opens.
 */
public class OfficialNotice {
    private final String title;
    private final String link;

    public OfficialNotice(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public static OfficialNotice create(String title, String link) {
        return new OfficialNotice(title, link);
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
