/*
 * Lets the user pick which service's purchases to list. onCreateView wires the same listener to
 * all ten buttons. The listener maps the tapped button's id to one of the type constants of
 * PastPurchasesListFragment, then adds that list fragment, titled with the button's own text and
 * tagged with the type.
 */
package instime.respina24.Services.PastPurchases;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;

/**
 * The service chooser of past purchases: each button opens the list of the signed-in user's
 * purchases of that service.
 */
public class PastPurchasesServicesMaterialFragment extends Fragment {

    /**
     * Takes no arguments; the chooser needs none.
     */
    public static PastPurchasesServicesMaterialFragment newInstance() {
        return new PastPurchasesServicesMaterialFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_purchases_services, container, false);
        // Applied to the whole inflated tree, which includes the button labels later reused as
        // list titles.
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        view.findViewById(R.id.btnFlightDomestic).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnFlightInternational).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnBus).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnTrainDomestic).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnTrainInternational).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnHotelDomestic).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnHotelInternational).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnTourDomestic).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnTourInternational).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnInsurance).setOnClickListener(onClickListener);
        return view;
    }

    /**
     * Created with the fragment, before onCreateView, so the buttons receive a non-null listener.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Assigned on every branch, including default, so it is set before use.
            String type;
            // Every button id wired above has its own case except btnInsurance, which the default
            // serves.
            switch (v.getId()) {
                case R.id.btnFlightDomestic:
                    type = PastPurchasesListFragment.FLIGHT_DOMESTIC;
                    break;
                case R.id.btnFlightInternational:
                    type = PastPurchasesListFragment.FLIGHT_INTERNATIONAL;
                    break;
                case R.id.btnBus:
                    type = PastPurchasesListFragment.BUS;
                    break;
                case R.id.btnTrainDomestic:
                    type = PastPurchasesListFragment.TRAIN_DOMESTIC;
                    break;
                case R.id.btnTrainInternational:
                    type = PastPurchasesListFragment.TRAIN_INTERNATIONAL;
                    break;
                case R.id.btnHotelDomestic:
                    type = PastPurchasesListFragment.HOTEL_DOMESTIC;
                    break;
                case R.id.btnHotelInternational:
                    type = PastPurchasesListFragment.HOTEL_INTERNATIONAL;
                    break;
                case R.id.btnTourDomestic:
                    type = PastPurchasesListFragment.TOUR_DOMESTIC;
                    break;
                case R.id.btnTourInternational:
                    type = PastPurchasesListFragment.TOUR_INTERNATIONAL;
                    break;
                // Insurance, and any other view given this listener, opens the insurance list.
                default:
                    type = PastPurchasesListFragment.INSURANCE;
            }
            // The tapped view must be a TextView, since its label becomes the list's title. The
            // type doubles as the fragment tag, so each service gets its own tag, for example
            // "trainD".
            UtilFragment.addNewFragmentWithTag(getActivity().getSupportFragmentManager(),
                    PastPurchasesListFragment.newInstance(type, ((android.widget.TextView) v).getText().toString()), type);
        }
    };
}
