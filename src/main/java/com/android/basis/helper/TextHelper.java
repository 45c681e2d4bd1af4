/*
 * Static helpers for text: reading EditText contents, masking strings, blank and phone-number
 * checks, joining lists, clipboard copy, regex highlighting, HTML parsing and reading uri query
 * parameters. Blankness here means null or made only of spaces, since every space-stripping step
 * uses the pattern " +", so tabs and newlines count as content. copyToClipboard reads the shared
 * clipboardManager reference and falls back to the system clipboard service while it holds null.
 */
package com.android.basis.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import executor.BackgroundExecutor;

/**
 * 文本处理帮助类
 */
public final class TextHelper {
    /**
     * Returns the field's text, or "" when getText returns null, so callers never receive null.
     */
    @NonNull
    public static String getTextString(@NonNull AppCompatEditText textInputEditText){
        Editable editable = textInputEditText.getText();
        return editable != null ? editable.toString() : "";
    }

    /**
     * 内容脱敏处理，保留前三后二
     */
    @NonNull
    public static String maskMiddle(@NonNull String originText) {
        // 去除空格
        originText = originText.replaceAll(" +", "");
        // Spaces are removed before measuring, so "13 8" counts as "138"; five or fewer characters
        // are returned unmasked, since keeping three in front and two at the end would hide
        // nothing.
        if (originText.isEmpty()) return "";
        if (originText.length() <= 5) return originText;
        final int length = originText.length();

        StringBuilder maskedText = new StringBuilder(length);
        String topThreeDigits = originText.substring(0, 3);
        String afterThreeDigits = originText.substring(length - 2, length);
        maskedText.append(topThreeDigits);
        // Every character between the first three and the last two becomes one *, so "13812345678"
        // of length 11 gives 11 - 3 - 2 = 6 stars, "138******78".
        int repeatTime = length - topThreeDigits.length() - afterThreeDigits.length();
        for (int temp = 0; temp < repeatTime; ) {
            maskedText.append("*");
            temp++;
        }
        maskedText.append(afterThreeDigits);
        return maskedText.toString();
    }

    /**
     * 文本脱敏处理:替换首字符后为*
     */
    @NonNull
    public static String maskAllButFirst(@NonNull String originText) {
        // 去除空格
        originText = originText.replaceAll(" +", "");
        if (originText.isEmpty()) return "";
        // The first character stays and each following one becomes *, so "abc" gives "a**" and a
        // single character comes back unchanged.
        String firstChar = originText.substring(0, 1);
        StringBuilder maskedText = new StringBuilder(originText.length());
        maskedText.append(firstChar);
        for (int i = 1; i < originText.length();) {
            maskedText.append("*");
            i++;
        }
        return maskedText.toString();
    }

    /**
     * 判断文本是否为空或空字符串
     */
    public static boolean isBlank(CharSequence charSequence){
        // Only space characters are stripped, so "   " is blank while a lone tab is not.
        return charSequence == null || charSequence.toString().replaceAll(" +", "").length() == 0;
    }

    /**
     * 判断是否为手机号
     */
    public static boolean isPhoneNumber(@Nullable String phone) {
        // Spaces are stripped before both checks, so "138 1234 5678" is measured as 11 characters;
        // the string must match Patterns.PHONE and be exactly 11 long.
        if (phone == null || phone.length() <= 0) return false;
        // 清除所有空格
        phone = phone.replaceAll(" +", "");
        // 检查基本的格式是否合法
        if (!Patterns.PHONE.matcher(phone).matches()) return false;
        // 长度必须是11位
        return phone.length() == 11;
    }

    /**
     * 判断文本是否不为空且字符串长度不为0
     */
    public static boolean isNotBlank(CharSequence charSequence){
        return !TextHelper.isBlank(charSequence);
    }

    /**
     * 将列表转换成逗号隔开的字符串
     */
    @NonNull
    public static String joinList(@Nullable ArrayList list){
        // The result comes from running a ResolveCallable built from 1, the list and a comma
        // through BackgroundExecutor, cast to String; a null or blank result, like a null or empty
        // list, gives "".
        if(list != null && !list.isEmpty()){
            String execute = (String) BackgroundExecutor.getInstance().execute(new ResolveCallable(
                    1, list, ","));
            if(TextHelper.isNotBlank(execute)){
                return execute;
            }
        }
        return "";
    }

    /**
     * 将指定的 charSequence 复制到剪贴板，并在成功时运行提供的 Runnable
     */
    public static void copyToClipboard(@NonNull CharSequence charSequence, @Nullable Runnable successRunnable) {
        // Null, empty or space-only text is not copied and successRunnable is not run.
        if(isBlank(charSequence)) return;
        ClipData clipData = ClipData.newPlainText("", charSequence);
        Context context = AppUtils.getContext();
        // The cached clipboardManager is used when set; otherwise the service is fetched from
        // AppUtils' context on each call and not stored back.
        ClipboardManager clipboard = (ClipboardManager) (TextHelper.clipboardManager.get() != null ? TextHelper.clipboardManager.get()
                : context.getSystemService(Context.CLIPBOARD_SERVICE));
        clipboard.setPrimaryClip(clipData);
        // successRunnable runs on the caller's thread right after setPrimaryClip returns.
        if (successRunnable != null) {
            successRunnable.run();
        }
    }

    /**
     * 高亮显示匹配的内容
     */
    @NonNull
    public static SpannableString highlightText(String fullText, @ColorInt int color,
                                                @NonNull String... fullNames) {
        SpannableString spannable = new SpannableString(fullText);
        for (String fullName : fullNames) {
            // Each name is compiled as a regular expression, so characters such as . or ( act as
            // pattern syntax; every match of every name gets its own ForegroundColorSpan, and
            // overlapping matches all apply.
            Pattern pattern = Pattern.compile(fullName);
            Matcher matcher = pattern.matcher(fullText);
            while (matcher.find()) {
                spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * The text of an EditText, or "" when it has no Editable.
     */
    @NonNull
    public static String getEditText(@NonNull EditText editText) {
        // Same null handling as getTextString, for any EditText.
        Editable editable = editText.getText();
        return editable != null ? editable.toString() : "";
    }

    /**
     * 判断文本是否为 null 或长度为 0
     */
    public static boolean isEmpty(@Nullable CharSequence charSequence) {
        // Unlike isBlank, spaces count here: "  " has length 2 and is not empty.
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * 判断文本是否不为 null 且长度不为 0
     */
    public static boolean isNotEmpty(@Nullable CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    /**
     * HTML text to a styled CharSequence (legacy mode).
     */
    @NonNull
    public static CharSequence fromHtml(@NonNull String html) {
        // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines; this overload
        // needs Android N or later.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The query parameters of a hierarchical uri, in their order; a name given twice keeps its
     * first value.
     */
    @NonNull
    public static Map<String, String> getUriParameters(@NonNull Uri uri) {
        // An opaque uri such as a mailto: uri yields an empty map, because getQueryParameterNames
        // throws for non-hierarchical uris and the isHierarchical check avoids calling it.
        Map<String, String> parameters = new LinkedHashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                parameters.put(name, uri.getQueryParameter(name));
            }
        }
        return parameters;
    }

    /**
     * 将列表转换成逗号隔开的字符串; null 或空列表得到 ""
     */
    @NonNull
    public static String joinString(@Nullable List<String> list) {
        // A list of "a" and "b" gives "a,b"; String.join writes a null element as "null".
        return list == null || list.isEmpty() ? "" : String.join(",", list);
    }

    /**
     * the cached instance of clipboard.
     */
    public final static AtomicReference<ClipboardManager> clipboardManager = new AtomicReference<>();
}
