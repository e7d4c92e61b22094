/*
 * Shows a bottom sheet that opens at full screen height and lists the stops of one train. The
 * TrainResponse given to newInstance goes through the arguments bundle, and onCreate reads it back
 * and at once asks TrainApi for the stops. onCreateView inflates the layout only once and builds
 * the list adapter. Results come back through resultSearchPresenter, whose callbacks move their
 * work onto the UI thread. On success the stops go into the adapter. Each error path hides the
 * ViewSwitcher and shows a message, and onFinish moves the switcher to its next child.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Adapter.TrainStopsListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainStopMainModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainStopModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainStopsRequest;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.ToastMessageBar;

import java.util.List;

public class BottomSheetTrainStopsDetailFragment extends BottomSheetDialogFragment {

    /**
     * Cached inflated layout, so later onCreateView calls return the same view and do not run
     * initial() again.
     */
    private View view;
    private TrainResponse trainResponse;
    private ViewSwitcher viewSwitcher;
    /**
     * Created in setupRecyclerView and filled later by addTrainStopsToAdapter when the stops
     * arrive.
     */
    TrainStopsListAdapter adapter;

    public static BottomSheetTrainStopsDetailFragment newInstance(TrainResponse trainResponse) {

        Bundle args = new Bundle();

        BottomSheetTrainStopsDetailFragment fragment = new BottomSheetTrainStopsDetailFragment();
        // The class name is the bundle key, and onCreate reads the train back with that same key.
        args.putParcelable(TrainResponse.class.getName(),trainResponse);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments()!=null)
        {
            trainResponse = getArguments().getParcelable(TrainResponse.class.getName());
        }

        // The request goes out while the fragment is being created, before any view exists. Its
        // success path writes into the adapter, so it expects onCreateView to have built the
        // adapter by the time results are delivered.
        getTrainStopsFromApi();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only on the first call, and later calls reuse the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.bottom_sheet_train_stops, container, false);
            initial();
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // This runs once the dialog is shown, when the sheet frame can be found by its Material
        // id.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // The peek height is set to the full screen height in pixels, and the state is set to
            // expanded, so the sheet opens fully instead of stopping at a partial peek.
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    private void initial() {

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        viewSwitcher = view.findViewById(R.id.viewSwitcher);

        TextView txtRules = view.findViewById(R.id.txtRules);
        TextView txtRulesTitle = view.findViewById(R.id.txtRulesTitle);
        // Reads trainResponse, so the arguments must have carried a train. Only type "10" turns
        // the rules views visible; any other type leaves them as the layout sets them.
        if (trainResponse.getTypeT().equals("10"))
        {
            txtRules.setVisibility(View.VISIBLE);
            txtRulesTitle.setVisibility(View.VISIBLE);
        }
        Button btnDismiss = view.findViewById(R.id.btnDismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setupRecyclerView();

    }

    private void setupRecyclerView() {

        try {
            RecyclerView rvResultRefund = view.findViewById(R.id.rvResultRefund);
            adapter = new TrainStopsListAdapter(getContext());
            rvResultRefund.setAdapter(adapter);
        }catch (Exception e)
        {

        }

    }

    private void addTrainStopsToAdapter(List<TrainStopModel> listStops)
    {

        // Hands the list straight to the adapter's addListItem.
        adapter.addListItem(listStops);
        
    }
    
    private void getTrainStopsFromApi() {

        TrainStopsRequest request = new TrainStopsRequest();
        // The request is built from four fields of the selected train: circular serial, circular
        // period, first move date and number.
        request.setCircularNumberSerial(trainResponse.getCircularNumberSerial());
        request.setCircularPeriod(trainResponse.getCircularPeriod());
        request.setMoveDate(trainResponse.getFirstMoveDate());
        request.setNumber(trainResponse.getNumber());
        
        TrainApi trainApi = new TrainApi(getActivity());
        trainApi.searchTrainStops(request,resultSearchPresenter);
    }

    ResultSearchPresenter<TrainStopMainModel> resultSearchPresenter = new ResultSearchPresenter<TrainStopMainModel>() {
        @Override
        public void onStart() {
            // Each callback returns early once the fragment has no activity. Its UI work is posted
            // with runOnUiThread, so it runs on the main thread whichever thread calls back.
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                }
            });
        }

        @Override
        public void onErrorServer(int code) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // On an error the switcher is hidden completely instead of being moved on.
                    viewSwitcher.setVisibility(View.INVISIBLE);
                    ToastMessageBar.show(getContext(),
                            R.string.msgTryAgain);
                }
            });
        }

        @Override
        public void noResult(int code) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    viewSwitcher.setVisibility(View.INVISIBLE);
                    ToastMessageBar.show(getContext(),R.string.msgTryAgain);
                }
            });
        }

        @Override
        public void onErrorInternetConnection() {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    viewSwitcher.setVisibility(View.INVISIBLE);
                    ToastMessageBar.show(getContext(),R.string.msgErrorInternetConnection);
                }
            });
        }

        @Override
        public void onSuccessResultSearch(final TrainStopMainModel result) {

            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                    // getData() supplies the stop list that fills the adapter.
                    addTrainStopsToAdapter(result.getData());

                }
            });

        }

        @Override
        public void onError(final String msg) {

            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    viewSwitcher.setVisibility(View.INVISIBLE);
                    // The server's own message is shown exactly as given.
                    ToastMessageBar.show(getContext(),msg);
                }
            });
        }


        @Override
        public void onFinish() {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Moves to the switcher's next child when the request ends.
                    viewSwitcher.showNext();
                }
            });
        }
    };
}
