package com.xt3011.gameapp.rebate.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.SettingsStore;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.db.TimestampHelper;
import com.module.platform.data.model.GameAccountList;

import vkey.settings.ActionCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.model2.FaqArticle;
import app.model2.NoticeArticle;

import app.request.CategoryListTask;

public
class RebateApplyViewModel extends BaseViewModel {

	public RebateApplyViewModel(@NonNull LifecycleOwner lifecycleOwner) { super(lifecycleOwner); }

	@Override
	public final
	void onCleared() {

		// After this runs, every public result field is null, so nothing may observe them or call
		// loadRebateList afterwards.
		actionCallback = null;
		rebateList = null;
		applyResult= null;
		gameAccounts = null;
		toastMessage = null;
		hintText = null;
		super.onCleared();
	}

	public
	ActionCallback actionCallback = new ActionCallback();

	public final
	void loadRebateList(int categoryId) {
		LifecycleOwner lifecycleOwner = getLifecycleOwner();
		// Results reach observers only through rebateList; the task is bound to this view model's
		// lifecycle owner.
		new CategoryListTask(lifecycleOwner, categoryId).load(rebateList);
	}

	public
	ResultLiveData<List<NoticeArticle>> rebateList = new ResultLiveData<>();

	public
	ResultLiveData<FaqArticle> applyResult = new ResultLiveData<>();

	public
	ResultLiveData<List<GameAccountList>> gameAccounts = new ResultLiveData<>();

	public
	ResultLiveData<String> toastMessage = new ResultLiveData<>();

	public
	ResultLiveData<String> hintText = new ResultLiveData<>();

	/**
	 * 定义一个常量，用于存储返利申请单提醒最后一次显示的时间戳
	 * 这个常量将作为SettingsStore中的键，用于存取提醒显示状态的持久化信息
	 */
	private final static String SHOW_REBATE_APPLY_GUIDE_KEY = "show_rebate_apply_guide";

	/**
	 * Whether the apply form has a page to go back to. RebateApplyActivity opens the guide page
	 * first exactly when the guide is to be shown, and the form then sits above it; otherwise the
	 * form is the first page, and leaving it closes the activity.
	 */
	public static
	boolean canNavigateBack() {
		return shouldShowApplyGuide();
	}

	/**
	 * 判断是否应该显示返利申请单的指南
	 * 此方法通过比较当前日期与上次显示指南的日期（年与年中的日），来决定是否需要再次展示指南
	 *
	 * @return boolean 如果从未显示过指南，或当前日期与上次显示指南的日期（年与年中的日）不同，则返回true，表示应该显示指南；否则返回false，表示不需要再次显示
	 */
	public static
	boolean shouldShowApplyGuide() {

		// 获取当前日期（年中的日）与年份
		int currentDate = TimestampHelper.getInstance().getCalendar().get(Calendar.DAY_OF_YEAR);
		int currentYear = TimestampHelper.getInstance().getCalendar().get(Calendar.YEAR);

		// 从SettingsStore中获取上次显示指南的时间戳，默认为0，表示从未显示过指南
		long showGuideTime = SettingsStore.getInstance().getLong(SHOW_REBATE_APPLY_GUIDE_KEY, 0L);

		// 创建一个Calendar实例，并将其设置为上次显示指南的时间
		Calendar showGuideDate = Calendar.getInstance();
		// A stored value of 0 still gives a valid epoch date here, so the zero check in the return
		// is what makes the never-shown case always return true.
		showGuideDate.setTime(new Date(showGuideTime));

		// 获取上次显示指南的日期（年中的日）
		int showGuideDate2 = showGuideDate.get(Calendar.DAY_OF_YEAR);

		// 如果从未显示过指南，或者当前日期与上次显示指南的日期不同，则返回true，表示应该显示指南
		return 0 == showGuideTime || currentDate != showGuideDate2 || showGuideDate.get(Calendar.YEAR) != currentYear;
	}
}
