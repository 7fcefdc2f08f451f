// The start on this machine: starts the API server stand-in, then runs the app from its manifest
// under Robolectric (the host here), as a phone opens it: SplashActivity, the first-run guide and
// agreement, then MainActivity; a second start with the agreement stored goes straight to the
// main screen. It prints each screen's title and visible texts and writes a PNG of the main screen
// to target/main-screen.png.
package stub.launcher;

import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.texts;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.splash.SplashActivity;
import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.ApiServer;

public class Start {

    public static void main(String[] args) throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        System.out.println("API server stand-in on " + server.baseUrl());
        Result result = new JUnitCore().run(Phone.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + " \"" + a.getTitle() + "\"");
        for (String t : texts(a.getWindow().getDecorView())) System.out.println("   " + t);
    }

    static void show(Dialog d) {
        System.out.println("== dialog");
        for (String t : texts(d.getWindow().getDecorView())) System.out.println("   " + t);
    }

    /**
     * Draws with Robolectric's native graphics on a fixed 360 by 640 dp xhdpi screen, not at a
     * real device's size.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Phone {

        /** A device has the native library folder that Fresco's SoLoader looks for; test mode stands in. */
        @BeforeClass
        public static void soLoader() {
            SoLoader.setInTestMode();
        }

        @Test
        public void start() throws Exception {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

            System.out.println("-- first start");
            show(launch(launcher));
            Activity guide = follow();
            show(guide);
            ViewPager pager = findPager(guide.findViewById(R.id.banner_guide_foreground));
            // Jumps straight to the last guide page in code, where a person would swipe through
            // each page.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            Host.settle(100);
            show(guide);
            guide.findViewById(R.id.btn_guide_enter).performClick();
            waitFor("the agreement dialog", () -> Host.dialog() != null);
            Dialog agreement = Host.dialog();
            show(agreement);
            agreement.findViewById(R.id.tv_sure).performClick();
            Activity main = follow();
            // Waits three seconds of real time while the looper runs, so the main screen's
            // requests can be answered.
            Host.settle(3000);
            show(main);
            screenshot(main, new File("target/main-screen.png"));

            System.out.println("-- second start");
            // Runs again in the same Robolectric test, so what the first start stored is still
            // there, as when the app is reopened on a phone.
            show(launch(launcher));
            Intent next = Host.nextStarted();
            if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                throw new AssertionError("the second start opened " + next.getComponent());
            }
            Activity again = launch(next);
            Host.settle(2000);
            show(again);
        }

        static ViewPager findPager(View v) {
            if (v instanceof ViewPager) return (ViewPager) v;
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    ViewPager p = findPager(g.getChildAt(i));
                    if (p != null) return p;
                }
            }
            return null;
        }

        static void screenshot(Activity a, File file) throws Exception {
            View root = a.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("main screen written to " + file.getPath());
        }
    }
}
