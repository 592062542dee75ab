/*
 * Pages the type-0 emoji set for the publish screen. Each page is a new
 * Forum_Publish_EmojiPageFragment given its page index and type 0. The page count is the emoji
 * total divided by KJEmojiConfig.COUNT_IN_PAGE, rounded up.
 */
package com.pelmevex.app46400.activity.Forum.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmevex.app46400.emoji.model.KJEmojiConfig;
import com.pelmevex.app46400.fragment.forum.Forum_Publish_EmojiPageFragment;
import com.qianfan.DisplayRules;

public class Forum_Publish_EmojiPagerAdapter extends FragmentPagerAdapter {

    public Forum_Publish_EmojiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Forum_Publish_EmojiPageFragment getItem(int position) {
        return new Forum_Publish_EmojiPageFragment(position, 0);
    }

    @Override
    public int getCount() {
        // Example: 40 emoji at 20 per page gives (40 - 1 + 20) / 20 = 2 pages, with no empty third
        // page.
        int total = DisplayRules.getAllByType(0).size() - 1 + KJEmojiConfig.COUNT_IN_PAGE;
        return total / KJEmojiConfig.COUNT_IN_PAGE;
    }
}
