/*
 * Shows a bottom sheet keypad for typing a numeric password into a CustomPasswordInputView while
 * the system input method stays hidden. getKeyValues builds 12 keys: the ten digits in random
 * order, a blank and a delete key. KeyboardAdapter lays these out in a three-column grid and
 * routes presses back to the dialog. A digit calls setInputPassword, a delete tap calls
 * clearPassword, and a long press on delete clears everything. When the input view reports
 * completion, the text goes to OnCompletedCallbacks and the dialog closes.
 */
package com.xt3011.gameapp.activity.transaction;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Consumer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.uitls.CustomPasswordInputView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class SafeKeyboardDialog extends BottomSheetDialog {

    /**
     * Created in the constructor so it exists before onCreate attaches data and callbacks.
     */
    private final KeyboardAdapter adapter;

    private CustomPasswordInputView safeKeyboardEdit;
    private OnCompletedCallbacks onCompletedCallbacks;

    public interface OnCompletedCallbacks {

        /**
         * 安全键盘结束
         * @param str pass
         */
        void onCompleted(String str);
    }

    public SafeKeyboardDialog(Context context) {
        super(context, R.style.AppTheme_BottomSheetDialog_Transparent);
        adapter = new KeyboardAdapter();
    }

    public void setOnCompletedCallbacks(OnCompletedCallbacks onCompletedCallbacks) {
        this.onCompletedCallbacks = onCompletedCallbacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_safe_keyboard, null);
        setContentView(contentView);
        contentView.findViewById(R.id.safe_keyboard_close)
                .setOnClickListener(view -> dismiss());
        // set data list
        RecyclerView dataList2 = contentView.findViewById(R.id.safe_keyboard_list);
        dataList2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dataList2.setAdapter(adapter);
        adapter.setDataChanged(getKeyValues());
        // These callbacks read safeKeyboardEdit, assigned a few lines later; that works because
        // they only run on key presses after onCreate has finished.
        adapter.setOnKeyCallback(this::setInputPassword);
        adapter.setOnClearCallback(this::clearPassword);
        adapter.setOnClearAllCallback(() -> {
            Editable editable = safeKeyboardEdit.getText();
            if (editable != null) editable.clear();
        });
        safeKeyboardEdit = contentView.findViewById(R.id.safe_keyboard_edit);

        // 不显示输入法窗口
        safeKeyboardEdit.setInputType(InputType.TYPE_NULL);
        // Together with TYPE_NULL, this keeps the system keyboard from opening, leaving the grid
        // as the only input.
        safeKeyboardEdit.setFocusable(false);
        // Completion forwards the text before dismissing, so the callback runs while the dialog is
        // still showing.
        safeKeyboardEdit.setOnCompleteListener(str -> {
            if (onCompletedCallbacks != null)
                onCompletedCallbacks.onCompleted(str);
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Stretches the sheet to full width; the window can be null, hence the check.
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 每个数字和特殊符号代表按键和功能
     * @return datas
     */
    private List<Pair<Number, Number>> getKeyValues() {
        // Each digit is paired with a random sort key from 0 to 9, then its second value is
        // replaced by the key type. For example, keys 7,2,7 for digits 0,1,2 sort to 0,2,1, since
        // the stable sort keeps 0 before 2 on equal keys.
        List<Pair<Number, Number>> datas = new ArrayList<>();
        // add number datas
        ThreadLocalRandom random = ThreadLocalRandom.current();
        for (int i = 0; i < 10; i++)
            datas.add(Pair.create(i, random.nextInt(10) /* 将按键按钮随机 */));
        // 排序：按大到小排序
        Collections.sort(datas, (p1, p2) -> p2.second.intValue() - p1.second.intValue());
        List<Pair<Number, Number>> newDatas = new ArrayList<>();
        for (Pair<Number, Number> data : datas) newDatas.add(Pair.create(data.first, 0 /* 0 表示数字，1 表示分隔符，2 表示清空符 */));
        // With ten digits in newDatas, the blank goes to index 9, pushing the last digit to 10,
        // and the delete key goes to 11. In three columns, the bottom row reads blank, digit,
        // delete.
        newDatas.add(datas.size() - 1, Pair.create(0 /* 空白 */, 1));
        newDatas.add(datas.size() + 1, Pair.create(0 /* 空白 */, 2));
        return newDatas;
    }

    /**
     * 删除光标前的一位密码
     */
    private void clearPassword() {
        // Removes the character just before the cursor, e.g. "1234" with the cursor at 2 becomes
        // "1" + "34" = "134" with the cursor at 1. It does nothing on empty text or a cursor at 0
        // or past the end.
        String originPass = safeKeyboardEdit.getPasswordString();
        int cursorPos = safeKeyboardEdit.getSelectionStart();
        if (originPass.length() <= 0) return;
        if (cursorPos <= 0 || cursorPos > originPass.length()) return;
        safeKeyboardEdit.setText(String.format(
                "%s%s",
                originPass.substring(0, cursorPos - 1),
                originPass.subSequence(cursorPos, originPass.length())
        ));
        safeKeyboardEdit.setSelection(cursorPos - 1);
    }

    /**
     * 添加密码
     * @param key 字符
     */
    private void setInputPassword(Number key) {
        // Inserts the digit at the cursor, e.g. "134" with the cursor at 1 and key 2 gives "1" +
        // "2" + "34" = "1234" with the cursor at 2. A cursor at or past the end takes the append
        // branch.
        String value = String.valueOf(key.intValue());
        String originPass = safeKeyboardEdit.getPasswordString();
        int cursorPos = safeKeyboardEdit.getSelectionStart();
        if (cursorPos < originPass.length()) {
            safeKeyboardEdit.setText(String.format(
                    "%s%s%s",
                    originPass.substring(0, cursorPos),
                    value,
                    originPass.subSequence(cursorPos, originPass.length())
            ));
            safeKeyboardEdit.setSelection(cursorPos + 1);
        } else {
            safeKeyboardEdit.setText(String.format("%s%s", originPass, value));
            safeKeyboardEdit.setSelection(safeKeyboardEdit.length());
        }
    }

    /**
     * 安全键盘适配器
     */
    public static class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.ViewHolder> {

        /**
         * The adapter keeps its own list; setDataChanged replaces its contents with a copy of the
         * given entries.
         */
        private final List<Pair<Number, Number>> currentList;

        private Consumer<Number> keyCallback;
        private Runnable clearCallback;
        private Runnable clearAllCallback;

        public KeyboardAdapter() {
            currentList = new ArrayList<>();
        }

        public void setOnClearCallback(Runnable clearCallback) {
            this.clearCallback = clearCallback;
        }

        public void setOnClearAllCallback(Runnable clearAllCallback) {
            this.clearAllCallback = clearAllCallback;
        }

        /**
         * 设置按键点击回调
         * @param keyCallback p
         */
        public void setOnKeyCallback(Consumer<Number> keyCallback) {
            this.keyCallback = keyCallback;
        }

        public void setDataChanged(List<Pair<Number, Number>> datas) {
            currentList.clear();
            currentList.addAll(datas);
        }

        @Override
        public int getItemCount() {
            return currentList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ViewHolder(inflater.inflate(R.layout.item_safe_keyboard, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int pos) {
            // second 为 1 表示分隔符，2 表示清空符，其余为数字按键
            Pair<Number, Number> item = currentList.get(pos);
            // second selects the key type: 1 draws an empty grey cell, 2 draws the delete icon,
            // and any other value draws the digit held in first.
            if (item.second.intValue() == 1) {

                viewHolder.keyView.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.container.setBackgroundColor(Color.parseColor("#EBEBEB"));
            } else if (item.second.intValue() == 2) {

                viewHolder.keyView.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(R.drawable.icon_keyboard);
                viewHolder.container.setBackgroundColor(Color.parseColor("#EBEBEB"));
            } else {

                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.keyView.setVisibility(View.VISIBLE);
                viewHolder.keyView.setText(String.valueOf(item.first.intValue()));
                viewHolder.container.setBackground(ContextCompat
                        .getDrawable(viewHolder.container.getContext(), R.drawable.ripple_number_text));
            }

            // Listeners are set on every bind because each captures its own item. A blank cell
            // ignores taps, and a digit is only passed on when its type is 0.
            viewHolder.container.setOnClickListener(v -> {
                if (item.second.intValue() == 2 && clearCallback != null) {

                    clearCallback.run();
                    return;
                }

                if (item.second.intValue() == 0 && keyCallback != null)
                    keyCallback.accept(item.first);
            });

            // Only the delete key consumes a long press; returning false elsewhere lets the normal
            // click handling proceed.
            viewHolder.container.setOnLongClickListener(v -> {
                if (item.second.intValue() == 2 && clearAllCallback != null) {

                    clearAllCallback.run();
                    return true;
                }
                return false;
            });
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            private final FrameLayout container;

            private final TextView keyView;
            private final AppCompatImageView iconView;

            public ViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.safe_keyboard_container);

                keyView = itemView.findViewById(R.id.safe_keyboard_text);
                iconView = itemView.findViewById(R.id.safe_keyboard_icon);
            }
        }
    }
}
