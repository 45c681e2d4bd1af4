package com.xt3011.gameapp.bean;

import java.util.ArrayList;

/**
 * Groups a list of DownInfoBean under one time value, and toString prints both.
 */
public class NewGameMoreTopBean {

    private long time;
    /**
     * Public as well as exposed by its accessors. The getter returns this same list object, so
     * changes made through it affect the bean.
     */
    public ArrayList<DownInfoBean> downInfoBeans_list;

    @Override
    public String toString() {
        return "NewGameMoreTopBean{" +
                "time=" + time +
                ", downInfoBeans_list=" + downInfoBeans_list +
                '}';
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<DownInfoBean> getDownInfoBeans_list() {
        return downInfoBeans_list;
    }

    public void setDownInfoBeans_list(ArrayList<DownInfoBean> downInfoBeans_list) {
        this.downInfoBeans_list = downInfoBeans_list;
    }


}
