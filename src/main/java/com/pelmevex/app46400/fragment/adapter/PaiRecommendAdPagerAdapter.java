/*
 * Pages through recommended ads as a ViewPager carousel, one image page per ad. addAllData swaps
 * in a new ad list, and because getItemPosition always answers POSITION_NONE, every page is
 * rebuilt. Each page gets a randomly chosen colored placeholder and failure image while its
 * picture loads. A tap passes the ad's type, thread id and url to Utils.toTypeIntent.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;
import com.pelmevex.app46400.util.StaticUtil;
import com.pelmevex.app46400.util.Utils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaiRecommendAdPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<PaiRecommendEntity.DataEntity.TopAdEntity> mAdInfos;
    private Random random;

    public PaiRecommendAdPagerAdapter(Context context) {
        this.mContext = context;
        random = new Random();
        inflater = LayoutInflater.from(mContext);
        // Starts empty, so the pager shows no pages until addAllData is called.
        mAdInfos = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mAdInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the container below.
        final View view = inflater.inflate(R.layout.item_pai_recommend_ad_img, null, false);
        final SimpleDraweeView ad_image = (SimpleDraweeView) view.findViewById(R.id.ad_image);
        final PaiRecommendEntity.DataEntity.TopAdEntity entity = mAdInfos.get(position);
        if (random == null) {
            random = new Random();
        }

        //设置loading 和 fail 图片
        GenericDraweeHierarchy hierarchy = ad_image.getHierarchy();
        // nextInt(7) yields 0 to 6, so ChangeColorsDrawable must hold at least seven drawables.
        // The same drawable serves for both loading and failure.
        Drawable drawable = StaticUtil.ChangeColorsDrawable[random.nextInt(7)];
        hierarchy.setPlaceholderImage(drawable);
        hierarchy.setFailureImage(drawable);
        //显示图片
        ad_image.setImageURI(Uri.parse("" + mAdInfos.get(position).getTag_img()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string fills the fourth argument. The thread id is turned into a
                // String, with a null showing as "null".
                Utils.toTypeIntent(mContext,entity.getAd_type(),"" + entity.getBbs_tid(),"",entity.getUrl());
            }
        });
        // Added at index 0 of the container and returned, so destroyItem later receives this same
        // view.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view made in instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Every page is made again after addAllData, so new ads replace the old pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void addAllData(List<PaiRecommendEntity.DataEntity.TopAdEntity> data) {
        // Clears before copying, so the list always mirrors the last call. Later changes to the
        // caller's list do not reach the adapter.
        mAdInfos.clear();
        mAdInfos.addAll(data);
        notifyDataSetChanged();
    }
}
