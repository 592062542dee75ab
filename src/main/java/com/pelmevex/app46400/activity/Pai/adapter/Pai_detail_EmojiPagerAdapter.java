/*
 * Supplies the emoji picker's pages, one fragment per page index, with the page count derived from
 * how many type-0 emoji exist.
 */
package com.pelmevex.app46400.activity.Pai.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmevex.app46400.fragment.pai.Pai_Detail_EmojiPageFragment;
import com.pelmevex.app46400.emoji.model.KJEmojiConfig;
import com.qianfan.DisplayRules;

/**
 * Pai_detail_EmojiPager 填充器
 */
public class Pai_detail_EmojiPagerAdapter extends FragmentPagerAdapter {

    public Pai_detail_EmojiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Pai_Detail_EmojiPageFragment getItem(int pos) {
        // Each page gets its index and type 0, the same type that getCount counts;
        // FragmentPagerAdapter calls this only when it has no fragment for that position yet.
        return new Pai_Detail_EmojiPageFragment(pos, 0);
    }

    @Override
    public int getCount() {
        // Emoji的个数
        int count = DisplayRules.getAllByType(0).size();

        // 每页20个，(count - 1 + 20) / 20 即按页向上取整
        // Examples: 45 emoji give (44 + 20) / 20 = 3 pages, 40 give 59 / 20 = 2, and 0 give 19 /
        // 20 = 0 pages.
        //返回值统计所有页数
        return (count - 1 + KJEmojiConfig.COUNT_IN_PAGE) / KJEmojiConfig.COUNT_IN_PAGE;
    }
}
