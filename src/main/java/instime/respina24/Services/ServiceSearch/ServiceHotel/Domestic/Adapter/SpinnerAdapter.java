/*
 * Backs a spinner with a list of KeyValue pairs, showing each entry's value text in a freshly
 * inflated row that uses the app font. Positions double as item ids, and a null list is treated as
 * empty.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.KeyValue;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    /**
     * Holds the text view of the row most recently built by getView.
     */
    TextView text1;
    Context mContext;

    ArrayList<KeyValue> provinceResult;

    public SpinnerAdapter(Context mContext, ArrayList<KeyValue> provinceResult) {
        this.mContext = mContext;
        this.provinceResult = provinceResult;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the spinner shows nothing instead of failing.
        if (provinceResult != null) return provinceResult.size();
        return 0;
    }

    @Override
    public KeyValue getItem(int position) {
        // Unlike getCount this does no null check, so a null list throws here.
        return provinceResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated on every call and convertView is never reused; the annotation
        // silences lint's warning about exactly that.
        @SuppressLint("ViewHolder")
        View view = inflater.inflate(R.layout.spinner_items, parent, false);

        UtilFonts.overrideFonts(mContext, view, "iran_sans_normal.ttf");

        text1 = (TextView) view.findViewById(R.id.text1);
        // Shows only the value half of the pair; the key is reached through getItem.
        text1.setText((provinceResult.get(position)).getValue());
        return view;
    }
}
