/*
 * onCreate picks the mode from the extra the intent carries. It checks the international request
 * first, so that request wins even when a domestic one is also present. On the international path,
 * the activity binds the toolbar and buttons, then searchHotel calls InternationalHotelApi. Every
 * callback posts its view changes through runOnUiThread, so the API may invoke them from any
 * thread. On success, showHotels builds the list adapter and a FilterInternationalHotel from the
 * filter info of those results; the filter callback narrows the adapter and reports an empty
 * outcome through the shared message bar. Each successful search replaces adapter and
 * filterInternationalHotel.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.FragmentListDomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.InternationalHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.ToolsHotelFilter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter.FilterInternationalHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter.InternationalHotelApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.InternationalHotelListAdapterOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.FragmentListHotelOnlineTourInternational;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a hotel search's screens. A domestic request shows the hotel list in frame_Layout, with
 * the hotel details and booking added on top of it. An international request lists the city's
 * hotels for the dates and rooms, with the star filter of the international hotel lists.
 */
public class ActivityMainHotel extends AppCompatActivity {

    /**
     * Assigned only on the international path and null for a domestic search, like the view and
     * filter fields below.
     */
    private InternationalHotelSearchRequest internationalHotelSearchRequest;
    private MessageBarNew messageBar;
    private RecyclerView rvResult;
    private InternationalHotelListAdapterOnlineTour adapter;
    private FilterInternationalHotel filterInternationalHotel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any layout is set, because the two modes use different layouts. The early
        // return keeps the domestic layout and fragment from being set up.
        if (getIntent().hasExtra(InternationalHotelSearchRequest.class.getName())) {
            setContentView(R.layout.activity_main_hotel_international);
            internationalHotelSearchRequest = getIntent().getParcelableExtra(InternationalHotelSearchRequest.class.getName());
            setupInternational();
            return;
        }
        setContentView(R.layout.activity_main_hotel);
        // On recreation, savedInstanceState is non-null and the fragment manager restores the list
        // fragment itself; replacing it again would discard the restored list and its state. The
        // international path has no such check, so it searches again after every recreation.
        if (savedInstanceState == null && getIntent().hasExtra(DomesticHotelSearchRequest.class.getName())) {
            // Read as a Serializable extra, while the international request is read as a
            // Parcelable one.
            DomesticHotelSearchRequest request = (DomesticHotelSearchRequest) getIntent().getSerializableExtra(DomesticHotelSearchRequest.class.getName());
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_Layout, FragmentListDomesticHotel.newInstance(request)).commit();
        }
    }

    private void setupInternational() {
        UtilFonts.overrideFonts(this, findViewById(android.R.id.content), "iran_sans_normal.ttf");
        messageBar = findViewById(R.id.messageBar);
        rvResult = findViewById(R.id.rvResult);
        ((TextView) findViewById(R.id.txtTitleMenu)).setText(internationalHotelSearchRequest.getCityName());
        ((TextView) findViewById(R.id.txtSubTitleMenu)).setText(internationalHotelSearchRequest.getCheckinToolbar() + " | " + internationalHotelSearchRequest.getCheckoutToolbar());
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnFilterAndSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter panel rl_content between shown and gone. The filter callback
                // also hides it when filters are applied.
                View panel = findViewById(R.id.rl_content);
                panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // The search starts only after the views are bound, because every callback uses messageBar
        // and showHotels uses rvResult.
        searchHotel();
    }

    void searchHotel() {
        // A new InternationalHotelApi is made on each call. The retry button calls searchHotel
        // again, so each retry is a fresh request with the same search request object.
        new InternationalHotelApi(this).searchHotel(internationalHotelSearchRequest, new ResultSearchPresenter<ArrayList<InternationalHotelOnlineTour>>() {
            // Shared by all four failure callbacks. It shows the text, hides the loading image and
            // turns the button into a retry that runs searchHotel again.
            private void show(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(msg);
                        messageBar.hideLoadingImage();
                        messageBar.setTitleButton(R.string.tryAgain);
                        messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchHotel();
                            }
                        });
                    }
                });
            }

            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(R.string.searching);
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(final ArrayList<InternationalHotelOnlineTour> hotels) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        // The bar is hidden before the list is built. Each success builds a new
                        // adapter, so the previous list and its filter state are dropped.
                        showHotels(hotels);
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                show(getString(R.string.msgErrorInternetConnection));
            }

            // listType is not used: every server error shows the same try-again message, and
            // noResult below treats it the same way.
            @Override
            public void onErrorServer(int listType) {
                show(getString(R.string.msgTryAgain));
            }

            @Override
            public void onError(String msg) {
                show(msg);
            }

            @Override
            public void noResult(int listType) {
                show(getString(R.string.msgNoHotelResult));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showHotels(ArrayList<InternationalHotelOnlineTour> hotels) {
        adapter = new InternationalHotelListAdapterOnlineTour(this, hotels, new SelectItemList<InternationalHotelOnlineTour>() {
            @Override
            public void onSelectItem(InternationalHotelOnlineTour hotel, int position) {
                // No committed screen shows an international hotel's details or books it.
            }
        });
        rvResult.setAdapter(adapter);
        // The offer and rating filters are derived from the loaded hotels, so they reflect only
        // this result set.
        ToolsHotelFilter toolsHotelFilter = new OnlineTourInternationalApi(this).getToolsFilterInfo(hotels);
        // The filter button appears only once results exist.
        findViewById(R.id.btnFilterAndSort).setVisibility(View.VISIBLE);
        ((ViewGroup) findViewById(R.id.layoutClassType)).removeAllViews();
        filterInternationalHotel = new FilterInternationalHotel(findViewById(R.id.rl_content), this, toolsHotelFilter.getFilterOffer(), toolsHotelFilter.getFilterRate());
        filterInternationalHotel.setCallbacks(new FragmentListHotelOnlineTourInternational.CallBackFilter() {
            @SuppressWarnings("unchecked")
            @Override
            public void applyFilters(Object filter) {
                // Applying filters closes the panel first, whatever the outcome.
                findViewById(R.id.rl_content).setVisibility(View.GONE);
                // The cast assumes an ArrayMap from filter key to chosen values; any other type
                // throws ClassCastException here.
                ArrayMap<String, List<String>> filters = (ArrayMap<String, List<String>>) filter;
                // The check short-circuits, so filterAll runs only when at least one filter is
                // chosen. Example: a choice matching 0 hotels shows the no-result bar with a
                // show-all button, while one matching 3 hotels goes to the else branch with the
                // list already narrowed.
                if (filters.size() > 0 && adapter.filterAll(filters).size() == 0) {
                    messageBar.setVisibility(View.VISIBLE);
                    messageBar.showMessageBar(getString(R.string.msgNoHotelResult));
                    messageBar.hideLoadingImage();
                    messageBar.setTitleButton(getString(R.string.hotelShowAll));
                    messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Show all clears the panel's views, its selections and the adapter's
                            // filter together, so the panel and the list agree again.
                            filterInternationalHotel.resetViews();
                            filterInternationalHotel.resetFilter();
                            adapter.resetFilter();
                            messageBar.hideMessageBar();
                        }
                    });
                } else {
                    // An empty selection resets the adapter here, because the condition above
                    // skips filterAll when no filter is chosen. A non-empty selection that matched
                    // hotels has already been applied by filterAll.
                    if (filters.size() == 0)
                        adapter.resetFilter();
                    messageBar.hideMessageBar();
                }
            }
        });
    }
}
