/*
 * Checks the server for a newer app version. The constructor loads the saved InitialConfig and
 * copies its decrypted key pair and base URL into the shared statics KeyConst and BaseConfig, so
 * it must run before getUpdate builds its URL and parameters. getUpdate posts the key pair and
 * installed version code on a new thread and answers through GetUpdatePresenter. Connection
 * failures, server failures and unparsable replies all end in noUpdate.
 */
package instime.respina24.Services.Updates;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;
import instime.respina24.Tools.Util.PhoneFeature;

import java.util.HashMap;

public class UpdatesApi {

    private Context context;
    /**
     * It stays 1 when the package lookup fails, so the request then reports version 1.
     */
    private int versionCode = 1;

    public UpdatesApi(Context context) {
        this.context = context;

        InitialConfig config = new DataSaver(context).getConfig();
        BaseAppKeyAndSecret baseAppKeyAndSecret = config.getConfig();
        KeyConst.appKey = baseAppKeyAndSecret.getAppKey();
        KeyConst.appSecret = baseAppKeyAndSecret.getAppSecret();
        // The HTTP and HTTPS base URLs are both set to the one configured address, and requests
        // built from these statics use it.
        BaseConfig.BASE_URL_MASTER = config.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = config.getUrl();

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void getUpdate(GetUpdatePresenter getUpdatePresenter) {

        // The URL is read when getUpdate is called, so it reflects whatever base URL the statics
        // hold at that moment, normally the one the constructor set.
        final String url = BaseConfig.BASE_URL_MASTER + "main/getApkVersion";

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("appKey", KeyConst.appKey);
                parameters.put("appSecret", KeyConst.appSecret);
                parameters.put("os", "android");
                parameters.put("version", String.valueOf(versionCode));


                new WebServiceNetwork(context).requestWebServiceByPost(url, parameters, new NetworkListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        // Network and server failures are treated as no update, so the caller gets
                        // no separate error signal.
                        getUpdatePresenter.noUpdate();
                    }

                    @Override
                    public void onErrorServer() {
                        getUpdatePresenter.noUpdate();
                    }

                    @Override
                    public void onFinish(String result) {
                        try {
                            UpdateResponse updateResponse = new Gson().fromJson(result, UpdateResponse.class);

                            // The installed version string is parsed as an int. A non-numeric
                            // string makes parseInt throw and lands in the catch, giving noUpdate.
                            // For example, server 24.0 against installed 23 reports hasUpdate, and
                            // against installed 24 it reports noUpdate.
                            if(updateResponse.getVersion() >
                                    Integer.parseInt(new PhoneFeature(context).getVersionRespina())) {
                                getUpdatePresenter.hasUpdate(updateResponse);
                            } else
                                getUpdatePresenter.noUpdate();

                        } catch (Exception e) {
                            // This also covers an empty reply, for which Gson returns null and the
                            // getVersion call throws.
                            getUpdatePresenter.noUpdate();
                        }
                    }
                });
            }
        }).start();
    }
}
