/*
 * Wraps the app's international-flight web calls. Each public method builds a request, usually
 * with the stored app key, secret and version, runs it on a new background thread through
 * WebServiceNetwork, parses the JSON reply with Gson or org.json and reports the outcome to a
 * presenter or listener. The constructor must run first, because it copies the saved config into
 * the static KeyConst and BaseConfig fields that most URLs and parameter maps read. Worker threads
 * are kept in three slots, and most calls interrupt the previous worker of their own slot before
 * starting. searchPlace2 is the exception: it runs synchronously on the caller's thread and
 * returns its list.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseClick;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseCountries;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseIntBaggage;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseIntRules;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.DataPassengerInfoResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NationalityModel2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RegisterPassengerRequest2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RegisterPassengerResponse2;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternational;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalNew2;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.Hashing;
import instime.respina24.Tools.Util.Keyboard;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Instances share the static key and URL fields that each constructor overwrites. Each instance
 * has its own three thread slots, though, so cancelling on one instance never touches threads
 * started by another.
 */
public class InternationalApi {
    private static final String TAG = "InternationalApi";

    private Context context;
    public static final String SESSION_ID = "sessionId";
    public static final String SEARCH_ID = "searchId";
    public static final String TERM_PARAMETER = "term";
    private static int test = 0;

    /**
     * Each slot holds the newest worker of one group. thread serves place search, rules, baggage,
     * booking, national code, translation, getClick and hasBuyTicket. threadParto serves the
     * flight searches and sendClick, and threadIati serves searchNationality. A new call
     * interrupts only the previous worker of its own group, so calls in different groups can run
     * side by side.
     */
    private Thread thread, threadIati, threadParto;
    /**
     * Sent as the version parameter; it stays 1 when the package lookup in the constructor fails.
     */
    private int versionCode = 1;

    public InternationalApi(Context context) {
        this.context = context;
        // Reads the saved InitialConfig and publishes its key, secret and URL into static fields.
        // Creating any instance therefore changes what every later request uses, including
        // requests made by instances created earlier.
        InitialConfig config = new DataSaver(context).getConfig();
        BaseAppKeyAndSecret config_1 = config.getConfig();
        KeyConst.appKey = config_1.getAppKey();
        KeyConst.appSecret = config_1.getAppSecret();
        // Both base URLs receive the same config URL, so methods built on BASE_URL_MASTER and on
        // BASE_URL_MASTER_HTTPS share one host prefix.
        BaseConfig.BASE_URL_MASTER = config.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = config.getUrl();

        // Looks up this app's own version code. A NameNotFoundException is swallowed, and
        // versionCode keeps its default of 1.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    /**
     * Looks up cities matching term at internationalflight/internationalCities. The term and
     * credentials go as POST form fields, with tokenId carrying the same value as appSecret.
     */
    public void searchPlaceTest(final String term, final SearchInternationalPresenter searchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/internationalCities";

        // Interrupts the previous worker in the shared thread slot before replacing it, so only
        // the newest request of this group is held in the slot.
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> getDataParams = new HashMap<>();
                getDataParams.put("appKey", KeyConst.appKey);
                getDataParams.put(TERM_PARAMETER, term);
                getDataParams.put("tokenId", KeyConst.appSecret);
                getDataParams.put("appSecret", KeyConst.appSecret);
                getDataParams.put("os", "android");
                getDataParams.put("version", String.valueOf(versionCode));
                new WebServiceNetwork(context).requestWebServiceByPost(url, getDataParams, new NetworkListener() {
                    @Override
                    public void onStart() {
                        searchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        // Connection and server errors call the presenter's onFinish directly,
                        // since the only other onFinish call sits inside onFinish(String).
                        searchPresenter.onErrorInternetConnection();
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        searchPresenter.onErrorServer();
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            Gson gson = new Gson();
                            new log("searchPlaceTest:" + json);
                            // Code "1" with a non-empty city list goes to onSuccessSearch, and
                            // code "1" with an empty list goes to onNoResult. Any other code goes
                            // to onError with an empty message. A missing code or a missing list
                            // throws a NullPointerException, which the catch also turns into
                            // onError(""); for example, a reply of {"code":"1"} with no list ends
                            // in onError.
                            SearchInternationalNew sin = gson.fromJson(json, SearchInternationalNew.class);
                            if (sin.getCode().equals("1")) {
                                if (sin.getCityList().size() > 0) {
                                    searchPresenter.onSuccessSearch(sin.getCityList());
                                } else {
                                    searchPresenter.onNoResult();
                                }

                            } else {
                                searchPresenter.onError("");
                            }

                        } catch (Exception e) {
                            searchPresenter.onError("");
                        } finally {
                            // The finally runs after every branch, so onFinish follows success,
                            // no-result and error alike.
                            searchPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }


    /**
     * Same flow as searchPlaceTest, but it calls intflight/internationalCities, parses into
     * SearchInternationalNew2 and reports to a SearchInternationalPresenter2. Both methods use the
     * same thread slot, so calling either one interrupts a pending call of the other.
     */
    public void searchPlaceTest2(final String term, final SearchInternationalPresenter2 searchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "intflight/internationalCities";

        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> getDataParams = new HashMap<>();
                getDataParams.put("appKey", KeyConst.appKey);
                getDataParams.put(TERM_PARAMETER, term);
                getDataParams.put("tokenId", KeyConst.appSecret);
                getDataParams.put("appSecret", KeyConst.appSecret);
                getDataParams.put("os", "android");
                getDataParams.put("version", String.valueOf(versionCode));

                new WebServiceNetwork(context).requestWebServiceByPost(url, getDataParams, new NetworkListener() {
                    @Override
                    public void onStart() {
                        searchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        searchPresenter.onErrorInternetConnection();
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        searchPresenter.onErrorServer();
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            Gson gson = new Gson();
                            new log("searchPlaceTest:" + json);
                            SearchInternationalNew2 sin = gson.fromJson(json, SearchInternationalNew2.class);
                            if (sin.getCode().equals("1")) {
                                if (sin.getCityList().size() > 0) {
                                    searchPresenter.onSuccessSearch(sin.getCityList());
                                } else {
                                    searchPresenter.onNoResult();
                                }

                            } else {
                                searchPresenter.onError("");
                            }

                        } catch (Exception e) {
                            searchPresenter.onError("");
                        } finally {
                            searchPresenter.onFinish();
                        }
                    }


                });
            }
        });
        thread.start();
    }

    /**
     * Sends a GET to international/datasearch on the calling thread and never touches a thread
     * slot, so cancelRequest cannot stop it.
     */
    public List<SearchInternational> searchPlace2(String text) {
        try {
            String url = BaseConfig.BASE_URL_MASTER + "international/datasearch";
            HashMap<String, String> getDataParams = new HashMap<>();
            getDataParams.put(TERM_PARAMETER, text);
            getDataParams.put("appKey", KeyConst.appKey);
            getDataParams.put("appSecret", KeyConst.appSecret);
            getDataParams.put("os", "android");
            getDataParams.put("version", String.valueOf(versionCode));
            WebServiceNetwork webServiceNetwork = new WebServiceNetwork(context);
            String json = webServiceNetwork.requestWebServiceByGet(url, getDataParams);
            Gson gson = new Gson();
            // The body must be a top-level JSON array. Any failure returns null rather than an
            // empty list: an empty or null body gives a null array, Arrays.asList then throws, and
            // the catch returns null.
            final SearchInternational[] sin = gson.fromJson(json, SearchInternational[].class);

            // Arrays.asList returns a fixed-size view of the parsed array, so callers cannot add
            // elements to the returned list or remove them.
            return Arrays.asList(sin);
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * Posts paramsRules.toString() as the raw body to internationalflight/airRules, so the request
     * format is whatever that toString produces. No key, os or version fields are added here.
     */
    public void getAirRules(RulesRequest paramsRules, final ResultSearchPresenter<BaseIntRules> rulesInternationalPresenter) {
        final String paramss = paramsRules.toString();
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/airRules";
        new log("params:" + paramss);
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, paramss, new NetworkListener() {
                    @Override
                    public void onStart() {
                        rulesInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        rulesInternationalPresenter.onErrorInternetConnection();
                        rulesInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        rulesInternationalPresenter.onErrorServer(0);
                        rulesInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {

                            new log("result:" + json);
                            // Success needs a non-null reply whose string code equals "1". A null
                            // reply, any other code, a null code or any parse error all end in
                            // onError with the localized no-rules message.
                            BaseIntRules rules = new Gson().fromJson(json, BaseIntRules.class);
                            if (rules != null) {
                                if (rules.getCode().equals("1")) {
                                    rulesInternationalPresenter.onSuccessResultSearch(rules);
                                } else {
                                    rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoRules));
                                }
                            } else {

                                rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoRules));
                            }


                        } catch (Exception e) {
                            rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoRules));

                        }
                        // This call sits after the try rather than in a finally, but the catch
                        // takes every Exception, so onFinish still runs once after each reply
                        // handled here.
                        rulesInternationalPresenter.onFinish();



                    }
                });
            }
        });
        thread.start();

    }

    /**
     * Same request shape and decision logic as getAirRules, but it posts to
     * internationalflight/airBaggages and reports a BaseIntBaggage, with the no-capacity message
     * for failures. It shares the thread slot, so it interrupts a pending rules request.
     */
    public void getCapacityBaggaege(RulesRequest paramsRules, final ResultSearchPresenter<BaseIntBaggage> rulesInternationalPresenter) {
        final String paramss = paramsRules.toString();
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/airBaggages";
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, paramss, new NetworkListener() {
                    @Override
                    public void onStart() {
                        rulesInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        rulesInternationalPresenter.onErrorInternetConnection();
                        rulesInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        rulesInternationalPresenter.onErrorServer(0);
                        rulesInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {

                        try {
                            Gson gson = new Gson();
                            new log("result:" + json);
                            BaseIntBaggage rules = gson.fromJson(json, BaseIntBaggage.class);
                            if (rules != null) {
                                if (rules.getCode().equals("1")) {
                                    rulesInternationalPresenter.onSuccessResultSearch(rules);
                                } else {
                                    rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoCapacity));
                                }
                            } else {

                                rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoCapacity));
                            }


                        } catch (Exception e) {
                            rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoCapacity));


                        }
                        rulesInternationalPresenter.onFinish();


                    }
                });
            }
        });
        thread.start();

    }

    /**
     * Registers passengers by posting registerPassengerRequest.toString() as the raw body to
     * internationalflight/registerflight. toString is evaluated twice, once for the log and once
     * inside the worker.
     */
    public void bookingPassenger(final RegisterPassengerRequest2 registerPassengerRequest, final ResultSearchPresenter<RegisterPassengerResponse2> registerPassengerInternationalPresenter) {

        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/registerflight";
        new log("url:" + url);
        new log("param:" + registerPassengerRequest.toString());
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {


                new WebServiceNetwork(context).requestWebServiceByPost(url, registerPassengerRequest.toString(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        registerPassengerInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        registerPassengerInternationalPresenter.onErrorInternetConnection();
                        registerPassengerInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        registerPassengerInternationalPresenter.onErrorServer(0);
                        registerPassengerInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            Gson gson = new Gson();
                            new log("new api result:" + json);
                            RegisterPassengerResponse2 registerPassengerResponse = gson.fromJson(json, RegisterPassengerResponse2.class);
                            // Code "1230" is checked before "1" and passed to onError as the
                            // literal string "1230", so the presenter can tell that case apart
                            // from other errors by its message. Any other code passes the server's
                            // msg. A null reply fails both tests, getMsg then throws, and the
                            // catch reports onErrorServer(0).
                            if (registerPassengerResponse != null && registerPassengerResponse.getCode().equals("1230")) {
                                registerPassengerInternationalPresenter.onError("1230");
                            } else if (registerPassengerResponse != null && registerPassengerResponse.getCode().equals("1")) {
                                registerPassengerInternationalPresenter.onSuccessResultSearch(registerPassengerResponse);
                            } else {
                                registerPassengerInternationalPresenter.onError(registerPassengerResponse.getMsg());
                            }

                        } catch (Exception e) {
                            registerPassengerInternationalPresenter.onErrorServer(0);


                        } finally {
                            registerPassengerInternationalPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Fetches stored passenger data for a national code from the main/getPassengerInfo path under
     * BASE_URL. BASE_URL is the one base URL this class's constructor does not set.
     */
    public void getInfoByNationalCode(String nationalCodeInput, final NationalCodePresenter nationalCodePresenter) {

        // The input is run through Keyboard.convertPersianNumberToEngNumber and then appended to
        // the URL path. Credentials still go as form fields.
        String nationalCode = Keyboard.convertPersianNumberToEngNumber(nationalCodeInput);
        final String url = BaseConfig.BASE_URL + "main/getPassengerInfo/" + nationalCode;
        final HashMap<String, String> getDataParams = new HashMap<>();
        getDataParams.put("appKey", KeyConst.appKey);
        getDataParams.put("appSecret", KeyConst.appSecret);
        getDataParams.put("os", "android");
        getDataParams.put("version", String.valueOf(versionCode));
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, getDataParams, new NetworkListener() {
                    @Override
                    public void onStart() {
                        nationalCodePresenter.onStart();
                    }

                    // Unlike most methods here, the connection and server error callbacks do not
                    // call onFinish. The presenter gets onFinish only after a reply reaches
                    // onFinish(String).
                    @Override
                    public void onErrorInternetConnection() {
                        nationalCodePresenter.onErrorInternetConnection();
                    }

                    @Override
                    public void onErrorServer() {
                        nationalCodePresenter.onErrorServer();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            Gson gson = new Gson();
                            new log("result:" + json);
                            DataPassengerInfoResponse ad = gson.fromJson(json, DataPassengerInfoResponse.class);
                            // Here the code is compared as a number with 1. A null reply makes
                            // getMsg in the else branch throw, so the catch reports onErrorServer
                            // instead of onError.
                            if (ad != null && ad.getCode() == 1) {
                                nationalCodePresenter.onSuccessDataPassengerInfo(ad.getDataPassengerInfo());
                            } else {
                                nationalCodePresenter.onError(ad.getMsg());
                            }

                        } catch (Exception e) {
                            nationalCodePresenter.onErrorServer();
                        } finally {
                            nationalCodePresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();


    }

    /**
     * Posts a single form field, word, to flight/changeLanguage under BASE_URL_MASTER, with no app
     * key, secret, os or version fields.
     */
    public void translateWord(String paramsString, final ResultSearchPresenter<BaseResult> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "flight/changeLanguage";
        final HashMap<String, String> getDataParams = new HashMap<>();
        getDataParams.put("word", paramsString);

        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, getDataParams, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    // As in getInfoByNationalCode, these error callbacks do not follow up with
                    // onFinish.
                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                    }

                    @Override
                    public void onFinish(String json) {
                        try {

                            Gson gson = new Gson();
                            BaseResult baseResult = gson.fromJson(json, BaseResult.class);
                            // Numeric code 1 gives success. Otherwise the server message goes to
                            // onError, and a null reply falls through to the catch and
                            // onErrorServer(0).
                            if (baseResult != null && baseResult.getCode() == 1) {
                                resultSearchPresenter.onSuccessResultSearch(baseResult);
                            } else {
                                resultSearchPresenter.onError(baseResult.getMsg());
                            }
                        } catch (Exception e) {
                            resultSearchPresenter.onErrorServer(0);
                        } finally {
                            resultSearchPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Polls the state of a payment. The URL path carries the payment id and Hashing.getHash of it,
     * and credentials go as form fields. Unlike the other users of the thread slot, it does not
     * call cancelRequest, so it overwrites the slot without interrupting the worker already there.
     */
    public void hasBuyTicket(String paymentId, final PaymentPresenter paymentBuyPresenter) {

        try {

            String param = null;
            // If hashing throws, the outer catch swallows the exception and no request is made, so
            // the presenter receives no callback at all.
            param = Hashing.getHash(paymentId);

            final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/getPaymentStatus/" + paymentId + "/" + param;

            final HashMap<String, String> getDataParams = new HashMap<>();
            getDataParams.put("appKey", KeyConst.appKey);
            getDataParams.put("appSecret", KeyConst.appSecret);
            getDataParams.put("os", "android");
            getDataParams.put("version", String.valueOf(versionCode));
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Exceptions thrown by the request call itself are swallowed by this inner
                        // try, and the presenter is not notified of them.
                        new WebServiceNetwork(context).requestWebServiceByPost(url, getDataParams, new NetworkListener() {
                            @Override
                            public void onStart() {
                                paymentBuyPresenter.onStart();
                            }

                            @Override
                            public void onErrorInternetConnection() {
                                paymentBuyPresenter.onErrorInternetConnection();
                                paymentBuyPresenter.onFinish();
                            }

                            @Override
                            public void onErrorServer() {
                                paymentBuyPresenter.onErrorServer();
                                paymentBuyPresenter.onFinish();

                            }

                            @Override
                            public void onFinish(String json) {

                                try {


                                    new log("result:" + json);
                                    new log("testeeeeeeeeeeee:" + test);

                                    Gson gson = new Gson();
                                    PaymentResponse paymentResponse = gson.fromJson(json, PaymentResponse.class);
                                    // Each of the first three branches requires a non-null reply
                                    // with success true and paymentStatus 1. Status 3 gives
                                    // onSuccessBuy, status 1 or 2 gives onReTryGetTicket, and
                                    // status 18 or 19 gives onErrorBuy. Everything else goes to
                                    // onReTryGetPayment, for example paymentStatus 0 with status
                                    // 3, success false, or a null reply. So paymentStatus 1 with
                                    // status 2 asks the caller to poll for the ticket again.
                                    if (paymentResponse != null && paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && paymentResponse.getStatus() == 3) {
                                        paymentBuyPresenter.onSuccessBuy();
                                        new log("onSuccessBuy");
                                    } else if (paymentResponse != null && paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && (paymentResponse.getStatus() == 2 || paymentResponse.getStatus() == 1)) {
                                        new log("onReTryGetTicket");
                                        paymentBuyPresenter.onReTryGetTicket();
                                    } else if (paymentResponse != null && paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && (paymentResponse.getStatus() == 18 || paymentResponse.getStatus() == 19)) {
                                        new log("onErrorBuy");
                                        paymentBuyPresenter.onErrorBuy();
                                    } else {
                                        paymentBuyPresenter.onReTryGetPayment();
                                        new log("onReTryGetPayment");
                                    }


                                } catch (Exception e) {
                                    // Only an exception during parsing or field access reaches
                                    // onErrorServer. The finally then adds onFinish, so on this
                                    // path the presenter receives both calls.
                                    paymentBuyPresenter.onErrorServer();
                                    new log("onErrorServer");
                                } finally {
                                    paymentBuyPresenter.onFinish();

                                }
                            }


                        });
                    } catch (Exception e) {

                    }
                }
            });
            thread.start();

        } catch (Exception e) {

        }

    }

    /**
     * Starts a flight search at internationalflight/getFlightAjax, sending params as the raw body
     * in the threadParto group. It therefore interrupts any earlier search, load, page request or
     * click still pending in that group.
     */
    public void searchFlight(final String params, final ResultSearchPresenter<AllFlightInternationalResponse> resultSearchInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/getFlightAjax";
        cancelRequestParto();
        threadParto = new Thread(new Runnable() {
            @Override
            public void run() {

                // Created inside the worker and filled only while the reply is parsed, with one
                // api_id per entry of the reply's list object.
                final List<String> listApi = new ArrayList<>();
                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchInternationalPresenter.onErrorInternetConnection();
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchInternationalPresenter.onErrorServer(3);
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {

                            Gson gson = new Gson();
                            new log("searchF:" + json);

                            // The reply is read twice. org.json first pulls search_id and each
                            // list entry's api_id, walking the list object's keys in the order
                            // keys() yields them, and then Gson maps the whole body. A reply
                            // lacking search_id, list or any entry's api_id throws JSONException
                            // and ends in noResult(3). Example: a list of
                            // {"a":{"api_id":"7"},"b":{"api_id":"9"}} gives listApi ["7","9"] when
                            // the keys come in that order.
                            final JSONObject jruot = new JSONObject(json);
                            final String searchId = jruot.getString("search_id");
                            final JSONObject jData = jruot.getJSONObject("list");
                            Iterator<String> sortedKeys = jData.keys();
                            while (sortedKeys.hasNext()) {
                                final JSONObject jasonObject = jData.getJSONObject(sortedKeys.next());
                                String apiId = jasonObject.getString("api_id");
                                listApi.add(apiId);
                            }
                            AllFlightInternationalResponse flightInternationalResponse = gson.fromJson(json, AllFlightInternationalResponse.class);
                            // The values pulled with org.json are attached to the Gson result
                            // afterwards. No error code is checked before success is reported.
                            flightInternationalResponse.setSearchId(searchId);
                            flightInternationalResponse.setListApi(listApi);
                            resultSearchInternationalPresenter.onSuccessResultSearch(flightInternationalResponse);

                        } catch (Exception e) {
                            resultSearchInternationalPresenter.noResult(3);
                        } finally {
                            resultSearchInternationalPresenter.onFinish();
                        }


                    }
                });
            }
        });
        threadParto.start();
    }

    /**
     * Loads results from internationalflight/getFlightAjax2 in the threadParto group. The parsed
     * reply goes straight to onSuccessResultSearch with no code or emptiness check. Only a parse
     * exception leads to onError, with a fixed Persian message.
     */
    public void loadsearchFlight(final String params, final ResultSearchPresenter<AllFlightInternationalResponse> resultSearchInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/getFlightAjax2";
        cancelRequestParto();
        threadParto = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchInternationalPresenter.onErrorInternetConnection();
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchInternationalPresenter.onErrorServer(3);
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {

                            Gson gson = new Gson();
                            new log("searchF:" + json);


                            AllFlightInternationalResponse flightInternationalResponse = gson.fromJson(json, AllFlightInternationalResponse.class);

                            resultSearchInternationalPresenter.onSuccessResultSearch(flightInternationalResponse);

                        } catch (Exception e) {
                            resultSearchInternationalPresenter.onError("خطایی رخ داده");
                        } finally {
                            resultSearchInternationalPresenter.onFinish();
                        }


                    }
                });
            }
        });
        threadParto.start();
    }

    /**
     * Fetches another page from internationalflight/getFlightAjaxPagination in the threadParto
     * group, so a page request interrupts any search still pending there.
     */
    public void flightPagination(final String params, final ResultSearchPresenter<AllFlightInternationalResponse> resultSearchInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/getFlightAjaxPagination";
        cancelRequestParto();
        threadParto = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchInternationalPresenter.onErrorInternetConnection();
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchInternationalPresenter.onErrorServer(3);
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {

                            Gson gson = new Gson();
                            new log("searchF:" + json);


                            AllFlightInternationalResponse flightInternationalResponse = gson.fromJson(json, AllFlightInternationalResponse.class);
                            // errorCode 1 with a non-empty getFlightsNews list gives success.
                            // errorCode 1 with a null or empty list, any other errorCode, and any
                            // exception all give noResult(3); exceptions are logged first.
                            if (flightInternationalResponse.getErrorCode() == 1) {
                                if (flightInternationalResponse.getFlightsNews() != null && flightInternationalResponse.getFlightsNews().size() > 0) {
                                    resultSearchInternationalPresenter.onSuccessResultSearch(flightInternationalResponse);
                                } else {
                                    resultSearchInternationalPresenter.noResult(3);
                                }
                            } else {
                                resultSearchInternationalPresenter.noResult(3);
                            }

                        } catch (Exception e) {
                            new log("err:" + e.getLocalizedMessage());
                            resultSearchInternationalPresenter.noResult(3);
                        } finally {
                            resultSearchInternationalPresenter.onFinish();
                        }


                    }
                });
            }
        });
        threadParto.start();
    }

    /**
     * Searches at international/getFlightAjax, not the internationalflight path that searchFlight
     * uses. It runs in the threadParto group, so it and searchFlight interrupt each other.
     */
    public void searchFlightParto2(final String params, final ResultSearchPresenter<AllFlightInternationalResponse> resultSearchInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "international/getFlightAjax";
        cancelRequestParto();
        threadParto = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchInternationalPresenter.onErrorInternetConnection();
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        // Server errors here pass 1 to onErrorServer, whereas searchFlight passes
                        // 3 for the same case.
                        resultSearchInternationalPresenter.onErrorServer(1);
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {

                        try {

                            Gson gson = new Gson();
                            final AllFlightInternationalResponse flightInternationalResponse = gson.fromJson(json, AllFlightInternationalResponse.class);
                            // errorCode 1 with a non-empty getAllFlightInternationalParto list
                            // gives success, and other parsed replies give noResult(3). A parse
                            // exception, including the one a null reply causes at getErrorCode,
                            // gives onErrorServer(1) rather than noResult.
                            if (flightInternationalResponse.getErrorCode() == 1) {
                                if (flightInternationalResponse.getAllFlightInternationalParto() != null && flightInternationalResponse.getAllFlightInternationalParto().size() > 0) {
                                    resultSearchInternationalPresenter.onSuccessResultSearch(flightInternationalResponse);
                                } else {
                                    resultSearchInternationalPresenter.noResult(3);
                                }

                            } else {
                                resultSearchInternationalPresenter.noResult(3);
                            }

                        } catch (Exception e) {
                            resultSearchInternationalPresenter.onErrorServer(1);


                        } finally {
                            resultSearchInternationalPresenter.onFinish();
                        }


                    }

                });
            }

        });
        threadParto.start();

    }

    /**
     * Posts paramsRules.toString() to internationalflight/setClick, the same endpoint sendClick
     * uses, but in the shared thread slot and through a presenter. Numeric code 1 means success,
     * and every failure reuses the no-rules message.
     */
    public void getClick(RulesRequest paramsRules, final ResultSearchPresenter<BaseClick> rulesInternationalPresenter) {
        final String paramss = paramsRules.toString();
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/setClick";
        new log("params:" + paramss);
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, paramss, new NetworkListener() {
                    @Override
                    public void onStart() {
                        rulesInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        rulesInternationalPresenter.onErrorInternetConnection();
                        rulesInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        rulesInternationalPresenter.onErrorServer(0);
                        rulesInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {

                            new log("result:" + json);
                            BaseClick rules = new Gson().fromJson(json, BaseClick.class);
                            if (rules != null) {
                                if (rules.getCode() == 1) {
                                    rulesInternationalPresenter.onSuccessResultSearch(rules);
                                } else {
                                    rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoRules));
                                }
                            } else {

                                rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoRules));
                            }


                        } catch (Exception e) {
                            rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoRules));

                        }
                        // This call sits outside a finally, yet it is reached after every reply
                        // handled here because the catch takes every Exception.
                        rulesInternationalPresenter.onFinish();

                    }
                });
            }
        });
        thread.start();

    }

    /**
     * Records a click at internationalflight/setClick using form fields. It runs in the
     * threadParto group, so calling it interrupts any flight search, load or page request still
     * pending there.
     */
    public void sendClick(String searchId, String apiType, String apiId, String finalPriceSearch, final NetworkListener3 networkListener) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationalflight/setClick";

        final HashMap<String, String> getDataParams = new HashMap<>();
        getDataParams.put("appKey", KeyConst.appKey);
        getDataParams.put("appSecret", KeyConst.appSecret);
        getDataParams.put("os", "android");
        getDataParams.put("version", String.valueOf(versionCode));
        getDataParams.put(SEARCH_ID, searchId);
        getDataParams.put("apiType", apiType);
        getDataParams.put("apiId", apiId);
        // finalPriceSearch is dereferenced on the caller's thread, so a null value throws here
        // before any thread starts.
        getDataParams.put("finalpriceSearch", finalPriceSearch.toString());

        cancelRequestParto();
        threadParto = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, getDataParams, new NetworkListener() {
                    @Override
                    public void onStart() {
                        networkListener.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        // No onFinish follows the error callbacks. On a parsed reply, the listener
                        // receives the BaseClick through onFinish without any code check.
                        networkListener.onErrorInternetConnection();

                    }

                    @Override
                    public void onErrorServer() {
                        networkListener.onErrorServer("");

                    }

                    @Override
                    public void onFinish(String json) {

                        try {


                            new log("click:::" + json);
                            BaseClick baseClick = new Gson().fromJson(json, BaseClick.class);
                            networkListener.onFinish(baseClick);
                        } catch (Exception e) {
                            // A parse failure reports the exception message through onErrorServer,
                            // whereas a server error from the network layer passes an empty
                            // string.
                            networkListener.onErrorServer(e.getMessage());


                        }


                    }
                });
            }
        });
        threadParto.start();
    }

    /**
     * Looks up countries matching text for the given typeService at international/countries. The
     * parameter map is serialized by Gson into a JSON body rather than sent as form fields, and no
     * version field is included.
     */
    public void searchNationality(String text, String typeService, final ResultSearchPresenter<List<NationalityModel2>> resultSearchInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "international/countries";

        final HashMap<String, String> map = new HashMap<>();
        map.put("appKey", KeyConst.appKey);
        map.put("appSecret", KeyConst.appSecret);
        map.put("typeService", typeService);
        map.put("term", text);

        map.put("os", "android");
        String js = new Gson().toJson(map);
        // Uses its own threadIati slot, so a nationality lookup never interrupts flight or place
        // requests and only replaces an earlier nationality lookup.
        cancelRequestIati();
        threadIati = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, js, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchInternationalPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchInternationalPresenter.onErrorInternetConnection();
                        resultSearchInternationalPresenter.onFinish();

                    }

                    @Override
                    public void onErrorServer() {

                        resultSearchInternationalPresenter.onErrorServer(2);
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            Gson gson = new Gson();
                            BaseCountries flightSaleResponse = gson.fromJson(json, BaseCountries.class);
                            // An empty list gives onError with a fixed Persian message, and a
                            // non-empty list gives success. A null reply or a null list throws,
                            // and the catch reports onErrorServer(1); a server error from the
                            // network layer passes 2 instead.
                            if (flightSaleResponse.getList().isEmpty()) {

                                resultSearchInternationalPresenter.onError("موردی یافت نشد");
                            } else {
                                resultSearchInternationalPresenter.onSuccessResultSearch(flightSaleResponse.getList());
                            }

                        } catch (Exception e) {
                            resultSearchInternationalPresenter.onErrorServer(1);


                        } finally {
                            resultSearchInternationalPresenter.onFinish();
                        }


                    }
                });
            }
        });
        threadIati.start();
    }

    /**
     * Interrupts and forgets the worker in threadParto; because of the null check, repeated calls
     * do nothing. interrupt only sets the thread's interrupt status and does not stop the thread
     * by itself.
     */
    public synchronized void cancelRequestParto() {
        if (threadParto != null) {
            threadParto.interrupt();
            threadParto = null;
        }
    }

    /**
     * Same pattern for threadIati. All three cancel methods synchronize on this instance.
     */
    public synchronized void cancelRequestIati() {
        if (threadIati != null) {
            threadIati.interrupt();
            threadIati = null;
        }
    }

    /**
     * Same pattern for the shared thread slot, which most single-request methods here use.
     */
    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();

            thread = null;
        }
    }


}
