package request;

import androidx.lifecycle.LifecycleOwner;

import app.request.GiftBoxListTask;

/**
 * One page of the account's gifts (the screens' name for {@link GiftBoxListTask}).
 */
public final class GiftBoxPageRequest extends GiftBoxListTask {

    public GiftBoxPageRequest(LifecycleOwner owner, int type, int page) {
        super(owner, type, page);
    }
}
