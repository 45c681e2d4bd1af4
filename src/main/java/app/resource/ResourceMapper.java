package app.resource;

import com.module.platform.work.download.GameDownloadHelper;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a stream item to a resource held by target; kind 4 gives the download database's DAO.
 */
public final class ResourceMapper implements Function<Object, Object> {

    public final Object target;
    public final int kind;

    public ResourceMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        return ((GameDownloadHelper) target).getDao();
    }
}
