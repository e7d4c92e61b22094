/*
 * Shows a list of OutBound flight offers in a RecyclerView, one row per entry. Each row gets the
 * airline name, the formatted adult price, takeoff and arrival times, class type, carrier code
 * plus flight number, and a logo image. The constructor loads one font from assets, and each view
 * holder applies it to its text views when it is created. A click on a row looks up the entry at
 * that row's layout position and hands it to the SelectItemFlightInternational callback given to
 * the constructor. The list is kept by reference, so getItemCount and the click lookup both read
 * the caller's list as it currently stands.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model.OutBound;
import instime.respina24.Activity.MainView.Flight.Services.International.Controller.Presenter.SelectItemFlightInternational;
import instime.respina24.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class InternationalListAdapter extends RecyclerView.Adapter<InternationalListAdapter.MyViewHolder> {


    /**
     * Caches the row's views once per holder so binding only sets values; the click listener is
     * attached here, not in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;

        public TextView txtPrice, txtDateTakeOff, txtDateLandingProcess, txtTypeClass
                , txtFlightNumber, txtAirLine;
        public ImageView imgLogoAirLine;

        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            layout = itemLayoutView.findViewById(R.id.rowLayout);
            txtPrice = itemLayoutView.findViewById(R.id.txtPrice);
            txtDateTakeOff = itemLayoutView.findViewById(R.id.txtDateTakeOff);
            txtDateLandingProcess = itemLayoutView.findViewById(R.id.txtDateLandingProcess);
            imgLogoAirLine = itemLayoutView.findViewById(R.id.imgLogoAirLine);
            txtTypeClass = itemLayoutView.findViewById(R.id.txtTypeClass);
            txtFlightNumber = itemLayoutView.findViewById(R.id.txtFlightNumber);
            txtAirLine = itemLayoutView.findViewById(R.id.txtAirLine);

            // The typeface belongs to the enclosing adapter and is set in its constructor before
            // any holder exists; txtTypeClass is left with the layout's own font.
            txtPrice.setTypeface(typeface);
            txtDateTakeOff.setTypeface(typeface);
            txtDateLandingProcess.setTypeface(typeface);
            txtFlightNumber.setTypeface(typeface);
            txtAirLine.setTypeface(typeface);


            // getLayoutPosition is read when the click happens, so the entry chosen matches where
            // the row sits at that moment, not the position it was first bound to.
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemFlightInternational.onSelectItemFlight(list_item.get(getLayoutPosition()));
                }
            });
        }
    }

    private List<OutBound> list_item;
    private Context context;
    private String fromPlace, toPlace;
    private NumberFormat nf;
    private Typeface typeface;
    private SelectItemFlightInternational selectItemFlightInternational;


    public InternationalListAdapter(Context c, List<OutBound> data, String from, String to, SelectItemFlightInternational selectItemFlightInternational) {
        this.selectItemFlightInternational = selectItemFlightInternational;
        this.list_item = data;
        this.context = c;
        this.fromPlace = from;
        this.toPlace = to;
        // Loaded once per adapter and shared by every row rather than created per row.
        this.typeface = Typeface.createFromAsset(c.getAssets(), "fonts/iran_sans_web.ttf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flight_result_search_flight, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, int i) {
        final OutBound item = list_item.get(i);
        item.getStops();

        // The adult price arrives as a string, is parsed as a double and formatted with US digit
        // grouping, e.g. "1250000" becomes "1,250,000"; a null or non-numeric string throws here.
        String priceValue = NumberFormat.getNumberInstance(Locale.US).
                format(Double.parseDouble(item.getAdultPrice()));

        viewHolder.txtAirLine.setText(item.getAireLineName());
        viewHolder.txtPrice.setText(priceValue);
        viewHolder.txtDateTakeOff.setText(item.getTakeoffTime());
        viewHolder.txtDateLandingProcess.setText(item.getArriveTime());
        viewHolder.txtTypeClass.setText(item.getType());
        // Only the first leg's carrier code is used, joined to the flight number in parentheses,
        // e.g. carrier "XY" and number "123" give "(XY123)"; an empty leg list throws.
        viewHolder.txtFlightNumber.setText("(" + item.getLegs().get(0).getCarrierCode() + item.getFlightNumber() + ")");

        // The logo is requested by appending the entry's file name to a fixed image base path, and
        // Picasso loads it asynchronously into the row's image view.
        Picasso.with(context).load("https://images.example/assets/images/externalagent/" + item.getFileName()).into(viewHolder.imgLogoAirLine);


    }

    @Override
    public int getItemCount() {
        return list_item.size();
    }
}
