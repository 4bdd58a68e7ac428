package com.daldavel.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavel.module.activeuser.checkpermission.CheckPermission;
import com.daldavel.module.server.ModuleServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public abstract class ModuleTestBase {
    protected Application app;
    protected Activity activity;
    protected ModuleServer server;
    protected File noticeFile;
    protected final List<Object> results = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        // CheckPermission keeps a static singleton in mInstance. Clearing it stops checked state
        // and storage requests leaking from one test into the next. Renaming the field breaks
        // this.
        Field instance = CheckPermission.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        noticeFile = File.createTempFile("notices", ".json");
        // The file holds an empty JSON object before the server gets it, so each test starts with
        // no notice.
        writeNotice(null);
        server = new ModuleServer(noticeFile);
        server.start();
    }

    @After
    public void tearDown() {
        // Tests that stop the server themselves start it again before they return.
        server.stop();
        noticeFile.delete();
    }

    /** The app's notice in the server's data file; null for none. */
    protected void writeNotice(JSONObject notice) throws Exception {
        JSONObject notices = new JSONObject();
        // The notice is keyed by the app's package name.
        if (notice != null)
            notices.put(app.getPackageName(), notice);
        Files.write(noticeFile.toPath(), notices.toString().getBytes("UTF-8"));
    }

    protected static JSONObject notice(int action, Long maintenanceEnd) throws Exception {
        // Times are in seconds. The window runs from a minute ago to an hour ahead, so the notice
        // is active now. A null maintenanceEnd leaves maintenance_end out.
        long now = System.currentTimeMillis() / 1000;
        return new JSONObject().put("notice_title", "Title").put("notice_message", "Message").put("notice_button", "Button")
                .put("notice_url", "market://details?id=game").put("notice_action", action)
                .put("start", now - 60).put("end", now + 3600).putOpt("maintenance_end", maintenanceEnd);
    }

    /** Runs the main looper until the condition holds (background requests answer through it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. Each pass idles the main looper, which delivers the results, and
        // sleeps so background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected Callable<Boolean> resultCount(final int count) {
        return new Callable<Boolean>() {
            // ">=" rather than "==" so an extra result cannot make the wait run until the
            // deadline.
            public Boolean call() { return results.size() >= count; }
        };
    }

    protected static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time register as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The first view of this type (and text, when given) in the tree under view. */
    protected static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first, returning the first match. When text is given, type must be TextView or a
        // subclass, or the cast fails.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString())))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    protected static TextView findText(View view, String text) {
        return find(view, TextView.class, text);
    }
}
