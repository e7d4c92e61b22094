/*
 * Shows the baggage allowances of a tour flight. The first time its view is built, it sends the
 * rules request from its arguments to OnlineTourInternationalApi.getCapacityBaggaege, and
 * capacityPresenter posts each resulting UI change to the activity's UI thread. On success the
 * message bar is hidden and the list is filled through showBaggage. On an error, a server failure
 * or an empty reply, the list is hidden and a message is shown instead. The inflated view is kept,
 * so later onCreateView calls return it without sending the request again.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.BaggaegeResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalTourBaggage;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

/**
 * The baggage tab of a tour flight's details: the allowances from the flight's rules reply, one
 * row each, or a message when there are none.
 */
public class FragmentCapacityOnlineTourInternational extends Fragment {

    /**
     * Cached root view; once it is non-null, the request has already been sent for this fragment
     * instance.
     */
    private View view;
    private RecyclerView rvResult;
    private MessageBarNew messageBarNew;
    /**
     * Read from the arguments in onCreate and sent unchanged with the baggage request; it stays
     * null when no arguments were set.
     */
    private RulesRequest rulesRequest;

    /**
     * Packs the flight, the completed package and the rules request into the arguments under their
     * class names; this class only reads back the rules request.
     */
    public static FragmentCapacityOnlineTourInternational newInstance(AllFlightInternationalParto allFlightInternationalParto, PackageCompletedFlightInternational packageCompletedFlightInternational, RulesRequest rulesRequest) {
        Bundle args = new Bundle();
        FragmentCapacityOnlineTourInternational fragment = new FragmentCapacityOnlineTourInternational();
        args.putParcelable(AllFlightInternationalParto.class.getName(), allFlightInternationalParto);
        args.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        args.putSerializable(RulesRequest.class.getName(), rulesRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rulesRequest = (RulesRequest) getArguments().getSerializable(RulesRequest.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This guard keeps the request from being sent again when the view is asked for a second
        // time, and it returns the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_rule_and_burden_international, container, false);
            UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
            rvResult = view.findViewById(R.id.rvResult);
            messageBarNew = view.findViewById(R.id.messageBar);
            new OnlineTourInternationalApi(getActivity()).getCapacityBaggaege(rulesRequest, capacityPresenter);
        }
        return view;
    }

    /**
     * Each callback checks getActivity() so that nothing is posted once the fragment is detached;
     * the view changes themselves run inside runOnUiThread.
     */
    private final ResultSearchPresenter<BaggaegeResponseOnlineTour> capacityPresenter = new ResultSearchPresenter<BaggaegeResponseOnlineTour>() {
        @Override
        public void onStart() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.searching);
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
                        showBaggage(result.getBaggage());
                    }
                });
        }

        @Override
        public void onError(final String msg) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rvResult.setVisibility(View.GONE);
                        messageBarNew.showMessageBar(msg);
                    }
                });
        }

        // Resolves a string resource and hands it to the String version of onError, so every
        // failure hides the list and shows text in the message bar.
        private void onError(int msg) {
            if (getActivity() != null)
                onError(getActivity().getString(msg));
        }

        @Override
        public void onErrorInternetConnection() {
            onError(R.string.msgErrorInternetConnection);
        }

        // A server failure shows the same no-capacity text as an empty reply rather than a server
        // error message.
        @Override
        public void onErrorServer(int listType) {
            onError(R.string.msgErrorNoCapacity);
        }

        @Override
        public void noResult(int listType) {
            onError(R.string.msgErrorNoCapacity);
        }

        // Nothing is left to do here, since success or error has already set the message bar.
        @Override
        public void onFinish() {
        }
    };

    /**
     * Each call sets a new layout manager and an anonymous adapter over the given list. Rows reuse
     * the rules row layout, with the title in the name field and the value in the description
     * field, so a list of two allowances gives two rows.
     */
    private void showBaggage(final ArrayList<InternationalTourBaggage> baggage) {
        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvResult.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_flight_international_rules_layout, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.txtNameRules)).setText(baggage.get(position).getTitle());
                ((TextView) holder.itemView.findViewById(R.id.txtDescRules)).setText(baggage.get(position).getValue());
            }

            @Override
            public int getItemCount() {
                return baggage.size();
            }
        });
    }
}
