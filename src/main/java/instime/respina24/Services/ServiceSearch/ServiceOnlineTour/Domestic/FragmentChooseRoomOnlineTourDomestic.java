/*
 * Shows the rooms of a domestic online-tour hotel, lets the user pick rooms and optional services,
 * and hands the filled reserve request to the user-info step. Both request objects arrive in the
 * arguments bundle, live in fields, and are written to the saved state so they survive recreation.
 * Building the view calls getHotelRooms, which sends a GetHotelRequest to OnlineTourDomesticApi;
 * results come back through searchHotelRoomPresenter, which fills the room list and stores the
 * travel services model. The next-step button collects the chosen rooms and checks their capacity
 * against the passenger count. It then either goes straight on or first shows a services dialog
 * whose choices are written into the reserve request.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.OptionalTravelsCount;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.HotelRoomListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter.HotelServicesAdapter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.Force;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetHotelRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelRoom;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelRoomMainModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TravelsModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter.OnlineTourDomesticApi;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourRequest;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentChooseRoomOnlineTourDomestic extends Fragment {
    private List<OptionalTravelsCount> optionalTravelsCounts = new ArrayList<>();
    private HotelRoomListAdapter hotelRoomListAdapter;
    private RecyclerView rvResult;
    private ShimmerLayout shimmerLayout;
    private LinearLayout linearNextStep, lytMessage;
    /**
     * This is the same list object handed to the adapter. It stays null until the first non-empty
     * result arrives, and handleNextStepClick reads the chosen flags from it.
     */
    private ArrayList<HotelRoom> hotelRooms;
    private MessageBarNew messageBar;
    private View view;
    private OnlineTourDomesticApi onlineTourDomesticApi;
    private OnlineTourRequest onlineTourRequest;
    private OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest;
    private GetHotelRequest getHotelRequest;
    /**
     * Kept in a field so the confirm listener, which is created before the dialog exists, can
     * dismiss it.
     */
    private AlertDialog alertDialog;
    private TextView txtMessageDate;
    /**
     * Set from each non-empty room result. While it is null, showDialogHotelServices skips the
     * services dialog and goes straight to the next step.
     */
    private TravelsModel travelsModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the request objects survive rotation; the
        // view is built again for the new activity.
        setRetainInstance(true);
        if (getArguments() != null) {
            // The keys are the class names, the same ones used by newInstance and
            // onSaveInstanceState.
            onlineTourRequest = getArguments().getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = getArguments().getParcelable(OnlineTourReserveDomesticRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation, the saved copies replace the ones read from the arguments in onCreate.
        // Changes made to the reserve request, such as rooms, services or active date, therefore
        // come back with it.
        if (savedInstanceState != null) {
            onlineTourRequest = savedInstanceState.getParcelable(OnlineTourRequest.class.getName());
            onlineTourReserveDomesticRequest = savedInstanceState.getParcelable(OnlineTourReserveDomesticRequest.class.getName());
        }
    }

    /**
     * Both requests should be non-null: getHotelRequest fields are read from them as soon as the
     * view is first built.
     */
    public static FragmentChooseRoomOnlineTourDomestic newInstance(OnlineTourRequest onlineTourRequest, OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest) {
        Bundle args = new Bundle();
        FragmentChooseRoomOnlineTourDomestic fragment = new FragmentChooseRoomOnlineTourDomestic();
        args.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
        args.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            outState.putParcelable(OnlineTourRequest.class.getName(), onlineTourRequest);
            outState.putParcelable(OnlineTourReserveDomesticRequest.class.getName(), onlineTourReserveDomesticRequest);
        }
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so the first room load runs once per instance and activity.
        // Coming back from the back stack reuses the view and the current list.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_choose_room_online_tour_layout, container, false);
            initialComponentFragment();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is dropped only on a configuration change, which forces a fresh inflate
        // for the new activity. On other view destructions it is kept, so returning to this
        // fragment reuses it.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            view = null;
        }
    }

    private void initialComponentFragment() {
        //set fonts for this fragment
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        lytMessage = view.findViewById(R.id.lytMessage);
        txtMessageDate = view.findViewById(R.id.txtMessageDate);
        linearNextStep = view.findViewById(R.id.linearNextStep);
        rvResult = view.findViewById(R.id.rvResult);
        shimmerLayout = view.findViewById(R.id.shimmer_layout);
        onlineTourDomesticApi = new OnlineTourDomesticApi(getActivity());
        messageBar = view.findViewById(R.id.messageBar);
        AppCompatCheckBox checkboxActive = view.findViewById(R.id.checkboxActive);
        // Toggling the box stores the flag on the reserve request, so it travels to later steps,
        // and reloads the rooms with the same value.
        checkboxActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    onlineTourReserveDomesticRequest.setActiveDate("1");
                    getHotelRooms("1");
                }else{
                    onlineTourReserveDomesticRequest.setActiveDate("0");
                    getHotelRooms("0");
                }
            }
        });
        // The first load asks with "0" and leaves the reserve request's active date unchanged. The
        // listener above runs only when the box's checked state changes.
        getHotelRooms("0");
        linearNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNextStepClick();
            }
        });
    }

    private void handleNextStepClick() {
        // A room counts as picked by its chosen flag. With no list loaded yet, the result stays
        // empty and the validity check rejects it with a message.
        ArrayList<HotelRoom> choosedRoomList = new ArrayList<>();
        choosedRoomList.clear();
        if (hotelRooms != null) {
            for (HotelRoom room : hotelRooms) {
                if (room.isChoosed())
                    choosedRoomList.add(room);
            }
        }

        // The dialog or the next step opens only after both the empty check and the capacity check
        // pass.
        if (checkChoosedRoomIsValid(choosedRoomList)) {
            showDialogHotelServices(choosedRoomList);
        }
    }

    private void showDialogHotelServices(ArrayList<HotelRoom> choosedRoomList) {
        boolean showCheckBoxService = false;
        // The services dialog appears only when the last result had at least one forced or
        // optional service.
        if (travelsModel!=null && (!travelsModel.getForces().isEmpty() || !travelsModel.getOptionals().isEmpty())) {
           showCheckBoxService = true;
        }

        if (!showCheckBoxService) {
            // Without services only the rooms are set. Any optional counts already on the request
            // from an earlier pass are left as they were.
            onlineTourReserveDomesticRequest.setRooms(choosedRoomList);
            openGetUserInfoFragment();
        } else {
            //instantiate custom dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_hotel_services_layout, null);

            //set fonts for this dialog
            UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

            //findViewById this dialog
            RecyclerView rvHotelServices = view.findViewById(R.id.rvHotelServices);
            Button btnConfirm = view.findViewById(R.id.btnConfirm);

            // Forced services come first, then optional ones, in one list. The adapter also gets
            // the value of getMaxTravelOptoin from the same model.
            List<Force> serviceList = new ArrayList<>();
            serviceList.addAll(travelsModel.getForces());
            serviceList.addAll(travelsModel.getOptionals());

            //instantiate adapter and set it to recyclerview of services
            HotelServicesAdapter hotelServicesAdapter = new HotelServicesAdapter(getContext(),serviceList,travelsModel.getMaxTravelOptoin());
            rvHotelServices.setLayoutManager(new LinearLayoutManager(getContext()));
            rvHotelServices.setAdapter(hotelServicesAdapter);

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rooms are written only on confirm. Closing the dialog any other way leaves
                    // the request unchanged and stays on this screen.
                    onlineTourReserveDomesticRequest.setRooms(choosedRoomList);
                    List<OptionalTravelsCount> services = new ArrayList<>();
                    for (Force service : hotelServicesAdapter.getListItem()) {
                        if (service.isChoosed()) {
                            // A chosen service is sent only if its adult, child and infant counts
                            // add up to more than zero. For example, 2, 0 and 0 gives an entry
                            // with "2", "0" and "0", while a chosen service with all zeros is
                            // dropped. Unchosen services are not sent.
                            if ((service.getNumberOptioadl() + service.getNumberOptiochd() + service.getNumberOptioninf())>0) {
                                OptionalTravelsCount optionalTravelsCount = new OptionalTravelsCount();
                                optionalTravelsCount.setAdl(String.valueOf(service.getNumberOptioadl()));
                                optionalTravelsCount.setChd(String.valueOf(service.getNumberOptiochd()));
                                optionalTravelsCount.setInf(String.valueOf(service.getNumberOptioninf()));
                                optionalTravelsCount.setId(service.getForeceId());
                                optionalTravelsCount.setSelected(service.isChoosed());
                                services.add(optionalTravelsCount);
                            }
                        }
                    }
                    // This list replaces any earlier one, so opening the dialog again and
                    // confirming rebuilds the services from the new dialog's choices.
                    onlineTourReserveDomesticRequest.setOptionalTravelsCounts(services);
                    alertDialog.dismiss();
                    openGetUserInfoFragment();
                }
            });
            alertDialogBuilder.setView(view);
            alertDialog = alertDialogBuilder.create();
            // A transparent window background lets the dialog layout's own background show instead
            // of the default frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }
    }

    private void openGetUserInfoFragment() {
        //go to next fragment
        UtilFragment.addNewFragment(getFragmentManager(), FragmentGetUserInfoOnlineTourDomestic.newInstance(onlineTourRequest, onlineTourReserveDomesticRequest));
    }

    private boolean checkChoosedRoomIsValid(ArrayList<HotelRoom> choosedRoomList) {
        if (choosedRoomList.isEmpty()) {
            ToastMessageBar.show(getContext(), getString(R.string.validatErrorChooseRoom2));
            return false;
        } else {
            //check passenger count
            int userCount = 0;
            for (String tmp : onlineTourRequest.getAdults()) {
                userCount += Integer.valueOf(tmp);
            }
            for (String tmp2 : onlineTourRequest.getChilds()) {
                userCount += Integer.valueOf(tmp2);
            }

            //check choosed room count
            int roomCount = 0;
            // A room's capacity is its getmType value parsed as a number plus the extra persons
            // chosen for it. Example: adults "2" and "1" with child "1" give 4. A type "2" room
            // with 1 extra plus a type "1" room also give 4, which passes. Without the extra
            // person the rooms give 3, and the capacity message is shown.
            for (HotelRoom room : choosedRoomList) {
                roomCount += (Integer.valueOf(room.getmType()) + room.getChoosedExtraPerson());
            }

            if (userCount > roomCount) {
                ToastMessageBar.show(getContext(), getString(R.string.validatErrorRoomCapacity));
                return false;
            }

            return true;
        }
    }

    public void getHotelRooms(String activeDate) {
        // A new request is built on every call from the search and reserve requests, so a reload
        // reflects the current hotel and carriages. Results go to searchHotelRoomPresenter.
        getHotelRequest = new GetHotelRequest();
        getHotelRequest.setHotelApiType(onlineTourRequest.getHotelApiType());
        getHotelRequest.setSearchId(onlineTourRequest.getSearchId());
        getHotelRequest.setHotelId(onlineTourReserveDomesticRequest.getHotelId());
        getHotelRequest.setGoCarriage(onlineTourReserveDomesticRequest.getGoCarriage());
        getHotelRequest.setReturnCarriage(onlineTourReserveDomesticRequest.getReturnCarriage());
        getHotelRequest.setActiveDate(activeDate);
        onlineTourDomesticApi.getHotelRooms(getHotelRequest, searchHotelRoomPresenter);
    }

    private View.OnClickListener callbackNoResultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Wired to the no-result button, so that button leaves this screen instead of
            // retrying.
            getActivity().onBackPressed();
        }
    };

    private View.OnClickListener callbackErrorServerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The retry after a server or connection error asks with active date "0", whatever the
            // checkbox currently shows.
            getHotelRooms("0");
        }
    };


    /**
     * Each callback posts its work to the UI thread through runOnUiThread. Each one is also
     * skipped when the fragment has no activity, so a response arriving after the fragment is
     * detached touches no views.
     */
    private ResultSearchPresenter<HotelRoomMainModel> searchHotelRoomPresenter = new ResultSearchPresenter<HotelRoomMainModel>() {
        @Override
        public void onStart() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any error message from an earlier attempt is cleared before the new load
                        // starts.
                        messageBar.hideMessageBar();
                        // The shimmer stands in for the list while loading and is hidden again in
                        // onFinish.
                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.startShimmerAnimation();
                    }
                });
            }
        }

        @Override
        public void onErrorServer(int errorCode) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBar.showMessageBar(R.string.msgErrorServer);
                        messageBar.setCallbackButtonNewSearch(callbackErrorServerClickListener);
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
                        messageBar.setCallbackButtonNewSearch(callbackErrorServerClickListener);
                        messageBar.setTitleButton(R.string.tryAgain);
                    }
                });
            }
        }

        @Override
        public void onSuccessResultSearch(final HotelRoomMainModel hotelRoomMainModel) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing or empty room list is treated as a full hotel: the user sees a
                        // message and is sent back rather than shown an empty list.
                        if (hotelRoomMainModel.getHotelRooms() != null && !hotelRoomMainModel.getHotelRooms().isEmpty()) {
                            setupRecyclerViewRoom(hotelRoomMainModel.getHotelRooms());
                            // Stored here for showDialogHotelServices, which decides from it
                            // whether to offer services.
                            travelsModel = hotelRoomMainModel.getmTravels();
                            // The date notice is shown only when the flag is exactly "1"; other
                            // values leave the notice as it is.
                            if (hotelRoomMainModel.getMessageShow().equals("1"))
                            {
                                lytMessage.setVisibility(View.VISIBLE);
                                txtMessageDate.setText(hotelRoomMainModel.getMessageDate());
                            }
                        } else {
                            ToastMessageBar.show(getContext(), R.string.fullRoomsHotel);
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
        }

        @Override
        public void noResult(int resultCode) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here the button is relabeled and wired to go back rather than to retry
                        // the load.
                        messageBar.showMessageBar(R.string.msgErrorNoVehicle);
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
                        // Hidden in every outcome, since this runs after the success and error
                        // callbacks alike.
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmerAnimation();
                    }
                });
            }
        }
    };

    private SelectItemList<HotelRoom> selectHotelItem = new SelectItemList<HotelRoom>() {
        @Override
        public void onSelectItem(HotelRoom item, int position) {
        }
    };

    private SelectItemList<HotelRoom> selectRoomOptionsItem = new SelectItemList<HotelRoom>() {
        @Override
        public void onSelectItem(HotelRoom item, int position) {
            // Opens a bottom sheet for the tapped room on the activity's fragment manager, with an
            // empty tag.
            BottomSheetHotelRoomOptionsFragment.newInstance(item).show(getActivity().getSupportFragmentManager(), "");
        }
    };

    private void setupRecyclerViewRoom(ArrayList<HotelRoom> hotelRooms) {
        // Each successful load replaces the stored list and builds a new adapter. From then on,
        // handleNextStepClick reads the chosen flags from the new list.
        this.hotelRooms = hotelRooms;
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(linearLayout);
        hotelRoomListAdapter = new HotelRoomListAdapter(getActivity(), hotelRooms, selectHotelItem);
        // The options callback is set separately from the item callback passed in the constructor.
        hotelRoomListAdapter.setupRoomOptionsSelectPresenter(selectRoomOptionsItem);
        rvResult.setAdapter(hotelRoomListAdapter);
    }
}
