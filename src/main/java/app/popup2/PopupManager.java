/*
 * Holds the app's popup state in a lazily created singleton: a map from popup type to state, a raw
 * listener list that PopupListCallback reads, and the last screen size. Marking a popup as
 * showing, or setting the screen size while a screen ad is waiting, starts loadScreenAdv. That
 * method runs the loading work on the computation pool, maps the result, and hands it on the main
 * thread to a success or an error PopupListCallback.
 */
package app.popup2;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.ScopeProvider;

import com.module.platform.data.model.ScreenAdv;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.request.ResultMapper;
import logging.Logger;

/**
 * 弹窗管理类
 */
public final class PopupManager {
    public static volatile PopupManager instance;
    public final ArrayList listeners = new ArrayList();
    public final ConcurrentHashMap<PopupType, PopupState> popupStates = new ConcurrentHashMap<>();
    public Pair<Integer,Integer>  screenSize;

    public static boolean canShow(@NonNull LifecycleOwner owner, boolean isDialogShowing) {
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        return state == Lifecycle.State.RESUMED && !isDialogShowing;
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance, and the second check under the lock keeps two threads from each creating a
     * manager.
     */
    public static PopupManager getInstance(){
        if(instance == null){
            synchronized (PopupManager.class){
                if(instance == null)
                    instance = new PopupManager();
            }
        }
        return instance;
    }

    /**
     * 设置显示状态
     * @param type 类型，标记为正在显示
     */
    public final synchronized void setShowing(@NonNull PopupType type){
        PopupState popupState = popupStates.get(type);
        // A type with no stored state skips the flag update, but the screen ad load below still
        // runs.
        if(popupState != null) {
            //更新当前弹窗状态
            popupState.isShowing = true;
            popupStates.replace(type,popupState);
        }

        //更新插屏广告状态
        loadScreenAdv();
    }
    /** 加载弹窗数据 */
    public final synchronized void loadScreenAdv(){
        //异步
        // The source and mapper are raw types, so the chain is typed again at the proxy.
        ((FlowableSubscribeProxy<Object>) Flowable.create(new androidx.core.view.inputmethod.SharedCallback(this, 14), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(new ResultMapper(8))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
                .subscribe(new PopupListCallback(this, 0), new PopupListCallback(this,1));
    }

    /**
     * 设置屏幕的宽高
     * @param w 宽
     * @param h 高
     */
    public final void setScreenSize(int w, int h){
        screenSize = Pair.create(w,h);
        //进行插屏广告加载
        PopupState popupState = popupStates.get(PopupType.SCREEN_ADV);
        // With no screen ad state stored, the size is still recorded and no load starts.
        if(popupState == null){
            Logger.debug("暂无插屏广告数据，先跳过~~~");
            return;
        }
        PopupState curState = popupStates.get(PopupType.SCREEN_ADV);
        boolean isShowing = curState != null && curState.isShowing;
        Logger.debug("插屏广告显示状态：" + isShowing);
        // A load starts only when the screen ad is not marked as showing and its source result is
        // a ScreenAdv; otherwise the call only records the size.
        if(!isShowing && popupState.data.getResult() instanceof ScreenAdv) {
            popupState.isShowing = false;
            popupStates.replace(PopupType.SCREEN_ADV, popupState);
            //加载插屏广告
            loadScreenAdv();
        }
    }
}
