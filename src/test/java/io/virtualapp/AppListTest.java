/*
 * Drives the app under Robolectric through the permission splash, the grid of cloned apps with its
 * trailing add tile, adding apps from the installed-app picker, removing a tile by dragging it
 * onto the delete bar, and opening an app's detail screen. Each test first installs apps on the
 * device PackageManager with installOnDevice and clones some through VirtualEngine.installPackage,
 * then opens the list. Assertions read on-screen text and the text returned by toast(), and
 * next(...) yields the ReuseActivity that each step opens.
 */
package io.virtualapp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivono.map.SplashActivity;
import com.brivono.map.fragment.AppListFragment;
import com.brivono.map.fragment.map.MapFragment;
import com.brivono.map.fragment.walk.WalkFragment;
import com.brivono.map.widget.dialog.TextDialog;
import com.garvarel.library.activity.ReuseActivity;
import com.virtual.engine.VirtualEngine;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppListTest extends AppTest {

    /**
     * Fine and coarse location, in the order the splash must request them, because
     * assertArrayEquals also checks order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static VirtualEngine engine() {
        // Builds a fresh engine on every call; the later checks on getInstalledPackages rely on
        // installed state being visible across instances.
        return new VirtualEngine(RuntimeEnvironment.getApplication());
    }

    private static String label(RecyclerView grid, int position) {
        // Reads the label of the holder at the given position; that row must be laid out, or
        // findViewHolderForAdapterPosition returns null.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.xi_app_text)).getText().toString();
    }

    private static View row(RecyclerView list, String label) {
        // Searches only the rows attached to the list, so null means the label is not on screen;
        // the picker test uses this to show that the system app is left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.xi_app_text)).getText().toString().equals(label)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void startAsksForPermissionsThenOpensTheList() throws Exception {
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertArrayEquals(LOCATION, shadowOf(denied).getLastRequestedPermission().requestedPermissions);
        // Denying one of the two permissions is enough to refuse: a toast appears and the splash
        // finishes.
        denied.onRequestPermissionsResult(1024, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("未获得定位权限，无法使用", toast());
        assertTrue(denied.isFinishing());

        SplashActivity cancelled = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clears whatever setup started, so only an activity started by the permission result
        // would be seen.
        shadowOf(cancelled).clearNextStartedActivities();
        // Empty arrays, as when the permission request is interrupted, must start nothing.
        cancelled.onRequestPermissionsResult(1024, new String[0], new int[0]);
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        SplashActivity granted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(granted).clearNextStartedActivities();
        granted.onRequestPermissionsResult(1024, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ReuseActivity list = next(granted);
        assertTrue(list.getBaseFragment() instanceof AppListFragment);
        // With nothing cloned, the grid holds only the add tile, at position 0.
        assertEquals("添加分身APP", label(list.findViewById(R.id.xi_swipe_pull_view), 0));
    }

    @Test
    public void addAnInstalledAppFromTheAddTile() throws Exception {
        installOnDevice("com.example.alpha", "Alpha");
        installOnDevice("com.example.beta", "Beta");
        installOnDevice("com.example.gone", "Gone");
        installOnDevice("com.example.system", "System");
        PackageInfo system = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.example.system", 0);
        // Marking this package FLAG_SYSTEM and reinstalling it creates the case the picker must
        // hide.
        system.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);
        // Alpha is cloned before the list opens, so the grid starts with Alpha and then the add
        // tile.
        engine().installPackage("com.example.alpha");

        ReuseActivity list = startApp();
        RecyclerView grid = list.findViewById(R.id.xi_swipe_pull_view);
        assertEquals("Alpha", label(grid, 0));
        // Position 1 is the add tile, and tapping it opens the picker.
        tap(grid, grid.getChildAt(1));
        ReuseActivity add = next(list);
        assertEquals("选择应用", add.getTitle());
        RecyclerView apps = add.findViewById(R.id.xi_swipe_pull_view);
        assertNull(row(apps, "System"));
        View alpha = row(apps, "Alpha");
        // An app that is already cloned is shown disabled, with a color filter on its icon.
        assertFalse(alpha.isEnabled());
        assertFalse(alpha.findViewById(R.id.xi_app_text).isEnabled());
        assertNotNull(((ImageView) alpha.findViewById(R.id.xi_app_icon)).getColorFilter());
        assertTrue(row(apps, "Beta").isEnabled());

        // Gone is removed from the device after the picker listed it, so choosing it must fail and
        // the picker must stay open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.gone");
        row(apps, "Gone").performClick();
        settle();
        assertEquals("安装失败", toast());
        assertFalse(add.isFinishing());

        row(apps, "Beta").performClick();
        settle();
        assertEquals("安装成功", toast());
        assertTrue(add.isFinishing());
        // Three entries: Alpha, the new Beta, and the add tile, which the adapter holds as null
        // data at the end.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Beta", ((AppListFragment.AppAdapter) grid.getAdapter()).getData(1).getName());
        assertNull(((AppListFragment.AppAdapter) grid.getAdapter()).getData(2));
    }

    @Test
    public void aFailingLoadLeavesOnlyTheAddTile() throws Exception {
        installOnDevice("com.example.alpha", "Alpha");
        engine().installPackage("com.example.alpha");
        // Removing the cloned app's package from the device makes loading the list fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.alpha");
        RecyclerView grid = startApp().findViewById(R.id.xi_swipe_pull_view);
        // Only the add tile is left, and a toast starting with the list-failure message is shown.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(toast().startsWith("获取列表失败"));
    }

    /**
     * Long-presses the tile at position, drags it down a little or to just over the delete bar, and lets go.
     */
    private static void drag(RecyclerView grid, int position, boolean toBar, TextView bar, String armed) {
        View tile = grid.findViewHolderForAdapterPosition(position).itemView;
        // The finger starts at the tile's center, in the grid's coordinates.
        float x = tile.getX() + tile.getWidth() / 2f, y = tile.getY() + tile.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // Holding for one second lets the long press start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] tileAt = new int[2], barAt = new int[2];
        tile.getLocationOnScreen(tileAt);
        bar.getLocationOnScreen(barAt);
        // Toward the bar, the finger moves the distance from the tile's bottom edge to half a bar
        // height above the bar's top: tile top 100, height 200, bar top 900 and height 100 give dy
        // 550. Otherwise it moves 20 pixels.
        float dy = toBar ? barAt[1] - bar.getHeight() / 2f - tileAt[1] - tile.getHeight() : 20;
        for (int step = 1; step <= 4; step++) {
            // Moves in four equal steps, each followed by 100 ms of looper time and a draw pass,
            // so the drag feedback and the bar text update before the next move.
            touch(grid, MotionEvent.ACTION_MOVE, x, y + dy * step / 4);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // Checked while the finger is still down: the bar text shows whether releasing now would
        // delete.
        assertEquals(armed, bar.getText().toString());
        touch(grid, MotionEvent.ACTION_UP, x, y + dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static TextDialog removeDialog() {
        // Null when there is no latest dialog or it is of another type, meaning no delete prompt
        // appeared.
        return ShadowDialog.getLatestDialog() instanceof TextDialog ? (TextDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void dragATileOntoTheDeleteBarToRemoveIt() throws Exception {
        installOnDevice("com.example.alpha", "Alpha");
        engine().installPackage("com.example.alpha");
        ReuseActivity list = startApp();
        RecyclerView grid = list.findViewById(R.id.xi_swipe_pull_view);
        TextView bar = list.findViewById(R.id.xi_delete_layout);

        // A short drag neither arms the bar nor asks to delete, and the bar is hidden again after
        // release.
        drag(grid, 0, false, bar, "拖动到此处删除");
        assertNull(removeDialog());
        assertEquals(View.GONE, bar.getVisibility());

        // The add tile at position 1 never arms the bar, even when held over it.
        drag(grid, 1, true, bar, "拖动到此处删除");
        assertNull(removeDialog());

        drag(grid, 0, true, bar, "松开即可删除");
        TextDialog dialog = removeDialog();
        assertEquals("删除APP", shadowOf(dialog).getTitle().toString());
        // The negative button cancels, so Alpha stays installed in the engine.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("[com.example.alpha]", engine().getInstalledPackages().toString());

        drag(grid, 0, true, bar, "松开即可删除");
        removeDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", toast());
        // Confirming removes Alpha from the engine and leaves only the add tile in the grid.
        assertTrue(engine().getInstalledPackages().isEmpty());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void tapATileToOpenTheAppsMainScreen() throws Exception {
        installOnDevice("com.example.alpha", "Alpha");
        engine().installPackage("com.example.alpha");
        ReuseActivity list = startApp();
        RecyclerView grid = list.findViewById(R.id.xi_swipe_pull_view);
        tap(grid, grid.getChildAt(0));
        ReuseActivity main = next(list);
        // The detail screen shows the tapped app's name, package and icon.
        assertEquals("Alpha", ((TextView) main.findViewById(R.id.xi_app_text)).getText().toString());
        assertEquals("com.example.alpha", ((TextView) main.findViewById(R.id.xi_app_package)).getText().toString());
        assertNotNull(((ImageView) main.findViewById(R.id.xi_app_icon)).getDrawable());

        RecyclerView functions = main.findViewById(R.id.xi_swipe_pull_view);
        // Each function row opens a new ReuseActivity that hosts a different page.
        row(functions, "虚拟定位").performClick();
        assertTrue(next(main).getBaseFragment() instanceof MapFragment);
        row(functions, "模拟步数").performClick();
        assertTrue(next(main).getBaseFragment() instanceof WalkFragment);

        main.findViewById(R.id.xi_app_start).performClick();
        // The start button launches an activity whose component belongs to the cloned package.
        assertEquals("com.example.alpha", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }
}
