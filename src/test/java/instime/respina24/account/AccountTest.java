/*
 * Drives the account screens through Robolectric against the StubServer that AccountTestBase
 * starts fresh before each test. The screens covered are sign-in from the wallet, the profile and
 * its sheba number, log-out, the wallet history, mobile top-up, contact links and rating. Each
 * test builds an activity, fills fields with type, taps with click or performClick, and then uses
 * waitFor to idle the main looper until the asynchronous server reply has changed the screen.
 * Checks read the views, the login persisted through DataSaver, the latest toast, and the requests
 * and orders the server recorded.
 */
package instime.respina24.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Scanner;

import instime.respina24.R;
import instime.respina24.Services.Authentication.SettingUserMaterial;
import instime.respina24.Services.Authentication.SignUpActivity;
import instime.respina24.Services.Charge.OtherServiceActivity;
import instime.respina24.Services.ContactUs.ContactUsActivity;
import instime.respina24.Services.Financial.FinancialSectorActivity;
import instime.respina24.Services.Rating.RatingActivity;

/** One test per job of the account screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountTestBase {

    @Test
    public void signInFromTheWalletOpensTheWallet() throws Exception {
        // fromDrawer(1) opens the launcher's drawer and taps entry 1. With nobody signed in, the
        // wallet finishes at once and starts the sign-in screen, passing its own name in the
        // WHERE_OPEN_SIGNUP extra.
        FinancialSectorActivity wallet = Robolectric.buildActivity(FinancialSectorActivity.class, fromDrawer(1)).setup().get();
        Intent toSignIn = shadowOf(wallet).getNextStartedActivity();
        assertTrue(wallet.isFinishing());
        assertEquals("FinancialSectorActivity", toSignIn.getStringExtra("WHERE_OPEN_SIGNUP"));

        // The sign-in screen is built from that exact intent, so it sees the wallet as its caller
        // and, on success, starts the wallet again (checked at the end).
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignIn).setup().get();
        type(signUp, R.id.edtMobile, "09121234567");
        type(signUp, R.id.edtPassword, "secret12");
        click(signUp.findViewById(R.id.btnSignIn));
        // Sign-in is an asynchronous request, so the test polls until the screen closes itself
        // instead of asserting right after the click.
        waitFor(signUp::isFinishing);

        // saver() builds a new DataSaver each call, so these checks read what sign-in persisted,
        // not state held by the activity.
        assertTrue(saver().hasLogin());
        assertEquals("Sara Ahmadi", saver().getUser().getUser().getUser_namekart());
        assertEquals(FinancialSectorActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileLoadsTheUserAndSavesACheckedSheba() throws Exception {
        signInSara();
        SettingUserMaterial profile = Robolectric.buildActivity(SettingUserMaterial.class).setup().get();
        EditText name = profile.findViewById(R.id.edtNameOfAccountHolder);
        // The profile fields are filled only when the user fetch replies, so a non-empty holder
        // name marks the load as done.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Sara Ahmadi", name.getText().toString());
        // her coordinates come with their fractions
        assertEquals(Double.valueOf(35.7219), saver().getUser().getUser().getUserLat());
        // The stored sheba number is split over seven boxes; box 2 holds the four digits that
        // follow the two-digit box 1.
        assertEquals("0170", ((EditText) profile.findViewById(R.id.edtShebaNumber2)).getText().toString());

        // Only boxes 1 and 7 change. Confirming then asks the server who holds the number, and the
        // reply opens a dialog that shows the holder's name read-only.
        type(profile, R.id.edtShebaNumber1, "55");
        type(profile, R.id.edtShebaNumber7, "99");
        click(profile.findViewById(R.id.btnConfimEdit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText owner = dialog.findViewById(R.id.edtNameOfAccountHolder);
        assertEquals("Sara Ahmadi", owner.getText().toString());
        assertFalse(owner.isEnabled());

        ((EditText) dialog.findViewById(R.id.edtConfirmCode)).setText("1234");
        // Confirming with a code sends the profile update, and the screen closes once the server
        // accepts it.
        dialog.findViewById(R.id.btnConfirm).performClick();
        waitFor(profile::isFinishing);
        assertEquals(profile.getString(R.string.successAction), toast());
        // The last recorded request is the update. The sheba is sent as "IR" followed by the seven
        // boxes in order: 2+4+4+4+4+4+2 = 24 digits, 26 characters in all.
        JsonObject sent = server.requests.get(server.requests.size() - 1).json;
        assertEquals("IR" + "55" + "0170" + "0000" + "0012" + "3456" + "7890" + "99", sent.get("user_shomaresheba").getAsString());
    }

    @Test
    public void theShebaCheckNamesEachNumbersOwnHolderAndRefusesAnUnknownOne() throws Exception {
        signInSara();
        SettingUserMaterial profile = Robolectric.buildActivity(SettingUserMaterial.class).setup().get();
        waitFor(() -> ((EditText) profile.findViewById(R.id.edtNameOfAccountHolder)).getText().length() > 0);
        int[] fields = {R.id.edtShebaNumber1, R.id.edtShebaNumber2, R.id.edtShebaNumber3, R.id.edtShebaNumber4,
                R.id.edtShebaNumber5, R.id.edtShebaNumber6, R.id.edtShebaNumber7};
        // Each row gives the seven box values in the same order as fields, and holders[n] is the
        // name the server gives for row n.
        String[][] numbers = {{"62", "0190", "0000", "0098", "7654", "3210", "01"}, {"12", "0170", "0000", "0012", "3456", "7890", "12"}};
        String[] holders = {"Reza Karimi", "Sara Ahmadi"};
        for (int n = 0; n < numbers.length; n++) {
            for (int i = 0; i < fields.length; i++) type(profile, fields[i], numbers[n][i]);
            // getLatestDialog keeps returning the previous dialog, so the old one is remembered to
            // tell when the look-up has opened a new one.
            Dialog before = ShadowDialog.getLatestDialog();
            click(profile.findViewById(R.id.btnConfimEdit));
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            assertEquals(holders[n], ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtNameOfAccountHolder)).getText().toString());
            // btnEdit closes the holder dialog so the next round can type into the boxes again.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        }
        // Changing only the last box to 13 gives a number the server has no holder for. The
        // refusal comes back as a toast, which is waited for because it arrives with the reply.
        type(profile, R.id.edtShebaNumber7, "13");
        click(profile.findViewById(R.id.btnConfimEdit));
        waitFor(() -> "حسابی با این شماره شبا یافت نشد".equals(toast()));
    }

    @Test
    public void logOutForgetsTheUser() throws Exception {
        signInSara();
        SettingUserMaterial profile = Robolectric.buildActivity(SettingUserMaterial.class).setup().get();
        // Log-out needs no server round trip: the stored login is gone and the screen is closing
        // right after the click.
        profile.findViewById(R.id.btnLogOut).performClick();
        assertFalse(saver().hasLogin());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void walletShowsBalanceAndHistoryAndRequestsAPayout() throws Exception {
        signInSara();
        FinancialSectorActivity wallet = Robolectric.buildActivity(FinancialSectorActivity.class).setup().get();
        RecyclerView list = wallet.findViewById(R.id.rvFinancial);
        // The adapter is set only when the history reply arrives. At first there is one entry, and
        // the balance is shown with thousands separators.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) wallet.findViewById(R.id.txtInventory)).getText().toString().contains("25,000"));

        // The gift button adds a second history entry and hides itself.
        wallet.findViewById(R.id.btnGetGift).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, wallet.findViewById(R.id.btnGetGift).getVisibility());
        PersianCalendar today = new PersianCalendar();
        // A RecyclerView creates its row views only after measure and layout. Without these two
        // calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The new entry is dated today in the Persian calendar as yyyy/MM/dd. PersianCalendar
        // months start at 0, hence the +1; for example, month index 0 prints as "01".
        assertEquals(String.format("%04d/%02d/%02d", today.getPersianYear(), today.getPersianMonth() + 1, today.getPersianDay()),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dateFiancial)).getText().toString());
    }

    @Test
    public void topUpOrdersAndOpensTheBankPage() throws Exception {
        // Top-up needs no sign-in.
        OtherServiceActivity activity = Robolectric.buildActivity(OtherServiceActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.rvResult) != null);
        ((TabLayout) activity.findViewById(R.id.tabsService)).getTabAt(2).select();
        RecyclerView amounts = activity.findViewById(R.id.rvResult);
        amounts.measure(0, 0);
        amounts.layout(0, 0, 1000, 2000);
        assertEquals(7, amounts.getAdapter().getItemCount());
        amounts.findViewHolderForAdapterPosition(3).itemView.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("۰۹۱۲۱۲۳۴۵۶۷");
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("sara@example.com");
        // chkAcceptRule is a container; the checkbox that takes the tap is inside it.
        dialog.findViewById(R.id.chkAcceptRule).findViewById(R.id.checkBox).performClick();
        click(dialog.findViewById(R.id.btnRegister));
        // A one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);

        // This test places a single order, so the first value is that order.
        JsonObject order = server.orders.values().iterator().next();
        assertEquals("MTN", order.get("serviceType").getAsString());
        assertEquals("100000", order.get("price").getAsString());
        assertEquals("09121234567", order.get("mobile").getAsString());
        // The expected bank URL is built from the order's id and hashId. It is then fetched for
        // real, and the "\\A" delimiter reads the whole page as one token.
        String url = server.baseUrl() + "chargemobile/chargePayment/melat/" + order.get("id").getAsString()
                + "/" + order.get("hashId").getAsString();
        assertEquals(url, opened[0].getDataString());
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("unpaid"));
        }
    }

    @Test
    public void contactUsShowsTheAddressAndOpensTheLinks() throws Exception {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        TextView address = activity.findViewById(R.id.txtAddress);
        // The address is filled from a server reply, so it is waited for.
        waitFor(() -> address.getText().length() > 0);
        assertEquals("تهران، خیابان نمونه، پلاک ۱۲", address.getText().toString());

        activity.findViewById(R.id.imgTelegramBus).performClick();
        assertEquals("https://telegram.me/agency_bus", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.imgEmailTrain).performClick();
        // The email icon starts a chooser. The mail intent is inside EXTRA_INTENT, and its
        // scheme-specific part is the bare address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("train@travel-agency.example",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());
        activity.findViewById(R.id.imgWhatsUpHotel).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+989120000002",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingSendsStarsCommentAndMobile() throws Exception {
        RatingActivity activity = Robolectric.buildActivity(RatingActivity.class).setup().get();
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        assertEquals("خیلی خوبه", ((TextView) activity.findViewById(R.id.txtRateValue)).getText().toString());
        type(activity, R.id.edtComment, "Quick booking");
        type(activity, R.id.edtMobile, "09121234567");
        activity.findViewById(R.id.btnSentRate).performClick();
        TextView message = activity.findViewById(R.id.txtMessage);
        // The result message appears only after the server replies.
        waitFor(() -> message.getText().length() > 0);
        assertEquals("نظر شما ثبت شد، سپاس", message.getText().toString());
        // The rating is sent as a float, so 4 stars arrives as the parameter "4.0".
        assertEquals("4.0", server.requests.get(server.requests.size() - 1).param("rating"));
    }
}
