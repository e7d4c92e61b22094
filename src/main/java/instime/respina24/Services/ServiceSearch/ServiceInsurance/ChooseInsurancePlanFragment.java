/*
 * Loads the insurance plans for the country, duration and birth date passed to newInstance, and
 * shows them in an expandable list. newInstance stores the three values in the arguments, onCreate
 * reads them back, and onCreateView builds the views and starts the request. The InsuranceApi
 * callbacks arrive off the main thread, so each one moves its view work onto the UI thread and
 * skips it once the fragment has no activity. On success setupPlans fills the list. Errors offer a
 * retry that repeats the same query, while an empty answer shows a message with no retry button.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Adapter.SearchInsurancePlanAdapter;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceCountry;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceDuration;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsurancePlan;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Presenter.InsuranceApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.List;

/**
 * The plans for the chosen country, duration and birth date, each with its price and its list of
 * covers; choosing one reports it through ChooseInsurancePlanFragmentInterface.
 */
public class ChooseInsurancePlanFragment extends Fragment {

    /**
     * The three query values are filled in onCreate from the arguments, so they are set before
     * onCreateView sends the first request.
     */
    private InsuranceCountry choosedCountry;
    private InsuranceDuration choosedInsuranceDuration;
    private String choosedBirthDate;
    private RecyclerView recyclerPlans;
    private MessageBarNew messageBar;
    private InsuranceApi insuranceApi;
    /**
     * Stays null until setChooseInsurancePlanFragmentInterface is called. The plan click handler
     * calls it with no null check, so it must be set before the user can tap a plan.
     */
    private ChooseInsurancePlanFragmentInterface chooseInsurancePlanFragmentInterface;

    public interface ChooseInsurancePlanFragmentInterface {
        void onChoosePlanClick(InsurancePlan insurancePlan);
    }

    public void setChooseInsurancePlanFragmentInterface(ChooseInsurancePlanFragmentInterface chooseInsurancePlanFragmentInterface) {
        this.chooseInsurancePlanFragmentInterface = chooseInsurancePlanFragmentInterface;
    }

    /**
     * The keys written here must match the keys onCreate reads. Keeping the values in the
     * arguments Bundle lets them survive when the system recreates the fragment.
     */
    public static ChooseInsurancePlanFragment newInstance(InsuranceCountry choosedCountry, InsuranceDuration choosedInsuranceDuration, String choosedBirthDate) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_COUNTRY", choosedCountry);
        bundle.putParcelable("INTENT_DURATION_CODE", choosedInsuranceDuration);
        bundle.putString("INTENT_TIME", choosedBirthDate);
        ChooseInsurancePlanFragment fragment = new ChooseInsurancePlanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns null unless the fragment was made through newInstance or given arguments some
        // other way, and the next line would then throw.
        Bundle bundle = getArguments();
        choosedCountry = bundle.getParcelable("INTENT_COUNTRY");
        choosedInsuranceDuration = bundle.getParcelable("INTENT_DURATION_CODE");
        choosedBirthDate = bundle.getString("INTENT_TIME");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_insurance_plan, container, false);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        messageBar = view.findViewById(R.id.messageBar);
        recyclerPlans = view.findViewById(R.id.recyclerPlans);
        recyclerPlans.setLayoutManager(new LinearLayoutManager(getContext()));
        // insuranceApi must exist before getPlans, which uses it. A new request starts each time
        // the view is created.
        insuranceApi = new InsuranceApi(getContext());
        getPlans();
        return view;
    }

    /**
     * Reruns the same query with the stored country, duration and birth date.
     */
    private View.OnClickListener callbackRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPlans();
        }
    };

    private void getPlans() {
        // The duration value goes out as text. For example, a value of 15 is sent as "15".
        insuranceApi.getInsurancePlans(choosedCountry.getCode(), String.valueOf(choosedInsuranceDuration.getValue()), choosedBirthDate, new ResultSearchPresenter<List<InsurancePlan>>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar("در حال دریافت طرح‌های بیمه...");
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final List<InsurancePlan> result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            setupPlans(result);
                        }
                    });
                }
            }

            // Connection failures get their own message. Server failures and refusals share one
            // plan-specific message, and all three add a retry button.
            @Override
            public void onErrorInternetConnection() {
                showError(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onErrorServer(int listType) {
                showError(R.string.msgErrorGetInsurancePlans);
            }

            @Override
            public void onError(String msg) {
                showError(R.string.msgErrorGetInsurancePlans);
            }

            // Unlike showError, this leaves out the retry button and only stops the loading image,
            // because asking again would return the same empty list.
            @Override
            public void noResult(int listType) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgNoInsurancePlan);
                            messageBar.hideLoadingImage();
                        }
                    });
                }
            }

            // Left empty because every other callback already sets the final state of the message
            // bar.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * message is a string resource id. It is final so the Runnable can capture it.
     */
    private void showError(final int message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBar.showMessageBar(message);
                    messageBar.setTitleButton(R.string.tryAgain);
                    messageBar.setCallbackButtonNewSearch(callbackRetryClickListener);
                }
            });
        }
    }

    private void setupPlans(List<InsurancePlan> plans) {
        // A new manager and adapter are built on each call, so a successful retry replaces the
        // earlier list. The null argument means there is no saved expand/collapse state to
        // restore.
        RecyclerViewExpandableItemManager expandableItemManager = new RecyclerViewExpandableItemManager(null);
        SearchInsurancePlanAdapter adapter = new SearchInsurancePlanAdapter(expandableItemManager, plans, getContext());
        adapter.setOnClickItems(new SearchInsurancePlanAdapter.OnClickItems() {
            @Override
            public void OnClick(InsurancePlan plan) {
                chooseInsurancePlanFragmentInterface.onChoosePlanClick(plan);
            }
        });
        // The adapter is wrapped, then set on the list, then the manager is attached to the
        // RecyclerView.
        recyclerPlans.setAdapter(expandableItemManager.createWrappedAdapter(adapter));
        expandableItemManager.attachRecyclerView(recyclerPlans);
    }
}
