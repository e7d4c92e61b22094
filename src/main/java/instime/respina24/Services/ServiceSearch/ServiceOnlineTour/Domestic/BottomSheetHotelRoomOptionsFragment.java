/*
 * Shows the options of one hotel room in a bottom sheet. newInstance stores the room in the
 * fragment arguments, and onCreate reads it back. The view lists the room's options in a
 * two-column grid and has a button that closes the sheet.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.RoomOptionsListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelRoom;
import instime.respina24.Tools.Util.UtilFonts;

public class BottomSheetHotelRoomOptionsFragment extends BottomSheetDialogFragment {

    private HotelRoom hotelRoom;
    private View view;

    /**
     * The room is keyed by the HotelRoom class name, the same key onCreate uses to read it.
     * Arguments survive re-creation of the fragment.
     */
    public static BottomSheetHotelRoomOptionsFragment newInstance(HotelRoom hotelRoom) {
        Bundle args = new Bundle();
        BottomSheetHotelRoomOptionsFragment fragment = new BottomSheetHotelRoomOptionsFragment();
        args.putParcelable(HotelRoom.class.getName(), hotelRoom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hotelRoom = getArguments().getParcelable(
                    HotelRoom.class.getName()
            );
        }
    }

    /**
     * The inflated view is kept in a field, so initial runs only on the first inflation and later
     * calls return the same view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(
                    R.layout.bottom_sheet_refund_detail, container, false);
            initial();
        }
        return view;
    }

    private void initial() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        Button btnDismiss = view.findViewById(R.id.btnDismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setupRecyclerView();
    }

    /**
     * A null room, or any other failure while building the list, is swallowed. The grid is then
     * left empty, and the dismiss button still works.
     */
    private void setupRecyclerView() {
        try {
            RecyclerView rvResultRefund = view.findViewById(R.id.rvResultRefund);
            rvResultRefund.setHasFixedSize(true);
            // Two columns per row.
            rvResultRefund.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvResultRefund.setAdapter(new RoomOptionsListAdapter(getActivity(), hotelRoom.getRoomOptions()));
        } catch (Exception ignored) {
        }
    }
}
