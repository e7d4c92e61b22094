/*
 * Bottom-sheet date picker that shows either a Persian calendar picker built in code or the
 * platform DatePicker from the layout, depending on a static flag. newInstance stores the
 * listener, the flag and an optional start date in static fields, so every instance shares them
 * and the most recent call wins. onAttach saves the context before onCreateView inflates the
 * layout and runs init and then SetUp. Tapping confirm turns the chosen date into a string, passes
 * it to the listener and dismisses the sheet, and onDetach clears the listener unless the activity
 * is only being re-created.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import instime.respina24.R;
import instime.respina24.Tools.Util.BaseBottomSheetDialogFragment;
import instime.respina24.Tools.Util.JDF;
import instime.respina24.Tools.Util.log;

import ir.garlavia.persiandatepicker.PersianDatePicker;
import ir.garlavia.persiandatepicker.util.PersianCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DatePickerDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DatePickerDialogFragment extends BaseBottomSheetDialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    View view;
    Context context;
    PersianDatePicker pickerPr;
    DatePicker pickerEn;
    String date = "";
    /**
     * Static so that it outlives the fragment instance created in newInstance, and it is read
     * again in onClick.
     */
    private static   Listener mListener;
    HashMap<String,String> hashMap;
    TextView tvConfirm;
    LinearLayout llLayout;
    private static  boolean isPersian;
    /**
     * A start date for whichever picker is shown; null means the pickers keep their default of
     * today.
     */
    static Calendar calendar;
    NumberPicker npDay,npMonth,npYear;
    public interface Listener {
        void setString(String string);

    }

    public DatePickerDialogFragment() {
        // Required empty public constructor
    }


    /**
     * Resets calendar to null so that a start date from an earlier newInstance call does not carry
     * over into this dialog.
     */
    public static DatePickerDialogFragment newInstance(boolean Persian, Listener listener) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        mListener=listener;
        isPersian=Persian;
        calendar=null;
        return fragment;

    }

    public static DatePickerDialogFragment newInstance(Calendar calendar2, boolean Persian, Listener listener) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        mListener=listener;
        isPersian=Persian;
        calendar=calendar2;
        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_date_picker, container, false);
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        init();
        return view;
    }

    private void init() {
        // The Persian picker is built even in Gregorian mode, because SetUp sets it up either way.
        // It needs the context saved in onAttach and starts on today's date.
        pickerPr = new PersianDatePicker(context);
        LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerPr.setLayoutParams(prms);
        pickerPr.setDisplayDate(new Date());
        hashMap=new HashMap<>();
        tvConfirm=(TextView)view.findViewById(R.id.tvConfirm);
        llLayout=(LinearLayout)view.findViewById(R.id.llLayout);
        pickerEn = (DatePicker) view.findViewById(R.id.datePicker1);

        // In Persian mode the built picker is added to the container and the platform picker is
        // hidden. The PersianCalendar is used only for the log line, while the display date comes
        // straight from calendar.
        if (isPersian){
            llLayout.addView(pickerPr);
            pickerEn.setVisibility(View.GONE);
            if (calendar!=null){
                Date dates=calendar.getTime();
                PersianCalendar aPersianCalendar = new PersianCalendar(dates.getTime());
                new log("date:" + aPersianCalendar.getPersianLongDate());
                pickerPr.setDisplayDate(calendar.getTime());

            }else {
                new log("calendar==null");
            }
        }else {
            pickerEn.setVisibility(View.VISIBLE);
            if (calendar!=null){

                // Calendar.MONTH and DatePicker both count months from zero, so the values pass
                // through unchanged: month index 2 goes in as 2.
                pickerEn.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        SetUp();
    }

    private void SetUp() {
        tvConfirm.setOnClickListener(this);
        // Overrides the RTL direction set in onCreateView for this picker only, so its columns are
        // laid out left to right.
        pickerPr.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        pickerPr.setOnDateChangedListener(new PersianDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(int year, int month, int day) {

            }
        });

        createItems();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for init, which runs later from onCreateView.
        this.context=context;
    }
    @Override
    public void onDetach() {
        // Clears the static listener on detach so it does not keep the caller reachable, unless
        // the fragment is only being re-created for a configuration change.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            mListener = null;
        }
        super.onDetach();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvConfirm) {
            if (isPersian) {
                JDF jdf = new JDF(context);
                new log("date:" + pickerPr.getDisplayPersianDate().getPersianShortDate());
                // getPersianShortDate is split on "/" into three parts that are parsed as year,
                // month and day, so a part that is not numeric would throw NumberFormatException.
                // The listener still gets the unsplit short-date string.
                String[] arrayDate = pickerPr.getDisplayPersianDate().getPersianShortDate().split("/");

                jdf.setIranianDate(Integer.parseInt(arrayDate[0]), Integer.parseInt(arrayDate[1]), Integer.parseInt(arrayDate[2]));
                mListener.setString(pickerPr.getDisplayPersianDate().getPersianShortDate());
            } else {
                Calendar c = Calendar.getInstance();
                // set changes only year, month and day, so the current time of day stays, but the
                // pattern below drops it.
                c.set(pickerEn.getYear(), pickerEn.getMonth(), pickerEn.getDayOfMonth());
                // Locale.US keeps the output in ASCII digits whatever the device locale is. The
                // zero-based month is shown plus one and padded, so month index 2, day 5 becomes
                // "-03-05".
                SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                formattedDate.format(c.getTime());
                new log("date:" + formattedDate.format(c.getTime()));
                mListener.setString(formattedDate.format(c.getTime()));

            }
            // Runs only after the listener has received the date, whichever picker was used.
            dismiss();
        }


    }


    private void createItems() {


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

}
