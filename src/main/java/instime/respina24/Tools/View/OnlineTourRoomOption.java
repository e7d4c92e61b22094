/*
 * One room's occupancy form, with spinners for adults, children and infants plus up to four
 * child-age spinners in rows that appear as the child count rises. Its getters return the selected
 * spinner texts as strings and fall back to defaults on failure. getChildAge returns only as many
 * ages as the chosen child count. The containing room picker sets the row title and wires the
 * remove action through setCallbackAcceptButton.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

import java.util.ArrayList;

public class OnlineTourRoomOption extends LinearLayout {

    private Context context;
    private LinearLayout lytChild1;
    private LinearLayout lytChild2;
    private LinearLayout lytChild3;
    private LinearLayout lytChild4;

    private AppCompatSpinner spChild1;
    private AppCompatSpinner spChild2;
    private AppCompatSpinner spChild3;
    private AppCompatSpinner spChild4;
    private AppCompatSpinner spChildCount;
    private AppCompatSpinner spInfantCount;
    private TextView txtTitleRoom;
    private TextView txtRemove;
    private AppCompatSpinner spAdultCount;
    private boolean isDomestic;
    private int number = 1;

    /**
     * Fields are set before ini because ini reads isDomestic and number to pick the labels and
     * whether the remove action shows.
     */
    public OnlineTourRoomOption(Context context, boolean isDomestic, int number) {
        super(context);
        this.context = context;
        this.isDomestic = isDomestic;
        this.number = number;
        ini(context);
    }

    /**
     * Layout inflation leaves isDomestic false and number 1, so this form shows the layout's own
     * labels and no remove action.
     */
    public OnlineTourRoomOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ini(context);
    }

    private void ini(Context context) {
        LayoutInflater.from(context).inflate(R.layout.online_tour_child_room_layout, this);
        UtilFonts.overrideFonts(context, this, "iran_sans_normal.ttf");
        txtTitleRoom = this.findViewById(R.id.txtTitleRoom);
        txtRemove = this.findViewById(R.id.txtRemove);
        // Provisional title; setRoomTitle replaces it with the real room number.
        txtTitleRoom.setText(context.getString(R.string.room) + " 1");
        spAdultCount = this.findViewById(R.id.spAdultCount);
        spChildCount = this.findViewById(R.id.spChildCount);
        spChild1 = this.findViewById(R.id.spChild1);
        spChild2 = this.findViewById(R.id.spChild2);
        spChild3 = this.findViewById(R.id.spChild3);
        spChild4 = this.findViewById(R.id.spChild4);
        spInfantCount = this.findViewById(R.id.spInfantCount);
        lytChild1 = this.findViewById(R.id.lytChild1);
        lytChild2 = this.findViewById(R.id.lytChild2);
        lytChild3 = this.findViewById(R.id.lytChild3);
        lytChild4 = this.findViewById(R.id.lytChild4);
        TextView txtTitleChild = this.findViewById(R.id.txtTitleChild);
        TextView txtTitleAdult = this.findViewById(R.id.txtTitleAdult);
        // Domestic trips override the adult and child labels with age-range wording; otherwise the
        // layout's labels stay.
        if (isDomestic) {
            txtTitleAdult.setText("بزرگتر از 12 سال (بزرگسال)");
            txtTitleChild.setText("از 2 تا 12 سال (کودک)");
        }

        // Only a row created with number 1 hides the remove action, so a sole first room offers no
        // way to remove itself.
        if (number == 1) {
            txtRemove.setVisibility(GONE);
        } else {
            txtRemove.setVisibility(VISIBLE);
        }
//        when child count changes
        spChildCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("TAGM", "onItemSelected: " + view.toString() + "  " + position + "   " + id);
//                change container visibility
                if (position >= 1) {
                    lytChild1.setVisibility(VISIBLE);
                } else {
                    lytChild1.setVisibility(GONE);
                }

                if (position >= 2) {
                    lytChild2.setVisibility(VISIBLE);
                } else {
                    lytChild2.setVisibility(GONE);
                }

                if (position >= 3) {
                    lytChild3.setVisibility(VISIBLE);
                } else {
                    lytChild3.setVisibility(GONE);
                }

                if (position >= 4) {
                    lytChild4.setVisibility(VISIBLE);
                } else {
                    lytChild4.setVisibility(GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    public void setCallbackAcceptButton(View.OnClickListener listener) {
        txtRemove.setOnClickListener(listener);
    }

    /**
     * Replaces the provisional title with the room label followed by its 1-based number.
     */
    public void setRoomTitle(int number) {
        txtTitleRoom.setText(context.getString(R.string.room) + " " + number);
    }

    //    ----------------------get data
//region


    //---adult
    public String getAdults() {
        try {
            // The cast expects String spinner items; any exception, including a failed cast,
            // returns "1".
            String roomCount = (String) spAdultCount.getSelectedItem();
            return roomCount;
        } catch (Exception e) {
            return "1";
        }
    }

    //   -child
    public String getChild() {
        try {
            // Falls back to "0" children on any exception.
            String roomCount = (String) spChildCount.getSelectedItem();
            return roomCount;
        } catch (Exception e) {
            return "0";
        }
    }

    //  get age of childrens in each room
    public ArrayList<String> getChildAge() {

        ArrayList<String> temp = new ArrayList<>();
        try {

            // The count comes from the selected item's text, while the visible age rows follow the
            // spinner position. The two agree only when the item at position p reads p.
            String childCount = (String) spChildCount.getSelectedItem();

            String child1 = (String) spChild1.getSelectedItem();

            String child2 = (String) spChild2.getSelectedItem();

            String child3 = (String) spChild3.getSelectedItem();

            String child4 = (String) spChild4.getSelectedItem();
            // The count is parsed before anything is added, so a non-numeric count ends in the
            // catch with an empty list. A count of 2 yields the first two ages and ignores the
            // hidden spinners, and counts above 4 still yield at most four.
            if (Integer.parseInt(childCount) >= 1) {
                temp.add(child1);
            }
            if (Integer.parseInt(childCount) >= 2) {
                temp.add(child2);
            }
            if (Integer.parseInt(childCount) >= 3) {
                temp.add(child3);
            }
            if (Integer.parseInt(childCount) >= 4) {
                temp.add(child4);
            }

        } catch (Exception e) {

        }

        return temp;
    }

    //   -infant
    public String getInfants() {
        try {
            // Falls back to "0" infants on any exception.
            String roomCount = (String) spInfantCount.getSelectedItem();
            return roomCount;
        } catch (Exception e) {
            return "0";
        }
    }

//   endregion
}
