/*
 * Backs a sectioned contacts ListView in which row 0 is a header with a search bar and up to two
 * fixed entries, and every later row is either a letter heading or a contact. addAllData copies
 * the server's fixed and grouped lists into info, then calls initContactsInfo. That method
 * flattens the groups into contactsInfos and records where each letter heading lands in
 * letterIndexMap. getView reads contactsInfos at position minus one to skip the header row, and
 * the SectionIndexer methods turn an index in letterData into a list position for a letter bar.
 * Clicks open a profile page, the fans screen or the chat screen, or call the search callback.
 */
package com.pelmevex.app46400.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Chat.ChatActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.entity.chat.ResultContactsEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.StringUtils;
import com.pelmevex.app46400.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatContactsAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Holds the last data passed to addAllData; it starts as an empty entity created in the
     * constructor.
     */
    private ResultContactsEntity.ContactsDataEntity info;
    private List<AllContactsEntity> contactsInfos = new ArrayList<>();

    /**
     * Maps a letter to the adapter position of its heading row, counting the header row as
     * position 0.
     */
    private Map<String, Integer> letterIndexMap = new HashMap<>();
    /**
     * Section labels returned by getSections. The first and last slots are catch-alls, and
     * initContactsInfo may overwrite the last slot.
     */
    private String[] letterData = {"↑","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z","~"};
    /**
     * Holds letterData[0] plus each letter that has a group in the current data;
     * getPositionForSection uses it to skip letters with no group.
     */
    private List<String> letterList = new ArrayList<>();

    OnSearchClickLisntener onSearchClickLisntener;

    public ChatContactsAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        info = new ResultContactsEntity.ContactsDataEntity();
    }

    /**
     * One flattened row: either a letter heading (isLetter true, letter set) or a contact (detail
     * set).
     */
    public class AllContactsEntity {
        String letter;
        boolean isLetter = false;
        ResultContactsEntity.ContactsDataEntity.ContactsEntity.ContactsDetailEntity contactsDetailEntity;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public boolean isLetter() {
            return isLetter;
        }

        public void setIsLetter(boolean isLetter) {
            this.isLetter = isLetter;
        }

        public ResultContactsEntity.ContactsDataEntity.ContactsEntity.ContactsDetailEntity getContactsDetailEntity() {
            return contactsDetailEntity;
        }

        public void setContactsDetailEntity(ResultContactsEntity.ContactsDataEntity.ContactsEntity.ContactsDetailEntity contactsDetailEntity) {
            this.contactsDetailEntity = contactsDetailEntity;
        }
    }

    /**
     * Rebuilds letterList, letterIndexMap and contactsInfos from info.getList(), so it must run
     * after info has been filled.
     */
    private void initContactsInfo() {
        letterList.clear();
        int letter_index = 0;
        letterList.clear();
        letterIndexMap.clear();
        contactsInfos.clear();
        letterList.add(letterData[letter_index]);
        letterIndexMap.put(letterData[letter_index],letter_index);
        List<String> tempLetterList = Arrays.asList(letterData);
        for (int i = 0; i < info.getList().size(); i++) {
            String letter = info.getList().get(i).getLetter();

            // Only for the last group: if its letter is not among the labels, the letter replaces
            // the final slot of letterData. tempLetterList is backed by letterData, so the
            // replacement stays in the array for later calls.
            if(i == info.getList().size()-1){
                if(!tempLetterList.contains(letter)){
                    letterData[letterData.length-1] = letter;
                }
            }

            AllContactsEntity allContactsEntity_letter = new AllContactsEntity();
            allContactsEntity_letter.setIsLetter(true);
            allContactsEntity_letter.setLetter(letter);
            contactsInfos.add(allContactsEntity_letter);
            letter_index++;
            // letter_index tracks adapter positions. For example, with groups A (2 contacts) and B
            // (1 contact), the map gets ↑→0, A→1, B→4, which matches rows 0 header, 1 A, 2–3
            // contacts, 4 B, 5 contact.
            letterIndexMap.put(letter,letter_index);

            letterList.add(letter);
            for (int j = 0; j < info.getList().get(i).getList().size(); j++) {
                AllContactsEntity allContactsEntity = new AllContactsEntity();
                allContactsEntity.setIsLetter(false);
                allContactsEntity.setContactsDetailEntity(info.getList().get(i).getList().get(j));
                contactsInfos.add(allContactsEntity);
                // Counting contact rows here keeps the next heading's position correct.
                letter_index++;
            }
        }
    }

    @Override
    public int getCount() {
        int count = 0;

        // getView always draws row 0 as the header (the search bar and any fixed entries), so it
        // is counted once data has come. Contact rows count only when the group list is non-empty.
        if (info.getFixed() != null && info.getFixed().size() != 0 || contactsInfos.size() != 0) {
            count += 1;
        }

        if (info.getList() != null && info.getList().size() != 0) {
            // For example, groups of 2 and 1 contacts give 5 flattened rows, so the count is 6.
            count += contactsInfos.size();
        }
        LogUtils.e("getCount", "count: " + count);
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Always returns null; callers read rows through getContactsInfos instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Row 0 shows fixed entries 0 and 1 where the server sent them. The passed view is
        // ignored, and a fresh layout is inflated on every call.
        if (position == 0) {
            view = inflater.inflate(R.layout.item_chat_contacts_top, viewGroup, false);

            LinearLayout ll_admin = (LinearLayout) view.findViewById(R.id.ll_admin);
            SimpleDraweeView adminAvatar = (SimpleDraweeView) view.findViewById(R.id.img_admin_avatar);
            TextView adminName = (TextView) view.findViewById(R.id.tv_admin_name);

            LinearLayout ll_myfans = (LinearLayout) view.findViewById(R.id.ll_myfans);
            SimpleDraweeView myfansAvatar = (SimpleDraweeView) view.findViewById(R.id.img_myfans_avatar);
            TextView myfansName = (TextView) view.findViewById(R.id.tv_myfans_name);

            RelativeLayout rl_searchbar = (RelativeLayout) view.findViewById(R.id.rl_searchbar);

            // Fixed entries beyond the first two are not shown, and missing ones hide their slot.
            if (info.getFixed().size() > 0) {
                adminAvatar.setImageURI(Uri.parse(info.getFixed().get(0).getAvatar() + ""));
                adminName.setText(info.getFixed().get(0).getNickname() + "");
            } else {
                ll_admin.setVisibility(View.GONE);
            }
            if (info.getFixed().size() > 1) {
                myfansAvatar.setImageURI(Uri.parse(info.getFixed().get(1).getAvatar() + ""));
                myfansName.setText(info.getFixed().get(1).getNickname() + "");
            } else {
                ll_myfans.setVisibility(View.GONE);
            }


            // The uid is read from info when the row is clicked, so it reflects the data present
            // at that moment.
            ll_admin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    intent.putExtra("uid", info.getFixed().get(0).getTarget_val() + "");
                    mContext.startActivity(intent);
                }
            });

            ll_myfans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.toFansFragment(mContext);
                }
            });


            rl_searchbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSearchClickLisntener != null) {
                        onSearchClickLisntener.OnClick();
                    }
                }
            });

        } else {
            // The minus one offsets the header row, so contactsInfos index 0 is list row 1.
            final AllContactsEntity entity = contactsInfos.get(position - 1);

            if (entity.isLetter) {
                view = inflater.inflate(R.layout.item_chat_contacts_child_recyclerview, viewGroup, false);
                TextView tv_letter = (TextView) view.findViewById(R.id.tv_letter);
                tv_letter.setText(entity.getLetter() + "");

            } else {
                view = inflater.inflate(R.layout.item_chat_contacts_detail, viewGroup, false);
                SimpleDraweeView img_fans_avatar = (SimpleDraweeView) view.findViewById(R.id.img_fans_avatar);
                TextView tv_fans_name = (TextView) view.findViewById(R.id.tv_fans_name);
                // Concatenating with an empty string turns a null avatar into the string "null"
                // before it is parsed as a Uri.
                img_fans_avatar.setImageURI(Uri.parse(entity.getContactsDetailEntity().getAvatar() + ""));
                tv_fans_name.setText(entity.getContactsDetailEntity().getNickname() + "");

                SimpleDraweeView icon_follow = (SimpleDraweeView) view.findViewById(R.id.icon_follow);
                // Only an is_friend value of 1 shows the follow icon.
                if (entity.getContactsDetailEntity().getIs_friend() == 1) {
                    icon_follow.setVisibility(View.VISIBLE);
                } else {
                    icon_follow.setVisibility(View.GONE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent chatIntent = new Intent(mContext, ChatActivity.class);
                        String uid = entity.getContactsDetailEntity().getUser_id() + "";
                        String username = entity.getContactsDetailEntity().getNickname();
                        // A null or empty nickname or avatar is sent as an empty string; the uid
                        // is always a string because of the concatenation.
                        if (StringUtils.isEmpty(username)) {
                            username = "";
                        }
                        String avatar = entity.getContactsDetailEntity().getAvatar();
                        if (StringUtils.isEmpty(avatar)) {
                            avatar = "";
                        }
                        chatIntent.putExtra("uid", uid);
                        chatIntent.putExtra("nickname", username);
                        chatIntent.putExtra("headimagename", avatar);
                        mContext.startActivity(chatIntent);
                    }
                });
            }


        }

        return view;
    }


    @Override
    public String[] getSections() {
        // Returns the array itself, including any last slot replaced by initContactsInfo.
        return letterData;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {

        int realPosition = 0;

        for(int i = sectionIndex;i>=0;i--){
            if(letterList.contains(letterData[i])){
                realPosition = letterIndexMap.get(letterData[i]);
                return realPosition;
            }
        }
        return realPosition;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Always returns 0, so no row maps back to a section.
        return 0;
    }

    /**
     * The lists are cleared before appending, so each call replaces the previous data instead of
     * adding to it; the flattened rows are then rebuilt before the refresh.
     */
    public void addAllData(ResultContactsEntity.ContactsDataEntity contactsData) {
        if (info.getFixed() != null) {
            info.getFixed().clear();
        }
        if (info.getList() != null) {
            info.getList().clear();
        }

        info.getFixed().addAll(contactsData.getFixed());
        info.getList().addAll(contactsData.getList());

        initContactsInfo();

        notifyDataSetChanged();
    }

    public void setOnSearchClickListener(OnSearchClickLisntener onSearchClickLisntener) {
        this.onSearchClickLisntener = onSearchClickLisntener;
    }

    public interface OnSearchClickLisntener {
        public void OnClick();
    }

    /**
     * Returns the live list that the adapter draws from, not a copy.
     */
    public List<AllContactsEntity> getContactsInfos() {
        return contactsInfos;
    }

}
