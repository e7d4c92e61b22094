/*
 * Binds a list of HotelRoom items to RecyclerView rows and lets the user pick rooms and a number
 * of extra persons per room. Each row shows the room name, capacity, included meals, single price
 * and, when extra persons are allowed, the per-person extra price. Every tap writes into the
 * HotelRoom objects of the list passed to the constructor, so whoever holds that list sees the
 * chosen flag and extra-person count. The options callback must be set through
 * setupRoomOptionsSelectPresenter before a user can tap a row's options area.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelRoom;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.ArrayList;

public class HotelRoomListAdapter extends RecyclerView.Adapter<HotelRoomListAdapter.MyViewHolder> {

    /**
     * The caller's own list is stored, not a copy, so selection changes made here are visible to
     * the caller.
     */
    private ArrayList<HotelRoom> listItem;
    private Context context;
    /**
     * roomOptionsSelectItemList stays null until setupRoomOptionsSelectPresenter is called, and
     * the options click handler calls it without a check.
     */
    private SelectItemList<HotelRoom> hotelSelectItemList,roomOptionsSelectItemList;

    public HotelRoomListAdapter(Context context, ArrayList<HotelRoom> listItem, SelectItemList<HotelRoom> detailsSelectItemList) {

        this.hotelSelectItemList = detailsSelectItemList;
        this.listItem = listItem;
        this.context = context;
    }

    /**
     * Call this before rows are shown and tappable, or tapping the options area throws a
     * NullPointerException on the unset callback.
     */
    public void setupRoomOptionsSelectPresenter(SelectItemList<HotelRoom> roomOptionsSelectItemList) {
        this.roomOptionsSelectItemList = roomOptionsSelectItemList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private AppCompatTextView title;
        private AppCompatImageView imgSelectRoom;
        private RelativeLayout relativeDinner;
        private RelativeLayout relativeLunch;
        private RelativeLayout relativeBreakfast;
        private AppCompatTextView tvRoomCapacity;
        private AppCompatTextView titleExtraBed;
        private RelativeLayout relativePrice1;
        private RelativeLayout relativePrice2;
        private AppCompatTextView tvPriceAdult;
        private AppCompatTextView tvPriceSingle;
        private AppCompatTextView tvPriceInfant;
        private AppCompatTextView tvPriceChild;

        private LinearLayout relativeOptions,haveExtraNumber,linearAddExtraPerson;

        private RelativeLayout btnPlus, btnMinus, btnClearExtraPerson;

        private TextView txtExtraNumber;




        public MyViewHolder(View view) {
            super(view);

            // Fonts are overridden once when the holder is created, since holders are reused
            // across rows.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            title =  view.findViewById(R.id.tvTitleRoom);
            imgSelectRoom =  view.findViewById(R.id.imgSelectRoom);
            relativeDinner =  view.findViewById(R.id.relativeDinner);
            relativeLunch =  view.findViewById(R.id.relativeLunch);
            relativeBreakfast =  view.findViewById(R.id.relativeBreakfast);
            tvRoomCapacity =  view.findViewById(R.id.tvRoomCapacity);
            titleExtraBed =  view.findViewById(R.id.titleExtraBed);
            relativePrice1 =  view.findViewById(R.id.relativePrice1);
            relativePrice2 =  view.findViewById(R.id.relativePrice2);
            tvPriceAdult =  view.findViewById(R.id.tvPriceAdult);
            tvPriceSingle =  view.findViewById(R.id.tvPriceSingle);
            tvPriceInfant =  view.findViewById(R.id.tvPriceInfant);
            tvPriceChild =  view.findViewById(R.id.tvPriceChild);
            relativeOptions =  view.findViewById(R.id.relativeOptions);

            // Views for selecting the number of extra people in the room
            haveExtraNumber = view.findViewById(R.id.haveExtraNumber);
            linearAddExtraPerson = view.findViewById(R.id.linearAddExtraPerson);
            btnPlus = view.findViewById(R.id.btnPlus);
            btnMinus = view.findViewById(R.id.btnMinus);
            btnClearExtraPerson = view.findViewById(R.id.btnClearExtraPerson);
            txtExtraNumber = view.findViewById(R.id.txtExtraNumber);



            title.setSelected(true);

            relativeOptions.setOnClickListener(v1 -> {

                // getLayoutPosition is read at click time, so the room passed is the one the
                // holder shows now, even after it has been rebound.
                roomOptionsSelectItemList.onSelectItem(listItem.get(getLayoutPosition()), getLayoutPosition());

            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params declared on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_room_online_tour_layout, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Each visibility below is set in both branches, because a recycled holder still carries
        // the previous row's state.
        HotelRoom room = listItem.get(position);

        holder.title.setText(room.getRoomName());

        if (room.isChoosed()) {
            holder.imgSelectRoom.setImageResource(R.drawable.ic_correct_green);
        } else {
            holder.imgSelectRoom.setImageResource(R.drawable.ic_correct);
        }

        // The extra-person limit is a string, and "0" means none. For "2", the title reads "   +
        // 2" followed by the extra-person label, and the second price panel shows the per-person
        // extra price.
        if (room.getmExtraPersons().equals("0")) {
            holder.titleExtraBed.setVisibility(View.GONE);
            holder. relativePrice2. setVisibility(View.GONE);
        } else {
            holder.titleExtraBed.setVisibility(View.VISIBLE);
            holder.relativePrice2.setVisibility(View.VISIBLE);
            holder.titleExtraBed.setText(String.format(" %s %s %s ", "   +   ", room.getmExtraPersons(), context.getString(R.string.extraPerson)));
            holder.tvPriceInfant.setText(UtilPrice.convertToToman(room.getExtraPersonPriceTotal()));
            holder.tvPriceChild.setText(" ( هر "+context.getString(R.string.extraPerson)+" )");
        }

        // A meal value of 0 means the meal is not included, so its icon is hidden. Any other value
        // shows the icon.
        if (room.getBreakfast() == 0) {
            holder. relativeBreakfast.setVisibility(View.GONE);
        } else {
            holder.relativeBreakfast.setVisibility(View.VISIBLE);
        }

        if (room.getLunch() == 0) {
            holder.relativeLunch.setVisibility(View.GONE);
        } else {
            holder.relativeLunch.setVisibility(View.VISIBLE);
        }

        if (room.getDinner() == 0) {
            holder.relativeDinner.setVisibility(View.GONE);
        } else {
            holder.relativeDinner.setVisibility(View.VISIBLE);
        }

        // Capacity is taken from getmType and framed by the capacity and person labels.
        holder.tvRoomCapacity.setText(String.format(" %s %s %s", context.getString(R.string.capacityFlight), room.getmType(), context.getString(R.string.person)));


        // The adult price field shows the room's single price, converted for display by
        // UtilPrice.convertToToman.
        holder.tvPriceAdult.setText(UtilPrice.convertToToman(room.getmPriceSingle()));

        // Tapping the row toggles the room's selected flag. Deselecting a room that allows extra
        // persons also collapses the counter, shows "1" again and drops its extra persons, so the
        // next expand starts fresh.
        holder.itemView.setOnClickListener(v -> {

            // position is captured at bind time, and the listener is replaced on each bind, so it
            // always matches the room just bound.
            if (listItem.get(position).isChoosed()) {
                listItem.get(position).setChoosed(false);
                UtilAnimation.FallDown3(holder.imgSelectRoom, context, 500);
                holder.imgSelectRoom.setImageResource(R.drawable.ic_correct);

                // The room is captured by this bind, so this is the same object as
                // listItem.get(position).
                if(!(room.getmExtraPersons().equals("0"))) {

                    room.setChoosedExtraPerson(0);
                    holder.txtExtraNumber.setText("1");
                    holder.haveExtraNumber.setVisibility(View.VISIBLE);
                    holder.linearAddExtraPerson.setVisibility(View.GONE);
                }
            } else {
                UtilAnimation.FallDown3(holder.imgSelectRoom, context, 500);
                holder.imgSelectRoom.setImageResource(R.drawable.ic_correct_green);
                listItem.get(position).setChoosed(true);
            }
        });

        // A reused holder shows this room's own counter: open at its chosen count, else closed
        // at "1".
        holder.txtExtraNumber.setText(String.valueOf(Math.max(room.getChoosedExtraPerson(), 1)));
        // Any count above 0 means the counter is open. A count of 0 leaves the "add extra person"
        // button showing instead.
        holder.haveExtraNumber.setVisibility(room.getChoosedExtraPerson() > 0 ? View.GONE : View.VISIBLE);
        holder.linearAddExtraPerson.setVisibility(room.getChoosedExtraPerson() > 0 ? View.VISIBLE : View.GONE);

        // Hide the extra person option if the room has no extra person
        if(room.getmExtraPersons().equals("0")) {
            holder.haveExtraNumber.setVisibility(View.GONE);
        }

        // On click expand the layout to select the number of extra people in the room
        holder.haveExtraNumber.setOnClickListener(view ->
        {
            // Opening the counter also selects the room and sets the count to 1. This keeps extra
            // persons from being added to a room without it turning green.
            holder.imgSelectRoom.setImageResource(R.drawable.ic_correct_green);
            room.setChoosed(true);

            room.setChoosedExtraPerson(1);
            holder.haveExtraNumber.setVisibility(View.GONE);
            holder.linearAddExtraPerson.setVisibility(View.VISIBLE);
        });

        // On click collapse the layout and reset the extra person number to 1
        holder.btnClearExtraPerson.setOnClickListener(view ->
        {
            // Clearing sets the count to 0 and closes the counter, but the room stays selected.
            room.setChoosedExtraPerson(0);
            holder.txtExtraNumber.setText("1");
            holder.haveExtraNumber.setVisibility(View.VISIBLE);
            holder.linearAddExtraPerson.setVisibility(View.GONE);
        });

        // On click decrease the extra person number
        holder.btnMinus.setOnClickListener(view ->
        {
            // The current count is read from the text field rather than the model. Every handler
            // updates both together, so they stay in step.
            int num = Integer.valueOf(holder.txtExtraNumber.getText().toString());
            // The count never goes below 1. For example, 2 becomes 1, and pressing minus at 1 does
            // nothing. Only the clear button brings the model back to 0.
            if(num != 1)
            {
                holder.txtExtraNumber.setText(String.valueOf(num-1));
                room.setChoosedExtraPerson(num-1);
            }
        });

        // On click increase the extra person number
        holder.btnPlus.setOnClickListener(view ->
        {
            int num = Integer.valueOf(holder.txtExtraNumber.getText().toString());
            // The ceiling is the room's extra-person limit parsed as an int. With a limit of "2",
            // a count of 1 rises to 2, and pressing plus at 2 shows the limit message instead.
            if(Integer.valueOf(room.getmExtraPersons()) > num) {

                holder.txtExtraNumber.setText(String.valueOf(num + 1));
                room.setChoosedExtraPerson(num+1);
            }
            else {
                ToastMessageBar.show(context, "حداکثر نفر اضافه انتخاب شده است");
            }
        });


        // The slide-in animation runs on every bind, including when rows are rebound while
        // scrolling.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so changes to it need a notify call from
        // the caller.
        return listItem.size();
    }
}
