// Stand-in for the Alipay security report model (part of the Alipay SDK jar, which is replaced as a whole: see com.alipay.sdk.app.PayTask): the outcome of a report.
package com.alipay.tscenter.biz.rpc.report.general.model;

/** Outcome of sending a {@link DataReportRequest}. */
public class DataReportResult {

    public boolean success;

    /** Server result code, or the failure description when the send failed. */
    public String resultCode;
}
