/*
 * Binds one tag label per row from a map of tag text to a state string: "0" draws the tag with
 * color_f67940 on bg_details_lab_true, "1" with color_8a8a8a on bg_details_lab_false.
 */
package com.xt3011.gameapp.adapter.game_details;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.Map;

public class DetailsLabelAdapter
extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
	private String TAG = "DetailsLabelAdapter";

	public DetailsLabelAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper,  Map<String,String> item) {
             // Every entry writes to the same tv_lab view, so with several keys the last matching
             // one in the map's iteration order is what shows; values other than "0" or "1" leave
             // the view unchanged.
             for(String i : item.keySet()){
			 	 String value = item.get(i);
				 LogUtils.d(TAG,"获取值："+value+"------"+item.size());
				 if (value.equals("0")){
					 LogUtils.d(TAG,"获取值s1："+value);
					 helper.setText(R.id.tv_lab,i);
					 helper.setTextColor(R.id.tv_lab,mContext.getResources().getColor(R.color.color_f67940));
					 helper.setBackgroundRes(R.id.tv_lab,R.drawable.bg_details_lab_true);
				 }else if (value.equals("1")){
					 LogUtils.d(TAG,"获取值s12："+value);
					 helper.setText(R.id.tv_lab,i);
					 helper.setTextColor(R.id.tv_lab,mContext.getResources().getColor(R.color.color_8a8a8a));
					 helper.setBackgroundRes(R.id.tv_lab,R.drawable.bg_details_lab_false);
				 }
			 };

	}

}
