/*
 * Shows a train's stops in a RecyclerView, each row with the station name and its entry time, and
 * hides the outer line segment on the first and last stops. addListItem supplies the stops and
 * redraws the list; until it is called the adapter shows nothing.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainStopModel;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class TrainStopsListAdapter extends RecyclerView.Adapter<TrainStopsListAdapter.MyViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before addListItem is called.
     */
    private List<TrainStopModel> listItem = new ArrayList<>();
    private Context context;

    public TrainStopsListAdapter(Context context) {
        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTime, txtCityName;
        private View viewLeft, viewRight;


        public MyViewHolder(View view) {
            super(view);


            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            txtTime = view.findViewById(R.id.txtTime);
            txtCityName = view.findViewById(R.id.txtCityName);
            viewLeft = view.findViewById(R.id.viewLeft);
            viewRight = view.findViewById(R.id.viewRight);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_train_stop, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final TrainStopModel model = listItem.get(position);
        holder.txtCityName.setText(model.getStationName());
        holder.txtTime.setText(model.getEnterTimeF());

        // The first stop has no segment on its right and the last stop none on its left, so a
        // single stop hides both. Each branch sets visibility because holders are recycled.
        if (position == 0)
            holder.viewRight.setVisibility(View.INVISIBLE);
        else
            holder.viewRight.setVisibility(View.VISIBLE);

        if (position == (listItem.size() - 1))
            holder.viewLeft.setVisibility(View.INVISIBLE);
        else
            holder.viewLeft.setVisibility(View.VISIBLE);

    }


    /**
     * Keeps the caller's list object instead of copying it, so later changes to that list appear
     * on screen only after another notify call.
     */
    public void addListItem(List<TrainStopModel> list) {
        this.listItem = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }


}
