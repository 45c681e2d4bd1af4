/*
 * Pins a home-screen shortcut for a game. downShortcutICon loads the icon bitmap with Glide in the
 * background and, once it is ready, passes it to addShortCutCompact, which builds the shortcut and
 * asks the launcher to pin it. The shortcut id is the game id as a string, and the shortcut opens
 * WebGameActivity with ACTION_VIEW. When pinning is not supported, a toast is shown instead.
 */
package com.xt3011.gameapp.uitls;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xt3011.gameapp.activity.WebGameActivity;

public class CreateDestTopUtils {

    public static void downShortcutICon(Context context, String imageUrl, String gameName, String game_id) {
        // A one-element array lets the anonymous target store the bitmap, because captured locals
        // must be effectively final.
        Bitmap[] bitmap = {null};
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // If the load fails, onResourceReady is not called and no shortcut is
                        // requested.
                        bitmap[0] = resource;
                        if (bitmap[0] != null) {
                            addShortCutCompact(context, bitmap[0], gameName, game_id);
                        }
                    }
                });


    }


    public static void addShortCutCompact(Context context, Bitmap bitmap, String gameName, String gameId) {
        // A false result sends control to the toast branch, and no shortcut is built.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent shortcutInfoIntent = new Intent(context, WebGameActivity.class);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            // Concatenating with "" turns gameId into the shortcut id; a null gameId gives the id
            // "null".
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, "" + gameId)
                    .setIcon(IconCompat.createWithBitmap(bitmap))
                    .setShortLabel(gameName)
                    .setIntent(shortcutInfoIntent)
                    .build();
            Intent shortcutCallBackIntent = new Intent(context, WebGameActivity.class);
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, shortcutCallBackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The IntentSender is the callback passed to the pin request; the call itself does not
            // wait for the user's answer.
            ShortcutManagerCompat.requestPinShortcut(context, info, shortcutCallbackIntent.getIntentSender());
        } else {
            ToastUtil.showToast("应用已存在~~");
        }
    }
}
