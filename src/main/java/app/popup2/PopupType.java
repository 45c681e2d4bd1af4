package app.popup2;

/**
 * 弹窗类型
 */
public enum PopupType {
    /** 官方通知 */
    OFFICIAL_NOTICE,
    /** APP活动 */
    APP_ACTIVITY,
    /** 插屏广告 */
    SCREEN_ADV,
    /**
     * Used as the key of PopupManager.popupStates, so there is at most one state per type.
     */
    QUESTION_SURVEY}
