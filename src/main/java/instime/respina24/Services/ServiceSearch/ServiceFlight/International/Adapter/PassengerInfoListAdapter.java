/*
 * Shows one row per passenger of an international flight booking. Each row has a block of labelled
 * details (name, family name, gender, nationality, passport number and expiry, date of birth), an
 * icon chosen from the passenger type and gender, and the passenger's final price.
 * onBindViewHolder builds each text block with SpannableStringBuilder, colouring every label in
 * the theme's dark primary colour and every value in black. The holder sets the font once, when
 * its view is inflated, so binding only fills text and the image. The row count comes from the
 * list given to the second constructor, and it is zero when no list was given.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Passengers2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.ResultRegisterPassengerFlightInternationalResponse;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.List;

public class PassengerInfoListAdapter extends RecyclerView.Adapter<PassengerInfoListAdapter.MyViewHolder> {

    /**
     * This is the caller's own list object, not a copy, so rows change when the caller changes it
     * and notifies the adapter.
     */
    private List<Passengers2> list_item;
    private Context context;
    private String priceAdults;
    private String priceChild;
    private String priceInfant;

    public PassengerInfoListAdapter(Context context, ResultRegisterPassengerFlightInternationalResponse response,
                                    String priceAdults, String priceChild, String priceInfant) {
        this.context = context;
        this.priceAdults = priceAdults;
        this.priceChild = priceChild;
        this.priceInfant = priceInfant;

    }

    /**
     * Keeps the given list as the row source. A null list gives zero rows through getItemCount.
     */
    public PassengerInfoListAdapter(Context context, List<Passengers2> list_item,
                                    String priceAdults, String priceChild, String priceInfant) {
        this.list_item = list_item;
        this.context = context;
        this.priceAdults = priceAdults;
        this.priceChild = priceChild;
        this.priceInfant = priceInfant;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_flight_passnger_pre_reserve, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position is below list_item's size because getItemCount reports that size. list_item is
        // non-null here because a null list reports no rows, so no bind happens.
        Passengers2 passenger = list_item.get(position);

        // Each field appends a coloured label, a space and the value in black, then a newline.
        // Values go through %s, so a null getter result shows as the text null.
        SpannableStringBuilder build = new SpannableStringBuilder();

        SpannableString text1 = new SpannableString(context.getString(R.string.fNameFarsi));
        text1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, text1.length(), 0);
        build.append(text1);

        SpannableString text2 = new SpannableString(String.format(" %s", passenger.getName()));
        text2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text2.length(), 0);
        build.append(text2);

        build.append("\n");

        SpannableString text3 = new SpannableString(context.getString(R.string.lNameFarsi));
        text3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, text3.length(), 0);
        build.append(text3);

        SpannableString text4 = new SpannableString(String.format(" %s ", passenger.getFamily()));
        text4.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text4.length(), 0);
        build.append(text4);

        build.append("\n");

        SpannableString text5 = new SpannableString(context.getString(R.string.gender));
        text5.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, text5.length(), 0);
        build.append(text5);

        // Gender turns the stored code into a word for the text, while the icon choice below reads
        // the same code as a number.
        SpannableString text6 = new SpannableString(String.format(" %s ", Gender(passenger.getGender())));
        text6.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text6.length(), 0);
        build.append(text6);

        build.append("\n");

        SpannableString text7 = new SpannableString(context.getString(R.string.couNationality));
        text7.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, text7.length(), 0);
        build.append(text7);

        SpannableString text8 = new SpannableString(String.format(" %s ", passenger.getNationality()));
        text8.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text8.length(), 0);
        build.append(text8);

        build.append("\n");

        SpannableString text9 = new SpannableString(context.getString(R.string.noPassport));
        text9.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, text9.length(), 0);
        build.append(text9);

        SpannableString text10 = new SpannableString(String.format(" %s ", passenger.getPassport_number()));
        text10.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text10.length(), 0);
        build.append(text10);

        build.append("\n");

        SpannableString text11 = new SpannableString(context.getString(R.string.expireDatePassport));
        text11.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, text11.length(), 0);
        build.append(text11);

        SpannableString text12 = new SpannableString(String.format(" %s ", passenger.getExpdate()));
        text12.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text12.length(), 0);
        build.append(text12);

        build.append("\n");

        SpannableString text13 = new SpannableString(context.getString(R.string.BirthdayString));
        text13.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, text13.length(), 0);
        build.append(text13);

        SpannableString text14 = new SpannableString(String.format(" %s ", passenger.getDob()));
        text14.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text14.length(), 0);
        build.append(text14);

        build.append("\n");

        // NORMAL keeps the spans from the builder, so the label and value colours are still drawn.
        holder.txtValue.setText(build, TextView.BufferType.NORMAL);

        // type and gender must be integer strings, or parseInt throws and the bind fails. Types 1,
        // 2 and 3 pick the adult, child and infant icons, and genders 1 and 2 pick the male and
        // female variant. For example, type 2 with gender 2 gives ic_child_girl.
        int type = Integer.parseInt(passenger.getType());
        int gender = Integer.parseInt(passenger.getGender());
        // Any other pair, such as type 4 or gender 0, sets no image, so a recycled row keeps the
        // icon of the passenger it showed before.
        if (type == 1 && gender == 1) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
        } else if (type == 1 && gender == 2) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_woman);
        } else if (type == 2 && gender == 1) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
        } else if (type == 2 && gender == 2) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_girl);
        } else if (type == 3 && gender == 1) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
        } else if (type == 3 && gender == 2) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_girl);
        }

        // The right-hand block holds the final price, converted and formatted by UtilPrice and
        // coloured like the labels, then a newline and the currency word in black.
        SpannableStringBuilder buildLeft = new SpannableStringBuilder();
        SpannableString text15 = new SpannableString(UtilPrice.getFormattedWithOutType(UtilPrice.convertToTomanWithOutType(passenger.getFinalprice())));
        text15.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, text15.length(), 0);
        buildLeft.append(text15);
        buildLeft.append("\n");
        SpannableString text16 = new SpannableString(String.format(" %s ", "تومان"));
        text16.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text16.length(), 0);
        buildLeft.append(text16);

        holder.txtValueLeft.setText(buildLeft, TextView.BufferType.SPANNABLE);

        // The slide-in runs on every bind, so rows that scroll back into view animate again.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);

    }

    /**
     * Maps the gender code to a display word. "1" gives the male word and any other value,
     * including "2", gives the female word. A null code throws because equals is called on it.
     */
    private String Gender(String gender) {
        if (gender.equals("1")) {
            return "مرد";
        } else {
            return "زن";
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never calls onBindViewHolder for it.
        if (list_item != null)
            return list_item.size();
        else
            return 0;
    }

    /**
     * An inner, non-static class, so it can read the adapter's context for the font. The font is
     * applied once per inflated view, not on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtValue, txtValueLeft;
        public ImageView imgTypePassenger;

        public MyViewHolder(View itemView) {
            super(itemView);
            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            // These ids must exist in row_service_flight_passnger_pre_reserve. Otherwise
            // findViewById returns null and the first bind that writes to the view fails.
            txtValue = (TextView) itemView.findViewById(R.id.txtValue);
            txtValueLeft = (TextView) itemView.findViewById(R.id.txtValueLeft);
            imgTypePassenger = (ImageView) itemView.findViewById(R.id.imgTypePassenger);
        }
    }
}
