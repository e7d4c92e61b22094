/*
 * Holds the bus result filters as a map from category key to a list of string codes, built up as
 * the user works the sort radio group, the price seek bar, and the bus-type and departure-time
 * check boxes. Each change re-runs the adapter's filterAll on the current map and shows the
 * matching count on the apply button. Apply passes the map to the callback given in setCallbacks,
 * and clear resets both the controls and the map before passing it. setCallbacks must be called
 * before either button is tapped, because both use that callback.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Presenter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.ArrayMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Adapter.ResultSearchBusListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceBus.FragmentListWentBus;
import instime.respina24.Tools.Util.UtilFonts;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterBus {
    /**
     * Map keys for the four categories: price holds one seek bar progress, bus type and departure
     * time hold several codes, and sort holds one code.
     */
    public static final String FILTER_CATEGORY_PRICE = "fcp";
    public static final String FILTER_CATEGORY_Bus_TYPE = "fcbt";
    public static final String FILTER_CATEGORY_TIME_TAKE_OFF = "fctto";
    public static final String FILTER_CATEGORY_SORT = "fcs";
    private Context context;
    private View view;
    private TextView btnApplyFilter;
    private AppCompatSpinner spSort;
    private AppCompatSeekBar seekBarPrice;
    private RadioGroup rgSort;
    private LinearLayout layoutTrainType, layoutTimeTakeOff;
    private CheckBox chBoxMorning, chBoxNoon, chBoxAfterNoon, chBoxNight;
    private CheckBox chkVIP, chkNormal;
    /**
     * Each seek bar step from 2 upward is worth this many thousand in the shown price.
     */
    public static final int STEP_SIZE = 5;
    private FragmentListWentBus.CallBackFilter callBackFilter;
    /**
     * Shared by every listener here; a category with no selection has no key, and the adding and
     * removing helpers never leave an empty list behind.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();
    private ResultSearchBusListAdapter busAdapter;

    public void setCallbacks(FragmentListWentBus.CallBackFilter callBackFilter) {
        this.callBackFilter = callBackFilter;
    }

    public FilterBus(Context context, View view, ResultSearchBusListAdapter busAdapter) {
        this.view = view;
        this.context = context;
        this.busAdapter = busAdapter;
        initial();
    }


    private void initial() {
        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");
        btnApplyFilter = (TextView) view.findViewById(R.id.btnApplyFilter);
        TextView txtClearFilter = (TextView) view.findViewById(R.id.txtClearFilter);
        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live map object itself, not a copy.
                callBackFilter.applyFilters(applied_filters);
            }
        });
        txtClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are reset before the map is replaced, so entries that the reset listeners
                // add to the old map, such as sort "0", are thrown away with it.
                resetViews();
                resetFilter();
                callBackFilter.applyFilters(applied_filters);
                checkSizeFilters();
            }
        });
        sort();
        price();
        setTypeBus();
        setupTimeTakeOff();

    }

    /**
     * Hides the radio indicators and maps the checked button to a sort code: price 0, time 1,
     * airline 2, capacity 3. Clearing the category first means sort always holds exactly one code.
     */
    private void sort() {
        rgSort = (RadioGroup) view.findViewById(R.id.rgSort);
        RadioButton rbPrice = (RadioButton) view.findViewById(R.id.rbPrice);
        RadioButton rbTime = (RadioButton) view.findViewById(R.id.rbTime);
        RadioButton rbAirline = (RadioButton) view.findViewById(R.id.rbAirline);
        RadioButton rbCapacity = (RadioButton) view.findViewById(R.id.rbCapacity);
        rbPrice.setButtonDrawable(new StateListDrawable());
        rbTime.setButtonDrawable(new StateListDrawable());
        rbAirline.setButtonDrawable(new StateListDrawable());
        rbCapacity.setButtonDrawable(new StateListDrawable());
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String value = "0";
                switch (checkedId) {
                    case R.id.rbCapacity:
                        value = "3";
                        break;
                    case R.id.rbAirline:
                        value = "2";
                        break;
                    case R.id.rbTime:
                        value = "1";
                        break;
                    case R.id.rbPrice:
                        value = "0";
                        break;
                }
                clearFromSelectedMap(FILTER_CATEGORY_SORT);
                addToSelectedMap(FILTER_CATEGORY_SORT, value);
            }
        });
    }

    /**
     * The count on the button is the size of the list returned by filterAll for the current map,
     * so it previews the result before apply is tapped.
     */
    public void checkSizeFilters() {
        ArrayList listFilterTrain = busAdapter.filterAll(applied_filters);
        btnApplyFilter.setText( listFilterTrain.size() + " مورد "+" " +" | "+" " +"اعمال فیلتر ");
    }

    /**
     * The label follows every step while dragging, but the filter changes only when the touch is
     * released. Progress 0 means no price limit and removes the category. Progress 1 and 2 both
     * show 50,000. A higher progress p shows p × 5 × 1000, so 4 gives 20,000. The raw progress,
     * for example "4", is what gets stored.
     */
    private void price() {
        final TextView tvMaxValue = (TextView) view.findViewById(R.id.tvMaxValue);
        seekBarPrice = (AppCompatSeekBar) view.findViewById(R.id.seekBarPrice);
        seekBarPrice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    tvMaxValue.setText("همه قیمت ها");
                } else {
                    int ratio;
                    if (progress != 0 && progress != 1) {
                        ratio = progress * STEP_SIZE;
                    } else {
                        ratio = 50;
                    }
                    String amount = "کمتر از " +
                            NumberFormat.getNumberInstance(Locale.US).format(ratio * 1000) + " تومان";
                    tvMaxValue.setText(amount);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                clearFromSelectedMap(FILTER_CATEGORY_PRICE);
                if (progress != 0) {
                    addToSelectedMap(FILTER_CATEGORY_PRICE, String.valueOf(progress));
                }
                checkSizeFilters();
            }
        });

        // At construction the map is still empty, so this branch sets progress 0. This changes
        // only the label, because the map is touched only on touch release.
        if (applied_filters != null && applied_filters.get(FILTER_CATEGORY_PRICE) != null) {
            int i = Integer.valueOf(applied_filters.get(FILTER_CATEGORY_PRICE).get(0));
            seekBarPrice.setProgress(i);
        } else {
            seekBarPrice.setProgress(0);
        }
    }

    private void setTypeBus() {
        chkVIP = (CheckBox) view.findViewById(R.id.chkVIP);
        chkNormal = (CheckBox) view.findViewById(R.id.chkNormal);
        chkVIP.setButtonDrawable(new StateListDrawable());
        chkNormal.setButtonDrawable(new StateListDrawable());
        // VIP is stored as code "1" and normal as "0". addToSelectedMap already recounts, so the
        // recount here is what updates the button after a removal.
        chkVIP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addToSelectedMap(FILTER_CATEGORY_Bus_TYPE, "1");
                } else {
                    removeFromSelectedMap(FILTER_CATEGORY_Bus_TYPE, "1");
                }
                checkSizeFilters();
            }
        });
        chkNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    addToSelectedMap(FILTER_CATEGORY_Bus_TYPE, "0");
                } else {
                    removeFromSelectedMap(FILTER_CATEGORY_Bus_TYPE, "0");
                }
                checkSizeFilters();
            }
        });
    }

    /**
     * One listener serves all four time boxes and tells them apart by view id: morning 0, noon 1,
     * afternoon 2, night 3.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTime = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.chBoxMorning:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    }
                    break;
                case R.id.chBoxNoon:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    }
                    break;
                case R.id.chBoxAfterNoon:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    }
                    break;
                case R.id.chBoxNight:
                    if (isChecked) {
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    } else {
                        removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    }
                    break;
            }
            checkSizeFilters();
        }
    };

    private void setupTimeTakeOff() {
        chBoxMorning = (CheckBox) view.findViewById(R.id.chBoxMorning);
        chBoxNoon = (CheckBox) view.findViewById(R.id.chBoxNoon);
        chBoxAfterNoon = (CheckBox) view.findViewById(R.id.chBoxAfterNoon);
        chBoxNight = (CheckBox) view.findViewById(R.id.chBoxNight);
        chBoxMorning.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxNoon.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxAfterNoon.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxNight.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxMorning.setButtonDrawable(new StateListDrawable());
        chBoxNoon.setButtonDrawable(new StateListDrawable());
        chBoxAfterNoon.setButtonDrawable(new StateListDrawable());
        chBoxNight.setButtonDrawable(new StateListDrawable());
    }

    /**
     * Appends the value if the category exists and lacks it; a value already there is kept once,
     * so re-adding "2" to ["0","2"] leaves ["0","2"]. A missing category gets a single-value list.
     */
    private void addToSelectedMap(final String filterCategory, final String value) {
        if (applied_filters.get(filterCategory) != null) {
            if (!applied_filters.get(filterCategory).contains(value))
                applied_filters.get(filterCategory).add(value);
        } else {
            List<String> clickedPosition = new ArrayList<>();
            clickedPosition.add(value);
            applied_filters.put(filterCategory, clickedPosition);
        }
        // Every addition refreshes the count on the apply button.
        checkSizeFilters();
    }

    /**
     * Drops the whole category once its list has a single entry; for example, ["0","2"] minus "2"
     * gives ["0"], then minus "0" removes the key. A missing category throws inside the try and
     * nothing changes. This method does not recount, so callers do it themselves.
     */
    private void removeFromSelectedMap(final String filterCategory, final String value) {
        try {
            if (applied_filters.get(filterCategory).size() == 1) {
                applied_filters.remove(filterCategory);
            } else {
                applied_filters.get(filterCategory).remove(value);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes a whole category, such as sort or price, so that one new value can replace it.
     */
    private void clearFromSelectedMap(final String filterCategory) {
        try {
            applied_filters.remove(filterCategory);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the map object rather than emptying it, so a map handed out earlier keeps its
     * entries. The price clear that follows acts on the new, already empty map.
     */
    public void resetFilter() {
        applied_filters = new ArrayMap<>();
        clearFromSelectedMap(FILTER_CATEGORY_PRICE);
    }

    /**
     * Setting these controls fires their listeners. Unchecking the boxes removes their codes, and
     * checking price adds sort "0". Setting the seek bar to 0 only relabels it, because its
     * category changes only on touch release.
     */
    public void resetViews() {
        seekBarPrice.setProgress(0);
        chkNormal.setChecked(false);
        chkVIP.setChecked(false);
        rgSort.check(R.id.rbPrice);
        chBoxMorning.setChecked(false);
        chBoxNoon.setChecked(false);
        chBoxAfterNoon.setChecked(false);
        chBoxNight.setChecked(false);
    }

}
