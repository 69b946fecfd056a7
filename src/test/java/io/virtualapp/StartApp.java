/*
 * Prints the first screen the app shows after launch instead of asserting on it. It grants
 * location permissions, builds the splash, builds a ReuseActivity from the intent the splash
 * started, runs one second of main-looper time, and then prints the title and the visible texts.
 * It does not extend AppTest, so no singletons are cleared and settle is not used.
 */
package io.virtualapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivono.map.SplashActivity;
import com.garvarel.library.activity.ReuseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric: the launcher activity, its permission request granted, then the
 * first screen, whose texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ReuseActivity.class, next).setup().get();
        // Background tasks are not waited for; only main-thread work due within a second runs
        // before printing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("== " + screen.getTitle());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first in child order. Buttons and edit texts count as TextView,
     * and isShown skips views that are hidden themselves or under a hidden ancestor.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
