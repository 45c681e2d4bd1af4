/*
 * Maps a Throwable to a failed ApiResponse, with the mapping picked by the int type fixed at
 * construction. For most types an ApiException keeps its own code and message, and any other
 * Throwable becomes code -202 with its getMessage() text. Types 3, 4 and 5 skip the ApiException
 * case. Types 16, 21 and 23 first clear one recommend cache table through
 * RecommendDataSourceHelper. The only state is the final type, so one instance gives the same
 * mapping for every error it is applied to.
 */
package app.request;

import com.module.platform.data.db.RecommendDataSourceHelper;

import app.error.ApiException;

import io.reactivex.rxjava3.functions.Function;

import network2.ApiResponse;

/**
 * Turns a failed request into an error response. Some types also clear cached recommend data first.
 */
public final  class ErrorMapper implements Function {
    /**
     * Selects the branch in apply. Because it is final, an instance maps every error the same way,
     * and values with no case of their own fall to default.
     */
    public final int type;

    /**
     * No range check is made on type, so the default branch covers out-of-range values.
     */
    public ErrorMapper(final int type) {
        this.type = type;
    }

    /**
     * The input must be a Throwable in every branch; any other object makes the cast throw
     * ClassCastException instead of producing a response. The return type is Object, so callers
     * get the ApiResponse typed only at runtime.
     */
    @Override
    public Object apply(final Object value) {
        // Example: for an ApiException with code 5, type 0 returns failure(5, its msg), while type
        // 3 returns failure(-202, its getMessage() text).
        switch (this.type) {
            case 0:
                Throwable throwable = (Throwable) value;
                // The subtype check keeps the code and msg carried by the ApiException rather than
                // the generic Throwable message.
                if (throwable instanceof ApiException) {
                    ApiException cause = (ApiException) throwable;
                    return ApiResponse.failure(cause.getCode(), cause.getMsg());
                }
                // Any other Throwable gets the fixed code -202. getMessage() may be null, and that
                // null is passed on as the message.
                return ApiResponse.failure(-202, throwable.getMessage());
            case 1:
                Throwable throwable2 = (Throwable) value;
                if (throwable2 instanceof ApiException) {
                    ApiException cause5 = (ApiException) throwable2;
                    return ApiResponse.failure(cause5.getCode(), cause5.getMsg());
                }
                return ApiResponse.failure(-202, throwable2.getMessage());
            case 2:
                Throwable throwable3 = (Throwable) value;
                if (throwable3 instanceof ApiException) {
                    ApiException cause9 = (ApiException) throwable3;
                    return ApiResponse.failure(cause9.getCode(), cause9.getMsg());
                }
                return ApiResponse.failure(-202, throwable3.getMessage());
            case 3:
                Throwable throwable5 = (Throwable) value;
                // Types 3 through 5 make no ApiException check, so even an ApiException loses its
                // code and is reported as -202 with its getMessage() text.
                return ApiResponse.failure(-202, throwable5.getMessage());
            case 4:
                Throwable throwable7 = (Throwable) value;
                // Same -202-only mapping as type 3.
                return ApiResponse.failure(-202, throwable7.getMessage());
            case 5:
                Throwable throwable9 = (Throwable) value;
                // Last of the three types that skip the ApiException check.
                return ApiResponse.failure(-202, throwable9.getMessage());
            case 6:
                Throwable throwable11 = (Throwable) value;
                // From type 6 on, the ApiException check is back, matching types 0 to 2.
                if (throwable11 instanceof ApiException) {
                    ApiException cause11 = (ApiException) throwable11;
                    return ApiResponse.failure(cause11.getCode(), cause11.getMsg());
                }
                return ApiResponse.failure(-202, throwable11.getMessage());
            case 7:
                Throwable throwable13 = (Throwable) value;
                if (throwable13 instanceof ApiException) {
                    ApiException cause13 = (ApiException) throwable13;
                    return ApiResponse.failure(cause13.getCode(), cause13.getMsg());
                }
                return ApiResponse.failure(-202, throwable13.getMessage());
            case 8:
                Throwable throwable15 = (Throwable) value;
                if (throwable15 instanceof ApiException) {
                    ApiException cause15 = (ApiException) throwable15;
                    return ApiResponse.failure(cause15.getCode(), cause15.getMsg());
                }
                return ApiResponse.failure(-202, throwable15.getMessage());
            case 9:
                Throwable throwable17 = (Throwable) value;
                if (throwable17 instanceof ApiException) {
                    ApiException cause17 = (ApiException) throwable17;
                    return ApiResponse.failure(cause17.getCode(), cause17.getMsg());
                }
                return ApiResponse.failure(-202, throwable17.getMessage());
            case 10:
                Throwable throwable19 = (Throwable) value;
                if (throwable19 instanceof ApiException) {
                    ApiException cause19 = (ApiException) throwable19;
                    return ApiResponse.failure(cause19.getCode(), cause19.getMsg());
                }
                return ApiResponse.failure(-202, throwable19.getMessage());
            // Types 6 through 15 are all plain ApiException-or-(-202) mappings with no cache
            // access.
            case 11:
                Throwable throwable21 = (Throwable) value;
                if (throwable21 instanceof ApiException) {
                    ApiException cause21 = (ApiException) throwable21;
                    return ApiResponse.failure(cause21.getCode(), cause21.getMsg());
                }
                return ApiResponse.failure(-202, throwable21.getMessage());
            case 12:
                Throwable throwable23 = (Throwable) value;
                if (throwable23 instanceof ApiException) {
                    ApiException cause23 = (ApiException) throwable23;
                    return ApiResponse.failure(cause23.getCode(), cause23.getMsg());
                }
                return ApiResponse.failure(-202, throwable23.getMessage());
            case 13:
                Throwable throwable25 = (Throwable) value;
                if (throwable25 instanceof ApiException) {
                    ApiException cause25 = (ApiException) throwable25;
                    return ApiResponse.failure(cause25.getCode(), cause25.getMsg());
                }
                return ApiResponse.failure(-202, throwable25.getMessage());
            case 14:
                Throwable throwable27 = (Throwable) value;
                if (throwable27 instanceof ApiException) {
                    ApiException cause27 = (ApiException) throwable27;
                    return ApiResponse.failure(cause27.getCode(), cause27.getMsg());
                }
                return ApiResponse.failure(-202, throwable27.getMessage());
            case 15:
                Throwable throwable29 = (Throwable) value;
                if (throwable29 instanceof ApiException) {
                    ApiException cause29 = (ApiException) throwable29;
                    return ApiResponse.failure(cause29.getCode(), cause29.getMsg());
                }
                return ApiResponse.failure(-202, throwable29.getMessage());
            case 16:
                // Type 16 clears the banner table of the recommend cache before mapping, for every
                // Throwable and not only for ApiException.
                Throwable throwable31 = (Throwable) value;
                // The clear runs on whatever thread invokes apply, before the response is built.
                // An exception thrown by it propagates out of apply, and no response is returned.
                RecommendDataSourceHelper.getInstance().bannerDataSourceDao().clear();
                if (throwable31 instanceof ApiException) {
                    ApiException cause31 = (ApiException) throwable31;
                    return ApiResponse.failure(cause31.getCode(), cause31.getMsg());
                }
                return ApiResponse.failure(-202, throwable31.getMessage());
            // Types 17 to 20 map like type 0 and leave every cache untouched.
            case 17:
                Throwable throwable33 = (Throwable) value;
                if (throwable33 instanceof ApiException) {
                    ApiException cause33 = (ApiException) throwable33;
                    return ApiResponse.failure(cause33.getCode(), cause33.getMsg());
                }
                return ApiResponse.failure(-202, throwable33.getMessage());
            case 18:
                Throwable throwable35 = (Throwable) value;
                if (throwable35 instanceof ApiException) {
                    ApiException cause35 = (ApiException) throwable35;
                    return ApiResponse.failure(cause35.getCode(), cause35.getMsg());
                }
                return ApiResponse.failure(-202, throwable35.getMessage());
            case 19:
                Throwable throwable37 = (Throwable) value;
                if (throwable37 instanceof ApiException) {
                    ApiException cause37 = (ApiException) throwable37;
                    return ApiResponse.failure(cause37.getCode(), cause37.getMsg());
                }
                return ApiResponse.failure(-202, throwable37.getMessage());
            case 20:
                Throwable throwable39 = (Throwable) value;
                if (throwable39 instanceof ApiException) {
                    ApiException cause39 = (ApiException) throwable39;
                    return ApiResponse.failure(cause39.getCode(), cause39.getMsg());
                }
                return ApiResponse.failure(-202, throwable39.getMessage());
            case 21:
                Throwable throwable41 = (Throwable) value;
                // Type 21 clears the main recommend data-source table instead of the banner table,
                // again before the subtype check.
                RecommendDataSourceHelper.getInstance().dataSourceDao().clear();
                if (throwable41 instanceof ApiException) {
                    ApiException cause41 = (ApiException) throwable41;
                    return ApiResponse.failure(cause41.getCode(), cause41.getMsg());
                }
                return ApiResponse.failure(-202, throwable41.getMessage());
            // Type 22 lies between two clearing types but clears nothing itself.
            case 22:
                Throwable throwable43 = (Throwable) value;
                if (throwable43 instanceof ApiException) {
                    ApiException cause43 = (ApiException) throwable43;
                    return ApiResponse.failure(cause43.getCode(), cause43.getMsg());
                }
                return ApiResponse.failure(-202, throwable43.getMessage());
            case 23:
                Throwable throwable45 = (Throwable) value;
                // Type 23 clears the featured-recommend table. Types 16, 21 and 23 are the only
                // ones with side effects, and each touches a different table.
                RecommendDataSourceHelper.getInstance().featuredRecommendDao().clear();
                if (throwable45 instanceof ApiException) {
                    ApiException cause45 = (ApiException) throwable45;
                    return ApiResponse.failure(cause45.getCode(), cause45.getMsg());
                }
                return ApiResponse.failure(-202, throwable45.getMessage());
            // Types 24 to 28 carry no behavior beyond the type 0 mapping.
            case 24:
                Throwable throwable47 = (Throwable) value;
                if (throwable47 instanceof ApiException) {
                    ApiException cause47 = (ApiException) throwable47;
                    return ApiResponse.failure(cause47.getCode(), cause47.getMsg());
                }
                return ApiResponse.failure(-202, throwable47.getMessage());
            case 25:
                Throwable throwable49 = (Throwable) value;
                if (throwable49 instanceof ApiException) {
                    ApiException cause49 = (ApiException) throwable49;
                    return ApiResponse.failure(cause49.getCode(), cause49.getMsg());
                }
                return ApiResponse.failure(-202, throwable49.getMessage());
            case 26:
                Throwable throwable51 = (Throwable) value;
                if (throwable51 instanceof ApiException) {
                    ApiException cause51 = (ApiException) throwable51;
                    return ApiResponse.failure(cause51.getCode(), cause51.getMsg());
                }
                return ApiResponse.failure(-202, throwable51.getMessage());
            case 27:
                Throwable throwable53 = (Throwable) value;
                if (throwable53 instanceof ApiException) {
                    ApiException cause53 = (ApiException) throwable53;
                    return ApiResponse.failure(cause53.getCode(), cause53.getMsg());
                }
                return ApiResponse.failure(-202, throwable53.getMessage());
            // Type 28 is the highest numbered case, so a new type needs its own case here, above
            // default, to get anything but the type 0 mapping.
            case 28:
                Throwable throwable55 = (Throwable) value;
                if (throwable55 instanceof ApiException) {
                    ApiException cause55 = (ApiException) throwable55;
                    return ApiResponse.failure(cause55.getCode(), cause55.getMsg());
                }
                return ApiResponse.failure(-202, throwable55.getMessage());
            // Any type outside 0 to 28, negatives included, lands here and maps exactly like type
            // 0.
            default:
                Throwable throwable56 = (Throwable) value;
                if (throwable56 instanceof ApiException) {
                    ApiException cause56 = (ApiException) throwable56;
                    return ApiResponse.failure(cause56.getCode(), cause56.getMsg());
                }
                // As in the numbered cases, a Throwable with no message yields code -202 with a
                // null message.
                return ApiResponse.failure(-202, throwable56.getMessage());
        }
    }
}
