/*
 * Wraps the hotel backend's HTTP endpoints for city lookup, place lookup, hotel search, hotel
 * details, room pre-booking, booking registration and payment status polling. Each public request
 * method builds a URL from the shared base URL plus the "apiHotel/" controller and runs the call
 * through WebServiceNetwork on a new background Thread. It then parses the JSON reply with Gson
 * and reports to a presenter callback: onStart first, then a result or error method, then
 * onFinish. All request methods except hasBuyTicket first call cancelRequest, so the single thread
 * field tracks only the latest request. The constructor must run before any request, because it
 * loads the app key, secret and base URLs into static fields that the URL builders and request
 * bodies read.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import instime.respina24.Room.AppExecutors;
import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelDetailsResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelPreBookingRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelRegisterPassengerRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelRegisterPassengerResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.RoomInfoResponse;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.SearchPlaceHotelMainModel;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseController.ResultSearchPresenter2;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Convert;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DomesticHotelApi {
    private Context context;
    /**
     * Holds the most recently started request thread; cancelRequest interrupts it, and each
     * request method replaces it with its own.
     */
    private Thread thread;
    /**
     * Path segment placed between the base URL and the endpoint name, e.g. base + "apiHotel/" +
     * "cityLoad".
     */
    private static final String CONTROLLER_HOTEL = "apiHotel/";
    private final static String TAG = "InternationalHotelApi";
    /**
     * Stays 1 if the package lookup in the constructor fails with NameNotFoundException.
     */
    private int versionCode = 1;

    public DomesticHotelApi(Context context) {
        this.context = context;

        // Copies the stored config's app key, secret and URL into static fields of KeyConst and
        // BaseConfig, so every class reading those fields sees this config once an instance has
        // been built.
        InitialConfig config = new DataSaver(context).getConfig();
        BaseAppKeyAndSecret baseAppKeyAndSecret = config.getConfig();

        KeyConst.appKey = baseAppKeyAndSecret.getAppKey();
        KeyConst.appSecret = baseAppKeyAndSecret.getAppSecret();
        BaseConfig.BASE_URL_MASTER = config.getUrl();
        // Both the plain and HTTPS base URL get the same value, so methods using either field
        // reach the same host.
        BaseConfig.BASE_URL_MASTER_HTTPS = config.getUrl();

        try {
            // Flags value 0 requests no extra package data; only versionCode is read from the
            // result.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }


    /**
     * Loads the city list from "cityLoad" with an empty POST body; the city argument is not placed
     * in the URL. On a non-empty reply the hotel city version is marked current and the cities are
     * queued for caching in Room before the presenter gets the result.
     */
    public void getLocations(String city, final ResultSearchPresenter<SearchPlaceHotelMainModel> searchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + CONTROLLER_HOTEL + "cityLoad";
        // Interrupts any running request so that only this request's thread is tracked.
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> postParams = new HashMap<>();
                WebServiceNetwork mWebServiceNetwork = new WebServiceNetwork(context);
                mWebServiceNetwork.requestWebServiceByPost(url, postParams, new NetworkListener() {
                    @Override
                    public void onStart() {
                        searchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        searchPresenter.onErrorInternetConnection();
                        // Error paths call onFinish themselves because the onFinish(json) handler
                        // below is not the one invoked for them.
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        // Reports a server error with code 1, while the other request methods pass
                        // 0.
                        searchPresenter.onErrorServer(1);
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            new log("hotel result:" + json);
                            Gson gson = new Gson();
                            SearchPlaceHotelMainModel response = gson.fromJson(json, SearchPlaceHotelMainModel.class);
                            // A null cities list throws here and ends up as onError("") through
                            // the catch, the same outcome as an empty list.
                            if (response != null && response.getCities().size() > 0) {

                                DataSaver dataSaver = new DataSaver(context);
                                // Copies the config's city version into the hotel-specific slot,
                                // so code comparing the two values can tell the cached city list
                                // matches the config.
                                dataSaver.setCityVersionHotel(dataSaver.getConfig().getCityVersion());
                                // The inserts run asynchronously on the disk executor, so the
                                // presenter may receive the result before the rows are written.
                                saveCitiesInDatabase(response.getCities());

                                searchPresenter.onSuccessResultSearch(response);
                            } else
                                searchPresenter.onError("");
                        } catch (Exception e) {
                            searchPresenter.onError("");
                        } finally {
                            // Runs on success, empty result and parse failure alike, so each reply
                            // ends with exactly one onFinish.
                            searchPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Inserts each named location on the disk IO executor, skipping entries whose name is null or
     * empty. Each saved row gets count 1; e.g. three cities, one with an empty name, produce two
     * inserts, each with count 1.
     */
    private void saveCitiesInDatabase(final List<HotelLocationModel> response) {
        final MyRoomDatabase myRoomDatabase = MyRoomDatabase.getAppDatabase(context);

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                for (HotelLocationModel m : response) {
                    if (m.getName() != null && !m.getName().equals("")) {
                        m.setCount(1L);
                        myRoomDatabase.hotelDomesticDao().insertDomesticHotelLocation(m);
                    }
                }
            }
        });
    }

    /**
     * Loads places for one city via "cityHotelLoad/{city}". Unlike getLocations it caches nothing
     * and passes the parsed model straight to onSuccessResultSearch, even when Gson returns null
     * for an empty body.
     */
    public void searchPlaces(String city, final ResultSearchPresenter<SearchPlaceHotelMainModel> searchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + CONTROLLER_HOTEL + "cityHotelLoad/" + city;
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> postParams = new HashMap<>();

                WebServiceNetwork mWebServiceNetwork = new WebServiceNetwork(context);
                mWebServiceNetwork.requestWebServiceByPost(url, postParams, new NetworkListener() {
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
                        searchPresenter.onErrorServer(1);
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            Gson gson = new Gson();
                            SearchPlaceHotelMainModel response = gson.fromJson(json, SearchPlaceHotelMainModel.class);
                            searchPresenter.onSuccessResultSearch(response);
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
     * apiType 0 builds ".../hotelLoad/{city}/{checkin}/{checkout}"; any other value appends
     * "/{lat}/{lon}" for a location-based search. Both dates go through
     * Convert.Convertnumber2english before entering the path.
     */
    public void searchHotels(final int apiType, final String lat, final String lon, String city, String checkin, String checkout, final ResultSearchPresenter2<DomesticHotelResponse> mResultSearchPresenter) {
        final String url;
        if (apiType == 0)
            url = BaseConfig.BASE_URL_MASTER + CONTROLLER_HOTEL + "hotelLoad/" + city + "/" + Convert.Convertnumber2english(checkin) + "/" + Convert.Convertnumber2english(checkout);
        else
            url = BaseConfig.BASE_URL_MASTER + CONTROLLER_HOTEL + "hotelLoad/" + city + "/" + Convert.Convertnumber2english(checkin) + "/" + Convert.Convertnumber2english(checkout) + "/" + lat + "/" + lon;

        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> postParams = new HashMap<>();
                WebServiceNetwork mWebServiceNetwork = new WebServiceNetwork(context);
                mWebServiceNetwork.requestWebServiceByPost(url, postParams, new NetworkListener() {
                    @Override
                    public void onStart() {
                        mResultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        mResultSearchPresenter.onErrorInternetConnection();
                        mResultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        mResultSearchPresenter.onErrorServer(0);
                        mResultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            Gson gson = new Gson();
                            new log("result:" + json);

                            DomesticHotelResponse domesticHotelResponse = gson.fromJson(json, DomesticHotelResponse.class);
                            // Counts as a result only with a non-null, non-empty hotel list;
                            // otherwise the server's message is passed to noResult.
                            if (domesticHotelResponse != null && domesticHotelResponse.getDomesticHotels() != null && domesticHotelResponse.getDomesticHotels().size() > 0) {
                                // Attaches the distinct star ratings found in the results so a
                                // filter panel can offer them as choices.
                                domesticHotelResponse.setFilterRate(getToolsFilterInfo(domesticHotelResponse.getDomesticHotels()));
                                mResultSearchPresenter.onSuccessResultSearch(domesticHotelResponse);
                            } else
                                mResultSearchPresenter.noResult(domesticHotelResponse.getMsg());
                        } catch (Exception e) {
                            // Parse failures are reported as server error code 0 rather than
                            // through onError.
                            mResultSearchPresenter.onErrorServer(0);
                        } finally {
                            mResultSearchPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    public void getHotelDetails(final DomesticHotelSearchRequest request, final ResultSearchPresenter<DomesticHotelDetailsResponse> mResultSearchPresenter) {

        // Each part carries its own trailing slash, so concatenation gives
        // ".../detail/{city}/{hotelId}/{checkin}/{checkout}/1", with dates taken from
        // getCheckInPersian and getCheckOutPersian.
        String city = request.getCityNameEng() + "/";
        String checkin = request.getCheckInPersian() + "/";
        String checkout = request.getCheckOutPersian() + "/";
        String hotelCode = request.getHotelId() + "/";
        int apiType = request.getApiType();

        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_HOTEL + "detail/" + city + hotelCode + checkin + checkout + "1";

        new log("url:" + url);
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The body is the string form of a new BaseAppKeyAndSecret, sent through the
                // String overload instead of a parameter map.
                String postParams = new BaseAppKeyAndSecret().toString();

                WebServiceNetwork mWebServiceNetwork = new WebServiceNetwork(context);
                mWebServiceNetwork.requestWebServiceByPost(url, postParams, new NetworkListener() {
                    @Override
                    public void onStart() {
                        mResultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        mResultSearchPresenter.onErrorInternetConnection();
                        mResultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        mResultSearchPresenter.onErrorServer(0);
                        mResultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            new log("detail:" + json);
                            Gson gson = new Gson();
                            DomesticHotelDetailsResponse mResponse = gson.fromJson(json, DomesticHotelDetailsResponse.class);

                            // Only response code 1 counts as success; any other code, or a null
                            // parse, goes to noResult(0).
                            if (mResponse != null && mResponse.getCode() == 1) {
                                new log("ok");
                                mResultSearchPresenter.onSuccessResultSearch(mResponse);
                            } else {
                                new log("000000000000000");

                                mResultSearchPresenter.noResult(0);
                            }
                        } catch (Exception e) {
                            new log("err hotel :" + e.getMessage());
                            mResultSearchPresenter.onErrorServer(0);
                        } finally {
                            mResultSearchPresenter.onFinish();
                        }

                    }
                });
            }
        });
        thread.start();
    }


    /**
     * Posts the pre-booking request's string form to "roomInfo". Success needs code 1 and a
     * non-null roomInfo; anything else goes to noResult(0).
     */
    public void preBooking(final DomesticHotelPreBookingRequest domesticHotelPreBooking, final ResultSearchPresenter<RoomInfoResponse> mResultSearch) {
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_HOTEL + "roomInfo";

        new log("params:" + domesticHotelPreBooking.toString());

        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                WebServiceNetwork mWebServiceNetwork = new WebServiceNetwork(context);
                mWebServiceNetwork.requestWebServiceByPost(url, domesticHotelPreBooking.toString(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        mResultSearch.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        mResultSearch.onErrorInternetConnection();
                        mResultSearch.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        mResultSearch.onErrorServer(0);
                        mResultSearch.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            Gson gson = new Gson();
                            new log("room info" + json);
                            RoomInfoResponse response = gson.fromJson(json, RoomInfoResponse.class);

                            if (response != null && response.getCode() == 1 && response.getRoomInfo() != null) {
                                mResultSearch.onSuccessResultSearch(response);
                            } else {
                                mResultSearch.noResult(0);
                            }
                        } catch (Exception e) {
                            mResultSearch.onErrorServer(0);
                        } finally {
                            mResultSearch.onFinish();

                        }
                    }
                });
            }
        });
        thread.start();
    }


    public void registerHotel(final DomesticHotelRegisterPassengerRequest domesticHotelRegisterPassengerRequest, final ResultSearchPresenter<DomesticHotelRegisterPassengerResponse> registerPassengerInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_HOTEL + "ticketHotelInsert";
        // Credentials come from the static KeyConst fields the constructor filled. They must be
        // set before toString below turns the request into the body.
        domesticHotelRegisterPassengerRequest.setAppKey(KeyConst.appKey);
        domesticHotelRegisterPassengerRequest.setAppSecret(KeyConst.appSecret);
        domesticHotelRegisterPassengerRequest.setAPP_DEVICE_OS("android");

        cancelRequest();

        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                WebServiceNetwork mWebServiceNetwork = new WebServiceNetwork(context);
                mWebServiceNetwork.requestWebServiceByPost(url, domesticHotelRegisterPassengerRequest.toString(), new NetworkListener() {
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
                            new log(json);

                            DomesticHotelRegisterPassengerResponse response2 = gson.fromJson(json, DomesticHotelRegisterPassengerResponse.class);
                            if (response2 != null && response2.getCode() == 1) {
                                registerPassengerInternationalPresenter.onSuccessResultSearch(response2);
                            } else {
                                // On failure the raw JSON is parsed again for its "msg" field; if
                                // that field is absent, the JSONException is caught and reported
                                // as onErrorServer(0).
                                JSONObject mJsonResponse = new JSONObject(json);
                                registerPassengerInternationalPresenter.onError(mJsonResponse.getString("msg"));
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
     * Polls "getPaymentStatus/{reserveCode}/{orderId}", sending app key, secret and os as POST
     * fields. It does not call cancelRequest, so it overwrites the stored thread reference without
     * interrupting the previous thread.
     */
    public void hasBuyTicket(String reserveCode, String orderId, final PaymentPresenter paymentBuyPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_HOTEL + "getPaymentStatus/" + reserveCode + "/" + orderId;
        HashMap<String, String> getDataParams = new HashMap<>();
        getDataParams.put("appKey", KeyConst.appKey);
        getDataParams.put("appSecret", KeyConst.appSecret);
        getDataParams.put("os", "android");
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                WebServiceNetwork mWebServiceNetwork = new WebServiceNetwork(context);
                mWebServiceNetwork.requestWebServiceByPost(url, getDataParams, new NetworkListener() {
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
                            Gson gson = new Gson();
                            PaymentResponse paymentResponse = gson.fromJson(json, PaymentResponse.class);

                            // Success with paymentStatus 1 and status 3 calls onSuccessBuy.
                            // Success with paymentStatus 1 and status 1 or 2 calls
                            // onReTryGetTicket. Anything else, including a null response, calls
                            // onReTryGetPayment. E.g. paymentStatus 1 with status 2 asks the
                            // caller to retry fetching the ticket.
                            if (paymentResponse != null && paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && paymentResponse.getStatus() == 3) {
                                paymentBuyPresenter.onSuccessBuy();
                            } else if (paymentResponse != null && paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && (paymentResponse.getStatus() == 2 || paymentResponse.getStatus() == 1)) {
                                paymentBuyPresenter.onReTryGetTicket();
                            } else {
                                paymentBuyPresenter.onReTryGetPayment();
                            }
                        } catch (Exception e) {
                            paymentBuyPresenter.onErrorServer();

                        } finally {
                            paymentBuyPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }


    /**
     * Collects distinct star ratings as strings in first-seen order, treating a null star as "0".
     * Example: stars "5", null, "3", "5" give ["5", "0", "3"]. A non-numeric star throws inside
     * the try, which ends the loop and returns the values gathered so far.
     */
    public ArrayList<String> getToolsFilterInfo(ArrayList<DomesticHotel> domesticHotels) {
        ArrayList<String> listCities = new ArrayList<>();
        ArrayList<String> listFilterCities = new ArrayList<>();
        try {
            for (DomesticHotel domesticHotel : domesticHotels) {
                int rate = 0;
                if (domesticHotel.getHotelStar() != null)
                    rate = Integer.valueOf(domesticHotel.getHotelStar());

                // Negative ratings are dropped, and the contains check keeps the list free of
                // duplicates.
                if (rate >= 0 && !listFilterCities.contains(String.valueOf(rate)))
                    listFilterCities.add(String.valueOf(rate));
            }

        } catch (Exception e) {
        }
        return listFilterCities;
    }


    /**
     * Synchronized so two callers cannot interleave the check, interrupt and clear on the shared
     * field. Interrupt only signals the thread; clearing the field leaves room for the next
     * request to store its own.
     */
    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
