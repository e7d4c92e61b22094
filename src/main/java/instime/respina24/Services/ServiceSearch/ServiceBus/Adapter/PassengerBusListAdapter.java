/*
 * Holds the passengers entered for a bus booking in a list the adapter creates and owns. Each
 * passenger is shown as a row with name, birthday, national code and gender, and the row's
 * passport, nationality, expiry, age-range, divider and remove parts are hidden. Callers add,
 * replace and remove passengers through methods that change the list and send the matching
 * fine-grained notifications. validatePassenger finds the first passenger flagged -1 and rebinds
 * that row so it shakes. Tapping a row's edit area reports the passenger and its position through
 * selectItemList.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.PassengerInfoBus;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class PassengerBusListAdapter extends RecyclerView.Adapter<PassengerBusListAdapter.MyViewHolder> {


    /**
     * Starts empty in the constructor; every change should go through the add, edit and remove
     * methods so RecyclerView is told about it.
     */
    private List<PassengerInfoBus> listItem;
    private int infantCount = 0, adultsCount = 0, childCount = 0;
    private SelectItemList<PassengerInfoBus> selectItemList;
    private SelectItemList<PassengerInfoBus> removeItemList;
    private SelectItemList<PassengerInfoBus> editTypePassengerItemList;
    private Context context;
    private Typeface typeface;
    private boolean isCar;


    public PassengerBusListAdapter(Context context, SelectItemList<PassengerInfoBus> selectItemList,
                                    SelectItemList<PassengerInfoBus> removeItemList, boolean isCar) {
        this.selectItemList = selectItemList;
        this.removeItemList = removeItemList;
        listItem = new ArrayList<>();
        this.context = context;
        this.isCar = isCar;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_service_flight_domestic_info_passenger, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This lookup is outside the try, so an out-of-range position still throws.
        PassengerInfoBus item = listItem.get(position);

        try {
            // An empty or null name shows as empty.
            String persianFirstName = item.getPersianFirstName() == null || item.getPersianFirstName().length() == 0 ? "" : item.getPersianFirstName();
            String persianLastName = item.getPersianLastName() == null || item.getPersianLastName().length() == 0 ? "" : item.getPersianLastName();
            // Unlike the names, the national code is shown as is, with no null-to-empty
            // substitution.
            String personalCode = item.getNationalCode();


            holder.txtNameEng.setText(persianFirstName);
            holder.txtFamily.setText(persianLastName);
            holder.txtBirthDay.setText(item.getBirthday());
            holder.txtNationalCode.setText(personalCode);

            String gender = "";

            // String.valueOf(2) is "2". Calling equals on the constant means a null gender makes
            // both tests false, and the row shows an empty label instead of throwing.
            if (String.valueOf(2).equals(item.getGender()))
                gender = "زن";
            else if (String.valueOf(1).equals(item.getGender()))
                gender = "مرد";
            holder.txtGender.setText(gender);

            // Shake rows whose passenger data failed validation
            if (item.getHasValidate() == -1) {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                holder.itemView.startAnimation(shake);
            }
        }catch (Exception e){

        }
    }

    /**
     * Returns the live list rather than a copy; changes made through it reach the screen only
     * after some notify call.
     */
    public List<PassengerInfoBus> getListItem() {
        return listItem;
    }

    /**
     * Stops at the first passenger flagged -1, so at most one row is rebound per call. Flags [0,
     * -1, -1] rebind position 1 and return false. An empty list, or one with no -1 flag, returns
     * true.
     */
    public Boolean validatePassenger() {

        for (int i = 0; i < listItem.size(); i++) {

            if (listItem.get(i).getHasValidate() == -1) {
                PassengerInfoBus passengerInfo = listItem.get(i);
                // The flag is already -1; the point is editPassenger's notifyItemChanged, which
                // makes that row rebind and shake again.
                passengerInfo.setHasValidate(-1);
                editPassenger(passengerInfo, i);
                return false;
            }
        }

        return true;
    }

    public void addNewPassenger(PassengerInfoBus passengerInfo) {
        listItem.add(passengerInfo);
        // New passengers are always appended, so the inserted position is size - 1; the third
        // passenger is announced at position 2.
        notifyItemInserted(listItem.size() - 1);
    }

    public void editPassenger(PassengerInfoBus passengerInfo, int position) {
        // Replaces the element at an existing index; a position at or beyond the list size throws
        // IndexOutOfBoundsException before any notification.
        listItem.set(position, passengerInfo);
        notifyItemChanged(position);
    }

    public void removePassenger(int position) {
        listItem.remove(position);
        notifyItemRemoved(position);
        // Later rows shift down by one and are rebound. Removing position 1 from four passengers
        // leaves three, so the range starts at 1 with count 3 - 1 = 2.
        notifyItemRangeChanged(position, listItem.size() - position);
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBirthDay;
        public TextView txtPrice;
        public ImageView imgTypePassenger;
        public TextView txtNameEng;
        public TextView txtFamily;
        public TextView txtNationalCode;
        public TextView txtPassportNumber;
        public TextView txtNationalCodeTitle;
        public TextView txtPassportNumberTitle;
        public ImageView imgError;
        private LinearLayout layoutAgeRange;
        public LinearLayout layoutEdit;
        public LinearLayout layoutRemove;
        private LinearLayout linearPassport, linearNationality, linearExpirationDate, linearCodeMeli;
        public RadioGroup rgPassengerType;
        public RadioButton rbInfant, rbChild, rbAdult;
        public View viewLine;
        public TextView txtGender;

        public MyViewHolder(final View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");


            txtGender = (TextView) itemView.findViewById(R.id.txtGender);
            txtBirthDay = (TextView) itemView.findViewById(R.id.txtBirthDay);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtNameEng = (TextView) itemView.findViewById(R.id.txtNameEng);
            txtFamily = (TextView) itemView.findViewById(R.id.txtFamily);
            txtNationalCode = (TextView) itemView.findViewById(R.id.txtNationalCode);
            txtPassportNumber = (TextView) itemView.findViewById(R.id.txtPassportNumber);
            txtNationalCodeTitle = (TextView) itemView.findViewById(R.id.txtNationalCodeTitle);
            txtPassportNumberTitle = (TextView) itemView.findViewById(R.id.txtPassportNumberTitle);
            imgTypePassenger = (ImageView) itemView.findViewById(R.id.imgTypePassenger);
            layoutEdit = (LinearLayout) itemView.findViewById(R.id.layoutEdit);
            layoutRemove = (LinearLayout) itemView.findViewById(R.id.layoutRemove);
            linearCodeMeli = (LinearLayout) itemView.findViewById(R.id.linearCodeMeli);
            linearPassport = (LinearLayout) itemView.findViewById(R.id.linearPassport);
            // Passport, expiry, nationality, age-range and divider parts are hidden for every
            // passenger, whatever data it holds.
            linearPassport.setVisibility(View.GONE);
            linearExpirationDate = (LinearLayout) itemView.findViewById(R.id.linearExpirationDate);
            linearExpirationDate.setVisibility(View.GONE);
            linearNationality = (LinearLayout) itemView.findViewById(R.id.linearNationality);
            linearNationality.setVisibility(View.GONE);
            layoutAgeRange = (LinearLayout) itemView.findViewById(R.id.layoutAgeRange);
            layoutAgeRange.setVisibility(View.GONE);
            rgPassengerType = (RadioGroup) itemView.findViewById(R.id.rgPassengerType);
            rbInfant = (RadioButton) itemView.findViewById(R.id.rbInfant);
            rbChild = (RadioButton) itemView.findViewById(R.id.rbChild);
            rbAdult = (RadioButton) itemView.findViewById(R.id.rbAdult);
            viewLine = itemView.findViewById(R.id.line);
            viewLine.setVisibility(View.GONE);
            // With the remove button hidden, a row has no removal action of its own; removal
            // happens only through removePassenger.
            layoutRemove.setVisibility(View.GONE);


            layoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the row has no adapter position, for example during its
                    // removal animation.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemList.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });

        }

    }

}
