/*
 * Wraps the travel insurance endpoints: destination countries, trip durations, plans, registration
 * and the payment status check. Each public call builds a URL from BASE_URL_MASTER and the
 * "insurance/" segment, then builds its parameters. The map-based calls start from getBaseParams,
 * while registration sends the request object as JSON. Each call then cancels the previous worker
 * and posts the request on a new thread. NetworkListener results are turned into presenter calls
 * on that worker thread. Every path ends with exactly one onFinish, and callers must move to the
 * UI thread themselves.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentPresenter;
import instime.respina24.Services.ServiceSearch.ServiceBus.Presenter.PaymentResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceCountry;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceCountryModel;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceDurationModel;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsurancePlan;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsuranceRequest;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.RegisterInsuranceResponse;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.log;

import java.util.HashMap;
import java.util.List;

/**
 * The travel insurance endpoints under "insurance/": destination countries, trip durations, plans,
 * registration and the purchase check. Each call runs on its own thread and reports through the
 * presenter on that thread.
 */
public class InsuranceApi {
    private static final String CONTROLLER_INSURANCE = "insurance/";
    private Context context;
    /**
     * Only the most recently started worker is kept, so one instance tracks a single request at a
     * time. Each call replaces it after cancelRequest.
     */
    private Thread thread;
    /**
     * Stays 1 when the package lookup below fails, so the "version" parameter always has a value.
     */
    private int versionCode = 1;

    public InsuranceApi(Context context) {
        this.context = context;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Builds a new map on each call, so the values one request adds, such as countryCode, never
     * leak into another request.
     */
    private HashMap<String, String> getBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", KeyConst.appKey);
        params.put("appSecret", KeyConst.appSecret);
        params.put("os", "android");
        params.put("version", String.valueOf(versionCode));
        return params;
    }

    public void getCountry(final ResultSearchPresenter<List<InsuranceCountry>> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_INSURANCE + "countries";
        final HashMap<String, String> params = getBaseParams();
        // Cancelled before the new thread is assigned, so the earlier worker is interrupted and
        // the field then points at the new one.
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchPresenter.onStart();
                    }

                    // Network failures never reach onFinish(String), so these handlers call the
                    // presenter's onFinish themselves.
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
                    public void onFinish(String json) {
                        // Three outcomes. Code 1 with a non-empty list is a success. Code 1 with
                        // an empty or missing list calls noResult(0), as with
                        // {"code":1,"data":[]}. Any other code calls onError with the server's
                        // msg, or "" when msg is absent. A parse exception becomes
                        // onErrorServer(0), and the finally block adds the single onFinish.
                        try {
                            new log("insurance countries:" + json);
                            InsuranceCountryModel response = new Gson().fromJson(json, InsuranceCountryModel.class);
                            if (response.getCode() == 1 && response.getData() != null && response.getData().size() > 0) {
                                resultSearchPresenter.onSuccessResultSearch(response.getData());
                            } else if (response.getCode() == 1) {
                                resultSearchPresenter.noResult(0);
                            } else {
                                resultSearchPresenter.onError(response.getMsg() == null ? "" : response.getMsg());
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

    public void getInsuranceDuration(String countryCode, final ResultSearchPresenter<InsuranceDurationModel> resultSearchPresenter) {
        // The country code goes into the URL path, not the parameters. For example, code "DE"
        // gives ".../insurance/durations/DE".
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_INSURANCE + "durations/" + countryCode;
        final HashMap<String, String> params = getBaseParams();
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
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
                    public void onFinish(String json) {
                        try {
                            new log("insurance durations:" + json);
                            InsuranceDurationModel response = new Gson().fromJson(json, InsuranceDurationModel.class);
                            if (response.getCode() == 1 && response.getData() != null && response.getData().size() > 0) {
                                // Passes on the whole model rather than only its data list, so the
                                // caller keeps the code and msg as well as the durations.
                                resultSearchPresenter.onSuccessResultSearch(response);
                            } else if (response.getCode() == 1) {
                                resultSearchPresenter.noResult(0);
                            } else {
                                resultSearchPresenter.onError(response.getMsg() == null ? "" : response.getMsg());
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
     * The plans for a country, a trip of durationOfStay days and a traveller born on birthDate
     * ("yyyy-MM-ddT00:00:00"); the server prices each plan for that duration and age.
     */
    public void getInsurancePlans(String countryCode, String durationOfStay, String birthDate, final ResultSearchPresenter<List<InsurancePlan>> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_INSURANCE + "plans";
        final HashMap<String, String> params = getBaseParams();
        // The three plan criteria are added on top of the base parameters in the same map.
        params.put("countryCode", countryCode);
        params.put("durationOfStay", durationOfStay);
        params.put("birthDate", birthDate);
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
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
                    public void onFinish(String json) {
                        try {
                            new log("insurance plans:" + json);
                            // The plans answer is read as a bare JSON array with no code/data
                            // wrapper. An empty body makes Gson return null, and both that and
                            // "[]" lead to noResult(0).
                            List<InsurancePlan> plans = new Gson().fromJson(json, new TypeToken<List<InsurancePlan>>() {
                            }.getType());
                            if (plans != null && plans.size() > 0) {
                                resultSearchPresenter.onSuccessResultSearch(plans);
                            } else {
                                resultSearchPresenter.noResult(0);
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
     * Registers the traveller for the plan. A refusal (code other than 1) comes back as noResult
     * with that code.
     */
    public void doInsuranceRequest(InsuranceRequest insuranceRequest, final ResultSearchPresenter<RegisterInsuranceResponse> resultSearchPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_INSURANCE + "register";
        // Serialised here on the calling thread. The body is only this object's JSON, without the
        // base parameters, and a default Gson leaves out null fields.
        final String body = new Gson().toJson(insuranceRequest);
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, body, new NetworkListener() {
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
                    public void onFinish(String json) {
                        try {
                            new log("insurance register:" + json);
                            RegisterInsuranceResponse response = new Gson().fromJson(json, RegisterInsuranceResponse.class);
                            // A refusal passes its own code to noResult. A code of 1 with no
                            // params also counts as a refusal, giving noResult(1). A missing code
                            // makes intValue throw, and the catch turns that into
                            // onErrorServer(0).
                            if (response.getCode() == 1 && response.getParams() != null) {
                                resultSearchPresenter.onSuccessResultSearch(response);
                            } else {
                                resultSearchPresenter.noResult(response.getCode().intValue());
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
     * Asks whether the reservation is paid and its policy issued: paid and issued (status 3) is
     * a success; paid but still issuing (status 1 or 2) asks to retry the issue; anything else
     * asks to pay again.
     */
    public void isSuccessfulBuy(String reserveId, String hashId, final PaymentPresenter paymentPresenter) {
        // reserveId and hashId become path segments, for example ".../paymentStatus/123/abc", and
        // the base parameters go in the POST body.
        final String url = BaseConfig.BASE_URL_MASTER + CONTROLLER_INSURANCE + "paymentStatus/" + reserveId + "/" + hashId;
        final HashMap<String, String> params = getBaseParams();
        cancelRequest();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, params, new NetworkListener() {
                    @Override
                    public void onStart() {
                        paymentPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        paymentPresenter.onErrorInternetConnection();
                        paymentPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        paymentPresenter.onErrorServer();
                        paymentPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            PaymentResponse paymentResponse = new Gson().fromJson(json, PaymentResponse.class);
                            // For example, success true, paymentStatus 1 and status 2 calls
                            // onReTryGetTicket, while success true with paymentStatus 0 calls
                            // onReTryGetPayment whatever the status is. A parse failure calls
                            // onErrorServer instead.
                            if (paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && paymentResponse.getStatus() == 3) {
                                paymentPresenter.onSuccessBuy();
                            } else if (paymentResponse.getSuccess() && paymentResponse.getPaymentStatus() == 1 && (paymentResponse.getStatus() == 1 || paymentResponse.getStatus() == 2)) {
                                paymentPresenter.onReTryGetTicket();
                            } else {
                                paymentPresenter.onReTryGetPayment();
                            }
                        } catch (Exception e) {
                            paymentPresenter.onErrorServer();
                        } finally {
                            paymentPresenter.onFinish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Interrupts the last started worker and clears the field. With no worker it does nothing, so
     * repeated calls make no difference.
     */
    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
