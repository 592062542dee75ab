/*
 * Shows a user's home page. The screen loads that user's profile by uid, then fills a header with
 * avatar, nickname, cover and follow state, and builds a two-page pager whose lists report their
 * scrolling back through ScrollTabHolder so the shared header can slide up. Follow, chat and more
 * all require a login, while cover and avatar taps only act on one's own page. Avatar changes go
 * through the camera or the album picker, then an upload whose success is posted on the
 * application bus, which this activity also listens to while registered between init and
 * onDestroy.
 */
package com.pelmevex.app46400.activity.My;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Chat.ChatActivity;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.adapter.PersonBgAdapter;
import com.pelmevex.app46400.activity.photo.PhotoActivity;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.entity.UserDataEntity;
import com.pelmevex.app46400.entity.UsersEntity;
import com.pelmevex.app46400.entity.my.ResultUserInformationEntity;
import com.pelmevex.app46400.event.ChangeBgEvent;
import com.pelmevex.app46400.event.FollowUserEvent;
import com.pelmevex.app46400.event.upload.UploadUserAvatarSuccessEvent;
import com.pelmevex.app46400.fragment.person.DataListFragment;
import com.pelmevex.app46400.fragment.person.DynamicListFragment;
import com.pelmevex.app46400.scroll.ScrollTabHolder;
import com.pelmevex.app46400.scroll.ScrollTabHolderFragment;
import com.pelmevex.app46400.util.StringUtils;
import com.pelmevex.app46400.wedgit.dialog.DialogAddPersonRemark;
import com.pelmevex.app46400.wedgit.dialog.DialogChangePersonAvatar;
import com.pelmevex.app46400.wedgit.share.DialogPersonShare;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 个人主页：头部（背景、头像、昵称、关注和聊天）盖在“基本信息”“动态”两页列表上，列表滚动时头部跟着上移，
 * 标签栏停在顶部。自己的主页可以换背景和头像。
 */
public class PersonHomeActivity extends BaseActivity implements ScrollTabHolder, View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera result from the
     * album result by them.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.ll_header)
    LinearLayout ll_header;
    @Bind(R.id.sdv_cover)
    SimpleDraweeView sdv_cover;
    @Bind(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_follow)
    TextView tv_follow;
    @Bind(R.id.tv_chat)
    TextView tv_chat;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_tab_data)
    TextView tv_tab_data;
    @Bind(R.id.tv_tab_dynamic)
    TextView tv_tab_dynamic;

    /**
     * User whose page is shown, taken from the "uid" extra. It keys every request and is compared
     * as a string with the logged-in uid.
     */
    private String uid;
    /**
     * 从 24 小时或总活跃榜进入时，关注后把这一行的位置带回去
     */
    private int position;
    /**
     * Set from intent extras; follow only posts a FollowUserEvent when one of them is true.
     */
    private boolean enterFrom24Active, enterFromTotalActive;
    /**
     * Profile from the latest successful info request; setFollowButton and follow keep its
     * is_follow value in step with the server.
     */
    private ResultUserInformationEntity.UserInformationEntity userInfo;
    /**
     * Pager pages: index 0 is the data list and 1 the dynamic list. They are created once per
     * successful load in initPager.
     */
    private ScrollTabHolderFragment[] fragments;
    private TextView[] tabs;
    /**
     * One UserApi per response type, since each is parameterised by the entity its callbacks
     * receive.
     */
    private UserApi<ResultUserInformationEntity> infoApi = new UserApi<>();
    private UserApi<SimpleReplyEntity> replyApi = new UserApi<>();
    private UserApi<UsersEntity> avatarApi = new UserApi<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_home);
        // Views must be bound before the loop and the visibility changes below use them.
        ButterKnife.bind(this);
        setSlidrCanBack();
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // avatar and cover changes only while the page exists.
        MyApplication.getBus().register(this);
        uid = getIntent().getStringExtra("uid");
        position = getIntent().getIntExtra("position", 0);
        enterFrom24Active = getIntent().getBooleanExtra("enterFrom24Active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enterFromTotalActive", false);
        tabs = new TextView[]{tv_tab_data, tv_tab_dynamic};
        // One listener serves all these views; onClick tells them apart by id and, in its default
        // branch, by reference.
        for (View view : new View[]{rl_finish, tv_more, tv_follow, tv_chat, sdv_cover, sdv_avatar, tv_tab_data, tv_tab_dynamic}) {
            view.setOnClickListener(this);
        }
        // On one's own page follow, chat and more are hidden, and the cover and avatar taps open
        // the editing paths instead.
        if (isSelf()) {
            tv_follow.setVisibility(View.GONE);
            tv_chat.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
        }
        // A failed load can be retried by tapping the loading view, which reissues the same
        // request.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading();
                getUserInfo();
            }
        });
        // The pager is built only after the profile arrives, because the first page needs the
        // profile as an argument.
        mLoadingView.showLoading();
        getUserInfo();
    }

    @Override
    protected void setAppTheme() {
    }

    /**
     * True only when someone is logged in and the logged-in uid, turned into a string, equals the
     * uid extra; a missing extra never matches.
     */
    private boolean isSelf() {
        return MyApplication.getInstance().isLogin() && ("" + MyApplication.getInstance().getUid()).equals(uid);
    }

    /**
     * On success (ret 0) the header is filled and the pager built. A network error or any other
     * ret shows a message and the failed state, from which the retry listener calls this again.
     */
    private void getUserInfo() {
        infoApi.requestUserInfo(uid, new QfResultCallback<ResultUserInformationEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                mLoadingView.showFailed();
            }

            @Override
            public void onResponse(ResultUserInformationEntity response) {
                super.onResponse(response);
                if (response.getRet() == 0) {
                    // Stored before initPager, which passes this object to the data page.
                    userInfo = response.getData();
                    mLoadingView.dismissLoadingView();
                    sdv_avatar.setImageURI(Uri.parse("" + userInfo.getFace()));
                    tv_nickname.setText(userInfo.getNickname());
                    setCover(userInfo.getCover());
                    setFollowButton();
                    initPager();
                } else {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    mLoadingView.showFailed();
                }
            }
        });
    }

    /**
     * Each page gets its arguments before the adapter attaches it: the data page gets the whole
     * profile, the dynamic page just the uid. Both report scrolling to this activity through
     * setScrollTabHolder, which onScroll relies on.
     */
    private void initPager() {
        fragments = new ScrollTabHolderFragment[]{(ScrollTabHolderFragment) DataListFragment.newInstance(0),
                (ScrollTabHolderFragment) DynamicListFragment.newInstance(1)};
        fragments[0].getArguments().putSerializable("bundle_userinfo", userInfo);
        fragments[1].getArguments().putString("uid", uid);
        for (ScrollTabHolderFragment fragment : fragments) fragment.setScrollTabHolder(this);
        // The dynamic page starts loading only once its view exists. The false flag limits the
        // callback to fragments of this activity's own manager, not their children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // 动态页的列表建好后加载第一页
                if (f == fragments[1]) ((DynamicListFragment) f).getUserDynamicData();
            }
        }, false);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Always returns the instances made above, so the arguments set on them belong to
                // the pages the pager shows.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Passes the height of the header still on screen, for example 600 + (-200) = 400
                // pixels, so the page being shown can line its list up with the header's current
                // position.
                fragments[position].adjustScroll((int) (ll_header.getHeight() + ll_header.getTranslationY()));
            }
        });
        // onPageSelected does not fire for the first page, so its tab is marked here.
        selectTab(0);
    }

    /**
     * Exactly one tab is selected at a time; tabs holds them in page order, so the index matches
     * the pager position.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) tabs[i].setSelected(i == index);
    }

    private void setCover(int cover) {
        sdv_cover.setImageURI(Uri.parse("res:///" + PersonBgAdapter.PERSON_BG[cover - 1]));
    }

    /**
     * is_follow 1 means followed; any other value shows the unfollowed label and colour.
     */
    private void setFollowButton() {
        boolean followed = userInfo.getIs_follow() == 1;
        tv_follow.setText(followed ? "已关注" : "关注");
        tv_follow.setBackgroundColor(Color.parseColor(followed ? "#999999" : "#50d165"));
    }

    @Override
    public void onClick(View v) {
        // Cover and avatar taps do nothing on other users' pages; they act only when isSelf holds.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_tab_data:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_dynamic:
                viewPager.setCurrentItem(1);
                break;
            case R.id.sdv_cover:
                if (isSelf()) startActivity(new Intent(mContext, PersonBgActivity.class));
                break;
            case R.id.sdv_avatar:
                if (isSelf()) showAvatarDialog();
                break;
            default:
                // 关注、聊天、更多都要先登录
                if (!MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else if (v == tv_follow) {
                    follow();
                } else if (v == tv_chat) {
                    // The chat page gets the uid plus the loaded nickname and face, each turned
                    // into a String by concatenation.
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("nickname", "" + userInfo.getNickname());
                    intent.putExtra("headimagename", "" + userInfo.getFace());
                    startActivity(intent);
                } else {
                    showMore();
                }
                break;
        }
    }

    /**
     * Asks the server for the opposite of the current state: is_follow 1 sends 0, and anything
     * else sends 1. The button is disabled from onBefore to onAfter, so repeated taps cannot start
     * overlapping requests.
     */
    private void follow() {
        final int isFollow = userInfo.getIs_follow() == 1 ? 0 : 1;
        replyApi.followUser(uid, isFollow, new QfResultCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                tv_follow.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                tv_follow.setEnabled(true);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SimpleReplyEntity response) {
                super.onResponse(response);
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Local state changes only after the server accepts, so a failed request leaves
                // the button as it was.
                userInfo.setIs_follow(isFollow);
                setFollowButton();
                // The event carries the list row position and the new follow value, so a listener
                // on that ranking list can update the row at that position.
                if (enterFrom24Active || enterFromTotalActive) {
                    FollowUserEvent event = new FollowUserEvent();
                    event.setPosition(position);
                    event.setFollow(isFollow);
                    event.setEnterFrom24Active(enterFrom24Active);
                    event.setEnterFromTotalActive(enterFromTotalActive);
                    MyApplication.getBus().post(event);
                }
            }
        });
    }

    /**
     * The share dialog's set-nickname button closes it and opens the remark dialog in its place.
     */
    private void showMore() {
        final DialogPersonShare shareDialog = new DialogPersonShare(mContext);
        shareDialog.getSetNickNameButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                showRemarkDialog();
            }
        });
        shareDialog.show();
    }

    private void showRemarkDialog() {
        final DialogAddPersonRemark remarkDialog = new DialogAddPersonRemark(mContext);
        remarkDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so text of only spaces counts as empty and sends no request.
                final String remark = remarkDialog.getEditText().getText().toString().trim();
                if (StringUtils.isEmpty(remark)) {
                    Toast.makeText(mContext, "请输入备注名", Toast.LENGTH_SHORT).show();
                    return;
                }
                replyApi.request_remark(uid, remark, new QfResultCallback<SimpleReplyEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(SimpleReplyEntity response) {
                        super.onResponse(response);
                        // The server's text is shown either way. Only on ret 0 does the header
                        // take the remark as the shown name and the dialog close, so after a
                        // failure the input stays for another try.
                        Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                        if (response.getRet() == 0) {
                            tv_nickname.setText(remark);
                            remarkDialog.dismiss();
                        }
                    }
                });
            }
        });
        remarkDialog.show();
    }

    /**
     * Both choices close the dialog before leaving for another activity; the result comes back in
     * onActivityResult under the matching request code.
     */
    private void showAvatarDialog() {
        final DialogChangePersonAvatar dialog = new DialogChangePersonAvatar(mContext);
        dialog.getBtnTakePicture().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        dialog.getBtnOpenPhoneGallery().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The shared selection list is cleared first, so onActivityResult only sees
                // whatever is selected during this visit.
                MyApplication.getmSeletedImg().clear();
                startActivityForResult(new Intent(mContext, PhotoActivity.class), REQUEST_ALBUM);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, uploads nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA) {
            // 没有指定保存位置时，相机把照片放在 "data" 里返回
            File file = new File(getCacheDir(), "avatar.jpg");
            // The fixed name in the cache directory means each capture overwrites the last one.
            // The thumbnail is written as JPEG at quality 90, and if writing throws, nothing is
            // uploaded.
            try {
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uploadAvatar(file);
        } else if (requestCode == REQUEST_ALBUM && !MyApplication.getmSeletedImg().isEmpty()) {
            // Only the first selected path is used as the new avatar; an empty selection uploads
            // nothing.
            uploadAvatar(new File(MyApplication.getmSeletedImg().get(0)));
        }
    }

    /**
     * The loading view is shown from onBefore to onAfter, whatever the outcome. On ret 0 the
     * stored user gets the new face url and is saved before the success event is posted, because
     * the handler below reads the url back from that stored user.
     */
    private void uploadAvatar(File file) {
        avatarApi.uploadAvatar(file, new QfResultCallback<UsersEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                mLoadingView.showLoading(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(UsersEntity response) {
                super.onResponse(response);
                if (response.getRet() == 0) {
                    UserDataEntity user = MyApplication.getInstance().getUserDataEntity();
                    user.setFaceurl(response.getData().getFaceurl());
                    user.save();
                    MyApplication.getBus().post(new UploadUserAvatarSuccessEvent());
                } else {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs for any posted upload-success event; only one's own page replaces the avatar, reading
     * the url from the stored user.
     */
    public void onEventMainThread(UploadUserAvatarSuccessEvent event) {
        if (isSelf()) sdv_avatar.setImageURI(Uri.parse("" + MyApplication.getInstance().getUserDataEntity().getFaceurl()));
    }

    /**
     * Only one's own page reacts, reloading the cover from the stored user's cover value through
     * setCover.
     */
    public void onEventMainThread(ChangeBgEvent event) {
        if (isSelf()) setCover(MyApplication.getInstance().getUserDataEntity().getCover());
    }

    @Override
    public void adjustScroll(int scrollHeight) {
    }

    /**
     * Moves the header to follow whichever list is on screen. Callbacks from the other page are
     * ignored, as is a list with no child views, since getChildAt(0) is needed.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        if (viewPager.getCurrentItem() != pagePosition || view.getChildCount() == 0) return;
        // 占位行和头部一样高：滚过占位行后头部只上移到标签栏贴顶为止
        int scrollY = -view.getChildAt(0).getTop() + (firstVisibleItem >= 1 ? ll_header.getHeight() : 0);
        // Example with a 600 pixel header and a 100 pixel tab bar: the placeholder row at top -200
        // gives scrollY 200 and translation -200. Row 1 at top -50 gives 650, clamped to 100 - 600
        // = -500, so the tab bar stays on screen. Any row past the placeholder gives at least the
        // header height and so always hits the clamp.
        ll_header.setTranslationY(Math.max(-scrollY, tv_tab_data.getHeight() - ll_header.getHeight()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in init, so the bus no longer delivers to a finished
        // activity.
        MyApplication.getBus().unregister(this);
    }
}
