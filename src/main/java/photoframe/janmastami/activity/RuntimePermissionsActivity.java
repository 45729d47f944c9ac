/*
 * Base class for screens that need runtime permissions. requestAppPermissions either reports
 * success at once or asks the system, and onRequestPermissionsResult turns the system's answer
 * into one call of onPermissionsGranted or onPermissionsDenied with the same request code.
 */
package photoframe.janmastami.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/** Asks for runtime permissions and reports the outcome to onPermissionsGranted / onPermissionsDenied. */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public void requestAppPermissions(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            // A single missing permission is enough to request the whole array again, including
            // the ones already held.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        // Reached only when every permission was already granted, so no system dialog appears.
        onPermissionsGranted(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // A single denied entry makes the whole request fail; {GRANTED, DENIED} leads to
            // onPermissionsDenied.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionsDenied(requestCode);
        }
    }

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDenied(int requestCode);

    public abstract void askPermissions();
}
