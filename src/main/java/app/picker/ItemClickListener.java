/*
 * A single click listener used by several screens, where mode picks how the three untyped values
 * (target, extra and source) are cast and used. Mode 0 toggles a media item's selection in the
 * preview fragment. Mode 1 opens a video in an external player. Mode 2 loads the current album's
 * media and opens it at the clicked item. Mode 3 submits a comment dialog. Any other mode routes a
 * featured-module item by its jump and link types. The stored values must match the casts for the
 * mode, or the click throws ClassCastException.
 */
package app.picker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ListAdapter;

import selection.MediaSelection;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.snackbar.CustomSnackBar;
import com.android.basis.helper.FormatUtils;
import com.android.media.databinding.ItemMediaPreviewBinding;
import com.android.media.databinding.ItemMediaSourceBinding;
import com.android.media.picture.MediaSourceListFragment;
import com.android.media.picture.MediaSourcePreviewFragment;
import com.android.media.picture.adapter.MediaSourceListAdapter;
import com.android.media.picture.model.entity.Album;
import com.android.media.picture.model.entity.MediaSource;
import com.google.android.material.imageview.ShapeableImageView;
import com.module.platform.data.model.FeaturedCustomModule;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.CommentEditDialog;
import com.xt3011.gameapp.game.GameSubjectListActivity;
import com.xt3011.gameapp.recommend.adapter.FeaturedCustomModelAdapter;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Depending on mode, this is the preview fragment, adapter or dialog being acted on. Mode 1
     * and the default mode do not read it.
     */
    public final Object target;
    /**
     * Depending on mode, this is the selection, item binding, comment string or icon view.
     */
    public final Object extra;
    public final int mode;
    /**
     * Depending on mode, this is the media item, comment string or Context.
     */
    public final Object source;

    public ItemClickListener(Object target, Object extra, int mode, Object source) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                MediaSourcePreviewFragment.toggleSelection(((MediaSourcePreviewFragment) target), ((MediaSelection) extra), ((MediaSource) source));
                break;
            case 1:
                ItemMediaPreviewBinding previewBinding = (ItemMediaPreviewBinding) extra;
                MediaSource mediaSource = (MediaSource) source;
                View root = previewBinding.getRoot();
                // 调用外部播放器播放视频
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(mediaSource.contentUri, "video/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    root.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no player installed, startActivity throws ActivityNotFoundException and
                    // a snackbar on the item shows the error instead.
                    CustomSnackBar.makeSnackBarForView(root, root.getContext().getString(R.string.media_player_video_error)).show();
                }
                break;
            case 2:
                MediaSourceListAdapter adapter = (MediaSourceListAdapter) target;
                ItemMediaSourceBinding binding = (ItemMediaSourceBinding) extra;
                MediaSource item = (MediaSource) source;

                // Without a listener the click does nothing; when present, the listener is cast to
                // MediaSourceListFragment.
                if (null != adapter.listener) {
                    // The thumbnail's transition name is set to the content uri's path, giving a
                    // shared-element transition a key to match.
                    ViewCompat.setTransitionName(binding.thumbnail, item.contentUri.getPath());
                    MediaSourceListFragment fragment = (MediaSourceListFragment) adapter.listener;

                    AlbumListPopupWindow albumPopup = fragment.albumPopup;
                    Album targetAlbum = albumPopup.selectedAlbum;
                    // 如果没有在弹窗中选择过相册，那么这里默认选择第一个作为当前选择
                    if (null == targetAlbum) {
                        ListAdapter<Album, ?> albumAdapter = albumPopup.adapter;
                        // An empty album list leaves targetAlbum null, and it is passed to
                        // loadMedia that way.
                        if (albumAdapter.getCurrentList().size() > 0) {
                            targetAlbum = albumAdapter.getCurrentList().get(0);
                        }
                    }
                    // The loaded list arrives in ListResultConsumer mode 0 together with the
                    // clicked item, which uses it to find the index to open at.
                    fragment.viewModel.loadMedia(
                            fragment.requireContext(),
                            targetAlbum,
                            false,
                            new ListResultConsumer(fragment, item, 0)
                    );
                }
                break;
            case 3:
                // Both string values are passed to submit, extra before source.
                CommentEditDialog.submit(((CommentEditDialog) target), (String) extra, ((String) source));
                break;
            default:
                ShapeableImageView icon = (ShapeableImageView) extra;
                Context context = (Context) source;
                // The project data comes from the icon's tag under featured_custom_subject. A
                // missing tag, or a tag of another type, makes the click do nothing.
                Object tag = icon.getTag(R.id.featured_custom_subject);
                if (tag instanceof FeaturedCustomModule.ProjectList) {
                    FeaturedCustomModule.ProjectList projectList = (FeaturedCustomModule.ProjectList) tag;
                    int jumpType = projectList.getJumpType();
                    if (jumpType == 1) {
                        // Link type 1 opens the subject list. Any other link type opens a detail
                        // screen for the link value converted to an integer with
                        // FormatUtils.toInteger and unboxed.
                        if (projectList.getLinkType() != 1) {
                            FeaturedCustomModelAdapter.startDetail(context, FormatUtils.toInteger(projectList.getLinkValue()).intValue());
                        } else {
                            int subjectId = projectList.getSubjectId();
                            String subjectTitle = projectList.getSubjectTitle();
                            RouteBuilder builder = RouteHelper.getInstance().build(context, GameSubjectListActivity.class);
                            BaseBundle extras = builder.extras;
                            // The extras bundle is filled before start, so the launched activity
                            // receives game_subject_id and game_subject_title.
                            extras.putInt("game_subject_id", subjectId);
                            extras.putString("game_subject_title", subjectTitle);
                            builder.start();
                        }
                    } else if (jumpType == 2) {
                        // Jump types 2 and 3 both open the project and differ only in the boolean
                        // flag. Any other jump type does nothing.
                        FeaturedCustomModelAdapter.startProject(context, projectList, true);
                    } else if (jumpType == 3) {
                        FeaturedCustomModelAdapter.startProject(context, projectList, false);
                    }
                }
                break;
        }
    }
}
