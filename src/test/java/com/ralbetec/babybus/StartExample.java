/*
 * Launches the app as a launcher would, on a 960x480 dp screen, and sends Enter and Back presses.
 * It then prints the root layout's children and closes the activity, with every log line echoed.
 * Nothing is asserted; the printed output is the result.
 */
package com.ralbetec.babybus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The start, not a test: runs the app on a 2:1 screen and prints what reaches the engine and Lua. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h480dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        // Echoing must be switched on before launch so the first engine and Lua messages are
        // printed too.
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ralbetec.babybus.photostudio");
        // The activity class comes from the manifest's launcher entry, not from a fixed class.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup();
        Activity activity = controller.get();
        for (int code : new int[] {KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_BACK}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Runs the key events posted to the main looper so their Lua calls print before the layout
        // does.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            System.out.println("root child " + i + ": " + child.getClass().getSimpleName() + " " + child.getLayoutParams().width + "x" + child.getLayoutParams().height);
        }
        // Finishing the lifecycle prints the stop notice and the teardown.
        controller.pause().stop().destroy();
    }
}
