package instime.respina24.Activity.MainView.Flight.Services;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.FragmentDomesticDetails;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.FragmentFinalBookingFlightDomestic;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.FragmentListWentDomestic;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.FragmentListWentInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightInternationalRequest;

/**
 * Hosts a flight search's screens in frame_Layout: the results list first, then details, invoice
 * and status on top. The extra "TAG_FLIGHT_INTERNATIONAL " (trailing space, as its callers write
 * it) tells which request came with the intent.
 */
public class ActivityMainFlight extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_flight);
        if (savedInstanceState == null && !getIntent().getBooleanExtra("TAG_FLIGHT_INTERNATIONAL ", false)) {
            Fragment fragment = FragmentListWentDomestic.newInstance((DomesticRequest) getIntent().getParcelableExtra(DomesticRequest.class.getName()));
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_Layout, fragment).commit();
        } else if (savedInstanceState == null) {
            Fragment fragment = FragmentListWentInternational.newInstance((FlightInternationalRequest) getIntent().getSerializableExtra(FlightInternationalRequest.class.getName()));
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_Layout, fragment).commit();
        }
    }

    /**
     * After a ticket is bought the booking screens close at once; after a reservation expired the
     * list is searched again; otherwise back goes one screen back.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.frame_Layout);
        if (current instanceof FragmentFinalBookingFlightDomestic && ((FragmentFinalBookingFlightDomestic) current).hasBuyTicket()) {
            finish();
        } else if (current instanceof FragmentDomesticDetails && ((FragmentDomesticDetails) current).hasRefresh()) {
            manager.popBackStackImmediate();
            Fragment list = manager.findFragmentById(R.id.frame_Layout);
            if (list instanceof FragmentListWentDomestic) {
                ((FragmentListWentDomestic) list).searchFlight();
            }
        } else {
            super.onBackPressed();
        }
    }
}
