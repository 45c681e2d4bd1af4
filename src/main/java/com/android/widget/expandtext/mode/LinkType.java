package com.android.widget.expandtext.mode;

/**
 * Kind of span: link, mention or self.
 */
public enum LinkType {
    LINK_TYPE, //link
    MENTION_TYPE,//mention
    SELF, //self
}
