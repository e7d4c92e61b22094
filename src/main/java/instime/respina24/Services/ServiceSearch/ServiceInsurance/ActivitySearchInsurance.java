/*
 * Collects a travel-insurance search in two ViewFlipper steps and opens ActivityMainInsurance with
 * the result. Page 0 lists destination countries fetched through InsuranceApi when the activity is
 * created, and each keystroke in the search field filters that list. Picking a country clears any
 * earlier duration, flips to page 1, requests that country's durations and rebuilds the year,
 * month and day spinners. Spinner listeners write the shared choosedX fields, and the accept
 * button reads them at click time. Back steps from page 1 to page 0, or closes the activity on
 * page 0.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Adapter.MySpinnerAdapter;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Adapter.SearchPlaceInsuranceAdapter;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceCountry;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceDuration;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceDurationModel;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Presenter.InsuranceApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivitySearchInsurance extends AppCompatActivity {

    private RelativeLayout relativeRoot;
    private Spinner spinnerDays;
    private Spinner spinnerMonth;
    private Spinner spinnerYears;
    private Spinner spinnerDuration;
    private RecyclerView recyclerDestination;
    private InsuranceApi insuranceApi;
    private SearchPlaceInsuranceAdapter searchPlaceInsuranceAdapter;
    /**
     * Indexes of the ViewFlipper children. handleBackClick and the page switches compare and pass
     * these, and setupToolbar's switch uses the same numbers.
     */
    private int CHOOSE_DEST_PAGE=0;
    private int CHOOSE_DURATION_PAGE=1;
    private ViewFlipper viewFlipper;
    private TextView btnAccept;
    /**
     * Zero-padded day and month and a four-digit year, written only by the spinner listeners and
     * read by getStringOfBirthday; each stays null until its spinner reports a selection.
     */
    private String choosedDay;
    private String choosedMonth;
    private String choosedYear;
    private InsuranceCountry choosedCountry;
    /**
     * Null until the duration spinner reports a selection, and cleared on every new country
     * choice; the accept button does nothing while it is null.
     */
    private InsuranceDuration choosedInsuranceDuration;
    private MessageBarNew messageBarDestination;
    private MessageBarNew messageBarDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_insurance);
        initialComponent();
    }

    /**
     * Order matters here: viewFlipper must be found before setupToolbar reads its displayed child,
     * and insuranceApi must exist before getCountries uses it.
     */
    private void initialComponent() {
        relativeRoot=(RelativeLayout)findViewById(R.id.relativeRoot);
        UtilFonts.overrideFonts(this,relativeRoot, "iran_sans_normal.ttf");
        spinnerDays=(Spinner)findViewById(R.id.spinnerDay);
        spinnerMonth=(Spinner)findViewById(R.id.spinnerMonth);
        spinnerYears=(Spinner)findViewById(R.id.spinnerYear);
        spinnerDuration=(Spinner)findViewById(R.id.spinnerDuration);
        EditText edtSearchDestination=(EditText)findViewById(R.id.edtSearchDestination);
        // Every text change filters the country adapter, through textWatcherInsurance and
        // searchPlaceInsurance.
        edtSearchDestination.addTextChangedListener(textWatcherInsurance);
        recyclerDestination=(RecyclerView)findViewById(R.id.recyclerDestination);
        messageBarDestination=(MessageBarNew)findViewById(R.id.messageBarDestination);
        messageBarDuration=(MessageBarNew)findViewById(R.id.messageBarDuration);
        viewFlipper=(ViewFlipper)findViewById(R.id.viewFlipperInsurance);
        btnAccept=(TextView)findViewById(R.id.btnAcceptCafeBazar);
        btnAccept.setOnClickListener(searchClickListener);
        recyclerDestination.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        insuranceApi=new InsuranceApi(this);
        setupToolbar();
        getCountries();
    }

    private View.OnClickListener searchClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The country and duration are passed as extras, with the birthday string built at
            // click time from the current spinner choices. Nothing opens until the chosen
            // country's durations are in.
            if (choosedInsuranceDuration==null) return;
            Intent intent=new Intent(ActivitySearchInsurance.this,ActivityMainInsurance.class);
            intent.putExtra("INTENT_COUNTRY",choosedCountry);
            intent.putExtra("INTENT_DURATION_CODE",choosedInsuranceDuration);
            intent.putExtra("INTENT_TIME",getStringOfBirthday());
            startActivity(intent);
        }
    };
    private void setupToolbar() {
        ImageView btnBack=(ImageView)findViewById(R.id.btnBack);
        TextView txtTitleMenu=(TextView)findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu=(TextView)findViewById(R.id.txtSubTitleMenu);
        txtSubTitleMenu.setSelected(true);
        // The title depends on the displayed page, so this must run after each setDisplayedChild;
        // SwitchLeft and SwitchRight do that. At startup page 0 shows, so choosedCountry may still
        // be null.
        switch (viewFlipper.getDisplayedChild()){
            case 0:
                txtTitleMenu.setText("بیمه مسافرتی");
                txtSubTitleMenu.setText("انتخاب مقصد");
                txtSubTitleMenu.setVisibility(View.VISIBLE);
                break;

            case 1:
                // Page 1 is only reached after a country is chosen, so choosedCountry is set here.
                txtTitleMenu.setText(choosedCountry.getTitle());
                txtSubTitleMenu.setText("انتخاب مدت اقامت");
                txtSubTitleMenu.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Reads both the country and the duration, so both must be non-null whenever page
                // 2 is displayed.
                txtTitleMenu.setText(choosedCountry.getTitle()+" "+choosedInsuranceDuration.getTitle());
                txtSubTitleMenu.setText("انتخاب تاریخ تولد");
                txtSubTitleMenu.setVisibility(View.VISIBLE);
                txtSubTitleMenu.setSelected(true);
                break;
        }

        // Re-registered on every toolbar refresh, replacing the previous listener.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackClick();
            }
        });
    }

    /**
     * Attached to the destination message bar's button on every failure path, so a tap re-runs the
     * whole country request.
     */
    private View.OnClickListener callbackErrorGetDestCitiesClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getCountries();
        }
    };

    private void getCountries() {
        insuranceApi.getCountry(new ResultSearchPresenter<List<InsuranceCountry>>() {
            @Override
            public void onStart() {
                // Each callback checks isFinishing so a reply that arrives after the activity
                // closes touches no views. runOnUiThread posts the UI work to the main thread.
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDestination.showMessageBar("در حال دریافت کشورهای مقصد...");
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int error) {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDestination.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarDestination.setTitleButton(R.string.tryAgain);
                            messageBarDestination.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDestination.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarDestination.setTitleButton(R.string.tryAgain);
                            messageBarDestination.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final List<InsuranceCountry> result) {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDestination.hideMessageBar();
                            setupResultPlaceInsurance(result);
                        }
                    });
                }
            }

            @Override
            public void noResult(int statusError) {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDestination.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarDestination.setTitleButton(R.string.tryAgain);
                            messageBarDestination.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onError(final String error) {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty server message is replaced with the generic retry text, so
                            // the bar never shows a blank message.
                            if (error.isEmpty()){
                                messageBarDestination.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            }else {
                                messageBarDestination.showMessageBar(error);
                            }
                            messageBarDestination.setTitleButton(R.string.tryAgain);
                            messageBarDestination.setCallbackButtonNewSearch(callbackErrorGetDestCitiesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        });
    }

    private void setupResultPlaceInsurance(List<InsuranceCountry> result) {
        // A new adapter is built for each successful fetch. It is kept in a field so the text
        // watcher can filter it; before the first success it is null.
        searchPlaceInsuranceAdapter=new SearchPlaceInsuranceAdapter(result,this,selectItemSearchInsurance);
        recyclerDestination.setAdapter(searchPlaceInsuranceAdapter);
    }

    SelectItemList<InsuranceCountry> selectItemSearchInsurance=new SelectItemList<InsuranceCountry>() {
        @Override
        public void onSelectItem(InsuranceCountry obj, int position) {
            // The keyboard opened for the search field is closed before the page slides away.
            Keyboard.closeKeyboard(ActivitySearchInsurance.this);
            choosedCountry=obj;
            setupChooseDuration();
        }
    };

    private void setupChooseDuration() {
        // Clearing the duration stops a duration from the previous country being sent. Only the
        // duration spinner listener sets it again, once the new list has loaded.
        choosedInsuranceDuration=null;
        // The page is switched first. This runs setupToolbar for page 1, which reads the
        // choosedCountry assigned just before this call.
        SwitchLeft(CHOOSE_DURATION_PAGE);
        getInsuranceDurations();
        // New spinner adapters and listeners are installed on every country choice, not once.
        setupSpinnerYears();
        setupSpinnerMonth();
        setupSpinnerDays();
    }

    /**
     * Re-requests durations for whatever choosedCountry holds when the button is tapped.
     */
    private View.OnClickListener callbackErrorGetDurationsClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getInsuranceDurations();
        }
    };

    private void getInsuranceDurations() {
        // The request is keyed by the chosen country's code, so choosedCountry must be set before
        // this call.
        insuranceApi.getInsuranceDuration(choosedCountry.getCode(), new ResultSearchPresenter<InsuranceDurationModel>() {
            @Override
            public void onStart() {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDuration.showMessageBar("در حال دریافت اطلاعات...");
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int error) {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDuration.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarDuration.setTitleButton(R.string.tryAgain);
                            messageBarDuration.setCallbackButtonNewSearch(callbackErrorGetDurationsClickListener);
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDuration.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarDuration.setTitleButton(R.string.tryAgain);
                            messageBarDuration.setCallbackButtonNewSearch(callbackErrorGetDurationsClickListener);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final InsuranceDurationModel result) {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDuration.hideMessageBar();
                            setupResultDurationInsurance(result.getData());
                        }
                    });
                }
            }

            @Override
            public void noResult(int statusError) {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarDuration.showMessageBar("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                            messageBarDuration.setTitleButton(R.string.tryAgain);
                            messageBarDuration.setCallbackButtonNewSearch(callbackErrorGetDurationsClickListener);
                        }
                    });
                }
            }

            @Override
            public void onError(final String error) {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's message is shown as received.
                            messageBarDuration.showMessageBar(error);
                            messageBarDuration.setTitleButton(R.string.tryAgain);
                            messageBarDuration.setCallbackButtonNewSearch(callbackErrorGetDurationsClickListener);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Titles are copied in the same order as result, so a spinner position indexes result
     * directly.
     */
    private void setupResultDurationInsurance(final List<InsuranceDuration> result) {
        List<String> list=new ArrayList<>();
        for(int i=0;i<result.size();i++){
            list.add(result.get(i).getTitle());
        }
        MySpinnerAdapter spinnerArrayAdapter = new MySpinnerAdapter(this,android.R.layout.simple_list_item_1, list);
        spinnerDuration.setAdapter(spinnerArrayAdapter);
        spinnerDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the selected position back to its InsuranceDuration object, which then
                // enables the accept button.
                choosedInsuranceDuration=result.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupSpinnerYears() {
        MySpinnerAdapter spinnerArrayAdapter = new MySpinnerAdapter(this,android.R.layout.simple_list_item_1, getListOfYears());
        spinnerYears.setAdapter(spinnerArrayAdapter);
        spinnerYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The year list is rebuilt here, and the position indexes it the same way as the
                // adapter's list. Position 0 is the current year.
                choosedYear=getListOfYears().get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupSpinnerMonth() {
        MySpinnerAdapter spinnerArrayAdapter = new MySpinnerAdapter(this,android.R.layout.simple_list_item_1, getListOfMonth());
        spinnerMonth.setAdapter(spinnerArrayAdapter);
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions are zero-based, so position+1 is the month number, padded to two
                // digits: position 2 gives "03", position 11 gives "12".
                if ((position+1)<10){
                    choosedMonth="0"+(position+1);
                }else {
                    choosedMonth=String.valueOf(position+1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupSpinnerDays() {
        MySpinnerAdapter spinnerArrayAdapter = new MySpinnerAdapter(this,android.R.layout.simple_list_item_1, getListOfDays());
        spinnerDays.setAdapter(spinnerArrayAdapter);
        spinnerDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same padding as the month: position 4 gives "05", position 30 gives "31".
                if ((position+1)<10){
                    choosedDay="0"+(position+1);
                }else {
                    choosedDay=String.valueOf(position+1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private List<String> getListOfDays() {
        List<String> list=new ArrayList<>();
        // Always offers 1 to 31 whatever the month; getStringOfBirthday pulls an impossible day
        // back to the month's last day.
        for(int i=1;i<32;i++){
            list.add(String.valueOf(i));
        }
        return list;
    }

    private List<String> getListOfMonth() {
        // The label order must match the month numbers, because the month listener turns position
        // p into month p+1.
        String[] months=new String[12];
        months[0]="Jan";
        months[1]="Feb";
        months[2]="Mar";
        months[3]="Apr";
        months[4]="May";
        months[5]="Jun";
        months[6]="Jul";
        months[7]="Aug";
        months[8]="Sep";
        months[9]="Oct";
        months[10]="Nov";
        months[11]="Dec";
        List<String> list=new ArrayList<>();
        for(int i=0;i<months.length;i++){
            list.add(months[i]);
        }
        return list;
    }

    private List<String> getListOfYears() {
        // Read from the device clock each time the list is built.
        String currentYear = Calendar.getInstance().get(Calendar.YEAR)+"";
        List<String> list=new ArrayList<>();
        // 101 entries, from the current year Y down to Y-100 in descending order.
        for(int i=0;i<101;i++){
            list.add(String.valueOf(Integer.valueOf(currentYear)-i));
        }
        return list;
    }

    private void searchPlaceInsurance(final String s) {
        // The filter is run on the main thread because it changes the adapter backing the
        // RecyclerView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // countries may not be loaded yet
                if (searchPlaceInsuranceAdapter!=null){
                    searchPlaceInsuranceAdapter.filter(s);
                }
            }
        });
    }

    TextWatcher textWatcherInsurance = new TextWatcher() {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            searchPlaceInsurance(s.toString());
        }
    };

    /**
     * Hardware back uses the same page-aware handling as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        handleBackClick();
    }

    private void handleBackClick() {
        // On page 0 the activity closes; on page 1 it returns to the destination list. Any other
        // page is left as is.
        if (viewFlipper.getDisplayedChild()==CHOOSE_DEST_PAGE){
            finish();
        }else if (viewFlipper.getDisplayedChild()==CHOOSE_DURATION_PAGE){
            SwitchRight(CHOOSE_DEST_PAGE);
        }
    }

    /**
     * Used to move forward to the duration page. The animations are set before setDisplayedChild
     * so the change is animated, and the toolbar is refreshed for the new page.
     */
    private void SwitchLeft(int n){
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right2));
        viewFlipper.setDisplayedChild(n);
        setupToolbar();
    }

    /**
     * The reverse slide, used when going back to the destination page, followed by the same
     * toolbar refresh.
     */
    private void SwitchRight(int n){
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right2));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left2));
        viewFlipper.setDisplayedChild(n);
        setupToolbar();
    }

    /**
     * Builds an ISO-style local date-time from the three spinner choices. Month and day are
     * already zero-padded, so year 1990, month position 2 and day position 4 give
     * "1990-03-05T00:00:00". A day past the month's end becomes its last day: 31 February 1990
     * gives "1990-02-28T00:00:00".
     */
    private String getStringOfBirthday() {
       String day=choosedDay;
       // The month-length clamp runs only when all three parts are set; otherwise the string is
       // built from the raw fields.
       if (choosedYear!=null && choosedMonth!=null && choosedDay!=null){
           Calendar calendar=Calendar.getInstance();
           // clear() drops the current time fields, so only the year, month and day set next
           // count.
           calendar.clear();
           // Calendar months are zero-based, hence the -1. Day 1 is used instead of the chosen
           // day, so that a lenient Calendar cannot roll over into the next month before the
           // maximum is read.
           calendar.set(Integer.parseInt(choosedYear), Integer.parseInt(choosedMonth)-1, 1);
           // getActualMaximum follows leap years: February gives 29 in 1992 and 28 in 1990.
           int maxDay=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
           if (Integer.parseInt(choosedDay)>maxDay){
               day=String.valueOf(maxDay);
           }
       }
       return choosedYear+"-"+choosedMonth+"-"+day+"T00:00:00";
    }


}
