/*
 * Maps a contact configuration received as JSON, with Gson filling each private field from the key
 * in its SerializedName, and turns it into the entries of the contact-customer-service list. Every
 * key holds an object with the same four strings type, title, value and name, parsed into its own
 * nested class. getItems reads the name, title and value of the QQ, WeChat and customer entries,
 * pairs each with the value of its matching icon entry, and wraps them in ServiceItem objects that
 * expose the data through the ServiceOption interface. The logo and welcome entries are parsed,
 * but getItems does not read them.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ContactConfig {

    /**
     * QQ entry: its name becomes the item's method, its title the item's title and its value the
     * text shown; sdkqq_icon below supplies only the icon.
     */
    @SerializedName("sdkqq")
    private SdkQqEntry sdkQq;
    @SerializedName("sdkqq_icon")
    private SdkQqIconEntry sdkQqIcon;

    @SerializedName("wechat")
    private WechatEntry wechat;
    @SerializedName("wechat_icon")
    private WechatIconEntry wechatIcon;

    @SerializedName("customer")
    private CustomerEntry customer;
    @SerializedName("customer_icon")
    private CustomerIconEntry customerIcon;


    @SerializedName("sdklogo")
    private SdkLogoEntry sdkLogo;

    @SerializedName("app_welcome")
    private AppWelcomeEntry appWelcome;

    /**
     * 定制化 -> [联系客服] 项
     */
    @NonNull
    public final ArrayList<ServiceItem> getItems() {
        // A fresh list is built on every call, so callers may change it without affecting later
        // calls. The order is fixed: QQ first, then WeChat, then customer. All six entries must
        // have been present in the JSON, because each static getter reads a field of its argument
        // directly and a null entry throws NullPointerException.
        final ArrayList<ServiceItem> itemList = new ArrayList<>();

        // Only the QQ item is built with top set to true, so it is the one item whose isChecked
        // returns true.
        itemList.add(new ServiceItem(SdkQqEntry.getName(sdkQq), SdkQqIconEntry.getValue(sdkQqIcon), SdkQqEntry.getTitle(sdkQq), SdkQqEntry.getValue(sdkQq), true));
        itemList.add(new ServiceItem(WechatEntry.getName(wechat), WechatIconEntry.getValue(wechatIcon), WechatEntry.getTitle(wechat), WechatEntry.getValue(wechat)));
        itemList.add(new ServiceItem(CustomerEntry.getName(customer), CustomerIconEntry.getValue(customerIcon), CustomerEntry.getTitle(customer), CustomerEntry.getValue(customer)));

        return itemList;
    }


    public static final class SdkQqEntry {
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "name")
        private String name;

        /**
         * Static accessors take the entry as an argument rather than acting on this, so the
         * argument must be non-null.
         */
        public static String getTitle(SdkQqEntry it) {
            return it.title;
        }

        public static String getValue(SdkQqEntry it) {
            return it.value;
        }

        public static String getName(SdkQqEntry it) {
            return it.name;
        }
    }

    /**
     * Icon entries carry the same four keys, but only value is read, as the icon string of the
     * matching item.
     */
    public static final class SdkQqIconEntry {
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "name")
        private String name;

        public static String getValue(SdkQqIconEntry it) {
            return it.value;
        }
    }

    public static final class WechatEntry {
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "name")
        private String name;

        public static String getTitle(WechatEntry it) {
            return it.title;
        }

        public static String getValue(WechatEntry it) {
            return it.value;
        }

        public static String getName(WechatEntry it) {
            return it.name;
        }
    }

    public static final class WechatIconEntry {
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "name")
        private String name;

        public static String getValue(WechatIconEntry it) {
            return it.value;
        }
    }

    public static final class CustomerEntry {
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "name")
        private String name;

        public static String getTitle(CustomerEntry it) {
            return it.title;
        }

        public static String getValue(CustomerEntry it) {
            return it.value;
        }

        public static String getName(CustomerEntry it) {
            return it.name;
        }
    }

    public static final class CustomerIconEntry {
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "name")
        private String name;

        public static String getValue(CustomerIconEntry it) {
            return it.value;
        }
    }


    /**
     * Parsed like the other entries but has no accessors, so getItems leaves it out.
     */
    public static final class SdkLogoEntry {
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "name")
        private String name;
    }

    public static final class AppWelcomeEntry {
        @SerializedName(value = "type")
        private String type;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "value")
        private String value;
        @SerializedName(value = "name")
        private String name;
    }


    /**
     * Row for the contact list whose five fields are final and set once in the constructor.
     * isEnabled always returns true and getId always returns 0, so items differ only by method,
     * icon, title, text and top.
     */
    public static final class ServiceItem implements ServiceOption {
        public final String method;
        public final String icon;
        public final String title;
        public final String text;
        public final boolean top;

        /**
         * 定制化 -> [联系客服] 项
         */
        public ServiceItem(String method,
                           String icon,
                           String title,
                           String text) {
            // The four-argument form delegates with top set to false, which is how the WeChat and
            // customer items are made.
            this(method, icon, title, text, false);
        }

        /**
         * 定制化 -> [联系客服] 项
         */
        public ServiceItem(String method,
                           String icon,
                           String title,
                           String text,
                           boolean top) {
            super();

            this.method = method;
            this.icon = icon;
            this.title = title;
            this.text = text;
            this.top = top;
        }

        @Override
        public final boolean isEnabled() {
            return true;
        }

        @Override
        public final boolean isChecked() {
            // The top flag is reported as the checked state, e.g. true for the QQ item from
            // getItems and false for the other two.
            return this.top;
        }

        @Nullable
        @Override
        public final String getIcon() {
            return icon;
        }

        @Override
        public final int getId() {
            return 0;
        }

        @Nullable
        @Override
        public final String getMethod() {
            return method;
        }

        @Nullable
        @Override
        public final String getText() {
            return text;
        }

        @Nullable
        @Override
        public final String getTitle() {
            return title;
        }
    }
}
