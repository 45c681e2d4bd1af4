/*
 * Holds the five typed alert results in final fields fixed at construction, and offers static
 * checks that decide whether a result carries something to show. Each has* method needs a code of
 * 1 and a non-null result, then tests one field of that result: a non-empty href, link or image,
 * or an isShow flag of 1. The checks take the ResultBody as an argument instead of reading the
 * fields, so a caller passes the matching getter's value, for example
 * hasScreenAdv(body.getScreenAdv()).
 */
package com.module.platform.data.model;

import app.model2.Banner;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.api.ResultBody;

public class MainAlertResultBody {
    private final ResultBody<AppVersionUpgrade> versionUpgrade;
    private final ResultBody<OfficialNotice> officialNotice;
    private final ResultBody<SummerDayActivity> summerActivity;
    private final ResultBody<ScreenAdv> screenAdv;
    private final ResultBody<Banner> questionSurvey;

    public MainAlertResultBody(ResultBody<AppVersionUpgrade> versionUpgrade, ResultBody<OfficialNotice> officialNotice, ResultBody<SummerDayActivity> summerActivity, ResultBody<ScreenAdv> screenAdv, ResultBody<Banner> questionSurvey) {
        this.versionUpgrade = versionUpgrade;
        this.officialNotice = officialNotice;
        this.summerActivity = summerActivity;
        this.screenAdv = screenAdv;
        this.questionSurvey = questionSurvey;
    }

    public static MainAlertResultBody create(ResultBody<AppVersionUpgrade> versionUpgrade, ResultBody<OfficialNotice> officialNotice, ResultBody<SummerDayActivity> summerActivity, ResultBody<ScreenAdv> screenAdv, ResultBody<Banner> questionSurvey) {
        return new MainAlertResultBody(versionUpgrade, officialNotice, summerActivity, screenAdv, questionSurvey);
    }

    /**
     * The && chain short-circuits left to right, so getResult().getHref() runs only once the code
     * is 1 and the result is non-null. The argument itself must be non-null, because getCode is
     * called on it first.
     */
    public static boolean hasVersionUpgrade(ResultBody<AppVersionUpgrade> resultBody) {
        return resultBody.getCode() == 1 && resultBody.getResult() != null && TextHelper.isNotEmpty(resultBody.getResult().getHref());
    }

    public static boolean hasOfficialNotice(ResultBody<OfficialNotice> resultBody) {
        return resultBody.getCode() == 1 && resultBody.getResult() != null && TextHelper.isNotEmpty(resultBody.getResult().getLink());
    }

    public static boolean hasSummerActivity(ResultBody<SummerDayActivity> resultBody) {
        // Unlike the other checks, this one tests a numeric flag: a result with isShow 0 or 2
        // counts as absent even when the code is 1.
        return resultBody.getCode() == 1 && resultBody.getResult() != null && resultBody.getResult().getIsShow() == 1;
    }

    public static boolean hasScreenAdv(ResultBody<ScreenAdv> resultBody) {
        return resultBody.getCode() == 1 && resultBody.getResult() != null && TextHelper.isNotEmpty(resultBody.getResult().getImage());
    }

    public static boolean hasQuestionSurvey(ResultBody<Banner> resultBody) {
        return resultBody.getCode() == 1 && resultBody.getResult() != null && TextHelper.isNotEmpty(resultBody.getResult().image);
    }

    public ResultBody<AppVersionUpgrade> getVersionUpgrade() {
        return versionUpgrade;
    }

    public ResultBody<OfficialNotice> getOfficialNotice() {
        return officialNotice;
    }

    public ResultBody<SummerDayActivity> getSummerActivity() {
        return summerActivity;
    }

    public ResultBody<ScreenAdv> getScreenAdv() {
        return screenAdv;
    }

    public ResultBody<Banner> getQuestionSurvey() {
        return questionSurvey;
    }
}
