/*
 * Runs the main screen: four bottom tabs, each showing a fragment in fl_content, and a left drawer
 * with the user's avatar, name and rows that open other screens. init binds the views, wires the
 * tabs and drawer rows, shows tab 0, registers on the app event bus and requests the gold level.
 * Every later LoginEvent repeats that request, and onDestroy unregisters from the bus. selectTab
 * keeps fragments, tabs and currentTab in step. It hides fragments instead of removing them, so
 * each one keeps its state. showshawdon fills the drawer header before opening it, and
 * setDragLayoutEnable locks or unlocks the drawer's swipe.
 */
package com.pelmevex.app46400;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.activity.Forum.ForumAllActivity;
import com.pelmevex.app46400.activity.Forum.ForumMessageActivity;
import com.pelmevex.app46400.activity.Chat.ChatContactsActivity;
import com.pelmevex.app46400.activity.Chat.MessageAtActivity;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.Setting.SettingActivity;
import com.pelmevex.app46400.activity.My.MyFansActivity;
import com.pelmevex.app46400.activity.My.MyFollowsActivity;
import com.pelmevex.app46400.activity.My.MyPaiPublishActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.activity.ViewHistoryActivity;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.UserDataEntity;
import com.pelmevex.app46400.entity.gold.GoldLevelEntity;
import com.pelmevex.app46400.event.LoginEvent;
import com.pelmevex.app46400.fragment.HomeFragment;
import com.pelmevex.app46400.wedgit.dialog.FinishTaskDialog;
import com.pelmevex.app46400.wedgit.dialog.GoldLowDialog;
import com.pelmevex.app46400.wedgit.dialog.LevelUpDialog;
import com.pelmevex.app46400.wedgit.dialog.RankLowDialog;
import com.pelmevex.app46400.fragment.discover.DiscoveryFragment;
import com.pelmevex.app46400.fragment.home.HomeActivityFragment;
import com.pelmevex.app46400.fragment.pai.PaiFragment;

/**
 * 主页面：底部标签切换各个 Fragment，左侧是个人侧边栏
 */
public class MainTabActivity extends BaseActivity {
    @Bind(R.id.drag_layout)
    DrawerLayout drag_layout;
    @Bind(R.id.sdv_side_icon)
    SimpleDraweeView sdv_side_icon;
    @Bind(R.id.tv_side_name)
    TextView tv_side_name;

    /**
     * Tab views in the order home, pai, activity, discover. An index here is also the index into
     * fragments and the case number in createFragment and scrollToTop.
     */
    private TextView[] tabs;
    /**
     * One fragment per tab, null until that tab is first selected.
     */
    private Fragment[] fragments;
    /**
     * -1 means no tab is shown yet, so the first selectTab call has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_tab);
        // This must follow setContentView so the @Bind fields find their views; onResume and
        // showshawdon dereference them.
        ButterKnife.bind(this);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_pai),
                (TextView) findViewById(R.id.tab_activity), (TextView) findViewById(R.id.tab_discover)};
        fragments = new Fragment[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the loop counter, because the anonymous listener can capture only
            // final locals.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        findViewById(R.id.ll_side_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-in user opens their own home page; anyone else gets the login screen.
                if (MyApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    // The uid extra is sent as a String, built from the int uid by concatenation.
                    intent.putExtra("uid", "" + MyApplication.getInstance().getUid());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        // true sends signed-out users to login instead. Only the forum list and settings rows open
        // without login.
        sideRow(R.id.tv_side_fans, MyFansActivity.class, true);
        sideRow(R.id.tv_side_follows, MyFollowsActivity.class, true);
        sideRow(R.id.tv_side_publish, MyPaiPublishActivity.class, true);
        sideRow(R.id.tv_side_history, ViewHistoryActivity.class, true);
        sideRow(R.id.tv_side_contacts, ChatContactsActivity.class, true);
        sideRow(R.id.tv_side_at, MessageAtActivity.class, true);
        sideRow(R.id.tv_side_forum_message, ForumMessageActivity.class, true);
        sideRow(R.id.tv_side_forum_all, ForumAllActivity.class, false);
        sideRow(R.id.tv_side_setting, SettingActivity.class, false);
        // currentTab is still -1 here, so this creates HomeFragment and hides nothing.
        selectTab(0);
        // Pairs with the unregister in onDestroy. Without that pair, the bus would keep this
        // activity referenced after it is destroyed.
        MyApplication.getBus().register(this);
        getGoldLevel();
    }

    @Override
    protected void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread when MyApplication.login posts a LoginEvent, so the
     * new user's gold level is fetched.
     */
    public void onEventMainThread(LoginEvent event) {
        getGoldLevel();
    }

    /**
     * 读取金币等级，服务器附带通知时弹出对应的对话框
     */
    private void getGoldLevel() {
        // A signed-out user has no gold level, so no request is sent.
        if (!MyApplication.getInstance().isLogin()) return;
        new UserApi<GoldLevelEntity>().requestGoldLevel(new QfResultCallback<GoldLevelEntity>() {
            @Override
            public void onResponse(GoldLevelEntity response) {
                super.onResponse(response);
                // A nonzero ret or a finishing activity stops here. Nothing is stored, and no
                // dialog opens on a closing window.
                if (response.getRet() != 0 || isFinishing()) return;
                // The data is stored before the notice check, so it is kept even when no notice
                // comes with it.
                MyApplication.getInstance().setGoldLevelEntity(response.getData());
                GoldLevelEntity.NoticeEntity notice = response.getData().getNotice();
                if (notice == null) return;
                // The notice type picks the dialog: 1 level up, 2 task finished, 3 gold low, 4
                // rank low. Any other value shows nothing.
                switch (notice.getType()) {
                    case 1:
                        LevelUpDialog.Builder.create(mContext).setLevel(notice.getLevel()).setLevelNickname(notice.getLevel_name())
                                .setRank(notice.getRank()).setUrl(notice.getUrl()).show();
                        break;
                    case 2:
                        FinishTaskDialog.Builder.create(mContext).setTaskName(notice.getTask_name()).setSuccess(notice.getSuccess())
                                .setDes(notice.getDes()).setUrl(notice.getUrl()).show();
                        break;
                    case 3:
                        GoldLowDialog.Builder.create(mContext).setDesText(notice.getDes()).setUrl(notice.getUrl()).show();
                        break;
                    case 4:
                        RankLowDialog.Builder.create(mContext).setDesText(notice.getDes()).setUrl(notice.getUrl()).show();
                        break;
                }
            }
        });
    }

    /**
     * 侧边栏的一行：打开它的页面，需要登录而未登录时打开登录
     */
    private void sideRow(int id, final Class<?> screen, final boolean needsLogin) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time, not when the row is wired, so a row wired
                // while signed out works after login. Example: needsLogin true and signed out
                // gives LoginActivity; needsLogin false always opens screen.
                boolean toLogin = needsLogin && !MyApplication.getInstance().isLogin();
                startActivity(new Intent(mContext, toLogin ? LoginActivity.class : screen));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从登录页或个人主页回来时，打开着的侧边栏头部跟上登录状态
        if (drag_layout.isDrawerOpen(GravityCompat.START)) showshawdon();
    }

    @Override
    protected void setAppTheme() {
    }

    /**
     * Index 0 and any value outside 1 to 3 give HomeFragment. This mapping must match the casts in
     * scrollToTop.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new PaiFragment();
            case 2:
                return new HomeActivityFragment();
            case 3:
                return new DiscoveryFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 切换标签；点当前标签时回到顶部并刷新
     */
    private void selectTab(int index) {
        // Tapping the shown tab does not rebuild it. fragments[index] exists here because that tab
        // was already shown.
        if (index == currentTab) {
            scrollToTop(index);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, where currentTab is -1 and indexing would throw.
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setSelected(false);
        }
        // On the first visit the fragment is added. Later visits only show the hidden instance,
        // which keeps its data and scroll position.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commit schedules the transaction to run later, while the tab highlight and currentTab
        // change at once.
        transaction.commit();
        tabs[index].setSelected(true);
        currentTab = index;
    }

    /**
     * Casts by index the same way createFragment built the fragments. Changing one switch without
     * the other throws ClassCastException.
     */
    private void scrollToTop(int index) {
        switch (index) {
            case 1:
                ((PaiFragment) fragments[index]).scrollToTop();
                break;
            case 2:
                ((HomeActivityFragment) fragments[index]).scrollToTop();
                break;
            case 3:
                ((DiscoveryFragment) fragments[index]).scrollToTop();
                break;
            default:
                ((HomeFragment) fragments[index]).scrollToTop();
                break;
        }
    }

    /**
     * 打开侧边栏
     */
    public void showshawdon() {
        // A null user means signed out: the header shows the bundled default avatar and the label
        // 登录.
        UserDataEntity user = MyApplication.getInstance().getUserDataEntity();
        if (user != null) {
            // Concatenating with "" turns a null faceurl or nickname into the text "null" rather
            // than passing null on.
            sdv_side_icon.setImageURI(Uri.parse("" + user.getFaceurl()));
            tv_side_name.setText("" + user.getNickname());
        } else {
            sdv_side_icon.setImageURI(Uri.parse("res://" + getPackageName() + "/" + R.mipmap.icon_default_avatar));
            tv_side_name.setText("登录");
        }
        // The header is filled before the drawer opens, and onResume refills it while the drawer
        // stays open.
        drag_layout.openDrawer(GravityCompat.START);
    }

    /**
     * 列表拖动时关闭侧边栏的拖出手势，松手后再打开
     */
    public void setDragLayoutEnable(boolean enable) {
        // false locks the drawer closed, which also closes it if it is open and blocks the edge
        // swipe. true unlocks it.
        drag_layout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
