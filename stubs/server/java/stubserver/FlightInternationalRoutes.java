/*
 * Stand-in backend: international flights (city search, the stepwise search and its pages and
 * filters, the click on a flight with its important notes, fare rules, baggage, countries,
 * passenger registration with the pre-invoice, the bank page, payment status and the ticket).
 * Answers are computed from the request and data/flight_international.json: a search keeps its
 * request under a fresh search id; a registration keeps an order (unpaid) under a fresh ticket id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlightInternationalRoutes {
    static final String PATH = "internationalflight/";
    /** Rows of one page of results. */
    static final int PAGE_SIZE = 3;
    private static final long EPOCH_JULIAN_DAY = 2440588L;
    private static final String[] DAY_TIMES = {"بامداد", "صبح", "بعد از ظهر", "شب"};

    /** Searches made, by search id: the request, and the flight last clicked ("selected"). */
    public static final Map<String, JsonObject> SEARCHES = new LinkedHashMap<>();

    static void register(StubServer server) {
        server.route(PATH + "internationalCities", r -> cities(r.param("term")));
        server.route(PATH + "getFlightAjax", r -> {
            String searchId = StubServer.newId();
            SEARCHES.put(searchId, r.json);
            JsonObject answer = new JsonObject();
            answer.addProperty("search_id", searchId);
            JsonObject list = new JsonObject();
            JsonObject api = new JsonObject();
            api.addProperty("api_id", "1");
            list.add("0", api);
            answer.add("list", list);
            return answer;
        });
        // Every api's answer is final: all flights of the search come at once, page 1 first.
        server.route(PATH + "getFlightAjax2", r -> results(r.param("search_id"), 1, new JsonObject(), true));
        server.route(PATH + "getFlightAjaxPagination", r -> {
            int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
            JsonObject filter = r.json.has("filter") && r.json.get("filter").isJsonObject() ? r.json.getAsJsonObject("filter") : new JsonObject();
            return results(r.param("searchId"), page, filter, false);
        });
        server.route(PATH + "setClick", r -> {
            JsonObject search = SEARCHES.get(r.param("searchId"));
            JsonObject flight = search == null ? null : flight(r.param("apiId"));
            JsonObject answer = new JsonObject();
            if (flight == null) {
                answer.addProperty("code", 0);
                answer.addProperty("msg", "زمان این جستجو تمام شده است، دوباره جستجو کنید");
                return answer;
            }
            search.addProperty("selected", r.param("apiId"));
            answer.addProperty("code", 1);
            answer.addProperty("msg", "");
            answer.addProperty("searchId", r.param("searchId"));
            answer.addProperty("apiType", r.param("apiType"));
            answer.addProperty("apiId", r.param("apiId"));
            JsonArray rules = new JsonArray();
            if (flight.has("notes"))
                for (JsonElement note : flight.getAsJsonArray("notes")) {
                    JsonObject rule = new JsonObject();
                    rule.addProperty("description", note.getAsString());
                    rules.add(rule);
                }
            answer.add("rules", rules);
            answer.addProperty("reserveType", "1");
            return answer;
        });
        server.route(PATH + "airRules", r -> {
            JsonObject flight = SEARCHES.containsKey(r.param("searchId")) ? flight(r.param("apiId")) : null;
            JsonObject answer = new JsonObject();
            if (flight == null || flight.has("rulesError")) {
                answer.addProperty("code", "0");
                answer.addProperty("msg", "قوانین این پرواز در دسترس نیست");
                return answer;
            }
            answer.addProperty("code", "1");
            answer.addProperty("msg", "");
            JsonArray rules = new JsonArray();
            rules.add(rule("استرداد", "<p>تا ۷۲ ساعت پیش از پرواز: ۳۰٪ جریمه</p>"));
            rules.add(rule("تغییر تاریخ", "<p>با پرداخت مابه التفاوت نرخ</p>"));
            answer.add("rules", rules);
            return answer;
        });
        server.route(PATH + "airBaggages", r -> {
            JsonObject flight = SEARCHES.containsKey(r.param("searchId")) ? flight(r.param("apiId")) : null;
            JsonObject answer = new JsonObject();
            if (flight == null || flight.has("baggageError")) {
                answer.addProperty("code", "0");
                answer.addProperty("msg", "اطلاعات بار این پرواز در دسترس نیست");
                return answer;
            }
            answer.addProperty("code", "1");
            answer.addProperty("msg", "");
            JsonArray baggage = new JsonArray();
            for (JsonElement masir : flightNew(flight, SEARCHES.get(r.param("searchId"))).getAsJsonArray("masir"))
                for (JsonElement e : masir.getAsJsonObject().getAsJsonArray("legs")) {
                    JsonObject leg = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("from", leg.get("from").getAsString());
                    row.addProperty("to", leg.get("to").getAsString());
                    row.addProperty("fromCityName", leg.get("fromCityNameFa").getAsString());
                    row.addProperty("toCityName", leg.get("toCityNameFa").getAsString());
                    row.addProperty("flightNumber", leg.get("FlightNumber").getAsString());
                    row.addProperty("baggage", "30 KG");
                    baggage.add(row);
                }
            answer.add("baggage", baggage);
            return answer;
        });
        server.route(PATH + "registerflight", r -> register(server, r));
        server.route(PATH + "getPaymentStatus/*", r -> {
            String[] idAndHash = r.tail(PATH + "getPaymentStatus");
            JsonObject order = server.orders.get(idAndHash[0]);
            boolean known = order != null && idAndHash.length > 1 && md5(idAndHash[0]).equals(idAndHash[1]);
            boolean paid = known && order.has("paid") && order.get("paid").getAsBoolean();
            JsonObject answer = new JsonObject();
            answer.addProperty("success", known);
            answer.addProperty("paymentStatus", paid ? 1 : 0);
            answer.addProperty("status", paid ? 3 : 0);
            return answer;
        });
        server.route(PATH + "bank/*", r -> {
            JsonObject order = server.orders.get(r.tail(PATH + "bank")[0]);
            return "<html><body><h1>درگاه پرداخت</h1><p>" + (order == null ? "سفارش یافت نشد" : "مبلغ " + order.get("finalprice").getAsLong() + " ریال") + "</p></body></html>";
        });
        server.route("international/pdfticket/*", r -> {
            String[] idAndHash = r.tail("international/pdfticket");
            JsonObject order = server.orders.get(idAndHash[0]);
            boolean paid = order != null && idAndHash.length > 1 && md5(idAndHash[0]).equals(idAndHash[1])
                    && order.has("paid") && order.get("paid").getAsBoolean();
            return "<html><body>" + (paid ? "بلیت " + idAndHash[0] : "بلیتی برای این سفارش صادر نشده است") + "</body></html>";
        });
        server.route("international/countries", r -> {
            JsonArray list = new JsonArray();
            String term = r.param("term").trim().toLowerCase();
            for (JsonElement e : data().getAsJsonArray("countries")) {
                JsonObject country = e.getAsJsonObject().deepCopy();
                if (term.isEmpty() || country.get("persian").getAsString().contains(term)
                        || country.get("fullname").getAsString().toLowerCase().contains(term)) {
                    country.addProperty("iconAbsolute", "");
                    list.add(country);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
    }

    static JsonObject data() {
        return StubServer.data("flight_international.json").getAsJsonObject();
    }

    static JsonObject flight(String id) {
        for (JsonElement e : data().getAsJsonArray("flights"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Places whose code, English or Persian name holds the term; "default" lists them all. */
    static JsonObject cities(String term) {
        JsonArray list = new JsonArray();
        String t = term.trim().toLowerCase();
        for (Map.Entry<String, JsonElement> e : data().getAsJsonObject("cities").entrySet()) {
            JsonObject city = e.getValue().getAsJsonObject();
            String names = (e.getKey() + " " + city.get("data").getAsString() + " " + city.get("dataf").getAsString()).toLowerCase();
            if (!t.equals("default") && !names.contains(t)) continue;
            list.add(place(e.getKey(), city, city.get("dataf").getAsString(), "1", ""));
            for (JsonElement airport : city.getAsJsonArray("airports"))
                list.add(place(airport.getAsString(), city, city.get("airportf").getAsString(), "0", e.getKey()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("total", list.size());
        answer.add("list", list);
        return answer;
    }

    private static JsonObject place(String code, JsonObject city, String name, String isCity, String parent) {
        JsonObject item = new JsonObject();
        item.addProperty("id", code);
        item.addProperty("yata", code);
        item.addProperty("text1", code + "-" + city.get("country").getAsString() + "-" + name);
        item.addProperty("text2", city.get("data").getAsString());
        item.addProperty("cityName", city.get("dataf").getAsString());
        item.addProperty("isCity", isCity);
        item.addProperty("parent", parent);
        return item;
    }

    /** True when the code is the city or one of its airports. */
    private static boolean at(String place, String cityCode) {
        if (place.equals(cityCode)) return true;
        JsonObject city = data().getAsJsonObject("cities").getAsJsonObject(cityCode);
        if (city != null) for (JsonElement a : city.getAsJsonArray("airports")) if (a.getAsString().equals(place)) return true;
        return false;
    }

    /** The date asked for a leg of the search (0 going, 1 return): the data's flights fly on any day asked. */
    static String date(JsonObject search, int leg) {
        return search.getAsJsonArray("itineries").get(leg).getAsJsonObject().get("date").getAsString();
    }

    /** Flights of the search's route: one-way ones, or round trips when a return is asked. */
    static List<JsonObject> matching(JsonObject request) {
        JsonArray itineries = request.getAsJsonArray("itineries");
        JsonObject leg = itineries.get(0).getAsJsonObject();
        boolean roundTrip = itineries.size() > 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            if (!at(leg.get("from").getAsString(), f.get("from").getAsString()) || !at(leg.get("to").getAsString(), f.get("to").getAsString())
                    || f.has("return") != roundTrip) continue;
            list.add(f);
        }
        list.sort(Comparator.comparingLong(f -> f.get("discount").getAsLong()));
        return list;
    }

    private static int bucket(String time) {
        return Integer.parseInt(time.substring(0, 2)) / 6;
    }

    private static boolean passes(JsonObject f, JsonObject filter) {
        return in(filter, "outboundStops", String.valueOf(f.get("stops").getAsInt()))
                && in(filter, "outboundDepartureDayTimeId", String.valueOf(bucket(f.get("dep").getAsString())))
                && in(filter, "airlineCode", f.get("airline").getAsString())
                && (!f.has("return") || in(filter, "returnStops", String.valueOf(f.getAsJsonObject("return").get("stops").getAsInt()))
                && in(filter, "returnDepartureDayTimeId", String.valueOf(bucket(f.getAsJsonObject("return").get("dep").getAsString()))));
    }

    /** An absent or empty filter list lets everything through; else the value must be listed. */
    static boolean in(JsonObject filter, String key, String value) {
        if (!filter.has(key) || !filter.get(key).isJsonArray() || filter.getAsJsonArray(key).size() == 0) return true;
        for (JsonElement e : filter.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** AllFlightInternationalResponse for one page of a search's flights that pass the filter. */
    static JsonObject results(String searchId, int page, JsonObject filter, boolean first) {
        JsonObject request = SEARCHES.get(searchId);
        JsonObject answer = new JsonObject();
        answer.addProperty("searchId", searchId);
        answer.addProperty("endSearch", true);
        if (request == null) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "جستجو یافت نشد");
            return answer;
        }
        boolean roundTrip = request.getAsJsonArray("itineries").size() > 1;
        String date = date(request, 0);
        List<JsonObject> all = matching(request);
        List<JsonObject> passing = new ArrayList<>();
        for (JsonObject f : all) if (passes(f, filter)) passing.add(f);
        JsonArray flights = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(passing.size(), page * PAGE_SIZE); i++) flights.add(flightNew(passing.get(i), request));
        answer.addProperty("code", 1);
        answer.addProperty("msg", "");
        answer.addProperty("tripType", roundTrip ? "2" : "1");
        answer.add("flights", flights);
        answer.addProperty("nextPage", page * PAGE_SIZE < passing.size());

        JsonObject airlineNames = data().getAsJsonObject("airlines");
        JsonArray airlines = new JsonArray();
        JsonObject airlineMap = new JsonObject();
        Map<String, Long> minPrice = new LinkedHashMap<>();
        boolean[] stops = new boolean[3], returnStops = new boolean[3], times = new boolean[4], returnTimes = new boolean[4];
        for (JsonObject f : all) {
            String code = f.get("airline").getAsString();
            long price = f.get("discount").getAsLong();
            if (!minPrice.containsKey(code) || minPrice.get(code) > price) minPrice.put(code, price);
            stops[Math.min(2, f.get("stops").getAsInt())] = true;
            times[bucket(f.get("dep").getAsString())] = true;
            if (f.has("return")) {
                returnStops[Math.min(2, f.getAsJsonObject("return").get("stops").getAsInt())] = true;
                returnTimes[bucket(f.getAsJsonObject("return").get("dep").getAsString())] = true;
            }
        }
        for (Map.Entry<String, Long> e : minPrice.entrySet()) {
            JsonObject airline = new JsonObject();
            airline.addProperty("Code", e.getKey());
            airline.addProperty("Name", airlineNames.get(e.getKey()).getAsString());
            airlines.add(airline);
            airlineMap.addProperty(e.getKey(), airlineNames.get(e.getKey()).getAsString());
        }
        answer.add("airlines", airlines);
        answer.add("Airlines", airlineMap);
        JsonObject cities = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data().getAsJsonObject("cities").entrySet()) {
            JsonObject city = e.getValue().getAsJsonObject().deepCopy();
            city.remove("airports");
            city.remove("country");
            cities.add(e.getKey(), city);
        }
        answer.add("Cities", cities);
        answer.add("filters", filterOptions(minPrice, airlineNames, stops, returnStops, times, returnTimes));
        if (first && !roundTrip) answer.add("priceCalendar", priceCalendar(request, date));
        return answer;
    }

    /**
     * The filter panel's options for the flights found: airlines at their lowest price, and the stops and
     * departure quarters of the day, each way, that occur.
     */
    static JsonObject filterOptions(Map<String, Long> minPrice, JsonObject names, boolean[] stops, boolean[] returnStops,
                                    boolean[] times, boolean[] returnTimes) {
        JsonObject filters = new JsonObject();
        filters.add("airlines", airlineOptions(minPrice, names));
        filters.add("outboundStops", stopOptions(stops));
        filters.add("returnStops", stopOptions(returnStops));
        filters.add("outboundDepartureDayTime", timeOptions(times));
        filters.add("returnDepartureDayTime", timeOptions(returnTimes));
        return filters;
    }

    /** The filter panel's airlines: code, name and lowest price of each. */
    private static JsonArray airlineOptions(Map<String, Long> minPrice, JsonObject names) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : minPrice.entrySet()) {
            JsonObject option = new JsonObject();
            option.addProperty("Code", e.getKey());
            option.addProperty("Name", names.get(e.getKey()).getAsString());
            option.addProperty("minPrice", String.valueOf(e.getValue()));
            option.addProperty("apiType", "1");
            option.addProperty("apiId", "1");
            list.add(option);
        }
        return list;
    }

    private static JsonArray stopOptions(boolean[] present) {
        String[] names = {"بدون توقف", "یک توقف", "دو توقف و بیشتر"};
        JsonArray list = new JsonArray();
        for (int i = 0; i < present.length; i++) {
            if (!present[i]) continue;
            JsonObject stop = new JsonObject();
            stop.addProperty("key", String.valueOf(i));
            stop.addProperty("value", names[i]);
            list.add(stop);
        }
        return list;
    }

    private static JsonArray timeOptions(boolean[] present) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < present.length; i++) {
            if (!present[i]) continue;
            JsonObject time = new JsonObject();
            time.addProperty("id", String.valueOf(i));
            time.addProperty("key", String.valueOf(i));
            time.addProperty("time", String.format("%02d:00-%02d:00", i * 6, i * 6 + 6));
            time.addProperty("hour", String.valueOf(i * 6));
            time.addProperty("minute", "0");
            time.addProperty("timeText", DAY_TIMES[i]);
            time.addProperty("icon", "images/daytime/" + i + ".png");
            list.add(time);
        }
        return list;
    }

    /** The cheapest price of each day from three days before the date to three after, from today on. */
    private static JsonArray priceCalendar(JsonObject request, String date) {
        JsonArray days = new JsonArray();
        LocalDate searched = LocalDate.parse(date);
        List<JsonObject> flights = matching(request);
        for (int d = -3; d <= 3; d++) {
            LocalDate day = searched.plusDays(d);
            if (flights.isEmpty() || day.isBefore(LocalDate.now())) continue;
            int[] persian = PersianCalendar.toPersian(day.toEpochDay() + EPOCH_JULIAN_DAY);
            JsonObject item = new JsonObject();
            item.addProperty("adultPrice", flights.get(0).get("discount").getAsLong());
            item.addProperty("res_day", CalendarRoutes.PERSIAN_DAYS[day.getDayOfWeek().getValue() - 1]);
            item.addProperty("res_dayNumber", String.valueOf(persian[2]));
            item.addProperty("res_month", CalendarRoutes.PERSIAN_MONTHS[persian[1] - 1]);
            item.addProperty("res_monthNumber", String.valueOf(persian[1]));
            item.addProperty("res_date", day.toString());
            item.addProperty("searchDate", d == 0);
            days.add(item);
        }
        return days;
    }

    private static JsonObject rule(String category, String value) {
        JsonObject rule = new JsonObject();
        rule.addProperty("category", category);
        rule.addProperty("value", value);
        rule.addProperty("isUrl", "0");
        return rule;
    }

    /** The FlightsNew JSON of a data flight on the search's dates: prices, stops and one masir per direction. */
    static JsonObject flightNew(JsonObject f, JsonObject search) {
        JsonObject flight = new JsonObject();
        flight.addProperty("apiType", "1");
        flight.addProperty("apiTypeValue", "api");
        flight.addProperty("apiId", f.get("id").getAsString());
        flight.addProperty("IsPassportIssueDateMandatory", f.has("passportIssueDate") ? "1" : "0");
        long adult = f.get("price").getAsLong(), discount = f.get("discount").getAsLong();
        flight.addProperty("adultPrice", String.valueOf(adult));
        flight.addProperty("discountadultprice", String.valueOf(discount));
        flight.addProperty("childPrice", String.valueOf(discount * 3 / 4));
        flight.addProperty("infantPrice", String.valueOf(discount / 10));
        flight.addProperty("finalpriceSearch", String.valueOf(discount));
        flight.addProperty("outboundStops", String.valueOf(f.get("stops").getAsInt()));
        flight.addProperty("outboundAirline", f.get("airline").getAsString());
        flight.addProperty("outboundAirlineName", data().getAsJsonObject("airlines").get(f.get("airline").getAsString()).getAsString());
        JsonArray masir = new JsonArray();
        masir.add(masir(f, f.get("from").getAsString(), f.get("to").getAsString(), date(search, 0)));
        if (f.has("return")) {
            JsonObject r = f.getAsJsonObject("return");
            flight.addProperty("returnStops", String.valueOf(r.get("stops").getAsInt()));
            flight.addProperty("returnAirline", r.get("airline").getAsString());
            masir.add(masir(r, f.get("to").getAsString(), f.get("from").getAsString(), date(search, 1)));
        } else {
            flight.addProperty("returnStops", "0");
        }
        flight.add("masir", masir);
        return flight;
    }

    private static JsonObject masir(JsonObject f, String from, String to, String date) {
        JsonObject cities = data().getAsJsonObject("cities");
        JsonObject airlines = data().getAsJsonObject("airlines");
        String airline = f.get("airline").getAsString();
        String dep = date + "T" + f.get("dep").getAsString() + ":00";
        String arr = date + "T" + f.get("arr").getAsString() + ":00";
        JsonObject masir = new JsonObject();
        masir.addProperty("from", from);
        masir.addProperty("to", to);
        masir.addProperty("fromCityNameFa", cities.getAsJsonObject(from).get("dataf").getAsString());
        masir.addProperty("toCityNameFa", cities.getAsJsonObject(to).get("dataf").getAsString());
        masir.addProperty("AirlineCode", airline);
        masir.addProperty("Airline", airline);
        masir.addProperty("AirlineName", airlines.get(airline).getAsString());
        masir.addProperty("DepartureDateTime", dep);
        masir.addProperty("ArrivalDateTime", arr);
        masir.addProperty("DepartureDateTimeMiladi", date);
        masir.addProperty("DepartureDateTimeShamsi", shamsi(date));
        masir.addProperty("ArrivalDateTimeShamsi", shamsi(date));
        masir.addProperty("JourneyDuration", duration(f.get("dep").getAsString(), f.get("arr").getAsString()));
        masir.addProperty("ConnectionTime", f.get("stops").getAsInt() > 0 ? "02:00" : "");
        JsonObject marketing = new JsonObject();
        marketing.addProperty("Code", airline);
        marketing.addProperty("Name", airlines.get(airline).getAsString());
        marketing.addProperty("Icon", StubServer.airlineLogo(airline));
        masir.add("MarketingAirline", marketing);
        JsonArray legs = new JsonArray();
        if (f.get("stops").getAsInt() > 0 && f.has("via")) {
            String via = f.get("via").getAsString();
            legs.add(leg(f, from, via, dep, date + "T" + hourAfter(f.get("dep").getAsString(), 2) + ":00", date));
            legs.add(leg(f, via, to, date + "T" + hourAfter(f.get("arr").getAsString(), -2) + ":00", arr, date));
        } else {
            legs.add(leg(f, from, to, dep, arr, date));
        }
        masir.add("legs", legs);
        return masir;
    }

    private static JsonObject leg(JsonObject f, String from, String to, String dep, String arr, String date) {
        JsonObject cities = data().getAsJsonObject("cities");
        String airline = f.get("airline").getAsString();
        JsonObject leg = new JsonObject();
        leg.addProperty("from", from);
        leg.addProperty("to", to);
        leg.addProperty("fromCityNameFa", cities.getAsJsonObject(from).get("dataf").getAsString());
        leg.addProperty("toCityNameFa", cities.getAsJsonObject(to).get("dataf").getAsString());
        leg.addProperty("FlightNumber", f.get("number").getAsString());
        leg.addProperty("DepartureDateTime", dep);
        leg.addProperty("ArrivalDateTime", arr);
        leg.addProperty("DepartureDateShamsi", shamsi(date));
        leg.addProperty("ArrivalDateShamsi", shamsi(date));
        leg.addProperty("JourneyDuration", duration(dep.substring(11, 16), arr.substring(11, 16)));
        leg.addProperty("cabinType", "Y");
        leg.addProperty("cabinTypeValue", "اکونومی");
        JsonObject operating = new JsonObject();
        operating.addProperty("Code", airline);
        operating.addProperty("Name", data().getAsJsonObject("airlines").get(airline).getAsString());
        operating.addProperty("FlightNumber", f.get("number").getAsString());
        leg.add("OperatingAirline", operating);
        return leg;
    }

    private static String hourAfter(String time, int hours) {
        int h = (Integer.parseInt(time.substring(0, 2)) + hours + 24) % 24;
        return String.format("%02d%s", h, time.substring(2));
    }

    private static String duration(String dep, String arr) {
        int minutes = (Integer.parseInt(arr.substring(0, 2)) * 60 + Integer.parseInt(arr.substring(3)))
                - (Integer.parseInt(dep.substring(0, 2)) * 60 + Integer.parseInt(dep.substring(3)));
        if (minutes < 0) minutes += 24 * 60;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static String shamsi(String date) {
        int[] p = PersianCalendar.toPersian(LocalDate.parse(date).toEpochDay() + EPOCH_JULIAN_DAY);
        return String.format("%04d/%02d/%02d", p[0], p[1], p[2]);
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Registers the passengers for the flight last clicked in the search. An unknown search answers
     * "1230" (search again); a passenger without name, family or passport, or an unknown discount
     * code, answers an error message; else a reservation: the order, its pre-invoice and bank page.
     */
    static JsonObject register(StubServer server, StubServer.Request r) {
        JsonObject answer = new JsonObject();
        JsonObject search = SEARCHES.get(r.param("searchId"));
        if (search == null || !search.has("selected")) {
            answer.addProperty("code", "1230");
            answer.addProperty("msg", "زمان این جستجو تمام شده است، دوباره جستجو کنید");
            return answer;
        }
        JsonObject chosen = flight(search.get("selected").getAsString());
        JsonObject flight = flightNew(chosen, search);
        JsonArray passengers = r.json.has("passengers") ? r.json.getAsJsonArray("passengers") : new JsonArray();
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            for (String key : new String[]{"name", "family", "passport_number", "dob", "expdate"})
                if (!p.has(key) || p.get(key).getAsString().trim().isEmpty()) {
                    answer.addProperty("code", "0");
                    answer.addProperty("msg", "اطلاعات مسافران کامل نیست");
                    return answer;
                }
        }
        if (passengers.size() == 0) {
            answer.addProperty("code", "0");
            answer.addProperty("msg", "اطلاعات مسافران کامل نیست");
            return answer;
        }
        long percent = 0;
        if ("1".equals(r.param("disscountHas"))) {
            JsonElement known = data().getAsJsonObject("discountCodes").get(r.param("discountCode"));
            if (known == null) {
                answer.addProperty("code", "0");
                answer.addProperty("msg", "کد تخفیف معتبر نیست");
                return answer;
            }
            percent = known.getAsLong();
        }
        long price = 0;
        int adults = 0;
        JsonArray saved = new JsonArray();
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String type = p.has("type") ? p.get("type").getAsString() : "1";
            long each = Long.parseLong(flight.get(type.equals("2") ? "childPrice" : type.equals("3") ? "infantPrice" : "discountadultprice").getAsString());
            if (type.equals("1")) adults++;
            p.addProperty("finalprice", String.valueOf(each));
            price += each;
            saved.add(p);
        }
        long discount = price * percent / 100;
        String id = StubServer.newId();
        JsonObject order = new JsonObject();
        order.addProperty("service", "internationalflight");
        order.addProperty("price", price);
        order.addProperty("finalprice", price - discount);
        order.addProperty("paid", false);
        order.add("passengers", saved);
        String airline = chosen.get("airline").getAsString();
        JsonObject cities = data().getAsJsonObject("cities");
        PurchasesRoutes.listed(order, "flightI", r.param("cellphone"), "from", cities.getAsJsonObject(chosen.get("from").getAsString()).get("data").getAsString(),
                "to", cities.getAsJsonObject(chosen.get("to").getAsString()).get("data").getAsString(), "tdate_persian_show", shamsi(date(search, 0)),
                "airline", airline, "fnumber", airline + chosen.get("number").getAsString(), "fprice", String.valueOf((price - discount) / 10),
                "img_airline", StubServer.airlineLogo(airline));
        server.orders.put(id, order);

        JsonObject params = new JsonObject();
        params.addProperty("ticket_id", id);
        params.addProperty("searchId", r.param("searchId"));
        params.addProperty("tripType", flight.getAsJsonArray("masir").size() > 1 ? "2" : "1");
        params.addProperty("cellphone", r.param("cellphone"));
        params.addProperty("email", r.param("email"));
        params.addProperty("numberp", String.valueOf(passengers.size()));
        params.addProperty("price", String.valueOf(price));
        params.addProperty("discount", String.valueOf(discount));
        params.addProperty("finalprice", String.valueOf(price - discount));
        JsonObject factor = new JsonObject();
        JsonObject adt = new JsonObject();
        adt.addProperty("price", flight.get("discountadultprice").getAsString());
        adt.addProperty("Quantity", String.valueOf(adults));
        adt.addProperty("sumprice", String.valueOf(adults * Long.parseLong(flight.get("discountadultprice").getAsString())));
        factor.add("ADT", adt);
        params.add("factor", factor);
        params.add("passengers", saved);
        params.add("flight", flight);
        params.addProperty("paymentLink", server.baseUrl() + PATH + "bank/" + id);
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("params", params);
        return answer;
    }
}
