/*
 * Bottom sheet that lists refund rules for a domestic flight using one of two adapters. Each
 * factory method stores its list in the arguments under one key, and onCreate reads both possible
 * keys. initial then picks the adapter: a list under refundDetails goes to
 * RefundDomesticListAdapter, otherwise the two-way list goes to RefundTwoWayDomesticListAdapter.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.RefundDomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter.RefundTwoWayDomesticListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDomesticFlightTwoWay;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class BottomSheetRefundDetailFragment extends BottomSheetDialogFragment {

    /**
     * Inflated once and kept, so later onCreateView calls return the same view without rebuilding
     * the list.
     */
    private View view;
    private ArrayList<RefundDetail> listItem;
    private ArrayList<RefundDomesticFlightTwoWay> listItemForTwoWay;

    public static BottomSheetRefundDetailFragment newInstance(ArrayList<RefundDetail> refundDetails) {
        Bundle args = new Bundle();
        BottomSheetRefundDetailFragment fragment = new BottomSheetRefundDetailFragment();
        args.putParcelableArrayList("refundDetails", refundDetails);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores its list under the same refundDetails key as the first factory, so initial takes the
     * one-way branch; typeTrip does not go into the arguments.
     */
    public static BottomSheetRefundDetailFragment newInstance(String typeTrip, ArrayList<RefundDetail2> refundDetails) {
        Bundle args = new Bundle();
        BottomSheetRefundDetailFragment fragment = new BottomSheetRefundDetailFragment();
        args.putParcelableArrayList("refundDetails", refundDetails);
        fragment.setArguments(args);
        return fragment;
    }

    public static BottomSheetRefundDetailFragment newInstanceForTwoWayFlight(ArrayList<RefundDomesticFlightTwoWay> refundDetails) {
        Bundle args = new Bundle();
        BottomSheetRefundDetailFragment fragment = new BottomSheetRefundDetailFragment();
        // Uses a separate key, so onCreate leaves listItem null and initial chooses the two-way
        // adapter.
        args.putParcelableArrayList("refundDetailsTwoWay", refundDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            listItem = getArguments().getParcelableArrayList("refundDetails");
            // Each factory sets only one of these keys, so exactly one read finds a list and the
            // other returns null.
            listItemForTwoWay = getArguments().getParcelableArrayList("refundDetailsTwoWay");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.bottom_sheet_refund_detail, container, false);
            initial();
        }
        return view;
    }

    private void initial() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        Button btnDismiss = (Button) view.findViewById(R.id.btnDismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The choice rests only on listItem: if neither key was set, the two-way branch runs with
        // a null list.
        if (listItem == null) {
            setupRecyclerViewTWoWay();
        } else {
            setupRecyclerView();

        }
    }

    private void setupRecyclerViewTWoWay() {
        // Any exception while finding or configuring the RecyclerView is caught and ignored,
        // leaving the sheet with its dismiss button but no list.
        try {
            RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rvResultRefund);
            // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it
            // can skip a full layout pass on item updates.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(new RefundTwoWayDomesticListAdapter(getActivity(), listItemForTwoWay));
        } catch (Exception e) {

        }
    }

    private void setupRecyclerView() {
        try {
            RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rvResultRefund);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(new RefundDomesticListAdapter(getActivity(), listItem));
        } catch (Exception e) {

        }
    }
}
