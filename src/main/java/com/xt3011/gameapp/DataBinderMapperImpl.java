/*
 * Maps this app's 212 Android layouts to their data binding classes, in both directions. A layout
 * resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to an internal number from 1 to 212.
 * getDataBinder then splits that number into blocks of 50, checks the root view's tag, which has
 * the form layout/<name>_0, and builds the matching binding; blocks 2 and 3 are handed to
 * createBindingPartOne and createBindingPartTwo. InnerLayoutIdLookup goes the other way, from tag
 * string to R.layout id for getLayoutId, and InnerBrLookup turns binding variable ids into names.
 * Every table is filled in a static initializer, so it is complete before any method can read it.
 */
package com.xt3011.gameapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xt3011.gameapp.databinding.ActivityAccountBindingImpl;
import com.xt3011.gameapp.databinding.ActivityAuthBindingImpl;
import com.xt3011.gameapp.databinding.ActivityCardVoucherCenterBindingImpl;
import com.xt3011.gameapp.databinding.ActivityCategorySecondaryBindingImpl;
import com.xt3011.gameapp.databinding.ActivityClientBodyBindingImpl;
import com.xt3011.gameapp.databinding.ActivityCustomerServiceBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGameAccountReleaseBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGameDetailBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGameDownloadListBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGameInformationBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGameScreenshotPreviewBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGameStrategyDetailBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGameSubjectListBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGameTradeDetailBindingImpl;
import com.xt3011.gameapp.databinding.ActivityGiftBoxBindingImpl;
import com.xt3011.gameapp.databinding.ActivityMainBindingImpl;
import com.xt3011.gameapp.databinding.ActivityMobileBindingImpl;
import com.xt3011.gameapp.databinding.ActivityModifyPasswordBindingImpl;
import com.xt3011.gameapp.databinding.ActivityMsgCenterBindingImpl;
import com.xt3011.gameapp.databinding.ActivityMyGameBindingImpl;
import com.xt3011.gameapp.databinding.ActivityOnlinePlayGameBindingImpl;
import com.xt3011.gameapp.databinding.ActivityOrderDetailBindingImpl;
import com.xt3011.gameapp.databinding.ActivityOrderListBindingImpl;
import com.xt3011.gameapp.databinding.ActivityPrivacyPolicyBindingImpl;
import com.xt3011.gameapp.databinding.ActivityQuestionSurveyBindingImpl;
import com.xt3011.gameapp.databinding.ActivityRealNameAuthBindingImpl;
import com.xt3011.gameapp.databinding.ActivityRebateApplyBindingImpl;
import com.xt3011.gameapp.databinding.ActivityRecommendGameListBindingImpl;
import com.xt3011.gameapp.databinding.ActivitySearchBindingImpl;
import com.xt3011.gameapp.databinding.ActivitySearchTradeBindingImpl;
import com.xt3011.gameapp.databinding.ActivitySettingBindingImpl;
import com.xt3011.gameapp.databinding.ActivitySummerActivityBindingImpl;
import com.xt3011.gameapp.databinding.ActivityWalletBindingImpl;
import com.xt3011.gameapp.databinding.ActivityWebViewBindingImpl;
import com.xt3011.gameapp.databinding.DialogAppActivityBindingImpl;
import com.xt3011.gameapp.databinding.DialogCommentEditBindingImpl;
import com.xt3011.gameapp.databinding.DialogCommentListDetailBindingImpl;
import com.xt3011.gameapp.databinding.DialogGameAccountSelectorBindingImpl;
import com.xt3011.gameapp.databinding.DialogGameDownShelvesAlertBindingImpl;
import com.xt3011.gameapp.databinding.DialogLoadingBindingImpl;
import com.xt3011.gameapp.databinding.DialogOfficialNoticeBindingImpl;
import com.xt3011.gameapp.databinding.DialogOnlinePlayMenuBindingImpl;
import com.xt3011.gameapp.databinding.DialogPaymentMethodSelectBindingImpl;
import com.xt3011.gameapp.databinding.DialogPermissionDeniedBindingImpl;
import com.xt3011.gameapp.databinding.DialogPermissionPromptBindingImpl;
import com.xt3011.gameapp.databinding.DialogPrivacyPolicyAlertBindingImpl;
import com.xt3011.gameapp.databinding.DialogQuestionSurveyBindingImpl;
import com.xt3011.gameapp.databinding.DialogRebateApplyCompletedBindingImpl;
import com.xt3011.gameapp.databinding.DialogScreenAdvBindingImpl;
import com.xt3011.gameapp.databinding.DialogSecurityAlertBindingImpl;
import com.xt3011.gameapp.databinding.DialogSecurityKeyboardBindingImpl;
import com.xt3011.gameapp.databinding.DialogSecurityPayCodeBindingImpl;
import com.xt3011.gameapp.databinding.DialogTimeSelectorBindingImpl;
import com.xt3011.gameapp.databinding.DialogTradeNoteAlertBindingImpl;
import com.xt3011.gameapp.databinding.DialogVersionUpgradeBindingImpl;
import com.xt3011.gameapp.databinding.DialogWalletWithdrawalPasswordEditBindingImpl;
import com.xt3011.gameapp.databinding.DialogWelfareDescriptionBindingImpl;
import com.xt3011.gameapp.databinding.FragmentAboutAppllcationBindingImpl;
import com.xt3011.gameapp.databinding.FragmentAccountBindingImpl;
import com.xt3011.gameapp.databinding.FragmentAccountInfoBindingImpl;
import com.xt3011.gameapp.databinding.FragmentBindAlipayBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCardVoucherCenterBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCardVoucherListBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCommentMsgBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCommonQuestionDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCommonQuestionListBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCouponActivityListBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCouponActivityStrategyBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCouponDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentCustomerServiceBindingImpl;
import com.xt3011.gameapp.databinding.FragmentFeatureGameListBindingImpl;
import com.xt3011.gameapp.databinding.FragmentFindGameBindingImpl;
import com.xt3011.gameapp.databinding.FragmentForgetPasswordBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameAccountReleaseBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameAccountSelectorBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameActivityDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameDetailContentBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameDetailReleaseCommentBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameScreenshotPreviewBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameTradeDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGameTradeListBindingImpl;
import com.xt3011.gameapp.databinding.FragmentGiftBoxBindingImpl;
import com.xt3011.gameapp.databinding.FragmentMobileBindBindingImpl;
import com.xt3011.gameapp.databinding.FragmentMobileBindResultBindingImpl;
import com.xt3011.gameapp.databinding.FragmentMobileLoginBindingImpl;
import com.xt3011.gameapp.databinding.FragmentMobileVerifyBindingImpl;
import com.xt3011.gameapp.databinding.FragmentModifyLoginPasswordBindingImpl;
import com.xt3011.gameapp.databinding.FragmentModifyNicknameBindingImpl;
import com.xt3011.gameapp.databinding.FragmentModifyPasswordBindingImpl;
import com.xt3011.gameapp.databinding.FragmentModifyPaymentPasswordBindingImpl;
import com.xt3011.gameapp.databinding.FragmentNewcomerAwardListBindingImpl;
import com.xt3011.gameapp.databinding.FragmentOfficialNoticeDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentOpenServiceBindingImpl;
import com.xt3011.gameapp.databinding.FragmentOrderTradeTypeBindingImpl;
import com.xt3011.gameapp.databinding.FragmentOrderTypeBindingImpl;
import com.xt3011.gameapp.databinding.FragmentPasswordLoginBindingImpl;
import com.xt3011.gameapp.databinding.FragmentPlatformAuthBindingImpl;
import com.xt3011.gameapp.databinding.FragmentPrivacyPolicyBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRankingBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRankingListBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRealNameAuthBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRealNameAuthResultBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRebateApplyBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRebateApplyDescriptionBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRebateApplyEditBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRebateApplyQuestionDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRebateOrderDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRecommendBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBindingImpl;
import com.xt3011.gameapp.databinding.FragmentRegisterBindingImpl;
import com.xt3011.gameapp.databinding.FragmentResetPasswordBindingImpl;
import com.xt3011.gameapp.databinding.FragmentSearchBindingImpl;
import com.xt3011.gameapp.databinding.FragmentSettingBindingImpl;
import com.xt3011.gameapp.databinding.FragmentSettingPasswordBindingImpl;
import com.xt3011.gameapp.databinding.FragmentTradeBindingImpl;
import com.xt3011.gameapp.databinding.FragmentTradeNoteBindingImpl;
import com.xt3011.gameapp.databinding.FragmentTradeNoteTypeBindingImpl;
import com.xt3011.gameapp.databinding.FragmentTradeNoticeDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentTradeOrderDetailBindingImpl;
import com.xt3011.gameapp.databinding.FragmentTradeOrderNowPayBindingImpl;
import com.xt3011.gameapp.databinding.FragmentWalletBindingImpl;
import com.xt3011.gameapp.databinding.FragmentWalletRechargeBindingImpl;
import com.xt3011.gameapp.databinding.FragmentWalletWithdrawalBindingImpl;
import com.xt3011.gameapp.databinding.FragmentWalletWithdrawalResultBindingImpl;
import com.xt3011.gameapp.databinding.FragmentWelcomeBindingImpl;
import com.xt3011.gameapp.databinding.ItemAccountCardMenuBindingImpl;
import com.xt3011.gameapp.databinding.ItemAccountHeaderBindingImpl;
import com.xt3011.gameapp.databinding.ItemAccountToolsBindingImpl;
import com.xt3011.gameapp.databinding.ItemBannerChildImageBindingImpl;
import com.xt3011.gameapp.databinding.ItemCommonSpaceBindingImpl;
import com.xt3011.gameapp.databinding.ItemCouponActivityBindingImpl;
import com.xt3011.gameapp.databinding.ItemCouponActivityListBindingImpl;
import com.xt3011.gameapp.databinding.ItemCouponListBindingImpl;
import com.xt3011.gameapp.databinding.ItemFeaturedCustomModelBindingImpl;
import com.xt3011.gameapp.databinding.ItemFeaturedDailyRecommendBindingImpl;
import com.xt3011.gameapp.databinding.ItemFeaturedHeaderBannerBindingImpl;
import com.xt3011.gameapp.databinding.ItemFeaturedNewcomerAwardBannerBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameAccountReleaseListBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameAccountReleaseScreenshotsBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameCategoryBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameCommentContentBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameCommentListBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameCommentReplyBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailActivityChildBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailActivityListBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailCommentBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailContentBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailDiscountBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailEmptyBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailGiftBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailRecommendListBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailScreenshotsBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailStrategyBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailTradeEnterBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailTradeRecordBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailVipChildBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDetailVipListBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameDownloadBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameGridStyleBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameLinearStyleBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameSubjectBannerBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameTradeDetailHeaderBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameTradeListBindingImpl;
import com.xt3011.gameapp.databinding.ItemGameTradeNoticeBindingImpl;
import com.xt3011.gameapp.databinding.ItemGiftBoxDetailBindingImpl;
import com.xt3011.gameapp.databinding.ItemGiftBoxDetailDescriptionBindingImpl;
import com.xt3011.gameapp.databinding.ItemGiftBoxDetailRecommendBindingImpl;
import com.xt3011.gameapp.databinding.ItemGiftBoxListBindingImpl;
import com.xt3011.gameapp.databinding.ItemModifyPasswordListBindingImpl;
import com.xt3011.gameapp.databinding.ItemMsgCenterBindingImpl;
import com.xt3011.gameapp.databinding.ItemMsgInteractBindingImpl;
import com.xt3011.gameapp.databinding.ItemNewcomerAwardBindingImpl;
import com.xt3011.gameapp.databinding.ItemNewcomerAwardHeaderBindingImpl;
import com.xt3011.gameapp.databinding.ItemOfficialNoticeBindingImpl;
import com.xt3011.gameapp.databinding.ItemOrderDetailTextBindingImpl;
import com.xt3011.gameapp.databinding.ItemPayMethodBindingImpl;
import com.xt3011.gameapp.databinding.ItemPermissionDescriptionBindingImpl;
import com.xt3011.gameapp.databinding.ItemQuestionListBindingImpl;
import com.xt3011.gameapp.databinding.ItemRebateApplyNavTabBindingImpl;
import com.xt3011.gameapp.databinding.ItemRebateApplyNavTabChildBindingImpl;
import com.xt3011.gameapp.databinding.ItemRebateApplyQuestionBindingImpl;
import com.xt3011.gameapp.databinding.ItemRebateApplyQuestionListBindingImpl;
import com.xt3011.gameapp.databinding.ItemRebateApplyQuestionTitleBindingImpl;
import com.xt3011.gameapp.databinding.ItemRebateOrderBindingImpl;
import com.xt3011.gameapp.databinding.ItemRebateOrderDetailBindingImpl;
import com.xt3011.gameapp.databinding.ItemRebateOrderTextBindingImpl;
import com.xt3011.gameapp.databinding.ItemRechargeOrderBindingImpl;
import com.xt3011.gameapp.databinding.ItemRechargeOrderDetailBindingImpl;
import com.xt3011.gameapp.databinding.ItemRechargeOrderItemTextBindingImpl;
import com.xt3011.gameapp.databinding.ItemRecommendCardModelBindingImpl;
import com.xt3011.gameapp.databinding.ItemSearchTradeHeaderBindingImpl;
import com.xt3011.gameapp.databinding.ItemSecurityKeyboardBindingImpl;
import com.xt3011.gameapp.databinding.ItemTodayReleaseListBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderDetailCenterBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderDetailHeaderBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeDetailScreenshotsBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeNoteTextBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeNoticeBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeOrderDetailBodyBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeOrderNowPayHeaderBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderDetailHeaderBindingImpl;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderDetailScreenshotBindingImpl;
import com.xt3011.gameapp.databinding.ItemVoucherListBindingImpl;
import com.xt3011.gameapp.databinding.ItemWalletHeaderBindingImpl;
import com.xt3011.gameapp.databinding.ItemWalletRechargeQuickOptionBindingImpl;
import com.xt3011.gameapp.databinding.ItemWalletRecordBindingImpl;
import com.xt3011.gameapp.databinding.ItemWalletRecordEmptyBindingImpl;
import com.xt3011.gameapp.databinding.ItemWxMinigameListBindingImpl;
import com.xt3011.gameapp.databinding.ItemWxminiGameLinearStyleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so the data binding library asks this class for bindings.
 * The class holds no instance state: every table is static and filled once at class load, so any
 * number of instances behave the same. The three pieces that describe one layout must agree. These
 * are its LAYOUT_ constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, and its case with the tag literal
 * and binding class. Its InnerLayoutIdLookup entry must agree with them too. Changing one without
 * the others makes that layout fail with an exception or a null result.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold; getDataBinder relies on 0 meaning "not a layout of this module". The ids run without
   * gaps in alphabetical order of the layout file names, activity_ first, then dialog_, fragment_
   * and item_. Each constant name is its layout name upper-cased with the underscores removed.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  /**
   * Id 2 sits in block (2 - 1) / 50 = 0, so activity_auth is decided by the first inline switch in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 2;

  /**
   * activity_card_voucher_center (3) and fragment_card_voucher_center (62) are separate layouts
   * with separate ids and separate binding classes. A view inflated from one can never pass the
   * tag check of the other.
   */
  private static final int LAYOUT_ACTIVITYCARDVOUCHERCENTER = 3;

  private static final int LAYOUT_ACTIVITYCATEGORYSECONDARY = 4;

  private static final int LAYOUT_ACTIVITYCLIENTBODY = 5;

  /**
   * activity_customer_service gets 6 here, while fragment_customer_service gets 70, in block (70 -
   * 1) / 50 = 1. So the two cases live in different switches even though the names differ only by
   * prefix.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 6;

  private static final int LAYOUT_ACTIVITYGAMEACCOUNTRELEASE = 7;

  /**
   * activity_game_detail (8) has the fragment_game_detail counterpart at 77 and the
   * item_game_detail_* layouts from 145 on. Only the full layout name, not the shared part,
   * selects a case.
   */
  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYGAMEDOWNLOADLIST = 9;

  private static final int LAYOUT_ACTIVITYGAMEINFORMATION = 10;

  private static final int LAYOUT_ACTIVITYGAMESCREENSHOTPREVIEW = 11;

  private static final int LAYOUT_ACTIVITYGAMESTRATEGYDETAIL = 12;

  private static final int LAYOUT_ACTIVITYGAMESUBJECTLIST = 13;

  private static final int LAYOUT_ACTIVITYGAMETRADEDETAIL = 14;

  private static final int LAYOUT_ACTIVITYGIFTBOX = 15;

  /**
   * Id 16 is activity_main. Its place in the numbering follows only from alphabetical order, not
   * from any importance, so adding a layout that sorts before it shifts it to 17.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMOBILE = 17;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 18;

  private static final int LAYOUT_ACTIVITYMSGCENTER = 19;

  private static final int LAYOUT_ACTIVITYMYGAME = 20;

  private static final int LAYOUT_ACTIVITYONLINEPLAYGAME = 21;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 22;

  private static final int LAYOUT_ACTIVITYORDERLIST = 23;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 24;

  private static final int LAYOUT_ACTIVITYQUESTIONSURVEY = 25;

  private static final int LAYOUT_ACTIVITYREALNAMEAUTH = 26;

  /**
   * activity_rebate_apply (27, block 0) and fragment_rebate_apply (104, block (104 - 1) / 50 = 2)
   * are handled in different methods. The first is matched in getDataBinder's own switch; the
   * second is matched in createBindingPartOne.
   */
  private static final int LAYOUT_ACTIVITYREBATEAPPLY = 27;

  private static final int LAYOUT_ACTIVITYRECOMMENDGAMELIST = 28;

  private static final int LAYOUT_ACTIVITYSEARCH = 29;

  private static final int LAYOUT_ACTIVITYSEARCHTRADE = 30;

  private static final int LAYOUT_ACTIVITYSETTING = 31;

  private static final int LAYOUT_ACTIVITYSUMMERACTIVITY = 32;

  private static final int LAYOUT_ACTIVITYWALLET = 33;

  /**
   * Id 34 is the last activity_ layout, so the activity group spans 1 to 34, 34 layouts in all.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 34;

  /**
   * First dialog_ layout. The dialog group spans 35 to 57, 23 layouts, and crosses the first block
   * boundary at 50/51.
   */
  private static final int LAYOUT_DIALOGAPPACTIVITY = 35;

  private static final int LAYOUT_DIALOGCOMMENTEDIT = 36;

  private static final int LAYOUT_DIALOGCOMMENTLISTDETAIL = 37;

  private static final int LAYOUT_DIALOGGAMEACCOUNTSELECTOR = 38;

  private static final int LAYOUT_DIALOGGAMEDOWNSHELVESALERT = 39;

  private static final int LAYOUT_DIALOGLOADING = 40;

  private static final int LAYOUT_DIALOGOFFICIALNOTICE = 41;

  private static final int LAYOUT_DIALOGONLINEPLAYMENU = 42;

  private static final int LAYOUT_DIALOGPAYMENTMETHODSELECT = 43;

  private static final int LAYOUT_DIALOGPERMISSIONDENIED = 44;

  private static final int LAYOUT_DIALOGPERMISSIONPROMPT = 45;

  private static final int LAYOUT_DIALOGPRIVACYPOLICYALERT = 46;

  private static final int LAYOUT_DIALOGQUESTIONSURVEY = 47;

  private static final int LAYOUT_DIALOGREBATEAPPLYCOMPLETED = 48;

  private static final int LAYOUT_DIALOGSCREENADV = 49;

  /**
   * Id 50 is the last id of block 0, since (50 - 1) / 50 = 0. Its case is the final one in the
   * first switch of getDataBinder.
   */
  private static final int LAYOUT_DIALOGSECURITYALERT = 50;

  /**
   * Id 51 starts block 1, since (51 - 1) / 50 = 1. Although it is a dialog like id 50, its case
   * must sit in the second switch; put in the first, it would never be reached and the call would
   * return null.
   */
  private static final int LAYOUT_DIALOGSECURITYKEYBOARD = 51;

  private static final int LAYOUT_DIALOGSECURITYPAYCODE = 52;

  private static final int LAYOUT_DIALOGTIMESELECTOR = 53;

  private static final int LAYOUT_DIALOGTRADENOTEALERT = 54;

  private static final int LAYOUT_DIALOGVERSIONUPGRADE = 55;

  private static final int LAYOUT_DIALOGWALLETWITHDRAWALPASSWORDEDIT = 56;

  /**
   * Id 57 is the last dialog_ layout; the dialog group ends here, still inside block 1.
   */
  private static final int LAYOUT_DIALOGWELFAREDESCRIPTION = 57;

  /**
   * First fragment_ layout. The fragment group spans 58 to 126, 69 layouts. This spelling must
   * match R.layout.fragment_about_appllcation and the tag literal
   * layout/fragment_about_appllcation_0 exactly, because the lookups compare them without any
   * normalising.
   */
  private static final int LAYOUT_FRAGMENTABOUTAPPLLCATION = 58;

  private static final int LAYOUT_FRAGMENTACCOUNT = 59;

  private static final int LAYOUT_FRAGMENTACCOUNTINFO = 60;

  private static final int LAYOUT_FRAGMENTBINDALIPAY = 61;

  private static final int LAYOUT_FRAGMENTCARDVOUCHERCENTER = 62;

  private static final int LAYOUT_FRAGMENTCARDVOUCHERLIST = 63;

  private static final int LAYOUT_FRAGMENTCOMMENTMSG = 64;

  /**
   * fragment_common_question_detail (65) and fragment_common_question_list (66) are neighbours
   * only because of alphabetical order. Each still needs its own tag string and binding class.
   */
  private static final int LAYOUT_FRAGMENTCOMMONQUESTIONDETAIL = 65;

  private static final int LAYOUT_FRAGMENTCOMMONQUESTIONLIST = 66;

  private static final int LAYOUT_FRAGMENTCOUPONACTIVITYLIST = 67;

  private static final int LAYOUT_FRAGMENTCOUPONACTIVITYSTRATEGY = 68;

  private static final int LAYOUT_FRAGMENTCOUPONDETAIL = 69;

  private static final int LAYOUT_FRAGMENTCUSTOMERSERVICE = 70;

  private static final int LAYOUT_FRAGMENTFEATUREGAMELIST = 71;

  private static final int LAYOUT_FRAGMENTFINDGAME = 72;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 73;

  private static final int LAYOUT_FRAGMENTGAMEACCOUNTRELEASE = 74;

  private static final int LAYOUT_FRAGMENTGAMEACCOUNTSELECTOR = 75;

  private static final int LAYOUT_FRAGMENTGAMEACTIVITYDETAIL = 76;

  /**
   * fragment_game_detail is 77 and fragment_game_detail_content is 78. The tag checks use whole
   * strings, so layout/fragment_game_detail_0 never matches the longer name's case or the reverse.
   */
  private static final int LAYOUT_FRAGMENTGAMEDETAIL = 77;

  private static final int LAYOUT_FRAGMENTGAMEDETAILCONTENT = 78;

  private static final int LAYOUT_FRAGMENTGAMEDETAILRELEASECOMMENT = 79;

  private static final int LAYOUT_FRAGMENTGAMESCREENSHOTPREVIEW = 80;

  private static final int LAYOUT_FRAGMENTGAMETRADEDETAIL = 81;

  private static final int LAYOUT_FRAGMENTGAMETRADELIST = 82;

  private static final int LAYOUT_FRAGMENTGIFTBOX = 83;

  private static final int LAYOUT_FRAGMENTMOBILEBIND = 84;

  private static final int LAYOUT_FRAGMENTMOBILEBINDRESULT = 85;

  private static final int LAYOUT_FRAGMENTMOBILELOGIN = 86;

  private static final int LAYOUT_FRAGMENTMOBILEVERIFY = 87;

  private static final int LAYOUT_FRAGMENTMODIFYLOGINPASSWORD = 88;

  private static final int LAYOUT_FRAGMENTMODIFYNICKNAME = 89;

  /**
   * fragment_modify_password (90) is a different layout from activity_modify_password (18) and
   * from the item_modify_password_list row (170). Each of the three sits in a different block: 0,
   * 1 and 3.
   */
  private static final int LAYOUT_FRAGMENTMODIFYPASSWORD = 90;

  private static final int LAYOUT_FRAGMENTMODIFYPAYMENTPASSWORD = 91;

  private static final int LAYOUT_FRAGMENTNEWCOMERAWARDLIST = 92;

  private static final int LAYOUT_FRAGMENTOFFICIALNOTICEDETAIL = 93;

  private static final int LAYOUT_FRAGMENTOPENSERVICE = 94;

  private static final int LAYOUT_FRAGMENTORDERTRADETYPE = 95;

  private static final int LAYOUT_FRAGMENTORDERTYPE = 96;

  private static final int LAYOUT_FRAGMENTPASSWORDLOGIN = 97;

  private static final int LAYOUT_FRAGMENTPLATFORMAUTH = 98;

  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 99;

  /**
   * Id 100 is the last id of block 1, since (100 - 1) / 50 = 1. Its case closes the second inline
   * switch of getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTRANKING = 100;

  /**
   * Id 101 starts block 2, since (101 - 1) / 50 = 2. Every id from here to 150 is matched only
   * inside createBindingPartOne, not in getDataBinder's own switches.
   */
  private static final int LAYOUT_FRAGMENTRANKINGLIST = 101;

  private static final int LAYOUT_FRAGMENTREALNAMEAUTH = 102;

  private static final int LAYOUT_FRAGMENTREALNAMEAUTHRESULT = 103;

  private static final int LAYOUT_FRAGMENTREBATEAPPLY = 104;

  private static final int LAYOUT_FRAGMENTREBATEAPPLYDESCRIPTION = 105;

  private static final int LAYOUT_FRAGMENTREBATEAPPLYEDIT = 106;

  private static final int LAYOUT_FRAGMENTREBATEAPPLYQUESTIONDETAIL = 107;

  private static final int LAYOUT_FRAGMENTREBATEORDERDETAIL = 108;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 109;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 110;

  private static final int LAYOUT_FRAGMENTREGISTER = 111;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 112;

  private static final int LAYOUT_FRAGMENTSEARCH = 113;

  private static final int LAYOUT_FRAGMENTSETTING = 114;

  private static final int LAYOUT_FRAGMENTSETTINGPASSWORD = 115;

  /**
   * fragment_trade is 116, and fragment_trade_note, fragment_trade_note_type,
   * fragment_trade_notice_detail and the fragment_trade_order ones follow in 117 to 121. All of
   * them fall in block 2.
   */
  private static final int LAYOUT_FRAGMENTTRADE = 116;

  private static final int LAYOUT_FRAGMENTTRADENOTE = 117;

  private static final int LAYOUT_FRAGMENTTRADENOTETYPE = 118;

  private static final int LAYOUT_FRAGMENTTRADENOTICEDETAIL = 119;

  private static final int LAYOUT_FRAGMENTTRADEORDERDETAIL = 120;

  private static final int LAYOUT_FRAGMENTTRADEORDERNOWPAY = 121;

  private static final int LAYOUT_FRAGMENTWALLET = 122;

  private static final int LAYOUT_FRAGMENTWALLETRECHARGE = 123;

  private static final int LAYOUT_FRAGMENTWALLETWITHDRAWAL = 124;

  private static final int LAYOUT_FRAGMENTWALLETWITHDRAWALRESULT = 125;

  /**
   * Id 126 is the last fragment_ layout; the next id starts the item_ group without a new block
   * starting, since (127 - 1) / 50 = 2 as well.
   */
  private static final int LAYOUT_FRAGMENTWELCOME = 126;

  /**
   * First item_ layout. The item group spans 127 to 212, 86 layouts, so 34 + 23 + 69 + 86 = 212,
   * the size used for both lookup tables.
   */
  private static final int LAYOUT_ITEMACCOUNTCARDMENU = 127;

  private static final int LAYOUT_ITEMACCOUNTHEADER = 128;

  private static final int LAYOUT_ITEMACCOUNTTOOLS = 129;

  private static final int LAYOUT_ITEMBANNERCHILDIMAGE = 130;

  private static final int LAYOUT_ITEMCOMMONSPACE = 131;

  private static final int LAYOUT_ITEMCOUPONACTIVITY = 132;

  private static final int LAYOUT_ITEMCOUPONACTIVITYLIST = 133;

  private static final int LAYOUT_ITEMCOUPONLIST = 134;

  private static final int LAYOUT_ITEMFEATUREDCUSTOMMODEL = 135;

  private static final int LAYOUT_ITEMFEATUREDDAILYRECOMMEND = 136;

  private static final int LAYOUT_ITEMFEATUREDHEADERBANNER = 137;

  private static final int LAYOUT_ITEMFEATUREDNEWCOMERAWARDBANNER = 138;

  private static final int LAYOUT_ITEMGAMEACCOUNTRELEASELIST = 139;

  private static final int LAYOUT_ITEMGAMEACCOUNTRELEASESCREENSHOTS = 140;

  private static final int LAYOUT_ITEMGAMECATEGORY = 141;

  private static final int LAYOUT_ITEMGAMECOMMENTCONTENT = 142;

  private static final int LAYOUT_ITEMGAMECOMMENTLIST = 143;

  private static final int LAYOUT_ITEMGAMECOMMENTREPLY = 144;

  private static final int LAYOUT_ITEMGAMEDETAILACTIVITYCHILD = 145;

  private static final int LAYOUT_ITEMGAMEDETAILACTIVITYLIST = 146;

  private static final int LAYOUT_ITEMGAMEDETAILCOMMENT = 147;

  private static final int LAYOUT_ITEMGAMEDETAILCONTENT = 148;

  private static final int LAYOUT_ITEMGAMEDETAILDISCOUNT = 149;

  /**
   * Id 150 is the last id of block 2, since (150 - 1) / 50 = 2. It is the final case
   * createBindingPartOne can return.
   */
  private static final int LAYOUT_ITEMGAMEDETAILEMPTY = 150;

  /**
   * Id 151 starts block 3, since (151 - 1) / 50 = 3. Ids 151 to 200 are matched only in
   * createBindingPartTwo.
   */
  private static final int LAYOUT_ITEMGAMEDETAILGIFT = 151;

  private static final int LAYOUT_ITEMGAMEDETAILRECOMMENDLIST = 152;

  private static final int LAYOUT_ITEMGAMEDETAILSCREENSHOTS = 153;

  private static final int LAYOUT_ITEMGAMEDETAILSTRATEGY = 154;

  private static final int LAYOUT_ITEMGAMEDETAILTRADEENTER = 155;

  private static final int LAYOUT_ITEMGAMEDETAILTRADERECORD = 156;

  private static final int LAYOUT_ITEMGAMEDETAILVIPCHILD = 157;

  private static final int LAYOUT_ITEMGAMEDETAILVIPLIST = 158;

  /**
   * item_game_download (159) is the row layout, and activity_game_download_list (9) is the screen
   * layout. A row view passed in with the activity's layout id would fail the tag check for id 9.
   */
  private static final int LAYOUT_ITEMGAMEDOWNLOAD = 159;

  private static final int LAYOUT_ITEMGAMEGRIDSTYLE = 160;

  private static final int LAYOUT_ITEMGAMELINEARSTYLE = 161;

  private static final int LAYOUT_ITEMGAMESUBJECTBANNER = 162;

  private static final int LAYOUT_ITEMGAMETRADEDETAILHEADER = 163;

  private static final int LAYOUT_ITEMGAMETRADELIST = 164;

  private static final int LAYOUT_ITEMGAMETRADENOTICE = 165;

  private static final int LAYOUT_ITEMGIFTBOXDETAIL = 166;

  private static final int LAYOUT_ITEMGIFTBOXDETAILDESCRIPTION = 167;

  private static final int LAYOUT_ITEMGIFTBOXDETAILRECOMMEND = 168;

  private static final int LAYOUT_ITEMGIFTBOXLIST = 169;

  private static final int LAYOUT_ITEMMODIFYPASSWORDLIST = 170;

  private static final int LAYOUT_ITEMMSGCENTER = 171;

  private static final int LAYOUT_ITEMMSGINTERACT = 172;

  private static final int LAYOUT_ITEMNEWCOMERAWARD = 173;

  private static final int LAYOUT_ITEMNEWCOMERAWARDHEADER = 174;

  private static final int LAYOUT_ITEMOFFICIALNOTICE = 175;

  private static final int LAYOUT_ITEMORDERDETAILTEXT = 176;

  private static final int LAYOUT_ITEMPAYMETHOD = 177;

  private static final int LAYOUT_ITEMPERMISSIONDESCRIPTION = 178;

  private static final int LAYOUT_ITEMQUESTIONLIST = 179;

  private static final int LAYOUT_ITEMREBATEAPPLYNAVTAB = 180;

  private static final int LAYOUT_ITEMREBATEAPPLYNAVTABCHILD = 181;

  private static final int LAYOUT_ITEMREBATEAPPLYQUESTION = 182;

  private static final int LAYOUT_ITEMREBATEAPPLYQUESTIONLIST = 183;

  private static final int LAYOUT_ITEMREBATEAPPLYQUESTIONTITLE = 184;

  private static final int LAYOUT_ITEMREBATEORDER = 185;

  private static final int LAYOUT_ITEMREBATEORDERDETAIL = 186;

  private static final int LAYOUT_ITEMREBATEORDERTEXT = 187;

  private static final int LAYOUT_ITEMRECHARGEORDER = 188;

  private static final int LAYOUT_ITEMRECHARGEORDERDETAIL = 189;

  private static final int LAYOUT_ITEMRECHARGEORDERITEMTEXT = 190;

  private static final int LAYOUT_ITEMRECOMMENDCARDMODEL = 191;

  private static final int LAYOUT_ITEMSEARCHTRADEHEADER = 192;

  private static final int LAYOUT_ITEMSECURITYKEYBOARD = 193;

  private static final int LAYOUT_ITEMTODAYRELEASELIST = 194;

  private static final int LAYOUT_ITEMTRADEBUYORDER = 195;

  private static final int LAYOUT_ITEMTRADEBUYORDERDETAILCENTER = 196;

  private static final int LAYOUT_ITEMTRADEBUYORDERDETAILHEADER = 197;

  private static final int LAYOUT_ITEMTRADEDETAILSCREENSHOTS = 198;

  private static final int LAYOUT_ITEMTRADENOTETEXT = 199;

  /**
   * Id 200 is the last id of block 3, since (200 - 1) / 50 = 3, and the last case of
   * createBindingPartTwo.
   */
  private static final int LAYOUT_ITEMTRADENOTICE = 200;

  /**
   * Id 201 starts block 4, since (201 - 1) / 50 = 4. Block 4 holds only ids 201 to 212, so it is
   * handled by a short inline switch at the end of getDataBinder.
   */
  private static final int LAYOUT_ITEMTRADEORDERDETAILBODY = 201;

  private static final int LAYOUT_ITEMTRADEORDERNOWPAYHEADER = 202;

  private static final int LAYOUT_ITEMTRADESOLDORDER = 203;

  private static final int LAYOUT_ITEMTRADESOLDORDERDETAILHEADER = 204;

  private static final int LAYOUT_ITEMTRADESOLDORDERDETAILSCREENSHOT = 205;

  private static final int LAYOUT_ITEMVOUCHERLIST = 206;

  private static final int LAYOUT_ITEMWALLETHEADER = 207;

  private static final int LAYOUT_ITEMWALLETRECHARGEQUICKOPTION = 208;

  private static final int LAYOUT_ITEMWALLETRECORD = 209;

  private static final int LAYOUT_ITEMWALLETRECORDEMPTY = 210;

  /**
   * item_wx_minigame_list becomes ITEMWXMINIGAMELIST and item_wxmini_game_linear_style becomes
   * ITEMWXMINIGAMELINEARSTYLE. Dropping underscores makes the names look alike, but they differ in
   * their endings, and so do their tag strings.
   */
  private static final int LAYOUT_ITEMWXMINIGAMELIST = 211;

  /**
   * The highest internal id. It equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys, and it falls in block (212 - 1) / 50 = 4. A layout added at the end
   * would take 213 and still land in block 4, while one added in alphabetical order earlier would
   * renumber everything after it.
   */
  private static final int LAYOUT_ITEMWXMINIGAMELINEARSTYLE = 212;

  /**
   * Keys are R.layout resource ids and values are the internal ids 1 to 212. The capacity of 212
   * holds every entry without the array growing. SparseIntArray keeps its keys sorted and finds
   * them by binary search, so the order of the put calls below does not matter; only each
   * key-value pair does.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(212);

  static {
    // The static block runs once when the class is loaded, before any getDataBinder call on any
    // instance can read the table. R here is com.xt3011.gameapp.R, the same class
    // InnerLayoutIdLookup names by its full name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_voucher_center, LAYOUT_ACTIVITYCARDVOUCHERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_secondary, LAYOUT_ACTIVITYCATEGORYSECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_body, LAYOUT_ACTIVITYCLIENTBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_account_release, LAYOUT_ACTIVITYGAMEACCOUNTRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_download_list, LAYOUT_ACTIVITYGAMEDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_information, LAYOUT_ACTIVITYGAMEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_screenshot_preview, LAYOUT_ACTIVITYGAMESCREENSHOTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_strategy_detail, LAYOUT_ACTIVITYGAMESTRATEGYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_subject_list, LAYOUT_ACTIVITYGAMESUBJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_trade_detail, LAYOUT_ACTIVITYGAMETRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_box, LAYOUT_ACTIVITYGIFTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile, LAYOUT_ACTIVITYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_game, LAYOUT_ACTIVITYMYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_play_game, LAYOUT_ACTIVITYONLINEPLAYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_survey, LAYOUT_ACTIVITYQUESTIONSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_auth, LAYOUT_ACTIVITYREALNAMEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_apply, LAYOUT_ACTIVITYREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_game_list, LAYOUT_ACTIVITYRECOMMENDGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_trade, LAYOUT_ACTIVITYSEARCHTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_summer_activity, LAYOUT_ACTIVITYSUMMERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // From here the dialog ids 35 to 57 are registered. The value passed must be the constant
    // whose case holds the matching tag, or a dialog view would reach the wrong case and fail its
    // tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_activity, LAYOUT_DIALOGAPPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_edit, LAYOUT_DIALOGCOMMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_list_detail, LAYOUT_DIALOGCOMMENTLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_account_selector, LAYOUT_DIALOGGAMEACCOUNTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_down_shelves_alert, LAYOUT_DIALOGGAMEDOWNSHELVESALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_official_notice, LAYOUT_DIALOGOFFICIALNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_online_play_menu, LAYOUT_DIALOGONLINEPLAYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_method_select, LAYOUT_DIALOGPAYMENTMETHODSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_denied, LAYOUT_DIALOGPERMISSIONDENIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_prompt, LAYOUT_DIALOGPERMISSIONPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy_alert, LAYOUT_DIALOGPRIVACYPOLICYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_question_survey, LAYOUT_DIALOGQUESTIONSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rebate_apply_completed, LAYOUT_DIALOGREBATEAPPLYCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_screen_adv, LAYOUT_DIALOGSCREENADV);
    // Last entry of block 0: R.layout.dialog_security_alert maps to 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_alert, LAYOUT_DIALOGSECURITYALERT);
    // First entry of block 1: R.layout.dialog_security_keyboard maps to 51, so getDataBinder
    // computes (51 - 1) / 50 = 1 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_keyboard, LAYOUT_DIALOGSECURITYKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_pay_code, LAYOUT_DIALOGSECURITYPAYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_selector, LAYOUT_DIALOGTIMESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trade_note_alert, LAYOUT_DIALOGTRADENOTEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_upgrade, LAYOUT_DIALOGVERSIONUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_withdrawal_password_edit, LAYOUT_DIALOGWALLETWITHDRAWALPASSWORDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welfare_description, LAYOUT_DIALOGWELFAREDESCRIPTION);
    // The resource name here must be spelled exactly as the layout file is named, since
    // R.layout.fragment_about_appllcation is the field this line reads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_appllcation, LAYOUT_FRAGMENTABOUTAPPLLCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_info, LAYOUT_FRAGMENTACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_alipay, LAYOUT_FRAGMENTBINDALIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_voucher_center, LAYOUT_FRAGMENTCARDVOUCHERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_voucher_list, LAYOUT_FRAGMENTCARDVOUCHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_msg, LAYOUT_FRAGMENTCOMMENTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_question_detail, LAYOUT_FRAGMENTCOMMONQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_question_list, LAYOUT_FRAGMENTCOMMONQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_activity_list, LAYOUT_FRAGMENTCOUPONACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_activity_strategy, LAYOUT_FRAGMENTCOUPONACTIVITYSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_detail, LAYOUT_FRAGMENTCOUPONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_service, LAYOUT_FRAGMENTCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_game_list, LAYOUT_FRAGMENTFEATUREGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_game, LAYOUT_FRAGMENTFINDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_account_release, LAYOUT_FRAGMENTGAMEACCOUNTRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_account_selector, LAYOUT_FRAGMENTGAMEACCOUNTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_activity_detail, LAYOUT_FRAGMENTGAMEACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_detail, LAYOUT_FRAGMENTGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_detail_content, LAYOUT_FRAGMENTGAMEDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_detail_release_comment, LAYOUT_FRAGMENTGAMEDETAILRELEASECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_screenshot_preview, LAYOUT_FRAGMENTGAMESCREENSHOTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_trade_detail, LAYOUT_FRAGMENTGAMETRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_trade_list, LAYOUT_FRAGMENTGAMETRADELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_box, LAYOUT_FRAGMENTGIFTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_bind, LAYOUT_FRAGMENTMOBILEBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_bind_result, LAYOUT_FRAGMENTMOBILEBINDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_login, LAYOUT_FRAGMENTMOBILELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_verify, LAYOUT_FRAGMENTMOBILEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_login_password, LAYOUT_FRAGMENTMODIFYLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_nickname, LAYOUT_FRAGMENTMODIFYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_password, LAYOUT_FRAGMENTMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_payment_password, LAYOUT_FRAGMENTMODIFYPAYMENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newcomer_award_list, LAYOUT_FRAGMENTNEWCOMERAWARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_official_notice_detail, LAYOUT_FRAGMENTOFFICIALNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service, LAYOUT_FRAGMENTOPENSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_trade_type, LAYOUT_FRAGMENTORDERTRADETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_type, LAYOUT_FRAGMENTORDERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_login, LAYOUT_FRAGMENTPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_platform_auth, LAYOUT_FRAGMENTPLATFORMAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    // Last entry of block 1: R.layout.fragment_ranking maps to 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    // First entry of block 2: R.layout.fragment_ranking_list maps to 101, which getDataBinder
    // hands to createBindingPartOne.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_list, LAYOUT_FRAGMENTRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_real_name_auth, LAYOUT_FRAGMENTREALNAMEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_real_name_auth_result, LAYOUT_FRAGMENTREALNAMEAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply, LAYOUT_FRAGMENTREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_description, LAYOUT_FRAGMENTREBATEAPPLYDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_edit, LAYOUT_FRAGMENTREBATEAPPLYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_question_detail, LAYOUT_FRAGMENTREBATEAPPLYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_order_detail, LAYOUT_FRAGMENTREBATEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_password, LAYOUT_FRAGMENTSETTINGPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade, LAYOUT_FRAGMENTTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_note, LAYOUT_FRAGMENTTRADENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_note_type, LAYOUT_FRAGMENTTRADENOTETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_notice_detail, LAYOUT_FRAGMENTTRADENOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_order_detail, LAYOUT_FRAGMENTTRADEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_order_now_pay, LAYOUT_FRAGMENTTRADEORDERNOWPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_recharge, LAYOUT_FRAGMENTWALLETRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_withdrawal, LAYOUT_FRAGMENTWALLETWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_withdrawal_result, LAYOUT_FRAGMENTWALLETWITHDRAWALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    // The item_ rows start here at 127. They are registered in the same table as screens and
    // dialogs, so one lookup serves every kind of layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_card_menu, LAYOUT_ITEMACCOUNTCARDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_header, LAYOUT_ITEMACCOUNTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_tools, LAYOUT_ITEMACCOUNTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_child_image, LAYOUT_ITEMBANNERCHILDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_space, LAYOUT_ITEMCOMMONSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_activity, LAYOUT_ITEMCOUPONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_activity_list, LAYOUT_ITEMCOUPONACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_list, LAYOUT_ITEMCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_custom_model, LAYOUT_ITEMFEATUREDCUSTOMMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_daily_recommend, LAYOUT_ITEMFEATUREDDAILYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_header_banner, LAYOUT_ITEMFEATUREDHEADERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_newcomer_award_banner, LAYOUT_ITEMFEATUREDNEWCOMERAWARDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_account_release_list, LAYOUT_ITEMGAMEACCOUNTRELEASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_account_release_screenshots, LAYOUT_ITEMGAMEACCOUNTRELEASESCREENSHOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_category, LAYOUT_ITEMGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_comment_content, LAYOUT_ITEMGAMECOMMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_comment_list, LAYOUT_ITEMGAMECOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_comment_reply, LAYOUT_ITEMGAMECOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_activity_child, LAYOUT_ITEMGAMEDETAILACTIVITYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_activity_list, LAYOUT_ITEMGAMEDETAILACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_comment, LAYOUT_ITEMGAMEDETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_content, LAYOUT_ITEMGAMEDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_discount, LAYOUT_ITEMGAMEDETAILDISCOUNT);
    // Last entry of block 2: R.layout.item_game_detail_empty maps to 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_empty, LAYOUT_ITEMGAMEDETAILEMPTY);
    // First entry of block 3: R.layout.item_game_detail_gift maps to 151, which getDataBinder
    // hands to createBindingPartTwo.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_gift, LAYOUT_ITEMGAMEDETAILGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_recommend_list, LAYOUT_ITEMGAMEDETAILRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_screenshots, LAYOUT_ITEMGAMEDETAILSCREENSHOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_strategy, LAYOUT_ITEMGAMEDETAILSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_trade_enter, LAYOUT_ITEMGAMEDETAILTRADEENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_trade_record, LAYOUT_ITEMGAMEDETAILTRADERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_vip_child, LAYOUT_ITEMGAMEDETAILVIPCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_vip_list, LAYOUT_ITEMGAMEDETAILVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_download, LAYOUT_ITEMGAMEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_grid_style, LAYOUT_ITEMGAMEGRIDSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_linear_style, LAYOUT_ITEMGAMELINEARSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_subject_banner, LAYOUT_ITEMGAMESUBJECTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_trade_detail_header, LAYOUT_ITEMGAMETRADEDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_trade_list, LAYOUT_ITEMGAMETRADELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_trade_notice, LAYOUT_ITEMGAMETRADENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_box_detail, LAYOUT_ITEMGIFTBOXDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_box_detail_description, LAYOUT_ITEMGIFTBOXDETAILDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_box_detail_recommend, LAYOUT_ITEMGIFTBOXDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_box_list, LAYOUT_ITEMGIFTBOXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_modify_password_list, LAYOUT_ITEMMODIFYPASSWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_center, LAYOUT_ITEMMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_interact, LAYOUT_ITEMMSGINTERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newcomer_award, LAYOUT_ITEMNEWCOMERAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newcomer_award_header, LAYOUT_ITEMNEWCOMERAWARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_official_notice, LAYOUT_ITEMOFFICIALNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_detail_text, LAYOUT_ITEMORDERDETAILTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_method, LAYOUT_ITEMPAYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_description, LAYOUT_ITEMPERMISSIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_list, LAYOUT_ITEMQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate_apply_nav_tab, LAYOUT_ITEMREBATEAPPLYNAVTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate_apply_nav_tab_child, LAYOUT_ITEMREBATEAPPLYNAVTABCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate_apply_question, LAYOUT_ITEMREBATEAPPLYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate_apply_question_list, LAYOUT_ITEMREBATEAPPLYQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate_apply_question_title, LAYOUT_ITEMREBATEAPPLYQUESTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate_order, LAYOUT_ITEMREBATEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate_order_detail, LAYOUT_ITEMREBATEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rebate_order_text, LAYOUT_ITEMREBATEORDERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_order, LAYOUT_ITEMRECHARGEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_order_detail, LAYOUT_ITEMRECHARGEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_order_item_text, LAYOUT_ITEMRECHARGEORDERITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_card_model, LAYOUT_ITEMRECOMMENDCARDMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_trade_header, LAYOUT_ITEMSEARCHTRADEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_security_keyboard, LAYOUT_ITEMSECURITYKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_release_list, LAYOUT_ITEMTODAYRELEASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_buy_order, LAYOUT_ITEMTRADEBUYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_buy_order_detail_center, LAYOUT_ITEMTRADEBUYORDERDETAILCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_buy_order_detail_header, LAYOUT_ITEMTRADEBUYORDERDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_detail_screenshots, LAYOUT_ITEMTRADEDETAILSCREENSHOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_note_text, LAYOUT_ITEMTRADENOTETEXT);
    // Last entry of block 3: R.layout.item_trade_notice maps to 200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_notice, LAYOUT_ITEMTRADENOTICE);
    // First entry of block 4: R.layout.item_trade_order_detail_body maps to 201, matched by the
    // last inline switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_order_detail_body, LAYOUT_ITEMTRADEORDERDETAILBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_order_now_pay_header, LAYOUT_ITEMTRADEORDERNOWPAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_sold_order, LAYOUT_ITEMTRADESOLDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_sold_order_detail_header, LAYOUT_ITEMTRADESOLDORDERDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_sold_order_detail_screenshot, LAYOUT_ITEMTRADESOLDORDERDETAILSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_list, LAYOUT_ITEMVOUCHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_header, LAYOUT_ITEMWALLETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_recharge_quick_option, LAYOUT_ITEMWALLETRECHARGEQUICKOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_record, LAYOUT_ITEMWALLETRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet_record_empty, LAYOUT_ITEMWALLETRECORDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wx_minigame_list, LAYOUT_ITEMWXMINIGAMELIST);
    // Final entry, internal id 212; after this line the table holds all 212 layouts of this module
    // and nothing else.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wxmini_game_linear_style, LAYOUT_ITEMWXMINIGAMELINEARSTYLE);
  }

  /**
   * Lists the mappers of other modules so that the data binding library's merged mapper can also
   * ask them. A layout id unknown here makes getDataBinder return null, and another mapper in this
   * list may recognise it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four add calls below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The mapper from the androidx data binding base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The three entries from here on are classes with the same simple name, DataBinderMapperImpl,
    // in other packages. Each is named by its full name because this class shares that simple name
    // and would otherwise shadow them.
    result.add(new com.android.basis.DataBinderMapperImpl());
    result.add(new com.android.media.DataBinderMapperImpl());
    result.add(new com.module.update.DataBinderMapperImpl());
    // A new list is built on every call. Callers that keep it do not share it with later calls.
    return result;
  }

  /**
   * Builds the binding for a single root view. It finds the internal id, requires a tag on the
   * view, picks the block (id - 1) / 50, then checks the tag against the expected layout/<name>_0
   * string before constructing the binding class. Example: R.layout.activity_main gives 16, block
   * 0, tag layout/activity_main_0, and an ActivityMainBindingImpl comes back.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key. This covers a layout that belongs
    // to another module, so 0 marks "not handled here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids reach the tag checks; for 0 the method skips straight to the final return
    // null.
    if(localizedLayoutId > 0) {
      // The tag read from the root view is what tells which layout file, and which variant, the
      // view really came from. The layout id alone is not trusted to match the view.
      final Object tag = view.getTag();
      // A null tag is rejected before any block is chosen. So every layout known to this mapper
      // demands a tag, whichever block it is in.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are dispatched in blocks of 50
      final int laidLayoutId = (localizedLayoutId - 1) / 50;
      // Block 0 covers ids 1 to 50, all activities and the dialogs up to dialog_security_alert.
      if(laidLayoutId == 0) {
        // Each case returns or throws, so no case falls through into the next one; an id in this
        // block with no case leaves the switch and ends at the final return null.
        switch(localizedLayoutId) {
          case  LAYOUT_ACTIVITYACCOUNT: {
            // The literal's equals is called on the tag rather than the reverse. So a tag that is
            // not a String, such as an Integer, simply fails the test instead of throwing a
            // ClassCastException.
            if ("layout/activity_account_0".equals(tag)) {
              // The constructor takes the view first and the component second, the reverse of
              // getDataBinder's parameter order.
              return new ActivityAccountBindingImpl(view, component);
            }
            // The message names the layout this id stands for and includes the tag actually found.
            // A view inflated from some other layout therefore shows both names in one line.
            throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYAUTH: {
            if ("layout/activity_auth_0".equals(tag)) {
              return new ActivityAuthBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCARDVOUCHERCENTER: {
            if ("layout/activity_card_voucher_center_0".equals(tag)) {
              return new ActivityCardVoucherCenterBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_card_voucher_center is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCATEGORYSECONDARY: {
            if ("layout/activity_category_secondary_0".equals(tag)) {
              return new ActivityCategorySecondaryBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_category_secondary is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCLIENTBODY: {
            if ("layout/activity_client_body_0".equals(tag)) {
              return new ActivityClientBodyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_client_body is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
            if ("layout/activity_customer_service_0".equals(tag)) {
              return new ActivityCustomerServiceBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGAMEACCOUNTRELEASE: {
            if ("layout/activity_game_account_release_0".equals(tag)) {
              return new ActivityGameAccountReleaseBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_game_account_release is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGAMEDETAIL: {
            if ("layout/activity_game_detail_0".equals(tag)) {
              return new ActivityGameDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGAMEDOWNLOADLIST: {
            if ("layout/activity_game_download_list_0".equals(tag)) {
              return new ActivityGameDownloadListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_game_download_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGAMEINFORMATION: {
            if ("layout/activity_game_information_0".equals(tag)) {
              return new ActivityGameInformationBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_game_information is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGAMESCREENSHOTPREVIEW: {
            if ("layout/activity_game_screenshot_preview_0".equals(tag)) {
              return new ActivityGameScreenshotPreviewBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_game_screenshot_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGAMESTRATEGYDETAIL: {
            if ("layout/activity_game_strategy_detail_0".equals(tag)) {
              return new ActivityGameStrategyDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_game_strategy_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGAMESUBJECTLIST: {
            if ("layout/activity_game_subject_list_0".equals(tag)) {
              return new ActivityGameSubjectListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_game_subject_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGAMETRADEDETAIL: {
            if ("layout/activity_game_trade_detail_0".equals(tag)) {
              return new ActivityGameTradeDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_game_trade_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGIFTBOX: {
            if ("layout/activity_gift_box_0".equals(tag)) {
              return new ActivityGiftBoxBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_gift_box is invalid. Received: " + tag);
          }
          // Id 16; the tag layout/activity_main_0 is the same string InnerLayoutIdLookup maps to
          // R.layout.activity_main. So getLayoutId on this view's tag and this branch agree on the
          // layout.
          case  LAYOUT_ACTIVITYMAIN: {
            if ("layout/activity_main_0".equals(tag)) {
              return new ActivityMainBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMOBILE: {
            if ("layout/activity_mobile_0".equals(tag)) {
              return new ActivityMobileBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_mobile is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
            if ("layout/activity_modify_password_0".equals(tag)) {
              return new ActivityModifyPasswordBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMSGCENTER: {
            if ("layout/activity_msg_center_0".equals(tag)) {
              return new ActivityMsgCenterBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYGAME: {
            if ("layout/activity_my_game_0".equals(tag)) {
              return new ActivityMyGameBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_my_game is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYONLINEPLAYGAME: {
            if ("layout/activity_online_play_game_0".equals(tag)) {
              return new ActivityOnlinePlayGameBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_online_play_game is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYORDERDETAIL: {
            if ("layout/activity_order_detail_0".equals(tag)) {
              return new ActivityOrderDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYORDERLIST: {
            if ("layout/activity_order_list_0".equals(tag)) {
              return new ActivityOrderListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
            if ("layout/activity_privacy_policy_0".equals(tag)) {
              return new ActivityPrivacyPolicyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYQUESTIONSURVEY: {
            if ("layout/activity_question_survey_0".equals(tag)) {
              return new ActivityQuestionSurveyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_question_survey is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYREALNAMEAUTH: {
            if ("layout/activity_real_name_auth_0".equals(tag)) {
              return new ActivityRealNameAuthBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_real_name_auth is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYREBATEAPPLY: {
            if ("layout/activity_rebate_apply_0".equals(tag)) {
              return new ActivityRebateApplyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_rebate_apply is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYRECOMMENDGAMELIST: {
            if ("layout/activity_recommend_game_list_0".equals(tag)) {
              return new ActivityRecommendGameListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_recommend_game_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSEARCH: {
            if ("layout/activity_search_0".equals(tag)) {
              return new ActivitySearchBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSEARCHTRADE: {
            if ("layout/activity_search_trade_0".equals(tag)) {
              return new ActivitySearchTradeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_search_trade is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSETTING: {
            if ("layout/activity_setting_0".equals(tag)) {
              return new ActivitySettingBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSUMMERACTIVITY: {
            if ("layout/activity_summer_activity_0".equals(tag)) {
              return new ActivitySummerActivityBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_summer_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYWALLET: {
            if ("layout/activity_wallet_0".equals(tag)) {
              return new ActivityWalletBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
          }
          // Id 34, the last activity_ case; the dialog cases that follow still belong to block 0.
          case  LAYOUT_ACTIVITYWEBVIEW: {
            if ("layout/activity_web_view_0".equals(tag)) {
              return new ActivityWebViewBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
          }
          // Id 35, the first dialog case, still in block 0 because (35 - 1) / 50 = 0.
          case  LAYOUT_DIALOGAPPACTIVITY: {
            if ("layout/dialog_app_activity_0".equals(tag)) {
              return new DialogAppActivityBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_app_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCOMMENTEDIT: {
            if ("layout/dialog_comment_edit_0".equals(tag)) {
              return new DialogCommentEditBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_comment_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCOMMENTLISTDETAIL: {
            if ("layout/dialog_comment_list_detail_0".equals(tag)) {
              return new DialogCommentListDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_comment_list_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGGAMEACCOUNTSELECTOR: {
            if ("layout/dialog_game_account_selector_0".equals(tag)) {
              return new DialogGameAccountSelectorBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_game_account_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGGAMEDOWNSHELVESALERT: {
            if ("layout/dialog_game_down_shelves_alert_0".equals(tag)) {
              return new DialogGameDownShelvesAlertBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_game_down_shelves_alert is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGLOADING: {
            if ("layout/dialog_loading_0".equals(tag)) {
              return new DialogLoadingBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGOFFICIALNOTICE: {
            if ("layout/dialog_official_notice_0".equals(tag)) {
              return new DialogOfficialNoticeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_official_notice is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGONLINEPLAYMENU: {
            if ("layout/dialog_online_play_menu_0".equals(tag)) {
              return new DialogOnlinePlayMenuBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_online_play_menu is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPAYMENTMETHODSELECT: {
            if ("layout/dialog_payment_method_select_0".equals(tag)) {
              return new DialogPaymentMethodSelectBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_payment_method_select is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPERMISSIONDENIED: {
            if ("layout/dialog_permission_denied_0".equals(tag)) {
              return new DialogPermissionDeniedBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_permission_denied is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPERMISSIONPROMPT: {
            if ("layout/dialog_permission_prompt_0".equals(tag)) {
              return new DialogPermissionPromptBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_permission_prompt is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPRIVACYPOLICYALERT: {
            if ("layout/dialog_privacy_policy_alert_0".equals(tag)) {
              return new DialogPrivacyPolicyAlertBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_privacy_policy_alert is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGQUESTIONSURVEY: {
            if ("layout/dialog_question_survey_0".equals(tag)) {
              return new DialogQuestionSurveyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_question_survey is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGREBATEAPPLYCOMPLETED: {
            if ("layout/dialog_rebate_apply_completed_0".equals(tag)) {
              return new DialogRebateApplyCompletedBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_rebate_apply_completed is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSCREENADV: {
            if ("layout/dialog_screen_adv_0".equals(tag)) {
              return new DialogScreenAdvBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_screen_adv is invalid. Received: " + tag);
          }
          // Id 50, the last case of block 0. After it the switch ends and control passes to the
          // block 1 test, which is false for every id in 1 to 50.
          case  LAYOUT_DIALOGSECURITYALERT: {
            if ("layout/dialog_security_alert_0".equals(tag)) {
              return new DialogSecurityAlertBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_security_alert is invalid. Received: " + tag);
          }
        }
      }
      // Block 1 covers ids 51 to 100: the last seven dialogs and the fragments up to
      // fragment_ranking.
      if(laidLayoutId == 1) {
        switch(localizedLayoutId) {
          // Id 51, the first case of block 1. It belongs to the same dialog group as id 50 but
          // must be listed here because of the block split.
          case  LAYOUT_DIALOGSECURITYKEYBOARD: {
            if ("layout/dialog_security_keyboard_0".equals(tag)) {
              return new DialogSecurityKeyboardBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_security_keyboard is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSECURITYPAYCODE: {
            if ("layout/dialog_security_pay_code_0".equals(tag)) {
              return new DialogSecurityPayCodeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_security_pay_code is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGTIMESELECTOR: {
            if ("layout/dialog_time_selector_0".equals(tag)) {
              return new DialogTimeSelectorBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_time_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGTRADENOTEALERT: {
            if ("layout/dialog_trade_note_alert_0".equals(tag)) {
              return new DialogTradeNoteAlertBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_trade_note_alert is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGVERSIONUPGRADE: {
            if ("layout/dialog_version_upgrade_0".equals(tag)) {
              return new DialogVersionUpgradeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_version_upgrade is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGWALLETWITHDRAWALPASSWORDEDIT: {
            if ("layout/dialog_wallet_withdrawal_password_edit_0".equals(tag)) {
              return new DialogWalletWithdrawalPasswordEditBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_wallet_withdrawal_password_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGWELFAREDESCRIPTION: {
            if ("layout/dialog_welfare_description_0".equals(tag)) {
              return new DialogWelfareDescriptionBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_welfare_description is invalid. Received: " + tag);
          }
          // Id 58, the first fragment case. The tag literal must keep the same spelling as the
          // resource name, or a correctly tagged view would throw here.
          case  LAYOUT_FRAGMENTABOUTAPPLLCATION: {
            if ("layout/fragment_about_appllcation_0".equals(tag)) {
              return new FragmentAboutAppllcationBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_about_appllcation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACCOUNT: {
            if ("layout/fragment_account_0".equals(tag)) {
              return new FragmentAccountBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACCOUNTINFO: {
            if ("layout/fragment_account_info_0".equals(tag)) {
              return new FragmentAccountInfoBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_account_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBINDALIPAY: {
            if ("layout/fragment_bind_alipay_0".equals(tag)) {
              return new FragmentBindAlipayBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_bind_alipay is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCARDVOUCHERCENTER: {
            if ("layout/fragment_card_voucher_center_0".equals(tag)) {
              return new FragmentCardVoucherCenterBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_card_voucher_center is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCARDVOUCHERLIST: {
            if ("layout/fragment_card_voucher_list_0".equals(tag)) {
              return new FragmentCardVoucherListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_card_voucher_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMENTMSG: {
            if ("layout/fragment_comment_msg_0".equals(tag)) {
              return new FragmentCommentMsgBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_comment_msg is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMONQUESTIONDETAIL: {
            if ("layout/fragment_common_question_detail_0".equals(tag)) {
              return new FragmentCommonQuestionDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_common_question_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMONQUESTIONLIST: {
            if ("layout/fragment_common_question_list_0".equals(tag)) {
              return new FragmentCommonQuestionListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_common_question_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOUPONACTIVITYLIST: {
            if ("layout/fragment_coupon_activity_list_0".equals(tag)) {
              return new FragmentCouponActivityListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_coupon_activity_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOUPONACTIVITYSTRATEGY: {
            if ("layout/fragment_coupon_activity_strategy_0".equals(tag)) {
              return new FragmentCouponActivityStrategyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_coupon_activity_strategy is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOUPONDETAIL: {
            if ("layout/fragment_coupon_detail_0".equals(tag)) {
              return new FragmentCouponDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_coupon_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCUSTOMERSERVICE: {
            if ("layout/fragment_customer_service_0".equals(tag)) {
              return new FragmentCustomerServiceBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_customer_service is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFEATUREGAMELIST: {
            if ("layout/fragment_feature_game_list_0".equals(tag)) {
              return new FragmentFeatureGameListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_feature_game_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFINDGAME: {
            if ("layout/fragment_find_game_0".equals(tag)) {
              return new FragmentFindGameBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_find_game is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFORGETPASSWORD: {
            if ("layout/fragment_forget_password_0".equals(tag)) {
              return new FragmentForgetPasswordBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGAMEACCOUNTRELEASE: {
            if ("layout/fragment_game_account_release_0".equals(tag)) {
              return new FragmentGameAccountReleaseBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_account_release is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGAMEACCOUNTSELECTOR: {
            if ("layout/fragment_game_account_selector_0".equals(tag)) {
              return new FragmentGameAccountSelectorBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_account_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGAMEACTIVITYDETAIL: {
            if ("layout/fragment_game_activity_detail_0".equals(tag)) {
              return new FragmentGameActivityDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_activity_detail is invalid. Received: " + tag);
          }
          // Id 77. A view tagged layout/fragment_game_detail_content_0 but passed with this id
          // throws below, because the whole tag string is compared.
          case  LAYOUT_FRAGMENTGAMEDETAIL: {
            if ("layout/fragment_game_detail_0".equals(tag)) {
              return new FragmentGameDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGAMEDETAILCONTENT: {
            if ("layout/fragment_game_detail_content_0".equals(tag)) {
              return new FragmentGameDetailContentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_detail_content is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGAMEDETAILRELEASECOMMENT: {
            if ("layout/fragment_game_detail_release_comment_0".equals(tag)) {
              return new FragmentGameDetailReleaseCommentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_detail_release_comment is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGAMESCREENSHOTPREVIEW: {
            if ("layout/fragment_game_screenshot_preview_0".equals(tag)) {
              return new FragmentGameScreenshotPreviewBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_screenshot_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGAMETRADEDETAIL: {
            if ("layout/fragment_game_trade_detail_0".equals(tag)) {
              return new FragmentGameTradeDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_trade_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGAMETRADELIST: {
            if ("layout/fragment_game_trade_list_0".equals(tag)) {
              return new FragmentGameTradeListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_game_trade_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGIFTBOX: {
            if ("layout/fragment_gift_box_0".equals(tag)) {
              return new FragmentGiftBoxBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_box is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMOBILEBIND: {
            if ("layout/fragment_mobile_bind_0".equals(tag)) {
              return new FragmentMobileBindBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_mobile_bind is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMOBILEBINDRESULT: {
            if ("layout/fragment_mobile_bind_result_0".equals(tag)) {
              return new FragmentMobileBindResultBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_mobile_bind_result is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMOBILELOGIN: {
            if ("layout/fragment_mobile_login_0".equals(tag)) {
              return new FragmentMobileLoginBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_mobile_login is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMOBILEVERIFY: {
            if ("layout/fragment_mobile_verify_0".equals(tag)) {
              return new FragmentMobileVerifyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_mobile_verify is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMODIFYLOGINPASSWORD: {
            if ("layout/fragment_modify_login_password_0".equals(tag)) {
              return new FragmentModifyLoginPasswordBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_modify_login_password is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMODIFYNICKNAME: {
            if ("layout/fragment_modify_nickname_0".equals(tag)) {
              return new FragmentModifyNicknameBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_modify_nickname is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMODIFYPASSWORD: {
            if ("layout/fragment_modify_password_0".equals(tag)) {
              return new FragmentModifyPasswordBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_modify_password is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMODIFYPAYMENTPASSWORD: {
            if ("layout/fragment_modify_payment_password_0".equals(tag)) {
              return new FragmentModifyPaymentPasswordBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_modify_payment_password is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTNEWCOMERAWARDLIST: {
            if ("layout/fragment_newcomer_award_list_0".equals(tag)) {
              return new FragmentNewcomerAwardListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_newcomer_award_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTOFFICIALNOTICEDETAIL: {
            if ("layout/fragment_official_notice_detail_0".equals(tag)) {
              return new FragmentOfficialNoticeDetailBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_official_notice_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTOPENSERVICE: {
            if ("layout/fragment_open_service_0".equals(tag)) {
              return new FragmentOpenServiceBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_open_service is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTORDERTRADETYPE: {
            if ("layout/fragment_order_trade_type_0".equals(tag)) {
              return new FragmentOrderTradeTypeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_order_trade_type is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTORDERTYPE: {
            if ("layout/fragment_order_type_0".equals(tag)) {
              return new FragmentOrderTypeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_order_type is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPASSWORDLOGIN: {
            if ("layout/fragment_password_login_0".equals(tag)) {
              return new FragmentPasswordLoginBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_password_login is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPLATFORMAUTH: {
            if ("layout/fragment_platform_auth_0".equals(tag)) {
              return new FragmentPlatformAuthBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_platform_auth is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
            if ("layout/fragment_privacy_policy_0".equals(tag)) {
              return new FragmentPrivacyPolicyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
          }
          // Id 100, the last case of block 1 and the last case written directly in getDataBinder
          // before the delegated blocks.
          case  LAYOUT_FRAGMENTRANKING: {
            if ("layout/fragment_ranking_0".equals(tag)) {
              return new FragmentRankingBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
          }
        }
      }
      // Ids 101 to 150 go to createBindingPartOne. Its result is returned as is, so a null from
      // it, meaning no case matched, becomes this method's result.
      if(laidLayoutId == 2) {
        return createBindingPartOne(component, view, localizedLayoutId, tag);
      }
      // Ids 151 to 200 go to createBindingPartTwo, under the same rule: its null or its exception
      // passes straight through.
      if(laidLayoutId == 3) {
        return createBindingPartTwo(component, view, localizedLayoutId, tag);
      }
      // Block 4 has only ids 201 to 212, so its twelve cases are matched here rather than in a
      // separate method.
      if(laidLayoutId == 4) {
        switch(localizedLayoutId) {
          // Id 201, the first case of block 4; (201 - 1) / 50 = 4.
          case  LAYOUT_ITEMTRADEORDERDETAILBODY: {
            if ("layout/item_trade_order_detail_body_0".equals(tag)) {
              return new ItemTradeOrderDetailBodyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_trade_order_detail_body is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTRADEORDERNOWPAYHEADER: {
            if ("layout/item_trade_order_now_pay_header_0".equals(tag)) {
              return new ItemTradeOrderNowPayHeaderBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_trade_order_now_pay_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTRADESOLDORDER: {
            if ("layout/item_trade_sold_order_0".equals(tag)) {
              return new ItemTradeSoldOrderBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_trade_sold_order is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTRADESOLDORDERDETAILHEADER: {
            if ("layout/item_trade_sold_order_detail_header_0".equals(tag)) {
              return new ItemTradeSoldOrderDetailHeaderBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_trade_sold_order_detail_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMTRADESOLDORDERDETAILSCREENSHOT: {
            if ("layout/item_trade_sold_order_detail_screenshot_0".equals(tag)) {
              return new ItemTradeSoldOrderDetailScreenshotBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_trade_sold_order_detail_screenshot is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMVOUCHERLIST: {
            if ("layout/item_voucher_list_0".equals(tag)) {
              return new ItemVoucherListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_voucher_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWALLETHEADER: {
            if ("layout/item_wallet_header_0".equals(tag)) {
              return new ItemWalletHeaderBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_wallet_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWALLETRECHARGEQUICKOPTION: {
            if ("layout/item_wallet_recharge_quick_option_0".equals(tag)) {
              return new ItemWalletRechargeQuickOptionBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_wallet_recharge_quick_option is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWALLETRECORD: {
            if ("layout/item_wallet_record_0".equals(tag)) {
              return new ItemWalletRecordBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_wallet_record is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWALLETRECORDEMPTY: {
            if ("layout/item_wallet_record_empty_0".equals(tag)) {
              return new ItemWalletRecordEmptyBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_wallet_record_empty is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWXMINIGAMELIST: {
            if ("layout/item_wx_minigame_list_0".equals(tag)) {
              return new ItemWxMinigameListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_wx_minigame_list is invalid. Received: " + tag);
          }
          // Id 212, the highest internal id and the last case that can be reached.
          case  LAYOUT_ITEMWXMINIGAMELINEARSTYLE: {
            if ("layout/item_wxmini_game_linear_style_0".equals(tag)) {
              return new ItemWxminiGameLinearStyleBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_wxmini_game_linear_style is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a known id's block
    // has no case for it. A known id with a wrong tag never gets here, because its case throws.
    return null;
  }

  /**
   * Handles internal ids 101 to 150 and is called by getDataBinder for block 2. It does not test
   * the tag for null, since the caller already did. Called directly with a null tag, the equals
   * test fails and the case throws IllegalArgumentException with "Received: null". Called with an
   * id outside 101 to 150, it returns null. Being static, it needs no mapper instance.
   */
  public static ViewDataBinding createBindingPartOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the value from INTERNAL_LAYOUT_ID_LOOKUP, not a resource id; passing an
    // R.layout value here would match no case and give null.
    switch(internalId) {
        // Id 101, the first case of this block; fragment_ranking_list follows fragment_ranking
        // (100) alphabetically, so the block boundary falls between them.
        case  LAYOUT_FRAGMENTRANKINGLIST: {
          if ("layout/fragment_ranking_list_0".equals(tag)) {
            return new FragmentRankingListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREALNAMEAUTH: {
          if ("layout/fragment_real_name_auth_0".equals(tag)) {
            return new FragmentRealNameAuthBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_real_name_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREALNAMEAUTHRESULT: {
          if ("layout/fragment_real_name_auth_result_0".equals(tag)) {
            return new FragmentRealNameAuthResultBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_real_name_auth_result is invalid. Received: " + tag);
        }
        // Id 104. Its tag layout/fragment_rebate_apply_0 differs from
        // layout/activity_rebate_apply_0, checked for id 27 in getDataBinder, so each view fits
        // only one of the two.
        case  LAYOUT_FRAGMENTREBATEAPPLY: {
          if ("layout/fragment_rebate_apply_0".equals(tag)) {
            return new FragmentRebateApplyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEAPPLYDESCRIPTION: {
          if ("layout/fragment_rebate_apply_description_0".equals(tag)) {
            return new FragmentRebateApplyDescriptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_apply_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEAPPLYEDIT: {
          if ("layout/fragment_rebate_apply_edit_0".equals(tag)) {
            return new FragmentRebateApplyEditBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_apply_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEAPPLYQUESTIONDETAIL: {
          if ("layout/fragment_rebate_apply_question_detail_0".equals(tag)) {
            return new FragmentRebateApplyQuestionDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_apply_question_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEORDERDETAIL: {
          if ("layout/fragment_rebate_order_detail_0".equals(tag)) {
            return new FragmentRebateOrderDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recycler_view_0".equals(tag)) {
            return new FragmentRecyclerViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGPASSWORD: {
          if ("layout/fragment_setting_password_0".equals(tag)) {
            return new FragmentSettingPasswordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADE: {
          if ("layout/fragment_trade_0".equals(tag)) {
            return new FragmentTradeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADENOTE: {
          if ("layout/fragment_trade_note_0".equals(tag)) {
            return new FragmentTradeNoteBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADENOTETYPE: {
          if ("layout/fragment_trade_note_type_0".equals(tag)) {
            return new FragmentTradeNoteTypeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_note_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADENOTICEDETAIL: {
          if ("layout/fragment_trade_notice_detail_0".equals(tag)) {
            return new FragmentTradeNoticeDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_notice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEORDERDETAIL: {
          if ("layout/fragment_trade_order_detail_0".equals(tag)) {
            return new FragmentTradeOrderDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEORDERNOWPAY: {
          if ("layout/fragment_trade_order_now_pay_0".equals(tag)) {
            return new FragmentTradeOrderNowPayBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_order_now_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            return new FragmentWalletBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETRECHARGE: {
          if ("layout/fragment_wallet_recharge_0".equals(tag)) {
            return new FragmentWalletRechargeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETWITHDRAWAL: {
          if ("layout/fragment_wallet_withdrawal_0".equals(tag)) {
            return new FragmentWalletWithdrawalBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETWITHDRAWALRESULT: {
          if ("layout/fragment_wallet_withdrawal_result_0".equals(tag)) {
            return new FragmentWalletWithdrawalResultBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_withdrawal_result is invalid. Received: " + tag);
        }
        // Id 126, the last fragment case. The item cases that follow are in the same block and so
        // in this same method.
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        // Id 127, the first item case; item rows are resolved through the same path as screens.
        case  LAYOUT_ITEMACCOUNTCARDMENU: {
          if ("layout/item_account_card_menu_0".equals(tag)) {
            return new ItemAccountCardMenuBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_account_card_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTHEADER: {
          if ("layout/item_account_header_0".equals(tag)) {
            return new ItemAccountHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_account_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTTOOLS: {
          if ("layout/item_account_tools_0".equals(tag)) {
            return new ItemAccountToolsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_account_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERCHILDIMAGE: {
          if ("layout/item_banner_child_image_0".equals(tag)) {
            return new ItemBannerChildImageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_banner_child_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONSPACE: {
          if ("layout/item_common_space_0".equals(tag)) {
            return new ItemCommonSpaceBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_common_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONACTIVITY: {
          if ("layout/item_coupon_activity_0".equals(tag)) {
            return new ItemCouponActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_coupon_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONACTIVITYLIST: {
          if ("layout/item_coupon_activity_list_0".equals(tag)) {
            return new ItemCouponActivityListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_coupon_activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONLIST: {
          if ("layout/item_coupon_list_0".equals(tag)) {
            return new ItemCouponListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDCUSTOMMODEL: {
          if ("layout/item_featured_custom_model_0".equals(tag)) {
            return new ItemFeaturedCustomModelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_featured_custom_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDDAILYRECOMMEND: {
          if ("layout/item_featured_daily_recommend_0".equals(tag)) {
            return new ItemFeaturedDailyRecommendBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_featured_daily_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDHEADERBANNER: {
          if ("layout/item_featured_header_banner_0".equals(tag)) {
            return new ItemFeaturedHeaderBannerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_featured_header_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDNEWCOMERAWARDBANNER: {
          if ("layout/item_featured_newcomer_award_banner_0".equals(tag)) {
            return new ItemFeaturedNewcomerAwardBannerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_featured_newcomer_award_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEACCOUNTRELEASELIST: {
          if ("layout/item_game_account_release_list_0".equals(tag)) {
            return new ItemGameAccountReleaseListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_account_release_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEACCOUNTRELEASESCREENSHOTS: {
          if ("layout/item_game_account_release_screenshots_0".equals(tag)) {
            return new ItemGameAccountReleaseScreenshotsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_account_release_screenshots is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECATEGORY: {
          if ("layout/item_game_category_0".equals(tag)) {
            return new ItemGameCategoryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOMMENTCONTENT: {
          if ("layout/item_game_comment_content_0".equals(tag)) {
            return new ItemGameCommentContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_comment_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOMMENTLIST: {
          if ("layout/item_game_comment_list_0".equals(tag)) {
            return new ItemGameCommentListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOMMENTREPLY: {
          if ("layout/item_game_comment_reply_0".equals(tag)) {
            return new ItemGameCommentReplyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_comment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILACTIVITYCHILD: {
          if ("layout/item_game_detail_activity_child_0".equals(tag)) {
            return new ItemGameDetailActivityChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_activity_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILACTIVITYLIST: {
          if ("layout/item_game_detail_activity_list_0".equals(tag)) {
            return new ItemGameDetailActivityListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILCOMMENT: {
          if ("layout/item_game_detail_comment_0".equals(tag)) {
            return new ItemGameDetailCommentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILCONTENT: {
          if ("layout/item_game_detail_content_0".equals(tag)) {
            return new ItemGameDetailContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILDISCOUNT: {
          if ("layout/item_game_detail_discount_0".equals(tag)) {
            return new ItemGameDetailDiscountBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_discount is invalid. Received: " + tag);
        }
        // Id 150, the last case this method holds. The next id, 151, is in block 3 and is matched
        // only by createBindingPartTwo.
        case  LAYOUT_ITEMGAMEDETAILEMPTY: {
          if ("layout/item_game_detail_empty_0".equals(tag)) {
            return new ItemGameDetailEmptyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_empty is invalid. Received: " + tag);
        }
    }
    // Returned for any internalId outside 101 to 150. getDataBinder only calls with ids in that
    // range, so this null appears there only if one of those ids has no case.
    return null;
  }

  /**
   * Handles internal ids 151 to 200 for getDataBinder's block 3, with the same rules as
   * createBindingPartOne. The tag is assumed non-null by the caller, a mismatch throws
   * IllegalArgumentException, and an id outside the range returns null.
   */
  public static ViewDataBinding createBindingPartTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
        // Id 151, the first case of block 3; (151 - 1) / 50 = 3.
        case  LAYOUT_ITEMGAMEDETAILGIFT: {
          if ("layout/item_game_detail_gift_0".equals(tag)) {
            return new ItemGameDetailGiftBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILRECOMMENDLIST: {
          if ("layout/item_game_detail_recommend_list_0".equals(tag)) {
            return new ItemGameDetailRecommendListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_recommend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILSCREENSHOTS: {
          if ("layout/item_game_detail_screenshots_0".equals(tag)) {
            return new ItemGameDetailScreenshotsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_screenshots is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILSTRATEGY: {
          if ("layout/item_game_detail_strategy_0".equals(tag)) {
            return new ItemGameDetailStrategyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_strategy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILTRADEENTER: {
          if ("layout/item_game_detail_trade_enter_0".equals(tag)) {
            return new ItemGameDetailTradeEnterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_trade_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILTRADERECORD: {
          if ("layout/item_game_detail_trade_record_0".equals(tag)) {
            return new ItemGameDetailTradeRecordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_trade_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILVIPCHILD: {
          if ("layout/item_game_detail_vip_child_0".equals(tag)) {
            return new ItemGameDetailVipChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_vip_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILVIPLIST: {
          if ("layout/item_game_detail_vip_list_0".equals(tag)) {
            return new ItemGameDetailVipListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_detail_vip_list is invalid. Received: " + tag);
        }
        // Id 159. This row binding is separate from the binding for activity_game_download_list
        // (9), even though both concern downloads by name.
        case  LAYOUT_ITEMGAMEDOWNLOAD: {
          if ("layout/item_game_download_0".equals(tag)) {
            return new ItemGameDownloadBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEGRIDSTYLE: {
          if ("layout/item_game_grid_style_0".equals(tag)) {
            return new ItemGameGridStyleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_grid_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMELINEARSTYLE: {
          if ("layout/item_game_linear_style_0".equals(tag)) {
            return new ItemGameLinearStyleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_linear_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESUBJECTBANNER: {
          if ("layout/item_game_subject_banner_0".equals(tag)) {
            return new ItemGameSubjectBannerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_subject_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETRADEDETAILHEADER: {
          if ("layout/item_game_trade_detail_header_0".equals(tag)) {
            return new ItemGameTradeDetailHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_trade_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETRADELIST: {
          if ("layout/item_game_trade_list_0".equals(tag)) {
            return new ItemGameTradeListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_trade_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETRADENOTICE: {
          if ("layout/item_game_trade_notice_0".equals(tag)) {
            return new ItemGameTradeNoticeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_game_trade_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTBOXDETAIL: {
          if ("layout/item_gift_box_detail_0".equals(tag)) {
            return new ItemGiftBoxDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_gift_box_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTBOXDETAILDESCRIPTION: {
          if ("layout/item_gift_box_detail_description_0".equals(tag)) {
            return new ItemGiftBoxDetailDescriptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_gift_box_detail_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTBOXDETAILRECOMMEND: {
          if ("layout/item_gift_box_detail_recommend_0".equals(tag)) {
            return new ItemGiftBoxDetailRecommendBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_gift_box_detail_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTBOXLIST: {
          if ("layout/item_gift_box_list_0".equals(tag)) {
            return new ItemGiftBoxListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_gift_box_list is invalid. Received: " + tag);
        }
        // Id 170; this row layout item_modify_password_list is unrelated to
        // fragment_modify_password (90) as far as tags go.
        case  LAYOUT_ITEMMODIFYPASSWORDLIST: {
          if ("layout/item_modify_password_list_0".equals(tag)) {
            return new ItemModifyPasswordListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_modify_password_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGCENTER: {
          if ("layout/item_msg_center_0".equals(tag)) {
            return new ItemMsgCenterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_msg_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGINTERACT: {
          if ("layout/item_msg_interact_0".equals(tag)) {
            return new ItemMsgInteractBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_msg_interact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWCOMERAWARD: {
          if ("layout/item_newcomer_award_0".equals(tag)) {
            return new ItemNewcomerAwardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_newcomer_award is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWCOMERAWARDHEADER: {
          if ("layout/item_newcomer_award_header_0".equals(tag)) {
            return new ItemNewcomerAwardHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_newcomer_award_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFICIALNOTICE: {
          if ("layout/item_official_notice_0".equals(tag)) {
            return new ItemOfficialNoticeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_official_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAILTEXT: {
          if ("layout/item_order_detail_text_0".equals(tag)) {
            return new ItemOrderDetailTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_order_detail_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMETHOD: {
          if ("layout/item_pay_method_0".equals(tag)) {
            return new ItemPayMethodBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_pay_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONDESCRIPTION: {
          if ("layout/item_permission_description_0".equals(tag)) {
            return new ItemPermissionDescriptionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_permission_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONLIST: {
          if ("layout/item_question_list_0".equals(tag)) {
            return new ItemQuestionListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREBATEAPPLYNAVTAB: {
          if ("layout/item_rebate_apply_nav_tab_0".equals(tag)) {
            return new ItemRebateApplyNavTabBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rebate_apply_nav_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREBATEAPPLYNAVTABCHILD: {
          if ("layout/item_rebate_apply_nav_tab_child_0".equals(tag)) {
            return new ItemRebateApplyNavTabChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rebate_apply_nav_tab_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREBATEAPPLYQUESTION: {
          if ("layout/item_rebate_apply_question_0".equals(tag)) {
            return new ItemRebateApplyQuestionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rebate_apply_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREBATEAPPLYQUESTIONLIST: {
          if ("layout/item_rebate_apply_question_list_0".equals(tag)) {
            return new ItemRebateApplyQuestionListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rebate_apply_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREBATEAPPLYQUESTIONTITLE: {
          if ("layout/item_rebate_apply_question_title_0".equals(tag)) {
            return new ItemRebateApplyQuestionTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rebate_apply_question_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREBATEORDER: {
          if ("layout/item_rebate_order_0".equals(tag)) {
            return new ItemRebateOrderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rebate_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREBATEORDERDETAIL: {
          if ("layout/item_rebate_order_detail_0".equals(tag)) {
            return new ItemRebateOrderDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rebate_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREBATEORDERTEXT: {
          if ("layout/item_rebate_order_text_0".equals(tag)) {
            return new ItemRebateOrderTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_rebate_order_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEORDER: {
          if ("layout/item_recharge_order_0".equals(tag)) {
            return new ItemRechargeOrderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recharge_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEORDERDETAIL: {
          if ("layout/item_recharge_order_detail_0".equals(tag)) {
            return new ItemRechargeOrderDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recharge_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEORDERITEMTEXT: {
          if ("layout/item_recharge_order_item_text_0".equals(tag)) {
            return new ItemRechargeOrderItemTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recharge_order_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDCARDMODEL: {
          if ("layout/item_recommend_card_model_0".equals(tag)) {
            return new ItemRecommendCardModelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recommend_card_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHTRADEHEADER: {
          if ("layout/item_search_trade_header_0".equals(tag)) {
            return new ItemSearchTradeHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_search_trade_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECURITYKEYBOARD: {
          if ("layout/item_security_keyboard_0".equals(tag)) {
            return new ItemSecurityKeyboardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_security_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTODAYRELEASELIST: {
          if ("layout/item_today_release_list_0".equals(tag)) {
            return new ItemTodayReleaseListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_today_release_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEBUYORDER: {
          if ("layout/item_trade_buy_order_0".equals(tag)) {
            return new ItemTradeBuyOrderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_trade_buy_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEBUYORDERDETAILCENTER: {
          if ("layout/item_trade_buy_order_detail_center_0".equals(tag)) {
            return new ItemTradeBuyOrderDetailCenterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_trade_buy_order_detail_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEBUYORDERDETAILHEADER: {
          if ("layout/item_trade_buy_order_detail_header_0".equals(tag)) {
            return new ItemTradeBuyOrderDetailHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_trade_buy_order_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEDETAILSCREENSHOTS: {
          if ("layout/item_trade_detail_screenshots_0".equals(tag)) {
            return new ItemTradeDetailScreenshotsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_trade_detail_screenshots is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADENOTETEXT: {
          if ("layout/item_trade_note_text_0".equals(tag)) {
            return new ItemTradeNoteTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_trade_note_text is invalid. Received: " + tag);
        }
        // Id 200, the last case of block 3. Id 201 and above are matched in getDataBinder's own
        // last switch.
        case  LAYOUT_ITEMTRADENOTICE: {
          if ("layout/item_trade_notice_0".equals(tag)) {
            return new ItemTradeNoticeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_trade_notice is invalid. Received: " + tag);
        }
    }
    // Returned for any internalId outside 151 to 200.
    return null;
  }

  /**
   * The variant for a layout whose root is several views. No case here builds a binding from a
   * view array, so the result is null for every input. A known layout id still requires a tag on
   * views[0] and throws RuntimeException without one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return null before views[0] is read, so the index below cannot fail.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method: 0 for layout ids this module does not hold, which
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both unknown ids and known ids with a tag end here with null.
    return null;
  }

  /**
   * The reverse direction of getDataBinder: from a root-view tag such as layout/activity_account_0
   * back to the R.layout resource id, here R.layout.activity_account. It does not return the
   * internal id 1.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 at once, because HashMap.get would otherwise look up the null key.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag this module does not define, such as one from another
    // module's layouts.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an unknown tag yields 0 instead of a
    // NullPointerException. Callers therefore see the same 0 for null and unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. With only ids 0 and 1 stored,
   * every other localId gives null, which SparseArray.get returns for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names of the binding variable ids known to this module, keyed by id.
   */
  public static final class InnerBrLookup {
    /**
     * The capacity of 2 fits the two entries below exactly.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all".
      sKeys.put(0, "_all");
      // Id 1 is named "data"; a layout variable with that name is what id 1 refers to.
      sKeys.put(1, "data");
    }
  }

  /**
   * Holds the tag-to-layout table behind getLayoutId. Its keys are the same layout/<name>_0
   * strings the cases in getDataBinder compare against, and its values are the R.layout ids used
   * as keys of INTERNAL_LAYOUT_ID_LOOKUP. Example: "layout/activity_account_0" maps to
   * R.layout.activity_account, and that id maps to 1 in the other table, so the two agree.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Sized with 212, the number of entries put below; HashMap treats the number as a sizing hint
     * and rounds its table up to a power of two.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(212);

    static {
      // Filled in a nested class's static block, so this table is built only when getLayoutId
      // first touches InnerLayoutIdLookup, not when the outer class loads.
      sKeys.put("layout/activity_account_0", com.xt3011.gameapp.R.layout.activity_account);
      sKeys.put("layout/activity_auth_0", com.xt3011.gameapp.R.layout.activity_auth);
      sKeys.put("layout/activity_card_voucher_center_0", com.xt3011.gameapp.R.layout.activity_card_voucher_center);
      sKeys.put("layout/activity_category_secondary_0", com.xt3011.gameapp.R.layout.activity_category_secondary);
      sKeys.put("layout/activity_client_body_0", com.xt3011.gameapp.R.layout.activity_client_body);
      sKeys.put("layout/activity_customer_service_0", com.xt3011.gameapp.R.layout.activity_customer_service);
      sKeys.put("layout/activity_game_account_release_0", com.xt3011.gameapp.R.layout.activity_game_account_release);
      sKeys.put("layout/activity_game_detail_0", com.xt3011.gameapp.R.layout.activity_game_detail);
      sKeys.put("layout/activity_game_download_list_0", com.xt3011.gameapp.R.layout.activity_game_download_list);
      sKeys.put("layout/activity_game_information_0", com.xt3011.gameapp.R.layout.activity_game_information);
      sKeys.put("layout/activity_game_screenshot_preview_0", com.xt3011.gameapp.R.layout.activity_game_screenshot_preview);
      sKeys.put("layout/activity_game_strategy_detail_0", com.xt3011.gameapp.R.layout.activity_game_strategy_detail);
      sKeys.put("layout/activity_game_subject_list_0", com.xt3011.gameapp.R.layout.activity_game_subject_list);
      sKeys.put("layout/activity_game_trade_detail_0", com.xt3011.gameapp.R.layout.activity_game_trade_detail);
      sKeys.put("layout/activity_gift_box_0", com.xt3011.gameapp.R.layout.activity_gift_box);
      sKeys.put("layout/activity_main_0", com.xt3011.gameapp.R.layout.activity_main);
      sKeys.put("layout/activity_mobile_0", com.xt3011.gameapp.R.layout.activity_mobile);
      sKeys.put("layout/activity_modify_password_0", com.xt3011.gameapp.R.layout.activity_modify_password);
      sKeys.put("layout/activity_msg_center_0", com.xt3011.gameapp.R.layout.activity_msg_center);
      sKeys.put("layout/activity_my_game_0", com.xt3011.gameapp.R.layout.activity_my_game);
      sKeys.put("layout/activity_online_play_game_0", com.xt3011.gameapp.R.layout.activity_online_play_game);
      sKeys.put("layout/activity_order_detail_0", com.xt3011.gameapp.R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_list_0", com.xt3011.gameapp.R.layout.activity_order_list);
      sKeys.put("layout/activity_privacy_policy_0", com.xt3011.gameapp.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_question_survey_0", com.xt3011.gameapp.R.layout.activity_question_survey);
      sKeys.put("layout/activity_real_name_auth_0", com.xt3011.gameapp.R.layout.activity_real_name_auth);
      sKeys.put("layout/activity_rebate_apply_0", com.xt3011.gameapp.R.layout.activity_rebate_apply);
      sKeys.put("layout/activity_recommend_game_list_0", com.xt3011.gameapp.R.layout.activity_recommend_game_list);
      sKeys.put("layout/activity_search_0", com.xt3011.gameapp.R.layout.activity_search);
      sKeys.put("layout/activity_search_trade_0", com.xt3011.gameapp.R.layout.activity_search_trade);
      sKeys.put("layout/activity_setting_0", com.xt3011.gameapp.R.layout.activity_setting);
      sKeys.put("layout/activity_summer_activity_0", com.xt3011.gameapp.R.layout.activity_summer_activity);
      sKeys.put("layout/activity_wallet_0", com.xt3011.gameapp.R.layout.activity_wallet);
      sKeys.put("layout/activity_web_view_0", com.xt3011.gameapp.R.layout.activity_web_view);
      sKeys.put("layout/dialog_app_activity_0", com.xt3011.gameapp.R.layout.dialog_app_activity);
      sKeys.put("layout/dialog_comment_edit_0", com.xt3011.gameapp.R.layout.dialog_comment_edit);
      sKeys.put("layout/dialog_comment_list_detail_0", com.xt3011.gameapp.R.layout.dialog_comment_list_detail);
      sKeys.put("layout/dialog_game_account_selector_0", com.xt3011.gameapp.R.layout.dialog_game_account_selector);
      sKeys.put("layout/dialog_game_down_shelves_alert_0", com.xt3011.gameapp.R.layout.dialog_game_down_shelves_alert);
      sKeys.put("layout/dialog_loading_0", com.xt3011.gameapp.R.layout.dialog_loading);
      sKeys.put("layout/dialog_official_notice_0", com.xt3011.gameapp.R.layout.dialog_official_notice);
      sKeys.put("layout/dialog_online_play_menu_0", com.xt3011.gameapp.R.layout.dialog_online_play_menu);
      sKeys.put("layout/dialog_payment_method_select_0", com.xt3011.gameapp.R.layout.dialog_payment_method_select);
      sKeys.put("layout/dialog_permission_denied_0", com.xt3011.gameapp.R.layout.dialog_permission_denied);
      sKeys.put("layout/dialog_permission_prompt_0", com.xt3011.gameapp.R.layout.dialog_permission_prompt);
      sKeys.put("layout/dialog_privacy_policy_alert_0", com.xt3011.gameapp.R.layout.dialog_privacy_policy_alert);
      sKeys.put("layout/dialog_question_survey_0", com.xt3011.gameapp.R.layout.dialog_question_survey);
      sKeys.put("layout/dialog_rebate_apply_completed_0", com.xt3011.gameapp.R.layout.dialog_rebate_apply_completed);
      sKeys.put("layout/dialog_screen_adv_0", com.xt3011.gameapp.R.layout.dialog_screen_adv);
      // Entries are listed in the same alphabetical order as the internal ids, here the tag for id
      // 50. The order only helps a reader, since HashMap keeps no order.
      sKeys.put("layout/dialog_security_alert_0", com.xt3011.gameapp.R.layout.dialog_security_alert);
      // The tag for id 51; the block split in getDataBinder has no bearing on this table, which
      // holds every layout in one map.
      sKeys.put("layout/dialog_security_keyboard_0", com.xt3011.gameapp.R.layout.dialog_security_keyboard);
      sKeys.put("layout/dialog_security_pay_code_0", com.xt3011.gameapp.R.layout.dialog_security_pay_code);
      sKeys.put("layout/dialog_time_selector_0", com.xt3011.gameapp.R.layout.dialog_time_selector);
      sKeys.put("layout/dialog_trade_note_alert_0", com.xt3011.gameapp.R.layout.dialog_trade_note_alert);
      sKeys.put("layout/dialog_version_upgrade_0", com.xt3011.gameapp.R.layout.dialog_version_upgrade);
      sKeys.put("layout/dialog_wallet_withdrawal_password_edit_0", com.xt3011.gameapp.R.layout.dialog_wallet_withdrawal_password_edit);
      sKeys.put("layout/dialog_welfare_description_0", com.xt3011.gameapp.R.layout.dialog_welfare_description);
      // This key must be spelled exactly like the tag literal checked in the case for id 58, or
      // getLayoutId would return 0 for a view that getDataBinder accepts.
      sKeys.put("layout/fragment_about_appllcation_0", com.xt3011.gameapp.R.layout.fragment_about_appllcation);
      sKeys.put("layout/fragment_account_0", com.xt3011.gameapp.R.layout.fragment_account);
      sKeys.put("layout/fragment_account_info_0", com.xt3011.gameapp.R.layout.fragment_account_info);
      sKeys.put("layout/fragment_bind_alipay_0", com.xt3011.gameapp.R.layout.fragment_bind_alipay);
      sKeys.put("layout/fragment_card_voucher_center_0", com.xt3011.gameapp.R.layout.fragment_card_voucher_center);
      sKeys.put("layout/fragment_card_voucher_list_0", com.xt3011.gameapp.R.layout.fragment_card_voucher_list);
      sKeys.put("layout/fragment_comment_msg_0", com.xt3011.gameapp.R.layout.fragment_comment_msg);
      sKeys.put("layout/fragment_common_question_detail_0", com.xt3011.gameapp.R.layout.fragment_common_question_detail);
      sKeys.put("layout/fragment_common_question_list_0", com.xt3011.gameapp.R.layout.fragment_common_question_list);
      sKeys.put("layout/fragment_coupon_activity_list_0", com.xt3011.gameapp.R.layout.fragment_coupon_activity_list);
      sKeys.put("layout/fragment_coupon_activity_strategy_0", com.xt3011.gameapp.R.layout.fragment_coupon_activity_strategy);
      sKeys.put("layout/fragment_coupon_detail_0", com.xt3011.gameapp.R.layout.fragment_coupon_detail);
      sKeys.put("layout/fragment_customer_service_0", com.xt3011.gameapp.R.layout.fragment_customer_service);
      sKeys.put("layout/fragment_feature_game_list_0", com.xt3011.gameapp.R.layout.fragment_feature_game_list);
      sKeys.put("layout/fragment_find_game_0", com.xt3011.gameapp.R.layout.fragment_find_game);
      sKeys.put("layout/fragment_forget_password_0", com.xt3011.gameapp.R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_game_account_release_0", com.xt3011.gameapp.R.layout.fragment_game_account_release);
      sKeys.put("layout/fragment_game_account_selector_0", com.xt3011.gameapp.R.layout.fragment_game_account_selector);
      sKeys.put("layout/fragment_game_activity_detail_0", com.xt3011.gameapp.R.layout.fragment_game_activity_detail);
      sKeys.put("layout/fragment_game_detail_0", com.xt3011.gameapp.R.layout.fragment_game_detail);
      sKeys.put("layout/fragment_game_detail_content_0", com.xt3011.gameapp.R.layout.fragment_game_detail_content);
      sKeys.put("layout/fragment_game_detail_release_comment_0", com.xt3011.gameapp.R.layout.fragment_game_detail_release_comment);
      sKeys.put("layout/fragment_game_screenshot_preview_0", com.xt3011.gameapp.R.layout.fragment_game_screenshot_preview);
      sKeys.put("layout/fragment_game_trade_detail_0", com.xt3011.gameapp.R.layout.fragment_game_trade_detail);
      sKeys.put("layout/fragment_game_trade_list_0", com.xt3011.gameapp.R.layout.fragment_game_trade_list);
      sKeys.put("layout/fragment_gift_box_0", com.xt3011.gameapp.R.layout.fragment_gift_box);
      sKeys.put("layout/fragment_mobile_bind_0", com.xt3011.gameapp.R.layout.fragment_mobile_bind);
      sKeys.put("layout/fragment_mobile_bind_result_0", com.xt3011.gameapp.R.layout.fragment_mobile_bind_result);
      sKeys.put("layout/fragment_mobile_login_0", com.xt3011.gameapp.R.layout.fragment_mobile_login);
      sKeys.put("layout/fragment_mobile_verify_0", com.xt3011.gameapp.R.layout.fragment_mobile_verify);
      sKeys.put("layout/fragment_modify_login_password_0", com.xt3011.gameapp.R.layout.fragment_modify_login_password);
      sKeys.put("layout/fragment_modify_nickname_0", com.xt3011.gameapp.R.layout.fragment_modify_nickname);
      sKeys.put("layout/fragment_modify_password_0", com.xt3011.gameapp.R.layout.fragment_modify_password);
      sKeys.put("layout/fragment_modify_payment_password_0", com.xt3011.gameapp.R.layout.fragment_modify_payment_password);
      sKeys.put("layout/fragment_newcomer_award_list_0", com.xt3011.gameapp.R.layout.fragment_newcomer_award_list);
      sKeys.put("layout/fragment_official_notice_detail_0", com.xt3011.gameapp.R.layout.fragment_official_notice_detail);
      sKeys.put("layout/fragment_open_service_0", com.xt3011.gameapp.R.layout.fragment_open_service);
      sKeys.put("layout/fragment_order_trade_type_0", com.xt3011.gameapp.R.layout.fragment_order_trade_type);
      sKeys.put("layout/fragment_order_type_0", com.xt3011.gameapp.R.layout.fragment_order_type);
      sKeys.put("layout/fragment_password_login_0", com.xt3011.gameapp.R.layout.fragment_password_login);
      sKeys.put("layout/fragment_platform_auth_0", com.xt3011.gameapp.R.layout.fragment_platform_auth);
      sKeys.put("layout/fragment_privacy_policy_0", com.xt3011.gameapp.R.layout.fragment_privacy_policy);
      // The tag for id 100. The next key, for fragment_ranking_list, begins with the same
      // characters, but HashMap compares whole strings, so the two never collide.
      sKeys.put("layout/fragment_ranking_0", com.xt3011.gameapp.R.layout.fragment_ranking);
      // The tag for id 101, whose binding is built in createBindingPartOne.
      sKeys.put("layout/fragment_ranking_list_0", com.xt3011.gameapp.R.layout.fragment_ranking_list);
      sKeys.put("layout/fragment_real_name_auth_0", com.xt3011.gameapp.R.layout.fragment_real_name_auth);
      sKeys.put("layout/fragment_real_name_auth_result_0", com.xt3011.gameapp.R.layout.fragment_real_name_auth_result);
      sKeys.put("layout/fragment_rebate_apply_0", com.xt3011.gameapp.R.layout.fragment_rebate_apply);
      sKeys.put("layout/fragment_rebate_apply_description_0", com.xt3011.gameapp.R.layout.fragment_rebate_apply_description);
      sKeys.put("layout/fragment_rebate_apply_edit_0", com.xt3011.gameapp.R.layout.fragment_rebate_apply_edit);
      sKeys.put("layout/fragment_rebate_apply_question_detail_0", com.xt3011.gameapp.R.layout.fragment_rebate_apply_question_detail);
      sKeys.put("layout/fragment_rebate_order_detail_0", com.xt3011.gameapp.R.layout.fragment_rebate_order_detail);
      sKeys.put("layout/fragment_recommend_0", com.xt3011.gameapp.R.layout.fragment_recommend);
      sKeys.put("layout/fragment_recycler_view_0", com.xt3011.gameapp.R.layout.fragment_recycler_view);
      sKeys.put("layout/fragment_register_0", com.xt3011.gameapp.R.layout.fragment_register);
      sKeys.put("layout/fragment_reset_password_0", com.xt3011.gameapp.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_search_0", com.xt3011.gameapp.R.layout.fragment_search);
      sKeys.put("layout/fragment_setting_0", com.xt3011.gameapp.R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_password_0", com.xt3011.gameapp.R.layout.fragment_setting_password);
      sKeys.put("layout/fragment_trade_0", com.xt3011.gameapp.R.layout.fragment_trade);
      sKeys.put("layout/fragment_trade_note_0", com.xt3011.gameapp.R.layout.fragment_trade_note);
      sKeys.put("layout/fragment_trade_note_type_0", com.xt3011.gameapp.R.layout.fragment_trade_note_type);
      sKeys.put("layout/fragment_trade_notice_detail_0", com.xt3011.gameapp.R.layout.fragment_trade_notice_detail);
      sKeys.put("layout/fragment_trade_order_detail_0", com.xt3011.gameapp.R.layout.fragment_trade_order_detail);
      sKeys.put("layout/fragment_trade_order_now_pay_0", com.xt3011.gameapp.R.layout.fragment_trade_order_now_pay);
      sKeys.put("layout/fragment_wallet_0", com.xt3011.gameapp.R.layout.fragment_wallet);
      sKeys.put("layout/fragment_wallet_recharge_0", com.xt3011.gameapp.R.layout.fragment_wallet_recharge);
      sKeys.put("layout/fragment_wallet_withdrawal_0", com.xt3011.gameapp.R.layout.fragment_wallet_withdrawal);
      sKeys.put("layout/fragment_wallet_withdrawal_result_0", com.xt3011.gameapp.R.layout.fragment_wallet_withdrawal_result);
      sKeys.put("layout/fragment_welcome_0", com.xt3011.gameapp.R.layout.fragment_welcome);
      sKeys.put("layout/item_account_card_menu_0", com.xt3011.gameapp.R.layout.item_account_card_menu);
      sKeys.put("layout/item_account_header_0", com.xt3011.gameapp.R.layout.item_account_header);
      sKeys.put("layout/item_account_tools_0", com.xt3011.gameapp.R.layout.item_account_tools);
      sKeys.put("layout/item_banner_child_image_0", com.xt3011.gameapp.R.layout.item_banner_child_image);
      sKeys.put("layout/item_common_space_0", com.xt3011.gameapp.R.layout.item_common_space);
      sKeys.put("layout/item_coupon_activity_0", com.xt3011.gameapp.R.layout.item_coupon_activity);
      sKeys.put("layout/item_coupon_activity_list_0", com.xt3011.gameapp.R.layout.item_coupon_activity_list);
      sKeys.put("layout/item_coupon_list_0", com.xt3011.gameapp.R.layout.item_coupon_list);
      sKeys.put("layout/item_featured_custom_model_0", com.xt3011.gameapp.R.layout.item_featured_custom_model);
      sKeys.put("layout/item_featured_daily_recommend_0", com.xt3011.gameapp.R.layout.item_featured_daily_recommend);
      sKeys.put("layout/item_featured_header_banner_0", com.xt3011.gameapp.R.layout.item_featured_header_banner);
      sKeys.put("layout/item_featured_newcomer_award_banner_0", com.xt3011.gameapp.R.layout.item_featured_newcomer_award_banner);
      sKeys.put("layout/item_game_account_release_list_0", com.xt3011.gameapp.R.layout.item_game_account_release_list);
      sKeys.put("layout/item_game_account_release_screenshots_0", com.xt3011.gameapp.R.layout.item_game_account_release_screenshots);
      sKeys.put("layout/item_game_category_0", com.xt3011.gameapp.R.layout.item_game_category);
      sKeys.put("layout/item_game_comment_content_0", com.xt3011.gameapp.R.layout.item_game_comment_content);
      sKeys.put("layout/item_game_comment_list_0", com.xt3011.gameapp.R.layout.item_game_comment_list);
      sKeys.put("layout/item_game_comment_reply_0", com.xt3011.gameapp.R.layout.item_game_comment_reply);
      sKeys.put("layout/item_game_detail_activity_child_0", com.xt3011.gameapp.R.layout.item_game_detail_activity_child);
      sKeys.put("layout/item_game_detail_activity_list_0", com.xt3011.gameapp.R.layout.item_game_detail_activity_list);
      sKeys.put("layout/item_game_detail_comment_0", com.xt3011.gameapp.R.layout.item_game_detail_comment);
      sKeys.put("layout/item_game_detail_content_0", com.xt3011.gameapp.R.layout.item_game_detail_content);
      sKeys.put("layout/item_game_detail_discount_0", com.xt3011.gameapp.R.layout.item_game_detail_discount);
      // The tag for id 150, the last layout of createBindingPartOne's range.
      sKeys.put("layout/item_game_detail_empty_0", com.xt3011.gameapp.R.layout.item_game_detail_empty);
      // The tag for id 151, the first layout of createBindingPartTwo's range.
      sKeys.put("layout/item_game_detail_gift_0", com.xt3011.gameapp.R.layout.item_game_detail_gift);
      sKeys.put("layout/item_game_detail_recommend_list_0", com.xt3011.gameapp.R.layout.item_game_detail_recommend_list);
      sKeys.put("layout/item_game_detail_screenshots_0", com.xt3011.gameapp.R.layout.item_game_detail_screenshots);
      sKeys.put("layout/item_game_detail_strategy_0", com.xt3011.gameapp.R.layout.item_game_detail_strategy);
      sKeys.put("layout/item_game_detail_trade_enter_0", com.xt3011.gameapp.R.layout.item_game_detail_trade_enter);
      sKeys.put("layout/item_game_detail_trade_record_0", com.xt3011.gameapp.R.layout.item_game_detail_trade_record);
      sKeys.put("layout/item_game_detail_vip_child_0", com.xt3011.gameapp.R.layout.item_game_detail_vip_child);
      sKeys.put("layout/item_game_detail_vip_list_0", com.xt3011.gameapp.R.layout.item_game_detail_vip_list);
      sKeys.put("layout/item_game_download_0", com.xt3011.gameapp.R.layout.item_game_download);
      sKeys.put("layout/item_game_grid_style_0", com.xt3011.gameapp.R.layout.item_game_grid_style);
      sKeys.put("layout/item_game_linear_style_0", com.xt3011.gameapp.R.layout.item_game_linear_style);
      sKeys.put("layout/item_game_subject_banner_0", com.xt3011.gameapp.R.layout.item_game_subject_banner);
      sKeys.put("layout/item_game_trade_detail_header_0", com.xt3011.gameapp.R.layout.item_game_trade_detail_header);
      sKeys.put("layout/item_game_trade_list_0", com.xt3011.gameapp.R.layout.item_game_trade_list);
      sKeys.put("layout/item_game_trade_notice_0", com.xt3011.gameapp.R.layout.item_game_trade_notice);
      sKeys.put("layout/item_gift_box_detail_0", com.xt3011.gameapp.R.layout.item_gift_box_detail);
      sKeys.put("layout/item_gift_box_detail_description_0", com.xt3011.gameapp.R.layout.item_gift_box_detail_description);
      sKeys.put("layout/item_gift_box_detail_recommend_0", com.xt3011.gameapp.R.layout.item_gift_box_detail_recommend);
      sKeys.put("layout/item_gift_box_list_0", com.xt3011.gameapp.R.layout.item_gift_box_list);
      sKeys.put("layout/item_modify_password_list_0", com.xt3011.gameapp.R.layout.item_modify_password_list);
      sKeys.put("layout/item_msg_center_0", com.xt3011.gameapp.R.layout.item_msg_center);
      sKeys.put("layout/item_msg_interact_0", com.xt3011.gameapp.R.layout.item_msg_interact);
      sKeys.put("layout/item_newcomer_award_0", com.xt3011.gameapp.R.layout.item_newcomer_award);
      sKeys.put("layout/item_newcomer_award_header_0", com.xt3011.gameapp.R.layout.item_newcomer_award_header);
      sKeys.put("layout/item_official_notice_0", com.xt3011.gameapp.R.layout.item_official_notice);
      sKeys.put("layout/item_order_detail_text_0", com.xt3011.gameapp.R.layout.item_order_detail_text);
      sKeys.put("layout/item_pay_method_0", com.xt3011.gameapp.R.layout.item_pay_method);
      sKeys.put("layout/item_permission_description_0", com.xt3011.gameapp.R.layout.item_permission_description);
      sKeys.put("layout/item_question_list_0", com.xt3011.gameapp.R.layout.item_question_list);
      sKeys.put("layout/item_rebate_apply_nav_tab_0", com.xt3011.gameapp.R.layout.item_rebate_apply_nav_tab);
      sKeys.put("layout/item_rebate_apply_nav_tab_child_0", com.xt3011.gameapp.R.layout.item_rebate_apply_nav_tab_child);
      sKeys.put("layout/item_rebate_apply_question_0", com.xt3011.gameapp.R.layout.item_rebate_apply_question);
      sKeys.put("layout/item_rebate_apply_question_list_0", com.xt3011.gameapp.R.layout.item_rebate_apply_question_list);
      sKeys.put("layout/item_rebate_apply_question_title_0", com.xt3011.gameapp.R.layout.item_rebate_apply_question_title);
      sKeys.put("layout/item_rebate_order_0", com.xt3011.gameapp.R.layout.item_rebate_order);
      sKeys.put("layout/item_rebate_order_detail_0", com.xt3011.gameapp.R.layout.item_rebate_order_detail);
      sKeys.put("layout/item_rebate_order_text_0", com.xt3011.gameapp.R.layout.item_rebate_order_text);
      sKeys.put("layout/item_recharge_order_0", com.xt3011.gameapp.R.layout.item_recharge_order);
      sKeys.put("layout/item_recharge_order_detail_0", com.xt3011.gameapp.R.layout.item_recharge_order_detail);
      sKeys.put("layout/item_recharge_order_item_text_0", com.xt3011.gameapp.R.layout.item_recharge_order_item_text);
      sKeys.put("layout/item_recommend_card_model_0", com.xt3011.gameapp.R.layout.item_recommend_card_model);
      sKeys.put("layout/item_search_trade_header_0", com.xt3011.gameapp.R.layout.item_search_trade_header);
      sKeys.put("layout/item_security_keyboard_0", com.xt3011.gameapp.R.layout.item_security_keyboard);
      sKeys.put("layout/item_today_release_list_0", com.xt3011.gameapp.R.layout.item_today_release_list);
      sKeys.put("layout/item_trade_buy_order_0", com.xt3011.gameapp.R.layout.item_trade_buy_order);
      sKeys.put("layout/item_trade_buy_order_detail_center_0", com.xt3011.gameapp.R.layout.item_trade_buy_order_detail_center);
      sKeys.put("layout/item_trade_buy_order_detail_header_0", com.xt3011.gameapp.R.layout.item_trade_buy_order_detail_header);
      sKeys.put("layout/item_trade_detail_screenshots_0", com.xt3011.gameapp.R.layout.item_trade_detail_screenshots);
      sKeys.put("layout/item_trade_note_text_0", com.xt3011.gameapp.R.layout.item_trade_note_text);
      // The tag for id 200, the last layout handled by createBindingPartTwo.
      sKeys.put("layout/item_trade_notice_0", com.xt3011.gameapp.R.layout.item_trade_notice);
      // The tag for id 201, the first layout of the last inline switch in getDataBinder.
      sKeys.put("layout/item_trade_order_detail_body_0", com.xt3011.gameapp.R.layout.item_trade_order_detail_body);
      sKeys.put("layout/item_trade_order_now_pay_header_0", com.xt3011.gameapp.R.layout.item_trade_order_now_pay_header);
      sKeys.put("layout/item_trade_sold_order_0", com.xt3011.gameapp.R.layout.item_trade_sold_order);
      sKeys.put("layout/item_trade_sold_order_detail_header_0", com.xt3011.gameapp.R.layout.item_trade_sold_order_detail_header);
      sKeys.put("layout/item_trade_sold_order_detail_screenshot_0", com.xt3011.gameapp.R.layout.item_trade_sold_order_detail_screenshot);
      sKeys.put("layout/item_voucher_list_0", com.xt3011.gameapp.R.layout.item_voucher_list);
      sKeys.put("layout/item_wallet_header_0", com.xt3011.gameapp.R.layout.item_wallet_header);
      sKeys.put("layout/item_wallet_recharge_quick_option_0", com.xt3011.gameapp.R.layout.item_wallet_recharge_quick_option);
      sKeys.put("layout/item_wallet_record_0", com.xt3011.gameapp.R.layout.item_wallet_record);
      sKeys.put("layout/item_wallet_record_empty_0", com.xt3011.gameapp.R.layout.item_wallet_record_empty);
      sKeys.put("layout/item_wx_minigame_list_0", com.xt3011.gameapp.R.layout.item_wx_minigame_list);
      // Last of the 212 keys; with it every tag string a case in getDataBinder accepts can also be
      // turned back into its layout id.
      sKeys.put("layout/item_wxmini_game_linear_style_0", com.xt3011.gameapp.R.layout.item_wxmini_game_linear_style);
    }
  }
}
