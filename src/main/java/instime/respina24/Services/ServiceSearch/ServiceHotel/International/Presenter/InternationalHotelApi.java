/*
 * Sends the city search and the hotel search as POSTs through WebServiceNetwork and turns each
 * reply into presenter callbacks. Both methods share one thread field. Each first calls
 * cancelRequest, which interrupts whichever search started before, even one of the other kind, and
 * then starts a fresh thread for its own request. Every listener outcome in both methods ends with
 * onFinish on the presenter.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.InternationalHotelSearchRequest;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.SearchCity;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model.InternationalHotelOnlineTour;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The international hotel endpoints under "apiHotel/". Each call runs on its own thread, and
 * results come back through the presenter callbacks on that thread.
 */
public class InternationalHotelApi {
    /**
     * The path segment appended to BaseConfig.BASE_URL_MASTER for both endpoints.
     */
    private static final String CONTROLLER_HOTEL = "apiHotel/";
    private Context context;
    /**
     * Holds the worker thread last started by either search; each call replaces it, and
     * cancelRequest clears it.
     */
    private Thread thread;

    public InternationalHotelApi(Context context) {
        this.context = context;
    }

    /**
     * Cities whose names hold the text; the text "default" gives the default list. An empty list
     * goes to noResult.
     */
    public void searchCity(String text, final ResultSearchPresenter<ArrayList<SearchCity>> searchPresenter) {
        // For the text "par" the URL ends in apiHotel/internationalCity/par. The text goes into
        // the path exactly as given, and the POST body is an empty parameter map.
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_HOTEL + "internationalCity/" + text;
        // Cancels first, so the field only ever refers to the newest search.
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, new HashMap<String, String>(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        searchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        searchPresenter.onErrorInternetConnection();
                        // Each error callback closes with onFinish, so the presenter hears that
                        // the request ended on every path.
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        searchPresenter.onErrorServer(0);
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // SearchCity objects rather than maps.
                            ArrayList<SearchCity> cities = new Gson().fromJson(json, new TypeToken<ArrayList<SearchCity>>() {
                            }.getType());
                            // A reply of null, which Gson parses to a null list, or an empty array
                            // goes to noResult.
                            if (cities != null && cities.size() > 0)
                                searchPresenter.onSuccessResultSearch(cities);
                            else
                                searchPresenter.noResult(0);
                        } catch (Exception e) {
                            // Malformed JSON lands here, and so does an exception thrown by a
                            // presenter callback inside the try; both are reported through
                            // onError.
                            searchPresenter.onError("");
                        } finally {
                            // finally sends onFinish once, whether the parse succeeded or failed.
                            searchPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Hotels of the request's city for its dates and rooms (the JSON of the request is the body).
     * The hotels come as the international tour's hotel model, which has the same fields; an empty
     * list goes to onError with the server's msg.
     */
    public void searchHotel(final InternationalHotelSearchRequest request, final ResultSearchPresenter<ArrayList<InternationalHotelOnlineTour>> searchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_HOTEL + "internationalHotelLoad";
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The body is the request's JSON from toString, not form fields, so its
                // @SerializedName keys are what the server reads.
                new WebServiceNetwork(context).requestWebServiceByPost(url, request.toString(), new NetworkListener() {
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
                        searchPresenter.onErrorServer(0);
                        searchPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            JSONObject response = new JSONObject(json);
                            // The hotels array is turned back into text so that Gson can map each
                            // entry onto InternationalHotelOnlineTour by its field names.
                            ArrayList<InternationalHotelOnlineTour> hotels = new Gson().fromJson(response.getJSONArray("hotels").toString(),
                                    new TypeToken<ArrayList<InternationalHotelOnlineTour>>() {
                                    }.getType());
                            // A missing "hotels" key makes getJSONArray throw, and an empty array
                            // with no "msg" makes getString throw; both end in onErrorServer
                            // below.
                            if (hotels.size() > 0)
                                searchPresenter.onSuccessResultSearch(hotels);
                            else
                                searchPresenter.onError(response.getString("msg"));
                        } catch (Exception e) {
                            // Unlike searchCity, which uses onError, every parse failure here is
                            // reported as a server error.
                            searchPresenter.onErrorServer(0);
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
     * interrupt only sets the thread's interrupt flag; how the running request reacts depends on
     * WebServiceNetwork. Clearing the field means a second call, or a call when nothing ran, does
     * nothing.
     */
    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
