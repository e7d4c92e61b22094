/*
 * Sends bus requests to the server and turns each answer into presenter callbacks. The constructor
 * copies the stored app key, secret and base URL into static fields of KeyConst and BaseConfig,
 * which other code shares. A BusApi must therefore be built before its calls read those values.
 * Each public request method except hasBuyTicket builds its parameters from baseParams and hands a
 * path and a Parser to post. post runs WebServiceNetwork on a new thread and always ends with
 * presenter.onFinish. hasBuyTicket repeats that pattern with the HTTPS base, a PaymentPresenter
 * and its own mapping of the payment answer.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Presenter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModelParent;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.RegisterBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusDataResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusResponse;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SeatResponseData;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Hashing;
import instime.respina24.Tools.Util.log;

import java.util.HashMap;

/**
 * Client for the bus endpoints under "bus/": cities, search, seat map, reservation and payment
 * status. Each call runs on its own thread and reports through the presenter on that thread.
 */
public class BusApi {
    /**
     * Paths are formed by plain concatenation, so the trailing slash is needed: "bus/" +
     * "getSeats" gives "bus/getSeats".
     */
    private static final String CONTROLLER_BUS = "bus/";
    private Context context;
    /**
     * Stays 1 when the package lookup in the constructor throws.
     */
    private int versionCode = 1;

    /**
     * Also overwrites KeyConst.appKey, KeyConst.appSecret and both BaseConfig URLs for the whole
     * process. Both URLs get the same value from the saved config.
     */
    public BusApi(Context context) {
        this.context = context;
        InitialConfig config = new DataSaver(context).getConfig();
        BaseAppKeyAndSecret baseAppKeyAndSecret = config.getConfig();
        KeyConst.appKey = baseAppKeyAndSecret.getAppKey();
        KeyConst.appSecret = baseAppKeyAndSecret.getAppSecret();
        BaseConfig.BASE_URL_MASTER = config.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = config.getUrl();
        try {
            // If the package name cannot be found, the exception is swallowed and "version" is
            // sent as "1".
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Returns a new map on every call, so each request adds its own keys without touching
     * another's. The key and secret are read from KeyConst at call time, as the constructor last
     * set them.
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
     * Cities for the origin (type "from") or the destination (type "to") list; q is "default" for
     * the first list, else the typed text.
     */
    public void getLocations(final String type, final String q, final ResultSearchPresenter<CityModelParent> presenter) {
        final HashMap<String, String> params = baseParams();
        params.put("type", type);
        params.put("q", q);
        post(CONTROLLER_BUS + "getLocations", params, presenter, new Parser() {
            @Override
            public void parse(String json) {
                CityModelParent response = new Gson().fromJson(json, CityModelParent.class);
                // The code is compared as the string "1". A code of "1" with a null city list
                // still ends in noResult(0).
                if (response != null && "1".equals(response.getmCode()) && response.getCityModelList() != null) {
                    presenter.onSuccessResultSearch(response);
                } else {
                    presenter.noResult(0);
                }
            }
        });
    }

    /**
     * Buses from the origin to the destination on the request's departure date (yyyy-MM-dd).
     */
    public void searchBus(SearchBusRequest searchBusRequest, final ResultSearchPresenter<SearchBusDataResponse> presenter) {
        final HashMap<String, String> params = baseParams();
        params.put("source", searchBusRequest.getSourceBusId());
        params.put("destination", searchBusRequest.getDestinationBusId());
        params.put("date", searchBusRequest.getDepartureGoBus());
        post(CONTROLLER_BUS + "searchBus", params, presenter, new Parser() {
            @Override
            public void parse(String json) {
                SearchBusDataResponse response = new Gson().fromJson(json, SearchBusDataResponse.class);
                // An empty list takes the noResult(0) path, just like a null response. Only at
                // least one bus reaches onSuccessResultSearch.
                if (response != null && response.getListSearchBusResponse() != null && response.getListSearchBusResponse().size() > 0) {
                    presenter.onSuccessResultSearch(response);
                } else {
                    presenter.noResult(0);
                }
            }
        });
    }

    /**
     * The seat map of one bus; a map without data reports the server's message through onError.
     */
    public void getSeats(SearchBusResponse bus, final ResultSearchPresenter<SeatResponseData> presenter) {
        final HashMap<String, String> params = baseParams();
        params.put("id", bus.getId());
        params.put("token", bus.getToken());
        params.put("searchId", bus.getSearchId());
        params.put("company", bus.getCompany());
        post(CONTROLLER_BUS + "getSeats", params, presenter, new Parser() {
            @Override
            public void parse(String json) {
                SeatResponseData response = new Gson().fromJson(json, SeatResponseData.class);
                if (response != null && response.getSeatResponse() != null && response.getSeatResponse().getSeats() != null) {
                    presenter.onSuccessResultSearch(response);
                } else {
                    // A null response gives onError(""); otherwise the server's msg is passed on,
                    // which may itself be null.
                    presenter.onError(response == null ? "" : response.getMsg());
                }
            }
        });
    }

    /**
     * Reserves the chosen seats for the passengers; code 1 carries the pre-invoice, any other code
     * the server's message.
     */
    public void registerPassenger(RegisterBusRequestNew registerBusRequestNew, final ResultSearchPresenter<RegisterBusResponse> presenter) {
        final HashMap<String, String> params = registerBusRequestNew.toHashMap();
        // putAll runs after toHashMap, so if the request map has any of the keys appKey,
        // appSecret, os or version, the base values replace it.
        params.putAll(baseParams());
        post(CONTROLLER_BUS + "registerPassenger", params, presenter, new Parser() {
            @Override
            public void parse(String json) {
                RegisterBusResponse response = new Gson().fromJson(json, RegisterBusResponse.class);
                // Code 1 alone is not enough: without data the call still reports onError with the
                // server's msg.
                if (response != null && response.getCode() == 1 && response.getData() != null) {
                    presenter.onSuccessResultSearch(response);
                } else {
                    presenter.onError(response == null ? "" : response.getMsg());
                }
            }
        });
    }

    /**
     * Payment status of a reserved ticket, mapped as for the other services: paid and issued gives
     * onSuccessBuy, paid and issuing onReTryGetTicket, paid and failed onErrorBuy, else
     * onReTryGetPayment.
     */
    public void hasBuyTicket(final String ticketId, final PaymentPresenter presenter) {
        // Unlike post, this uses the HTTPS base and puts the ticket id in the path twice: once
        // plain and once through Hashing.getHash. The base parameters are still sent as the POST
        // body.
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + CONTROLLER_BUS + "getPaymentStatus/" + ticketId + "/" + Hashing.getHash(ticketId);
        final HashMap<String, String> params = baseParams();
        new Thread(new Runnable() {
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
                            new log("bus payment:" + json);
                            PaymentResponse response = new Gson().fromJson(json, PaymentResponse.class);
                            // Example: success true, paymentStatus 1 and status 3 give
                            // onSuccessBuy. Status 2 gives onReTryGetTicket and status 19 gives
                            // onErrorBuy. paymentStatus 0, or status 5, falls through to
                            // onReTryGetPayment. A missing success leaves a null Boolean, and
                            // unboxing it throws into the catch.
                            if (response != null && response.getSuccess() && response.getPaymentStatus() == 1 && response.getStatus() == 3) {
                                presenter.onSuccessBuy();
                            } else if (response != null && response.getSuccess() && response.getPaymentStatus() == 1 && (response.getStatus() == 1 || response.getStatus() == 2)) {
                                presenter.onReTryGetTicket();
                            } else if (response != null && response.getSuccess() && response.getPaymentStatus() == 1 && (response.getStatus() == 18 || response.getStatus() == 19)) {
                                presenter.onErrorBuy();
                            } else {
                                presenter.onReTryGetPayment();
                            }
                        } catch (Exception e) {
                            // Uses the no-argument onErrorServer of PaymentPresenter, not onError.
                            // onFinish still follows from the finally block.
                            presenter.onErrorServer();
                        } finally {
                            presenter.onFinish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads one answer; runs inside the try of post, so a parse failure reports onError("").
     */
    private interface Parser {
        void parse(String json);
    }

    /**
     * The URL is fixed when post is called, so later changes to BaseConfig do not affect a request
     * already started. Callbacks run on the new worker thread, not the caller's. Each of the three
     * listener paths ends in presenter.onFinish: internet error, server error and a received
     * answer.
     */
    private <T> void post(String path, final HashMap<String, String> params, final ResultSearchPresenter<T> presenter, final Parser parser) {
        final String url = BaseConfig.BASE_URL_MASTER + path;
        new Thread(new Runnable() {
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
                        presenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        // ResultSearchPresenter's onErrorServer takes a code, and 0 is always
                        // passed here.
                        presenter.onErrorServer(0);
                        presenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            new log("bus result:" + json);
                            // Any exception thrown while parsing, such as from malformed JSON in
                            // Gson, is turned into onError("") below. The finally block then
                            // reports onFinish either way.
                            parser.parse(json);
                        } catch (Exception e) {
                            presenter.onError("");
                        } finally {
                            presenter.onFinish();
                        }
                    }
                });
            }
        }).start();
    }
}
