/*
 * RxJava Function whose mode picks one of three lookups keyed by index: a comment release's text,
 * a failure response after deleting recommend sources of that type, or a download task given state
 * 4 and saved.
 */
package app.account;

import app.data.dao.CommentDao;
import app.download.GameDownloadEntity;
import app.error.ApiException;
import app.model2.CommentRelease;

import com.module.platform.data.db.RecommendDataSourceHelper;
import com.module.platform.work.download.GameDownloadHelper;

import io.reactivex.rxjava3.functions.Function;

import network2.ApiResponse;

public final class TaskLookupMapper implements Function {

    public final int mode;
    public final int index;

    /**
     * Arguments arrive as index then mode, the reverse of the field order.
     */
    public TaskLookupMapper(int index, int mode) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                CommentRelease entity = ((CommentDao) obj).getCommentRelease(index);
                // A missing record maps to an empty string rather than null.
                return entity == null? "": entity.commentText;
            case 1:
                Throwable throwable = (Throwable) obj;
                // The deletion runs before the response is built, for every throwable type.
                RecommendDataSourceHelper.getInstance().recommendSourceDao().deleteByType(index);
                return throwable instanceof ApiException ?
                        ApiResponse.failure(((ApiException) throwable).getCode(), ((ApiException) throwable).getMsg()) :
                        ApiResponse.failure(-202, throwable.getMessage());
            default:
                GameDownloadHelper helper = (GameDownloadHelper) obj;
                GameDownloadEntity task = helper.getTask(index);
                if (task != null) {
                    task.setState(4);
                    helper.saveTask(task);
                }
                return task;
        }
    }
}
