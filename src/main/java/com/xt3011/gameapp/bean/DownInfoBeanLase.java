package com.xt3011.gameapp.bean;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "DownInfo")
public class DownInfoBeanLase {

    /**
     * The primary key comes from the app, so there is one row per game_id.
     */
    @Column(name = "game_id", isId = true, autoGen = false)
    public String game_id;

    @Column(name = "down_url")
    public String down_url;

    @Column(name = "game_name")
    public String game_name;

    @Column(name = "icon")
    public String icon;

    @Column(name = "type_name")
    public String type_name;

    @Column(name = "background")
    public String background;

    @Column(name = "introduction")
    public String introduction;

    @Column(name = "file_size")
    public String file_size;

    /**
     * The field packname maps to the column pack_name.
     */
    @Column(name = "pack_name")
    public String packname;

    @Column(name = "features")
    public String features;

    /**
     * The field btnStatus maps to the column status.
     */
    @Column(name = "status")
    public int btnStatus;

    @Column(name = "progress")
    public long progress;

    @Column(name = "download_speed")
    public String download_speed;

    @Column(name = "area_id")
    public int area_id;

    @Column(name = "area_name")
    public String area_name;

    @Column(name = "describe")
    public String describe;

    @Column(name = "starttime")
    public int starttime;

    public List<String> tag;

    public List<String> key_tag;


    /**
     * This and the fields after it are held only in memory, and keep their defaults on loaded
     * rows.
     */
    public long mstarttime;

    public String game_url;


    public long createtimes;

    public int sort;



    /**
     * Prints DownInfoBean as the label, so log lines from both classes look the same.
     */
    @Override
    public String toString() {
        return "DownInfoBean{" +
                "game_id='" + game_id + '\'' +
                ", down_url='" + down_url + '\'' +
                ", game_name='" + game_name + '\'' +
                ", icon='" + icon + '\'' +
                ", type_name='" + type_name + '\'' +
                ", background='" + background + '\'' +
                ", introduction='" + introduction + '\'' +
                ", file_size='" + file_size + '\'' +
                ", packname='" + packname + '\'' +
                ", features='" + features + '\'' +
                ", btnStatus=" + btnStatus +
                ", progress=" + progress +
                ", download_speed='" + download_speed + '\'' +
                ", area_id=" + area_id +
                ", area_name='" + area_name + '\'' +
                ", describe='" + describe + '\'' +
                ", starttime=" + starttime +
                ", tag=" + tag +
                ", key_tag=" + key_tag +
                ", mstarttime=" + mstarttime +
                ", game_url='" + game_url + '\'' +
                ", createtimes=" + createtimes +
                ", sort=" + sort +
                '}';
    }
}
