/*
 * Stand-in backend: the signed-in user's purchase lists, the insurance policy page and the
 * domestic train refund (info and request); TourRoutes serves the seeded tours' voucher links. The tickets in
 * data/purchases.json (each with its owner, service and passengers) join server.orders, so a
 * signed-in user has purchases of every service; orders made by the booking flows are listed too,
 * each with the row its booking flow left in it (listed).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Map;

public class PurchasesRoutes {

    /**
     * Puts the seeded tickets into server.orders (once). The first purchase list does it, so other
     * areas' orders come first; tests that open a ticket screen directly call it themselves.
     */
    public static void seed(StubServer server) {
        synchronized (server.orders) {
            for (JsonElement e : tickets()) {
                JsonObject order = e.getAsJsonObject();
                server.orders.putIfAbsent(order.get("id").getAsString(), order);
            }
        }
    }

    /** The tickets of data/purchases.json; one still to come (daysAhead) leaves that many days after today. */
    public static JsonArray tickets() {
        JsonArray tickets = StubServer.data("purchases.json").getAsJsonArray();
        for (JsonElement e : tickets) {
            JsonObject order = e.getAsJsonObject();
            if (!order.has("daysAhead")) continue;
            String day = LocalDate.now().plusDays(order.get("daysAhead").getAsLong()).toString();
            order.getAsJsonObject("item").addProperty("tdate", day);
            order.getAsJsonObject("item").addProperty("tdate_persian_show", FlightInternationalRoutes.shamsi(day));
        }
        return tickets;
    }

    static void register(StubServer server) {
        server.route("purchases/list", r -> {
            JsonObject user = AccountRoutes.signedInUser(server, r);
            if (user == null) return answer(AccountRoutes.SESSION_EXPIRED, AccountRoutes.SIGN_IN_AGAIN);
            seed(server);
            String type = r.param("type");
            JsonArray list = new JsonArray();
            synchronized (server.orders) {
                for (Map.Entry<String, JsonObject> entry : server.orders.entrySet()) {
                    JsonObject order = entry.getValue();
                    if (type.equals(text(order, "purchaseType")) && ownedBy(order, user)) list.add(item(server, entry.getKey(), order));
                }
            }
            JsonObject answer = answer(1, "");
            answer.add(type.startsWith("hotel") ? "final" : "list", list);
            return answer;
        });
        server.route("insurance/policy/*", r -> "<html><body>بیمه نامه " + r.tail("insurance/policy")[0] + "</body></html>");

        // Domestic train refund: the passengers and payout account, signed with the MD5 of the id.
        server.route("train/refundInfo/*", r -> {
            String[] idAndHash = r.tail("train/refundInfo");
            JsonObject order = server.orders.get(idAndHash[0]);
            JsonObject answer = new JsonObject();
            if (order == null || !order.has("trainRefund") || idAndHash.length < 2 || !md5(idAndHash[0]).equals(idAndHash[1])) {
                answer.addProperty("msg", "بلیط یافت نشد");
                return answer;
            }
            answer.addProperty("msg", "");
            answer.add("result", order.get("trainRefund"));
            return answer;
        });
        server.route("train/refund/*", r -> {
            JsonObject order = server.orders.get(r.tail("train/refund")[0]);
            JsonObject answer = new JsonObject();
            JsonArray chosen = r.json.has("arid") && r.json.get("arid").isJsonArray() ? r.json.getAsJsonArray("arid") : new JsonArray();
            if (order == null || !order.has("trainRefund") || chosen.size() == 0 || r.param("numberaccount").isEmpty()) {
                answer.addProperty("msg", "درخواست استرداد کامل نیست");
                return answer;
            }
            JsonObject refund = order.getAsJsonObject("trainRefund");
            for (JsonElement p : refund.getAsJsonArray("passengers_list")) {
                if (chosen.contains(p.getAsJsonObject().get("id"))) p.getAsJsonObject().addProperty("estStatus", "1");
            }
            order.add("refundRequest", r.json);
            answer.addProperty("msg", "درخواست استرداد ثبت شد");
            answer.add("result", refund);
            return answer;
        });
    }

    /**
     * Lists a booked order among the purchases of its buyer (known by mobile) under a list type, with
     * the fields its list row reads, given as name, value pairs.
     */
    static void listed(JsonObject order, String type, String mobile, String... row) {
        order.addProperty("purchaseType", type);
        order.addProperty("mobile", mobile);
        JsonObject item = new JsonObject();
        for (int i = 0; i + 1 < row.length; i += 2) item.addProperty(row[i], row[i + 1]);
        order.add("item", item);
    }

    /** Seeded orders name their owner; booked ones carry the buyer's mobile. */
    private static boolean ownedBy(JsonObject order, JsonObject user) {
        if (order.has("user_id")) return order.get("user_id").getAsString().equals(user.get("user_id").getAsString());
        return ("0" + user.get("user_cellphone").getAsString()).equals(text(order, "mobile"));
    }

    /** A list row: the order's item with its id and hash; addresses on this server. */
    private static JsonObject item(StubServer server, String id, JsonObject order) {
        JsonObject item = order.getAsJsonObject("item").deepCopy();
        item.addProperty("id", id);
        if (!item.has("hashid")) item.addProperty("hashid", text(order, "hashId"));
        for (String address : new String[]{"pdfPolicy", "img_airline"})
            if (item.has(address)) item.addProperty(address, server.baseUrl() + item.get(address).getAsString());
        return item;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : "";
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
