package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (see Backend): each user's orders by status, newest first, and their way
 * through the states (OrderStatus ordinals): pending (1) or accepted (2) orders are cancelled (4); an accepted order
 * is finished (3) by the code of its waybill; a finished order is graded once and signed; price errors are reported.
 */
class Orders {

    private static final int INIT = 1, ACCEPTED = 2, FINISHED = 3, CANCELLED = 4;

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/user/(\\d+)/order", request -> {
            long userId = backend.pathUser(request, 1).get("id").getAsLong();
            String owner = request.intParam("userType", 0) == 0 ? "user" : "sendUser";
            List<JsonElement> found = new ArrayList<JsonElement>();
            for (JsonObject order : backend.orders) {
                if (order.has(owner) && order.getAsJsonObject(owner).get("id").getAsLong() == userId
                        && order.get("status").getAsInt() == request.intParam("status", INIT)) {
                    found.add(order);
                }
            }
            found.sort(Comparator.comparingLong((JsonElement o) -> o.getAsJsonObject().get("createTime").getAsLong()).reversed());
            return Backend.wrap("orders", Backend.page(found, request));
        });
        server.route("GET", "/user/(\\d+)/order/(\\d+)", request -> find(backend, request));
        server.route("PUT", "/user/(\\d+)/order/(\\d+)/cancel", request -> {
            JsonObject order = find(backend, request, INIT, ACCEPTED);
            order.addProperty("status", CANCELLED);
            return new JsonObject();
        });
        server.route("PUT", "/user/(\\d+)/order/(\\d+)/sign", request -> {
            find(backend, request, FINISHED).addProperty("signed", true);
            return new JsonObject();
        });
        server.route("PUT", "/user/(\\d+)/order/(\\d+)/finish", request -> {
            JsonObject order = find(backend, request, ACCEPTED);
            if (!order.has("expressNumber") || !order.get("expressNumber").getAsString().equals(request.text().trim())) {
                throw Backend.error("单号与订单不符");
            }
            order.addProperty("status", FINISHED);
            order.addProperty("finishTime", System.currentTimeMillis());
            return new JsonObject();
        });
        server.route("PUT", "/user/(\\d+)/order/(\\d+)/grade", request -> {
            JsonObject order = find(backend, request, FINISHED);
            int grade = Integer.parseInt(request.text().trim());
            if (order.has("grade") || grade < 1 || grade > 5) {
                throw Backend.error("不能评价这个订单");
            }
            order.addProperty("grade", grade);
            return new JsonObject();
        });
        server.route("POST", "/user/(\\d+)/suggestion/error", request -> {
            JsonObject order = find(backend, request.longParam("orderId"), backend.pathUser(request, 1));
            if (request.text().trim().isEmpty()) {
                throw Backend.error("请填写报错内容");
            }
            if (!order.has("priceErrors")) {
                order.add("priceErrors", new JsonArray());
            }
            order.getAsJsonArray("priceErrors").add(request.text());
            return new JsonObject();
        });
    }

    /** The path's order of the path's user, in one of the states given (any state if none is given). */
    private static JsonObject find(Backend backend, BackendServer.Request request, int... states) {
        JsonObject order = find(backend, request.id(2), backend.pathUser(request, 1));
        for (int state : states) {
            if (order.get("status").getAsInt() == state) {
                return order;
            }
        }
        if (states.length > 0) {
            throw Backend.error("订单状态已变，请刷新");
        }
        return order;
    }

    private static JsonObject find(Backend backend, Long orderId, JsonObject user) {
        for (JsonObject order : backend.orders) {
            if (orderId != null && order.get("id").getAsLong() == orderId
                    && order.getAsJsonObject("user").get("id").getAsLong() == user.get("id").getAsLong()) {
                return order;
            }
        }
        throw new BackendServer.ApiError(404, "404", "没有这个订单");
    }
}
