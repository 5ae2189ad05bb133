/*
 * Starts the launcher activity named in the manifest against the test backend and checks that the
 * login button is shown. The test draws the window into target/launch.png. It also prints every
 * visible text, or a field's hint in brackets when its text is empty. The Config qualifiers fix
 * the screen at 360×640 dp, xhdpi, so the capture has the same size from run to run.
 */
package deyi.delivery;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: MainApp and the manifest's launcher activity against the backend; leaves target/launch.png and prints the texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest extends BackendTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        // The launcher class is taken from the package's launch intent, so the test follows
        // whatever activity the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // With a condition that is already true, this just idles the main looper once so that
        // pending work finishes before drawing.
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view, which has been measured by setup, so the bitmap holds the
        // whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(activity.getClass().getSimpleName() + " " + texts + " -> " + png.getAbsolutePath());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    /**
     * Walks the view tree depth-first and collects only TextViews that are shown. An empty text is
     * recorded as its hint in brackets, which prints as [null] when no hint is set.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            texts.add(text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
