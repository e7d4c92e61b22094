/*
 * Displays the option names of a room as a plain RecyclerView list, with no click handling or
 * filtering; the adapter keeps the caller's list and reads it directly on every bind and count.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.RoomOption;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.List;

public class RoomOptionsListAdapter extends RecyclerView.Adapter<RoomOptionsListAdapter.MyViewHolder> {

    private Context context;
    private List<RoomOption> listItem;


    public RoomOptionsListAdapter(Context context, List<RoomOption> data) {
        this.listItem = data;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root means the row's XML layout params are not resolved against the RecyclerView,
        // hence the lint suppression.
        @SuppressLint("InflateParams") View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_option_room, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        RoomOption roomOption = listItem.get(position);
        holder.txtTitle.setText(roomOption.getOptionName());
        // Every bind, including a recycled row coming back on screen, replays the slide-in
        // animation.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;

        public MyViewHolder(View view) {
            super(view);
            // Fonts are applied once per created holder, not on each bind.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list live, so the caller must notify the adapter after changing that
        // list.
        return listItem.size();
    }

}
