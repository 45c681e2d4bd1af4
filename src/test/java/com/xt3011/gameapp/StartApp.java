package com.xt3011.gameapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start command (README): starts the stand-in server, lets Robolectric create the Application
 * from the manifest and launch the launcher activity, walks the steps of -Dsteps, then writes
 * target/screen.png and prints the visible texts (a shown toast's too). Not part of the test run
 * (see pom.xml).
 * <p>
 * Steps, separated by ';': click:TEXT_OR_ID, type:ID=TEXT, back, wait:MILLIS (on Robolectric's clock),
 * tap:X,Y (a finger at that point of the screen), grant or deny (the user allows or refuses the
 * system's permission prompt), view:URI (a browser opens a deep link),
 * scroll:ID=DY (the user swipes a list by DY pixels), hold:ID=DY (the same, the finger kept down),
 * sms:ID=MOBILE (the user types the code the stand-in server sent to MOBILE), photos:N (the
 * device's media store holds N pictures). A step that fails still leaves the picture and the
 * texts.
 * <p>
 * Between steps it does the system's part: an activity the app starts is created and resumed over
 * the one below, which is paused and stopped; one that finishes is destroyed, its result handed to
 * the one below, which is resumed. Intents that no activity of this app takes are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /** An open activity and the request that started it (null for the launcher's). */
    private record Screen(ActivityController<? extends Activity> controller, IntentForResult request) {
    }

    /** The open activities, bottom first. */
    private final List<Screen> stack = new ArrayList<>();

    /** The window tokens of the stopped activities: the system hides their windows and dialogs. */
    private static final Set<IBinder> stopped = new HashSet<>();

    /** When each toast shown so far was first seen on the clock, in the order they were shown. */
    private final List<Long> toastTimes = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // A frame comes when the clock reaches the next vsync, as on a phone, not at once on each
        // request: a view that asks for a layout in every layout then gets one a frame, not a loop.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Answers from other threads (the stand-in server's) are handed on at the end of the next
        // frame, after its layout: here the server answers while the clock stands still, but on a
        // phone a screen's first frame comes well before a network answer.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setScheduleHandler(run -> android.os.Looper.myLooper() == android.os.Looper.getMainLooper() ? run : () -> {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                Choreographer.getInstance().postCallback(Choreographer.CALLBACK_COMMIT, run, null);
            } else {
                run.run();
            }
        });
        // Each frame ends by drawing the windows, as on a phone (a scroller moves on at a draw), and
        // asks for the next; the looper stops at its vsync, 15 ms on, so the clock does not pass it.
        android.os.Handler main = android.os.Handler.createAsync(android.os.Looper.getMainLooper());
        Choreographer.getInstance().postCallback(Choreographer.CALLBACK_COMMIT, new Runnable() {
            @Override
            public void run() {
                try {
                    List<View> all = windows();
                    if (!all.isEmpty()) {
                        draw(all, new android.graphics.Picture().beginRecording(all.get(0).getWidth(), all.get(0).getHeight()));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                Choreographer.getInstance().postCallback(Choreographer.CALLBACK_COMMIT, this, null);
                main.postDelayed(() -> { }, 15);
            }
        }, null);
        stack.add(new Screen(launchLauncher(), null));
        advance(500);
        settle();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("step: " + step);
            if (step.startsWith("sms:")) {
                // The code of the last one sent to MOBILE, as the user reads it off the phone.
                String[] sms = step.substring(4).split("=", 2);
                step = "type:" + sms[0] + "=" + server.smsCode(sms[1], server.lastParams("Many/sendCode").get("type"));
            }
            if (step.equals("back")) {
                topWindow(null).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                topWindow(null).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.equals("grant")) {
                allowPermissions(top());
            } else if (step.equals("deny")) {
                denyPermissions(top().get());
            } else if (step.startsWith("wait:")) {
                // Counts Robolectric's clock, not real time: the app sees MS pass, however long
                // the main screen's work takes here. The short sleep lets the background threads
                // (network) hand their results on.
                long millis = Long.parseLong(step.substring(5));
                for (long waited = 0; waited < millis; waited += 100) {
                    advance(100);
                    Thread.sleep(20);
                    settle();
                }
            } else if (step.startsWith("tap:")) {
                // A finger's tap at X,Y on the screen (as in the picture), sent to the window that takes it.
                String[] xy = step.substring(4).split(",");
                View root = topWindow(new int[] {Integer.parseInt(xy[0]), Integer.parseInt(xy[1])});
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                long time = android.os.SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    root.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                            Float.parseFloat(xy[0]) - at[0], Float.parseFloat(xy[1]) - at[1], 0));
                }
            } else if (step.startsWith("click:")) {
                View view = find(step.substring(6));
                if (view == null) {
                    throw new AssertionError("nothing to click: " + step);
                }
                tap(view);
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                View view = find(parts[0]);
                if (!(view instanceof EditText)) {
                    throw new AssertionError("no text field: " + parts[0]);
                }
                ((EditText) view).setText(parts[1]);
            } else if (step.startsWith("view:")) {
                // As a browser sends it; settle() resolves it through the manifest.
                RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(5)))
                        .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (step.startsWith("photos:")) {
                Photos.count = Integer.parseInt(step.substring(7));
                Robolectric.setupContentProvider(Photos.class, "media");
            } else if (step.startsWith("scroll:") || step.startsWith("hold:")) {
                String[] parts = step.substring(step.indexOf(':') + 1).split("=", 2);
                swipe(find(parts[0]), Integer.parseInt(parts[1]), step.startsWith("scroll:"));
            } else {
                throw new AssertionError("unknown step: " + step);
            }
            advance(500);
            settle();
        }
    }

    /**
     * The device's media store with photos:N pictures, taken in turn into the albums Camera and
     * Screenshots, newest first: each a PNG of its own colour with a white disc, its file's path in
     * _data as on a phone. An item's uri (.../media/ID) gives that one picture, and so does a query
     * for its thumbnail (image_id = ?): the picture is its own thumbnail.
     */
    public static final class Photos extends android.content.ContentProvider {
        static int count;

        private static File file(long id) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + id + ".png");
        }

        @Override
        public boolean onCreate() {
            int[] colors = {0xff3f7fbf, 0xffbf5f3f, 0xff3f9f5f, 0xff9f3fbf};
            for (int id = 1; id <= count; id++) {
                Bitmap bitmap = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(colors[(id - 1) % colors.length]);
                android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(80 + 60 * id % 320, 180, 60, paint);
                try (FileOutputStream out = new FileOutputStream(file(id))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            String bucket = selection != null && selection.contains("bucket_id=?") ? args[args.length - 1] : null;
            String item = uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment()
                    : selection != null && selection.contains("image_id = ?") ? args[0] : null;
            for (long id = count; id >= 1; id--) {
                String album = id % 2 == 1 ? "1" : "2";
                if (bucket != null && !bucket.equals(album) || item != null && !item.equals(String.valueOf(id))) {
                    continue;
                }
                android.database.MatrixCursor.RowBuilder row = cursor.newRow();
                row.add("_id", id).add("bucket_id", album).add("bucket_display_name", id % 2 == 1 ? "Camera" : "Screenshots")
                        .add("_display_name", "photo" + id + ".png").add("mime_type", "image/png")
                        .add("_size", file(id).length()).add("duration", 0L).add("_data", file(id).getPath());
            }
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(file(Long.parseLong(uri.getLastPathSegment())),
                    android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes the picture and prints the texts, after the last step or the one that failed. */
    @After
    public void writeOut() throws Exception {
        File png = new File("target/screen.png");
        writeScreen(png);
        System.out.println("screen: " + png.getAbsolutePath());
        for (View root : windows()) {
            for (String text : texts(root)) {
                System.out.println("text: " + text);
            }
        }
        // A toast shows for 2 s, or 3.5 s if long, unless the app cancels it.
        List<android.widget.Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = 0; i < toastTimes.size(); i++) {
            long shows = toasts.get(i).getDuration() == android.widget.Toast.LENGTH_LONG ? 3500 : 2000;
            if (android.os.SystemClock.uptimeMillis() - toastTimes.get(i) < shows && !Shadows.shadowOf(toasts.get(i)).isCancelled()) {
                for (String text : toastTexts(toasts.get(i))) {
                    System.out.println("text: " + text);
                }
            }
        }
    }

    /** A toast's texts: its own view's (the app's toasts carry one), or the text it was made with. */
    private static List<String> toastTexts(android.widget.Toast toast) throws ReflectiveOperationException {
        if (toast.getView() == null) {
            Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return List.of((String) text.get(Shadows.shadowOf(toast)));
        }
        List<String> out = new ArrayList<>();
        List<View> queue = new ArrayList<>(List.of(toast.getView()));
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                queue.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return out;
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1).controller();
    }

    /** Does the system's part for the activities the app started and those that finished. */
    private void settle() throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        while (toastTimes.size() < Shadows.shadowOf(app).getShownToasts().size()) {
            toastTimes.add(android.os.SystemClock.uptimeMillis());
        }
        for (boolean changed = true; changed; ) {
            changed = false;
            // One list holds every start, from an activity or from the application (the installer,
            // which a finished download may start off the main thread); latest first. Read alone,
            // so a start half logged by another thread waits for the next look.
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult request; (request = Shadows.shadowOf(top().get()).getNextStartedActivityForResult()) != null; ) {
                started.add(0, request);
            }
            for (IntentForResult request : started) {
                ResolveInfo info = app.getPackageManager().resolveActivity(request.intent, 0);
                if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                    System.out.println("intent: " + request.intent);
                    continue;
                }
                changed = true;
                int at = stack.size() - 1;
                while (at >= 0 && !stack.get(at).controller().get().getClass().getName().equals(info.activityInfo.name)) {
                    at--;
                }
                // A singleTask one that is open, or a singleTop one on top, takes the intent; those above it finish.
                if (at >= 0 && (info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                        || info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && at == stack.size() - 1)) {
                    stack.subList(at + 1, stack.size()).forEach(screen -> screen.controller().get().finish());
                    if (at == stack.size() - 1) {
                        stack.get(at).controller().pause().newIntent(request.intent).resume();
                    } else {
                        stack.get(at).controller().newIntent(request.intent);
                    }
                    continue;
                }
                ActivityController<? extends Activity> below = top();
                below.pause();
                @SuppressWarnings("unchecked")
                Class<Activity> cls = (Class<Activity>) Class.forName(info.activityInfo.name);
                stack.add(new Screen(Robolectric.buildActivity(cls, request.intent).setup(), request));
                below.stop();
                stopped.add(below.get().getWindow().getAttributes().token);
                // Panels (the floating icon) hang on the activity window's own token and hide with it.
                stopped.add(below.get().getWindow().getDecorView().getWindowToken());
            }
            Screen old = stack.get(stack.size() - 1);
            List<Screen> gone = new ArrayList<>();
            for (int i = stack.size() - 1; i > 0; i--) {
                Screen screen = stack.get(i);
                if (screen.controller().get().isFinishing()) {
                    gone.add(stack.remove(i));
                    Activity finished = screen.controller().get();
                    if (screen.request().requestCode >= 0) {
                        Shadows.shadowOf(stack.get(i - 1).controller().get()).receiveResult(screen.request().intent,
                                Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
                    }
                }
            }
            if (gone.isEmpty()) {
                continue;
            }
            if (gone.get(0) == old) {
                old.controller().pause();
                stopped.remove(top().get().getWindow().getAttributes().token);
                stopped.remove(top().get().getWindow().getDecorView().getWindowToken());
                top().restart().resume();
                old.controller().stop();
            }
            gone.forEach(screen -> screen.controller().destroy());
            changed = true;
        }
    }

    /**
     * The root views of the shown windows, bottom first, stacked as on a phone: the activity's own
     * window, then its dialogs in the order shown, then system windows (toasts); a sub-window (the
     * floating icon, a popup) right over the window it hangs on and under those shown over that one.
     */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (View view : (List<View>) views.get(instance)) {
            if (view.isShown() && !stopped.contains(((WindowManager.LayoutParams) view.getLayoutParams()).token)) {
                shown.add(view);
            }
        }
        List<View> out = new ArrayList<>();
        // A dialog shown while the activity starts is added before the activity's own window.
        shown.stream().filter(v -> !subWindow(v)).sorted(Comparator.comparingInt(v -> {
            int type = ((WindowManager.LayoutParams) v.getLayoutParams()).type;
            return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW ? 1 : type;
        })).forEach(v -> stackOn(v, shown, out));
        return out;
    }

    private static boolean subWindow(View root) {
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    /** Adds the window and over it the sub-windows that hang on it (a hidden window hides its own). */
    private static void stackOn(View window, List<View> shown, List<View> out) {
        out.add(window);
        for (View view : shown) {
            if (subWindow(view) && ((WindowManager.LayoutParams) view.getLayoutParams()).token == window.getWindowToken()) {
                stackOn(view, shown, out);
            }
        }
    }

    /**
     * The window that takes a key (point null) or a touch at the point, as the system picks it: the
     * top-most focusable one for a key; for a touch the top-most whose place holds the point, or
     * that takes all touches (focusable and touch-modal, as a dialog; the floating icon is neither).
     */
    private static View topWindow(int[] point) throws ReflectiveOperationException {
        List<View> all = windows();
        for (int i = all.size() - 1; i > 0; i--) {
            View root = all.get(i);
            int flags = ((WindowManager.LayoutParams) root.getLayoutParams()).flags;
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            boolean focusable = (flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
            if (focusable && (point == null || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0)
                    || point != null && new android.graphics.Rect(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight()).contains(point[0], point[1])) {
                return root;
            }
        }
        return all.get(0);
    }

    /**
     * The top-most shown view whose id name or text is the given one: in each window, one on
     * screen first, as a finger takes it (a view pager keeps copies on its pages off screen); in
     * a list, whose rows never overlap, the first row that holds one (a header before the rows).
     */
    private static View find(String key) throws ReflectiveOperationException {
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            View found = find(all.get(i), key, true);
            if (found == null) {
                found = find(all.get(i), key, false);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String key, boolean onScreen) {
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean rows = view instanceof androidx.recyclerview.widget.RecyclerView;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(rows ? group.getChildCount() - 1 - i : i), key, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view.getId() != View.NO_ID) {
            try {
                if (RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId()).equals(key)) {
                    return view;
                }
            } catch (android.content.res.Resources.NotFoundException ignored) {
                // ids made at run time have no name
            }
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return clickable(view);
        }
        return null;
    }

    /** The view itself or the nearest parent that takes the click. */
    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v != null && v.isClickable() ? v : view;
    }

    private static void writeScreen(File png) throws ReflectiveOperationException, IOException {
        // A drawable's cross-fade (the splash ad, list images) started at a frame's draw may still
        // run, and a screen opened by the last step has its first layout at its first frame: the
        // fade's time, then the picture, sized by the laid-out screen.
        advance(500);
        List<View> all = windows();
        View base = all.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(all, canvas);
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Draws the windows, bottom first. As on a phone, only a window that asks for it (FLAG_DIM_BEHIND)
     * dims what lies behind it, by its dimAmount, and only the top-most such one.
     */
    private static void draw(List<View> all, Canvas canvas) {
        View dims = null;
        for (View root : all) {
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                dims = root;
            }
        }
        canvas.drawColor(Color.WHITE);
        for (View root : all) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (root == dims) {
                canvas.drawColor(Color.argb(Math.round(((WindowManager.LayoutParams) root.getLayoutParams()).dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
    }
}
