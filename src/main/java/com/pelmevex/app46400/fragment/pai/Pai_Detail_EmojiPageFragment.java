/*
 * Same emoji page as the post reply box; the constructors only pass page and type through, so
 * emojis go into R.id.et_reply.
 */
package com.pelmevex.app46400.fragment.pai;

import com.pelmevex.app46400.fragment.forum.Forum_Post_EmojiPageFragment;

/**
 * 拍拍详情回复框的一页表情：和帖子回复框的一样，写进页面的 R.id.et_reply
 */
public class Pai_Detail_EmojiPageFragment extends Forum_Post_EmojiPageFragment {

    public Pai_Detail_EmojiPageFragment() {
    }

    public Pai_Detail_EmojiPageFragment(int page, int type) {
        super(page, type);
    }
}
