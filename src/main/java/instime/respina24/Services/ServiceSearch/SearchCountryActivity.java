/*
 * Runs a country search each time the search box changes and shows the matches in a list; a tap on
 * a country returns it to the caller and closes the screen. onCreate reads the field id and
 * service type and wires the adapter to the selection callback. It then starts a search with empty
 * text, so the list gets content before anything is typed. Every search callback posts its view
 * work through runOnUiThread, so the views are touched on the UI thread whichever thread
 * InternationalApi calls back on.
 */
package instime.respina24.Services.ServiceSearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.SearchCountryAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Const.ServiceID;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a country for a passenger form. The caller says in "INTENT_SERVICE_ID " (trailing space, as
 * the callers write it) which field it fills (22 nationality, 23 passport issuer, 24 nationality of
 * a non-Iranian) and, optionally, in "TYPESERVICE" which service asks. The list comes from
 * international/countries for the typed text; the picked country goes back with that id as the
 * result code, under the class names of both NationalityModel2 and NationalityModel.
 */
public class SearchCountryActivity extends AppCompatActivity {

    /**
     * Field id from the caller, or ServiceID.SERVICE_COUNTRY when none is given; it is sent back
     * as the result code so the caller can tell which field the country is for.
     */
    private int serviceId;
    /**
     * Sent with every search request; falls back to FLIGHTINTERNATIONAL in onCreate when the
     * caller passes none.
     */
    private String typeService;
    private InternationalApi internationalApi;
    private SearchCountryAdapter searchCountryAdapter;
    private MessageBarNew messageBarNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_country);
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        serviceId = getIntent().getIntExtra(ServiceID.INTENT_SERVICE_ID, ServiceID.SERVICE_COUNTRY);
        typeService = getIntent().getStringExtra(ServiceID.TYPESERVICE);
        if (typeService == null)
            typeService = "FLIGHTINTERNATIONAL";
        internationalApi = new InternationalApi(this);

        TextView txtTitle = findViewById(R.id.txtTitleMenu);
        txtTitle.setText(R.string.couNationality);
        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        messageBarNew = findViewById(R.id.messageBar);
        RecyclerView rvResult = findViewById(R.id.rvResult);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; each search result replaces its rows through
        // setFilter, and taps go to selectItemListCountry.
        searchCountryAdapter = new SearchCountryAdapter(this, new ArrayList<NationalityModel2>(), selectItemListCountry);
        rvResult.setAdapter(searchCountryAdapter);

        EditText edtSearch = findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new request with the whole current text, not just the
                // changed characters.
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        search("");
    }

    private void search(String text) {
        internationalApi.searchNationality(text, typeService, new ResultSearchPresenter<List<NationalityModel2>>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.searching);
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(final List<NationalityModel2> result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // Hides the searching message and replaces the shown rows with this
                        // result.
                        searchCountryAdapter.setFilter(result);
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An error empties the list, so matches from an earlier query can't be
                        // picked after a failed one.
                        searchCountryAdapter.setFilter(new ArrayList<NationalityModel2>());
                        messageBarNew.showMessageBar(msg);
                    }
                });
            }

            @Override
            public void onErrorServer(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Server and connection failures only show a message and leave the current
                        // list as it was.
                        messageBarNew.showMessageBar(R.string.msgTryAgain);
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                    }
                });
            }

            @Override
            public void noResult(int code) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds the result for the caller from the tapped country and closes the screen.
     */
    private SelectItemList<NationalityModel2> selectItemListCountry = new SelectItemList<NationalityModel2>() {
        @Override
        public void onSelectItem(NationalityModel2 country, int position) {
            Intent intent = new Intent();
            intent.putExtra(NationalityModel2.class.getName(), country);
            intent.putExtra(NationalityModel.class.getName(), new NationalityModel(country));
            // The result code is the field id, not RESULT_OK, so a caller must compare it with the
            // id it sent, for example 23 when it asked for the passport issuer.
            setResult(serviceId, intent);
            finish();
        }
    };
}
