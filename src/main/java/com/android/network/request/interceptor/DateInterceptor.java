/*
 * After each call completes, reads the response's Date header, parses it, and passes its epoch
 * milliseconds to the consumer. The response itself is returned unchanged. A parse failure is
 * reported as 0.
 */
package com.android.network.request.interceptor;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.android.basis.helper.TextHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 时间拦截
 */
public class DateInterceptor implements Interceptor {

    private final Consumer<Long> consumer;
    /**
     * SimpleDateFormat is not thread-safe, and one interceptor can serve concurrent calls, hence
     * the synchronized block around parse.
     */
    private final SimpleDateFormat dateFormat;
    private static final String FORMAT_PATTERN = "EEE, dd MMM yyyy HH:mm:ss z";

    public DateInterceptor(Consumer<Long> consumer) {
        this.consumer = consumer;
        // Locale.ENGLISH lets day and month abbreviations such as "Tue" or "Jan" parse whatever
        // the device locale is.
        this.dateFormat = new SimpleDateFormat(FORMAT_PATTERN, Locale.ENGLISH);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String date = response.header("date");
        // With no consumer, or a missing or empty header, nothing is reported at all.
        if (consumer != null && !TextHelper.isEmpty(date)) {
            try {
                Date format;
                synchronized (dateFormat) {
                    format = dateFormat.parse(date);
                }
                // A value of 0 tells the consumer that no time could be derived, whether parse
                // returned null or threw.
                consumer.accept(format != null ? format.getTime() : 0L);
            } catch (Exception e) {
                e.printStackTrace();
                consumer.accept(0L);
            }
        }
        return response;
    }
}
