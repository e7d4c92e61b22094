package instime.respina24.Services.ServiceSearch.ServiceBus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;

/**
 * Hosts the bus pages in frame_Layout: the results first, then passengers and the pre-invoice on
 * the back stack. Back pops a page, and closes the screen from the results.
 */
public class ActivityMainBus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bus);
        // After a restore the fragment manager brings the pages back by itself.
        if (savedInstanceState == null) {
            SearchBusRequest searchBusRequest = (SearchBusRequest) getIntent().getSerializableExtra(SearchBusRequest.class.getName());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_Layout, FragmentListWentBus.newInstance(searchBusRequest))
                    .commit();
        }
    }
}
