/*
 * Combines five startup requests, app update, notice, summer activity, splash screen ad and paper
 * list, into one StartupSources result. createSource reads login state once and uses it to pick
 * the action names and parameters. It wraps each request with ErrorResponses.returnOnError under
 * its own tag and zips them into one TextSourceSet. parseResponse then converts each of the five
 * raw responses on its own, so a part with invalid data becomes a failure response while the other
 * parts stay usable.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.AppVersionUpgrade;
import com.module.platform.data.model.ScreenAdv;
import com.module.platform.data.model.SummerDayActivity;

import app.api.MiscApi;
import app.channel.ChannelManager;
import app.model2.Banner;
import app.model2.StartupSources;
import app.model2.StringPair;
import app.model2.TextSourceSet;
import app.pay.AuthRepository;
import app.resource.BaseTaskObservable;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

/**
 * 合并版本升级、公告、夏日活动、开屏广告与文章列表五路请求，
 * 解析为 {@code StartupSources}。
 */
public final class HomeLoader extends BaseTaskObservable {

    public HomeLoader(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable<TextSourceSet> createSource() {
        // Login state is read once here and drives the notice, summer and paper actions plus
        // whether promote_id is sent, so all five requests are built from the same state.
        final boolean logged = AccountHelper.getInstance().isLoggedIn();

        // Each request gets its own ErrorResponses.returnOnError tag, 24 to 28, one per source.
        io.reactivex.rxjava3.core.Observable updateApi = ErrorResponses.returnOnError(24,
                ApiClient.getInstance().createService(true, true, MiscApi.class)
                        .checkAppUpdate(AuthRepository.getVersionName()));

        io.reactivex.rxjava3.core.Observable noticeApi = ErrorResponses.returnOnError(25,
                ApiClient.getInstance().createService(true, true, MiscApi.class)
                        .getMany(logged ? "gameNotice" : "gameNoTokenNotice", AuthRepository.getVersionName()));

        String summerAction = logged ? "getSummerDataToken" : "getSummerData";
        MiscApi summerService = ApiClient.getInstance().createService(true, true, MiscApi.class);
        HashMap<String, String> summerParams = new HashMap<>();
        String promoteId = ChannelManager.getInstance().getPromoteId();
        // 未登录时才携带渠道号
        if (!logged) {
            summerParams.put("promote_id", promoteId);
        }
        io.reactivex.rxjava3.core.Observable summerApi = ErrorResponses.returnOnError(26,
                summerService.getSummer(summerAction, summerParams));

        io.reactivex.rxjava3.core.Observable plaqueApi = ErrorResponses.returnOnError(27,
                ApiClient.getInstance().createService(true, true, MiscApi.class).getPlaqueScreen());

        String paperAction = logged ? "getPaperList" : "getNoLoginPaperList";

        // Observable.zip waits for one item from each of the five sources and hands them, in this
        // order, to the combiner that builds TextSourceSet; if any source ends with an error, the
        // zipped observable errors too.
        return io.reactivex.rxjava3.core.Observable.zip(
                updateApi,
                noticeApi,
                summerApi,
                plaqueApi,
                ErrorResponses.returnOnError(28,
                        ApiClient.getInstance().createService(true, true, MiscApi.class).getPaper(paperAction)),
                new androidx.constraintlayout.core.state.SharedStatelessCallback(12)
        );
    }

    /**
     * Response codes are never checked here, and no part throws. Each part becomes a typed
     * ApiResponse with the original code, message and time when its data is valid JSON. Otherwise
     * it becomes ApiResponse.failure with only the code and message.
     */
    @Override
    public final Object parseResponse(Object o) {
        TextSourceSet response = (TextSourceSet) o;

        final ApiResponse<?> updateResp = response.titleSource;
        ApiResponse<AppVersionUpgrade> updateApiResponse = JSONHelper.isValidJson(updateResp.getData())
                ? new ApiResponse<>(
                updateResp.getCode(),
                JSONHelper.parseObject(updateResp.getData(), AppVersionUpgrade.class),
                updateResp.getMsg(),
                updateResp.getTime()
        )
                : ApiResponse.failure(updateResp.getCode(), updateResp.getMsg());

        final ApiResponse<String> noticeResp = response.contentSource;
        // The notice payload is reduced to its title and href strings; for example, data
        // {"title":"A","href":"B"} gives StringPair built from A and B.
        ApiResponse<StringPair> noticeApiResponse = JSONHelper.isValidJson(noticeResp.getData())
                ? new ApiResponse<>(
                noticeResp.getCode(),
                new StringPair(JSONHelper.getString(noticeResp.getData(), "title"), JSONHelper.getString(noticeResp.getData(), "href")),
                noticeResp.getMsg(),
                noticeResp.getTime()
        )
                : ApiResponse.failure(noticeResp.getCode(), noticeResp.getMsg());

        final ApiResponse<?> summerResp = response.tagSource;
        ApiResponse<SummerDayActivity> summerApiResponse = JSONHelper.isValidJson(summerResp.getData())
                ? new ApiResponse<>(
                summerResp.getCode(),
                JSONHelper.parseObject(summerResp.getData(), SummerDayActivity.class),
                summerResp.getMsg(),
                summerResp.getTime()
        )
                : ApiResponse.failure(summerResp.getCode(), summerResp.getMsg());

        final ApiResponse<?> screenResp = response.statusSource;
        ApiResponse<ScreenAdv> screenApiResponse = JSONHelper.isValidJson(screenResp.getData())
                ? new ApiResponse<>(
                screenResp.getCode(),
                JSONHelper.parseObject(screenResp.getData(), ScreenAdv.class),
                screenResp.getMsg(),
                screenResp.getTime()
        )
                : ApiResponse.failure(screenResp.getCode(), screenResp.getMsg());

        final ApiResponse<String> paperResp = response.extraSource;
        // The paper payload keeps only title, detail and image, in that order, for the Banner.
        ApiResponse<Banner> paperApiResponse = JSONHelper.isValidJson(paperResp.getData())
                ? new ApiResponse<>(
                paperResp.getCode(),
                new Banner(JSONHelper.getString(paperResp.getData(), "title"), JSONHelper.getString(paperResp.getData(), "detail"), JSONHelper.getString(paperResp.getData(), "image")),
                paperResp.getMsg(),
                paperResp.getTime()
        )
                : ApiResponse.failure(paperResp.getCode(), paperResp.getMsg());

        // The five parts go in the same order in which they were requested.
        return new StartupSources(
                updateApiResponse,
                noticeApiResponse,
                summerApiResponse,
                screenApiResponse,
                paperApiResponse
        );
    }
}
