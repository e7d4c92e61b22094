/*
 * Shows the baggage allowance list for one international flight in a RecyclerView, with a
 * MessageBarNew for progress and error messages. newInstance packs a FlightsNew, a
 * PackageCompletedFlightInternational and a RulesRequest into the arguments. onCreate reads them
 * back, and onSaveInstanceState and onActivityCreated carry them, plus any fetched baggage result,
 * through recreation. On first inflation, initialComponentFragment calls getCapacityBaggaege,
 * which either reuses the stored BaseIntBaggage or sends the RulesRequest through
 * InternationalApi. rulesInternationalPresenter receives the answer, stores it in baggaegeResponse
 * and calls showCapacity, which either binds the adapter or shows the no-capacity message.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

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
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.CapacityInternationalListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaggaegeResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseIntBaggage;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.MessageBarNew;

public class FragmentInternationalCapacity extends Fragment {
    /**
     * Inflated layout, kept across onCreateView calls until onDestroyView clears it; rvResult and
     * messageBarNew are looked up from it once per inflation.
     */
    private View view;
    /**
     * flightsNew and packageCompletedFlightInternational are only copied between arguments and
     * saved state here; no other method of this class reads them.
     */
    private FlightsNew flightsNew;
    /**
     * Last baggage result. It is null until a response arrives or saved state restores it, and a
     * non-null value makes getCapacityBaggaege skip the network request.
     */
    private BaseIntBaggage baggaegeResponse;
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    private RecyclerView rvResult;
    private MessageBarNew messageBarNew;
    /**
     * Request passed unchanged to InternationalApi.getCapacityBaggaege; it comes from the
     * arguments or saved state and is never built in this class.
     */
    private RulesRequest rulesRequest;

    public FragmentInternationalCapacity() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps baggaegeResponse across configuration changes, so the new
        // view reuses it and no second request is made.
        setRetainInstance(true);
        if (savedInstanceState != null) {
            // Uses the BaggaegeResponse class name as its key, the same key onSaveInstanceState
            // writes, even though the field type is BaseIntBaggage.
            baggaegeResponse = savedInstanceState.getParcelable(BaggaegeResponse.class.getName());
        }
        // The arguments are read after saved state, so the three request values come from
        // newInstance whenever arguments exist; the baggage result is never among the arguments.
        if (getArguments() != null) {
            flightsNew = getArguments().getParcelable(
                    FlightsNew.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments()
                    .getSerializable(PackageCompletedFlightInternational.class.getName());
            rulesRequest = (RulesRequest) getArguments()
                    .getSerializable(RulesRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // baggaegeResponse comes only from saved state, never from the arguments; onCreate already
        // restores it, so getCapacityBaggaege shows it without a request.
        if (savedInstanceState != null) {
            flightsNew = savedInstanceState.getParcelable(
                    FlightsNew.class.getName());
            rulesRequest = (RulesRequest) savedInstanceState
                    .getSerializable(RulesRequest.class.getName());
            baggaegeResponse = savedInstanceState.getParcelable(BaggaegeResponse.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState
                    .getSerializable(PackageCompletedFlightInternational.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            // Every value is keyed by its class name, and onCreate and onActivityCreated read the
            // same keys, so renaming a model class changes both sides together.
            outState.putParcelable(FlightsNew.class.getName(), flightsNew);

            outState.putSerializable(RulesRequest.class.getName(), rulesRequest);
            // When no response has arrived yet, null is stored here, so a restored fragment still
            // sends the request.
            outState.putParcelable(BaggaegeResponse.class.getName(), baggaegeResponse);

            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * FlightsNew goes in as a Parcelable and the other two as Serializable, which matches the
     * getters onCreate uses to read them back.
     */
    public static FragmentInternationalCapacity newInstance(FlightsNew allFlightInternational, PackageCompletedFlightInternational packageCompletedFlightInternational, RulesRequest rulesRequest) {
        Bundle allFlights = new Bundle();
        FragmentInternationalCapacity fragment = new FragmentInternationalCapacity();
        allFlights.putParcelable(FlightsNew.class.getName(), allFlightInternational);
        allFlights.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        allFlights.putSerializable(RulesRequest.class.getName(), rulesRequest);
        fragment.setArguments(allFlights);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and initialComponentFragment run once per view; the view is released in
        // onDestroyView, and a cached response avoids a second request.
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            view = inflater.inflate(R.layout.fragment_rule_and_burden_international, container, false);
            initialComponentFragment();
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }


    /**
     * Must run only after view is inflated, because the lookups below and the fetch in
     * getCapacityBaggaege read from it.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        rvResult = view.findViewById(R.id.rvResult);
        messageBarNew = view.findViewById(R.id.messageBar);


        getCapacityBaggaege();
    }

    /**
     * With a stored response, it replays the presenter's onStart and onFinish around a direct
     * showCapacity call on the current thread. Otherwise it starts the request, whose outcome
     * arrives later through rulesInternationalPresenter.
     */
    private void getCapacityBaggaege() {
        if (baggaegeResponse != null) {
            rulesInternationalPresenter.onStart();
            showCapacity();
            rulesInternationalPresenter.onFinish();
        } else {
            new log("get capacity");
            new InternationalApi(getActivity()).getCapacityBaggaege(rulesRequest, rulesInternationalPresenter);
        }
    }

    /**
     * The callbacks may run off the UI thread, so each one that touches views posts its work with
     * runOnUiThread. Each also returns early once getActivity() is null after detach.
     */
    private ResultSearchPresenter<BaseIntBaggage> rulesInternationalPresenter = new ResultSearchPresenter<BaseIntBaggage>() {
        @Override
        public void onStart() {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBarNew.showMessageBar("در حال دریافت اطلاعات بار...");
                }
            });
        }

        @Override
        public void noResult(int code) {
        }

        @Override
        public void onSuccessResultSearch(final BaseIntBaggage ruLe2040IranianAirLine) {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBarNew.hideMessageBar();
                    // Stored before showCapacity so that a later recreation reuses this response
                    // instead of requesting it again.
                    baggaegeResponse = ruLe2040IranianAirLine;
                    showCapacity();
                }
            });
        }

        @Override
        public void onErrorInternetConnection() {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Network and server failures show the same no-rules message with a support
                    // button; onError differs only in showing the text it receives.
                    messageBarNew.showMessageBar(R.string.msgErrorNoRules);
                    messageBarNew.setTitleButton(R.string.contactSupport);
                    messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                }
            });
        }

        @Override
        public void onErrorServer(int code) {
            if (getActivity() == null) {
                return;
            }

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
        public void onError(final String message) {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBarNew.showMessageBar(message);
                    messageBarNew.setTitleButton(R.string.contactSupport);
                    messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                }
            });
        }

        @Override
        public void onFinish() {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }
    };

    /**
     * The message bar button opens the support page in a custom tab through CustomTabsPackages and
     * sends no new request.
     */
    private View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CustomTabsPackages customTabsPackages = new CustomTabsPackages(getActivity());
            customTabsPackages.showUrl("https://telegram.me/examplesupport");
        }
    };


    /**
     * A null response, a null list and an empty list all take the first branch. An exception while
     * binding ends in that same state: list hidden and the no-capacity message with the support
     * button shown.
     */
    private void showCapacity() {
        try {
            if (baggaegeResponse == null || baggaegeResponse.getBaggages() == null || baggaegeResponse.getBaggages().size() <= 0) {
                // No baggage information to show
                rvResult.setVisibility(View.GONE);
                messageBarNew.showMessageBar(R.string.msgErrorNoCapacity);
                messageBarNew.setTitleButton(R.string.contactSupport);
                messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);

            } else {
                // Each call installs a fresh layout manager and adapter, so calling this again
                // replaces the rows instead of appending to them.
                rvResult.setHasFixedSize(true);
                rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
                LinearLayoutManager layoutMain = new LinearLayoutManager(getActivity());
                rvResult.setLayoutManager(layoutMain);
                rvResult.setItemAnimator(new DefaultItemAnimator());
                CapacityInternationalListAdapter capacityAdapter = new CapacityInternationalListAdapter(baggaegeResponse.getBaggages(), getActivity());
                rvResult.setAdapter(capacityAdapter);
            }
        } catch (Exception e) {
            // The catch path mirrors the empty case, so a failure while building the adapter
            // leaves the list hidden rather than partly bound.
            rvResult.setVisibility(View.GONE);
            messageBarNew.showMessageBar(R.string.msgErrorNoCapacity);
            messageBarNew.setTitleButton(R.string.contactSupport);
            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);

        }
    }


}
