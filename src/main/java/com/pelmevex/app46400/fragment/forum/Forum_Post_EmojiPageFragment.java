/*
 * Shows one page of an emoji picker grid, built from the DisplayRules of a given type, and edits
 * the reply box in the host activity. The page index and type travel in the arguments bundle, so a
 * recreated fragment reads the same slice. Each grid holds the page's emojis plus a trailing
 * delete cell. Taps act directly on the activity's R.id.et_reply, so any host must contain that
 * EditText.
 */
package com.pelmevex.app46400.fragment.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.emoji.model.KJEmojiConfig;
import com.pelmevex.app46400.util.MatcherStringUtils;
import com.pelmevex.app46400.util.Utils;
import com.qianfan.DisplayRules;

import java.util.List;

/**
 * 帖子回复框的一页表情（每页 20 个，最后是删除键）：点表情在回复框光标处插入它的代码，删除键删掉光标前的一个表情或字
 */
public class Forum_Post_EmojiPageFragment extends Fragment {

    public Forum_Post_EmojiPageFragment() {
    }

    /**
     * Stores page and type as fragment arguments rather than fields, so they are restored when the
     * fragment is recreated.
     */
    public Forum_Post_EmojiPageFragment(int page, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int page = getArguments().getInt("page");
        List<DisplayRules> all = DisplayRules.getAllByType(getArguments().getInt("type"));
        // Takes this page's slice, clipped at the end; with 45 rules and 20 per page, page 2 gets
        // indices 40 to 44, which is five emojis.
        final List<DisplayRules> emojis = all.subList(page * KJEmojiConfig.COUNT_IN_PAGE,
                Math.min(all.size(), (page + 1) * KJEmojiConfig.COUNT_IN_PAGE));
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(KJEmojiConfig.COLUMNS);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell is kept for the delete key after the last emoji.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new ImageView, 40dp tall and filling its column, is built for every cell.
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 40)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(position < emojis.size() ? emojis.get(position).getResId() : KJEmojiConfig.DELETE_EMOJI_ID);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText editText = (EditText) getActivity().findViewById(R.id.et_reply);
                // The selection start can be -1 when there is no cursor, and clamping it to 0
                // makes edits happen at the start.
                int end = Math.max(editText.getSelectionStart(), 0);
                if (position < emojis.size()) {
                    editText.getText().insert(end, MatcherStringUtils.getQianFanContent(getContext(), editText, emojis.get(position).getEmojiStr()));
                } else if (end > 0) {
                    String before = editText.getText().toString().substring(0, end);
                    // When the text from the last start marker to the cursor is a known emoji
                    // code, the whole code is removed in one tap; otherwise only the one character
                    // before the cursor goes. With the cursor at 0, nothing is deleted.
                    int start = before.lastIndexOf(KJEmojiConfig.flag_Start);
                    editText.getText().delete(start >= 0 && DisplayRules.get(before.substring(start)) != null ? start : end - 1, end);
                }
            }
        });
        return gridView;
    }
}
