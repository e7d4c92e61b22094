/*
 * Holds a set of configuration strings (url, input, index, backUrl, refresh), a list of key/value
 * filters and a stored JSON response, all read and written through plain getters and setters. The
 * string fields start empty rather than null, but filters and jsonResponse stay null until they
 * are set. getRefreshLong turns the refresh string into a number and falls back to a default when
 * it can't.
 */
package instime.respina24.Tools.schedulejob.model;

import java.util.ArrayList;

public class ConfigJobResponse {

    private String url = "";
    private String input = "";
    private String index = "";
    private String backUrl = "";
    private String refresh = "";

    private ArrayList<FilterCriteria> filters;
    private String jsonResponse;

    public String getUrl() {
        return url;
    }

    public String getInput() {
        return input;
    }

    public String getIndex() {
        return index;
    }

    public ArrayList<FilterCriteria> getFilters() {
        return filters;
    }

    public String getJsonResponse() {
        return jsonResponse;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getRefresh() {
        return refresh;
    }

    public long getRefreshLong() {
        // Returned when refresh is null, empty or not a valid long; for example "abc" yields
        // 500000 because the NumberFormatException is caught and ignored.
        long time = 500000;
        try {

            if (this.refresh != null && this.refresh.length() != 0)
                time = Long.parseLong(this.refresh);
        } catch (Exception xcc) {
        }
        return time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setFilters(ArrayList<FilterCriteria> filters) {
        this.filters = filters;
    }

    public void setJsonResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }
}
