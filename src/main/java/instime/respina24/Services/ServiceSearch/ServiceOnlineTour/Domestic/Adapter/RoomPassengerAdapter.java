/*
 * Shows the passengers of a room as RecyclerView rows, filling each row from the PassengerInfo at
 * its position in a list shared with the caller. Binding writes the birth date, the name, an icon
 * picked from age level and gender, and either the national code or the passport number. A row
 * without a Persian name is blanked instead. The showEditButton flag, fixed at construction,
 * reveals the edit area on each bind and, when the holder is created, makes whole rows clickable.
 * Clicks go to the SelectItemList callback, so setHotelSelectItemList must be called before rows
 * can be tapped in edit mode.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengerInfo;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class RoomPassengerAdapter extends RecyclerView.Adapter<RoomPassengerAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied: setItemList clears and refills this same list, so the list
     * passed to the constructor changes with it.
     */
    private ArrayList<PassengerInfo> listItem;
    private boolean showEditButton;
    private Context context;
    private SelectItemList<PassengerInfo> hotelSelectItemList;

    public void setHotelSelectItemList(SelectItemList<PassengerInfo> hotelSelectItemList) {
        this.hotelSelectItemList = hotelSelectItemList;
    }

    public RoomPassengerAdapter(Context context, ArrayList<PassengerInfo> listItem, boolean showEditButton){
        this.listItem = listItem;
        this.context = context;
        this.showEditButton = showEditButton;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_info_passenger_online_tour, null);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PassengerInfo model = listItem.get(position);

        // INVISIBLE rather than GONE keeps the edit area's space, so rows lay out alike in both
        // modes.
        if (showEditButton)
        holder.layoutEdit.setVisibility(View.VISIBLE);
        else
        holder.layoutEdit.setVisibility(View.INVISIBLE);


        // Only a complete date is shown, joined with slashes, e.g. parts 1370, 5 and 12 give
        // 1370/5/12; otherwise the text is cleared so a recycled row drops the previous
        // passenger's date.
        if ( model.getBirthdateYear()!=null&&model.getBirthdateMonth()!=null&&model.getBirthdateDay()!=null)
            holder.txtBirthDay.setText(model.getBirthdateYear() +"/"+ model.getBirthdateMonth()  +"/"+ model.getBirthdateDay());
        else
            holder.txtBirthDay.setText("");


        // A non-empty Persian name is the test for a filled-in passenger; the else branch blanks
        // every field so recycled holders show nothing stale.
        if ( model.getPersianName()!=null&& !model.getPersianName().equals("")) {
            holder.txtFullNameEng.setText(model.getPersianName()+" "+model.getPersianFamily());


            holder.imgTypePassenger.setVisibility(View.VISIBLE);

            // Age level 1 to 3 and gender 1 or 2 choose one of six icons, e.g. level 2 with gender
            // 2 gives ic_child_girl; any other pair sets no image, so the icon left from the
            // holder's previous bind stays.
            if (Integer.valueOf(model.getAgeLevel()) == 1 && Integer.valueOf(model.getGender()) == 1)
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
            else if (Integer.valueOf(model.getAgeLevel()) == 1 && Integer.valueOf(model.getGender()) == 2)
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_woman);
            else if (Integer.valueOf(model.getAgeLevel()) == 2 && Integer.valueOf(model.getGender()) == 1)
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
            else if (Integer.valueOf(model.getAgeLevel()) == 2 && Integer.valueOf(model.getGender()) == 2)
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_girl);
            else if (Integer.valueOf(model.getAgeLevel()) == 3 && Integer.valueOf(model.getGender()) == 1)
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
            else if (Integer.valueOf(model.getAgeLevel()) == 3 && Integer.valueOf(model.getGender()) == 2)
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_girl);


                // Only the value 1 selects the national code label and number; every other value
                // shows the passport label and number.
                if ( Integer.valueOf(model.getIranian())==1){
                holder.txtType.setText(R.string.nationalCode);
                holder.txtNationalCode.setText(model.getMeliCode());
            }else {
                holder.txtType.setText(R.string.noPassport);
                holder.txtNationalCode.setText(model.getPassportNumber());}
        }else {
            holder.imgTypePassenger.setVisibility(View.INVISIBLE);
            holder.txtFullNameEng.setText("");
            holder.txtType.setText("");
            holder.txtNationalCode.setText("");
        }
        // Runs on every bind, so rows slide in again each time they are rebound while scrolling.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public ArrayList<PassengerInfo> getItemList() {
        return listItem;
    }


    /**
     * Replaces the contents of the shared list rather than the reference, then redraws all rows.
     */
    public void setItemList(ArrayList<PassengerInfo> listItem) {
        this.listItem.clear();
        this.listItem.addAll(listItem);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView
                txtFullName,
                txtBirthDay,
                txtNationalCode,
                txtFullNameEng,
                txtType,
                txtPrice;
        public ImageView
                 imgError,
                imgTypePassenger;
        public LinearLayout
                layoutEdit,
                layoutRemove;

        public MyViewHolder(View v) {
            super(v);
            UtilFonts.overrideFonts(context, v, "iran_sans_normal.ttf");

            txtPrice = v.findViewById(R.id.txtPrice);
            txtBirthDay = v.findViewById(R.id.txtBirthDay);
            txtFullNameEng = v.findViewById(R.id.txtNameEng);
            txtNationalCode = v.findViewById(R.id.txtNationalCode);
            txtType = v.findViewById(R.id.txtType);
            imgTypePassenger = v.findViewById(R.id.imgTypePassenger);
            layoutEdit = v.findViewById(R.id.layoutEdit);
            layoutRemove = v.findViewById(R.id.layoutRemove);
            txtFullNameEng.setSelected(true);
            // Rows get a click listener only in edit mode, and the whole row, not just the edit
            // area, triggers the callback.
            if (showEditButton)
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row was removed or is awaiting layout, so there is no
                    // item to report.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    hotelSelectItemList.onSelectItem(listItem.get(getAdapterPosition()),getAdapterPosition());
                }
            });

        }
    }
}
