/*
 * Reuses the reply emoji page unchanged; both constructors only pass their values through, so
 * emojis go into R.id.et_reply as well.
 */
package com.pelmevex.app46400.fragment.forum;

/**
 * 发帖内容框的一页表情：与帖子回复框的表情页相同（发帖页的内容框也是 R.id.et_reply）
 */
public class Forum_Publish_EmojiPageFragment extends Forum_Post_EmojiPageFragment {

    public Forum_Publish_EmojiPageFragment() {
    }

    public Forum_Publish_EmojiPageFragment(int page, int type) {
        super(page, type);
    }
}
