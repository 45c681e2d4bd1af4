/*
 * Bottom sheet that shows the welfare coin rules, joining the lines of the
 * wallet_welfare_description string array into one text, with a cancel button that closes it.
 */
package com.xt3011.gameapp.wallet;

import com.android.basis.base.BaseBottomSheetDialog;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogWelfareDescriptionBinding;

/**
 * 福利说明弹窗
 */
public class WelfareDescriptionDialog
        extends BaseBottomSheetDialog<DialogWelfareDescriptionBinding> {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_welfare_description;
    }

    @Override
    public final void initData() {
        // Entries are joined with a newline between them and none after the last, so ["a", "b"]
        // shows as "a\nb"; an empty array leaves the text empty.
        String[] instructions = getResources().getStringArray(R.array.wallet_welfare_description);
        StringBuilder stringBuilder = new StringBuilder(instructions.length);
        for (int index = DEFAULT_CODE; index < instructions.length; index++) {
            stringBuilder.append(instructions[index]);
            if (index != instructions.length - 1)
                stringBuilder.append("\n");
        }
        binding.description.setText(stringBuilder.toString());
    }

    @Override
    public final void initView() {
        binding.cancelButton.setOnClickListener(v -> dismiss());
    }

}
