/*
 * Binds the game picker's list, search field, two error layouts and confirm button into the
 * activity's fields, and nulls them on unbind. Built from the activity alone, it searches the
 * window's decor view; unbind can succeed once, since clearing target makes any repeat call throw.
 */
package com.xt3011.gameapp.activity.transaction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class TransactionChooseGamesActivity_ViewBinding implements Unbinder {
  private TransactionChooseGamesActivity target;

  public TransactionChooseGamesActivity_ViewBinding(
      TransactionChooseGamesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionChooseGamesActivity_ViewBinding(TransactionChooseGamesActivity target,
      View source) {
    this.target = target;

    // Each id must exist under source or binding throws with the field named in the message; the
    // view found by btn_play must also be a Button to pass the cast.
    target.recChoosegame = Utils.findRequiredViewAsType(source, R.id.rec_choosegame, "field 'recChoosegame'", RecyclerView.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", EditText.class);
    target.layout_errorGame = Utils.findRequiredViewAsType(source, R.id.layout_errorGame, "field 'layout_errorGame'", RelativeLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.choiceGame = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'choiceGame'", Button.class);
  }

  @Override
  public void unbind() {
    TransactionChooseGamesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recChoosegame = null;
    target.search_text = null;
    target.layout_errorGame = null;
    target.layoutError = null;
    target.choiceGame = null;
  }
}
