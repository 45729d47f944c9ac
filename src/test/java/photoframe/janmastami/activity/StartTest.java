/*
 * Finds the launcher activity by querying the package manager for MAIN/LAUNCHER instead of naming
 * it, grants both storage permissions and starts it. With no saved picture the grid is empty. The
 * add button starts an ACTION_PICK for result, and answering it with an image uri starts
 * EditActivity with that uri string as "FINAL_URI".
 */
package photoframe.janmastami.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.kgac.photoframe.janmastami.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherPicksImageAndOpensEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first match and throws if the package declares no launcher activity.
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        // Granted before the activity is built, so it starts with both permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // no saved picture yet: an empty grid and the add button
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_creation)).getAdapter().getItemCount());
        a.findViewById(R.id.btn_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The test only checks that this uri's string reaches the editor unchanged.
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(image.toString(), edit.getStringExtra("FINAL_URI"));
    }
}
