/*
 * Maps data-binding layout ids and view tags to binding classes, with dialog_msg_alert as the one
 * registered layout. getDataBinder looks the layout up in layoutIndexes, checks the root view's
 * tag and builds DialogMsgAlertBindingImpl. getLayoutId goes the other way through LayoutIdMap.
 * collectDependencies chains to the base adapters mapper.
 */
package com.android.basis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.basis.databinding.DialogMsgAlertBindingImpl;
import com.xt3011.gameapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	public static final SparseIntArray layoutIndexes;

	static {
		layoutIndexes = new SparseIntArray(1);
		// Index 1 is the switch case in getDataBinder. A layout not put here reads back as 0.
		layoutIndexes.put(R.layout.dialog_msg_alert,1);
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> r = new ArrayList<>(1);
		r.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return r;
	}

	@Override
	public final String convertBrIdToString(int __localId) {
		return BrIdMap.brNames.get(__localId);
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View rootView, int layoutId) {
		int localizedLayoutId = layoutIndexes.get(layoutId);
		// 0 means the layout is not registered here, so the method returns null.
		if (localizedLayoutId > 0) {
			Object tag = rootView.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch (localizedLayoutId) {
				case 1: {
					// The tag must equal the key stored in LayoutIdMap. Any other tag on this
					// layout throws instead of binding.
					if ("layout/dialog_msg_alert_0".equals(tag)) {
						return new DialogMsgAlertBindingImpl(rootView, bindingComponent);
					}
					throw new IllegalArgumentException("The tag for dialog_msg_alert is invalid. Received: " + tag);

				}
			}
		}
		return null;
	}

	@Override
	public final int getLayoutId(String tag) {
		// A null or unknown tag maps to 0, the same not-found value that layoutIndexes uses.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		if (views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutIndexes.get(layoutId);
		if (localizedLayoutId > 0) {
			// Only the first view's tag is checked.
			Object tag = views[0].getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	public static final class BrIdMap {
		public static final SparseArray<String> brNames;

		static {
			brNames = new SparseArray<>(1);
			// Id 0 is the catch-all binding name.
			brNames.put(0,"_all");
		}
	}

	public static final class LayoutIdMap {
		public static final HashMap<String, Integer> layoutIds = new HashMap<>(1);

		static {
			layoutIds.put("layout/dialog_msg_alert_0",R.layout.dialog_msg_alert);
		}
	}
}
