/*
 * Stand-in backend: the tour paths, domestic ("onlinetour/...", paths chosen with
 * OnlineTourDomesticApi) and international (the "internationaltour/..." paths that the committed
 * OnlineTourInternationalApi writes out). Data: tour_domestic.json and tour_international.json.
 * A search is kept by its id; later steps read its route, dates and carriage type from it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TourRoutes {

    private static final Map<String, JsonObject> SEARCHES = new ConcurrentHashMap<>();
    /** International tour flights per page. */
    static final int PAGE_SIZE = 2;

    static void register(StubServer server) {
        JsonObject domestic = StubServer.data("tour_domestic.json").getAsJsonObject();
        registerInternational(server);

        server.route("onlinetour/getLocations", r -> domestic.get("cities"));

        server.route("onlinetour/userSearchData", r -> {
            JsonObject answer = new JsonObject();
            if (r.param("from").isEmpty() || r.param("to").isEmpty() || r.param("firstDate").isEmpty()) {
                answer.addProperty("code", false);
                answer.addProperty("msg", "اطلاعات جستجو کامل نیست");
                return answer;
            }
            String id = StubServer.newId();
            SEARCHES.put(id, r.json);
            answer.addProperty("code", true);
            answer.addProperty("searchId", id);
            return answer;
        });

        // Vehicles of the search's type on its route: "go" from origin to destination on the
        // first date, "return" back on the last date.
        server.route("onlinetour/getCarriages", r -> {
            JsonObject search = SEARCHES.get(r.param("searchId"));
            JsonObject answer = new JsonObject();
            if (search == null) {
                answer.addProperty("code", false);
                answer.addProperty("msg", "جستجو یافت نشد");
                return answer;
            }
            boolean go = !"return".equals(r.param("transferType"));
            String from = str(search, go ? "from" : "to"), to = str(search, go ? "to" : "from");
            JsonArray carriages = new JsonArray();
            JsonObject companies = new JsonObject();
            for (JsonElement e : domestic.getAsJsonArray("carriages")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "type").equals(str(search, "carriagesType")) || !str(c, "fromFa").equals(from) || !str(c, "toFa").equals(to))
                    continue;
                c = c.deepCopy();
                c.addProperty("date", str(search, go ? "firstDate" : "lastDate"));
                c.addProperty("arriveDate", str(search, go ? "firstDate" : "lastDate"));
                c.addProperty("transferType", go ? "go" : "return");
                c.addProperty("companyImg", server.baseUrl() + "images/airline/" + str(c, "company") + ".png");
                carriages.add(c);
                companies.addProperty(str(c, "company"), str(c, "companyFa"));
            }
            answer.addProperty("code", true);
            answer.add("carriages", carriages);
            answer.add("companyList", companies);
            return answer;
        });

        server.route("onlinetour/getHotels", r -> {
            JsonObject search = SEARCHES.get(r.param("searchId"));
            JsonArray hotels = new JsonArray();
            JsonArray rates = new JsonArray();
            for (JsonElement e : domestic.getAsJsonArray("hotels")) {
                JsonObject h = e.getAsJsonObject();
                if (search == null || !str(h, "city").equals(str(search, "to")))
                    continue;
                h = h.deepCopy();
                h.remove("rooms");
                hotels.add(h);
                if (!rates.contains(h.get("hotelStar")))
                    rates.add(h.get("hotelStar"));
            }
            JsonObject answer = new JsonObject();
            answer.add("hotels", hotels);
            answer.add("filterRate", rates);
            return answer;
        });

        server.route("onlinetour/getHotelDetail", r -> {
            JsonObject hotel = hotel(domestic, r.param("hotelId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", hotel != null);
            if (hotel == null) {
                answer.addProperty("msg", "هتل یافت نشد");
                return answer;
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("hotelId", Long.parseLong(str(hotel, "hotelId")));
            detail.addProperty("hotelName", str(hotel, "hotelName"));
            detail.addProperty("hotelNameFa", str(hotel, "hotelNameFa"));
            detail.addProperty("hotelAddress", str(hotel, "hotelAddress"));
            detail.addProperty("hotelCategory", str(hotel, "hotelCategory"));
            detail.addProperty("hotelCityNameFa", str(hotel, "city"));
            detail.addProperty("hotelDescription", str(hotel, "description"));
            detail.addProperty("hotelStar", Long.parseLong(str(hotel, "hotelStar")));
            detail.add("hotelOptions", hotel.get("options"));
            detail.add("hotelRules", hotel.get("rules"));
            answer.add("hotelDetail", detail);
            return answer;
        });

        server.route("onlinetour/getHotelRooms", r -> {
            JsonObject hotel = hotel(domestic, r.param("hotelId"));
            JsonObject answer = new JsonObject();
            answer.add("hotelRooms", hotel == null ? new JsonArray() : hotel.get("rooms"));
            answer.add("travels", domestic.get("travels"));
            answer.addProperty("messageShow", "0");
            return answer;
        });

        server.route("onlinetour/reserve", r -> reserve(server, domestic, r.json));
        server.route("onlinetour/bank/*", r -> "<html><body>درگاه بانک سفارش " + r.tail("onlinetour/bank")[0] + "</body></html>");

        // Payment status and ticket links serve every order kept in server.orders.
        server.route("onlinetour/getPaymentStatus/*", r -> {
            JsonObject order = server.orders.get(r.tail("onlinetour/getPaymentStatus")[0]);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", order != null);
            answer.addProperty("paymentStatus", order != null && order.has("paid") && order.get("paid").getAsBoolean() ? 1 : 0);
            return answer;
        });

        server.route("onlinetour/checkFactorLinks", r -> {
            JsonObject order = server.orders.get(r.param("ticketId"));
            JsonObject answer = new JsonObject();
            if (order == null || !str(order, "hashId").equals(r.param("hashId"))) {
                answer.addProperty("code", false);
                answer.addProperty("msg", "سفارش یافت نشد");
                return answer;
            }
            boolean paid = order.has("paid") && order.get("paid").getAsBoolean();
            String link = server.baseUrl() + "onlinetour/ticket/" + r.param("ticketId") + "/";
            JsonObject buy = new JsonObject();
            buy.addProperty("goCarriageTicketLink", paid && order.has("goCarriage") ? link + "go" : "");
            buy.addProperty("returnCarriageTicketLink", paid && order.has("returnCarriage") ? link + "return" : "");
            buy.addProperty("hotelTicketLink", paid && order.has("hotelId") ? link + "hotel" : "");
            buy.addProperty("has_go_carriage", order.has("goCarriage") ? "1" : "0");
            buy.addProperty("has_return_carriage", order.has("returnCarriage") ? "1" : "0");
            buy.addProperty("has_room", order.has("hotelId") ? "1" : "0");
            answer.addProperty("code", true);
            answer.add("buyParams", buy);
            return answer;
        });
        server.route("onlinetour/ticket/*", r -> "<html><body>بلیط " + r.path + "</body></html>");
    }

    /** The "internationaltour/..." paths that OnlineTourInternationalApi writes out. */
    private static void registerInternational(StubServer server) {
        JsonObject data = StubServer.data("tour_international.json").getAsJsonObject();
        final String prefix = "internationaltour/";

        server.route(prefix + "searchInfo/*", r -> {
            String term = r.param("term");
            JsonArray cities = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                if ("default".equals(term) || str(c, "text1").contains(term) || str(c, "text2").toLowerCase().contains(term.toLowerCase()))
                    cities.add(c);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", cities.size() > 0 ? "1" : "0");
            answer.add("flightCities", cities);
            return answer;
        });

        server.route(prefix + "userSearchData", r -> {
            JsonObject answer = new JsonObject();
            if (city(data, r.param("from")) == null || city(data, r.param("to")) == null || r.param("firstDate").isEmpty()) {
                answer.addProperty("code", false);
                answer.addProperty("msg", "اطلاعات جستجو کامل نیست");
                return answer;
            }
            String id = StubServer.newId();
            SEARCHES.put(id, r.json);
            answer.addProperty("code", true);
            answer.addProperty("searchId", id);
            answer.addProperty("fromIran", "تهران".equals(str(city(data, r.param("from")), "text1")) ? "1" : "0");
            return answer;
        });

        // One provider for each search; its flights come from getCarriageNew.
        server.route(prefix + "getIntFlighApi", r -> {
            JsonObject api = new JsonObject();
            api.addProperty("api_id", "1");
            api.addProperty("flightSearchId", r.param("searchId") + "-1");
            api.addProperty("searchId", r.param("searchId"));
            JsonObject list = new JsonObject();
            list.add("0", api);
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.route(prefix + "getCarriageNew", r -> flights(data, r.param("searchId"), new JsonObject(), 1));
        server.route(prefix + "getNextPageFlights", r -> {
            // Server-side filter: airlines, stops and departure times ticked in the panel.
            JsonObject filter = r.json.has("filter") && r.json.get("filter").isJsonObject() ? r.json.getAsJsonObject("filter") : new JsonObject();
            return flights(data, r.param("searchId"), filter, r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page")));
        });

        server.route(prefix + "getFlightRules", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.add("rules", data.get("rules"));
            answer.add("baggage", data.get("baggage"));
            return answer;
        });

        server.route(prefix + "getHotels/android", r -> {
            JsonObject search = SEARCHES.get(r.param("searchId"));
            JsonArray hotels = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("hotels")) {
                JsonObject h = e.getAsJsonObject();
                if (search == null || !str(h, "city").equals(str(search, "to")))
                    continue;
                h = h.deepCopy();
                h.remove("detail");
                h.addProperty("searchId", r.param("searchId"));
                h.addProperty("HotelImage", server.baseUrl() + str(h, "HotelImage"));
                hotels.add(h);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", hotels.size() > 0);
            answer.add("hotels", hotels);
            if (hotels.size() == 0)
                answer.addProperty("msg", "هتلی یافت نشد");
            return answer;
        });

        server.route(prefix + "getHotelDetailAndTravels", r -> {
            JsonObject answer = new JsonObject();
            for (JsonElement e : data.getAsJsonArray("hotels")) {
                if (str(e.getAsJsonObject(), "HotelId").equals(r.param("HotelId"))) {
                    JsonObject detail = new JsonObject();
                    detail.add("hotels", e.getAsJsonObject().get("detail"));
                    answer.addProperty("code", true);
                    answer.add("hotelDetail", detail);
                    return answer;
                }
            }
            answer.addProperty("code", false);
            return answer;
        });

        server.route(prefix + "reserve", r -> {
            JsonObject answer = new JsonObject();
            JsonArray passengers = r.json.has("passengers") ? r.json.getAsJsonArray("passengers") : new JsonArray();
            if (passengers.size() == 0 || !r.json.has("carriage")) {
                answer.addProperty("code", false);
                answer.addProperty("msg", "اطلاعات مسافران کامل نیست");
                return answer;
            }
            JsonObject carriage = r.json.getAsJsonObject("carriage");
            long adult = carriage.has("discountadultprice") ? carriage.get("discountadultprice").getAsLong() : 0;
            long room = r.json.has("room") && r.json.get("room").isJsonObject() && r.json.getAsJsonObject("room").has("discountprice")
                    ? r.json.getAsJsonObject("room").get("discountprice").getAsLong() : 0;
            long total = adult * passengers.size() + room;
            String id = StubServer.newId();
            String hashId = Long.toHexString(Double.doubleToLongBits(Math.random()));
            JsonObject order = r.json.deepCopy();
            order.addProperty("area", "tour");
            order.addProperty("hashId", hashId);
            order.addProperty("paid", false);
            JsonObject search = SEARCHES.getOrDefault(str(r.json, "searchId"), new JsonObject());
            PurchasesRoutes.listed(order, "tourI", r.json.has("userInfo") ? str(r.json.getAsJsonObject("userInfo"), "mobile") : "",
                    "tour_from_name", str(city(data, str(search, "from")), "text1"), "tour_to_name", str(city(data, str(search, "to")), "text1"),
                    "tour_start_date", str(search, "firstDate"), "tour_end_date", str(search, "lastDate"),
                    "adl", String.valueOf(passengers.size()), "chd", "0", "inf", "0", "final_price", String.valueOf(total));
            server.orders.put(id, order);
            JsonObject factor = new JsonObject();
            JsonObject adl = new JsonObject();
            adl.addProperty("count", passengers.size());
            adl.addProperty("price", (double) adult);
            factor.add("adl", adl);
            for (String level : new String[]{"chd", "inf"}) {
                JsonObject none = new JsonObject();
                none.addProperty("count", 0);
                none.addProperty("price", 0);
                factor.add(level, none);
            }
            factor.addProperty("totalPrice", total);
            JsonObject params = new JsonObject();
            params.addProperty("ticketId", id);
            params.addProperty("hashId", hashId);
            params.addProperty("paymentLink", server.baseUrl() + "onlinetour/bank/" + id);
            params.addProperty("finalPrice", total);
            params.addProperty("price", total);
            params.add("factor", factor);
            answer.addProperty("code", true);
            answer.add("viewparams", params);
            return answer;
        });

        server.route(prefix + "getPaymentStatus/*", r -> {
            JsonObject order = server.orders.get(r.tail(prefix + "getPaymentStatus")[0]);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", order != null);
            answer.addProperty("paymentStatus", order != null && order.get("paid").getAsBoolean() ? 1 : 0);
            return answer;
        });

        server.route(prefix + "checkFactorLinks", r -> {
            JsonObject order = server.orders.get(r.param("ticketId"));
            JsonObject answer = new JsonObject();
            if (order == null || !str(order, "hashId").equals(r.param("hashId"))) {
                answer.addProperty("code", false);
                answer.addProperty("msg", "سفارش یافت نشد");
                return answer;
            }
            boolean paid = order.get("paid").getAsBoolean();
            String link = server.baseUrl() + "onlinetour/ticket/" + r.param("ticketId") + "/";
            JsonObject buy = new JsonObject();
            buy.addProperty("CarriageTicketLink", paid ? link + "flight" : "");
            buy.addProperty("hotelTicketLink", paid ? link + "hotel" : "");
            buy.addProperty("insuranceTicketLink", paid ? link + "insurance" : "");
            buy.addProperty("has_carriage", "1");
            buy.addProperty("has_room", order.has("hotel") ? "1" : "0");
            buy.addProperty("has_insurance", "0");
            answer.addProperty("code", true);
            answer.add("buyParams", buy);
            return answer;
        });
    }

    /**
     * One page of the flights of a search's route (city ids mapped to their codes) that pass the filter,
     * with the filter options (airlines at their lowest price, stops, departure quarters of the day) of all.
     */
    private static JsonObject flights(JsonObject data, String searchId, JsonObject filter, int page) {
        JsonObject search = SEARCHES.get(searchId);
        JsonObject answer = new JsonObject();
        JsonArray carriages = new JsonArray();
        Map<String, Long> minPrice = new LinkedHashMap<>();
        boolean[] stops = new boolean[3], returnStops = new boolean[3], times = new boolean[4], returnTimes = new boolean[4];
        if (search != null) {
            String from = str(city(data, str(search, "from")), "yata"), to = str(city(data, str(search, "to")), "yata");
            for (JsonElement e : data.getAsJsonArray("flights")) {
                JsonObject f = e.getAsJsonObject();
                if (!str(f, "from").equals(from) || !str(f, "to").equals(to))
                    continue;
                String airline = str(f, "outboundAirline");
                int stop = Math.min(2, f.get("outboundStops").getAsInt()), returnStop = Math.min(2, f.get("returnStops").getAsInt());
                int time = quarter(f, 0), returnTime = quarter(f, 1);
                minPrice.merge(airline, f.get("discountadultprice").getAsLong(), Math::min);
                stops[stop] = returnStops[returnStop] = times[time] = returnTimes[returnTime] = true;
                if (!FlightInternationalRoutes.in(filter, "airlineCode", airline) || !FlightInternationalRoutes.in(filter, "outboundStops", "" + stop)
                        || !FlightInternationalRoutes.in(filter, "returnStops", "" + returnStop)
                        || !FlightInternationalRoutes.in(filter, "outboundDepartureDayTimeId", "" + time)
                        || !FlightInternationalRoutes.in(filter, "returnDepartureDayTimeId", "" + returnTime))
                    continue;
                f = f.deepCopy();
                f.addProperty("searchId", searchId);
                carriages.add(f);
            }
        }
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(carriages.size(), page * PAGE_SIZE); i++)
            shown.add(carriages.get(i));
        answer.addProperty("code", search == null ? 0 : 1);
        answer.addProperty("msg", search == null ? "جستجو یافت نشد" : "");
        answer.add("carriages", shown);
        answer.add("Airlines", data.get("airlines"));
        answer.add("Cities", data.get("airports"));
        answer.addProperty("searchId", searchId);
        answer.addProperty("endSearch", true);
        answer.addProperty("nextPage", page * PAGE_SIZE < carriages.size());
        answer.add("filters", FlightInternationalRoutes.filterOptions(minPrice, data.getAsJsonObject("airlines"), stops, returnStops, times, returnTimes));
        return answer;
    }

    /** The quarter of the day (0 to 3) in which a flight's leg departs. */
    private static int quarter(JsonObject flight, int leg) {
        String departure = str(flight.getAsJsonArray("legs").get(leg).getAsJsonObject(), "DepartureDateTime");
        return Integer.parseInt(departure.substring(11, 13)) / 6;
    }

    private static JsonObject city(JsonObject data, String id) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (str(e.getAsJsonObject(), "id").equals(id))
                return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Prices the chosen vehicles per passenger, the rooms and the chosen services; keeps the order.
     * A room is charged at the hotel's current price, and flagged "1" when that is not the price sent.
     */
    private static JsonObject reserve(StubServer server, JsonObject domestic, JsonObject request) {
        JsonObject answer = new JsonObject();
        JsonArray passengers = request.has("passengers") ? request.getAsJsonArray("passengers") : new JsonArray();
        if (passengers.size() == 0 || !request.has("userInfo")) {
            answer.addProperty("code", false);
            answer.addProperty("msg", "اطلاعات مسافران کامل نیست");
            return answer;
        }
        long[] count = new long[3];
        double[] price = new double[3];
        String[] keys = {"adlPrice", "chdPrice", "infPrice"};
        for (JsonElement p : passengers) {
            int level = Math.max(1, Math.min(3, Integer.parseInt(str(p.getAsJsonObject(), "ageLevel")))) - 1;
            count[level]++;
            for (String leg : new String[]{"goCarriage", "returnCarriage"}) {
                if (request.has(leg) && request.get(leg).isJsonObject() && request.getAsJsonObject(leg).has(keys[level]))
                    price[level] += request.getAsJsonObject(leg).get(keys[level]).getAsDouble();
            }
        }
        double total = price[0] + price[1] + price[2];
        JsonArray changes = new JsonArray();
        JsonObject hotel = hotel(domestic, str(request, "hotelId"));
        if (request.has("rooms") && request.get("rooms").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                String sent = str(room, "priceSingle"), current = sent;
                for (JsonElement h : hotel == null ? new JsonArray() : hotel.getAsJsonArray("rooms")) {
                    if (str(h.getAsJsonObject(), "roomId").equals(str(room, "roomId")))
                        current = str(h.getAsJsonObject(), "priceSingle");
                }
                total += Double.parseDouble(current)
                        + (room.has("choosedExtraPerson") ? room.get("choosedExtraPerson").getAsInt() : 0) * Double.parseDouble(str(room, "extraPersonPriceTotal"));
                changes.add(Double.parseDouble(current) == Double.parseDouble(sent) ? "0" : "1");
            }
        }
        // Services: the forced ones for every passenger, the optional ones for the counts chosen.
        JsonArray travels = new JsonArray();
        JsonObject offered = domestic.getAsJsonObject("travels");
        for (JsonElement e : offered.getAsJsonArray("forces"))
            total += travel(travels, e.getAsJsonObject(), new String[]{"" + count[0], "" + count[1], "" + count[2]});
        if (request.has("optionalTravelsCounts") && request.get("optionalTravelsCounts").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("optionalTravelsCounts")) {
                JsonObject chosen = e.getAsJsonObject();
                for (JsonElement o : offered.getAsJsonArray("optionals")) {
                    if (str(o.getAsJsonObject(), "id").equals(str(chosen, "id")))
                        total += travel(travels, o.getAsJsonObject(), new String[]{str(chosen, "adl"), str(chosen, "chd"), str(chosen, "inf")});
                }
            }
        }
        String id = StubServer.newId();
        String hashId = Long.toHexString(Double.doubleToLongBits(Math.random()));
        JsonObject order = request.deepCopy();
        order.addProperty("area", "tour");
        order.addProperty("hashId", hashId);
        order.addProperty("paid", false);
        JsonObject search = SEARCHES.getOrDefault(str(request, "searchId"), new JsonObject());
        PurchasesRoutes.listed(order, "tourD", str(request.getAsJsonObject("userInfo"), "mobile"), "tour_from", str(search, "from"),
                "tour_to", str(search, "to"), "tour_start_date", str(search, "firstDate"), "tour_end_date", str(search, "lastDate"),
                "adl", String.valueOf(count[0]), "chd", String.valueOf(count[1]), "inf", String.valueOf(count[2]), "final_price", String.valueOf((long) total));
        server.orders.put(id, order);

        JsonObject factor = new JsonObject();
        String[] levels = {"adl", "chd", "inf"};
        for (int i = 0; i < 3; i++) {
            JsonObject level = new JsonObject();
            level.addProperty("count", count[i]);
            level.addProperty("price", price[i]);
            factor.add(levels[i], level);
        }
        factor.addProperty("totalPrice", (long) total);
        JsonObject params = new JsonObject();
        params.addProperty("ticketId", id);
        params.addProperty("hashId", hashId);
        params.addProperty("paymentLink", server.baseUrl() + "onlinetour/bank/" + id);
        params.addProperty("finalPrice", (long) total);
        params.addProperty("price", (long) total);
        params.add("factor", factor);
        params.add("roomsPriceChanges", changes);
        params.add("travels", travels);
        answer.addProperty("code", true);
        answer.add("viewparams", params);
        return answer;
    }

    /** Adds a service's invoice row for these adult, child and infant counts; returns its price. */
    private static double travel(JsonArray travels, JsonObject service, String[] counts) {
        JsonObject row = new JsonObject();
        row.addProperty("travelId", str(service, "id"));
        row.addProperty("title", str(service, "title"));
        row.addProperty("descs", str(service, "descs"));
        row.addProperty("force", str(service, "force"));
        double price = 0;
        String[] levels = {"adl", "chd", "inf"};
        for (int i = 0; i < 3; i++) {
            String each = str(service, levels[i] + "Price");
            int count = counts[i].isEmpty() ? 0 : Integer.parseInt(counts[i]);
            row.addProperty(levels[i] + "Price", each);
            row.addProperty(levels[i] + "Count", String.valueOf(count));
            if (!each.equals("رایگان"))
                price += count * Double.parseDouble(each);
        }
        travels.add(row);
        return price;
    }

    private static JsonObject hotel(JsonObject domestic, String id) {
        for (JsonElement e : domestic.getAsJsonArray("hotels")) {
            if (str(e.getAsJsonObject(), "hotelId").equals(id))
                return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
