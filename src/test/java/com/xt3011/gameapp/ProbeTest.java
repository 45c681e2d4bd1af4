package com.xt3011.gameapp;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.xt3011.gameapp.main.MainActivity;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProbeTest extends AppTestBase {
    static long t0;
    static void tick(String w) { System.out.println("PROBE " + w + " " + (System.currentTimeMillis() - t0)); }
    @Test
    public void a() { run(); }
    @Test
    public void b() { run(); }
    @Test
    public void c() { run(); }
    void run() {
        grantStartPermissions();
        t0 = System.currentTimeMillis();
        registerDownloadService();
        tick("service");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.xt3011.gameapp");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent);
        c.create(); tick("create");
        c.start(); tick("start");
        c.postCreate(null); c.resume(); tick("resume");
        c.visible(); tick("visible");
        c.topActivityResumed(true); tick("top");
    }
}
