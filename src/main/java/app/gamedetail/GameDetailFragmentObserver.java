/*
 * Updates the game detail activity fragment from two LiveData sources. Type 0 takes a pair of API
 * responses: the first list always becomes a (gameId, list) row in listAdapter, and the second
 * becomes a row in vipAdapter only when it has entries. Any other type receives a GameDetail
 * directly, not a Resource, and stores its name in gameName, which FragmentActionRunnable kind 0
 * puts into the rebate order it sends.
 */
package app.gamedetail;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.module.platform.data.model.GameDetail;
import com.xt3011.gameapp.game.GameDetailActivityFragment;

import java.util.Collections;
import java.util.List;

import network2.ApiResponse;
import app.resource.Resource;

public final class GameDetailFragmentObserver implements Observer {
    public final int type;
    public final GameDetailActivityFragment fragment;

    public GameDetailFragmentObserver(GameDetailActivityFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list;

        switch (this.type) {
            case 0:
                Resource resource = (Resource) obj;
                this.fragment.getClass();
                // Ordinal 1 fills the adapters, ordinal 2 adds an empty row to listAdapter, and
                // other ordinals change nothing.
                switch (resource.status.ordinal()) {
                    case 1:
                        Pair pair = (Pair) resource.data;
                        // A null pair or a null first value falls back to an empty list.
                        list = pair != null && ((ApiResponse) pair.first).value != null ? (List) (((ApiResponse) pair.first).value) : Collections.emptyList();
                        QuickListAdapter listAdapter = this.fragment.listAdapter;
                        listAdapter.getClass();
                        listAdapter.addItem(Pair.create(this.fragment.gameId, list));
                        list = pair != null && ((ApiResponse) pair.second).value != null ? (List) (((ApiResponse) pair.second).value) : Collections.emptyList();
                        // An empty second list adds nothing to vipAdapter. Example: with zero VIP
                        // entries, vipAdapter is unchanged while listAdapter still gains its row.
                        if (!list.isEmpty()) {
                            QuickListAdapter vipAdapter = this.fragment.vipAdapter;
                            vipAdapter.getClass();
                            vipAdapter.addItem(Pair.create(this.fragment.gameId, list));
                            break;
                        }
                        break;
                    case 2:
                        QuickListAdapter listAdapter2 = this.fragment.listAdapter;
                        list = Collections.emptyList();
                        listAdapter2.getClass();
                        // The empty-list row means listAdapter gains a row on both ordinal 1 and
                        // ordinal 2.
                        listAdapter2.addItem(Pair.create(this.fragment.gameId, list));
                        return;
                    default:
                        break;
                }
                break;
            default:
                this.fragment.getClass();
                this.fragment.gameName = ((GameDetail) obj).getName();
                break;
        }

    }
}
