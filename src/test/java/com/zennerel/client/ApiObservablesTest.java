/*
 * Robolectric tests that call each ApiObservables helper against StandInServer. They check the
 * returned entities, the headers and parameters the server recorded, and the ApiException messages
 * of failed calls. Every test starts the server and saves a session for u1, and each call blocks
 * until its single result, so assertions run after the request completes. Some tests save a
 * different session first, which matters because the service is rebuilt when the user changes.
 */
package com.zennerel.client;

import static com.zennerel.client.netwrok.ApiObservables.*;
import static org.junit.Assert.*;

import com.sun.net.httpserver.Headers;
import com.zennerel.client.app.MddApp;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.MineCouponListEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.TechEntity;
import com.zennerel.client.netwrok.ApiClientProvider;
import com.zennerel.client.netwrok.api.MainApiService;
import com.zennerel.client.netwrok.error.ApiErrorHandler;
import com.zennerel.stub.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The network client and each API call against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiObservablesTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be up and a signed-in session saved before any call is made.
        server = StandInServer.start();
        MineFragTest.saveSession("u1");
    }

    private static <T> T get(Observable<T> call) {
        // single() blocks and fails unless the call emits exactly one item; an ApiException from
        // the call is rethrown as is.
        return call.toBlocking().single();
    }

    private static String ids(List<TechEntity> techs) {
        List<String> ids = new ArrayList<>();
        for (TechEntity tech : techs) ids.add(tech.getId());
        // Gives list text such as [101, 104], which the tests compare directly.
        return ids.toString();
    }

    /** The message of the error the call ends with, null when it succeeds. */
    private static String error(Observable<?> call) {
        try {
            get(call);
            return null;
        } catch (ApiErrorHandler.ApiException e) {
            // Only ApiException is caught here; any other failure propagates and fails the test.
            return e.getMessage();
        }
    }

    @Test
    public void requestsCarryTheHeadersTheParamAndCookies() {
        MineFragTest.saveSession("u3");
        get(getHelpCentre());
        // The first call carries no cookie; the second must send back the one the first response
        // set.
        assertNull(server.lastHeaders.getFirst("Cookie"));
        get(getHelpCentre());
        Headers h = server.lastHeaders;
        // Digits are stripped from the cookie, so only sid=s is compared. The user, mobile and
        // password headers come from the u3 session, and appcode must also arrive as a query
        // parameter.
        assertEquals(String.join(" ", "sid=s", "android", "2.12.0.1", "XAJLF001", "u3", "13800000002", "e10adc3949ba59abbe56e057f20f883e",
                MddApp.getInstance().getDeviceRatio(), "\\u79fb\\u52a8\\u7f51\\u7edc", "XAJLF001"),
                String.join(" ", h.getFirst("Cookie").replaceAll("\\d", ""), h.getFirst("PHONETYPE"), h.getFirst("APPVERSION"), h.getFirst("APPCODE"),
                        h.getFirst("userId"), h.getFirst("userMobile"), h.getFirst("userMD5Password"), h.getFirst("RATIO"),
                        h.getFirst("NETWORKSTATUS"), server.lastParams.get("appcode")));
    }

    @Test
    public void serviceIsRebuiltWhenTheUserChanges() {
        // Saving a new session must make the provider return a different service instance, whose
        // requests then carry the new userId.
        MainApiService first = ApiClientProvider.getMainApiService();
        MineFragTest.saveSession("u2");
        assertNotSame(first, ApiClientProvider.getMainApiService());
        get(getHelpCentre());
        assertEquals("u2", server.lastHeaders.getFirst("userId"));
    }

    @Test
    public void bookingKeepsOrdersAndFreeTimesExcludeThem() {
        // Four kinds of booking for tech 104 on one day, at 10, 11, 12 and 14 o'clock, each
        // expected to get the next order id in sequence.
        String one = get(createOnlineOrderOne("s", "u1", "138", 1, 104, "Dora", "面部护理", "2026-12-20 10:00", "小美", "", "")).getOrderId();
        String multi = get(createOnlineOrderMulti("s", "u1", "138", 1, 104, "Dora", "面部护理,肩颈", "2026-12-20 11:00", "小美", "C1", "")).getOrderId();
        String direct = get(createDirectOrder("u1", "138", "md5", 1, 104, "Dora", "面部护理", "2026-12-20 12:00", "138", "")).getOrderId();
        String quick = get(quickCommit("104", "u1", "138", 1, "md5", "138", "", "2026-12-20 14:00")).getOrderId();
        assertEquals("O1001 O1002 O1003 O1004", String.join(" ", one, multi, direct, quick));
        // The booked hours drop out of tech 104's free times: 7 slots minus the 4 booked leaves
        // 15:00, 16:00 and 17:00. Tech 101 still has all seven.
        assertEquals("[15:00, 16:00, 17:00]", get(getBeauticianBookTime("104", "1", "2026-12-20")).getTimes().toString());
        // The times listed for an existing order must equal the free times of its tech.
        assertEquals(get(getBeauticianBookTimeList(one, "104")).getTimes(), get(getBeauticianBookTime("104", "1", "2026-12-20")).getTimes());
        assertEquals(7, get(getBeauticianBookTime("101", "1", "2026-12-20")).getTimes().size());
        // A second user booking the same slot fails, and the server's message reaches the test
        // through ApiException.
        assertEquals("该时间已被预约", error(quickCommit("104", "u2", "139", 1, "md5", "139", "", "2026-12-20 14:00")));
    }

    @Test
    public void listsFollowTheirFiltersAndPages() {
        // Page 1 of the quick-chose list holds 101 and 104, and page 2 is empty.
        assertEquals("[101, 104] []", ids(get(getBeauticianQuickChose("1", 1)).getList())
                + " " + ids(get(getBeauticianQuickChose("1", 2)).getList()));
        // With page size 2, the total of 4 counts the whole list and page 1 holds 101 and 102.
        // With size 3, page 2 holds only the fourth entry, 104.
        assertEquals("4 [101, 102] [104]", get(getDirectChose(1, 2)).getTotal() + " " + ids(get(getDirectChose(1, 2)).getList())
                + " " + ids(get(getDirectChose(2, 3)).getList()));
        // The total counts all matching coupons, not the page, and the first entry changes with
        // the second and third arguments.
        MineCouponListEntity coupons = get(getMineCouponList("u1", 1, 2));
        assertEquals("3 C5", coupons.getTotal() + " " + coupons.getList().get(0).getCouponNo());
        assertEquals("C3", get(getMineCouponList("u1", 2, 1)).getList().get(0).getCouponNo());
    }

    @Test
    public void statesAndTextsFollowTheRequest() {
        // Each pair checks one id the server accepts and one it refuses.
        assertEquals("true false", get(getQuickUseState("1")).isUsable() + " " + get(getQuickUseState("2")).isUsable());
        assertEquals("true false", get(getDirectChoseCheck("101")).isAvailable() + " " + get(getDirectChoseCheck("102")).isAvailable());
        assertEquals("美容师入驻协议", get(getAgreement("u1", 2)).getTitle());
        assertEquals("如何预约", get(getHelpCentre()).getList().get(0).getTitle());
        assertEquals("小美", get(getMineInfo("u1")).getNickname());
    }

    @Test
    public void failuresReachTheSubscriberAsApiErrors() {
        // A null shopId is left out of the query, so the server reports the missing parameter; an
        // unknown shop gets its own message.
        assertEquals("缺少参数shopId", error(getQuickUseState(null)));
        assertEquals("门店不存在", error(getQuickUseState("9")));
        // The base URL points at a port nothing listens on. Saving a new session forces the
        // service to be rebuilt with that URL, so the call fails with an IOException and gets the
        // network message.
        System.setProperty("api.baseUrl", "http://127.0.0.1:1/api/");
        MineFragTest.saveSession("offline");
        assertEquals("网络连接失败，请检查网络", error(getHelpCentre()));
    }
}
