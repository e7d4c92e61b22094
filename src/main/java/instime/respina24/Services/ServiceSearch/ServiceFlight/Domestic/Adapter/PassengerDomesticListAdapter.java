/*
 * Shows domestic-flight passengers in a RecyclerView row by row (type and gender icon, English
 * name, national code, passport details, birthday) and lets the user select, edit or remove a
 * passenger, or change the age category of a chosen non-adult. Two lists share the same passenger
 * objects: copylistItem keeps the full set loaded by addNewPassenger2, while listItem holds the
 * rows on screen, and the Filter rebuilds listItem from copylistItem for a search text. Row clicks
 * are forwarded with their position to the OnSelectItemPassengerDomesticListenerTest listener, and
 * radio-group type changes are written into the passenger and reported through onItemChangeAge. A
 * null listener turns the adapter into a read-only display that hides edit and remove and skips
 * selection styling. Data must be loaded with addNewPassenger2 first, since filtering only ever
 * reads copylistItem.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Room.AppExecutors;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoDomestic;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter.OnSelectItemPassengerDomesticListenerTest;
import instime.respina24.Tools.Const.FlightRules;
import instime.respina24.Tools.Util.ToDateShamsi;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PassengerDomesticListAdapter extends RecyclerView.Adapter<PassengerDomesticListAdapter.MyViewHolder> implements Filterable {

    /**
     * Notified when a passenger item is selected, edited or removed by the user
     */
    private OnSelectItemPassengerDomesticListenerTest onSelectItemPassengerDomesticListener;
    /**
     * listItem backs every position the RecyclerView sees, copylistItem is the unfiltered source
     * used by the filter, and contactListFiltered holds the last filter result before it is copied
     * into listItem.
     */
    private ArrayList<PassengerInfoDomestic> listItem, contactListFiltered, copylistItem;//List of items

    /**
     * Context param
     */
    private Context context;
    /**
     * Only the first constructor assigns this, so adapters built with the other two keep it null
     * and never show the age-category section.
     */
    public PassengerDomesticListAdapter.onItemChangeAge onItemChangeAge;



    /**
     * The parameters are being sent when the object of
     * {@link PassengerDomesticListAdapter} is initialised
     *
     * @param context                        Context
     * @param onSelectItemPassengerDomesticListener The listener is sent when the object is initialised and it's set locally
     */
    public PassengerDomesticListAdapter(Context context,
                                        PassengerDomesticListAdapter.onItemChangeAge _onItemChangeAge,
                                        OnSelectItemPassengerDomesticListenerTest onSelectItemPassengerDomesticListener) {
        this.onSelectItemPassengerDomesticListener = onSelectItemPassengerDomesticListener;
        listItem = new ArrayList<>();
        copylistItem = new ArrayList<>();
        contactListFiltered = new ArrayList<>();
        this.context = context;
        onItemChangeAge = _onItemChangeAge;
        // A null listener means nothing can react to clicks, so the adapter is put into
        // display-only mode and onBindViewHolder skips the selection background and age section.
        if (onSelectItemPassengerDomesticListener==null)
        {
            isFromFactor = true;
        }
    }

    /**
     * Both parameters are being sent when the object of
     * {@link PassengerDomesticListAdapter} is initialised
     *
     * @param context                        Context
     * @param onSelectItemPassengerDomesticListener The listener is sent when the object is initialised and it's set locally
     */
    public PassengerDomesticListAdapter(Context context,
                                        OnSelectItemPassengerDomesticListenerTest onSelectItemPassengerDomesticListener) {
        // Unlike the first constructor, onItemChangeAge stays null here.
        this.onSelectItemPassengerDomesticListener = onSelectItemPassengerDomesticListener;
        listItem = new ArrayList<>();
        copylistItem = new ArrayList<>();
        contactListFiltered = new ArrayList<>();
        this.context = context;
        if (onSelectItemPassengerDomesticListener==null)
        {
            isFromFactor = true;
        }
    }

    boolean isEdit=false;
    /**
     * Set by every constructor when the listener is null; read in onBindViewHolder to leave
     * background and age controls untouched.
     */
    private boolean isFromFactor=false;

    /**
     * The parameters are being sent when the object of
     * {@link PassengerDomesticListAdapter} is initialised
     *
     * @param context                        Context
     * @param onSelectItemPassengerDomesticListener The listener is sent when the object is initialised and it's set locally
     */
    public PassengerDomesticListAdapter(Context context,boolean isEdit,
                                        OnSelectItemPassengerDomesticListenerTest onSelectItemPassengerDomesticListener) {
        this.onSelectItemPassengerDomesticListener = onSelectItemPassengerDomesticListener;
        listItem = new ArrayList<>();
        copylistItem = new ArrayList<>();
        contactListFiltered = new ArrayList<>();
        this.isEdit=isEdit;
        this.context = context;
        if (onSelectItemPassengerDomesticListener==null)
        {
            isFromFactor = true;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_flight_domestic_info_passenger, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Positions index listItem, which is the filtered view, not copylistItem.
        PassengerInfoDomestic item = listItem.get(position);
        // Gender code 1 gets the first label; every other value, not just 2, gets the second.
        if (item.getGender()==1)
            holder.txtGender.setText("مرد");
        else
            holder.txtGender.setText("زن");

        // Only types adult, child and infant combined with gender 1 or 2 set an icon; any other
        // pair leaves the image from whatever passenger this recycled holder showed before.
        if (item.getPassengerType()==FlightRules.TP_ADULTS && item.getGender()==1)
        {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
        }
        else if (item.getPassengerType()==FlightRules.TP_ADULTS && item.getGender()==2)
        {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_woman);
        }
        else if (item.getPassengerType()==FlightRules.TP_CHILDREN && item.getGender()==1)
        {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
        }
        else if (item.getPassengerType()==FlightRules.TP_CHILDREN && item.getGender()==2)
        {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_girl);
        }
        else if (item.getPassengerType()==FlightRules.TP_INFANT && item.getGender()==1)
        {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
        }
        else if (item.getPassengerType()==FlightRules.TP_INFANT && item.getGender()==2)
        {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_girl);
        }

        holder.txtNameEng.setText(item.getEnglishFirstName() + " ");
        holder.txtFamily.setText(item.getEnglishLastName() + "");

        // codeMeli must be non-null here, as trim is called on it directly; blank values hide both
        // the value and its title.
        if (item.getCodeMeli().trim().isEmpty())
        {
            holder.txtNationalCode.setVisibility(View.GONE);
            holder.txtNationalCodeTitle.setVisibility(View.GONE);
        }
        else
        {
            holder.txtNationalCode.setVisibility(View.VISIBLE);
            holder.txtNationalCodeTitle.setVisibility(View.VISIBLE);
            holder.txtNationalCode.setText(item.getCodeMeli());
        }

        // The passport number decides visibility of all three passport groups, so expiration date
        // and nationality are hidden whenever the number is blank, even if they have values; it
        // must also be non-null.
        if (item.getPassportNumber().trim().isEmpty())
        {
            holder.linearPassport.setVisibility(View.GONE);
            holder.linearExpirationDate.setVisibility(View.GONE);
            holder.linearNationality.setVisibility(View.GONE);
        }
        else
        {
            holder.linearPassport.setVisibility(View.VISIBLE);
            holder.linearExpirationDate.setVisibility(View.VISIBLE);
            holder.linearNationality.setVisibility(View.VISIBLE);
            holder.txtPassportNumber.setText(item.getPassportNumber());
            holder.txtExpirationDate.setText(item.getExpDate());
            holder.txtNationality.setText(item.getNationalityCode());
        }

        // The length check skips empty or too-short values before any date parsing is attempted.
        if (item.getBirthday() != null && item.getBirthday().length() > 3) {
            if (item.getMeliat() == FlightRules.PN_IRANIAN) {
                // Gregorian "yyyy-MM-dd" shown as a Shamsi date
                String birthDate = item.getBirthday();
                // For example "1990-05-21" splits into year 1990, month 5, day 21; a value without
                // three numeric parts makes parseInt or the index throw.
                String[] split = birthDate.split("-");
                ToDateShamsi tds = new ToDateShamsi(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                holder.txtBirthDay.setText(tds.getIranianDate());


            } else {
                // Other nationalities show the stored birthday string unchanged.
                holder.txtBirthDay.setText(item.getBirthday());
            }
        } else {
            holder.txtBirthDay.setText("");
        }

        // Hidden first so a recycled row never keeps the age section from an earlier passenger;
        // the branches below may show it again.
        holder.layoutAgeRange.setVisibility(View.GONE);
        // In display-only mode the background is never set, so the row keeps its layout default.
        if (!isFromFactor) {
            if (item.isChoosed()) {
                holder.linearRoot.setBackgroundResource(R.drawable.bg_border_circle_radius_green);
                if (onItemChangeAge != null) {
                    // The age section appears only for chosen passengers when an onItemChangeAge
                    // callback exists and the passenger is not an adult; a child gets rbChild and
                    // everything else rbInfant.
                    if (item.getPassengerType() != FlightRules.TP_ADULTS) {
                        holder.layoutAgeRange.setVisibility(View.VISIBLE);
                        // Calling check on the group can fire the change listener set in
                        // MyViewHolder, which writes the type back and notifies onItemChangeAge
                        // during binding.
                        if (item.getPassengerType() == FlightRules.TP_ADULTS) {
                            holder.rgPassengerType.check(R.id.rbAdult);
                        } else if (item.getPassengerType() == FlightRules.TP_CHILDREN) {
                            holder.rgPassengerType.check(R.id.rbChild);
                        } else {
                            holder.rgPassengerType.check(R.id.rbInfant);
                        }
                    }
                } else {
                    holder.layoutAgeRange.setVisibility(View.GONE);
                }
            } else {
                // Unchosen rows get the white border so a recycled, previously chosen row loses
                // its green one.
                holder.linearRoot.setBackgroundResource(R.drawable.bg_border_circle_radius_white);
            }
        }

        // Edit and remove would have no receiver without a listener, so they are hidden.
        if (onSelectItemPassengerDomesticListener == null) {
            holder.layoutEdit.setVisibility(View.GONE);
            holder.layoutRemove.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the live list the adapter displays, so changes made through it affect the rows until
     * the next notify.
     */
    public ArrayList<PassengerInfoDomestic> getListItem()
    {
        return listItem;
    }

    /**
     * Orders chosen passengers before unchosen ones; ties keep whatever order the sort algorithm
     * gives equal elements.
     */
    public class SortIsChoosed implements Comparator<PassengerInfoDomestic> {
        @Override
        public int compare(PassengerInfoDomestic g1, PassengerInfoDomestic g2) {
            // Arguments are swapped to put true first: g1 chosen and g2 not gives
            // Boolean.compare(false, true) = -1, so g1 sorts ahead.
            return Boolean.compare(g2.isChoosed(), g1.isChoosed());
        }
    }

    private void setChoosed(PassengerInfoDomestic passengerInfo)
    {
        try {
            for (int i = 0; i < copylistItem.size(); i++)
            {
                if (copylistItem.get(i).getCodeMeli().equals(passengerInfo.getCodeMeli()))
                {
                }
            }
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * Replaces both the displayed and the source list with the given passengers; a null argument
     * leaves the current contents untouched.
     */
    public void addNewPassenger2(List<PassengerInfoDomestic> passengerInfoList)
    {
        if (passengerInfoList==null)
            return;
        // Both lists are filled from the same objects, so a change to a passenger through one list
        // is visible through the other.
        this.listItem.clear();
        this.listItem.addAll(passengerInfoList);
        this.copylistItem.clear();
        this.copylistItem.addAll(passengerInfoList);
        // The refresh is handed to the AppExecutors main-thread executor, so this method can be
        // called from another thread; failures are only logged with their message.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listItem != null) {
                        notifyDataSetChanged();
                    }
                }catch (Exception ex)
                {
                    new log(ex.getMessage());
                }
            }
        });


    }

    /**
     * The index is removed from listItem, and the same passenger object is removed from
     * copylistItem. The range notify rebinds the rows that follow so their positions stay current.
     */
    public void removePassenger(int position)
    {
        PassengerInfoDomestic removed = listItem.remove(position);
        // Removal from copylistItem goes by the object, which removes its first equal element, so
        // a later empty filter does not bring the passenger back.
        copylistItem.remove(removed);
        notifyItemRemoved(position);
        // Removing position 2 from five rows leaves four, so rows 2 and 3 (count 4 - 2 = 2) are
        // rebound with their new positions.
        notifyItemRangeChanged(position, listItem.size() - position);
    }

    @Override
    public int getItemCount() {
        if (listItem != null)
            return listItem.size(); //number of items in list
        else
            return 0;
    }

    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the UI thread, so
        // the filter reads copylistItem off the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                new log("size copy:"+copylistItem.size()+":::: size main:"+listItem.size());
                // An empty query copies every passenger from copylistItem into the reused
                // contactListFiltered list.
                if (charString.isEmpty()) {
                    contactListFiltered.clear();
                    contactListFiltered.addAll(copylistItem);
                } else {
                    ArrayList<PassengerInfoDomestic> filteredList = new ArrayList<>();
                    // Each row is added at most once: chosen rows up front, unchosen rows only
                    // when one of the match tests succeeds.
                    for (final PassengerInfoDomestic row : copylistItem) {
                        // chosen passengers always stay in the list
                        if (row.isChoosed())
                            filteredList.add(row);
                        // Names match case-insensitively on the trimmed query, for example " ali"
                        // matches "Alireza"; only when the name test fails are passport number
                        // (raw query, case-sensitive) and national code (untrimmed query) checked.
                        if (row.getEnglishFirstName() != null && row.getEnglishLastName() != null &&
                                (row.getEnglishFirstName().toLowerCase().contains(charString.toLowerCase().trim()) ||
                                        row.getEnglishLastName().toLowerCase().contains(charString.toLowerCase().trim()))) {
                            // Chosen rows are skipped here because they were already added above.
                            if (!row.isChoosed())
                                filteredList.add(row);
                        } else if (row.getPassportNumber() != null && row.getPassportNumber().contains(charSequence)) {
                            if (!row.isChoosed())
                                filteredList.add(row);
                        } else if (row.getCodeMeli() != null && row.getCodeMeli().contains(charString)) {
                            if (!row.isChoosed())
                                filteredList.add(row);
                        }
                    }
                    // The field is pointed at a new list, so the next empty query clears and
                    // refills this one instead.
                    contactListFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = contactListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                listItem.clear();
                // listItem is cleared and refilled rather than replaced, so references handed out
                // by getListItem and getPassengerList stay current.
                listItem.addAll((ArrayList<PassengerInfoDomestic>) filterResults.values);

                notifyDataSetChanged();
            }
        };
    }


    /* =================================================================================================================================
    VIEW HOLDER
    ================================================================================================================================= */

    /**
     * Each item is rendered in the RecyclerView
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * passenger info
         */
        public TextView txtNationality, txtExpirationDate, txtPassportNumber, txtNationalCode, txtBirthDay, txtNameEng, txtFamily, txtGender;

        /**
         * passport info
         */
        public LinearLayout linearPassport, linearNationality, linearExpirationDate,layoutAgeRange,layoutEdit,layoutRemove;
        public LinearLayout linearRoot;
        public TextView txtNationalityTitle, txtExpirationDateTitle, txtPassportNumberTitle,txtNationalCodeTitle;

        public ImageView imgTypePassenger;
        public RadioGroup rgPassengerType;
        public RadioButton rbInfant,rbChild,rbAdult;

        /**
         * @param view It is used to set the view of each item of list
         */
        public MyViewHolder(View view) {
            super(view);
            // Uses the adapter's context to apply the font to every text view in the inflated row.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtBirthDay = view.findViewById(R.id.txtBirthDay);
            txtNameEng = view.findViewById(R.id.txtNameEng);
            txtFamily = view.findViewById(R.id.txtFamily);
            txtGender = view.findViewById(R.id.txtGender);
            txtNationalCode = view.findViewById(R.id.txtNationalCode);
            txtPassportNumber = view.findViewById(R.id.txtPassportNumber);
            txtPassportNumberTitle = view.findViewById(R.id.txtPassportNumberTitle);
            txtNationality = view.findViewById(R.id.txtNationality);
            txtNationalityTitle = view.findViewById(R.id.txtNationalityTitle);
            txtExpirationDate = view.findViewById(R.id.txtExpirationDate);
            txtExpirationDateTitle = view.findViewById(R.id.txtExpirationDateTitle);
            txtNationalCodeTitle = view.findViewById(R.id.txtNationalCodeTitle);

            imgTypePassenger = view.findViewById(R.id.imgTypePassenger);

            layoutEdit = view.findViewById(R.id.layoutEdit);
            linearRoot = view.findViewById(R.id.linearRoot);
            layoutRemove = view.findViewById(R.id.layoutRemove);
            layoutAgeRange = view.findViewById(R.id.layoutAgeRange);

            rgPassengerType = view.findViewById(R.id.rgPassengerType);
            linearPassport = view.findViewById(R.id.linearPassport);
            linearExpirationDate = view.findViewById(R.id.linearExpirationDate);

            linearNationality = view.findViewById(R.id.linearNationality);

            rbInfant = view.findViewById(R.id.rbInfant);
            rbChild = view.findViewById(R.id.rbChild);
            rbAdult = view.findViewById(R.id.rbAdult);

            // An empty StateListDrawable has no states, so no default radio circle is drawn next
            // to the labels.
            rbInfant.setButtonDrawable(new StateListDrawable());
            rbChild.setButtonDrawable(new StateListDrawable());
            rbAdult.setButtonDrawable(new StateListDrawable());

            // Maps the checked button to a passenger type, stores it on the bound passenger and
            // then reports that passenger through onItemChangeAge when one is set.
            rgPassengerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                    try {
                        if (i == R.id.rbAdult) {
                            // getAdapterPosition can be -1 while the holder is not bound; the
                            // resulting exception from listItem.get is swallowed by the catch
                            // below, so nothing changes.
                            listItem.get(getAdapterPosition()).setPassengerType(FlightRules.TP_ADULTS);
                        } else if (i == R.id.rbChild) {
                            listItem.get(getAdapterPosition()).setPassengerType(FlightRules.TP_CHILDREN);
                        } else if (i == R.id.rbInfant) {
                            listItem.get(getAdapterPosition()).setPassengerType(FlightRules.TP_INFANT);
                        }
                        if (onItemChangeAge != null) {
                            onItemChangeAge.onItemChangeAge(listItem.get(getAdapterPosition()));
                        }
                    }catch (Exception e)
                    {

                    }
                }
            });

            // Only reports the passenger and its position; the adapter's lists are not changed
            // here.
            layoutRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSelectItemPassengerDomesticListener!=null)
                    {
                        onSelectItemPassengerDomesticListener.onRemoveItemFlightDomestic(listItem.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });



            // Reports the tapped passenger as selected, then passes it to setChoosed.
            linearRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSelectItemPassengerDomesticListener!=null)
                    {
                        onSelectItemPassengerDomesticListener.onSelectItemFlightDomestic(listItem.get(getLayoutPosition()), getLayoutPosition());
                    }
                    setChoosed(listItem.get(getLayoutPosition()));
                }
            });

            // Hands the passenger and its position to the listener for editing; nothing in the
            // adapter changes.
            layoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onSelectItemPassengerDomesticListener!=null)
                    {
                        onSelectItemPassengerDomesticListener.onEditItemFlightDomestic(listItem.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }
    }


    /**
     * Returns the same live list object as getListItem.
     */
    public ArrayList<PassengerInfoDomestic> getPassengerList()
    {
        return listItem;
    }

    /**
     * Called with the passenger after its type has been changed from the row's age-category radio
     * group.
     */
    public interface onItemChangeAge {
        void onItemChangeAge(PassengerInfoDomestic passengerInfo);
    }
}
