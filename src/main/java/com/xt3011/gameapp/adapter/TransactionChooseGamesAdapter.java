/*
 * Backs a single-choice list of games: each row shows the game's name, a rounded icon and a
 * checkbox whose state comes from listFlag, a list of booleans kept in step with `list` by
 * position. Callers fill the data through setList, and later replace it through setList2, which
 * clears `list` and so needs setList to have run first. Checking a row sets its flag, clears every
 * other flag and posts that row's bean to the handler from a new thread. Unchecking only clears
 * the flag, and each change redraws the whole list.
 */
package com.xt3011.gameapp.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.TransactionChooseGamesBean;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.List;

public class TransactionChooseGamesAdapter extends BaseQuickAdapter<TransactionChooseGamesBean, BaseViewHolder> {
    public TransactionChooseGamesAdapter(List<TransactionChooseGamesBean> data,Handler handler) {
        super(R.layout.item_choose_games_layout, data);
        this.handler=handler;
    }
    Handler handler;
     public ArrayList<TransactionChooseGamesBean> list;
     /**
      * One flag per entry of `list`, read and written by adapter position, so it must be at least
      * as long as the rows shown.
      */
     public ArrayList<Boolean> listFlag = new ArrayList<>();
     /**
      * Adds one false flag per new entry to whatever flags are already there.
      */
     public void setList(ArrayList<TransactionChooseGamesBean> list){
         this.list=list;
         for (int i = 0; i < list.size(); i++) {
             listFlag.add(false);
         }
         notifyDataSetChanged();
    }
    public void setList2(ArrayList<TransactionChooseGamesBean> list){
         this.list.clear();
         listFlag.clear();
         this.list.addAll(list);
         for (int i = 0; i < list.size(); i++) {
             listFlag.add(false);
         }
         notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionChooseGamesBean item) {
        helper.setText(R.id.game_name, item.getGame_name());
        ImageView iv = helper.getView(R.id.iv_game_icon);
        String image = item.getIcon() + "";
        Utils.loadImageOrGifRoundedCorners(image, iv, 20);
        CheckBox checkBox = helper.getView(R.id.checkbox_item);
        // This value is captured when the row is bound; the notifyDataSetChanged at the end of
        // each click rebinds the rows so the next click sees the new state.
        Boolean aBoolean=listFlag.get(helper.getPosition());
            checkBox.setChecked(aBoolean);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the captured state. For three rows with row 1 unchecked, a tap
                    // gives flags false, true, false.
                    if (!aBoolean){
                        listFlag.set(helper.getPosition(),true);
                        // The bean is taken from `list`, not from the adapter's own data, so both
                        // must share the same order.
                        final TransactionChooseGamesBean transactionChooseGamesBean = list.get(helper.getPosition());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The handler receives the chosen bean in message.obj with no
                                // `what` code set.
                                Message message = new Message();
                                message.obj =  transactionChooseGamesBean;
                                handler.sendMessage(message);
                            }
                        }).start();
                        for (int i = 0; i < listFlag.size();i++) {
                            if (i!=helper.getPosition()){
                                listFlag.set(i, false);
                            }
                        }
                    }else {
                        listFlag.set(helper.getPosition(),false);
                    }
                    notifyDataSetChanged();
                    }

            });

    }
}
