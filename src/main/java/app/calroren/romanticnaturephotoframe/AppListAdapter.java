/*
 * Feeds a list of AppsBean entries to a list or grid view, one cell per entry. Each cell shows the
 * entry's title and an image that Glide loads from getAppImage(), with the logo drawable shown
 * until the image arrives. The adapter keeps a reference to the caller's list rather than a copy,
 * and getCount, getItem and getView all read from that same list.
 */
package app.calroren.romanticnaturephotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import utils.AppsBean;

public class AppListAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    ArrayList<AppsBean> appsbeanList = new ArrayList<AppsBean>();
    Context context;
    TextView textView;
    ImageView imageForOrignal;


    Boolean isRow;

    public AppListAdapter(Context context, ArrayList<AppsBean> appsbeanList) {

        this.context = context;
        this.appsbeanList = appsbeanList;
    }

    @Override
    public int getCount() {
        return appsbeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return appsbeanList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a null convertView is inflated. Passing attachToRoot as false lets the parent add
        // the returned row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items, parent, false);
        }

        // The child views are looked up on every call because the textView and imageForOrignal
        // fields hold only the most recent cell's views, not one pair per row.
        imageForOrignal = (ImageView) convertView.findViewById(R.id.image_orignal);
        textView = (TextView) convertView.findViewById(R.id.text);

        textView.setText(appsbeanList.get(position).getAppTitle());

        Glide.with(context).load(appsbeanList.get(position).getAppImage()).placeholder(R.drawable.logo).crossFade().into(imageForOrignal);
        return convertView;
    }
}
