/*
 * Shows one topic, chosen by the "tag_id" extra. The header gets its name and cover from
 * getTagInfo, and a two-page ViewPager holds the newest and hottest posts. The fragments call the
 * public load-more, reload and retry methods here. Those methods keep a page counter per list and
 * write results straight into each fragment's adapter, its isloadingmore flag and its footer. The
 * share dialog also toggles following the topic, and isFollow changes only when the server
 * accepts.
 */
package com.pelmevex.app46400.activity.Pai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;
import com.pelmevex.app46400.entity.pai.PaiTagEntity;
import com.pelmevex.app46400.entity.pai.Pai_Tag_HotFragmentEntity;
import com.pelmevex.app46400.fragment.pai.Pai_Topic_HotFragment;
import com.pelmevex.app46400.fragment.pai.Pai_Topic_NewFragment;
import com.pelmevex.app46400.wedgit.share.ShareDialog;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 话题页：头部是话题的名字和封面，下面最新、最热两页。两页的列表由这里加载，
 * 最新页建好列表、页面滑到底、点 footer 重试时调用这里的公开方法；更多 -> 分享，其中可以关注话题
 */
public class PaiTagActivity extends BaseActivity {
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    @Bind(R.id.sdv_cover)
    SimpleDraweeView sdv_cover;
    @Bind(R.id.tv_tag_name)
    TextView tv_tag_name;
    @Bind(R.id.tab_new)
    TextView tab_new;
    @Bind(R.id.tab_hot)
    TextView tab_hot;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Both fragments are created with the activity and handed out by the pager adapter, so the
     * load methods below write into the same instances the pager shows.
     */
    private Pai_Topic_NewFragment newFragment = Pai_Topic_NewFragment.newInstance();
    private Pai_Topic_HotFragment hotFragment = Pai_Topic_HotFragment.newInstance();
    private String tagId;
    private PaiTagEntity.DataEntity tag;
    /**
     * isFollow mirrors the server's follow flag and is flipped with 1 - isFollow. newPage and
     * hotPage hold the page number each list last requested, starting at 1.
     */
    private int isFollow, newPage = 1, hotPage = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_tag);
        ButterKnife.bind(this);
        tagId = getIntent().getStringExtra("tag_id");
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? newFragment : hotFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Keeps the tab highlight in step with swipes as well as tab taps, since a tap only moves
        // the pager.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab_new.setSelected(position == 0);
                tab_hot.setSelected(position == 1);
            }
        });
        // The listener fires only when the page changes, so the first page's tab is highlighted
        // here.
        tab_new.setSelected(true);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_back) {
                    finish();
                } else if (v.getId() == R.id.tv_more) {
                    showShareDialog();
                } else {
                    viewpager.setCurrentItem(v == tab_new ? 0 : 1);
                }
            }
        };
        for (int v : new int[]{R.id.btn_back, R.id.tv_more, R.id.tab_new, R.id.tab_hot}) findViewById(v).setOnClickListener(onClick);
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTagInfo();
            }
        });
        getTagInfo();
    }

    @Override
    protected void setAppTheme() {
    }

    /**
     * Loads only the header and the follow state; the lists load separately when the fragments
     * ask. Until this succeeds, tag stays null and showShareDialog does nothing.
     */
    private void getTagInfo() {
        mLoadingView.showLoading();
        new PaiApi<PaiTagEntity>().getTagInfo(tagId, new QfResultCallback<PaiTagEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                mLoadingView.showFailed();
            }

            @Override
            public void onResponse(PaiTagEntity response) {
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    mLoadingView.showFailed();
                    return;
                }
                mLoadingView.dismissLoadingView();
                tag = response.getData();
                isFollow = tag.getIs_follow();
                tv_tag_name.setText("#" + tag.getName() + "#");
                sdv_cover.setImageURI(Uri.parse("" + tag.getCover()));
            }
        });
    }

    private void showShareDialog() {
        if (tag == null) {
            return;
        }
        final ShareDialog dialog = new ShareDialog(this);
        // The share link is PAI_SHARE with the topic id as a tag_id query parameter, for example
        // "?tag_id=12" for topic 12.
        dialog.showDialog(tagId, "#" + tag.getName() + "#", AppUrls.PAI_SHARE + "?tag_id=" + tagId, tag.getDesc(), tag.getCover(), 0);
        dialog.setFollowVisibility(View.VISIBLE);
        dialog.setFollowStatus(isFollow);
        dialog.getFollowButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a login. A logged-out tap opens the login screen and sends
                // nothing.
                if (!MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Requests the opposite of the current state: with isFollow 0 it sends 1, and with
                // 1 it sends 0.
                new PaiApi<SimpleReplyEntity>().followTopic(tagId, 1 - isFollow, new QfResultCallback<SimpleReplyEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(SimpleReplyEntity response) {
                        Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                        if (response.getRet() == 0) {
                            // The local flag and the dialog button flip only after the server
                            // accepts, so a refused or failed request leaves both showing the old
                            // state.
                            isFollow = 1 - isFollow;
                            dialog.setFollowStatus(isFollow);
                        }
                    }
                });
            }
        });
    }

    /**
     * Moves the newest list to its next page and fetches it. If the fetch fails the counter stays
     * advanced, so NewListTryAgain requests that same page again.
     */
    public void NewListLoadMore() {
        newPage++;
        getNewList();
    }

    public void NewListTryAgain() {
        getNewList();
    }

    /**
     * Starts the hot list over: page 1 makes getHotList clear the adapter before adding the
     * results, acting as a refresh.
     */
    public void HotListLoadDatas() {
        hotPage = 1;
        getHotList();
    }

    public void HotListLoadMore() {
        hotPage++;
        getHotList();
    }

    public void HotListTryAgain() {
        // Replaces the retry footer (state 3, set by failed) before requesting the same page
        // again.
        hotFragment.adapter.setFooterState(1);
        getHotList();
    }

    /**
     * nowpage is captured at call time, so the response is judged by the page it asked for even if
     * newPage has moved on meanwhile. Page 1 clears the adapter first, and later pages append at
     * the end. A result shorter than PAGE_SIZE sets isloadingmore and footer state 2, while a full
     * one gives footer state 1. For example, 7 posts give true and 2, and 10 posts give false and
     * 1.
     */
    private void getNewList() {
        final int nowpage = newPage;
        new PaiApi<PaiRecommendEntity>().getTagNewList(tagId, nowpage, new QfResultCallback<PaiRecommendEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                failed(getString(R.string.http_request_failed), false);
            }

            @Override
            public void onResponse(PaiRecommendEntity response) {
                if (response.getRet() != 0) {
                    failed(response.getText(), false);
                    return;
                }
                List<PaiRecommendEntity.DataEntity.ListEntity> list = response.getData().getList();
                if (nowpage == 1) {
                    newFragment.adapter.clear();
                }
                newFragment.adapter.addItem(list, newFragment.adapter.getItemCount());
                newFragment.isloadingmore = list.size() < PAGE_SIZE;
                newFragment.adapter.setFooterState(newFragment.isloadingmore ? 2 : 1);
            }
        });
    }

    /**
     * Follows the same flow as getNewList for the hot list, but failures go to the hot footer.
     */
    private void getHotList() {
        final int nowpage = hotPage;
        new PaiApi<Pai_Tag_HotFragmentEntity>().getTagHotList(tagId, nowpage, new QfResultCallback<Pai_Tag_HotFragmentEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                failed(getString(R.string.http_request_failed), true);
            }

            @Override
            public void onResponse(Pai_Tag_HotFragmentEntity response) {
                if (response.getRet() != 0) {
                    failed(response.getText(), true);
                    return;
                }
                List<Pai_Tag_HotFragmentEntity.DataEntity> list = response.getData();
                if (nowpage == 1) {
                    hotFragment.adapter.clear();
                }
                hotFragment.adapter.addItem(list, hotFragment.adapter.getItemCount());
                hotFragment.isloadingmore = list.size() < PAGE_SIZE;
                hotFragment.adapter.setFooterState(hotFragment.isloadingmore ? 2 : 1);
            }
        });
    }

    /**
     * 一页没有加载成功：footer 显示重试
     */
    private void failed(String text, boolean hot) {
        // Only the footer of the list that failed changes; its page counter and loaded items stay
        // as they were.
        Toast.makeText(mContext, "" + text, Toast.LENGTH_SHORT).show();
        if (hot) {
            hotFragment.adapter.setFooterState(3);
        } else {
            newFragment.adapter.setFooterState(3);
        }
    }
}
