/*
 * Fetches the signed-in user's purchase list of one service and hands the result to a presenter.
 * getPurchases builds the POST form from the app keys and the stored user, runs the request on a
 * new thread, then reads the answer's code. From that code it either reports an expired session,
 * shows the server's message, or parses the items with the caller's list type. Every presenter
 * call comes from that background thread, so the presenter must move UI work to the main thread
 * itself; each error or answer callback ends with presenter.onFinish.
 */
package instime.respina24.Services.PastPurchases;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import instime.respina24.Services.Authentication.Controller.UserApi;
import instime.respina24.Services.Authentication.Controller.UserResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The signed-in user's purchases of one service (flightD, flightI, busD, trainD, trainI, hotelD,
 * hotelI, tourD, tourI, insurance). The answer holds the items under "list" (hotels: "final").
 */
public class PastPurchasesApi {
    private Context context;

    public PastPurchasesApi(Context context) {
        this.context = context;
    }

    /**
     * itemsType is the ArrayList type of the service's item model. An expired session reports
     * noResult(UserApi.CODE_SESSION_EXPIRED), an empty list noResult(0).
     */
    public <T> void getPurchases(String type, final Type itemsType, final ResultSearchPresenter<ArrayList<T>> presenter) {
        final HashMap<String, String> params = new HashMap<>();
        UserResponse user = new DataSaver(context).getUser();
        params.put("appKey", KeyConst.appKey);
        params.put("appSecret", KeyConst.appSecret);
        // Without a stored user the id and token are sent empty, and what follows depends on the
        // code the server returns.
        params.put("user_id", user == null ? "" : String.valueOf(user.getUser().getUserId()));
        params.put("request_token_id", user == null ? "" : user.getRequestTokenId());
        params.put("type", type);
        final String url = BaseConfig.BASE_URL_MASTER + "purchases/list";
        // The network call runs off the calling thread, so getPurchases returns at once.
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
                        presenter.onErrorServer(0);
                        presenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
                            // A missing or non-numeric code throws and ends in onErrorServer(0).
                            int code = answer.get("code").getAsInt();
                            if (code == UserApi.CODE_SESSION_EXPIRED) {
                                presenter.noResult(code);
                            } else if (code != 1) {
                                presenter.onError(answer.get("msg").getAsString());
                            } else {
                                // Hotel answers put the items under "final". If neither key is
                                // present, answer.get yields null, Gson returns null and the
                                // empty-result branch runs.
                                ArrayList<T> items = new Gson().fromJson(answer.get(answer.has("final") ? "final" : "list"), itemsType);
                                if (items == null || items.isEmpty())
                                    presenter.noResult(0);
                                else
                                    presenter.onSuccessResultSearch(items);
                            }
                        } catch (Exception e) {
                            // Parsing failures land here, and so does any exception thrown by the
                            // presenter's own success or noResult callback.
                            presenter.onErrorServer(0);
                        } finally {
                            // Runs after every outcome above, including the catch, so onFinish is
                            // reported once per answer.
                            presenter.onFinish();
                        }
                    }
                });
            }
        }).start();
    }
}
