/*
 * Advances an AutoScrollRecyclerView by one auto-scroll step each time it runs.
 */
package app.scroll2;

import com.android.widget.scroll.AutoScrollRecyclerView;

public final class ScrollTask implements Runnable{
    
    public final int kind;
    public final AutoScrollRecyclerView recyclerView;
    
    public ScrollTask(AutoScrollRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }
    
    @Override
    public final void run() {
        // Every kind makes the same call, so kind does not change the behaviour.
        switch (kind) {
            case 0:
                AutoScrollRecyclerView.autoScrollStep(recyclerView);
                break;
            case 1:
                AutoScrollRecyclerView.autoScrollStep(recyclerView);
                break;
            default:
                AutoScrollRecyclerView.autoScrollStep(recyclerView);
                break;
        }
    }
}
