/*
 * Shows one row of a user's profile data: gender, birthday and level. getCount always reports one
 * row, so getView only renders the single entity given to the constructor. Missing values are
 * shown as an undisclosed label or left blank.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.my.ResultUserInformationEntity;
import com.pelmevex.app46400.util.StringUtils;

public class UserDataListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ResultUserInformationEntity.UserInformationEntity userInformationEntity;

    public UserDataListAdapter(Context context, ResultUserInformationEntity.UserInformationEntity userInformationEntity) {
        this.inflater = LayoutInflater.from(context);
        this.userInformationEntity = userInformationEntity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers work from the position only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A new view is inflated on every call, and convertView is not reused.
            View view = inflater.inflate(R.layout.item_userinfo_data, parent, false);
            TextView tv_gender = (TextView) view.findViewById(R.id.tv_gender);
            TextView tv_birthday = (TextView) view.findViewById(R.id.tv_birthday);
            TextView tv_level = (TextView) view.findViewById(R.id.tv_level);

            // Gender code 1 shows male, 2 shows female, and any other value shows the undisclosed
            // label.
            if (userInformationEntity.getGender() == 1) {
                tv_gender.setText("男");
            } else if (userInformationEntity.getGender() == 2) {
                tv_gender.setText("女");
            } else {
                tv_gender.setText("保密");
            }

            String birthday = userInformationEntity.getBirthday();
            // When StringUtils.isEmpty reports the birthday empty, the same undisclosed label used
            // for gender is shown.
            if (StringUtils.isEmpty(birthday)) {
                birthday = "保密";
            }

            tv_birthday.setText(birthday);


            String userLevel = userInformationEntity.getU_level();
            String userLevelName = userInformationEntity.getU_level_name();

            if (StringUtils.isEmpty(userLevel)) {
                userLevel = "";
            }
            if (StringUtils.isEmpty(userLevelName)) {
                userLevelName = "";
            }

            // The two parts are joined by a space even when one is blank, so level "3" with no
            // name shows "3 ".
            tv_level.setText(userLevel + " " + userLevelName);

            return view;
        } catch (Exception e) {
            // Any exception, such as a null entity, is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
