/*
 * Receives picture-picker results for two screens, picking the screen by kind and casting the
 * stored BaseFragment to it. Kind 0 uploads one taken, cropped or picked picture as the avatar,
 * with the result going into the view model's accountResult. Other kinds merge picked paths into
 * the release screen's screenshot list, capped at 10 entries. That list is rebuilt on io threads,
 * and the result or any error goes to consumers holding the adapter's update action.
 */
package app.account.handler;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ListAdapter;

import autodispose2.AutoDispose;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.order.ui.AdapterUpdateAction;
import app.dispatch.ResultListener;
import app.model2.ChoiceOption;
import app.mapper.ResultMapper;
import app.gamedetail.FragmentEventRouter;
import app.account.ConsumerForwarder;
import app.account.DispatchConsumer;
import app.request.AvatarUploader;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.StringUtils;
import com.android.media.PictureSelector;
import com.xt3011.gameapp.account.AccountDetailFragment;
import com.xt3011.gameapp.account.viewmodel.AccountViewModel;
import com.xt3011.gameapp.release.GameAccountReleaseFragment;
import com.xt3011.gameapp.release.viewmodel.GameAccountReleaseViewModel;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PickResultListener implements ResultListener {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final BaseFragment fragment;

	public PickResultListener(BaseFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onResult(int resultCode, Bundle data) {
		switch (kind){
			case 0:{
				AccountDetailFragment fragment= (AccountDetailFragment) this.fragment;
				// resultCode 1 carries a single camera path, 3 a single cropped path and 2 a list
				// of which only the first entry is uploaded. Other codes are ignored, as are blank paths.
				if(resultCode == PictureSelector.TAKE_PICTURE_RESULT_CODE || resultCode == PictureSelector.PICTURE_CROP_RESULT_CODE) {
					// The Bundle key depends on the code: take_picture_path for a camera shot,
					// picture_crop_result_path for a crop.
					String path = data.getString(resultCode == PictureSelector.TAKE_PICTURE_RESULT_CODE ? "take_picture_path" : "picture_crop_result_path");
					if (StringUtils.isNotBlank(path)) {
						AccountViewModel viewModel = fragment.accountViewModel;
						LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
						new AvatarUploader(lifecycleOwner, path).execute(viewModel.accountResult);
					}
				} else if(resultCode == PictureSelector.PICTURE_SELECTOR_RESULT_CODE) {
					// A missing list becomes an empty list, so the size check below skips the
					// upload.
					ArrayList<String> resultList = data.getStringArrayList("picture_result_path");
					List<String>pathList;
					if (resultList != null) {
						pathList = new ArrayList<>(resultList);
					} else {
						pathList = Collections.emptyList();
					}
					if(pathList.size() > 0 && StringUtils.isNotBlank(pathList.get(0))) {
						AccountViewModel viewModel = fragment.accountViewModel;
						String path = pathList.get(0);
						LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
						new AvatarUploader(lifecycleOwner, path).execute(viewModel.accountResult);
					}
				}
				break;
			}
			default:{
				// data must be non-null here, and unlike kind 0 the resultCode is not inspected.
				GameAccountReleaseFragment fragment= (GameAccountReleaseFragment) this.fragment;
				ArrayList<String> resultList = data.getStringArrayList("picture_result_path");
				List<String>pathList;
				if (resultList != null) {
					pathList = new ArrayList<>(resultList);
				} else {
					pathList = Collections.emptyList();
				}
				// 截图列表中没有添加按钮且已满10张时，不再添加
				GameAccountReleaseViewModel viewModel = fragment.viewModel;
				ListAdapter screenshotsAdapter = fragment.screenshotsAdapter;
				// For example, 10 items without the add button fail both tests and show the
				// snackbar, while 10 items that include the add button still pass.
				if(GameAccountReleaseViewModel.hasAddButton(screenshotsAdapter.getCurrentList())
						|| screenshotsAdapter.getItemCount() < 10){
					List currentList = screenshotsAdapter.getCurrentList();
					// The update action goes to both consumers of the stream below. Paths are
					// emitted and mapped with the rebuilt items on io threads, and the
					// subscription is disposed with the view model's lifecycle owner. The error
					// consumer also gets the list as it was before the change.
					AdapterUpdateAction updateAction = new AdapterUpdateAction(screenshotsAdapter, 7);
					ArrayList<ChoiceOption> items = new ArrayList<>();
					// Each item is rebuilt with its position as the first argument, keeping its path
					// (label) and add-button flag (selected).
					for (int i = 0; i < currentList.size(); i++) {
						ChoiceOption option = (ChoiceOption) currentList.get(i);
						items.add(new ChoiceOption(i, option.label, option.selected));
					}
					// Example: 9 items with the add button plus 3 paths give 12 > 10, so the first
					// item is removed. 5 items without it plus 2 paths give 7 < 10, so an
					// add-button entry is inserted at index 0. A total of exactly 10 changes
					// neither.
					if (pathList.size() + currentList.size() > 10 && GameAccountReleaseViewModel.hasAddButton(items)) {
						items.remove(items.get(0));
					} else if (pathList.size() + currentList.size() < 10 && !GameAccountReleaseViewModel.hasAddButton(items)) {
						items.add(0, new ChoiceOption(0, "", true));
					}
					((FlowableSubscribeProxy<Object>) Flowable.create(new FragmentEventRouter(pathList, 22), BackpressureStrategy.BUFFER)
							.subscribeOn(Schedulers.io())
							.observeOn(Schedulers.io())
							.map(new ResultMapper(2, items))
							.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewModel.getLifecycleOwner()))))
							.subscribe(new ConsumerForwarder(updateAction, 4), new DispatchConsumer(6, updateAction, currentList));
				}
				else fragment.showSnackBar("游戏截图最多只能传10张");
				break;
			}
		}
	}
}
