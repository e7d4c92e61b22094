/*
 * The passenger list lives in the retained fragment, so it survives rebuilt views. It is built
 * once from the request's counts and shared by the adapter, the edit results and the register
 * call. Each row edit goes out with its position and returns through onActivityResult, which
 * replaces the entry at that index. Registration checks every passenger, then mobile and email,
 * saves them and posts the booking. The API's callbacks can come from a worker thread, so UI
 * changes pass through showOnUi, and success adds the final booking fragment with the response and
 * the same list.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter.ListPassengerInternationalTrainAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PackageCompletedTrainInternational;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PassengerInfoInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.RegisterInternationalTrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.InternationalTrainApi;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.SelectItemPassengerInternationalTrain;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;
import instime.respina24.Tools.View.Validation.ValidationClass;

import java.util.ArrayList;

/**
 * The passengers of an international train booking, one row per searched adult, child and
 * infant; a row opens ActivityRegisterPassengerInternationalTrain. With every row complete and the
 * buyer's mobile and email, the booking is registered and the final booking screen follows.
 */
public class FragmentInternationalTrainDetails extends Fragment {

    /**
     * Request code for the passenger edit screen; onActivityResult applies only results that carry
     * it.
     */
    private static final int REQUEST_PASSENGER = 1;

    private View view;
    private Train train;
    private PackageCompletedTrainInternational packageCompletedTrainInternational;
    /**
     * Position i in this list is the index sent to the edit screen and read back from its result.
     */
    private ArrayList<PassengerInfoInternationalTrain> listPassenger;
    private ListPassengerInternationalTrainAdapter adapter;
    private MessageBarNew messageBar;
    private EditText edtMobile, edtEmail;
    private AppCompatButton btnRegister;

    public static FragmentInternationalTrainDetails newInstance(Train train, PackageCompletedTrainInternational packageCompletedTrainInternational) {
        Bundle args = new Bundle();
        FragmentInternationalTrainDetails fragment = new FragmentInternationalTrainDetails();
        args.putParcelable(Train.class.getName(), train);
        args.putParcelable(PackageCompletedTrainInternational.class.getName(), packageCompletedTrainInternational);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps train, the package and listPassenger across configuration
        // changes, so passengers already edited are not rebuilt empty.
        setRetainInstance(true);
        if (getArguments() != null) {
            train = getArguments().getParcelable(Train.class.getName());
            packageCompletedTrainInternational = getArguments().getParcelable(PackageCompletedTrainInternational.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Components are wired only when a view is first inflated; onDestroyView clears the cached
        // view so the next call inflates and wires a fresh one.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_international_train_details, container, false);
            initialComponentFragment();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        // The package argument from newInstance must be present, since its request supplies both
        // the title and the passenger counts.
        InternationalTrainRequest request = packageCompletedTrainInternational.getInternationalTrainRequest();
        ((TextView) view.findViewById(R.id.txtTitleMenu)).setText(request.getTo() + " < " + request.getFrom());
        ((TextView) view.findViewById(R.id.txtSubTitleMenu)).setText(R.string.validateRegisterPassenger);
        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        messageBar = view.findViewById(R.id.messageBar);
        edtMobile = view.findViewById(R.id.edtMobile);
        edtEmail = view.findViewById(R.id.edtEmail);
        // Mobile and email are prefilled from the values saved by the last register attempt that
        // passed validation.
        DataSaver dataSaver = new DataSaver(getActivity());
        edtMobile.setText(dataSaver.getMobile());
        edtEmail.setText(dataSaver.getEmail());

        // Built only while null, so a retained fragment keeps its edited passengers. Adults come
        // first, then children, then infants: adult "2", child "1" and infant "" give three rows
        // typed "1", "1", "2".
        if (listPassenger == null) {
            listPassenger = new ArrayList<>();
            addPassengers(request.getAdult(), "1");
            addPassengers(request.getChild(), "2");
            addPassengers(request.getInfant(), "3");
        }
        RecyclerView rvPassengers = view.findViewById(R.id.rvPassengers);
        rvPassengers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter wraps the same list object each time the view is built, so edits applied
        // earlier still show.
        adapter = new ListPassengerInternationalTrainAdapter(getActivity(), listPassenger, selectItemPassenger);
        rvPassengers.setAdapter(adapter);

        btnRegister = view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void addPassengers(String count, String typep) {
        // A null or empty count means no passengers; a non-numeric count makes parseInt throw
        // NumberFormatException.
        int number = count == null || count.isEmpty() ? 0 : Integer.parseInt(count);
        for (int i = 0; i < number; i++)
            listPassenger.add(new PassengerInfoInternationalTrain(getActivity(), typep));
    }

    /**
     * Sends the tapped passenger and its position; the position comes back as "index" and decides
     * which entry is replaced.
     */
    private SelectItemPassengerInternationalTrain selectItemPassenger = new SelectItemPassengerInternationalTrain() {
        @Override
        public void onSelectItem(PassengerInfoInternationalTrain passengerInfo, int position) {
            Intent intent = new Intent(getActivity(), ActivityRegisterPassengerInternationalTrain.class);
            intent.putExtra(PassengerInfoInternationalTrain.class.getName(), passengerInfo);
            intent.putExtra("index", position);
            startActivityForResult(intent, REQUEST_PASSENGER);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is applied, so a cancelled edit leaves the row as it was.
        if (requestCode == REQUEST_PASSENGER && resultCode == 1 && data != null) {
            // A missing "index" falls back to 0, the first passenger.
            int index = data.getIntExtra("index", 0);
            PassengerInfoInternationalTrain passengerInfo = data.getParcelableExtra(PassengerInfoInternationalTrain.class.getName());
            listPassenger.set(index, passengerInfo);
            // Only the changed row is rebound, not the whole list.
            adapter.notifyItemChanged(index);
        }
    }

    private void register() {
        // Stops at the first passenger still flagged with an error, before mobile or email are
        // checked.
        for (PassengerInfoInternationalTrain passengerInfo : listPassenger) {
            if (passengerInfo.getHasError()) {
                ToastMessageBar.show(getActivity(), R.string.validateRegisterPassenger);
                return;
            }
        }
        // 11 is passed as the length argument for the mobile field.
        if (!ValidationClass.validateEditTextToast(getActivity(), edtMobile, R.string.validateMobile, 11))
            return;
        if (!ValidationClass.validateEmailEditTextToast(getActivity(), edtEmail, R.string.validateEmail))
            return;
        String mobile = edtMobile.getText().toString();
        String email = edtEmail.getText().toString();
        // Saved before the request is sent, so the values prefill the next visit even if
        // registration then fails.
        new DataSaver(getActivity()).setEmailMobile(mobile, email);

        // Sends the train's own search id along with the train; the callbacks below may run on the
        // API's worker thread.
        new InternationalTrainApi(getActivity()).registerPassenger(train, train.getSearchId(), listPassenger,
                mobile, email, new ResultSearchPresenter<RegisterInternationalTrainResponse>() {
                    @Override
                    public void onStart() {
                        showOnUi(new Runnable() {
                            @Override
                            public void run() {
                                // The button stays disabled for the whole request, so a second tap
                                // cannot post a second booking; onFinish enables it again.
                                btnRegister.setEnabled(false);
                                messageBar.showMessageBar(R.string.reserving);
                            }
                        });
                    }

                    @Override
                    public void onSuccessResultSearch(final RegisterInternationalTrainResponse result) {
                        showOnUi(new Runnable() {
                            @Override
                            public void run() {
                                messageBar.hideMessageBar();
                                // Adds the final screen on top, passing the same passenger list
                                // the request was built from.
                                UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                                        FragmentFinalBookingTrainInternational.newInstance(result, train, packageCompletedTrainInternational, listPassenger));
                            }
                        });
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        showError(R.string.msgErrorInternetConnection);
                    }

                    // Server, message and no-result errors all show the same register error; the
                    // server's own text is not shown.
                    @Override
                    public void onErrorServer(int listType) {
                        showError(R.string.msgErrorRegister);
                    }

                    @Override
                    public void onError(String msg) {
                        showError(R.string.msgErrorRegister);
                    }

                    @Override
                    public void noResult(int listType) {
                        showError(R.string.msgErrorRegister);
                    }

                    @Override
                    public void onFinish() {
                        // The API ends each outcome it reports with onFinish, so the button is
                        // enabled again after success or error.
                        showOnUi(new Runnable() {
                            @Override
                            public void run() {
                                btnRegister.setEnabled(true);
                            }
                        });
                    }
                });
    }

    private void showOnUi(Runnable runnable) {
        // Skips the work once the fragment has no activity, so a callback that arrives after
        // leaving the screen touches no views.
        if (getActivity() != null)
            getActivity().runOnUiThread(runnable);
    }

    /**
     * Hides the reserving message before the toast, so both are not on screen at once.
     */
    private void showError(final int message) {
        showOnUi(new Runnable() {
            @Override
            public void run() {
                messageBar.hideMessageBar();
                ToastMessageBar.show(getActivity(), message);
            }
        });
    }
}
