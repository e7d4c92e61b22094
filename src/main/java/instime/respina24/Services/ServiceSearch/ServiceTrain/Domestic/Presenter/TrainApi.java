/*
 * Sends most train requests through the generic post helper. post takes either form fields from
 * baseParams or a model's text as a JSON body, checks the answer's code, and lets a per-endpoint
 * Reader parse it, return null for an empty result, or add data, as searchPlace caches stations
 * and searchTrain builds company maps. The constructor must run first, because it copies the saved
 * key, secret and server address into the static fields that baseParams and every URL read.
 * Payment status bypasses post and uses the static paymentStatus, which maps answers onto
 * PaymentPresenter instead.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.PastPurchases.Train.RefundTrainRequestModel;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPriceResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.NotifResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.RefundTrainInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.FoodResponseMainModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.Location;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.NotifTrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainRequestNew;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.RegisterTrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainDataResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainFoodRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainLocationModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainResponse;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainStopMainModel;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainStopsRequest;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Hashing;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Client for the domestic train endpoints: stations, search, price chart, stops, price alerts,
 * catering, reservation, payment status, ticket links and refunds. Each call runs on a new Thread
 * and reports through the caller's presenter from that thread; answers carry code 1 on success.
 */
public class TrainApi {

    /**
     * Used for the network client, the saved config and the Room database, and held for the
     * object's lifetime.
     */
    private Context context;
    /**
     * Stays 1 when the package lookup in the constructor fails. It is sent as version by
     * baseParams and by the request setters.
     */
    private int versionCode = 1;

    public TrainApi(Context context) {
        this.context = context;
        // Writes the saved key, secret and URL into static fields, so every TrainApi and any other
        // code reading KeyConst or BaseConfig sees these values. A later constructor call
        // overwrites them.
        InitialConfig config = new DataSaver(context).getConfig();
        BaseAppKeyAndSecret config_1 = config.getConfig();
        KeyConst.appKey = config_1.getAppKey();
        KeyConst.appSecret = config_1.getAppSecret();
        // Both addresses get the same URL, and post appends paths such as train/searchTrain to it
        // directly, so the saved URL must already end with a separator.
        BaseConfig.BASE_URL_MASTER = config.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = config.getUrl();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionCode is the package's integer build number. If the package is not found, the
            // exception is ignored and the default stays.
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Turns one answer into the presenter's result; returning null reports noResult.
     */
    private interface Reader<T> {
        /**
         * May throw; post turns any exception into onErrorServer.
         */
        T read(String json) throws Exception;
    }

    /**
     * Builds a fresh map on each call, so endpoint fields such as q or from never leak into
     * another request.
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
     * Posts params (a form) or body (JSON) to the path and hands the read answer to the presenter.
     * An answer that does not parse is a server error; code other than 1 reports its msg.
     */
    private <T> void post(final String path, final HashMap<String, String> params, final String body,
                          final Reader<T> reader, final ResultSearchPresenter<T> presenter) {
        // The URL is fixed before the thread starts, so a later change to BASE_URL_MASTER_HTTPS
        // does not affect a request already in flight.
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + path;
        // Nothing here limits how many requests run at once or orders their callbacks relative to
        // each other.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkListener listener = new NetworkListener() {
                    @Override
                    public void onStart() {
                        presenter.onStart();
                    }

                    // Both error callbacks are followed by onFinish, matching the finally in
                    // onFinish(json), so every terminal path ends with onFinish.
                    @Override
                    public void onErrorInternetConnection() {
                        presenter.onErrorInternetConnection();
                        presenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        presenter.onErrorServer(0);
                        presenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            JsonObject answer = new Gson().fromJson(json, JsonObject.class);
                            // The code check runs only when the key exists, so an answer without a
                            // code goes straight to the reader. A failing code with no msg key
                            // reports an empty message.
                            if (answer.has("code") && !isSuccess(answer.get("code").getAsString())) {
                                presenter.onError(answer.has("msg") ? answer.get("msg").getAsString() : "");
                                // Returning inside try still runs the finally block, so onFinish
                                // follows onError.
                                return;
                            }
                            // The reader parses the raw text again rather than reusing the
                            // JsonObject above.
                            T result = reader.read(json);
                            // Readers return null for an empty list or missing data, and that
                            // becomes noResult with 0.
                            if (result == null) {
                                presenter.noResult(0);
                            } else {
                                presenter.onSuccessResultSearch(result);
                            }
                        } catch (Exception e) {
                            // Also catches anything the reader throws, or anything the presenter's
                            // success or noResult callback throws, and reports it as a server
                            // error with 0.
                            presenter.onErrorServer(0);
                        } finally {
                            presenter.onFinish();
                        }
                    }
                };
                // A non-null body takes precedence. Callers pass null for the argument they do not
                // use, and the form map is sent otherwise.
                if (body != null)
                    new WebServiceNetwork(context).requestWebServiceByPost(url, body, listener);
                else
                    new WebServiceNetwork(context).requestWebServiceByPost(url, params, listener);
            }
        }).start();
    }

    /**
     * Compares the code as text, so a JSON 1, the string "1" and boolean true all pass. A code of
     * 1.0 reads as "1.0" and fails, as does 0.
     */
    private static boolean isSuccess(String code) {
        return code.equals("1") || code.equals("true");
    }

    /**
     * This reader maps the whole answer onto one class with Gson. It returns non-null for any JSON
     * object, so endpoints using it never report noResult.
     */
    private <T> Reader<T> as(final Class<T> type) {
        return new Reader<T>() {
            @Override
            public T read(String json) {
                return new Gson().fromJson(json, type);
            }
        };
    }

    /**
     * Every station; query is the typed text ("" for all). A non-empty list is stored in Room,
     * where typing filters it, under the configured city version.
     */
    public void searchPlace(String query, ResultSearchPresenter<TrainLocationModel> presenter) {
        HashMap<String, String> params = baseParams();
        params.put("q", query);
        post("train/getLocations", params, null, new Reader<TrainLocationModel>() {
            @Override
            public TrainLocationModel read(String json) {
                // An empty list returns null before anything is saved, so the stored city version
                // and the Room cache are left unchanged.
                final TrainLocationModel model = new Gson().fromJson(json, TrainLocationModel.class);
                if (model.getLocations() == null || model.getLocations().isEmpty())
                    return null;
                DataSaver dataSaver = new DataSaver(context);
                // The version is saved here, before the inserts are queued, so it can be recorded
                // while rows are still being written.
                dataSaver.setCityVersionTrain(dataSaver.getConfig().getCityVersion());
                // The inserts run on the disk executor rather than this network thread, so the
                // presenter may get the result before every station is in Room.
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (Location location : model.getLocations())
                            MyRoomDatabase.getAppDatabase(context).domesticTrainDao().insertDomesticTrainLocation(location);
                    }
                });
                return model;
            }
        }, presenter);
    }

    /**
     * Stations that trains from the source station (its English name) reach.
     */
    public void searchPlaceDestination(String sourcetrain, ResultSearchPresenter<ArrayList<Location>> presenter) {
        HashMap<String, String> params = baseParams();
        params.put("sourcetrain", sourcetrain);
        post("train/getDestLocations", params, null, new Reader<ArrayList<Location>>() {
            @Override
            public ArrayList<Location> read(String json) {
                TrainLocationModel model = new Gson().fromJson(json, TrainLocationModel.class);
                // Copies the list into an ArrayList to fit the presenter's type; a null or empty
                // list gives noResult.
                return model.getLocations() == null || model.getLocations().isEmpty() ? null : new ArrayList<>(model.getLocations());
            }
        }, presenter);
    }

    /**
     * Returns the whole answer as a JsonObject and leaves its layout to the caller.
     */
    public void getPrices(String from, String to, ResultSearchPresenter<JsonObject> presenter) {
        HashMap<String, String> params = baseParams();
        params.put("from", from);
        params.put("to", to);
        post("train/getPrices", params, null, as(JsonObject.class), presenter);
    }

    /**
     * Trains for the request's route and dates. The company maps (owner code to Persian name)
     * that the filter sheet lists are built here from the trains.
     */
    public void searchTrain(TrainRequest trainRequest, ResultSearchPresenter<TrainDataResponse> presenter) {
        // Writes the credentials and version into the caller's own request object, which is
        // changed for the caller too. isNewApi is set to 1 here and in searchTrainStops.
        trainRequest.setAppKey(KeyConst.appKey);
        trainRequest.setAppSecret(KeyConst.appSecret);
        trainRequest.setOs("android");
        trainRequest.setVersion(String.valueOf(versionCode));
        trainRequest.setIsNewApi("1");
        trainRequest.getType();
        // The request's toString text is posted as the JSON body.
        post("train/searchTrain", null, trainRequest.toString(), new Reader<TrainDataResponse>() {
            @Override
            public TrainDataResponse read(String json) {
                TrainDataResponse response = new Gson().fromJson(json, TrainDataResponse.class);
                // Only a null data object or a null go list gives noResult; a null return list is
                // allowed.
                if (response.getTrainDataResponseData() == null || response.getTrainDataResponseData().getGoTrainResponseList() == null)
                    return null;
                response.getTrainDataResponseData().setTrainCompanyGo(companies(response.getTrainDataResponseData().getGoTrainResponseList()));
                // companies turns a null return list into an empty map, so one-way results still
                // carry a map.
                response.getTrainDataResponseData().setTrainCompanyReturn(companies(response.getTrainDataResponseData().getReturnTrainResponseList()));
                return response;
            }
        }, presenter);
    }

    /**
     * Maps each Owner code to its OwnerFa name. A repeated owner overwrites the earlier name, so
     * trains from owners A, A and B give two entries. A null list gives an empty map.
     */
    private HashMap<String, String> companies(ArrayList<TrainResponse> trains) {
        HashMap<String, String> companies = new HashMap<>();
        if (trains != null) {
            for (TrainResponse train : trains) {
                companies.put(train.getOwner(), train.getOwnerFa());
            }
        }
        return companies;
    }

    /**
     * Lowest price of each coming day on the route, for the date strip.
     */
    public void getShowPricesChart(String from, String to, ResultSearchPresenter<DayPriceResponse> presenter) {
        HashMap<String, String> params = baseParams();
        params.put("from", from);
        params.put("to", to);
        // DayPriceResponse is taken from the flight model package and filled with as, so the
        // answer must fit that class's fields.
        post("train/showPriceChart", params, null, as(DayPriceResponse.class), presenter);
    }

    public void searchTrainStops(TrainStopsRequest request, ResultSearchPresenter<TrainStopMainModel> presenter) {
        // Uses the same credential filling as searchTrain, written onto the caller's request
        // object.
        request.setAppKey(KeyConst.appKey);
        request.setAppSecret(KeyConst.appSecret);
        request.setOs("android");
        request.setVersion(String.valueOf(versionCode));
        request.setIsNewApi("1");
        post("train/trainStops", null, request.toString(), new Reader<TrainStopMainModel>() {
            @Override
            public TrainStopMainModel read(String json) {
                TrainStopMainModel model = new Gson().fromJson(json, TrainStopMainModel.class);
                return model.getData() == null || model.getData().isEmpty() ? null : model;
            }
        }, presenter);
    }

    /**
     * Registers a price-drop alert; the answer's id is then confirmed with checkPassword.
     */
    public void sendInfoForNotif(NotifTrainRequest request, ResultSearchPresenter<NotifResponse> presenter) {
        // No credentials are added here. The body holds only the NotifTrainRequest fields whose
        // setters were called.
        post("train/notifyMe", null, request.toString(), as(NotifResponse.class), presenter);
    }

    /**
     * Confirms an alert with the password sent to the mobile; the result is the server's message.
     */
    public void checkPassword(String password, String id, ResultSearchPresenter<String> presenter) {
        HashMap<String, String> params = baseParams();
        params.put("password", password);
        params.put("id", id);
        // Only the answer's msg reaches the presenter, because post has already routed a failing
        // code to onError.
        post("train/notifyCheckPassword", params, null, new Reader<String>() {
            @Override
            public String read(String json) {
                // Throws when msg is absent, because get returns null there, and post reports that
                // as onErrorServer.
                return new Gson().fromJson(json, JsonObject.class).get("msg").getAsString();
            }
        }, presenter);
    }

    public void getTrainFood(TrainFoodRequest request, ResultSearchPresenter<FoodResponseMainModel> presenter) {
        request.setAppKey(KeyConst.appKey);
        request.setAppSecret(KeyConst.appSecret);
        request.setOs("android");
        request.setVersion(String.valueOf(versionCode));
        // Fills the credentials like the other model requests, but without isNewApi.
        post("train/getFood", null, request.toString(), as(FoodResponseMainModel.class), presenter);
    }

    /**
     * Reserves seats for the passengers; the answer holds the ticket id and the pre-invoice.
     */
    public void registerPassenger(RegisterTrainRequestNew request, ResultSearchPresenter<RegisterTrainResponse> presenter) {
        request.setAppKey(KeyConst.appKey);
        request.setAppSecret(KeyConst.appSecret);
        request.setOs("android");
        request.setVersion(String.valueOf(versionCode));
        // Parsed with as, so a successful code reaches onSuccessResultSearch even if id or
        // viewdata is missing.
        post("train/registerTrain", null, request.toString(), as(RegisterTrainResponse.class), presenter);
    }

    /**
     * Asks whether the reserved ticket was paid, mapped as InternationalApi.hasBuyTicket maps it.
     */
    public void hasBuyTicket(String ticketId, final PaymentPresenter paymentPresenter) {
        // The path carries the ticket id and Hashing.getHash of it, while the credentials go as
        // form fields from baseParams.
        paymentStatus(context, BaseConfig.BASE_URL_MASTER_HTTPS + "train/getPaymentStatus/" + ticketId + "/" + Hashing.getHash(ticketId), baseParams(), paymentPresenter);
    }

    /** Posts to a payment-status address and maps the answer; InternationalTrainApi asks through it too. */
    public static void paymentStatus(final Context context, final String url, final HashMap<String, String> params, final PaymentPresenter paymentPresenter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unlike post, this runs no code check, and PaymentPresenter's onErrorServer takes
                // no argument.
                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        paymentPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        paymentPresenter.onErrorInternetConnection();
                        paymentPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        paymentPresenter.onErrorServer();
                        paymentPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            PaymentResponse paymentResponse = new Gson().fromJson(json, PaymentResponse.class);
                            // Each branch except the last needs success true and paymentStatus 1.
                            // Status 3 calls onSuccessBuy, 1 or 2 calls onReTryGetTicket, and 18
                            // or 19 calls onErrorBuy. For example, success true, paymentStatus 1
                            // and status 5 falls through to onReTryGetPayment, as does any answer
                            // with success false.
                            if (paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && paymentResponse.getStatus() == 3) {
                                paymentPresenter.onSuccessBuy();
                            } else if (paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && (paymentResponse.getStatus() == 2 || paymentResponse.getStatus() == 1)) {
                                paymentPresenter.onReTryGetTicket();
                            } else if (paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && (paymentResponse.getStatus() == 18 || paymentResponse.getStatus() == 19)) {
                                paymentPresenter.onErrorBuy();
                            } else {
                                paymentPresenter.onReTryGetPayment();
                            }
                        } catch (Exception e) {
                            // A parse failure or a null answer ends here, and onFinish still
                            // follows from finally.
                            paymentPresenter.onErrorServer();
                        } finally {
                            paymentPresenter.onFinish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Links of the issued tickets; an empty link means that ticket is not ready yet.
     */
    public void getTicketLinks(OnlineTourGetTicketRequest request, ResultSearchPresenter<TiketsLinksResponseModelOnlineTour> presenter) {
        HashMap<String, String> params = baseParams();
        // Both values come from the request object; the hash is sent as given, not computed here.
        params.put("ticketId", request.getTicketId());
        params.put("hashId", request.getHashId());
        post("train/getTicketLinks", params, null, new Reader<TiketsLinksResponseModelOnlineTour>() {
            @Override
            public TiketsLinksResponseModelOnlineTour read(String json) {
                TiketsLinksResponseModelOnlineTour model = new Gson().fromJson(json, TiketsLinksResponseModelOnlineTour.class);
                return model.getBuyParams() == null ? null : model;
            }
        }, presenter);
    }

    public void getRefundInfo(String id, String signature, ResultSearchPresenter<RefundTrainInfo> presenter) {
        // The id and signature go in the path, and the credentials go as form fields.
        post("train/refundInfo/" + id + "/" + signature, baseParams(), null, as(RefundTrainInfo.class), presenter);
    }

    public void refundTrainTicket(String ticketId, RefundTrainRequestModel request, ResultSearchPresenter<RefundTrainInfo> presenter) {
        // Only the ticket id goes in the path. The body is the request's text, and no credentials
        // are added here.
        post("train/refund/" + ticketId, null, request.toString(), as(RefundTrainInfo.class), presenter);
    }
}
