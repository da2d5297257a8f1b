/*
 * Checks that launching from the manifest lands on LoginActivity with its title, no back arrow,
 * and the account form rather than the phone-number form.
 */
package com.ixvafen.muliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.muliao.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app starts from its launcher on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLogin() throws Exception {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof LoginActivity);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_head)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
        // StartApp.texts returns the hints of empty fields in brackets, so the checks below match
        // the bracketed hints.
        List<String> texts = StartApp.texts(activity.getWindow().getDecorView());
        // the account panel shows, the SMS panel waits behind its tab
        assertTrue(texts.toString(), texts.contains("[请输入账号]") && texts.contains("[请输入密码]"));
        assertFalse(texts.toString(), texts.contains("[请输入手机号]"));
    }
}
