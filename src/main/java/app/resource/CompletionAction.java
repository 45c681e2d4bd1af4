/*
 * Handles stream completion either for a BaseTaskObservable (type 0) or for a TaskCallback (any
 * other type), chosen by the type given at construction.
 */
package app.resource;

import android.util.Log;


import io.reactivex.rxjava3.functions.Action;

import app.resource.Resource.Status;

public final class CompletionAction implements Action {
    public final int type;
    public final Object target;

    public CompletionAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                BaseTaskObservable<?, Object> raw = (BaseTaskObservable<?, Object>) target;
                if (raw.observer != null) {
                    raw.observer.onNext(new Resource<Object>(Status.COMPLETED, null, null));
                    // Clearing observer after COMPLETED means any later ResultConsumer call finds
                    // null and emits nothing.
                    raw.observer = null;
                }

                if (raw.scopeProvider != null) {
                    raw.scopeProvider = null;
                }
                break;
            default:
                // The target may be null here, and the null check then skips onComplete.
                TaskCallback<?> callback = (TaskCallback<?>) target;
                Log.e("删除游戏下载任务", "completed");
                if (callback != null) {
                    callback.onComplete();
                }
                break;
        }
    }
}
