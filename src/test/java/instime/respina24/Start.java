/*
 * Launches whatever activity the manifest marks as launcher, resolving it through the package
 * manager rather than naming a class. It lets the main looper run for about a second so replies
 * from the StubServer can reach the screen, then walks the decor view tree. Finally it renders the
 * window into a bitmap with native graphics.
 */
package instime.respina24;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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

import instime.respina24.Tools.BaseNetwork.BaseConfig;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the stand-in server, then the manifest's launcher activity under Robolectric (the host).
 * Prints the first screen's texts and saves it as target/first-screen.png. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        // Only the two master URLs are redirected here; BASE_URL keeps its configured value.
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = server.baseUrl();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers MAIN with LAUNCHER; an app without one makes
        // get(0) throw.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, new Intent().setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // Fifty rounds of draining the main looper and sleeping 20 ms give about one second of
        // real time for network threads to post their results.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        print(root);
        // createBitmap rejects a zero width or height, so an unmeasured window still yields a 1 by
        // 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png");
        // The path is relative to the working directory, and mkdirs creates target there if it is
        // missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
        server.stop();
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree, whether INVISIBLE or GONE.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts print depth-first in child order, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
