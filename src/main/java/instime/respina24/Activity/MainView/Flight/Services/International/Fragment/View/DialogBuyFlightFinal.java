/*
 * Sends the user to the payment page for the ticket that was just registered, opening it in a
 * Chrome Custom Tab instead of a dialog. It reads the ticket id from the registration response
 * held in InternationalWarehouse, so showDialog only works after a registration has succeeded and
 * stored that response. DialogRegisterFlightFinal stores it in its success callback.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Fragment.View;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.InternationalWarehouse;
import instime.respina24.R;
import instime.respina24.Util.Hashing;

public class DialogBuyFlightFinal {


    // variables
    private Activity activity;
    private FragmentManager fragmentManager;

    private AlertDialog alertDialog;

    // widgets
    private LinearLayout layoutStatus;

    private Boolean hasReturn;


    /**
     * Only the activity is used here, as the context for the colour lookup and the tab launch; the
     * fragment manager is stored but not read by the shown code.
     */
    public DialogBuyFlightFinal(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }


    /**
     * Open the payment page of the registered ticket in a custom tab
     */
    public void showDialog() {

        // Fails if no registration response has been stored yet, since the chain dereferences it
        // directly.
        final String ticketId = InternationalWarehouse.getRegisterPassengerResponse().getRegisterPassengerData().getTicketId();
        final String hash = Hashing.getHash(ticketId);
        // The payment address puts the ticket id and its hash as the last two path segments, so
        // the hash must come from Hashing.getHash on that same id.
        String url = "https://booking.example/international/paymentflights/parsian/" + ticketId + "/" + hash;

        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The toolbar colour is resolved from resources against the activity, so it follows the
        // app theme.
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

}
