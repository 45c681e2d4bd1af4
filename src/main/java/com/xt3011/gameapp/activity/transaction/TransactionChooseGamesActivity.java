/*
 * Lets the user pick one game from a server list and hands it back to the calling activity.
 * initView sets up the list and a main-thread Handler, which the adapter receives and uses to
 * deliver the chosen bean as a message object. initData loads the list with an empty name, and the
 * search button or keyboard action reloads it filtered by the typed name. onSuccess parses the
 * reply into beans and installs a fresh adapter. The confirm button returns the selection as the
 * "item" extra with RESULT_OK, but only once a game has been selected.
 */
package com.xt3011.gameapp.activity.transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.TransactionChooseGamesAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.TransactionChooseGamesBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 交易所选择游戏列表
 */
public class TransactionChooseGamesActivity extends BaseActivity implements NetWorkCallback {
    @BindView(R.id.rec_choosegame)
    RecyclerView recChoosegame;
    @BindView(R.id.search_text)
    EditText search_text;
    @BindView(R.id.layout_errorGame)
    RelativeLayout layout_errorGame;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    /**
     * Confirm button; hidden whenever a search returns no games.
     */
    @BindView(R.id.btn_play)
    Button choiceGame;


    /**
     * Runs on the main looper, so handleMessage writes item on the UI thread, the same thread
     * where the click listener reads it.
     */
    private Handler handler;
    /**
     * Currently selected game; null blocks confirming.
     */
    private TransactionChooseGamesBean item = null;

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_choose_games;
    }

    @Override
    public void initView() {
        recChoosegame.setLayoutManager(new LinearLayoutManager(this));
        recChoosegame.setItemAnimator(null);
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Expects obj to be a TransactionChooseGamesBean; any other type throws
                // ClassCastException, and a null obj clears the selection.
                item = (TransactionChooseGamesBean) msg.obj;
            }
        };
    }

    @Override
    public void initData() {
        // The first load sends an empty game_name, which the search paths never send because they
        // reject empty input.
        getGameList("");
    }

    @Override
    public void initListener() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            String value = search_text.getText().toString();
            // Empty input shows a toast and sends no request, so the current list stays on screen.
            if (TextHelper.isEmpty(value)) {
                ToastUtil.showToast("请输入搜索名称");
                return;
            }
            getGameList(value);
        });



        choiceGame.setOnClickListener(v -> {
            if(item!=null){
              //将选中的游戏返回给调用页
                Intent intent1 = new Intent();
                // The caller reads the chosen bean back under the key "item".
                intent1.putExtra("item", item);
                setResult(Activity.RESULT_OK,intent1);
                finish();
            }else{
                ToastUtil.showToast("请先选中游戏~");
            }

        });



        search_text.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME_NULL action id starts a search; returning true marks the event handled,
            // and other action ids fall through to default handling.
            if ((actionId == EditorInfo.IME_NULL)) {
                String value = search_text.getText().toString();
                if (TextHelper.isEmpty(value)) {
                    ToastUtil.showToast("请输入搜索名称");
                    return false;
                }
                getGameList(value);
                return true;
            }
            return false;
        });
    }

    /**
     * Every request uses the same tag, and onSuccess ignores the tag, so overlapping searches are
     * applied in the order their replies arrive.
     */
    private void getGameList(String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountHelper.getToken());
        map.put("game_name", value);
        HttpCom.POST(NetRequestURL.getTransactionPgame, this, map, "getTransactionPgameSearch");
    }

    @Override
    public void onSuccess(String result, String tag) {
        try {
            JSONObject data = new JSONObject(result);
            // Only a checked code of 1 updates the list; any other code leaves the screen
            // unchanged.
            int code = ResponseCodeUtils.checkCode(data.optInt("code"));
            if (code==1){
                JSONArray array = data.optJSONArray("data");
                ArrayList<TransactionChooseGamesBean> list =new ArrayList<>();
                // Beans keep server order, e.g. a data array of two objects yields two rows, in
                // that order.
                for (int i = 0; i < array.length(); i++) {
                    TransactionChooseGamesBean bean =new TransactionChooseGamesBean();
                    // The opt getters fill missing keys with defaults: 0 for game_id and an empty
                    // string for uid, game_name and icon.
                    bean.setGame_id(array.optJSONObject(i).optInt("game_id"));
                    bean.setUid(array.optJSONObject(i).optString("uid"));
                    bean.setGame_name(array.optJSONObject(i).optString("game_name"));
                    bean.setIcon(array.optJSONObject(i).optString("icon"));
                    list.add(bean);
                }


                // Each response builds a new adapter and clears item, so an earlier
                // selection does not stay set across searches.
                item = null;
                TransactionChooseGamesAdapter adapter=new TransactionChooseGamesAdapter(list,handler);
                recChoosegame.setAdapter(adapter);
                adapter.setList(list);
                // An empty result hides the confirm button and the list and shows the error
                // layout; a non-empty result reverses all three.
                if(list.size()>0){
                    choiceGame.setVisibility(View.VISIBLE);
                    recChoosegame.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                }else {
                    choiceGame.setVisibility(View.GONE);
                    recChoosegame.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the UI keeps its previous state.
            e.printStackTrace();
        }

    }

    /**
     * Failures and cancellations do nothing, so the screen keeps whatever it last showed.
     */
    @Override
    public void onFailure(String result, String tag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }




}
