/*
 * Handles item taps on the game detail content page, with the int passed in choosing how model is
 * read. Type 0 treats model as the list of screenshot strings and opens the screenshot preview at
 * the tapped position. Type 1 opens the comment-detail dialog for a GameCommentList. Any other
 * type starts a ValueTask for that comment. Types other than 0 first require a logged-in account;
 * without one they start the login route and stop.
 */
package app.gamedetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.ui.callback2.OnItemClickListener;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameCommentList;
import com.xt3011.gameapp.game.CommentListDetailDialog;
import com.xt3011.gameapp.game.GameDetailContentFragment;
import com.xt3011.gameapp.game.GameScreenshotPreviewActivity;
import com.xt3011.gameapp.game.viewmodel.GameDetailViewModel;
import vkey.settings.ActionCallback;
import app.request.ValueTask;
import app.route.RouteBuilder;
import app.route.RouteHelper;

import java.util.ArrayList;
import java.util.List;

public final class GameDetailContentItemListener implements OnItemClickListener {
    public final int type;
    public final GameDetailContentFragment fragment;

    public GameDetailContentItemListener(GameDetailContentFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position, Object model) {
        List<String> list;
        ArrayList screenshotList;

        switch (this.type) {
            case 0:
                list = (List) model;
                this.fragment.getClass();
                // putStringArrayList needs an ArrayList, so the list is copied, and a null model
                // yields an empty list instead of a null extra. Example: with three screenshots,
                // tapping the second passes index 1 and a three-item list.
                screenshotList = list != null ? new ArrayList<>(list) : new ArrayList<>();
                RouteHelper routeHelper = RouteHelper.getInstance();
                Context requireContext = this.fragment.requireContext();
                RouteBuilder routeBuilder = routeHelper.createRoute(
                        requireContext,
                        GameScreenshotPreviewActivity.class
                );
                Bundle extras = routeBuilder.extras;
                // position is the tapped screenshot's and is passed as the starting index.
                extras.putInt("game_screenshot_index", position);
                extras.putStringArrayList(
                        "game_screenshot_list",
                        screenshotList
                );
                routeBuilder.start();
                break;
            case 1:
                GameCommentList commentList = (GameCommentList) model;
                this.fragment.getClass();
                // Without a login, the login route starts and the method returns, so a logged-out
                // user never sees the dialog.
                if (!AccountHelper.getInstance().isLoggedIn()) {
                    RouteHelper.getInstance().createLoginRoute(
                            this.fragment.requireContext()
                    ).start();
                    return;
                }
                // The dialog is shown through the fragment's child FragmentManager, which keeps it
                // under this fragment rather than the activity.
                CommentListDetailDialog.show(
                        this.fragment.getChildFragmentManager(),
                        commentList.getGameId(),
                        commentList.getCommentId()
                );
                break;
            default:
                commentList = (GameCommentList) model;
                this.fragment.getClass();
                // Same login gate as type 1.
                if (!AccountHelper.getInstance().isLoggedIn()) {
                    RouteHelper.getInstance().createLoginRoute(
                            this.fragment.requireContext()
                    ).start();
                    return;
                }
                GameDetailViewModel viewModel = this.fragment.viewModel;
                int gameId = commentList.getGameId();
                String commentId = commentList.getCommentId();
                ActionCallback actionCallback = viewModel.detailRepository;
                LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
                actionCallback.getClass();
                // The task gets the lifecycle owner, gameId, commentId and the tapped position,
                // and load() is handed viewModel.detailError.
                new ValueTask(lifecycleOwner, gameId, commentId, position).load(viewModel.detailError);
                break;
        }
    }
}
