/*
 * Lets a signed-in user view and edit a bank account holder name and a number split across seven
 * input fields, which get the fixed prefix "IR". onCreate builds the views and attaches text
 * watchers, then re-signs in through UserApi and fills the form from the returned user. Each
 * watcher copies its field's text into one of the input2..input8 fields once that field reaches
 * its set length. The confirm button validates the form and sends input1..input8 to a check call,
 * then shows a confirmation dialog. That dialog's confirm button submits the values and closes the
 * activity on success.
 */
package instime.respina24.Services.Authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import instime.respina24.R;
import instime.respina24.Services.Authentication.Controller.ShebaModel;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.Authentication.Controller.UserResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class SettingUserMaterial extends AppCompatActivity {

    private Context context;
    private MessageBarNew messageBar;
    private ShimmerLayout shimmerLayout;
    private ButtonWithProgress btnConfimEdit;
    private EditText edtShebaNumber1, edtShebaNumber2, edtShebaNumber3, edtShebaNumber4, edtShebaNumber5, edtShebaNumber6, edtShebaNumber7;
    private EditText edtNameOfAccountHolder;
    /**
     * Shown only during the final submission; every outcome callback of registerShebaNumebr
     * dismisses it, including onFinish.
     */
    private ProgressDialog progressDialog;
    private AppCompatButton btnChargeGift, btnGetGift;
    private TextView txtInventory, txtCredit;

    private StringBuilder strShebaNumber;
    /**
     * Holds the confirmation dialog most recently built by showDialogConfirmShebaNumberNew, so its
     * Edit button and the submit success callback can dismiss it; it stays null until the first
     * dialog is shown.
     */
    private AlertDialog alertDialog;

    /**
     * input1 is fixed to "IR" in handleAutoFocusEdittextsInShebaNumber, and input2..input8 are
     * written only by the text watchers. Both API calls send these fields, not the current
     * EditText text, so a part keeps the last value that had the exact length. For example, if
     * "1234" was typed into the second field and two digits were then deleted, input3 still holds
     * "1234".
     */
    private String input1, input2, input3, input4, input5, input6, input7, input8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user_layout);

        // finish() only asks for the activity to close, so onCreate carries on and still starts
        // the request; the callbacks later skip UI work once isFinishing() is true.
        if (!checkLogin()) {
            finish();
        }

        // This must run before getUserInfoFromApi: the request callbacks use messageBar,
        // shimmerLayout and the EditTexts, and the watchers must be attached before fillUserInfo
        // sets text, or the inputs would not be captured.
        initialComponentActivity();
        getUserInfoFromApi();
    }

    private void initialComponentActivity() {
        // Applies the normal font to the whole layout under R.id.root; setupToolbar later
        // overrides the title with the bold font.
        UtilFonts.overrideFonts(SettingUserMaterial.this, findViewById(R.id.root), "iran_sans_normal.ttf");

        progressDialog = new ProgressDialog(this);

        shimmerLayout = findViewById(R.id.shimmer_layout);
        messageBar = findViewById(R.id.messageBar);
        btnConfimEdit = findViewById(R.id.btnConfimEdit);
        // onClickListenerConfirmEdit is a field initializer, so it is already set when the
        // activity is constructed and is not null here.
        btnConfimEdit.setConfig(R.string.registerFlight, R.string.pending, R.string.registerFlight);
        btnConfimEdit.setCallBack(onClickListenerConfirmEdit);

        findViewById(R.id.btnLogOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored login through DataSaver and closes the screen; the next launch
                // then fails checkLogin.
                DataSaver dataSaver = new DataSaver(SettingUserMaterial.this);
                dataSaver.logout();
                finish();
            }

        });

        setupToolbar();

        edtShebaNumber1 = findViewById(R.id.edtShebaNumber1);
        edtShebaNumber2 = findViewById(R.id.edtShebaNumber2);
        edtShebaNumber3 = findViewById(R.id.edtShebaNumber3);
        edtShebaNumber4 = findViewById(R.id.edtShebaNumber4);
        edtShebaNumber5 = findViewById(R.id.edtShebaNumber5);
        edtShebaNumber6 = findViewById(R.id.edtShebaNumber6);
        edtShebaNumber7 = findViewById(R.id.edtShebaNumber7);
        edtNameOfAccountHolder = findViewById(R.id.edtNameOfAccountHolder);

        // Also sets input1 to "IR", so the prefix is ready before any submission.
        handleAutoFocusEdittextsInShebaNumber();
    }

    /**
     * Each call creates a new UserApi and a new reSignIn request. Every error path installs a
     * retry button that calls this method again, so the user can repeat the request any number of
     * times.
     */
    private void getUserInfoFromApi() {
        UserApi userApi = new UserApi(SettingUserMaterial.this);
        userApi.reSignIn(new ResultSearchPresenter<UserResponse>() {
            @Override
            public void onStart() {
                // Callbacks may arrive after the activity is closing; the guard skips touching
                // views then, and runOnUiThread moves the view work to the main thread.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides any earlier error bar from a failed attempt while the shimmer
                            // placeholder runs.
                            messageBar.setVisibility(View.GONE);
                            shimmerLayout.setVisibility(View.VISIBLE);
                            shimmerLayout.startShimmerAnimation();
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int Code) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(getString(R.string.msgErrorNoInfo));
                            messageBar.setTitleButton(getString(R.string.tryAgain));
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getUserInfoFromApi();
                                }
                            });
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
                            messageBar.showMessageBar(getString(R.string.msgErrorInternetConnection));
                            messageBar.setTitleButton(getString(R.string.tryAgain));
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getUserInfoFromApi();
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(UserResponse result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fillUserInfo(result);
                        }
                    });
                }
            }

            @Override
            public void noResult(int Code) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An expired session shows a short message and leaves the screen
                            // through onBackPressed instead of offering a retry.
                            if (Code == UserApi.CODE_SESSION_EXPIRED) {
                                ToastMessageBar.show(SettingUserMaterial.this, "لطفا مجددا وارد حساب کاربری شوید");
                                onBackPressed();
                            } else {
                                messageBar.showMessageBar(getString(R.string.msgErrorNoInfo));
                                messageBar.setTitleButton(getString(R.string.tryAgain));
                                messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getUserInfoFromApi();
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.showMessageBar(getString(R.string.msgErrorNoInfo));
                            messageBar.setTitleButton(getString(R.string.tryAgain));
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getUserInfoFromApi();
                                }
                            });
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
                            // Runs after the success or error callback, so the shimmer is hidden
                            // whatever the outcome.
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmerAnimation();
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the account holder name and the stored number from the sign-in response into the
     * form. It also looks up edtNameOfAccountHolder again.
     */
    private void fillUserInfo(UserResponse result) {
        edtNameOfAccountHolder = findViewById(R.id.edtNameOfAccountHolder);
        try {
            // A null user or name makes this throw, and the empty catch below swallows it; then no
            // field is filled.
            if (!result.getUser().getUser_namekart().equals("")) {
                edtNameOfAccountHolder.setText(result.getUser().getUser_namekart());
            }
            if (!result.getUser().getUser_shomareshaba().equals("")) {
                // Calling setText on each part also fires that field's TextWatcher, so a part of
                // the right length is copied into its input field and focus moves on, as if the
                // user had typed it.
                List<String> shebaNumbers = splitStringEqually(result.getUser().getUser_shomareshaba(), 4);

                // The size check only guards against an empty list. A stored value with fewer than
                // seven chunks throws on a later get(), and the catch leaves the parts set before
                // it in place.
                if (shebaNumbers.size() > 0) {
                    // The first chunk holds four characters; substring(2, 4) keeps its third and
                    // fourth characters, because the first two are the prefix that input1 already
                    // supplies. A 26-character value splits into six chunks of 4 and one of 2,
                    // which fits the field lengths 2, 4, 4, 4, 4, 4, 2.
                    edtShebaNumber1.setText(shebaNumbers.get(0).substring(2, 4));
                    edtShebaNumber2.setText(shebaNumbers.get(1));
                    edtShebaNumber3.setText(shebaNumbers.get(2));
                    edtShebaNumber4.setText(shebaNumbers.get(3));
                    edtShebaNumber5.setText(shebaNumbers.get(4));
                    edtShebaNumber6.setText(shebaNumbers.get(5));
                    edtShebaNumber7.setText(shebaNumbers.get(6));
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Splits text from the left into pieces of size characters; the last piece keeps the
     * remainder. For example, "ABCDEFGHIJ" with size 4 gives "ABCD", "EFGH", "IJ". An empty string
     * gives an empty list, and size must be positive, or the loop would not advance.
     */
    public static List<String> splitStringEqually(String text, int size) {
        // The capacity is the ceiling of length / size: for 10 and 4, (10 + 3) / 4 = 3.
        List<String> ret = new ArrayList<String>((text.length() + size - 1) / size);

        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }


    /**
     * Requests the server check only when every local length check passes.
     */
    View.OnClickListener onClickListenerConfirmEdit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (checkValidData()) {
                checkShebaNumberWithApi();
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure, showing one toast. The name is only
     * tested for being empty, without trimming. The parts must have trimmed lengths of 2, 4, 4, 4,
     * 4, 4 and 2, which makes 24 characters after the prefix.
     */
    private boolean checkValidData() {
        // edtNameOfAccountHolder is assigned in initialComponentActivity, so this check does not
        // depend on the user info having loaded.
        if (edtNameOfAccountHolder.getText().toString().isEmpty()) {
            ToastMessageBar.show(this, R.string.msgErrorCheckAccountName);
            return false;
        } else if (edtShebaNumber1.getText().toString().trim().length() != 2) {
            ToastMessageBar.show(this, R.string.msgErrorCheckInfo);
            return false;
        } else if (edtShebaNumber2.getText().toString().trim().length() != 4) {
            ToastMessageBar.show(this, R.string.msgErrorCheckInfo);
            return false;
        } else if (edtShebaNumber3.getText().toString().trim().length() != 4) {
            ToastMessageBar.show(this, R.string.msgErrorCheckInfo);
            return false;
        } else if (edtShebaNumber4.getText().toString().trim().length() != 4) {
            ToastMessageBar.show(this, R.string.msgErrorCheckInfo);
            return false;
        } else if (edtShebaNumber5.getText().toString().trim().length() != 4) {
            ToastMessageBar.show(this, R.string.msgErrorCheckInfo);
            return false;
        } else if (edtShebaNumber6.getText().toString().trim().length() != 4) {
            ToastMessageBar.show(this, R.string.msgErrorCheckInfo);
            return false;
        } else if (edtShebaNumber7.getText().toString().trim().length() != 2) {
            ToastMessageBar.show(this, R.string.msgErrorCheckInfo);
            return false;
        }
        return true;
    }

    /**
     * Sends input1..input8 as captured by the watchers. checkValidData reads the EditTexts, not
     * these fields, so the two can differ.
     */
    private void checkShebaNumberWithApi() {
        UserApi userApi = new UserApi(this);
        userApi.apiCheckSheba(input1, input2, input3, input4, input5, input6, input7, input8, new ResultSearchPresenter<ShebaModel>() {
            @Override
            public void onStart() {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Puts the confirm button into its pending state; onFinish restores it
                            // after any outcome.
                            btnConfimEdit.startProgress();
                        }
                    });
                }
            }

            @Override
            public void onErrorServer(int Code) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(SettingUserMaterial.this, R.string.msgErrorServer);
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
                            ToastMessageBar.show(SettingUserMaterial.this, R.string.msgErrorInternetConnection);
                        }
                    });
                }
            }

            @Override
            public void onSuccessResultSearch(ShebaModel result) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reached on every successful response; the response code then decides
                            // between a message and the dialog.
                            handleShebaNumberResponse(result);
                        }
                    });
                }
            }

            @Override
            public void noResult(int Code) {
                // noResult and onError show a retry message. The button's progress state is
                // still cleared in onFinish.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(SettingUserMaterial.this, R.string.errorTryAgain);
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMessageBar.show(SettingUserMaterial.this, R.string.errorTryAgain);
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
                            btnConfimEdit.stopProgress();
                        }
                    });
                }
            }

        });
    }

    /**
     * A code of 0 shows the server's own message. Any other code opens the dialog. An exception
     * from the model is caught and ignored, so nothing is shown then.
     */
    private void handleShebaNumberResponse(ShebaModel result) {
        try {
            if (result.getCode() == 0) {
                // shaba is invalid
                ToastMessageBar.show(SettingUserMaterial.this, result.getMsg());
            } else {
                // shaba is valid
                showDialogConfirmShebaNumberNew(result);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new dialog each time the check succeeds, and the user can close it by tapping
     * outside, because it is cancelable.
     */
    private void showDialogConfirmShebaNumberNew(ShebaModel shebaModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingUserMaterial.this);
        builder.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_confirm_sheba_number_new, null);
        UtilFonts.overrideFonts(SettingUserMaterial.this, view, "iran_sans_normal.ttf");
        AppCompatButton btnConfirm = view.findViewById(R.id.btnConfirm);
        AppCompatButton btnEdit = view.findViewById(R.id.btnEdit);
        // This is the dialog's own name field, a local that hides the activity field of the same
        // name; the value from this one is what gets submitted.
        EditText edtNameOfAccountHolder = view.findViewById(R.id.edtNameOfAccountHolder);
        EditText edtConfirmCode = view.findViewById(R.id.edtConfirmCode);

        // Only code 1 fills the name from the server's first and last names and locks the field.
        // Other nonzero codes leave it empty and editable.
        if (shebaModel.getCode() == 1) {
            edtNameOfAccountHolder.setText(shebaModel.getFirstName() + " " + shebaModel.getLastName());
            edtNameOfAccountHolder.setEnabled(false);
        }

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog so the user can change the form; the values captured in
                // input1..input8 remain.
                alertDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the dialog fields at click time, so the user's latest edits to the name
                // and the confirmation code are sent.
                registerShebaNumebr(shebaModel, edtNameOfAccountHolder.getText().toString(), edtConfirmCode.getText().toString());
            }

        });

        builder.setView(view);
        // Stored in the field before show() so the button listeners above can reach it when
        // tapped.
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * The name from the dialog is passed in two argument positions, and two empty strings fill the
     * positions before shebaCode. The shebaModel parameter is not read in this method.
     */
    private void registerShebaNumebr(ShebaModel shebaModel, String accountName, String shebaCode) {
        UserApi userApi = new UserApi(this);
        userApi.editShebaNumber(input1, input2, input3, input4, input5, input6, input7, input8,
                "", "", shebaCode, accountName, accountName, new ResultSearchPresenter<BaseResult>() {
                    @Override
                    public void onStart() {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A modal progress dialog covers the screen while the edit
                                    // request runs.
                                    progressDialog.setMessage("در حال ارسال اطلاعات...");
                                    progressDialog.show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onErrorServer(int Code) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastMessageBar.show(SettingUserMaterial.this, R.string.errorTryAgain);
                                    // Each error branch dismisses the progress dialog itself, and
                                    // onFinish dismisses it again.
                                    progressDialog.dismiss();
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
                                    ToastMessageBar.show(SettingUserMaterial.this, R.string.msgErrorInternetConnection);
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccessResultSearch(BaseResult result) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success it hides the keyboard, shows a success toast,
                                    // closes both dialogs and finishes the activity.
                                    Keyboard.closeKeyboard(SettingUserMaterial.this);
                                    ToastMessageBar.show(SettingUserMaterial.this, R.string.successAction);
                                    progressDialog.dismiss();
                                    // The null check covers the case where no confirmation dialog
                                    // was ever created.
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void noResult(int Code) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("TAGM", "run: noResult");
                                    ToastMessageBar.show(SettingUserMaterial.this, R.string.errorTryAgain);
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("TAGM", "run: onError");
                                    ToastMessageBar.show(SettingUserMaterial.this, R.string.errorTryAgain);
                                    progressDialog.dismiss();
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
     * Attaches one watcher per part. Each watcher acts only when its field's text reaches the
     * exact length, saving the whole text and moving focus to the next part. strShebaNumber starts
     * from "IR" and is appended to each time, so it grows on every such change.
     */
    private void handleAutoFocusEdittextsInShebaNumber() {
        strShebaNumber = new StringBuilder();
        //IR
        input1 = "IR";
        strShebaNumber.append("IR");

        edtShebaNumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The full text is in charSequence, not just the changed characters, so the whole
                // part is saved. Typing "12" into the first field sets input2 to "12" and moves
                // focus to the second field.
                if (edtShebaNumber1.getText().length() == 2) {
                    input2 = charSequence.toString();
                    strShebaNumber.append(charSequence.toString());
                    edtShebaNumber2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtShebaNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The middle parts need four characters; a paste that yields longer text does not
                // match, and input3 keeps its earlier value.
                if (edtShebaNumber2.getText().length() == 4) {
                    input3 = charSequence.toString();
                    strShebaNumber.append(charSequence.toString());
                    edtShebaNumber3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtShebaNumber3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edtShebaNumber3.getText().length() == 4) {
                    input4 = charSequence.toString();
                    strShebaNumber.append(charSequence.toString());
                    edtShebaNumber4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtShebaNumber4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edtShebaNumber4.getText().length() == 4) {
                    input5 = charSequence.toString();
                    strShebaNumber.append(charSequence.toString());
                    edtShebaNumber5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtShebaNumber5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edtShebaNumber5.getText().length() == 4) {
                    input6 = charSequence.toString();
                    strShebaNumber.append(charSequence.toString());
                    edtShebaNumber6.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtShebaNumber6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edtShebaNumber6.getText().length() == 4) {
                    input7 = charSequence.toString();
                    strShebaNumber.append(charSequence.toString());
                    edtShebaNumber7.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtShebaNumber7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The last part is trimmed before the length test, unlike the others, and it has
                // no next field to focus.
                if (edtShebaNumber7.getText().toString().trim().length() == 2) {
                    input8 = charSequence.toString();
                    strShebaNumber.append(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }


    boolean doubleBackToExitPressedOnce = false;

    /**
     * Reports whether DataSaver has a stored login; onCreate calls finish() when it does not.
     */
    private Boolean checkLogin() {
        DataSaver dataSaver = new DataSaver(this);
        return dataSaver.hasLogin();
    }

    private void setupToolbar() {
        final TextView txtTitle = findViewById(R.id.txtTitleMenu);
        final TextView txtSubTitle = findViewById(R.id.txtSubTitleMenu);
        UtilFonts.overrideFonts(SettingUserMaterial.this, txtTitle, "iransans_bold.ttf");
        UtilFonts.overrideFonts(SettingUserMaterial.this, txtSubTitle, "iran_sans_normal.ttf");

        ImageView btnBack = findViewById(R.id.btnBack);
        txtTitle.setText(R.string.app_namePR);
        txtSubTitle.setText(R.string.menuSettingUser);
        // Selecting both titles lets them scroll as a marquee when the layout sets marquee
        // ellipsizing.
        txtSubTitle.setSelected(true);
        txtTitle.setSelected(true);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow only closes this screen, with no changes saved.
                finish();
            }
        });
    }


}
