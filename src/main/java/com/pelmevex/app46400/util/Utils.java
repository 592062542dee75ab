/*
 * Small helpers: screen size and dp conversion from display metrics, a boolean read from a string
 * resource, a same-day check, and starters for common screens. Each starter builds an Intent with
 * the extra its target reads and starts it from the given Context.
 */
package com.pelmevex.app46400.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.activity.My.MyFansActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.Pai.PaiTagActivity;
import com.pelmevex.app46400.activity.WebviewActivity;

import java.util.Calendar;

/**
 * 通用工具
 */
public class Utils {

    public static int screenWidth(Context context) {
        // Pixel size comes from the resources' current display metrics, so width and height swap
        // on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 and becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 读取 values 中以字符串保存的开关
     */
    public static boolean getBooleanFromConfig(int stringResId) {
        // Only "true" in any letter case gives true; any other text gives false.
        return Boolean.parseBoolean(MyApplication.getInstance().getString(stringResId));
    }

    public static boolean isTheSameDay(long ms1, long ms2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(ms1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(ms2);
        // Compares year and day-of-year in the default time zone, so 23:59 and 00:01 of the next
        // day count as different days.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static void toWebviewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 打开我的粉丝
     */
    public static void toFansFragment(Context context) {
        context.startActivity(new Intent(context, MyFansActivity.class));
    }

    /**
     * 按类型打开：1 帖子，2 拍拍详情，3 网页，4 话题
     *
     * @param id    帖子、拍拍或话题的 id
     * @param title 标题（目前各页面自己从服务器取）
     */
    public static void toTypeIntent(Context context, int type, String id, String title, String url) {
        Intent intent;
        // Each target reads its id under its own key: "tid" for posts, "id" for detail pages and
        // "tag_id" for topics.
        switch (type) {
            case 1:
                intent = new Intent(context, PostActivity.class);
                intent.putExtra("tid", id);
                break;
            case 2:
                intent = new Intent(context, PaiDetailActivity.class);
                intent.putExtra("id", id);
                break;
            case 4:
                intent = new Intent(context, PaiTagActivity.class);
                intent.putExtra("tag_id", id);
                break;
            // Type 3 and any unknown type open the web page with url; id is not used there.
            default:
                intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("url", url);
                break;
        }
        context.startActivity(intent);
    }
}
