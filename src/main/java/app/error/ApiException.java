package app.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * @Description: API异常
 */
public final class ApiException extends IOException {

    /**
     * 异常码
     */
    private final int code;

    /**
     * 异常消息
     * */
    private final String msg;

    /**
     * 构造器
     * @param code      异常码
     * @param msg       异常消息
     * */
    public ApiException(int code, @Nullable String msg) {
        // Passing msg to super makes getMessage() return the same text as getMsg(). Either may be
        // null.
        super(msg);

        this.code = code;
        this.msg = msg;
    }

    /**
     * 构造方法
     * @param code      异常码
     * @return          异常
     * */
    public static @NonNull ApiException builder(int code) {
        // Uses an empty message rather than null, so getMsg() is non-null for exceptions built
        // this way.
        return builder(code, "");
    }

    /**
     * 构造方法
     * @param code      异常码
     * @param msg       异常消息
     * @return          异常
     * */
    public static @NonNull ApiException builder(int code, @Nullable String msg) {
        return new ApiException(code, msg);
    }

    /**
     * 异常码
     * @return          异常码
     * */
    public int getCode() {
        return code;
    }

    /**
     * 消息
     * @return          异常消息
     * */
    public String getMsg() {
        return msg;
    }

}
