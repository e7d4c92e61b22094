package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.HashMap;

import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Tools.BaseController.BaseAppKeyAndSecret;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;

/**
 * The tour endpoints the domestic round-trip flight screens call: the payment status of an order
 * and its ticket links ("onlinetour/..."). Each call runs on its own thread; every path ends with
 * the presenter's onFinish.
 */
public class OnlineTourDomesticApi {
    private Context context;
    private Thread thread;
    private int versionCode = 1;

    public OnlineTourDomesticApi(Context context) {
        this.context = context;
        DataSaver dataSaver = new DataSaver(context);
        InitialConfig initialConfig = dataSaver.getConfig();
        BaseAppKeyAndSecret baseAppKeyAndSecret = initialConfig.getConfig();
        KeyConst.appKey = baseAppKeyAndSecret.getAppKey();
        KeyConst.appSecret = baseAppKeyAndSecret.getAppSecret();
        BaseConfig.BASE_URL_MASTER = initialConfig.getUrl();
        BaseConfig.BASE_URL_MASTER_HTTPS = initialConfig.getUrl();
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    private HashMap<String, String> credentials() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appKey", KeyConst.appKey);
        map.put("appSecret", KeyConst.appSecret);
        map.put("os", "android");
        map.put("version", String.valueOf(versionCode));
        return map;
    }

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
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/getPaymentStatus/" + factorId;
        final HashMap<String, String> map = credentials();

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

    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
