/*
 * Supplies a popup's result; PopupManager checks whether it is a ScreenAdv.
 */
package app.popup2;

/**
 * 源数据
 */
public interface ResultSource<T> {

    T getResult();
}
