/*
 * Collects a Sheba number typed into seven boxes, checks each box's length locally, and sends it
 * to UserApi.apiCheckSheba. On code 1 it opens a dialog with the holder's name; confirming there
 * calls editShebaNumber with the same parts and the typed confirm code. Success dismisses the
 * dialog and notifies the ChooseShebaNumberInterface. The parts array from shebaParts passes
 * unchanged through checkSheba, showDialogConfirmSheba and registerSheba. alertDialog is shared by
 * the dialog's buttons and the register callback, so showDialogConfirmSheba must have created it
 * before registerSheba runs. Network callbacks go through runOnUi, which drops them when the
 * fragment has no activity.
 */
package instime.respina24.Services.PastPurchases.DomesticFlight.myPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import instime.respina24.R;
import instime.respina24.Services.Authentication.CheckRefundUserResponse;
import instime.respina24.Services.Authentication.Controller.ShebaModel;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToastMessageBar;

/**
 * Refund step "Sheba": the user enters the Sheba number of the account the refund goes to; the
 * server checks it and names the holder, the user confirms, and the number is saved on the
 * profile before the refund moves on.
 */
public class ChooseShebaNumberFragment extends Fragment {
    /**
     * Paired by index with SHEBA_LENGTHS: box i must hold exactly SHEBA_LENGTHS[i] characters. The
     * lengths sum to 2+4*5+2 = 24, so with "IR" a full number is 26 characters.
     */
    private static final int[] SHEBA_PARTS = {R.id.edtShebaNumber1, R.id.edtShebaNumber2, R.id.edtShebaNumber3,
            R.id.edtShebaNumber4, R.id.edtShebaNumber5, R.id.edtShebaNumber6, R.id.edtShebaNumber7};
    private static final int[] SHEBA_LENGTHS = {2, 4, 4, 4, 4, 4, 2};

    /**
     * Kept so that shebaParts can look up the boxes after onCreateView has returned.
     */
    private View view;
    private AlertDialog alertDialog;
    /**
     * May be null; both places that would call it check this first.
     */
    private ChooseShebaNumberInterface chooseShebaNumberInterface;

    public interface ChooseShebaNumberInterface {
        void onSuccessRegisterSheba();
    }

    public void setChooseShebaNumberInterface(ChooseShebaNumberInterface chooseShebaNumberInterface) {
        this.chooseShebaNumberInterface = chooseShebaNumberInterface;
    }

    /**
     * The answer is stored under its class name as the key, so a reader must use the same key to
     * get it back.
     */
    public static ChooseShebaNumberFragment newInstance(CheckRefundUserResponse checkRefundUserResponse) {
        Bundle args = new Bundle();
        args.putParcelable(CheckRefundUserResponse.class.getName(), checkRefundUserResponse);
        ChooseShebaNumberFragment fragment = new ChooseShebaNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_choose_sheba_number, container, false);
        UtilFonts.overrideFonts(getActivity(), view.findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        // The card-number section of the shared layout is hidden so that only the Sheba boxes
        // show.
        view.findViewById(R.id.cardviewCardNumber).setVisibility(View.GONE);
        view.findViewById(R.id.btnResume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result means some box had the wrong length; the user gets a generic toast
                // and no request is sent.
                String[] parts = shebaParts();
                if (parts == null)
                    ToastMessageBar.show(getContext(), R.string.msgErrorCheckInfo);
                else
                    checkSheba(parts);
            }
        });
        return view;
    }

    /**
     * "IR" and the seven typed parts, or null when a part has the wrong length.
     */
    private String[] shebaParts() {
        // Index 0 is always "IR" and indexes 1 to 7 are the boxes in order. The loop stops at the
        // first bad box: with "12" in box 1 and "123" in box 2, it returns null after the second
        // box.
        String[] parts = new String[8];
        parts[0] = "IR";
        for (int i = 0; i < SHEBA_PARTS.length; i++) {
            // Trimmed, so spaces around the text do not count toward the length; the characters
            // themselves are not checked to be digits.
            parts[i + 1] = ((EditText) view.findViewById(SHEBA_PARTS[i])).getText().toString().trim();
            if (parts[i + 1].length() != SHEBA_LENGTHS[i])
                return null;
        }
        return parts;
    }

    private void checkSheba(final String[] p) {
        // The eight parts are passed as separate arguments, in the same order shebaParts built
        // them.
        new UserApi(getContext()).apiCheckSheba(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], new ResultSearchPresenter<ShebaModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessResultSearch(final ShebaModel result) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 1 leads on; the holder name is first and last name joined by
                        // one space. Any other code shows the server's msg.
                        if (result.getCode() == 1)
                            showDialogConfirmSheba(p, result.getFirstName() + " " + result.getLastName());
                        else
                            ToastMessageBar.show(getContext(), result.getMsg());
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                // Every failure path in this check shows a fixed message rather than any text from
                // the server.
                toast(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onErrorServer(int code) {
                toast(R.string.errorTryAgain);
            }

            @Override
            public void onError(String msg) {
                toast(R.string.errorTryAgain);
            }

            @Override
            public void noResult(int code) {
                toast(R.string.errorTryAgain);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showDialogConfirmSheba(final String[] p, String holderName) {
        // Inflated with no parent because the AlertDialog supplies the container once setView is
        // called.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_sheba_number_new, null);
        UtilFonts.overrideFonts(getActivity(), dialogView, "iran_sans_normal.ttf");
        final EditText edtNameOfAccountHolder = dialogView.findViewById(R.id.edtNameOfAccountHolder);
        final EditText edtConfirmCode = dialogView.findViewById(R.id.edtConfirmCode);
        edtNameOfAccountHolder.setText(holderName);
        // Disabled so the holder name cannot be edited, yet it is read back on confirm, so the
        // name sent is the one the server gave.
        edtNameOfAccountHolder.setEnabled(false);
        dialogView.findViewById(R.id.btnEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit only closes the dialog; the user can fix the boxes and press resume again,
                // which checks again and builds a new dialog.
                alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtNameOfAccountHolder.getText().toString();
                // The confirm code is not checked locally; an empty code is sent as typed.
                registerSheba(p, edtConfirmCode.getText().toString(), name);
            }
        });
        // Each confirm dialog replaces the field, so registerSheba's callback dismisses the dialog
        // shown most recently.
        alertDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        alertDialog.show();
    }

    private void registerSheba(String[] p, String confirmCode, String name) {
        new UserApi(getContext()).editShebaNumber(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], "", "",
                confirmCode, name, name, new ResultSearchPresenter<BaseResult>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccessResultSearch(BaseResult result) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is dismissed before the listener runs, so the
                                // listener can move to the next step without a dialog left on top.
                                alertDialog.dismiss();
                                if (chooseShebaNumberInterface != null)
                                    chooseShebaNumberInterface.onSuccessRegisterSheba();
                            }
                        });
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        toast(R.string.msgErrorInternetConnection);
                    }

                    @Override
                    public void onErrorServer(int code) {
                        toast(R.string.errorTryAgain);
                    }

                    @Override
                    public void onError(final String msg) {
                        // Unlike the check step, a registration error shows the server's own
                        // message.
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                ToastMessageBar.show(getContext(), msg);
                            }
                        });
                    }

                    @Override
                    public void noResult(int code) {
                        toast(R.string.errorTryAgain);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void toast(final int message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ToastMessageBar.show(getContext(), message);
            }
        });
    }

    /**
     * getActivity() is null once the fragment is detached; the runnable is then dropped without
     * running.
     */
    private void runOnUi(Runnable runnable) {
        if (getActivity() != null)
            getActivity().runOnUiThread(runnable);
    }
}
