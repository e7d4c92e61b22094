/*
 * Hosts the international price calendar as a horizontal RecyclerView inside a RelativeLayout, in
 * the same way as the domestic picker. Construction inflates the shared picker layout and applies
 * the app font. setupSelectItem stores the selection listener, and setData builds a fresh
 * HorizontalDatePickerAdapterInternashnal from the list, the selected date and that listener.
 * setupSelectItem must come first, since the listener is passed only when the adapter is created,
 * and each setData call replaces both the adapter and the layout manager.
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
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PriceCalendar;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.List;

public class HorizontalDatePickerInternashnal extends RelativeLayout {
    public static final int showDayNumber = 15;
    private View view;

    private HorizontalDatePickerAdapterInternashnal adapter;
    private Context context;
    private RecyclerView rvResultDatePicker;
    private LinearLayoutManager mLayoutManager;
    private SelectItemList<PriceCalendar> dayPriceSelectItemList;


    public HorizontalDatePickerInternashnal(Context context) {
        super(context);
        this.context = context;
        ini(context);

    }

    public HorizontalDatePickerInternashnal(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        ini(context);
    }

    private void ini(Context context) {
        // Attaching to this as the root makes rvResultDatePicker reachable from view in
        // setupRecyclerView.
        view = LayoutInflater.from(context).inflate(R.layout.include_horizontal_date_picker, this);
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

    }

    public void setupSelectItem(SelectItemList<PriceCalendar> dayPriceSelectItemList) {
        // A listener set after setData is not seen by the current adapter until setData runs
        // again.
        this.dayPriceSelectItemList = dayPriceSelectItemList;
    }

    public void setData(List<PriceCalendar> dayPriceList, String dateSelected) {
        setupRecyclerView(dayPriceList, dateSelected);
    }


    private void setupRecyclerView(List<PriceCalendar> dayPriceList, String dateSelected) {
        rvResultDatePicker = view.findViewById(R.id.rvResultDatePicker);
        rvResultDatePicker.setHasFixedSize(true);

        // Reverse layout places position 0 at the end edge, so the first calendar entry appears on
        // the right in a left-to-right layout.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        rvResultDatePicker.setLayoutManager(mLayoutManager);
        rvResultDatePicker.setItemAnimator(new DefaultItemAnimator());

        adapter = new HorizontalDatePickerAdapterInternashnal(context, dateSelected, dayPriceList, dayPriceSelectItemList);
        rvResultDatePicker.setAdapter(adapter);
        // The international adapter's getIndexSelected is always 0, so this keeps the first entry
        // in view.
        mLayoutManager.scrollToPosition(adapter.getIndexSelected());
    }


}
