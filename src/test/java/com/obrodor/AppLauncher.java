/*
 * Robolectric test that boots the app's entry screen on a 360x640 dp xhdpi configuration with
 * native graphics. launch() resolves the entry activity, drives it to resumed, and then walks its
 * decor view through dump(). It then renders that view off-screen into a PNG. dump() recurses
 * depth-first and relies on name() to turn view ids into readable labels.
 */
package com.obrodor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Backend;

/**
 * The start: the backend stand-in on its port, then the Application and the LAUNCHER activity from the
 * manifest, as a device would start them; prints the view tree and saves a PNG to target/screenshots/.
 *   mvn -B -ntp test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // the host's clock runs at the real time (Robolectric's starts at 1970)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The backend is started before any activity is built, so it is already running when the
        // screen starts; its base URL is printed for the log.
        System.out.println("Backend:     " + Backend.start().base);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Queries MAIN activities in the LAUNCHER category, restricted to this package; flag 0
        // requests no extra match flags.
        List<ResolveInfo> infos = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), 0);
        // With no LAUNCHER match, this falls back to the package's launch intent; with several
        // matches, the first one returned is used.
        String launcher = infos.isEmpty()
                ? pm.getLaunchIntentForPackage(pkg).getComponent().getClassName()
                : infos.get(0).activityInfo.name;
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher:    " + launcher);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached and laid out before it is measured below.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // A zero width or height would make Bitmap.createBitmap below throw, so this check must
        // come first.
        assertTrue(root.getWidth() > 0 && root.getHeight() > 0);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled white first so that areas with no opaque background do not come out
        // transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File out = new File("target/screenshots/" + cls.getSimpleName() + ".png");
        // mkdirs creates target/screenshots on the first run; its result is ignored, and a
        // directory that already exists is fine.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot:  " + out.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /**
     * Prints one line per view: the simple class name, then #id, quoted text and a hidden mark
     * only where they apply, e.g. TextView #title "Hello".
     */
    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Both INVISIBLE and GONE count as hidden.
        String hidden = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + hidden);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each child is printed two spaces deeper than its parent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Resolves the id to its resource entry name; an id with no resource entry falls back to hex,
     * e.g. id 42 prints as 2a.
     */
    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return Integer.toHexString(v.getId());
        }
    }
}
