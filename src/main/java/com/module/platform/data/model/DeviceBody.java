/*
 * Collects device and app details into one object that toJson turns into a JSON string, each field
 * written under its @SerializedName key. Callers fill it through the setters before calling
 * toJson. Only gps has a getter.
 */
package com.module.platform.data.model;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

public class DeviceBody {

    @SerializedName("imei")
    private String imei;

    @SerializedName("ram")
    private String ram;

    @SerializedName("hardware_serial_number")
    private String hardwareSerialNumber;

    @SerializedName("phone_model")
    private String phoneModel;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("android_edition")
    private String androidEdition;

    @SerializedName("imsi")
    private String imsi;
    @SerializedName("mac")
    private String mac;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("oaid")
    private String oaid;
    @SerializedName("android_id")
    private String androidId;
    @SerializedName("gps")
    private String gps;
    @SerializedName("ip")
    private String ip;
    @SerializedName("fenian")
    private String fenian;
    @SerializedName("is_device")
    private int isDevice = 0;

    /**
     * All fourteen String fields start as "" here, and isDevice gets 0 from its initializer; the
     * other setters store whatever they get, so passing null replaces this default.
     */
    public DeviceBody() {
        ram = "";
        imei = "";
        gps = "";
        oaid = "";
        ip = "";
        mac = "";
        fenian = "";
        imsi = "";
        androidId = "";
        phoneModel = "";
        versionName = "";
        androidEdition = "";
        manufacturer = "";
        hardwareSerialNumber = "";
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void setHardwareSerialNumber(String hardwareSerialNumber) {
        this.hardwareSerialNumber = hardwareSerialNumber;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Named for the Android version but writes androidEdition, which is serialized under
     * "android_edition".
     */
    public void setAndroidVersion(String androidEdition) {
        this.androidEdition = androidEdition;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * The only setter that normalizes input: any value TextHelper.isEmpty accepts is stored as "",
     * so getGps returns "" rather than that value.
     */
    public void setGps(String gps) {
        this.gps = TextHelper.isEmpty(gps) ? "" : gps;
    }

    public String getGps() {
        return gps;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setFenian(String fenian) {
        this.fenian = fenian;
    }

    public void setIsDevice(int isDevice) {
        this.isDevice = isDevice;
    }

    /**
     * Serializes the field values at the moment of the call; later setter calls do not change a
     * string already returned.
     */
    public String toJson() {
        return JSONHelper.toJson(this);
    }
}
