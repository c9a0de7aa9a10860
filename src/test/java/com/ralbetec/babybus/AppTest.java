/*
 * Robolectric tests that launch EngineActivity on a 960x480 dp screen, or on 800x600 for one case.
 * They check the result through its views, App's fields and the messages logged under the
 * CallNative and Cocos2dxLuaJavaBridge tags. Each test builds its own activity. The helpers fetch
 * the root layout, the logged messages and a short size-and-colour text for a view, which the
 * assertions compare.
 */
package com.ralbetec.babybus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.babybus.app.App;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h480dp")
public class AppTest {

    /**
     * setup drives the new activity through create, start and resume, so the lifecycle messages
     * from before a pause are already logged.
     */
    private static ActivityController<EngineActivity> launch(Intent intent) {
        return Robolectric.buildActivity(EngineActivity.class, intent).setup();
    }

    private static LinearLayout root(EngineActivity activity) {
        return (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The view's size and, for a bar, the colour of its picture. */
    private static String look(View view) {
        // Reads the layout params, not the measured sizes, so the text shows what the layout asked
        // for.
        String size = view.getLayoutParams().width + "x" + view.getLayoutParams().height;
        // A bar is expected to be an ImageView holding a BitmapDrawable. Its top-left pixel is
        // printed as ARGB hex, such as ffe53935.
        return view instanceof ImageView
                ? size + " " + Integer.toHexString(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(0, 0))
                : size;
    }

    @Test
    public void showsTheEngineSurfaceInABlackRoot() {
        EngineActivity activity = launch(new Intent()).get();
        assertSame(activity, App.get().mainActivity);
        LinearLayout root = root(activity);
        assertEquals(0xFF000000, ((ColorDrawable) root.getBackground()).getColor());
        ViewGroup frame = (ViewGroup) root.getChildAt(1);
        // 853x480 is App's game area for this screen: full height, with a width of 480*16/9
        // truncated.
        assertEquals("853x480", look(frame));
        assertTrue(frame.getChildAt(0).hasFocus());
    }

    @Test
    public void widerScreenHasLeftAndRightBars() {
        LinearLayout root = root(launch(new Intent()).get());
        assertEquals(LinearLayout.HORIZONTAL, root.getOrientation());
        // Each side gets (960-853)/2 = 53, and the one pixel left over goes to neither bar.
        assertEquals("53x480 ffe53935", look(root.getChildAt(0)));
        assertEquals("53x480 ff1e88e5", look(root.getChildAt(2)));
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    public void tallerScreenHasTopAndBottomBars() {
        LinearLayout root = root(launch(new Intent()).get());
        assertEquals(LinearLayout.VERTICAL, root.getOrientation());
        // 800*9/16 = 450 high leaves 150 pixels, so each bar is 75 tall and spans the full 800.
        assertEquals("800x75 ff43a047", look(root.getChildAt(0)));
        assertEquals("800x75 fffdd835", look(root.getChildAt(2)));
    }

    @Test
    public void passesLaunchDataToTheGame() {
        launch(new Intent().putExtra("IS_FROM_WONDERLAND", true));
        assertTrue(App.get().isFromWonderland);
        // A second launch without the extra must reset the flag, so the value comes from each
        // launch's own intent.
        launch(new Intent());
        assertFalse(App.get().isFromWonderland);
        assertTrue(logs("CallNative").contains("setUserDefault BB_CHANNEL_ID=official"));
    }

    @Test
    public void noticesLifecycle() {
        ActivityController<EngineActivity> controller = launch(new Intent());
        // Index 1 expects the start notice right after one earlier CallNative message. Stopping
        // adds the third message, at index 2.
        assertEquals("postNotification APP_ON_START", logs("CallNative").get(1));
        controller.pause().stop();
        assertEquals("postNotification APP_ON_STOP", logs("CallNative").get(2));
        controller.destroy();
        assertNull(App.get().mainActivity);
    }

    @Test
    public void keysReachLuaWithTheirOwnCodes() {
        EngineActivity activity = launch(new Intent()).get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Lua calls are queued through the GL view and posted to the main looper, so they appear
        // only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("game_global_event_handler(GLOBAL_EVENT_KEY_DOWN_23)",
                "game_global_event_handler(GLOBAL_EVENT_KEY_DOWN_4)",
                "game_global_event_handler(GLOBAL_EVENT_KEY_UP_23)"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void weiboAndWeChatCallbacksOpenAndClose() throws Exception {
        for (String name : new String[] {"WBShareActivity", "wxapi.WXEntryActivity"}) {
            Intent intent = new Intent().setClassName("com.ralbetec.babybus.photostudio", "com.ralbetec.babybus.photostudio." + name);
            // Resolving through the package manager checks that the manifest declares each
            // activity. info.name is the class the manifest actually names.
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
            assertTrue(info.exported);
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
            assertTrue(activity.isFinishing());
        }
    }
}
