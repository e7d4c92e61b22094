/*
 * Lists the passengers entered for an international booking. Each row shows the name, passport
 * number and passport expiry as colored label and value text, an icon picked by passenger type and
 * gender, an error marker, and a price taken from listPrice. Tapping a row passes that
 * PassengerInfo and its position to the SelectItemPassengerInternational callback.
 * validateInfoPassenger finds the first passenger with an error, sets its validate flag and
 * rebinds it through update, which makes onBindViewHolder shake that row. The list passed in is
 * the same object that getListPassenger returns, so both sides see the same entries.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.SelectItemPassengerInternational;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;

public class ListPassengerInternationalListAdapter extends RecyclerView.Adapter<ListPassengerInternationalListAdapter.MyViewHolder> {

    private ArrayList<PassengerInfo> listItem;
    private SelectItemPassengerInternational selectItemPassengerInternational;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtValue;
        public TextView txtValueLeft;
        public ImageView imgError;
        public ImageView imgTypePassenger;

        public MyViewHolder(View view) {
            super(view);

            // Uses the adapter's context field. It is declared further down but is already set by
            // the constructor before any holder is created.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

            txtValue = view.findViewById(R.id.txtValue);
            txtValueLeft = view.findViewById(R.id.txtValueLeft);
            imgError = view.findViewById(R.id.imgError);
            imgTypePassenger = view.findViewById(R.id.imgTypePassenger);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at tap time, not at bind time, so it still matches
                    // after rows move. NO_POSITION (while a row is being removed or is not yet
                    // laid out) is skipped so listItem.get never gets -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectItemPassengerInternational.onSelectItem(listItem.get(position), position);

                }
            });

        }
    }

    private Context context;
    /**
     * Price strings given to PassengerInfo.getPriceByPassenger, which picks the amount for each
     * passenger.
     */
    private ArrayList<String> listPrice;


    public ListPassengerInternationalListAdapter(Context context, ArrayList<String> listPrice, ArrayList<PassengerInfo> listItem, SelectItemPassengerInternational selectItemPassengerInternational) {
        this.selectItemPassengerInternational = selectItemPassengerInternational;
        this.listItem = listItem;
        this.listPrice = listPrice;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // Inflates with the adapter's context rather than the parent's, while still passing the
        // parent so the layout params apply.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_service_flight_passnger_pre_reserve, viewGroup, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {

        PassengerInfo item = listItem.get(i);

        // رشته رنگی
        SpannableStringBuilder builder = new SpannableStringBuilder();

        //نام و نام خانوادگی
        SpannableString strName = new SpannableString(context.getString(R.string.fNameFarsi));
        // Each label gets the primary dark color and each value gets black. Every span covers its
        // whole piece before it is appended, so the colors stay separate inside the builder.
        strName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, strName.length(), 0);
        builder.append(strName);

        // The surrounding spaces keep the value apart from the label. For example, name "A" and
        // family "B" become " A B ".
        SpannableString strValue = new SpannableString(String.format(" %s %s ", item.getName(), item.getFamily()));
        strValue.setSpan(new ForegroundColorSpan(Color.BLACK), 0, strValue.length(), 0);
        builder.append(strValue);
        builder.append("\n");

        //شماره گذراتمه
        SpannableString strPassport = new SpannableString(context.getString(R.string.noPassport));
        strPassport.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, strPassport.length(), 0);
        builder.append(strPassport);

        SpannableString strValuePassport = new SpannableString(String.format(" %s ", item.getPassportNumber()));
        strValuePassport.setSpan(new ForegroundColorSpan(Color.BLACK), 0, strValuePassport.length(), 0);
        builder.append(strValuePassport);
        builder.append("\n");

        //تاریخ انقضای گذرنامه
        SpannableString strTitlerDate = new SpannableString(context.getString(R.string.expireDatePassport));
        strTitlerDate.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, strTitlerDate.length(), 0);
        builder.append(strTitlerDate);

        SpannableString strValueDate = new SpannableString(String.format(" %s ", item.getExpDate()));
        strValueDate.setSpan(new ForegroundColorSpan(Color.BLACK), 0, strValueDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(strValueDate);

        // The SPANNABLE buffer type keeps the color spans on the text.
        myViewHolder.txtValue.setText(builder, TextView.BufferType.SPANNABLE);


        // Types 1, 2 and 3, each with gender 1 or 2, pick one of six icons. Any other combination
        // leaves the image untouched, so a recycled holder keeps whatever icon it showed before.
        if (item.getTypepInt() == 1 && item.getGenderInt() == 1)
            myViewHolder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
        else if (item.getTypepInt() == 1 && item.getGenderInt() == 2)
            myViewHolder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_woman);
        else if (item.getTypepInt() == 2 && item.getGenderInt() == 1)
            myViewHolder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
        else if (item.getTypepInt() == 2 && item.getGenderInt() == 2)
            myViewHolder.imgTypePassenger.setImageResource(R.mipmap.ic_child_girl);
        else if (item.getTypepInt() == 3 && item.getGenderInt() == 1)
            myViewHolder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
        else if (item.getTypepInt() == 3 && item.getGenderInt() == 2)
            myViewHolder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_girl);

        // validateInfoPassenger sets this flag to 1. This adapter never clears it, so the shake
        // plays again on every later bind of that row.
        if (item.getHasValidate() == 1) {
            Animation slideToLeftAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
            myViewHolder.itemView.startAnimation(slideToLeftAnim);
        }

        // Visibility is set both ways on every bind, so a recycled row never keeps the error icon
        // from another passenger.
        int visiblityError = item.getHasError() ? View.VISIBLE : View.GONE;
        myViewHolder.imgError.setVisibility(visiblityError);


        SpannableStringBuilder builderLeft = new SpannableStringBuilder();
        // The price gets a newline and then the fixed unit label, so the amount and the unit sit
        // on separate lines.
        SpannableString strValueLeft = new SpannableString(UtilPrice.getFormattedWithOutType(item.getPriceByPassenger(listPrice)));
        strValueLeft.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, strValueLeft.length(), 0);
        builderLeft.append(strValueLeft);
        builderLeft.append("\n");


        SpannableString strValuePriceLeft = new SpannableString(String.format(" %s ", "تومان"));
        strValuePriceLeft.setSpan(new ForegroundColorSpan(Color.BLACK), 0, strValuePriceLeft.length(), 0);
        builderLeft.append(strValuePriceLeft);

        myViewHolder.txtValueLeft.setText(builderLeft, TextView.BufferType.SPANNABLE);


        UtilAnimation.SlideFromLeft(myViewHolder.itemView,context,500);
    }

    /**
     * position must be inside the list, or set throws. The item is replaced in place, and the
     * whole list is then refreshed as well as the one row.
     */
    public void update(int position, PassengerInfo item) {
        listItem.set(position, item);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list as a raw ArrayList, so changes made by the caller show up on
     * the next bind.
     */
    public ArrayList getListPassenger() {
        return listItem;
    }


    /**
     * Stops at the first passenger with an error, marks only that one for the shake and returns
     * false. Passengers after it are not checked. An empty list returns true.
     */
    public Boolean validateInfoPassenger() {
        Boolean result = true;

        for (int i = 0; i < listItem.size(); i++) {
            if (listItem.get(i).getHasError()) {
                PassengerInfo updatePassngerInfo = listItem.get(i);
                updatePassngerInfo.setHasValidate(1);
                update(i, updatePassngerInfo);
                result = false;
                break;
            }
        }


        return result;
    }


    @Override
    public int getItemCount() {
        // listItem must not be null here, because it is read without a check.
        return listItem.size();
    }

}
