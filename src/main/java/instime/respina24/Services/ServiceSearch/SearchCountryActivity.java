package instime.respina24.Services.ServiceSearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;

/**
 * Country search for a passenger's nationality or passport country. The caller passes its
 * request code as "INTENT_SERVICE_ID "; the chosen country comes back with that code as the
 * result code: a NationalityModel for 22, a NationalityModel2 for the others, under the class name.
 * Written by the tours area with what its callers use; the international flights area owns it.
 */
public class SearchCountryActivity extends AppCompatActivity {

    private int serviceId;
    private final List<NationalityModel2> countries = new ArrayList<>();
    private RecyclerView rvResult;
    private TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_country);
        serviceId = getIntent().getIntExtra("INTENT_SERVICE_ID ", 22);
        txtMessage = findViewById(R.id.txtMessage);
        rvResult = findViewById(R.id.rvResult);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(adapter);
        EditText edtSearch = findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 2)
                    search(s.toString());
            }
        });
    }

    private void search(String text) {
        new InternationalApi(this).searchNationality(text, String.valueOf(serviceId), new ResultSearchPresenter<List<NationalityModel2>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessResultSearch(final List<NationalityModel2> result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txtMessage.setText("");
                        countries.clear();
                        countries.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                showMessage(getString(R.string.msgErrorInternetConnection));
            }

            @Override
            public void onErrorServer(int listType) {
                showMessage(getString(R.string.msgErrorServer));
            }

            @Override
            public void onError(String msg) {
                showMessage(msg);
            }

            @Override
            public void noResult(int listType) {
                showMessage(getString(R.string.noResult));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                countries.clear();
                adapter.notifyDataSetChanged();
                txtMessage.setText(message);
            }
        });
    }

    private void choose(NationalityModel2 country) {
        Intent data = new Intent();
        if (serviceId == 22)
            data.putExtra(NationalityModel.class.getName(), new NationalityModel(country.getPersian(), country.getCode2()));
        else
            data.putExtra(NationalityModel2.class.getName(), country);
        setResult(serviceId, data);
        finish();
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_item_test, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final NationalityModel2 country = countries.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txtCountry)).setText(country.getPersian());
            ((TextView) holder.itemView.findViewById(R.id.txtCountryEng)).setText(country.getCode2());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(country);
                }
            });
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }
    };
}
