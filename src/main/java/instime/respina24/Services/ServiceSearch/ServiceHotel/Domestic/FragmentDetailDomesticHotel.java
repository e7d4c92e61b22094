/*
 * Runs four calls to DomesticHotelApi in a fixed order, and each reply fills the next of three
 * layouts that showStep switches between. getDetails fills the detail layout, preBooking fills the
 * guest form, registerPassenger fills the pre-invoice, and checkPayment writes the payment status.
 * Each reply is kept in a field that later steps read. hotelData gives the search id and names,
 * roomInfoResponse gives the search id sent at registration, and reserve gives the bank address
 * and the codes for the status check. The first three calls share UiPresenter, which moves
 * callbacks to the UI thread and turns failures into a message with a retry button.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.ActivityFullScreenImage;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelBookingProcessData;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelDetailsResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelPreBookingRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelRegisterPassengerRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelRegisterPassengerResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelRoom;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.RoomInfoData;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.RoomInfoResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter.DomesticHotelApi;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Adapter.SlidingImageAdapter;
import instime.respina24.Services.ServiceSearch.ServiceHotel.ToolsSpiner;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.MessageBarNew;

import java.util.ArrayList;

/**
 * A domestic hotel's page, then its booking: details and photos (a tap opens the full-screen
 * gallery) with the rooms; a room is pre-booked (roomInfo), the guest is registered
 * (ticketHotelInsert), the pre-invoice shows the reservation and its button opens the bank page.
 * Back from the bank, the payment status is asked.
 */
public class FragmentDetailDomesticHotel extends Fragment {

    /**
     * Inflated once and kept, so a later onCreateView returns the same tree with its current step
     * and typed fields instead of starting over.
     */
    private View view;
    private DomesticHotelSearchRequest domesticHotelSearchRequest;
    private DomesticHotelApi domesticHotelApi;
    private MessageBarNew messageBar;
    private View layoutDetail, layoutPassenger, layoutFactor;
    /**
     * Set by showDetails; its search id goes into the pre-booking request, and its names are
     * reused on the guest form and the pre-invoice.
     */
    private DomesticHotelBookingProcessData hotelData;
    /**
     * Set by showPassenger; registerPassenger reads its search id and showFactor its room name, so
     * both need a successful pre-booking first.
     */
    private RoomInfoResponse roomInfoResponse;
    /**
     * Set by showFactor; btnPay and checkPayment read it, so neither may run before a registration
     * succeeded.
     */
    private DomesticHotelRegisterPassengerResponse reserve;
    /**
     * The extra-bed count chosen on the spinner, sent as a string at registration; reset to 0 each
     * time a room is pre-booked.
     */
    private int extraPerson = 0;
    /**
     * True from the moment the bank page is opened until a check reports payment, so every
     * onResume in between asks for the status again.
     */
    private boolean hasReserve = false;
    private TextView txtPaymentStatus;

    /**
     * The request is stored under its class name, the same key onCreate reads it back with.
     */
    public static FragmentDetailDomesticHotel newInstance(DomesticHotelSearchRequest domesticHotelSearchRequest) {
        Bundle args = new Bundle();
        FragmentDetailDomesticHotel fragment = new FragmentDetailDomesticHotel();
        args.putSerializable(DomesticHotelSearchRequest.class.getName(), domesticHotelSearchRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            domesticHotelSearchRequest = (DomesticHotelSearchRequest) getArguments().getSerializable(DomesticHotelSearchRequest.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires the view and starts getDetails; later calls skip
        // all of it, so the details are not fetched again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_detail_domestic_hotel, container, false);
            UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
            messageBar = view.findViewById(R.id.messageBar);
            layoutDetail = view.findViewById(R.id.layoutDetail);
            layoutPassenger = view.findViewById(R.id.layoutPassenger);
            layoutFactor = view.findViewById(R.id.layoutFactor);
            txtPaymentStatus = view.findViewById(R.id.txtPaymentStatus);
            ((TextView) view.findViewById(R.id.txtTitleMenu)).setText(domesticHotelSearchRequest.getHotelName());
            ((TextView) view.findViewById(R.id.txtSubTitleMenu)).setText(domesticHotelSearchRequest.getCheckInPersianShort() + " | " + domesticHotelSearchRequest.getCheckOutPersianShort());
            view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            view.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registerPassenger();
                }
            });
            view.findViewById(R.id.btnPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before leaving for the bank page, so the onResume that follows the
                    // return triggers checkPayment.
                    hasReserve = true;
                    new CustomTabsPackages(getActivity()).showUrl(reserve.getPaymentUrl());
                }
            });
            view.findViewById(R.id.btnCheckPayment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPayment();
                }
            });
            domesticHotelApi = new DomesticHotelApi(getActivity());
            getDetails();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the bank page: ask whether the reservation was paid.
        if (hasReserve)
            checkPayment();
    }

    /**
     * Shows exactly the layout passed and hides the other two; any other view hides all three.
     */
    private void showStep(View step) {
        layoutDetail.setVisibility(step == layoutDetail ? View.VISIBLE : View.GONE);
        layoutPassenger.setVisibility(step == layoutPassenger ? View.VISIBLE : View.GONE);
        layoutFactor.setVisibility(step == layoutFactor ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the UI thread while the fragment is attached; a failure shows its message with a
     * retry button.
     */
    private abstract class UiPresenter<T> implements ResultSearchPresenter<T> {
        /**
         * Installed as the message bar button's action on failure, so each call passes a listener
         * that repeats itself, or one that only closes the bar.
         */
        private final View.OnClickListener retry;

        UiPresenter(View.OnClickListener retry) {
            this.retry = retry;
        }

        abstract void onResult(T result);

        /**
         * If the fragment is no longer attached, the runnable is dropped, so a reply arriving
         * after leaving the screen changes nothing.
         */
        private void ui(Runnable runnable) {
            if (getActivity() != null)
                getActivity().runOnUiThread(runnable);
        }

        /**
         * The resource id is turned into text only while an activity exists, then handled like a
         * server message.
         */
        private void showError(int msg) {
            if (getActivity() != null)
                showError(getActivity().getString(msg));
        }

        private void showError(final String msg) {
            ui(new Runnable() {
                @Override
                public void run() {
                    messageBar.showMessageBar(msg);
                    messageBar.hideLoadingImage();
                    messageBar.setTitleButton(R.string.tryAgain);
                    messageBar.setCallbackButtonNewSearch(retry);
                }
            });
        }

        @Override
        public void onStart() {
            ui(new Runnable() {
                @Override
                public void run() {
                    messageBar.showMessageBar(R.string.searching);
                }
            });
        }

        @Override
        public void onSuccessResultSearch(final T result) {
            ui(new Runnable() {
                @Override
                public void run() {
                    messageBar.hideMessageBar();
                    onResult(result);
                }
            });
        }

        @Override
        public void onErrorInternetConnection() {
            showError(R.string.msgErrorInternetConnection);
        }

        /**
         * listType is not used; every server failure shows the same try-again text.
         */
        @Override
        public void onErrorServer(int listType) {
            showError(R.string.msgTryAgain);
        }

        @Override
        public void onError(String msg) {
            showError(msg);
        }

        @Override
        public void noResult(int listType) {
            showError(R.string.msgNoHotelResult);
        }

        /**
         * Left empty: the message bar is closed on success and replaced by the error on failure,
         * so nothing remains to do here.
         */
        @Override
        public void onFinish() {
        }
    }

    /**
     * A failure's retry button calls this method again, repeating the request with the same search
     * request.
     */
    void getDetails() {
        domesticHotelApi.getHotelDetails(domesticHotelSearchRequest, new UiPresenter<DomesticHotelDetailsResponse>(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetails();
            }
        }) {
            @Override
            void onResult(DomesticHotelDetailsResponse result) {
                showDetails(result);
            }
        });
    }

    /**
     * Called on the UI thread through UiPresenter once the details arrive; fills the header, the
     * photo pager and one row per room.
     */
    private void showDetails(DomesticHotelDetailsResponse response) {
        hotelData = response.getDetail();
        showStep(layoutDetail);
        ((TextView) view.findViewById(R.id.txtHotelName)).setText(hotelData.getHotelCategory() + " " + hotelData.getHotelNameFa());
        ((TextView) view.findViewById(R.id.txtHotelAddress)).setText(hotelData.getHotelAddress());
        RatingBar rbHotelRate = view.findViewById(R.id.rbHotelRate);
        // The star count comes as a string: for example, "4" gives a bar of four stars fully
        // rated, and a missing value gives 0, which hides the bar.
        int star = hotelData.getHotelStar() == null ? 0 : Integer.valueOf(hotelData.getHotelStar());
        rbHotelRate.setVisibility(star == 0 ? View.GONE : View.VISIBLE);
        if (star > 0) {
            rbHotelRate.setNumStars(star);
            rbHotelRate.setRating(star);
        }

        // Each photo path gets BaseConfig.BASE_URL_MASTER put in front, and the same list feeds
        // the pager, the counter and the full-screen gallery.
        final ArrayList<String> images = new ArrayList<>();
        if (response.getDomesticHotelDetailInfo() != null) {
            ((TextView) view.findViewById(R.id.txtDescription)).setText(response.getDomesticHotelDetailInfo().getDescription());
            if (response.getDomesticHotelDetailInfo().getImages() != null)
                for (String image : response.getDomesticHotelDetailInfo().getImages())
                    images.add(BaseConfig.BASE_URL_MASTER + image);
        }
        final TextView txtImageCounter = view.findViewById(R.id.txtImageCounter);
        // With five photos the counter starts at "1/5", and the listener below shows "3/5" when
        // page index 2 is selected; with no photos it shows "0/0" and the whole image block is
        // hidden.
        txtImageCounter.setText(images.isEmpty() ? "0/0" : "1/" + images.size());
        view.findViewById(R.id.relativeImages).setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        ViewPager pager = view.findViewById(R.id.pager);
        SlidingImageAdapter adapter = new SlidingImageAdapter(getActivity(), hotelData.getHotelId(), images);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                txtImageCounter.setText((position + 1) + "/" + images.size());
            }
        });
        // A tap sends the full list and the tapped index as the "images" and "choosedimage"
        // extras, so the gallery opens at the photo that was touched.
        adapter.setOnItemClickListener(new SlidingImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), ActivityFullScreenImage.class);
                intent.putStringArrayListExtra("images", images);
                intent.putExtra("choosedimage", position);
                startActivity(intent);
            }
        });

        LinearLayout layoutRooms = view.findViewById(R.id.layoutRooms);
        // Emptied first, so a second call does not add the rooms below the old rows.
        layoutRooms.removeAllViews();
        // Each row's listener keeps its own final room, so pressing a row's button pre-books
        // exactly that room.
        for (final DomesticHotelRoom room : hotelData.getRooms()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.row_domestic_hotel_room, layoutRooms, false);
            ((TextView) row.findViewById(R.id.txtRoomName)).setText(room.getNameFa());
            ((TextView) row.findViewById(R.id.txtRoomCapacity)).setText(getString(R.string.hotelRoomCapacity, room.getPersons(), room.getExtraPersons()));
            ((TextView) row.findViewById(R.id.txtRoomPrice)).setText(UtilPrice.convertToToman(room.getRoomPriceTotal())
                    + " " + getString(R.string.hotelPriceForNights, hotelData.getNumberOfNights()));
            row.findViewById(R.id.btnSelectRoom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preBooking(room);
                }
            });
            layoutRooms.addView(row);
        }
    }

    /**
     * Retrying after a failure sends the same room again; on success the guest form is shown.
     */
    void preBooking(final DomesticHotelRoom room) {
        DomesticHotelPreBookingRequest request = new DomesticHotelPreBookingRequest(String.valueOf(room.getId()), hotelData.getSearchId(),
                String.valueOf(room.getRoomApiType()), String.valueOf(room.getCapacityId()), KeyConst.appKey, KeyConst.appSecret);
        request.setFullBoard(String.valueOf(room.getFullBoard()));
        request.setBoardType(room.getBoardType());
        request.setAPP_DEVICE_OS("android");
        request.setMin_stay(room.getMin_stay());
        // Always books a single room; the board, stay and device fields are copied from the room
        // as they are.
        request.setRoomCount("1");
        domesticHotelApi.preBooking(request, new UiPresenter<RoomInfoResponse>(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preBooking(room);
            }
        }) {
            @Override
            void onResult(RoomInfoResponse result) {
                showPassenger(result);
            }
        });
    }

    /**
     * Stores the reply for the later steps and rebuilds the extra-bed choice for this room.
     */
    private void showPassenger(RoomInfoResponse response) {
        roomInfoResponse = response;
        RoomInfoData roomInfo = response.getRoomInfo();
        showStep(layoutPassenger);
        ((TextView) view.findViewById(R.id.txtRoomInfo)).setText(hotelData.getHotelNameFa() + " - " + roomInfo.getNameFa() + " - "
                + UtilPrice.convertToToman(roomInfo.getRoomPriceTotal()));
        ((TextView) view.findViewById(R.id.txtDescriptionNote)).setText(response.getDescriptionNote() == null ? "" : response.getDescriptionNote());
        FrameLayout frameExtraBed = view.findViewById(R.id.frameExtraBed);
        // Removes the spinner of a previously chosen room so only one spinner is ever in the
        // frame.
        frameExtraBed.removeAllViews();
        extraPerson = 0;
        // Rooms without extra places get no spinner, and extraPerson stays 0.
        if (roomInfo.getExtraPersons() > 0) {
            ToolsSpiner toolsSpiner = new ToolsSpiner(getActivity(), roomInfo.getExtraPersons(), 0);
            toolsSpiner.setSelectChairCallBack(new ToolsSpiner.SelectExtraBedListener() {
                @Override
                public void onSelectxtraBedSpiner(int position, int room) {
                    // The spinner position is used directly as the count, so position 2 is sent as
                    // "2"; the room argument is ignored.
                    extraPerson = position;
                }
            });
            frameExtraBed.addView(toolsSpiner);
        }
    }

    /**
     * Every field on the guest form is an EditText, and the trimmed text is what both the request
     * and the pre-invoice use.
     */
    private String text(int id) {
        return ((EditText) view.findViewById(id)).getText().toString().trim();
    }

    /**
     * The form values are sent exactly as typed, after trimming. The search id comes from the
     * pre-booking reply rather than from hotelData.
     */
    void registerPassenger() {
        DomesticHotelRegisterPassengerRequest request = new DomesticHotelRegisterPassengerRequest();
        request.setName(text(R.id.edtName));
        request.setFamily(text(R.id.edtFamily));
        request.setInternationalcode(text(R.id.edtNationalCode));
        request.setMobile(text(R.id.edtMobile));
        request.setEmail(text(R.id.edtEmail));
        request.setDescription(text(R.id.edtDescription));
        request.setExtraPerson(String.valueOf(extraPerson));
        request.setSearchId(String.valueOf(roomInfoResponse.getSearch_id()));
        // The retry button here only closes the message bar instead of resending, so the guest can
        // correct the form and press register again.
        domesticHotelApi.registerHotel(request, new UiPresenter<DomesticHotelRegisterPassengerResponse>(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBar.hideMessageBar();
            }
        }) {
            @Override
            void onResult(DomesticHotelRegisterPassengerResponse result) {
                showFactor(result);
            }
        });
    }

    /**
     * The guest name shown is read again from the form fields, not from the reply.
     */
    private void showFactor(DomesticHotelRegisterPassengerResponse response) {
        reserve = response;
        showStep(layoutFactor);
        ((TextView) view.findViewById(R.id.txtFactorHotel)).setText(hotelData.getHotelCategory() + " " + hotelData.getHotelNameFa()
                + " - " + roomInfoResponse.getRoomInfo().getNameFa());
        ((TextView) view.findViewById(R.id.txtFactorPassenger)).setText(text(R.id.edtName) + " " + text(R.id.edtFamily));
        ((TextView) view.findViewById(R.id.txtFactorPrice)).setText(UtilPrice.convertToToman(response.getTotalPrice()));
        ((TextView) view.findViewById(R.id.txtReserveCode)).setText(response.getReserveCode());
        // Clears any status left from an earlier reservation.
        txtPaymentStatus.setText("");
    }

    /**
     * Asks with the reserve code and order id of the current reservation, and reports each outcome
     * as text in txtPaymentStatus.
     */
    void checkPayment() {
        domesticHotelApi.hasBuyTicket(reserve.getReserveCode(), reserve.getOrderId(), new PaymentPresenter() {
            // Every callback goes through this method, so results arriving off the UI thread are
            // posted back, and results arriving after detaching are dropped.
            private void status(final int text) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtPaymentStatus.setText(text);
                        }
                    });
            }

            @Override
            public void onStart() {
                status(R.string.hotelCheckingPayment);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String msg) {
                status(R.string.msgTryAgain);
            }

            @Override
            public void onSuccessBuy() {
                // Only a confirmed payment stops the checks on resume; every other outcome leaves
                // hasReserve set, so the status is asked again on each return.
                hasReserve = false;
                status(R.string.hotelPaid);
            }

            @Override
            public void onErrorBuy() {
                status(R.string.hotelNotPaid);
            }

            @Override
            public void onReTryGetTicket() {
                status(R.string.hotelIssuing);
            }

            @Override
            public void onReTryGetPayment() {
                status(R.string.hotelNotPaid);
            }

            @Override
            public void onErrorInternetConnection() {
                status(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onErrorServer() {
                status(R.string.msgTryAgain);
            }
        });
    }
}
