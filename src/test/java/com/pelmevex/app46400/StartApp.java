/*
 * Runs the app once for viewing rather than checking. It starts the stub server itself, since it
 * does not extend AppTestCase, and opens the main screen at a 360 by 640 dp xhdpi size, which is
 * 720 by 1280 pixels.
 */
package com.pelmevex.app46400;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pelmevex.app46400.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): starts the stub server, launches the app's launcher screen in
 * Robolectric, lets the first load finish, prints the texts on screen and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // drawn frame by frame while the first load and the pictures' fade-in run
        for (int i = 0; i < 150; i++) {
            // Each of the 150 steps advances the looper 20 ms and also sleeps 20 ms of real time
            // so network threads can reply, about 3 seconds in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            root.draw(new Canvas(bitmap));
        }
        // Measured and laid out at the full pixel size so the final drawing fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        for (String text : AppTestCase.texts(root)) System.out.println(text);
        // Cleared to transparent so earlier frames do not show through the final one.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
