/*
 * Shows the company's support channels. On creation it sets up the toolbar and fonts, then asks
 * UserApi for the Contact record and reports progress and failures in a MessageBarNew. Results
 * come back through a ResultSearchPresenter callback. Each handler returns early if the activity
 * is finishing, and otherwise runs its view updates on the UI thread. Success stores the record in
 * the shared contact field and draws the static map and address. Each failure shows an error with
 * a retry button that calls getInfo again. The Telegram, email and WhatsApp click handlers read
 * the same field, so they do nothing until a load has succeeded.
 */
package instime.respina24.Services.ContactUs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.Util.UtilMap;
import instime.respina24.Tools.View.MessageBarNew;

public class ContactUsActivity extends AppCompatActivity {

    /**
     * Font asset applied to the toolbar texts and to the root layout.
     */
    private static final String NormalFa = "iran_sans_normal.ttf";
    /**
     * Loading text that onStart shows in the message bar.
     */
    private static final String OnStart = "در حال دریافت اطلاعات ...";
    /**
     * The one error text used by every failure callback, whatever the cause.
     */
    private static final String ErrorServer = "متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید";
    private static final String teleGramBaseUrl = "https://telegram.me/";
    /**
     * Label passed to the map helper when the static map is tapped.
     */
    private static final String CompanyName = "Travel Agency";

    ImageView imgMapStatic;
    TextView txtAddress;
    MessageBarNew messageBarNew;
    /**
     * Null until onSuccessResultSearch stores a result. The three click handlers check it first,
     * and setupMapStatic reads from it.
     */
    Contact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be inflated before setupToolbar and initialActivity
        // look up views. getInfo comes last because its callbacks use messageBarNew, which
        // initialActivity assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setupToolbar();
        initialActivity();
        getInfo();
    }

    //region Toolbar
    private void setupToolbar() {
        TextView txtTitleMenu = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
        //Title
        txtTitleMenu.setText(R.string.menuContactUs);
        txtSubTitleMenu.setText("انتخاب راه ارتباطی");

        UtilFonts.overrideFonts(this, txtTitleMenu, NormalFa);
        UtilFonts.overrideFonts(this, txtSubTitleMenu, NormalFa);
        ImageView btnBack = findViewById(R.id.btnBack);
        // Back only finishes the activity. A request still in flight then sees isFinishing and
        // leaves the views alone.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    //endregion

    //region Initial Activity
    private void initialActivity() {
        //Note: font all view
        RelativeLayout parent = findViewById(R.id.parent);
        UtilFonts.overrideFonts(this, parent, NormalFa);

        messageBarNew = findViewById(R.id.messageBar);
        CardView cardViewFreeCall = findViewById(R.id.cardViewFreeCall);
        cardViewFreeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The free-call card opens a fixed web page in a custom tab and does not read the
                // loaded contact data, so it works even when the load has failed.
                new CustomTabsPackages(ContactUsActivity.this).showUrl("https://travel-agency.example/call");
            }
        });
    }
    //endregion

    private void getInfo() {
        // A new UserApi is created on every call, including each retry from the message bar
        // button.
        UserApi userApi = new UserApi(this);
        userApi.getContactInfo(new ResultSearchPresenter<Contact>() {
            @Override
            public void onStart() {
                // Each callback checks isFinishing first, so a reply that arrives after the user
                // has left does not touch a closing activity. It then posts its view changes with
                // runOnUiThread, so they run on the UI thread whichever thread delivered the
                // callback.
                if (isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(OnStart);
                    }
                });
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String errorMessage) {
                if (isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All failure paths (general error, server status, no connection, no
                        // result) show the same text and wire the button to retry through getInfo.
                        messageBarNew.showMessageBar(ErrorServer);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackErrorGetInfoClickListener);
                    }
                });
            }

            @Override
            public void onErrorServer(int StatusCode) {
                // The status code is ignored; every server error gets the same generic message.
                if (isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(ErrorServer);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackErrorGetInfoClickListener);
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                // A lost connection is handled exactly like any other failure.
                if (isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(ErrorServer);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackErrorGetInfoClickListener);
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(final Contact result) {
                if (isFinishing())
                    return;
                // The field is assigned on the UI thread, the same thread the click handlers run
                // on, and the map is drawn from it only after that assignment.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        //تعیین نتایج جستجو
                        contact = result;

                        //حذف نوار
                        messageBarNew.hideMessageBar();

                        //قرار گرفتن نقشه
                        setupMapStatic();

                    }
                });
            }

            @Override
            public void noResult(int StatusCode) {
                // An empty result counts as a failure and gets the same retry option.
                if (isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(ErrorServer);
                        messageBarNew.setTitleButton(R.string.tryAgain);
                        messageBarNew.setCallbackButtonNewSearch(callbackErrorGetInfoClickListener);
                    }
                });
            }
        });

    }

    /**
     * Created as a field initializer, so it already exists before onCreate, and the same listener
     * is reused on every retry.
     */
    private View.OnClickListener callbackErrorGetInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getInfo();
        }
    };


    /**
     * Maps the tapped Telegram icon's id to the matching desk's Telegram id. An id that is not
     * listed falls through the switch, and nothing happens.
     */
    public void OnClickTelegram(View view) {
        // contact info not loaded yet
        if (contact == null)
            return;
        switch (view.getId()) {
            case R.id.imgTelegramDomesticTour:
                openTelegram(contact.getInternalTourSupportTelegramId());
                break;
            case R.id.imgTelegramHotel:
                openTelegram(contact.getInternalHotelSupportTelegramId());
                break;
            case R.id.imgTelegramDomesticFlight:
                openTelegram(contact.getInternalFlightSupportTelegramId());
                break;
            case R.id.imgTelegramBus:
                openTelegram(contact.getBusSupportTelegramId());
                break;
            case R.id.imgTelegramInternationalFlight:
                openTelegram(contact.getExternalFlightSupportTelegramId());
                break;
            case R.id.imgTelegramInternationalHotel:
                openTelegram(contact.getExternalHotelSupportTelegramId());
                break;
            case R.id.imgTelegramInternationalTour:
                openTelegram(contact.getExternalTourSupportTelegramId());
                break;
            case R.id.imgTelegramTrain:
                openTelegram(contact.getTrainSupportTelegramId());
                break;
        }
    }

    private void openTelegram(String telegramId) {
        new CustomTabsPackages(this).showUrl(teleGramBaseUrl + telegramId);
    }


    /**
     * Same id-to-desk mapping as OnClickTelegram, for the email icons.
     */
    public void OnClickEmail(View view) {
        // contact info not loaded yet
        if (contact == null)
            return;
        switch (view.getId()) {
            case R.id.imgEmailDomesticTour:
                openEmail(contact.getInternalTourSupportEmail());
                break;
            case R.id.imgEmailHotel:
                openEmail(contact.getInternalHotelSupportEmail());
                break;
            case R.id.imgEmailDomesticFlight:
                openEmail(contact.getInternalFlightSupportEmail());
                break;
            case R.id.imgEmailBus:
                openEmail(contact.getBusSupportEmail());
                break;
            case R.id.imgEmailInternationalFlight:
                openEmail(contact.getExternalFlightSupportEmail());
                break;
            case R.id.imgEmailInternationalHotel:
                openEmail(contact.getExternalHotelSupportEmail());
                break;
            case R.id.imgEmailInternationalTour:
                openEmail(contact.getExternalTourSupportEmail());
                break;
            case R.id.imgEmailTrain:
                openEmail(contact.getTrainSupportEmail());
                break;
        }
    }


    private void openEmail(String Email) {
        // Uri.fromParts builds a mailto: URI that carries the address as its single part. Sending
        // it with ACTION_SENDTO limits the handlers to apps that accept mailto links.
        Intent appControlPanelIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts(
                        "mailto", Email, null));
        // The subject and body are fixed texts, not taken from the contact record.
        appControlPanelIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        appControlPanelIntent.putExtra(Intent.EXTRA_TEXT, "Body");
        // Wrapping the intent in createChooser makes the user pick an app each time instead of
        // going straight to a default.
        startActivity(Intent.createChooser(appControlPanelIntent, "ارسال ایمیل"));

    }


    //region OnClickWhatsUp
    public void OnClickWhatsUp(View view) {
        // contact info not loaded yet
        if (contact == null)
            return;
        // Internal desks (tour, hotel, domestic flight, bus) come first, then the international
        // ones and train. Ids that are not listed do nothing.
        switch (view.getId()) {

            //داخلی
            case R.id.imgWhatsUpDomesticTour:
                OpenWhatsUp(contact.getInternalTourSupportWhatsAppId());
                break;
            case R.id.imgWhatsUpHotel:
                OpenWhatsUp(contact.getInternalHotelSupportWhatsAppId());
                break;
            case R.id.imgWhatsUpDomesticFlight:
                OpenWhatsUp(contact.getInternalFlightSupportWhatsAppId());
                break;
            case R.id.imgWhatsUpBus:
                OpenWhatsUp(contact.getBusSupportWhatsAppId());
                break;

            //خارجی
            case R.id.imgWhatsUpInternationalFlight:
                OpenWhatsUp(contact.getExternalFlightSupportWhatsAppId());
                break;
            case R.id.imgWhatsUpInternationalHotel:
                OpenWhatsUp(contact.getExternalHotelSupportWhatsAppId());
                break;
            case R.id.imgWhatsUpInternationalTour:
                OpenWhatsUp(contact.getExternalTourSupportWhatsAppId());
                break;
            case R.id.imgWhatsUpTrain:
                OpenWhatsUp(contact.getTrainSupportWhatsAppId());
                break;

        }
    }

    private void OpenWhatsUp(String whatsAppId) {
        // replaceFirst turns the first 0 into the +98 prefix, so 09121234567 becomes
        // +989121234567. It matches the first 0 wherever it appears, which is why the id is
        // expected to start with the local 0. There is no null check here, so a null id throws
        // before any intent is built.
        String url = "https://api.whatsapp.com/send?phone=" + whatsAppId.replaceFirst("0", "+98");
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // A plain ACTION_VIEW intent, with no chooser, lets Android pick the app registered for
        // the link.
        startActivity(i);
    }
    //endregion

    private void setupMapStatic() {
        // Everything here sits in a try block with an empty catch, so any exception leaves the map
        // and address blank and shows no message.
        try {
            imgMapStatic = findViewById(R.id.imgMapStatic);
            txtAddress = findViewById(R.id.txtAddress);
            txtAddress.setText(contact.getAddress());
            // Declared final because the tap listener below captures them.
            final String lat = contact.getCompanyLatitude();
            final String lng = contact.getCompanyLongitude();
            // The centre and the marker use the same pair. For example, lat 35.7 and lng 51.4 give
            // center=35.7,51.4&zoom=14&size=400x200&markers=35.7,51.4, followed by the key read
            // from the google_play_id string resource.
            String urlImageStatic = "https://maps.googleapis.com/maps/api/staticmap?" +
                    "center=" + lat + "," + lng + "&zoom=14&size=400x200&markers=" + lat + "," + lng +
                    "&key=" + getString(R.string.google_play_id) + "";
            UtilImageLoader.loadImageWithCacheGlid(this, urlImageStatic, imgMapStatic, R.drawable.no_image_hotel);
            imgMapStatic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the image hands the raw coordinate strings and the company label to
                    // UtilMap.
                    new UtilMap(ContactUsActivity.this).showGoogleMap(lat, lng, CompanyName);
                }
            });
        } catch (Exception ex) {
        }
    }

}
