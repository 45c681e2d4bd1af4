/*
 * Collects device and environment details as string fields that Gson serializes under snake_case
 * keys such as phone_model and android_id. Each field starts as an empty string, or 0 for
 * is_device, so a key the caller never sets still serializes as empty rather than being left out.
 * Callers fill the object through setters and there are no getters, so the values leave only
 * through reflective serialization.
 */
package app.model2;

import com.android.basis.helper.TextHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 设备信息
 */
public final class DeviceInfo {
    // 手机串号
    @SerializedName("imei")
    private String imei = "";

    // 运存信息
    @SerializedName("ram")
    private String ram = "";

    // 手机序列号
    @SerializedName("hardware_serial_number")
    private String hardwareSerialNumber = "";

    // 手机型号
    @SerializedName("phone_model")
    private String phoneModel = "";

    // 生产厂商
    @SerializedName("manufacturer")
    private String manufacturer = "";

    // 安卓版本
    @SerializedName("android_edition")
    private String androidEdition = "";

    // 手机卡识别码
    @SerializedName("imsi")
    private String imsi = "";

    // mac地址
    @SerializedName("mac")
    private String mac = "";

    // 版本号
    @SerializedName("version_name")
    private String versionName = "";

    // OAID
    @SerializedName("oaid")
    private String oaid = "";

    // Android_ID
    @SerializedName("android_id")
    private String androidId = "";

    // gps设备信息
    @SerializedName("gps")
    private String gps = "";

    // 外网设备信息
    @SerializedName("ip")
    private String ip = "";

    // 是否所有模拟器
    @SerializedName("is_device")
    private int isDevice = 0;

    /**
     * Serialized under the key fenian, empty by default and changed only by setFenian.
     */
    @SerializedName("fenian")
    private String fenian = "";


    /**
     * 手机串号
     */
    public final void setImei(String imei) {
        // Like every setter here except setGps, this stores the argument unchanged; passing null
        // replaces the empty default, and Gson by default then omits the key from the output.
        this.imei = imei;
    }

    /**
     * 运存信息
     */
    public final void setRam(String ram) {
        this.ram = ram;
    }

    /**
     * 手机序列号
     */
    public final void setHardwareSerialNumber(String hardwareSerialNumber) {
        this.hardwareSerialNumber = hardwareSerialNumber;
    }

    /**
     * 手机型号
     */
    public final void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    /**
     * 生产厂商
     */
    public final void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * 安卓版本
     */
    public final void setAndroidEdition(String androidEdition) {
        this.androidEdition = androidEdition;
    }

    /**
     * 手机卡识别码
     */
    public final void setImsi(String imsi) {
        this.imsi = imsi;
    }

    /**
     * mac地址
     */
    public final void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * 版本号
     */
    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * OAID
     */
    public final void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Android_ID
     */
    public final void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * gps设备信息
     */
    public final void setGps(String gps) {
        // Whatever TextHelper.isBlank reports as blank is stored as the empty string, so the gps
        // key stays present with an empty value instead of carrying that input.
        if (TextHelper.isBlank(gps)) {
            gps = "";
        }

        this.gps = gps;
    }

    /**
     * 外网设备信息
     */
    public final void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Sets is_device to 1; nothing in this class sets it back to 0, so the flag stays raised for
     * the life of the object.
     */
    public final void markAsDevice() {
        this.isDevice = 1;
    }

    public final void setFenian(String fenian) {
        this.fenian = fenian;
    }
}
