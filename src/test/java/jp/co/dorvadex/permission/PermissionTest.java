/*
 * Checks which location permissions requestPermission asks for under every mix of already granted
 * fine and coarse location. It also checks that nothing is asked for when the SDK level is 32 or
 * lower. Each case builds a fresh Activity through request(), which denies both permissions and
 * then grants only the ones passed in, so earlier grants never carry over.
 */
package jp.co.dorvadex.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Returns the last recorded request, or null when requestPermission asked for nothing.
     */
    private static PermissionsRequest request(String... granted) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).denyPermissions(FINE, COARSE);
        shadowOf(activity.getApplication()).grantPermissions(granted);
        new permission().requestPermission(activity, activity);
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void asksForTheMissingLocationPermissions() {
        PermissionsRequest both = request();
        // With neither granted, fine is asked for before coarse, using request code 1234.
        assertArrayEquals(new String[] {FINE, COARSE}, both.requestedPermissions);
        assertEquals(1234, both.requestCode);
        assertArrayEquals(new String[] {COARSE}, request(FINE).requestedPermissions);
        assertArrayEquals(new String[] {FINE}, request(COARSE).requestedPermissions);
        // With both granted no request is made, so the shadow reports null.
        assertNull(request(FINE, COARSE));
    }

    @Test
    public void asksNothingOnApi32OrLower() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is overwritten by reflection and restored in
        // finally so that later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertNull(request());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
