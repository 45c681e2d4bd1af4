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
 * Kind 0 exchanges the gift and kind 1 downloads, launches or installs its game. Kind 2 navigates
 * back, and any other kind loads the next page, ignoring the value.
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
                GameDownloadEntity entity = GameDownloadHelper.getInstance().getDownloadEntity(gameId);
                // A game with no download entity always starts a fresh download.
                if (entity == null) {
                    fragment.startDownload(gameId);
                } else {
                    String filePath = entity.getFilePath();
                    int status = entity.getStatus();
                    // 6 和 7 为已有下载文件的状态，其余状态重新下载
                    if (status != 6) {
                        if (status != 7) {
                            fragment.startDownload(gameId);
                        } else if (DeviceUtils.isAppInstalled(fragment.requireContext(), entity.getPackageName())) {
                            DeviceUtils.launchApp(fragment.requireContext(), entity.getPackageName());
                        } else if (entity.getDownloadedLength() == entity.getTotalLength()
                            && FileUtils.getFileLength(filePath) >= entity.getTotalLength()) {
                            GameDownloadHelper.getInstance().prepareInstall(gameId, filePath, new GiftFileConsumer(fragment, filePath, 1));
                        } else {
                            fragment.startDownload(gameId);
                        }
                    } else if (DeviceUtils.isAppInstalled(fragment.requireContext(), entity.getPackageName())) {
                        DeviceUtils.launchApp(fragment.requireContext(), entity.getPackageName());
                    } else {
                        GameDownloadHelper.getInstance().prepareInstall(gameId, filePath, new GiftFileConsumer(fragment, filePath, 0));
                    }
                }
                break;
            }
            case 2:
                box = (GiftBoxList) o;
                GiftBoxDetailFragment.navigateBack(fragment);
                break;
            default:
                Account obj = (Account) o;
                GiftBoxDetailFragment.loadAppendPage(fragment);
                break;
        }
    }
}
