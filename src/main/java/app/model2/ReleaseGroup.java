/*
 * Gson model of a group of newly released games that share one release time, where "time" holds
 * the raw string and "list_son" the ReleaseGame entries. getReleaseLabel turns that time into a
 * label by comparing local calendar days, so the label depends on the device clock and time zone.
 * ReleaseGame is the per-game model, whose getters expose id, name, icon, discount, coupon count,
 * file link, tags and start time.
 */
package app.model2;

import com.android.basis.helper.FormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class ReleaseGroup {

    @SerializedName("time")
    private String releaseTime;

    @SerializedName(value = "list_son")
    private List<ReleaseGame> games;

    public final List<ReleaseGame> getGames() {
        return this.games;
    }

    public final String getReleaseLabel() {
        // If FormatUtils.parseDefaultDate gives null, the method returns "" and skips the day
        // arithmetic.
        Date date = FormatUtils.parseDefaultDate(releaseTime);
        if (date == null) {
            return "";
        }
        // This long shadows the String field of the same name for the rest of the method, so
        // formatTimestamp below receives milliseconds.
        long releaseTime = date.getTime();
        // Each instant is shifted by the zone offset in effect at that instant, daylight saving
        // included.
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Adding the offset and dividing by 86,400,000 gives a local day number. In UTC+8, an
        // instant at 16:00 UTC on epoch day 20000 is 20000 × 86,400,000 + 57,600,000, and adding
        // 28,800,000 moves it into day 20001.
        long date1 = (releaseTime + timeZone.getOffset(releaseTime)) / (24 * 60 * 60 * 1000);
        long date2 = (currentTime + timeZone.getOffset(currentTime)) / (24 * 60 * 60 * 1000);
        // A difference of 0 means today and -1 means yesterday; any other value, including future
        // days, falls through to the formatted month and day.
        if (date1 - date2 == 0) {
            return "今日首发";
        } else if (date1 - date2 == -1) {
            return "昨日首发";
        } else {
            return FormatUtils.formatTimestamp("MM月dd日", releaseTime);
        }
    }

    public static final class ReleaseGame {

        public final int getId() {
            return this.id;
        }


        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("icon")
        private String icon;

        @SerializedName("discount")
        private String discount;

        public final String getDiscount() {
            return this.discount;
        }

        @SerializedName("url")
        private String url;

        public final String getFileUrl() {
            return this.fileUrl;
        }

        @SerializedName("downum")
        private int downum;

        @SerializedName("coupon_count")
        private int couponCount;

        public final int getCouponCount() {
            return this.couponCount;
        }

        @SerializedName("features")
        private String features;

        @SerializedName("tag")
        private List<String> tag;

        @SerializedName("introduction")
        private String introduction;

        @SerializedName("type_name")
        private String typeName;

        @SerializedName("background")
        private String background;

        @SerializedName("filesize")
        private String fileSize;

        @SerializedName("fileurl")
        private String fileUrl;

        @SerializedName("createtimes")
        private int createTimes;

        @SerializedName("game_url")
        private String gameUrl;

        @SerializedName("gs_updatetime")
        private String gsUpdateTime;

        @SerializedName("key_tag")
        private List<String> keyTag;

        public final List<String> getKeyTag() {
            return this.keyTag;
        }

        @SerializedName("starttime")
        private String startTime;

        public final String getIcon() {
            return this.icon;
        }

        public final String getName() {
            return this.name;
        }

        public final List<String> getTag() {
            return this.tag;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        /**
         * 顺序
         */
        @SerializedName("sort")
        private int sort;
    }
}
