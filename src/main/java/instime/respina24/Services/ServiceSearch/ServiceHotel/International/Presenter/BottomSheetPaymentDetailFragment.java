/*
 * Shows refund detail rows in a bottom sheet dialog with a dismiss button. newInstance stores the
 * items in the arguments bundle, and onCreate reads them back. The first onCreateView inflates the
 * layout, applies the font, wires the button and fills a RecyclerView through
 * PaymentInternationalFlightListAdapter. Title and value colors are handed to the adapter only
 * when the list is built, so their setters must run before the view is created.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RefundDetail;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.PaymentInternationalFlightListAdapter;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class BottomSheetPaymentDetailFragment extends BottomSheetDialogFragment {

    private ArrayList<RefundDetail> listItem;
    private View view;
    /**
     * Color resource ids rather than color values; titles default to red and values to grey.
     */
    private int colorTitle = R.color.red, colorValue = R.color.material_grey_500;

    /**
     * The list goes into the arguments bundle instead of a field, so it is restored when the
     * system recreates the fragment.
     */
    public static BottomSheetPaymentDetailFragment newInstance(ArrayList<RefundDetail> items) {
        final Bundle args = new Bundle();
        final BottomSheetPaymentDetailFragment fragment = new BottomSheetPaymentDetailFragment();
        args.putParcelableArrayList("refundDetails", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the list stays null, and the adapter is then given null.
        if (getArguments() != null) {
            listItem = getArguments().getParcelableArrayList("refundDetails");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so later calls return the same view and initial()
        // runs only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.bottom_sheet_refund_detail, container, false);
            initial();
        }
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    private void initial() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        final Button btnDismiss = view.findViewById(R.id.btnDismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setupRecyclerView();
    }

    /**
     * Read only in setupRecyclerView; calling this after the view exists does not recolor the
     * list.
     */
    public void setColorTextTitle(int colorTextTitle) {
        this.colorTitle = colorTextTitle;
    }

    public void setColorTextValue(int colorTextValue) {
        this.colorValue = colorTextValue;
    }

    private void setupRecyclerView() {
        // Any exception while building the list is swallowed, which leaves the sheet showing only
        // its dismiss button.
        try {
            final RecyclerView rvRefundDetail = view.findViewById(R.id.rvResultRefund);
            rvRefundDetail.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvRefundDetail.setLayoutManager(layoutManager);
            rvRefundDetail.setItemAnimator(new DefaultItemAnimator());
            final PaymentInternationalFlightListAdapter adapter = new PaymentInternationalFlightListAdapter(getActivity(), listItem);
            adapter.setColorTextTitle(colorTitle);
            adapter.setColorTextValue(colorValue);
            rvRefundDetail.setAdapter(adapter);
        } catch (Exception ignored) {
        }
    }
}
