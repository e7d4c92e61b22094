/*
 * Keeps the three passenger counts as ints and shows them in text views. One click listener serves
 * all six plus and minus buttons: it applies the step to copies, checks the copies against the
 * rules and only then commits and redraws. The cabin spinner is filled from the saved config's
 * cabin types, so a spinner position is an index into that list. The caller reads the results
 * through the string getters and the public spinner once its accept listener fires.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CabinType;
import instime.respina24.Tools.Const.FlightRules;
import instime.respina24.Tools.Util.Database.DataSaver;

import java.util.ArrayList;

/**
 * Passenger counts and cabin class of an international search. At least one adult; adults and
 * children together at most FlightRules.MAX_PASSENGER; no more infants than adults. A change that would
 * break a rule is refused with a message. The cabin spinner lists the config's cabin types in order.
 */
public class ToolsFlightOption extends LinearLayout {

    /**
     * Public so the caller can read the chosen cabin; the position matches the order of the
     * config's cabin list.
     */
    public AppCompatSpinner spClassFlight;
    private TextView txtCountAdult, txtCountChild, txtCountInfant;
    private View btnAcceptFlightOption;
    /**
     * The defaults of one adult and no children or infants apply when the plain constructor is
     * used.
     */
    private int adults = 1, children = 0, infants = 0;

    public ToolsFlightOption(Context context) {
        super(context);
        ini(context);
    }

    public ToolsFlightOption(Context context, String adults, String children, String infants) {
        super(context);
        // The fields are set before ini, so showCounts shows these values and not the defaults.
        this.adults = parse(adults, 1);
        this.children = parse(children, 0);
        this.infants = parse(infants, 0);
        ini(context);
    }

    /**
     * Any exception gives the default, and Integer.parseInt throws for null as well as for text
     * that is not a number. For example, "abc" adults gives 1.
     */
    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return otherwise;
        }
    }

    private void ini(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.include_tools_flight_option, this);
        txtCountAdult = findViewById(R.id.txtCountAdult);
        txtCountChild = findViewById(R.id.txtCountChild);
        txtCountInfant = findViewById(R.id.txtCountInfant);
        spClassFlight = findViewById(R.id.spClassFlight);
        btnAcceptFlightOption = findViewById(R.id.btnAcceptFlightOption);
        ArrayList<String> cabins = new ArrayList<>();
        // Relies on a config already saved by DataSaver, since getConfig() is dereferenced here.
        for (CabinType cabinType : new DataSaver(context).getConfig().getCabinType()) {
            cabins.add(cabinType.getValue());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, cabins);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spClassFlight.setAdapter(adapter);
        findViewById(R.id.btnPlusAdult).setOnClickListener(onClickListener);
        findViewById(R.id.btnMinusAdult).setOnClickListener(onClickListener);
        findViewById(R.id.btnPlusChild).setOnClickListener(onClickListener);
        findViewById(R.id.btnMinusChild).setOnClickListener(onClickListener);
        findViewById(R.id.btnPlusInfant).setOnClickListener(onClickListener);
        findViewById(R.id.btnMinusInfant).setOnClickListener(onClickListener);
        showCounts();
    }

    /**
     * Field initializers run before a constructor body, so this listener already exists when ini
     * assigns it to the buttons.
     */
    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The step is tried on copies, so a refused change leaves the shown counts as they
            // were.
            int a = adults, c = children, i = infants;
            switch (view.getId()) {
                case R.id.btnPlusAdult:
                    a++;
                    break;
                case R.id.btnMinusAdult:
                    a--;
                    break;
                case R.id.btnPlusChild:
                    c++;
                    break;
                case R.id.btnMinusChild:
                    c--;
                    break;
                case R.id.btnPlusInfant:
                    i++;
                    break;
                case R.id.btnMinusInfant:
                    i--;
                    break;
            }
            // A step below a minimum, such as minus with one adult left, is dropped without a
            // message.
            if (a < 1 || c < 0 || i < 0) {
                return;
            }
            // Infants are not part of this sum, so only adults and children count toward the
            // limit.
            if (a + c > FlightRules.MAX_PASSENGER) {
                ToastMessageBar.show(getContext(), R.string.msgMaxPassengerFlight);
                return;
            }
            // Also covers removing an adult: with 2 adults and 2 infants, minus adult gives a=1,
            // i=2 and is refused.
            if (i > a) {
                ToastMessageBar.show(getContext(), R.string.msgInfantMoreThanAdult);
                return;
            }
            // Reached only when every rule holds, so the fields always satisfy the rules the
            // buttons enforce.
            adults = a;
            children = c;
            infants = i;
            showCounts();
        }
    };

    private void showCounts() {
        txtCountAdult.setText(String.valueOf(adults));
        txtCountChild.setText(String.valueOf(children));
        txtCountInfant.setText(String.valueOf(infants));
    }

    public void setCallbackAcceptButton(View.OnClickListener listener) {
        btnAcceptFlightOption.setOnClickListener(listener);
    }

    public String getNumberAdults() {
        return String.valueOf(adults);
    }

    public String getNumberChildren() {
        return String.valueOf(children);
    }

    public String getNumberInfant() {
        return String.valueOf(infants);
    }
}
