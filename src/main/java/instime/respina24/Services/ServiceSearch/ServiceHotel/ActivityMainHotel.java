package instime.respina24.Services.ServiceSearch.ServiceHotel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.FragmentListDomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;

/**
 * Hosts a hotel search's screens in frame_Layout: for a domestic request the hotel list, with the
 * hotel details and booking added on top of it.
 */
public class ActivityMainHotel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_hotel);
        if (savedInstanceState == null && getIntent().hasExtra(DomesticHotelSearchRequest.class.getName())) {
            DomesticHotelSearchRequest request = (DomesticHotelSearchRequest) getIntent().getSerializableExtra(DomesticHotelSearchRequest.class.getName());
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_Layout, FragmentListDomesticHotel.newInstance(request)).commit();
        }
    }
}
