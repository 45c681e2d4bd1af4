package pipeline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.HttpTypes;

import download.DataReader;
import download.ConnectInterceptor;
import download.RetryInterceptor;
import download.core.DownloadRecord;
import download.core.DownloadRegistry;

import exception.RetryException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The chain of one block of a download: the connect steps (retry, then the HTTP request from
 * offset, with a Range header when offset is above 0) and the fetch steps (retry, then reading the
 * body into the block's writer). Progress is gathered in pendingBytes and handed to the listener
 * by flushPendingBytes.
 */
public final class PermissionMessages {

    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");

    public final DownloadRecord task;
    public final DownloadCache cache;
    public final int blockIndex;
    /** Where the request starts in the file; set back to 0 when the server will not continue. */
    public long offset;
    /** The length the stored info expects, or 0 when unknown. */
    public final long expectedTotal;
    public long pendingBytes;
    /** 1 once the connection was made again after a RetryException. */
    public int retryState;

    public final List<ConnectInterceptor> connectSteps = new ArrayList<>();
    public final List<DataReader> fetchSteps = new ArrayList<>();
    private int connectIndex;
    private int fetchIndex;
    @Nullable
    public Response response;

    public PermissionMessages(@NonNull DownloadRecord task, @NonNull DownloadCache cache, int blockIndex, long offset, long expectedTotal) {
        this.task = task;
        this.cache = cache;
        this.blockIndex = blockIndex;
        this.offset = offset;
        this.expectedTotal = expectedTotal;
        RetryInterceptor retry = new RetryInterceptor();
        connectSteps.add(retry);
        fetchSteps.add(retry);
    }

    /**
     * Runs the next connect step; past the last one, sends the request.
     */
    @NonNull
    public HttpTypes.RequestMarker processConnect() throws IOException {
        if (connectIndex < connectSteps.size()) return connectSteps.get(connectIndex++).intercept(this);
        return callServer();
    }

    /**
     * Drops the connection so that the steps after the retry step run again.
     */
    public void resetConnect() {
        release();
        connectIndex = 1;
    }

    public long processFetch() throws IOException {
        return fetchSteps.get(fetchIndex++).read(this);
    }

    /**
     * Reads the next run of the body through the fetch steps; -1 at its end.
     */
    public long loopFetch() throws IOException {
        fetchIndex = 0;
        return processFetch();
    }

    /**
     * Hands the bytes read since the last call to the listener.
     */
    public void flushPendingBytes() {
        if (pendingBytes == 0) return;
        long increase = pendingBytes;
        pendingBytes = 0;
        DownloadRegistry.getInstance().dispatcher.listener.onProgress(task, blockIndex, increase);
    }

    public void release() {
        if (response != null) {
            response.close();
            response = null;
        }
    }

    /**
     * The full length of the file as the response tells it, or -1 when it does not.
     */
    public long instanceLength() {
        Response r = response;
        if (r == null) return -1;
        if (r.code() == 206) {
            Matcher m = CONTENT_RANGE.matcher(String.valueOf(r.header("Content-Range")));
            if (m.find() && !"*".equals(m.group(3))) return Long.parseLong(m.group(3));
            return -1;
        }
        long length = r.body() == null ? -1 : r.body().contentLength();
        return length < 0 ? -1 : length;
    }

    private HttpTypes.RequestMarker callServer() throws IOException {
        DownloadRegistry registry = DownloadRegistry.getInstance();
        Request.Builder builder = new Request.Builder().url(task.key);
        if (offset > 0) builder.header("Range", "bytes=" + offset + "-");
        Request request = builder.build();
        Map<String, List<String>> requestHeaders = request.headers().toMultimap();
        registry.dispatcher.listener.onConnectionInfo(task, blockIndex, requestHeaders);
        Response r = registry.client.newCall(request).execute();
        response = r;
        registry.dispatcher.listener.onResponse(task, blockIndex, r.code(), r.headers().toMultimap());
        if (r.code() == 416 && offset > 0 && retryState == 0) {
            // The stored offset is past the file the server has now: start over.
            offset = 0;
            throw new RetryException("range not satisfiable");
        }
        if (r.code() == 206) {
            Matcher m = CONTENT_RANGE.matcher(String.valueOf(r.header("Content-Range")));
            long total = instanceLength();
            if (!m.find() || Long.parseLong(m.group(1)) != offset
                    || (expectedTotal > 0 && total > 0 && total != expectedTotal)) {
                // The server sent another part, or the file changed length: start over.
                offset = 0;
                throw new RetryException("range answer does not continue the file");
            }
        } else if (r.code() == 200) {
            // A whole body: the server ignored the range, so the file is written from its start.
            offset = 0;
        } else {
            throw new IOException("HTTP " + r.code() + " for " + task.key);
        }
        return new Connected(r);
    }

    /**
     * An open connection whose body is ready to read.
     */
    public static final class Connected implements HttpTypes.RequestMarker {
        public final Response response;

        Connected(Response response) {
            this.response = response;
        }
    }
}
