/*
 * Drives the transaction records page against a local HTTP order server that answers from a JSON
 * file in a temporary folder. setUp builds a plain host activity, picks the file path and starts
 * the server on a free port, and the page finds the server through the account.host system
 * property; tearDown stops the server and clears that property. Each test writes the file, opens
 * the page through its static start method, and waits in awaitAnswer for the loading dialog to
 * close before it checks the rows and the error layer. Rewriting the file between pages changes
 * the next answer without a server restart.
 */
package com.jalnoren.plugin.membercenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.membercenter.R;
import com.jalnoren.widgets.LoadingDialog;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IOrderInfoListCallBack;
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import orderserver.OrderServer;

/** The transaction records page over the order server stand-in, started as the start command starts it. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JSON array the server answers with; no file exists until a test writes one, and
     * serverErrorFails depends on that.
     */
    private Path orders;
    private HttpServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // A bare activity that only launches the page, so start can capture the intent the page's
        // own start method builds.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        orders = folder.getRoot().toPath().resolve("orders.json");
        serve();
    }

    @After
    public void tearDown() {
        // Stops at once; after the offline case this is the server started again by serve for the
        // retry.
        server.stop(0);
        // Cleared so no later test reaches a port that is already closed.
        System.clearProperty("account.host");
    }

    private void serve() throws Exception {
        // Port 0 lets the system pick a free port, so each call may give a new one, and the
        // property is rewritten to match it.
        server = OrderServer.start(0, orders);
        // Trailing slash included because the page appends its request paths to this base.
        System.setProperty("account.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private TransactionRecordsActivity start() {
        // Uses the page's own start method so the intent carries whatever extras real callers
        // pass.
        TransactionRecordsActivity.start(host);
        // Builds the page from the intent the host just started, so the activity sees that exact
        // intent.
        return Robolectric.buildActivity(TransactionRecordsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Lets the server's answer reach the main looper: until the loading dialog, shown at the request, hides. */
    private void awaitAnswer() throws InterruptedException {
        // Taken before polling, because the request shows this dialog on start and hiding it marks
        // the answer handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Up to 1000 rounds of 10 ms, about 10 s, each idling the main looper so callbacks posted
        // from the network thread run; if it times out, assertFalse fails the test.
        for (int i = 0; i < 1000 && loading.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        // A further 100 ms of looper time lets work posted with a delay after the hide run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void network(boolean on) {
        // A connected Wi-Fi network, or null to mean no active network at all, as the page sees it
        // through the app's ConnectivityManager.
        shadowOf(App.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static String message(Activity page) {
        View error = page.findViewById(R.id.layError);
        // Null means the error layer is hidden, so message doubles as the check that no error
        // state is shown.
        return error.getVisibility() == View.VISIBLE ? ((TextView) error.findViewById(R.id.tvMessage)).getText().toString() : null;
    }

    private static int rows(Activity page) {
        // Counts attached row views, not adapter items; the lists here are short enough that every
        // row is laid out.
        return ((RecyclerView) page.findViewById(R.id.rvContent)).getChildCount();
    }

    @Test
    public void listsOrdersAndRetries() throws Exception {
        Files.writeString(orders, "[{\"TradeNo\":\"VIP1\",\"PackageName\":\"月度会员\",\"PayAmount\":\"¥25.00\",\"PayTime\":\"2026-12-01 10:12\"},"
                + "{\"TradeNo\":\"VIP2\",\"PackageName\":\"年度会员\",\"PayAmount\":\"¥198.00\",\"PayTime\":\"2026-01-02 08:05\"}]");
        TransactionRecordsActivity page = start();
        // The loading dialog is already showing when start returns, before any answer arrives.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        awaitAnswer();
        assertEquals(2, rows(page));
        // Index 1 is the second order in the file, so the page keeps the server's order.
        View second = ((RecyclerView) page.findViewById(R.id.rvContent)).getChildAt(1);
        assertEquals("年度会员", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        assertEquals("VIP2", ((TextView) second.findViewById(R.id.tvTradeNo)).getText().toString());
        assertEquals("¥198.00", ((TextView) second.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(null, message(page));
        // The close control finishes the page.
        assertTrue(page.findViewById(R.id.rlClose).performClick());
        assertTrue(page.isFinishing());

        Files.writeString(orders, "[]");
        TransactionRecordsActivity empty = start();
        awaitAnswer();
        // An empty array gives no rows and the empty-state message, not the no-network one.
        assertEquals(0, rows(empty));
        assertEquals(App.get().getString(R.string.member_error_empty), message(empty));

        // Offline, the server out of reach: the no-network state; a tap retries, once per 800 ms.
        network(false);
        server.stop(0);
        TransactionRecordsActivity offline = start();
        awaitAnswer();
        assertEquals(App.get().getString(R.string.member_error_no_net), message(offline));
        network(true);
        Files.writeString(orders, "[{\"TradeNo\":\"VIP3\",\"PackageName\":\"季度会员\",\"PayAmount\":\"¥68.00\",\"PayTime\":\"2026-09-15 19:40\"}]");
        serve();
        // Kept so a new loading dialog can be told apart from this one after the tap.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(offline.findViewById(R.id.layError).performClick());
        Dialog retry = ShadowDialog.getLatestDialog();
        // A different dialog shows that the tap on the error layer started a new request.
        assertNotSame(first, retry);
        awaitAnswer();
        assertEquals(1, rows(offline));
        assertTrue(offline.findViewById(R.id.layError).performClick());
        // A second tap within 800 ms of the last starts nothing, so the latest dialog is
        // unchanged.
        assertSame(retry, ShadowDialog.getLatestDialog());
        // Once 800 ms have passed, a tap starts a request again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(offline.findViewById(R.id.layError).performClick());
        assertNotSame(retry, ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorFails() throws Exception {
        // No data file: the server answers with an error.
        TransactionRecordsActivity page = start();
        awaitAnswer();
        assertEquals(0, rows(page));
        assertEquals(App.get().getString(R.string.member_error_empty), message(page));

        // One-element array so the anonymous callback can hand its result out.
        ErrorEntity[] failed = new ErrorEntity[1];
        // Calls the presenter directly with a null view to read the error code and message the
        // page itself does not show.
        new VipModelPresenter(null).getAppVipOrderList(new IOrderInfoListCallBack() {
            public void fail(ErrorEntity error) { failed[0] = error; }
            public void orderInfoCallBack(List<OrderInfoBean> list) { }
            public void showLoadingDialog() { }
            public void hideLoadingDialog() { }
            public void showToast(String msg) { }
            public void reLogin() { }
            public void needSmsCodeCheckLogin() { }
            public void onAfter() { }
        });
        // Polls as awaitAnswer does, ending when fail runs; if it never runs, failed[0] stays null
        // and the next line throws.
        for (int i = 0; i < 1000 && failed[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, failed[0].code);
        assertEquals("order list unavailable", failed[0].message);
    }
}
