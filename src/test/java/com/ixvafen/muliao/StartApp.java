/*
 * Starts the backend, points the app at it through the "muliao.server" system property, and
 * launches whatever activity the package manager reports as the launch activity. texts walks the
 * decor view tree depth first and collects visible texts, and the screen is then drawn into a
 * bitmap and saved as a PNG under target. launch and texts are also called by other tests. The
 * backend is stopped in finally even when launching or drawing throws.
 */
package com.ixvafen.muliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (mvn -B test -Prun): starts the backend stand-in, launches the manifest's
 * launcher activity, prints the texts on its screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Launches the activity the manifest names as launcher. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent makes the run follow the manifest
        // instead of naming a class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs work posted on the main looper so the first screen has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The visible texts of the screen, an empty field by its hint in brackets. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (!TextUtils.isEmpty(tv.getText())) {
                out.add(tv.getText().toString());
            } else if (view instanceof EditText && !TextUtils.isEmpty(tv.getHint())) {
                out.add("[" + tv.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Set before launch so the app picks up this server's address when it starts.
        System.setProperty("muliao.server", server.url());
        try {
            Activity activity = launch();
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + " (server " + server.url() + ")");
            for (String text : texts(decor)) {
                System.out.println("  " + text);
            }
            // NATIVE graphics mode makes draw produce real pixels; the bitmap takes the decor
            // view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
