/*
 * Lets the user write and submit a comment for a game. The view model is scoped to the activity,
 * so its toastMessage stream is shared with other fragments created the same way. The submit
 * button's listener carries the game id and leads to onItemClicked, which checks the text before
 * sending it, and the answer is delivered to toastMessage, which initData observes.
 */
package com.xt3011.gameapp.game;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGameDetailReleaseCommentBinding;
import com.xt3011.gameapp.game.viewmodel.GameDetailViewModel;

import app.listener3.SwitchClickListener;
import app.error.ApiException;
import factory.ViewModelFactory;
import app.gamedetail.RouteConfigProvider;
import app.picker.FragmentResultObserver;
import app.request.IndexedStringRequest;
import viewstate.host.ViewStateWrapper;

public class GameDetailReleaseCommentFragment extends BaseFragment<FragmentGameDetailReleaseCommentBinding> {

    public static final int DEFAULT_INDEX = 0;
    public GameDetailViewModel viewModel;
    /**
     * Built in initView around the page container, with null where the list fragments pass
     * themselves.
     */
    public ViewStateWrapper<ApiException> loadingDialog;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_game_detail_release_comment;
    }

    @Override
    public final void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // Without arguments the id becomes DEFAULT_INDEX (0), and that value is captured by the
        // submit listener.
        int gameId = bundle.getInt("game_id", DEFAULT_INDEX);
        viewModel = ViewModelFactory.createForActivity(
                requireActivity(), GameDetailViewModel.class);
        viewModel.toastMessage.observe(this, new FragmentResultObserver(this, 25));
        binding.submitButton.setOnClickListener(new SwitchClickListener(gameId, 1, this));
    }

    /**
     * Rejects blank text first and then anything shorter than 6 characters. For example, "good"
     * (4) gets the minimum-length prompt, while six non-blank characters are sent with gameId
     * through IndexedStringRequest.
     */
    public static void onItemClicked(GameDetailReleaseCommentFragment commentFragment, int gameId) {
        String content = TextHelper.getTextString(commentFragment.binding.commentInput);
        if (TextHelper.isBlank(content)) {
            commentFragment.showSnackBar("请输入评论内容");
        } else if (content.length() < 6) {
            commentFragment.showSnackBar("请输入最少6个字符");
        } else {
            GameDetailViewModel viewModel = commentFragment.viewModel;
            LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
            new IndexedStringRequest(lifecycleOwner, gameId, content).load(viewModel.toastMessage);
        }
    }

    @Override
    public final void initView() {
        loadingDialog = ViewStateWrapper.create(
                binding.container,
                null,
                new RouteConfigProvider(6),
                new RouteConfigProvider(7));
    }

}
