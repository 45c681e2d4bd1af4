package handler;

import android.view.View;

import com.xt3011.gameapp.account.ModifyLoginPasswordFragment;

/**
 * The clicks of the change-login-password screen; the kind picks one: 0, 1 and 2 show or hide the
 * old, new and repeated password, 3 checks the entries and submits them.
 */
public final class ModifyPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final ModifyLoginPasswordFragment fragment;

    public ModifyPasswordClickListener(ModifyLoginPasswordFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ModifyLoginPasswordFragment.toggleOldPassword(fragment);
                break;
            case 1:
                ModifyLoginPasswordFragment.toggleNewPassword(fragment);
                break;
            case 2:
                ModifyLoginPasswordFragment.toggleAgainPassword(fragment);
                break;
            default:
                ModifyLoginPasswordFragment.submitPassword(fragment, v);
                break;
        }
    }
}
