/*
 * Stand-in for the booking backend, which cannot be had here: a small in-memory HTTP server (JDK
 * HttpServer, loopback only, any free port) for the tests, one endpoint per MainApiService method.
 * Each answer is computed from the request and the data below; created orders are kept. A missing
 * field or an unknown shop, beautician, order, user or agreement gets a 4xx reply {"code", "msg"}.
 */
package com.zennerel.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    private static final String[] SLOTS = {"10:00", "11:00", "12:00", "14:00", "15:00", "16:00", "17:00"};
    private static StandInServer instance;

    /** id, name, shopId, city, busy */
    private final String[][] techs = {{"101", "Amy", "1", "西安", "0"}, {"102", "Bella", "1", "西安", "1"},
            {"103", "Coco", "2", "西安", "0"}, {"104", "Dora", "1", "西安", "0"}, {"201", "Eva", "3", "北京", "0"}};
    private final Map<String, Boolean> quickOpenShops = Map.of("1", true, "2", false, "3", true);
    /** couponNo, userId, useType */
    private final String[][] coupons = {{"C1", "u1", "1"}, {"C2", "u1", "1"}, {"C3", "u1", "2"}, {"C4", "u2", "1"}, {"C5", "u1", "1"}};
    /** userId, nickname, balance, packNum, cardNum, member label (empty: not a member), more grades, order dot, stock dot */
    private final String[][] users = {{"u1", "小美", "128.50", "2", "3", "黄金会员", "1", "1", "0"}, {"u2", "小丽", "6.00", "0", "0", "", "0", "0", "1"}};
    /** orderId, techId, bookTime */
    private final List<String[]> orders = new ArrayList<>();
    private final String baseUrl;
    private int sessions;

    public volatile Headers lastHeaders;
    public volatile Map<String, String> lastParams;

    private StandInServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Starts the server once and points the app's api.baseUrl setting at it. */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null) instance = new StandInServer();
        System.setProperty("api.baseUrl", instance.baseUrl);
        return instance;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        lastHeaders = exchange.getRequestHeaders();
        lastParams = params;
        if (!lastHeaders.containsKey("Cookie")) exchange.getResponseHeaders().add("Set-Cookie", "sid=s" + ++sessions + "; Path=/");
        int status = 200;
        Object body;
        try {
            body = answer(exchange.getRequestURI().getPath().substring("/api/".length()), params);
        } catch (Refused e) {
            status = e.status;
            body = map("code", status, "msg", e.getMessage());
        }
        byte[] bytes = new Gson().toJson(body).getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        switch (path) {
            case "quick/useState":
                return map("shopId", need(p, "shopId"), "usable", found(quickOpenShops.get(p.get("shopId")), "门店"));
            case "beautician/bookTime":
                return freeTimes(tech(need(p, "params"))[0], need(p, "time"));
            case "beautician/bookTimeList":
                String[] order = null;
                for (String[] o : orders) if (o[0].equals(need(p, "order_id"))) order = o;
                return freeTimes(tech(need(p, "beauticianId"))[0], found(order, "订单")[2].substring(0, 10));
            case "beautician/quickChose":
            case "direct/chose":
                boolean quick = path.startsWith("beautician");
                for (String[] t : techs) {
                    if (t[3].equals(need(p, "cityName")) && (!quick || t[4].equals("0") && t[2].equals(p.getOrDefault("params", t[2])))) {
                        list.add(map("id", t[0], "name", t[1], "shopId", t[2]));
                    }
                }
                return map("page", need(p, "page"), "total", list.size(), "list", page(list, p, quick ? "2" : need(p, "pageSize")));
            case "direct/choseCheck":
                return map("techId", need(p, "params"), "available", tech(p.get("params"))[4].equals("0"));
            case "order/quickCommit":
                return book(need(p, "userId"), need(p, "params"), need(p, "time"));
            case "order/onlineOne":
            case "order/onlineMulti":
            case "order/direct":
                need(p, "items");
                return book(need(p, "userId"), need(p, "techId"), need(p, "bookTime"));
            case "agreement":
                String title = found(Map.of("1", "用户协议", "2", "美容师入驻协议").get(need(p, "userType")), "协议");
                return map("title", title, "content", title + "全文");
            case "help":
                return map("list", List.of(map("title", "如何预约", "url", baseUrl + "help/1")));
            case "mine/coupons":
                for (String[] c : coupons) {
                    if (c[1].equals(need(p, "userId")) && c[2].equals(need(p, "useType"))) list.add(map("couponNo", c[0], "useType", c[2]));
                }
                return map("total", list.size(), "list", page(list, p, "2"));
            case "mine/info":
                for (String[] u : users) {
                    if (!u[0].equals(need(p, "userId"))) continue;
                    for (String[] c : coupons) if (c[1].equals(u[0])) list.add(c);
                    return map("nickname", u[1], "phone", "1380000000" + u[0].substring(1), "avatar", "", "balance", u[2],
                            "helpUrl", u[5].isEmpty() ? "" : baseUrl + "help", "couponUrl", baseUrl + "coupons?userId=" + u[0],
                            "couponNum", list.size(), "packNum", u[3], "cardNum", u[4], "member", !u[5].isEmpty(), "grade", u[5],
                            "memberName", u[5], "moreBelongMember", u[6].equals("1"), "orderPoint", u[7].equals("1"), "stockPoint", u[8].equals("1"));
                }
                throw new Refused(404, "用户不存在");
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    private Object book(String userId, String techId, String bookTime) {
        tech(techId);
        for (String[] o : orders) if (o[1].equals(techId) && o[2].equals(bookTime)) throw new Refused(409, "该时间已被预约");
        orders.add(new String[]{"O" + (1001 + orders.size()), techId, bookTime, userId});
        return map("orderId", orders.get(orders.size() - 1)[0]);
    }

    private Object freeTimes(String techId, String day) {
        List<String> times = new ArrayList<>(List.of(SLOTS));
        for (String[] o : orders) if (o[1].equals(techId)) times.remove(o[2].replace(day + " ", ""));
        return map("beauticianId", techId, "day", day, "times", times);
    }

    private String[] tech(String id) {
        for (String[] t : techs) if (t[0].equals(id)) return t;
        throw new Refused(404, "美容师不存在");
    }

    private static <T> T found(T value, String what) {
        if (value == null) throw new Refused(404, what + "不存在");
        return value;
    }

    private static List<Object> page(List<Object> list, Map<String, String> p, String size) {
        int pageSize = Integer.parseInt(size);
        int from = Math.min((Integer.parseInt(need(p, "page")) - 1) * pageSize, list.size());
        return list.subList(from, Math.min(from + pageSize, list.size()));
    }

    private static String need(Map<String, String> params, String name) {
        if (params.getOrDefault(name, "").isEmpty()) throw new Refused(400, "缺少参数" + name);
        return params.get(name);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
