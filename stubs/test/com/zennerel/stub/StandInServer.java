/*
 * Stand-in for the booking backend, which cannot be had here: a small in-memory HTTP server (JDK
 * HttpServer, loopback only, any free port) that the tests start. One endpoint per MainApiService
 * method; each answer is computed from the request and the small data below, and created orders are
 * kept. A missing required field, or an unknown shop, beautician, order, user or agreement, gets an
 * error reply {"code", "msg"} with a 4xx status.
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    private static final String[] SLOTS = {"10:00", "11:00", "12:00", "14:00", "15:00", "16:00", "17:00"};
    private static final int PAGE_SIZE = 2;
    private static StandInServer instance;

    /** id, name, shopId, city, busy */
    private final String[][] techs = {{"101", "Amy", "1", "西安", "0"}, {"102", "Bella", "1", "西安", "1"},
            {"103", "Coco", "2", "西安", "0"}, {"104", "Dora", "1", "西安", "0"}, {"201", "Eva", "3", "北京", "0"}};
    /** shopId, quick service open */
    private final Map<String, Boolean> shops = new HashMap<>(Map.of("1", true, "2", false, "3", true));
    /** couponNo, userId, useType, name */
    private final String[][] coupons = {{"C1", "u1", "1", "满100减20"}, {"C2", "u1", "1", "新人券"},
            {"C3", "u1", "2", "护理八折"}, {"C4", "u2", "1", "满200减50"}, {"C5", "u1", "1", "周末券"}};
    private final Map<String, String> agreements = Map.of("1", "用户协议", "2", "美容师入驻协议");
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final HttpServer server;
    private final String baseUrl;
    private int sessions;

    public volatile Headers lastHeaders;
    public volatile Map<String, String> lastParams;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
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
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        lastHeaders = exchange.getRequestHeaders();
        lastParams = params;
        if (!lastHeaders.containsKey("Cookie")) {
            exchange.getResponseHeaders().add("Set-Cookie", "sid=s" + (++sessions) + "; Path=/");
        }
        int status = 200;
        Object body;
        try {
            body = answer(exchange.getRequestURI().getPath().substring("/api/".length()), params);
        } catch (Refused e) {
            status = e.status;
            body = map("code", e.status, "msg", e.getMessage());
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "quick/useState": {
                Boolean open = shops.get(need(p, "shopId"));
                if (open == null) throw new Refused(404, "门店不存在");
                return map("shopId", p.get("shopId"), "usable", open);
            }
            case "beautician/bookTime":
                return freeTimes(tech(need(p, "params"))[0], need(p, "time"));
            case "beautician/bookTimeList": {
                String orderId = need(p, "order_id");
                for (Map<String, String> order : orders) {
                    if (order.get("orderId").equals(orderId)) {
                        return freeTimes(tech(need(p, "beauticianId"))[0], order.get("bookTime").substring(0, 10));
                    }
                }
                throw new Refused(404, "订单不存在");
            }
            case "beautician/quickChose": {
                List<Object> list = new ArrayList<>();
                for (String[] t : techs) {
                    if (t[3].equals(need(p, "cityName")) && t[4].equals("0") && (p.getOrDefault("params", "").isEmpty() || t[2].equals(p.get("params")))) {
                        list.add(map("id", t[0], "name", t[1], "shopId", t[2]));
                    }
                }
                return map("page", Integer.parseInt(need(p, "page")), "list", page(list, p.get("page"), PAGE_SIZE));
            }
            case "direct/chose": {
                List<Object> list = new ArrayList<>();
                for (String[] t : techs) {
                    if (t[3].equals(need(p, "cityName"))) list.add(map("id", t[0], "name", t[1], "shopId", t[2]));
                }
                return map("total", list.size(), "list", page(list, need(p, "page"), Integer.parseInt(need(p, "pageSize"))));
            }
            case "direct/choseCheck": {
                String[] t = tech(need(p, "params"));
                return map("techId", t[0], "available", t[4].equals("0"));
            }
            case "order/onlineOne":
            case "order/onlineMulti":
            case "order/direct":
                return book(need(p, "userId"), need(p, "techId"), need(p, "bookTime"), need(p, "items"));
            case "order/quickCommit":
                return book(need(p, "userId"), need(p, "params"), need(p, "time"), "即时服务");
            case "agreement": {
                String title = agreements.get(need(p, "userType"));
                if (title == null) throw new Refused(404, "协议不存在");
                return map("title", title, "content", title + "：请在使用服务前仔细阅读。");
            }
            case "help":
                return map("list", List.of(map("title", "如何预约", "url", baseUrl + "help/1"), map("title", "如何退款", "url", baseUrl + "help/2")));
            case "mine/coupons": {
                String userId = need(p, "userId");
                List<Object> list = new ArrayList<>();
                for (String[] c : coupons) {
                    if (c[1].equals(userId) && c[2].equals(need(p, "useType"))) {
                        list.add(map("couponNo", c[0], "name", c[3], "useType", Integer.parseInt(c[2])));
                    }
                }
                return map("total", list.size(), "list", page(list, need(p, "page"), PAGE_SIZE));
            }
            case "mine/info":
                return mineInfo(need(p, "userId"));
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    private Object mineInfo(String userId) {
        int couponNum = 0;
        for (String[] c : coupons) {
            if (c[1].equals(userId)) couponNum++;
        }
        switch (userId) {
            case "u1":
                return map("nickname", "小美", "phone", "13800000001", "avatar", baseUrl + "avatar/u1.png", "helpUrl", baseUrl + "help",
                        "couponUrl", baseUrl + "coupons?userId=u1", "balance", "128.50", "couponNum", couponNum, "packNum", 2, "cardNum", "3",
                        "member", true, "grade", "2", "memberName", "黄金会员", "moreBelongMember", true, "orderPoint", true, "stockPoint", false);
            case "u2":
                return map("nickname", "小丽", "phone", "13800000002", "avatar", "", "helpUrl", "",
                        "couponUrl", baseUrl + "coupons?userId=u2", "balance", "6.00", "couponNum", couponNum, "packNum", 0, "cardNum", "0",
                        "member", false, "grade", "0", "memberName", "", "moreBelongMember", false, "orderPoint", false, "stockPoint", true);
            default:
                throw new Refused(404, "用户不存在");
        }
    }

    private Object freeTimes(String techId, String day) {
        List<String> times = new ArrayList<>();
        for (String slot : SLOTS) {
            if (!taken(techId, day + " " + slot)) times.add(slot);
        }
        return map("beauticianId", techId, "day", day, "times", times);
    }

    private boolean taken(String techId, String bookTime) {
        for (Map<String, String> order : orders) {
            if (order.get("techId").equals(techId) && order.get("bookTime").equals(bookTime)) return true;
        }
        return false;
    }

    private Object book(String userId, String techId, String bookTime, String items) {
        tech(techId);
        if (taken(techId, bookTime)) throw new Refused(409, "该时间已被预约");
        String orderId = "O" + (1001 + orders.size());
        orders.add(Map.of("orderId", orderId, "userId", userId, "techId", techId, "bookTime", bookTime, "items", items));
        return map("orderId", orderId);
    }

    private String[] tech(String id) {
        for (String[] t : techs) {
            if (t[0].equals(id)) return t;
        }
        throw new Refused(404, "美容师不存在");
    }

    private static List<Object> page(List<Object> list, String page, int size) {
        int from = Math.min((Integer.parseInt(page) - 1) * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    private static String need(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new Refused(400, "缺少参数" + name);
        return value;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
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
