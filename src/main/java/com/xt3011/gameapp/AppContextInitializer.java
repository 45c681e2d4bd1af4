package com.xt3011.gameapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import app.channel.ChannelManager;
import format.DefaultFormatStrategy;
import app.model2.LoginScreen;
import app.route.RouteHelper;
import app.shortcut.ShortcutPublisher;
import app.startup.SdkInitializer;

import com.android.basis.helper.FileUtils;
import com.android.basis.helper.SettingsStore;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.update.customer.CustomerActivity;
import com.umeng.commonsdk.UMConfigure;
import com.xt3011.gameapp.auth.AuthActivity;

import logging.DefaultLogOutput;
import logging.ForwardingLogPrinter;
import logging.LogConfig;
import logging.Logger;

import network2.ApiConfig;

import java.util.Collections;
import java.util.List;

/**
 * <p>
 * App context initializer
 * <p>
 * Sets up the basic operating environment of the application on startup.
 * </p>
 */
public class AppContextInitializer implements Initializer {

    /**
     * Runs the startup steps in this order. The returned context is the value this initializer
     * exposes.
     */
    @NonNull
    @Override
    public final Object create(@NonNull Context context) {
        // Initialize environmental parameters for http request
        initializeHttpEnvironment(context);

        // Create the SDK singleton
        initializeInteractiveSDK(context);

        // Initialize log configuration
        initializeLogging(context);

        // Initialize SDK configuration
        initializeJointSDK(context);

        // Initialize deep link configuration
        initializeDeeplink(context);

        // Observe account changes
        observeAuthenticationRequirement(context);

        return context;
    }

    @NonNull
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        // No other initializer has to run before this one.
        return Collections.emptyList();
    }

    /**
     * <p>
     * Tips: The request address requires different environment configurations according to different
     * environments.
     * </p>
     */
    private void initializeHttpEnvironment(Context context) {
        // The server environment is fixed here. The switch keeps the customer service page on the
        // same environment as the API host set above.
        ApiConfig.ServerEnv current = ApiConfig.ServerEnv.RELEASE_URL;
        ApiConfig.apiHost = current.getApiHost();
        switch (current) {
            case DEVELOP_URL: {
                CustomerActivity.setEnvironment(
                        CustomerActivity.Environment.DEVELOP_URL);
                break;
            }
            case TEST_URL: {
                CustomerActivity.setEnvironment(
                        CustomerActivity.Environment.TEST_URL);
                break;
            }
            default: {
                CustomerActivity.setEnvironment(
                        CustomerActivity.Environment.RELEASE_URL);
                break;
            }
        }
    }

    /**
     * <p>
     * Creates the SDK singleton if it does not exist yet.
     * </p>
     */
    private void initializeInteractiveSDK(Context context) {
        // The second check inside the lock covers a thread that waited while another thread
        // created the instance, so only one instance is made.
        if (SdkInitializer.instance == null) {
            synchronized (SdkInitializer.class) {
                if (SdkInitializer.instance == null) {
                    SdkInitializer.instance = new SdkInitializer();
                }
            }
        }
    }

    /**
     * <p>
     * Initialize logging application configuration
     * </p>
     */
    private void initializeLogging(Context context) {
        // The app label becomes the global log tag. labelRes is 0 when the manifest label is a
        // literal string, and getString then throws.
        String tag = context
                .getString(context.getApplicationInfo().labelRes);
        LogConfig.Builder builder = new LogConfig.Builder();
        builder.globalTag = tag;
        builder.enabled = false;
        // Any strategy the builder already holds is kept. DefaultFormatStrategy is used only when
        // none is set.
        if (builder.formatStrategy == null) {
            builder.formatStrategy = new DefaultFormatStrategy();
        }
        LogConfig config = new LogConfig(builder);
        ForwardingLogPrinter printer = new ForwardingLogPrinter(new DefaultLogOutput(config));
        // Each call adds one more printer to the shared list, so running this twice registers two
        // printers.
        Logger.dispatcher.printers.add(printer);
    }

    /**
     * <p>
     * Reads the channel from the bundled resource file and pre-initializes Umeng with it.
     * </p>
     */
    private void initializeJointSDK(Context context) {
        ChannelManager.getInstance();
        // Starts from the channel SdkInitializer already holds. Only a non-blank value read from
        // the bundled file replaces it.
        String lastData = SdkInitializer.channel;
        // Read resource files under meta-inf
        String memoryData = FileUtils.readResourceText("META-INF/um_channel_3011.mp");
        if (!TextHelper.isBlank(memoryData)) {
            lastData = memoryData;
        }
        SdkInitializer.channel = lastData;
        // This only pre-initializes. The full start runs only when the stored um_initializer_state
        // flag is true, and the flag defaults to false when it was never stored.
        UMConfigure.preInit(context, "UMENG_APP_KEY_PLACEHOLDER", lastData);
        if (SettingsStore.getInstance().getBoolean(
                "um_initializer_state", false)) {
            SdkInitializer.initialize();
        }
    }

    private void initializeDeeplink(Context context) {
        RouteHelper routeHelper = RouteHelper.getInstance();
        // Gives RouteHelper AuthActivity as its sign-in page.
        routeHelper.targetActivity = AuthActivity.class;
    }

    /**
     * <p>
     * Observes account changes for the lifetime of the process.
     * </p>
     */
    private void observeAuthenticationRequirement(Context context) {
        AccountHelper accountHelper = AccountHelper.getInstance();
        // observeForever has no lifecycle owner, so the observer stays attached for the life of
        // the process and is never removed here.
        accountHelper.getAccountLiveData().observeForever(new ShortcutPublisher(this, context));
    }

    /**
     * <p>
     * Builds an intent that opens the target page directly, or opens the mobile login page
     * with the target page passed along.
     * </p>
     */
    @NonNull
    public static Intent buildLaunchIntent(Context context, boolean requiresLogin,
                                           boolean isLoggedIn, Class targetClass) {
        // Opens targetClass directly when requiresLogin is false, or when both flags are true.
        // Only requiresLogin true with isLoggedIn false opens AuthActivity in mobile-login mode,
        // with the target's class name in jump_to_target_page.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!requiresLogin) {
            ComponentName name = new ComponentName(context.getPackageName(),
                    targetClass.getName());
            intent.setComponent(name);
        } else {
            if (isLoggedIn) {
                ComponentName name = new ComponentName(context.getPackageName(),
                        targetClass.getName());
                intent.setComponent(name);
            } else {
                Bundle extras = new Bundle();
                String canonicalName = AuthActivity.class.getCanonicalName();
                extras.putString("auth_mode",
                        LoginScreen.MOBILE_LOGIN.name());
                extras.putString("jump_to_target_page",
                        targetClass.getName());

                ComponentName name = new ComponentName(
                        context.getPackageName(), canonicalName);
                intent.setComponent(name);
                intent.putExtras(extras);
            }
        }
        return intent;
    }
}
