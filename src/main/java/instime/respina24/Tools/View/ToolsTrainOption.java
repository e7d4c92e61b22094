/*
 * Inflates its layout in the constructor and keeps the passenger count as an int. The plus and
 * minus buttons change that count directly. The ticket type spinner has no codes of its own:
 * typeCodes, read from an int array resource, maps each spinner position to a type code. Both
 * getTypePassenger and getIsCar read that code. The caller reads the results through the getters
 * once its accept listener fires.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import instime.respina24.R;
import instime.respina24.Tools.Const.TrainRules;

/**
 * Passenger count (1 to TrainRules.MAX_PASSENGER, more is refused with a message), ticket type
 * (TrainRules.TP_MEN, TP_WOMEN, TP_NORMAL or TP_TRANSFER_CAR, the car transfer) and whole-compartment
 * choice of a domestic train search.
 */
public class ToolsTrainOption extends LinearLayout {

    private TextView txtCountPassenger;
    private AppCompatSpinner spTypePassenger;
    private AppCompatCheckBox chkFullCoupe;
    private View btnAcceptTrainOption;
    /**
     * The plus and minus buttons keep this between 1 and TrainRules.MAX_PASSENGER, but the
     * starting value from the constructor is used as given.
     */
    private int countPassenger;
    /**
     * Position i of the spinner stands for typeCodes[i], so the array resource and the spinner's
     * entries must list the types in the same order.
     */
    private int[] typeCodes;

    /** Starts with countPassenger passengers, ticket type typePassenger and the coupe choice. */
    public ToolsTrainOption(Context context, int countPassenger, int typePassenger, boolean fullCoupe) {
        super(context);
        this.countPassenger = countPassenger;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.include_tools_train_option, this);
        txtCountPassenger = findViewById(R.id.txtCountPassenger);
        spTypePassenger = findViewById(R.id.spTypePassenger);
        chkFullCoupe = findViewById(R.id.chkFullCoupe);
        btnAcceptTrainOption = findViewById(R.id.btnAcceptTrainOption);
        typeCodes = context.getResources().getIntArray(R.array.trainPassengerTypeCodes);
        // Selects the position whose code equals typePassenger. If no code matches, the spinner
        // keeps its default position. If a code appears twice, the later position is selected.
        for (int i = 0; i < typeCodes.length; i++) {
            if (typeCodes[i] == typePassenger) spTypePassenger.setSelection(i);
        }
        chkFullCoupe.setChecked(fullCoupe);
        findViewById(R.id.btnPlusPassenger).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses at the limit with a message, so the count never goes above it through
                // this button.
                if (ToolsTrainOption.this.countPassenger >= TrainRules.MAX_PASSENGER) {
                    ToastMessageBar.show(getContext(), R.string.msgMaxPassengerTrain);
                    return;
                }
                ToolsTrainOption.this.countPassenger++;
                showCount();
            }
        });
        findViewById(R.id.btnMinusPassenger).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At one passenger the minus button does nothing and shows no message.
                if (ToolsTrainOption.this.countPassenger > 1) {
                    ToolsTrainOption.this.countPassenger--;
                    showCount();
                }
            }
        });
        showCount();
    }

    private void showCount() {
        txtCountPassenger.setText(String.valueOf(countPassenger));
    }

    public void setCallbackAcceptButton(View.OnClickListener listener) {
        btnAcceptTrainOption.setOnClickListener(listener);
    }

    public String getCountPassenger() {
        return String.valueOf(countPassenger);
    }

    /** 1 for a whole compartment, else 0 (the search sends it as "1" / "0"). */
    public int getHasFullCope() {
        return chkFullCoupe.isChecked() ? 1 : 0;
    }

    public String getTypePassenger() {
        // Returns the type code as text, not the spinner's label or position.
        return String.valueOf(typeCodes[spTypePassenger.getSelectedItemPosition()]);
    }

    /** "1" when the ticket is a car transfer, else "0". */
    public String getIsCar() {
        // Reads the same code as getTypePassenger, so the car flag always agrees with the ticket
        // type.
        return typeCodes[spTypePassenger.getSelectedItemPosition()] == TrainRules.TP_TRANSFER_CAR ? "1" : "0";
    }
}
