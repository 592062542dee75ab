/*
 * Lets the user page through twelve built-in backgrounds and set the shown one as their profile
 * cover. init fills the drawable table and reads the start index from the intent before initView,
 * since the title and pager depend on both. The pager's current item drives the "n/12" title and,
 * on confirm, the cover id sent to the server. Success updates the stored user record, posts
 * ChangeBgEvent and closes the screen; failures show a toast and re-enable the confirm area.
 */
package com.pelmevex.app46400.activity.My;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.event.ChangeBgEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

public class PersonBgChangeActivity extends BaseActivity{

    /**
     * Intent extra key for the zero-based background index to open on; PersonBgActivity passes its
     * grid position.
     */
    public static final String SELECT_BG_INDEX = "select_bg_index";
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.rl_change)
    RelativeLayout rl_change;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    private ChangeBgAdapter adapter;
    private int bg_index = 0;
    /**
     * Drawable ids in display order; pager position i shows person_bg[i] and maps to cover id i +
     * 1.
     */
    private int[] person_bg;
    private UserApi<SimpleReplyEntity> changeBgApi;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_bg_change);
        setSlidrCanBack();
        ButterKnife.bind(this);
        person_bg = new int[]{R.mipmap.bg_1,R.mipmap.bg_2,R.mipmap.bg_3,R.mipmap.bg_4,R.mipmap.bg_5,R.mipmap.bg_6,
                R.mipmap.bg_7,R.mipmap.bg_8,R.mipmap.bg_9,R.mipmap.bg_10,R.mipmap.bg_11,R.mipmap.bg_12};
        // Defaults to 0, the first background, when the extra is absent.
        bg_index = getIntent().getIntExtra(SELECT_BG_INDEX, 0);
        initView();
    }

    @Override
    protected void setAppTheme() {

    }

    private void initView() {
        // The title is 1-based: index 0 shows "1/12".
        setPagerTitle(bg_index + 1);
        changeBgApi = new UserApi<>();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0,0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        adapter = new ChangeBgAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(bg_index);
        // Keeps up to three pages on each side of the current one alive, so nearby backgrounds are
        // not re-inflated while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so +1 matches the initial title set above.
                setPagerTitle(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request_change_bg();
            }
        });

    }

    private void setPagerTitle(int postion){
        // For example postion 3 gives "3/12" with the twelve-entry table.
        String title =  postion + "/"  + person_bg.length;
        tv_title.setText(title);
    }

    private void request_change_bg() {
        // Cover ids are 1-based: page 0 is sent as "1", and the same value is stored locally on
        // success.
        final int coverId = viewPager.getCurrentItem() + 1;
        changeBgApi.request_change_bg("" + coverId, new QfResultCallback<SimpleReplyEntity>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Disabling the confirm area blocks repeat taps during the request; each failure
                // path below turns it back on, while success closes the screen.
                rl_change.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                rl_change.setEnabled(true);
            }

            @Override
            public void onResponse(SimpleReplyEntity response) {
                super.onResponse(response);
                if (response.getRet() == 0) {
                    // The user cover is updated and saved before the event is posted, so subscribers
                    // reading it see the new id.
                    MyApplication.getInstance().getUserDataEntity().setCover(coverId);
                    MyApplication.getInstance().getUserDataEntity().save();
                    MyApplication.getBus().post(new ChangeBgEvent());
                    finish();
                } else {
                    // The server rejected the change: show its text and allow another try.
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    rl_change.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Pages are plain inflated views: instantiateItem returns the view itself as the page key, so
     * isViewFromObject is an identity check and destroyItem casts the key back to a View.
     */
    private class ChangeBgAdapter extends PagerAdapter{

        Context mContext;
        LayoutInflater inflater;

        public ChangeBgAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return person_bg.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.item_select_bg_detail, container, false);
            SimpleDraweeView img_bg = (SimpleDraweeView)view.findViewById(R.id.img_bg);
            img_bg.setImageURI(Uri.parse("res:///"+person_bg[position]));

            container.addView(view, 0);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
