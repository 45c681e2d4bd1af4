/*
 * Handles uncaught exceptions for the whole process. init must run first: it may ask for storage
 * permissions, remembers whichever handler was installed before, and installs this one. On a
 * crash, uncaughtException writes the time, app and device details and the stack trace to
 * crash_log.txt in a Crash folder under the cache directory. It then passes the exception to the
 * earlier handler or, if there was none, kills the process after three seconds. The single
 * instance is created on first use with double-checked locking.
 */
package com.xt3011.gameapp.uitls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.xt3011.gameapp.provider.ApplicationProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String FILE_NAME = "crash_log";

    //log文件的后缀名
    private static final String FILE_NAME_SUFFIX = ".txt";

    //声明一个CrashHandler 实例
    private static volatile CrashHandler sInstance;
    private static final String TAG = "CrashHandler";

    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    private Context mContext;
    /**
     * Holds the result of the last checkPermission call made by init.
     */
    int permissionState;
    public static final boolean DEBUG = true;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // The permission check runs only above API 23. When a permission is missing, context is
        // cast to Activity, so it must be an Activity in that case or the cast throws. The request
        // is not awaited, and the handler is installed whatever the answer.
        if (Build.VERSION.SDK_INT > 23) {
            permissionState = checkPermission(context, PERMISSIONS);
            LogUtils.d(TAG , "权限：检查 sdk 是否有权限~");
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                ((Activity) context).requestPermissions(PERMISSIONS, 1);
                LogUtils.d(TAG , "权限：检查 sdk 没有权限   去申请~"+ permissionState);

            }
        }
        //获取系统默认的异常处理器
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        //将当前实例设为系统默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        //获取Context，方便内部使用
        mContext = context.getApplicationContext();
    }

    /**
     * Stops at the first permission that is not granted, logs its name and returns
     * PERMISSION_DENIED; an empty array returns PERMISSION_GRANTED.
     */
    public static int checkPermission(Context context, String[] permissions) {
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        for (String permission : permissions) {
            boolean result = PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(permission, packageName);
            if (!result) {
                Log.w(TAG, "required permission not granted . permission = " + permission);
                return PackageManager.PERMISSION_DENIED;
            }
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Writing the log is wrapped so that a failure while dumping does not stop the exception
        // from reaching the earlier handler.
        try {
            dumpExceptionToSDCard(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //如果系统提供了默认的异常处理器，则交给系统去结束程序，否则就由自己结束自己
        e.printStackTrace();
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(thread, e);
        } else {
            try {
                // The three-second pause happens only when no earlier handler exists, before the
                // process kills itself.
                Thread.sleep(3000);
            } catch (InterruptedException ee) {
                Log.e(TAG, "error : ", ee);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

    }

    @SuppressLint("SimpleDateFormat")
    private void dumpExceptionToSDCard(Throwable e) throws IOException {
        LogUtils.e(TAG,"进来dumpExceptionToSDCard");

        long current = System.currentTimeMillis();
        // Local time to the second, written as year-month-day, a literal T, then
        // hours:minutes:seconds.
        String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(current));
        // The folder is Crash under the cache directory; if it cannot be made, file stays null and
        // nothing is written.
        File dir = createFile(ApplicationProvider.getAppContext().getCacheDir(), "Crash");
        File file = null;
        file = dir != null ? new File(dir, "crash_log.txt") : null;
        if (file!=null&&!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            System.out.println("文件已创建");
        } else {
            System.out.println("文件已存在");
        }
        if (file!=null){
            try {
                // FileWriter without the append flag truncates the file, so it holds only the
                // latest crash.
                PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
                pw.println("---------------");
                // These lines look like JSON fields, but the stack trace is printed raw between
                // quotes without escaping, so the file should be read as text.
                pw.println("{\"time\":" + "\"" + time + "\",");
                dumpPhoneInfo(pw);
                pw.println("\"message\":\"");
                e.printStackTrace(pw);
                pw.println("\"}");
                pw.close();
            } catch (IOException | PackageManager.NameNotFoundException ex) {
                Log.e(TAG, "dump crash info failed "+ex.getMessage());
            }
        }



    }

    /**
     * 创建指定文件路径
     * @param dir  root路径
     * @param file 文件名
     * @return     返回创建的文件，创建失败时null
     */
    private File createFile(File dir,String file) {
        File pathFile = new File(dir,file);
        return createDir(pathFile)?pathFile:null;
    }

    /**
     * 创建完整的文件路径
     * @param file 创建的文件路径
     * @return     创建成功或者已存在为true 否则false
     */
    private boolean createDir(File file) {
        // mkdir creates only the last path level, so the parent must already exist; an existing
        // directory counts as success, but an existing plain file does not.
        if(file.mkdir()){
            return true;
        }else{
            if(file.exists()){
                return file.isDirectory();
            }
            return false;
        }

    }

    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = mContext.getPackageManager();
        // Reads the version name and code through mContext, which init sets, so this needs init to
        // have run.
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        //应用的版本名称和版本号
        pw.print("\"App_Version\": ");
        pw.print( "\"" +pi.versionName);
        pw.print("_");
        pw.println(pi.versionCode + "\",");
        //android版本号
        pw.print("\"OS_Version\": ");
        pw.print("\"" +Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT + "\",");
        pw.print("\"Vendor\": ");
        //手机制造商
        pw.println("\"" +Build.MANUFACTURER +"\",");
        //手机型号
        pw.print("\"Model\": ");
        pw.println("\"" +Build.MODEL +"\",");
        //cpu架构
        pw.print("\"CPU_ABI\": ");
        // From API 21 all supported ABIs are listed, e.g. "[arm64-v8a, armeabi-v7a]"; older
        // devices print the single Build.CPU_ABI value.
        pw.println((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)?"\"" +Arrays.toString(Build.SUPPORTED_ABIS)+"\"," :
                "\""+Build.CPU_ABI +"\",");
    }
    /**
     * The storage permissions that init checks and requests on API levels above 23.
     */
    private static final String[] PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

}
