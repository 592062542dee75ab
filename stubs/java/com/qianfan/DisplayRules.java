/*
 * Stand-in for the vendor emoji table (not served on any registry reachable here): the emoji codes
 * that posts and replies carry, such as [smile], each with its picture. The pictures are plain
 * placeholders, one colour each.
 */
package com.qianfan;

import com.pelmevex.app46400.R;

import java.util.ArrayList;
import java.util.List;

public enum DisplayRules {
    SMILE("[smile]", R.mipmap.emoji_smile, 0),
    LAUGH("[laugh]", R.mipmap.emoji_laugh, 0),
    CRY("[cry]", R.mipmap.emoji_cry, 0),
    ANGRY("[angry]", R.mipmap.emoji_angry, 0),
    LOVE("[love]", R.mipmap.emoji_love, 0),
    COOL("[cool]", R.mipmap.emoji_cool, 0),
    SHY("[shy]", R.mipmap.emoji_shy, 0),
    SAD("[sad]", R.mipmap.emoji_sad, 0),
    SURPRISE("[surprise]", R.mipmap.emoji_surprise, 0),
    SLEEPY("[sleepy]", R.mipmap.emoji_sleepy, 0),
    KISS("[kiss]", R.mipmap.emoji_kiss, 0),
    WINK("[wink]", R.mipmap.emoji_wink, 0),
    TONGUE("[tongue]", R.mipmap.emoji_tongue, 0),
    SWEAT("[sweat]", R.mipmap.emoji_sweat, 0),
    DOUBT("[doubt]", R.mipmap.emoji_doubt, 0),
    BYE("[bye]", R.mipmap.emoji_bye, 0),
    OK("[ok]", R.mipmap.emoji_ok, 0),
    GOOD("[good]", R.mipmap.emoji_good, 0),
    BAD("[bad]", R.mipmap.emoji_bad, 0),
    CLAP("[clap]", R.mipmap.emoji_clap, 0),
    HEART("[heart]", R.mipmap.emoji_heart, 0),
    ROSE("[rose]", R.mipmap.emoji_rose, 0),
    GIFT("[gift]", R.mipmap.emoji_gift, 0),
    SUN("[sun]", R.mipmap.emoji_sun, 0);

    private final String emojiStr;
    private final int resId;
    private final int type;

    DisplayRules(String emojiStr, int resId, int type) {
        this.emojiStr = emojiStr;
        this.resId = resId;
        this.type = type;
    }

    public String getEmojiStr() {
        return emojiStr;
    }

    public int getResId() {
        return resId;
    }

    /** The emoji of one keyboard type, in keyboard order. */
    public static List<DisplayRules> getAllByType(int type) {
        List<DisplayRules> rules = new ArrayList<>();
        for (DisplayRules rule : values()) {
            if (rule.type == type) rules.add(rule);
        }
        return rules;
    }

    /** The emoji written as the given code, or null. */
    public static DisplayRules get(String emojiStr) {
        for (DisplayRules rule : values()) {
            if (rule.emojiStr.equals(emojiStr)) return rule;
        }
        return null;
    }
}
