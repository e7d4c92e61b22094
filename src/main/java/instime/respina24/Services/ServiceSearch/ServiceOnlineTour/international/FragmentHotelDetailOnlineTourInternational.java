/*
 * Shows one hotel's details for an international online tour and lets the user pick a room to
 * continue booking. The two request objects arrive as fragment arguments and survive recreation
 * through the saved-state bundle. getHotelDetails reads them, stamps the search id onto the
 * request's hotel and asks the API for details. Results come back through
 * searchPresenterInternational, whose callbacks toggle the shimmer and message bar on the UI
 * thread and, on success, call setupHotelDetails to build the rating, address, gallery and one row
 * per room. Picking a room writes it into the shared reserve request before the passenger-info
 * fragment opens.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.ActivityFullScreenImage;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Adapter.SlidingImageAdapter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelInfo;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelMoreInfoRoom;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.RoomInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.HotelDetailResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourReserveInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter.OnlineTourInternationalApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

public class FragmentHotelDetailOnlineTourInternational extends Fragment {
    /**
     * Inflated layout cached across onCreateView calls; every lookup in setupHotelDetails and
     * setupImageGallery reads from it, so it must exist before any presenter callback reaches
     * them.
     */
    private View view;
    private MessageBarNew messageBar;
    /**
     * Hotel taken from the reserve request in getHotelDetails; setupImageGallery reads its hotel
     * id, so the gallery depends on getHotelDetails having run first.
     */
    private InternationalHotelOnlineTour internationalHotelOnlineTour;
    private OnlineTourInternationalApi onlineTourInternationalApi;
    /**
     * Latest successful response, set just before setupHotelDetails runs and later handed whole to
     * the full-features fragment.
     */
    private HotelDetailResponseOnlineTour hotelDetailResponse;
    private ShimmerLayout shimmerLayout;
    private LinearLayout linearPreviousStep;
    private OnlineTourRequest onlineTourRequest;
    /**
     * Supplies the hotel to fetch and receives the chosen room; it is forwarded, together with the
     * search request, to the passenger-info fragment.
     */
    private OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest;
    private ViewPager mPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields, including the cached view, across configuration
        // changes, which is why onCreateView can reuse the view without fetching again.
        setRetainInstance(true);
        // Both requests are stored under their class names as keys, the same keys newInstance
        // writes and onSaveInstanceState uses.
        if (getArguments() != null) {
            onlineTourRequest = getArguments().getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveInternationalRequest = getArguments().getParcelable(OnlineTourReserveInternationalRequest.class.getName());

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state, when present, replaces what the arguments gave, so a restored fragment uses
        // the values last written by onSaveInstanceState.
        if (savedInstanceState != null) {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveInternationalRequest = savedInstanceState.getParcelable(OnlineTourReserveInternationalRequest.class.getName());

        }
    }

    /**
     * Packs both requests as parcelables keyed by their class names; onCreate reads them back with
     * the same keys.
     */
    public static FragmentHotelDetailOnlineTourInternational newInstance(OnlineTourRequest onlineTourRequest, OnlineTourReserveInternationalRequest
            onlineTourReserveInternationalRequest) {

        Bundle args = new Bundle();
        FragmentHotelDetailOnlineTourInternational fragment = new FragmentHotelDetailOnlineTourInternational();
        args.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        args.putParcelable(OnlineTourReserveInternationalRequest.class.getName(), onlineTourReserveInternationalRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes both requests under the keys that onActivityCreated reads back after recreation.
        if (outState != null) {
            outState.putParcelable(OnlineTourReserveInternationalRequest.class.getName(), onlineTourReserveInternationalRequest);
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only the first time; later calls return the cached view, so the
        // details request is not repeated while the instance is kept.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_international_hotel_online_tour_detail_layout, container, false);
            initialComponentFragment();
        }
        return view;
    }

    private void initialComponentFragment() {

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        onlineTourInternationalApi = new OnlineTourInternationalApi(getActivity());
        messageBar = view.findViewById(R.id.messageBar);
        shimmerLayout = view.findViewById(R.id.shimmer_layout);
        linearPreviousStep = view.findViewById(R.id.linearPreviousStep);
        //Call the hotel details web service
        getHotelDetails();
        // The previous-step link delegates to the activity's back handling, the same exit used
        // after a no-result or a failed page setup.
        linearPreviousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Runs on first setup and again from the retry button. It changes the hotel object inside the
     * reserve request by setting the current search id on it, so the request later passed to the
     * passenger fragment carries that id too. Both requests must be non-null by now.
     */
    public void getHotelDetails() {
        internationalHotelOnlineTour = onlineTourReserveInternationalRequest.getHotel();
        internationalHotelOnlineTour.setSearchId(onlineTourRequest.getSearchId());
        onlineTourInternationalApi.getHotelDetails(internationalHotelOnlineTour, searchPresenterInternational);

    }


    /**
     * Each callback posts its UI work with runOnUiThread and skips it when getActivity() is null,
     * so a response arriving after the fragment detaches changes nothing. onStart shows the
     * shimmer placeholder and onFinish hides it; the outcome callbacks either fill the page or
     * show the message bar with a button.
     */
    private ResultSearchPresenter<HotelDetailResponseOnlineTour> searchPresenterInternational = new ResultSearchPresenter<HotelDetailResponseOnlineTour>() {

        @Override
        public void onStart() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.startShimmerAnimation();
                    }
                });
            }
        }

        // Server errors, connection errors and onError all attach the retry listener, which calls
        // getHotelDetails again; only the message differs.
        @Override
        public void onErrorServer(int i) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(R.string.msgErrorServer);
                        messageBar.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        messageBar.setTitleButton(R.string.tryAgain);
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
                        messageBar.showMessageBar(R.string.msgErrorInternetConnection);
                        messageBar.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        messageBar.setTitleButton(R.string.tryAgain);
                    }
                });
            }
        }

        @Override
        public void onSuccessResultSearch(final HotelDetailResponseOnlineTour result) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.hideMessageBar();
                        // The response must be stored first, because setupHotelDetails reads it
                        // through the field rather than a parameter.
                        hotelDetailResponse = result;
                        //Setup all data hotel.
                        setupHotelDetails();
                    }
                });
            }
        }

        // Unlike the error cases, the button here leads back to the previous screen instead of
        // retrying.
        @Override
        public void noResult(int i) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(R.string.fullRoomsHotel);
                        messageBar.setTitleButton(R.string.changeHotel);
                        messageBar.setCallbackButtonNewSearch(callbackNoResultClickListener);
                    }
                });
            }
        }

        @Override
        public void onError(final String msg) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(msg);
                        messageBar.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        messageBar.setTitleButton(R.string.tryAgain);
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
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmerAnimation();
                    }
                });
            }
        }
    };


    /**
     * Retry repeats the whole request, including setting the search id again on the same hotel
     * object.
     */
    private View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getHotelDetails();
        }
    };

    private View.OnClickListener callbackNoResultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    /**
     * Any exception while filling the page, such as a null nested object in the response or a
     * non-numeric star value, lands in the catch at the end, which shows a toast and leaves the
     * screen via back.
     */
    private void setupHotelDetails() {
        try {
            RatingBar ratingBar = view.findViewById(R.id.rbRating);
            TextView txtAddress = view.findViewById(R.id.txtAddress);
            TextView txtHotelName = view.findViewById(R.id.txtHotelName);
            AppCompatButton btnFullFeatures = view.findViewById(R.id.btnFullFeatures);
            LinearLayout linearReview = view.findViewById(R.id.reviews);
            // Reached through several nested objects; a null anywhere in the chain throws and is
            // handled by the catch below.
            HotelInfo hotelInfo = hotelDetailResponse.getHotelDetailData().getHotels().getHotelInfo();

            UtilFonts.overrideFonts(getActivity(), linearReview, "iran_sans_normal.ttf");

            //setup Image slider....
            setupImageGallery();

            // Example: star "3.5" gives rate 3.5, ceil gives 4 stars with 3.5 filled; "0", empty
            // or null hides the bar. Text such as "abc" makes Float.valueOf throw, which the outer
            // catch handles.
            if (hotelInfo.getStar() == null || hotelInfo.getStar().equals("")) {
                ratingBar.setVisibility(View.GONE);
            } else {
                float rate = Float.valueOf(hotelInfo.getStar());
                if (rate == 0) {
                    ratingBar.setVisibility(View.GONE);

                } else {
                    int numberRate = (int) Math.ceil(rate);
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setNumStars(numberRate);
                    ratingBar.setRating(rate);
                }
            }

            if (hotelInfo.getAddress() != null) {
                txtAddress.setText(hotelInfo.getAddress());
            }

            txtHotelName.setText(hotelInfo.getHotelName());

            if (hotelDetailResponse.getHotelDetailData().getHotels().getRoomsInfo() != null) {
                LinearLayout layoutRooms;
                ArrayList<HotelMoreInfoRoom> rooms = hotelDetailResponse.getHotelDetailData().getHotels().getRoomsInfo();
                if (rooms == null) {
                    ToastMessageBar.show(getActivity(), R.string.fullRoomsHotel);
                } else {
                    // Each entry in the room list becomes one inflated row appended to the reviews
                    // container, in list order.
                    for (int j = 0; j < rooms.size(); j++) {
                        TextView tvPricehidden;
                        AppCompatButton btnSelectHotelRoom;
                        TextView txtPrice, tvRoomOption;
                        View viewRoom = getActivity().getLayoutInflater().inflate(R.layout.row_international_hotel_room_online_tour_layout, linearReview, false);
                        layoutRooms = viewRoom.findViewById(R.id.layoutRooms);
                        txtPrice = viewRoom.findViewById(R.id.tvPrice);
                        tvPricehidden = viewRoom.findViewById(R.id.tvPrice2);
                        tvRoomOption = viewRoom.findViewById(R.id.tvRoomOption);
                        UtilFonts.overrideFonts(getActivity(), viewRoom, "iran_sans_normal.ttf");
                        ArrayList<RoomInfo> roomInfoList = rooms.get(j).getRooms().getRoomInfoList();
                        HotelMoreInfoRoom hotelMoreInfoRoom = rooms.get(j);
                        btnSelectHotelRoom = viewRoom.findViewById(R.id.btnSelectHotelRoom);
                        // The row index goes into the button tag and is read back on click, so the
                        // listener picks rooms.get(pos) for the tapped row. The room is written
                        // into the shared reserve request before the next fragment is built from
                        // it.
                        btnSelectHotelRoom.setTag(j);
                        btnSelectHotelRoom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = (int) v.getTag();
                                onlineTourReserveInternationalRequest.setRoom(rooms.get(pos));
                                openChoosePassengerFragment();

                            }
                        });
                        if (rooms.get(j).getBoard() != null) {
                            tvRoomOption.setText(rooms.get(j).getBoard());
                        }
                        Integer prices = rooms.get(j).getPrice();
                        Integer discountPrices = rooms.get(j).getDiscountprice();

                        // Integer objects are compared with equals, not ==. When they differ, the
                        // discounted price is the main one and the original is struck through;
                        // e.g. price 500000 and discount 450000 show 450000 with 500000 crossed
                        // out, both via UtilPrice.convertToToman. Equal values show one price and
                        // hide the second view.
                        if (!prices.equals(discountPrices)) {
                            txtPrice.setText(UtilPrice.convertToToman(discountPrices));
                            tvPricehidden.setText(UtilPrice.convertToToman(prices));
                            tvPricehidden.setPaintFlags(tvPricehidden.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvPricehidden.setVisibility(View.VISIBLE);
                        } else {
                            txtPrice.setText(UtilPrice.convertToToman(prices));
                            tvPricehidden.setVisibility(View.GONE);
                        }
                        // Adds one text line per room info in the group, naming the room with its
                        // adult and child counts, under the row's room layout.
                        for (int k = 0; rooms != null && k < roomInfoList.size(); k++) {
                            UtilFonts.overrideFonts(getActivity(), viewRoom, "iran_sans_normal.ttf");
                            LinearLayout linearLayout = new LinearLayout(getActivity());
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            linearLayout.setGravity(Gravity.LEFT);
                            linearLayout.setHorizontalGravity(Gravity.LEFT);
                            layoutRooms.addView(linearLayout);
                            layoutRooms.addView(getTextViewValue(roomInfoList.get(k).getRoomName(), R.color.colorPrimaryDark, 10, roomInfoList.get(k).getCountAdult(), roomInfoList.get(k).getCountChild()));
                        }
                        linearReview.addView(viewRoom);
                    }
                }
            }
            btnFullFeatures.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), FragmentFullDetailHotelOnlineTourInternational.newInstance(hotelDetailResponse));
                }

            });
        } catch (Exception e) {
            ToastMessageBar.show(getActivity(), R.string.msgErrorPayment);
            getActivity().onBackPressed();
        }
    }

    /**
     * By this point the reserve request holds the chosen room and the hotel carrying the search
     * id, and both requests go to the passenger-info fragment.
     */
    private void openChoosePassengerFragment() {
        UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(),
                FragmentGetUserInfoOnlineTourInternational.newInstance(onlineTourRequest,
                        onlineTourReserveInternationalRequest));
    }

    /**
     * Builds a wrap-content text view with fixed pixel margins and padding, its color resolved
     * from the resource id and its size from a dimension resource. The text is the label, a
     * newline, then a parenthesized count: adults only when childCount is 0, otherwise adults and
     * children, e.g. 2 and 1 give both numbers inside one pair of parentheses.
     */
    private TextView getTextViewValue(String label, int color, int margin, int adultCount, int childCount) {
        TextView tvResult = new TextView(getActivity());
        UtilFonts.overrideFonts(getActivity(), tvResult, "iran_sans_normal.ttf");
        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayout.setMargins(10, margin, 10, 0);
        tvResult.setLayoutParams(textLayout);
        tvResult.setTextColor(getResources().getColor(color));
        tvResult.setPadding(5, 5, 5, 5);
        tvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7ssp));
        StringBuilder result = new StringBuilder();
        result.append(label);
        result.append("\n");
        if (childCount == 0) {
            result.append("( ").append(adultCount).append(" بزرگسال ").append(" ) ");
        } else {
            result.append("( ").append(adultCount).append(" بزرگسال ").append(" و ").append(childCount).append(" کودک ").append(" ) ");
        }
        tvResult.setText(result);
        return tvResult;

    }

    //This set the image slider.
    private void setupImageGallery() {
        // The counter starts at "1/n" for n images, or "0/0" when the list is null or empty; a
        // null list is still handed to the adapter.
        final TextView txtImageCounter = view.findViewById(R.id.txtImageCounter);
        final RelativeLayout relativeImages = view.findViewById(R.id.relativeImages);
        final ArrayList<String> imagesList = hotelDetailResponse.getHotelDetailData().getHotels().getHotelsMoreInfoData()
                .getHotelsMoreInfoImages().getImageList();
        final int sizeImage = imagesList == null ? 0 : imagesList.size();
        txtImageCounter.setText(sizeImage == 0 ? "0/0" : 1 + "/" + sizeImage);
        mPager = view.findViewById(R.id.pager);
        String hotelId = internationalHotelOnlineTour.getHotelId();
        SlidingImageAdapter adapterSlider = new SlidingImageAdapter(getActivity(), hotelId, imagesList);
        mPager.setAdapter(adapterSlider);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 of 5 images shows "3/5".
                txtImageCounter.setText((position + 1) + "/" + sizeImage);
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

        // Tapping an image opens the full-screen viewer with the whole list and the tapped index.
        // On Lollipop and later it runs a shared-element transition from the image container named
        // "imageMain"; otherwise it starts without animation.
        adapterSlider.setOnItemClickListener(new SlidingImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), relativeImages, "imageMain");
                    Intent intent = new Intent(getContext(), ActivityFullScreenImage.class);
                    intent.putStringArrayListExtra("images", imagesList);
                    intent.putExtra("choosedimage", position);
                    startActivity(intent, optionsCompat.toBundle());
                } else {
                    Intent intent = new Intent(getContext(), ActivityFullScreenImage.class);
                    intent.putStringArrayListExtra("images", imagesList);
                    intent.putExtra("choosedimage", position);
                    startActivity(intent);
                }
            }
        });
    }
}
