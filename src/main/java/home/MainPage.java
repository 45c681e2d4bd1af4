package home;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.account.AccountFragment;
import com.xt3011.gameapp.find.FindGameFragment;
import com.xt3011.gameapp.recommend.RecommendFragment;
import com.xt3011.gameapp.trade.TradeFragment;

import app.tab.TabPage;

/**
 * One page of the main screen's pager. The index is the page position and the bottom navigation
 * item order: 0 recommend, 1 find game, 2 trade, 3 account.
 */
public final class MainPage implements TabPage {
    public final int index;

    public MainPage(int index) {
        this.index = index;
    }

    @Override
    public Fragment createFragment() {
        switch (index) {
            case 1:
                return new FindGameFragment();
            case 2:
                return new TradeFragment();
            case 3:
                return new AccountFragment();
            default:
                return new RecommendFragment();
        }
    }

    /**
     * The main pages show their titles in the bottom navigation menu, not through the adapter.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
