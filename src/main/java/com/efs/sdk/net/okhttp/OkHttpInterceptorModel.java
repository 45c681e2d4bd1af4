/*
 * A serializable record of one HTTP request: request id, creation time, URL, method, status,
 * content type, duration, timestamp and a curl form. Its toString gives a subset of these as one
 * line of text.
 */
package com.efs.sdk.net.okhttp;

import java.io.Serializable;

public final class OkHttpInterceptorModel implements Serializable {
    /**
     * The only two fields without public access; same-package code sets them.
     */
    String requestId;
    long createTime;
    public String curl;
    public String contentType;
    public int status;
    public String url;
    public String method;
    public long duration;
    public long timestamp;

    @Override
    public final String toString() {
        // The output leaves out duration and timestamp.
        StringBuilder sb = new StringBuilder("OkHttpInterceptorModle{mRequestId='");
        sb.append(this.requestId);
        sb.append("', mUrl='");
        sb.append(this.url);
        sb.append("', mMethod='");
        sb.append(this.method);
        sb.append("', mStatus=");
        sb.append(this.status);
        sb.append(", mContentType='");
        sb.append(this.contentType);
        sb.append("', mCreateTime=");
        sb.append(this.createTime);
        sb.append(", mCURL='");
        sb.append(this.curl);
        sb.append("'}");
        return sb.toString();
    }
}
