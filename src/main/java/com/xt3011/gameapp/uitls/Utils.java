/*
 * Static helpers for an Android app, grouped by task. They convert between dp, px and sp, and
 * check passwords, accounts, phone numbers, ID numbers and names with regexes. Other groups
 * install and launch APKs by file or package, load images through Glide with placeholders and
 * corner transforms, and keep a login history as JSON in ConfigUtils under the key "login_list".
 * The last group hands an SDK login result to another app, either by a package-restricted
 * broadcast followed by a launch, or by opening an https URL. Shared state is small: getSpent
 * overwrites diff and speed on each call, and getChannelId creates fileUtils lazily on its first
 * call.
 */
package com.xt3011.gameapp.uitls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.SDKUserInfoBean;
import com.xt3011.gameapp.config.AppConfig;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.views.CustomCircleImageView;
import com.xt3011.gameapp.views.GlideRoundImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.xutils.x;

public class Utils {

    /**
     * Log tag used by the login-record methods.
     */
    private static String TAG = Utils.class.getSimpleName();

    /**
     * Written only by getSpent, which stores the raw byte difference here before converting it.
     */
    private static long diff;

    /**
     * Written only by getSpent: the byte difference in whole KB, later divided again when it
     * exceeds 1024.
     */
    private static long speed;

    /**
     * Created lazily by getChannelId and reused after that; isOfficialApk builds its own FileUtils
     * instead of using this field.
     */
    private static FileUtils fileUtils;


    public static Context getContext() {
        return ApplicationProvider.getAppContext();
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 10dp at
     * density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    public static int dip2px(int dpValue) {
        final float scale = x.app().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 100px at density 3 gives 33.33 + 0.5, which
     * truncates to 33.
     */
    public static int px2dip(float pxValue) {
        final float scale = x.app().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }





    /**
     * Non-negative values are rounded with Math.round. Negative values come back unchanged, so
     * layout constants such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through untouched.
     */
    public static int dpToPixel(Context context, int dpValue) {
        if (dpValue >= 0) {
            return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
        }
        return dpValue;
    }

    /**
     * scaledDensity includes the user's font-size setting, so the result changes with that setting
     * as well as with screen density.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * For example, 14sp at scaledDensity 3 gives 42 + 0.5, which truncates to 42.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Null or empty input gives false. The pattern needs a letter first, then 5 to 17 word
     * characters (letters, digits, underscore), so 6 to 18 characters in all: "a12345" passes and
     * "1abcde" fails.
     */
    public static boolean verifyPassword(String verifyPassword) {
        if (TextUtils.isEmpty(verifyPassword)) {
            return false;
        }
        String verifyCode = "^[a-zA-Z]\\w{5,17}$";
        return verifyPassword.matches(verifyCode);
    }

    /**
     * Despite the parameter name, this checks an account name. It allows 5 to 19 letters, digits,
     * underscores or hyphens, and the lookahead rejects a leading underscore: "user_1" passes,
     * "_user1" fails, and "abcd" fails as too short.
     */
    public static boolean verifyAccount(String verifyPassword) {
        if (TextUtils.isEmpty(verifyPassword)) {
            return false;
        }
        String verifyCode = "^(?!_)[a-zA-Z0-9_-]{5,19}$";
        return verifyPassword.matches(verifyCode);
    }

    /**
     * matches() tests the whole string, so the input must be exactly 11 digits, with 1 first and 1
     * to 9 second: "13800000000" passes and "10000000000" fails.
     */
    public static boolean isMobileNO(String mobileNums) {
        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        }
        String telRegex = "[1][123456789]\\d{9}";
        return mobileNums.matches(telRegex);
    }

    /**
     * The input must be non-null, because unlike the checks above there is no empty test.
     * Upper-casing first lets a trailing lowercase x pass. Only the format is checked: 15 digits,
     * or 17 digits followed by a digit or X. No checksum is computed.
     */
    public static boolean isLegalId(String idCard) {
        String a = idCard.toUpperCase();
        String b = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        if (a.matches(b)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The input must be non-null. When a middle dot (U+00B7) or bullet (U+2022) appears, exactly
     * one separator must sit between two runs of CJK ideographs (U+4E00 to U+9FA5). Otherwise the
     * whole name must be ideographs, so an empty string fails.
     */
    public static boolean isLegalName(String name) {
        if (name.contains("·") || name.contains("•")) {
            String a = "^[\\u4e00-\\u9fa5]+[\\u00b7\\u2022][\\u4e00-\\u9fa5]+$";
            if (name.matches(a)) {
                return true;
            } else {
                return false;
            }
        } else {
            String b = "^[\\u4e00-\\u9fa5]+$";
            if (name.matches(b)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Masks the middle of a string. The regex has three \w groups of lengths start, rest and end.
     * For "abcdefgh" with start 2 and end 2, the pattern is (\w{2})(\w{4})(\w{2}); the middle
     * "cdef" becomes "****", giving "ab****gh". Because \w excludes characters such as '@' and
     * '.', the pattern may find no match, and then the input is returned unchanged.
     */
    public static String getEncryptCode(String email, int start, int end) {
        int length = email.length() - start - end;
        String regular = String.format("(\\w{%d})(\\w{%d})(\\w{%d})", start, length, end);
        String stars = email.replaceAll(regular, "$2").replaceAll("\\w", "*");
        return email.replaceAll(regular, String.format("$1%s$3", stars));
    }


    /**
     * Returns the top of the window's visible frame when it is non-zero. Otherwise it reads the
     * status_bar_height dimension through reflection. If any of the caught reflection errors
     * occurs, it returns 0.
     */
    public static int getStatusHeight(Activity mActivity) {
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        if (0 != statusBarHeight) {
            return statusBarHeight;
        }
        try {
            // The internal R$dimen class holds resource ids as static ints. The field value is
            // parsed as an id and then resolved to pixels with getDimensionPixelSize.
            Class<?> class1 = Class.forName("com.android.internal.R$dimen");
            Object object = class1.newInstance();
            int height = Integer.parseInt(class1.getField("status_bar_height").get(object).toString());
            return mActivity.getResources().getDimensionPixelSize(height);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }



    /**
     * Converts a byte-count difference to KB, and switches to MB with up to two decimals above
     * 1024 KB. For example, 3,145,728 bytes gives "3M/s" and 512,000 bytes gives "500kb/s". No
     * time is measured here, so the "/s" label is right only if the counts are taken one second
     * apart.
     */
    public static String getSpeed(long before, long after) {
        String result;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        float netWork_Speed = (after - before) / 1024f;
        if (netWork_Speed > 1024) {
            result = decimalFormat.format(netWork_Speed / 1024) + "M/s";
        } else {
            result = decimalFormat.format(netWork_Speed) + "kb/s";
        }
        return result;
    }

    public static void installApp(Context context, File apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, "com.xt3011.gameapp.fileProvider", apkPath);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkPath), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Below API 24, the file is rebuilt from the download directory plus name and path is ignored,
     * so callers must pass a path and a name that refer to the same file.
     */
    public static void installAPK(Context context,String path,String name) {
        // Makes the APK world-readable before the installer is asked to open it.
        setPermission(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.xt3011.gameapp.fileProvider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(FileUtils.getDownloadDir().getAbsolutePath(),name)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Runtime.exec returns without waiting for chmod to finish. A failure to start the process is
     * only printed.
     */
    private static void setPermission(String filePath) {
        String command = "chmod 644 " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses an APK file that is not installed. The result is "" when the archive cannot be read.
     */
    public static String GetPackageName(Context context, String filePath) {
        String packageName = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            packageName = info.applicationInfo.packageName;
        }
        return packageName;
    }


    /**
     * Null or empty names give false. Any exception from getPackageInfo, such as
     * NameNotFoundException, is swallowed and treated as not installed.
     */
    public static boolean isInstall(Context context, String packageName1) {
        if (packageName1 == null || "".equals(packageName1)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().
                    getPackageInfo(packageName1, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is absent or has no launcher
     * activity; in that case nothing happens.
     */
    public static void openApp(Context activity, String packageTyb) {
        PackageManager packageManager = activity.getPackageManager();

        Intent openAppIntent = packageManager.getLaunchIntentForPackage(packageTyb);
        if (openAppIntent != null) {
            activity.startActivity(openAppIntent);
        }
    }



    /**
     * The same drawable serves as loading placeholder and error image. Disk caching is off, so
     * each load not served from memory goes back to the source.
     */
    public static void loadImageGlide(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder_game)
                .error(R.drawable.placeholder_game)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same as loadImageGlide, except that R.drawable.logo shows while loading.
     */
    public static void loadImageGlideForComment(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.logo)
                .error(R.drawable.placeholder_game)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * The request loads a Drawable, so animated GIFs play. It is started with x.app(), the
     * application context, so it is not tied to an Activity lifecycle.
     */
    public static void loadImageOrGif(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.centerCrop().error(R.drawable.placeholder_game).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(x.app()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide continue its normal handling, which sets the error
                // drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the resource on the view itself.
                return false;
            }
        }).apply(options).into(imageView);
    }
    /**
     * RoundedCorners takes its radius in pixels, so callers must convert any dp value first.
     */
    public static void loadImageOrGifRoundedCorners(String url, ImageView imageView,int roundedCorners) {
        RequestOptions options = new RequestOptions();

        options.centerCrop().
                error(R.drawable.placeholder_game).
                transform(new RoundedCorners(roundedCorners)).
                priority(Priority.HIGH).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);


        Glide.with(x.app()).
                load(url).
                listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).apply(options).
                into(imageView);
    }
    /**
     * Same flow as loadImageOrGifRoundedCorners, but the radius is passed as given to
     * GlideRoundImage with the app context.
     */
    public static void loadImageOrGifRounded(String url, ImageView imageView,int roundedCorners) {
        RequestOptions options = new RequestOptions();
        options.centerCrop().
                error(R.drawable.placeholder_game).
                transform(new GlideRoundImage(getContext(),roundedCorners)).
                priority(Priority.HIGH).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(x.app()).
                load(url).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(options).
                into(imageView);
    }
    /**
     * Glide.clearMemory must run on the main thread and empties the whole memory cache, not only
     * this image. Skipping both caches makes every call fetch the avatar again. fallback covers a
     * null url, and CircleCrop crops the result to a circle.
     */
    public static void loadCustomImageXUtils(String url, CustomCircleImageView imageView) {
        Glide.get(getContext()).clearMemory();
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.placeholder_game)
                .error(R.drawable.placeholder_game)
                .fallback(R.drawable.placeholder_game);
        Glide.with(getContext()).applyDefaultRequestOptions(options)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * Like loadImageGlide with a GlideRoundImage transform, using the radius dp as passed.
     */
    public static void loadImageGlideRound(String url, ImageView imageView, int dp) {
        RequestOptions options = new RequestOptions();
        options.
                placeholder(R.drawable.placeholder_game).
                error(R.drawable.placeholder_game).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                transform(new GlideRoundImage(Utils.getContext(),dp));
        Glide.with(getContext()).
                load(url).
                apply(options).
                into(imageView);
    }

    /**
     * Same as loadImageGlideRound, but a failed load shows the banner error image.
     */
    public static void loadImageGlideRoundBanner(String url, ImageView imageView, int dp) {
        RequestOptions options = new RequestOptions();
        options.
                placeholder(R.drawable.placeholder_game).
                error(R.drawable.icon_banner_error).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                transform(new GlideRoundImage(Utils.getContext(),dp));
        Glide.with(getContext()).
                load(url).
                apply(options).
                into(imageView);
    }

    /**
     * Uses Glide's RoundedCorners, so dp is read as pixels despite its name.
     */
    public static void loadImageGlideRoundCorners(String url, ImageView imageView, int dp) {
        RequestOptions options = new RequestOptions();
        options.
                placeholder(R.drawable.placeholder_game).
                error(R.drawable.placeholder_game).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                transform(new RoundedCorners(dp));
        Glide.with(getContext()).
                load(url).
                apply(options).
                into(imageView);
    }

    /**
     * Loads a Bitmap and sizes the view to the screen width while keeping the aspect ratio. The
     * view must already have LayoutParams, because they are read and changed, not created.
     */
    public static void loadImageFullscreenWidthProportionHigh(String url, final ImageView imageView) {
        Glide.with(Utils.getContext())
                .asBitmap()
                .load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                // Scale factor = screen width / bitmap width. With a 1080px screen and a 540x300
                // bitmap, the factor is 2 and the view becomes 1080x600.
                float width = ScreenUtils.getScreenWidth(Utils.getContext()) / (float) resource.getWidth();
                int w = (int) (resource.getWidth() * width);
                int h = (int) (resource.getHeight() * width);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = w;
                params.height = h;
                imageView.setLayoutParams(params);
            }
        });
    }

    /**
     * url is used as the base name of "<url>.apk" in the download directory. A missing file is
     * skipped, and the result of delete is ignored.
     */
    public static void rmoveFile(String url) {
        File file = new File(FileUtils.getDownloadDir().getAbsolutePath(),
                url + ".apk");
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * Returns null when nothing is saved. Otherwise it returns the stored JSON object parsed into
     * a LinkedHashMap of account to password, in the order saveLoginRecord wrote it.
     */
    public static Map<String, String> getLoginRecord() {
        ConfigUtils cu = new ConfigUtils(getContext());
        String saveList = cu.getString("login_list", "");
        LogUtils.i(TAG, "登录记录");
        Gson gson = new Gson();
        if (saveList == null || "".equals(saveList)) {
            return null;
        } else {
            return gson.fromJson(saveList, LinkedHashMap.class);
        }
    }

    /**
     * Rebuilds the history with this account first, followed by the earlier entries in the parsed
     * map's iteration order, so each account appears once.
     */
    public static void saveLoginRecord(String username, String password) {
        ConfigUtils cu = new ConfigUtils(getContext());

        Gson gson = new Gson();
        String saveList = cu.getString("login_list", "");
        LogUtils.i(TAG, "取出的登录记录");
        Map<String, String> map = new LinkedHashMap<>();
        if (saveList == null || "".equals(saveList)) {
            map.put(username, password);
        } else {
            // Raw Map.class parsing gives untyped entries; the values are read back as Strings in
            // the loops below.
            map = gson.fromJson(saveList, Map.class);
            if (!map.containsKey(username)) {
                Map<String, String> newMap = new LinkedHashMap<>();
                newMap.put(username, password);
                for (String mapKey : map.keySet()) {
                    String mapValue = map.get(mapKey);
                    newMap.put(mapKey, mapValue);
                }
                map = newMap;
            } else {
                // Known account: its entry is dropped from the copy and written again at the front
                // with the new password. Saving "a"/"9" over {"b":"2","a":"1"} gives
                // {"a":"9","b":"2"}.
                Map<String, String> newMap = new LinkedHashMap<>();
                newMap.put(username, password);

                for (String mapKey : map.keySet()) {
                    if (!mapKey.equals(username)) {
                        String mapValue = map.get(mapKey);
                        newMap.put(mapKey, mapValue);
                    }
                }
                map = newMap;
            }

        }
        saveList = gson.toJson(map);
        LogUtils.i(TAG, "存入的新登录记录");
        cu.put("login_list", saveList);
    }
    /**
     * Replaces the whole stored history with the given map, for example after a caller has removed
     * an entry.
     */
    public static void saveLoginRecord(Map<String, String> list) {
        ConfigUtils cu = new ConfigUtils(getContext());
        Gson gson = new Gson();
        String saveList = gson.toJson(list);
        LogUtils.i(TAG, "存入的新登录记录");
        cu.put("login_list", saveList);
    }

    /**
     * Integer version of getSpeed: each division truncates. 1,572,864 bytes gives 1536 KB, then
     * 1536 / 1024 = 1, so the result is "1M/s", where getSpeed would give "1.5M/s".
     */
    public static String getSpent(long before, long after) {
        diff = after - before;
        speed = diff / 1024;
        if (speed > 1024) {
            return speed / 1024 + "M/s";
        }
        return speed + "kb/s";
    }

    /**
     * Joins the two formatted sizes as "current/total"; CleanMessageUtil.getFormatSize does the
     * formatting.
     */
    public static String getSize(long current, long total) {
        String size = CleanMessageUtil.getFormatSize(current) + "/" + CleanMessageUtil.getFormatSize(total);
        return size;
    }

    /**
     * Returns null for an empty path or on IOException. Otherwise it reads the file into a buffer
     * sized by available() with a single read call. Base64.DEFAULT inserts line breaks into the
     * output.
     */
    public static String imageToBase642(String pathImage) {
        if (TextUtils.isEmpty(pathImage)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(pathImage);
            data = new byte[is.available()];
            is.read(data);
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }


    /**
     * The pattern comes from the caller; an invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException. The default locale controls localized fields such as month names.
     */
    public static String getCurrentTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        String str = sdf.format(new Date());
        return str;
    }

    /**
     * The input must parse as a double; otherwise parseDouble throws. BigDecimal.valueOf goes
     * through Double.toString, so "3.145" stays 3.145 and rounds half-up to 3.15. new
     * BigDecimal(3.145) would hold 3.14499... and give 3.14 instead.
     */
    public static double return2Double(String st_j) {
        double zfxprice = Double.parseDouble(st_j);
        BigDecimal b = BigDecimal.valueOf(zfxprice);
        zfxprice = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return zfxprice;
    }

    /**
     * Builds a new IWXAPI with the configured app id on every call and asks it whether its client
     * app is installed.
     */
    public static boolean isWeiXinInstalled() {
        String APP_ID = AppConfig.WECHAT_APPID;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(ApplicationProvider.getAppContext(),
                APP_ID,
                false);
        return wxApi.isWXAppInstalled();
    }


    /**
     * Returns a value from 0 up to num - 1. num must be positive, or nextInt throws
     * IllegalArgumentException.
     */
    public static int getRandom(int num) {
        int key = new Random().nextInt(num);
        return key;
    }

    /**
     * The work is posted to run 200 ms later on the view's queue. Focus is taken before
     * showSoftInput, which has no effect on a view that is not focused.
     */
    public static void showInput(final EditText editText) {
        editText.postDelayed(() -> {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            InputMethodManager inputManager =
                    (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }, 200);
    }

    /**
     * peekDecorView returns null when the window has no decor yet; in that case there is no token
     * and nothing is hidden.
     */
    public static void hideInput(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View localView = context.getWindow().peekDecorView();
        if (null != localView) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    /**
     * Rejection sampling: each draw is a char code from 0 to 123 and is kept only if it is a
     * lowercase letter or a digit. That is 36 of 124 codes, about 3.4 draws per kept character on
     * average. n = 0 gives "", and a negative n throws NegativeArraySizeException.
     */
    public static String getCode(int n) {
        char[] cs = new char[n];
        int i = 0;
        while (i < cs.length) {
            char c = (char) (Math.random() * 124);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                cs[i++] = c;
            }
        }
        return new String(cs);
    }


    /**
     * Uses the application context, not the context argument, so FLAG_ACTIVITY_NEW_TASK is
     * required. setPackage(null) clears only the package field; the component from
     * getLaunchIntentForPackage still picks the target.
     */
    public static void startActivityForPackage(Context context, String packname) {
        Intent intent;
        PackageManager packageManager = ApplicationProvider.getAppContext().getPackageManager();
        intent = packageManager.getLaunchIntentForPackage(packname);
        if (intent != null) {
            intent.setPackage(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplicationProvider.getAppContext().startActivity(intent);
        }
    }

    /**
     * packname is either a package or an https URL. For a URL, token, game_id and game_icon are
     * appended unencoded after '&', so the URL must already carry a query string for the result to
     * be well-formed.
     */
    public static void APPtoGrantAuthorizationSDKsuccess(Context context, String packname,
                                                         SDKUserInfoBean infoBean,
                                                         int code, String msg) {
        Intent sdkintent = new Intent();
        sdkintent.setAction("com.xt3011.gameapp.authorization");
        sdkintent.putExtra("token", infoBean.getSdk_token());
        sdkintent.putExtra("app_pkg", packname);
        sdkintent.putExtra("username", infoBean.getUsername());
        sdkintent.putExtra("nickname", infoBean.getNickname());
        sdkintent.putExtra("portrait", infoBean.getPortrait());
        sdkintent.putExtra("idcard", infoBean.getIdcard());
        sdkintent.putExtra("mobile", infoBean.getMobile());
        sdkintent.putExtra("score", infoBean.getScore());
        sdkintent.putExtra("email", infoBean.getEmail());
        sdkintent.putExtra("expires_in", infoBean.getExpires_in());
        sdkintent.putExtra("code", code);
        sdkintent.putExtra("msg", msg);
        sdkintent.putExtra("game_id", infoBean.getGame_id());
        sdkintent.putExtra("game_icon", infoBean.getGame_icon());

        if (packname.startsWith("https://") ) {
            Uri weburi = Uri.parse(packname + "&token=" + infoBean.getSdk_token() +
                    "&game_id=" + infoBean.getGame_id() +
                    "&game_icon=" + infoBean.getGame_icon());
            Intent webintent = new Intent(Intent.ACTION_VIEW, weburi);
            context.startActivity(webintent);
        } else {
            // The broadcast is limited to the target package and sent before that app is brought
            // forward, so it can receive the result as it resumes.
            sdkintent.setPackage(packname);
            context.sendBroadcast(sdkintent);
            startActivityForPackage(context, packname);
        }

    }

    /**
     * Sends the same extras as the success path with empty strings and zeros, so receivers read
     * one set of keys. The launch runs first here. For an https value, getLaunchIntentForPackage
     * finds nothing and no app is started.
     */
    public static void APPtoGrantAuthorizationSDKfail(Context context, String packname, int code, String msg) {
        startActivityForPackage(context, packname);
        Intent sdkintent = new Intent();
        sdkintent.setAction("com.xt3011.gameapp.authorization");
        sdkintent.putExtra("token", "");
        sdkintent.putExtra("app_pkg", packname);
        sdkintent.putExtra("username", "");
        sdkintent.putExtra("nickname", "");
        sdkintent.putExtra("portrait", "");
        sdkintent.putExtra("idcard", "");
        sdkintent.putExtra("mobile", "");
        sdkintent.putExtra("score", 0);
        sdkintent.putExtra("email", "");
        sdkintent.putExtra("expires_in", 0);
        sdkintent.putExtra("game_id", 0);
        sdkintent.putExtra("game_icon", "");
        sdkintent.putExtra("code", code);
        sdkintent.putExtra("msg", msg);

        if (packname.startsWith("https://")) {
            // The empty token, game_id and game_icon parameters keep the URL shape the same as in
            // the success path.
            Uri weburi = Uri.parse(packname + "&token=&game_id=&game_icon=");
            Intent webintent = new Intent(Intent.ACTION_VIEW, weburi);
            context.startActivity(webintent);
        } else {
            sdkintent.setPackage(packname);
            context.sendBroadcast(sdkintent);
        }
    }

    /**
     * context must be an Activity, or the casts throw ClassCastException. "web" and "online" only
     * finish the screen; any other value is treated as a package to launch first.
     */
    public static void backClient(Context context, String packname) {
        if ("web".equals(packname)){
            ((Activity)context).finish();
        }else if ("online".equals(packname)){
            ((Activity)context).finish();
        }else {
            startActivityForPackage(context, packname);
            ((Activity)context).finish();
        }
    }

    /**
     * Returns true only if cls resolves and one of up to 10 running tasks has it as its base
     * activity. getRunningTasks is limited by the platform, and recent versions return only the
     * caller's own tasks.
     */
    public static boolean isExistMainActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);

            Iterator iterator = taskInfoList.iterator();
            ActivityManager.RunningTaskInfo firstTask = taskInfoList.get(0);
            int numActivities = taskInfoList.get(0).numActivities;
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo) iterator.next();
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;

    }

    @SuppressWarnings("deprecation")
    public static void killAppProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(appProcess.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Same question as isInstall, answered by scanning the full installed-package list instead of
     * asking for one package. Null or empty names give false, as does an empty list.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        List<PackageInfo> info = context.getPackageManager()
                .getInstalledPackages(0);
        if (info == null || info.isEmpty())
            return false;
        for (int i = 0; i < info.size(); i++) {
            if (packageName.equals(info.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * isActive() with no argument reports whether any view is served by the input method.
     * HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED in place.
     */
    public static void closeInputMethod(EditText edittext) {
        InputMethodManager imm = (InputMethodManager) ApplicationProvider.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen){
            imm.hideSoftInputFromWindow(edittext.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns the promote id from FileUtils, or "0" when it is null or empty. For example, ""
     * gives "0" and "123" gives "123".
     */
    public static String getChannelId(){
        String id = "0";
            if ( fileUtils == null){
                fileUtils = new FileUtils();
            }
        String cloud = fileUtils.getPromoteId();
            if (TextUtils.isEmpty(cloud)){
                cloud=id;
            }else {
                id =cloud;
            }
        return id;
    }
    /**
     * Official when the promote id is null, is empty by TextHelper.isEmpty, or equals "0".
     */
    public static boolean isOfficialApk() {
        FileUtils fileUtils = new FileUtils();
        String promotion = "";
        if (fileUtils.getPromoteId() != null) {
            promotion = fileUtils.getPromoteId();
        }
        return TextHelper.isEmpty(promotion) || promotion.equals("0");
    }

}
