/*
 * Picks the first train-results fragment from the launching intent and places it in frame_Layout.
 * The boolean extra chooses international or domestic. The matching request, stored under its
 * class name, goes to that fragment's newInstance.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.FragmentListWentTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.FragmentListInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;

/**
 * Hosts the train results and the booking steps that follow them in frame_Layout: the domestic
 * list or the international list, as the flag extra (its key ends in a space) says.
 */
public class ActivityMainTrain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_train);
        // On recreation the fragment manager restores the fragment already shown, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            Fragment fragment;
            // A missing flag reads as false, which opens the domestic list.
            if (extras.getBoolean(ActivitySearchTrain.TAG_TRAIN_INTERNATIONAL)) {
                InternationalTrainRequest request = extras.getParcelable(InternationalTrainRequest.class.getName());
                fragment = FragmentListInternationalTrain.newInstance(request);
            } else {
                TrainRequest request = extras.getParcelable(TrainRequest.class.getName());
                fragment = FragmentListWentTrain.newInstance(request);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_Layout, fragment).commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after finish so that closing uses these slide animations instead of the default
        // ones.
        overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
    }
}
