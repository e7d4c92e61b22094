package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

/**
 * A domestic tour city of one travel type (Room table tour_domestic_location), as an origin
 * (isFrom) or a destination (isTo).
 */
public class TourCityModel {

    private String name;
    private String type;
    private boolean isFrom;
    private boolean isTo;
    private long count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFrom() {
        return isFrom;
    }

    public void setFrom(boolean from) {
        isFrom = from;
    }

    public boolean isTo() {
        return isTo;
    }

    public void setTo(boolean to) {
        isTo = to;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
