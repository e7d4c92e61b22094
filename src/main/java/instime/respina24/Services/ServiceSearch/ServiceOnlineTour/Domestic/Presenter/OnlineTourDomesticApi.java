/*
 * Sends each request as an HTTP POST and parses the JSON reply with Gson into one outcome of a
 * ResultSearchPresenter: success, the server's msg through onError, noResult, or a server error.
 * The constructor copies the app key, secret and base URL from the saved config into static
 * fields, and credentials() and every URL read those fields. Because the fields are static,
 * building any instance resets them for all code that reads them. Every method except hasBuyTicket
 * first cancels the thread held in the shared thread field and then stores its own there, so one
 * instance tracks one request at a time. getLocations also writes the fetched cities to Room
 * through the saveCities overloads before it reports success.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import instime.respina24.Room.MyRoomDatabase;
import instime.respina24.Room.TourDomesticDao;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelResponse;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.BaseResultOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetHotelRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetVehicleRequestModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelDetailsResponseModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.HotelRoomMainModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourDomesticLocationModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourReserveDomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TourCityModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.VehicleResponseModel;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;

/**
 * Client for the domestic online tour endpoints ("onlinetour/..."): tour cities, tour search,
 * going and return vehicles, hotels with their details and rooms, reservation, payment status
 * and ticket links. The payment status and ticket links of domestic flight orders go through the
 * same paths. Each call runs on its own thread; every path ends with the presenter's onFinish.
 */
public class OnlineTourDomesticApi {
    /**
     * Used for the network helper, the Room database and DataSaver, and held for as long as the
     * instance lives.
     */
    private Context context;
    /**
     * The newest request thread; cancelRequest interrupts it and clears it, and hasBuyTicket never
     * stores its thread here.
     */
    private Thread thread;
    /**
     * Sent as the version parameter of the credentials form.
     */
    private int versionCode = 1;

    /**
     * Loads the saved config and writes the app key, secret and base URL into shared static
     * fields; the plain and https base URL fields both get the same URL.
     */
    public OnlineTourDomesticApi(Context context) {
        this.context = context;
        DataSaver dataSaver = new DataSaver(context);
        InitialConfig initialConfig = dataSaver.getConfig();
        BaseAppKeyAndSecret baseAppKeyAndSecret = initialConfig.getConfig();
        KeyConst.appKey = baseAppKeyAndSecret.getAppKey();
        KeyConst.appSecret = baseAppKeyAndSecret.getAppSecret();
        BaseConfig.BASE_URL_MASTER = initialConfig.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = initialConfig.getUrl();
        // A NameNotFoundException is ignored, which leaves versionCode at 1.
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Builds a new form map on each call for getLocations and hasBuyTicket: the key and secret as
     * KeyConst holds them at that moment, os fixed to android, and the version code as text, so
     * version code 42 is sent as "42".
     */
    private HashMap<String, String> credentials() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appKey", KeyConst.appKey);
        map.put("appSecret", KeyConst.appSecret);
        map.put("os", "android");
        map.put("version", String.valueOf(versionCode));
        return map;
    }

    /**
     * Fetches the tour cities, stores them in the Room table that the origin and destination lists
     * read (origins with isFrom 1, destinations with isTo 1) and records the config's city version
     * as the tour city version, so the next start reads Room instead.
     */
    public void getLocations(final ResultSearchPresenter<OnlineTourDomesticLocationModel> resultSearchPresenter) {
        // The URL and credentials are read on the calling thread, so the request uses the config
        // in effect when the method is called.
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/getLocations";
        final HashMap<String, String> map = credentials();

        // Interrupting the previous request before the field is replaced keeps only the newest
        // thread referenced; the other search methods repeat this step.
        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, 10000, map, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        // The error callbacks call onFinish themselves, because the finally block
                        // only covers the parsing in onFinish(String).
                        resultSearchPresenter.onErrorInternetConnection();
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        // The search presenters get 0 as the list type on every server error and
                        // noResult path in this class.
                        resultSearchPresenter.onErrorServer(0);
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            OnlineTourDomesticLocationModel result = gson.fromJson(response, OnlineTourDomesticLocationModel.class);
                            // A reply without flight cities counts as no result even if train or
                            // bus cities are present, and in that case nothing is saved.
                            if (result == null || result.getFlightCities() == null) {
                                resultSearchPresenter.noResult(0);
                            } else {
                                // Cities are saved on this background thread before the caller is
                                // told of success, so Room already holds them when
                                // onSuccessResultSearch runs. An exception while saving skips the
                                // success call and reports a server error instead.
                                saveCities(result);
                                resultSearchPresenter.onSuccessResultSearch(result);
                            }
                        } catch (Exception e) {
                            // Malformed JSON and any failure during saving both end up here, and
                            // onFinish still follows from the finally block.
                            resultSearchPresenter.onErrorServer(0);
                        } finally {
                            resultSearchPresenter.onFinish();
                        }
                    }
                });
            }
        });
        // The field is set before start(), so a cancelRequest from elsewhere after this point
        // reaches the new thread.
        thread.start();
    }

    /**
     * Saves the flight, train and bus groups under those type names and then records the version.
     * The version is set only after every insert has returned, so a failure part way through
     * leaves the stored tour city version unchanged.
     */
    private void saveCities(OnlineTourDomesticLocationModel result) {
        TourDomesticDao dao = MyRoomDatabase.getAppDatabase(context).tourDomesticDao();
        saveCities(dao, result.getFlightCities(), "flight");
        saveCities(dao, result.getTrainCities(), "train");
        saveCities(dao, result.getBusCities(), "bus");
        DataSaver dataSaver = new DataSaver(context);
        dataSaver.setCityVersionTour(dataSaver.getConfig().getCityVersion());
    }

    /**
     * A null group, such as a reply with no bus cities, is skipped. Origins are saved with isFrom
     * true and destinations with isFrom false.
     */
    private void saveCities(TourDomesticDao dao, OnlineTourDomesticLocationModel.Cities cities, String type) {
        if (cities == null)
            return;
        saveCities(dao, cities.getFrom(), type, true);
        saveCities(dao, cities.getTo(), type, false);
    }

    /**
     * Inserts one row per name with count 1, and isTo is always the opposite of isFrom, so a city
     * listed as both origin and destination gets two rows. For example, type flight with names [A,
     * B] and isFrom true gives the rows (A, flight, from) and (B, flight, from). A null list
     * inserts nothing. Whether a repeated name replaces a row or adds one is decided by
     * insertDomesticTourLocation.
     */
    private void saveCities(TourDomesticDao dao, ArrayList<String> names, String type, boolean isFrom) {
        if (names == null)
            return;
        for (String name : names) {
            TourCityModel city = new TourCityModel();
            city.setName(name);
            city.setType(type);
            city.setFrom(isFrom);
            city.setTo(!isFrom);
            city.setCount(1L);
            dao.insertDomesticTourLocation(city);
        }
    }

    /**
     * Posts the caller's request string unchanged. When code is true only the search id is handed
     * back; otherwise the server's msg goes to onError. A reply that parses to null throws on
     * isCode and is reported as a server error.
     */
    public void searchDomesticTours(final String onlineTourRequest, final ResultSearchPresenter<String> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/userSearchData";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, 100000, onlineTourRequest, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            BaseResultOnlineTour result = gson.fromJson(response, BaseResultOnlineTour.class);
                            if (result.isCode()) {
                                resultSearchPresenter.onSuccessResultSearch(result.getSearchId());
                            } else {
                                resultSearchPresenter.onError(result.getMsg());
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
     * Posts the request model's toString() as the body. If code is false, msg goes to onError. If
     * code is true but the carriage list is null or empty, the result is noResult. In every other
     * case the whole response goes to onSuccessResultSearch.
     */
    public void searchWentVehicle(final GetVehicleRequestModel getVehicleRequestModel, final ResultSearchPresenter<VehicleResponseModel> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/getCarriages";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, 100000, getVehicleRequestModel.toString(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            VehicleResponseModel result = gson.fromJson(response, VehicleResponseModel.class);
                            if (!result.getCode()) {
                                resultSearchPresenter.onError(result.getMsg());
                            } else if (result.getCarriages() == null || result.getCarriages().isEmpty()) {
                                resultSearchPresenter.noResult(0);
                            } else {
                                resultSearchPresenter.onSuccessResultSearch(result);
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
     * Uses the same request type as the vehicle search and posts its toString(). No code flag is
     * checked: only a null or empty hotel list decides between noResult and success.
     */
    public void searchHotels(final GetVehicleRequestModel getVehicleRequestModel, final ResultSearchPresenter<DomesticHotelResponse> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/getHotels";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, 100000, getVehicleRequestModel.toString(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            DomesticHotelResponse result = gson.fromJson(response, DomesticHotelResponse.class);
                            if (result.getDomesticHotels() == null || result.getDomesticHotels().isEmpty()) {
                                resultSearchPresenter.noResult(0);
                            } else {
                                resultSearchPresenter.onSuccessResultSearch(result);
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
     * Unlike the searches around it, this call uses the requestWebServiceByPost overload without
     * the numeric argument. Success depends only on the code flag, and a false code passes msg to
     * onError.
     */
    public void getHotelDetails(final GetHotelRequest getHotelRequest, final ResultSearchPresenter<HotelDetailsResponseModel> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/getHotelDetail";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, getHotelRequest.toString(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            HotelDetailsResponseModel result = gson.fromJson(response, HotelDetailsResponseModel.class);
                            // A reply that parses to null throws here and is reported as a server
                            // error, not through onError.
                            if (result.getCode()) {
                                resultSearchPresenter.onSuccessResultSearch(result);
                            } else {
                                resultSearchPresenter.onError(result.getMsg());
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
     * Only the room list decides the outcome: null or empty gives noResult, and anything else is
     * passed on whole.
     */
    public void getHotelRooms(final GetHotelRequest getHotelRequest, final ResultSearchPresenter<HotelRoomMainModel> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/getHotelRooms";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, 100000, getHotelRequest.toString(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            HotelRoomMainModel result = gson.fromJson(response, HotelRoomMainModel.class);
                            if (result.getHotelRooms() == null || result.getHotelRooms().isEmpty()) {
                                resultSearchPresenter.noResult(0);
                            } else {
                                resultSearchPresenter.onSuccessResultSearch(result);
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
     * Creates the reservation and passes the parsed reply through without checks. If the body
     * parses to null, the caller receives null.
     */
    public void doReserve(final OnlineTourReserveDomesticRequest onlineTourReserveDomesticRequest, final ResultSearchPresenter<MainResponseFacotrModel> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/reserve";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, 100000, onlineTourReserveDomesticRequest.toString(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            // The caller reads code and msg itself.
                            resultSearchPresenter.onSuccessResultSearch(gson.fromJson(response, MainResponseFacotrModel.class));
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
     * Fetches the ticket links of an order, also through the overload without the numeric
     * argument. It succeeds only when code is true; otherwise msg goes to onError.
     */
    public void getTicketLinks(final OnlineTourGetTicketRequest onlineTourGetTicketRequest, final ResultSearchPresenter<TiketsLinksResponseModelOnlineTour> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/checkFactorLinks";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, onlineTourGetTicketRequest.toString(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                        resultSearchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            TiketsLinksResponseModelOnlineTour result = gson.fromJson(response, TiketsLinksResponseModelOnlineTour.class);
                            if (result.getCode()) {
                                resultSearchPresenter.onSuccessResultSearch(result);
                            } else {
                                resultSearchPresenter.onError(result.getMsg());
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
     * Payment status of an order (tour or domestic flight): paid only when success is true and
     * paymentStatus is 1; anything else asks the caller to check again or pay again.
     */
    public void hasBuyTicket(final String factorId, final PaymentPresenter paymentBuyPresenter) {
        // factorId becomes the last path segment, so factorId 123 posts the credentials form to
        // onlinetour/getPaymentStatus/123.
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/getPaymentStatus/" + factorId;
        final HashMap<String, String> map = credentials();

        // This thread is not kept in the thread field. cancelRequest cannot interrupt it, and
        // starting another request does not cancel a status check that is in progress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WebServiceNetwork webServiceNetwork = new WebServiceNetwork(context);
                webServiceNetwork.requestWebServiceByPost(url, map, new NetworkListener() {
                    @Override
                    public void onStart() {
                        paymentBuyPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        // PaymentPresenter's error callbacks take no list type, unlike those of
                        // the search presenters.
                        paymentBuyPresenter.onErrorInternetConnection();
                        paymentBuyPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        paymentBuyPresenter.onErrorServer();
                        paymentBuyPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            PaymentResponse paymentResponse = gson.fromJson(response, PaymentResponse.class);
                            // A null parse counts as a server error rather than a retry. A reply
                            // with success true and paymentStatus 2, or with success false and any
                            // status, goes to onReTryGetPayment.
                            if (paymentResponse != null) {
                                if (paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1)
                                    paymentBuyPresenter.onSuccessBuy();
                                else
                                    paymentBuyPresenter.onReTryGetPayment();
                            } else {
                                paymentBuyPresenter.onErrorServer();
                            }
                        } catch (Exception e) {
                            paymentBuyPresenter.onErrorServer();
                        } finally {
                            paymentBuyPresenter.onFinish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the stored thread to interrupt and then forgets it; with nothing stored, it does
     * nothing. Whether the request in progress stops depends on how WebServiceNetwork reacts to
     * the interrupt. Synchronizing on the instance keeps two concurrent cancels from interleaving
     * the check and the clearing of the field.
     */
    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
