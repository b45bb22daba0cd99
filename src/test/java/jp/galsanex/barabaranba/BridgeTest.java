/*
 * Calls the bridge methods on glView and checks, through Robolectric's shadows, what MainActivity
 * does with them. The areas covered are alarms and the notification their receiver posts, push
 * registration sent through a local HTTP proxy, billing, alert dialogs and plain GETs. serve
 * starts a JDK HttpServer that records each request as "method URI body" and answers "42". stop
 * shuts that server down, points the proxy back at the closed port 1 Host uses, and resets billing
 * to unpaid, so no state carries into the next test.
 */
package jp.galsanex.barabaranba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import billing.BillingStandIn;
import push.PushStandIn;

/** What AndroidGLview hands on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	HttpServer server;
	final BlockingQueue<String> requests = new ArrayBlockingQueue<>(10);

	// a server on this machine that records each request and answers "42"
	int serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back on return.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// The length 2 matches the two bytes of "42".
			exchange.sendResponseHeaders(200, 2);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write("42".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
		// Host.launch sets the proxy only when none is set yet, so the port has to be restored
		// here.
		System.setProperty("http.proxyPort", "1");
		BillingStandIn.setPaid(false);
	}

	@Test
	public void localNotificationSetsAnAlarmWhoseReceiverPostsTheMessage() {
		Host host = Host.launch();
		long before = System.currentTimeMillis();
		host.activity.glView.localNotificate(3, 10, "stamina is back", "play");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) host.activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The alarm fires ten minutes after the call, within five seconds.
		assertTrue(Math.abs(alarm.triggerAtTime - (before + 10 * 60 * 1000)) < 5000);

		alarms.fireAlarm(alarm);
		// Idling the main looper delivers the broadcast the alarm sent.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver posts its notification under the app-name string id.
		Notification n = shadowOf(nm).getNotification(R.string.app_name);
		assertNotNull(n);
		assertEquals("stamina is back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void pushRegistrationSendsTheIdToTheServerAndUnregisters() throws Exception {
		// Proxying plain http through the local server catches the POST to SERVER_URL without
		// reaching the network. Through a proxy, the request URI is the full URL.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(serve()));
		Host host = Host.launch(); // the first launch registers
		// The POST runs on its own thread, so the test waits for it.
		String request = requests.poll(10, TimeUnit.SECONDS);
		assertTrue(PushStandIn.registrationId.startsWith(CommonUtilities.SENDER_ID + ":"));
		assertEquals("POST " + CommonUtilities.SERVER_URL + " regId="
				+ java.net.URLEncoder.encode(PushStandIn.registrationId, "UTF-8"), request);
		host.activity.glView.switchNotification(0);
		assertEquals("", PushStandIn.registrationId);
	}

	@Test
	public void purchaseIsCancelledWhileUnpaidAndAnAlertShowsItsText() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		r.purchaseButtonPushed(0);
		// While unpaid, the purchase is cancelled, nothing is credited, and restoring adds
		// nothing.
		assertEquals(0, r.double_buying);
		assertEquals(0, r.p_money);
		host.activity.glView.restore_queue();
		assertEquals(0, r.p_money);

		BillingStandIn.setPaid(true);
		r.purchaseButtonPushed(1);
		assertEquals(20000, r.p_money);
		host.activity.glView.restore_queue();
		// Each grant of item 1 adds 20000, and the restore queues it again: 20000 + 20000.
		assertEquals(40000, r.p_money);

		host.activity.glView.alertShow("title", "message");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("title", shadowOf(dialog).getTitle().toString());
		assertEquals("message", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void connectionInfoAndServerCheckAnswerTheBodyOrNothing() throws Exception {
		Host host = Host.launch();
		assertNotNull(host.activity.glView.chk_connect());
		int port = serve();
		assertEquals("42", host.activity.glView.chk_date_access("http://127.0.0.1:" + port + "/ac/acs.php?v=1"));
		// A GET has no body, which is why the recorded line ends in a space.
		assertEquals("GET /ac/acs.php?v=1 ", requests.poll());
		server.stop(0);
		server = null;
		// With the server gone the connection fails, and the answer becomes "".
		assertEquals("", host.activity.glView.chk_date_access("http://127.0.0.1:" + port + "/ac/acs.php?v=1"));
	}
}
