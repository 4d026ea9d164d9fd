package app.calroren.romanticnaturephotoframe;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter that builds one TextView cell per string in strString: white on black, single line, 20sp
 * text.
 */
public class FontAdapter extends BaseAdapter
{
    Context context;
    public TextView textView;
    /**
     * The strings shown, one per cell, kept by each adapter for itself.
     */
    public String [] strString;
    public FontAdapter(Context context,String[] strString){
        this.context = context;
        this.strString=strString;
    }
    @Override
    public final int getCount() {

        return strString.length;
    }
    @Override
    public final Object getItem(int position) {
        return null;
    }
    @Override
    public final long getItemId(int position) {
        return 0;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // A cell is built only when convertView is null. A recycled view is reused and given the
        // string for this position.
        if(convertView==null)
        {
            textView=new TextView(context);
            textView.setText(strString[position]);
            textView.setPadding(6,6,6,6);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setSingleLine();
            // Width 250 and height 150 are raw pixels, not dp, so the cell size changes with
            // screen density.
            textView.setWidth(250);
            textView.setHeight(150);
        }
        else
        {
            textView = (TextView) convertView;
            textView.setText(strString[position]);
        }
        return textView;
    }
}
