package app.account.handler;

import com.xt3011.gameapp.account.ModifyPaymentPasswordFragment;

/**
 * The payment-password pad's actions; the kind picks one: 0 deletes the digit before the cursor,
 * 1 clears the entry, 2 asks for the entry again to confirm it, 3 reports a mismatch and starts
 * over.
 */
public final class FragmentAction implements Runnable {
    public final int kind;
    public final ModifyPaymentPasswordFragment fragment;

    public FragmentAction(ModifyPaymentPasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ModifyPaymentPasswordFragment.deleteInput(fragment);
                break;
            case 1:
                fragment.clearInput();
                break;
            case 2:
                ModifyPaymentPasswordFragment.showConfirmPrompt(fragment);
                break;
            default:
                ModifyPaymentPasswordFragment.showMismatchPrompt(fragment);
                break;
        }
    }
}
