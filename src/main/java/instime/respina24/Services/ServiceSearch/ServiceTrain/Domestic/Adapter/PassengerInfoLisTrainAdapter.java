/*
 * Renders a read-only summary of the passengers in one train booking response, one row per
 * passenger. Every row reads the same ParamTrain from the response and indexes its parallel
 * per-passenger arrays by row position, building a two-colour block of label and value lines. Car
 * bookings (typeT "10") show names and plate only. Other bookings add the ID document, birthday,
 * gender, a passenger-type icon and a per-passenger price in a second text view. The row count
 * comes from numberp, so that number must not exceed the length of any array read here.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.ParamTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainResponse;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

public class PassengerInfoLisTrainAdapter extends RecyclerView.Adapter<PassengerInfoLisTrainAdapter.MyViewHolder> {

    private Context context;
    private RegisterTrainResponse registerTrainResponse;


    public PassengerInfoLisTrainAdapter(Context context, RegisterTrainResponse registerTrainResponse) {
        this.registerTrainResponse = registerTrainResponse;
        this.context = context;
    }


    @Override
    public PassengerInfoLisTrainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the flight pre-reserve passenger row layout. The holder expects txtValue,
        // txtValueLeft and imgTypePassenger to exist in it.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_flight_passnger_pre_reserve, parent, false);
        return new PassengerInfoLisTrainAdapter.MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(PassengerInfoLisTrainAdapter.MyViewHolder holder, int position) {

        // Fetched again on every bind. Each array read below must hold an entry at this position,
        // or the bind throws ArrayIndexOutOfBoundsException.
        ParamTrain paramTrain = registerTrainResponse.getViewParamsTrain().getParams();

        SpannableStringBuilder builder = new SpannableStringBuilder();


        //farsi first name
        SpannableString fNameFa = new SpannableString(context.getString(R.string.fNameFarsi));
        // Every field follows this pattern: the label is coloured colorPrimaryDark across its
        // whole length, the value is wrapped in spaces and coloured black, and a newline ends the
        // line.
        fNameFa.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, fNameFa.length(), 0);
        builder.append(fNameFa);

        SpannableString firstNameFarsi = new SpannableString(String.format(" %s ", paramTrain.getNamep()[position]));
        firstNameFarsi.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstNameFarsi.length(), 0);

        builder.append(firstNameFarsi);
        builder.append("\n");


        //farsi last name
        SpannableString lNameFa = new SpannableString(context.getString(R.string.lNameFarsi));
        lNameFa.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, lNameFa.length(), 0);
        builder.append(lNameFa);

        SpannableString lastNameFarsi = new SpannableString(String.format(" %s ", paramTrain.getFamilyp()[position]));
        lastNameFarsi.setSpan(new ForegroundColorSpan(Color.BLACK), 0, lastNameFarsi.length(), 0);
        builder.append(lastNameFarsi);
        builder.append("\n");


        // typeT is compared as a string, so only the exact text "10" selects the car layout. A
        // null typeT throws here.
        if (paramTrain.getTypeT().equals("10")){

            //pelak number
            SpannableString pelakNumber = new SpannableString(context.getString(R.string.PelakNumber));
            pelakNumber.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, pelakNumber.length(), 0);
            builder.append(pelakNumber);

            SpannableString pelak = new SpannableString(String.format(" %s ", paramTrain.getCardata()[position]));
            pelak.setSpan(new ForegroundColorSpan(Color.BLACK), 0, pelak.length(), 0);
            builder.append(pelak);
            builder.append("\n");

            // INVISIBLE rather than GONE keeps the space the icon takes up in the row layout.
            holder.imgTypePassenger.setVisibility(View.INVISIBLE);
        }else{
            // meliat is parsed as an integer. A value of 2 shows the passport number and any other
            // number shows the national code. Non-numeric text throws NumberFormatException.
            if (Integer.valueOf(paramTrain.getMeliat()[position]) == 2) {
                SpannableString nationalNumber = new SpannableString(context.getString(R.string.noPassport));
                nationalNumber.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, nationalNumber.length(), 0);
                builder.append(nationalNumber);

                // The passport and national-code lines have the same shape; only the label
                // resource and the source array differ.
                SpannableString passportNumber = new SpannableString(String.format(" %s ", paramTrain.getPassport_number()[position]));
                passportNumber.setSpan(new ForegroundColorSpan(Color.BLACK), 0, passportNumber.length(), 0);
                builder.append(passportNumber);

                builder.append("\n");

            } else {

                SpannableString melliCode = new SpannableString(context.getString(R.string.nationalCode));
                melliCode.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, melliCode.length(), 0);
                builder.append(melliCode);

                SpannableString passportNumber = new SpannableString(String.format(" %s ", paramTrain.getMelicode()[position]));
                passportNumber.setSpan(new ForegroundColorSpan(Color.BLACK), 0, passportNumber.length(), 0);
                builder.append(passportNumber);

                builder.append("\n");

            }

            //birthday
            SpannableString birthDay = new SpannableString(context.getString(R.string.birthDayPersian));
            birthDay.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, birthDay.length(), 0);
            builder.append(birthDay);


            SpannableString birthDayStr = new SpannableString(String.format(" %s ", paramTrain.getBirthday()[position]));
            birthDayStr.setSpan(new ForegroundColorSpan(Color.BLACK), 0, birthDayStr.length(), 0);
            builder.append(birthDayStr);
            builder.append("\n");

            //type passenger
            /*
             type passeneger
                    1=> بزرگسال
                    2=> کودک
                    3=> نوزاد
            */
            String typePassenger = paramTrain.getTypep()[position];
            // Type strings other than "1", "2" or "3" leave the icon unchanged, so a recycled
            // holder keeps whatever icon it showed before.
            if (typePassenger.contentEquals(String.valueOf(2))) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
            } else if (typePassenger.contentEquals(String.valueOf(3))) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
            } else if (typePassenger.contentEquals(String.valueOf(1))) {
                holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
            }

            String gender;
            // Only "2" selects the first fixed label; any other value gives the second.
            if (paramTrain.getGender()[position].equals(String.valueOf(2))) {
                gender = "زن";
            } else {
                gender = "مرد";
            }

            SpannableString genderStr = new SpannableString(context.getString(R.string.gender));
            genderStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, genderStr.length(), 0);
            builder.append(genderStr);


            SpannableString genderStr2 = new SpannableString(String.format(" %s ", gender));
            genderStr2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, genderStr2.length(), 0);
            builder.append(genderStr2);
            builder.append("\n");


            //total price by passenger
            SpannableStringBuilder builder2 = new SpannableStringBuilder();

            // The amount comes from getPriceByPassenger(position) and is formatted by UtilPrice.
            // The newline after it puts the currency word on its own line below the amount.
            SpannableString pricePassengerStr = new SpannableString(UtilPrice.convertToTomanWithOutType(paramTrain.getPriceByPassenger(position)));
            pricePassengerStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, pricePassengerStr.length(), 0);
            builder2.append(pricePassengerStr);
            builder2.append("\n");

            SpannableString toman = new SpannableString(String.format(" %s ", "تومان"));
            toman.setSpan(new ForegroundColorSpan(Color.BLACK), 0, toman.length(), 0);
            builder2.append(toman);
            // Only this branch sets txtValueLeft; the car branch leaves its text as it was.
            holder.txtValueLeft.setText(builder2, TextView.BufferType.SPANNABLE);

        }

        holder.txtValue.setText(builder, TextView.BufferType.SPANNABLE);


    }

    @Override
    public int getItemCount() {
        // numberp is a string. Null gives zero rows, "3" gives three, and "0" or a negative value
        // gives zero. Non-numeric text throws NumberFormatException. The value is parsed twice,
        // once for the check and once for the result.
        if (this.registerTrainResponse.getViewParamsTrain().getParams().getNumberp() != null && (Integer.valueOf(this.registerTrainResponse.getViewParamsTrain().getParams().getNumberp()) > 0)) {
            return Integer.valueOf(this.registerTrainResponse.getViewParamsTrain().getParams().getNumberp());
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtValueLeft, txtValue;
        public ImageView imgTypePassenger;


        public MyViewHolder(View view) {
            super(view);
            // Applies the font to the whole inflated row before the child views are looked up.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtValue = (TextView) view.findViewById(R.id.txtValue);
            txtValueLeft = (TextView) view.findViewById(R.id.txtValueLeft);
            imgTypePassenger = (ImageView) view.findViewById(R.id.imgTypePassenger);

        }
    }
}
