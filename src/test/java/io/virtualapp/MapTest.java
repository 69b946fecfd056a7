/*
 * Tests the map screen with the device location simulated through the shadow LocationManager. The
 * flows are: locating, turning a tap into a virtual location and saving it, reopening and deleting
 * it, waiting for a late fix, and picking a place from the search screen. Each test reads the
 * shown address from the address text view and the kept state from MapLocationManager. AppTest
 * clears that manager after every test, so a saved location is only seen again inside the test
 * that saved it.
 */
package io.virtualapp;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.brivono.map.fragment.map.MapFragment;
import com.brivono.map.fragment.map.MapLocationManager;
import com.garvarel.library.activity.ReuseActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends AppTest {

    /**
     * The time is set to now, so this is the newest fix when a location query takes the latest of
     * the enabled providers. Call it before opening the screen so that the first fix uses it.
     */
    private static void deviceAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void locateTapAndSaveTheVirtualLocation() throws Exception {
        deviceAt(39.9160, 116.3970);
        ReuseActivity map = open(MapFragment.class);
        assertEquals("北京市东城区景山前街4号", text(map, R.id.xi_map_adress_text));
        assertEquals("北京市", MapLocationManager.getInstance().getHistoryLocation().getCity());

        MapView mapView = map.findViewById(R.id.xi_map);
        // Only ACTION_UP is sent, which the map view alone turns into a map click. With the map
        // centred on the fix and 0.00001 degrees per pixel, 4000 px left and 900 px down shift
        // longitude by -0.04 and latitude by -0.009. So latitude 39.9160 becomes the 39.9070
        // asserted below.
        touch(mapView, MotionEvent.ACTION_UP, mapView.getWidth() / 2f - 4000, mapView.getHeight() / 2f + 900);
        assertEquals("北京市西城区复兴门内大街2号", text(map, R.id.xi_map_adress_text));
        map.findViewById(R.id.xi_map_ok).performClick();
        com.brivono.map.fragment.map.Location saved = MapLocationManager.getInstance().getVirtualLocation();
        assertEquals(39.9070, saved.getLatitude(), 1e-6);
        assertEquals("北京市西城区复兴门内大街2号", saved.getAddr());
        assertEquals("北京市", saved.getCity());

        // A new screen shows the saved virtual location rather than the device's.
        ReuseActivity reopened = open(MapFragment.class);
        assertEquals("北京市西城区复兴门内大街2号", text(reopened, R.id.xi_map_adress_text));
        // This releases the click debounce left by the save click; without it the delete click
        // would be dropped.
        settle();
        reopened.findViewById(R.id.xi_map_delete).performClick();
        assertNull(MapLocationManager.getInstance().getVirtualLocation());
        assertEquals("", text(reopened, R.id.xi_map_adress_text));
        reopened.findViewById(R.id.xi_map_location_btn).performClick();
        assertEquals("北京市东城区景山前街4号", text(reopened, R.id.xi_map_adress_text));
    }

    @Test
    public void withoutALocationFixNothingIsShownOrSavedUntilOneComes() throws Exception {
        // Without deviceAt no provider has a last known location, so the first answer carries no
        // fix.
        ReuseActivity map = open(MapFragment.class);
        assertEquals("", text(map, R.id.xi_map_adress_text));
        assertNull(MapLocationManager.getInstance().getHistoryLocation());
        map.findViewById(R.id.xi_map_ok).performClick();
        assertNull(MapLocationManager.getInstance().getVirtualLocation());
        deviceAt(39.9160, 116.3970);
        // Moves the main looper's clock one second ahead so that delayed work due by then runs.
        // The address only appears if the screen asks for a location again within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("北京市东城区景山前街4号", text(map, R.id.xi_map_adress_text));
    }

    @Test
    public void searchAPlaceInTheCityAndPickIt() throws Exception {
        deviceAt(39.9087, 116.3975);
        ReuseActivity map = open(MapFragment.class);
        map.findViewById(R.id.xi_map_adress_text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(map).getNextStartedActivityForResult();
        ReuseActivity search = open(request.intent);
        EditText field = search.findViewById(R.id.xi_map_edittext);
        RecyclerView list = search.findViewById(R.id.xi_swipe_pull_view);

        // Each text change starts a search, and settle waits for its background work and the list
        // update.
        field.setText("站");
        settle();
        assertEquals(2, list.getChildCount());
        TextView name = list.getChildAt(0).findViewById(R.id.xi_search_name);
        assertEquals("北京西站", name.getText().toString());
        Spanned spanned = (Spanned) name.getText();
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(0xFFFB7157, spans[0].getForegroundColor());
        // The highlight starts at index 3 of the four-character name, which is where the query's
        // character sits.
        assertEquals(3, spanned.getSpanStart(spans[0]));
        assertEquals("北京市丰台区莲花池东路118号", ((TextView) list.getChildAt(0).findViewById(R.id.xi_search_adress)).getText().toString());
        assertEquals("北京市丰台区", ((TextView) list.getChildAt(1).findViewById(R.id.xi_search_adress)).getText().toString());

        field.setText("银行");
        settle();
        assertEquals(1, list.getChildCount());
        field.setText("无此地点");
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.xi_search_empty).getVisibility());
        field.setText("");
        settle();
        // An empty query empties the adapter itself, not only the rows that are shown.
        assertEquals(0, list.getAdapter().getItemCount());

        field.setText("西站");
        settle();
        list.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Results are not carried between separately built activities, so the search's result code
        // and data are handed to the map here. The request intent lets the shadow find the request
        // code.
        shadowOf(map).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("北京市丰台区莲花池东路118号", text(map, R.id.xi_map_adress_text));
    }
}
