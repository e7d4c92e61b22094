/*
 * Opens the online-tour flow from an OnlineTourRequest passed in the launching Intent. The
 * activity builds the toolbar title and subtitle from that request, then shows the domestic or the
 * international first fragment depending on isDomestic. The request is stored in the saved-state
 * Bundle under the same class-name key used for the Intent extra. onCreate must set the field
 * before initialComponentActivity runs, because both the toolbar and the fragment choice read it.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.FragmentChooseWentVehicleDomestic;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.FragmentChooseFlightOnlineTourInternational;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;

public class ActivityMainOnlineTour extends AppCompatActivity
{

    /**
     * The request for the whole screen: it decides the toolbar text and which fragment is shown
     * first.
     */
    private OnlineTourRequest onlineTourRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_tour_domestic);

        try
        {
            // The extra is looked up under the request class's full name, the same key used for
            // saved state.
            onlineTourRequest = getIntent().getParcelableExtra(OnlineTourRequest.class.getName());
        } catch (Exception e)
        {

        }
        initialComponentActivity();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Android calls this after onCreate, so the toolbar and fragment were already built from
        // the Intent's request; this only replaces the field.
        if (savedInstanceState != null)
        {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Written before calling super so the request is part of the Bundle the framework saves.
        outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        super.onSaveInstanceState(outState);
    }

    private void initialComponentActivity()
    {
        // Applies the font to the views under layoutMainContent.
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMainContent), "iran_sans_normal.ttf");

        setupToolbar();

        // A domestic tour starts by choosing the outbound vehicle; any other tour starts with the
        // international flight choice.
        if (onlineTourRequest.isDomestic())
        {
            UtilFragment.changeFragment(getSupportFragmentManager(), FragmentChooseWentVehicleDomestic.newInstance(onlineTourRequest));
        }
        else
        {
            UtilFragment.changeFragment(getSupportFragmentManager(), FragmentChooseFlightOnlineTourInternational.newInstance(onlineTourRequest));
        }
    }

    private void setupToolbar()
    {
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        TextView txtTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);
        // A TextView has to be selected before it can marquee-scroll, in case its layout is set to
        // do so.
        txtSubTitleMenu.setSelected(true);

        String firstDateToolbar = onlineTourRequest.getFirstDateToolbar();
        String lastDateToolbar = onlineTourRequest.getLastDateToolbar();
        // For example, dates "A" and "B" give the subtitle "A | B".
        txtSubTitleMenu.setText(firstDateToolbar + " | " + lastDateToolbar);

        if (onlineTourRequest.isDomestic())
        {
            // Domestic title reads origin then destination, for example "Tehran > Mashhad".
            txtTitleMenu.setText(onlineTourRequest.getFrom() + " > " + onlineTourRequest.getTo());
        }
        else
        {
            // The international title puts the return city first, then "<", then the outbound
            // city.
            txtTitleMenu.setText(onlineTourRequest.getChoosedCityNameReturn() + " < " + onlineTourRequest.getChoosedCityNameWent());
        }

        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The back button behaves like the system back key, which ends in finish and its
                // slide animation.
                onBackPressed();
            }
        });
    }

    @Override
    public void finish()
    {
        super.finish();
        // This must come right after super.finish so the slide animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_right2, R.anim.slide_out_left2);
    }
}
