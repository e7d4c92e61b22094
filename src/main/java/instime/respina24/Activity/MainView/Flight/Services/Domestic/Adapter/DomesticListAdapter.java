/*
 * Shows domestic flight search results in a RecyclerView, one row per DomesticFlight, and passes
 * the tapped flight to a SelectItemFlightDomestic listener. Each holder looks up its row views,
 * applies the row font and sets the click handler once, when it is created. onBindViewHolder then
 * fills those views for a position and loads the airline logo by airline code. The list is kept by
 * reference, so the same list serves binding, counting and click lookups.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model.DomesticFlight;
import instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Presenter.SelectItemFlightDomestic;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;

import java.util.List;

public class DomesticListAdapter extends RecyclerView.Adapter<DomesticListAdapter.MyViewHolder> {
    private SelectItemFlightDomestic selectItemFlightDomestic;
    /**
     * Not copied, so changes the caller makes to this list appear here once the adapter is
     * notified.
     */
    private List<DomesticFlight> list_item;
    private Context context;

    public DomesticListAdapter(Context context_, List<DomesticFlight> list, SelectItemFlightDomestic selectItemFlightDomestic) {
        this.selectItemFlightDomestic = selectItemFlightDomestic;
        list_item = list;
        this.context = context_;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_flight_domestic_result_search_flight, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DomesticFlight object_item = list_item.get(position);
        // Airline name and flight number are joined with one space, e.g. a name "X" and number
        // "123" give "X 123".
        holder.txtAirLineAndFlightNumber.setText(object_item.getAireLineNameF() + " " + object_item.getFlightNumber());
        holder.txtPrice.setText(object_item.getPrice());
        holder.txtDateTakeOff.setText(object_item.getTakeoffTime());
        holder.txtTypeClass.setText(object_item.getNoeF());
        holder.txtCapacity.setText(object_item.getNum());
        // The logo URL is built from the airline code plus ".png", so each airline needs a
        // matching image on the server. Picasso cancels any earlier request into a reused
        // ImageView, so a recycled row does not end up with the previous flight's logo.
        Picasso.with(context)
                .load("http://sepehr360.info/assets/images/them1/internal/" + object_item.getAirlineCode() + ".png")
                .into(holder.imgLogoAirLine);

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return list_item.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView txtPrice;
        public TextView txtDateTakeOff;
        public TextView txtCapacity;
        public ImageView imgLogoAirLine;
        public TextView txtTypeClass;
        public TextView txtAirLineAndFlightNumber;

        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Every row is drawn at 70% opacity.
            itemLayoutView.setAlpha(0.7f);
            layout = (RelativeLayout) itemLayoutView.findViewById(R.id.rowLayout);
            // The bold font is applied to the views under rowLayout.
            UtilFonts.overrideFonts(context, layout, "iransans_bold.ttf");
            txtPrice = (TextView) itemLayoutView.findViewById(R.id.txtPrice);
            txtDateTakeOff = (TextView) itemLayoutView.findViewById(R.id.txtDateTakeOff);
            txtCapacity = (TextView) itemLayoutView.findViewById(R.id.txtCapacity);
            imgLogoAirLine = (ImageView) itemLayoutView.findViewById(R.id.imgLogoAirLine);
            txtTypeClass = (TextView) itemLayoutView.findViewById(R.id.txtTypeClass);
            txtAirLineAndFlightNumber = (TextView) itemLayoutView.findViewById(R.id.txtAirLineAndFlightNumber);
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than at bind time, so the flight
                    // reported matches the row's current place in the list.
                    selectItemFlightDomestic.onSelectItemFlight(
                            list_item.get(getLayoutPosition())
                    );
                }
            });
        }
    }
}
