package featured;

import android.view.View;

import com.xt3011.gameapp.recommend.adapter.FeaturedCustomModelAdapter;

import app.game.item.BaseGameItem;
import app.game.item.GameGridItem;
import app.gamelist.GameLinearStyleItem;
import app.ui.callback2.OnItemClickListener;

/**
 * Game click inside a custom module card: kind 1 takes a grid item, any other kind a linear item.
 * Both open the game's detail page.
 */
public final class GameItemClickAction implements OnItemClickListener<Object> {

    public final FeaturedCustomModelAdapter adapter;

    public final int kind;

    public GameItemClickAction(FeaturedCustomModelAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View clickedView, int position, Object model) {
        // The item must match the kind, or the cast throws ClassCastException.
        BaseGameItem item = kind == 1 ? (GameGridItem) model : (GameLinearStyleItem) model;
        FeaturedCustomModelAdapter.startDetail(clickedView.getContext(), item.gameId);
    }
}
