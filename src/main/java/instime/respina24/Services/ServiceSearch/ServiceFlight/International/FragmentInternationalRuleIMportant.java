/*
 * Fetches the important rules for one international flight and shows them in a list. newInstance
 * packs the flight, the completed search package and the rules request into arguments, and
 * onCreate reads them back. Each onCreateView calls getRules, which sends a click request built
 * from the search id and the flight's API type, API id and final price. Reply callbacks move to
 * the UI thread, where they update the message bar; a reply with code 1 is stored in baseIntRules
 * and passed to showRulesParto, which fills the RecyclerView. The four inputs are saved and
 * restored under keys named after their classes.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Adapter.RulesImportantInternationalListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseClick;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseIntRules;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PackageCompletedFlightInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.InternationalApi;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener3;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.log;
import instime.respina24.Tools.View.MessageBarNew;
import instime.respina24.Tools.View.ToastMessageBar;

public class FragmentInternationalRuleIMportant extends Fragment {

    /**
     * Inflated root, kept until onDestroyView sets it to null. While it is non-null, rvResult and
     * messageBarNew already point at its widgets.
     */
    private View view;

    private RecyclerView rvResult;

    /**
     * Read from arguments in onCreate, or from saved state in onActivityCreated. sendClick reads
     * flightsNew and packageCompletedFlightInternational without null checks, so both must be set
     * before onCreateView runs.
     */
    private FlightsNew flightsNew;
    private PackageCompletedFlightInternational packageCompletedFlightInternational;
    private RulesRequest rulesRequest;

    /**
     * Holds the last reply shown as rules. It is declared as BaseClick but saved and restored
     * under the BaseIntRules class-name key, and both sides must use that same key.
     */
    private BaseClick baseIntRules;
    /**
     * Shows loading, error and empty states. Each state also replaces the button title and its
     * click callback, so the button's action depends on which state came last.
     */
    private MessageBarNew messageBarNew;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setRetainInstance(true) keeps this instance across configuration changes, so fields such
        // as baseIntRules outlive the activity. view is released in onDestroyView, and onCreateView
        // checks it for null before inflating.
        setRetainInstance(true);

        // With no arguments the three inputs stay null, unless a retained instance already holds
        // them.
        if (getArguments() != null) {
            flightsNew = getArguments().getParcelable(FlightsNew.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) getArguments().getSerializable(PackageCompletedFlightInternational.class.getName());
            rulesRequest = (RulesRequest) getArguments().getSerializable(RulesRequest.class.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new log("onActivityCreated");
        // onActivityCreated runs after onCreateView, so the first request uses the argument
        // values. The restored values only take effect for later requests, such as a retry.
        if (savedInstanceState != null) {
            flightsNew = savedInstanceState.getParcelable(FlightsNew.class.getName());
            rulesRequest = (RulesRequest) savedInstanceState.getSerializable(RulesRequest.class.getName());
            packageCompletedFlightInternational = (PackageCompletedFlightInternational) savedInstanceState.getSerializable(PackageCompletedFlightInternational.class.getName());
            baseIntRules = savedInstanceState.getParcelable(BaseIntRules.class.getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same four class-name keys that onActivityCreated reads. Renaming one of these
        // classes changes its key on both sides together.
        if (outState != null) {
            outState.putParcelable(FlightsNew.class.getName(), flightsNew);
            outState.putSerializable(RulesRequest.class.getName(), rulesRequest);
            outState.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
            outState.putParcelable(BaseIntRules.class.getName(), baseIntRules);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Keys are class names, matching what onCreate reads. FlightsNew goes in as a Parcelable, and
     * the package and the request go in as Serializable.
     */
    public static FragmentInternationalRuleIMportant newInstance(FlightsNew flightsNew, PackageCompletedFlightInternational packageCompletedFlightInternational, RulesRequest rulesRequest) {
        Bundle arguments = new Bundle();
        FragmentInternationalRuleIMportant fragment = new FragmentInternationalRuleIMportant();
        arguments.putParcelable(FlightsNew.class.getName(), flightsNew);
        arguments.putSerializable(PackageCompletedFlightInternational.class.getName(), packageCompletedFlightInternational);
        arguments.putSerializable(RulesRequest.class.getName(), rulesRequest);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new log("on create");
        // Inflation and widget lookup happen once per view, which onDestroyView releases.
        // getRules is outside the check, so every onCreateView sends a new request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_rule_and_burden_international, container, false);
            initialComponentFragment();
        }
        getRules();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    /**
     * Must run after inflation because it reads view. Fonts are applied to the whole tree before
     * the widgets are looked up.
     */
    private void initialComponentFragment() {
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");

        rvResult = view.findViewById(R.id.rvResult);

        messageBarNew = view.findViewById(R.id.messageBar);
    }

    /**
     * Single entry point for the first load and for the retry button. It always sends the
     * flightsNew field, so a retry repeats the same request.
     */
    private void getRules() {
        new log("get rules");
        sendClick(flightsNew);
    }

    /**
     * The parameter hides the field of the same name. A new InternationalApi is built for every
     * call. Each callback does its UI work through runOnUiThread and skips it when the fragment
     * has no activity.
     */
    private void sendClick(final FlightsNew flightsNew) {
        InternationalApi internationalApi = new InternationalApi(getActivity());
        // Only the search id is taken from the package. The other three values come from the
        // flight.
        internationalApi.sendClick(packageCompletedFlightInternational.getSearchIdNewApi(), flightsNew.getApiType(), flightsNew.getApiId(), flightsNew.getFinalpriceSearch(), new NetworkListener3() {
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

            // On a connection failure the bar's button becomes a retry, which calls getRules again
            // and shows the searching message again.
            @Override
            public void onErrorInternetConnection() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgErrorInternetConnection);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(retryRulesClickListener);
                        }
                    });
                }
            }

            // The server's msg text is ignored here; the user sees a generic try-again message
            // with the same retry button.
            @Override
            public void onErrorServer(final String msg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageBarNew.showMessageBar(R.string.msgTryAgain);
                            messageBarNew.setTitleButton(R.string.tryAgain);
                            messageBarNew.setCallbackButtonNewSearch(retryRulesClickListener);
                        }
                    });
                }
            }

            @Override
            public void onFinish(final Object response) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only code 1 shows the rules. Any other code shows the server message
                            // as a toast. The loading message is hidden first, so a "no notes"
                            // message from showRulesParto stays.
                            BaseClick baseClick = (BaseClick) response;
                            messageBarNew.hideMessageBar();
                            if (baseClick.getCode() == 1) {
                                baseIntRules = baseClick;
                                showRulesParto(baseClick);
                            } else {
                                ToastMessageBar.show(getActivity(), baseClick.getMsg());
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Has three outcomes. A non-empty rules list fills and shows the RecyclerView. A null reply or
     * a null or empty list hides the list and shows the no-notes message with a support button.
     * Any exception hides the list and shows the more general no-rules message. For example, a
     * reply with code 1 but zero rules takes the second path.
     */
    private void showRulesParto(BaseClick value) {
        try {
            if (value != null && value.getRules() != null && value.getRules().size() > 0) {
                rvResult.setHasFixedSize(true);
                rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                rvResult.setLayoutManager(linearLayoutManager);
                rvResult.setItemAnimator(new DefaultItemAnimator());

                // The adapter gets the reply's rules list directly, and each call replaces any
                // adapter set before.
                RulesImportantInternationalListAdapter rulesImportantListAdapter = new RulesImportantInternationalListAdapter(value.getRules());
                rvResult.setAdapter(rulesImportantListAdapter);
                rvResult.setVisibility(View.VISIBLE);
                new log("set adapter");
            } else {
                new log("else");
                rvResult.setVisibility(View.GONE);
                messageBarNew.showMessageBar(R.string.msgErrorNoRulesImportant);
                messageBarNew.setTitleButton(R.string.contactSupport);
                messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
            }
        } catch (Exception e) {
            new log("err:" + e.getMessage());

            rvResult.setVisibility(View.GONE);
            messageBarNew.showMessageBar(R.string.msgErrorNoRules);
            messageBarNew.setTitleButton(R.string.contactSupport);
            messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new log("onAttach");
        // baseIntRules is set by a successful click reply, the presenter's success callback or
        // restored state. In that case the cached rules are shown again at once; onCreateView
        // still sends a new request.
        if (baseIntRules != null) {
            messageBarNew.hideMessageBar();
            showRulesParto(baseIntRules);
        }
    }

    /**
     * Second callback set, typed as ResultSearchPresenter<BaseClick>. Its success path stores the
     * value and calls showRulesParto, like a code-1 click reply. Its error paths offer the support
     * link rather than a retry, and noResult and onFinish change nothing on screen.
     */
    ResultSearchPresenter<BaseClick> rulesInternationalPresenter = new ResultSearchPresenter<BaseClick>() {
        @Override
        public void onStart() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar("در حال دریافت نکات مهم پرواز...");
                    }
                });
            }
        }

        // The server code is ignored, and every server error gets the same no-notes message.
        @Override
        public void onErrorServer(int code) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorNoRulesImportant);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        // The bar is hidden before showRulesParto runs, so an empty-list message shown by
        // showRulesParto stays visible.
        @Override
        public void onSuccessResultSearch(final BaseClick value) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.hideMessageBar();
                        baseIntRules = value;
                        new log("hide msg");
                        showRulesParto(baseIntRules);
                    }
                });
            }
        }

        @Override
        public void noResult(int code) {

        }

        @Override
        public void onErrorInternetConnection() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(R.string.msgErrorNoRulesImportant);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        // The given text is shown as is, unlike the other error paths, which use string resources.
        @Override
        public void onError(final String value) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageBarNew.showMessageBar(value);
                        messageBarNew.setTitleButton(R.string.contactSupport);
                        messageBarNew.setCallbackButtonNewSearch(callbackRetryMessageBarClickListener);
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    };


    /**
     * Handler shared by the no-rules and presenter error states. It opens the support page in a custom
     * tab and does not repeat the request.
     */
    View.OnClickListener callbackRetryMessageBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new CustomTabsPackages(getActivity()).showUrl("https://channel.example/support");
        }
    };

    /**
     * Used only by the connection and server error states of sendClick. Each click sends a fresh
     * request through getRules.
     */
    private final View.OnClickListener retryRulesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getRules();
        }
    };

}
