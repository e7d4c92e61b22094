/*
 * Shows the results of an international train search. The request comes in through the arguments,
 * the search runs when the view is built, and the returned trains fill a list. Search callbacks
 * switch to the UI thread and drive a message bar that shows progress, shows errors with a retry
 * button, or hides on success. A floating button toggles a bottom sheet whose filter panel is
 * built lazily on expansion and narrows the adapter's list; an empty filtered list offers a reset.
 * Tapping a train opens a detail pager that gets a shared package holding the request and the
 * vendor and station maps from the latest result.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter.InternationalTrainListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainDataResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PackageCompletedTrainInternational;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.FilterInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.InternationalTrainApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.MyRecyclerViewScroller;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilFragment;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

public class FragmentListInternationalTrain extends Fragment {

    /**
     * Root view kept by the fragment so onCreateView inflates and wires it only while this is
     * null; onDestroyView clears it.
     */
    private View view;
    RelativeLayout btnFilterAndSort;
    MessageBarNew messageBarNew;

    private InternationalTrainRequest internationalTrainRequest;

    private RecyclerView rvResult;
    private LinearLayout linearChooseWentTitle;
    InternationalTrainListAdapter internationalTrainListAdapter;
    BottomSheetBehavior sheetBehavior;
    /**
     * Filter panel created lazily in showDialogFilterAndSort; null means it must be rebuilt from
     * the current results at the next sheet expansion.
     */
    private FilterInternationalTrain filterInternationalTrain;


    /**
     * Carries the request plus the vendor and station maps from the latest successful search; it
     * is handed to every detail pager and read when the filter panel is built.
     */
    PackageCompletedTrainInternational packageCompletedTrainInternational;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance and its request across configuration changes instead of
        // recreating it; the view, adapter and filter are built again for the new activity.
        setRetainInstance(true);
        // The request is only present when the fragment was made through newInstance, which stores
        // it under the class-name key read here.
        if (getArguments() != null) {
            internationalTrainRequest = getArguments().getParcelable(InternationalTrainRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the values written in onSaveInstanceState under the same class-name keys. This
        // callback runs after onCreateView, so the restored package replaces the one just built by
        // initialComponentFragment.
        if (savedInstanceState != null) {
            internationalTrainRequest = (InternationalTrainRequest) savedInstanceState.getParcelable(InternationalTrainRequest.class.getName());
            packageCompletedTrainInternational = (PackageCompletedTrainInternational) savedInstanceState.getParcelable(PackageCompletedTrainInternational.class.getName());
        }
    }

    /**
     * The request is stored under its class name, the key that onCreate, onSaveInstanceState and
     * onActivityCreated also use.
     */
    public static FragmentListInternationalTrain newInstance(InternationalTrainRequest internationalTrainRequest) {
        Bundle args = new Bundle();
        FragmentListInternationalTrain fragment = new FragmentListInternationalTrain();
        args.putParcelable(InternationalTrainRequest.class.getName(), internationalTrainRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        // Both values go under class-name keys so onActivityCreated can read them back after the
        // fragment is recreated.
        if (outState != null) {
            outState.putParcelable(InternationalTrainRequest.class.getName(), internationalTrainRequest);
            outState.putParcelable(PackageCompletedTrainInternational.class.getName(), packageCompletedTrainInternational);
        }
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired whenever it is missing. It is dropped in onDestroyView, so a
        // configuration change builds a new view for the new activity and runs the search again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_result_search_international_train, container, false);
            initialComponentFragment();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the view cleared, the next onCreateView inflates and wires everything again. The
        // filter is cleared too, because it holds the old view and the old adapter.
        view = null;
        filterInternationalTrain = null;
    }

    private void initialComponentFragment() {

        // A fresh package is made on every view build, so earlier vendor and station maps are gone
        // until the next search succeeds.
        packageCompletedTrainInternational = new PackageCompletedTrainInternational();
        packageCompletedTrainInternational.setInternationalTrainRequest(internationalTrainRequest);

        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        this.rvResult = view.findViewById(R.id.rvResult);
        messageBarNew = view.findViewById(R.id.messageBar);
        linearChooseWentTitle = view.findViewById(R.id.linearChooseWentTitle);
        linearChooseWentTitle.setVisibility(View.GONE);
        btnFilterAndSort = view.findViewById(R.id.btnFilterAndSort);
        RelativeLayout llSheet = view.findViewById(R.id.rl_content);
        // rl_content must be a child of a CoordinatorLayout with a bottom sheet behavior;
        // otherwise BottomSheetBehavior.from throws.
        sheetBehavior = BottomSheetBehavior.from(llSheet);

        // Hiding slides the filter button down by its own height plus 100 pixels so it leaves the
        // screen. A 150 px button moves 250 px down. Showing animates it back to offset 0.
        rvResult.addOnScrollListener(new MyRecyclerViewScroller() {
            @Override
            public void show() {
                btnFilterAndSort.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                btnFilterAndSort.animate().translationY(btnFilterAndSort.getHeight() + 100).setInterpolator(new AccelerateInterpolator(2)).start();
            }
        });

        // Each click flips the sheet: any state other than expanded becomes expanded, and expanded
        // becomes collapsed.
        btnFilterAndSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        // Only reaching STATE_EXPANDED matters here. It builds or reuses the filter panel and
        // attaches its callback; other states are ignored.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED){
                    showDialogFilterAndSort();
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The root view must hold focus to receive key events. Back on release collapses an open
        // sheet and consumes the event; otherwise false lets the activity handle back as usual.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    }else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

        // These run last because both read the package and the message bar assigned above.
        setupHeaderToolbar();
        searchTrain();
    }

    /**
     * Every failure callback in searchTrain attaches this to the message bar button; it repeats
     * the whole search with the same request.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchTrain();
        }
    };

    /**
     * A new API object is made per call. Each callback hops to the UI thread with runOnUiThread
     * and is skipped once the fragment has no activity, so nothing touches views of a detached
     * fragment.
     */
    void searchTrain() {
        InternationalTrainApi localTrainApi = new InternationalTrainApi(getContext());
        localTrainApi.searchTrain(internationalTrainRequest, new ResultSearchPresenter<InternationalTrainDataResponse>() {
            @Override
            public void onStart() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.searching);
                        }
                    });
                }
            }

            // Server errors and noResult show the same generic retry message; only onError passes
            // the server's own text.
            @Override
            public void onErrorServer(int code) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgTryAgain);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }
                    });
                }
            }

            // Connection failures get their own message but the same retry button.
            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }
                    });
                }
            }

            // The maps are stored in the package before the list is built, so the filter panel
            // later reads this result's vendors and stations. Clearing the filter forces a rebuild
            // against the new adapter, and an already open sheet rebuilds it right away.
            @Override
            public void onSuccessResultSearch(InternationalTrainDataResponse result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.hideMessageBar();
                            packageCompletedTrainInternational.setLinkedTreeMapRailCompany(result.getmVendors());
                            packageCompletedTrainInternational.setLinkedTreeMapRailStations(result.getmRailstations());
                            setupRecyclerView(result);
                            filterInternationalTrain = null;
                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                                showDialogFilterAndSort();

                        }
                    });
                }
            }

            @Override
            public void noResult(int code) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgTryAgain);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }
                    });
                }
            }

            // No action is taken at the end of a request; each outcome callback above leaves the
            // message bar in its final state.
            @Override
            public void onFinish() {

            }

            // Shows the server-supplied text instead of a string resource, with the same retry
            // button.
            @Override
            public void onError(String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(msg);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on each successful search and makes a new adapter, so any filtering applied to the
     * previous adapter is dropped.
     */
    void setupRecyclerView(InternationalTrainDataResponse internationalTrainDataResponse) {
        rvResult.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvResult.setLayoutManager(linearLayoutManager);
        rvResult.setItemAnimator(new DefaultItemAnimator());
        internationalTrainListAdapter = new InternationalTrainListAdapter(getContext(),internationalTrainDataResponse.getTrains(),
                selectItemTrainInternational,selectItemCapacityTrainInternational,selectItemRulesTrainInternational);
        rvResult.setAdapter(internationalTrainListAdapter);
    }

    /**
     * All three list listeners act the same way: the tapped Train opens a detail pager with flag
     * true and the shared package. Any exception, such as getActivity returning null, shows an
     * error toast instead.
     */
    private SelectItemList<Object> selectItemTrainInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object object, int position) {
            try {
                if (object instanceof Train) {
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentTrainInternational.newInstance((Train) object,
                            true, packageCompletedTrainInternational));
                }
            } catch (Exception e) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }
        }
    };

    /**
     * Capacity taps lead to the same detail pager as a normal row tap.
     */
    private SelectItemList<Object> selectItemCapacityTrainInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object object, int position) {
            try {
                if (object instanceof Train) {
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentTrainInternational.newInstance((Train) object,
                            true, packageCompletedTrainInternational));
                }
            } catch (Exception e) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }
        }
    };

    /**
     * Rules taps also open the same detail pager with the same arguments.
     */
    private SelectItemList<Object> selectItemRulesTrainInternational = new SelectItemList<Object>() {
        @Override
        public void onSelectItem(Object object, int position) {
            try {
                if (object instanceof Train) {
                    UtilFragment.addNewFragment(getActivity().getSupportFragmentManager(), PagerFragmentTrainInternational.newInstance((Train) object,
                            true, packageCompletedTrainInternational));
                }
            } catch (Exception e) {
                ToastMessageBar.show(getActivity(), R.string.msgErrorRunningSupportContact);
            }
        }
    };

    /**
     * The title shows destination, then " < ", then origin. For a round trip the subtitle shows
     * the return date before the departure date. Any exception is swallowed, leaving the toolbar
     * partly filled.
     */
    private void setupHeaderToolbar() {
        try {
            TextView title = view.findViewById(R.id.txtTitleMenu);
            TextView subTitle = view.findViewById(R.id.txtSubTitleMenu);
            title.setText(internationalTrainRequest.getTo() + " < " + internationalTrainRequest.getFrom());
            if (hasReturn()) {
                subTitle.setText(internationalTrainRequest.getDateReturnToolbar() + " | " + internationalTrainRequest.getDateWentToolbar());
            } else {
                subTitle.setText(internationalTrainRequest.getDateWentToolbar());
            }
            // Selecting the subtitle lets a marquee-configured TextView scroll long text.
            subTitle.setSelected(true);
            ImageView btnBack = view.findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * A round trip means date2 is non-null and non-empty; an empty string gives false, the same as
     * null.
     */
    private Boolean hasReturn() {
        return packageCompletedTrainInternational.getInternationalTrainRequest().getDate2() != null &&
                packageCompletedTrainInternational.getInternationalTrainRequest().getDate2().length() > 0;
    }

    /**
     * The filter panel calls applyFilters with an ArrayMap of chosen criteria, or null to leave
     * the list as it is.
     */
    public interface CallBackFilter {
        void applyFilters(Object object);
    }

    void showDialogFilterAndSort() {
        // The filter is built from the maps and adapter present at the first expansion after it is
        // cleared. Each successful search clears it, so it is rebuilt from the latest results, at
        // once when the sheet is open.
        if (filterInternationalTrain == null) {
            // Uses the same round-trip test as hasReturn but reads the request field directly.
            Boolean roundTrip = false;
            if (internationalTrainRequest.getDate2() != null && internationalTrainRequest.getDate2().length() > 0) {
                roundTrip = true;
            }
            filterInternationalTrain =
                    new FilterInternationalTrain(view, getContext(), packageCompletedTrainInternational.getLinkedTreeMapRailCompany(),
                            packageCompletedTrainInternational.getLinkedTreeMapRailStations(),roundTrip, internationalTrainListAdapter);
        }
        // The callback is replaced on every expansion, so only the latest one receives results.
        filterInternationalTrain.setCallbacks(new CallBackFilter() {
            @Override
            public void applyFilters(Object object) {
                // The sheet collapses first so the filtered list is visible whatever the outcome.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (object != null) {
                    try {
                        // A value that is not an ArrayMap throws here and ends in resetFilter, as
                        // does any failure while filtering.
                        ArrayMap arrayToSort = (ArrayMap) object;
                        if (arrayToSort.size() > 0) {
                            // filterAll returns the remaining trains. When none remain, the
                            // message bar shows a fixed text and a button that clears all filters.
                            if (internationalTrainListAdapter.filterAll(arrayToSort).size() == 0) {
                                messageBarNew.setVisibility(View.VISIBLE);
                                messageBarNew.hideLoadingImage();
                                messageBarNew.setMessage("پروازی یافت نشد");
                                messageBarNew.setTitleButton(R.string.showAllFlights);
                                messageBarNew.setCallbackButtonNewSearch(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        resetFilter();
                                    }
                                });
                            }else {
                                // On a non-empty result the bar hides and its button goes back to
                                // the listener that closes the activity.
                                messageBarNew.hideMessageBar();
                                messageBarNew.setCallbackButtonNewSearch(callbackMessageBaClickListener);
                            }
                        } else {
                            // An empty criteria map counts as clearing every filter.
                            resetFilter();
                        }
                    } catch (Exception ex) {
                        resetFilter();
                    }
                }
            }
        });
    }

    /**
     * Clears the panel views, the adapter's filter, the message bar and the panel state, then
     * rechecks the filter count. If any step throws, for example because the panel was never built
     * and is null, a new search runs instead.
     */
    void resetFilter(){
        try {
            filterInternationalTrain.resetViews();
            internationalTrainListAdapter.resetFilter();
            messageBarNew.hideMessageBar();
            messageBarNew.setCallbackButtonNewSearch(callbackMessageBaClickListener);
            filterInternationalTrain.resetFilter();
            filterInternationalTrain.checkSizeFilters();
        }catch (Exception ex){
            searchTrain();
        }
    }

    /**
     * Closes the host activity; resetFilter and a non-empty filter result install it as the
     * message bar button.
     */
    View.OnClickListener callbackMessageBaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };
}
