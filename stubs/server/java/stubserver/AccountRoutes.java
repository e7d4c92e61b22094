/*
 * Stand-in backend: the account paths that UserApi calls (sign-in, token refresh, Sheba check and
 * save, wallet and payout, mobile top-up order and its bank page, contact info, rating, refunds).
 * Users come from data/account_users.json and are kept in memory per server, each with its
 * current session token; the holders of Sheba numbers come from data/account_sheba.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class AccountRoutes {
    static final int SESSION_EXPIRED = -101;
    static final String SIGN_IN_AGAIN = "لطفا مجددا وارد حساب کاربری شوید";
    private static final Map<StubServer, Map<String, JsonObject>> USERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The signed-in user ({user_id, user_cellphone, ...}) whose token the request sends, or null. */
    static JsonObject signedInUser(StubServer server, StubServer.Request r) {
        JsonObject entry = signedIn(USERS.get(server), r);
        return entry == null ? null : entry.getAsJsonObject("user");
    }

    static void register(StubServer server) {
        // user id -> entry {mobile, password, firstName, lastName, mojodi, etebar, user{...}, requests[...], token}
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        for (JsonElement e : StubServer.data("account_users.json").getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            users.put(entry.getAsJsonObject("user").get("user_id").getAsString(), entry);
        }
        USERS.put(server, users);

        server.route("user/signIn", r -> {
            for (JsonObject entry : users.values()) {
                if (entry.get("mobile").getAsString().equals(r.param("mobile"))
                        && entry.get("password").getAsString().equals(r.param("password"))) {
                    return session(entry);
                }
            }
            return answer(0, "شماره موبایل یا رمز عبور اشتباه است");
        });
        server.route("user/reSignIn", r -> {
            JsonObject entry = signedIn(users, r);
            return entry == null ? answer(SESSION_EXPIRED, SIGN_IN_AGAIN) : session(entry);
        });
        server.route("user/checkSheba", r -> {
            JsonObject entry = signedIn(users, r);
            if (entry == null) return answer(SESSION_EXPIRED, SIGN_IN_AGAIN);
            if (!r.param("sheba").matches("IR\\d{24}")) return answer(0, "شماره شبا معتبر نیست");
            JsonObject holder = StubServer.data("account_sheba.json").getAsJsonObject().getAsJsonObject(r.param("sheba"));
            if (holder == null) return answer(0, "حسابی با این شماره شبا یافت نشد");
            JsonObject answer = answer(1, "");
            answer.add("firstName", holder.get("firstName"));
            answer.add("lastName", holder.get("lastName"));
            return answer;
        });
        server.route("user/editSheba*", r -> {
            JsonObject entry = signedIn(users, r);
            if (entry == null) return answer(SESSION_EXPIRED, SIGN_IN_AGAIN);
            if (!r.param("user_shomaresheba").matches("IR\\d{24}") || r.param("user_namekart").trim().isEmpty())
                return answer(0, "اطلاعات حساب کامل نیست");
            entry.getAsJsonObject("user").addProperty("user_shomareshaba", r.param("user_shomaresheba"));
            entry.getAsJsonObject("user").addProperty("user_namekart", r.param("user_namekart"));
            return answer(1, "ثبت شد");
        });
        server.route("user/financialItems", r -> {
            JsonObject entry = signedIn(users, r);
            if (entry == null) return answer(SESSION_EXPIRED, SIGN_IN_AGAIN);
            JsonObject user = entry.getAsJsonObject("user");
            JsonObject dataUser = new JsonObject();
            dataUser.addProperty("shomarekart", user.get("user_shomarekart").getAsString());
            dataUser.addProperty("shomaresheba", user.get("user_shomareshaba").getAsString());
            dataUser.addProperty("namekart", user.get("user_namekart").getAsString());
            dataUser.add("mojodi", entry.get("mojodi"));
            dataUser.add("etebar", entry.get("etebar"));
            JsonObject answer = answer(1, "");
            answer.addProperty("Islogin", 1);
            answer.add("dataUser", dataUser);
            answer.add("listRequest", entry.get("requests"));
            answer.addProperty("count", String.valueOf(entry.getAsJsonArray("requests").size()));
            return answer;
        });
        server.route("user/cashRequest", r -> {
            JsonObject entry = signedIn(users, r);
            if (entry == null) return answer(SESSION_EXPIRED, SIGN_IN_AGAIN);
            if (entry.get("mojodi").getAsString().equals("0")) return answer(0, "موجودی کافی نیست");
            JsonObject request = new JsonObject();
            request.addProperty("id", StubServer.newId());
            request.addProperty("createDate", FlightInternationalRoutes.shamsi(LocalDate.now().toString()));
            request.addProperty("followBank", "");
            request.add("price", entry.get("mojodi"));
            request.addProperty("status", "در انتظار پرداخت");
            entry.getAsJsonArray("requests").add(request);
            entry.addProperty("mojodi", "0");
            return answer(1, "درخواست ثبت شد");
        });

        server.route("chargemobile/register", r -> {
            if (r.param("mobile").length() < 10 || !r.param("price").matches("\\d+")
                    || !r.param("serviceType").matches("MCI|MTN|RTL")) return answer(0, "اطلاعات شارژ معتبر نیست");
            JsonObject order = new JsonObject();
            String id = StubServer.newId();
            order.addProperty("id", id);
            order.addProperty("hashId", UUID.randomUUID().toString().substring(0, 8));
            order.addProperty("service", "charge");
            order.addProperty("mobile", r.param("mobile"));
            order.addProperty("price", r.param("price"));
            order.addProperty("serviceType", r.param("serviceType"));
            order.addProperty("paid", false);
            server.orders.put(id, order);
            JsonObject answer = answer(1, "");
            answer.add("id", order.get("id"));
            answer.add("hashId", order.get("hashId"));
            return answer;
        });
        server.route("chargemobile/chargePayment/melat/*", r -> {
            String[] idAndHash = r.tail("chargemobile/chargePayment/melat");
            JsonObject order = server.orders.get(idAndHash[0]);
            boolean known = order != null && idAndHash.length > 1 && order.get("hashId").getAsString().equals(idAndHash[1]);
            return "<html><body>" + (known ? "bank page: order " + idAndHash[0] + " unpaid" : "unknown order") + "</body></html>";
        });

        server.route("main/contactUs", r -> {
            JsonObject answer = answer(1, "");
            answer.add("contact", StubServer.data("account_contact.json"));
            return answer;
        });
        server.route("main/rating", r -> {
            if (!r.param("rating").matches("[1-5](\\.0)?") || r.param("comment").length() < 3 || r.param("mobile").length() < 10)
                return answer(0, "اطلاعات نظر کامل نیست");
            return answer(1, "نظر شما ثبت شد، سپاس");
        });

        server.route("refund/checkRefundUser", r -> {
            JsonObject order = server.orders.get(r.param("ticket_id"));
            if (order == null) return answer(0, "بلیط یافت نشد");
            // A ticket may carry the check's answer: 1 online in time, 100 offline, 101 online late, 0/102/103 refused.
            JsonObject answer = answer(order.has("refundCode") ? order.get("refundCode").getAsInt() : 1,
                    order.has("refundMsg") ? order.get("refundMsg").getAsString() : "");
            answer.add("data", refundData(order));
            answer.addProperty("split", 0);
            return answer;
        });
        server.route("refund/busPassengerList", r -> {
            JsonObject order = server.orders.get(r.param("ticket_id"));
            if (order == null) return answer(0, "بلیط یافت نشد");
            JsonObject answer = answer(1, "");
            answer.add("data", refundData(order));
            return answer;
        });
        server.route("refund/status", r -> {
            JsonObject order = server.orders.get(r.param("ticket_id"));
            JsonObject answer = answer(order == null ? 0 : 1, order != null && order.has("refundId") ? "درخواست استرداد در حال بررسی است" : "");
            answer.addProperty("statusId", order != null && order.has("refundId") ? 1 : 0);
            return answer;
        });
        server.route("refund/request", r -> {
            JsonObject order = server.orders.get(r.param("ticket_id"));
            JsonObject answer = new JsonObject();
            if (order == null || order.has("refundId") && !"complete".equals(r.param("typeRequest"))) {
                answer.addProperty("id", "0");
                answer.addProperty("code", "0");
                answer.addProperty("msg", order == null ? "بلیط یافت نشد" : "درخواست قبلا ثبت شده است");
                return answer;
            }
            String refundId = StubServer.newId();
            order.addProperty("refundId", refundId);
            order.add("refundRequest", r.json);
            answer.addProperty("id", refundId);
            answer.addProperty("code", "1");
            answer.addProperty("msg", "درخواست استرداد ثبت شد");
            return answer;
        });
    }

    /** The user whose stored token the request sends, or null (no such session: -101). */
    private static JsonObject signedIn(Map<String, JsonObject> users, StubServer.Request r) {
        JsonObject entry = users.get(r.param("user_id"));
        if (entry == null || !entry.has("token") || !entry.get("token").getAsString().equals(r.param("request_token_id")))
            return null;
        return entry;
    }

    /** A fresh token for the user, and the user's fields. */
    private static JsonObject session(JsonObject entry) {
        String token = UUID.randomUUID().toString();
        entry.addProperty("token", token);
        JsonObject answer = answer(1, "");
        answer.add("user", entry.getAsJsonObject("user"));
        answer.addProperty("request_token_id", token);
        return answer;
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** The refund view of a reserved order: the ticket and its passengers. */
    private static JsonObject refundData(JsonObject order) {
        JsonObject ticket = new JsonObject();
        ticket.add("id", order.get("id"));
        ticket.add("ticketid", order.get("id"));
        ticket.addProperty("refund", "0");
        JsonArray passengers = new JsonArray();
        JsonArray reserved = order.has("passengers") && order.get("passengers").isJsonArray()
                ? order.getAsJsonArray("passengers") : new JsonArray();
        for (int i = 0; i < reserved.size(); i++) {
            JsonObject p = reserved.get(i).getAsJsonObject();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("id", p.has("id") ? p.get("id").getAsString() : String.valueOf(i + 1));
            passenger.add("ticket_id", order.get("id"));
            passenger.addProperty("name", p.has("name") ? p.get("name").getAsString()
                    : (p.has("firstName") ? p.get("firstName").getAsString() : "") + " " + (p.has("lastName") ? p.get("lastName").getAsString() : ""));
            if (p.has("nid")) passenger.add("nid", p.get("nid"));
            passenger.addProperty("refund", "0");
            for (Map.Entry<String, JsonElement> field : p.entrySet()) passenger.add(field.getKey(), field.getValue());
            passengers.add(passenger);
        }
        ticket.addProperty("numberp", String.valueOf(passengers.size()));
        JsonObject data = new JsonObject();
        data.add("ticket", ticket);
        data.add("passengers", passengers);
        data.addProperty("StepAccounting", order.has("stepAccounting") ? order.get("stepAccounting").getAsInt() : 0);
        data.addProperty("percent", order.has("percent") ? order.get("percent").getAsString() : "0");
        return data;
    }
}
