package instime.respina24.Activity.MainView.Bus.Services.Controller.Adapter;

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

import instime.respina24.Activity.MainView.Bus.Services.Controller.Model.SearchBusResponse;
import instime.respina24.Activity.MainView.Bus.Services.Controller.Presenter.SelectItemBus;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;

import java.text.NumberFormat;
import java.util.List;

/**
 * One row per bus search result; tapping a row passes that result to SelectItemBus.
 */
public class ResultSearchBusListAdapter extends RecyclerView.Adapter<ResultSearchBusListAdapter.MyViewHolder> {

    private List<SearchBusResponse> list_item;
    private SelectItemBus selectItemBus;
    private NumberFormat nf;
    private Context context;
    private Typeface typeface;

    public ResultSearchBusListAdapter(Context context, List<SearchBusResponse> list_item, SelectItemBus selectItemBus)
    {
        this.selectItemBus=selectItemBus;
        this.list_item=list_item;
        this.context=context;
        // The bold font is loaded once here and shared by every holder instead of being loaded per
        // row.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iransans_bold.ttf");

    }

    @Override
    public ResultSearchBusListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bus_result_search, null);
        ResultSearchBusListAdapter.MyViewHolder header = new ResultSearchBusListAdapter.MyViewHolder(itemLayoutView);
        return header;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every field is set again on each bind because holders are reused for other positions.
        SearchBusResponse searchBusResponse=list_item.get(position);
        holder.txtPrice.setText(searchBusResponse.getPrice());
        holder.txtTime.setText(searchBusResponse.getDeparureTime());
        holder.txtTypeBus.setText(searchBusResponse.getBusType());
        holder.txtTypeClass.setText(searchBusResponse.getVip());
        // The unit text is appended with no space, so a capacity of 12 shows as "12نفر".
        holder.txtCapacityRemaining.setText(searchBusResponse.getCapacity()+"نفر");
        holder.txtCompany.setText(searchBusResponse.getCompany());
        String url="https://bus-tickets.example/assets/images/bus/"+searchBusResponse.getImg();
        // Picasso loads asynchronously, and a later load into the same ImageView replaces the
        // earlier request, so a reused row shows its newest logo.
        Picasso.with(context ).load(url).into(holder.imgLogoBus);



    }



    @Override
    public int getItemCount() {
        // The count follows the list reference passed to the constructor, so changes to that list
        // appear only after a notify call.
        return list_item.size();
    }

    /**
     * Inner class so it can read context, typeface, list_item and selectItemBus from the adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView txtPrice;
        public TextView txtTime;
        public TextView txtTypeBus;
        public TextView txtTypeClass;
        public TextView txtCapacityRemaining;
        public ImageView imgLogoBus;
        public TextView txtCompany;



        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            layout=(RelativeLayout)itemLayoutView.findViewById(R.id.rowLayout);
            // Runs before the setTypeface calls below, so price, time and capacity end up with the
            // bold font.
            UtilFonts.overrideFonts(context,layout,  "iran_sans_web.ttf");

            txtPrice=(TextView) itemLayoutView.findViewById(R.id.txtPrice);
            txtTime=(TextView) itemLayoutView.findViewById(R.id.txtTime);
            txtTypeBus=(TextView) itemLayoutView.findViewById(R.id.txtTypeBus);
            txtTypeClass=(TextView) itemLayoutView.findViewById(R.id.txtTypeClass);
            txtCapacityRemaining=(TextView) itemLayoutView.findViewById(R.id.txtCapacityRemaining);
            imgLogoBus=(ImageView) itemLayoutView.findViewById(R.id.imgLogoBus);
            txtCompany=(TextView) itemLayoutView.findViewById(R.id.txtCompany);
            // Every row is drawn at 80% opacity.
            itemView.setAlpha((float) 0.8);
            txtCapacityRemaining.setTypeface(typeface);
            txtPrice.setTypeface(typeface);
            txtTime.setTypeface(typeface);


            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read at click time, not bind time, so the result matches the
                    // row's current place in the list.
                    selectItemBus.onSelectItemBus(list_item.get(getLayoutPosition()));

                }
            });

        }


    }
}
