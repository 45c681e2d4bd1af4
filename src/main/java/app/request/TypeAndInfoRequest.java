/*
 * Loads the question type menu and the basic contact config together and returns both responses as
 * a Pair. Each response gets its parsed value attached when its data is a JSON object.
 * createSource zips the two AccountApi calls, and convert accepts a result where only one side has
 * data.
 */
package app.request;

import android.util.Pair;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.error.ApiError;
import app.error.ApiException;
import app.model2.ContactConfig;
import app.model2.GameMenuItem;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class TypeAndInfoRequest extends BaseTaskObservable {

    /**
     * This is used only in convert, where getClass() throws NullPointerException if it is null.
     */
    public final Object listener;

    public TypeAndInfoRequest(Object listener, LifecycleOwner owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public final Observable<Pair<ApiResponse<List<GameMenuItem>>, ApiResponse<ContactConfig>>> createSource() {
        return Observable.zip(ErrorResponses.returnOnError(7, ApiClient.getInstance().createService(true, true, AccountApi.class).getQuestionTypes()),
                ErrorResponses.returnOnError(8, ApiClient.getInstance().createService(true, true, AccountApi.class).getBasicConfig()),
                new androidx.constraintlayout.core.state.SharedStatelessCallback(11));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        Pair success = (Pair) o;
        // Fails only when neither response carries data
        if(!JSONHelper.isJsonObject(((ApiResponse) success.first).getData()) && !JSONHelper.isJsonObject(((ApiResponse) success.second).getData())) {
            // Only when both sides lack a JSON object does convert fail, and then it throws the
            // shared ApiError.parseError.
            throw ApiError.parseError;
        }
        ApiResponse next = (ApiResponse) success.first;
        listener.getClass();
        // Each side is parsed on its own, and a side without an object keeps its value field
        // untouched.
        if(JSONHelper.isJsonObject(next.getData())) {
            // value is written in place on the response object, so the returned Pair holds the
            // same instances that were zipped.
            next.value = DimensionUtils.parseList(next, "typeList", GameMenuItem.class);
        }
        ApiResponse previous = (ApiResponse) success.second;
        if(JSONHelper.isJsonObject(previous.getData())) {
            previous.value = JSONHelper.fromJson(previous.getData(), ContactConfig.class);
        }
        return Pair.create(next, previous);
    }
}
