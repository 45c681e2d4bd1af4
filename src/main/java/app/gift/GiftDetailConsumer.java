/*
 * Serves as a Consumer callback for GiftBoxDetailFragment, with the action fixed by the kind given
 * at construction. The value passed to accept is cast to the type its kind expects, so a
 * mismatched value throws ClassCastException. Kind 1 looks up the game's download entity and
 * chooses among launching the installed app, installing the downloaded file through a
 * GiftFileConsumer passed to queryTask, or opening the detail page.
 */
package app.gift;

import androidx.core.util.Consumer;

import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.FileUtils;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.GiftBoxList;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.gift.GiftBoxDetailFragment;

import app.download.GameDownloadEntity;

/**
 * Kind 0 exchanges the gift and kind 1 launches or installs its game, or opens the game's detail
 * page to download it. Kind 2 navigates back, and any other kind reloads the related gifts,
 * ignoring the value.
 */
public final class GiftDetailConsumer implements Consumer{
    
    public final int kind;
    public final GiftBoxDetailFragment fragment;
    
    public GiftDetailConsumer(GiftBoxDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                GiftBoxList box = (GiftBoxList) o;
                fragment.exchangeGift(box);
                break;
            case 1: {
                box = (GiftBoxList) o;
                int gameId = box.getGameId();
                // If the game has no download entity, the detail page opens so the user can start
                // a download.
                GameDownloadEntity entity = GameDownloadHelper.getInstance().getTask(gameId);
                if (entity == null) {
                    fragment.openGameDetail(gameId);
                } else {
                    String filePath = entity.getFilePath();
                    int status = entity.getState();
                    // 6 和 7 为已有下载文件的状态，其余状态重新下载
                    if (status != 6) {
                        // For state 7 the file must also look complete: for example, an offset of
                        // 500 out of 1000 goes to the detail page, while 1000 out of 1000 with at
                        // least 1000 bytes on disk goes on to install.
                        if (status != 7) {
                            fragment.openGameDetail(gameId);
                        } else if (DeviceUtils.isAppInstalled(fragment.requireContext(), entity.getFilePackageName())) {
                            DeviceUtils.launchApp(fragment.requireContext(), entity.getFilePackageName());
                        } else if (entity.getCurrentOffset() == entity.getTotalLength()
                            && FileUtils.getFileSize(filePath) >= entity.getTotalLength()) {
                            GameDownloadHelper.getInstance().queryTask(gameId, filePath, new GiftFileConsumer(fragment, filePath, 1));
                        } else {
                            fragment.openGameDetail(gameId);
                        }
                    } else if (DeviceUtils.isAppInstalled(fragment.requireContext(), entity.getFilePackageName())) {
                        DeviceUtils.launchApp(fragment.requireContext(), entity.getFilePackageName());
                    } else {
                        GameDownloadHelper.getInstance().queryTask(gameId, filePath, new GiftFileConsumer(fragment, filePath, 0));
                    }
                }
                break;
            }
            case 2:
                // The cast value is not used; only the type is checked.
                box = (GiftBoxList) o;
                GiftBoxDetailFragment.backToGiftBox(fragment);
                break;
            default:
                // The Account cast only checks the type; the reload does not use it.
                Account obj = (Account) o;
                GiftBoxDetailFragment.reloadRecommendList(fragment);
                break;
        }
    }
}
