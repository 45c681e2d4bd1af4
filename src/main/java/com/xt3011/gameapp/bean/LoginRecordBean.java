/*
 * Row of the xUtils table LoginRecord with the password and login time kept for an account.
 */
package com.xt3011.gameapp.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LoginRecord")
public class LoginRecordBean {

    /**
     * The account string is the app-supplied key, so one account has at most one row.
     */
    @Column(name = "login_account", isId = true, autoGen = false)
    public String login_account;

    @Column(name = "login_password")
    public String login_password;

    @Column(name = "login_time")
    public long login_time;
}
