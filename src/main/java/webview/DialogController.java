package webview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * Holds the loading dialog of a web page host. ShowDialogTask creates and shows it and queues
 * message 1 ten seconds later; message 1 closes it again, the same way DismissDialogTask does.
 */
public final class DialogController {
    public final Context context;
    public LoadingDialog dialog;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) new DismissDialogTask(this).run();
        return true;
    });

    public DialogController(Context context) {
        this.context = context;
    }

    /**
     * A plain dialog showing an indeterminate progress spinner.
     */
    public final class LoadingDialog extends Dialog {
        public LoadingDialog(Context context) {
            super(context);
            setContentView(new ProgressBar(context));
        }
    }
}
