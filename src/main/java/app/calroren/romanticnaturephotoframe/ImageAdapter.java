/*
 * Grid adapter backed directly by the static path list ViewFilesActivity.itemList. add and clear
 * edit that shared list without notifying the grid, so callers must call notifyDataSetChanged to
 * redraw it. getView shows the file at each path in the row's ImageView.
 */
package app.calroren.romanticnaturephotoframe;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class ImageAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;

    public ImageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }


    //add item to list
    void add(String path) {
        ViewFilesActivity.itemList.add(path);
    }

    //clear item from list
    void clear() {
        ViewFilesActivity.itemList.clear();
    }

    @Override
    public int getCount() {
        return ViewFilesActivity.itemList.size();
    }

    @Override
    public String getItem(int i) {
        return ViewFilesActivity.itemList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ImageView picture;

        if (v == null) {
            v = mInflater.inflate(R.layout.grid_item, viewGroup, false);
            // Stores the ImageView as a tag under its own id, so recycled rows skip findViewById.
            v.setTag(R.id.picture, v.findViewById(R.id.picture));
        }

        picture = (ImageView) v.getTag(R.id.picture);
        // The file is loaded from its path on every bind; an item that is not a readable image
        // leaves the view empty.
        picture.setImageURI(Uri.fromFile(new File(getItem(i))));
        return v;
    }
}
