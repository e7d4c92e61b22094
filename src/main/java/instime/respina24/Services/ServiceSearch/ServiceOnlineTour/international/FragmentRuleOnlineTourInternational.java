/*
 * Loads and lists the rules of an international online tour in a RecyclerView, with a message bar
 * for progress and errors. newInstance stores the flight item, package and RulesRequest in the
 * arguments, and onCreate reads them back. onCreateView inflates the layout once per view and
 * calls initialComponentFragment, which binds the views and then calls getRules. getRules either
 * shows a rules list that survived in memory or in saved state, or sends rulesRequest to
 * OnlineTourInternationalApi. That API answers through rulesInternationalPresenter, whose
 * callbacks move to the UI thread, keep the returned list and render it or show an error with a
 * support button.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter.PartoRulesInternationalTourListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.BaggaegeResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalTourRules;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;

public class FragmentRuleOnlineTourInternational extends Fragment {

    private View view;
    private RecyclerView rvResult;
    private AllFlightInternationalParto allFlightInternationalParto;
    /**
     * Null until rules arrive from the API or from saved state; getRules uses its null check to
     * choose between a network request and showing the list it already has.
     */
    private ArrayList<InternationalTourRules> internationalTourRules;
    /**
     * Request body passed unchanged to OnlineTourInternationalApi.getRules; only the arguments or
     * saved state supply it.
     */
    private RulesRequest rulesRequest;
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    private MessageBarNew messageBarNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so its fields are kept rather than rebuilt.
        setRetainInstance(true);
        // The keys are the model class names, matching those written by newInstance and
        // onSaveInstanceState.
        if (getArguments() != null) {
            this.allFlightInternationalParto = getArguments().getParcelable(AllFlightInternationalParto.class.getName());
            this.packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments().getSerializable(PackageCompletedFlightInternational.class.getName());
            this.rulesRequest = (RulesRequest) getArguments().getSerializable(RulesRequest.class.getName());
        }
        // The list is restored here, before onCreateView runs, so that getRules can redisplay it
        // instead of fetching it again.
        if (savedInstanceState != null) {
            this.internationalTourRules = savedInstanceState.getParcelableArrayList(InternationalTourRules.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so values read here come after getRules has
        // already chosen how to load; they matter for later saves and view rebuilds.
        if (savedInstanceState != null) {
            this.allFlightInternationalParto = savedInstanceState.getParcelable(AllFlightInternationalParto.class.getName());
            this.rulesRequest = (RulesRequest) savedInstanceState.getSerializable(RulesRequest.class.getName());
            this.packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState.getSerializable(PackageCompletedFlightInternational.class.getName());
            this.internationalTourRules = savedInstanceState.getParcelableArrayList(InternationalTourRules.class.getName());

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The fetched rules list is saved with the arguments, so a recreated fragment can skip the
        // request.
        if (outState != null) {
            outState.putParcelable(AllFlightInternationalParto.class.getName(), this.allFlightInternationalParto);
            outState.putSerializable(RulesRequest.class.getName(), this.rulesRequest);
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), this.packageCompletedFlightInternational);
            outState.putParcelableArrayList(InternationalTourRules.class.getName(), this.internationalTourRules);
        }
        super.onSaveInstanceState(outState);
    }

    public static FragmentRuleOnlineTourInternational newInstance(AllFlightInternationalParto allFlightInternationalParto, PackageCompletedFlightInternational packageCompletedFlightInternational, RulesRequest rulesRequest) {

        Bundle args = new Bundle();
        FragmentRuleOnlineTourInternational fragment = new FragmentRuleOnlineTourInternational();
        args.putParcelable(AllFlightInternationalParto.class.getName(), allFlightInternationalParto);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        args.putSerializable(RulesRequest.class.getName(), rulesRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup savedInstanceState,
                             Bundle state) {
        // The view is inflated and wired once per view lifecycle. While it exists, later calls
        // return the same view.
        if (view == null) {
            // attachToRoot is false: the container only supplies layout parameters, and the
            // fragment manager attaches the view.
            view = inflater.inflate(R.layout.fragment_rule_and_burden_international, savedInstanceState, false);
            initialComponentFragment();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached view makes the next onCreateView inflate and wire a fresh layout,
        // which calls getRules again; with the instance retained, internationalTourRules is
        // usually still set, so the rebuild shows it without a new request.
        view = null;
    }

    /**
     * getRules must come last, because both paths end in showRulesParto or presenter callbacks
     * that use rvResult and messageBarNew.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        messageBarNew = (MessageBarNew) view.findViewById(R.id.messageBar);
        getRules();
    }

    private void getRules() {
        // The cached path calls the presenter's onStart and onFinish around the display, in the
        // same order as a remote load.
        if (internationalTourRules != null) {
            this.rulesInternationalPresenter.onStart();
            showRulesParto(this.internationalTourRules);
            this.rulesInternationalPresenter.onFinish();
        } else {
            // A new API object per request; the result comes back only through
            // rulesInternationalPresenter.
            new OnlineTourInternationalApi(getActivity())
                    .getRules(rulesRequest,
                            this.rulesInternationalPresenter);
        }

    }

    /**
     * Every callback that touches views checks getActivity() for null first, so a reply after the
     * fragment has detached is dropped, and then posts its work to the UI thread whichever thread
     * the API calls from.
     */
    private ResultSearchPresenter<BaggaegeResponseOnlineTour> rulesInternationalPresenter = new ResultSearchPresenter<BaggaegeResponseOnlineTour>() {

        @Override
        public void onStart() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar("در حال دریافت قوانین پرواز...");
                    }
                });
        }

        @Override
        public void onSuccessResultSearch(final BaggaegeResponseOnlineTour result) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // Storing the result lets later view rebuilds and onSaveInstanceState
                        // reuse it without another request.
                        internationalTourRules = result.getRules();
                        showRulesParto(internationalTourRules);
                    }
                });
        }

        @Override
        public void noResult(int result) {

        }

        // A connection failure shows the generic no-rules text with the support button, not the
        // message from the API.
        @Override
        public void onErrorInternetConnection() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorNoRules);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

        // Here the text from the API is shown as it is, with the same support button as the other
        // error paths.
        @Override
        public void onError(final String msg) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(msg);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

        // The server error code is not shown; every code gets the same no-rules message.
        @Override
        public void onErrorServer(int errorCode) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorNoRules);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
        }

        @Override
        public void onFinish() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
        }
    };

    // Opens the support channel
    private View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        // Opens the support page in a custom tab through CustomTabsPackages, using the hosting
        // activity.
        @Override
        public void onClick(View v) {
            new CustomTabsPackages(getActivity()).showUrl("https://telegram.me/example_support");
        }
    };

    /**
     * A list with at least one item gets a vertical LinearLayoutManager and a new adapter. A null
     * or empty list hides the RecyclerView and shows the no-rules message with the support button,
     * so an API reply without rules looks the same as a failed request.
     */
    private void showRulesParto(ArrayList<InternationalTourRules> internationalTourRules) {
        try {
            if (internationalTourRules != null && internationalTourRules.size() > 0) {
                // The item size does not depend on the adapter contents, so RecyclerView can skip
                // some layout passes when items change.
                rvResult.setHasFixedSize(true);
                rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                rvResult.setLayoutManager(llm);
                rvResult.setItemAnimator(new DefaultItemAnimator());
                PartoRulesInternationalTourListAdapter listAdapter = new PartoRulesInternationalTourListAdapter(getActivity(), internationalTourRules);
                rvResult.setAdapter(listAdapter);
            } else {
                rvResult.setVisibility(View.GONE);
                messageBarNew.showMessageBar(R.string.msgErrorNoRules);
                messageBarNew.setTitleButton(R.string.contactSupport);
                messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
            }
        } catch (Exception e) {
            rvResult.setVisibility(View.GONE);
            messageBarNew.showMessageBar(R.string.msgErrorNoRules);
            messageBarNew.setTitleButton(R.string.contactSupport);
            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
        }
    }

}
