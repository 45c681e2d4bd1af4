/*
 * Bundles five ResultBody<String> results, one per alert kind (version upgrade, official notice,
 * summer activity, screen advert, question survey), into one mutable holder. Callers build it with
 * the constructor or create and can then change it slot by slot through the setters. Every slot
 * carries a plain string payload, and nothing here checks codes or content.
 */
package com.module.platform.data.model;

import com.module.platform.data.api.ResultBody;

public class MainAlertContentResponse {
    /**
     * Each field is stored exactly as given, and neither the constructor nor any setter rejects
     * null, so readers must check a slot before using it.
     */
    private ResultBody<String> versionUpgrade;
    private ResultBody<String> officialNotice;
    private ResultBody<String> summerActivity;
    private ResultBody<String> screenAdv;
    private ResultBody<String> questionSurvey;

    public MainAlertContentResponse(ResultBody<String> versionUpgrade, ResultBody<String> officialNotice, ResultBody<String> summerActivity, ResultBody<String> screenAdv, ResultBody<String> questionSurvey) {
        this.versionUpgrade = versionUpgrade;
        this.officialNotice = officialNotice;
        this.summerActivity = summerActivity;
        this.screenAdv = screenAdv;
        this.questionSurvey = questionSurvey;
    }

    /**
     * Static factory with the same argument order as the constructor. Swapping two of the five
     * same-typed arguments still compiles, so keep the order versionUpgrade, officialNotice,
     * summerActivity, screenAdv, questionSurvey.
     */
    public static MainAlertContentResponse create(ResultBody<String> versionUpgrade, ResultBody<String> officialNotice, ResultBody<String> summerActivity, ResultBody<String> screenAdv, ResultBody<String> questionSurvey) {
        return new MainAlertContentResponse(versionUpgrade, officialNotice, summerActivity, screenAdv, questionSurvey);
    }

    public ResultBody<String> getVersionUpgrade() {
        return versionUpgrade;
    }

    public void setVersionUpgrade(ResultBody<String> versionUpgrade) {
        this.versionUpgrade = versionUpgrade;
    }

    public ResultBody<String> getOfficialNotice() {
        return officialNotice;
    }

    public void setOfficialNotice(ResultBody<String> officialNotice) {
        this.officialNotice = officialNotice;
    }

    public ResultBody<String> getSummerActivity() {
        return summerActivity;
    }

    public void setSummerActivity(ResultBody<String> summerActivity) {
        this.summerActivity = summerActivity;
    }

    public ResultBody<String> getScreenAdv() {
        return screenAdv;
    }

    public void setScreenAdv(ResultBody<String> screenAdv) {
        this.screenAdv = screenAdv;
    }

    public ResultBody<String> getQuestionSurvey() {
        return questionSurvey;
    }

    public void setQuestionSurvey(ResultBody<String> questionSurvey) {
        this.questionSurvey = questionSurvey;
    }
}
