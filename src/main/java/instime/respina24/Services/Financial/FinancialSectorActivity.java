/*
 * Shows the signed-in user's credit, balance and bank details with a list of past cash-out
 * requests, and lets the user submit a new request. onCreate sends users with no stored login to
 * SignUpActivity. Otherwise it wires the views, and getToken re-signs in; on success it calls
 * getFinancialItems(true), whose result fills the user panel through fillUserInfo and the list
 * through setupFinancialItems. Pressing the gift button runs doRequestGetGift, and its success
 * reloads everything with getFinancialItems(false). The boolean picks the loading UI: a shimmer
 * placeholder on first load, the shared progressDialog after a request.
 */
package instime.respina24.Services.Financial;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.Authentication.Controller.UserResponse;
import instime.respina24.Services.Authentication.SignUpActivity;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

public class FinancialSectorActivity extends AppCompatActivity {
    /**
     * Shared by doRequestGetGift and getFinancialItems(false). The cash request's success path
     * never dismisses it, so it stays shown until the reload's onFinish dismisses it.
     */
    private ProgressDialog progressDialog;
    private ShimmerLayout shimmerLayout;
    /**
     * Assigned in fillUserInfo, not in initialComponentActivity, so setLastRequestDate only works
     * after fillUserInfo has run at least once.
     */
    private TextView txtRequestInfo;
    private MessageBarNew messageBar;
    private ImageView imgFinger;
    private String lastRequestDate;

    /**
     * Shared click handler that reacts only to btnGetGift. fillUserInfo attaches it once user data
     * has loaded, so the button has no handler before the first successful load.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnGetGift)
                doRequestGetGift();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_sector);

        // The login check comes before any view lookup. A user without a login is sent to
        // SignUpActivity with WHERE_OPEN_SIGNUP naming this screen, and this activity finishes
        // with its view fields left unset.
        boolean isSignedUpOrLogin = new DataSaver(this).hasLogin();
        if (isSignedUpOrLogin) {
            initialComponentActivity();
            setupToolbar();
            getToken();
        } else {
            Intent intent = new Intent(this, SignUpActivity.class);
            intent.putExtra("WHERE_OPEN_SIGNUP", "FinancialSectorActivity");
            startActivity(intent);
            finish();
        }

    }

    private void initialComponentActivity() {
        UtilFonts.overrideFonts(this, findViewById(R.id.root), "iran_sans_normal.ttf");

        final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
        // Forcing left to right means FOCUS_RIGHT below always targets the same visual end,
        // whatever the layout direction of the rest of the screen.
        ViewCompat.setLayoutDirection(horizontalScrollView, ViewCompat.LAYOUT_DIRECTION_LTR); // view and all its children will be set to left to right (ltr)

        // The scroll is posted with a 100 ms delay so it runs after the view has been laid out,
        // not during onCreate.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);

        progressDialog = new ProgressDialog(this);
        shimmerLayout = (ShimmerLayout) findViewById(R.id.shimmer_layout);
        messageBar = (MessageBarNew) findViewById(R.id.messageBar);
        imgFinger = (ImageView) findViewById(R.id.imgScrollableFinger);
    }


    /**
     * Re-signs in through UserApi before any data is loaded. Each callback checks isFinishing and
     * then posts to the UI thread, so views are touched only on that thread and not once the
     * activity is finishing. Failures hide the shimmer and show the message bar, whose retry
     * button calls getToken again.
     */
    private void getToken() {
        new UserApi(this).reSignIn(new ResultSearchPresenter<UserResponse>() {
            @Override
            public void onStart() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.setVisibility(View.GONE);
                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.startShimmerAnimation();
                    }
                });
            }

            @Override
            public void onErrorServer(int error_code) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shimmerLayout.stopShimmerAnimation();
                        shimmerLayout.setVisibility(View.GONE);
                        messageBar.showMessageBar(getString(R.string.error));
                        messageBar.setTitleButton(getString(R.string.tryAgain));
                        messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getToken();// to update token
                            }
                        });
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shimmerLayout.stopShimmerAnimation();
                        shimmerLayout.setVisibility(View.GONE);
                        messageBar.showMessageBar(getString(R.string.msgErrorInternetConnection));
                        messageBar.setTitleButton(getString(R.string.tryAgain));
                        messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getToken();// to update token
                            }
                        });
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(UserResponse ResultSearch) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The shimmer is not stopped here, because getFinancialItems(true)
                        // restarts it in its own onStart and hides it in its onFinish.
                        getFinancialItems(true);

                    }
                });
            }

            @Override
            public void noResult(final int typeNoResult) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shimmerLayout.stopShimmerAnimation();
                        shimmerLayout.setVisibility(View.GONE);
                        // Only CODE_SESSION_EXPIRED leaves the screen, with a toast and
                        // onBackPressed. Every other noResult type gets the retry message bar
                        // instead.
                        if (typeNoResult == UserApi.CODE_SESSION_EXPIRED) {
                            ToastMessageBar.show(FinancialSectorActivity.this, "لطفا مجددا وارد حساب کاربری شوید");
                            onBackPressed();
                        } else {
                            messageBar.showMessageBar(getString(R.string.msgErrorNoInfo));
                            messageBar.setTitleButton(getString(R.string.tryAgain));
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getToken();// to update token
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onError(String s) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shimmerLayout.stopShimmerAnimation();
                        shimmerLayout.setVisibility(View.GONE);
                        messageBar.showMessageBar(getString(R.string.msgErrorNoInfo));
                        messageBar.setTitleButton(getString(R.string.tryAgain));
                        messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getToken();// to update token
                            }
                        });
                    }
                });
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

    }

    /**
     * Looks up the panel views on every call and writes credit and balance through
     * UtilPrice.convertToToman. It then builds the bank-details sentence as HTML so the card name
     * and numbers appear in blue.
     */
    private void fillUserInfo(DataUser dataUser) {
        TextView txtShebaInfo = (TextView) findViewById(R.id.txtShebaInfo);
        TextView txtCredit = (TextView) findViewById(R.id.txtCredit);
        TextView txtInventory = (TextView) findViewById(R.id.txtInventory);
        txtRequestInfo = (TextView) findViewById(R.id.txtRequestInfo);
        AppCompatButton btnGetGift = (AppCompatButton) findViewById(R.id.btnGetGift);

        txtCredit.setText("اعتبار: " + UtilPrice.convertToToman(dataUser.getEtebar()));
        txtInventory.setText("موجودی: " + UtilPrice.convertToToman(dataUser.getMojodi()));
        // An empty card or sheba number is replaced with "..." through the setters so the sentence
        // shows no blank gap; later readers of the same DataUser see the placeholder too.
        if (dataUser.getShomarekart().equals("")) dataUser.setShomarekart("...");
        if (dataUser.getShomaresheba().equals("")) dataUser.setShomaresheba("...");
        txtShebaInfo.setText(Html.fromHtml(
                "  موجودی حساب کاربری شما در سیستم رزرواسیون به نام <font color=\"#4285f4\"><bold>"
                        + dataUser.getNamekart() + "</bold></font> به شماره کارت <font color=\"#4285f4\"><bold>" + dataUser.getShomarekart()
                        + "</bold></font> با شماره شبا <font color=\"#4285f4\"><bold>" + dataUser.getShomaresheba() + "</bold></font>هست. در صورت تایید درخواست، وجه ظرف حداکثر 72 ساعت واریز می گردد."
        ));

        // The comparison is on the raw string, so only a balance of exactly "0" hides the request
        // button and shows txtRequestInfo. For any other value the info text is hidden, which
        // means the date written by setLastRequestDate is visible only in the "0" case.
        if (dataUser.getMojodi().equals("0")) {
            btnGetGift.setVisibility(View.GONE);
            txtRequestInfo.setVisibility(View.VISIBLE);
        } else {
            txtRequestInfo.setVisibility(View.GONE);
        }

        // Runs on every reload; setOnClickListener replaces the previous listener, so repeated
        // loads do not stack handlers.
        btnGetGift.setOnClickListener(onClickListener);
    }

    /**
     * Depends on txtRequestInfo having been assigned by fillUserInfo; the date string is inserted
     * as received, wrapped in blue bold HTML.
     */
    private void setLastRequestDate(String lastRequestDate) {
        String strRequestInfo = "  کاربر گرامی درخواست شما در تاریخ <font color=\"#4285f4\"><bold>" +
                lastRequestDate + "</bold></font> ثبت شده است. ";
        txtRequestInfo.setText(Html.fromHtml(strRequestInfo));
    }

    /**
     * Submits the cash request. Each failure callback dismisses the progress dialog and shows a
     * toast, with no retry button. Success leaves the dialog open and reloads through
     * getFinancialItems(false), which shows the same dialog again and dismisses it in its
     * onFinish.
     */
    private void doRequestGetGift() {
        new UserApi(this).getUserCash(new ResultSearchPresenter<BaseResult>() {
            @Override
            public void onStart() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("در حال ارسال اطلاعات...");
                        progressDialog.show();
                    }
                });
            }

            @Override
            public void onErrorServer(int error_code) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(FinancialSectorActivity.this, R.string.errorTryAgain);
                        progressDialog.dismiss();
                    }
                });

            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(FinancialSectorActivity.this, R.string.msgErrorInternetConnection);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(BaseResult ResultSearch) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getFinancialItems(false);
                    }
                });
            }

            @Override
            public void noResult(int type) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(FinancialSectorActivity.this, R.string.errorTryAgain);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(String s) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(FinancialSectorActivity.this, R.string.errorTryAgain);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });
    }

    /**
     * Every callback captures isFirstTimeToGetFinancialItems. When it is true, loading uses the
     * full shimmer; when false, it uses the progress dialog. onFinish hides whichever one onStart
     * showed.
     */
    private void getFinancialItems(final Boolean isFirstTimeToGetFinancialItems) {
        new UserApi(this).getFinancialItems(new ResultSearchPresenter<MainItemFinancialNew>() {
            @Override
            public void onStart() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirstTimeToGetFinancialItems) {
                            messageBar.setVisibility(View.GONE);
                            shimmerLayout.setVisibility(View.VISIBLE);
                            shimmerLayout.startShimmerAnimation();
                        } else {
                            progressDialog.setMessage("در حال ارسال اطلاعات...");
                            progressDialog.show();
                            messageBar.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onErrorServer(int error_code) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(getString(R.string.msgErrorNoInfo));
                        messageBar.setTitleButton(getString(R.string.tryAgain));

                        // The retry keeps the same flag, so a failed reload after a request uses
                        // the progress dialog again rather than the shimmer.
                        if (isFirstTimeToGetFinancialItems) {
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getFinancialItems(true);
                                }
                            });
                        } else {
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getFinancialItems(false);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(getString(R.string.msgErrorInternetConnection));
                        messageBar.setTitleButton(getString(R.string.tryAgain));

                        if (isFirstTimeToGetFinancialItems) {
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getFinancialItems(true);
                                }
                            });
                        } else {
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getFinancialItems(false);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(final MainItemFinancialNew result) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // fillUserInfo must run before setLastRequestDate, because it is where
                        // txtRequestInfo is assigned.
                        fillUserInfo(result.getDataUser());
                        // With no requests, the finger hint is hidden and a toast is shown; no
                        // adapter is attached, so the list stays as it was.
                        if (result.getListRequest().isEmpty()) {
                            imgFinger.setVisibility(View.GONE);
                            ToastMessageBar.show(FinancialSectorActivity.this, "درخواستی ثبت نشده است.");
                        } else {
                            // The date comes from the last element: with three requests it reads
                            // index 2, so the shown date belongs to whichever request the server
                            // sends last.
                            setLastRequestDate(result.getListRequest().get(result.getListRequest().size() - 1).getCreateDate());
                            setupFinancialItems(result.getListRequest());
                            animateFinger();
                        }
                    }
                });
            }

            @Override
            public void onError(String s) {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(getString(R.string.msgErrorNoInfo));
                        messageBar.setTitleButton(getString(R.string.tryAgain));

                        if (isFirstTimeToGetFinancialItems) {
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getFinancialItems(true);
                                }
                            });
                        } else {
                            messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getFinancialItems(false);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides whichever loading view onStart showed for this flag.
                        if (isFirstTimeToGetFinancialItems) {
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmerAnimation();
                        } else {
                            progressDialog.dismiss();
                        }

                    }
                });
            }

            @Override
            public void noResult(int type) {
            }
        });
    }

    /**
     * Builds a fresh LinearLayoutManager and FinancialAdapter on each call, replacing any earlier
     * adapter, so a reload shows the new list instead of adding to the old one. Nested scrolling
     * is turned off so the RecyclerView takes no part in nested scroll handling with its parent.
     */
    private void setupFinancialItems(List<ListRequest> listRequest) {
        RecyclerView rvFinancialSector = (RecyclerView) findViewById(R.id.rvFinancial);
        rvFinancialSector.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        FinancialAdapter mAdapter = new FinancialAdapter(this, listRequest);
        rvFinancialSector.setLayoutManager(layoutManager);
        rvFinancialSector.setAdapter(mAdapter);


    }

    /**
     * DataSaver keeps a counter across calls. While isThirdTimeFingerAnimated returns false, the
     * finger hint appears, plays the Scrollable animation for 1000 ms, is hidden by a post after
     * the same 1000 ms, and the counter is raised. The hint stops once DataSaver reports its limit
     * reached.
     */
    private void animateFinger() {
        boolean isFingerAnimated = new DataSaver(this).isThirdTimeFingerAnimated();
        if (!isFingerAnimated){
            imgFinger.setVisibility(View.VISIBLE);
            UtilAnimation.Scrollable(imgFinger, FinancialSectorActivity.this, 1000L);
            imgFinger.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgFinger.setVisibility(View.GONE);
                }
            }, 1000L);
            new DataSaver(this).increaseNumberOfFingerAnimated();
        }
    }

    private void setupToolbar() {
        TextView tvTitleMenu = (TextView) findViewById(R.id.txtTitleMenu);
        TextView tvSubtitleMenu = (TextView) findViewById(R.id.txtSubTitleMenu);
        UtilFonts.overrideFonts(this, tvTitleMenu, "iransans_bold.ttf");
        UtilFonts.overrideFonts(this, tvSubtitleMenu, "iran_sans_normal.ttf");
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);

        tvTitleMenu.setText(R.string.app_namePR);
        tvSubtitleMenu.setText(R.string.financialSection);
        // A TextView must be selected for marquee ellipsizing to scroll its text, so both titles
        // are selected here.
        tvSubtitleMenu.setSelected(true);
        tvTitleMenu.setSelected(true);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes this activity, unlike the session-expired path, which goes
                // through onBackPressed.
                finish();
            }
        });
    }


}
