/*
 * Checks that the test application object is Global. It also checks that tapping the
 * privacy-policy image on the home screen shows an alert dialog whose HTML text view contains the
 * policy heading.
 */
package app.calroren.romanticnaturephotoframe;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void launcherStartsUnderGlobalAndShowsThePrivacyPolicy() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.imgPrivacyPolicy).performClick();

        // Robolectric records the latest alert dialog, so this is the one the click opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView policy = dialog.findViewById(R.id.txtHTML);
        assertTrue(policy.getText().toString().contains("Privacy Policy"));
    }
}
