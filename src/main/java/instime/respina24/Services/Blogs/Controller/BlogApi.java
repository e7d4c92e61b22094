/*
 * Fetches blog data from the server for two views: the start page with top lists and the category
 * tree, and one page of posts in a category. Each request POSTs the saved config JSON to a URL on
 * a new thread, parses the reply with Gson into the matching response model, and reports through a
 * ResultSearchPresenter. Both methods call cancelRequest first, so threadSearch holds only the
 * latest worker and the earlier one is interrupted. Each error and result callback ends with the
 * presenter's onFinish.
 */
package instime.respina24.Services.Blogs.Controller;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import instime.respina24.Services.Blogs.Model.BlogResponse;
import instime.respina24.Services.Blogs.Model.CategoryBlogsResponse;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Presenter.NetworkListener;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.BaseNetwork.WebServiceNetwork;
import instime.respina24.Tools.Util.Database.DataSaver;

public class BlogApi {

    private Context context;
    /**
     * threadSearch holds the worker of the latest request; cancelRequest reads and resets both
     * fields.
     */
    private Thread thread, threadSearch;
    public static final String TERM_PARAMETER = "term";
    private static final String TAG = "BlogApi";

    public BlogApi(Context context) {
        this.context = context;
    }

    public static final String SESSION_ID = "sessionId";
    public static final String SEARCH_ID = "searchId";

    /**
     * Loads the start page by POSTing to BASE_URL_MASTER_HTTPS + "blog" and passes a
     * CategoryBlogsResponse to the presenter.
     */
    public void getBlogsInitial(final ResultSearchPresenter<CategoryBlogsResponse> resultSearchDomesticPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "blog";
        // The body is built here, on the calling thread, so the worker only sends it; the URL and
        // body are then logged under the "blogdebug" tag.
        final String json = new DataSaver(context).getConfig().getConfig().toString();
        Log.i("blogdebug", url);
        Log.i("blogdebug", json);
        // Runs before threadSearch is reassigned, so a request started earlier by either method is
        // interrupted rather than left referenced.
        cancelRequest();
        threadSearch = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, json, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchDomesticPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        // Errors are followed by onFinish, so the presenter gets onFinish on this
                        // path as on the result path.
                        resultSearchDomesticPresenter.onErrorInternetConnection();
                        resultSearchDomesticPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchDomesticPresenter.onErrorServer(0);
                        resultSearchDomesticPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String result) {
                        try {
                            // Gson returns null for an empty body, which goes to noResult(0);
                            // malformed JSON throws and goes to onErrorServer(0).
                            CategoryBlogsResponse searchLiveResultResponse = new Gson().
                                    fromJson(result, CategoryBlogsResponse.class);
                            if (searchLiveResultResponse != null) {
                                resultSearchDomesticPresenter.
                                        onSuccessResultSearch(searchLiveResultResponse);
                            } else
                                resultSearchDomesticPresenter.noResult(0);
                        } catch (Exception e) {
                            resultSearchDomesticPresenter.onErrorServer(0);
                        } finally {
                            // The finally block makes onFinish follow success, no result and a
                            // parse error alike.
                            resultSearchDomesticPresenter.onFinish();
                        }
                    }
                });
            }
        });
        threadSearch.start();
    }

    /**
     * Loads one page of posts in a category: for nameTag "visa" and page 2 the URL is
     * BASE_URL_MASTER_HTTPS + "blog/category/visa/2". The body is the same config JSON as in
     * getBlogsInitial, and the reply is parsed as BlogResponse.
     */
    public void getBlogByNameTag(final String nameTag, final int page, final ResultSearchPresenter<BlogResponse> resultSearchDomesticPresenter) {
        final String url = BaseConfig.BASE_URL_MASTER_HTTPS + "blog/category/" + nameTag + "/" + page;
        final String json = new DataSaver(context).getConfig().getConfig().toString();
        cancelRequest();
        threadSearch = new Thread(new Runnable() {
            @Override
            public void run() {
                new WebServiceNetwork(context).requestWebServiceByPost(url, json, new NetworkListener() {
                    @Override
                    public void onStart() {
                        resultSearchDomesticPresenter.onStart();
                    }

                    @Override
                    public void onErrorInternetConnection() {
                        resultSearchDomesticPresenter.onErrorInternetConnection();
                        resultSearchDomesticPresenter.onFinish();
                    }

                    @Override
                    public void onErrorServer() {
                        resultSearchDomesticPresenter.onErrorServer(0);
                        resultSearchDomesticPresenter.onFinish();
                    }

                    @Override
                    public void onFinish(String result) {
                        // Handles the reply as getBlogsInitial does, with BlogResponse as the
                        // target type.
                        try {
                            BlogResponse searchLiveResultResponse = new Gson().
                                    fromJson(result, BlogResponse.class);
                            if (searchLiveResultResponse != null) {
                                resultSearchDomesticPresenter.
                                        onSuccessResultSearch(searchLiveResultResponse);
                            } else
                                resultSearchDomesticPresenter.noResult(0);
                        } catch (Exception e) {
                            resultSearchDomesticPresenter.onErrorServer(0);
                        } finally {
                            resultSearchDomesticPresenter.onFinish();
                        }
                    }
                });
            }
        });
        threadSearch.start();
    }

    /**
     * Interrupts and clears the thread and threadSearch fields. It is synchronized so two callers cannot both
     * act on the same reference.
     */
    public synchronized void cancelRequest() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        // Setting the field to null after the interrupt means a repeated call does nothing to a
        // thread already cancelled.
        if (threadSearch != null) {
            threadSearch.interrupt();
            threadSearch = null;
        }
    }
}
