/*
 * Builds the card service center as two pages, coupons then vouchers, in a view pager linked to a
 * tab layout.
 */
package com.xt3011.gameapp.card;

import com.android.basis.adapter.fragment.ViewPagerAdapter;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentCardVoucherCenterBinding;

import app.card.CouponTab;
import app.card.VoucherTab;

/**
 * 卡券服务中心
 */
public class CardVoucherCenterFragment extends BaseFragment<FragmentCardVoucherCenterBinding> {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_card_voucher_center;
    }

    @Override
    public void initData() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        adapter.setItems(new CouponTab(), new VoucherTab());
        binding.viewPager.setAdapter(adapter);
        // A limit of 1 keeps the other of the two pages alive when switching between them.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
