package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Sends device reports through a report service and keeps the outcome of the last one.
 */
public final class DataReportManager {

    /** Outcome of the last report sent; ReportRunnable writes it. */
    public static volatile DataReportResult reportResult;

    public final ReportService reportService;

    public DataReportManager(ReportService reportService) {
        this.reportService = reportService;
    }

    /** Delivers one report and answers its outcome. */
    public interface ReportService {

        DataReportResult reportData(DataReportRequest request);
    }
}
