/*
 * Exercises the ad SDK under Robolectric. setUp builds a fresh activity with fixed phone
 * identities, which RequestParams reads back. The tests cover JoyAd's timed coin gift, its
 * fallback to adapters, PropertyUtil's asset lookups, the request query string and HttpUtil
 * against a local HttpServer. tearDown runs JoyAdAdapter.releaseAd after every test, because the
 * fallback test's Ad is found by JoyAd without being passed to it.
 */
package com.zennoza.unions;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.zennoza.server.RequestParams;
import com.zennoza.server.count.CountRequestServer;
import com.zennoza.server.dialog.DialogRequestServer;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.util.HttpUtil;
import com.zennoza.unions.util.PropertyUtil;

import java.net.InetSocketAddress;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class AdSdkTest {
	private Activity activity;

	/**
	 * Counts showAd calls and reports an ad only for type "full", so a test can tell which types
	 * reach it.
	 */
	static class Ad extends JoyAdAdapter {
		int shown;

		@Override
		public void initAd() {
		}

		@Override
		public void showAd() {
			shown++;
		}

		@Override
		public boolean haveAd(String type) {
			return "full".equals(type);
		}
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The permission lets the device id and subscriber id set below be read; they come back as
		// imei=dev1 and imsi=sub1 in the params test.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("dev1");
		shadowOf(tm).setSubscriberId("sub1");
		// The Android id is written to both the Secure and System tables, so reading either one
		// gives aid1.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
		Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
	}

	@After
	public void tearDown() {
		JoyAdAdapter.releaseAd();
	}

	/**
	 * Runs whatever is queued on the main looper, so work posted by getProps or showAd finishes
	 * before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** getProps gives the configured coins, then none until the last gift is over three minutes old. */
	@Test
	public void getPropsGivesCoinsAtMostEveryThreeMinutes() {
		JoyAd joyAd = new JoyAd();
		joyAd.initAd(activity);
		assertEquals(500, joyAd.getProps());
		idle();
		assertEquals(0, joyAd.getProps());
		idle();
		SharedPreferences sp = activity.getSharedPreferences("joy_ad_config", Context.MODE_PRIVATE);
		// 179_000 ms is 2 min 59 s, just under the three-minute gap, so 0 is expected; 181_000 ms
		// is 3 min 1 s, just over it, so 500 is given again.
		sp.edit().putLong("last_give_coins_time", System.currentTimeMillis() - 179_000).commit();
		assertEquals(0, joyAd.getProps());
		sp.edit().putLong("last_give_coins_time", System.currentTimeMillis() - 181_000).commit();
		assertEquals(500, joyAd.getProps());
		idle();
	}

	/** With no dialog ad, the first adapter having an ad of the type is shown; otherwise nothing. */
	@Test
	public void noDialogAdFallsBackToAdapterWithAdOfType() {
		JoyAd joyAd = new JoyAd();
		joyAd.initAd(activity);
		Ad ad = new Ad();
		// "full" matches Ad.haveAd, so shown rises to 1; "banner" below matches nothing and leaves
		// it at 1.
		joyAd.showAd("full");
		idle();
		assertEquals(1, ad.shown);
		joyAd.showAd("banner");
		idle();
		assertEquals(1, ad.shown);
		// A loaded callback takes the same per-type choice as showAd, so only the "full" listener
		// adds a show.
		new JoyAdListener(joyAd, "full").onAdLoaded();
		idle();
		assertEquals(2, ad.shown);
		new JoyAdListener(joyAd, "banner").onAdLoaded();
		idle();
		assertEquals(2, ad.shown);
	}

	/** PropertyUtil reads the asset file, else gives the default. */
	@Test
	public void propertyUtilReadsAssetOrGivesDefault() {
		// "3" comes from the default asset file; a missing key, or a file that isn't there, gives
		// the default "x".
		assertEquals("3", PropertyUtil.getProperty(activity, "promotion_position", "x"));
		assertEquals("x", PropertyUtil.getProperty(activity, "nope", "x"));
		assertEquals("x", PropertyUtil.getProperty(activity, "promotion_position", "x", "joyad/none.properties"));
	}

	/** The request params list the device, app, locale, channel and version, then the extra params. */
	@Test
	public void requestParamsListDeviceAppAndExtras() {
		Locale l = Locale.getDefault();
		// The extras are appended after version, joined by "&".
		assertEquals("imei=dev1&imsi=sub1&androidId=aid1&packageName=com.sr.CrazyLeeGame&language="
				+ l.getLanguage() + "&country=" + l.getCountry() + "&channelId=-1&appId=-1&version=1.0.1"
				+ "&package=p&view=1&ok=2", RequestParams.initRequestParams(activity, "package=p&view=1&ok=2"));
	}

	/** HttpUtil GETs and POSTs to a server, null on error; the SDK's requests reach its URLs via the proxy. */
	@Test
	public void httpUtilTalksToServerAndSdkRequestsReachTheirUrls() throws Exception {
		// Port 0 takes any free port. The handler echoes the method, URI and body, and /gone
		// answers 404.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI() + " "
					+ new String(ex.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
			ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/gone") ? 404 : 200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		String port = "" + server.getAddress().getPort(), base = "http://127.0.0.1:" + port;
		try {
			// GET puts the params after "?" and sends no body, which leaves the trailing space.
			assertEquals("GET /a?x=1&y=2 ", HttpUtil.sendGet(base + "/a", "x=1&y=2"));
			assertEquals("POST /b x=1&y=2", HttpUtil.sendPost(base + "/b", "x=1&y=2"));
			assertNull(HttpUtil.sendGet(base + "/gone", "x=1"));
			// Through an HTTP proxy the request line carries the full URL, so the echo shows the
			// SDK's own URLs.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
			assertEquals("GET " + RequestParams.REQUEST_AD_DIALOG_URL + "?"
					+ RequestParams.initRequestParams(activity, "") + " ",
					new DialogRequestServer(activity).sendGetToServer());
			assertEquals("POST " + RequestParams.COUNT_AD_DIALOG_URL + " "
					+ RequestParams.initRequestParams(activity, "package=p&view=1&ok=2"),
					new CountRequestServer(activity, "p", 1, 2).sendPostToServer());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
		// With the server stopped, the connection fails and sendGet gives null.
		assertNull(HttpUtil.sendGet(base + "/a", "x=1"));
	}
}
