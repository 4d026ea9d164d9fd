/*
 * Scans the app's save folder for image files into a shared, sorted path list, refilled before the
 * grid adapter is built. A tap opens DoneActivity with the tapped grid position as "pos". When
 * DoneActivity returns RESULT_OK, the folder is scanned again and the adapter is told its data
 * changed, so changes made there reach the grid.
 */
package app.calroren.romanticnaturephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Grid of the images saved in MainActivity.APP_FILE_PATH; a tap opens DoneActivity on that image. */
public class ViewFilesActivity extends Activity {
    private static final int DONE_REQUEST = 1;
    /**
     * Being static and public, the list outlives this activity and is visible to other classes.
     * loadFiles clears it first, so entries never pile up across visits.
     */
    public static ArrayList<String> itemList = new ArrayList<String>();
    ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_files);
        loadFiles();
        adapter = new ImageAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.gridFiles);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ViewFilesActivity.this, DoneActivity.class);
                intent.putExtra("pos", position);
                startActivityForResult(intent, DONE_REQUEST);
            }
        });
    }

    private void loadFiles() {
        itemList.clear();
        File[] files = MainActivity.APP_FILE_PATH == null ? null : MainActivity.APP_FILE_PATH.listFiles();
        // A null folder or a failed listing leaves the list empty rather than holding stale paths.
        if (files == null) return;
        for (File f : files) {
            // Lower-casing makes the extension check ignore case, so IMG.JPG is included;
            // directories are skipped by isFile.
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")))
                itemList.add(f.getAbsolutePath());
        }
        // Sorting by full path keeps positions stable from scan to scan: a.jpg comes before b.png.
        Collections.sort(itemList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result leaves the list and grid as they were.
        if (requestCode == DONE_REQUEST && resultCode == RESULT_OK) {
            loadFiles();
            adapter.notifyDataSetChanged();
        }
    }
}
