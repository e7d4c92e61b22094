/*
 * Shows a room's passengers as rows with a name, a passenger-type icon, a birth date, and either a
 * national code or a passport number. showEditButton is set at construction and decides two
 * things: whether each row's edit area is visible and whether rows respond to taps. Taps go to the
 * SelectItemList set through setHotelSelectItemList. setItemList replaces the contents of the same
 * list object that the constructor received and getItemList returns.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Adapter;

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

public class RoomPassengerAdapterOnlineTour extends RecyclerView.Adapter<RoomPassengerAdapterOnlineTour.MyViewHolder> {
    /**
     * Same object the constructor received. setItemList refills it instead of replacing the
     * reference.
     */
    private ArrayList<PassengerInfo> listItem;
    private boolean showEditButton;
    /**
     * Only used when showEditButton is true, since only then do rows attach a click listener.
     */
    private SelectItemList<PassengerInfo> hotelSelectItemList;
    private Context context;

    public void setHotelSelectItemList(SelectItemList<PassengerInfo> hotelSelectItemList) {
        this.hotelSelectItemList = hotelSelectItemList;
    }

    public RoomPassengerAdapterOnlineTour(Context context, ArrayList<PassengerInfo> list_item, boolean showEditButton) {
        listItem = list_item;
        this.context = context;

        this.showEditButton = showEditButton;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info_passenger_online_tour, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        PassengerInfo item = listItem.get(position);

        // INVISIBLE rather than GONE keeps the edit area's space, so rows line up whether or not
        // editing is offered.
        if (showEditButton) {
            holder.layoutEdit.setVisibility(View.VISIBLE);
        } else {
            holder.layoutEdit.setVisibility(View.INVISIBLE);
        }


        // Without a Latin name the icon is hidden. The name, birth date and ID fields are
        // cleared.
        if (item.getLatinName() == null || item.getLatinName().equals("")) {
            holder.imgTypePassenger.setVisibility(View.INVISIBLE);
            holder.txtFullNameEng.setText("");
            holder.txtBirthDay.setText("");
            holder.txtNationalCode.setText("");
        } else {

            // First name and family name are joined with one space.
            holder.txtFullNameEng.setText(item.getLatinName() + " " + item.getLatinFamily());
            holder.imgTypePassenger.setVisibility(View.VISIBLE);

            // age level: 1 adult, 2 child, 3 infant; gender: 1 male, 2 female
            if (Integer.valueOf(item.getAgeLevel()) == 1 && Integer.valueOf(item.getGender()) == 1) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
            } else if (Integer.valueOf(item.getAgeLevel()) == 1 && Integer.valueOf(item.getGender()) == 2) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_woman);
            } else if (Integer.valueOf(item.getAgeLevel()) == 2 && Integer.valueOf(item.getGender()) == 1) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
            } else if (Integer.valueOf(item.getAgeLevel()) == 2 && Integer.valueOf(item.getGender()) == 2) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_girl);
            } else if (Integer.valueOf(item.getAgeLevel()) == 3 && Integer.valueOf(item.getGender()) == 1) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
            } else if (Integer.valueOf(item.getAgeLevel()) == 3 && Integer.valueOf(item.getGender()) == 2) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_girl);
            }

            holder.txtBirthDay.setText(item.getBirthDate());

            // An Iranian value of 1 shows the national code under the national code label. Any
            // other value shows the passport number under the passport label.
            if (Integer.valueOf(item.getIranian()) == 1) {
                holder.txtType.setText(R.string.nationalCode);
                holder.txtNationalCode.setText(item.getMeliCode());
            } else {
                holder.txtType.setText(R.string.noPassport);
                holder.txtNationalCode.setText(item.getPassportNumber());
            }

        }


        // The slide-in runs on every bind, including after setItemList calls notifyDataSetChanged.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtPrice;
        public TextView txtFullNameEng;
        public TextView txtNationalCode;
        public TextView txtBirthDay;
        public TextView txtType;
        public ImageView imgError;
        public ImageView imgTypePassenger;
        public TextView txtFullName;
        public LinearLayout layoutEdit;
        public LinearLayout layoutRemove;


        public MyViewHolder(View view) {
            super(view);
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            txtFullNameEng = (TextView) view.findViewById(R.id.txtNameEng);
            txtNationalCode = (TextView) view.findViewById(R.id.txtNationalCode);
            txtBirthDay = (TextView) view.findViewById(R.id.txtBirthDay);
            txtType = (TextView) view.findViewById(R.id.txtType);
            imgTypePassenger = (ImageView) view.findViewById(R.id.imgTypePassenger);
            layoutEdit = (LinearLayout) view.findViewById(R.id.layoutEdit);
            layoutRemove = (LinearLayout) view.findViewById(R.id.layoutRemove);
            // Selecting the name view lets it scroll as a marquee when the layout sets marquee
            // ellipsizing.
            txtFullNameEng.setSelected(true);

            // The listener is attached once per holder, so showEditButton is read when the holder
            // is created. The NO_POSITION check ignores taps on a row that is being removed or has
            // not been laid out yet.
            if (showEditButton) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        hotelSelectItemList.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                    }
                });
            }
        }

    }

    public ArrayList<PassengerInfo> getItemList() {
        return listItem;
    }

    /**
     * Copies the given rows into the existing list object, so anyone holding that list, from
     * getItemList or the constructor call, sees the new rows.
     */
    public void setItemList(ArrayList<PassengerInfo> list_item) {
        listItem.clear();
        listItem.addAll(list_item);
        notifyDataSetChanged();
    }


}
