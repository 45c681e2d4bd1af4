package com.xt3011.gameapp.bean;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

import java.io.Serializable;

/**
 * Holds one top-level comment on a game in public fields. Implements ExpandableStatusFix so the
 * expandable text library can keep the item's expanded or collapsed state on the bean itself.
 */
public class CommentBean implements Serializable, ExpandableStatusFix {

    public String comment_id;
    public String game_id;
    public String comment_content;
    public String comment_time;
    public String nickname;
    public String user_icon;
    public String user_name;
    public int comment_reply_count;
    public int support_status;
    public int comment_zan;
    public int createtime_unix;
    /**
     * Null until the library first calls setStatus.
     */
    private StatusType status;



    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }

    @Override
    public StatusType getStatus() {
        return status;
    }
}
