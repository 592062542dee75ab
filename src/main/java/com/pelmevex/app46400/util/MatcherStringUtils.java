/*
 * Turns emoticon codes in text into inline images. Each match of lowercase letters in brackets is
 * looked up in DisplayRules. Known codes get an ImageSpan sized from the TextView's text size, and
 * unknown codes stay as plain characters. Null content yields an empty result.
 */
package com.pelmevex.app46400.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.qianfan.DisplayRules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中的表情代码（如 [smile]）换成表情图片
 */
public class MatcherStringUtils {
    private static final Pattern EMOJI = Pattern.compile("\\[[a-z]+\\]");

    public static CharSequence getQianFanContent(Context context, TextView textView, String content) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        // Images are square at 1.2 times the text size: 40px text gives 48px.
        int size = Math.round(textView.getTextSize() * 1.2f);
        Matcher matcher = EMOJI.matcher(text);
        while (matcher.find()) {
            DisplayRules rule = DisplayRules.get(matcher.group());
            if (rule == null) continue;
            Drawable drawable = ContextCompat.getDrawable(context, rule.getResId());
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
