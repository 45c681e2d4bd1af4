/*
 * The kinds a RichText span can carry: link, mention or self.
 */
package app.model;

public enum SpanType{
    LINK_TYPE, MENTION_TYPE, SELF,

}
