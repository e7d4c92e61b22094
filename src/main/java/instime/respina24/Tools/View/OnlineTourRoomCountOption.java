/*
 * Room picker for a tour search. A spinner chooses how many rooms, and createRooms grows or
 * shrinks a container of OnlineTourRoomOption rows to match, each titled with its 1-based
 * position. The getters then walk those rows in order and collect adults, children, child ages and
 * infants per room into index-aligned lists. A room's remove action drops the last row and moves
 * the spinner back one step. That selection change calls createRooms with a count that already
 * matches the rows.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

import instime.respina24.R;

import java.util.ArrayList;

public class OnlineTourRoomCountOption extends LinearLayout {

    private Context context;
    private LinearLayout layoutRooms;
    private AppCompatSpinner spRoomCount;
    private Button btnAccept;
    private boolean isDomestic;
    public int countPassenger = 9;

    /**
     * isDomestic is forwarded to every room row created later; the XML constructor leaves it
     * false.
     */
    public OnlineTourRoomCountOption(Context context, boolean isDomestic) {
        super(context);
        this.context = context;
        this.isDomestic = isDomestic;
        ini(context);
    }

    public OnlineTourRoomCountOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ini(context);
    }


    private void ini(Context context) {
        LayoutInflater.from(context).inflate(R.layout.online_tour_room_layout, this);
        btnAccept = this.findViewById(R.id.btnAcceptCafeBazar);
        layoutRooms = this.findViewById(R.id.layoutRooms);
        spRoomCount = this.findViewById(R.id.spRoomCount);
        spRoomCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stands for one room, so the item at position p asks for p + 1 rooms.
                createRooms(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    private void createRooms(int newRoomCount) {
        // A one-element array lets the anonymous click listener below read and change the count,
        // which a plain local variable could not.
        int[] currentRoomCount = {layoutRooms.getChildCount()};
        if (newRoomCount > currentRoomCount[0]) {


            //        create rooms
            currentRoomCount[0] = layoutRooms.getChildCount();
            while (currentRoomCount[0] < (newRoomCount)) {
                // Every row added in one pass gets the same newRoomCount as its number. When
                // growing from 1 to 3 rooms, both new rows receive 3 and show their remove action,
                // while a lone first room receives 1 and hides it.
                OnlineTourRoomOption onlineTourRoomOption = new OnlineTourRoomOption(context, isDomestic, newRoomCount);
                onlineTourRoomOption.setRoomTitle(currentRoomCount[0] + 1);

                onlineTourRoomOption.setCallbackAcceptButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // newRoomCount is the value captured when the row was made. On click the
                        // listener recounts the rows and removes the last one, whichever row was
                        // tapped. With 3 rows it removes index 2 and selects spinner position 1,
                        // the item for 2 rooms. The resulting createRooms(2) finds 2 rows and does
                        // nothing.
                        if (newRoomCount > 1) {
                            currentRoomCount[0] = layoutRooms.getChildCount();
                            currentRoomCount[0] -= 1;
                            layoutRooms.removeViewAt(currentRoomCount[0]);
                            spRoomCount.setSelection(currentRoomCount[0] - 1);

                        }

                    }
                });

                layoutRooms.addView(onlineTourRoomOption);
                currentRoomCount[0] += 1;
            }
        } else if (newRoomCount < currentRoomCount[0]) {
            //        remove rooms
            currentRoomCount[0] = layoutRooms.getChildCount();
            // Removes from the end. With 4 rows and a request for 2, indices 3 then 2 go, and
            // rooms 1 and 2 keep their titles and entries.
            while (currentRoomCount[0] > newRoomCount) {
                currentRoomCount[0] -= 1;
                layoutRooms.removeViewAt(currentRoomCount[0]);
            }
        }
    }

    /**
     * Keeps the last position whose item equals myString, so duplicates resolve to the last match
     * and no match returns 0.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(myString)) {
                index = i;
            }
        }
        return index;
    }

//----------------------------------------get data of all rooms
//-------------room count for selected item

    public String getRoomCount() {

        // Any failure, such as having no selected item, falls back to "1".
        try {
            String roomCount = spRoomCount.getSelectedItem().toString();
            return roomCount;
        } catch (Exception e) {
            return "1";
        }
    }

    //--adult for all rooms
    public ArrayList<String> getAdultsList() {

        ArrayList<String> temp = new ArrayList<>();
        try {
            // Rows are read in container order, so entry i belongs to room i + 1. An exception,
            // such as a child that is not a room row, stops the loop and returns the entries
            // gathered so far.
            for (int index = 0; index < layoutRooms.getChildCount(); index++) {
                OnlineTourRoomOption testView = (OnlineTourRoomOption) layoutRooms.getChildAt(index);
                temp.add(testView.getAdults());
            }
        } catch (Exception e) {

        }

        return temp;
    }

    //--child for all rooms
    public ArrayList<String> getChildList() {

        ArrayList<String> temp = new ArrayList<>();
        try {
            // Same order and partial-result rule as getAdultsList.
            for (int index = 0; index < layoutRooms.getChildCount(); index++) {
                OnlineTourRoomOption testView = (OnlineTourRoomOption) layoutRooms.getChildAt(index);
                temp.add(testView.getChild());
            }
        } catch (Exception e) {

        }

        return temp;
    }


    // return ages of children for all rooms
    // if there are 2 rooms with one child with age 7 => [[7][]]
    public ArrayList<ArrayList<String>> getChildAgeList() {
        // Each inner list holds only as many ages as that room's child count, so a room with no
        // children contributes an empty list.
        ArrayList<ArrayList<String>> temp = new ArrayList<>();
        try {
            for (int index = 0; index < layoutRooms.getChildCount(); index++) {
                OnlineTourRoomOption testView = (OnlineTourRoomOption) layoutRooms.getChildAt(index);
                temp.add(testView.getChildAge());
            }
        } catch (Exception e) {

        }

        return temp;
    }

    //--infant for all room
    public ArrayList<String> getInfantList() {

        ArrayList<String> temp = new ArrayList<>();
        try {
            // Same order and partial-result rule as getAdultsList.
            for (int index = 0; index < layoutRooms.getChildCount(); index++) {
                OnlineTourRoomOption testView = (OnlineTourRoomOption) layoutRooms.getChildAt(index);
                temp.add(testView.getInfants());
            }
        } catch (Exception e) {

        }

        return temp;
    }

    public void setCallbackAcceptButton(View.OnClickListener listener) {
        // Listens on the accept button, not on the room rows.
        btnAccept.setOnClickListener(listener);
    }

}
