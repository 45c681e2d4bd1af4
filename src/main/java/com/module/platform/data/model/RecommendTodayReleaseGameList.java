/*
 * Groups games released on one date: Gson reads the JSON time value and the list_son entries, and
 * getTimeText turns the time into a label relative to the device's current day. It converts both
 * the release instant and the current instant into local day numbers by adding the default time
 * zone offset and dividing by the length of a day. A difference of zero is labelled as today,
 * minus one as yesterday, and any other difference gets a month-and-day date. ListSon holds the
 * per-game fields and does nothing beyond getters and setters.
 */
package com.module.platform.data.model;

import com.android.basis.helper.DateHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RecommendTodayReleaseGameList {
    /**
     * Evaluated in int arithmetic as 86,400,000, which is below the int limit of about 2.1
     * billion, then widened to long.
     */
    private static final long TIME_THRESHOLD = 1000 * 60 * 60 * 24;//24小时的毫秒数
    /**
     * Raw string as received; DateHelper.findDateByTimestamp parses it in getTimeText.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("list_son")
    private List<ListSon> listSon;

    public String getTimeText(){
        // When parsing yields no date, the label is an empty string rather than a date.
        Date date = DateHelper.findDateByTimestamp(time);
        if(date == null){
            return "";
        }
        long timestamp = date.getTime();
        // Adding the zone offset before dividing makes each quotient a local day number. Example
        // at UTC+8 (offset 28,800,000): 00:30 local is 16:30 UTC the day before, and adding 8
        // hours puts it in the right day. Each instant takes the offset in effect at that instant,
        // daylight saving included.
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        // The current time is read once, so the day number for now comes from a single clock
        // reading.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long dayTimestampValue = (timestamp + timeZone.getOffset(timestamp))/TIME_THRESHOLD;
        long dayNowTimestampValue = (currentTime + timeZone.getOffset(currentTime))/TIME_THRESHOLD;
        // Day numbers, not raw millisecond differences, decide the label. A release at 23:50 local
        // yesterday, seen at 00:10 today, is only 20 minutes old but gives day -1. One at 00:10,
        // seen at 23:50 the same day, gives 0.
        long day = dayTimestampValue - dayNowTimestampValue;
        if(day == 0){
            return "今日首发";
        } else if (day == -1) {
            return "昨日首发";
        }else {
            // Any other difference lands here, including positive ones for a release later than
            // today (for example day 1 for tomorrow) and -2 or lower for older dates. The format
            // has no year.
            return DateHelper.formatDate(timestamp, "MM月dd日");
        }

    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ListSon> getListSon() {
        return listSon;
    }

    public void setListSon(List<ListSon> listSon) {
        this.listSon = listSon;
    }

    /**
     * Gson fills these fields through their SerializedName keys. A Java field can be renamed
     * freely, but changing a key string changes which JSON value is read.
     */
    public static class ListSon{

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("features")
        private String features;
        @SerializedName("icon")
        private String icon;
        @SerializedName("introduction")
        private String introduction;
        @SerializedName("background")
        private String background;
        @SerializedName("downum")
        private int downum;
        @SerializedName("discount")
        private String discount;
        /**
         * Tag and key_tag are separate string lists; either stays null when its key is absent from
         * the JSON.
         */
        @SerializedName("tag")
        private List<String> tag;
        @SerializedName("key_tag")
        private List<String> keyTag;
        /**
         * createtimes is an int, while starttime and gs_updatetime are strings; each keeps the
         * form received.
         */
        @SerializedName("createtimes")
        private int createtimes;
        @SerializedName("starttime")
        private String starttime;
        @SerializedName("coupon_count")
        private int couponCount;
        @SerializedName("gs_updatetime")
        private String gsUpdatetime;
        @SerializedName("type_name")
        private String typeName;
        @SerializedName("filesize")
        private String filesize;
        @SerializedName("fileurl")
        private String fileurl;
        @SerializedName("sort")
        private int sort;
        @SerializedName("game_url")
        private String gameUrl;
        @SerializedName("url")
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getDownum() {
            return downum;
        }

        public void setDownum(int downum) {
            this.downum = downum;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public List<String> getKeyTag() {
            return keyTag;
        }

        public void setKeyTag(List<String> keyTag) {
            this.keyTag = keyTag;
        }

        public int getCreatetimes() {
            return createtimes;
        }

        public void setCreatetimes(int createtimes) {
            this.createtimes = createtimes;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getFilesize() {
            return filesize;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        /**
         * The accessor names differ from the field: getFileUrl and setFileUrl read and write
         * fileurl, just as getStartTime and setStartTime do for starttime.
         */
        public String getFileUrl() {
            return fileurl;
        }

        public void setFileUrl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getGsUpdatetime() {
            return gsUpdatetime;
        }

        public void setGsUpdatetime(String gsUpdatetime) {
            this.gsUpdatetime = gsUpdatetime;
        }

        public String getStartTime() {
            return starttime;
        }

        public void setStartTime(String starttime) {
            this.starttime = starttime;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getGameUrl() {
            return gameUrl;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
