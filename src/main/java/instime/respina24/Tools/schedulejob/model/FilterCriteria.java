/*
 * Key/value string pair read only through getters; the no-argument constructor leaves both null,
 * and the getters then return null.
 */
package instime.respina24.Tools.schedulejob.model;

public class FilterCriteria {

    private String key;
    private String value;

    public FilterCriteria(String key, String value) {
        this.key = key;
        this.value = value;

    }

    public FilterCriteria() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
