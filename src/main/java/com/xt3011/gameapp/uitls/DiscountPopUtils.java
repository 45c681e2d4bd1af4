/*
 * Shows a short-lived discount tip next to a given view, inflated from pop_all_item_discount, in
 * three variants that differ in their text and where the bubble is placed. Each call builds its
 * own non-focusable PopupWindow that closes on an outside touch. Each call also schedules a new
 * Timer that, after two seconds, dismisses the popup if it is still showing. The timer thread only
 * waits; the dismiss is posted through runOnUiThread because views may only be touched on the main
 * thread.
 */
package com.xt3011.gameapp.uitls;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xt3011.gameapp.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提示框
 *
 */
public class DiscountPopUtils {


    /**
     * Places content between the recharge prefix and the discount suffix, so "9.5" is shown inside
     * that sentence. Below API 24 the popup drops down under the view; otherwise it is placed
     * explicitly at the view's screen position.
     */
    public static void ShowTos(final Activity activity, View view , String content){
        final View v = View.inflate(activity , R.layout.pop_all_item_discount , null);
        //1.创建PopupWindow对象  包裹内容
        final PopupWindow pupWindow = new PopupWindow(v ,  ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT , true);
        //2.为PopupWindow对象设置属性
        pupWindow.setFocusable(false);//设置聚焦的
        pupWindow.setOutsideTouchable(true);//校验.点击窗体外部消失


        TextView tv_content = (TextView) v.findViewById(R.id.tv_discount_content);
        tv_content.setText("充值享受"  + content+"折");
        //android 7.0以下
        if (Build.VERSION.SDK_INT < 24){
            //3.设置pupWindow显示的位置
            pupWindow.showAsDropDown(view);
        }else{
            //android 7.0以上的写法
            int[] location = new int[2];
            // Example: a view at screen (100, 400) with height 50 puts the popup's top-left corner
            // at (100, 450), just under the view.
            view.getLocationOnScreen(location);
            //参数1:父View 参数二:最终显示的位置的重力aligin  参数3 x轴的偏移 y轴偏移
            pupWindow.showAtLocation(view , Gravity.NO_GRAVITY,
                    location[0] ,location[1]+view.getHeight());
        }

        //写一个定时器自动消失
        final TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Skips the UI-thread post when the user has already closed the popup by touching
                // outside it.
                if (pupWindow == null || !pupWindow.isShowing()) {
                    return;
                } else {
                      activity.runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                            // Runs on the main thread some time after the check above, so the
                            // dismiss happens there.
                            if (pupWindow != null) {
                                pupWindow.dismiss();
                            }
                          }
                      });
                }
            }
        };
        //定时器 启动
        new Timer().schedule(tt ,2000);//时间2秒

    }

    /**
     *      关闭管家的提示
     * @param activity
     * @param view
     */
    public static void ShowTosNoManager(final Activity activity , View view , String discount){
        // Unlike ShowTos, this variant centres the bubble horizontally over the view and places it
        // directly above the view, at every API level.
        final View v = View.inflate(activity , R.layout.pop_all_item_discount, null);
        //1.创建PopupWindow对象  包裹内容
        final PopupWindow pupWindow = new PopupWindow(v ,  ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT , true);
        //2.为PopupWindow对象设置属性
        pupWindow.setFocusable(false);//设置聚焦的
        pupWindow.setOutsideTouchable(true);//校验.点击窗体外部消失

        TextView tv_content = (TextView) v.findViewById(R.id.tv_discount_content);
        tv_content.setText("充值享受"  + discount);

        //设置弹出位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        v.setPadding(6,0,6,0);//设置左右内边距
        // The cast requires the text view's parent in the layout to be a RelativeLayout; the top
        // margin is cleared so the measured height matches the visible bubble.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_content.getLayoutParams();
        params.topMargin = 0;//设置上外边距
        tv_content.setLayoutParams(params);
        // Measured with UNSPECIFIED specs because the content is not laid out yet, and its size is
        // needed to centre it before showing.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = v.getMeasuredWidth();;
        int popupHeight =  v.getMeasuredHeight();;
        //参数1:父View 参数二:最终显示的位置的重力aligin  参数3 x轴的偏移 y轴偏移
        pupWindow.showAtLocation(view , Gravity.NO_GRAVITY,
                location[0]+view.getWidth()/2 - popupWidth/2 ,location[1]-popupHeight);
        //写一个定时器自动消失
        final TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Nothing is done if the popup has already been closed by an outside touch.
                if (pupWindow == null || !pupWindow.isShowing()) {
                    return;
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pupWindow != null){
                                pupWindow.dismiss();
                            }
                        }
                    });
                }
            }
        };
        //定时器 启动
        new Timer().schedule(tt ,2000);//时间2秒
    }


    /**
     * Shows content unchanged and always drops down under the view, with no API-level branch.
     */
    public static void ShowTosFromDetails(final Activity activity, View view , String content){
        final View v = View.inflate(activity , R.layout.pop_all_item_discount , null);
        //1.创建PopupWindow对象  包裹内容
        final PopupWindow pupWindow = new PopupWindow(v ,  ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT , true);
        //2.为PopupWindow对象设置属性
        pupWindow.setFocusable(false);//设置聚焦的
        pupWindow.setOutsideTouchable(true);//校验.点击窗体外部消失

        TextView tv_content = (TextView) v.findViewById(R.id.tv_discount_content);
        tv_content.setText(""+content);

        pupWindow.showAsDropDown(view);

        //写一个定时器自动消失
        final TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Same two-second auto-dismiss as the other variants; only a popup that is still
                // showing is closed.
                if (pupWindow == null || !pupWindow.isShowing()) {
                    return;
                } else {
                      activity.runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                            if (pupWindow != null) {
                                pupWindow.dismiss();
                            }
                          }
                      });
                }
            }
        };
        //定时器 启动
        new Timer().schedule(tt ,2000);//时间2秒

    }

}
