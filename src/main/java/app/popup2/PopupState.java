/*
 * Pairs a popup's source data, fixed at construction, with a mutable showing flag that starts as
 * false.
 */
package app.popup2;

/** 弹窗状态 */
public final class PopupState {
  /** 源数据 */
  public final ResultSource<?> data;
  /** 是否正在展示 */
  public boolean isShowing;

    public PopupState(ResultSource<?> data) {
        this.data = data;
        this.isShowing = false;
    }

    @Override
    public final String toString() {
        return "{" +
                "isShowing=" + isShowing +
                ", data=" + data +
                '}';
    }
}
