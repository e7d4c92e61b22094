/*
 * Checks the typed mobile and password locally, then passes them to UserApi.signIn and reacts to
 * its callbacks. onStart and onFinish start and stop the button's progress. Success shows a toast
 * and closes the screen, and each error path shows a message. Every callback body is posted with
 * runOnUiThread so view work runs on the UI thread. All callbacks except onStart are skipped once
 * the activity is finishing, so a late answer does not touch a closing screen. whereOpen, read
 * once in onCreate, is the only state the success path consults.
 */
package instime.respina24.Services.Authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import instime.respina24.R;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.Authentication.Controller.UserResponse;
import instime.respina24.Services.Financial.FinancialSectorActivity;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Constants;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;

/**
 * Signs the user in with mobile and password. UserApi stores the signed-in user, so
 * DataSaver.hasLogin()/getUser() hold everywhere afterwards. Opened with extra WHERE_OPEN_SIGNUP:
 * "profile" (drawer header: back to the caller) or "FinancialSectorActivity" (goes on to the
 * wallet, which closed itself to come here).
 */
public class SignUpActivity extends AppCompatActivity {

    private EditText edtMobile, edtPassword;
    private ButtonWithProgress btnSignIn;
    /**
     * Value of the WHERE_OPEN_SIGNUP extra, or null when the caller sent none; only the exact
     * string "FinancialSectorActivity" changes what success does.
     */
    private String whereOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        whereOpen = getIntent().getStringExtra(Constants.WHERE_OPEN_SIGNUP);

        // Fonts are applied to the whole tree under root, so every text view in the layout gets
        // the same face.
        UtilFonts.overrideFonts(this, findViewById(R.id.root), "iran_sans_normal.ttf");
        TextView txtTitle = findViewById(R.id.txtTitleMenu);
        TextView txtSubTitle = findViewById(R.id.txtSubTitleMenu);
        txtTitle.setText(R.string.app_namePR);
        txtSubTitle.setText(R.string.menuLogin);
        ImageView btnBack = findViewById(R.id.btnBack);
        // Back just finishes with no result set, so the caller sees the same state as before.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        edtMobile = findViewById(R.id.edtMobile);
        edtPassword = findViewById(R.id.edtPassword);
        btnSignIn = findViewById(R.id.btnSignIn);
        btnSignIn.setConfig(R.string.menuLogin, R.string.pending, R.string.menuLogin);
        // The click goes through ButtonWithProgress's own callback hook, which is also what
        // startProgress and stopProgress act on below.
        btnSignIn.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    private void signIn() {
        // Persian digits are turned into Latin ones so the length check and the server both see
        // Latin digits; trim drops surrounding spaces. The password is not trimmed, so its spaces
        // are sent as typed.
        String mobile = Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString().trim());
        String password = edtPassword.getText().toString();
        // Only a lower bound is checked: "912345678" (9 chars) is rejected, while "09123456789"
        // (11) and any longer or non-digit text go on to the server.
        if (mobile.length() < 10) {
            ToastMessageBar.show(this, R.string.validateMobile);
            return;
        }
        // Only emptiness is tested; a password of spaces passes because it was not trimmed.
        if (password.isEmpty()) {
            ToastMessageBar.show(this, R.string.validatePassword);
            return;
        }
        Keyboard.closeKeyboard(this);
        // A new UserApi is made for each attempt, and the anonymous presenter holds a reference to
        // this activity until the call ends.
        new UserApi(this).signIn(mobile, password, new ResultSearchPresenter<UserResponse>() {
            @Override
            public void onStart() {
                // Not guarded by isFinishing, so the progress starts even if the screen is already
                // closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnSignIn.startProgress();
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(UserResponse result) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(SignUpActivity.this, R.string.successAction);
                        // Calling equals on the literal keeps a null whereOpen from throwing; in
                        // every case the activity finishes after any startActivity call.
                        if ("FinancialSectorActivity".equals(whereOpen))
                            startActivity(new Intent(SignUpActivity.this, FinancialSectorActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(SignUpActivity.this, R.string.msgErrorInternetConnection);
                    }
                });
            }

            @Override
            public void onErrorServer(int code) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(SignUpActivity.this, R.string.msgErrorServer);
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                // The server's reason, e.g. a wrong mobile or password.
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(SignUpActivity.this, msg);
                    }
                });
            }

            // Shows nothing; in this class the button is reset only through onFinish.
            @Override
            public void noResult(int code) {
            }

            @Override
            public void onFinish() {
                // When the activity is finishing, the progress is left running because the screen
                // is going away anyway.
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnSignIn.stopProgress();
                    }
                });
            }
        });
    }
}
