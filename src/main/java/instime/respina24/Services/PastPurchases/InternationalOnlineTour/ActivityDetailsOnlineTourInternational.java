/*
 * Lets the user open the flight, hotel and insurance documents of one purchased international
 * online tour. The purchase arrives as a Parcelable in the launching intent, and its hash id and
 * id form a request that OnlineTourInternationalApi.getTicketLinks answers with the current links.
 * The first lookup runs with a shimmer placeholder and retries through the message bar; later
 * lookups from the update button run behind a progress dialog and report errors as toasts. Both
 * paths store the latest response and call setupButtonLinks, which greys out buttons without a
 * link and shows the warning and update row when a required link is missing.
 */
package instime.respina24.Services.PastPurchases.InternationalOnlineTour;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.TiketsLinksResponseModelOnlineTourInternational;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ActivityDetailsOnlineTourInternational extends AppCompatActivity {
    private ShimmerLayout shimmerLayout;
    private MessageBarNew messageBar;
    private LinearLayout linearFlightTicket;
    private LinearLayout linearWatcherHotel;
    private LinearLayout linearInsuranceTicket;
    private LinearLayout linearUpdate;
    private ProgressDialog progressDialog;
    /**
     * The purchase read from the intent extras; the toolbar subtitle and the ticket request both
     * read it, so it must be set before initialComponentActivity runs.
     */
    private PurchasesInternationalOnlineTour purchaseDomesticOnlineTourResponse;
    private OnlineTourInternationalApi onlineTourInternationalApi;
    private AppCompatButton btnReceiveFlightTicket;
    private AppCompatButton btnReceiveWatcherHotel;
    private AppCompatButton btnReceiveInsuranceTicket;
    private AppCompatButton btnUpdate;
    private OnlineTourGetTicketRequest onlineTourGetTicketRequest;
    /**
     * Latest links response from either lookup; it stays null until the first success, which the
     * click listener checks before opening any ticket.
     */
    private TiketsLinksResponseModelOnlineTourInternational tiketsLinksResponseModelOnlineTour;
    /**
     * True unless the response's has_insurance is "0"; setupTxtWarning reads it, so
     * setupButtonLinks must set it first.
     */
    private boolean showInsurance;
    private TextView txtWarningTickets;
    /**
     * Tints the three ticket buttons had in the layout, kept so that a later lookup can restore a
     * button that was greyed out earlier.
     */
    private ColorStateList flightTicketTint;
    private ColorStateList watcherHotelTint;
    private ColorStateList insuranceTicketTint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_tickets_online_tour_activity_layout_international);

        // Any failure while reading the extras is swallowed, which leaves the purchase null for
        // the setup that follows.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                purchaseDomesticOnlineTourResponse = (PurchasesInternationalOnlineTour) bundle.getParcelable(PurchasesInternationalOnlineTour.class.getName());
            }
        } catch (Exception ex) {

        }
        initialComponentActivity();
    }

    private void initialComponentActivity() {
        UtilFonts.overrideFonts(this, findViewById(R.id.coordinator), "iran_sans_normal.ttf");
        // setupToolbar reads the purchase for the subtitle, so it relies on the extras having been
        // read in onCreate.
        setupToolbar();
        // find component in activity
        shimmerLayout = findViewById(R.id.shimmer_layout);
        messageBar = findViewById(R.id.messageBar);
        linearFlightTicket = findViewById(R.id.linearFlightTicket);
        btnReceiveFlightTicket = findViewById(R.id.btnReceiveFlightTicket);
        btnReceiveFlightTicket.setOnClickListener(onClickListener);
        linearWatcherHotel = findViewById(R.id.linearWatcherHotel);
        btnReceiveWatcherHotel = findViewById(R.id.btnReceiveWatcherHotel);
        btnReceiveWatcherHotel.setOnClickListener(onClickListener);
        linearInsuranceTicket = findViewById(R.id.linearInsuranceTicket);
        btnReceiveInsuranceTicket = findViewById(R.id.btnReceiveInsuranceTicket);
        btnReceiveInsuranceTicket.setOnClickListener(onClickListener);
        linearUpdate = findViewById(R.id.linearUpdate);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(onClickListener);
        txtWarningTickets = findViewById(R.id.txtWarningTickets);
        // These are captured before any lookup runs, so they hold the layout's own tints and not
        // the grey applied for a missing link.
        flightTicketTint = ViewCompat.getBackgroundTintList(btnReceiveFlightTicket);
        watcherHotelTint = ViewCompat.getBackgroundTintList(btnReceiveWatcherHotel);
        insuranceTicketTint = ViewCompat.getBackgroundTintList(btnReceiveInsuranceTicket);

        progressDialog = new ProgressDialog(this);

//        create request model
        onlineTourInternationalApi = new OnlineTourInternationalApi(this);
        onlineTourGetTicketRequest = new OnlineTourGetTicketRequest();
        // The hash id and ticket id are copied once; both lookups send this same request object.
        onlineTourGetTicketRequest.setHashId(purchaseDomesticOnlineTourResponse.getHashid());
        onlineTourGetTicketRequest.setTicketId(purchaseDomesticOnlineTourResponse.getId());

        // Every view and the API object are assigned above, because the callbacks of this lookup
        // touch the shimmer and the message bar.
        checkStatusLinks();

    }

    private void setupToolbar() {
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        TextView txtTitleMenu = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        txtSubTitleMenu.setSelected(true);
        txtTitleMenu.setText(String.format("%s", getString(R.string.onlineTourInternational)));
        // Seven %s slots take the origin name, the to string, the destination name, a literal
        // connector, the start date, a second literal connector and the end date, in that order.
        txtSubTitleMenu.setText(String.format("%s %s %s %s %s %s %s",
                purchaseDomesticOnlineTourResponse.getTourFromName(),
                getString(R.string.to),
                purchaseDomesticOnlineTourResponse.getTourToName(),
                " از ",
                purchaseDomesticOnlineTourResponse.getTourStartDate(),
                " تا ",
                purchaseDomesticOnlineTourResponse.getTourEndDate()));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Initial lookup: the shimmer runs from onStart until onFinish, and errors go to the message
     * bar. Each callback posts its work to the UI thread and skips it once the activity is
     * finishing, so views of a closing screen are not touched.
     */
    private void checkStatusLinks() {
        onlineTourInternationalApi.getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTourInternational>() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            shimmerLayout.setVisibility(View.VISIBLE);
                            shimmerLayout.startShimmerAnimation();
                        }
                    });
                }


            }

            @Override
            public void onErrorServer(int errorCode) {
                // A server error and a lost connection both give the retry button
                // callbackErrorServerClickListener, which runs this same lookup again with the
                // shimmer.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorServer);
                            messageBar.setCallbackButtonNewSearch(callbackErrorServerClickListener);
                            messageBar.setTitleButton(R.string.tryAgain);

                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(callbackErrorServerClickListener);
                        }
                    });
                }
            }

            // A no-result code changes nothing on screen; onFinish still hides the shimmer if it
            // is called.
            @Override
            public void noResult(int resultCode) {

            }

            @Override
            public void onSuccessResultSearch(TiketsLinksResponseModelOnlineTourInternational result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response is stored before the buttons are set up, so a click
                            // after this point opens links from this response.
                            tiketsLinksResponseModelOnlineTour = result;
                            setupButtonLinks(result);
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivityDetailsOnlineTourInternational.this, msg);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmerAnimation();
                        }
                    });
                }
            }
        });
    }

    private void setupButtonLinks(TiketsLinksResponseModelOnlineTourInternational tiketsLinksResponseModel) {
        // showInsurance follows has_insurance, so a missing insurance link raises the warning
        // only when the tour includes insurance.
        showInsurance = !tiketsLinksResponseModel.getBuyParams().getHas_insurance().equals("0");
        // Only the "0" case hides the insurance row; nothing here makes it visible again.
        if (tiketsLinksResponseModel.getBuyParams().getHas_insurance().equals("0")) {
            linearInsuranceTicket.setVisibility(View.GONE);
        }
        // An exception thrown while reading the links is swallowed, which leaves the buttons and
        // warning as they were.
        try {
            setupTxtWarning(tiketsLinksResponseModel);
        } catch (Exception ex) {

        }
    }

    // grey out buttons whose link is missing and show the warning if any required link is missing
    private void setupTxtWarning(TiketsLinksResponseModelOnlineTourInternational tiketsLinksResponseModel) {
        // Example: the flight link is set, the hotel link is "" and the insurance link is null
        // with has_insurance "0". The hotel and insurance buttons turn grey, and the warning shows
        // because of the hotel alone. If the hotel link were set, no warning would show and the
        // insurance button would still be grey.
        boolean showWarning = false;

        // A null link and an empty link are treated the same; the flight and hotel links always
        // count as required.
        if (tiketsLinksResponseModel.getBuyParams().getCarriageTicketLink() == null || tiketsLinksResponseModel.getBuyParams().getCarriageTicketLink().equals("")) {
            showWarning = true;
            ViewCompat.setBackgroundTintList(btnReceiveFlightTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        } else {
            ViewCompat.setBackgroundTintList(btnReceiveFlightTicket, flightTicketTint);
        }
        if (tiketsLinksResponseModel.getBuyParams().getInsuranceTicketLink() == null || tiketsLinksResponseModel.getBuyParams().getInsuranceTicketLink().equals("")) {
            ViewCompat.setBackgroundTintList(btnReceiveInsuranceTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
            // A missing insurance link greys the button every time, but it raises the warning only
            // when the tour includes insurance.
            if (showInsurance) {
                showWarning = true;
            }
        } else {
            ViewCompat.setBackgroundTintList(btnReceiveInsuranceTicket, insuranceTicketTint);
        }
        if (tiketsLinksResponseModel.getBuyParams().getmHotelTicketLink() == null || tiketsLinksResponseModel.getBuyParams().getmHotelTicketLink().equals("")) {
            ViewCompat.setBackgroundTintList(btnReceiveWatcherHotel, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
            showWarning = true;
        } else {
            ViewCompat.setBackgroundTintList(btnReceiveWatcherHotel, watcherHotelTint);
        }
        if (showWarning) {
            txtWarningTickets.setVisibility(View.VISIBLE);
            linearUpdate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space of the warning and update row in the layout, unlike GONE.
            txtWarningTickets.setVisibility(View.INVISIBLE);
            linearUpdate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One listener serves all four buttons. A grey tint does not disable a button, so a grey
     * button still passes its null or empty link to downloadTicket.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Until a lookup has succeeded the ticket buttons do nothing, while the update button
            // always starts a new lookup.
            if (view.getId() != R.id.btnUpdate && tiketsLinksResponseModelOnlineTour == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.btnUpdate:
                    updateStatusLinks();
                    break;
                case R.id.btnReceiveFlightTicket:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getCarriageTicketLink());
                    break;
                case R.id.btnReceiveWatcherHotel:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getmHotelTicketLink());
                    break;
                case R.id.btnReceiveInsuranceTicket:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getInsuranceTicketLink());
                    break;
            }
        }
    };


    /**
     * Sends the same request as checkStatusLinks but shows a modal progress dialog instead of the
     * shimmer and reports errors as toasts, with no retry button.
     */
    private void updateStatusLinks() {
        onlineTourInternationalApi.getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTourInternational>() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message is set each time before show, on the one dialog made in
                            // initialComponentActivity.
                            progressDialog.setMessage(getString(R.string.pending));
                            progressDialog.show();
                        }
                    });
                }


            }

            @Override
            public void onErrorServer(int errorCode) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivityDetailsOnlineTourInternational.this, getString(R.string.msgErrorServer));
                        }
                    });
                }
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        // A lost connection during an update shows no message here.
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void noResult(int resultCode) {

            }

            @Override
            public void onSuccessResultSearch(TiketsLinksResponseModelOnlineTourInternational result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful update replaces the stored response, so later clicks
                            // open the new links and the button tints are computed again.
                            tiketsLinksResponseModelOnlineTour = result;
                            setupButtonLinks(result);
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivityDetailsOnlineTourInternational.this, msg);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed only in onFinish, so it stays on screen if
                            // that callback is not called.
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Retry for the message bar set in checkStatusLinks, used for both server and connection
     * errors, so a retry shows the shimmer again and not the dialog.
     */
    View.OnClickListener callbackErrorServerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkStatusLinks();
        }
    };

    /**
     * A new CustomTabsPackages is made for each click and receives the link exactly as the
     * response gave it.
     */
    private void downloadTicket(String ticketURL) {
        CustomTabsPackages customTabsPackages = new CustomTabsPackages(this);
        customTabsPackages.showUrl(ticketURL);
    }

    //    save state activity
    @Override
    public void onSaveInstanceState(Bundle state) {
        // The purchase is stored under the class-name key, the same key onCreate uses when it
        // reads the intent extras.
        if (state != null) {
            state.putParcelable(PurchasesInternationalOnlineTour.class.getName(), purchaseDomesticOnlineTourResponse);
        }
        super.onSaveInstanceState(state);
    }
}
