/*
 * Shows a scrollable month-by-month calendar whose days come from a server, and reports the day
 * the user taps. setup or setupNew stores the request settings and starts a load through
 * CalendarApi, using a parameter map or a body string respectively. Each callback does its view
 * work inside runOnUiThread. A success hides the message bar, stores the data in the shared static
 * result and rebuilds the list. A failure leaves a message with a retry button that repeats the
 * same request. resetSelected and setMinDate then change the day flags in result and refresh the
 * adapter, so they need a finished load.
 */
package instime.respina24.Tools.View.DataPickerApi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.DataPickerApi.Presenter.CalendarApi;
import instime.respina24.Tools.View.DataPickerApi.adapter.ApiDayMonthDateAdapter;
import instime.respina24.Tools.View.DataPickerApi.adapter.ApiMonthDateAdapter;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDate;
import instime.respina24.Tools.View.DataPickerApi.model.ApiMonthDays;
import instime.respina24.Tools.View.DataPickerApi.model.BaseApiDate;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.HashMap;

public class DataPickerView extends LinearLayout {
    /**
     * Calendar type values. The type given to setup or setupNew is stored in selectedType, passed
     * unchanged to ApiMonthDateAdapter, and returned by getCalendarType.
     */
    public static final String TYPE_MILADI = "Miladi", TYPE_SHAMSI = "Shamsi";
    public static final String TYPE_GREGORIAN = "gregorian" ,TYPE_JALALI = "jalali";
    /**
     * Receives the tapped day; setupList forwards each list tap to goListener.
     */
    public interface DateSelectListener {
        void onDateSelectListener(ApiMonthDays selectedDate);
    }
    public interface MyListener {
        void callback(BaseApiDate results);
    }
    MyListener ml;

    Context context;
    RecyclerView rcList;
    ApiMonthDateAdapter adapter;
    /**
     * Static, so every DataPickerView shares it: the latest successful load in any instance
     * replaces it, while adapter belongs to each instance.
     */
    static BaseApiDate result;
    MessageBarNew messageBar;
    DateSelectListener goListener;
    DateSelectListener returnListener;
    String url;
    /**
     * Null means the parameter-map request of setup; non-null means setupNew's body, which
     * onClickListener resends on retry.
     */
    String body;
    String selectedType;
    CalendarApi calendarApi;
    View view;

    /**
     * Each constructor stores the context and calls init, so the child views exist before setup
     * can be called.
     */
    public DataPickerView(Context context) {
        super(context);
        this.context = context;
        init();
    }
    public DataPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    public DataPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this layout itself, so view and this are the
        // same object.
        view = LayoutInflater.from(context).inflate(R.layout.view_candar, this, true);
        rcList = view.findViewById(R.id.rcList);
        messageBar = view.findViewById(R.id.messageBar);
        calendarApi = new CalendarApi(context);
    }

    /**
     * Clears body so that a retry takes the getDate path, then loads at once with an empty
     * parameter map.
     */
    public void setup(String baseUrl, String type, DateSelectListener goLis) {
        url = baseUrl;
        body = null;
        goListener = goLis;
        selectedType = type;
        getDate(new HashMap<String,String>());
    }
    /**
     * Keeps the body so a retry resends it unchanged; the same string goes to the first request.
     */
    public void setupNew(String getDate,String baseUrl, String type, DateSelectListener goLis) {
        url = baseUrl;
        body = getDate;
        goListener = goLis;
        selectedType = type;
        getDateNew(getDate);
    }
    /**
     * Retry repeats the last request: the POST of setupNew's body, or setup's GET with an empty
     * parameter map.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (body != null)
                getDateNew(body);
            else
                getDate(new HashMap<String, String>());
        }
    };

    /**
     * Every callback casts context to AppCompatActivity, so this view must live in one. Otherwise
     * the cast throws ClassCastException as soon as a callback runs.
     */
    private void getDateNew(String date) {
        calendarApi.getCalendarDaysNew(url, date, new ResultSearchPresenter<BaseApiDate>() {
            @Override
            public void onStart() {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar("دریافت اطلاعات...");
                    }
                });
            }

            @Override
            public void onErrorServer(int type) {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The server-error, connection-error, no-result and general-error
                        // callbacks all show the same text and wire the same retry listener.
                        messageBar.showMessageBar("خطا");
                        messageBar.setTitleButton("دریافت مجدد");
                        messageBar.setCallbackButtonNewSearch(onClickListener);
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar("خطا");
                        messageBar.setTitleButton("دریافت مجدد");
                        messageBar.setCallbackButtonNewSearch(onClickListener);
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(BaseApiDate res) {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        // The stored data is replaced before the list is rebuilt, so resetSelected
                        // and setMinDate act on the newly shown days.
                        result = res;
                        new log("getResult");
                        setupList(result);
                    }
                });
            }

            @Override
            public void noResult(int type) {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar("خطا");
                        messageBar.setTitleButton("دریافت مجدد");
                        messageBar.setCallbackButtonNewSearch(onClickListener);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar("خطا");
                        messageBar.setTitleButton("دریافت مجدد");
                        messageBar.setCallbackButtonNewSearch(onClickListener);
                    }
                });
            }

            @Override
            public void onFinish() {
                // Success hides the bar; after a failure it stays, with its retry button.
            }
        });
    }
    private void getDate(HashMap<String, String> getHashMap) {
        // Uses the same callbacks as getDateNew; only the request differs, here a parameter map
        // instead of a body string.
        calendarApi.getCalendarDays(url, getHashMap, new ResultSearchPresenter<BaseApiDate>() {
            @Override
            public void onStart() {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar("دریافت اطلاعات...");
                    }
                });
            }

            @Override
            public void onErrorServer(int type) {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        messageBar.showMessageBar("خطا");
                        messageBar.setTitleButton("دریافت مجدد");
                        messageBar.setCallbackButtonNewSearch(onClickListener);
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar("خطا");
                        messageBar.setTitleButton("دریافت مجدد");
                        messageBar.setCallbackButtonNewSearch(onClickListener);
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(BaseApiDate res) {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        result = res;
                        new log("getResult");
                        setupList(result);
                    }
                });
            }

            @Override
            public void noResult(int type) {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar("خطا");
                        messageBar.setTitleButton("دریافت مجدد");
                        messageBar.setCallbackButtonNewSearch(onClickListener);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar("خطا");
                        messageBar.setTitleButton("دریافت مجدد");
                        messageBar.setCallbackButtonNewSearch(onClickListener);
                    }
                });
            }

            @Override
            public void onFinish() {
                // Success hides the bar; after a failure it stays, with its retry button.
            }
        });
    }
    private void setupList(BaseApiDate get) {
        // A new adapter is built on every load, so earlier selection state lives only in the old
        // result and is dropped.
        adapter = new ApiMonthDateAdapter(context, selectedType, get, new ApiDayMonthDateAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener(ApiMonthDays selectedDate) {
                // Each tap goes straight to the listener passed to setup or setupNew; this view
                // keeps no selected day of its own.
                goListener.onDateSelectListener(selectedDate);
            }
        });
        rcList.setAdapter(adapter);
        rcList.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
        new log("setupList");
    }

    /**
     * Re-enables and deselects every non-null day. It is the only shown code that sets the in-app
     * active flag back to true after setMinDate clears it. Before any load, result or adapter is
     * null, and the exception is logged and swallowed.
     */
    public void resetSelected() {
        try {
            for (ApiMonthDate monthDate : result.getMonthDates()) {
                for (ApiMonthDays days : monthDate.getDays()) {
                    if (days != null) {
                        days.setInAppActive(true);
                        days.setSelected(false);
                    }
                }
            }
            adapter.update();
            new log("clear");
        } catch (Exception ig) {
            new log("err:" + ig.getLocalizedMessage());
        }
    }
    /**
     * Walks the days in list order and marks each non-null day inactive until it reaches the day
     * whose Gregorian date string equals select's. For example, if select is the third real day of
     * the first month, the first two are disabled and the loop stops there. Flags are never
     * restored here.
     */
    public void setMinDate(ApiMonthDays select) {
        for (int i = 0; i < result.getMonthDates().size(); i++) {
            for (int j = 0; j < result.getMonthDates().get(i).getDays().size(); j++) {
                if (result.getMonthDates().get(i).getDays().get(j) != null) {
                    // Matching uses equals on getRes_dateMiladi, so a day without that value
                    // throws NullPointerException; null padding cells are skipped by the check
                    // above.
                    if (result.getMonthDates().get(i).getDays().get(j).getRes_dateMiladi().equals(select.getRes_dateMiladi())) {
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        result.getMonthDates().get(i).getDays().get(j).setInAppActive(false);
                    }
                }
            }
        }
        // Reached only when no day matched, in which case every non-null day has been disabled.
        adapter.notifyDataSetChanged();
    }
    public String getCalendarType() {
        return selectedType;
    }
}
