/*
 * The rules are requested through InternationalTrainApi only when the view is first inflated, and
 * rulesPresenter handles the answer. A non-empty list fills the RecyclerView through
 * RulesInternationalTrainListAdapter. An empty list or a connection, server or no-result error
 * hides the list and turns the message bar into a support prompt. The callbacks can come from a
 * worker thread and reach the views through showOnUi.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Adapter.RulesInternationalTrainListAdapter;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.RulesTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter.InternationalTrainApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.Util.CustomeChrome.CustomTabsPackages;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.View.MessageBarNew;

/**
 * The fare rules of a train, fetched once and listed; without rules the support button shows.
 */
public class FragmentInternationalTrainRule extends Fragment {

    private View view;
    private Train train;
    /**
     * Serializable, unlike the Parcelable train, so onCreate reads it back with getSerializable
     * and a cast.
     */
    private RulesRequest rulesRequest;
    private MessageBarNew messageBarNew;
    private RecyclerView rvResult;

    public static FragmentInternationalTrainRule newInstance(Train train, RulesRequest rulesRequest) {
        Bundle args = new Bundle();
        FragmentInternationalTrainRule fragment = new FragmentInternationalTrainRule();
        args.putParcelable(Train.class.getName(), train);
        args.putSerializable(RulesRequest.class.getName(), rulesRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            train = getArguments().getParcelable(Train.class.getName());
            rulesRequest = (RulesRequest) getArguments().getSerializable(RulesRequest.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is never cleared in this fragment, so showing the same instance again
        // reuses the view and sends no new request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_rule_and_burden_international, container, false);
            UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
            rvResult = view.findViewById(R.id.rvResult);
            messageBarNew = view.findViewById(R.id.messageBar);
            new InternationalTrainApi(getActivity()).getRulesTrain(rulesRequest, rulesPresenter);
        }
        return view;
    }

    /**
     * Opens the support channel in a custom tab; it serves as the button action of the no-rules
     * message.
     */
    private View.OnClickListener callbackSupportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new CustomTabsPackages(getActivity()).showUrl("https://telegram.me/example_support");
        }
    };

    /**
     * Hides the list and reuses the message bar's new-search button as the contact-support button.
     */
    private void showNoRules(String message) {
        rvResult.setVisibility(View.GONE);
        messageBarNew.showMessageBar(message);
        messageBarNew.setTitleButton(R.string.contactSupport);
        messageBarNew.setCallbackButtonNewSearch(callbackSupportClickListener);
    }

    private void showOnUi(Runnable runnable) {
        if (getActivity() != null)
            getActivity().runOnUiThread(runnable);
    }

    private ResultSearchPresenter<RulesTrain> rulesPresenter = new ResultSearchPresenter<RulesTrain>() {
        @Override
        public void onStart() {
            showOnUi(new Runnable() {
                @Override
                public void run() {
                    // Loading text that stays until a result or an error replaces it.
                    messageBarNew.showMessageBar("در حال دریافت قوانین...");
                }
            });
        }

        @Override
        public void onSuccessResultSearch(final RulesTrain result) {
            showOnUi(new Runnable() {
                @Override
                public void run() {
                    // A null or empty rule list counts as no rules, even though the API's check
                    // already accepted the answer as a success.
                    if (result.getFareRulesList() == null || result.getFareRulesList().isEmpty()) {
                        showNoRules(getString(R.string.msgErrorNoRulesTrain));
                        return;
                    }
                    messageBarNew.hideMessageBar();
                    // The layout manager and adapter are set only here, so the list has neither
                    // until a non-empty answer arrives.
                    rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvResult.setAdapter(new RulesInternationalTrainListAdapter(getActivity(), result.getFareRulesList()));
                }
            });
        }

        @Override
        public void onErrorInternetConnection() {
            showOnUi(new Runnable() {
                @Override
                public void run() {
                    showNoRules(getString(R.string.msgErrorNoRulesTrain));
                }
            });
        }

        // Server errors and no-result both fall back to the connection handler, so all three show
        // the same no-rules message.
        @Override
        public void onErrorServer(int listType) {
            onErrorInternetConnection();
        }

        // Shows the supplied text as is; the post() path in InternationalTrainApi never calls
        // onError.
        @Override
        public void onError(final String msg) {
            showOnUi(new Runnable() {
                @Override
                public void run() {
                    showNoRules(msg);
                }
            });
        }

        @Override
        public void noResult(int listType) {
            onErrorInternetConnection();
        }

        // Nothing to reset: the message bar stays as the earlier callback left it.
        @Override
        public void onFinish() {
        }
    };
}
