/*
 * Shows a snackbar on the detail fragment when run, with a message chosen by kind.
 */
package app.gift;

import com.xt3011.gameapp.gift.GiftBoxDetailFragment;

public final class GiftDetailSnackbar implements Runnable{
    
    public final int kind;
    public final GiftBoxDetailFragment fragment;
    
    public GiftDetailSnackbar(GiftBoxDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.showSnackBar("\u590d\u5236\u6210\u529f!");
                break;
            case 1:
                // Kinds 0 and 1 show the same text; any other kind shows a longer message.
                fragment.showSnackBar("\u590d\u5236\u6210\u529f!");
                break;
            default:
                fragment.showSnackBar("\u793c\u5305\u5df2\u9886\u53d6\uff0c\u590d\u5236\u6210\u529f!");
                break;
        }
    }
}
