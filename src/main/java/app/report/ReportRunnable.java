/*
 * Sends one DataReportRequest through the client's reportService and stores the outcome in the
 * static DataReportManager.reportResult, which every run overwrites. Any Throwable is caught
 * instead of propagating. It becomes a failed DataReportResult whose resultCode holds an
 * upload-error prefix followed by the full stack trace, so a reader of reportResult sees a result
 * on both paths.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ReportRunnable implements Runnable {
    
    public final DataReportManager client;
    public final DataReportRequest request;
    
    public ReportRunnable(DataReportManager client, DataReportRequest request) {
    
        this.client = client;
        this.request = request;
    }
    
    @Override
    public void run() {
    
        try {
        
            DataReportManager.reportResult = this.client.reportService.reportData(this.request);
        } catch(Throwable e) {
        
            DataReportResult result = new DataReportResult();
            DataReportManager.reportResult = result;
            result.success = false;
            
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            result.resultCode = "static data rpc upload error, " + sw.toString();
            
            sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            
            sw.toString();
        }
    }
}
