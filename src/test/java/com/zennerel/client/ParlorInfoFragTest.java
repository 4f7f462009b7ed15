/*
 * Robolectric tests of the parlor info fragment inside BeautyParlorDetailAty: the HTML it loads
 * into its WebView, the title that appears on scroll, and the qualifications link. Each test opens
 * the activity through its static start method and builds it from the intent that method started,
 * so extras arrive as in a real launch.
 */
package com.zennerel.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zennerel.android.jlfxa.R;
import com.zennerel.client.mvp.ui.aty.BeautyParlorDetailAty;
import com.zennerel.client.mvp.ui.aty.BeautyParlorQualificationsAty;
import com.zennerel.client.mvp.ui.frag.ParlorInfoFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The parlor info screen as BeautyParlorDetailAty shows it. */
@RunWith(RobolectricTestRunner.class)
public class ParlorInfoFragTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private BeautyParlorDetailAty open(String bpId, String info) {
        BeautyParlorDetailAty.start(app, bpId, info);
        return Robolectric.buildActivity(BeautyParlorDetailAty.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String html(BeautyParlorDetailAty a) {
        // Reads the data of the WebView's latest loadDataWithBaseURL call, which is how the info
        // HTML is shown.
        return shadowOf((WebView) a.findViewById(R.id.beauty_detail_TvBpInfo)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheInfoGivenBeforeOrAfterTheView() {
        BeautyParlorDetailAty a = open("bp1", "<p>十年老店</p>");
        assertEquals("<p>十年老店</p>", html(a));
        ParlorInfoFrag fragment = (ParlorInfoFrag) a.getFragmentManager().findFragmentById(android.R.id.content);
        // Info set while the fragment is visible is loaded at once.
        fragment.setInfo("<p>新店</p>");
        assertEquals("<p>新店</p>", html(a));
        a.getFragmentManager().beginTransaction().hide(fragment).commitNow();
        // Info set while the fragment is hidden is expected to appear once it is shown again.
        fragment.setInfo("<p>隐藏时</p>");
        a.getFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals("<p>隐藏时</p>", html(a));
        // An empty string leaves the last loaded HTML in place.
        fragment.setInfo("");
        assertEquals("<p>隐藏时</p>", html(a));
    }

    @Test
    public void scrollingShowsTheTitle() {
        BeautyParlorDetailAty a = open("bp1", "<p>info</p>");
        a.findViewById(R.id.list_TvTitle).setVisibility(View.GONE);
        // A tall WebView makes the scroll view's content longer than the screen, so scrollTo can
        // move. The looper run lets the layout apply before scrolling.
        a.findViewById(R.id.beauty_detail_TvBpInfo).getLayoutParams().height = 2000;
        a.findViewById(R.id.beauty_detail_TvBpInfo).requestLayout();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        a.findViewById(R.id.beauty_detail_NSMain).scrollTo(0, 100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_TvTitle).getVisibility());
    }

    @Test
    public void qualificationsOpenWithTheParlorsId() {
        // Two parlor ids show that the extra follows the id the activity was opened with, even
        // when no info is given.
        for (String bpId : new String[]{"bp1", "bp2"}) {
            BeautyParlorDetailAty a = open(bpId, null);
            a.findViewById(R.id.Qualifications_LlInto).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(BeautyParlorQualificationsAty.class.getName() + " " + bpId, intent.getComponent().getClassName() + " " + intent.getStringExtra("bpId"));
        }
    }
}
