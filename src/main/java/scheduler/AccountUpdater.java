package scheduler;

import android.util.Pair;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.card.viewmodel.SummerActivityViewModel;
import com.xt3011.gameapp.find.CategorySecondaryFragment;
import com.xt3011.gameapp.game.GameDetailContentFragment;
import com.xt3011.gameapp.mygame.PurchasedFragment;
import com.xt3011.gameapp.recommend.TodayOpenServiceGameListFragment;
import com.xt3011.gameapp.recommend.TodayReleaseGameListFragment;

import java.util.List;

import app.data.dao.AccountDao;
import app.error.ApiException;
import app.request.CouponStrategyLoader;
import io.reactivex.rxjava3.functions.Consumer;
import navigation.DownloadListCallback;

/**
 * Shared consumer of stream results; {@code kind} selects what is done with the value and
 * {@code target} is what it is done for: 1 stores the account target in the emitted account
 * table; 3 reports an error to the download list callback target; 4 sends the joined coupon ids to
 * be exchanged, into target's exchangeResult; 5, 8, 11, 13 and 14 show a mapped game list on the
 * screen target.
 */
public class AccountUpdater implements Consumer {
    public final int kind;
    public final Object target;

    public AccountUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                ((AccountDao) value).insert((Account) target);
                break;

            case 3: {
                // Errors that are not ApiException are reported with code -103 and their message.
                Throwable error = (Throwable) value;
                ((DownloadListCallback) target).onError(error instanceof ApiException ? (ApiException) error
                        : ApiException.builder(-103, error.getMessage()));
                break;
            }

            case 4: {
                SummerActivityViewModel viewModel = (SummerActivityViewModel) target;
                new CouponStrategyLoader(viewModel.getLifecycleOwner(), (String) value).load(viewModel.exchangeResult);
                break;
            }

            case 5:
                CategorySecondaryFragment.onListMapped((CategorySecondaryFragment) target, (List) value);
                break;

            case 8: {
                // The recommended games become one row of the detail page, keyed by the game id.
                GameDetailContentFragment fragment = (GameDetailContentFragment) target;
                fragment.recommendAdapter.addItem(Pair.create(fragment.gameId, (List) value));
                break;
            }

            case 11:
                PurchasedFragment.onListLoaded((PurchasedFragment) target, (List) value);
                break;

            case 13:
                TodayOpenServiceGameListFragment.updateList((TodayOpenServiceGameListFragment) target, (List) value);
                break;

            default:
                TodayReleaseGameListFragment.updateList((TodayReleaseGameListFragment) target, (List) value);
                break;
        }
    }
}
