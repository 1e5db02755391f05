package jp.co.dorvadex.utility;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

public class Utility {
    /**
     * On API 21 and above, flush writes cookies to storage. Older devices sync through
     * CookieSyncManager instead.
     */
    public void SaveCookies(Context context) {

        Log.d("unity", "SaveCookies");
        // Note that, from Android API 21 onwards, using CookieSyncManager is deprecated
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            // pre Android 5.0
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }
    public String GetAllCookies(String path) {
        Log.d("unity", "GetAllCookies");
        // read all cookies
        return CookieManager.getInstance().getCookie(path);
    }

    /**
     * Returns an empty string when the path has no cookies, but null when cookies exist and none
     * is named key.
     */
    public String GetCookie(String path, String key) {
        Log.d("unity", "GetCookie");
        // read all cookies from path
        String all_cookies = GetAllCookies(path);

        String res_cookie = "";
        // map key and value for each cookie: { key = value }

        Map<String, String> map = new HashMap<String, String>();
        if (!(all_cookies == null || all_cookies.isEmpty())) {
            String parts[] = all_cookies.split(";");
            for (String part : parts) {
                part = part.trim();
                // Splits at the first "=", so a value may itself contain "=". Entries without "="
                // are skipped, and a repeated name keeps its last value.
                int index_of = part.indexOf("=");
                if (index_of != -1) {
                    String temp_key = part.substring(0, index_of);
                    String temp_value = part.substring(index_of + 1, part.length());
                    map.put(temp_key, temp_value);
                }
            }

            // search for the value of key
            res_cookie = map.get(key);
        }
        return res_cookie;
    }
    public void SetCookie(String path, String cookie) {
        Log.d("unity", "SetCookie");
        // cookie must be in the format: key=value
        CookieManager.getInstance().setCookie(path, cookie);
        // On API 21 and above, flushing here stores the new cookie immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        }
    }
}
