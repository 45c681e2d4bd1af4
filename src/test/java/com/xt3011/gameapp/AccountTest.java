/*
 * Drives the account screens in Robolectric. Each test creates its own user by posting forms
 * straight to the test server, stores that user's account locally the way a sign-in would, then
 * opens screens by route or intent and works them through clicks and typed text. An activity the
 * app asks to start is not built on its own: startNext takes the next recorded start request,
 * checks its class and builds the activity from that intent. Results are checked on screen (texts,
 * toasts, finishing) and on the server, through request counts, the last request's parameters and
 * follow-up posts. Each test uses its own mobile number or username.
 */
package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.account.AccountActivity;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.main.viewmodel.MainTab;
import com.xt3011.gameapp.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.route.RouteHelper;

/**
 * The account tab, the profile screen and what it opens (nickname, passwords, mobile, real name),
 * the questionnaire and the settings, each signed in as a user of its own on the stand-in server.
 */
public class AccountTest extends AppTestBase {

    /**
     * Runs before each test. After grantStartPermissions, the stored account is cleared and the
     * test waits until the app reports it is signed out, so no test starts as the previous test's
     * user.
     */
    @Before
    public void setUp() {
        grantStartPermissions();
        AccountHelper.getInstance().clearAccount();
        waitUntil("signed out", () -> !AccountHelper.getInstance().isLoggedIn());
    }

    // ---- account tab: profile and balances; log out ----

    @Test
    public void accountTabShowsProfileAndBalancesThenLogsOut() {
        // The nickname is changed on the server before signIn, so the account that signIn stores
        // already carries it and the header can show it.
        String token = newUser("13900020001", "a12345");
        post("user/changeNickName", "token=" + token + "&nickname=星河旅人");
        signIn(token);
        // The request count taken before the tab opens lets the later check prove that opening the
        // account tab fetched the totals again, rather than counting an earlier request.
        int totals = server.hits("totalarch/Total");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        click(main.findViewById(MainTab.ACCOUNT.id));
        RecyclerView list = main.findViewById(R.id.account_recycler_view);
        // A newly created user's balances read 0.00; seeing that text means the balance card has
        // loaded.
        waitUntil("balances", () -> texts(list).contains("0.00"));
        // The header comes in after the card; on this small screen the list then keeps the card
        // at its top, so the user scrolls up to it.
        list.scrollToPosition(0);
        waitUntil("header", () -> texts(list).contains("星河旅人"));
        assertTrue(server.hits("totalarch/Total") > totals);
        click(viewWithText(list, "钱包"));
        // Robolectric only records the start request of the wallet row, so the test checks the
        // intent's class and never builds the wallet screen.
        assertEquals(com.xt3011.gameapp.wallet.WalletActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The nickname now doubles as the header's text, which is how the test finds the row that
        // opens the profile.
        click(viewWithText(list, "星河旅人"));
        Intent profile = nextStarted();
        assertEquals(AccountActivity.class.getName(), profile.getComponent().getClassName());
        // The main screen goes to the background as the profile opens.
        controller.pause().stop();
        // setup takes the recorded profile intent through create, start and resume, so the screen
        // behaves as if the app had opened it.
        Activity detail = Robolectric.buildActivity(AccountActivity.class, profile).setup().get();
        // The mobile shows masked, keeping only its first three and last two digits.
        waitUntil("profile", () -> texts(root(detail)).contains("139******01"));
        // Exit must do three things, and each is checked: sign out, start the auth screen, and
        // finish the profile.
        click(detail.findViewById(R.id.account_detail_exit));
        waitUntil("signed out", () -> !AccountHelper.getInstance().isLoggedIn());
        assertEquals(AuthActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    // ---- avatar, nickname, login password, payment password ----

    /** The crop works on real bitmaps and matrices, so this test runs with native graphics. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        signIn(newUser("13900020010", "a12345"));
        // The provider is registered under the authority media, so the picker's image queries and
        // file opens reach PhotoStore instead of the device's store.
        Robolectric.setupContentProvider(PhotoStore.class, "media");
        Activity detail = openProfile();
        // Upload count before the flow; the final wait needs it to rise, so an earlier upload
        // cannot satisfy the check.
        int uploads = server.hits("user/publicUpload");
        click(detail.findViewById(R.id.account_detail_modify_avatar));
        // The avatar action shows the source sheet as a fragment tagged PictureSelectorDialog; its
        // media source entry then starts the picker activity.
        androidx.fragment.app.Fragment sheet = ((androidx.fragment.app.FragmentActivity) detail)
                .getSupportFragmentManager().findFragmentByTag("PictureSelectorDialog");
        assertNotNull(sheet);
        click(sheet.requireView().findViewById(R.id.picture_media_source));
        Activity picker = startNext(com.android.media.PictureSelectorActivity.class);
        RecyclerView grid = picker.findViewById(R.id.media_source_list);
        // PhotoStore returns exactly one row for any query, so a count of one means the grid has
        // loaded.
        waitUntil("photos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        advance(100);
        // The item's check box selects the photo. Apply then moves to the crop view inside the
        // same picker activity, not a new one.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.media_check));
        click(picker.findViewById(R.id.media_source_apply));
        waitUntil("crop screen", () -> shown(picker, R.id.picture_crop_view));
        com.android.media.crop.widget.GestureCropImageView crop = ((com.android.media.crop.widget.UCropView)
                picker.findViewById(R.id.picture_crop_view)).getCropImageView();
        // Save is pressed only after the crop view holds the decoded bitmap and a further second
        // of clock time has passed.
        waitUntil("picture decoded", () -> crop.getViewBitmap() != null);
        advance(1000);
        ((androidx.appcompat.widget.Toolbar) picker.findViewById(R.id.picture_crop_toolbar)).getMenu()
                .performIdentifierAction(R.id.picture_crop_save, 0);
        // Both the file upload and the portrait request must be seen before the picker is expected
        // to be finishing.
        waitUntil("uploaded", () -> server.hits("user/uploadPortraitApp") > 0 && server.hits("user/publicUpload") > uploads);
        assertTrue(picker.isFinishing());
        // The portrait parameter sent, and after it the account stored locally, must both point
        // under /uploads/.
        assertTrue(server.lastParams("user/uploadPortraitApp").get("portrait").contains("/uploads/"));
        waitUntil("stored", () -> AccountHelper.getInstance().getAccount().getPortrait().contains("/uploads/"));
    }

    @Test
    public void changeNickname() {
        signIn(newUser("13900020002", "a12345"));
        Activity detail = openProfile();
        // The nickname page is found in the profile activity itself, so it is part of that screen
        // rather than a separate activity.
        click(detail.findViewById(R.id.account_detail_modify_nickname));
        waitUntil("nickname page", () -> shown(detail, R.id.modify_nickname_edit));
        type(detail, R.id.modify_nickname_edit, "新昵称");
        click(detail.findViewById(R.id.modify_nickname_submit));
        // The success text is looked for in the profile's own window; the server is then checked
        // for the exact nickname it received.
        waitUntil("saved", () -> texts(root(detail)).contains("修改成功"));
        assertEquals("新昵称", server.lastParams("user/changeNickName").get("nickname"));
        // The profile's nickname row must be visible again and show the new name, with no reload
        // of the screen.
        waitUntil("profile shows it", () -> shown(detail, R.id.account_detail_nickname)
                && "新昵称".equals(text(detail, R.id.account_detail_nickname)));
    }

    @Test
    public void changeLoginPassword() {
        signIn(newUser("13900020003", "a12345"));
        Activity detail = openProfile();
        click(detail.findViewById(R.id.account_detail_modify_password));
        // The password screen is a separate activity, and its rows have no ids used here, so they
        // are reached by their text.
        Activity passwords = startNext(com.xt3011.gameapp.account.ModifyPasswordActivity.class);
        waitUntil("password list", () -> viewWithText(root(passwords), "修改登录密码") != null);
        click(viewWithText(root(passwords), "修改登录密码"));
        waitUntil("login password page", () -> shown(passwords, R.id.modify_login_password_old_password));
        type(passwords, R.id.modify_login_password_old_password, "a12345");
        type(passwords, R.id.modify_login_password_new_password, "b12345");
        type(passwords, R.id.modify_login_password_again_new_password, "b12345");
        click(passwords.findViewById(R.id.modify_login_password_submit));
        // A successful change finishes the screen, shows a toast asking the user to log in again,
        // and starts the auth screen.
        waitUntil("changed", () -> passwords.isFinishing());
        assertEquals("修改密码成功，请重新登录!", toastText());
        assertEquals(AuthActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A fresh login with the new password must answer code 1, which shows the server really
        // stored the new password.
        assertTrue(post("user/login", "username=13900020003&password=b12345").contains("\"code\":1"));
    }

    @Test
    public void setPaymentPasswordAfterVerifyingTheMobile() {
        String token = newUser("13900020004", "a12345");
        signIn(token);
        Activity detail = openProfile();
        click(detail.findViewById(R.id.account_detail_modify_password));
        Activity passwords = startNext(com.xt3011.gameapp.account.ModifyPasswordActivity.class);
        waitUntil("password list", () -> viewWithText(root(passwords), "设置支付密码") != null);
        click(viewWithText(root(passwords), "设置支付密码"));
        waitUntil("verify page", () -> shown(passwords, R.id.mobile_verify_number_edit));
        type(passwords, R.id.mobile_verify_number_edit, "13900020004");
        click(passwords.findViewById(R.id.mobile_verify_get_auth_code));
        // The code is read back from the server's record for this mobile under the modPaycode
        // purpose, then typed in as a user would.
        waitUntil("sms code", () -> server.smsCode("13900020004", "modPaycode") != null);
        type(passwords, R.id.mobile_verify_auth_code_edit, server.smsCode("13900020004", "modPaycode"));
        click(passwords.findViewById(R.id.mobile_verify_next));
        waitUntil("keypad", () -> shown(passwords, R.id.modify_payment_password_keyboard));
        RecyclerView keys = passwords.findViewById(R.id.modify_payment_password_keyboard);
        // The same six digits are entered twice, entry and then confirmation, so the two match.
        // Each round is followed by a 400 ms pause before the next input.
        for (int round = 0; round < 2; round++) {
            for (String digit : new String[] {"2", "5", "8", "2", "5", "8"}) {
                click(viewWithText(keys, digit));
            }
            advance(400);
        }
        waitUntil("set", () -> passwords.isFinishing());
        assertEquals("设置成功", toastText());
        // The server's user info is queried directly, so the test proves the payment password was
        // set and not only that a toast appeared.
        assertTrue(post("parking/getUserInfo", "token=" + token).contains("\"paypassword\":\"1\""));
    }

    // ---- mobile, real name, questionnaire ----

    @Test
    public void bindAMobile() {
        // register creates a user with no mobile, so the mobile screen opens straight on the bind
        // form rather than on a bound number.
        String token = register("bind0005", "a12345");
        signIn(token);
        Activity detail = openProfile();
        click(detail.findViewById(R.id.account_detail_modify_mobile));
        Activity mobile = startNext(com.xt3011.gameapp.account.MobileActivity.class);
        waitUntil("bind page", () -> shown(mobile, R.id.modify_mobile_edit));
        type(mobile, R.id.modify_mobile_edit, "13900020005");
        click(mobile.findViewById(R.id.modify_mobile_get_auth_code));
        waitUntil("sms code", () -> server.smsCode("13900020005", "bindMobile") != null);
        type(mobile, R.id.modify_mobile_auth_code_edit, server.smsCode("13900020005", "bindMobile"));
        click(mobile.findViewById(R.id.modify_mobile_bind));
        waitUntil("bound", () -> mobile.isFinishing());
        assertEquals("手机号绑定成功", toastText());
        // The profile that is still open must update by itself and show the new mobile masked.
        waitUntil("profile shows it", () -> "139******05".equals(text(detail, R.id.account_detail_mobile)));
    }

    @Test
    public void changeMobileVerifiesTheOldOneFirst() {
        signIn(newUser("13900020006", "a12345"));
        Activity detail = openProfile();
        click(detail.findViewById(R.id.account_detail_modify_mobile));
        Activity mobile = startNext(com.xt3011.gameapp.account.MobileActivity.class);
        // With a mobile bound, the screen first shows that number masked, together with the change
        // action.
        waitUntil("bound number", () -> texts(root(mobile)).contains("139******06"));
        click(mobile.findViewById(R.id.mobile_bind_change));
        waitUntil("verify page", () -> shown(mobile, R.id.mobile_verify_number_edit));
        type(mobile, R.id.mobile_verify_number_edit, "13900020006");
        click(mobile.findViewById(R.id.mobile_verify_get_auth_code));
        // The old number is verified with a code under changeMobileFirst. The new number is then
        // bound with a code under bindMobile, each typed into its own page.
        waitUntil("sms code", () -> server.smsCode("13900020006", "changeMobileFirst") != null);
        type(mobile, R.id.mobile_verify_auth_code_edit, server.smsCode("13900020006", "changeMobileFirst"));
        click(mobile.findViewById(R.id.mobile_verify_next));
        waitUntil("new number page", () -> shown(mobile, R.id.modify_mobile_edit));
        type(mobile, R.id.modify_mobile_edit, "13900020016");
        click(mobile.findViewById(R.id.modify_mobile_get_auth_code));
        waitUntil("sms code", () -> server.smsCode("13900020016", "bindMobile") != null);
        type(mobile, R.id.modify_mobile_auth_code_edit, server.smsCode("13900020016", "bindMobile"));
        click(mobile.findViewById(R.id.modify_mobile_bind));
        waitUntil("bound", () -> mobile.isFinishing());
        // The server must receive the new number in the bind request, not the old one.
        assertEquals("13900020016", server.lastParams("user/bindMobile").get("mobile"));
    }

    @Test
    public void realNameVerificationThenItsResultPage() {
        signIn(newUser("13900020007", "a12345"));
        Activity detail = openProfile();
        click(detail.findViewById(R.id.account_detail_modify_realname));
        Activity realName = startNext(com.xt3011.gameapp.account.RealNameAuthActivity.class);
        waitUntil("form", () -> shown(realName, R.id.real_name_auth_name_edit));
        type(realName, R.id.real_name_auth_name_edit, "王小明");
        // An 18-character ID ending in X, which the form must accept.
        type(realName, R.id.real_name_auth_idcard_edit, "11010119900101123X");
        click(realName.findViewById(R.id.real_name_auth_submit));
        waitUntil("verified", () -> realName.isFinishing());
        assertEquals("认证成功", toastText());

        // Opening real name again after success gives the result page instead of the form. It
        // shows only the name's first character, and only the first five and last two characters
        // of the ID.
        click(detail.findViewById(R.id.account_detail_modify_realname));
        Activity result = startNext(com.xt3011.gameapp.account.RealNameAuthActivity.class);
        waitUntil("result page", () -> texts(root(result)).contains("王**")
                && texts(root(result)).contains("11010***********3X"));
    }

    @Test
    public void questionnaireOpensTheSurveyPage() {
        signIn(newUser("13900020008", "a12345"));
        // The account tab's 问卷调查 row (for a user with a bound mobile) opens it so.
        Application app = RuntimeEnvironment.getApplication();
        // The type given as the question_type extra must reach the server as paper_type and the
        // loaded page as type=8.
        app.route.RouteBuilder route = RouteHelper.getInstance().createRoute(app, com.xt3011.gameapp.account.QuestionSurveyActivity.class);
        route.extras.putInt("question_type", 8);
        route.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        route.start();
        Activity survey = startNext(com.xt3011.gameapp.account.QuestionSurveyActivity.class);
        waitUntil("survey url", () -> server.hits("Paper/getPaperUrl") > 0);
        assertEquals("8", server.lastParams("Paper/getPaperUrl").get("paper_type"));
        // The web view is the first child of its container, so child 0 is taken to read the last
        // loaded url from its shadow.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) survey.findViewById(R.id.question_survey_web)).getChildAt(0);
        waitUntil("page", () -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("?type=8"));
    }

    // ---- settings ----

    @Test
    public void settingsRowsOpenWhatTheySay() throws Exception {
        // The account tab's settings action starts it with no extras.
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        // Nothing is clicked until the version row shows its prefix, which means the screen has
        // filled its rows.
        waitUntil("version", () -> text(settings, R.id.setting_check_version).startsWith("当前版本：v"));
        assertTrue(texts(root(settings)).contains("安装完成后删除安装包"));
        // Update-check count before the click; it must rise, so the button itself must send the
        // request.
        int checks = server.hits("Many/appisUpdate");
        click(settings.findViewById(R.id.setting_check_upgrade));
        waitUntil("update checked", () -> server.hits("Many/appisUpdate") > checks);

        // With the cache empty, the first click only shows a notice and opens no dialog. A
        // 4096-byte file is then written to the external cache, so the second click asks for
        // confirmation.
        click(settings.findViewById(R.id.setting_clear_cache));
        assertTrue(texts(root(settings)).contains("暂无缓存垃圾"));
        java.io.File cached = new java.io.File(settings.getExternalCacheDir(), "image_cache.tmp");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        click(settings.findViewById(R.id.setting_clear_cache));
        androidx.fragment.app.DialogFragment confirm = dialog(settings);
        assertTrue(texts(confirm.requireDialog().getWindow().getDecorView()).contains("您确认清除所有缓存吗？"));
        // Confirming must delete the file the test wrote.
        click(confirm.requireDialog().findViewById(R.id.msg_alert_confirm));
        waitUntil("cache cleared", () -> !cached.exists());

        // Each information row swaps the settings toolbar title in place; back returns to the list
        // before the next row is clicked.
        click(settings.findViewById(R.id.setting_about));
        waitUntil("about", () -> "关于3011".contentEquals(toolbarTitle(settings)));
        pressBack(settings);
        // The privacy row must fetch the agreement from the server as well as change the title.
        int agreements = server.hits("Many/agreement");
        click(settings.findViewById(R.id.setting_privacy_policy));
        waitUntil("privacy", () -> "3011游戏隐私政策".contentEquals(toolbarTitle(settings))
                && server.hits("Many/agreement") > agreements);
        pressBack(settings);
        click(settings.findViewById(R.id.setting_third_sdk_party));
        waitUntil("data sharing", () -> "3011游戏数据共享情况".contentEquals(toolbarTitle(settings)));
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) settings.findViewById(R.id.agreement_web_view)).getChildAt(0);
        // The data-sharing page is a local asset. Opening it proves the file ships with the app,
        // since open throws if it is absent.
        assertEquals("file:///android_asset/third_sdk_party_list.html", Shadows.shadowOf(page).getLastLoadedUrl());
        settings.getAssets().open("third_sdk_party_list.html").close();
    }

    /** The dialog fragment shown over the activity's fragments. */
    private static androidx.fragment.app.DialogFragment dialog(Activity activity) {
        // A breadth-first search over a copy of the fragment list. Child fragments are appended
        // while the index loop runs, so dialogs nested at any depth are reached.
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof androidx.fragment.app.DialogFragment) {
                return (androidx.fragment.app.DialogFragment) all.get(i);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // The test fails here when no dialog fragment exists at any depth.
        throw new AssertionError("no dialog");
    }

    // ---- refusals ----

    /** Nickname, login password and real name refuse what their screens check before sending. */
    @Test
    public void profileFormsRefuseBadInput() {
        signIn(newUser("13900020009", "a12345"));
        Activity detail = openProfile();
        click(detail.findViewById(R.id.account_detail_modify_nickname));
        waitUntil("nickname page", () -> shown(detail, R.id.modify_nickname_edit));
        // Two characters fall short of the three-character minimum, so the refusal is shown before
        // any request is sent.
        type(detail, R.id.modify_nickname_edit, "ab");
        click(detail.findViewById(R.id.modify_nickname_submit));
        assertTrue(texts(root(detail)).contains("昵称长度不能少于3个字符"));
        // Back leaves the nickname page, and the profile is used again below.
        pressBack(detail);

        click(detail.findViewById(R.id.account_detail_modify_password));
        Activity passwords = startNext(com.xt3011.gameapp.account.ModifyPasswordActivity.class);
        waitUntil("password list", () -> viewWithText(root(passwords), "修改登录密码") != null);
        click(viewWithText(root(passwords), "修改登录密码"));
        waitUntil("login password page", () -> shown(passwords, R.id.modify_login_password_old_password));
        type(passwords, R.id.modify_login_password_old_password, "a12345");
        type(passwords, R.id.modify_login_password_new_password, "b12345");
        // The repeated new password differs by one digit, so the screen must refuse it locally.
        type(passwords, R.id.modify_login_password_again_new_password, "b12346");
        click(passwords.findViewById(R.id.modify_login_password_submit));
        assertTrue(texts(root(passwords)).contains("两次输入的密码不一致"));
        // Each note must disappear before the next submit, so the next text check cannot see the
        // earlier message.
        waitNoteGone(root(passwords), "两次输入的密码不一致");
        // The new passwords now match, but the old one is wrong. Local checks pass, and the
        // refusal must come from the server.
        type(passwords, R.id.modify_login_password_old_password, "x99999");
        type(passwords, R.id.modify_login_password_again_new_password, "b12345");
        click(passwords.findViewById(R.id.modify_login_password_submit));
        waitUntil("server message", () -> texts(root(passwords)).contains("原密码错误"));
        waitNoteGone(root(passwords), "原密码错误");

        click(detail.findViewById(R.id.account_detail_modify_realname));
        Activity realName = startNext(com.xt3011.gameapp.account.RealNameAuthActivity.class);
        waitUntil("form", () -> shown(realName, R.id.real_name_auth_name_edit));
        // A Latin name is refused by the form's own check.
        type(realName, R.id.real_name_auth_name_edit, "Tom");
        click(realName.findViewById(R.id.real_name_auth_submit));
        assertTrue(texts(root(realName)).contains("请输入正确真实姓名!"));
        waitNoteGone(root(realName), "请输入正确真实姓名!");
        type(realName, R.id.real_name_auth_name_edit, "王小明");
        // A four-character ID passes the name check, and is refused as a bad ID number.
        type(realName, R.id.real_name_auth_idcard_edit, "1234");
        click(realName.findViewById(R.id.real_name_auth_submit));
        assertTrue(texts(root(realName)).contains("请输入正确的证件号码!"));
    }

    /** Binding refuses a bad number, and the server refuses a number another account holds. */
    @Test
    public void mobileBindingRefusals() {
        signIn(register("bind0010", "a12345"));
        Activity detail = openProfile();
        click(detail.findViewById(R.id.account_detail_modify_mobile));
        Activity mobile = startNext(com.xt3011.gameapp.account.MobileActivity.class);
        waitUntil("bind page", () -> shown(mobile, R.id.modify_mobile_edit));
        // Four digits are refused before any code is requested.
        type(mobile, R.id.modify_mobile_edit, "1390");
        click(mobile.findViewById(R.id.modify_mobile_get_auth_code));
        assertTrue(texts(root(mobile)).contains("手机号格式有误!"));
        waitNoteGone(root(mobile), "手机号格式有误!");
        // The number has the right format, so only the server's answer can refuse it as already
        // bound.
        type(mobile, R.id.modify_mobile_edit, "13800000001");
        click(mobile.findViewById(R.id.modify_mobile_get_auth_code));
        waitUntil("server message", () -> texts(root(mobile)).contains("该手机号已被绑定"));
    }

    // ---- helpers ----

    /** The device's photos: one PNG in the Camera album. */
    public static final class PhotoStore extends android.content.ContentProvider {
        /**
         * One fixed file in the app cache: onCreate writes it, and query and openFile read it.
         */
        static java.io.File photo() {
            return new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        }

        @Override
        public boolean onCreate() {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo())) {
                // A blank 60 by 60 bitmap saved as PNG; PNG is lossless, so the quality of 100 has
                // no effect.
                android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                // Without the photo, every test using the picker would fail later and less
                // clearly, so a write failure stops the test here.
                throw new AssertionError(e);
            }
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // When no projection is asked for, only _id and _data are returned.
            String[] columns = projection != null ? projection : new String[] {"_id", "_data"};
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Each requested column gets a fixed value, so every query yields the same single
                // photo in the Camera album.
                switch (columns[i]) {
                    case "_id": row[i] = 21L; break;
                    case "bucket_id": row[i] = "101"; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "mime_type": row[i] = "image/png"; break;
                    case "_size": row[i] = photo().length(); break;
                    case "_data": row[i] = photo().getPath(); break;
                    // Any other column reads as 0L, so numeric reads of columns not listed here
                    // still get a value.
                    default: row[i] = 0L;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // The picker and the crop only read the photo, so a read-only descriptor is enough.
            return android.os.ParcelFileDescriptor.open(photo(), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The launcher's main screen once the splash is skipped. */
    @SuppressWarnings("unchecked")
    private static org.robolectric.android.controller.ActivityController<MainActivity> openMain() {
        // The double cast through Object lets the launcher's controller be used as a MainActivity
        // controller.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                (org.robolectric.android.controller.ActivityController<MainActivity>) (Object) launchLauncher();
        MainActivity main = controller.get();
        // The splash ad must show its skip button first. Clicking it hides the welcome layer
        // inside the same activity, which the next wait checks.
        waitUntil("ad with skip", () -> main.findViewById(R.id.welcome_next).isShown());
        click(main.findViewById(R.id.welcome_next));
        waitUntil("main screen", () -> !main.findViewById(R.id.main_welcome).isShown());
        return controller;
    }

    /** The profile screen, by the route the account tab's header starts. */
    private static Activity openProfile() {
        Application app = RuntimeEnvironment.getApplication();
        app.route.RouteBuilder route = RouteHelper.getInstance().createRoute(app, AccountActivity.class);
        // The route starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        route.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        route.start();
        Activity detail = startNext(AccountActivity.class);
        // The exit button being shown marks the profile as ready.
        waitUntil("profile", () -> shown(detail, R.id.account_detail_exit));
        return detail;
    }

    private static Intent nextStarted() {
        // Removes and returns the oldest recorded start request, so each call uses up one; null
        // when none is waiting.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app has just asked for, checking it is the expected one. */
    private static <T extends Activity> T startNext(Class<T> expected) {
        // 100 ms lets the app record its start request; after setup, 500 ms lets the new screen's
        // first work run.
        advance(100);
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        // Failing here names the activity the app started instead of the one expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        advance(500);
        return activity;
    }

    private static void pressBack(Activity activity) {
        activity.onBackPressed();
        // 500 ms lets the screen finish switching back before the next step.
        advance(500);
    }

    private static CharSequence toolbarTitle(Activity activity) {
        // Works only on screens whose toolbar has the setting_toolbar id.
        return ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.setting_toolbar)).getTitle();
    }

    /** A user of the stand-in server with this mobile and password; returns its token. */
    private static String newUser(String mobile, String password) {
        // Creates the user through SMS login: it asks for a login_phone code and logs in with the
        // code the server recorded. It then sets a password, so password login works as well.
        post("Many/sendCode", "type=login_phone&mobile=" + mobile);
        String token = token(post("user/login_phone", "mobile=" + mobile + "&sms_code=" + server.smsCode(mobile, "login_phone")));
        post("user/setPassword", "token=" + token + "&password=" + password);
        return token;
    }

    /** A user with no mobile; returns its token. */
    private static String register(String username, String password) {
        // The token comes straight from the registration answer; no SMS step is needed.
        return token(post("user/register", "username=" + username + "&password=" + password));
    }

    private static String token(String body) {
        // The token must be lowercase hex; if none is found, the assertion message is the whole
        // body.
        Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }

    /** Stores the server's account for the token, as a sign-in does. */
    private static void signIn(String token) {
        String body = post("user/getUserInfo", "token=" + token);
        // The account is read from data.userInfo of the answer and mapped to Account by Gson.
        com.google.gson.JsonObject info = com.google.gson.JsonParser.parseString(body).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        AccountHelper.getInstance().saveAccount(new com.google.gson.Gson().fromJson(info, Account.class));
        waitUntil("signed in", () -> AccountHelper.getInstance().isLoggedIn());
    }

    /** Posts a form to the stand-in server and returns its answer. */
    private static String post(String path, String form) {
        try {
            // Posts go straight over HTTP, not through the app, so they change server state
            // without touching the screens.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // getInputStream throws on an error status, and that failure comes out as an
                // AssertionError.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The words of the last toast (the app's toasts are a custom view with one message). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // With no text and no visibility check, this returns the toast view's first non-empty
        // TextView, even though the toast window is never actually shown.
        View found = toast == null ? null : firstWithText(toast.getView(), null, false);
        return found == null ? null : ((TextView) found).getText().toString();
    }

    /** The shown view with exactly this text, or null. */
    private static View viewWithText(View root, String text) {
        return firstWithText(root, text, true);
    }

    private static View firstWithText(View view, String text, boolean shownOnly) {
        // Depth-first: a hidden view ends the search of its whole subtree when shownOnly is set.
        if (shownOnly && !view.isShown()) {
            return null;
        }
        // Empty TextViews are skipped, so a null text matches the first TextView that has content.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstWithText(group.getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        // Null text reads as "", so string checks on the result need no null test.
        return text == null ? "" : text.toString();
    }

    /**
     * Sets the text directly; no keys are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, passed up to the nearest clickable view as a touch would be. */
    private static void click(View view) {
        assertNotNull(view);
        // The app's buttons ignore a click within 500 ms of the last one.
        advance(600);
        // Walks up to the first clickable ancestor, so a tap on a label reaches its row. If no
        // ancestor is clickable, the top view gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Gives the click's handler 100 ms to run before the next check.
        advance(100);
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // False for a missing id as well as for a view that is not shown.
        return view != null && view.isShown();
    }
}
