/*
 * Fetches calendar day data from a web service on a background thread and reports the outcome to a
 * ResultSearchPresenter. The constructor reads the saved config through DataSaver and writes its
 * app key, secret and base URL into shared static fields in KeyConst and BaseConfig, so it has to
 * run before either fetch method sends a request. Both fetch methods start a new thread, pass the
 * request to WebServiceNetwork and turn its listener callbacks into presenter calls, parsing the
 * JSON reply into BaseApiDate with Gson. They differ in HTTP method, in the shape of the
 * parameters and in how success is judged.
 */
package instime.respina24.Tools.View.DataPickerApi.Presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.View.DataPickerApi.model.BaseApiDate;

import java.util.HashMap;

public class CalendarApi {

    /**
     * Holds the most recently started request thread; each fetch call replaces it, so it refers
     * only to the last request.
     */
    private Thread thread;
    /**
     * Starts at 1 and keeps that value when the package lookup in the constructor throws.
     */
    private int versionCode = 1;
    Context context;

    public CalendarApi(Context context) {
        this.context = context;
        DataSaver dataSaver = new DataSaver(context);
        InitialConfig config = dataSaver.getConfig();
        BaseAppKeyAndSecret baseAppKeyAndSecret = config.getConfig();

        // These are static fields shared across the process, so building a CalendarApi overwrites
        // any key, secret or URL that other code set before.
        KeyConst.appKey =baseAppKeyAndSecret.getAppKey();
        KeyConst.appSecret=baseAppKeyAndSecret.getAppSecret();

        // The plain and HTTPS master URLs both get the same configured URL.
        BaseConfig.BASE_URL_MASTER = config.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = config.getUrl();
        // If the package name can't be resolved, the exception is swallowed and versionCode keeps
        // its default.
        try {
            PackageInfo pInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Sends a GET with params as the request values. Success needs a non-null parse whose code
     * equals "1", e.g. {"code":"1",...} goes to onSuccessResultSearch and {"code":"0"} goes to
     * onError with msgErrorCalendar.
     */
    public void getCalendarDays(String url, HashMap<String, String> params, ResultSearchPresenter<BaseApiDate> presenter) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                WebServiceNetwork webServiceNetwork = new WebServiceNetwork(context);
                webServiceNetwork.requestWebServiceByGet(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        presenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        // Each failure path ends with onFinish, just as the response path does in
                        // its finally block, so the presenter can rely on onFinish to close every
                        // request.
                        presenter.onErrorInternetConnection();
                        presenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        presenter.onErrorServer(0);
                        presenter.onFinish();
                    }

                    @Override
                    public void onFinish(String response) {
                        try {
                            // Gson returns null for an empty body, which falls to onError.
                            // Malformed JSON, or a null code making getCode().equals throw, lands
                            // in the catch and is reported as a server error instead.
                            BaseApiDate baseApiDate = new Gson().fromJson(response, BaseApiDate.class);
                            if (baseApiDate != null && baseApiDate.getCode().equals("1"))
                                presenter.onSuccessResultSearch(baseApiDate);
                            else
                                presenter.onError(context.getString(R.string.msgErrorCalendar));
                        } catch (Exception e) {
                            presenter.onErrorServer(0);
                        } finally {
                            // Runs after success, onError or the catch. An exception thrown inside
                            // the presenter's onSuccessResultSearch is also caught above and
                            // reported as a server error before this.
                            presenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Sends a POST whose body is the prepared params string, and judges success by the parsed
     * object's success flag rather than its code.
     */
    public void getCalendarDaysNew(String url, String params, ResultSearchPresenter<BaseApiDate> presenter) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                WebServiceNetwork webServiceNetwork = new WebServiceNetwork(context);
                webServiceNetwork.requestWebServiceByPostNew(url, params, new NetworkListener() {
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
                    public void onFinish(String response) {
                        try {
                            BaseApiDate baseApiDate = new Gson().fromJson(response, BaseApiDate.class);
                            // Unlike the GET variant, getCode is not consulted here; only the
                            // success flag decides between onSuccessResultSearch and onError.
                            if (baseApiDate != null && baseApiDate.getSuccess())
                                presenter.onSuccessResultSearch(baseApiDate);
                            else
                                presenter.onError(context.getString(R.string.msgErrorCalendar));
                        } catch (Exception e) {
                            presenter.onErrorServer(0);
                        } finally {
                            presenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }
}
