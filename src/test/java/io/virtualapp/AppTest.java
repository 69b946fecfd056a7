/*
 * Helpers open a ReuseActivity for a fragment or for the intent another screen started, feed it
 * touches, and call settle so that work on UiKit's deferred pool and on the main looper's queue is
 * done before a test asserts. Screens are chained by taking each started intent from the previous
 * activity's shadow, so tests open them in the order the app starts them.
 */
package io.virtualapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivono.map.SplashActivity;
import com.brivono.map.app.AppListManager;
import com.brivono.map.app.VirtualAppManager;
import com.brivono.map.fragment.map.MapLocationManager;
import com.brivono.map.fragment.map.MapMarkerManager;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.api.QServiceApi;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.utils.UiKit;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric. The app's singletons outlive a test here, so they are
 * cleared after each one, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Each pair is a class and the name of its static field. If one of these fields is renamed,
     * getDeclaredField throws NoSuchFieldException and every test fails in teardown.
     */
    @After
    public void clearSingletons() throws Exception {
        settle(); // ButterKnife's click debounce is let go by a queued task
        Object[][] singletons = {{QServiceApi.class, "instance"}, {UserInfoManager.class, "instance"},
                {AppConfigManager.class, "instance"}, {AppListManager.class, "instance"}, {VirtualAppManager.class, "instance"},
                {MapLocationManager.class, "mLocationManager"}, {MapMarkerManager.class, "mMarkerManager"}};
        for (Object[] singleton : singletons) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            // The receiver argument is ignored for a static field, and setAccessible above lets
            // this write private fields.
            field.set(null, null);
        }
    }

    /**
     * Runs the background tasks out and then the main thread's queue, until both stay quiet.
     */
    static void settle() throws InterruptedException {
        // The executor is cast to ThreadPoolExecutor for getActiveCount, which tells whether a
        // background task is still running.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) UiKit.defer().getExecutorService();
        // quiet counts passes in a row with no active pool thread and an idle main looper. A busy
        // pass sets it to -1, which the increment turns into 0. For example, busy, quiet, quiet,
        // quiet ends after four passes and 40 ms of sleep.
        for (int quiet = 0; quiet < 3; quiet++) {
            Thread.sleep(10);
            if (pool.getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = -1;
            }
            // Idling on every pass runs whatever a background task just posted; if that work
            // queues more, the next pass's check sees it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * This is null when no toast was shown, and the membership test polls on that.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A device app with a launcher activity.
     */
    static void installOnDevice(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Launcher queries need their own entry: an intent with the MAIN action, the LAUNCHER
        // category and this package resolves to an activity named after the package plus ".Main",
        // for example com.x.Main.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    static ReuseActivity open(Intent intent) throws InterruptedException {
        // setup() runs create, start, resume and visible, so the fragment's views exist before
        // settle runs the work they queued.
        ReuseActivity activity = Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    static ReuseActivity open(Class<? extends android.support.v4.app.Fragment> screen) throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), ReuseActivity.class)
                .putExtra(FragmentParameter.KEY, new FragmentParameter(screen, new android.os.Bundle())));
    }

    /**
     * The screen that from opened last.
     */
    static ReuseActivity next(Activity from) throws InterruptedException {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call on the
        // same activity gives the screen that was started after it.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * The launcher with its permissions granted, then the app list.
     */
    static ReuseActivity startApp() throws InterruptedException {
        // The permissions are granted before the splash is built, so its permission check during
        // creation finds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A tap on the middle of child, in parent's coordinates.
     */
    static void tap(View parent, View child) throws InterruptedException {
        // The child's position is relative to parent, so a child at (10, 20) sized 100 by 40 is
        // tapped at (60, 40). Both events go to the parent, whose dispatch hands them to the child
        // under that point.
        touch(parent, MotionEvent.ACTION_DOWN, child.getX() + child.getWidth() / 2f, child.getY() + child.getHeight() / 2f);
        touch(parent, MotionEvent.ACTION_UP, child.getX() + child.getWidth() / 2f, child.getY() + child.getHeight() / 2f);
        settle();
    }
}
