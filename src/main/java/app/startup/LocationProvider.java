/*
 * Reports the device's GPS position as a "longitude,latitude" string and runs a location request
 * through an RxJava chain. The constructor gets the LocationManager from the application context
 * and sets the nested GpsListener's callback to a ConsumerDispatcher that holds this provider.
 * requestLocation builds a new Flowable on each call, with a SharedCallback that also holds this
 * provider as its source. The result goes through ResultMapper on the background scheduler and
 * reaches the caller's consumers on the main thread, until the lifecycle owner ends.
 */
package app.startup;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.account.ConsumerForwarder;
import app.account.DispatchConsumer;
import app.dispatch.ConsumerDispatcher;
import app.model2.DeviceInfo;
import app.resource.ResultMapper;
import app.scheduler.SchedulerProvider;

import com.android.basis.helper.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.Objects;

import logging.Logger;

public final class LocationProvider {

    public final DeviceInfo subscriptions;
    public final GpsListener listener;
    public final LocationManager locationManager;

    public LocationProvider() {
        subscriptions = new DeviceInfo();
        listener = new GpsListener();
        // The service comes from the application context rather than an Activity. The cast is
        // needed because getSystemService returns Object.
        locationManager = (LocationManager) AppUtils.getContext().getSystemService(Context.LOCATION_SERVICE);
        // This is set straight after the listener is made, so the listener's null check only
        // matters if a caller clears the field later.
        listener.callback = new ConsumerDispatcher(this, 2);
    }


    /**
     * A success consumer and an error consumer both wrap resultOut, so the caller gets results
     * only through that consumer.
     */
    public final void requestLocation(LifecycleOwner lifecycleOwner, @NonNull Consumer<String> resultOut) {
        Context context = AppUtils.getContext();
        // BUFFER keeps every emitted item until the scheduler takes it. The map runs on the
        // background scheduler and results reach resultOut on the main thread. AutoDispose ends
        // the subscription with the lifecycle, so neither consumer is called after that.
        // The source is a raw type, so the chain is typed again at the proxy.
        ((FlowableSubscribeProxy<Object>) Flowable.create(new androidx.core.view.inputmethod.SharedCallback(this, 13), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(new ResultMapper(context, 3))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))))
                .subscribe(new ConsumerForwarder(resultOut, 1),
                        new DispatchConsumer(2, this, resultOut));
    }

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Only the single-fix callback and the status callback have bodies; the batched-list and
     * provider enable or disable callbacks do nothing.
     */
    public static final class GpsListener implements LocationListener {


        public Consumer<String> callback;

        @Override
        public final void onLocationChanged(@NonNull Location location) {
            try {
                // A fix is dropped only when neither coordinate is positive. For example, (0, 0)
                // is skipped, while (-73.9, 40.7) passes because its latitude is positive.
                if (!(location.getLongitude() > 0 || location.getLatitude() > 0)) return;
                if (Objects.nonNull(callback)) {
                    // Longitude comes first and uses Java's default double-to-string form, so
                    // 116.4 and 39.9 become "116.4,39.9".
                    String gpsInfo = location.getLongitude() + "," + location.getLatitude();
                    callback.accept(gpsInfo);
                    Logger.error("请求GPS：" + gpsInfo);
                }
            } catch (Exception e) {
                // Any exception from the callback is caught and logged here, so it does not leave
                // this method.
                Logger.error("请求GPS异常" + e.getMessage());
            }

        }

        @Override
        public final void onLocationChanged(@NonNull List<Location> locations) {

        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
            // Logs the provider, status code and extras separated by tabs.
            Logger.error("gps:" + provider + "\t" + status + "\t" + extras.toString());
        }

        @Override
        public final void onProviderEnabled(@NonNull String provider) {

        }

        @Override
        public final void onProviderDisabled(@NonNull String provider) {

        }
    }
}
