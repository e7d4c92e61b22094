/*
 * Shows the child places of one city inside a parent row of the place search list. Each child row
 * gets text1, the yata code and an airport or city icon, using the same rule as the parent list. A
 * tap hands the tapped CityChilds to the listener given at construction. The list is held as
 * passed, and a null list shows no rows.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CityChilds;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class SearchPlaceFlightInternationalSubCityAdapter extends RecyclerView.Adapter<SearchPlaceFlightInternationalSubCityAdapter.SFHolder>
{

    Context context;
    /**
     * Kept by reference and not copied, so changes made by the caller show up on the next layout.
     */
    ArrayList<CityChilds> cityChilds;
    /**
     * Called on every tap with no null check, so it must be non-null.
     */
    onItemClickListener listener;

    public SearchPlaceFlightInternationalSubCityAdapter(Context context, ArrayList<CityChilds> cityChilds, onItemClickListener listener) {
        this.context = context;
        this.cityChilds = cityChilds;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SFHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the parent's row layout, so each child row also contains an rcSubList that this
        // adapter never fills.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_search_item_flight_international, viewGroup, false);
        return new SFHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SFHolder sfHolder, int i) {
        try {
            CityChilds items=cityChilds.get(i);

            sfHolder.txtCountry.setText(items.getText1());
            sfHolder.txtCountryEng.setText(items.getYata());

            // Same rule as the parent list: only "0" gives the airport icon, and null or any other
            // value gives the city icon.
            if("0".equals(items.getIsCity())){
                sfHolder.imgType.setBackgroundResource(R.drawable.ic_airport);
            }else {
                sfHolder.imgType.setBackgroundResource(R.drawable.ic_city);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding and clicks never run against it.
        return cityChilds == null ? 0 : cityChilds.size();
    }

    public class SFHolder extends RecyclerView.ViewHolder {

        public TextView txtCountry, txtCountryEng;
        public ImageView imgType;

        public SFHolder(@NonNull View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            txtCountry = itemView.findViewById(R.id.txtCountry);
            imgType=itemView.findViewById(R.id.imgType);
            txtCountryEng = itemView.findViewById(R.id.txtCountryEng);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // During a layout change the position can be NO_POSITION, and then the tap is
                    // dropped instead of indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onItemClickListener(cityChilds.get(getAdapterPosition()));
                }
            });

        }
    }

    public interface onItemClickListener {
        void onItemClickListener(CityChilds pos);
    }
}
