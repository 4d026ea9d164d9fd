/*
 * Feeds a ViewPager one ImageView per path in the given list. It builds a page when the pager asks
 * for one and removes the view when the pager drops it. The list is held by reference, so later
 * changes to it change getCount.
 */
package app.calroren.romanticnaturephotoframe;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/** One page per image path. */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> paths;

    public ViewPagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The image is loaded from its file URI each time a page is built; nothing is cached here.
        imageView.setImageURI(Uri.fromFile(new File(paths.get(position))));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is all
        // that is needed.
        return view == object;
    }
}
