/*
 * Drives the insurance screens under Robolectric through their validation rules and failure paths,
 * using the helpers and local server from InsuranceTestBase. Each test builds the state it needs
 * with those helpers (traveller form, registration, trip choice), then checks one rule:
 * field-by-field form checks, merging of a looked-up traveller, the discount retry, birth-date
 * clamping, the duration reset on a new country, load retries and the purchase-check retry.
 * Failures are forced by pointing BaseConfig.BASE_URL_MASTER at an unreachable address and undone
 * by pointing it back at the server before the retry; setUp sets it again before every test.
 */
package instime.respina24.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.ActivityMainInsurance;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.ActivitySearchInsurance;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.GetUserInfoFragment;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.InsuranceFactorFragment;
import instime.respina24.Tools.BaseNetwork.BaseConfig;

/** The rules and error paths the insurance jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceRulesTest extends InsuranceTestBase {

    /**
     * Loopback port 1, where nothing is expected to listen, so any request built on this address
     * takes the screen's network-error path.
     */
    private static final String NOWHERE = "http://127.0.0.1:1/";

    /**
     * Counts the registration requests the server has recorded; the form test uses it to show that
     * no refused press reached the network.
     */
    private long registrations() {
        return server.requests.stream().filter(r -> r.path.equals("insurance/register")).count();
    }

    /**
     * Presses register and compares the latest toast with the given string resource, so each call
     * asserts which validation rule fired first.
     */
    private void expectToast(View form, int message) {
        form.findViewById(R.id.btnRegister).performClick();
        assertEquals(form.getContext().getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTravellerFormIsCheckedFieldByFieldBeforeAnythingIsSent() {
        ActivityController<ActivityMainInsurance> controller = openTravellerForm();
        View form = screen(controller.get(), GetUserInfoFragment.class);
        // With every field empty, the national code is the first check to fail.
        expectToast(form, R.string.validateNationalCode);
        type(form, R.id.edtMeliCode, "1111111111"); // unknown: nothing is filled
        // Because the look-up filled nothing, the Persian first name is now the first field to
        // fail.
        expectToast(form, R.string.validateFirstNamePersian);
        type(form, R.id.edtPersianName, "سارا");
        type(form, R.id.edtPersianLastName, "کریمی");
        type(form, R.id.edtEnglishName, "Sara");
        type(form, R.id.edtEnglishLastName, "Karimi");
        // With the names in both scripts typed, the visa type is next; selecting position 2
        // satisfies it.
        expectToast(form, R.string.chooseVisaType);
        select(form, R.id.spinnerVisaType, 2);
        // The passport number is the next rule; phone and passport are then typed together.
        expectToast(form, R.string.validatePassportCode);
        type(form, R.id.edtPassportNumber, "K1234567");
        type(form, R.id.edtPhoneNumber, "09120000000");
        // Only the email rule is left. The zero count below shows that none of the refused presses
        // sent a registration.
        expectToast(form, R.string.validateEmail);
        assertEquals(0, registrations());

        form.findViewById(R.id.btnNeverMind).performClick(); // back to the plans
        // Idling runs the pending fragment transaction, after which the form fragment is gone and
        // screen returns null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(screen(controller.get(), GetUserInfoFragment.class));
    }

    @Test
    public void aLookedUpTravellerReplacesOnlyWithNonBlankValuesAndSetsTheGender() {
        ActivityController<ActivityMainInsurance> controller = openTravellerForm();
        View form = screen(controller.get(), GetUserInfoFragment.class);
        // The email is typed before the code so the test can see whether the look-up overwrites
        // it.
        type(form, R.id.edtEmail, "me@mail.example");
        type(form, R.id.edtMeliCode, "0023456789");
        // Waits for the look-up answer for this national code to fill the Persian first name.
        waitFor(() -> text(form, R.id.edtPersianName).equals("مریم"));
        assertEquals("me@mail.example", text(form, R.id.edtEmail)); // the look-up has no email
        // The look-up also checks the matching gender radio button.
        assertEquals(R.id.rbFemale, ((RadioGroup) form.findViewById(R.id.rgGender)).getCheckedRadioButtonId());
    }

    @Test
    public void aRefusedDiscountCodeShowsTheErrorAndItsRetrySendsTheCorrectedCode() {
        // The code NOPE is refused, so registration ends on the form with the error title in its
        // message bar instead of opening the invoice.
        ActivityController<ActivityMainInsurance> controller = register("NOPE");
        View form = screen(controller.get(), GetUserInfoFragment.class);
        waitFor(() -> text(form, R.id.tvTitle).equals(context.getString(R.string.msgErrorRegisterInsurance)));
        // The corrected code goes into the same field, and the message bar's retry button sends
        // the registration again.
        type(form, R.id.edtOffCode, "SAFAR10");
        form.findViewById(R.id.btnLoading).performClick();
        waitFor(() -> screen(controller.get(), InsuranceFactorFragment.class) != null);
        // 1,580,500 toman with tax, less 10%
        assertEquals("1,422,450 تومان", text(screen(controller.get(), InsuranceFactorFragment.class), R.id.txtInsurancePayablePrice));
    }

    @Test
    public void aBirthDayPastTheMonthsEndIsSentAsItsLastDay() {
        ActivityController<ActivityMainInsurance> controller = openPlans(1, 30); // 31 February: the day list has 31 days for every month
        // Month position 1 is February and day position 30 is the 31st; 1990 is not a leap year,
        // so the plans request carries 28 February.
        assertEquals("1990-02-28T00:00:00", server.requests.stream().filter(r -> r.path.equals("insurance/plans")).findFirst().get().param("birthDate"));
        // The clamped date still loads all three plans.
        assertEquals(3, ((RecyclerView) controller.get().findViewById(R.id.recyclerPlans)).getAdapter().getItemCount());
    }

    @Test
    public void anotherCountryDoesNotTakeTheDurationChosenForTheFirst() {
        chooseTrip(2, 4); // Germany, up to 15 days
        // Back leaves the trip step for the country list, with Germany and its 15-day duration
        // already chosen.
        search.onBackPressed();
        BaseConfig.BASE_URL_MASTER = NOWHERE; // the next country's durations do not come
        // Picking the next country starts its own durations load, which fails here and leaves the
        // retry button shown.
        type(root(search), R.id.edtSearchDestination, "فرانسه");
        RecyclerView countries = search.findViewById(R.id.recyclerDestination);
        row(countries, 0).performClick();
        View durations = search.findViewById(R.id.messageBarDuration);
        waitFor(() -> durations.findViewById(R.id.btnLoading).getVisibility() == View.VISIBLE);
        // Continue starts nothing: the duration chosen for Germany is not carried over to the new
        // country.
        search.findViewById(R.id.btnAcceptCafeBazar).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void failedCountryAndDurationLoadsShowTheirErrorAndRetryTheSameLoad() {
        // The countries load fails as the screen starts; the test waits for the message bar's
        // retry button.
        BaseConfig.BASE_URL_MASTER = NOWHERE;
        ActivitySearchInsurance activity = Robolectric.buildActivity(ActivitySearchInsurance.class).setup().get();
        View destinations = activity.findViewById(R.id.messageBarDestination);
        waitFor(() -> destinations.findViewById(R.id.btnLoading).getVisibility() == View.VISIBLE);
        // The server is restored before the retry, which then loads the full list of eight
        // countries.
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        destinations.findViewById(R.id.btnLoading).performClick();
        RecyclerView countries = activity.findViewById(R.id.recyclerDestination);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() == 8);

        // The same pattern for durations: the load fails when the first country is picked, then
        // the retry reaches the server.
        BaseConfig.BASE_URL_MASTER = NOWHERE;
        row(countries, 0).performClick();
        View durations = activity.findViewById(R.id.messageBarDuration);
        waitFor(() -> durations.findViewById(R.id.btnLoading).getVisibility() == View.VISIBLE);
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        durations.findViewById(R.id.btnLoading).performClick();
        Spinner spinner = activity.findViewById(R.id.spinnerDuration);
        waitFor(() -> spinner.getAdapter() != null);
        // Once the durations arrive, the duration message bar is hidden.
        assertEquals(View.GONE, durations.getVisibility());
    }

    @Test
    public void aFailedPurchaseCheckOffersToCheckAgain() {
        ActivityController<ActivityMainInsurance> controller = register(null);
        waitFor(() -> screen(controller.get(), InsuranceFactorFragment.class) != null);
        // Pay opens the bank page. Only after that is the address broken, so the purchase check
        // run on resume is what fails.
        screen(controller.get(), InsuranceFactorFragment.class).findViewById(R.id.btnRegister).performClick();
        BaseConfig.BASE_URL_MASTER = NOWHERE;
        // Pausing and resuming plays the return from the bank page, which triggers the purchase
        // check.
        controller.pause().resume();
        waitFor(() -> dialogShows(R.id.btnCheckReserveAgain));
        // The status line shows the fetch error, and the dialog offers to check again.
        assertEquals("خطا در دریافت اطلاعات", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtStatus));
        BaseConfig.BASE_URL_MASTER = server.baseUrl();
        // With the server back, check again reaches it; the order is still unpaid, so the dialog
        // now offers the buy button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCheckReserveAgain).performClick();
        waitFor(() -> dialogShows(R.id.btnBuy)); // unpaid
    }

    /**
     * True only once the latest dialog holds the button and it is on screen; waitFor polls this.
     */
    private static boolean dialogShows(int button) {
        View view = ShadowDialog.getLatestDialog().findViewById(button);
        return view != null && view.isShown();
    }
}
