/*
 * Stores the upload settings as a Room row keyed by accessKeyId, and Room reaches the private
 * fields through the getter and setter pairs. isValid decides whether a stored row can be used,
 * and it checks only the key pair, the token, the endpoint and the bucket.
 */
package com.module.platform.oss;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.basis.helper.TextHelper;

/**
 * The Aliyun OSS upload settings (STS credentials, bucket, endpoint and the CDN address of the
 * uploaded files), kept as the single row of oss_config.
 */
@Entity(tableName = "oss_config")
public class OSSConfig {
    /**
     * Room needs a non-null primary key, so the key starts as an empty string. A new instance
     * therefore fails isValid until setAccessKeyId is given a value.
     */
    @NonNull
    @PrimaryKey
    private String accessKeyId = "";
    private String securityToken;
    private String accessKeySecret;
    /**
     * isValid does not look at expiration, savePath or cdnUrl, so any of them may be null on a row
     * that passes.
     */
    private String expiration;
    private String bucketName;
    private String savePath;
    private String endpoint;
    private String cdnUrl;

    /**
     * Whether the settings are enough to upload: credentials, endpoint and bucket are set.
     */
    public boolean isValid() {
        // The && chain stops at the first check that fails.
        return TextHelper.isNotBlank(accessKeyId) && TextHelper.isNotBlank(accessKeySecret)
                && TextHelper.isNotBlank(securityToken) && TextHelper.isNotBlank(endpoint)
                && TextHelper.isNotBlank(bucketName);
    }

    @NonNull
    public String getAccessKeyId() {
        return accessKeyId;
    }

    /**
     * Changing the key changes the row's identity in Room.
     */
    public void setAccessKeyId(@NonNull String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }
}
