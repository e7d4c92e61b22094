/*
 * Supplies a spinner with cabin types and shows each CabinType's value text in the spinner_items
 * layout. Item ids are simply positions.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CabinType;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {

    /**
     * The list may be null; getCount then reports zero.
     */
    public SpinnerAdapter(Context context, ArrayList<CabinType> list) {
        this.cabinTypes = list;
        mContext = context;
    }

    Context mContext;
    ArrayList<CabinType> cabinTypes;

    @Override
    public int getCount() {
        return cabinTypes == null ? 0 : cabinTypes.size();
    }

    @Override
    public CabinType getItem(int position) {
        // No bounds or null guard; the spinner only asks for positions below getCount.
        return cabinTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id means ids shift whenever the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v;
        // A fresh row is inflated on each call, and its font is set before the text is filled in.
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // BaseAdapter's default getDropDownView calls getView, so the open drop-down uses this
        // same row.
        v = mInflater.inflate(R.layout.spinner_items, parent, false);
        UtilFonts.overrideFonts(mContext, v, "iran_sans_normal.ttf");

        TextView text1 = (TextView) v.findViewById(R.id.text1);
        text1.setText(cabinTypes.get(position).getValue());
        return v;
    }


}
