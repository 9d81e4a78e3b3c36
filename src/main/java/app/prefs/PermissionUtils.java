/*
 * Checks each requested permission and asks the system only for the ones not yet granted,
 * returning true only when all are already held. A false result means either a request was shown
 * or the activity was null; the request's outcome reaches the activity's permission result
 * callback with requestCode.
 */
package app.prefs;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static boolean checkOrRequestPermissions(Activity activity,
                                                    int requestCode, String... permissions) {
        if (activity == null) return false;
        boolean isAllGranted = true;
        List<String> permList = new ArrayList<>();

        for (String per : permissions) {
            boolean isPermissionGranted = ContextCompat.checkSelfPermission
                    (activity, per) == PackageManager.PERMISSION_GRANTED;
            isAllGranted &= isPermissionGranted;
            if (!isPermissionGranted) {
                permList.add(per);
            }
        }
        // An empty permissions list counts as all granted and returns true without any request.
        if (!isAllGranted) {
            ActivityCompat.requestPermissions(activity,
                    permList.toArray(new String[permList.size()]), requestCode);
            return false;
        }
        return true;
    }
}
