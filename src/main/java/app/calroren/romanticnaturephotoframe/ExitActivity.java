/*
 * Confirms an exit with two buttons. Both buttons finish the screen, but only yes sets a result
 * first, so the caller tells the answers apart by result code and extra.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Asks whether to exit; yes answers RESULT_OK with "code" = "11" so the home screen closes. */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result must be set before finish() to reach the caller; the no button sets
                // none, so the caller gets the default RESULT_CANCELED with no data.
                setResult(RESULT_OK, new Intent().putExtra("code", "11"));
                finish();
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
