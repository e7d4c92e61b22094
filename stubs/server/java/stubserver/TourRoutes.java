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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TourRoutes {

    private static final Map<String, JsonObject> SEARCHES = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        JsonObject domestic = StubServer.data("tour_domestic.json").getAsJsonObject();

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

        server.route("onlinetour/reserve", r -> reserve(server, r.json));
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

        // The passenger screens' national-code lookup and country search.
        server.route("main/getPassengerInfo/*", r -> {
            JsonObject answer = new JsonObject();
            for (JsonElement e : domestic.getAsJsonArray("people")) {
                if (str(e.getAsJsonObject(), "nationalCode").equals(r.tail("main/getPassengerInfo")[0])) {
                    answer.addProperty("code", 1);
                    answer.add("data", e);
                    return answer;
                }
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "اطلاعاتی یافت نشد");
            return answer;
        });
        server.route("international/countries", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : domestic.getAsJsonArray("countries")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "persian").contains(r.param("term")) || str(c, "fullname").toLowerCase().contains(r.param("term").toLowerCase()))
                    list.add(c);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
    }

    /** Prices the chosen vehicles per passenger, the rooms and the chosen services; keeps the order. */
    private static JsonObject reserve(StubServer server, JsonObject request) {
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
        if (request.has("rooms") && request.get("rooms").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                total += Double.parseDouble(str(room, "priceSingle"))
                        + (room.has("choosedExtraPerson") ? room.get("choosedExtraPerson").getAsInt() : 0) * Double.parseDouble(str(room, "extraPersonPriceTotal"));
                changes.add("0");
            }
        }
        String id = StubServer.newId();
        String hashId = Long.toHexString(Double.doubleToLongBits(Math.random()));
        JsonObject order = request.deepCopy();
        order.addProperty("area", "tour");
        order.addProperty("hashId", hashId);
        order.addProperty("paid", false);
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
        params.add("travels", new JsonArray());
        answer.addProperty("code", true);
        answer.add("viewparams", params);
        return answer;
    }

    private static JsonObject hotel(JsonObject domestic, String id) {
        for (JsonElement e : domestic.getAsJsonArray("hotels")) {
            if (str(e.getAsJsonObject(), "hotelId").equals(id))
                return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
