/*
 * Shows the details of one past bus ticket: route, date, time left until departure with a trip
 * status line, and the ticket's passenger list. onCreate reads a serialized PurchasesBus from the
 * launching Intent, and every later step reads from it. initialComponentActivity binds the views
 * and fills the route and date, then runs three steps in order: setupToolbar, setupTimeline and
 * getListPassenger. The passenger list is fetched through UserApi; a noResult of type -100 calls
 * reSignIn, and a successful re-sign-in fetches the list again. Two buttons either open the ticket
 * PDF URL or start a second details screen for refunds.
 */
package instime.respina24.Services.PastPurchases.Bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.CheckRefundUserResponse;
import instime.respina24.Services.Authentication.CheckRefundUserResponseDataPassengers;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.Authentication.Controller.UserResponse;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListBusPassengerAdapter;
import instime.respina24.Services.PastPurchases.Model.PurchasesBus;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Hashing;
import instime.respina24.Tools.Util.TimeDate;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.HeaderBar;
import instime.respina24.Tools.View.MessageBarNew;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Network callbacks in this activity are wrapped in runOnUiThread because they touch views, and
 * Android views may only be changed on the main thread.
 */
public class ShowDetailsTicketBusActivity extends AppCompatActivity {

  /**
   * Ticket read from the Intent extra keyed by the PurchasesBus class name; the toolbar, route
   * text, timeline, PDF URL, refund screen and passenger request all read it.
   */
  private PurchasesBus purchasesBus;

  private TextView txtTimeLanding;

  private TextView txtTitleMenu;
  private TextView txtSubTitleMenu;

  /**
   * Loading placeholder, shown in onStart and hidden in onFinish of the passenger request.
   */
  private ShimmerLayout  shimmerLayout;

  /**
   * Header strip that shows the remaining-time or status text built in setupTimeline.
   */
  private HeaderBar headerBar;

  private TextView txtTime;

  /**
   * Receives the remaining time as days, hours and minutes, or only hours or only minutes,
   * depending on the branch taken in setupTimeline.
   */
  private TextView tvElapsed;

  private TextView txtFlyTime;

  private TextView txtDate;
  /**
   * One message bar serves both the passenger request and the re-sign-in request, so a retry
   * button set by one replaces the one set by the other.
   */
  private MessageBarNew messageBar;

  private TextView txtFromPlace;

  private TextView txtFromPlacePersian;

  private TextView txtToPlace;

  private TextView txtToPlacePersian;

  @Override
  protected void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_details_tickets_bus);
    // The extra is read only when present; every method that runs afterwards dereferences
    // purchasesBus.
    if (getIntent().hasExtra(PurchasesBus.class.getName())) {
      this.purchasesBus = (PurchasesBus) getIntent().getSerializableExtra(PurchasesBus.class.getName());
    }
     // Runs after setContentView because every lookup in initialComponentActivity searches the
     // inflated layout.
     initialComponentActivity();
  }

  private void initialComponentActivity () {
    // Applies the app font to the whole view tree under layoutMain before any text is set.
    UtilFonts.overrideFonts(this,findViewById(R.id.layoutMain),"iran_sans_normal.ttf");

    AppCompatButton btnGetTicket = (AppCompatButton) findViewById(R.id.btnGetTicket);
    messageBar  = findViewById(R.id.messageBar);
    shimmerLayout = findViewById(R.id.shimmer_layout);

    // Both buttons share one listener that branches on the clicked view id.
    btnGetTicket.setOnClickListener(onClickListener);

    AppCompatButton btnCheckRefund = (AppCompatButton) findViewById(R.id.btnCheckRefund);
    headerBar = findViewById(R.id.headerBar);

    tvElapsed = findViewById(R.id.tvElapsed);

    txtTime = findViewById(R.id.txtTime);
    txtDate = findViewById(R.id.txtDate);

    txtFromPlace = findViewById(R.id.txtFromPlace);
    txtToPlace   = findViewById(R.id.txtToPlace);

    // From, to and display date come directly from the ticket; departure time is shown through the
    // timeline rather than here.
    txtFromPlace.setText(purchasesBus.getFrom());
    txtToPlace.setText(purchasesBus.getTo());
    txtDate.setText(purchasesBus.getTdate_persian_show());

    btnCheckRefund.setOnClickListener(onClickListener);

    // These three steps need headerBar, tvElapsed, messageBar and shimmerLayout already bound
    // above.
    setupToolbar();
    setupTimeline();
    getListPassenger();
  }

  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick (View v) {
      if (v.getId() == R.id.btnGetTicket) {
        getTicket();
      } else if (v.getId() == R.id.btnCheckRefund) {
        showRefund();
      }
    }
  };

  /**
   * Passes the same ticket under the same extra key, so the next screen can read it the same way
   * onCreate does here.
   */
  private void showRefund () {
    Intent intent = new Intent(this,ShowDetailsTicketBusActivity2.class);
    intent.putExtra(PurchasesBus.class.getName(),purchasesBus);
    startActivity(intent);

  }


  /**
   * Builds the ticket PDF address from the base URL, the ticket id and a hash of that id, then
   * hands it to CustomTabsPackages to open.
   */
  public void getTicket() {
    final String id = purchasesBus.getId();
    final String hash = Hashing.getHash(id);
    // The path has the form bus/pdfticket/{id}/{hash}, where hash is computed from the id on the
    // line above.
    final String url = BaseConfig.BASE_URL_MASTER + "bus/pdfticket/" + id + "/" + hash;
    new CustomTabsPackages(this).showUrl(url);
  }

  // Shows the remaining time until departure and the matching trip status
  private void setupTimeline () {
    try {
      // The ticket stores date and time separately; joined with a space they must match yyyy-MM-dd
      // HH:mm or parse throws.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      // dateDiff gets the current moment first and the departure second; each branch below reads
      // its days, hours and minutes.
      final TimeDate.ResultDateDiff resultDateDiff = TimeDate.dateDiff(new Date(), simpleDateFormat.parse(purchasesBus.getTdate() + " " + purchasesBus.getTtime()));
      // One or more whole days left, for example 1 day 2 h 5 min: the full days, hours and minutes
      // text is shown.
      if (resultDateDiff.getElapsedDays() >= 1) {
        String elapsedTime = (resultDateDiff.getElapsedDays()) + " روز " + (resultDateDiff.getElapsedHours()) + " ساعت " + (resultDateDiff.getElapsedMinutes()) + " دقیقه ";
        tvElapsed.setText(elapsedTime);
        headerBar.showMessageBar("زمان باقیمانده  تا حرکت : " + elapsedTime);
      } else if (resultDateDiff.getElapsedDays() == 0 && (resultDateDiff.getElapsedHours() > 3)) {
        String elapsedTime = (resultDateDiff.getElapsedHours()) + " ساعت " + (resultDateDiff.getElapsedMinutes()) + " دقیقه ";
        tvElapsed.setText(elapsedTime);
        headerBar.showMessageBar("زمان باقیمانده تا حرکت : " + elapsedTime);
      } else if (resultDateDiff.getElapsedHours() == 3 || resultDateDiff.getElapsedHours() == 2) {
        String elapsedTime = (resultDateDiff.getElapsedHours()) + " ساعت ";
        headerBar.showMessageBar("زمان باقیمانده تا حرکت : " + elapsedTime + "حرکت به سمت ترمینال ");
        tvElapsed.setText(elapsedTime);
      } else if (((resultDateDiff.getElapsedHours() == 1 && (resultDateDiff.getElapsedMinutes() < 10)) || (resultDateDiff.getElapsedMinutes() <= 50 && resultDateDiff.getElapsedMinutes() >= 30))) {
        String elapsedTime = (resultDateDiff.getElapsedHours()) + " ساعت " + (resultDateDiff.getElapsedMinutes()) + " دقیقه ";
        tvElapsed.setText(elapsedTime);
        headerBar.showMessageBar("در حال بررسی مسافر");
      } else if (resultDateDiff.getElapsedMinutes() >= 0 && !(resultDateDiff.getElapsedHours() != 0 && ((resultDateDiff.getElapsedMinutes()) >= 30 || (resultDateDiff.getElapsedMinutes()) < 15))) {
        String elapsedTime = (resultDateDiff.getElapsedMinutes()) + " دقیقه ";
        tvElapsed.setText(elapsedTime);
        headerBar.showMessageBar("در حال سوار شدن");
      } else if (resultDateDiff.getElapsedHours() != 0 && (resultDateDiff.getElapsedMinutes() > 0 && (resultDateDiff.getElapsedMinutes() < 15))) {
        String elapsedTime = (resultDateDiff.getElapsedMinutes()) + " دقیقه ";
        tvElapsed.setText(elapsedTime);
        headerBar.showMessageBar("آماده حرکت");
      } else {

        tvElapsed.setText("اتمام");
        headerBar.showMessageBar("اتوبوس از " + purchasesBus.getFrom() + " به سمت  " + purchasesBus.getTo() + " حرکت کرد ");
      }

    } catch (ParseException e) {
      e.printStackTrace();
    }

  }


  private void setupToolbar () {


    txtTitleMenu = findViewById(R.id.txtTitleMenu);
    txtSubTitleMenu = findViewById(R.id.txtSubTitleMenu);
    // The back button only finishes this activity and returns to the previous screen.
    findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View view) {
        finish();
      }
    });
    txtTitleMenu.setText("جزییات بلیط اتوبوس");
    // The subtitle appends the ticket's company name to a fixed label.
    txtSubTitleMenu.setText("بلیط اتوبوس " + purchasesBus.getCompany());

  }

  /**
   * Builds the passenger list only when the server returned at least one passenger; for a null or
   * empty list the RecyclerView is left as the layout defines it.
   */
  private void setupRecyclerViewDomestic (List<CheckRefundUserResponseDataPassengers> listName) {
    if (listName != null && listName.size() > 0) {
      RecyclerView rvResult = (RecyclerView) findViewById(R.id.rvResult);
      rvResult.setVisibility(View.VISIBLE);
      // Fixed size is allowed because the adapter gets the whole list once and it is not changed
      // afterwards.
      rvResult.setHasFixedSize(true);
      RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
      rvResult.setLayoutManager(mLayoutManager);
      rvResult.setItemAnimator(new DefaultItemAnimator());
      PastPurchasesListBusPassengerAdapter pastPurchasesListAdapter = new PastPurchasesListBusPassengerAdapter(this, listName, passengerFlightDomesticSelectItemList);
      rvResult.setAdapter(pastPurchasesListAdapter);
    }
  }

  /**
   * Selection handler passed to the passenger adapter; it has an empty body, so tapping a
   * passenger has no effect here.
   */
  SelectItemList<CheckRefundUserResponseDataPassengers> passengerFlightDomesticSelectItemList = new SelectItemList<CheckRefundUserResponseDataPassengers>() {

    @Override
    public void onSelectItem (CheckRefundUserResponseDataPassengers data, int pos) {

    }
  };


  /**
   * Requests the passengers of the current ticket id. Every failure path shows a retry button that
   * calls this method again, and the shimmer is stopped in onFinish.
   */
  private void getListPassenger () {
    final UserApi userApi = new UserApi(this);
    userApi.getBusPassengerList(purchasesBus.getId(), new ResultSearchPresenter<CheckRefundUserResponse>() {
      @Override
      public void onStart () {

        // Clears any earlier error before the shimmer starts, so a retry does not leave an old
        // message on screen.
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.hideMessageBar();
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
          }
        });

      }

      @Override
      public void onErrorServer (int type) {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.showMessageBar(R.string.msgErrorPassenger);
            messageBar.setTitleButton(R.string.tryAgain);
            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
              @Override
              public void onClick (View view) {
                getListPassenger();
              }
            });
          }
        });
      }

      @Override
      public void onErrorInternetConnection () {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
            messageBar.setTitleButton(R.string.tryAgain);
            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
              @Override
              public void onClick (View view) {
                getListPassenger();
              }
            });
          }
        });
      }

      @Override
      public void onSuccessResultSearch (final CheckRefundUserResponse resultSearchS) {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.hideMessageBar();
            // A code of 0 means the server answered but refused, so its own message is shown with
            // a retry; any other code is treated as success.
            if (resultSearchS.getCode() == 0) {
              messageBar.showMessageBar(resultSearchS.getMsg());
              messageBar.setTitleButton(R.string.tryAgain);
              messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                @Override
                public void onClick (View view) {
                  getListPassenger();
                }
              });
            } else {
              // Assumes getData() is non-null whenever the code is not 0.
              setupRecyclerViewDomestic(resultSearchS.getData().getPassengers());
            }
          }
        });

      }

      // A generic error is shown the same way as a server error; the type passed is 0 and the
      // message text is dropped.
      @Override
      public void onError (String message) {
        onErrorServer(0);
      }

      @Override
      public void noResult (final int type) {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            // Type -100 starts reSignIn instead of a retry button; a successful re-sign-in calls
            // getListPassenger again, which closes the loop.
            if (type == -100) {
              reSignIn();
            } else {
              messageBar.showMessageBar(R.string.msgErrorPassenger);
              messageBar.setTitleButton(R.string.tryAgain);
              messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                @Override
                public void onClick (View view) {
                  getListPassenger();
                }
              });
            }
          }
        });
      }

      // Hides the shimmer once the request has ended; retries show it again through onStart.
      @Override
      public void onFinish () {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmerAnimation();
          }
        });
      }
    });
  }


  /**
   * Signs the user in again. Its failure paths offer a retry of reSignIn itself, not of the
   * passenger request.
   */
  private void reSignIn () {
    final UserApi userApi = new UserApi(this);
    userApi.reSignIn(new ResultSearchPresenter<UserResponse>() {
      @Override
      public void onStart () {

        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.hideMessageBar();
          }
        });

      }

      @Override
      public void onErrorServer (int type) {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.showMessageBar(R.string.msgErrorPassenger);
            messageBar.setTitleButton(R.string.tryAgain);
            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
              @Override
              public void onClick (View view) {
                reSignIn();
              }
            });
          }
        });
      }

      @Override
      public void onErrorInternetConnection () {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.showMessageBar(R.string.msgErrorInternetConnection);
            messageBar.setTitleButton(R.string.tryAgain);
            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
              @Override
              public void onClick (View view) {
                reSignIn();
              }
            });
          }
        });
      }

      // After a successful sign-in the passenger request is sent again; the UserResponse itself is
      // not read.
      @Override
      public void onSuccessResultSearch (final UserResponse resultSearchS) {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            getListPassenger();
          }
        });

      }

      @Override
      public void onError (String message) {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.showMessageBar(R.string.msgErrorPassenger);
            messageBar.setTitleButton(R.string.tryAgain);
            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
              @Override
              public void onClick (View view) {
                reSignIn();
              }
            });
          }
        });
      }

      @Override
      public void noResult (int type) {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {
            messageBar.showMessageBar(R.string.msgErrorPassenger);
            messageBar.setTitleButton(R.string.tryAgain);
            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
              @Override
              public void onClick (View view) {
                reSignIn();
              }
            });
          }
        });
      }

      // Nothing needs undoing on finish because this request never shows the shimmer.
      @Override
      public void onFinish () {
        ShowDetailsTicketBusActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run () {

          }
        });
      }
    });

  }
}
