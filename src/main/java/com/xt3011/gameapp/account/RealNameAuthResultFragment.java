/*
 * Shows the verified identity read back from AccountHelper, fetching the ID number with key 2 and
 * the name with key 1 through CallableExecutor. The name is masked by TextHelper.maskAllButFirst.
 * The ID number keeps its first 5 and last 2 characters, with every character between them
 * replaced by an asterisk.
 */
package com.xt3011.gameapp.account;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRealNameAuthResultBinding;

import app.account.AccountValueCallable;

import util.CallableExecutor;

// 用户实名认证结果页
public class RealNameAuthResultFragment extends BaseFragment<FragmentRealNameAuthResultBinding> {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_real_name_auth_result;
    }

    @Override
    public void initData() {
        setOnHandleBackPressed();

        //证件号码
        AccountHelper idCardHelper = AccountHelper.getInstance();
        String idCard = (String) CallableExecutor.execute(new AccountValueCallable(idCardHelper, 2));

        //姓名
        AccountHelper nameHelper = AccountHelper.getInstance();
        String name = (String) CallableExecutor.execute(new AccountValueCallable(nameHelper, 1));


        binding.nameText.setText(TextHelper.maskAllButFirst(name));

        // 证件号码只显示前5位和后2位
        String maskedIdCard = "";
        // A null ID, or one that is empty after removing spaces, leaves the text blank.
        if (idCard != null) {
            String trimmed = idCard.replaceAll(" +", "");
            if (!trimmed.isEmpty()) {
                // Seven or fewer characters are shown as is, because head and tail would cover the
                // whole string and the substrings could overlap.
                if (trimmed.length() <= 7) {
                    maskedIdCard = trimmed;
                } else {
                    int length = trimmed.length();
                    StringBuilder builder = new StringBuilder(length);
                    String head = trimmed.substring(0, 5);
                    String tail = trimmed.substring(length - 2, length);
                    builder.append(head);
                    // For an 18-character ID this gives 18 - 5 - 2 = 11 asterisks, so the output
                    // is 5 digits, 11 stars and 2 digits.
                    int maskCount = length - head.length() - tail.length();
                    for (int i = 0; i < maskCount; i++) {
                        builder.append("*");
                    }
                    maskedIdCard = builder.append(tail).toString();
                }
            }
        }
        binding.idCardText.setText(maskedIdCard);
    }
}
