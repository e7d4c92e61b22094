/*
 * Wraps a horizontal RecyclerView of domestic DayPrice days inside a RelativeLayout. Construction
 * inflates the shared picker layout into this view and applies the app font. A caller then
 * registers a selection listener with setupSelectItem and passes the data to setData, which builds
 * a new adapter from the list, the selected date and that listener, then scrolls to the selected
 * day. The listener must be set before setData, because it reaches the adapter only when the
 * adapter is created.
 */
package instime.respina24.Tools.View.horizontaldate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPrice;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class HorizontalDatePicker extends RelativeLayout {
    public static final int showDayNumber = 15;
    private View view;

    private HorizontalDatePickerAdapter adapter;
    private Context context;
    private RecyclerView rvResultDatePicker;
    private LinearLayoutManager mLayoutManager;
    private SelectItemList<DayPrice> dayPriceSelectItemList;


    public HorizontalDatePicker(Context context) {
        super(context);
        this.context = context;
        ini(context);

    }

    public HorizontalDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        ini(context);
    }

    private void ini(Context context) {
        // Inflating with this as the root attaches the layout's views directly to this
        // RelativeLayout, so later findViewById calls on view can find rvResultDatePicker.
        view = LayoutInflater.from(context).inflate(R.layout.include_horizontal_date_picker, this);
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

    }

    public void setupSelectItem(SelectItemList<DayPrice> dayPriceSelectItemList) {
        // The listener is only stored here. A call made after setData does not reach the adapter
        // already built; it takes effect on the next setData.
        this.dayPriceSelectItemList = dayPriceSelectItemList;
    }

    public void setData(ArrayList<DayPrice> dayPriceList, String dateSelected) {
        setupRecyclerView(dayPriceList, dateSelected);
    }


    private void setupRecyclerView(ArrayList<DayPrice> dayPriceList, String dateSelected) {
        rvResultDatePicker = view.findViewById(R.id.rvResultDatePicker);
        // The RecyclerView's own size does not depend on its items, so adapter changes need not
        // resize the list view itself.
        rvResultDatePicker.setHasFixedSize(true);

        // The third argument reverses the layout, so position 0 sits at the end edge (the right in
        // a left-to-right layout) and later days extend toward the start.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        rvResultDatePicker.setLayoutManager(mLayoutManager);
        rvResultDatePicker.setItemAnimator(new DefaultItemAnimator());

        adapter = new HorizontalDatePickerAdapter(context, dateSelected, dayPriceList, dayPriceSelectItemList);
        rvResultDatePicker.setAdapter(adapter);
        // Brings the day whose tdate matches dateSelected into view; when nothing matches,
        // getIndexSelected gives 0.
        mLayoutManager.scrollToPosition(adapter.getIndexSelected());
    }


}
