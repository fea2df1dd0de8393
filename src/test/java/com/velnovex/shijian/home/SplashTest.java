/*
 * Robolectric tests of SplashActivity's first-run agreement dialog and its delayed hand-off to
 * MainActivity. The saved key_is_agree_user_agreement flag decides the path. Without it, the
 * dialog shows and waits for a choice. With it, the splash starts MainActivity after a delay and
 * finishes.
 */
package com.velnovex.shijian.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.SplashActivity;
import com.velnovex.shijian.activities.mine.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends HomeTestBase {

    /**
     * Runs the splash through its set-up lifecycle, then idles so the dialog shows or delayed
     * posts are queued.
     */
    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    @Test
    public void agreementLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        SplashActivity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The two link titles sit at character offsets 133–139 and 140–146 of the dialog text, six
        // characters each. Changing the wording before them shifts these ranges.
        assertEquals("《用户协议》", text.subSequence(133, 139).toString());
        assertEquals("《隐私政策》", text.subSequence(140, 146).toString());

        // Each clickable span starts UserAgreementActivity, so both links lead to the same
        // activity.
        text.getSpans(133, 139, ClickableSpan.class)[0].onClick(content);
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        text.getSpans(140, 146, ClickableSpan.class)[0].onClick(content);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        // the dialog waits for a choice
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void disagreeClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        // Disagreeing finishes the splash within the 2000 ms idle and starts nothing.
        idleFor(2000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The read uses a default of true, so the assertion proves false was actually stored.
        assertFalse(SPUtils.getInstance().getBoolean("key_is_agree_user_agreement", true));

        // A fresh launch reads the stored false and shows the dialog again.
        SplashActivity again = startSplash();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void laterRunsGoStraightToTheMainScreenAfterTheSplash() {
        SPUtils.getInstance().put("key_is_agree_user_agreement", true);
        SplashActivity splash = startSplash();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing has started after 1000 ms, but by 1600 ms the main screen is started and the
        // splash is finishing, so the delay lies between the two.
        idleFor(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(600);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
