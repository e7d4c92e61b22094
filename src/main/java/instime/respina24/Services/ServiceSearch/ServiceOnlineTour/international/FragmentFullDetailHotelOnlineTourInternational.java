/*
 * Shows one tour hotel's details from a HotelDetailResponseOnlineTour passed in through the
 * arguments bundle. newInstance parcels the response under its class name, and onCreate reads it
 * back. onCreateView fills the inflated layout from the response's Hotels: name and address from
 * its HotelInfo, a star rating, the distinct room boards one per line, and the number of images.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelInfo;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelMoreInfoRoom;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.HotelDetailDataOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.HotelDetailResponseOnlineTour;
import instime.respina24.Tools.Util.UtilFonts;

/**
 * The full features of a tour hotel, opened from its details: name, stars, address, the boards
 * its room offers come with, and how many photos it has.
 */
public class FragmentFullDetailHotelOnlineTourInternational extends Fragment {

    private HotelDetailResponseOnlineTour hotelDetailResponse;

    public static FragmentFullDetailHotelOnlineTourInternational newInstance(HotelDetailResponseOnlineTour hotelDetailResponse) {
        Bundle args = new Bundle();
        // The key is the class's full name, and onCreate reads under the same key, so both must
        // change together.
        args.putParcelable(HotelDetailResponseOnlineTour.class.getName(), hotelDetailResponse);
        FragmentFullDetailHotelOnlineTourInternational fragment = new FragmentFullDetailHotelOnlineTourInternational();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            hotelDetailResponse = getArguments().getParcelable(HotelDetailResponseOnlineTour.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_detail_hotel_online_tour_international, container, false);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        HotelDetailDataOnlineTour.Hotels hotels = hotelDetailResponse.getHotelDetailData().getHotels();
        HotelInfo hotelInfo = hotels.getHotelInfo();
        ((TextView) view.findViewById(R.id.txtHotelName)).setText(hotelInfo.getHotelName());
        ((TextView) view.findViewById(R.id.txtAddress)).setText(hotelInfo.getAddress());
        // The rating is set only for a non-empty star string; otherwise the bar keeps its layout
        // default.
        if (hotelInfo.getStar() != null && !hotelInfo.getStar().isEmpty())
            ((RatingBar) view.findViewById(R.id.rbRating)).setRating(Float.parseFloat(hotelInfo.getStar()));
        // Each distinct non-empty board is added once, one per line, and wrapping both sides in
        // newlines matches whole lines only. For example, with "BB\nHB\n" collected, "B" is still
        // added because "\nB\n" is not in "\nBB\nHB\n", while a second "HB" is skipped. trim then
        // drops the last newline, and a null or empty room list leaves the text empty.
        StringBuilder boards = new StringBuilder();
        if (hotels.getRoomsInfo() != null)
            for (HotelMoreInfoRoom room : hotels.getRoomsInfo())
                if (room.getBoard() != null && !room.getBoard().isEmpty()
                        && ("\n" + boards).indexOf("\n" + room.getBoard() + "\n") < 0)
                    boards.append(room.getBoard()).append('\n');
        ((TextView) view.findViewById(R.id.txtBoards)).setText(boards.toString().trim());
        // A missing level anywhere in the image chain counts as zero images.
        int images = hotels.getHotelsMoreInfoData() == null || hotels.getHotelsMoreInfoData().getHotelsMoreInfoImages() == null
                || hotels.getHotelsMoreInfoData().getHotelsMoreInfoImages().getImageList() == null
                ? 0 : hotels.getHotelsMoreInfoData().getHotelsMoreInfoImages().getImageList().size();
        ((TextView) view.findViewById(R.id.txtImageCounter)).setText(String.valueOf(images));
        return view;
    }
}
