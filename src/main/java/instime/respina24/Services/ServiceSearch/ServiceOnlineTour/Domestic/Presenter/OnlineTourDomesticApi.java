package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Presenter;

import android.content.Context;

import com.google.gson.Gson;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;

/**
 * Domestic tour endpoints. Only the voucher links that the past-purchases screen asks for are
 * here; the tour area keeps the full class.
 */
public class OnlineTourDomesticApi {
    private Context context;

    public OnlineTourDomesticApi(Context context) {
        this.context = context;
    }

    /**
     * Links of a paid tour's vouchers; code false reports the server's message through onError.
     */
    public void getTicketLinks(final OnlineTourGetTicketRequest onlineTourGetTicketRequest, final ResultSearchPresenter<TiketsLinksResponseModelOnlineTour> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + "onlinetour/checkFactorLinks";
        new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, onlineTourGetTicketRequest.toString(), new NetworkListener() {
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
                            TiketsLinksResponseModelOnlineTour result = new Gson().fromJson(response, TiketsLinksResponseModelOnlineTour.class);
                            if (result.getCode())
                                resultSearchPresenter.onSuccessResultSearch(result);
                            else
                                resultSearchPresenter.onError(result.getMsg());
                        } catch (Exception e) {
                            resultSearchPresenter.onErrorServer(0);
                        } finally {
                            resultSearchPresenter.onFinish();
                        }
                    }
                });
            }
        }).start();
    }
}
