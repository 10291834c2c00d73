/*
 * The backend's membership and order endpoints (see LocalServer): the member items on sale, orders
 * of a signed-in user answered with a Ping++ charge for the pay channel asked, and an order's state.
 * No payment ever reaches this server, so every order stays unpaid (status 0); only a test's own
 * call may mark one paid (markPaid, what the pay provider's notice to the backend would do).
 */
package local.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PayRoutes {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    /** Prices in fen, as Ping++ charges count them. */
    private static final JSONArray ITEMS = JSON.parseArray("["
            + "{\"itemId\":1,\"itemName\":\"月度会员\",\"price\":1200,\"discountPrice\":600},"
            + "{\"itemId\":2,\"itemName\":\"年度会员\",\"price\":9800,\"discountPrice\":4800},"
            + "{\"itemId\":3,\"itemName\":\"永久会员\",\"price\":19800,\"discountPrice\":9800}]");
    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ORDER = new AtomicLong(System.currentTimeMillis());

    private PayRoutes() {
    }

    static void register() {
        LocalServer.route("/union/app/item/queryMemberItem", request -> LocalServer.Reply.ok(ITEMS));
        LocalServer.route("/union/app/charge/createPingppOrder", PayRoutes::createOrder);
        LocalServer.route("/union/app/charge/queryOrderInfo", PayRoutes::queryOrder);
    }

    /** A test's stand-in for the pay provider telling the backend that the order was paid. */
    public static void markPaid(String orderId) {
        ORDERS.get(orderId).put("status", PAID);
    }

    /** A member: one of the user's orders (all of them are for member items) is paid. */
    static boolean hasPaidOrder(String userId) {
        return ORDERS.values().stream().anyMatch(order -> userId.equals(order.getString("userId")) && order.getIntValue("status") == PAID);
    }

    private static LocalServer.Reply createOrder(LocalServer.Request request) {
        String userId = AccountRoutes.userIdOf(request);
        if (userId == null) {
            return LocalServer.Reply.envelope(401, "请先登录", null);
        }
        JSONObject form = request.params();
        JSONObject item = null;
        for (int i = 0; i < ITEMS.size(); i++) {
            if (ITEMS.getJSONObject(i).getString("itemId").equals(form.getString("itemId"))) item = ITEMS.getJSONObject(i);
        }
        if (item == null) {
            return LocalServer.Reply.envelope(1002, "商品不存在", null);
        }
        String orderId = String.valueOf(NEXT_ORDER.incrementAndGet());
        String channel = String.valueOf(form.getString("payChannel"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("userId", userId);
        order.put("itemId", item.getIntValue("itemId"));
        order.put("price", item.getIntValue("price"));
        order.put("discountPrice", item.getIntValue("discountPrice"));
        order.put("payChannel", channel);
        order.put("platform", request.headers.get("platform"));
        order.put("app", request.headers.get("app"));
        order.put("status", UNPAID);
        order.put("createTime", now);
        order.put("updateDate", now);
        ORDERS.put(orderId, order);

        JSONObject credential = new JSONObject(true);
        credential.put("object", "credential");
        credential.put(channel, JSON.parseObject("{\"orderInfo\":\"out_trade_no=" + orderId + "&total_fee=" + item.getIntValue("discountPrice") + "\"}"));
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_" + orderId);
        charge.put("object", "charge");
        charge.put("order_no", orderId);
        charge.put("channel", channel);
        charge.put("amount", item.getIntValue("discountPrice"));
        charge.put("subject", item.getString("itemName"));
        charge.put("paid", false);
        charge.put("credential", credential);
        charge.put("extra", new JSONObject());
        return LocalServer.Reply.ok(charge);
    }

    private static LocalServer.Reply queryOrder(LocalServer.Request request) {
        String userId = AccountRoutes.userIdOf(request);
        JSONObject order = ORDERS.get(String.valueOf(request.params().getString("orderId")));
        if (userId == null || order == null || !userId.equals(order.getString("userId"))) {
            return LocalServer.Reply.envelope(1003, "订单不存在", null);
        }
        return LocalServer.Reply.ok(order);
    }
}
