/*
 * Shows the signed-in user's purchases of the service named by the type argument. newInstance
 * stores type and title in the arguments; onCreateView reads them, prepares the list and calls
 * getPurchases. getPurchases asks PastPurchasesApi for items, using the Gson list type that
 * itemsType picks for that type. The presenter callbacks arrive on a worker thread, so each hops
 * to the UI thread and is dropped if the fragment is detached. Success installs the adapter that
 * adapterFor picks for the same type, other outcomes write a message into the message bar, and a
 * tapped row goes through open, which puts the item into an intent under its class name.
 */
package instime.respina24.Services.PastPurchases;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListDomemticHotelAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListFlightDomesticAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListFlightInternationalAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListInsuranceAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListInternationalHotelAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListInternationalOnlineTourAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListInternationalTrainAdapter;
import instime.respina24.Services.PastPurchases.Adapter.PastPurchasesListOnlineTourDomesticAdapter;
import instime.respina24.Services.PastPurchases.Bus.ShowDetailsTicketBusActivity;
import instime.respina24.Services.PastPurchases.DomesticFlight.ShowDetailsTicketFlightDomesticActivity2;
import instime.respina24.Services.PastPurchases.DomesticHotel.ShowDetailsTicketHotelDomesticActivity2;
import instime.respina24.Services.PastPurchases.DomesticOnlineTour.ActivityDetailsOnlineTourDomestic;
import instime.respina24.Services.PastPurchases.InternationalFlight.ShowDetailsTicketFlightInternationalActivity2;
import instime.respina24.Services.PastPurchases.InternationalHotel.ShowDetailsTicketHotelInternationalActivity2;
import instime.respina24.Services.PastPurchases.InternationalOnlineTour.ActivityDetailsOnlineTourInternational;
import instime.respina24.Services.PastPurchases.Model.PurchasInsuranceModel;
import instime.respina24.Services.PastPurchases.Model.PurchaseDomesticHotelResponse;
import instime.respina24.Services.PastPurchases.Model.PurchaseDomesticOnlineTourResponse;
import instime.respina24.Services.PastPurchases.Model.PurchaseInternationalTrain;
import instime.respina24.Services.PastPurchases.Model.PurchasesBus;
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightDomestic;
import instime.respina24.Services.PastPurchases.Model.PurchasesFlightInternational;
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalHotel;
import instime.respina24.Services.PastPurchases.Model.PurchasesInternationalOnlineTour;
import instime.respina24.Services.PastPurchases.Model.PurchasesTrain;
import instime.respina24.Services.PastPurchases.Train.ActivityRefundTrain;
import instime.respina24.Services.PastPurchases.Train.ShowDetailsTicketTrainDomesticActivity2;
import instime.respina24.Services.PastPurchases.Train.ShowDetailsTicketTrainInternationalActivity2;
import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The signed-in user's purchases of one service, shown through that service's list adapter; a
 * tapped row opens the service's ticket details (or refund) screen.
 */
public class PastPurchasesListFragment extends Fragment {
    /**
     * Each value is sent as the request's type parameter, chooses the model and adapter below, and
     * serves as the fragment tag in the services chooser.
     */
    public static final String FLIGHT_DOMESTIC = "flightD";
    public static final String FLIGHT_INTERNATIONAL = "flightI";
    public static final String BUS = "busD";
    public static final String TRAIN_DOMESTIC = "trainD";
    public static final String TRAIN_INTERNATIONAL = "trainI";
    public static final String HOTEL_DOMESTIC = "hotelD";
    public static final String HOTEL_INTERNATIONAL = "hotelI";
    public static final String TOUR_DOMESTIC = "tourD";
    public static final String TOUR_INTERNATIONAL = "tourI";
    public static final String INSURANCE = "insurance";
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";

    /**
     * Set from the arguments in onCreateView before getPurchases runs. itemsType and adapterFor
     * both switch on it, and they must agree for the casts in adapterFor to hold.
     */
    private String type;
    private RecyclerView rvPurchases;
    /**
     * Carries the pending, error and empty states, and is hidden once items arrive.
     */
    private MessageBarNew messageBar;

    /**
     * The framework keeps the arguments when the fragment is re-created, so the type and title
     * survive that without extra saving.
     */
    public static PastPurchasesListFragment newInstance(String type, String title) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_TITLE, title);
        PastPurchasesListFragment fragment = new PastPurchasesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_purchases_list, container, false);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        // getArguments() is non-null only for fragments built through newInstance.
        type = getArguments().getString(KEY_TYPE);
        ((TextView) view.findViewById(R.id.txtTitleService)).setText(getArguments().getString(KEY_TITLE));
        messageBar = view.findViewById(R.id.messageBar);
        rvPurchases = view.findViewById(R.id.rvPurchases);
        rvPurchases.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs on each view creation, so coming back to this fragment from the back stack loads
        // the list again.
        getPurchases();
        return view;
    }

    /**
     * Unknown types fall through to the insurance model. For "busD", Gson builds PurchasesBus
     * elements, which adapterFor later routes into the bus branch of TicketRowAdapter.
     */
    private Type itemsType() {
        switch (type) {
            case FLIGHT_DOMESTIC:
                return new TypeToken<ArrayList<PurchasesFlightDomestic>>() {}.getType();
            case FLIGHT_INTERNATIONAL:
                return new TypeToken<ArrayList<PurchasesFlightInternational>>() {}.getType();
            case BUS:
                return new TypeToken<ArrayList<PurchasesBus>>() {}.getType();
            case TRAIN_DOMESTIC:
                return new TypeToken<ArrayList<PurchasesTrain>>() {}.getType();
            case TRAIN_INTERNATIONAL:
                return new TypeToken<ArrayList<PurchaseInternationalTrain>>() {}.getType();
            case HOTEL_DOMESTIC:
                return new TypeToken<ArrayList<PurchaseDomesticHotelResponse>>() {}.getType();
            case HOTEL_INTERNATIONAL:
                return new TypeToken<ArrayList<PurchasesInternationalHotel>>() {}.getType();
            case TOUR_DOMESTIC:
                return new TypeToken<ArrayList<PurchaseDomesticOnlineTourResponse>>() {}.getType();
            case TOUR_INTERNATIONAL:
                return new TypeToken<ArrayList<PurchasesInternationalOnlineTour>>() {}.getType();
            default:
                return new TypeToken<ArrayList<PurchasInsuranceModel>>() {}.getType();
        }
    }

    private void getPurchases() {
        // Declared with Object elements because the real element type is only known at run time;
        // the list really holds the model objects Gson built from itemsType().
        new PastPurchasesApi(getActivity()).getPurchases(type, itemsType(), new ResultSearchPresenter<ArrayList<Object>>() {
            @Override
            public void onStart() {
                // Pending message without a retry button.
                show(R.string.pending, false);
            }

            @Override
            public void onSuccessResultSearch(final ArrayList<Object> items) {
                // The answer comes on the request thread. If the fragment has been detached by
                // then, getActivity() is null and the result is dropped.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides a pending message or an earlier error before the list shows.
                            messageBar.hideMessageBar();
                            // Each load installs a fresh adapter rather than updating the old one.
                            rvPurchases.setAdapter(adapterFor(items));
                        }
                    });
            }

            @Override
            public void onErrorInternetConnection() {
                show(R.string.msgErrorInternetConnection, true);
            }

            @Override
            public void onErrorServer(int code) {
                // The code is always 0 from PastPurchasesApi and is ignored here.
                show(R.string.msgErrorServer, true);
            }

            @Override
            public void onError(final String msg) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's own message is shown without a retry button.
                            messageBar.showMessageBar(msg);
                        }
                    });
            }

            @Override
            public void noResult(int code) {
                // Example: code UserApi.CODE_SESSION_EXPIRED asks the user to sign in, while code
                // 0 from an empty list reports no purchases.
                show(code == UserApi.CODE_SESSION_EXPIRED ? R.string.signInToSeePurchases : R.string.noPurchases, false);
            }

            // Left empty because every other callback already sets the final state of the screen.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * message is a string resource id. With retry true, the bar also gets a try-again button.
     */
    private void show(final int message, final boolean retry) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageBar.showMessageBar(message);
                    if (retry) {
                        messageBar.setTitleButton(R.string.tryAgain);
                        messageBar.setCallbackButtonNewSearch(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reloads with the same type, so a new request runs exactly like
                                // the first.
                                getPurchases();
                            }
                        });
                    }
                }
            });
    }

    /**
     * The unchecked casts hold only because itemsType returned the matching element type for the
     * same type value.
     */
    @SuppressWarnings("unchecked")
    private RecyclerView.Adapter adapterFor(ArrayList<?> items) {
        // BUS and TRAIN_DOMESTIC have no case here and reach the default branch.
        switch (type) {
            case FLIGHT_DOMESTIC:
                return new PastPurchasesListFlightDomesticAdapter(getActivity(), (ArrayList<PurchasesFlightDomestic>) items, new SelectItemList<PurchasesFlightDomestic>() {
                    @Override
                    public void onSelectItem(PurchasesFlightDomestic item, int pos) {
                        // Domestic flight items are Parcelable and go through the Parcelable
                        // branch of open, keyed by their class name.
                        open(ShowDetailsTicketFlightDomesticActivity2.class, PurchasesFlightDomestic.class.getName(), item);
                    }
                });
            case FLIGHT_INTERNATIONAL:
                return new PastPurchasesListFlightInternationalAdapter(getActivity(), (ArrayList<PurchasesFlightInternational>) items, new SelectItemList<PurchasesFlightInternational>() {
                    @Override
                    public void onSelectItem(PurchasesFlightInternational item, int pos) {
                        // International flight items are only Serializable, so open sends them
                        // through its Serializable branch.
                        open(ShowDetailsTicketFlightInternationalActivity2.class, PurchasesFlightInternational.class.getName(), item);
                    }
                });
            case TRAIN_INTERNATIONAL:
                return new PastPurchasesListInternationalTrainAdapter(getActivity(), (ArrayList<PurchaseInternationalTrain>) items, new SelectItemList<PurchaseInternationalTrain>() {
                    @Override
                    public void onSelectItem(PurchaseInternationalTrain item, int pos) {
                        // The details screen reads a PurchasesTrain; both carry the same keys.
                        Gson gson = new Gson();
                        // Keys that PurchasesTrain does not declare are dropped in this JSON round
                        // trip, and declared keys the item lacks stay null. The result is both
                        // Parcelable and Serializable, and open tests Parcelable first.
                        open(ShowDetailsTicketTrainInternationalActivity2.class, PurchasesTrain.class.getName(),
                                (Parcelable) gson.fromJson(gson.toJson(item), PurchasesTrain.class));
                    }
                });
            case HOTEL_DOMESTIC:
                return new PastPurchasesListDomemticHotelAdapter(getActivity(), (ArrayList<PurchaseDomesticHotelResponse>) items, new SelectItemList<PurchaseDomesticHotelResponse>() {
                    @Override
                    public void onSelectItem(PurchaseDomesticHotelResponse item, int pos) {
                        open(ShowDetailsTicketHotelDomesticActivity2.class, PurchaseDomesticHotelResponse.class.getName(), item);
                    }
                });
            case HOTEL_INTERNATIONAL:
                return new PastPurchasesListInternationalHotelAdapter(getActivity(), (ArrayList<PurchasesInternationalHotel>) items, new SelectItemList<PurchasesInternationalHotel>() {
                    @Override
                    public void onSelectItem(PurchasesInternationalHotel item, int pos) {
                        open(ShowDetailsTicketHotelInternationalActivity2.class, PurchasesInternationalHotel.class.getName(), item);
                    }
                });
            case TOUR_DOMESTIC:
                return new PastPurchasesListOnlineTourDomesticAdapter(getActivity(), (ArrayList<PurchaseDomesticOnlineTourResponse>) items, new SelectItemList<PurchaseDomesticOnlineTourResponse>() {
                    @Override
                    public void onSelectItem(PurchaseDomesticOnlineTourResponse item, int pos) {
                        open(ActivityDetailsOnlineTourDomestic.class, PurchaseDomesticOnlineTourResponse.class.getName(), item);
                    }
                });
            case TOUR_INTERNATIONAL:
                return new PastPurchasesListInternationalOnlineTourAdapter(getActivity(), (ArrayList<PurchasesInternationalOnlineTour>) items, new SelectItemList<PurchasesInternationalOnlineTour>() {
                    @Override
                    public void onSelectItem(PurchasesInternationalOnlineTour item, int pos) {
                        open(ActivityDetailsOnlineTourInternational.class, PurchasesInternationalOnlineTour.class.getName(), item);
                    }
                });
            case INSURANCE:
                return new PastPurchasesListInsuranceAdapter(getActivity(), (ArrayList<PurchasInsuranceModel>) items, new SelectItemList<PurchasInsuranceModel>() {
                    @Override
                    public void onSelectItem(PurchasInsuranceModel item, int pos) {
                        // Insurance rows hand the link from getPdfPolicy to
                        // CustomTabsPackages.showUrl instead of opening a details screen.
                        new CustomTabsPackages(getActivity()).showUrl(item.getPdfPolicy());
                    }
                });
            default:
                // Bus and domestic train lists, whose element type itemsType fixed as PurchasesBus
                // or PurchasesTrain.
                return new TicketRowAdapter((ArrayList<Object>) items);
        }
    }

    /**
     * The extra key is the model class name passed by each caller. Parcelable is tried first, so
     * PurchasesTrain travels as a Parcelable; an item that is neither type throws
     * ClassCastException at the Serializable cast.
     */
    private void open(Class<?> screen, String key, Object item) {
        Intent intent = new Intent(getActivity(), screen);
        if (item instanceof Parcelable)
            intent.putExtra(key, (Parcelable) item);
        else
            intent.putExtra(key, (Serializable) item);
        startActivity(intent);
    }

    /**
     * Rows of bus and domestic train tickets, which have no list adapter of their own: a bus row
     * opens the ticket details; a train row opens the details and its button the train refund.
     */
    private class TicketRowAdapter extends RecyclerView.Adapter<TicketRowAdapter.Holder> {
        /**
         * All one kind: only bus or only domestic train tickets, as decided by type.
         */
        private ArrayList<Object> items;

        TicketRowAdapter(ArrayList<Object> items) {
            this.items = items;
        }

        /**
         * Finds the row views once per holder, so binding only sets text and listeners.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView txtFromPlace, txtToPlace, txtDateTakeOff, txtPrice, txtTicketNumber;
            AppCompatButton btnExtradition;

            Holder(View view) {
                super(view);
                txtFromPlace = view.findViewById(R.id.txtFromPlace);
                txtToPlace = view.findViewById(R.id.txtToPlace);
                txtDateTakeOff = view.findViewById(R.id.txtDateTakeOff);
                txtPrice = view.findViewById(R.id.tvPrice);
                txtTicketNumber = view.findViewById(R.id.txtTicketNumber);
                // Labelled as ticket details for bus rows; on train rows it keeps its layout text
                // and starts a refund.
                btnExtradition = view.findViewById(R.id.btnExtradition);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Bus and train rows share the row_ticket_service layout.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ticket_service, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Object item = items.get(position);
            // Any item that is not a bus ticket is taken to be a PurchasesTrain; nothing else
            // reaches this adapter from adapterFor.
            if (item instanceof PurchasesBus) {
                final PurchasesBus bus = (PurchasesBus) item;
                holder.txtFromPlace.setText(bus.getFrom());
                holder.txtToPlace.setText(bus.getTo());
                holder.txtDateTakeOff.setText(bus.getTdate_persian_show());
                holder.txtPrice.setText(bus.getFprice());
                holder.txtTicketNumber.setText(bus.getId());
                // Train rows never set this text. Because a list is all buses or all trains, a
                // recycled holder never carries the bus label into a train row.
                holder.btnExtradition.setText(R.string.ticketDetails);
                View.OnClickListener details = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(ShowDetailsTicketBusActivity.class, PurchasesBus.class.getName(), bus);
                    }
                };
                // Row and button share one listener, so both open the bus details.
                holder.itemView.setOnClickListener(details);
                holder.btnExtradition.setOnClickListener(details);
            } else {
                // A non-train item here would throw ClassCastException.
                final PurchasesTrain train = (PurchasesTrain) item;
                holder.txtFromPlace.setText(train.getFrom());
                holder.txtToPlace.setText(train.getTo());
                holder.txtDateTakeOff.setText(train.getTdate_persian_show());
                holder.txtPrice.setText(train.getFprice());
                // getId fills the ticket number field, the same as in bus rows.
                holder.txtTicketNumber.setText(train.getId());
                // On train rows the row and the button do different things: the row opens the
                // details, the button the refund.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sent through open, where the Parcelable branch wins for PurchasesTrain.
                        open(ShowDetailsTicketTrainDomesticActivity2.class, PurchasesTrain.class.getName(), train);
                    }
                });
                holder.btnExtradition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityRefundTrain.class);
                        // The cast picks the Serializable overload of putExtra; PurchasesTrain is
                        // both types, so without it the call would be ambiguous.
                        intent.putExtra(PurchasesTrain.class.getName(), (Serializable) train);
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
