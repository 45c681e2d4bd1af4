package androidx.constraintlayout.core.state;

import android.util.Pair;

import com.android.basis.helper.SettingsStore;
import com.module.platform.work.download.GameDownloadHelper;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import app.model2.TextSourceSet;
import app.model2.TripleResult;
import app.reload.ConfigHolder;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function3;
import io.reactivex.rxjava3.functions.Function5;
import network.ResponseInterceptor;
import network2.ApiResponse;
import state.StateCallbacks;
import viewstate.host.ViewStateConfig;

/**
 * Shared callback of many call sites that holds no object, only the {@code kind} its caller
 * passes; each callback has one behaviour whatever the kind. Kinds: 10, 11, 15, 17, 20 pair two
 * zipped responses; 12 collects five and 16 three; 21 stores the device OAID; 22 and 23 emit the
 * download database; 25 to 28 give the default view-state config (with the token-expired state).
 */
public final class SharedStatelessCallback implements BiFunction, Function3, Function5, OnGetOaidListener,
        FlowableOnSubscribe, ConfigHolder, ResponseInterceptor.ResponseConfig {
    /**
     * The kind the caller passed (an id; no callback reads it).
     */
    public final int kind;

    public SharedStatelessCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The two responses of a zip, in order, as one Pair.
     */
    @Override
    public Object apply(Object first, Object second) {
        return Pair.create(first, second);
    }

    /**
     * The three responses of a zip, in order.
     */
    @Override
    public Object apply(Object first, Object second, Object third) {
        return new TripleResult<>(first, second, third);
    }

    /**
     * The five home responses, in zip order (update, notice, summer, screen ad, paper).
     */
    @Override
    public Object apply(Object first, Object second, Object third, Object fourth, Object fifth) {
        return new TextSourceSet((ApiResponse<String>) first, (ApiResponse<String>) second,
                (ApiResponse<String>) third, (ApiResponse<String>) fourth, (ApiResponse<String>) fifth);
    }

    /**
     * Keeps the OAID under "device_oaid", where the device reports read it.
     */
    @Override
    public void onGetOaid(String oaid) {
        SettingsStore.getInstance().getStorage().encode("device_oaid", oaid);
    }

    /**
     * Emits the download database once (the stream maps it on).
     */
    @Override
    public void subscribe(FlowableEmitter emitter) {
        emitter.onNext(GameDownloadHelper.getInstance());
    }

    @Override
    public ViewStateConfig config() {
        return new ViewStateConfig(StateCallbacks.buildCallbacks(true));
    }
}
