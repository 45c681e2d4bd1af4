/*
 * Binds the activity's title text, right-hand icon and password input fields to views found by id,
 * and clears those fields again on unbind. The single-argument constructor searches from the
 * activity's decor view. Each lookup throws if the id is missing or the view has the wrong type,
 * naming the field in the message.
 */
package com.xt3011.gameapp.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.uitls.CustomPasswordInputView;

public class SetTwoPasswordActivity_ViewBinding implements Unbinder {
    private SetTwoPasswordActivity target;

    public SetTwoPasswordActivity_ViewBinding(SetTwoPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetTwoPasswordActivity_ViewBinding(SetTwoPasswordActivity target, View source) {
        this.target = target;

        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
        target.customInput = Utils.findRequiredViewAsType(source, R.id.custom_input, "field 'customInput'", CustomPasswordInputView.class);
    }

    @Override
    public void unbind() {
        SetTwoPasswordActivity target = this.target;
        // unbind works only once; a second call throws, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference stops the binding from holding the activity after unbind.
        this.target = null;

        target.tvTableTitle = null;
        target.ivTableRight = null;
        target.customInput = null;
    }
}
