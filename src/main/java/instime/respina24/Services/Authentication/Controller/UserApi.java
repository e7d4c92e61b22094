/*
 * Calls the booking server for account, wallet, top-up, contact, rating and refund actions. Each
 * public method builds its parameters (from baseParams, from sessionParams or as a JSON request
 * object) and hands them, with a URL and a Reader, to post. post runs the request on a new thread
 * and routes the network callbacks to the presenter. Several Readers choose between success, an
 * error message and session expiry, and sessionExpired clears the stored login before it reports.
 * The constructor copies the stored app key and secret into static KeyConst fields, which every
 * request then reads.
 */
package instime.respina24.Services.Authentication.Controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import instime.respina24.Services.Authentication.BaseRefundRouterRequest;
import instime.respina24.Services.Authentication.CheckRefundUserResponse;
import instime.respina24.Services.Authentication.RefundResultNew;
import instime.respina24.Services.Charge.ChargeRegisterRequest;
import instime.respina24.Services.Charge.ChargeRegisterResponse;
import instime.respina24.Services.ContactUs.Contact;
import instime.respina24.Services.ContactUs.ContactMainModel;
import instime.respina24.Services.Financial.MainItemFinancialNew;
import instime.respina24.Services.PastPurchases.Model.RefundStatus;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.BaseResult;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Tools.BaseController.InitialConfig;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Const.KeyConst;
import instime.respina24.Tools.Util.Database.DataSaver;

import java.util.HashMap;

/**
 * The signed-in user's endpoints under "user/" (sign-in, token refresh, Sheba, wallet), the
 * top-up order, contact info, rating and the refund endpoints under "refund/". Each call runs on
 * its own thread; results come back through the presenter on that thread. Requests that need the
 * session send the stored user's id and token; the server answers code -101 when that token is
 * no longer valid.
 */
public class UserApi {
    /**
     * Passed to presenter.noResult after the stored login is cleared, whenever the server answers
     * with this code.
     */
    public static final int CODE_SESSION_EXPIRED = -101;
    private static final String CONTROLLER_USER = "user/";
    private static final String CONTROLLER_REFUND = "refund/";

    private Context context;
    /**
     * Stays 1 when the package lookup fails; it is sent as the version parameter and in refund
     * requests.
     */
    private int versionCode = 1;

    /**
     * context is kept for DataSaver and for each WebServiceNetwork created in post.
     */
    public UserApi(Context context) {
        this.context = context;
        // The static key and secret are overwritten only when both config levels are present;
        // otherwise the values already in KeyConst remain. The statics are shared by every
        // instance, so the last UserApi built with a config sets them.
        InitialConfig config = new DataSaver(context).getConfig();
        if (config != null && config.getConfig() != null) {
            KeyConst.appKey = config.getConfig().getAppKey();
            KeyConst.appSecret = config.getConfig().getAppSecret();
        }
        try {
            // versionCode is the integer build number, not the display version name.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Reads one answer and reports it through the presenter; a thrown exception counts as a
     * server error.
     */
    private interface Reader {
        /**
         * Called on the request thread with the raw answer; post's finally calls onFinish after
         * read returns or throws.
         */
        void read(String json) throws Exception;
    }

    //region sign-in and profile
    public void signIn(final String mobile, String password, final ResultSearchPresenter<UserResponse> presenter) {
        // Sign-in sends no session fields, only the app fields, the mobile number and the
        // password.
        HashMap<String, String> params = baseParams();
        params.put("mobile", mobile);
        params.put("password", password);
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_USER + "signIn", params, null, presenter, new Reader() {
            @Override
            public void read(String json) {
                UserResponse response = new Gson().fromJson(json, UserResponse.class);
                // Only code 1 saves the user and the mobile used to sign in; editShebaNumber later
                // sends that stored mobile as the cellphone.
                if (response.getCode() == 1) {
                    DataSaver dataSaver = new DataSaver(context);
                    dataSaver.setUser(response);
                    dataSaver.setMobileLogin(mobile);
                    presenter.onSuccessResultSearch(response);
                } else
                    presenter.onError(response.getMsg());
            }
        });
    }

    /**
     * Renews the session token; the renewed user replaces the stored one.
     */
    public void reSignIn(final ResultSearchPresenter<UserResponse> presenter) {
        // Sends the stored id and token; if the server no longer accepts them it answers -101, and
        // the login is cleared instead of renewed.
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_USER + "reSignIn", sessionParams(), null, presenter, new Reader() {
            @Override
            public void read(String json) {
                UserResponse response = new Gson().fromJson(json, UserResponse.class);
                if (response.getCode() == 1) {
                    new DataSaver(context).setUser(response);
                    presenter.onSuccessResultSearch(response);
                } else if (response.getCode() == CODE_SESSION_EXPIRED)
                    sessionExpired(presenter);
                else
                    presenter.onError(response.getMsg());
            }
        });
    }

    /**
     * The eight parts are "IR", two check digits, five groups of four digits and the last two.
     */
    public void apiCheckSheba(String input1, String input2, String input3, String input4, String input5,
                              String input6, String input7, String input8, final ResultSearchPresenter<ShebaModel> presenter) {
        HashMap<String, String> params = sessionParams();
        // The parts are joined with no separator, so "IR", "12", five groups of four digits and
        // "34" make a single 26-character string.
        params.put("sheba", input1 + input2 + input3 + input4 + input5 + input6 + input7 + input8);
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_USER + "checkSheba", params, null, presenter, new Reader() {
            @Override
            public void read(String json) {
                // Every parsed answer goes to onSuccessResultSearch whatever its code; the caller
                // reads code and msg itself.
                presenter.onSuccessResultSearch(new Gson().fromJson(json, ShebaModel.class));
            }
        });
    }

    /**
     * Saves the Sheba number and account holder's name. The two empty strings and the second
     * copy of the name have no field of their own in the request.
     */
    public void editShebaNumber(String input1, String input2, String input3, String input4, String input5,
                                String input6, String input7, String input8, String empty1, String empty2,
                                String confirmCode, String accountName, String accountName2,
                                final ResultSearchPresenter<BaseResult> presenter) {
        // Without a stored user, the id and token are sent as empty strings.
        UserResponse user = new DataSaver(context).getUser();
        EditShebaRequest request = new EditShebaRequest();
        // The request is filled in by hand with the same key, secret, id and token that
        // sessionParams builds, but without os and version.
        request.setAppKey(KeyConst.appKey);
        request.setAppSecret(KeyConst.appSecret);
        request.setUser_id(user == null ? "" : String.valueOf(user.getUser().getUserId()));
        request.setRequest_token_id(user == null ? "" : user.getRequestTokenId());
        request.setUser_shomaresheba(input1 + input2 + input3 + input4 + input5 + input6 + input7 + input8);
        request.setUser_namekart(accountName);
        request.setUser_cellphone(new DataSaver(context).getMobileLogin());
        // The confirmation code is appended to the URL path, and params is null, so post sends
        // request.toString() as the body.
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_USER + "editSheba/" + confirmCode, null, request.toString(), presenter, new Reader() {
            @Override
            public void read(String json) {
                BaseResult result = new Gson().fromJson(json, BaseResult.class);
                if (result.getCode() == 1)
                    presenter.onSuccessResultSearch(result);
                else if (result.getCode() == CODE_SESSION_EXPIRED)
                    sessionExpired(presenter);
                else
                    presenter.onError(result.getMsg());
            }
        });
    }
    //endregion

    //region wallet
    public void getFinancialItems(final ResultSearchPresenter<MainItemFinancialNew> presenter) {
        // Handles codes the same way as baseResultReader but parses a MainItemFinancialNew.
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_USER + "financialItems", sessionParams(), null, presenter, new Reader() {
            @Override
            public void read(String json) {
                MainItemFinancialNew result = new Gson().fromJson(json, MainItemFinancialNew.class);
                if (result.getCode() == 1)
                    presenter.onSuccessResultSearch(result);
                else if (result.getCode() == CODE_SESSION_EXPIRED)
                    sessionExpired(presenter);
                else
                    presenter.onError(result.getMsg());
            }
        });
    }

    /**
     * Asks for the whole balance to be paid to the stored Sheba account.
     */
    public void getUserCash(final ResultSearchPresenter<BaseResult> presenter) {
        // Uses baseResultReader, so only code 1 counts as success.
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_USER + "cashRequest", sessionParams(), null, presenter, baseResultReader(presenter));
    }
    //endregion

    //region top-up, contact, rating
    public void getChargeMobile(ChargeRegisterRequest request, final ResultSearchPresenter<ChargeRegisterResponse> presenter) {
        // The top-up order needs no session: only the app fields plus the phone number, price and
        // service type.
        HashMap<String, String> params = baseParams();
        params.put("mobile", request.getMobile());
        params.put("price", request.getPrice());
        params.put("serviceType", request.getServiceType());
        post(BaseConfig.BASE_URL_MASTER + "chargemobile/register", params, null, presenter, new Reader() {
            @Override
            public void read(String json) {
                ChargeRegisterResponse response = new Gson().fromJson(json, ChargeRegisterResponse.class);
                if (response.getCode() == 1)
                    presenter.onSuccessResultSearch(response);
                else
                    presenter.onError(response.getMsg());
            }
        });
    }

    public void getContactInfo(final ResultSearchPresenter<Contact> presenter) {
        post(BaseConfig.BASE_URL_MASTER + "main/contactUs", baseParams(), null, presenter, new Reader() {
            @Override
            public void read(String json) {
                ContactMainModel response = new Gson().fromJson(json, ContactMainModel.class);
                // An answer with code 1 but no contact object is reported through onError with the
                // answer's msg.
                if (response.getCode() == 1 && response.getContact() != null)
                    presenter.onSuccessResultSearch(response.getContact());
                else
                    presenter.onError(response.getMsg());
            }
        });
    }

    public void sentRating(String rating, String comment, String mobile, final ResultSearchPresenter<BaseResult> presenter) {
        HashMap<String, String> params = baseParams();
        params.put("rating", rating);
        params.put("comment", comment);
        params.put("mobile", mobile);
        // The rating is sent without the session fields, with the mobile number given by the
        // caller.
        post(BaseConfig.BASE_URL_MASTER + "main/rating", params, null, presenter, baseResultReader(presenter));
    }
    //endregion

    //region refund
    /**
     * type is the service key (flightD, flightI, busD, hotelD, hotelI, trainD, trainI).
     */
    public void apiCheckRefundUser(String type, String ticketId, String afterFlag, final ResultSearchPresenter<CheckRefundUserResponse> presenter) {
        HashMap<String, String> params = sessionParams();
        params.put("type", type);
        params.put("ticket_id", ticketId);
        params.put("afterflag", afterFlag);
        // afterflag is sent as given, and the parsed answer goes to the presenter whatever its
        // code.
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_REFUND + "checkRefundUser", params, null, presenter, new Reader() {
            @Override
            public void read(String json) {
                presenter.onSuccessResultSearch(new Gson().fromJson(json, CheckRefundUserResponse.class));
            }
        });
    }

    /**
     * Asks for the state of a refund already requested; the parsed RefundStatus goes to the
     * presenter whatever it holds.
     */
    public void apiRefundStatus(String type, String ticketId, final ResultSearchPresenter<RefundStatus> presenter) {
        HashMap<String, String> params = sessionParams();
        params.put("type", type);
        params.put("ticket_id", ticketId);
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_REFUND + "status", params, null, presenter, new Reader() {
            @Override
            public void read(String json) {
                presenter.onSuccessResultSearch(new Gson().fromJson(json, RefundStatus.class));
            }
        });
    }

    public void apiRefundNew(BaseRefundRouterRequest request, final ResultSearchPresenter<RefundResultNew> presenter) {
        // The app key, secret, os and version are set on the request object itself, as baseParams
        // would set them, before it is sent as a JSON body.
        request.setAppKey(KeyConst.appKey);
        request.setAppSecret(KeyConst.appSecret);
        request.setOs("android");
        request.setVersion(String.valueOf(versionCode));
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_REFUND + "request", null, request.toString(), presenter, new Reader() {
            @Override
            public void read(String json) {
                presenter.onSuccessResultSearch(new Gson().fromJson(json, RefundResultNew.class));
            }
        });
    }

    /**
     * Works like a refund check for a bus ticket: type is fixed to busD.
     */
    public void getBusPassengerList(String ticketId, final ResultSearchPresenter<CheckRefundUserResponse> presenter) {
        HashMap<String, String> params = sessionParams();
        params.put("type", "busD");
        params.put("ticket_id", ticketId);
        post(BaseConfig.BASE_URL_MASTER + CONTROLLER_REFUND + "busPassengerList", params, null, presenter, new Reader() {
            @Override
            public void read(String json) {
                presenter.onSuccessResultSearch(new Gson().fromJson(json, CheckRefundUserResponse.class));
            }
        });
    }
    //endregion

    private Reader baseResultReader(final ResultSearchPresenter<BaseResult> presenter) {
        // Maps code 1 to success, CODE_SESSION_EXPIRED to sessionExpired and any other code to
        // onError with msg; for example, an answer with code 0 ends in onError.
        return new Reader() {
            @Override
            public void read(String json) {
                BaseResult result = new Gson().fromJson(json, BaseResult.class);
                if (result.getCode() == 1)
                    presenter.onSuccessResultSearch(result);
                else if (result.getCode() == CODE_SESSION_EXPIRED)
                    sessionExpired(presenter);
                else
                    presenter.onError(result.getMsg());
            }
        };
    }

    /**
     * The stored login is no longer valid (e.g. the user signed in on another phone): it is
     * cleared, as log out does, so the next tap on the header or the wallet opens sign-in.
     */
    private void sessionExpired(ResultSearchPresenter<?> presenter) {
        // logout runs before noResult, so the presenter sees the login already cleared; post then
        // calls onFinish.
        new DataSaver(context).logout();
        presenter.noResult(CODE_SESSION_EXPIRED);
    }

    /**
     * Every request starts from these four fields, and os is always android.
     */
    private HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        // The static KeyConst values are read at call time, so they are whatever the latest
        // constructor with a config set.
        params.put("appKey", KeyConst.appKey);
        params.put("appSecret", KeyConst.appSecret);
        params.put("os", "android");
        params.put("version", String.valueOf(versionCode));
        return params;
    }

    /**
     * The stored user's id and token; empty when nobody is signed in.
     */
    private HashMap<String, String> sessionParams() {
        // Builds on baseParams, so a session request carries six fields before the method adds its
        // own.
        HashMap<String, String> params = baseParams();
        UserResponse user = new DataSaver(context).getUser();
        params.put("user_id", user == null ? "" : String.valueOf(user.getUser().getUserId()));
        params.put("request_token_id", user == null ? "" : user.getRequestTokenId());
        return params;
    }

    /**
     * Posts the form params, or the JSON body when params is null. Every path ends with exactly
     * one onFinish.
     */
    private void post(final String url, final HashMap<String, String> params, final String body,
                      final ResultSearchPresenter<?> presenter, final Reader reader) {
        // Each call gets its own thread, so requests run in parallel with no ordering between
        // them; nothing here joins or cancels the thread.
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
                        // On a connection error the reader is never called.
                        presenter.onErrorInternetConnection();
                        presenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        // The 0 is fixed, so no server status code reaches the presenter along
                        // this path.
                        presenter.onErrorServer(0);
                        presenter.onFinish();
                    }

                    @Override
                    public void onFinish(String json) {
                        try {
                            reader.read(json);
                        } catch (Exception e) {
                            presenter.onErrorServer(0);
                        } finally {
                            presenter.onFinish();
                        }
                    }
                };
                WebServiceNetwork network = new WebServiceNetwork(context);
                // Form params are used when given; the body is used only when params is null,
                // which editShebaNumber and apiRefundNew rely on.
                if (params != null)
                    network.requestWebServiceByPost(url, params, listener);
                else
                    network.requestWebServiceByPost(url, body, listener);
            }
        }).start();
    }
}
