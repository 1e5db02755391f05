/*
 * Checks Utility's cookie helpers against Robolectric's cookie manager. Cookies set for a URL are
 * read back joined with "; " and also by name, and setting or saving cookies calls flush on the
 * manager. The flush test puts a counting manager into ShadowCookieManager's static field before
 * using Utility. It then lowers SDK_INT to 20 to show that SetCookie no longer flushes at that
 * level.
 */
package jp.co.dorvadex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;
import android.webkit.RoboCookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCookieManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private static final String URL = "https://example.com/";

    @Test
    public void setsAndReadsCookiesByName() {
        Utility utility = new Utility();
        utility.SetCookie(URL, "a=1");
        utility.SetCookie(URL, "token=x=y");
        assertEquals("a=1; token=x=y", utility.GetAllCookies(URL));
        assertEquals("1", utility.GetCookie(URL, "a"));
        // Only the first '=' splits the name from the value, so token keeps x=y.
        assertEquals("x=y", utility.GetCookie(URL, "token"));
        // A missing name gives null, but a URL with no cookies at all gives an empty string.
        assertNull(utility.GetCookie(URL, "missing"));
        assertEquals("", utility.GetCookie("https://other.example.org/", "a"));
    }

    /**
     * Replaces flush with a counter so the test can see how often Utility flushes.
     */
    static class FlushCounter extends RoboCookieManager {
        int flushes;

        @Override
        public void flush() {
            flushes++;
        }
    }

    @Test
    public void setCookieAndSaveCookiesFlush() {
        FlushCounter manager = new FlushCounter();
        ReflectionHelpers.setStaticField(ShadowCookieManager.class, "cookieManager", manager);
        new Utility().SetCookie(URL, "a=1");
        assertEquals(1, manager.flushes);
        new Utility().SaveCookies(RuntimeEnvironment.getApplication());
        assertEquals(2, manager.flushes);
        // At SDK 20, SetCookie skips the flush, so the count stays at 2.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 20);
        new Utility().SetCookie(URL, "b=2");
        assertEquals(2, manager.flushes);
    }
}
