package instime.respina24.Tools.View;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import instime.respina24.R;
import instime.respina24.Tools.Const.HotelRules;

import java.util.ArrayList;

/**
 * The rooms of an international hotel search: the tour room picker without infants, a child's age
 * from 0 to HotelRules.MAX_CHILD_AGE, with totals over all rooms.
 */
public class ToolsHotelRoomCountOption extends OnlineTourRoomCountOption {

    public ToolsHotelRoomCountOption(Context context) {
        super(context, false);
        final ArrayList<String> ages = new ArrayList<>();
        for (int age = 0; age <= HotelRules.MAX_CHILD_AGE; age++) {
            ages.add(String.valueOf(age));
        }
        ViewGroup layoutRooms = findViewById(R.id.layoutRooms);
        layoutRooms.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View room) {
                room.findViewById(R.id.lytInfant).setVisibility(GONE);
                for (int id : new int[]{R.id.spChild1, R.id.spChild2, R.id.spChild3, R.id.spChild4}) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, ages);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ((Spinner) room.findViewById(id)).setAdapter(adapter);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public String getAllAdultCount() {
        return String.valueOf(sum(getAdultsList()));
    }

    public String getAllChildCount() {
        return String.valueOf(sum(getChildList()));
    }

    /** The children's ages room by room, e.g. [[7], []] for two rooms with one child of 7. */
    public ArrayList<ArrayList<String>> getChildAges() {
        return getChildAgeList();
    }

    /** The children's ages of all rooms in one list. */
    public ArrayList<String> getChildAge() {
        ArrayList<String> all = new ArrayList<>();
        for (ArrayList<String> room : getChildAgeList()) {
            all.addAll(room);
        }
        return all;
    }

    private static int sum(ArrayList<String> counts) {
        int sum = 0;
        for (String count : counts) {
            sum += Integer.parseInt(count);
        }
        return sum;
    }
}
