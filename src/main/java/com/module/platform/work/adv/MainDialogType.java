package com.module.platform.work.adv;

/**
 * Declaration order sets the order in which results are delivered. Reordering the constants
 * changes dialog priority.
 */
public enum MainDialogType {
    // 官方通告
    OFFICIAL_NOTICE,
    // 活动弹框
    APP_ACTIVITY,
    // 插屏广告
    SCREEN_ADV,
    // 问卷调查
    QUESTION_SURVEY
}
