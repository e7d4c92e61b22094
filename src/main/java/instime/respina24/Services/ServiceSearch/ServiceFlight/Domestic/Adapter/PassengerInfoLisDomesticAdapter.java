/*
 * Shows a read-only list of passenger rows, one per entry of domesticParams. RecyclerView reads
 * the row count from getItemCount, builds holders in onCreateViewHolder, and fills each row in
 * onBindViewHolder. The holder constructor applies the font and hides the age range, edit and
 * remove blocks once per inflated row. Binding then sets the gender text, picks the passenger
 * icon, formats the birthday and decides which identity blocks are visible.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.ListModelPassengerInfoDomestic2;
import instime.respina24.Tools.Util.ToDateShamsi;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.List;

public class PassengerInfoLisDomesticAdapter extends RecyclerView.Adapter< PassengerInfoLisDomesticAdapter.MyViewHolder> {


    private Context context;
    /**
     * The list is kept by reference, not copied, so entries the caller changes appear only after
     * the adapter is notified.
     */
    List<ListModelPassengerInfoDomestic2> domesticParams ;

    public PassengerInfoLisDomesticAdapter(Context context, List<ListModelPassengerInfoDomestic2> domesticParams) {
        this.context = context;
        this.domesticParams = domesticParams;



    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_service_flight_domestic_info_passenger, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder( PassengerInfoLisDomesticAdapter.MyViewHolder holder, int position) {

        // getGender must not be null because equals is called on it. Any value other than exactly
        // "MALE", including "FEMALE" or "male", gets the second label.
        String gender= domesticParams.get(position).getGender();
        if (gender.equals("MALE")){
            holder.txtGender.setText("مرد");
        }else
            holder.txtGender.setText("زن");

        domesticParams.get(position).getPassengerType();
        String PassengerType=domesticParams.get(position).getPassengerType();
        // The icon depends on type and gender together, and "ADL".equals(...) tolerates a null
        // type. For example, "CHD" with "FEMALE" reaches the fourth test and sets ic_child_girl. A
        // type or gender outside these pairs sets no image in this bind.
        if ("ADL".equals(PassengerType) && gender.equals("MALE")){
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
        }else if ("ADL".equals(PassengerType) && gender.equals("FEMALE")){
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_woman);
        }else  if ("CHD".equals(PassengerType) && gender.equals("MALE")){
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
        }else  if ("CHD".equals(PassengerType) && gender.equals("FEMALE")){
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_girl);
        }else  if ("INF".equals(PassengerType) && gender.equals("MALE")){
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
        }else if ("INF".equals(PassengerType) && gender.equals("FEMALE")){
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_girl);
        }
        holder.txtNameEng.setText(String.format("%s ", domesticParams.get(position).getEnglishFirstName()));
        holder.txtFamily.setText(String.format("%s" ,domesticParams.get(position).getEnglishLastName()));
        // When getMeliat is exactly "1", the birthday is split on dashes and the first three parts
        // are passed as integers to ToDateShamsi, whose getIranianDate gives the shown text. For
        // "1990-05-20" the parts are 1990, 5 and 20. Fewer than three parts or a non-numeric part
        // throws here. Any other getMeliat value shows the stored string as is.
        if (domesticParams.get(position).getMeliat().equals("1")){
            String[] ss=domesticParams.get(position).getBirthday().split("-");
            ToDateShamsi toDateShamsi = new ToDateShamsi(Integer.parseInt(ss[0]),Integer.parseInt(ss[1]),Integer.parseInt(ss[2]));
            holder.txtBirthDay.setText(toDateShamsi.getIranianDate());
        }else {
            holder.txtBirthDay.setText(domesticParams.get(position).getBirthday());
        }

        // Both branches set visibility because holders are recycled, and a row would otherwise
        // keep the code block state of an earlier passenger. A blank or whitespace-only code hides
        // the value and its title together.
        if (domesticParams.get(position).getCode().trim().isEmpty()){
            holder.txtNationalCode.setVisibility(View.GONE);
            holder.txtNationalCodeTitle.setVisibility(View.GONE);
        }else {
            holder.txtNationalCode.setVisibility(View.VISIBLE);
            holder.txtNationalCodeTitle.setVisibility(View.VISIBLE);
            holder.txtNationalCode.setText(domesticParams.get(position).getCode());

        }

        // The passport number alone decides the passport, expiration date and nationality rows as
        // one group. A blank number hides all three. A non-empty number shows all three and fills
        // them from getPassportNumber, getExpdate and getNationalityCode.
        if (domesticParams.get(position).getPassportNumber().trim().isEmpty()){
            holder.linearPassport.setVisibility(View.GONE);
            holder.linearExpirationDate.setVisibility(View.GONE);
            holder.linearNationality.setVisibility(View.GONE);
        }else{
            holder.linearPassport.setVisibility(View.VISIBLE);
            holder.linearExpirationDate.setVisibility(View.VISIBLE);
            holder.linearNationality.setVisibility(View.VISIBLE);

            holder.txtPassportNumber.setText(domesticParams.get(position).getPassportNumber());
            holder.txtExpirationDate.setText(domesticParams.get(position).getExpdate());
            holder.txtNationality.setText(domesticParams.get(position).getNationalityCode());

        }


    }




    @Override
    public int getItemCount() {
        // size is read directly, so the list given to the constructor must be non-null.
        return domesticParams.size(); }








    /**
     * The holder is an inner class so its constructor can reach the adapter's context for the font
     * override.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtNameEng;
        public TextView txtFamily;
        public TextView txtGender;
        public TextView txtNationalCode;
        public TextView txtPassportNumber;
        public TextView txtPassportNumberTitle;
        public TextView txtNationalCodeTitle;
        public TextView txtNationality;
        public TextView txtNationalityTitle;
        public TextView txtExpirationDate;
        public TextView txtExpirationDateTitle;
        public TextView txtBirthDay;
        public ImageView imgTypePassenger;
        public LinearLayout linearRoot;
        public LinearLayout linearPassport;
        public LinearLayout linearExpirationDate;
        public LinearLayout linearNationality;
        public LinearLayout layoutRemove;
        public LinearLayout layoutAgeRange;
        public LinearLayout layoutEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fonts are applied to the whole row once per holder, before the view lookups, not on
            // every bind.
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            txtNameEng = (TextView) itemView.findViewById(R.id.txtNameEng);
            txtFamily = (TextView) itemView.findViewById(R.id.txtFamily);
            txtGender = (TextView) itemView.findViewById(R.id.txtGender);
            txtNationalCode = (TextView) itemView.findViewById(R.id.txtNationalCode);
            txtPassportNumber = (TextView) itemView.findViewById(R.id.txtPassportNumber);
            txtPassportNumberTitle = (TextView) itemView.findViewById(R.id.txtPassportNumberTitle);
            txtNationalCodeTitle = (TextView) itemView.findViewById(R.id.txtNationalCodeTitle);
            txtNationality = (TextView) itemView.findViewById(R.id.txtNationality);
            txtNationalityTitle = (TextView) itemView.findViewById(R.id.txtNationalityTitle);
            txtExpirationDate = (TextView) itemView.findViewById(R.id.txtExpirationDate);
            txtExpirationDateTitle = (TextView) itemView.findViewById(R.id.txtExpirationDateTitle);
            imgTypePassenger = (ImageView) itemView.findViewById(R.id.imgTypePassenger);
            layoutEdit = (LinearLayout) itemView.findViewById(R.id.layoutEdit);
            linearRoot = (LinearLayout) itemView.findViewById(R.id.linearRoot);
            layoutRemove = (LinearLayout) itemView.findViewById(R.id.layoutRemove);
            layoutAgeRange = (LinearLayout) itemView.findViewById(R.id.layoutAgeRange);
            // These three blocks are hidden at creation, and binding never shows them again, so
            // this shared row layout is display-only here.
            layoutAgeRange.setVisibility(View.GONE);
            layoutEdit.setVisibility(View.GONE);
            layoutRemove.setVisibility(View.GONE);
            txtBirthDay = (TextView) itemView.findViewById(R.id.txtBirthDay);
            linearPassport = (LinearLayout) itemView.findViewById(R.id.linearPassport);
            linearExpirationDate = (LinearLayout) itemView.findViewById(R.id.linearExpirationDate);
            linearNationality = (LinearLayout) itemView.findViewById(R.id.linearNationality);



        }
    }
}
