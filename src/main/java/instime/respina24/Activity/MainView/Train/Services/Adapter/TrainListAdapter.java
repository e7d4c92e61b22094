/*
 * Shows train search results as clickable rows and reports the clicked TrainResponse to the
 * listener given at construction. Each bind fills departure and arrival times, price, remaining
 * capacity, wagon name, train number and a compartment-or-hall capacity line. It then loads an
 * operator logo with Picasso from a path built from the owner name. Clicks are resolved through
 * the holder's current adapter position into the same list the adapter was given, so that list
 * must stay in step with what the RecyclerView shows.
 */
package instime.respina24.Activity.MainView.Train.Services.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import instime.respina24.Activity.MainView.Train.Services.Controller.Model.TrainResponse;
import instime.respina24.Activity.MainView.Train.Services.Controller.Presenter.SelectItemTrainSearchListener;
import instime.respina24.R;
import instime.respina24.Util.UtilFonts;

import java.util.List;

public class TrainListAdapter extends RecyclerView.Adapter<TrainListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in; both binding and click lookups index into it.
     */
    private List<TrainResponse> list_item;
    private SelectItemTrainSearchListener selectItemTrainSearchListener;

    public TrainListAdapter(Context context, List<TrainResponse> list,
                            SelectItemTrainSearchListener selectItemTrainSearchListener) {
        this.selectItemTrainSearchListener = selectItemTrainSearchListener;
        this.list_item = list;
        this.context = context;
    }


    @Override
    public TrainListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_train_result_search, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(TrainListAdapter.MyViewHolder viewHolder, int position) {
        TrainResponse trainResponse = list_item.get(position);
        // Every row is drawn slightly transparent.
        viewHolder.itemView.setAlpha((float) 0.8);
        viewHolder.txtTimeTakeOff.setText(trainResponse.getExitTime());
        viewHolder.txtTimeLandingProcess.setText(trainResponse.getTimeOfArrival());
        viewHolder.txtPrice.setText(trainResponse.getPrice());
        // Remaining capacity is shown after a localized label and a colon.
        viewHolder.txtCapacity.setText(context.getText(R.string.capacityFlight) + ":" + trainResponse.getCapacity());
        viewHolder.txtWagonType.setText(trainResponse.getWagonName());
        viewHolder.txtNumberTrain.setText("(" + trainResponse.getNumber() + ")");
        // An isCompartment value of exactly "1" labels the count as compartment; any other value
        // labels it as hall, with the same count and unit either way.
        if (trainResponse.getIsCompartment().contentEquals("1")) {
            viewHolder.txtCompartmentCapacity.setText(context.getText(R.string.cope) + " " +
                    trainResponse.getCompartmentCapicity() + " " + context.getText(R.string.unitCountTrain));
        } else {
            viewHolder.txtCompartmentCapacity.setText(context.getText(R.string.hall) + " " +
                    trainResponse.getCompartmentCapicity() + " " + context.getText(R.string.unitCountTrain));
        }

        // The logo file name is the owner value lower-cased with a .png suffix, so the letter case
        // of the owner in the response does not change the image requested.
        Picasso.with(context).load("https://train-booking.example/assets/images/train/" +
                trainResponse.getOwner().toLowerCase() + ".png").into(viewHolder.imgLogoTrain);

    }

    @Override
    public int getItemCount() {
        return list_item.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtPrice, txtTimeTakeOff, txtTimeLandingProcess, txtCapacity, txtWagonType, txtNumberTrain
                , txtCompartmentCapacity;
        public RelativeLayout layout;
        public ImageView imgLogoTrain;


        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            layout = (RelativeLayout) itemLayoutView.findViewById(R.id.rowLayout);
            // Fonts are overridden under the rowLayout container, once per holder.
            UtilFonts.overrideFonts(context, layout, "iransans_bold.ttf");
            txtPrice = (TextView) itemLayoutView.findViewById(R.id.txtPrice);
            txtTimeTakeOff = (TextView) itemLayoutView.findViewById(R.id.txtTimeTakeOff);
            txtTimeLandingProcess = (TextView) itemLayoutView.findViewById(R.id.txtTimeLandingProcess);
            txtCapacity = (TextView) itemLayoutView.findViewById(R.id.txtCapacityRemaining);
            imgLogoTrain = (ImageView) itemLayoutView.findViewById(R.id.imgLogoTrain);
            txtCompartmentCapacity = (TextView) itemLayoutView.findViewById(R.id.txtCompartmentCapacity);
            txtWagonType = (TextView) itemLayoutView.findViewById(R.id.txtWagonType);
            txtNumberTrain = (TextView) itemLayoutView.findViewById(R.id.txtNumberTrain);

            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or
                    // before layout, so such a click is ignored instead of indexing the list with
                    // -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectItemTrainSearchListener.onSelectItemTrain(list_item.get(position));
                }
            });
        }
    }
}
