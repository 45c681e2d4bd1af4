/*
 * Listens for package install and removal broadcasts and updates every stored download record
 * whose pack_name matches the package. Each record gets a new btnStatus, is saved, and is passed
 * to the callback held in a static field. That callback must be set through getInstallStatus
 * before a matching broadcast arrives. After an install, the first settings row can also trigger
 * removal of the downloaded file for each game_id.
 */
package com.xt3011.gameapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.mine.SettingInfoBean;
import com.xt3011.gameapp.callback.TuneUpInstallCallBack;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

import org.xutils.ex.DbException;

public class InitApkBroadCastReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by every receiver instance; the most recent getInstallStatus call
     * wins.
     */
    private static TuneUpInstallCallBack myTuneUpInstallCallBack;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            try {
                // 去掉"package:"前缀
                String packageName = intent.getDataString().substring(8);
                List<DownInfoBean> all = DBHelper.getDefault().selector(DownInfoBean.class).where("pack_name", "=", packageName).findAll();
                if (all != null && all.size() > 0) {
                    for (int i = 0; i < all.size(); i++) {
                        DownInfoBean downInfoBean = all.get(i);
                        // Each matching record is set to status 5 and saved before the callback
                        // sees it.
                        downInfoBean.btnStatus = 5;
                        DBHelper.getDefault().saveOrUpdate(downInfoBean);
                        myTuneUpInstallCallBack.success(downInfoBean);
                        // The settings table is read again for every record, and only its first
                        // row's delete flag is consulted.
                        List<SettingInfoBean> settingInfoBeans = DBHelper.getDefault().findAll(SettingInfoBean.class);
                        if (settingInfoBeans!=null&&settingInfoBeans.size()>0){
                            if (settingInfoBeans.get(0).delete){
                                Utils.rmoveFile(downInfoBean.game_id);
                            }
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            try {
                // The broadcast data is a "package:<name>" URI string, and its first 8 characters
                // are that scheme prefix.
                String packageName = intent.getDataString().substring(8);
                List<DownInfoBean> all = DBHelper.getDefault().selector(DownInfoBean.class).where("pack_name", "=", packageName).findAll();
                if (all != null && all.size() > 0) {
                    for (int i = 0; i < all.size(); i++) {
                        DownInfoBean downInfoBean = all.get(i);
                        if (downInfoBean != null) {
                            // Status depends on whether the APK file for this game_id still
                            // exists: 4 if it does, 0 if it is gone.
                            if (FileUtils.getApkFile(downInfoBean.game_id).exists()) {
                                downInfoBean.btnStatus = 4;
                            } else {
                                downInfoBean.btnStatus = 0;

                            }
                            DBHelper.getDefault().saveOrUpdate(downInfoBean);
                            myTuneUpInstallCallBack.success(downInfoBean);
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Despite its name, this only stores the callback and returns nothing.
     */
    public static void getInstallStatus(TuneUpInstallCallBack tuneUpInstallCallBack) {
        myTuneUpInstallCallBack = tuneUpInstallCallBack;
    }
}
