/*
 * Pages through the selected image paths, starting at the "position" extra, with a title of the
 * form n/total. The pager adapter reads photos, and the delete button removes the current index
 * from photos. It then refreshes the pager and title, or closes the screen once nothing is left.
 */
package com.pelmevex.app46400.activity.photo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseActivity;

import java.util.List;

/**
 * 预览选中的图片（从 "position" 那张开始），可删掉当前这张；删的是 MyApplication.getmSeletedImg() 里的
 */
public class SeeSelectedPhotoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.vp_photo)
    ViewPager vp_photo;

    /**
     * Taken from MyApplication when the activity object is created, before init runs.
     */
    private List<String> photos = MyApplication.getmSeletedImg();
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new drawee is created for each page and returned as the page key, which is why
            // isViewFromObject compares the view to that object.
            SimpleDraweeView image = new SimpleDraweeView(mContext);
            image.setImageURI(Uri.parse("file://" + photos.get(position)));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on
            // notifyDataSetChanged. After a delete, each page then shows the path now at its index
            // instead of a stale image.
            return POSITION_NONE;
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_see_selected_photo);
        ButterKnife.bind(this);
        setSlidrCanBack();
        vp_photo.setAdapter(adapter);
        // The jump happens before the page listener is added, so the setTitleText call after it
        // sets the first title.
        vp_photo.setCurrentItem(getIntent().getIntExtra("position", 0));
        vp_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleText();
            }
        });
        setTitleText();
        rl_finish.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            // Removes by index, the page now shown. For example, with 3 photos on index 2,
            // deleting leaves 2 and the pager falls back to index 1, so the title reads 2/2.
            photos.remove(vp_photo.getCurrentItem());
            adapter.notifyDataSetChanged();
            // When the last photo is removed, execution falls through to finish.
            if (!photos.isEmpty()) {
                setTitleText();
                return;
            }
        }
        finish();
    }

    private void setTitleText() {
        // The index is shown one-based; index 0 of 4 gives 1/4.
        tv_title.setText((vp_photo.getCurrentItem() + 1) + "/" + photos.size());
    }
}
