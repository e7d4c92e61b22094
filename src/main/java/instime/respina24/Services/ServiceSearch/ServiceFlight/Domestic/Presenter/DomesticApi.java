/*
 * Talks to the domestic flight web service. Each public method builds either form fields or a JSON
 * body, posts it to a path under CONTROLLER on a new background thread, reads the JSON answer with
 * Gson and reports the result to a presenter. The constructor has to run first: it copies the app
 * key, secret and base URL from the saved config into static fields, and keys() and every URL read
 * those fields. Most calls share post and its listener. searchFlight2 keeps its thread in a field
 * so cancelRequest can interrupt it, and hasBuyTicket has its own listener because it reports to a
 * PaymentPresenter2.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DayPriceResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWayMainModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticFlightTwoWaysRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticLocations;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticPriceRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.FlightTwoWayReserveRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.GetDomesticPassengerRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.GetPassengersMainModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationsResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.NotifDomesticFlightRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.NotifResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoDomestic;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RegisterFlightDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.RegisterFlightResponse2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The domestic flight endpoints under "domesticflight/". Each call runs on its own thread and
 * reports through the presenter on that thread; every path ends in exactly one onFinish.
 */
public class DomesticApi {
    /**
     * Ends in a slash so a path joins straight on; for example "cities" gives the base URL
     * followed by domesticflight/cities.
     */
    private static final String CONTROLLER = "domesticflight/";
    /** errorServer code of a reservation whose seats are no longer held. */
    public static final int ERROR_EXPIRED = 1230;
    /**
     * Passed to each WebServiceNetwork and used for the Room database and DataSaver, so it is held
     * as long as this object and its threads live.
     */
    private Context context;
    /**
     * Holds only the latest searchFlight2 thread. Threads started by post or hasBuyTicket are not
     * kept, so cancelRequest cannot reach them.
     */
    private Thread thread;

    /**
     * Writes shared static fields, so building any DomesticApi refreshes the key, secret and base
     * URLs for every other user of KeyConst and BaseConfig. Both base URLs get the same configured
     * value.
     */
    public DomesticApi(Context context) {
        this.context = context;
        InitialConfig config = new DataSaver(context).getConfig();
        BaseAppKeyAndSecret baseAppKeyAndSecret = config.getConfig();
        KeyConst.appKey = baseAppKeyAndSecret.getAppKey();
        KeyConst.appSecret = baseAppKeyAndSecret.getAppSecret();
        BaseConfig.BASE_URL_MASTER = config.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = config.getUrl();
    }

    /** Parses one answer; throwing sends onError. */
    private interface Answer {
        void read(String json) throws Exception;
    }

    /**
     * Builds a fresh map on each call, so a caller can add its own fields without affecting other
     * requests. The values are read from KeyConst at call time.
     */
    private HashMap<String, String> keys() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", KeyConst.appKey);
        params.put("appSecret", KeyConst.appSecret);
        params.put("os", "android");
        return params;
    }

    /** Posts params (a HashMap of fields or a JSON String) and hands the answer to answer. */
    private void post(final String path, final Object params, final ResultSearchPresenter<?> presenter, final Answer answer) {
        // The URL is fixed on the calling thread before the worker starts, so a later change to
        // the base URL does not affect a request already made.
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + CONTROLLER + path;
        // A new thread that is not stored anywhere; it runs until the network call reports back
        // and cannot be cancelled.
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
                        // Transport or server failures pass code 0, which keeps them apart from
                        // onErrorServer(ERROR_EXPIRED), sent by the reservation answers.
                        presenter.onErrorServer(0);
                        presenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        // Any exception thrown while reading is caught here: Gson syntax errors, a
                        // null response, or a missing JSON member dereferenced inside answer.read.
                        // Each one is reported as onError with an empty message, and the finally
                        // block still closes the call.
                        try {
                            new log(path + ":" + json);
                            answer.read(json);
                        } catch (Exception e) {
                            presenter.onError("");
                        } finally {
                            presenter.onFinish();
                        }
                    }
                };
                // params must be a String, sent as a raw body, or a HashMap<String, String>, sent
                // as fields. Any other type fails the cast at run time on the worker thread,
                // outside the try block.
                if (params instanceof String) {
                    new WebServiceNetwork(context).requestWebServiceByPost(url, (String) params, listener);
                } else {
                    new WebServiceNetwork(context).requestWebServiceByPost(url, (HashMap<String, String>) params, listener);
                }
            }
        }).start();
    }

    /**
     * Loads the domestic cities. A non-empty list is also stored in the city table and the
     * config's city version is remembered, so the next start reads them from the table.
     */
    public void getLocations(final ResultSearchPresenter<LocationsResponse> presenter) {
        // Cities are inserted one by one on the worker thread. If an insert throws, post's catch
        // reports onError and the steps below do not run.
        post("cities", keys(), presenter, new Answer() {
            @Override
            public void read(String json) {
                LocationsResponse response = new Gson().fromJson(json, LocationsResponse.class);
                // A null response (Gson gives null for an empty body), a missing list and an empty
                // list all lead to noResult(0), and nothing is stored.
                if (response != null && response.getLocations() != null && response.getLocations().size() > 0) {
                    for (LocationItemNew item : response.getLocations()) {
                        MyRoomDatabase.getAppDatabase(context).flightDomesticDao().insertDomesticFlightLocation(item);
                    }
                    DataSaver dataSaver = new DataSaver(context);
                    // The city version is saved only after every insert has succeeded, so a run
                    // that fails partway leaves the old version, and the list is fetched again
                    // next time.
                    dataSaver.setCityVersionFlight(dataSaver.getConfig().getCityVersion());
                    presenter.onSuccessResultSearch(response);
                } else {
                    presenter.noResult(0);
                }
            }
        });
    }

    /** The destinations served from source. */
    public void getDestLocations(String source, final ResultSearchPresenter<DomesticLocations> presenter) {
        HashMap<String, String> params = keys();
        params.put("source", source);
        post("destinations", params, presenter, new Answer() {
            @Override
            public void read(String json) {
                // The parsed object is passed on without checking any field, so the presenter has
                // to judge whether it holds destinations.
                presenter.onSuccessResultSearch(new Gson().fromJson(json, DomesticLocations.class));
            }
        });
    }

    /** The cheapest price of each day on a route. */
    public void getPrices(DomesticPriceRequest request, final ResultSearchPresenter<JsonObject> presenter) {
        // The request is serialized with Gson as the body. The answer is handed over as a raw
        // JsonObject, with no success or code check.
        post("prices", new Gson().toJson(request), presenter, new Answer() {
            @Override
            public void read(String json) {
                presenter.onSuccessResultSearch(new Gson().fromJson(json, JsonObject.class));
            }
        });
    }

    /**
     * One-way search. Bookable flights go to onSuccessResultSearch, full ones to
     * onFullCapacityResultSearch; with neither, noFlight.
     */
    public void searchFlight2(DomesticRequest request, final ResultSearchDomesticPresenter presenter) {
        // The URL and body are built on the caller's thread. cancelRequest then interrupts the
        // previous search, so at most one search thread is tracked at a time.
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + CONTROLLER + "search";
        final String params = request.toString();
        // interrupt only sets the old thread's interrupt flag. If the network call does not react
        // to it, the earlier search can still report to its presenter.
        cancelRequest();
        thread = new Thread(new Runnable() {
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
                            DomesticFlightResponse response = new Gson().fromJson(json, DomesticFlightResponse.class);
                            // success is compared as the string "true", so a null or any other
                            // value reports the server's msg. The return still runs the finally
                            // block, so onFinish follows.
                            if (!"true".equals(response.getSuccess())) {
                                presenter.onError(response.getMsg());
                                return;
                            }
                            // The two lists are checked separately. For example, 3 bookable and 2
                            // full flights fire both callbacks with the same response object; 0
                            // and 0 fire only noFlight.
                            boolean any = false;
                            if (response.getDomesticFlight2s() != null && response.getDomesticFlight2s().size() > 0) {
                                presenter.onSuccessResultSearch(response);
                                any = true;
                            }
                            if (response.getFullCapacityFlights() != null && response.getFullCapacityFlights().size() > 0) {
                                presenter.onFullCapacityResultSearch(response);
                                any = true;
                            }
                            if (!any) {
                                presenter.noFlight();
                            }
                        } catch (Exception e) {
                            // Also catches a null response from an empty body, where getSuccess
                            // throws, and reports it as onError with an empty message.
                            presenter.onError("");
                        } finally {
                            presenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /** One leg ("go" or "return") of a round-trip search; no carriage answers onError with the message. */
    public void searchFlightTwoWays(DomesticFlightTwoWaysRequest request, final ResultSearchPresenter<DomesticFlightTwoWayMainModel> presenter) {
        post("searchTwoWay", request.toString(), presenter, new Answer() {
            @Override
            public void read(String json) {
                DomesticFlightTwoWayMainModel response = new Gson().fromJson(json, DomesticFlightTwoWayMainModel.class);
                // Success needs isCode true and at least one carriage. Otherwise onError gets the
                // response's msg, which may be null if the answer has none.
                if (response.isCode() && response.getCarriages() != null && response.getCarriages().size() > 0) {
                    presenter.onSuccessResultSearch(response);
                } else {
                    presenter.onError(response.getMsg());
                }
            }
        });
    }

    /** Cheapest price per day around today on the route from -> to. */
    public void getPriceChart(String from, String to, final ResultSearchPresenter<DayPriceResponse> presenter) {
        HashMap<String, String> params = keys();
        params.put("from", from);
        params.put("to", to);
        post("priceChart", params, presenter, new Answer() {
            @Override
            public void read(String json) {
                DayPriceResponse response = new Gson().fromJson(json, DayPriceResponse.class);
                // Any code other than 1, or a null dayPrices, gives noResult(0). Unlike the city
                // and passenger calls, an empty dayPrices list still counts as success.
                if (response.getCode() == 1 && response.getDayPrices() != null) {
                    presenter.onSuccessResultSearch(response);
                } else {
                    presenter.noResult(0);
                }
            }
        });
    }

    /** Asks for a price-drop or free-seat alert; the answer's id is confirmed by checkPassword. */
    public void sendInfoForNotif(NotifDomesticFlightRequest request, final ResultSearchPresenter<NotifResponse> presenter) {
        post("notify", request.toString(), presenter, new Answer() {
            @Override
            public void read(String json) {
                // Read as a generic JsonObject first so the id can be checked. If both id and msg
                // are missing, get("msg") returns null, the call throws, and post turns that into
                // onError("").
                JsonObject answer = new Gson().fromJson(json, JsonObject.class);
                if (answer.has("id") && !answer.get("id").isJsonNull()) {
                    presenter.onSuccessResultSearch(new Gson().fromJson(answer, NotifResponse.class));
                } else {
                    presenter.onError(answer.get("msg").getAsString());
                }
            }
        });
    }

    /** Confirms an alert with the password sent by SMS; success carries the server's message. */
    public void checkPassword(String password, String id, final ResultSearchPresenter<String> presenter) {
        HashMap<String, String> params = keys();
        params.put("password", password);
        params.put("id", id);
        post("notifyPassword", params, presenter, new Answer() {
            @Override
            public void read(String json) {
                JsonObject answer = new Gson().fromJson(json, JsonObject.class);
                // A missing success member makes get return null and throw, which post reports as
                // onError("") rather than as a failed check.
                if (answer.get("success").getAsBoolean()) {
                    presenter.onSuccessResultSearch(answer.get("msg").getAsString());
                } else {
                    presenter.onError(answer.get("msg").getAsString());
                }
            }
        });
    }

    /** Passengers of earlier purchases made with this mobile number. */
    public void getPassengers(String mobile, final ResultSearchPresenter<ArrayList<PassengerInfoDomestic>> presenter) {
        // Uses its own request object instead of keys(), but fills in the same app key, secret and
        // os values from KeyConst at call time.
        GetDomesticPassengerRequest request = new GetDomesticPassengerRequest();
        request.setCellphone(mobile);
        request.setOs("android");
        request.setAppKey(KeyConst.appKey);
        request.setAppSecret(KeyConst.appSecret);
        post("passengers", request.toString(), presenter, new Answer() {
            @Override
            public void read(String json) {
                GetPassengersMainModel response = new Gson().fromJson(json, GetPassengersMainModel.class);
                // Needs code 1 and a non-empty list. A code of 1 with no passengers is reported as
                // noResult(0), the same as any other code.
                if (response.code == 1 && response.passengerInfoDomestics != null && response.passengerInfoDomestics.size() > 0) {
                    presenter.onSuccessResultSearch(response.passengerInfoDomestics);
                } else {
                    presenter.noResult(0);
                }
            }
        });
    }

    /** Reserves a one-way flight; an expired hold answers onErrorServer(ERROR_EXPIRED). */
    public void registerPassenger2(RegisterFlightDomesticRequest request, final ResultSearchPresenter<RegisterFlightResponse2> presenter) {
        post("reserve", request.toString(), presenter, new Answer() {
            @Override
            public void read(String json) {
                RegisterFlightResponse2 response = new Gson().fromJson(json, RegisterFlightResponse2.class);
                if (response.isSuccess()) {
                    presenter.onSuccessResultSearch(response);
                } else if (String.valueOf(ERROR_EXPIRED).equals(response.getCode())) {
                    presenter.onErrorServer(ERROR_EXPIRED);
                } else {
                    presenter.onError(response.getMsg());
                }
            }
        });
    }

    /** Reserves a round trip; an expired hold answers onErrorServer(ERROR_EXPIRED). */
    public void reserveTwoWays(FlightTwoWayReserveRequest request, final ResultSearchPresenter<MainResponseFacotrModel> presenter) {
        post("reserveTwoWay", request.toString(), presenter, new Answer() {
            @Override
            public void read(String json) {
                JsonObject answer = new Gson().fromJson(json, JsonObject.class);
                // Success is recognized only by the presence of a viewparams key. getAsInt also
                // parses a numeric string such as "1230", but a non-numeric code throws, and post
                // reports that as onError("").
                if (answer.has("viewparams")) {
                    presenter.onSuccessResultSearch(new Gson().fromJson(answer, MainResponseFacotrModel.class));
                } else if (answer.has("code") && answer.get("code").getAsInt() == ERROR_EXPIRED) {
                    presenter.onErrorServer(ERROR_EXPIRED);
                } else {
                    // When msg is missing, an empty message is sent instead of calling get on a
                    // missing member.
                    presenter.onError(answer.has("msg") ? answer.get("msg").getAsString() : "");
                }
            }
        });
    }

    /**
     * Payment status of a one-way reservation: status 3 is a ticket issued, 1 or 2 paid and still
     * issuing, 18 refunded to the account balance, 19 refunded to the bank account; anything else
     * is not paid yet.
     */
    public void hasBuyTicket(String reservationId, final PaymentPresenter2 presenter) {
        // The reservation id goes into the path itself; only the app keys are sent as fields.
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + CONTROLLER + "paymentStatus/" + reservationId;
        final HashMap<String, String> params = keys();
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
                            JsonObject answer = new Gson().fromJson(json, JsonObject.class);
                            // paid needs both success true and paymentStatus 1. For example,
                            // success true, paymentStatus 1 and status 2 lead to onReTryGetTicket,
                            // while paymentStatus 0 with status 3 leads to onReTryGetPayment.
                            // status is read even when the reservation is not paid, so a missing
                            // status throws in either case.
                            boolean paid = answer.get("success").getAsBoolean() && answer.get("paymentStatus").getAsInt() == 1;
                            int status = answer.get("status").getAsInt();
                            if (paid && status == 3) {
                                presenter.onSuccessBuy();
                            } else if (paid && (status == 1 || status == 2)) {
                                presenter.onReTryGetTicket();
                            } else if (paid && status == 18) {
                                presenter.returnToAccountBalance();
                            } else if (paid && status == 19) {
                                presenter.returnToBankAccount();
                            } else {
                                presenter.onReTryGetPayment();
                            }
                        } catch (Exception e) {
                            // Parse failures and missing members are reported as onErrorServer,
                            // not onError, so the payment screen treats them like a server
                            // failure.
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
     * Synchronized on this object. It nulls the field after interrupting, so a second call does
     * nothing until searchFlight2 starts a new thread.
     */
    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
