/*
 * Shows the trade screen as three tabs in a pager: buy account, my trades and trade notice.
 * ButterKnife binds the title bar, tab strip and pager in onCreateView and unbinds them in
 * onDestroyView. The selected tab title is drawn bold at 16 and the others normal at 14, using
 * three title views cached after the strip is built. A TransactionActivityStackHelper notice moves
 * the pager to the my-trades page. Each time the screen becomes visible, the buy page is asked to
 * show its popup.
 */
package com.xt3011.gameapp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.transaction.TransactionActivityStackHelper;
import com.xt3011.gameapp.adapter.FragmentAdapter;
import com.xt3011.gameapp.fragment.transaction.home.BuyAccountFragment;
import com.xt3011.gameapp.fragment.transaction.home.MyTransactionFragment;
import com.xt3011.gameapp.fragment.transaction.home.TransactionNoticeFragment;
import com.xt3011.gameapp.uitls.LogUtils;

public class ShopFragment extends Fragment {
    private String TAG = "ShopFragment";


    @BindView(R.id.ll_title_bar)
    LinearLayout titleBar;

    @BindView(R.id.tablayout_transaction)
    SlidingTabLayout tablayoutTransaction;

    @BindView(R.id.vp_transaction)
    ViewPager vpTransaction;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_shop, null);
        // Binding has to come first, because initTabAndVp and initListener use the bound pager and
        // tab strip.
        unbinder = ButterKnife.bind(this, view);

        //设置SlidingTabLayout
        initTabAndVp();

        // 交易页面返回时切换到"我的交易"
        initData();

        initListener();

        return view;
    }

    private void initData() {
        // The fragment is passed as the owner. When notified, the callback jumps to index 1, the
        // second page added in initTabAndVp, without animation.
        TransactionActivityStackHelper.getInstance().observe(this, () -> vpTransaction.setCurrentItem(1,false));
    }

    private void initListener() {
        // Only onPageSelected does work. It covers swipes, and the tab listener below covers taps.
        vpTransaction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All three cached titles are reset to 14 normal, then the title at position is
                // set to 16 bold. Running it twice for one change gives the same result.
                tab_titleView0.setTextSize(14);
                tab_titleView1.setTextSize(14);
                tab_titleView2.setTextSize(14);
                tab_titleView0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab_titleView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab_titleView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                TextView textView = tablayoutTransaction.getTitleView(position);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Applies the same styling as the pager listener when a tab is tapped.
        tablayoutTransaction.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab_titleView0.setTextSize(14);
                tab_titleView1.setTextSize(14);
                tab_titleView2.setTextSize(14);
                tab_titleView0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab_titleView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab_titleView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                TextView textView = tablayoutTransaction.getTitleView(position);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "ShopFragment的生命周期-------onDestroyView()");
        // Unbinding sets the three bound fields to null. The cached title views are not cleared.
        unbinder.unbind();

    }

    /**
     * Cached title views for tabs 0 to 2, in the order the adapter adds its pages. They are filled
     * in initTabAndVp.
     */
    TextView tab_titleView0;
    TextView tab_titleView1;
    TextView tab_titleView2;

    private void initTabAndVp() {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.add(Pair.create("买号", BuyAccountFragment.class), Pair.create("我的交易", MyTransactionFragment.class),
                Pair.create("交易须知", TransactionNoticeFragment.class));

        vpTransaction.setAdapter(adapter);
        tablayoutTransaction.setViewPager(vpTransaction, adapter.getTitle());

        // The title views are read after setViewPager, which builds the tabs from the adapter's
        // titles.
        tab_titleView0 = tablayoutTransaction.getTitleView(0);
        tab_titleView1 = tablayoutTransaction.getTitleView(1);
        tab_titleView2 = tablayoutTransaction.getTitleView(2);

        // Tab 0 is emphasized by hand because no select callback fires for the starting page.
        tab_titleView0.setTextSize(16);
        tab_titleView0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when becoming visible and the pager holds a FragmentAdapter. It then takes
        // whatever the adapter returns for position 0.
        if (isVisibleToUser && vpTransaction.getAdapter() != null && vpTransaction.getAdapter() instanceof FragmentAdapter){
            Fragment frag = null;
            if (vpTransaction.getAdapter().getCount() > 0){
                frag = ((FragmentAdapter) vpTransaction.getAdapter()).getItem(0);
            }
            if (frag != null && frag instanceof BuyAccountFragment){
                ((BuyAccountFragment) frag).showPop();
            }
        }
    }
}
