/*
 * Shows three wallet-expense pages in a ViewPager below three text tabs. Clicking a tab restyles
 * the tabs and moves the pager; a swipe reaches the same restyling through the page-change
 * listener, so the highlighted tab always matches the current page. Each page fragment is created
 * on first request and kept in a field. All of the wiring is done in initListener, which has to
 * run after ButterKnife has bound the tabs and the pager.
 */
package com.xt3011.gameapp.fragment.walletdetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.fragment.walletdetails.expenditure.AccountTransactionFragment;
import com.xt3011.gameapp.fragment.walletdetails.expenditure.BalanceExpenditureFragment;
import com.xt3011.gameapp.fragment.walletdetails.expenditure.CashWithdrawalFragment;

public class ExpenditureFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.tv_transaction)
    TextView tvTransaction;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_balanceExpenditure)
    TextView tvBalanceExpenditure;
    @BindView(R.id.vp)
    ViewPager vp;

    private AccountTransactionFragment accountTransactionFragment;
    private CashWithdrawalFragment cashWithdrawalFragment;
    private BalanceExpenditureFragment balanceExpenditureFragment;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_expenditre_layout,null);
        // Binding comes first because initListener uses all four bound views.
        unbinder= ButterKnife.bind(this,view);
        initView();
        initData();
        initListener();

        return view;
    }

    private void initView() {


    }

    private void initData() {

    }

    private void initListener() {
        // A single listener serves all three tabs and uses the clicked view's id to pick the page
        // index.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_transaction:
                        // setCurrentItem only reports onPageSelected when the page actually
                        // changes, so this direct call restyles the tabs even when that page is
                        // already showing.
                        setVisibleHint(0);
                        vp.setCurrentItem(0);
                        break;
                    case R.id.tv_cash:
                        setVisibleHint(1);
                        vp.setCurrentItem(1);
                        break;
                    case R.id.tv_balanceExpenditure:
                        setVisibleHint(2);
                        vp.setCurrentItem(2);

                        break;

                    default:
                        break;
                }

            }
        };

        tvTransaction.setOnClickListener(onClickListener);
        tvCash.setOnClickListener(onClickListener);
        tvBalanceExpenditure.setOnClickListener(onClickListener);


       // The order of titles fixes each page's index: 0 is the AccountTransactionFragment page, 1
       // CashWithdrawalFragment and 2 BalanceExpenditureFragment, the same indices used by the tab
       // clicks and setVisibleHint.
       final String[]titles=new String[]{"全部明细","余额提现","余额支出"};
        // The child fragment manager is used because the pages are nested inside this fragment.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
            @Override
            public Fragment getItem(int position) {
                Fragment fragment=null;
                // The == reference comparison matches because titles holds the same string
                // literals, which Java interns, so each position finds its branch.
                if (titles[position]=="全部明细"){
                    // FragmentPagerAdapter calls getItem only when it has no fragment for that
                    // position, and the field keeps one instance per page.
                    if (accountTransactionFragment==null){
                        accountTransactionFragment=new AccountTransactionFragment();
                    }
                    fragment=accountTransactionFragment;
                }else if (titles[position]=="余额提现"){
                    if (cashWithdrawalFragment==null){
                        cashWithdrawalFragment=new CashWithdrawalFragment();
                    }
                    fragment=cashWithdrawalFragment;
                }else if (titles[position]=="余额支出"){
                    if (balanceExpenditureFragment==null){
                        balanceExpenditureFragment=new BalanceExpenditureFragment();
                    }
                    fragment=balanceExpenditureFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes reach setVisibleHint from here, keeping the tab highlight in step
                    // with the pager.
                    setVisibleHint(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
    }


      @Override
      public void onDestroyView() {
          super.onDestroyView();
          // Sets the three tabs and vp back to null.
          unbinder.unbind();
      }


    /**
     * Gives tab num (0 to 2) the "true" background and text color and the other two the "false"
     * pair; any other value changes nothing. For example, num 1 highlights tvCash and resets
     * tvTransaction and tvBalanceExpenditure.
     */
    private void setVisibleHint(int num){
         switch (num){
             case 0:
                 tvTransaction.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));
                 tvCash.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                 tvBalanceExpenditure.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                 tvTransaction.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));
                 tvCash.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                 tvBalanceExpenditure.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                 break;
             case 1:
                 tvTransaction.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                 tvCash.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));
                 tvBalanceExpenditure.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                 tvTransaction.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                 tvCash.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));
                 tvBalanceExpenditure.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                 break;
             case 2:
                 tvBalanceExpenditure.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_true));
                 tvTransaction.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                 tvCash.setBackground(getResources().getDrawable(R.drawable.transaction_tv_bg_false));
                 tvBalanceExpenditure.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_true));
                 tvTransaction.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                 tvCash.setTextColor(getResources().getColor(R.color.order_rebate_tab_zi_color_false));
                 break;

             default:break;
         }


    }



}
