/*
 * Click handler for the official notice dialog. Action 0 only dismisses it. Any other value first
 * stores the current TimestampHelper timestamp under the settings key show_official_notice, then
 * dismisses.
 */
package app.ui.callback;

import android.view.View;

import com.android.basis.helper.SettingsStore;
import com.module.platform.data.db.TimestampHelper;
import com.xt3011.gameapp.common.OfficialNoticeDialog;

public final class OfficialNoticeClickListener implements View.OnClickListener {
    public final int action;
    public final OfficialNoticeDialog dialog;

    public OfficialNoticeClickListener(OfficialNoticeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismissAllowingStateLoss();
                break;

            default:
                // The timestamp is written before dismissing, so it is stored even if the dialog's
                // teardown runs code that reads the setting.
                long timestamp = TimestampHelper.getInstance().getTimestamp();
                SettingsStore.getInstance().getStorage().encode("show_official_notice", timestamp);
                dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
