/*
 * Abstract binding for the game detail comment block. It holds four final view references: the
 * root layout, a line view, the comment list and the more-comments text, which the implementation
 * supplies after mapping the layout.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemGameDetailCommentBinding
    extends ViewDataBinding {

	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final View commentLine;
	@NonNull
	public final RecyclerView commentList;
	@NonNull
	public final AppCompatTextView moreComment;

    public ItemGameDetailCommentBinding(
			Object $object0,
			View $view1,
			final LinearLayout rootLayout,
			final View commentLine,
			final RecyclerView commentList,
			final AppCompatTextView moreComment
	) {
		// The 0 tells ViewDataBinding that this binding observes no fields of its own.
		super($object0, $view1, 0);
		this.rootLayout = rootLayout;
		this.commentLine = commentLine;
		this.commentList = commentList;
		this.moreComment = moreComment;
	}
}
