/*
 * Lets the user choose which refundable passengers to refund, along with a refund reason and a
 * penalty type. These choices are written into the request model, which is then handed to the
 * activity through ChoosePassengerFragmentInterface. The arguments carry the refund info and the
 * request model. The passenger list is split by status into a selectable list and a read-only list
 * of passengers already handled. Adapter clicks keep choosedPassengerId matched to the checked
 * rows, and the two radio groups hold their choices as index strings until the resume button reads
 * them all.
 */
package instime.respina24.Services.PastPurchases.Train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Adapter.ExtraditionTrainPassengerListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengersList;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.RefundTrainInfo;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;
import java.util.List;

public class ChoosePassengersRefundTrainFragment extends Fragment {
    private View view;
    private RefundTrainInfo refundTrainInfo;
    private RefundTrainRequestModel refundTrainRequestModel;
    private RecyclerView rvPassengersCompleted, rvPassengersNotCompleted;
    private AppCompatEditText edtDiscription;
    private AppCompatButton btnResume;
    private RadioGroup rgExtraditionReason, rgExtraditionType;
    private String choosedExtraditionReason, choosedPenaltyPercentType;
    private CardView cardviewCompletedRefundedPassenger;
    private ChoosePassengerFragmentInterface choosePassengerFragmentInterface;
    /**
     * Ids of checked passengers, added and removed by the adapter callback; while it is empty the
     * resume button only shows a toast.
     */
    private ArrayList<String> choosedPassengerId = new ArrayList<>();

    /**
     * The listener is stored on the fragment object, not in its arguments; the resume button calls
     * it directly, so it has to be set before the user presses resume.
     */
    void setChoosePassengerFragmentInterface(ChoosePassengerFragmentInterface choosePassengerFragmentInterface) {
        this.choosePassengerFragmentInterface = choosePassengerFragmentInterface;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.refundTrainInfo = (RefundTrainInfo) getArguments().getParcelable(RefundTrainInfo.class.getName());
            this.refundTrainRequestModel = (RefundTrainRequestModel) getArguments().getParcelable(RefundTrainRequestModel.class.getName());
        }
    }

    /**
     * Both models travel as Parcelables in the arguments and are read back in onCreate, before
     * onCreateView uses them.
     */
    public static ChoosePassengersRefundTrainFragment newInstance(RefundTrainInfo refundTrainInfo, RefundTrainRequestModel refundTrainRequestModel) {
        Bundle args = new Bundle();
        ChoosePassengersRefundTrainFragment fragment = new ChoosePassengersRefundTrainFragment();
        args.putParcelable(RefundTrainInfo.class.getName(), refundTrainInfo);
        args.putParcelable(RefundTrainRequestModel.class.getName(), refundTrainRequestModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.refund_train, container, false);
        initialComponentFragment(view);
        return view;
    }

    private void initialComponentFragment(View view) {
        // this.view has just been assigned the same inflated view that is passed in, so fonts are
        // applied to the whole layout.
        UtilFonts.overrideFonts(getActivity(), this.view.findViewById(R.id.layoutMain), "iran_sans_normal.ttf");
        rvPassengersCompleted = view.findViewById(R.id.rvCompletedPassengers);
        rvPassengersNotCompleted = view.findViewById(R.id.rvPassengers);
        btnResume = view.findViewById(R.id.btnResume);
        edtDiscription = view.findViewById(R.id.edtDiscription);
        rgExtraditionReason = view.findViewById(R.id.rgExtraditionReason);
        rgExtraditionType = view.findViewById(R.id.rgExtraditionType);
        cardviewCompletedRefundedPassenger = view.findViewById(R.id.cardviewCompletedRefundedPassenger);
        splitPassengersBaseOnCompleted();
        handleRadioGroupExtraditionReason();
        handleRadioGroupPenaltyPercent();
        btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes every field only when at least one passenger is chosen, so the activity
                // never receives a request without passengers.
                if (choosedPassengerId.size() > 0) {
                    refundTrainRequestModel.setPassengers(choosedPassengerId);
                    refundTrainRequestModel.setParvaz_babat(choosedExtraditionReason);
                    // The description is the typed text joined to the penalty type by a fixed
                    // separator; for example, text "late" and type "1" give "late'**'1". The type
                    // is also stored on its own in desc_type.
                    refundTrainRequestModel.setDescription(edtDiscription.getText().toString() + "'**'" + choosedPenaltyPercentType);
                    refundTrainRequestModel.setDesc_type(choosedPenaltyPercentType);
                    choosePassengerFragmentInterface.setupOfflineExtradition(refundTrainRequestModel);
                } else {
                    ToastMessageBar.show(getContext(), R.string.choosePassengersString);
                }
            }
        });
    }

    /**
     * Unlike the activity check, the status is compared here without trimming. Status "0" goes to
     * the selectable list and any other value to the completed list. For example, statuses "0",
     * "2", "0" give two selectable passengers and one completed passenger.
     */
    private void splitPassengersBaseOnCompleted() {
        List<PassengersList> notCompletedList = new ArrayList<>();
        List<PassengersList> completedList = new ArrayList<>();
        for (PassengersList passengersList : refundTrainInfo.getResult().getPassengersList()) {
            if (passengersList.getEstStatus().equals("0")) notCompletedList.add(passengersList);
            else completedList.add(passengersList);
        }
        setupRecyclerviewNotCompletedPassengers(notCompletedList);
        setupRecyclerviewCompletedPassengers(completedList);
    }

    private void setupRecyclerviewNotCompletedPassengers(List<PassengersList> notCompletedList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPassengersNotCompleted.setLayoutManager(layoutManager);
        rvPassengersNotCompleted.setHasFixedSize(true);
        ExtraditionTrainPassengerListAdapter viewAdapter = new ExtraditionTrainPassengerListAdapter(getActivity(), notCompletedList);
        rvPassengersNotCompleted.setAdapter(viewAdapter);
        viewAdapter.setPassengerListAdapterInterface(new ExtraditionTrainPassengerListAdapter.ExtraditionPassengerListAdapterInterface() {
            @Override
            public void onClickPassenger(PassengersList passengersList, boolean isChoosed) {
                // ArrayList.remove with a String removes the first equal id, which undoes one
                // earlier add.
                if (isChoosed) {
                    choosedPassengerId.add(passengersList.getId());
                } else {
                    choosedPassengerId.remove(passengersList.getId());
                }
            }
        });
    }

    private void setupRecyclerviewCompletedPassengers(List<PassengersList> completedList) {
        // Hides the whole completed card when no passenger is completed; the adapter is still
        // attached to the empty list.
        if (completedList.size() == 0) cardviewCompletedRefundedPassenger.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPassengersCompleted.setLayoutManager(layoutManager);
        rvPassengersCompleted.setHasFixedSize(true);
        // No click listener is set on this adapter, so completed passengers cannot be chosen.
        ExtraditionTrainPassengerListAdapter viewAdapter = new ExtraditionTrainPassengerListAdapter(getActivity(), completedList);
        rvPassengersCompleted.setAdapter(viewAdapter);
    }

    private void handleRadioGroupExtraditionReason() {
        // Defaults to "0" so a reason is always sent, even if the user never touches the group.
        choosedExtraditionReason = "0";
        rgExtraditionReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                AppCompatRadioButton rbMain = radioGroup.findViewById(checkedId);
                // Stores the position of the checked button among the group's direct children; for
                // example, the third child gives "2".
                choosedExtraditionReason = String.valueOf(rgExtraditionReason.indexOfChild(rbMain));
            }
        });
    }

    private void handleRadioGroupPenaltyPercent() {
        // Defaults to "0" for the same reason, and is set the same way from the checked button's
        // position in rgExtraditionType.
        choosedPenaltyPercentType = "0";
        rgExtraditionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                AppCompatRadioButton rbMain = radioGroup.findViewById(checkedId);
                choosedPenaltyPercentType = String.valueOf(rgExtraditionType.indexOfChild(rbMain));
            }
        });
    }

    public interface ChoosePassengerFragmentInterface {
        void setupOfflineExtradition(RefundTrainRequestModel refundTrainRequestModel);
    }
}
