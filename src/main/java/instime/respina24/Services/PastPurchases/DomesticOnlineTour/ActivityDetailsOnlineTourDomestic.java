/*
 * Shows the ticket download links for one past domestic online tour purchase. onCreate reads the
 * purchase from the intent extras, and initialComponentActivity builds an
 * OnlineTourGetTicketRequest from its hash id and id, then runs checkStatusLinks. A successful
 * fetch stores the response in tiketsLinksResponseModelOnlineTour and passes it to
 * setupButtonLinks. That method shows or hides the went, return and hotel sections, greys buttons
 * that have no link, and shows a warning with an update button when a shown section still lacks
 * its link. The ticket buttons open the stored links, and the update button fetches the links
 * again with updateStatusLinks.
 */
package instime.respina24.Services.PastPurchases.DomesticOnlineTour;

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
import instime.respina24.Services.PastPurchases.Model.PurchaseDomesticOnlineTourResponse;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ActivityDetailsOnlineTourDomestic extends AppCompatActivity {
    private TextView txtWarningTickets;
    private ProgressDialog progressDialog;
    /**
     * The purchase being shown. It must be non-null before initialComponentActivity runs, because
     * setupToolbar and the request builder call its getters directly.
     */
    private PurchaseDomesticOnlineTourResponse purchaseDomesticOnlineTourResponse;
    private LinearLayout linearReturnTicket, linearWentTicket, linearWatcherHotel, linearUpdate;
    private AppCompatButton btnReceiveReturnTicket, btnReceiveWatcherHotel, btnReceiveWentTicket, btnUpdate;
    private ShimmerLayout shimmerLayout;
    private OnlineTourDomesticApi onlineTourDomesticApi;
    private MessageBarNew messageBar;
    private OnlineTourGetTicketRequest onlineTourGetTicketRequest;
    /**
     * The latest links response, or null until a fetch succeeds. The click listener reads it, and
     * both fetches replace it on success.
     */
    private TiketsLinksResponseModelOnlineTour tiketsLinksResponseModelOnlineTour;
    /**
     * The tints the three ticket buttons had when the layout was inflated. setupTxtWarning
     * restores them before it greys any button, so a button is only grey while its link is missing
     * in the latest response.
     */
    private ColorStateList defaultWentTint, defaultReturnTint, defaultHotelTint;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The purchase is written under its class name, the same key onCreate reads from the
        // intent extras.
        if (outState != null){
            outState.putParcelable(PurchaseDomesticOnlineTourResponse.class.getName(), purchaseDomesticOnlineTourResponse);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_tickets_online_tour_activity_layout);
        // If reading the extras throws, the exception is ignored and the purchase stays null.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                purchaseDomesticOnlineTourResponse = bundle.getParcelable(PurchaseDomesticOnlineTourResponse.class.getName());
            }
        } catch (Exception ignored) {
        }
        initialComponentActivity();
    }

    private void initialComponentActivity() {
        UtilFonts.overrideFonts(this, findViewById(R.id.coordinator), "iran_sans_normal.ttf");
        setupToolbar();
        shimmerLayout = findViewById(R.id.shimmer_layout);
        messageBar = findViewById(R.id.messageBar);
        linearWentTicket = findViewById(R.id.linearWentTicket);
        linearReturnTicket = findViewById(R.id.linearReturnTicket);
        linearWatcherHotel = findViewById(R.id.linearWatcherHotel);
        linearUpdate = findViewById(R.id.linearUpdate);
        btnReceiveReturnTicket = findViewById(R.id.btnReceiveReturnTicket);
        btnReceiveWatcherHotel = findViewById(R.id.btnReceiveWatcherHotel);
        btnReceiveWentTicket = findViewById(R.id.btnReceiveWentTicket);
        btnUpdate = findViewById(R.id.btnUpdate);
        // These tints are read before any response can grey a button, so they hold the layout's
        // own colours.
        defaultWentTint = ViewCompat.getBackgroundTintList(btnReceiveWentTicket);
        defaultReturnTint = ViewCompat.getBackgroundTintList(btnReceiveReturnTicket);
        defaultHotelTint = ViewCompat.getBackgroundTintList(btnReceiveWatcherHotel);
        btnReceiveReturnTicket.setOnClickListener(onClickListener);
        btnReceiveWentTicket.setOnClickListener(onClickListener);
        btnReceiveWatcherHotel.setOnClickListener(onClickListener);
        btnUpdate.setOnClickListener(onClickListener);
        txtWarningTickets = findViewById(R.id.txtWarningTickets);
        progressDialog = new ProgressDialog(this);
        onlineTourDomesticApi = new OnlineTourDomesticApi(this);
        txtWarningTickets.setText(this.getString(R.string.warningTickets2));
        // The request is built once and reused by both the initial fetch and every update, so they
        // all ask for the same purchase.
        onlineTourGetTicketRequest = new OnlineTourGetTicketRequest();
        onlineTourGetTicketRequest.setHashId(purchaseDomesticOnlineTourResponse.getHashid());
        onlineTourGetTicketRequest.setTicketId(purchaseDomesticOnlineTourResponse.getId());
        checkStatusLinks();
    }

    private void setupToolbar() {
        ImageView btnBack = findViewById(R.id.btnBack);
        TextView txtTitleMenu = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        txtSubTitleMenu.setSelected(true);
        txtTitleMenu.setText(String.format("%s", this.getString(R.string.onlineTourDomestic)));
        // The subtitle reads origin, the localized "to" word, then destination, with a trailing
        // space.
        txtSubTitleMenu.setText(String.format("%s %s %s ", purchaseDomesticOnlineTourResponse.getTourFrom(),
                this.getString(R.string.to), purchaseDomesticOnlineTourResponse.getTourTo()));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Opens the ticket links or refreshes them.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ticket buttons do nothing until a fetch has succeeded, but the update button
            // still works, so a failed first load can be retried from it.
            if (tiketsLinksResponseModelOnlineTour == null && v.getId() != R.id.btnUpdate) {
                return;
            }
            switch (v.getId()){
                case R.id.btnReceiveWentTicket:
                    // Each ticket button reads its link from the latest stored response, not from
                    // the purchase itself.
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getGoCarriageTicketLink());
                    break;
                case R.id.btnReceiveReturnTicket:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getReturnCarriageTicketLink());
                    break;
                case R.id.btnReceiveWatcherHotel:
                    downloadTicket(tiketsLinksResponseModelOnlineTour.getBuyParams().getHotelTicketLink());
                    break;
                case R.id.btnUpdate:
                    updateStatusLinks();
                    break;
            }
        }
    };

    /**
     * Given to the message bar as its retry action. It reruns the full initial fetch, shimmer
     * included, and not the progress-dialog update.
     */
    View.OnClickListener callbackErrorServerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkStatusLinks();
        }
    };

    /**
     * Initial fetch of the ticket links, shown with the shimmer and the message bar. Each UI
     * change is posted with runOnUiThread and skipped once the activity is finishing. noResult and
     * onError show the server error message with a retry.
     */
    private void checkStatusLinks() {
        onlineTourDomesticApi.getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTour>() {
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

            // noResult and onError both fall through to the server-error display. The state code
            // and the message are not shown to the user.
            @Override
            public void noResult(int state) {
                onErrorServer(state);
            }

            @Override
            public void onError(String _message) {
                onErrorServer(0);
            }

            @Override
            public void onErrorServer(final int code) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message is shown first, then the retry listener and the button
                            // title are set on the same bar.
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
                            // The connection error uses its own message but the same retry
                            // listener as a server error.
                            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBar.setTitleButton(R.string.tryAgain);
                            messageBar.setCallbackButtonNewSearch(callbackErrorServerClickListener);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final TiketsLinksResponseModelOnlineTour result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is assigned before setupButtonLinks runs, because that
                            // method and setupTxtWarning read the section flags from the field and
                            // the links from the parameter. Here both are the same object.
                            tiketsLinksResponseModelOnlineTour = result;
                            setupButtonLinks(result);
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
                            // onFinish hides the shimmer whether the fetch succeeded or failed.
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmerAnimation();
                        }
                    });
                }
            }
        });
    }

    /**
     * Hides the went, return and hotel sections whose flag string equals "0"; any other value
     * shows the section, so a refresh can bring back a hidden section.
     */
    private void setupButtonLinks(TiketsLinksResponseModelOnlineTour result) {
        // Example: has_go_carriage "0" gives GONE for the went section, while "1" or any other
        // string gives VISIBLE. The same rule applies to return and room.
        linearWentTicket.setVisibility(tiketsLinksResponseModelOnlineTour.getBuyParams().getHas_go_carriage().equals("0") ? View.GONE : View.VISIBLE);
        linearReturnTicket.setVisibility(tiketsLinksResponseModelOnlineTour.getBuyParams().getHas_return_carriage().equals("0") ? View.GONE : View.VISIBLE);
        linearWatcherHotel.setVisibility(tiketsLinksResponseModelOnlineTour.getBuyParams().getHas_room().equals("0") ? View.GONE : View.VISIBLE);
        // Any exception thrown by setupTxtWarning is discarded, so the tints and the warning stay
        // as far as that method got.
        try {
            setupTxtWarning(result);
        } catch (Exception ignored) {
        }
    }

    /**
     * Decides whether to show the warning and the update row: show becomes true when any section
     * whose flag is not "0" has a null or empty link. Example: go link "" with has_go_carriage
     * "1", return link set, and hotel link null with has_room "0". The go check sets show, the
     * hotel button is greyed without setting show, and the warning and update row become visible.
     */
    private void setupTxtWarning(TiketsLinksResponseModelOnlineTour result) {
        boolean show = false;
        ViewCompat.setBackgroundTintList(btnReceiveWentTicket, defaultWentTint);
        ViewCompat.setBackgroundTintList(btnReceiveReturnTicket, defaultReturnTint);
        ViewCompat.setBackgroundTintList(btnReceiveWatcherHotel, defaultHotelTint);
        if (result.getBuyParams().getGoCarriageTicketLink() == null || result.getBuyParams().getGoCarriageTicketLink().equals("")) {
            show = true;
            // This is the first check, so clearing show here cannot undo a true set by another
            // section.
            if (tiketsLinksResponseModelOnlineTour.getBuyParams().getHas_go_carriage().equals("0")) {
                show = false;
            }
            // A button with no link is tinted grey even when its flag is "0". The tint is reset
            // first, so a later refresh that returns the link restores the button.
            ViewCompat.setBackgroundTintList(btnReceiveWentTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        }
        if (result.getBuyParams().getReturnCarriageTicketLink() == null || result.getBuyParams().getReturnCarriageTicketLink().equals("")) {
            if (!tiketsLinksResponseModelOnlineTour.getBuyParams().getHas_return_carriage().equals("0")) {
                show = true;
            }
            ViewCompat.setBackgroundTintList(btnReceiveReturnTicket, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        }
        if (result.getBuyParams().getHotelTicketLink() == null || result.getBuyParams().getHotelTicketLink().equals("")) {
            if (!tiketsLinksResponseModelOnlineTour.getBuyParams().getHas_room().equals("0")) {
                show = true;
            }
            ViewCompat.setBackgroundTintList(btnReceiveWatcherHotel, ColorStateList.valueOf(getResources().getColor(R.color.material_grey_400)));
        }
        // INVISIBLE rather than GONE keeps the space of the warning and update row in the layout
        // when nothing is missing.
        if (show) {
            txtWarningTickets.setVisibility(View.VISIBLE);
            linearUpdate.setVisibility(View.VISIBLE);
        } else {
            txtWarningTickets.setVisibility(View.INVISIBLE);
            linearUpdate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshes the links on demand, using the same request as the first fetch. A modal progress
     * dialog replaces the shimmer and the message bar. A server error shows a toast. noResult,
     * onError and a connection error show nothing, so the user only sees the dialog close. On
     * success the stored response is replaced and the sections, tints and warning are recomputed.
     */
    private void updateStatusLinks() {
        onlineTourDomesticApi.getTicketLinks(onlineTourGetTicketRequest, new ResultSearchPresenter<TiketsLinksResponseModelOnlineTour>() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(ActivityDetailsOnlineTourDomestic.this.getString(R.string.pending));
                            // The dialog is shown in onStart and dismissed in onFinish, so it
                            // brackets the whole request.
                            progressDialog.show();
                        }
                    });
                }
            }

            @Override
            public void noResult(int state) {

            }

            @Override
            public void onError(String _message) {

            }

            @Override
            public void onErrorServer(final int code) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(ActivityDetailsOnlineTourDomestic.this,
                                    getString(R.string.msgErrorServer));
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

                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(final TiketsLinksResponseModelOnlineTour result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // As in the first fetch, the field is set before setupButtonLinks
                            // reads the flags from it.
                            tiketsLinksResponseModelOnlineTour = result;
                            setupButtonLinks(result);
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
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * A new CustomTabsPackages is created on each click, and the link is handed to it unchanged,
     * empty or not.
     */
    private void downloadTicket(String linkTicket) {
        CustomTabsPackages customTabsPackages = new CustomTabsPackages(this);
        customTabsPackages.showUrl(linkTicket);
    }
}
