/*
 * Gives every test a fresh stub server on the port taken from the app's base url. After each test
 * it waits until the app's HTTP client has no calls left and runs their callbacks. The helpers
 * drive the Robolectric main looper by hand, since network replies are delivered on it: waitFor
 * polls it, login builds on waitFor, and the gesture helpers idle it for set times. texts reads
 * back what the screen shows, and whileServed swaps server routes for one block and then restores
 * them.
 */
package com.pelmevex.app46400;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app46400.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server runs on the address of R.string.base_url with fresh
 * seed data for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Only the port is read from the base url, so the app's requests reach this server.
        server = StubServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** Lets the replies to this test's requests land in this test, not in the next one. */
    @After
    public void finishRequests() throws Exception {
        // Both fields are private, so reflection reads the client manager's singleton and its
        // OkHttp client.
        java.lang.reflect.Field instance = com.pelmevex.app46400.base.OkHttpClientManager.class.getDeclaredField("mInstance");
        java.lang.reflect.Field client = com.pelmevex.app46400.base.OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
        instance.setAccessible(true);
        client.setAccessible(true);
        // No singleton means the test made no request, so there is nothing to wait for.
        if (instance.get(null) == null) return;
        com.squareup.okhttp.Dispatcher calls = ((com.squareup.okhttp.OkHttpClient) client.get(instance.get(null))).getDispatcher();
        waitFor(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0);
        // A last idle delivers the callbacks that were posted to the main thread as the final call
        // ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the steps while the server answers each path through wrap of that path's own route, then puts it back. */
    protected void whileServed(java.util.function.UnaryOperator<StubServer.Route> wrap, Steps steps, String... paths) throws Exception {
        StubServer.Route[] routes = new StubServer.Route[paths.length];
        // Each path's current route is saved in routes before its wrapped version is installed.
        for (int i = 0; i < paths.length; i++) server.route(paths[i], wrap.apply(routes[i] = server.route(paths[i])));
        try {
            steps.run();
        } finally {
            // Restored in finally, so the original routes come back even when a step throws.
            for (int i = 0; i < paths.length; i++) server.route(paths[i], routes[i]);
        }
    }

    /** Test steps that may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** A route that answers as the given one, the given time later. */
    protected static StubServer.Route late(long millis, StubServer.Route route) {
        return call -> {
            // The delay runs in the thread handling the call, before the wrapped route answers.
            Thread.sleep(millis);
            return route.handle(call);
        };
    }

    /** Logs in through the app's own login call, as LoginActivity does, and waits for it. */
    protected static void login(String username, String password) {
        new com.pelmevex.app46400.api.UserApi<com.pelmevex.app46400.entity.UsersEntity>().login(username, password,
                new com.pelmevex.app46400.common.QfResultCallback<com.pelmevex.app46400.entity.UsersEntity>() {
                    @Override
                    public void onResponse(com.pelmevex.app46400.entity.UsersEntity response) {
                        // Only a ret 0 reply logs in, so bad credentials end with waitFor failing
                        // after its timeout.
                        if (response.getRet() == 0) MyApplication.getInstance().login(response.getData());
                    }
                });
        waitFor(() -> MyApplication.getInstance().isLogin());
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds of wall time and checks every 20 ms. The looper is idled
        // before each check, so the first check already sees delivered replies.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** A real fling to the bottom of a phone-sized list, run to its end (from a few rows before it). */
    protected static void fling(RecyclerView list) {
        // Example: with 11 items the list starts at position 7, a few rows above the end.
        list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 4));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 300);
        list.fling(0, 20000);
        // Three seconds of looper time let the fling's scroller animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /** What the SwipeRefreshLayout does at the end of a pull: shows the spinner and calls its listener. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // setRefreshing only shows the spinner without calling the listener, so the listener
            // is called directly.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the given time pass frame by frame, drawing the view each frame so that its animations run. */
    protected static void frames(View view, int millis) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888));
        // One frame per 16 ms. For example, 50 ms gives frames at 0, 16, 32 and 48, so 64 ms pass.
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            view.draw(canvas);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
