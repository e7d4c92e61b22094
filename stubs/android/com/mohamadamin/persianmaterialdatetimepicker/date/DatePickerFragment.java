/*
 * Stand-in for the library com.mohamadamin.persianmaterialdatetimepicker: date.DatePickerFragment, an
 * embedded Persian (Jalali) month calendar. It shows one month at a time (previous / next buttons), weeks
 * from Saturday, days before the minimum date disabled, and under each day the price given by
 * SendPricesToDatePicker (a JSON object of Gregorian "yyyy-MM-dd" date -> price). A tap on an enabled
 * day reports it to the OnDateSetListener: that day's price (0 if none), 0, then the Persian year,
 * zero-based month and day.
 */
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DatePickerFragment extends Fragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerFragment view, float price, float unused, int year, int monthOfYear, int dayOfMonth);
    }

    static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] WEEK_DAYS = {"ش", "ی", "د", "س", "چ", "پ", "ج"};
    private static final long EPOCH_JULIAN_DAY = 2440588L;

    private OnDateSetListener listener;
    private long minJulianDay = Long.MIN_VALUE;
    private JsonObject prices;
    private int shownYear;
    private int shownMonth; // 1-12
    private TextView title;
    private LinearLayout grid;

    public DatePickerFragment() {
        PersianCalendar today = new PersianCalendar();
        shownYear = today.getPersianYear();
        shownMonth = today.getPersianMonth() + 1;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /** Days before this one cannot be picked; the calendar moves to its month if it shows an earlier one. */
    public void setMinDate(PersianCalendar minDate) {
        minJulianDay = PersianCalendar.toJulianDay(minDate.getPersianYear(), minDate.getPersianMonth() + 1, minDate.getPersianDay());
        if (shownYear * 12 + shownMonth < minDate.getPersianYear() * 12 + minDate.getPersianMonth() + 1) {
            shownYear = minDate.getPersianYear();
            shownMonth = minDate.getPersianMonth() + 1;
        }
        refresh();
    }

    public void SendPricesToDatePicker(JsonObject prices) {
        this.prices = prices;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(inflater.getContext());
        previous.setText("قبلی");
        title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        Button next = new Button(inflater.getContext());
        next.setText("بعدی");
        bar.addView(previous);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(next);
        root.addView(bar);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });

        LinearLayout names = new LinearLayout(inflater.getContext());
        for (String name : WEEK_DAYS) {
            names.addView(cellText(name), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(names);
        grid = new LinearLayout(inflater.getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        title = null;
        grid = null;
    }

    private void moveMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        refresh();
    }

    private TextView cellText(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, 12, 0, 12);
        return view;
    }

    private void refresh() {
        if (grid == null) return;
        title.setText(MONTHS[shownMonth - 1] + " " + shownYear);
        grid.removeAllViews();
        long first = PersianCalendar.toJulianDay(shownYear, shownMonth, 1);
        // Julian day 0 was a Monday; Saturday is the first column.
        int lead = (int) ((first + 2) % 7);
        int length = PersianCalendar.monthLength(shownYear, shownMonth);
        LinearLayout row = null;
        for (int cell = 0; cell < lead + length; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            TextView view;
            if (cell < lead) {
                view = cellText("");
            } else {
                final int day = cell - lead + 1;
                final long julianDay = first + day - 1;
                final float price = priceOf(julianDay);
                view = cellText(price > 0 ? day + "\n" + (long) price : String.valueOf(day));
                if (julianDay < minJulianDay) {
                    view.setTextColor(Color.GRAY);
                } else {
                    final int year = shownYear, month = shownMonth;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onDateSet(DatePickerFragment.this, price, 0, year, month - 1, day);
                        }
                    });
                }
            }
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        while (row != null && row.getChildCount() < 7) {
            row.addView(cellText(""), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private float priceOf(long julianDay) {
        if (prices == null) return 0;
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis((julianDay - EPOCH_JULIAN_DAY) * 24L * 60 * 60 * 1000);
        String key = String.format(Locale.US, "%04d-%02d-%02d", utc.get(Calendar.YEAR), utc.get(Calendar.MONTH) + 1, utc.get(Calendar.DAY_OF_MONTH));
        JsonElement value = prices.get(key);
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsFloat();
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }
}
