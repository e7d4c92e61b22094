/*
 * Shows a rating screen where the user picks a star rating, sees a matching label, enters a mobile
 * number and a comment, and sends them through UserApi. onCreate inflates the layout, then
 * setupToolbar and initialActivity look up views and attach listeners. The send button first
 * validates the two text fields, then sentRating posts the rating. The ResultSearchPresenter
 * callbacks write the outcome into txtMessage on the UI thread. The rating bar, the edit texts and
 * txtMessage are fields shared by the listeners and the callbacks.
 */
package instime.respina24.Services.Rating;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.ContactUs.Contact;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

public class RatingActivity extends AppCompatActivity {
    private static final String TAG = "DialogRatingApp";

    private RatingBar ratingBar;
    private TextView txtRateValue, txtMessage;
    private EditText edtComment;
    private EditText edtMobile;

    /**
     * One label per whole star, indexed by the rounded rating minus one, so the array length sets
     * both the valid range and the starting rating.
     */
    private String[] ratingString = {"جالب نیست", "بد نیست", "خوبه،باید بهتر بشه", "خیلی خوبه", "عالیه"};


    Contact contact;
    TextView txtAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setupToolbar and initialActivity, because both look
        // up views with findViewById.
        setContentView(R.layout.activity_rating);
        setupToolbar();
        initialActivity();
    }

    private void setupToolbar() {
        TextView txtTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        TextView txtSubTitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);
        txtTitleMenu.setText(R.string.sentRate);
        UtilFonts.overrideFonts(this, txtTitleMenu, "iran_sans_normal.ttf");
        UtilFonts.overrideFonts(this, txtSubTitleMenu, "iran_sans_normal.ttf");

        // Button لغو

        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity is the only cancel path; nothing is sent.
                finish();
            }
        });

    }

    ImageView imgMapStatic;
    MessageBarNew messageBarNew;

    private void initialActivity() {

        UtilFonts.overrideFonts(RatingActivity.this, findViewById(R.id.parent), "iran_sans_normal.ttf");

        txtMessage = (TextView) findViewById(R.id.txtMessage);

        edtComment = findViewById(R.id.edtComment);
        edtMobile = findViewById(R.id.edtMobile);
        txtRateValue = findViewById(R.id.txtRateValue);
        // init listener for rating
        ratingBar = findViewById(R.id.ratingBar);
        // Registered before the initial setRating call further down, so that call already fills
        // txtRateValue with a label.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                try {
                    if (rating > 0) {
                        // Half steps round to the nearest label: a rating of 3.5 rounds to 4 and
                        // shows index 3, the fourth label.
                        txtRateValue.setText(ratingString[Math.round(rating) - 1]);
                    } else {
                        // A zero rating is not allowed: the bar is pushed back to one star and
                        // shows the first label.
                        ratingBar.setRating(1);
                        txtRateValue.setText(ratingString[0]);
                    }
                } catch (Exception ignore) {
                }
            }

        });

        Button btnSentRate = findViewById(R.id.btnSentRate);
        btnSentRate.setOnClickListener(onClickListener);
        // Starts at full stars, here 5, which triggers the listener above and shows the last
        // label.
        ratingBar.setRating(ratingString.length);
        messageBarNew = (MessageBarNew) findViewById(R.id.messageBar);
    }
    /**
     * A field initializer, so the listener already exists when initialActivity attaches it to the
     * send button.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnSentRate:
                    if (validateMobileCommit()) {
                        sentRating();
                    }
                    // The keyboard is closed whether or not validation passed.
                    Keyboard.closeKeyboard(RatingActivity.this);
                    break;

            }
        }


    };

    /**
     * @return validate Mobile ,Commit
     */

    private boolean validateMobileCommit() {

        // Mobile is checked first, so only one toast appears at a time. Any length below 10 fails,
        // which already covers the empty case.
        if (edtMobile.getText().toString().length() == 0 || edtMobile.getText().toString().length() < 10) {
            ToastMessageBar.show(this, R.string.validateMobile);
            return false;
        } else if (edtComment.getText().toString().length() == 0 || edtComment.getText().toString().length() < 3) {
            ToastMessageBar.show(this, "حداقل 3 حرف وارد کنید");
            return false;
        }

        return true;

    }


    private void sentRating() {
        UserApi u = new UserApi(this);
        // The rating is sent as the float's text form, so five stars becomes "5.0"; the comment
        // and mobile are sent as typed.
        u.sentRating(String.valueOf(ratingBar.getRating()), edtComment.getText().toString(),edtMobile.getText().toString(), new ResultSearchPresenter<BaseResult>() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onErrorServer(int statusCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Server errors, connection errors and empty results all show the same
                        // fixed error text; only onError shows its own message.
                        txtMessage.setText("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Wrapped in runOnUiThread so the view is changed on the main thread
                        // whichever thread UserApi calls back on.
                        txtMessage.setText("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(BaseResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Shows the server's message. Only the comment is cleared; the mobile
                            // number and rating stay for another submission.
                            txtMessage.setText(result.getMsg());
                            // After clearing, another submit fails validation until a new comment
                            // of 3 or more characters is typed.
                            edtComment.getText().clear();


                        } catch (Exception ignore) {

                        }

                    }
                });

            }

            @Override
            public void noResult(int statusCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        txtMessage.setText("متاسفانه خطایی رخ داده، لطفا مجددا تلاش نمایید");
                    }
                });
            }

            @Override
            public void onError(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Shows the message passed in by UserApi as it is, unlike the other error
                        // callbacks.
                        txtMessage.setText(message);
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });


    }


}
