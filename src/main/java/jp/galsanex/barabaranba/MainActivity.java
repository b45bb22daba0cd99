/*
 * Builds a FrameLayout with the GL view underneath and two ad views pinned to the top-left and
 * top-right corners, and passes pause and resume on to the GL view. The public methods are what
 * AndroidGLview hands on to the activity: opening links, network checks, ad visibility, push
 * registration, alarms, purchases and dialogs. Anything that touches views is posted with
 * runOnUiThread. The push POST runs on a new thread. Both it and chk_date_access go through the
 * private http helper, which turns any failure into an empty string.
 */
package jp.galsanex.barabaranba;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import ads.AdStandIn;
import billing.BillingStandIn;
import push.PushStandIn;

/**
 * The start: shows the game's AndroidGLview, with the icon ad and the wall ad over it, and does
 * for the renderer what needs the activity. The renderer calls in from its GL thread, so views
 * and dialogs are handled on the UI thread.
 */
public class MainActivity extends Activity {

	/**
	 * Set in onCreate. Every method below assumes onCreate has already run.
	 */
	AndroidGLview glView;
	View iconAd;
	View wallAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new AndroidGLview(this);
		iconAd = AdStandIn.banner(this, "AD");
		wallAd = AdStandIn.banner(this, "AD WALL");
		FrameLayout layout = new FrameLayout(this);
		// The GL view is added first, so it is drawn beneath both ad views.
		layout.addView(glView);
		layout.addView(iconAd, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		layout.addView(wallAd, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(layout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passed on so the GL view pauses with the activity; AppTest checks that the background
		// music stops here.
		glView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	/**
	 * Opens pre_uri in whatever handles ACTION_VIEW for it; the share screen's tweet, store and
	 * site rows arrive here.
	 */
	public void accessURI(String pre_uri) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pre_uri)));
	}

	/**
	 * getActiveNetworkInfo may return null when there is no active network, so callers must check
	 * for null.
	 */
	public NetworkInfo chk_connect() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * A plain GET. Because http gives "" on any failure, an empty reply and an error look the same
	 * to the caller.
	 */
	public String chk_date_access(String access_url) {
		return http(access_url, null);
	}

	/**
	 * These visibility calls may come from the GL thread, so each one posts its change to the UI
	 * thread.
	 */
	public void showIconfar() {
		runOnUiThread(() -> iconAd.setVisibility(View.VISIBLE));
	}

	public void invisibleIconfar() {
		runOnUiThread(() -> iconAd.setVisibility(View.GONE));
	}

	public void showWVfar() {
		runOnUiThread(() -> wallAd.setVisibility(View.VISIBLE));
	}

	public void invisibleWVfar() {
		runOnUiThread(() -> wallAd.setVisibility(View.GONE));
	}

	public void showGfofar() {
		runOnUiThread(() -> AdStandIn.showOfferWall(this));
	}

	public void switchNotification(int regist_mode) {
		// Any mode other than 1 unregisters.
		if (regist_mode == 1) {
			String regId = PushStandIn.register(this, CommonUtilities.SENDER_ID);
			// The send runs on its own thread so the caller does not block. Its result is only
			// logged and never retried.
			new Thread(() -> {
				try {
					// The id is URL-encoded as a form value, and "" from http marks a failed send.
					if (http(CommonUtilities.SERVER_URL, "regId=" + URLEncoder.encode(regId, "UTF-8")).equals("")) {
						Log.w("switchNotification", "registration not sent to " + CommonUtilities.SERVER_URL);
					}
				} catch (Exception e) {
					Log.w("switchNotification", e);
				}
			}).start();
		} else {
			PushStandIn.unregister(this);
		}
	}

	/**
	 * self is the PendingIntent request code. With FLAG_UPDATE_CURRENT, a second call with the
	 * same code replaces the earlier extras, while different codes stay separate.
	 */
	public void localNotificate(int self, int fire_minite, String message, String bottunname) {
		Intent intent = new Intent(this, ReceivedActivity.class);
		intent.putExtra("message", message);
		intent.putExtra("bottunname", bottunname);
		PendingIntent sender = PendingIntent.getBroadcast(this, self, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// fire_minite * 60 is computed as an int and then widened by 1000L; for example, 10 gives
		// 600000 ms after now. RTC_WAKEUP wakes the device at that wall-clock time.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + fire_minite * 60 * 1000L, sender);
	}

	public void onBuyButtonClicked(int id) {
		// A granted purchase queues item id on the GL view; any other result cancels the button.
		if (BillingStandIn.purchase(id)) {
			glView.paymentQueue(id);
		} else {
			glView.purchaseButtonCanselld();
		}
	}

	public void restore_queue() {
		// Each call queues every owned item again, so two calls credit an item twice.
		for (int item : BillingStandIn.ownedItems()) {
			glView.paymentQueue(item);
		}
	}

	public void alertShow(String title, String message) {
		// A null listener on the button just dismisses the dialog.
		runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show());
	}

	// GET, or POST of form when it is not null; the body, or "" when it fails.
	private String http(String url, String form) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			// Each phase waits at most ten seconds, which bounds how long the calling thread can
			// be held.
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			if (form != null) {
				// Enabling output makes HttpURLConnection send a POST instead of a GET.
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = con.getOutputStream()) {
					out.write(form.getBytes("UTF-8"));
				}
			}
			try (InputStream in = con.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// read gives -1 at the end of the stream; the > 0 test also stops on a zero-length
				// read.
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				return body.toString("UTF-8");
			}
		} catch (Exception e) {
			Log.w("http", url + ": " + e);
			return "";
		}
	}
}
