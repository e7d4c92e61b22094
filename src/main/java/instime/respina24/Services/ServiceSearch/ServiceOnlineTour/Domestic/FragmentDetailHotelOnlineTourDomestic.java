/*
 * Shows one hotel's details in a dialog. newInstance stores the reserve request and the search
 * request in the arguments, and onCreate reads them back. onCreateView then binds the views and at
 * once calls getHotelDetails. getHotelDetails sends the search id and hotel API type from the
 * search request, together with the hotel id from the reserve request, to OnlineTourDomesticApi.
 * Every callback works on the views through runOnUiThread, and does nothing once the fragment has
 * no activity. Messages go to the message bar; a successful reply hides the bar and fills the
 * fields through showHotel.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelRule;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetHotelRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelDetail;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelDetailsResponseModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelOption;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

/**
 * The hotel-details dialog of the domestic tour's hotel list: name, stars, address, description,
 * facilities and rules of the hotel whose id the reserve request holds.
 */
public class FragmentDetailHotelOnlineTourDomestic extends DialogFragment {

    /**
     * Both requests are set only from the arguments, and getHotelDetails reads them without a null
     * check, so the dialog must be built through newInstance.
     */
    private OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest;
    private OnlineTourRequest onlineTourRequest;
    private View view;
    private MessageBarNew messageBar;
    private TextView txtHotelName, txtHotelAddress, txtHotelDescription, txtHotelOptions, txtHotelRules;
    private RatingBar rbHotelRate;

    /**
     * The class names of the two request types are the argument keys, and onCreate reads them back
     * with the same keys.
     */
    public static FragmentDetailHotelOnlineTourDomestic newInstance(OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest, OnlineTourRequest onlineTourRequest) {
        Bundle args = new Bundle();
        args.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        args.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        FragmentDetailHotelOnlineTourDomestic fragment = new FragmentDetailHotelOnlineTourDomestic();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both request fields stay null, and the request built in onCreateView
        // cannot be filled.
        if (getArguments() != null) {
            onlineTourReserveDomesticRequest = getArguments().getParcelable(OnlineTourReserveDomesticRequest.class.getName());
            onlineTourRequest = getArguments().getParcelable(OnlineTourRequest.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_hotel_online_tour_domestic, container, false);
        // The font is applied to the whole inflated tree in one pass, before any single view is
        // looked up.
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        messageBar = view.findViewById(R.id.messageBar);
        txtHotelName = view.findViewById(R.id.txtHotelName);
        txtHotelAddress = view.findViewById(R.id.txtHotelAddress);
        txtHotelDescription = view.findViewById(R.id.txtHotelDescription);
        txtHotelOptions = view.findViewById(R.id.txtHotelOptions);
        txtHotelRules = view.findViewById(R.id.txtHotelRules);
        rbHotelRate = view.findViewById(R.id.rbHotelRate);
        Button btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The request is sent only after every view field is bound, because the callbacks write
        // into those fields.
        getHotelDetails();
        return view;
    }

    private void getHotelDetails() {
        GetHotelRequest getHotelRequest = new GetHotelRequest();
        getHotelRequest.setSearchId(onlineTourRequest.getSearchId());
        getHotelRequest.setHotelApiType(onlineTourRequest.getHotelApiType());
        getHotelRequest.setHotelId(onlineTourReserveDomesticRequest.getHotelId());
        new OnlineTourDomesticApi(getActivity()).getHotelDetails(getHotelRequest, new ResultSearchPresenter<HotelDetailsResponseModel>() {
            @Override
            public void onStart() {
                showMessage(R.string.searching);
            }

            @Override
            public void onSuccessResultSearch(final HotelDetailsResponseModel result) {
                // The reply can arrive after the dialog is detached; getActivity() is then null
                // and the result is dropped.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBar.hideMessageBar();
                            // The hotel detail is passed as it is, and showHotel reads its fields
                            // without a null check.
                            showHotel(result.getHotelDetail());
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
                showMessage(R.string.msgErrorInternetConnection);
            }

            @Override
            public void onErrorServer(int listType) {
                showMessage(R.string.msgErrorServer);
            }

            @Override
            public void onError(String msg) {
                showMessage(msg);
            }

            @Override
            public void noResult(int listType) {
                showMessage(R.string.noResult);
            }

            // Nothing is done on finish, so the last message stays shown until a success hides it
            // or another message replaces it.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Looks up the string resource and hands the text to the String overload; without an activity
     * neither overload shows anything.
     */
    private void showMessage(int message) {
        if (getActivity() != null)
            showMessage(getActivity().getString(message));
    }

    private void showMessage(final String message) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBar.showMessageBar(message);
                }
            });
    }

    private void showHotel(HotelDetail hotelDetail) {
        txtHotelName.setText(hotelDetail.getHotelNameFa());
        txtHotelAddress.setText(hotelDetail.getHotelAddress());
        txtHotelDescription.setText(hotelDetail.getHotelDescription());
        // The star count may be null; in that case the rating bar keeps the value it had.
        if (hotelDetail.getHotelStar() != null)
            rbHotelRate.setRating(hotelDetail.getHotelStar());
        // Each option name takes its own line, and trim drops the last newline: the options "Pool"
        // and "Parking" give "Pool\nParking". A null option list gives empty text.
        StringBuilder options = new StringBuilder();
        if (hotelDetail.getHotelOptions() != null)
            for (HotelOption option : hotelDetail.getHotelOptions())
                options.append(option.getOptionName()).append('\n');
        txtHotelOptions.setText(options.toString().trim());
        StringBuilder rules = new StringBuilder();
        if (hotelDetail.getHotelRules() != null)
            for (DomesticHotelRule rule : hotelDetail.getHotelRules())
                rules.append(rule.getRule_name()).append(": ").append(rule.getRule_description()).append('\n');
        txtHotelRules.setText(rules.toString().trim());
    }
}
