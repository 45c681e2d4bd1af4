/*
 * Shows saved login accounts in a popup list. Each row's close button deletes that account from
 * the stored login record, rebuilds the list from the remaining entries and saves the record back.
 */
package com.xt3011.gameapp.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.LoginRecordBean;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginListAdapter extends BaseQuickAdapter<LoginRecordBean, BaseViewHolder> {
    public LoginListAdapter(List<LoginRecordBean> data) {
        super(R.layout.popwind_login_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginRecordBean item) {
        ImageView iv_close= helper.getView(R.id.iv_close);
        TextView tv_name= helper.getView(R.id.tv_loginid);
        tv_name.setText(item.login_account);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The removal key is the trimmed text of the row's name view, so it must equal the
                // stored account key exactly after trimming.
                Map<String, String> loginRecord = Utils.getLoginRecord();
                if (loginRecord!=null){
                    loginRecord.remove(tv_name.getText().toString().trim());
                    List<LoginRecordBean> list=new ArrayList<>();
                    // Rows are rebuilt from the map's key set, so their order follows the map's
                    // iteration order, not the previous list order.
                    for (String key : loginRecord.keySet()) {
                        LoginRecordBean loginBean=new LoginRecordBean();
                        loginBean.login_account=key;
                        loginBean.login_password=loginRecord.get(key);
                        list.add(loginBean);
                    }
                    setNewData(list);
                    notifyDataSetChanged();
                }
                // saveLoginRecord sits outside the null check, so it also receives null when no
                // record was loaded.
                Utils.saveLoginRecord(loginRecord);
            }
        });
    }
}
