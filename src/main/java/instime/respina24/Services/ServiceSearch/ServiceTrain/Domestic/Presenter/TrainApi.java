package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Presenter;

import android.content.Context;

import com.google.gson.Gson;

import instime.respina24.Services.PastPurchases.Train.RefundTrainRequestModel;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourGetTicketRequest;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.RefundTrainInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TiketsLinksResponseModelOnlineTour;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;

import java.util.HashMap;

/**
 * Domestic train endpoints. Only the ticket links and refund calls that the past-purchases
 * screens make are here; the train area keeps the full class.
 */
public class TrainApi {
    private Context context;

    public TrainApi(Context context) {
        this.context = context;
    }

    private interface Reader<T> {
        T read(String json) throws Exception;
    }

    /**
     * Links of the issued tickets; an empty link means that ticket is not ready yet.
     */
    public void getTicketLinks(OnlineTourGetTicketRequest request, ResultSearchPresenter<TiketsLinksResponseModelOnlineTour> presenter) {
        HashMap<String, String> params = baseParams();
        params.put("ticketId", request.getTicketId());
        params.put("hashId", request.getHashId());
        post("train/getTicketLinks", params, null, new Reader<TiketsLinksResponseModelOnlineTour>() {
            @Override
            public TiketsLinksResponseModelOnlineTour read(String json) {
                TiketsLinksResponseModelOnlineTour model = new Gson().fromJson(json, TiketsLinksResponseModelOnlineTour.class);
                return model.getBuyParams() == null ? null : model;
            }
        }, presenter);
    }

    public void getRefundInfo(String id, String signature, ResultSearchPresenter<RefundTrainInfo> presenter) {
        post("train/refundInfo/" + id + "/" + signature, baseParams(), null, refundInfoReader(), presenter);
    }

    public void refundTrainTicket(String ticketId, RefundTrainRequestModel request, ResultSearchPresenter<RefundTrainInfo> presenter) {
        post("train/refund/" + ticketId, null, request.toString(), refundInfoReader(), presenter);
    }

    private Reader<RefundTrainInfo> refundInfoReader() {
        return new Reader<RefundTrainInfo>() {
            @Override
            public RefundTrainInfo read(String json) {
                return new Gson().fromJson(json, RefundTrainInfo.class);
            }
        };
    }

    private HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", KeyConst.appKey);
        params.put("appSecret", KeyConst.appSecret);
        params.put("os", "android");
        return params;
    }

    /**
     * Posts the form params, or the JSON body when params is null; a null result reports noResult.
     */
    private <T> void post(final String path, final HashMap<String, String> params, final String body,
                          final Reader<T> reader, final ResultSearchPresenter<T> presenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetworkListener listener = new NetworkListener() {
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
                            T result = reader.read(json);
                            if (result == null)
                                presenter.noResult(0);
                            else
                                presenter.onSuccessResultSearch(result);
                        } catch (Exception e) {
                            presenter.onErrorServer(0);
                        } finally {
                            presenter.onFinish();
                        }
                    }
                };
                WebServiceNetwork network = new WebServiceNetwork(context);
                if (params != null)
                    network.requestWebServiceByPost(url, params, listener);
                else
                    network.requestWebServiceByPost(url, body, listener);
            }
        }).start();
    }
}
