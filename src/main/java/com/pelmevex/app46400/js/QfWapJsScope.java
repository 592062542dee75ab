/*
 * Static entry points called from a page shown in a WebView, each turning a page call into an
 * event posted on the app-wide bus from MyApplication.getBus(), where other app code subscribes.
 * The thread parameter, page-count and reward-list calls post without any login check. Follow,
 * like, report and comment first check MyApplication's login state. When the user is not logged
 * in, those four post nothing and open LoginActivity from the WebView's context instead.
 * client_enable_loadmore only logs.
 */
package com.pelmevex.app46400.js;

import android.content.Intent;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.event.post.Client_cancel_replyEvent;
import com.pelmevex.app46400.event.post.Client_comment_userEvent;
import com.pelmevex.app46400.event.post.Client_follow_userEvent;
import com.pelmevex.app46400.event.post.Client_get_paramsEvent;
import com.pelmevex.app46400.event.post.Client_get_totalpageEvent;
import com.pelmevex.app46400.event.post.Client_ping_threadEvent;
import com.pelmevex.app46400.event.post.Client_report_userpingEvent;
import com.pelmevex.app46400.event.post.RewardTopListEvent;
import com.pelmevex.app46400.util.LogUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * qf-wap与移动端交互Scope
 */
public class QfWapJsScope {

	/*********************** QFWAP_BEGIN *********************************/
	
	// 给客户端传值
		public static void client_get_params(WebView webView, int fid, int id,
				int authorid, String threadTitle, int isping, int isfavor,  String sharelink,
				String shareimg, String sharecontent, String replynum, int totalpage) {
			
			// Any exception from building or posting the event is printed and swallowed, so the
			// calling page never sees a failure.
			try {
				LogUtils.e("QfWapJsScope","收到client_get_params");
				// This variant includes totalpage in the event, while client_get_params4Android
				// uses the constructor without it.
				MyApplication.getBus().post(new Client_get_paramsEvent(fid, id,
						authorid, threadTitle, isping, isfavor, sharelink,
						shareimg, sharecontent, replynum, totalpage));
				LogUtils.e(
						"client_get_params",
						"fid==>"
								+ fid
								+ "\nid==>"
								+ id
								+ "\nauthorid==>"
								+ authorid
								+ "\nthreadTitle==>"
								+ threadTitle
								+ "\nisping==>"
								+ isping
								+ "\nisfavor==>"
								+ isfavor
								+ "\nsharelink==>"
								+ sharelink
								+ "\nshareimg==>"
								+ shareimg
								+ "\nsharecontent==>" + sharecontent
								+ "\nreplynum==>"
								+ replynum
								+ "\ntotalpage==>"
								+ totalpage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		// 给客户端传值
			public static void client_get_params4Android(WebView webView, int fid, int id,
					int authorid, String threadTitle, int isping, int isfavor,  String sharelink,
					String shareimg, String sharecontent, String replynum) {
				
				try {
					// Same event without the page count; a subscriber can receive the count
					// separately through client_get_totalpage.
					MyApplication.getBus().post(new Client_get_paramsEvent(fid, id,
							authorid, threadTitle, isping, isfavor, sharelink,
							shareimg, sharecontent, replynum));
					LogUtils.e(
							"client_get_params4Android",
							"fid==>"
									+ fid
									+ "\nid==>"
									+ id
									+ "\nauthorid==>"
									+ authorid
									+ "\nthreadTitle==>"
									+ threadTitle
									+ "\nisping==>"
									+ isping
									+ "\nisfavor==>"
									+ isfavor
									+ "\nsharelink==>"
									+ sharelink
									+ "\nshareimg==>"
									+ shareimg
									+ "\nsharecontent==>" + sharecontent
									+ "\nreplynum==>"
									+ replynum);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

	// 告诉客制化系统是否允许加载更多数据,目前只打印日志
	public static void client_enable_loadmore(WebView webView) {
		// Nothing is posted and the WebView argument is not used, so calling this has no effect
		// beyond the log line.
		LogUtils.e("QfWapJsScope","收到client_enable_loadmore");
	}

	// 告诉客制化系统帖子总页数
	public static void client_get_totalpage(WebView webView, int totalpage) {
		try {
			LogUtils.e("client_get_totalpage","收到client_get_totalpage==》"+totalpage);
			// The count is forwarded unchecked, so zero or a negative value reaches subscribers as
			// is; e.g. a page passing 5 yields an event carrying 5.
			MyApplication.getBus().post(new Client_get_totalpageEvent(totalpage));
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}

	// 关注用户
	public static void client_follow_user(WebView webView, int isfollow,JsCallback callback) {
		// There is no try/catch here, so an exception from the bus or from starting the login
		// screen propagates to the caller. When logged out, the callback is dropped and the follow
		// is not retried after login.
		if (MyApplication.getInstance().isLogin()) {
			MyApplication.getBus().post(
					new Client_follow_userEvent(isfollow, callback));
		} else {
			LogUtils.e("client_follow_user","is not login");
			Intent intent = new Intent(webView.getContext(), LoginActivity.class);
			webView.getContext().startActivity(intent);
		}
	}

	// 点赞当前帖子
	public static void client_ping_thread(WebView webView, JsCallback callback) {
		// The callback travels inside the event, so the subscriber that handles the like is the
		// one that answers the page.
		if (MyApplication.getInstance().isLogin()) {
			LogUtils.e("client_ping_thread","点赞");
			MyApplication.getBus().post(
					new Client_ping_threadEvent(callback));
		} else {
			Intent intent = new Intent(webView.getContext(), LoginActivity.class);
			webView.getContext().startActivity(intent);
		}
	}

	// 举报当前评论
	public static void client_report_userping(WebView webView, String pid, String r_authorid) {
		try {
			LogUtils.e("client_report_thread","举报当前帖子pid==>"+pid+"==>authorid==>"+r_authorid);
			// Here the login check sits inside the try, so a failure while opening the login
			// screen is printed rather than thrown, unlike follow and like.
			if (MyApplication.getInstance().isLogin()) {
				MyApplication.getBus().post(
						new Client_report_userpingEvent(pid, r_authorid));
			} else {
				Intent intent = new Intent(webView.getContext(), LoginActivity.class);
				webView.getContext().startActivity(intent);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	// 评论
	public static void client_comment_user(WebView webView, String pid, String r_authorid, String r_author,JsCallback callback) {	
		try {
			LogUtils.e("client_comment_user", "评论当前帖子");
			// The event carries only the comment target's pid, author id and author name, all
			// passed through as strings without checks.
			if (MyApplication.getInstance().isLogin()) {
				MyApplication.getBus().post(
						new Client_comment_userEvent(pid, r_authorid, r_author));
			} else {
				Intent intent = new Intent(webView.getContext(), LoginActivity.class);
				webView.getContext().startActivity(intent);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	// 取消前一次的评论或回复
	public static void client_cancel_reply(WebView webView) {
		LogUtils.e("client_cancel_reply", "client_cancel_reply");
		// Posted unconditionally: no login check and no exception handling, so a bus failure
		// reaches the caller.
		MyApplication.getBus().post(new Client_cancel_replyEvent());
	}

	// 打赏榜单
	public static void rewardTopList(WebView webView) {
		try {
			LogUtils.e("QfWapJsScope", "rewardTopList");
			// The event carries no data; what the list shows is up to its subscriber.
			MyApplication.getBus().post(new RewardTopListEvent());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*********************** QFWAP_END *********************************/

}
