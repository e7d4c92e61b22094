/*
 * Sends the app's international online-tour requests to the backend and turns each JSON reply into
 * a model for a ResultSearchPresenter or a PaymentPresenter. The requests cover city lookup, tour
 * search, flight lists and paging, baggage and rules, the hotel list and details, reservation,
 * payment status and ticket links. The constructor first copies the stored credentials and base
 * URL into the static KeyConst and BaseConfig fields that every method reads, so an instance must
 * be built before any call. Each request method except hasBuyTicket calls cancelRequest, then
 * starts a new worker in the shared thread field that posts through WebServiceNetwork. Each
 * NetworkListener maps the start, connection errors, server errors and the parsed reply onto
 * presenter calls, and every listener callback that ends a request also calls the presenter's
 * onFinish.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.RulesRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelMoreInfoRoom;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelMoreInfoRoomObject;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.ToolsHotelFilter;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.BaseResultOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.GetVehicleRequestModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.MainResponseFacotrModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.AllFlightInternationalResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.BaggaegeResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.FlightCity;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.HotelDetailResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalCity;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelsResponseOnlineTour;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.ListApiModel;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.OnlineTourReserveInternationalRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.TiketsLinksResponseModelOnlineTourInternational;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one Context, used to build each WebServiceNetwork and to read resource strings, and one
 * worker-thread slot shared by all cancellable requests.
 */
public class OnlineTourInternationalApi {
    /**
     * Public parameter name for callers; getLocationsInternational writes "term" into its query
     * string as a literal rather than through this constant.
     */
    public static final String TERM_PARAMETER = "term";

    /**
     * Key names for the search and session identifiers; searchFlight writes "searchId" into its
     * body as a literal.
     */
    public static final String SEARCH_ID = "searchId";
    public static final String SESSION_ID = "sessionId";
    /**
     * Used to create each WebServiceNetwork and to read the error strings in getCapacityBaggaege
     * and getRules.
     */
    private Context context;
    /**
     * Worker of the most recent cancellable request. Each request method except hasBuyTicket
     * replaces it after calling cancelRequest, and cancelRequest clears it.
     */
    private Thread thread;
    /**
     * Sent as the "version" field of every credential map; stays 1 when the package lookup fails.
     */
    private int versionCode = 1;

    /**
     * Copies the saved InitialConfig into static fields, so building a later instance overwrites
     * the values every other instance uses. Both base URL fields get the same URL, so methods that
     * use BASE_URL_MASTER_HTTPS and methods that use BASE_URL_MASTER reach the same host.
     */
    public OnlineTourInternationalApi(Context context) {
        this.context = context;
        DataSaver dataSaver = new DataSaver(context);
        InitialConfig initialConfig = dataSaver.getConfig();
        BaseAppKeyAndSecret baseAppKeyAndSecret = initialConfig.getConfig();
        KeyConst.appKey = baseAppKeyAndSecret.getAppKey();
        KeyConst.appSecret = baseAppKeyAndSecret.getAppSecret();
        BaseConfig.BASE_URL_MASTER = initialConfig.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = initialConfig.getUrl();
        try {
            // Reads the int versionCode of the app's own package; the empty catch keeps the
            // default of 1.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }


    /**
     * Looks up cities that match term and delivers their FlightCity list. The reply's code string
     * picks the outcome: "1" passes getFlightCities() to onSuccessResultSearch, "0" calls
     * noResult(2), and any other code leads to nothing but onFinish.
     */
    public void getLocationsInternational(final String term, final String type, final ResultSearchPresenter<ArrayList<FlightCity>> resultSearchPresenter) {
        // term and type are appended to the query string as given; WebServiceNetwork percent-encodes
        // typed text (a Persian name) when it sends.
        final String url = BaseConfig.BASE_URL_MASTER + "internationaltour/searchInfo/?term=" + term + "&type=" + type;
        // Credentials, platform and version go in the POST form map, while term and type travel in
        // the URL.
        final HashMap<String, String> map = new HashMap<>();
        map.put("appKey", KeyConst.appKey);
        map.put("appSecret", KeyConst.appSecret);
        map.put("os", "android");
        map.put("version", String.valueOf(versionCode));

        // Interrupts and forgets any earlier request before the new worker takes over the thread
        // field.
        cancelRequest();


        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                // Passes 10000 as the numeric argument of this overload; searchInternationalTours
                // and searchHotels pass 100000 to the same overload.
                webServiceNetworkSearch.requestWebServiceByPost(url, 10000, map, new NetworkListener() {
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
                            InternationalCity internationalCity = gson.fromJson(response, InternationalCity.class);
                            // Gson returns null for an empty body, and that case is reported as a
                            // server error.
                            if (internationalCity != null) {
                                // A missing code makes getCode() null, so equals throws and the
                                // catch reports onErrorServer(0).
                                if (internationalCity.getCode().equals("1")) {
                                    resultSearchPresenter.onSuccessResultSearch(internationalCity.getFlightCities());
                                } else if (internationalCity.getCode().equals("0")) {
                                    resultSearchPresenter.noResult(2);
                                }
                            } else {
                                resultSearchPresenter.onErrorServer(0);
                            }
                        } catch (Exception e) {
                            resultSearchPresenter.onErrorServer(0);
                        } finally {
                            // Runs after every branch, including the silent case of an unknown
                            // code.
                            resultSearchPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Posts the caller's prebuilt request string unchanged. When isCode() is true it passes the
     * whole BaseResultOnlineTour on; otherwise it sends the model's msg to onError. Unlike
     * getLocationsInternational, no credential map is added here.
     */
    public void searchInternationalTours(final String onlineTourRequest, final ResultSearchPresenter<BaseResultOnlineTour> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "internationaltour/userSearchData";


        cancelRequest();


        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                // Passes 100000 as the numeric argument, ten times the value
                // getLocationsInternational uses.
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
                            BaseResultOnlineTour baseResultOnlineTour = gson.fromJson(response, BaseResultOnlineTour.class);
                            // A null model from an empty body throws here and ends in
                            // onErrorServer(0).
                            if (baseResultOnlineTour.isCode()) {
                                resultSearchPresenter.onSuccessResultSearch(baseResultOnlineTour);
                            } else {
                                resultSearchPresenter.onError(baseResultOnlineTour.getMsg());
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
     * Requests the international flights for a search and attaches the per-API entries found in
     * the reply's "list" object. The body is a JSON object built from the credential map plus the
     * request model's searchId and transferType.
     */
    public void searchFlight(GetVehicleRequestModel getVehicleRequestModel, final ResultSearchPresenter<AllFlightInternationalResponseOnlineTour> resultSearchInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationaltour/getIntFlighApi";
        final HashMap<String, String> map = new HashMap<>();
        map.put("appKey", KeyConst.appKey);
        map.put("appSecret", KeyConst.appSecret);
        map.put("os", "android");
        map.put("version", String.valueOf(versionCode));
        map.put("searchId", getVehicleRequestModel.getSearchId());
        map.put("transferType", getVehicleRequestModel.getTransferType());

        // Built on the calling thread, so the worker only reads the finished string.
        JSONObject jsonObject = new JSONObject(map);

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Created inside run, so every request fills a fresh list.
                final List<ListApiModel> listApis = new ArrayList<>();


                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                // This overload takes no numeric argument, unlike the one used in
                // getLocationsInternational.
                webServiceNetworkSearch.requestWebServiceByPost(url, jsonObject.toString(), new NetworkListener() {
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
                        // The flight requests (searchFlight, loadsearchFlight and
                        // flightPagination) report server errors with 3. The city, tour, hotel,
                        // rules and ticket requests pass 0.
                        resultSearchInternationalPresenter.onErrorServer(3);
                        resultSearchInternationalPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            JSONObject responseJson = new JSONObject(response);
                            // getJSONObject throws when "list" is missing or is not an object.
                            // That failure lands in the catch as noResult(3), not as a server
                            // error.
                            JSONObject jsonObjectListApiList = responseJson.getJSONObject("list");

                            // Each key of "list" holds one API entry, and only its three string
                            // fields are copied. If any of them is missing, getString throws into
                            // the same catch.
                            Iterator keysApi = jsonObjectListApiList.keys();
                            while (keysApi.hasNext()) {
                                ListApiModel listApi = new ListApiModel();
                                JSONObject jsobj = jsonObjectListApiList.getJSONObject(keysApi.next().toString());
                                listApi.setApi_id(jsobj.getString("api_id"));
                                listApi.setFlightSearchId(jsobj.getString("flightSearchId"));
                                listApi.setSearchId(jsobj.getString("searchId"));
                                listApis.add(listApi);
                            }

                            // Gson parses the same response a second time for the flight data, and
                            // setListApi then puts the hand-built list onto that model.
                            AllFlightInternationalResponseOnlineTour allFlightInternationalResponseOnlineTour = gson.fromJson(response, AllFlightInternationalResponseOnlineTour.class);
                            allFlightInternationalResponseOnlineTour.setListApi(listApis);
                            resultSearchInternationalPresenter.onSuccessResultSearch(allFlightInternationalResponseOnlineTour);


                        } catch (Exception e) {
                            // Any parse failure in this method is shown to the presenter as
                            // noResult(3).
                            resultSearchInternationalPresenter.noResult(3);
                        } finally {
                            resultSearchInternationalPresenter.onFinish();
                        }


                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Fetches flights for the given request map. The credential keys are written into the caller's
     * own map, so the caller sees them afterwards and any keys of the same name that it set are
     * overwritten.
     */
    public void loadsearchFlight(final HashMap<String, String> map, final ResultSearchPresenter<AllFlightInternationalResponseOnlineTour> resultSearchInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationaltour/getCarriageNew";

        map.put("appKey", KeyConst.appKey);
        map.put("appSecret", KeyConst.appSecret);
        map.put("os", "android");
        map.put("version", String.valueOf(versionCode));

        // The map is serialized once, after the credentials are added, and the worker posts that
        // string.
        JSONObject jsonObject = new JSONObject(map);

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, jsonObject.toString(), new NetworkListener() {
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
                    public void onFinish(String response) {
                        // Logs the whole raw reply under TAGM.
                        Log.d("TAGM", "onFinish: " + response);
                        try {
                            Gson gson = new Gson();

                            AllFlightInternationalResponseOnlineTour allFlightInternationalResponseOnlineTour = gson.fromJson(response, AllFlightInternationalResponseOnlineTour.class);
                            // Success needs all three checks: errorCode 1, a non-null flight list
                            // and at least one flight. For example, errorCode 1 with an empty list
                            // still falls through to the fixed Persian error text.
                            if (allFlightInternationalResponseOnlineTour.getErrorCode() == 1 && allFlightInternationalResponseOnlineTour.getAllFlightInternationalIranianAirline() != null && allFlightInternationalResponseOnlineTour.getAllFlightInternationalIranianAirline().size() > 0) {
                                resultSearchInternationalPresenter.onSuccessResultSearch(allFlightInternationalResponseOnlineTour);
                            } else {
                                resultSearchInternationalPresenter.onError("خطایی رخ داده");
                            }
                        } catch (Exception e) {
                            // Parse failures produce the same fixed error text as a rejected
                            // reply, so the presenter cannot tell the two apart.
                            resultSearchInternationalPresenter.onError("خطایی رخ داده");
                        } finally {
                            resultSearchInternationalPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Posts the caller's JSON to fetch the next page of flights. Unlike loadsearchFlight, no
     * errorCode is checked: a non-empty flight list is success, and an empty or missing list gives
     * noResult(3).
     */
    public void flightPagination(final String flightJson, final ResultSearchPresenter<AllFlightInternationalResponseOnlineTour> resultSearchInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationaltour/getNextPageFlights";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, flightJson, new NetworkListener() {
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
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            AllFlightInternationalResponseOnlineTour allFlightInternationalResponseOnlineTour = gson.fromJson(response, AllFlightInternationalResponseOnlineTour.class);
                            if (allFlightInternationalResponseOnlineTour.getAllFlightInternationalIranianAirline() != null && allFlightInternationalResponseOnlineTour.getAllFlightInternationalIranianAirline().size() > 0) {
                                resultSearchInternationalPresenter.onSuccessResultSearch(allFlightInternationalResponseOnlineTour);
                            } else {
                                resultSearchInternationalPresenter.noResult(3);
                            }
                        } catch (Exception e) {
                            // Writes the exception message through the app's log helper before
                            // reporting no result.
                            new log("err:" + e.getLocalizedMessage());
                            resultSearchInternationalPresenter.noResult(3);
                        } finally {
                            resultSearchInternationalPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }




    /**
     * Posts rulesRequest.toString() to the same getFlightRules endpoint that getRules uses. This
     * method counts success by a non-empty baggage list, getRules by a non-empty rules list.
     */
    public void getCapacityBaggaege(final RulesRequest rulesRequest, final ResultSearchPresenter<BaggaegeResponseOnlineTour> rulesInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationaltour/getFlightRules";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, rulesRequest.toString(), new NetworkListener() {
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
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            BaggaegeResponseOnlineTour baggaegeResponseOnlineTour = gson.fromJson(response, BaggaegeResponseOnlineTour.class);
                            // A null baggage list with code 1 throws on size() and ends in the
                            // catch, which shows the same no-capacity message.
                            if (baggaegeResponseOnlineTour != null && baggaegeResponseOnlineTour.getCode() == 1 && baggaegeResponseOnlineTour.getBaggage().size() > 0) {
                                rulesInternationalPresenter.onSuccessResultSearch(baggaegeResponseOnlineTour);
                            } else {
                                rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoCapacity));
                            }
                        } catch (Exception e) {
                            rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoCapacity));
                        }
                        // Sits after the try rather than in a finally block, so it runs once after
                        // either the success or the error branch.
                        rulesInternationalPresenter.onFinish();

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Sends the same request as getCapacityBaggaege and decodes it into the same
     * BaggaegeResponseOnlineTour type; only the list that is tested and the error string differ.
     */
    public void getRules(final RulesRequest rulesRequest, final ResultSearchPresenter<BaggaegeResponseOnlineTour> rulesInternationalPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "internationaltour/getFlightRules";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, rulesRequest.toString(), new NetworkListener() {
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
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            BaggaegeResponseOnlineTour rulesInternational = gson.fromJson(response, BaggaegeResponseOnlineTour.class);
                            // Code 1 with an empty or missing rules list is handled like a failure
                            // and shows msgErrorNoRules.
                            if (rulesInternational != null && rulesInternational.getCode() == 1 && rulesInternational.getRules().size() > 0) {
                                rulesInternationalPresenter.onSuccessResultSearch(rulesInternational);
                            } else {
                                rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoRules));
                            }
                        } catch (Exception e) {
                            rulesInternationalPresenter.onError(context.getString(R.string.msgErrorNoRules));
                        }
                        rulesInternationalPresenter.onFinish();

                    }
                });
            }
        });
        thread.start();
    }



    /**
     * Posts the caller's hotel search string. Here isErrorCode() true is the success flag: with at
     * least one hotel, the star filter is computed and the model is handed on. When the flag is
     * false, getMessage() goes to onError.
     */
    public void searchHotels(final String hotelSearchRequest, final ResultSearchPresenter<InternationalHotelsResponseOnlineTour> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "internationaltour/getHotels/android";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, 100000, hotelSearchRequest, new NetworkListener() {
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
                            InternationalHotelsResponseOnlineTour internationalHotelsResponseOnlineTour = gson.fromJson(response, InternationalHotelsResponseOnlineTour.class);

                            if (internationalHotelsResponseOnlineTour.isErrorCode()) {
                                if (internationalHotelsResponseOnlineTour.getHotels().size() > 0) {
                                    // The filter is built on the worker thread before
                                    // onSuccessResultSearch, so the presenter receives the model
                                    // with its filter already set.
                                    ToolsHotelFilter toolsHotelFilter = getToolsFilterInfo(internationalHotelsResponseOnlineTour.getHotels());
                                    internationalHotelsResponseOnlineTour.setToolsHotelFilter(toolsHotelFilter);
                                    resultSearchPresenter.onSuccessResultSearch(internationalHotelsResponseOnlineTour);
                                } else {
                                    // A successful reply with zero hotels gives noResult(1), which
                                    // is separate from the error-message path.
                                    resultSearchPresenter.noResult(1);
                                }
                            } else {
                                resultSearchPresenter.onError(internationalHotelsResponseOnlineTour.getMessage());
                            }
                        } catch (Exception e) {
                            // A null model from an empty body, or a null hotel list, throws and is
                            // reported as onErrorServer(0).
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
     * Fetches one hotel's details and fills in its room list by reading the raw JSON a second
     * time, because the shape of the room element varies between replies.
     */
    public void getHotelDetails(final InternationalHotelOnlineTour internationalHotel, final ResultSearchPresenter<HotelDetailResponseOnlineTour> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "internationaltour/getHotelDetailAndTravels";

        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, internationalHotel.toString(), new NetworkListener() {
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
                        Log.d("TAGM", "onFinish: " + response);
                        try {
                            Gson gson = new Gson();
                            HotelDetailResponseOnlineTour hotelDetailResponseOnlineTour = gson.fromJson(response, HotelDetailResponseOnlineTour.class);
                            // All three checks must pass before the raw JSON is read; otherwise
                            // the reply gives noResult(0).
                            if (hotelDetailResponseOnlineTour != null && hotelDetailResponseOnlineTour.isCode() && hotelDetailResponseOnlineTour.getHotelDetailData().getHotels() != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // RoomsInfo is optional. Without it, or with an empty array, the
                                // Gson model is delivered with no room list set.
                                if (jsonObject.getJSONObject("hotelDetail").getJSONObject("hotels").has("RoomsInfo")) {
                                    JSONArray jsonArray = jsonObject.getJSONObject("hotelDetail").getJSONObject("hotels").getJSONArray("RoomsInfo");
                                    if (jsonArray.length() > 0) {
                                        // Only the first RoomsInfo entry is inspected, and the
                                        // type chosen from it is used to decode the whole array.
                                        JSONObject jsonObjectRooms = jsonArray.getJSONObject(0).getJSONObject("Rooms");

                                        // "Room" comes either as a single object or as an array
                                        if (jsonObjectRooms.get("Room") instanceof JSONObject) {
                                            gson = new Gson();
                                            Type listType = new TypeToken<ArrayList<HotelMoreInfoRoomObject>>() {
                                            }.getType();
                                            // Decodes every RoomsInfo element in the single-Room
                                            // form and stores the result with
                                            // setRoomsInfoRoomObjectsList.
                                            ArrayList<HotelMoreInfoRoomObject> mList = gson.fromJson(jsonArray.toString(), listType);
                                            hotelDetailResponseOnlineTour.getHotelDetailData().getHotels().setRoomsInfoRoomObjectsList(mList);
                                        } else if (jsonObjectRooms.get("Room") instanceof JSONArray) {
                                            gson = new Gson();
                                            Type listType = new TypeToken<ArrayList<HotelMoreInfoRoom>>() {
                                            }.getType();
                                            // Decodes every RoomsInfo element in the array form
                                            // and stores the result with setRoomsInfo; only one of
                                            // the two lists is set per reply.
                                            ArrayList<HotelMoreInfoRoom> mList = gson.fromJson(jsonArray.toString(), listType);
                                            hotelDetailResponseOnlineTour.getHotelDetailData().getHotels().setRoomsInfo(mList);
                                        }
                                    }
                                }

                                // Also reached when Room is neither an object nor an array, in
                                // which case neither room list is set.
                                resultSearchPresenter.onSuccessResultSearch(hotelDetailResponseOnlineTour);
                            } else {
                                resultSearchPresenter.noResult(0);
                            }
                        } catch (Exception e) {
                            // A missing hotelDetail or hotels object in the raw JSON throws, and
                            // so does a decode mismatch, both ending as onErrorServer(0).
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
     * Sends the reservation and returns the parsed factor model. The Gson form of the request is
     * built only for logging; the body actually posted is the request's toString().
     */
    public void doReserve(final OnlineTourReserveInternationalRequest onlineTourReserveInternationalRequest, final ResultSearchPresenter<MainResponseFacotrModel> resultSearchPresenter) {
        String string = new Gson().toJson(onlineTourReserveInternationalRequest);
        // Splits long bodies so that Log.d does not cut them off.
        logLongJsonStringIfDebuggable(string);
        final String url = BaseConfig.BASE_URL_MASTER + "internationaltour/reserve";
        cancelRequest();
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                WebServiceNetwork webServiceNetworkSearch = new WebServiceNetwork(context);
                webServiceNetworkSearch.requestWebServiceByPost(url, onlineTourReserveInternationalRequest.toString(), new NetworkListener() {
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
                        Log.d("TAGM", "onFinish: " + response);

                        try {
                            Gson gson = new Gson();
                            MainResponseFacotrModel reserveInternationalResponse = gson.fromJson(response, MainResponseFacotrModel.class);
                            // No success flag is checked here, so any reply Gson can parse reaches
                            // onSuccessResultSearch, and the presenter has to read the outcome
                            // from the model.
                            resultSearchPresenter.onSuccessResultSearch(reserveInternationalResponse);
                        } catch (Exception e) {
                            // Logs the parse failure under TAGM before reporting a server error.
                            Log.d("TAGM", "onClick22: " + e.getMessage());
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
     * Checks the payment state of one factor, with factorId appended to the URL path. Its thread
     * is not stored in the shared field, so cancelRequest never stops it and it never cancels
     * other requests.
     */
    public void hasBuyTicket(final String factorId, final PaymentPresenter paymentBuyPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "internationaltour/getPaymentStatus/" + factorId;
        final HashMap<String, String> map = new HashMap<>();
        map.put("appKey", KeyConst.appKey);
        map.put("appSecret", KeyConst.appSecret);
        map.put("os", "android");
        map.put("version", String.valueOf(versionCode));


        new Thread(new Runnable() {
            @Override
            public void run() {
                WebServiceNetwork webServiceNetwork = new WebServiceNetwork(context);
                // Sends the credential map as the form body, the same way
                // getLocationsInternational does.
                webServiceNetwork.requestWebServiceByPost(url, map, new NetworkListener() {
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
                    public void onFinish(String response) {
                        try {
                            Gson gson = new Gson();
                            PaymentResponse paymentResponse = gson.fromJson(response, PaymentResponse.class);
                            if (paymentResponse != null) {
                                // Only success together with paymentStatus 1 counts as bought. For
                                // example, success with status 0 asks the presenter to retry
                                // rather than reporting an error.
                                if (paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1)
                                    paymentBuyPresenter.onSuccessBuy();
                                else
                                    paymentBuyPresenter.onReTryGetPayment();
                            } else {
                                // An empty body makes Gson return null, which is treated as a
                                // server error.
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
     * Posts the ticket request and hands back the links model when getCode() is true, or its msg
     * through onError when it is false.
     */
    public void getTicketLinks(final OnlineTourGetTicketRequest onlineTourGetTicketRequest, final ResultSearchPresenter<TiketsLinksResponseModelOnlineTourInternational> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "internationaltour/checkFactorLinks";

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
                            TiketsLinksResponseModelOnlineTourInternational tiketsLinksResponseModel = gson.fromJson(response, TiketsLinksResponseModelOnlineTourInternational.class);
                            // A null model from an empty body throws here and ends as
                            // onErrorServer(0).
                            if (tiketsLinksResponseModel.getCode()) {
                                resultSearchPresenter.onSuccessResultSearch(tiketsLinksResponseModel);
                            } else {
                                resultSearchPresenter.onError(tiketsLinksResponseModel.getMsg());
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
     * Builds the star-rating filter from the hotels' star strings. Each star string is parsed as a
     * float, stored in its String.valueOf form, kept only once per distinct text, and then sorted
     * numerically; an empty or null star counts as 0. For stars "5", "3", "" and "3", the list
     * becomes "5.0", "3.0", "0.0" and then sorts to "0.0", "3.0", "5.0". The offer list is always
     * left empty.
     */
    public ToolsHotelFilter getToolsFilterInfo(ArrayList<InternationalHotelOnlineTour> internationalHotelOnlineTours) {
        ArrayList<String> listOffer = new ArrayList<>();
        ArrayList<String> listRate = new ArrayList<>();

        try {
            for (InternationalHotelOnlineTour item : internationalHotelOnlineTours) {
                float rate = 0;
                if (item.getHotelStar() != null && item.getHotelStar().length() > 0) {
                    // A star text that is not a number throws NumberFormatException, which
                    // abandons the whole loop and returns through the catch.
                    rate = Float.valueOf(item.getHotelStar());
                }
                // Comparing the formatted text makes "4" and "4.0" one entry, since both format to
                // "4.0"; negative stars are skipped.
                if (rate >= 0.0f && !listRate.contains(String.valueOf(rate))) {
                    listRate.add(String.valueOf(rate));
                }
            }

            listRate = sortRate(listRate);

            ToolsHotelFilter toolsHotelFilter = new ToolsHotelFilter();
            toolsHotelFilter.setFilterOffer(listOffer);
            toolsHotelFilter.setFilterRate(listRate);
            return toolsHotelFilter;
        } catch (Exception e) {
            // Returns a fresh ToolsHotelFilter on which this method has set neither filter list.
            return new ToolsHotelFilter();
        }
    }


    /**
     * Sorts the given list in place by numeric value, ascending, and returns that same list.
     * Numeric order matters for values such as "10.0" and "9.0", which text order would put the
     * other way round. If any entry fails to parse, the result is a new empty list instead of the
     * partly sorted input.
     */
    public ArrayList<String> sortRate(ArrayList<String> listRate) {

        try {
            Collections.sort(listRate, new Comparator<String>() {
                @Override
                public int compare(String rate1, String rate2) {
                    return Float.valueOf(Float.parseFloat(rate1)).compareTo(Float.valueOf(Float.parseFloat(rate2)));
                }
            });

        } catch (Exception ignored) {
            listRate = new ArrayList<>();
        }
        return listRate;
    }

    /**
     * Interrupts the previous worker and drops the reference; synchronized so that two callers
     * cannot both act on the same reference at once. Only the thread's interrupt flag is set, and
     * this class does not detach the older request's listener, so how far that request continues
     * depends on WebServiceNetwork.
     */
    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * Tag for every chunk that logLongJsonStringIfDebuggable writes inside its loop; the final
     * piece goes under TAGM instead.
     */
    private static final String TAG = "DomesticApi";
    private Thread threadSearch;

    /**
     * Writes jsonString to the debug log in pieces of at most 3950 characters; it logs on every
     * call and checks no debug flag.
     */
    private void logLongJsonStringIfDebuggable(String jsonString) {
        final int maxLogLength = 3950;

        // Log in chunks, preferably cut at the last comma within the limit
        while (jsonString.length() > maxLogLength) {
            // The cut goes at the last comma at or before index 3950, or at exactly 3950 if there
            // is none after the first character. For example, a 9000-character string with its last
            // early comma at 3900 logs characters 0 to 3899 first. The rest, starting with that
            // comma, is trimmed and goes round the loop again.
            int lastIndex = jsonString.lastIndexOf(",", maxLogLength);
            // Because lastIndex ends up at least 1, each pass removes characters, so the loop
            // always terminates.
            if (lastIndex <= 0) {
                lastIndex = maxLogLength;
            }
            Log.d(TAG, jsonString.substring(0, lastIndex));
            jsonString = jsonString.substring(lastIndex).trim();
        }
        // The remainder, which is at most 3950 characters once the loop exits, is logged under
        // TAGM with a prefix; a short input skips the loop and is logged here whole.
        Log.d("TAGM", "log:  " + jsonString);
    }
}
