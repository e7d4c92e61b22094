/*
 * Fetches the fare rules of one international flight and lists them. newInstance puts a
 * FlightsNew, the search package and a RulesRequest into the arguments bundle. onCreateView
 * inflates the layout once, then hands rulesRequest to InternationalApi through getRules, with
 * rulesInternationalPresenter as the callback. Each callback moves to the UI thread and sets the
 * message bar to loading, error (with a support button) or hidden. On success it keeps the
 * response in baseIntRules and lists it through showRulesParto. baseIntRules is also written to
 * saved state and redrawn in onAttach when present.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.PartoRulesInternationalListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseIntRules;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.MessageBarNew;

public class FragmentInternationalRule extends Fragment {
    private View view;
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    private RecyclerView rvResult;
    private FlightsNew flightsNew;
    private RulesRequest rulesRequest;
    private MessageBarNew messageBarNew;
    /**
     * Holds the last successful response. onSuccessResultSearch sets it on the UI thread,
     * onActivityCreated restores it, and onSaveInstanceState and onAttach reuse it.
     */
    private BaseIntRules baseIntRules;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Uses the class-name keys written by newInstance. baseIntRules is never in the arguments
        // and only comes from saved state.
        if (getArguments() != null) {
            flightsNew = getArguments().getParcelable(FlightsNew.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments().getSerializable(PackageCompletedFlightInternational.class.getName());
            rulesRequest = (RulesRequest) getArguments().getSerializable(RulesRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new log("onActivityCreated");
        // Saved state replaces the argument values and also brings back the last rules response,
        // under the keys onSaveInstanceState writes.
        if (savedInstanceState != null) {

            flightsNew = savedInstanceState.getParcelable(FlightsNew.class.getName());
            rulesRequest = (RulesRequest) savedInstanceState.getSerializable(RulesRequest.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState.getSerializable(PackageCompletedFlightInternational.class.getName());
            baseIntRules = savedInstanceState.getParcelable(BaseIntRules.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {

            outState.putParcelable(FlightsNew.class.getName(), flightsNew);
            outState.putSerializable(RulesRequest.class.getName(), rulesRequest);
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
            outState.putParcelable(BaseIntRules.class.getName(), baseIntRules);
        }
        super.onSaveInstanceState(outState);
    }

    public static FragmentInternationalRule newInstance(FlightsNew flightsNew, PackageCompletedFlightInternational packageCompletedFlightInternational, RulesRequest rulesRequest) {

        Bundle args = new Bundle();


        FragmentInternationalRule fragment = new FragmentInternationalRule();
        args.putParcelable(FlightsNew.class.getName(), flightsNew);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        args.putSerializable(RulesRequest.class.getName(), rulesRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        new log("on create");
        // The view is built once per view lifecycle, and getRules runs on every onCreateView, so each
        // view creation issues a new request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_rule_and_burden_international, container, false);
            initialComponentFragment();
        }
        getRules();
        return view;
    }

    /**
     * Keeps the list and the message bar that the presenter callbacks and showRulesParto use. It
     * must run before any callback arrives.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        rvResult = view.findViewById(R.id.rvResult);
        messageBarNew = view.findViewById(R.id.messageBar);
    }

    private void getRules() {
        new log("get rules");
        // Each call builds a new InternationalApi for the current activity. The call's result
        // reaches the fragment only through rulesInternationalPresenter.
        InternationalApi internationalApi = new InternationalApi(getActivity());
        internationalApi.getAirRules(rulesRequest, rulesInternationalPresenter);
    }

    /**
     * Every callback posts to the UI thread only while getActivity() is non-null. If the fragment
     * is detached, a success is dropped and baseIntRules keeps its old value.
     */
    ResultSearchPresenter<BaseIntRules> rulesInternationalPresenter = new ResultSearchPresenter<BaseIntRules>() {
        @Override
        public void onSuccessResultSearch(BaseIntRules object) {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // Stored before rendering, so saved state and a later onAttach can show
                        // the same rules again without a new request.
                        baseIntRules = object;
                        new log("hide msg");
                        showRulesParto(baseIntRules);
                    }
                });
            }
        }

        @Override
        public void noResult(int news) {

        }

        @Override
        public void onErrorServer(int error) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Server errors and connection errors show the same fixed no-rules
                        // message, while onError shows the text it receives. All three put the
                        // support action on the message bar's button.
                        messageBarNew.showMessageBar(R.string.msgErrorNoRules);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void onStart() {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Shows a fixed loading text when the request starts. Only
                        // onSuccessResultSearch hides the bar.
                        messageBarNew.showMessageBar("در حال دریافت قوانین پرواز...");
                    }
                });
            }
        }

        @Override
        public void onFinish() {


            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        }

        @Override
        public void onErrorInternetConnection() {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        messageBarNew.showMessageBar(R.string.msgErrorNoRules);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void onError(String error) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        messageBarNew.showMessageBar(error);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }
    };


    /**
     * The message bar button opens a fixed support page through CustomTabsPackages and does not
     * send the request again.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CustomTabsPackages customTabsPackages = new CustomTabsPackages(getActivity());
            customTabsPackages.showUrl("https://telegram.me/examplesupport");

        }
    };


    /**
     * Lists the rules only when the result is non-null and its rule list is non-empty. A null
     * result, an empty list (size 0) or any exception while building the list hides the list and
     * shows the no-rules message with the support button.
     */
    private void showRulesParto(BaseIntRules result) {

        try {
            if (result != null && result.getRules() != null && result.getRules().size() > 0) {
                rvResult.setVisibility(View.VISIBLE);
                rvResult.setHasFixedSize(true);
                rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                rvResult.setLayoutManager(mLayoutManager);

                rvResult.setItemAnimator(new DefaultItemAnimator());
                PartoRulesInternationalListAdapter cityListAdapter = new PartoRulesInternationalListAdapter(result.getRules(), getActivity());
                rvResult.setAdapter(cityListAdapter);
                new log("set adapter");
            } else {
                new log("else");
                rvResult.setVisibility(View.GONE);
                messageBarNew.showMessageBar(R.string.msgErrorNoRules);
                messageBarNew.setTitleButton(R.string.contactSupport);
                messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
            }
        } catch (Exception e) {

            new log("err:" + e.getMessage());
            rvResult.setVisibility(View.GONE);
            messageBarNew.showMessageBar(R.string.msgErrorNoRules);
            messageBarNew.setTitleButton(R.string.contactSupport);
            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView inflates again, and initialComponentFragment then finds the list
        // and message bar in the new view.
        view = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new log("onAttach");
        // When a response is already held, the bar is hidden and the rules are drawn again from
        // it, with no new request.
        if (baseIntRules != null) {
            messageBarNew.hideMessageBar();
            showRulesParto(baseIntRules);

        }
    }
}
