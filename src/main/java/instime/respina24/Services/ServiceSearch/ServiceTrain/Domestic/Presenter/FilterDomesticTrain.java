/*
 * Drives the domestic train filter panel. Each control writes its choice into applied_filters, a
 * map from a category key to a list of string codes. Each change then asks the TrainListAdapter
 * through filterAll how many trains would match, and shows that count on the apply button. Apply
 * passes the map to the return-list callback if it is set, otherwise to the went-list callback, so
 * setCallbacks or setCallbacks2 has to be called before the button is used. Clear resets the
 * controls, swaps in an empty map and applies it.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.collection.ArrayMap;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.TrainListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.FragmentListReturnTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.FragmentListWentTrain;
import instime.respina24.Tools.Util.UtilFonts;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FilterDomesticTrain {
    private Context context;
    private View view;
    private TextView btnApplyFilter;
    private AppCompatSeekBar seekBarPrice;
    private CheckBox chkCoupe, chkSalon;
    private CheckBox chBoxMorning, chBoxNoon, chBoxAfterNoon, chBoxNight;
    private LinearLayout layoutTrainCompany;
    private RadioGroup rgSort;
    private FragmentListWentTrain.CallBackFilter callBackFilter;
    private FragmentListReturnTrain.CallBackFilter callBackFilter2;
    /**
     * Keyed by the FILTER_CATEGORY_ constants. Each list holds distinct codes. The sort and price
     * entries hold at most one value each, because their handlers clear the category before
     * adding.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();
    /**
     * Each key becomes a checkbox tag and the stored company filter value, and each value becomes
     * the checkbox title.
     */
    private HashMap<String, String> trainCompanyHashMap;
    private TrainListAdapter trainListAdapter;

    public final static String FILTER_CATEGORY_TRAIN_TYPE = "fctt";
    public final static String FILTER_CATEGORY_TIME_TAKE_OFF = "fctto";
    public final static String FILTER_CATEGORY_TIME_LANDING = "fctl";
    public final static String FILTER_CATEGORY_PRICE = "fcp";
    public final static String FILTER_CATEGORY_TRAIN_COMPANY = "fctc";
    public final static String FILTER_CATEGORY_SORT = "fcs";
    /**
     * One seek bar step is 5 units of the label's amount, in thousands, so progress 1 shows 5,000.
     */
    public final static int STEP_SIZE = 5;

    public FilterDomesticTrain(Context context, View view, HashMap<String, String> trainCompanyHashMap, TrainListAdapter trainListAdapter) {
        this.context = context;
        this.view = view;
        this.trainCompanyHashMap = trainCompanyHashMap;
        this.trainListAdapter = trainListAdapter;
        // initial() runs last because the checkSizeFilters call at its end already needs
        // trainListAdapter.
        initial();
    }

    public void setCallbacks(FragmentListWentTrain.CallBackFilter callback) {
        this.callBackFilter = callback;
    }

    public void setCallbacks2(FragmentListReturnTrain.CallBackFilter callback) {
        this.callBackFilter2 = callback;
    }

    private void initial() {

        UtilFonts.overrideFonts(context, view, "iran_sans_normal.ttf");

        btnApplyFilter = view.findViewById(R.id.btnApplyFilter);
        TextView txtClearFilter = view.findViewById(R.id.txtClearFilter);

        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return-list callback is used whenever it is set; otherwise the went-list
                // callback is called.
                if (callBackFilter2 == null)
                    callBackFilter.applyFilters(applied_filters);
                else callBackFilter2.applyFilters(applied_filters);
            }
        });

        txtClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are reset first because unchecking them fires listeners that write into
                // the map. resetFilter then replaces the map, which also drops any entry those
                // listeners added, such as a sort code from checking rbPrice.
                resetViews();
                resetFilter();
                if (callBackFilter2 == null)
                    callBackFilter.applyFilters(applied_filters);
                else callBackFilter2.applyFilters(applied_filters);
                checkSizeFilters();
            }
        });

        sort();
        price();
        setTypeTrain();
        setupTimeTakeOff();
        setupTrainCompany();

        // With the map still empty, the button first shows how many items filterAll returns when
        // no filter is set.
        checkSizeFilters();
    }

    public void checkSizeFilters() {
        // Every change to the map is re-counted here with the adapter's filterAll.
        ArrayList filters = trainListAdapter.filterAll(applied_filters);
        btnApplyFilter.setText(filters.size() + " مورد   |  اعمال فیلتر ");
    }

    private void sort() {
        rgSort = view.findViewById(R.id.rgSort);
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The old sort code is removed before the new one is added, so only one sort
                // choice is stored.
                clearFromSelectedMap(FILTER_CATEGORY_SORT);
                // "0" stays as the code when the checked id matches none of the cases.
                String id = "0";
                switch (checkedId) {
                    case R.id.rbPrice:
                        id = "0";
                        break;
                    case R.id.rbTime:
                        id = "1";
                        break;
                    case R.id.rbAirline:
                        id = "2";
                        break;
                    case R.id.rbCapacity:
                        id = "3";
                        break;
                }
                addToSelectedMap(FILTER_CATEGORY_SORT, id);
            }
        });
    }

    private void price() {
        final TextView tvMaxValue = view.findViewById(R.id.tvMaxValue);

        seekBarPrice = view.findViewById(R.id.seekBarPrice);

        seekBarPrice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 means no price limit.
                if (progress == 0)
                    tvMaxValue.setText("همه قیمت ها");
                else {
                    // The shown value is progress times STEP_SIZE. Example: progress 4 gives
                    // 20, displayed as "20,000".
                    int selected = progress * STEP_SIZE;
                    String longText = "کمتر از ".concat(NumberFormat.getNumberInstance(Locale.US).format(selected * 1000)).concat(" تومان");
                    tvMaxValue.setText(longText);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();

                // The old price is cleared first so only one entry exists. When the user picks
                // progress 0, no price entry is stored at all.
                clearFromSelectedMap(FILTER_CATEGORY_PRICE);

                if (progress != 0)
                    addToSelectedMap(FILTER_CATEGORY_PRICE, String.valueOf(progress));

                checkSizeFilters();

            }
        });

        // set seekbar progress
        if (applied_filters != null && applied_filters.get(FILTER_CATEGORY_PRICE) != null) {
            // Restoring reads the first stored price value and parses it back into a progress.
            int progress = Integer.valueOf(applied_filters.get(FILTER_CATEGORY_PRICE).get(0));
            seekBarPrice.setProgress(progress);
        } else seekBarPrice.setProgress(0);
    }

    private void setTypeTrain() {
        chkCoupe = view.findViewById(R.id.chkCoupe);
        chkSalon = view.findViewById(R.id.chkSalon);

        chkCoupe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Coupe is stored as code "1" and salon as code "0", both under the train-type
                // category.
                if (isChecked)
                    addToSelectedMap(FILTER_CATEGORY_TRAIN_TYPE, "1");
                else removeFromSelectedMap(FILTER_CATEGORY_TRAIN_TYPE, "1");
                checkSizeFilters();
            }
        });

        chkSalon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    addToSelectedMap(FILTER_CATEGORY_TRAIN_TYPE, "0");
                else removeFromSelectedMap(FILTER_CATEGORY_TRAIN_TYPE, "0");
                checkSizeFilters();
            }
        });

    }

    private void setupTimeTakeOff() {
        chBoxMorning = view.findViewById(R.id.chBoxMorning);
        chBoxNoon = view.findViewById(R.id.chBoxNoon);
        chBoxAfterNoon = view.findViewById(R.id.chBoxAfterNoon);
        chBoxNight = view.findViewById(R.id.chBoxNight);

        chBoxMorning.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxNoon.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxAfterNoon.setOnCheckedChangeListener(checkedChangeListenerTime);
        chBoxNight.setOnCheckedChangeListener(checkedChangeListenerTime);
    }

    private void setupTimeLanding() {
    }

    private void setupTrainCompany() {
        layoutTrainCompany = view.findViewById(R.id.layoutTrainCompany);
        // A filter built again for a new result replaces the boxes of the one before.
        layoutTrainCompany.removeAllViews();
        try {
            for (Map.Entry<String, String> pair : trainCompanyHashMap.entrySet()) {
                String val = pair.getValue();
                String key = pair.getKey();

                final instime.respina24.Tools.View.CheckBox checkBox = new instime.respina24.Tools.View.CheckBox(context);
                // The company key is kept as the tag, and the listener later reads it back as the
                // value to store.
                checkBox.setTag(key);
                String tagName = (String) checkBox.getTag();

                // A box starts checked only when the company category already lists this key.
                if (applied_filters != null && applied_filters.get(FILTER_CATEGORY_TRAIN_COMPANY) != null
                        && applied_filters.get(FILTER_CATEGORY_TRAIN_COMPANY).contains(tagName))
                    checkBox.setCheck(true);
                else checkBox.setCheck(false);

                checkBox.setCallBack(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked)
                            addToSelectedMap(FILTER_CATEGORY_TRAIN_COMPANY, String.valueOf(checkBox.getTag()));
                        else removeFromSelectedMap(FILTER_CATEGORY_TRAIN_COMPANY, String.valueOf(checkBox.getTag()));
                        checkSizeFilters();
                    }
                });

                checkBox.setTitle(val);
                layoutTrainCompany.addView(checkBox);
            }
        } catch (Exception e) {

        }


    }

    // region MARK TAKE OFF CHECKBOX
    private CompoundButton.OnCheckedChangeListener checkedChangeListenerTime = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The four time boxes map to codes "0" through "3", from morning to night.
            switch (buttonView.getId()) {
                case R.id.chBoxMorning:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    else removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "0");
                    break;
                case R.id.chBoxNoon:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    else removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "1");
                    break;
                case R.id.chBoxAfterNoon:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    else removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "2");
                    break;
                case R.id.chBoxNight:
                    if (isChecked)
                        addToSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    else removeFromSelectedMap(FILTER_CATEGORY_TIME_TAKE_OFF, "3");
                    break;
            }
            checkSizeFilters();
        }
    };
    // endregion

    private void addToSelectedMap(String category, String value) {
        // The first value of a category creates its list, and a value already present is not added
        // again.
        if (applied_filters.get(category) == null) {
            List<String> list = new ArrayList<>();
            list.add(value);
            applied_filters.put(category, list);
        } else if (!applied_filters.get(category).contains(value)) {
            applied_filters.get(category).add(value);
        }
        checkSizeFilters();
    }

    private void removeFromSelectedMap(String category, String whichOne) {
        try {
            // With one value left, the whole category key is removed, so no list in the map is
            // ever left empty. A category that is missing throws, and the catch ignores that.
            if (applied_filters.get(category).size() == 1)
                applied_filters.remove(category);
            else applied_filters.get(category).remove(whichOne);
        } catch (Exception e) {

        }

    }

    private void clearFromSelectedMap(String category) {
        try {
            applied_filters.remove(category);
        } catch (Exception e) {

        }

    }

    public void resetFilter() {
        // Replaces the whole map rather than clearing it.
        applied_filters = new ArrayMap<>();
        clearFromSelectedMap(FILTER_CATEGORY_PRICE);
    }

    public void resetViews() {
        seekBarPrice.setProgress(0);
        chkSalon.setChecked(false);
        chkCoupe.setChecked(false);
        chBoxMorning.setChecked(false);
        chBoxNoon.setChecked(false);
        chBoxAfterNoon.setChecked(false);
        chBoxNight.setChecked(false);
        rgSort.check(R.id.rbPrice);
        // Company boxes are custom views, so each is cleared with its own setCheck.
        for (int i = 0; i < layoutTrainCompany.getChildCount(); i++) {
            ((instime.respina24.Tools.View.CheckBox) layoutTrainCompany.getChildAt(i)).setCheck(false);
        }
    }

}
