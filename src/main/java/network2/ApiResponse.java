package network2;

import com.module.platform.data.api.ResultBody;

/**
 * The envelope as the app's request tasks see it. It is the same envelope as
 * {@link ResultBody}, so the older services that declare ResultBody receive it too. Tasks put
 * what they parse from {@link #getData()} into {@link #value}; {@link #result} is set when the
 * response is built from an already parsed value.
 *
 * @param <T> the type of the parsed value.
 */
public class ApiResponse<T> extends ResultBody<T> {
    /**
     * The value a task parsed from the data.
     */
    public T value;

    public ApiResponse(int code, String msg, String time, String data) {
        super(code, msg, time, data);
    }

    public ApiResponse(int code, T result, String msg, String time) {
        super(code, msg, time, "");
        this.result = result;
        this.value = result;
    }

    /**
     * A response with no data for a failed request, so that zipped streams go on.
     */
    public static <T> ApiResponse<T> failure(int code, String msg) {
        return new ApiResponse<>(code, msg, "", "");
    }

    public static <T> ApiResponse<T> create(int code, String msg) {
        return failure(code, msg);
    }

    public String getMessage() {
        return getMsg();
    }
}
