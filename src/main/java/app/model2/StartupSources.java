/*
 * Immutable holder that bundles five ApiResponse results: app upgrade info, a notice as a
 * StringPair, a summer activity, a screen ad and a profile Banner. They can then be passed on
 * together as one value.
 */
package app.model2;

import com.module.platform.data.model.AppVersionUpgrade;
import com.module.platform.data.model.ScreenAdv;
import com.module.platform.data.model.SummerDayActivity;

import network2.ApiResponse;

public final class StartupSources {

    public final ApiResponse<AppVersionUpgrade> upgradeSource;
    public final ApiResponse<StringPair> noticeSource;
    public final ApiResponse<SummerDayActivity> summerActivitySource;
    public final ApiResponse<ScreenAdv> screenAdvSource;
    public final ApiResponse<Banner> profileSource;

    public StartupSources(ApiResponse<AppVersionUpgrade> upgradeSource, ApiResponse<StringPair> noticeSource, ApiResponse<SummerDayActivity> summerActivitySource, ApiResponse<ScreenAdv> screenAdvSource, ApiResponse<Banner> profileSource) {
        this.upgradeSource = upgradeSource;
        this.noticeSource = noticeSource;
        this.summerActivitySource = summerActivitySource;
        this.screenAdvSource = screenAdvSource;
        this.profileSource = profileSource;
    }
}
