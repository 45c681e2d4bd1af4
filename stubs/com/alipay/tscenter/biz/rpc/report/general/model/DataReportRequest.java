// Stand-in for the Alipay security report model (part of the Alipay SDK jar, which is replaced as a whole: see com.alipay.sdk.app.PayTask): an opaque report request.
package com.alipay.tscenter.biz.rpc.report.general.model;

/** A device report to send; its callers pass it on without reading it. */
public class DataReportRequest {
}
