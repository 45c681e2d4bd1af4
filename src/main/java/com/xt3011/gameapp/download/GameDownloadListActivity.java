/*
 * Download-management screen that lists games being downloaded and keeps their rows current.
 * initData adds the activity to GameDownloadHelper's listeners and calls its onStart, and
 * onDestroy removes it again, so onDownloadChanged can arrive between those points. Each onResume
 * builds a Flowable from GameDownloadSource on the IO scheduler, delivers its results on the main
 * thread and forwards them through a ConsumerDispatcher. onDownloadChanged finds the row by game
 * id, writes the new state into the listed entity, and updates a visible row's progress, size text
 * and button label in place. It also rebinds the row unless the state is 2.
 */
package com.xt3011.gameapp.download;

import app.download.OnDownloadChangedListener;
import app.download.GameDownloadEntity;
import app.download.GameDownloadSource;
import app.account.ConsumerForwarder;
import handler.ActionHandler;
import app.dispatch.ConsumerDispatcher;
import app.error.ApiException;
import network2.StatisticsReporter;
import schedule.SchedulerProvider;
import viewstate.host.ViewStateWrapper;
import navigation.ScreenFactory;
import app.ui.callback2.OnItemClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.inputmethod.SharedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityGameDownloadListBinding;
import com.xt3011.gameapp.download.adapter.GameDownloadListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Description：下载中游戏列表页面
 */
public class GameDownloadListActivity extends BaseActivity<ActivityGameDownloadListBinding> implements OnDownloadChangedListener
{

    /**
     * Created in the constructor so it already exists when initView attaches it to the list.
     */
    public final GameDownloadListAdapter adapter;
    public static final int defaultType = 0;
    /**
     * Set in initView around the refresh view and null before that.
     */
    public ViewStateWrapper<ApiException> viewState;

    public GameDownloadListActivity()
    {
        adapter = new GameDownloadListAdapter();
    }

    @Override
    public final int getLayoutResId()
    {
        return R.layout.activity_game_download_list;
    }

    @Override
    public final void initData()
    {
        StatisticsReporter.getInstance().reportStat(16, 0, "");
        // 添加进度监听
        GameDownloadHelper.getInstance()
                .onStart(this);
        GameDownloadHelper.getInstance()
                .listeners.add(this);
    }

    @Override
    public final void initView()
    {
        setToolbar(binding.toolbar);
        binding.toolbar.setTitle("下载管理");
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        LinearDividerDecoration.Builder dividerBuilder = new LinearDividerDecoration.Builder(this);
        dividerBuilder.dividerSize = getResources().getDimensionPixelSize(R.dimen.y20);
        // 分割线的显示模式
        dividerBuilder.mode = 2;
        // 分割线的颜色（透明）
        dividerBuilder.color = 0;
        binding.list.addItemDecoration(dividerBuilder.build());
        adapter.downloadTaskListener = new ActionHandler(28);
        adapter.installTaskListener = (OnItemClickListener) new SharedCallback(this, 24);
        viewState = ViewStateWrapper.create(
                binding.refreshView, null, new ActionHandler(29),
                new ScreenFactory(0));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        GameDownloadHelper.getInstance()
                .listeners.remove(this);
    }

    // 下载进度更新
    @Override
    public final void onDownloadChanged(@NonNull GameDownloadEntity downloadEntity)
    {
        // Linear search for the first row with the same game id; if none matches, position stays
        // -1 and the event changes nothing.
        int gameId = downloadEntity.getGameId();
        int position = -1;
        List<?> list = adapter.getCurrentList();
        for (int i = 0; i < list.size(); i++)
        {
            if (((GameDownloadEntity) list.get(i)).getGameId() != gameId)
                continue;

            position = i;
            break;
        }

        // The layout manager is set in initView, so this check covers events that arrive before
        // it. The listed entity then gets only the new state; progress and speed go to the view
        // and are not stored in it.
        if (position != -1 && binding.list.getLayoutManager() != null)
        {
            ((GameDownloadEntity) list.get(position)).setState(downloadEntity.getState());
            // Null when the row is off screen, in which case only the stored state is changed
            // above.
            View childAt = binding.list.getLayoutManager().findViewByPosition(position);
            if (childAt != null)
            {
                // 更新ItemView的文本
                LinearProgressIndicator progressIndicator = childAt.findViewById(R.id.game_download_progress);
                progressIndicator.setProgress((int) downloadEntity.getProgress());
                MaterialTextView textView = childAt.findViewById(R.id.game_download_size);
                textView.setText(GameDownloadListAdapter.formatSizeText(downloadEntity.getDownloadSpeed(), downloadEntity.getProgressText()));
                // 动作按钮文本更新
                MaterialButton action = childAt.findViewById(R.id.game_download_action);
                // State codes 1 to 7 each have their own label (wait, stop, retry, continue,
                // failure, install, open); any other code, including 0, gets the default label.
                switch (downloadEntity.getState())
                {
                    case 1:
                        action.setText(getString(R.string.game_download_wait));
                        break;
                    case 2:
                        action.setText(getString(R.string.game_download_stop));
                        break;
                    case 3:
                        action.setText(getString(R.string.game_download_retry));
                        break;
                    case 4:
                        action.setText(getString(R.string.game_download_continue));
                        break;
                    case 5:
                        action.setText(getString(R.string.game_download_failure));
                        break;
                    case 6:
                        action.setText(getString(R.string.game_download_install));
                        break;
                    case 7:
                        action.setText(getString(R.string.game_download_open));
                        break;
                    default:
                        action.setText(getString(R.string.game_download_default));
                        break;
                }
            }
        }

        // While the state is 2, the row changes only through the direct view updates above, so it
        // is not rebound on every event. Other states are also rebound, with the entity as the
        // payload.
        if (position != -1 && downloadEntity.getState() != 2)
        {
            // 状态不为2时刷新整个Item
            adapter.notifyItemChanged(position, downloadEntity);
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        GameDownloadHelper helper = GameDownloadHelper.getInstance();
        ConsumerDispatcher dispatcher = new ConsumerDispatcher(this, 17);
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(this);
        // This runs on every resume. AndroidLifecycleScopeProvider.from(this) ends a subscription
        // made in onResume at the matching ON_PAUSE, so repeated resumes do not pile up
        // subscriptions. Emitted items go to the forwarder built with 2 and errors to the one
        // built with 3.
        Flowable.create(new GameDownloadSource(1, helper), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(provider))
                .subscribe(new ConsumerForwarder(dispatcher, 2),
                        new ConsumerForwarder(dispatcher, 3));
    }
}
