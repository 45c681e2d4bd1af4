package app.request;

import app.error.ApiException;
import io.reactivex.rxjava3.functions.Function;
import network2.ApiResponse;

/**
 * 异常应答重载
 */
public final class ErrorResponseMapper implements Function {
    public final int type;

    public ErrorResponseMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        Throwable thrown = (Throwable) o;
        switch (type) {
            case 0:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 1:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 2:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 3:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 4:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 5:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 6:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 7:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 8:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-204, "获取订单信息失败!");
            case 9:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 10:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 11:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-206, "上传截图失败!");
            case 12:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-207, "提交失败!");
            case 13:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-207, "提交失败!");
            case 14:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-207, "提交失败!");
            case 15:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-205, "支付密码错误!");
            case 16:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-206, "上传截图失败!");
            case 17:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-207, "提交失败!");
            case 18:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-207, "提交失败!");
            case 19:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 20:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 21:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 22:
                return ApiResponse.failure(-202, thrown.getMessage());
            case 23:
                return ApiResponse.failure(-202, thrown.getMessage());
            case 24:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 25:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            case 26:
                return ApiResponse.failure(-202, thrown.getMessage());
            case 27:
                return ApiResponse.failure(-202, thrown.getMessage());
            case 28:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
            default:
                return (thrown instanceof ApiException) ? ApiResponse.failure(((ApiException) thrown).getCode(), ((ApiException) thrown).getMsg()) : ApiResponse.failure(-202, thrown.getMessage());
        }
    }
}
