/*
 * Fetches the server configuration and caches it locally. getConfig cancels any earlier request
 * thread, then posts an empty parameter map on a fresh thread and forwards network events to the
 * ResultSearchPresenter. On a parsed reply it marks whether the city data changed compared with
 * the saved config, stores the config as JSON through DataSaver and reports success. UpdatesApi
 * later reads that saved config back for its keys and base URL.
 */
package instime.respina24.Tools.BaseController;

import android.content.Context;

import com.google.gson.Gson;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.log;

import java.util.HashMap;

public class ConfigApi {

    private Context context;
    /**
     * Holds the last request thread started, so cancelRequest can interrupt it before a new one
     * replaces it.
     */
    private Thread thread;

    public ConfigApi(Context context) {

        this.context = context;

    }

    public void getConfig(final ResultSearchPresenter<Boolean> resultSearchPresenter) {

        final String url = BaseConfig.BASE_URL_MASTER + "main/getConfigItems";

        new log("getConfig");
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                new WebServiceNetwork(context).requestWebServiceByPost(url, new HashMap<String, String>(), new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchPresenter.onErrorInternetConnection();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchPresenter.onErrorServer(0);
                    }

                    @Override
                    public void onFinish(String result) {

                        try {
                            InitialConfig initialConfig = new Gson().fromJson(result, InitialConfig.class);

                            if(initialConfig != null) {

                                // hasNewUpdate is true when no config was saved or when the city
                                // version rose. For example, saved 12 and new 13 give true, while
                                // 13 and 13 give false. A non-numeric version on either side
                                // throws and is reported as onErrorServer(0).
                                int newCityVersion = Integer.parseInt(initialConfig.getCityVersion());
                                InitialConfig previousConfig = new DataSaver(context).getConfig();

                                initialConfig.setHasNewUpdate(
                                        previousConfig == null ||
                                        newCityVersion > Integer.valueOf(previousConfig.getCityVersion()));

                                // toString yields the JSON of the annotated fields, including the
                                // hasNewUpdate flag just set.
                                new DataSaver(context).createConfig(initialConfig.toString());

                                resultSearchPresenter.onSuccessResultSearch(true);
                            } else
                                resultSearchPresenter.onError(context.getString(R.string.msgErrorServer));

                        } catch (Exception e){

                            resultSearchPresenter.onErrorServer(0);

                        } finally {

                            // This runs after success, onError or onErrorServer alike, so onFinish
                            // follows every parsed or failed reply.
                            resultSearchPresenter.onFinish();
                        }
                    }
                });

            }
        });

        thread.start();
    }

    /**
     * interrupt only sets the thread's interrupt flag, and clearing the reference makes a second
     * call do nothing.
     */
    public synchronized void cancelRequest(){
        if(thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
