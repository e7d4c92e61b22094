/*
 * Shows international train passengers as rows, each with a three-line text block (name, passport
 * number, passport expiry), an icon chosen from passenger type and gender, and an error marker.
 * Tapping a row passes that passenger and its position to the
 * SelectItemPassengerInternationalTrain callback. The constructor keeps the caller's list
 * reference, so update and validateInfoPassenger change entries the caller also holds, and
 * getListPassenger returns that same list. validateInfoPassenger marks the first passenger that
 * has an error, so the next bind of that row plays the shake animation.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PassengerInfoInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.SelectItemPassengerInternationalTrain;
import instime.respina24.Tools.Const.TrainRules;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class ListPassengerInternationalTrainAdapter extends RecyclerView.Adapter<ListPassengerInternationalTrainAdapter.MyViewHolder> {

    /**
     * The caller's list itself, not a copy; edits made through update are visible to whoever
     * passed it in.
     */
    private ArrayList<PassengerInfoInternationalTrain> listItem;
    private Context context;
    private SelectItemPassengerInternationalTrain selectItemPassengerInternational;

    public ListPassengerInternationalTrainAdapter(Context context, ArrayList<PassengerInfoInternationalTrain> listPassengerInternational, SelectItemPassengerInternationalTrain selectItemPassengerInternational) {
        this.selectItemPassengerInternational = selectItemPassengerInternational;
        this.listItem = listPassengerInternational;
        this.context = context;
    }

    /**
     * The click listener reads the adapter position at click time, not at bind time, so it still
     * points at the right passenger after items move.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtValue, txtValueLeft;
        public ImageView imgError, imgTypePassenger;

        public MyViewHolder(View view) {
            super(view);
            // Fonts are overridden once per inflated row, not on every bind.
            UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
            txtValue = view.findViewById(R.id.txtValue);
            txtValueLeft = view.findViewById(R.id.txtValueLeft);
            imgError = view.findViewById(R.id.imgError);
            imgTypePassenger = view.findViewById(R.id.imgTypePassenger);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or not yet laid out, so the click
                    // is dropped instead of indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectItemPassengerInternational.onSelectItem(listItem.get(getAdapterPosition()), getAdapterPosition());

                }
            });
        }
    }

    @Override
    public ListPassengerInternationalTrainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving RecyclerView to attach the view.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_service_flight_passnger_pre_reserve, parent, false);

        return new ListPassengerInternationalTrainAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ListPassengerInternationalTrainAdapter.MyViewHolder holder, int position) {
        PassengerInfoInternationalTrain model = listItem.get(position);

        // Each of the three lines is a label from string resources in colorPrimaryDark, followed
        // by the value in black with a space on each side; String.format writes a null value as
        // the text "null".
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString redSpannable = new SpannableString(context.getString(R.string.fNameFarsi));
        redSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, redSpannable.length(), 0);
        builder.append(redSpannable);

        SpannableString whiteSpannable = new SpannableString(String.format(" %s %s ", model.getNameEnglish(), model.getFamilyEnglish()));
        whiteSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, whiteSpannable.length(), 0);
        builder.append(whiteSpannable);

        builder.append("\n");

        SpannableString redSpannable2 = new SpannableString(context.getString(R.string.noPassport));
        redSpannable2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, redSpannable2.length(), 0);
        builder.append(redSpannable2);

        SpannableString whiteSpannable2 = new SpannableString(String.format(" %s ", model.getPassportNumber()));
        whiteSpannable2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, whiteSpannable2.length(), 0);
        builder.append(whiteSpannable2);

        builder.append("\n");

        SpannableString redSpannable3 = new SpannableString(context.getString(R.string.expireDatePassport));
        redSpannable3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, redSpannable3.length(), 0);
        builder.append(redSpannable3);

        SpannableString whiteSpannable3 = new SpannableString(String.format(" %s ", model.getExpDatePassport()));
        whiteSpannable3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, whiteSpannable3.length(), 0);
        builder.append(whiteSpannable3);

        holder.txtValue.setText(builder, TextView.BufferType.SPANNABLE);

        // Gender 1 picks the male icon and 2 the female icon for each passenger type; any other
        // type or gender matches no branch and leaves the image view as it was.
        if (model.getTypepInt() == TrainRules.TP_ADULTS && model.getGenderInt() == 1) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_man);
        } else if (model.getTypepInt() == TrainRules.TP_ADULTS && model.getGenderInt() == 2) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_adult_woman);
        } else if (model.getTypepInt() == TrainRules.TP_CHILDREN && model.getGenderInt() == 1) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_boy);
        } else if (model.getTypepInt() == TrainRules.TP_CHILDREN && model.getGenderInt() == 2) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_child_girl);
        } else if (model.getTypepInt() == TrainRules.TP_INFANT && model.getGenderInt() == 1) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_boy);
        } else if (model.getTypepInt() == TrainRules.TP_INFANT && model.getGenderInt() == 2) {
            holder.imgTypePassenger.setImageResource(R.mipmap.ic_infant_girl);
        }

        // hasValidate is set to 1 by validateInfoPassenger; nothing here sets it back, so the
        // shake plays on every later bind of that row.
        if (model.getHasValidate() == 1) {

            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            holder.itemView.startAnimation(shake);
        }

        // GONE rather than INVISIBLE, so a row without an error gives up the icon's space.
        holder.imgError.setVisibility(model.getHasError() ? View.VISIBLE : View.GONE);

        // Runs on every bind, including rebinds caused by update, with a 500 ms slide.
        UtilAnimation.SlideFromLeft(holder.itemView, context, 500);
    }

    /**
     * Replaces the entry in the shared list and redraws; position must be between 0 and size-1,
     * otherwise ArrayList.set throws IndexOutOfBoundsException.
     */
    public void update(int position, PassengerInfoInternationalTrain model) {
        listItem.set(position, model);

        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public ArrayList getListPassenger() {
        return listItem;
    }

    /**
     * Scans in list order and stops at the first passenger with an error, so with errors at
     * positions 1 and 3 only position 1 is marked and rebound; returns true only when no entry has
     * an error, including for an empty list.
     */
    public Boolean validateInfoPassenger() {
        for (int i = 0; i < listItem.size(); i++) {
            if (listItem.get(i).getHasError()) {
                PassengerInfoInternationalTrain model = listItem.get(i);
                model.setHasValidate(1);
                update(i, model);
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }
}
