/*
 * A RecyclerView adapter shows a list of payment methods and keeps exactly one of them marked as
 * chosen. Lists come in through setDataChanged and are diffed off the main thread by
 * AsyncListDiffer. Each bound row shows its texts, icon and check image. Tapping a row changes the
 * checked flags on the current items in place and rebinds every row. Callers read the result back
 * through getSelectedPaymentMethod or checkPaymentMethodSelected.
 */
package com.xt3011.gameapp.payment;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.recyclerview.extensions.AsyncListDiffer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xt3011.gameapp.R;

import java.util.Arrays;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {
    // 支付方式Differ比对器
    private final AsyncListDiffer<PaymentMethod> mHelper = new AsyncListDiffer<>(this, PaymentMethod.METHOD_DIFF);

    // 更新数据
    public void setDataChanged(PaymentMethod... datas) {
        // Arrays.asList wraps the varargs array in a fixed-size list backed by that array, so the
        // caller's array becomes the current list once the diff is applied.
        setDataChanged(Arrays.asList(datas));
    }

    // 更新数据
    public void setDataChanged(List<PaymentMethod> datas) {
        // The diff runs in the background, so getItemCount and getItem keep seeing the previous
        // list until the result is dispatched to this adapter.
        mHelper.submitList(datas);
    }

    @Override
    public int getItemCount() {
        return mHelper.getCurrentList().size();
    }

    // 获取当前数据
    private List<PaymentMethod> getCurrentList() {
        return mHelper.getCurrentList();
    }

    // 获取数据项目
    private PaymentMethod getItem(int position) {
        return mHelper.getCurrentList().get(position);
    }

    @NonNull
    @Override
    public PaymentMethodAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_payment_method, parent, false);
        return new PaymentMethodAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodAdapter.ViewHolder holder, int position) {
        // The click listener below captures this item object, not the position, so a tap always
        // acts on the item that was bound here.
        PaymentMethod item = getItem(position);
        holder.paymentMethodTips.setText(item.getTips());
        holder.paymentMethodTitle.setText(item.getTitle());
        holder.paymentMethodSubtitle.setText(item.getSubtitle());
        holder.paymentMethodLogo.setImageResource(item.getIcon());

        // 设置选中状态
        holder.paymentMethodCheck.setSelected(item.isChecked());
        // The check image follows the flag: icon_check when checked, icon_pay_del otherwise.
        holder.paymentMethodCheck.setImageResource(item.isChecked() ? R.drawable.icon_check : R.drawable.icon_pay_del);

        // 设置间距线是否显示
        holder.setBottomGapLine(position != getItemCount() - 1);

        // 监听
        holder.rootView.setOnClickListener( view -> setCheckChanged(item));
    }

    // 刷新选中项
    private void setCheckChanged(PaymentMethod paymentMethod) {
        // If nothing is checked, this index is 0, so the first item is unchecked (a no-op) before
        // the tapped item is checked.
        int index = findSelectedPaymentMethodByPosition();
        getCurrentList().get(index).setChecked(false);
        paymentMethod.setChecked(true);
        // Selection lives in the item objects rather than in a new list, so the rows are refreshed
        // through a full rebind here instead of through submitList.
        notifyDataSetChanged();
    }

    // 根据位置查询选中项
    private int findSelectedPaymentMethodByPosition() {
        // Starts at 0, so "first item checked" and "nothing checked" both return 0; use
        // checkPaymentMethodSelected to tell them apart.
        int announce = 0;
        for (int i = 0; i < getCurrentList().size(); i++) {
            if (getCurrentList().get(i).isChecked()) {
                announce = i;
                break;
            }
        }
        return announce;
    }

    // 获取选中的支付方式，无选中项时返回第一项
    public PaymentMethod getSelectedPaymentMethod() {
        // Falls back to the first item when none is checked; returns null only for an empty list.
        PaymentMethod method = getCurrentList().size() > 0 ? getCurrentList().get(0) : null;
        for (PaymentMethod paymentMethod : getCurrentList()) {
            if (paymentMethod.isChecked()) {
                method = paymentMethod;
                break;
            }
        }
        return method;
    }

    // 付款方式是否选中
    public boolean checkPaymentMethodSelected() {
        for (PaymentMethod paymentMethod : getCurrentList()) {
            if (paymentMethod.isChecked()) return true;
        }
        return false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout rootView;                 // 根容器
        private final View methodLine;                           // 线
        private final AppCompatImageView paymentMethodLogo;      // Logo
        private final AppCompatImageView paymentMethodCheck;     // 选中状态
        private final TextView paymentMethodTitle;               // 支付方式标题
        private final TextView paymentMethodSubtitle;            // 支付方式子标题
        private final TextView paymentMethodTips;                // 提示

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.payment_method_container);
            methodLine = itemView.findViewById(R.id.payment_method_line);
            paymentMethodLogo = itemView.findViewById(R.id.payment_method_icon);
            paymentMethodCheck = itemView.findViewById(R.id.payment_method_check);
            paymentMethodTitle = itemView.findViewById(R.id.payment_method_title);
            paymentMethodSubtitle = itemView.findViewById(R.id.payment_method_subtitle);
            paymentMethodTips = itemView.findViewById(R.id.payment_method_tips);
        }

        // 设置间距线是否显示
        public void setBottomGapLine(boolean isVisible) {
            // The constraints of rootView's children are copied into a fresh ConstraintSet, the
            // line's visibility is changed there, and applyTo writes the set back to the layout.
            ConstraintSet clone = new ConstraintSet();
            clone.clone(rootView);
            clone.setVisibility(methodLine.getId(), isVisible ? View.VISIBLE : View.GONE);
            clone.applyTo(rootView);
        }
    }
}
