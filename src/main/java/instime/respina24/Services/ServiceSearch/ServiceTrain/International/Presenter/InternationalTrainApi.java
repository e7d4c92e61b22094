/*
 * The constructor copies the app key, secret and base URL from the saved config into the static
 * KeyConst and BaseConfig fields, and every request built here reads them. Most calls go through
 * post(), which runs the request on a new thread, parses the JSON with Gson into the given type,
 * tests it with a Check and reports to a ResultSearchPresenter, closing each reported outcome with
 * onFinish. City search has its own presenter type and thread, and payment status is delegated to
 * TrainApi.paymentStatus.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter.TrainApi;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.BaggageResponseTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainDataResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.InternationalTrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.PassengerInfoInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.RegisterInternationalTrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.RulesTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.SearchCityInternationalTrain;
import instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model.Train;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Hashing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Client for the international train endpoints: cities, search, baggage, rules, passenger
 * registration and payment status. Each call runs on a new Thread; a city search cancels the one
 * before it, as typing starts a new search.
 */
public class InternationalTrainApi {

    private Context context;
    /**
     * Sent as "version" when the package lookup fails.
     */
    private int versionCode = 1;
    /**
     * Holds only this instance's latest city search thread; another instance cannot interrupt it.
     */
    private Thread threadCity;

    public InternationalTrainApi(Context context) {
        this.context = context;
        InitialConfig config = new DataSaver(context).getConfig();
        BaseAppKeyAndSecret config_1 = config.getConfig();
        // These are static fields, so building any instance rewrites the key, the secret and both
        // base URLs for all code that reads them.
        KeyConst.appKey = config_1.getAppKey();
        KeyConst.appSecret = config_1.getAppSecret();
        BaseConfig.BASE_URL_MASTER = config.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = config.getUrl();
        // A missing package leaves versionCode at 1.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Common fields of every request, in a new map on each call, so callers can add their own keys
     * without changing another request.
     */
    private HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", KeyConst.appKey);
        params.put("appSecret", KeyConst.appSecret);
        params.put("os", "android");
        params.put("version", String.valueOf(versionCode));
        return params;
    }

    /**
     * Cities and stations matching the term; "default" asks for the usual list.
     */
    public void searchCity(String term, final SearchInternationalTrainPresenter presenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationaltrain/searchCity";
        final HashMap<String, String> params = baseParams();
        params.put("term", term);
        // Interrupts the previous search thread of this instance before starting a new one.
        if (threadCity != null)
            threadCity.interrupt();
        threadCity = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        presenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        presenter.onErrorInternetConnection();
                        // Each error path ends with onFinish, so the presenter gets its closing
                        // call on failures too.
                        presenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        presenter.onErrorServer();
                        presenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            // The answer is a bare JSON array. A parse failure, or a null array
                            // that makes Arrays.asList throw, reports onError with an empty
                            // message.
                            SearchCityInternationalTrain[] cities = new Gson().fromJson(json, SearchCityInternationalTrain[].class);
                            presenter.onSuccessSearch(new ArrayList<>(Arrays.asList(cities)));
                        } catch (Exception e) {
                            presenter.onError("");
                        } finally {
                            presenter.onFinish();
                        }
                    }
                });
            }
        });
        threadCity.start();
    }

    /**
     * Decides for each call which parsed results count as success.
     */
    private interface Check<T> {
        boolean isSuccess(T result);
    }

    /**
     * Posts params (a form) or body (JSON) to the path; a result that fails the check reports
     * noResult, one that does not parse a server error.
     */
    private <T> void post(String path, final HashMap<String, String> params, final String body, final Class<T> type,
                          final Check<T> check, final ResultSearchPresenter<T> presenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkListener listener = new NetworkListener() {
                    @Override
                    public void onStart() {
                        presenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        presenter.onErrorInternetConnection();
                        presenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        // post() always reports list type 0, for server errors and no-result
                        // alike.
                        presenter.onErrorServer(0);
                        presenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            // For checks that read the result, a null parse throws inside the
                            // check and ends in the catch as a server error.
                            T result = new Gson().fromJson(json, type);
                            if (check.isSuccess(result))
                                presenter.onSuccessResultSearch(result);
                            else
                                presenter.noResult(0);
                        } catch (Exception e) {
                            // Catches failures from Gson, from the check and from the presenter's
                            // success call, and reports each as a server error.
                            presenter.onErrorServer(0);
                        } finally {
                            // Runs after success, noResult and the catch alike, so every parsed
                            // answer is closed with exactly one onFinish.
                            presenter.onFinish();
                        }
                    }
                };
                // A non-null body is sent as a JSON string and params are ignored; otherwise
                // params are posted as a form.
                if (body != null)
                    new WebServiceNetwork(context).requestWebServiceByPost(url, body, listener);
                else
                    new WebServiceNetwork(context).requestWebServiceByPost(url, params, listener);
            }
        }).start();
    }

    public void searchTrain(InternationalTrainRequest request, ResultSearchPresenter<InternationalTrainDataResponse> presenter) {
        // The request object carries the common fields itself, because its toString() is sent as
        // the JSON body.
        request.setAppKey(KeyConst.appKey);
        request.setAppSecret(KeyConst.appSecret);
        request.setOs("android");
        request.setVersion(String.valueOf(versionCode));
        post("internationaltrain/search", null, request.toString(), InternationalTrainDataResponse.class, new Check<InternationalTrainDataResponse>() {
            @Override
            public boolean isSuccess(InternationalTrainDataResponse result) {
                // Success needs code 1 and at least one train; code 1 with an empty or missing
                // list reports noResult.
                return result.getCode() == 1 && result.getTrains() != null && result.getTrains().size() > 0;
            }
        }, presenter);
    }

    /**
     * Baggage and rules share this form: the common fields plus the search id and the train id
     * from RulesRequest.
     */
    private HashMap<String, String> rulesParams(RulesRequest rulesRequest) {
        HashMap<String, String> params = baseParams();
        params.put("searchId", rulesRequest.getSearchId());
        params.put("id", rulesRequest.getId());
        return params;
    }

    public void getCapacityBaggaegeTrain(RulesRequest rulesRequest, ResultSearchPresenter<BaggageResponseTrain> presenter) {
        post("internationaltrain/baggage", rulesParams(rulesRequest), null, BaggageResponseTrain.class, new Check<BaggageResponseTrain>() {
            @Override
            public boolean isSuccess(BaggageResponseTrain result) {
                // Any parsed baggage answer counts as success; no code is tested.
                return true;
            }
        }, presenter);
    }

    public void getRulesTrain(RulesRequest rulesRequest, ResultSearchPresenter<RulesTrain> presenter) {
        post("internationaltrain/rules", rulesParams(rulesRequest), null, RulesTrain.class, new Check<RulesTrain>() {
            @Override
            public boolean isSuccess(RulesTrain result) {
                // Boolean.TRUE.equals treats a missing success flag as failure instead of
                // throwing.
                return Boolean.TRUE.equals(result.getSuccess());
            }
        }, presenter);
    }

    /**
     * Registers the passengers on the chosen train; the answer holds the ticket, its hash, the
     * bank and the final price for the payment page.
     */
    public void registerPassenger(Train train, String searchId, ArrayList<PassengerInfoInternationalTrain> passengers,
                                  String mobile, String email, ResultSearchPresenter<RegisterInternationalTrainResponse> presenter) {
        // The body is JSON rather than a form because passengers is a nested array; the common
        // fields are copied in first.
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        for (java.util.Map.Entry<String, String> param : baseParams().entrySet())
            body.addProperty(param.getKey(), param.getValue());
        body.addProperty("searchId", searchId);
        body.addProperty("id", train.getId());
        body.addProperty("mobile", mobile);
        body.addProperty("email", email);
        // Gson serializes passengers from their fields, in list order.
        body.add("passengers", gson.toJsonTree(passengers));
        post("internationaltrain/register", null, body.toString(), RegisterInternationalTrainResponse.class, new Check<RegisterInternationalTrainResponse>() {
            @Override
            public boolean isSuccess(RegisterInternationalTrainResponse result) {
                // Requires both code 1 and non-null params; anything else reports noResult.
                return result.getCode() == 1 && result.getParams() != null;
            }
        }, presenter);
    }

    /**
     * Asks whether the ticket was paid: paid and issued (status 3) is a success, paid but not
     * issued (1 or 2) asks to fetch the ticket again, 18 or 19 is a failed purchase, anything
     * else asks to pay again.
     */
    public void hasBuyTicket(String ticketId, final PaymentPresenter paymentPresenter) {
        // The URL ends with the ticket id and its hash from Hashing.getHash, and
        // TrainApi.paymentStatus maps the returned status onto the payment presenter.
        TrainApi.paymentStatus(context, BaseConfig.BASE_URL_MASTER_HTTPS + "internationaltrain/getPaymentStatus/" + ticketId + "/" + Hashing.getHash(ticketId), baseParams(), paymentPresenter);
    }
}
