/*
 * Drives the permission and cookie helpers the way a caller would, on an Activity that Robolectric
 * simulates, and prints the results instead of asserting them. It first asks for permissions and
 * reads back the request the shadow recorded. It then stores two cookies for one URL, saves them,
 * and reads them back both together and by name.
 */
package jp.co.dorvadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;

import jp.co.dorvadex.permission.permission;
import jp.co.dorvadex.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/** Does the Unity game's part; Robolectric plays the device. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        // Sends Android log output to standard out so it appears next to the printed results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.setupActivity(Activity.class);

        new permission().requestPermission(activity, activity);
        // This is null when no request was made, as when both location permissions are already
        // granted.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("asked for " + Arrays.toString(request.requestedPermissions)
                + " with request code " + request.requestCode);

        String url = "https://example.com/";
        Utility utility = new Utility();
        utility.SetCookie(url, "session=abc123");
        // The value itself holds an '=', and GetCookie returns it whole as x=y.
        utility.SetCookie(url, "token=x=y");
        utility.SaveCookies(activity);
        System.out.println("all cookies: " + utility.GetAllCookies(url));
        System.out.println("session: " + utility.GetCookie(url, "session"));
        System.out.println("token: " + utility.GetCookie(url, "token"));
    }
}
