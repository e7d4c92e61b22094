/*
 * Walks the insurance purchase end to end under Robolectric against the local server from
 * InsuranceTestBase. The steps are: opening the search screen from the drawer, filtering and
 * picking a country, choosing duration and birth date, opening the plans, registering a traveller
 * from a national-code look-up, and paying through the bank page to the policy, including from
 * past purchases. Each test rebuilds the flow through the base helpers chooseTrip, openPlans and
 * register, then asserts what the screens, the started intents and the server's recorded requests
 * and orders hold. Payment is played by pausing and resuming the plan activity and by setting the
 * order's paid flag on the server.
 */
package instime.respina24.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import instime.respina24.R;
import instime.respina24.account.AccountTestBase;
import instime.respina24.Services.PastPurchases.PastPurchasesActivity;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.ActivityMainInsurance;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.ActivitySearchInsurance;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.GetUserInfoFragment;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.InsuranceFactorFragment;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceCountry;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceDuration;

/** The insurance jobs, from the launcher's drawer entry to the policy. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest extends InsuranceTestBase {

    @Test
    public void destinationCountryIsPickedFromTheListFilteredAsTyped() throws Exception {
        // Drawer entry 3 starts the search screen; the typed prefix narrows the eight countries to
        // one, which pickCountry then clicks.
        ActivitySearchInsurance activity = pickCountry(AccountTestBase.fromDrawer(3), "آلما");
        // After the pick, the flipper moves to its second child, the trip step, whose title is the
        // chosen country.
        assertEquals(1, ((ViewFlipper) activity.findViewById(R.id.viewFlipperInsurance)).getDisplayedChild());
        assertEquals("آلمان", text(root(activity), R.id.txtTitleMenu));
    }

    @Test
    public void durationLoadedForTheCountryAndGregorianBirthDateOpenThePlans() {
        // Month position 2 and day position 4 give 5 March 1990; duration position 1 is the 15-day
        // entry.
        Intent next = chooseTrip(2, 4);
        assertEquals(5, ((Spinner) search.findViewById(R.id.spinnerDuration)).getAdapter().getCount()); // Schengen: up to 92 days
        // Continue starts the plan screen with the country, the duration object and the birth date
        // as an ISO timestamp at midnight.
        assertEquals(ActivityMainInsurance.class.getName(), next.getComponent().getClassName());
        assertEquals("DE", next.<InsuranceCountry>getParcelableExtra("INTENT_COUNTRY").getCode());
        assertEquals(15L, (long) next.<InsuranceDuration>getParcelableExtra("INTENT_DURATION_CODE").getValue());
        assertEquals("1990-03-05T00:00:00", next.getStringExtra("INTENT_TIME"));
    }

    @Test
    public void aPlanIsChosenWithItsPriceAndCovers() {
        ActivityController<ActivityMainInsurance> controller = openPlans(2, 4);
        RecyclerView plans = controller.get().findViewById(R.id.recyclerPlans);
        assertEquals(3, plans.getAdapter().getItemCount());
        // Row 1 is the Schengen plan; its price is the base plus the daily rate times the 15
        // chosen days.
        View schengen = row(plans, 1);
        assertEquals("(Schengen) طرح شینگن", text(schengen, R.id.txtTitleInsurance));
        assertEquals("1,450,000 تومان", text(schengen, R.id.tvPrice)); // 700,000 + 15 days x 50,000

        // Selecting the plan opens the traveller form fragment and expands the plan's covers in
        // the list.
        schengen.findViewById(R.id.btnSelectInsurance).performClick();
        waitFor(() -> screen(controller.get(), GetUserInfoFragment.class) != null);
        assertEquals("(Schengen) طرح شینگن", text(screen(controller.get(), GetUserInfoFragment.class), R.id.txtTitleInsurance));
        assertEquals(6, plans.getAdapter().getItemCount()); // its three covers opened beneath
        // Row 2, just below the selected plan at row 1, is its first cover.
        assertEquals("30,000 EUR", text(row(plans, 2), R.id.txtPriceInsuranceCover));
    }

    @Test
    public void nationalCodeFillsTheTravellerWhoIsRegisteredForTheInvoice() {
        // register fills the form from a national code the look-up knows, so names and gender come
        // from the server.
        ActivityController<ActivityMainInsurance> controller = register(null);
        View form = screen(controller.get(), GetUserInfoFragment.class);
        assertEquals("Rezaei", text(form, R.id.edtEnglishLastName));
        assertEquals(R.id.rbMale, ((RadioGroup) form.findViewById(R.id.rgGender)).getCheckedRadioButtonId());
        waitFor(() -> screen(controller.get(), InsuranceFactorFragment.class) != null);

        // The last recorded request is the registration; its JSON body carries the plan code, the
        // birth date without a time, and the travel kind.
        JsonObject sent = server.requests.get(server.requests.size() - 1).json;
        assertEquals("102", sent.get("planCode").getAsString());
        assertEquals("1990-03-05", sent.get("birthDatetxt").getAsString());
        assertEquals("1", sent.get("travelKind").getAsString());
        View invoice = screen(controller.get(), InsuranceFactorFragment.class);
        assertEquals("علی رضایی", text(invoice, R.id.txtFullNamePersian));
        assertEquals("Single", text(invoice, R.id.txtVisaType));
        // The base price comes from the plan list; the payable line below adds tax: 1,450,000 ×
        // 1.09 = 1,580,500.
        assertEquals("1,450,000 تومان", text(invoice, R.id.txtInsurancePrice));
        assertEquals("1,580,500 تومان", text(invoice, R.id.txtInsurancePayablePrice)); // with 9% tax
    }

    @Test
    public void theBankPageOpensAndOnceThePurchaseIsPaidThePolicyOpens() {
        ActivityController<ActivityMainInsurance> controller = register(null);
        waitFor(() -> screen(controller.get(), InsuranceFactorFragment.class) != null);
        // The order that registration created; its id and hashId form both the bank address and
        // the policy address.
        String id = server.orders.keySet().iterator().next();
        String hash = server.orders.get(id).get("hashId").getAsString();
        screen(controller.get(), InsuranceFactorFragment.class).findViewById(R.id.btnRegister).performClick();
        assertEquals(server.baseUrl() + "insurance/bank/" + id + "/" + hash,
                shadowOf(controller.get()).getNextStartedActivity().getDataString());

        controller.pause().resume(); // back from the bank page, unpaid
        // The unpaid status text appears in the status dialog.
        waitFor(() -> status().equals("خطا در پرداخت"));
        server.orders.get(id).addProperty("paid", true); // the bank's part, done by the test alone
        // Buy starts the bank page again; taking that intent off the queue leaves the next
        // getNextStartedActivity for the policy link.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBuy).performClick();
        shadowOf(controller.get()).getNextStartedActivity();
        // The second return finds the order paid and shows the success status, whose button opens
        // the policy (factor) address.
        controller.pause().resume();
        waitFor(() -> status().equals(context.getString(R.string.successGetInsurance)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGetInsurance).performClick();
        assertEquals(server.baseUrl() + "insurance/factor/" + id + "/" + hash,
                shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPolicyBoughtInThisRunIsListedAndOpensFromPastPurchases() throws Exception {
        ActivityController<ActivityMainInsurance> controller = register(null);
        waitFor(() -> screen(controller.get(), InsuranceFactorFragment.class) != null);
        String id = server.orders.keySet().iterator().next();
        // Past purchases are listed only for a signed-in user; without one the list asks to sign
        // in (see PurchasesRulesTest).
        AccountTestBase.signInSara();
        // Drawer entry 0 opens past purchases; its insurance tab loads the list from the server.
        PastPurchasesActivity purchases = Robolectric.buildActivity(PastPurchasesActivity.class, AccountTestBase.fromDrawer(0)).setup().get();
        purchases.findViewById(R.id.btnInsurance).performClick();
        // The list view and its adapter can both be absent until the load ends, so both are
        // checked.
        waitFor(() -> purchases.findViewById(R.id.rvPurchases) != null
                && ((RecyclerView) purchases.findViewById(R.id.rvPurchases)).getAdapter() != null);
        RecyclerView list = purchases.findViewById(R.id.rvPurchases);
        assertEquals(2, list.getAdapter().getItemCount()); // with the seeded one
        // Row 0 is the policy just bought: the country title, the 15-day duration in the date
        // line, and the payable price with tax.
        View bought = row(list, 0);
        assertEquals("آلمان", text(bought, R.id.tvHotelName));
        assertTrue(text(bought, R.id.tvDate).contains(" 15 "));
        assertEquals("1,580,500 تومان", text(bought, R.id.tvPrice));
        // Its get-ticket button opens the same policy address as the payment flow.
        bought.findViewById(R.id.btnGetTicket).performClick();
        assertEquals(server.baseUrl() + "insurance/factor/" + id + "/" + server.orders.get(id).get("hashId").getAsString(),
                shadowOf(purchases).getNextStartedActivity().getDataString());
    }

    @Test
    public void theUnpaidStatusClosesBackToTheInvoice() {
        ActivityController<ActivityMainInsurance> controller = register(null);
        waitFor(() -> screen(controller.get(), InsuranceFactorFragment.class) != null);
        // Pay, then resume as if back from the bank with the order unpaid.
        screen(controller.get(), InsuranceFactorFragment.class).findViewById(R.id.btnRegister).performClick();
        controller.pause().resume(); // back from the bank page, unpaid
        waitFor(() -> status().equals("خطا در پرداخت"));
        Dialog unpaid = ShadowDialog.getLatestDialog();
        // The unpaid dialog's exit only dismisses it: the dialog closes and the activity keeps
        // running, so the invoice stays on screen.
        assertTrue(unpaid.findViewById(R.id.btnExit2).isShown());
        unpaid.findViewById(R.id.btnExit2).performClick();
        assertFalse(unpaid.isShowing());
        assertFalse(controller.get().isFinishing());
    }

    /**
     * Text of the latest dialog's status view, or empty while there is no dialog or no status
     * view, so the equals checks inside waitFor never meet null.
     */
    private static String status() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View status = dialog == null ? null : dialog.findViewById(R.id.txtStatus);
        return status == null ? "" : text(dialog.getWindow().getDecorView(), R.id.txtStatus);
    }
}
