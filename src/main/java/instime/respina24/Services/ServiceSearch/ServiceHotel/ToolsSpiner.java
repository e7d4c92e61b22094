/*
 * Builds a labelled spinner row that offers the counts 0 through a maximum and forwards each pick,
 * with its room index, to a SelectExtraBedListener. The FragmentActivity constructor titles the
 * row with the room number plus one, and the Context constructor uses a fixed title. Register the
 * listener through setSelectChairCallBack before the view is laid out. The selection handler calls
 * the listener directly, and the initial selection of 0 is delivered at that point.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Adapter.BedExtraAdapter;

import java.util.Arrays;
import java.util.List;

public class ToolsSpiner extends RelativeLayout {

    private AppCompatSpinner spBedExtra;
    public static final int CHAIR_TYPE_CAN_SELECT = 0;
    public static final int CHAIR_TYPE_FOR_WOMEN = 1;
    public static final int CHAIR_TYPE_FOR_MEN = 2;
    public static final int CHAIR_TYPE_SELECTED = 3;
    public int currentChairType = 0;
    private Context context;
    private String title;
    private TextView txtExtraperson;
    private SelectExtraBedListener selectExtraBed;

    public ToolsSpiner(FragmentActivity context, int maxExprBad, final int room) {
        super(context);
        this.context = context;
        // ini must run first, because it inflates the layout in which setTitle looks up
        // txtTitleBedsExtra.
        ini(maxExprBad, room);
        title = " تخت اضافه اتاق: ";
        // room is zero-based, so room 0 is shown as 1.
        setTitle(title + (room + 1));
    }
    public ToolsSpiner(Context context, final int maxExprBad, final int room) {
        super(context);
        this.context = context;
        ini(maxExprBad, room);
        title = "تعداد بلیط: ";
        setTitle("تعداد بلیط: ");
    }

    /**
     * Builds the items "0" through the maximum, so maxExprBad 2 gives three choices (0, 1, 2) and
     * each spinner position equals the count shown. A value of -1 gives no items, and anything
     * lower makes a negative array size, which throws.
     */
    private void ini(final int maxExprBad, final int room) {
        LayoutInflater.from(getContext()).inflate(R.layout.row_service_hotel_extra_bed, this);
        String[] items = new String[maxExprBad + 1];
        for (int i = 0; i < maxExprBad + 1; i++) {
            items[i] = String.valueOf(i);
        }
        List<String> arrayListSelectXtraBed = Arrays.asList(items);

        spBedExtra = findViewById(R.id.spBedExtra);
        BedExtraAdapter bedExtraAdapter = new BedExtraAdapter(context, R.layout.row_item_spinner_train_white,
                arrayListSelectXtraBed);
        spBedExtra.setAdapter(bedExtraAdapter);
        spBedExtra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Because item i is the text of i, position is the picked count. room is the value
                // captured at construction.
                selectExtraBed.onSelectxtraBedSpiner(position, room);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spBedExtra.setSelection(0);
    }

    /**
     * Shows this count as the chosen one. Like a pick, it reaches the listener once laid out.
     */
    public void setSelection(int count) {
        spBedExtra.setSelection(count);
    }

    /**
     * Replaces any earlier listener, so picks reach only the most recent one.
     */
    public void setSelectChairCallBack(SelectExtraBedListener selectExtraBed) {
        this.selectExtraBed = selectExtraBed;
    }

    /**
     * Looks up the label view on every call, so the layout inflated by ini must already exist.
     */
    private void setTitle(String title) {
        txtExtraperson = findViewById(R.id.txtTitleBedsExtra);
        txtExtraperson.setText(title);
    }

    public interface SelectExtraBedListener {
        void onSelectxtraBedSpiner(int position, int room);
    }

}
