package permission;

import androidx.core.util.Consumer;

import com.android.basis.alert.MsgAlertDialog;

/**
 * Told when the user cancels the permission request dialog; it receives that dialog (and
 * dismisses it).
 */
public interface PermissionCallback extends Consumer<MsgAlertDialog> {
}
