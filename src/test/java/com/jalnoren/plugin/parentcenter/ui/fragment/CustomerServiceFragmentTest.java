/*
 * Opens the parent centre and checks the customer-service fragment it hosts. The web view loads
 * the page from a local page server whose URL comes from the customer_service_url property. Unread
 * notices stay suppressed while the page is open, and the frame shrinks by the keyboard's height.
 * The page's close call removes the fragment, finishes the activity and lifts the suppression. The
 * server starts before each test and stops after it.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.manager.CustomerServiceUnreadManager;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity;
import com.jalnoren.server.CustomerServicePageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The parent centre's customer-service page, served by the page server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFragmentTest {

    private CustomerServicePageServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and url() gives the matching address.
        server = new CustomerServicePageServer(0);
        // Set before the activity is built, because the fragment loads this URL as it is created.
        System.setProperty("customer_service_url", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("customer_service_url");
        server.stop();
    }

    private static void keyboard(View content, int height) {
        // Sends only an IME bottom inset of the given height; a height of 0 means the keyboard is
        // hidden.
        content.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, height)).build());
    }

    @Test
    public void loadsTheConfiguredPageMakesRoomForTheKeyboardAndClosesTheParentCentreOnRequest() throws Exception {
        ParentCenterActivity activity = Robolectric.buildActivity(ParentCenterActivity.class).setup().get();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(CustomerServiceFragment.TAG));
        ViewGroup parentFl = activity.findViewById(R.id.parentFl);
        WebView web = (WebView) parentFl.getChildAt(0);
        assertEquals(server.url(), shadowOf(web).getLastLoadedUrl());
        // Fetches the served page to confirm it calls the close hook that the CustomerService
        // interface answers.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("CustomerService.close()"));
        }
        assertTrue(CustomerServiceUnreadManager.instance.isPcSuppressed());

        View content = activity.findViewById(android.R.id.content);
        // Taken before the keyboard appears; a 300 px keyboard must raise it by 300, say from 600
        // to 300, and hiding it must restore it.
        int bottom = parentFl.getBottom();
        keyboard(content, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bottom - 300, parentFl.getBottom());
        keyboard(content, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bottom, parentFl.getBottom());

        // Only held as Object, so close is found and called by name through reflection, as the
        // page's script would call it.
        Object page = shadowOf(web).getJavascriptInterface("CustomerService");
        page.getClass().getMethod("close").invoke(page);
        // Lets work posted by close run before the fragment and activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(CustomerServiceFragment.TAG));
        assertTrue(activity.isFinishing());
        assertFalse(CustomerServiceUnreadManager.instance.isPcSuppressed());
    }
}
