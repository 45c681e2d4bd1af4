package com.xt3011.gameapp.bean;

import java.util.List;

/**
 * Holds one game entry with the core fields of AllPlayBean plus discount, coupon count and start
 * time, through plain getters and setters. toString prints every field except starttime.
 */
public class NewGameStartingBean {
    private int game_id;
    private String game_icon;
    private String game_name;
    private int new_clothes;
    private String special_lable;
    /**
     * A raw List, so its elements are untyped and callers must cast each one.
     */
    private List game_lable;
    /**
     * A String here, where AllPlayBean uses an int for the same name, so values such as 1 arrive
     * as text.
     */
    private String is_online_play;
    private String online_play_url;
    private String download_url;
    /**
     * Kept as text, so any arithmetic needs parsing first.
     */
    private String discount;
    /**
     * Defaults to 0 when never set.
     */
    private int couponNum;
    /**
     * An int, so values above 2147483647, such as millisecond epoch times, cannot be held.
     */
    private int starttime;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public int getNew_clothes() {
        return new_clothes;
    }

    public void setNew_clothes(int new_clothes) {
        this.new_clothes = new_clothes;
    }

    public String getSpecial_lable() {
        return special_lable;
    }

    public void setSpecial_lable(String special_lable) {
        this.special_lable = special_lable;
    }

    public List getGame_lable() {
        return game_lable;
    }

    public void setGame_lable(List game_lable) {
        this.game_lable = game_lable;
    }

    public String getIs_online_play() {
        return is_online_play;
    }

    public void setIs_online_play(String is_online_play) {
        this.is_online_play = is_online_play;
    }

    public String getOnline_play_url() {
        return online_play_url;
    }

    public void setOnline_play_url(String online_play_url) {
        this.online_play_url = online_play_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    /**
     * Quotes non-string fields too, so couponNum 3 prints as couponNum='3' and the list prints
     * inside quotes.
     */
    @Override
    public String toString() {
        return "NewGameStartingBean{" +
                "game_id=" + game_id +
                ", game_icon='" + game_icon + '\'' +
                ", game_name='" + game_name + '\'' +
                ", new_clothes=" + new_clothes +
                ", special_lable='" + special_lable + '\'' +
                ", game_lable='" + game_lable + '\'' +
                ", is_online_play='" + is_online_play + '\'' +
                ", online_play_url='" + online_play_url + '\'' +
                ", download_url='" + download_url + '\'' +
                ", discount='" + discount + '\'' +
                ", couponNum='" + couponNum + '\'' +
                '}';
    }
}
