/*
 * Loads and shows the baggage capacity of an international train offer in a RecyclerView, with a
 * message bar for progress and errors. The Train and RulesRequest come from the argument bundle
 * built by newInstance. When the view is built, initialComponentFragment finds the views, and
 * getCapacityBaggaege either redisplays a held BaggageResponseTrain or asks InternationalTrainApi
 * for one using rulesRequest. The presenter's callbacks do their view work on the UI thread, store
 * a successful result and hand it to showCapacity, which fills the list or shows a no-capacity
 * message.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaggaegeResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter.CapacityInternationalTrainListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.BaggageResponseTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.InternationalTrainApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

public class FragmentInternationalTrainCapacity extends Fragment {
    private static final String TAG = "FragmentInternationalRouting";

    private View view;
    private Train train;
    private MessageBarNew messageBarNew;
    private RecyclerView rvResult;
    private RulesRequest rulesRequest;
    /**
     * The held response. The retained instance keeps it across view rebuilds, and state saving
     * stores it under the BaggaegeResponse class name, which both save and restore use as the key.
     */
    private BaggageResponseTrain baggaegeResponse;

    public FragmentInternationalTrainCapacity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            train = getArguments().getParcelable(Train.class.getName());
            // rulesRequest travels as a Serializable, unlike the Parcelable train. It is what the
            // capacity request is sent with; train is kept and saved but not passed to the
            // request.
            rulesRequest = (RulesRequest) getArguments().getSerializable(RulesRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            train = savedInstanceState.getParcelable(Train.class.getName());
            rulesRequest = (RulesRequest) savedInstanceState.getSerializable(RulesRequest.class.getName());
            // This runs after onCreateView, so a restored response is picked up only by a later
            // view build.
            baggaegeResponse = savedInstanceState.getParcelable(BaggaegeResponse.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(Train.class.getName(), train);
            outState.putSerializable(RulesRequest.class.getName(), rulesRequest);
            outState.putParcelable(BaggaegeResponse.class.getName(), baggaegeResponse);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Both values go into the argument bundle under their class names, the keys onCreate reads.
     */
    public static FragmentInternationalTrainCapacity newInstance(Train train, RulesRequest rulesRequest) {
        final Bundle args = new Bundle();
        final FragmentInternationalTrainCapacity fragment = new FragmentInternationalTrainCapacity();
        args.putParcelable(Train.class.getName(), train);
        args.putSerializable(RulesRequest.class.getName(), rulesRequest);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is inflated and initialised once per view lifecycle. A response already held
        // is shown again without a fetch.
        if (view == null) {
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

    ///////////////////////////////////////////////////////////////////////////
    // View Implementation
    ///////////////////////////////////////////////////////////////////////////


    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        rvResult = view.findViewById(R.id.rvResult);
        messageBarNew = view.findViewById(R.id.messageBar);

        getCapacityBaggaege();

    }

///////////////////////////////////////////////////////////////////////////
    // Util Methods
    ///////////////////////////////////////////////////////////////////////////

    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new CustomTabsPackages(getActivity()).showUrl("https://telegram.me/example_support");
        }
    };

    private void getCapacityBaggaege() {
        // A response that is already held is shown without a network call. onStart and onFinish
        // still run around it, and the loading bar that onStart shows is hidden again.
        if (baggaegeResponse != null) {
            rulesInternationalPresenter.onStart();
            messageBarNew.hideMessageBar();
            showCapacity();
            rulesInternationalPresenter.onFinish();
        } else {
            // With nothing held, the request goes out with rulesRequest and results come back
            // through the presenter. Each callback posts its view work with runOnUiThread, so the
            // views are touched only on the UI thread whatever thread calls back.
            InternationalTrainApi internationalTrainApi = new InternationalTrainApi(getActivity());
            internationalTrainApi.getCapacityBaggaegeTrain(rulesRequest, rulesInternationalPresenter);
        }
    }

    /**
     * Declared below its first use, but field initialisers run when the fragment is constructed,
     * so it is non-null when getCapacityBaggaege runs. Each callback checks getActivity() first,
     * so a result arriving after the fragment has detached is dropped.
     */
    ResultSearchPresenter<BaggageResponseTrain> rulesInternationalPresenter = new ResultSearchPresenter<BaggageResponseTrain>() {
        @Override
        public void onStart() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar("در حال دریافت اطلاعات بار...");
                    }
                });
            }
        }

        @Override
        public void onSuccessResultSearch(final BaggageResponseTrain result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        // Storing the result before showCapacity lets a later view rebuild
                        // redisplay the same data without another request.
                        baggaegeResponse = result;

                        showCapacity();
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
                        // Connection and server errors show the same fixed text, while onError
                        // shows the message it receives. All three put the support action on the
                        // button.
                        messageBarNew.showMessageBar(R.string.msgErrorNoRulesTrain);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void onErrorServer(int serverCode) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorNoRulesTrain);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void onError(final String errorMessage) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(errorMessage);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void noResult(int errorCode) {
        }
    };

    /**
     * Fills the list only when the response has a non-empty baggage list. A null response, a null
     * or empty list, or an exception while setting up the list each hide the list and show the
     * no-capacity message with the support button.
     */
    private void showCapacity() {
        try {
            if (baggaegeResponse != null
                    && baggaegeResponse.getBaggageInfoList() != null && baggaegeResponse.getBaggageInfoList().size() > 0) {
                rvResult.setHasFixedSize(true);
                rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                rvResult.setLayoutManager(llm);
                rvResult.setItemAnimator(new DefaultItemAnimator());

                // A new adapter is built over the response's list each time showCapacity runs,
                // including the redisplay of a held response.
                CapacityInternationalTrainListAdapter adapter = new CapacityInternationalTrainListAdapter(getActivity(), baggaegeResponse.getBaggageInfoList());
                rvResult.setAdapter(adapter);

            } else {
                rvResult.setVisibility(View.GONE);
                messageBarNew.showMessageBar(R.string.msgErrorNoCapacityTrain);
                messageBarNew.setTitleButton(R.string.contactSupport);
                messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
            }
        } catch (Exception ex) {
            rvResult.setVisibility(View.GONE);
            messageBarNew.showMessageBar(R.string.msgErrorNoCapacityTrain);
            messageBarNew.setTitleButton(R.string.contactSupport);
            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
        }
    }

}
