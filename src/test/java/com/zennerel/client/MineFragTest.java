/*
 * Robolectric tests of MainAty's profile screen, each driven by a session saved in UserSession's
 * preferences and answered by StandInServer. IO-scheduled Rx work runs inline, and the main looper
 * is drained after every start and tap, so views hold their final state when asserted. Small
 * helpers read texts, menu entries and the class of the next started activity as strings, so each
 * assertion compares one line. The class also acts as a LoginEventListener, recording which login
 * broadcasts arrive.
 */
package com.zennerel.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.android.jlfxa.R;
import com.zennerel.client.mvp.ui.aty.MainAty;
import com.zennerel.client.mvp.ui.aty.WebAty;
import com.zennerel.client.mvp.ui.user.UserSession;
import com.zennerel.client.netwrok.listener.LoginEventListener;
import com.zennerel.client.netwrok.receiver.LoginResultReceiver;
import com.zennerel.stub.StandInServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The profile screen as MainAty shows it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragTest implements LoginEventListener {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events recorded by this test's listener methods, in arrival order.
     */
    private final List<String> loginEvents = new ArrayList<>();
    private ActivityController<MainAty> controller;

    /** Saves a session the way a signed-in user has one. */
    static void saveSession(String userId) {
        // commit() writes synchronously, so the next read of the preferences sees the session. The
        // mobile's last digit is the userId's length, so u1 and u3 both end in 2.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, 0).edit()
                .putString("userId", userId).putString("userMobile", "1380000000" + userId.length())
                .putString("userMD5Password", "e14fcd72fc01736928c70c08a0328de5").commit();
    }

    @Before
    public void setUp() throws Exception {
        // The server is started before any activity, since the profile loads as soon as the screen
        // starts.
        StandInServer.start();
        // Work scheduled on Schedulers.io() runs at once on the calling thread, so a request
        // finishes inside the call that starts it.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Resetting the hook keeps the immediate scheduler from leaking into other tests.
        RxJavaHooks.reset();
    }

    private MainAty start(String userId) {
        if (userId != null) saveSession(userId);
        // Each start builds a new activity, and the controller kept is the latest one, which the
        // login test destroys.
        controller = Robolectric.buildActivity(MainAty.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs every queued main-looper task, advancing the clock through delayed ones, so posted
        // view updates are applied.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The texts of the given views, joined by spaces. */
    private static String texts(Activity a, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(((TextView) a.findViewById(id)).getText().toString());
        return String.join(" ", texts);
    }

    /** Title, badge (or "-" when hidden) and whether the dot shows, of each entry of a menu. */
    private static String menu(Activity a, int list) {
        RecyclerView menu = a.findViewById(list);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            TextView badge = item.findViewById(R.id.menu_TvBadge);
            // For example, 我的订单(-•) is a hidden badge with the dot shown, and 我的卡包() is a shown
            // badge with empty text.
            items.add(((TextView) item.findViewById(R.id.menu_TvTitle)).getText() + "(" + (badge.isShown() ? badge.getText() : "-")
                    + (item.findViewById(R.id.menu_VDot).isShown() ? "•" : "") + ")");
        }
        return items.toString();
    }

    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next one.
        // The package is stripped, leaving e.g. LoginAty.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndEmptyFigures() {
        MainAty a = start(null);
        assertTrue(a.findViewById(R.id.mine_TvLogin).isShown());
        // When logged out, the account block is GONE while the grade is only INVISIBLE and keeps
        // its layout space.
        assertEquals(View.GONE, a.findViewById(R.id.mine_ClAccountInfo).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mine_tvGrade).getVisibility());
        // The header falls back to the default user icon.
        assertEquals(R.drawable.icon_user, shadowOf(((ImageView) a.findViewById(R.id.mine_IvHeader)).getDrawable()).getCreatedFromResId());
        // Counters read zero, and the balance shows two decimals.
        assertEquals("0 0 0.00", texts(a, R.id.mine_tvCouponNum, R.id.mine_tvPackNum, R.id.mine_tvBalance));
        assertEquals("[我的卡包(), 我的订单(-), 我的产品(-), 我的砍价(-), 我的拼团(-)]", menu(a, R.id.mine_RvMenuFirst));
        assertEquals("[我的收藏(-), 美丽日记(-), 分享有礼(-), 分享收入(-), 美丽资讯(-)]", menu(a, R.id.mine_RvMenuSecond));
    }

    @Test
    public void loggedInShowsEachUsersProfile() {
        MainAty a = start("u1");
        assertTrue(a.findViewById(R.id.mine_ClAccountInfo).isShown());
        // Name and phone come from the server's profile for u1, not from the saved session, whose
        // mobile would end in 2.
        assertEquals("小美 13800000001 4 2 128.50 黄金会员", texts(a, R.id.mine_tvName, R.id.mine_tvPhone, R.id.mine_tvCouponNum,
                R.id.mine_tvPackNum, R.id.mine_tvBalance, R.id.mine_tvGrade));
        // Index 2 of getCompoundDrawables is the right-hand drawable. This grade shows one, and
        // u2's grade does not.
        assertNotNull(((TextView) a.findViewById(R.id.mine_tvGrade)).getCompoundDrawables()[2]);
        // For u1 the card-pack badge shows 3 and the order entry shows its dot. For u2 the badge
        // shows 0 and the dot moves to the product entry.
        assertEquals("[我的卡包(3), 我的订单(-•), 我的产品(-), 我的砍价(-), 我的拼团(-)]", menu(a, R.id.mine_RvMenuFirst));

        a = start("u2");
        assertEquals("小丽 1 0 6.00 普通会员", texts(a, R.id.mine_tvName, R.id.mine_tvCouponNum, R.id.mine_tvPackNum, R.id.mine_tvBalance, R.id.mine_tvGrade));
        assertNull(((TextView) a.findViewById(R.id.mine_tvGrade)).getCompoundDrawables()[2]);
        assertEquals("[我的卡包(0), 我的订单(-), 我的产品(-•), 我的砍价(-), 我的拼团(-)]", menu(a, R.id.mine_RvMenuFirst));

        // A user the server has no profile for falls back to the logged-out prompt and figures.
        a = start("nobody");
        assertTrue(a.findViewById(R.id.mine_TvLogin).isShown());
        assertEquals("0 0.00", texts(a, R.id.mine_tvCouponNum, R.id.mine_tvBalance));
    }

    @Test
    public void titleBarOpensSettingsAndTheHelpUrl() {
        MainAty a = start("u2");
        // Child 2 is the help button (0 is settings, 1 the spacer); for u2 the tap is expected to
        // start nothing.
        tap(((ViewGroup) a.findViewById(R.id.mine_titleBar)).getChildAt(2));
        assertNull(shadowOf(a).getNextStartedActivity());

        a = start("u1");
        ViewGroup titleBar = a.findViewById(R.id.mine_titleBar);
        tap(titleBar.getChildAt(0));
        // peek leaves the intent queued, so the following get reads the same one for its request
        // code.
        Intent settings = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(11, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertEquals("小美 13800000001", settings.getStringExtra("nickname") + " " + settings.getStringExtra("phone"));
        tap(titleBar.getChildAt(2));
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // Help opens through ACTION_VIEW on a URL ending in /api/help.
        assertTrue(help.getDataString().endsWith("/api/help"));
    }

    @Test
    public void counterAndMenuTapsNeedALogin() {
        MainAty a = start(null);
        // When logged out, each counter tap is expected to start LoginAty instead of its own
        // screen.
        for (int id : new int[]{R.id.mine_LlCoupon, R.id.mine_LlPack, R.id.mine_LlMddWallet}) {
            tap(a.findViewById(id));
            assertEquals("LoginAty", started(a));
        }
        // The first entry of the second menu also requires a login.
        tap(((RecyclerView) a.findViewById(R.id.mine_RvMenuSecond)).getChildAt(0));
        assertEquals("LoginAty", started(a));

        a = start("u1");
        tap(a.findViewById(R.id.mine_LlCoupon));
        // The started intent is fed to a real WebAty. Its WebView, the first child of its content
        // view, must load the coupons URL with the userId.
        WebAty web = Robolectric.buildActivity(WebAty.class, shadowOf(a).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/api/coupons?userId=u1"));
        tap(a.findViewById(R.id.mine_LlPack));
        assertEquals("MinePackListAty", started(a));
        tap(a.findViewById(R.id.mine_LlMddWallet));
        assertEquals("MineWalletAty", started(a));
    }

    @Test
    public void hidingAndShowingReappliesTheStatusBarTint() {
        MainAty a = start(null);
        Fragment profile = a.getFragmentManager().findFragmentById(android.R.id.content);
        int tint = app.getColor(R.color.windowBackground);
        // Clearing the colour to 0 before each transaction shows that hiding and showing both set
        // the tint again.
        a.getWindow().setStatusBarColor(0);
        // commitNow runs the transaction at once, so the hidden-state callback has run before the
        // check.
        a.getFragmentManager().beginTransaction().hide(profile).commitNow();
        assertEquals(tint, a.getWindow().getStatusBarColor());
        a.getWindow().setStatusBarColor(0);
        a.getFragmentManager().beginTransaction().show(profile).commitNow();
        assertEquals(tint, a.getWindow().getStatusBarColor());
    }

    @Override
    public void onLoginSuccess(Intent intent) {
        loginEvents.add("success");
    }

    @Override
    public void onLogout(Intent intent) {
        loginEvents.add("logout");
    }

    @Test
    public void loginBroadcastsReachTheListenersAndTheProfile() {
        // Registered on the application before the activity starts, so this receiver outlives the
        // activity.
        LoginResultReceiver.registerLoginReceiver(app, this);
        MainAty a = start(null);
        // The session is saved only after start, so the profile can fill in only through the
        // success broadcast.
        saveSession("u1");
        LoginResultReceiver.sendLoginSuccess(app, null);
        // Cancel and failure broadcasts must reach neither listener method, as the expected event
        // list shows.
        LoginResultReceiver.sendLoginBroadcast(app, "com.zennerel.android.jlfxa.action.loginCancel", null);
        LoginResultReceiver.sendLoginBroadcast(app, "com.zennerel.android.jlfxa.action.loginFailure", null);
        idle();
        assertEquals("小美 4", texts(a, R.id.mine_tvName, R.id.mine_tvCouponNum));
        // Preferences are cleared before the logout broadcast, so the profile reloads as logged
        // out.
        app.getSharedPreferences(UserSession.PREFS_NAME, 0).edit().clear().commit();
        LoginResultReceiver.sendLogout(app, null);
        idle();
        assertEquals("[success, logout]", loginEvents.toString());
        assertTrue(a.findViewById(R.id.mine_TvLogin).isShown());
        assertEquals("0 0.00", texts(a, R.id.mine_tvCouponNum, R.id.mine_tvBalance));
        // After destroy, a single logout receiver is expected to remain, matching this test's own
        // registration.
        controller.destroy();
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("com.zennerel.android.jlfxa.action.logout")).size());
    }
}
