/*
 * Checks validation and failure paths of the account screens and of the refund API. It builds on
 * AccountTestBase for the server, the sign-in helpers, toast, type, click, launcher, saver and
 * waitFor. UI tests build activities with Robolectric, act on fields and buttons, then compare the
 * latest toast or a view's visibility. requestsTo then proves that refused input never reached its
 * server path. The refund test drives UserApi directly, turning each callback into a value through
 * answer. It shares one order object with the server, so the refund the server records can be read
 * back.
 */
package instime.respina24.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import instime.respina24.ActivityMainSearch;
import instime.respina24.R;
import instime.respina24.Services.Authentication.BaseRefundRouterRequest;
import instime.respina24.Services.Authentication.CheckRefundUserResponse;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.Authentication.RefundResultNew;
import instime.respina24.Services.Authentication.SettingUserMaterial;
import instime.respina24.Services.Authentication.SignUpActivity;
import instime.respina24.Services.Charge.OtherServiceActivity;
import instime.respina24.Services.Financial.FinancialSectorActivity;
import instime.respina24.Services.PastPurchases.Model.RefundStatus;
import instime.respina24.Services.Rating.RatingActivity;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;

/** The rules and error paths the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountTestBase {

    /**
     * Counts recorded requests whose path equals the given one exactly, so user/signIn and
     * user/reSignIn are counted apart.
     */
    private int requestsTo(String path) {
        return (int) server.requests.stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void signInRefusesAShortMobileAnEmptyPasswordAndAWrongPassword() throws Exception {
        // A four-digit mobile and an empty password are each refused on the device with their own
        // toast; the zero count confirms neither reached the server.
        SignUpActivity activity = signIn("0912", "secret12");
        assertEquals(activity.getString(R.string.validateMobile), toast());
        activity = signIn("09121234567", "");
        assertEquals(activity.getString(R.string.validatePassword), toast());
        assertEquals(0, requestsTo("user/signIn"));

        // A wrong password does reach the server, once. The wait needs that single request and a
        // toast containing the expected Persian text, after which no login is stored and the
        // screen stays open.
        SignUpActivity wrong = signIn("09121234567", "secret13");
        waitFor(() -> requestsTo("user/signIn") == 1 && toast() != null && toast().contains("اشتباه"));
        assertFalse(saver().hasLogin());
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void anExpiredSessionSendsTheUserBackAndTheHeaderThenOpensSignIn() throws Exception {
        signInSara();
        // Signing in elsewhere renews the token, so the stored one expires (-101).
        HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl() + "user/signIn").openConnection();
        other.setDoOutput(true);
        try (OutputStream out = other.getOutputStream()) {
            out.write("mobile=09121234567&password=secret12".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status also forces the request to complete before the app is driven.
        assertEquals(200, other.getResponseCode());

        ActivityMainSearch home = launcher();
        home.findViewById(R.id.btnMenuNavigation).performClick();
        home.findViewById(R.id.linearProfile).performClick();
        // The profile screen is built from the intent the home menu started, so it receives
        // whatever that intent carries.
        SettingUserMaterial profile = Robolectric.buildActivity(SettingUserMaterial.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The profile screen is expected to finish itself once its call meets the expired session,
        // leaving the re-login toast.
        waitFor(profile::isFinishing);
        assertEquals("لطفا مجددا وارد حساب کاربری شوید", toast());

        // The same menu path now opens SignUpActivity instead of the profile, so the app no longer
        // treats the user as signed in.
        home.findViewById(R.id.btnMenuNavigation).performClick();
        home.findViewById(R.id.linearProfile).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shebaCheckRefusesAnIncompleteOrInvalidNumber() throws Exception {
        signInSara();
        SettingUserMaterial profile = Robolectric.buildActivity(SettingUserMaterial.class).setup().get();
        EditText name = profile.findViewById(R.id.edtNameOfAccountHolder);
        // Waits until the loaded account holder name appears, so the form is filled before the
        // test edits it.
        waitFor(() -> name.getText().length() > 0);

        // Two characters in the third sheba field are refused locally, with no checkSheba request.
        type(profile, R.id.edtShebaNumber3, "01");
        click(profile.findViewById(R.id.btnConfimEdit));
        assertEquals(profile.getString(R.string.msgErrorCheckInfo), toast());
        assertEquals(0, requestsTo("user/checkSheba"));

        // A four-character value passes the local check; the test then waits for the
        // invalid-number toast and expects no confirmation dialog.
        type(profile, R.id.edtShebaNumber3, "01AB");
        click(profile.findViewById(R.id.btnConfimEdit));
        waitFor(() -> "شماره شبا معتبر نیست".equals(toast()));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void whenTheUserCannotBeLoadedTheShebaCanStillBeTypedAndTheWalletStopsLoading() throws Exception {
        signInSara();
        // Every reSignIn call now throws on the server side, so screens that load the user through
        // it fail.
        server.route("user/reSignIn", r -> { throw new IllegalStateException("down"); });
        SettingUserMaterial profile = Robolectric.buildActivity(SettingUserMaterial.class).setup().get();
        // The message bar becoming visible marks the failed load.
        waitFor(() -> profile.findViewById(R.id.messageBar).getVisibility() == View.VISIBLE);
        type(profile, R.id.edtNameOfAccountHolder, "Sara Ahmadi");
        int[] fields = {R.id.edtShebaNumber1, R.id.edtShebaNumber2, R.id.edtShebaNumber3, R.id.edtShebaNumber4,
                R.id.edtShebaNumber5, R.id.edtShebaNumber6, R.id.edtShebaNumber7};
        String[] number = {"12", "0170", "0000", "0012", "3456", "7890", "12"};
        // Fills the seven sheba fields in order. The dialog awaited next shows the edit still
        // proceeds without a loaded user.
        for (int i = 0; i < fields.length; i++) type(profile, fields[i], number[i]);
        click(profile.findViewById(R.id.btnConfimEdit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        FinancialSectorActivity wallet = Robolectric.buildActivity(FinancialSectorActivity.class).setup().get();
        waitFor(() -> wallet.findViewById(R.id.messageBar).getVisibility() == View.VISIBLE);
        // Once the failure bar shows, the wallet must have hidden its shimmer placeholder.
        assertEquals(View.GONE, wallet.findViewById(R.id.shimmer_layout).getVisibility());
    }

    @Test
    public void aZeroBalanceOffersNoPayout() throws Exception {
        // Signs in an account the test expects to have a zero balance. Waiting for the sign-in
        // screen to finish makes sure the login is saved before the wallet opens.
        SignUpActivity signUp = signIn("09351112233", "travel99");
        waitFor(signUp::isFinishing);
        FinancialSectorActivity wallet = Robolectric.buildActivity(FinancialSectorActivity.class).setup().get();
        waitFor(() -> wallet.findViewById(R.id.txtRequestInfo).getVisibility() == View.VISIBLE);
        // With nothing to pay out, the gift button stays hidden while the request-info text shows.
        assertEquals(View.GONE, wallet.findViewById(R.id.btnGetGift).getVisibility());
        assertEquals("درخواستی ثبت نشده است.", toast());
    }

    @Test
    public void topUpAndRatingRefuseAShortMobileABadEmailAndAShortComment() throws Exception {
        OtherServiceActivity top = Robolectric.buildActivity(OtherServiceActivity.class).setup().get();
        // The condition only checks that the list exists; the measure and layout below create item
        // views, so position 0 has a holder to click.
        waitFor(() -> top.findViewById(R.id.rvResult) != null);
        RecyclerView amounts = top.findViewById(R.id.rvResult);
        amounts.measure(0, 0);
        amounts.layout(0, 0, 1000, 2000);
        // The first amount opens the purchase dialog. Each register press below stops at the first
        // failing check: mobile, then email, then the rules message.
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("0912");
        click(dialog.findViewById(R.id.btnRegister));
        assertEquals(top.getString(R.string.validateMobile), toast());
        ((EditText) dialog.findViewById(R.id.edtMobile)).setText("09121234567");
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("not-an-email");
        click(dialog.findViewById(R.id.btnRegister));
        assertEquals(top.getString(R.string.validateEmail), toast());
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("sara@example.com");
        click(dialog.findViewById(R.id.btnRegister));
        assertEquals(top.getString(R.string.rulesInternetBuy), toast());

        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class).setup().get();
        // Comment and mobile are both set before each press. The first press fails on the short
        // mobile, and the second fails on the two-letter comment.
        type(rating, R.id.edtComment, "Fine");
        type(rating, R.id.edtMobile, "0912");
        rating.findViewById(R.id.btnSentRate).performClick();
        assertEquals(rating.getString(R.string.validateMobile), toast());
        type(rating, R.id.edtComment, "ok");
        type(rating, R.id.edtMobile, "09121234567");
        rating.findViewById(R.id.btnSentRate).performClick();
        // The minimum is three characters: Fine has four and passes, ok has two and fails.
        assertEquals("حداقل 3 حرف وارد کنید", toast());
        // Neither the top-up register path nor the rating path received any request.
        assertEquals(0, requestsTo("chargemobile/register") + requestsTo("main/rating"));
    }

    /** Waits for one answer of a UserApi call. */
    private static <T> T answer(java.util.function.Consumer<ResultSearchPresenter<T>> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        call.accept(new ResultSearchPresenter<T>() {
            public void onStart() { }
            public void onSuccessResultSearch(T type) { result.complete(type); }
            public void onErrorInternetConnection() { result.completeExceptionally(new AssertionError("no connection")); }
            public void onErrorServer(int code) { result.completeExceptionally(new AssertionError("server " + code)); }
            public void onError(String msg) { result.completeExceptionally(new AssertionError(msg)); }
            public void noResult(int code) { result.completeExceptionally(new AssertionError("no result " + code)); }
            public void onFinish() { }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aReservedTicketIsRefundedOnce() throws Exception {
        JsonObject order = JsonParser.parseString("{\"id\":\"9001\",\"passengers\":[{\"firstName\":\"Sara\",\"lastName\":\"Ahmadi\"},"
                + "{\"firstName\":\"Ali\",\"lastName\":\"Ahmadi\"}]}").getAsJsonObject();
        // The test expects the server to read and update this same JsonObject, so the refund it
        // records can be checked on order afterwards.
        server.orders.put("9001", order);
        UserApi api = new UserApi(RuntimeEnvironment.getApplication());

        // The explicit type argument fixes T for each call. An unknown order id answers code 0; a
        // known one answers code 1 with its two passengers.
        assertEquals(0, AccountRulesTest.<CheckRefundUserResponse>answer(p -> api.apiCheckRefundUser("busD", "404", "0", p)).getCode());
        CheckRefundUserResponse check = AccountRulesTest.<CheckRefundUserResponse>answer(p -> api.apiCheckRefundUser("busD", "9001", "0", p));
        assertEquals(1, check.getCode());
        assertEquals(2, check.getData().getPassengers().size());

        ArrayList<String> passengers = new ArrayList<>();
        passengers.add(check.getData().getPassengers().get(0).getId());
        // Only the first passenger's id is sent, with payment to the account.
        BaseRefundRouterRequest request = new BaseRefundRouterRequest("busD", "9001", "", "", "", passengers, "",
                BaseRefundRouterRequest.TYPE_PAYMENT_SEND_TO_ACCOUNT, "now", "", "", "busD", "1", "refund", "");
        RefundResultNew refund = AccountRulesTest.<RefundResultNew>answer(p -> api.apiRefundNew(request, p));
        assertEquals("1", refund.getCode());
        // After one refund the status is 1, and a second identical request answers code 0, so a
        // ticket is refunded only once.
        assertEquals(1, AccountRulesTest.<RefundStatus>answer(p -> api.apiRefundStatus("busD", "9001", p)).getStatusId());
        assertEquals("0", AccountRulesTest.<RefundResultNew>answer(p -> api.apiRefundNew(request, p)).getCode());
        // The order now holds a refundRequest whose passenger list starts with the id that was
        // sent.
        assertEquals(passengers.get(0), order.getAsJsonObject("refundRequest").getAsJsonArray("passengers").get(0).getAsString());
    }
}
