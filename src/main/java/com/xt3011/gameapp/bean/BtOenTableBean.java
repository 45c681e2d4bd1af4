package com.xt3011.gameapp.bean;

/**
 * Holds one game server-opening entry: game id, icon, name, open time, two labels and a download
 * URL, through getters and setters. H5OenTableBean has the same fields.
 */
public class BtOenTableBean {

    private int game_id;
    private String icon;
    private String game_name;
    /**
     * Held as an int, so any value above 2147483647, such as a millisecond epoch time, cannot be
     * stored here.
     */
    private int open_time;
    private String special_label;
    /**
     * Plain String, unlike the list-typed label fields in other game beans.
     */
    private String label;
    private String down_url;

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public int getOpen_time() {
        return open_time;
    }

    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }

    public String getSpecial_label() {
        return special_label;
    }

    public void setSpecial_label(String special_label) {
        this.special_label = special_label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
