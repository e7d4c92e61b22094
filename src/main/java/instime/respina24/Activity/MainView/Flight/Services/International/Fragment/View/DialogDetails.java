/*
 * Shows one reusable dialog whose single RecyclerView switches between the flight's routing legs,
 * its fare rules and its baggage capacity. The dialog is built once in the constructor.
 * showRoutingDetails opens it and stores the outbound flight and rules request, and the rules and
 * capacity buttons rely on both. The first time rules or capacity are needed, they are fetched
 * with InternationalApi.getAirRules; the presenter callbacks cache the results in fields so later
 * taps skip the network. Every callback hops onto the UI thread before touching views, and the
 * progress widget is shown in onStart and hidden in onFinish.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.CapacityInternationalListAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.RoutingInternationalListAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Adapter.RulesInternationalListAdapter;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.BaggaegeResponse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.Rules;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.RulesRequest;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.RulesResponse;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalApi;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.RulesInternationalPresenter;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;
import instime.respina24.View.ProgressRespina;

public class DialogDetails {


    // variables
    private Activity activity;
    private AlertDialog alertDialog;

    private RulesRequest rulesRequest;
    /**
     * Set to true before a rules request and to false before a capacity request; the value is
     * passed unchanged to getAirRules with each fetch.
     */
    private Boolean hasShowRules = true;
    /**
     * Filled by onSuccessGetRules and never cleared, so it is reused for every later rules tap on
     * this instance.
     */
    private Rules rules;
    private OutBound outBound;
    /**
     * Filled by either success callback, so one rules fetch also makes a later capacity tap work
     * offline.
     */
    private BaggaegeResponse baggaegeResponse;

    // widgets
    private RecyclerView rvDetails;
    /**
     * Shared by all three views: onStart shows it, and onFinish hides it, as does the
     * empty-capacity branch.
     */
    private ProgressRespina progress;


    public DialogDetails(Activity activity) {
        this.activity = activity;
        // Building the dialog here means show calls reuse the same views, which keeps the cached
        // rules and baggage tied to this instance.
        ini();
    }


    // ======= INIT ======//

    /**
     * Init the dialog
     */
    private void ini() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_flight_details_dialog, null);

        // Applies the font to the whole inflated tree, so every text view in the dialog gets it.
        UtilFonts.overrideFonts(activity, dialogView, "iran_sans_web.ttf");

        progress = dialogView.findViewById(R.id.progressRespina);
        rvDetails = dialogView.findViewById(R.id.rvDetails);
        Button btnDetails = dialogView.findViewById(R.id.btnDetails);
        Button btnRules = dialogView.findViewById(R.id.btnRules);
        Button btnCapacity = dialogView.findViewById(R.id.btnCapacity);
        ImageView btnExit = dialogView.findViewById(R.id.btnExit);

        // One listener serves all four controls and dispatches on the view id.
        btnExit.setOnClickListener(onClickListener);
        btnDetails.setOnClickListener(onClickListener);
        btnRules.setOnClickListener(onClickListener);
        btnCapacity.setOnClickListener(onClickListener);

        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();

    }


    // ======= ON CLICK ====== //

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.btnExit: {
                    // Cancel only hides the dialog; the instance, its views and its cached rules
                    // and baggage survive for the next showRoutingDetails call.
                    alertDialog.cancel();
                    break;
                }

                case R.id.btnDetails: {
                    // Re-renders the legs from the stored outbound flight; calling show on an
                    // already visible dialog has no further effect.
                    showRoutingDetails(outBound, rulesRequest);
                    break;
                }

                case R.id.btnRules: {
                    showRulesDetails();
                    break;
                }

                case R.id.btnCapacity: {
                    showCapacity();
                    break;
                }

            }

        }
    };


    // ===== SHOW ===== //
    /**
     * Show routing details dialog
     */
    public void showRoutingDetails(OutBound outBound, RulesRequest rulesRequest) {
        // Shows the dialog first, then stores the arguments, because the rules and capacity
        // buttons read them later. setupRouting then fills the list with the legs.
        alertDialog.show();
        this.outBound = outBound;
        this.rulesRequest = rulesRequest;
        setupRouting(outBound);
    }

    /**
     * Show Rules
     */
    private void showRulesDetails() {
        // Marks the next fetch as a rules request before getRules decides between the cache and
        // the server.
        hasShowRules = true;
        getRules();
    }

    /**
     * Show the cached rules or get them from server
     */
    private void getRules() {
        // The cached path calls onStart and onFinish itself so the progress widget behaves as it
        // does for a fetch. On the UI thread, runOnUiThread runs both at once, so the progress
        // appears only briefly.
        if (rules != null) {
            rulesInternationalPresenter.onStart();
            showRules(rules);
            rulesInternationalPresenter.onFinish();
        } else {
            // A new API object is made for each request; the answer comes back through
            // rulesInternationalPresenter.
            InternationalApi internationalApi = new InternationalApi(activity);
            internationalApi.getAirRules(rulesRequest, hasShowRules, rulesInternationalPresenter);
        }

    }


    // ===== DRAW ===== //
    /**
     * Draw the routing info
     *
     * @param outBound : info
     */
    private void setupRouting(OutBound outBound) {
        // When the flight has no legs, the list is left as it was, which may still show earlier
        // rules or capacity.
        if (outBound.getLegs() != null) {
            rvDetails.setHasFixedSize(true);
            rvDetails.setLayoutManager(new LinearLayoutManager(activity));

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            rvDetails.setLayoutManager(mLayoutManager);
            rvDetails.setItemAnimator(new DefaultItemAnimator());

            // The adapter receives the whole outbound object, not just its legs.
            RoutingInternationalListAdapter mAdapter = new RoutingInternationalListAdapter(activity, outBound, null);
            rvDetails.setAdapter(mAdapter);
        }
    }

    /**
     * Draw the rules info
     *
     * @param rules : info
     */
    private void  showRules(Rules rules) {

        // A null rules object leaves the current list content in place.
        if (rules != null) {
            rvDetails.setHasFixedSize(true);
            rvDetails.setLayoutManager(new LinearLayoutManager(activity));

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            rvDetails.setLayoutManager(mLayoutManager);
            rvDetails.setItemAnimator(new DefaultItemAnimator());

            RulesInternationalListAdapter mAdapter = new RulesInternationalListAdapter(activity, rules);
            rvDetails.setAdapter(mAdapter);
        }

    }

    /**
     * Show baggage capacity, getting it from server when not loaded yet
     */
    private void showCapacity() {

        // Marks the request as a capacity request; the flag only matters if the server has to be
        // called.
        hasShowRules = false;
        if (baggaegeResponse != null) {
            rulesInternationalPresenter.onStart();
            // Only a non-empty baggage list is drawn; for example, a response with zero baggage
            // entries shows the no-capacity toast instead.
            if (baggaegeResponse != null && baggaegeResponse.getBaggageInfoes() != null && baggaegeResponse.getBaggageInfoes().size() > 0) {
                rvDetails.setHasFixedSize(true);
                rvDetails.setLayoutManager(new LinearLayoutManager(activity));

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                rvDetails.setLayoutManager(mLayoutManager);
                rvDetails.setItemAnimator(new DefaultItemAnimator());

                CapacityInternationalListAdapter mAdapter = new CapacityInternationalListAdapter(activity, baggaegeResponse.getBaggageInfoes());
                rvDetails.setAdapter(mAdapter);
                rulesInternationalPresenter.onFinish();
            } else {
                Toast.makeText(activity, R.string.msgErrorNoCapacity, Toast.LENGTH_LONG).show();
                // Hides the progress directly because this branch skips onFinish.
                progress.endShow();
            }
        } else {
            // After a successful fetch, onSuccessGetCapacity stores the response and calls
            // showCapacity again, which then takes the cached branch above.
            InternationalApi internationalApi = new InternationalApi(activity);
            internationalApi.getAirRules(rulesRequest, hasShowRules, rulesInternationalPresenter);
        }

    }


    // ===== PRESENTER CALLBACKS ===== //
    /*
     * Here is the presenter callbacks
     */
    RulesInternationalPresenter rulesInternationalPresenter = new RulesInternationalPresenter() {
        @Override
        public void onStart() {
            // Each callback does nothing if there is no activity, and otherwise posts its work to
            // the UI thread because it touches views or shows toasts.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Black text at size 12 for the loading label.
                        progress.setColorTextAndSize(Color.BLACK, 12);
                        progress.startShow(R.string.gettingInfo);
                    }
                });

            }
        }

        @Override
        public void onErrorServer() {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.msgErrorNoRules, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        public void onErrorInternetConnection() {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.msgErrorInternetConnection, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onSuccessGetRules(final RulesResponse rulesResponse, final BaggaegeResponse baggaegeResponse) {

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rules = rulesResponse.getRules();
                        DialogDetails.this.baggaegeResponse = baggaegeResponse;
                        showRules(rulesResponse.getRules());
                    }
                });
            }

        }

        @Override
        public void onSuccessGetCapacity(final BaggaegeResponse baggaegeResponse) {

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogDetails.this.baggaegeResponse = baggaegeResponse;
                        showCapacity();

                    }
                });
            }
        }

        @Override
        public void onError(final String msg) {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.endShow();
                    }
                });
            }
        }
    };
}
