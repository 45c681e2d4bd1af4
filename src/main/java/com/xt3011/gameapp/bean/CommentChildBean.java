package com.xt3011.gameapp.bean;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

/**
 * Holds one reply in a comment thread, with the parent's nickname and content, a reply count and
 * support data, in public fields. Like CommentBean it keeps the expandable text state through
 * ExpandableStatusFix, but it does not implement Serializable.
 */
public class CommentChildBean implements ExpandableStatusFix {


    public String id;
    public String game_id;
    public String mid;
    public String pid;
    public String content;
    public String createtime;
    public String username;
    public int current_level;
    public int reply_count;
    public String parent_nickname;
    public String parent_content;
    public int support;
    public String user_icon;
    public String nickname;
    public int support_status;
    public int createtime_unix;
    /**
     * Stays null until the expandable text library stores a state here.
     */
    private StatusType status;

    @Override
    public void setStatus(StatusType status) {
        this.status=status;
    }

    @Override
    public StatusType getStatus() {
        return status;
    }
}
