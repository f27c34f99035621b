package app.solnero;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.solnero.ui.activities.intro.IntroActivity;
import app.solnero.ui.activities.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * The start command (README): runs the app as its host does, under Robolectric, against the backend stand-in; follows each
 * activity the app starts and writes a screenshot of each to app/target/screens/. Not a test: the normal run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = TestApp.start();
        try {
            Activity activity = TestApp.launch(MainActivity.class, null);
            // The run ends when an activity starts none of the app's activities. The step number
            // prefixes each file, so the screenshots list in order.
            for (int step = 1; activity != null; step++) {
                File file = screenshot(activity, step);
                System.out.println("activity: " + activity.getClass().getName() + " -> " + file);
                if (activity instanceof IntroActivity) {
                    // A first run: the user reads the intro and goes on.
                    ((IntroActivity) activity).binding.buttonContinue.performClick();
                }
                activity = TestApp.next(activity);
            }
        } finally {
            // The server is stopped even when a step throws.
            server.stop();
        }
    }

    static File screenshot(Activity activity, int step) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080×1920, because a view that was
        // never laid out draws at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
