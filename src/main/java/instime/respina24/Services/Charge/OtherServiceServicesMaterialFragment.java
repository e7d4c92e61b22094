/*
 * Lets the user pick a mobile charge amount and pay for it. A TabLayout selects one of three
 * charge types, and each tab selection rebuilds the RecyclerView with seven fixed Charge amounts
 * from getData, shown through ChargeMobileAdapter. Tapping a row goes through chargeSelectItemList
 * into showDialogFinalPreReserve, which collects a mobile number, an email and acceptance of the
 * rules, validates them, stores them in DataSaver and sends a ChargeRegisterRequest via UserApi.
 * On success the returned id and hashId form a payment URL that is opened in a custom tab. The
 * inflated root is kept in a field because getData and setupRecyclerView look up views after
 * onCreateView.
 */
package instime.respina24.Services.Charge;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import instime.respina24.R;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Const.RespinaConst;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.CheckBox;
import instime.respina24.Tools.View.Progressbar.ButtonWithProgress;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.Validation.ValidationClass;

import java.util.ArrayList;

public class OtherServiceServicesMaterialFragment extends Fragment {


    //<editor-fold desc="variable">
    private View view;
    /**
     * The selected position of this tab control picks the charge type in getData; it stays null
     * until setupTab runs.
     */
    private TabLayout navigationService;
    private RecyclerView rvResult;
    /**
     * A new adapter replaces this one on each tab selection; the old one is not updated in place.
     */
    private ChargeMobileAdapter mAdapter;
    //</editor-fold>

    public static OtherServiceServicesMaterialFragment newInstance() {
        // The arguments are an empty Bundle; nothing in this class reads them.
        Bundle args = new Bundle();
        OtherServiceServicesMaterialFragment fragment = new OtherServiceServicesMaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //<editor-fold desc="override">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_other_service_main_material, container, false);
        // Runs after the view field is assigned, because setupRecyclerView and getData look up
        // views through that field.
        initialComponentFragment(view);

        return view;
    }
    //</editor-fold>

    //<editor-fold desc="initial component of fragment">
    private void initialComponentFragment(View view) {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        // setupTab comes first so navigationService exists when setupRecyclerView calls getData;
        // the listener added there calls setupRecyclerView again on every later tab change.
        setupTab(view);
        setupRecyclerView();

        Keyboard.closeKeyboard(getActivity());
    }
    //</editor-fold>

    //<editor-fold desc="setup tab">
    private void setupTab(View view) {
        navigationService = (TabLayout) view.findViewById(R.id.tabsService);
        UtilFonts.applyFontTabServicesCharge(getActivity(), navigationService);

        navigationService.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab change rebuilds the whole list for the newly selected charge type.
                setupRecyclerView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }
    //</editor-fold>

    //<editor-fold desc="get data">
    public ArrayList<Charge> getData() {

        // Builds the list for the selected tab: position 0 gives TYPE_RIGHTEL, 1 gives
        // TYPE_HAMRAHEAVVAL and 2 gives TYPE_IRANCELL, each with the same seven amounts from
        // "10000" to "1000000" and that type's drawable and color. Any other position, such as -1
        // when no tab is selected, matches no case and returns an empty list.
        ArrayList<Charge> listItem = new ArrayList<>();

        // make sure we have the list tab control first.
        if (navigationService == null) {
            // setupTab looks up the tab control through the inflated view, so getData depends on
            // onCreateView having run.
            setupTab(view);
        }
        switch (navigationService.getSelectedTabPosition()) {
            case 0:
                // Amounts are rial strings: the adapter shows this one as "1,000" toman, while the
                // purchase request sends "10000" unchanged.
                listItem.add(new Charge(R.drawable.rightel, "10000",R.color.rightelColor,Charge.TYPE_RIGHTEL));
                listItem.add(new Charge(R.drawable.rightel, "20000",R.color.rightelColor,Charge.TYPE_RIGHTEL));
                listItem.add(new Charge(R.drawable.rightel, "50000",R.color.rightelColor,Charge.TYPE_RIGHTEL));
                listItem.add(new Charge(R.drawable.rightel, "100000",R.color.rightelColor,Charge.TYPE_RIGHTEL));
                listItem.add(new Charge(R.drawable.rightel, "200000",R.color.rightelColor,Charge.TYPE_RIGHTEL));
                listItem.add(new Charge(R.drawable.rightel, "500000",R.color.rightelColor,Charge.TYPE_RIGHTEL));
                listItem.add(new Charge(R.drawable.rightel, "1000000",R.color.rightelColor,Charge.TYPE_RIGHTEL));


                break;
            case 1:
                listItem.add(new Charge(R.drawable.hamraheavval, "10000",R.color.hamraheAvvalColor,Charge.TYPE_HAMRAHEAVVAL));
                listItem.add(new Charge(R.drawable.hamraheavval, "20000",R.color.hamraheAvvalColor,Charge.TYPE_HAMRAHEAVVAL));
                listItem.add(new Charge(R.drawable.hamraheavval, "50000",R.color.hamraheAvvalColor,Charge.TYPE_HAMRAHEAVVAL));
                listItem.add(new Charge(R.drawable.hamraheavval, "100000",R.color.hamraheAvvalColor,Charge.TYPE_HAMRAHEAVVAL));
                listItem.add(new Charge(R.drawable.hamraheavval, "200000",R.color.hamraheAvvalColor,Charge.TYPE_HAMRAHEAVVAL));
                listItem.add(new Charge(R.drawable.hamraheavval, "500000",R.color.hamraheAvvalColor,Charge.TYPE_HAMRAHEAVVAL));
                listItem.add(new Charge(R.drawable.hamraheavval, "1000000",R.color.hamraheAvvalColor,Charge.TYPE_HAMRAHEAVVAL));

                break;

            case 2:
                listItem.add(new Charge(R.drawable.irancell, "10000",R.color.irancellColor,Charge.TYPE_IRANCELL));
                listItem.add(new Charge(R.drawable.irancell, "20000",R.color.irancellColor,Charge.TYPE_IRANCELL));
                listItem.add(new Charge(R.drawable.irancell, "50000",R.color.irancellColor,Charge.TYPE_IRANCELL));
                listItem.add(new Charge(R.drawable.irancell, "100000",R.color.irancellColor,Charge.TYPE_IRANCELL));
                listItem.add(new Charge(R.drawable.irancell, "200000",R.color.irancellColor,Charge.TYPE_IRANCELL));
                listItem.add(new Charge(R.drawable.irancell, "500000",R.color.irancellColor,Charge.TYPE_IRANCELL));
                listItem.add(new Charge(R.drawable.irancell, "1000000",R.color.irancellColor,Charge.TYPE_IRANCELL));
                break;
        }
        return listItem;
    }
    //</editor-fold>

    //<editor-fold desc="list result">
    private void setupRecyclerView() {

        // Every call creates a new layout manager, animator and adapter over a fresh getData list,
        // and the previous adapter is dropped.
        final ArrayList<Charge> listData = getData();
        rvResult = (RecyclerView) view.findViewById(R.id.rvResult);
        rvResult.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(mLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        // chargeSelectItemList is a field initializer assigned when the fragment is constructed,
        // so it is already non-null here even though it is declared further down.
        mAdapter = new ChargeMobileAdapter(getActivity(), listData, chargeSelectItemList);
        rvResult.setAdapter(mAdapter);
    }

    SelectItemList<Charge> chargeSelectItemList = new SelectItemList<Charge>() {
        @Override
        public void onSelectItem(Charge item, int position) {
            // Passes the raw rial text and the type code, not the formatted toman text shown in
            // the row.
            showDialogFinalPreReserve(item.getChargeText(),item.getType());
        }
    };
    //</editor-fold>

    //<editor-fold desc="show dialog final pre reserve">
    public void showDialogFinalPreReserve(final String price,final String serviceType) {

        // Builds the purchase dialog for one chosen charge. price is the unformatted amount such
        // as "50000", serviceType is a Charge type code, and both go into ChargeRegisterRequest
        // unchanged.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogParent = inflater.inflate(R.layout.dialog_service_register_final_layout, null);
        UtilFonts.overrideFonts(getActivity(), dialogParent, "iran_sans_normal.ttf");

        final EditText edtMobile = (EditText) dialogParent.findViewById(R.id.edtMobile);
        final EditText edtEmail = (EditText) dialogParent.findViewById(R.id.edtEmail);
        final CheckBox chkAcceptRule = (CheckBox) dialogParent.findViewById(R.id.chkAcceptRule);

        RelativeLayout rlDiscount = (RelativeLayout) dialogParent.findViewById(R.id.rlDiscount);
        // The discount section of this dialog layout is hidden, so this flow has no discount
        // input.
        rlDiscount.setVisibility(View.GONE);


        TextView txtAcceptRule = (TextView) dialogParent.findViewById(R.id.txtAcceptRule);
        // The rule sentence is three spans appended in order: a black first piece, a middle piece
        // in colorPrimaryDark and a black ending. Each span covers its whole piece, from 0 to its
        // length.
        SpannableStringBuilder SS = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString("با زدن دکمه رزرو، شما با ");
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), 0);
        SS.append(spannableString);

        spannableString = new SpannableString("قوانین رزرو اینترنتی");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, spannableString.length(), 0);
        SS.append(spannableString);


        spannableString = new SpannableString(" موافقت کرده اید.");
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), 0);
        SS.append(spannableString);

        txtAcceptRule.setText(SS);
        // Tapping this sentence and tapping the checkbox title both open the same rule link in a
        // custom tab.
        txtAcceptRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsPackages customTabs = new CustomTabsPackages(getActivity());
                customTabs.showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });


        chkAcceptRule.setTitleWithUnderLine(R.string.rulesInternetBuy);
        chkAcceptRule.setCallBackTitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsPackages customTabs = new CustomTabsPackages(getActivity());
                customTabs.showUrl(RespinaConst.RULE_LINK_FLIGHT_DOMESTIC);
            }
        });

        // Prefills mobile and email from DataSaver so stored values need not be retyped.
        DataSaver saver = new DataSaver(getActivity());
        edtEmail.setText(saver.getEmail());
        edtMobile.setText(saver.getMobile());

        final ButtonWithProgress btnReserve = (ButtonWithProgress) dialogParent.findViewById(R.id.btnRegister);
        btnReserve.setConfig(R.string.getCharge, R.string.gettingCharge, R.string.getCharge);
        btnReserve.setBackgroundButton(R.drawable.bg_button_primary);
        builder.setView(dialogParent);
        // The dialog is created before the button callback so the request callbacks can lock,
        // unlock and cancel it through this final reference.
        final AlertDialog alertDialog = builder.create();

        //reserve
        btnReserve.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The typed text passes through Keyboard.convertPersianNumberToEngNumber
                    // first, so the checks below see the converted text.
                    String mobile = Keyboard.convertPersianNumberToEngNumber(edtMobile.getText().toString());
                    String email = Keyboard.convertPersianNumberToEngNumber(edtEmail.getText().toString());
                    boolean acceptRule = chkAcceptRule.hasCheck();

                    // Checks run in the order mobile, email, rules and stop at the first failure
                    // with that check's own message. The mobile check only requires at least 10
                    // characters: "0912345" (7) is rejected and any 10 characters pass. The
                    // zero-length test is already covered by the length check.
                    if (mobile == null || mobile.length() == 0 || mobile.length() < 10) {
                        ToastMessageBar.show(getActivity(), R.string.validateMobile);
                        return;
                    }
                    if (!ValidationClass.validateEmail(email)) {

                        ToastMessageBar.show(getActivity(), R.string.validateEmail);
                        return;
                    }
                    if (!acceptRule) {
                        ToastMessageBar.show(getActivity(), R.string.rulesInternetBuy);
                        return;
                    }

                    // Mobile and email are saved only after all three checks pass, so rejected
                    // input is never written to DataSaver.
                    DataSaver dataSaver = new DataSaver(getActivity());
                    dataSaver.setEmailMobile(mobile, email);

                    ChargeRegisterRequest chargeRegisterRequest = new ChargeRegisterRequest(mobile, price, serviceType);
                    UserApi userApi = new UserApi(getActivity());

                    // Each callback first checks getActivity, because the fragment may be detached
                    // by the time the result arrives, and then posts its UI work with
                    // runOnUiThread.
                    userApi.getChargeMobile(chargeRegisterRequest, new ResultSearchPresenter<ChargeRegisterResponse>() {
                        @Override
                        public void onStart() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // onStart makes the dialog non-cancelable and disables
                                        // both fields, the checkbox and the button while the
                                        // request runs. onFinish below reverses each of these
                                        // changes.
                                        alertDialog.setCancelable(false);
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        edtMobile.setEnabled(false);
                                        edtEmail.setEnabled(false);
                                        btnReserve.setEnableButton(false);
                                        chkAcceptRule.setEnabled(false);
                                        btnReserve.startProgress();
                                    }
                                });
                            }
                        }

                        // noResult shows no message.
                        @Override
                        public void noResult(int errorCode) {

                        }

                        @Override
                        public void onErrorServer(int errorCode) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessageBar.show(getActivity(), R.string.msgErrorReserveFlight);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onErrorInternetConnection() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessageBar.show(getActivity(), R.string.msgErrorInternetConnection);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(final String error) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessageBar.show(getActivity(), error);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccessResultSearch(final ChargeRegisterResponse resultSearch) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Shows the transfer message and closes the dialog
                                            // before opening the payment page.
                                            ToastMessageBar.show(getActivity(), getString(R.string.transferToGetWay));
                                            alertDialog.cancel();
                                            // The payment URL is BASE_URL_MASTER +
                                            // "chargemobile/chargePayment/melat/" + id + "/" +
                                            // hashId; for id 42 and hashId "ab" it ends in
                                            // "melat/42/ab".
                                            String url = BaseConfig.BASE_URL_MASTER + "chargemobile/chargePayment/melat/" + resultSearch.getId() + "/" + resultSearch.getHashId();
                                            CustomTabsPackages customTabs = new CustomTabsPackages(getActivity());
                                            customTabs.showUrl(url);
                                        } catch (Exception ex) {
                                            // Any exception while building or opening the URL,
                                            // including a null resultSearch, ends with the server
                                            // error message.
                                            ToastMessageBar.show(getActivity(), getString(R.string.msgErrorServer));
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Restores exactly what onStart changed, so the dialog can
                                        // be dismissed again and the form resubmitted.
                                        alertDialog.setCancelable(true);
                                        alertDialog.setCanceledOnTouchOutside(true);
                                        edtMobile.setEnabled(true);
                                        edtEmail.setEnabled(true);
                                        btnReserve.setEnableButton(true);
                                        chkAcceptRule.setEnabled(true);
                                        btnReserve.stopProgress();
                                    }
                                });
                            }
                        }
                    });


                } catch (Exception ex) {
                    // Any exception thrown while reading the inputs, validating, saving or
                    // starting the request ends here with the reserve error message.
                    ToastMessageBar.show(getActivity(), R.string.msgErrorReserveFlight);
                }
            }
        });


        // The dialog is shown last, after all of its listeners are attached.
        alertDialog.show();
    }
    //</editor-fold>


    private float dpToPixels(int dp) {
        // Converts dp to pixels by the screen density: 16 dp at density 2.0 gives 32.0.
        float density = getResources().getDisplayMetrics().density;
        return dp * density;
    }

}
