package app.error;

/**
 * @Description: API错误
 */
public final class ApiError {

    /**
     * 网络链接异常
     */
    public static final ApiException connectionError = ApiException.builder(-101, "网络链接异常");

    /**
     * 访问超时
     */
    public static final ApiException requestTimeout = ApiException.builder(-102, "请求超时");

    /**
     * 网络异常
     */
    public static final ApiException networkError = ApiException.builder(-103, "网络异常");

    /**
     * 解析异常
     */
    public static final ApiException parseError = ApiException.builder(-104, "解析异常");

    /**
     * The name the envelope converter uses for {@link #parseError}.
     */
    public static final ApiException PARSE_ERROR = parseError;

    /**
     * 网络异常
     */
    public static final ApiException networkFailure = ApiException.builder(-105, "网络异常");

}
