/*
 * Runs a three-step insurance purchase inside one frame: choosing a plan, entering user info, then
 * showing InsuranceFactorFragment. onCreate reads the country, duration and time from the
 * launching intent, then shows the plan fragment. Each fragment's callback stores its result in
 * this activity's fields and pushes the next fragment onto the back stack. The back stack names
 * "plan", "info" and "factor" let the info step jump back to the plan step, and the back button
 * closes the activity once only the plan step is left.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceCountry;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceDuration;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsurancePlan;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceRequest;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.RegisterInsuranceResponse;
import instime.respina24.Tools.Util.UtilFonts;

public class ActivityMainInsurance extends AppCompatActivity
{
    /**
     * Reassigned in each show method to the same support manager; onBackPressed reads it, so it
     * must be set before any back press, which the plan step does during onCreate.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private InsuranceCountry choosedCountry;
    private InsuranceDuration choosedInsuranceDuration;
    private String choosedTime;

    private InsurancePlan choosedInsurancePlan;
    private InsuranceRequest choosedInsuranceRequest;
    private RegisterInsuranceResponse choosedRegisterInsuranceResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_insurance);

        // Any failure reading the extras is swallowed, so the fields keep whatever they held
        // before.
        try
        {
            choosedCountry = getIntent().getExtras().getParcelable("INTENT_COUNTRY");
            choosedInsuranceDuration = getIntent().getExtras().getParcelable("INTENT_DURATION_CODE");
            choosedTime = getIntent().getExtras().getString("INTENT_TIME");
        }
        catch (Exception e) {}

        initialComponentActivity();
    }

    private void initialComponentActivity()
    {
        UtilFonts.overrideFonts(this, findViewById(R.id.layoutMainContent), "iran_sans_normal.ttf");

        showChooseInsurancePlanFragment();
    }

    private void showChooseInsurancePlanFragment()
    {
        // The toolbar shows the country as title and the duration as subtitle.
        setupToolbar(choosedCountry.getTitle(), choosedInsuranceDuration.getTitle());

        ChooseInsurancePlanFragment chooseInsurancePlanFragment = ChooseInsurancePlanFragment.newInstance(choosedCountry, choosedInsuranceDuration, choosedTime);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left,R.anim.slide_out_left);
        // This is the first back stack entry, so a count of 1 in onBackPressed means the plan step
        // is the only one left.
        transaction.replace(R.id.frame_Layout, chooseInsurancePlanFragment, "1");
        transaction.addToBackStack("plan");
        transaction.commit();

        chooseInsurancePlanFragment.setChooseInsurancePlanFragmentInterface(new ChooseInsurancePlanFragment.ChooseInsurancePlanFragmentInterface() {
            @Override
            public void onChoosePlanClick(InsurancePlan insurancePlan)
            {
                choosedInsurancePlan = insurancePlan;
                showGetUserInfoFragment(insurancePlan);
            }
        });
    }

    private void showGetUserInfoFragment(InsurancePlan insurancePlan)
    {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // choosedInsuranceRequest is null on the first visit; after a registration it holds that
        // earlier request, which is passed in again if a new plan is chosen.
        GetUserInfoFragment getUserInfoFragment = GetUserInfoFragment.newInstance(insurancePlan, choosedTime, choosedCountry, choosedInsuranceDuration, choosedInsuranceRequest);
        transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
        // add rather than replace, so the plan fragment stays underneath in the frame.
        transaction.add(R.id.frame_Layout, getUserInfoFragment);
        transaction.addToBackStack("info");
        transaction.commit();

        getUserInfoFragment.setGetUserInfoFragmentInterface(new GetUserInfoFragment.GetUserInfoFragmentInterface() {
            @Override
            public void onIgnorButtonClick()
            {
                // A flag of 0 pops every entry above "plan" but keeps "plan" itself, returning the
                // user to the plan list.
                fragmentManager.popBackStack("plan", 0);
            }

            @Override
            public void onRegisterClick(InsuranceRequest insuranceRequest, RegisterInsuranceResponse registerInsuranceResponse)
            {
                // Both values are kept in fields: the response feeds the next fragment, and the
                // request is reused by a later GetUserInfoFragment.
                choosedInsuranceRequest = insuranceRequest;
                choosedRegisterInsuranceResponse = registerInsuranceResponse;

                showFactorFragment();
            }
        });
    }

    private void showFactorFragment()
    {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // Only the registration response is passed to this last step.
        InsuranceFactorFragment insuranceFactorFragment = InsuranceFactorFragment.newInstance(choosedRegisterInsuranceResponse);
        transaction.setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left);
        transaction.add(R.id.frame_Layout, insuranceFactorFragment);
        transaction.addToBackStack("factor");
        transaction.commit();
    }

    private void setupToolbar(String title, String subTitle)
    {
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        TextView txtTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);

        txtSubTitleMenu.setText(subTitle);
        txtTitleMenu.setText(title);

        // Selection lets a marquee-ellipsized TextView scroll long titles.
        txtTitleMenu.setSelected(true);
        txtSubTitleMenu.setSelected(true);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // With only "plan" on the stack, popping it would leave an empty frame, so the activity
        // finishes instead. With plan and info on the stack (count 2), super pops info.
        if (fragmentManager.getBackStackEntryCount() == 1)
        {
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
