/*
 * Starts a local backend and picks screen qualifiers from a system property. It then resolves the
 * manifest's launcher activity and drives it through Robolectric's lifecycle. Finally it prints
 * the visible view tree and, when asked, writes a PNG of the decor view. print walks the views
 * depth first, indenting two spaces per level.
 */
package com.daltalin.ylcd.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (Surefire skips the name): starts the manifest's launcher activity as a user
 * would, prints what is on screen, and saves a screenshot. Run by {@link Main}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        backend.BackendServer.start();
        // With app.qualifiers unset this is a 360x640 dp xhdpi screen, or 720x1280 px. It must be
        // set before the activity is built so resources resolve against it.
        RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers", "w360dp-h640dp-xhdpi"));
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the window is attached
        // and laid out before it is read.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs whatever the activity posted to the main looper during startup before the tree is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + " px)");
        print(decor, 0, activity.getResources());

        String out = System.getProperty("app.screenshot");
        if (out != null) {
            // The bitmap takes the decor's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File f = new File(out);
            // getAbsoluteFile gives a bare file name such as "shot.png" a parent, so the missing
            // directories can be created.
            f.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(f)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("== screenshot: " + f.getAbsolutePath());
        }
    }

    static void print(View v, int depth, Resources res) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {   // 0x00xxxxxx: View.generateViewId()
            String name;
            try {
                // An id missing from the resources falls back to its hex form instead of failing
                // the walk.
                name = res.getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                name = "0x" + Integer.toHexString(v.getId());
            }
            line.append(" #").append(name);
        }
        // Empty text is left out; other text is quoted as it is, newlines included.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // The size is in pixels, as laid out.
        line.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children print in index order, one level deeper.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1, res);
        }
    }
}
