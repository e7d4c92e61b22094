/*
 * Searches buses for the request passed in the arguments, lists them and lets the user filter them
 * through a bottom sheet; picking a bus fetches its seat map and shows it in a dialog. onCreate
 * reads the request, and onCreateView builds the views once and starts the search. The adapter
 * made on a successful search is shared by the filter button, the filter sheet and resetFilter.
 * The chosen seats and the bus fields are copied into a RegisterBusRequestNew, and that request
 * and the bus are pushed onto the back stack as the passenger page. The API callbacks check that
 * the fragment still has an activity before running view work on its UI thread.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.ResultSearchBusListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusDataResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SeatResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SeatResponseData;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SeatRow;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.BusApi;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.FilterBus;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.SelectItemBus;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Buses for the chosen route and date, with the filter sheet. Tapping a bus loads its seat map;
 * the chosen seats go on to FragmentBusDetails for the passengers.
 */
public class FragmentListWentBus extends Fragment {

    /**
     * Root view inflated once and reused; every findViewById in this class goes through it.
     */
    private View view;
    /**
     * Route, date and city names for the search; read in onCreate, so setupToolbar and searchBus
     * both need it to have been passed to newInstance.
     */
    private SearchBusRequest searchBusRequest;
    private BottomSheetBehavior sheetBehavior;
    private RecyclerView mRecyclerView;
    /**
     * Null until the first successful search; the filter button returns early while it is null,
     * and FilterBus is built around this instance.
     */
    private ResultSearchBusListAdapter mAdapter;
    private MessageBarNew messageBarNew;
    /**
     * Created on the first opening of the filter sheet and reused afterwards, so selections stay
     * between openings.
     */
    private FilterBus filterBus;
    private BusApi busApi;
    /**
     * The latest seat dialog, kept so onDestroy can close it.
     */
    private AlertDialog alertDialogSeats;

    public static FragmentListWentBus newInstance(SearchBusRequest searchBusRequest) {
        Bundle args = new Bundle();
        FragmentListWentBus fragment = new FragmentListWentBus();
        // The class name is the key here and in onCreate, so the two must stay the same.
        args.putSerializable(SearchBusRequest.class.getName(), searchBusRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchBusRequest = (SearchBusRequest) getArguments().getSerializable(SearchBusRequest.class.getName());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once: coming back from the passenger page keeps the results as they were.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_result_search_bus, container, false);
            initialComponentFragment();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps a shown seat map from outliving the fragment.
        if (alertDialogSeats != null)
            alertDialogSeats.dismiss();
    }

    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        setupToolbar();
        RelativeLayout dlgBotFiltersAndSort = view.findViewById(R.id.rl_content);
        // The filter sheet is a bottom sheet over the results; its state decides what the filter
        // button does.
        sheetBehavior = BottomSheetBehavior.from(dlgBotFiltersAndSort);
        mRecyclerView = view.findViewById(R.id.rvResult);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageBarNew = view.findViewById(R.id.messageBar);
        busApi = new BusApi(getActivity());

        view.findViewById(R.id.btnFilterAndSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter == null)
                    return;
                // The button toggles: a sheet that isn't expanded gets fresh callbacks and is
                // expanded, and an expanded one is collapsed.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    showDialogFilterAndSort();
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // The search starts as soon as the views exist; because this runs only on the first
        // inflation, coming back to the page doesn't search again.
        searchBus();
    }

    private void setupToolbar() {
        ImageView imgBack = view.findViewById(R.id.btnBack);
        TextView txtTitleMenu = view.findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = view.findViewById(R.id.txtSubTitleMenu);
        txtTitleMenu.setText(searchBusRequest.getFromCity() + " > " + searchBusRequest.getToCity());
        txtSubTitleMenu.setText(searchBusRequest.getDateWentToolbar());
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    void searchBus() {
        busApi.searchBus(searchBusRequest, new ResultSearchPresenter<SearchBusDataResponse>() {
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
            public void onSuccessResultSearch(final SearchBusDataResponse result) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.hideMessageBar();
                            // Each success builds a new adapter from the response list, with
                            // selectItemBus handling taps on a bus.
                            mAdapter = new ResultSearchBusListAdapter(getActivity(), result.getListSearchBusResponse(), selectItemBus);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    });
            }

            @Override
            public void noResult(int type) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.busMsgNoBus);
                            // With no bus, the message bar button becomes a new-search button that
                            // finishes the hosting activity.
                            messageBarNew.setTitleButton(R.string.busNewSearch);
                            messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().finish();
                                }
                            });
                        }
                    });
            }

            @Override
            public void onError(String msg) {
                // The server's message text is not shown; every failure shows a generic message
                // with a retry button.
                showError(R.string.msgTryAgain);
            }

            @Override
            public void onErrorInternetConnection() {
                showError(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onErrorServer(int type) {
                showError(R.string.msgTryAgain);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The retry button reruns searchBus with the same request.
     */
    private void showError(final int message) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBarNew.showMessageBar(message);
                    messageBarNew.setTitleButton(R.string.tryAgain);
                    messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchBus();
                        }
                    });
                }
            });
    }

    private SelectItemBus selectItemBus = new SelectItemBus() {
        @Override
        public void onSelectItemBus(SearchBusResponse searchBusResponse) {
            // A tap on a bus only starts the seat request; nothing leaves this page until seats
            // are chosen and accepted.
            getSeats(searchBusResponse);
        }
    };

    void getSeats(final SearchBusResponse bus) {
        busApi.getSeats(bus, new ResultSearchPresenter<SeatResponseData>() {
            @Override
            public void onStart() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.busMsgGetSeats);
                        }
                    });
            }

            @Override
            public void onSuccessResultSearch(final SeatResponseData result) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.hideMessageBar();
                            // The tapped bus is captured by this callback, so the seat dialog and
                            // the later request both use it.
                            showSeatMap(bus, result.getSeatResponse());
                        }
                    });
            }

            @Override
            public void onError(final String msg) {
                // A missing or empty server message falls back to the generic try-again text.
                toast(msg == null || msg.isEmpty() ? getString(R.string.errorTryAgain) : msg);
            }

            @Override
            public void onErrorInternetConnection() {
                toast(getString(R.string.msgErrorInternetConnection));
            }

            @Override
            public void onErrorServer(int type) {
                toast(getString(R.string.errorTryAgain));
            }

            @Override
            public void noResult(int type) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void toast(final String message) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Seat errors go to a toast and the message bar is hidden, so the list stays
                    // usable and another bus can be tapped.
                    messageBarNew.hideMessageBar();
                    ToastMessageBar.show(getActivity(), message);
                }
            });
    }

    /**
     * Lays the seats out row by row; a free seat toggles on a tap, a taken one does not react.
     */
    void showSeatMap(final SearchBusResponse bus, SeatResponse seatResponse) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bus_seat_map, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
        GridLayout gridSeats = dialogView.findViewById(R.id.gridSeats);
        final TextView txtSelectedSeats = dialogView.findViewById(R.id.txtSelectedSeats);
        // Chosen chair numbers in the order they were tapped; every seat listener and the accept
        // button share this one list.
        final List<String> chairs = new ArrayList<>();
        // The grid wraps after getColumns cells, so seats fill the rows in list order; an entry
        // without a chair number becomes a blank cell that still takes its place in the row.
        gridSeats.setColumnCount(seatResponse.getColumns());
        // 40 dp turned into pixels, for example 120 px at a density of 3.0; the margins below are
        // raw pixels and are not scaled.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (final SeatRow seat : seatResponse.getSeats()) {
            final TextView txtSeat = new TextView(getActivity());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            txtSeat.setLayoutParams(params);
            txtSeat.setGravity(Gravity.CENTER);
            if (seat.getChairNumber() != null && seat.getChairNumber().length() > 0) {
                txtSeat.setText(seat.getChairNumber());
                txtSeat.setBackgroundColor(ContextCompat.getColor(getActivity(), seat.getActive() ? R.color.busSeatFree : R.color.busSeatTaken));
                if (seat.getActive()) {
                    txtSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remove returns true only if the chair was already chosen, so one
                            // call both tests and deselects; otherwise the chair is added and
                            // shown as selected.
                            if (chairs.remove(seat.getChairNumber())) {
                                txtSeat.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.busSeatFree));
                            } else {
                                chairs.add(seat.getChairNumber());
                                txtSeat.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.busSeatSelected));
                            }
                            // Rebuilds the label from the whole list, for example chairs 12 and 14
                            // give the prefix followed by "12، 14".
                            txtSelectedSeats.setText(getString(R.string.busSelectedSeats) + " " + TextUtils.join("، ", chairs));
                        }
                    });
                }
            }
            gridSeats.addView(txtSeat);
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        dialogView.findViewById(R.id.btnAcceptSeats).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one seat is needed; with none, a message is shown and the dialog stays
                // open.
                if (chairs.isEmpty()) {
                    ToastMessageBar.show(getActivity(), R.string.busValidateChooseSeat);
                } else {
                    dialog.dismiss();
                    openBusDetails(bus, chairs);
                }
            }
        });
        // Opening another bus replaces this reference, so onDestroy closes only the latest dialog.
        alertDialogSeats = dialog;
        alertDialogSeats.show();
    }

    private void openBusDetails(SearchBusResponse bus, List<String> chairs) {
        RegisterBusRequestNew request = new RegisterBusRequestNew();
        // A copy of the list, so later changes to the dialog's list don't reach the request.
        request.setChairnum(new ArrayList<>(chairs));
        request.setId(bus.getId());
        request.setCompany(bus.getCompany());
        request.setToken(bus.getToken());
        request.setDeparureDate(bus.getDeparureDate());
        request.setDeparureTime(bus.getDeparureTime());
        request.setBusType(bus.getBusType());
        request.setSource(bus.getSource());
        request.setDestination(bus.getDestination());
        request.setCapacity(bus.getCapacity());
        request.setPrice(bus.getPrice());
        request.setVip(bus.getVip());
        request.setSearchId(bus.getSearchId());
        request.setImg(bus.getImg());
        request.setDaytime(bus.getDaytime());
        request.setDaytimetext(bus.getDaytimetext());
        // Both the filled request and the original bus go to FragmentBusDetails.
        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentBusDetails.newInstance(request, bus));
    }

    void showDialogFilterAndSort() {
        if (filterBus == null) {
            filterBus = new FilterBus(getContext(), view, mAdapter);
        }
        // The callbacks are set again on every opening; they close the sheet and then apply or
        // clear the filters.
        filterBus.setCallbacks(new CallBackFilter() {
            @Override
            public void applyFilters(ArrayMap<String, List<String>> filterArrayMap) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // An empty map means every filter was cleared, so the full list comes back.
                if (filterArrayMap.size() > 0) {
                    // filterAll narrows the adapter and returns the remaining buses; zero matches
                    // turns the message bar into a show-all button that runs resetFilter.
                    if (mAdapter.filterAll(filterArrayMap).size() == 0) {
                        messageBarNew.showMessageBar(R.string.busMsgNoBus);
                        messageBarNew.hideLoadingImage();
                        messageBarNew.setTitleButton(R.string.busShowAll);
                        messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetFilter();
                            }
                        });
                    } else {
                        messageBarNew.hideMessageBar();
                    }
                } else {
                    resetFilter();
                }
            }
        });
    }

    /**
     * Clears the sheet's views and stored selection, restores the adapter's full list, hides the
     * message and then calls checkSizeFilters; filterBus is only reached after
     * showDialogFilterAndSort has created it.
     */
    void resetFilter() {
        filterBus.resetViews();
        filterBus.resetFilter();
        mAdapter.resetFilter();
        messageBarNew.hideMessageBar();
        filterBus.checkSizeFilters();
    }

    /**
     * The filter sheet calls this with the selected filters. An empty map means nothing is
     * selected.
     */
    public interface CallBackFilter {
        void applyFilters(ArrayMap<String, List<String>> filterArrayMap);
    }
}
