/*
 * Shows the train booking's passenger list as rows and keeps that list in memory. Callers add,
 * replace or remove passengers through addNewPassenger, editPassenger and removePassenger, and
 * each one notifies the RecyclerView so only the affected rows are rebound. onBindViewHolder fills
 * a row from its PassengerInfoTrain and writes the chosen age type back into that same object
 * through the radio group listener. validatePassenger flags the first invalid passenger, and
 * rebinding that row plays a shake animation. The edit and remove buttons only pass the tapped
 * passenger and its position to the callbacks the caller supplied; the list itself is not changed
 * there.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.PassengerInfoTrain;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;
import java.util.List;

public class PassengerTrainListAdapter extends RecyclerView.Adapter<PassengerTrainListAdapter.MyViewHolder> {

    private int infantCount = 0, adultsCount = 0, childCount = 0;
    /**
     * The constructor assigns only selectItemList (edit tap) and removeItemList (remove tap);
     * editTypePassengerItemList is never assigned here.
     */
    private SelectItemList<PassengerInfoTrain> selectItemList, editTypePassengerItemList, removeItemList;
    private List<PassengerInfoTrain> listItem;
    private Typeface typeface;
    private Context context;
    private boolean isCar;

    /**
     * The adapter starts with its own empty list, so rows appear only after addNewPassenger is
     * called.
     */
    public PassengerTrainListAdapter(Context context, SelectItemList<PassengerInfoTrain> selectItemList,
                                     SelectItemList<PassengerInfoTrain> removeItemList, boolean isCar) {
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
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Everything below runs inside one try, so an exception such as a null name in length()
        // ends binding for this row without reaching the RecyclerView.
        PassengerInfoTrain trainPassengerInfo = listItem.get(position);
        String persianFirstName, persianLastName, gender;
        try {
            persianFirstName = trainPassengerInfo.getPersianFirstName().length() != 0 ? trainPassengerInfo.getPersianFirstName() : "";
            persianLastName = trainPassengerInfo.getPersianLastName().length() != 0 ? trainPassengerInfo.getPersianLastName() : "";

            holder.txtNameEng.setText(persianFirstName);
            holder.txtFamily.setText(persianLastName);
            // For car rows both ID titles are hidden and the car data is shown in the
            // national-code field. Age type, gender and the validation shake are set only in the
            // non-car branch.
            if (isCar){
                holder.txtPassportNumberTitle.setVisibility(View.GONE);
                holder.txtNationalCodeTitle.setVisibility(View.GONE);
                holder.txtNationalCode.setText(trainPassengerInfo.getCardata());
            } else {
                // A meliat of "1" shows the national code and birthday; any other value reuses the
                // same txtNationalCode view for the passport number under the passport title.
                if (trainPassengerInfo.getMeliat().contentEquals(String.valueOf(1))) {
                    holder.txtPassportNumberTitle.setVisibility(View.GONE);
                    holder.txtNationalCodeTitle.setVisibility(View.VISIBLE);
                    holder.linearCodeMeli.setVisibility(View.VISIBLE);
                    holder.txtBirthDay.setText(trainPassengerInfo.getBirthday());
                    holder.txtNationalCode.setText(trainPassengerInfo.getCode());
                } else {
                    holder.txtPassportNumberTitle.setVisibility(View.VISIBLE);
                    holder.txtNationalCodeTitle.setVisibility(View.GONE);
                    holder.txtNationalCode.setText(trainPassengerInfo.getPasport());
                    holder.linearCodeMeli.setVisibility(View.GONE);
                }

                // The listener is set again on every bind so a recycled holder writes into its
                // current passenger, not the one it showed before. It is attached before the
                // check() calls below, so those calls fire it and write the same age type back.
                holder.rgPassengerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Maps the checked button to the stored age code: adult 1, child 2, infant
                        // 3. An id that matches no button, such as -1 when the group is cleared,
                        // stores "0".
                        int gender = 0;
                        if (checkedId == holder.rbChild.getId()) {
                            gender = 2;
                            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
                        } else if (checkedId == holder.rbInfant.getId()) {
                            gender = 3;
                            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
                        } else if (checkedId == holder.rbAdult.getId()) {
                            gender = 1;
                            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
                        }

                        trainPassengerInfo.setTypeage(String.valueOf(gender));
                    }

                });
                // Sets the image and radio button from the stored age code, so a passenger stored
                // with "3" shows the infant icon and the infant button.
                if (trainPassengerInfo.getTypeage().contentEquals(String.valueOf(2))) {
                    holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
                    holder.rgPassengerType.check(holder.rbChild.getId());
                } else if (trainPassengerInfo.getTypeage().contentEquals(String.valueOf(3))) {
                    holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
                    holder.rgPassengerType.check(holder.rbInfant.getId());
                } else if (trainPassengerInfo.getTypeage().contentEquals(String.valueOf(1))) {
                    holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
                    holder.rgPassengerType.check(holder.rbAdult.getId());
                }

                //region * Set Gender Passenger *

                if (trainPassengerInfo.getGender().equals(String.valueOf(2))) {
                    // A gender code of "2" selects the first label; any other value, including an
                    // empty one, selects the second.
                    gender = "زن";
                } else {
                    gender = "مرد";
                }

                holder.txtGender.setText(gender);

                //endregion

                //region * HasValidate *

                if (trainPassengerInfo.getHasValidate() == -1) {
                    // Shake marks a passenger that validatePassenger found invalid.
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                    holder.itemView.startAnimation(animation);
                }

                //endregion
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public List<PassengerInfoTrain> getListItem() {
        return listItem;
    }

    /**
     * Stops at the first passenger whose hasValidate is -1 and rebinds only that row through
     * editPassenger, which triggers the shake in onBindViewHolder. It returns false for that
     * passenger, and true when no entry is -1 or the list is empty.
     */
    public Boolean validatePassenger() {

        for (int i = 0; i < listItem.size(); i++) {
            if (listItem.get(i).getHasValidate() == -1) {
                PassengerInfoTrain trainPassengerInfo = listItem.get(i);
                trainPassengerInfo.setHasValidate(-1);
                editPassenger(trainPassengerInfo, i);
                return false;
            }
        }

        return true;
    }

    public void addNewPassenger(PassengerInfoTrain trainPassengerInfo) {
        listItem.add(trainPassengerInfo);
        // The new item is last, so its index is size minus one, e.g. 2 after adding a third
        // passenger.
        notifyItemInserted(listItem.size() - 1);
    }

    /**
     * Replaces the entry in place and rebinds one row; the position must be a valid index or set()
     * throws.
     */
    public void editPassenger(PassengerInfoTrain trainPassengerInfo, int position) {
        listItem.set(position, trainPassengerInfo);
        notifyItemChanged(position);
    }

    public void removePassenger(int position) {
        listItem.remove(position);
        notifyItemRemoved(position);
        // Rebinds rows from the removed index on so their positions refresh. The count is the
        // number of rows from that index to the end, which covers every shifted row.
        notifyItemRangeChanged(position, listItem.size() - position);
    }


    /**
     * The holder reuses the domestic flight passenger row layout and hides the parts a train
     * passenger does not use: passport block, expiration date, nationality and age range.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtPrice, txtGender, txtBirthDay, txtNameEng, txtFamily, txtPassportNumberTitle, txtNationalCodeTitle,
                txtNationalCode, txtPassportNumber;
        public LinearLayout layoutEdit, layoutRemove, layoutAgeRange;
        private LinearLayout linearCodeMeli, linearPassport, linearExpirationDate, linearNationality;
        public ImageView imgError;
        public ImageView imgTypePassenger;
        public RadioGroup rgPassengerType;
        public RadioButton rbInfant, rbChild, rbAdult;

        public MyViewHolder(View view) {
            super(view);

            // Sets the bundled font on the whole row view once per holder, not on every bind.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");


            txtGender = view.findViewById(R.id.txtGender);
            txtBirthDay = view.findViewById(R.id.txtBirthDay);
            txtPrice = view.findViewById(R.id.txtPrice);
            txtNameEng = view.findViewById(R.id.txtNameEng);
            txtFamily = view.findViewById(R.id.txtFamily);
            txtNationalCode = view.findViewById(R.id.txtNationalCode);
            txtPassportNumber = view.findViewById(R.id.txtPassportNumber);
            txtNationalCodeTitle = view.findViewById(R.id.txtNationalCodeTitle);
            txtPassportNumberTitle = view.findViewById(R.id.txtPassportNumberTitle);
            imgTypePassenger = view.findViewById(R.id.imgTypePassenger);
            layoutEdit = view.findViewById(R.id.layoutEdit);
            layoutRemove = view.findViewById(R.id.layoutRemove);
            linearCodeMeli = view.findViewById(R.id.linearCodeMeli);
            linearPassport = view.findViewById(R.id.linearPassport);
            linearPassport.setVisibility(View.GONE);

            linearExpirationDate = view.findViewById(R.id.linearExpirationDate);
            linearExpirationDate.setVisibility(View.GONE);

            linearNationality = view.findViewById(R.id.linearNationality);
            linearNationality.setVisibility(View.GONE);

            layoutAgeRange = view.findViewById(R.id.layoutAgeRange);
            layoutAgeRange.setVisibility(View.GONE);

            rgPassengerType = view.findViewById(R.id.rgPassengerType);
            rbInfant = view.findViewById(R.id.rbInfant);
            rbChild = view.findViewById(R.id.rbChild);
            rbAdult = view.findViewById(R.id.rbAdult);

            // Both click handlers read the holder's current adapter position at tap time, so a row
            // that moved after removals still reports its correct index.
            layoutRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or the adapter is refreshing; the
                    // tap is dropped rather than indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    removeItemList.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });

            layoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemList.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());
                }
            });


        }
    }
}
