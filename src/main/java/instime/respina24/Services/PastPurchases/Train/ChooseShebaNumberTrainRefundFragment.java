/*
 * Collects where a train ticket refund should be paid: either a sheba number typed into seven
 * fields or a card number typed into four, chosen by a flag in the RefundTrainInfo passed in
 * through newInstance. onCreate reads both argument objects back, and onCreateView wires the
 * fields, hides the unused group and adds watchers that move focus forward as each field fills.
 * The Resume button validates the visible group. On the card path it writes the number and holder
 * name into the RefundTrainRequestModel and calls the listener at once. On the sheba path it sends
 * the parts to UserApi.apiCheckSheba and, when the server answers with code 1, shows a dialog
 * whose Confirm button does the same write and callback.
 */
package instime.respina24.Services.PastPurchases.Train;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import instime.respina24.R;
import instime.respina24.Services.Authentication.Controller.ShebaModel;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.RefundTrainInfo;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToastMessageBar;

/**
 * refundTrainInfo must arrive in the arguments, because checkShebaNumberOrCardNumberIsNeeded reads
 * it during onCreateView, and the listener must be set before the user submits, since both submit
 * paths call it.
 */
public class ChooseShebaNumberTrainRefundFragment extends Fragment {
    /**
     * checkValidShebaNumber expects lengths 2, 4, 4, 4, 4, 4 and 2 in these fields, so a complete
     * sheba body is 24 characters; the "IR" prefix is not typed here and is added as input1 only
     * for the API call.
     */
    private EditText edtShebaNumber1, edtShebaNumber2, edtShebaNumber3, edtShebaNumber4, edtShebaNumber5, edtShebaNumber6, edtShebaNumber7;
    /**
     * Four groups of exactly 4 characters each, joined into a 16-character number on submit.
     */
    private EditText edtCardNumber1,edtCardNumber2,edtCardNumber3,edtCardNumber4;
    /**
     * Read only on the card path; the sheba confirm dialog has its own local field with the same
     * name, and that one supplies the name in the sheba case.
     */
    private EditText edtNameOfAccountHolder;
    /**
     * The eight parts passed to apiCheckSheba: input1 is always "IR", input2 to input8 are the
     * trimmed texts of the seven sheba fields; they are set in the click handler right before the
     * call.
     */
    private  String input1,input2,input3,input4,input5,input6,input7,input8;
    private AppCompatButton btnResume;
    private View view;
    /**
     * Appended to by the text watchers while typing, then cleared and rebuilt from the fields on
     * submit, so only the submit-time field contents reach the request model.
     */
    private StringBuilder strShebaNumber,strCardNumber;
    private CardView cardviewSheba,cardviewCardNumber;
    private ProgressDialog progressDialog;
    /**
     * Restored from the arguments; this fragment sets numberaccount and nameaccount on it and
     * hands the same instance to the listener.
     */
    private RefundTrainRequestModel refundTrainRequestModel;
    private RefundTrainInfo refundTrainInfo;
    /**
     * Kept as a field so the Edit button listener, created before the dialog is built, can dismiss
     * it once it exists.
     */
    private AlertDialog alertDialog;
    ChooseShebaNumberInterface chooseShebaNumberInterface;
    /**
     * Set once in checkShebaNumberOrCardNumberIsNeeded; selects both the validation and the submit
     * path in onClick.
     */
    private boolean shebaIsNeeded;

    public interface ChooseShebaNumberInterface {
        void onSuccessRegisterSheba(RefundTrainRequestModel refundTrain);
    }

    public void setChooseShebaNumberInterface(ChooseShebaNumberInterface chooseShebaNumberInterface) {
        this.chooseShebaNumberInterface = chooseShebaNumberInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            refundTrainInfo = getArguments().getParcelable(RefundTrainInfo.class.getName());
            refundTrainRequestModel = getArguments().getParcelable(RefundTrainRequestModel.class.getName());
        }

    }

    /**
     * Puts both objects into the arguments bundle rather than fields, so the framework can restore
     * them when it re-creates the fragment and onCreate reads them again.
     */
    public static ChooseShebaNumberTrainRefundFragment newInstance(RefundTrainInfo refundTrainInfo, RefundTrainRequestModel refundTrainRequestModel){
        Bundle args = new Bundle();
        ChooseShebaNumberTrainRefundFragment fragment = new ChooseShebaNumberTrainRefundFragment();
        args.putParcelable(RefundTrainInfo.class.getName(),refundTrainInfo);
        args.putParcelable(RefundTrainRequestModel.class.getName(),refundTrainRequestModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view= inflater.inflate(R.layout.fragment_choose_sheba_number, container, false);
        // Runs after the view field is assigned, which initialComponentFragment depends on.
        initialComponentFragment(view);
        return view;
    }

    private void initialComponentFragment(View view) {
        // Reads layoutMain through the view field, not the parameter; they are the same object
        // because onCreateView assigns the field first.
        UtilFonts.overrideFonts(getActivity(), this.view.findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        // One progress dialog is reused for every sheba check call.
        progressDialog = new ProgressDialog(getContext());
        cardviewSheba = (CardView)view.findViewById(R.id.cardviewSheba);
        cardviewCardNumber = (CardView)view.findViewById(R.id.cardviewCardNumber);
        edtShebaNumber1 = (EditText)view.findViewById(R.id.edtShebaNumber1);
        edtShebaNumber2 = (EditText)view.findViewById(R.id.edtShebaNumber2);
        edtShebaNumber3 = (EditText)view.findViewById(R.id.edtShebaNumber3);
        edtShebaNumber4 = (EditText)view.findViewById(R.id.edtShebaNumber4);
        edtShebaNumber5 = (EditText)view.findViewById(R.id.edtShebaNumber5);
        edtShebaNumber6 = (EditText)view.findViewById(R.id.edtShebaNumber6);
        edtShebaNumber7 = (EditText)view.findViewById(R.id.edtShebaNumber7);
        edtCardNumber1 = (EditText) view.findViewById(R.id.edtCardNumber1);
        edtCardNumber2 = (EditText) view.findViewById(R.id.edtCardNumber2);
        edtCardNumber3 = (EditText) view.findViewById(R.id.edtCardNumber3);
        edtCardNumber4 = (EditText) view.findViewById(R.id.edtCardNumber4);
        edtNameOfAccountHolder = (EditText)view.findViewById(R.id.edtNameOfAccountHolder);
        btnResume = (AppCompatButton)view.findViewById(R.id.btnResume);
        // A single listener object handles the button and checks the view id itself.
        btnResume.setOnClickListener(onClickListener);
        // Must come after every field is looked up, since it hides one card and attaches watchers
        // to the fields of the other.
        checkShebaNumberOrCardNumberIsNeeded();
    }


    // "0" means a card number is asked for instead of a sheba number
    private void checkShebaNumberOrCardNumberIsNeeded(){
        // Any value other than "0" selects the sheba path; for example "1" hides the card group
        // and sets up the sheba watchers.
        if(refundTrainInfo.getResult().getShowshomareshaba().equals("0")){
            shebaIsNeeded = false;
            // GONE also removes the card from the layout, so it takes no space.
            cardviewSheba.setVisibility(View.GONE);
            handleAutoFocusEdittextsInCardNumber();
        }else{
            cardviewCardNumber.setVisibility(View.GONE);
            shebaIsNeeded = true;
            handleAutoFocusEdittextsInShebaNumber();
        }
    }

    /**
     * The watchers only append and move focus; the stored number is rebuilt from the fields on
     * confirm, so what they append while typing is not what gets sent.
     */
    private void handleAutoFocusEdittextsInShebaNumber(){
        strShebaNumber = new StringBuilder();
        edtShebaNumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                // The CharSequence passed in is the field's whole current text, so typing "12"
                // here makes the length 2, appends "12" and moves focus to the second field.
                if(edtShebaNumber1.getText().length() == 2){
                    strShebaNumber.append(letter.toString());
                    edtShebaNumber2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtShebaNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                // Middle fields jump on at 4 characters, matching the lengths
                // checkValidShebaNumber later requires.
                if(edtShebaNumber2.getText().length() == 4){
                    strShebaNumber.append(letter.toString());
                    edtShebaNumber3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtShebaNumber3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                if(edtShebaNumber3.getText().length() == 4){
                    strShebaNumber.append(letter.toString());
                    edtShebaNumber4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtShebaNumber4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                if(edtShebaNumber4.getText().length() == 4){
                    strShebaNumber.append(letter.toString());
                    edtShebaNumber5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtShebaNumber5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                if(edtShebaNumber5.getText().length() == 4){
                    strShebaNumber.append(letter.toString());
                    edtShebaNumber6.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtShebaNumber6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                if(edtShebaNumber6.getText().length() == 4){
                    strShebaNumber.append(letter.toString());
                    edtShebaNumber7.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtShebaNumber7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                // The last field has no next field to focus, so it only appends; unlike the
                // earlier fields it trims before measuring.
                if(edtShebaNumber7.getText().toString().trim().length() == 2){
                    strShebaNumber.append(letter.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same scheme as the sheba watchers with four groups of 4, each full group moving focus to the
     * next.
     */
    private void handleAutoFocusEdittextsInCardNumber(){
        strCardNumber = new StringBuilder();
        edtCardNumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                if(edtCardNumber1.getText().length() == 4){
                    strCardNumber.append(letter.toString());
                    edtCardNumber2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtCardNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                if(edtCardNumber2.getText().length() == 4){
                    strCardNumber.append(letter.toString());
                    edtCardNumber3.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtCardNumber3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                if(edtCardNumber3.getText().length() == 4){
                    strCardNumber.append(letter.toString());
                    edtCardNumber4.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtCardNumber4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence letter, int start, int before, int count) {
                // Last card group: appends only, no focus change.
                if(edtCardNumber4.getText().length() == 4){
                    strCardNumber.append(letter.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.btnResume){
                if(shebaIsNeeded){
                    if(checkValidShebaNumber()){
                        // The prefix is a constant, so the server always receives "IR" followed by
                        // the seven typed parts.
                        input1 = "IR"; input2 = edtShebaNumber1.getText().toString().trim(); input3 = edtShebaNumber2.getText().toString().trim(); input4 = edtShebaNumber3.getText().toString().trim();
                        input5 = edtShebaNumber4.getText().toString().trim(); input6 = edtShebaNumber5.getText().toString().trim(); input7 = edtShebaNumber6.getText().toString().trim(); input8 = edtShebaNumber7.getText().toString().trim();
                        // The check is asynchronous; the request model is not touched here but
                        // only later, when the user confirms the dialog that a code 1 response
                        // opens.
                        checkShebaNumberWithApi();

                    }
                }else {
                    // The card path makes no server call and reports to the listener as soon as
                    // validation passes.
                    if(checkValidCardNumber()){
                        // Rebuild from the fields so corrected digits don't leave stale parts behind
                        strCardNumber.setLength(0);
                        strCardNumber.append(edtCardNumber1.getText()).append(edtCardNumber2.getText())
                                .append(edtCardNumber3.getText()).append(edtCardNumber4.getText());
                        // For groups "1111", "2222", "3333" and "4444" this stores
                        // "1111222233334444".
                        refundTrainRequestModel.setNumberaccount(strCardNumber.toString());
                        refundTrainRequestModel.setNameaccount(edtNameOfAccountHolder.getText().toString());
                        chooseShebaNumberInterface.onSuccessRegisterSheba(refundTrainRequestModel);
                    }
                }
            }
        }
    };

    /**
     * The callbacks hop to the UI thread with runOnUiThread before touching the dialog or showing
     * toasts, since the views may only be used from that thread.
     */
    private void checkShebaNumberWithApi() {
        UserApi userApi = new UserApi(getContext());
        userApi.apiCheckSheba(input1,input2,input3,input4,input5,input6,input7,input8, new ResultSearchPresenter<ShebaModel>() {
            @Override
            public void onStart() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("در حال ارسال اطلاعات...");
                        // Shown when the request starts and dismissed by whichever outcome
                        // callback runs and again by onFinish.
                        progressDialog.show();
                    }
                });
            }

            @Override
            public void onErrorServer(int errorCode) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Server errors get a generic retry message; the error code is not shown.
                        ToastMessageBar.show(getContext(), R.string.errorTryAgain);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessageBar.show(getContext(), R.string.msgErrorInternetConnection);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onSuccessResultSearch(ShebaModel result) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Handled before dismissing the progress dialog, so on code 1 the confirm
                        // dialog is already built when the progress one closes.
                        handleShebaNumberResponse(result);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void noResult(int status) {
                // A no-result status closes the progress dialog without any message to the user.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(String message) {
                // The message text is not shown; the user only sees the progress dialog close.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFinish() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dialog.dismiss does nothing on a dialog that is not showing, so
                        // dismissing here after an outcome callback already did is harmless.
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Code 0 shows the server's message, code 1 opens the confirm dialog, and any other code does
     * nothing visible.
     */
    private void handleShebaNumberResponse(ShebaModel result) {
        if(result.getCode() == 0){
            ToastMessageBar.show(getContext(),result.getMsg());
        }else if(result.getCode() == 1){
            showDialogConfirmShebaNumberNew(result);
        }
    }

    private void showDialogConfirmShebaNumberNew(ShebaModel result) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Cancelable, so back or a touch outside closes it without confirming, leaving the request
        // model unchanged.
        alertDialogBuilder.setCancelable(true);
        final View mView = getLayoutInflater().inflate(R.layout.dialog_confirm_sheba_number_new, null);
        UtilFonts.overrideFonts(getActivity(), mView, "iran_sans_normal.ttf");
        AppCompatButton btnConfirm = (AppCompatButton) mView.findViewById(R.id.btnConfirm);
        AppCompatButton btnEdit = (AppCompatButton) mView.findViewById(R.id.btnEdit);
        // This local field hides the fragment's field of the same name inside this method, so the
        // name written on confirm comes from the dialog.
        final EditText edtNameOfAccountHolder = (EditText) mView.findViewById(R.id.edtNameOfAccountHolder);
        final EditText edtConfirmCode = (EditText) mView.findViewById(R.id.edtConfirmCode);
        // Always true here, since this method is only reached from the code 1 branch; a first name
        // "A" and last name "B" show as "A B" in a field the user cannot edit.
        if (result.getCode() == 1) {
            edtNameOfAccountHolder.setText(result.getFirstName() +" "+ result.getLastName());
            edtNameOfAccountHolder.setEnabled(false);
        }
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing lets the user correct the sheba fields and press Resume again, which
                // repeats the server check.
                alertDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuild from the fields so corrected digits don't leave stale parts behind
                strShebaNumber.setLength(0);
                // Seven parts give the 24-character body; unlike the API call, the "IR" prefix is
                // not part of the stored account number.
                strShebaNumber.append(edtShebaNumber1.getText()).append(edtShebaNumber2.getText())
                        .append(edtShebaNumber3.getText()).append(edtShebaNumber4.getText())
                        .append(edtShebaNumber5.getText()).append(edtShebaNumber6.getText())
                        .append(edtShebaNumber7.getText());
                refundTrainRequestModel.setNumberaccount(strShebaNumber.toString());
                refundTrainRequestModel.setNameaccount(edtNameOfAccountHolder.getText().toString());
                // The dialog is not dismissed here; the listener gets the same model instance this
                // fragment received.
                chooseShebaNumberInterface.onSuccessRegisterSheba(refundTrainRequestModel);
            }
        });
        alertDialogBuilder.setView(mView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Checks only the trimmed length of each field, in order, and shows the same message at the
     * first field that fails; for example "12" in the first field passes but "1" stops there.
     */
    private boolean checkValidShebaNumber() {
        if(edtShebaNumber1.getText().toString().trim().length() != 2){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        if(edtShebaNumber2.getText().toString().trim().length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        if(edtShebaNumber3.getText().toString().trim().length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        if(edtShebaNumber4.getText().toString().trim().length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        if(edtShebaNumber5.getText().toString().trim().length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        if(edtShebaNumber6.getText().toString().trim().length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        if(edtShebaNumber7.getText().toString().trim().length() != 2){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        return true;
    }

    /**
     * Requires four trimmed groups of exactly 4 characters and then a non-empty holder name; the
     * name is checked only after all four groups pass.
     */
    private boolean checkValidCardNumber() {
        String card1 = edtCardNumber1.getText().toString().trim();
        if(card1.length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        String card2 = edtCardNumber2.getText().toString().trim();
        if(card2.length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        String card3 = edtCardNumber3.getText().toString().trim();
        if(card3.length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        String card4 = edtCardNumber4.getText().toString().trim();
        if(card4.length() != 4){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        // isEmpty runs on the untrimmed text, so any typed character, spaces included, satisfies
        // this check.
        if(edtNameOfAccountHolder.getText().toString().isEmpty()){
            ToastMessageBar.show(getContext(),R.string.msgErrorCheckInfo);
            return false;
        }
        return true;
    }



}
