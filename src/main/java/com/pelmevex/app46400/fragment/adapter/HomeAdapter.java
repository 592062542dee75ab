/*
 * Drives the home feed. Position 0 is a header with a looping banner pager and three entry links,
 * then comes one row per list entry (ads and posts), then one footer row, so list entry k sits at
 * position k + 1. Banner auto-paging goes through the caller's handler: this adapter posts
 * messages 1001 and 1002 that carry the ViewPager, and it removes pending 1001 messages whenever
 * it reschedules. addAllData loads the first page and marks the banner for a rebuild, while
 * addHomeListData only appends later pages. setFooterState and the OnFooterClickListener drive the
 * footer's loading, no-more and retry states.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app46400.activity.Forum.HomeHotActivity;
import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.activity.HomeActivityActivity;
import com.pelmevex.app46400.entity.home.HomeEntity;
import com.pelmevex.app46400.fragment.HomeFragment;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.FooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表：头部轮播图，帖子（夹着广告），最后是 footer
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * 轮播图翻页间隔
     */
    private static final int BANNER_DELAY = 3000;

    private Context mContext;
    /**
     * Used only to block and allow automatic banner flips while the user drags the pager.
     */
    private HomeFragment homeFragment;
    private LayoutInflater inflater;
    /**
     * The caller's handler; messages 1001 and 1002 carry the banner ViewPager as obj, and this
     * adapter both sends them and removes pending 1001s.
     */
    private Handler viewPagerLoopHandler;
    /**
     * Both lists are owned by the adapter and only grow until clearData empties them.
     */
    private List<HomeEntity.HomeDataEntity.BannerEntity> banners = new ArrayList<>();
    private List<HomeEntity.HomeDataEntity.HomeListEntity> infos = new ArrayList<>();
    /**
     * 1 加载中，2 没有更多，3 加载失败
     */
    private int footerState = 1;
    /**
     * May be null; the footer tap then does nothing, not even a switch to loading.
     */
    private OnFooterClickListener onFooterClickListener;
    /**
     * 轮播图数据变了，头部需要重新设置
     */
    private boolean bannerChanged;

    public HomeAdapter(Context context, HomeFragment homeFragment, Handler viewPagerLoopHandler) {
        this.mContext = context;
        this.homeFragment = homeFragment;
        this.viewPagerLoopHandler = viewPagerLoopHandler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_home_header, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_home_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else if (holder instanceof ItemViewHolder) {
            // position - 1 skips the header, so position 1 shows infos[0].
            bindItem((ItemViewHolder) holder, infos.get(position - 1));
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        // A header that binds again, e.g. after scrolling back into view, keeps its pager unless
        // the banner data changed. Resetting the adapter on every bind would send the pager back
        // to its first page and restart the timer.
        if (!bannerChanged && holder.vp_banner.getAdapter() != null) return;
        bannerChanged = false;
        // Drops any pending flip scheduled for the old pages before the new ones are built.
        viewPagerLoopHandler.removeMessages(1001);
        // Reassigning the adapter, even the same object, makes the pager rebuild every page from
        // the current banners and go back to page 0.
        holder.vp_banner.setAdapter(holder.bannerAdapter);
        // With zero or one banner there are no copy pages and no auto-paging.
        if (banners.size() > 1) {
            // 第 0 页是最后一张的副本，第一张在第 1 页；翻到它后 onPageSelected 排下一次自动翻页
            sendBannerMessage(1002, holder.vp_banner, 0);
        }
    }

    private void sendBannerMessage(int what, ViewPager viewPager, int delay) {
        // Message.obtain takes a pooled message with what set and the ViewPager as obj, and it is
        // sent after delay milliseconds.
        Message message = Message.obtain(viewPagerLoopHandler, what, viewPager);
        viewPagerLoopHandler.sendMessageDelayed(message, delay);
    }

    private void bindItem(ItemViewHolder holder, final HomeEntity.HomeDataEntity.HomeListEntity info) {
        holder.tv_subject.setText("" + info.getSubject());
        // Ads replace the author, views and replies line with a fixed label.
        if (info.getIs_ad() == 1) {
            holder.tv_info.setText("广告");
        } else {
            holder.tv_info.setText(info.getAuthor() + "  " + info.getHits() + "人浏览  " + info.getReplies() + "回复");
        }
        // A null img hides the image, and "" + null still gives Uri.parse the text "null" instead
        // of a null argument.
        holder.sdv_img.setVisibility(info.getImg() == null ? View.GONE : View.VISIBLE);
        holder.sdv_img.setImageURI(Uri.parse("" + info.getImg()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads are routed by ad_type through Utils.toTypeIntent with an empty title; posts
                // open PostActivity with the tid as a string extra.
                if (info.getIs_ad() == 1) {
                    Utils.toTypeIntent(mContext, info.getAd_type(), "" + info.getTid(), "", info.getUrl());
                } else {
                    Intent intent = new Intent(mContext, PostActivity.class);
                    intent.putExtra("tid", "" + info.getTid());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void bindFooter(FooterViewHolder holder) {
        FooterView.show(holder.itemView, footerState == 1, footerState == 1, footerState == 2, footerState == 3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the footer keeps its current state.
                if (onFooterClickListener != null) {
                    // Shows loading before asking the listener to retry.
                    setFooterState(1);
                    onFooterClickListener.OnTryAgain();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With no entries the count is 2, so position 0 is the header and position 1 the footer.
        if (position == 0) return TYPE_HEADER;
        if (position + 1 == getItemCount()) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // +2 for the header and the footer, so the count is never below 2.
        return infos.size() + 2;
    }

    public void clearData() {
        banners.clear();
        infos.clear();
        // Makes the next header bind rebuild the pager rather than keep pages built from the
        // cleared banners.
        bannerChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 第一页：轮播图和列表
     */
    public void addAllData(HomeEntity.HomeDataEntity data) {
        // Appends rather than replaces, so a reload calls clearData first or banners and rows
        // repeat. A null banner or list part is simply skipped.
        if (data.getBanner() != null) banners.addAll(data.getBanner());
        if (data.getList() != null) infos.addAll(data.getList());
        bannerChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 后续页只追加列表
     */
    public void addHomeListData(List<HomeEntity.HomeDataEntity.HomeListEntity> list) {
        if (list == null) return;
        // The index of the current footer, because entries occupy positions 1..size. With 10
        // entries the new rows start at 11, and the footer moves down by list.size().
        int start = infos.size() + 1;
        infos.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // Only the footer row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    public void addOnFooterClickListener(OnFooterClickListener listener) {
        this.onFooterClickListener = listener;
    }

    public interface OnFooterClickListener {
        void OnTryAgain();
    }

    /**
     * Not static, so its listeners can reach mContext, homeFragment and the handler; each holder
     * owns one BannerAdapter reading the shared banners list.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ViewPager vp_banner;
        BannerAdapter bannerAdapter = new BannerAdapter();

        HeaderViewHolder(View itemView) {
            super(itemView);
            vp_banner = (ViewPager) itemView.findViewById(R.id.vp_banner);
            // 入口：热门、48小时、活动
            View.OnClickListener entry = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any click that is neither the hot nor the 48-hour entry opens
                    // HomeActivityActivity, which covers the activity entry.
                    Class<?> screen = v.getId() == R.id.tv_home_hot ? HomeHotActivity.class
                            : v.getId() == R.id.tv_home_48hot ? Forum_48HotActivity.class : HomeActivityActivity.class;
                    mContext.startActivity(new Intent(mContext, screen));
                }
            };
            itemView.findViewById(R.id.tv_home_hot).setOnClickListener(entry);
            itemView.findViewById(R.id.tv_home_48hot).setOnClickListener(entry);
            itemView.findViewById(R.id.tv_home_activity).setOnClickListener(entry);
            vp_banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    int count = bannerAdapter.getCount();
                    // A count below 3 means zero or one banner, with no copy pages and no timer;
                    // two banners already give 4 pages.
                    if (count < 3) return;
                    // 首尾两页是副本：滑到副本时跳回对应的真实页
                    if (position == 0) {
                        // Page 0 copies the last banner, whose real page is count - 2. For
                        // example, 3 banners give 5 pages, so page 0 jumps to 3 and page 4 jumps
                        // to 1. Jumping without animation hides the swap.
                        vp_banner.setCurrentItem(count - 2, false);
                    } else if (position == count - 1) {
                        vp_banner.setCurrentItem(1, false);
                    }
                    // Every selection, including the one the jump above triggers, cancels the
                    // pending flip and schedules a new one BANNER_DELAY later, so at most one flip
                    // stays queued.
                    viewPagerLoopHandler.removeMessages(1001);
                    sendBannerMessage(1001, vp_banner, BANNER_DELAY);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // 用户拖动时不自动翻页，停稳后恢复
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) homeFragment.setCanChangeViewPagerItem(false);
                    // Settling states leave the flag unchanged, so flips stay blocked from the
                    // drag until the pager is idle.
                    if (state == ViewPager.SCROLL_STATE_IDLE) homeFragment.setCanChangeViewPagerItem(true);
                }
            });
        }
    }

    /**
     * 多于一张时前后各加一张副本：[最后一张, 1..n, 第一张]
     */
    class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two or more banners get one copy page at each end, e.g. 3 banners give 5 pages.
            return banners.size() > 1 ? banners.size() + 2 : banners.size();
        }

        private HomeEntity.HomeDataEntity.BannerEntity bannerAt(int position) {
            // A single banner maps straight to index 0; an empty list never reaches here because
            // the count is then 0.
            if (banners.size() <= 1) return banners.get(position);
            // Page p shows banner (p - 1 + n) % n. With n = 3, page 0 gives 2 (the last banner),
            // pages 1..3 give 0..2, and page 4 gives 0 (the first).
            return banners.get((position - 1 + banners.size()) % banners.size());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final HomeEntity.HomeDataEntity.BannerEntity banner = bannerAt(position);
            // A fresh view per page; destroyItem removes it from the container, so no page view is
            // reused.
            SimpleDraweeView view = new SimpleDraweeView(mContext);
            view.setContentDescription(banner.getTitle());
            view.setImageURI(Uri.parse("" + banner.getImg()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.toTypeIntent(mContext, banner.getType(), banner.getTid(), "", banner.getUrl());
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on a data change, so no
            // page keeps an old banner.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == object;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject;
        TextView tv_info;
        SimpleDraweeView sdv_img;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            sdv_img = (SimpleDraweeView) itemView.findViewById(R.id.sdv_img);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
