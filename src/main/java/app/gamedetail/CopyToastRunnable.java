/*
 * Shows one of two fixed snackbar messages on a gift fragment when run, for code that runs it
 * later, such as a clipboard copy.
 */
package app.gamedetail;

import com.xt3011.gameapp.game.GameDetailGiftFragment;

public final class CopyToastRunnable implements Runnable {

    // Selects which message this instance shows.
    public final int kind;
    public final GameDetailGiftFragment fragment;

    public CopyToastRunnable(GameDetailGiftFragment gameDetailGiftFragment, int i) {
        this.kind = i;
        this.fragment = gameDetailGiftFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 reports a plain copy; every other value also says the gift was already claimed.
        switch (this.kind) {
            case 0:
                this.fragment.showSnackBar("复制成功!");
                return;
            default:
                this.fragment.showSnackBar("礼包已领取，复制成功!");
                return;
        }
    }
}
