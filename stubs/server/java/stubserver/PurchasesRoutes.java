/*
 * Stand-in backend: the signed-in user's purchase lists, the insurance policy page and the
 * domestic train refund (info and request); TourRoutes serves the seeded tours' voucher links. The tickets in
 * data/purchases.json (each with its owner, service and passengers) join server.orders, so a
 * signed-in user has purchases of every service; orders made by the booking flows are listed too.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

public class PurchasesRoutes {

    /**
     * Puts the seeded tickets into server.orders (once). The first purchase list does it, so other
     * areas' orders come first; tests that open a ticket screen directly call it themselves.
     */
    public static void seed(StubServer server) {
        synchronized (server.orders) {
            for (JsonElement e : StubServer.data("purchases.json").getAsJsonArray()) {
                JsonObject order = e.getAsJsonObject();
                server.orders.putIfAbsent(order.get("id").getAsString(), order);
            }
        }
    }

    static void register(StubServer server) {
        server.route("purchases/list", r -> {
            JsonObject user = AccountRoutes.signedInUser(server, r);
            if (user == null) return answer(AccountRoutes.SESSION_EXPIRED, "expired");
            seed(server);
            String type = r.param("type");
            JsonArray list = new JsonArray();
            synchronized (server.orders) {
                for (Map.Entry<String, JsonObject> entry : server.orders.entrySet()) {
                    JsonObject order = entry.getValue();
                    if (type.equals(typeOf(order)) && ownedBy(order, user)) list.add(item(server, entry.getKey(), order));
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

    /** The list key of an order: seeded ones name it, booked ones are known by their service. */
    private static String typeOf(JsonObject order) {
        if (order.has("purchaseType")) return order.get("purchaseType").getAsString();
        String service = text(order, "service") + text(order, "type") + text(order, "area") + text(order, "kind");
        switch (service) {
            case "domesticflight": return "flightD";
            case "bus": return "busD";
            case "train": return "trainD";
            case "internationaltrain": return "trainI";
            case "hotel": return "hotelD";
            case "tour": return "tourD";
            case "insurance": return "insurance";
            default: return "";
        }
    }

    /** Seeded orders name their owner; booked ones carry the buyer's mobile. */
    private static boolean ownedBy(JsonObject order, JsonObject user) {
        if (order.has("user_id")) return order.get("user_id").getAsString().equals(user.get("user_id").getAsString());
        String mobile = "0" + user.get("user_cellphone").getAsString();
        for (String part : new String[]{"insuranceInfo", "userInfo", "request"}) {
            if (order.has(part) && order.get(part).isJsonObject() && mobile.equals(text(order.getAsJsonObject(part), "mobile"))) return true;
        }
        return mobile.equals(text(order, "mobile"));
    }

    /** A list row: the seeded item, or what a booked order holds, with its id and hash. */
    private static JsonObject item(StubServer server, String id, JsonObject order) {
        JsonObject item = order.has("item") ? order.getAsJsonObject("item").deepCopy() : new JsonObject();
        item.addProperty("id", id);
        if (!item.has("hashid")) item.addProperty("hashid", text(order, "hashId"));
        if (!item.has("fprice")) item.addProperty("fprice", order.has("fprice") ? text(order, "fprice") : text(order, "price"));
        if (item.has("pdfPolicy")) item.addProperty("pdfPolicy", server.baseUrl() + item.get("pdfPolicy").getAsString());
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
