/*
 * Checks the fine and coarse location permissions and, when either is missing, asks the user for
 * the missing ones through the system dialog. Only devices above API 32 (S_V2) are checked; on
 * older devices the list stays empty, so no request is made. The user's answer comes back later
 * through the activity's onRequestPermissionsResult with request code 1234.
 */
package jp.co.dorvadex.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class permission {

    /**
     * The activity hosts the dialog, while the context is used only for the permission checks.
     */
    public void requestPermission(Activity activity, Context context) {

        // パーミッションの配列
        List<String> permissionList = new ArrayList<String>();
        // SDKバージョンを識別し、API32以前の端末については権限と許可を求めないようにする
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // 位置Fineの権限
            int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            // Logs the raw check result: 0 when granted, -1 when denied.
            Log.d("unity", String.valueOf(permission));
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // NO Permission, need to ask for permission
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // 位置Coarseの権限
            permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            Log.d("unity", String.valueOf(permission));
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // NO Permission, need to ask for permission
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
        // Logs how many permissions will be requested: 0, 1 or 2.
        Log.d("unity", String.valueOf(permissionList.size()));

        // 許可のダイアログを表示する必要があるかどうかチェック
        if (!permissionList.isEmpty()) {
            // 許可されていない権限があるとき、許可のダイアログを表示する
            ActivityCompat.requestPermissions(activity,
                    permissionList.toArray(new String[permissionList.size()]),
                    1234);
        }
    }
}
