/*
 * Keeps an in-memory list of PassengerInfoTrain entries and binds each one into a car row showing
 * Persian first name, last name and car plate. The owning screen changes the list through
 * addNewPassenger, editPassenger and removePassenger, and each of these tells RecyclerView exactly
 * which rows changed. validatePassenger walks the list and flags the first invalid entry so that
 * its row shakes when it is rebound. Edit and remove taps do not change the list here; they pass
 * the tapped entry and its position to the two callbacks given to the constructor.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.PassengerInfoTrain;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class CarTrainListAdapter  extends RecyclerView.Adapter<CarTrainListAdapter.MyViewHolder> {
    private Typeface typeface;
    private Context context;
    private List<PassengerInfoTrain> listItem;
    private SelectItemList<PassengerInfoTrain> selectItemList;
    private SelectItemList<PassengerInfoTrain> removeItemList;
    private SelectItemList<PassengerInfoTrain> editTypePassengerItemList;

    private int infantCount = 0;
    private int adultsCount = 0;
    private int childCount = 0;
    private boolean isCar;

    public CarTrainListAdapter(Context context, SelectItemList<PassengerInfoTrain> selectItemList, SelectItemList<PassengerInfoTrain> removeItemList , boolean isCar) {
        this.selectItemList = selectItemList;
        this.removeItemList = removeItemList;
        // The list always starts empty and fills only through addNewPassenger. getListItem returns
        // this same list object, not a copy.
        this.listItem = new ArrayList<>();
        this.context = context;
        this.isCar = isCar;
    }

    @Override
    public CarTrainListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_car, parent, false);
        return new CarTrainListAdapter.MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(CarTrainListAdapter.MyViewHolder holder, int position) {
        final PassengerInfoTrain passengerInfo = listItem.get(position);
        try {
            String fName;
            String lName;
            if (passengerInfo.getPersianFirstName().length() != 0) {
                fName = passengerInfo.getPersianFirstName();
            } else {
                fName = "";

            }

            if (passengerInfo.getPersianLastName().length() != 0) {
                lName = passengerInfo.getPersianLastName();
            } else {
                lName = "";

            }



            holder.txtFName.setText(fName );
            holder.txtFamily.setText(lName);

            holder.txtCarPelakr.setText(passengerInfo.getCardata());


            // A hasValidate of -1 marks an entry that failed validation. Every bind of such a row
            // replays the shake, so the row also shakes again when it scrolls back into view.
            if (passengerInfo.getHasValidate() == -1) {

                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                holder.itemView.startAnimation(shake);

            }
        }catch (Exception e){
        }

    }

    public List<PassengerInfoTrain> getListItem() {
        return listItem;

    }

    /**
     * Scans in list order and stops at the first entry whose hasValidate is -1. That entry is
     * written back through editPassenger so its row rebinds and shakes, and the method returns
     * false. With [ok, -1, -1] only index 1 shakes. An empty list, or a list with no -1, returns
     * true.
     */
    public Boolean validatePassenger() {


        for (int i = 0; i < listItem.size(); i++) {
                if (listItem.get(i).getHasValidate() == -1) {
                    PassengerInfoTrain passengerInfo = listItem.get(i);
                    passengerInfo.setHasValidate(-1);
                    editPassenger(passengerInfo, i);
                    return false;
                }
        }

        return true;
    }

    public void addNewPassenger(PassengerInfoTrain passengerInfo) {
        listItem.add(passengerInfo);
        // The new entry is always last, so its position is size - 1. After adding a third entry,
        // that is position 2.
        notifyItemInserted(listItem.size() - 1);

    }

    public void editPassenger(PassengerInfoTrain passengerInfo, int position) {
        listItem.set(position, passengerInfo);
        notifyItemChanged(position);

    }
    public void removePassenger(int position) {
        listItem.remove(position);
        notifyItemRemoved(position);
        // The rows after the removed one each move up one place, so they are rebound to refresh
        // their positions. With 5 entries and position 1 removed, 4 remain and the range starts at
        // 1 with a count of 3.
        notifyItemRangeChanged(position, listItem.size() - position);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgError;
        public TextView  txtCarPelakr,txtFName, txtFamily;
        public LinearLayout layoutEdit,layoutRemove;


        public MyViewHolder(View view) {
            super(view);

            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtFName = (TextView) view.findViewById(R.id.txtFName);
            txtFamily = (TextView) view.findViewById(R.id.txtFamily);
            txtCarPelakr = (TextView) view.findViewById(R.id.txtCarPelakr);
            layoutEdit = (LinearLayout) view.findViewById(R.id.layoutEdit);
            layoutRemove = (LinearLayout) view.findViewById(R.id.layoutRemove);
            layoutRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder has no position while a removal or insert is still being laid out.
                    // Taps at that moment are ignored, so listItem.get is never called with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    removeItemList.onSelectItem(listItem.get(getAdapterPosition()),
                            getAdapterPosition());
                }
            });

            layoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemList.onSelectItem(listItem.get(getAdapterPosition()),
                            getAdapterPosition());
                }
            });


        }
    }
}
