/*
 * Tests the nearby-place picker that the moment editor opens from its address row, using a faked
 * GPS fix. placeDeviceAt grants fine location and sets the last known GPS location on
 * Robolectric's location-manager shadow. The first test places the device before the editor opens
 * the picker, then checks that the chosen place's name comes back to the editor. The second test
 * places the device only after the picker is destroyed and expects no list to be bound.
 */
package com.ixvafen.muliao.activity;

import com.ixvafen.muliao.ChatScreen;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ixvafen.muliao.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The moment editor's address entry picks a nearby place (SelectAddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressTest extends TestEnv {

    /**
     * Grants fine-location permission and stores a GPS fix stamped with the current time. Any
     * later location lookup by the screen reads this fix.
     */
    static void placeDeviceAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void momentAddressIsAPlaceNearby() {
        signIn(user("发动态"));
        placeDeviceAt(31.2397, 121.4998);
        // The editor is opened for an image moment, the type it reads from the "releaseType"
        // extra.
        ReleaseDynamicActivity release = Robolectric.buildActivity(ReleaseDynamicActivity.class,
                new Intent().putExtra("releaseType", "image")).setup().get();
        release.findViewById(R.id.ll_address).performClick();
        // launchNext opens the activity that the address-row click started, so the picker runs as
        // a child of the editor.
        SelectAddressActivity pick = ChatScreen.launchNext(release, SelectAddressActivity.class);
        waitFor(() -> pick.recyclerview.getAdapter() != null && pick.recyclerview.getChildCount() > 0);
        // Reads the first place's name before the click, so it can be compared with what the
        // editor shows afterwards.
        String name = ((TextView) pick.recyclerview.getChildAt(0).findViewById(R.id.adname)).getText().toString();
        pick.recyclerview.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Hands the picker's result back to the editor, as the system would on return.
        ChatScreen.answer(release, pick);
        assertEquals(name, ((TextView) release.findViewById(R.id.tv_address)).getText().toString());
    }

    /** Closed before a fix came: the screen stops locating, and a later fix searches nothing for it. */
    @Test
    public void closedScreenStopsLocating() {
        signIn(user("不等了"));
        org.robolectric.android.controller.ActivityController<SelectAddressActivity> pick =
                Robolectric.buildActivity(SelectAddressActivity.class).setup();
        idle(); // no permission yet: no fix
        // Keeps a reference to the list before destroying the screen, so its adapter can still be
        // inspected afterwards.
        android.support.v7.widget.RecyclerView places = pick.get().findViewById(R.id.recycle_view);
        pick.pause().stop().destroy();
        // The fix becomes available only after destroy, so any pending locate or search would see
        // it.
        placeDeviceAt(31.2397, 121.4998);
        // Advancing the main looper five seconds lets any delayed location callback fire, and
        // settleCalls lets any network search finish. A null adapter then shows that no results
        // were bound.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        settleCalls();
        assertEquals(null, places.getAdapter());
    }
}
