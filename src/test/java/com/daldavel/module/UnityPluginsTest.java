package com.daldavel.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.daldavel.module.mercury.unityplugin.MercuryUnityPlugin;
import com.daldavel.module.offerwall.unityplugin.OfferwallUnityPlugin;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginsTest {
	private Activity activity;

	@Before
	public void setUp() {
		// sentMessages is static, so it is cleared to make indices start at 0 in each test.
		UnityPlayer.sentMessages.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void mercuryCustomViewInfoReachesUnity() throws Exception {
		MercuryUnityPlugin plugin = new MercuryUnityPlugin(activity);
		plugin.setUnityCallBack("Mercury");
		// Expected order: the first request sends its data, then the shared callback, both with
		// request number 1. The empty-uid request then sends both with -1.
		plugin.mercuryGetCustomViewInfoUnity("user1", 7, "Mercury");
		plugin.mercuryGetCustomViewInfoUnity("", 7, "Mercury");

		// Message 0 is the data message: request number, a tab, then the view info as JSON.
		String[] data = UnityPlayer.sentMessages.get(0)[2].split("\t", 2);
		assertEquals("1", data[0]);
		JSONObject info = new JSONObject(data[1]);
		assertEquals("user1", info.getString("uid"));
		assertEquals(7, info.getInt("viewID"));
		assertArrayEquals(new String[] { "Mercury", "setMercuryCallback", "1" }, UnityPlayer.sentMessages.get(1));
		assertEquals("setMercuryCallbackWithData", UnityPlayer.sentMessages.get(2)[1]);
		assertEquals("-1", UnityPlayer.sentMessages.get(2)[2].split("\t")[0]);
		assertArrayEquals(new String[] { "Mercury", "setMercuryCallback", "-1" }, UnityPlayer.sentMessages.get(3));
	}

	@Test
	public void offerwallInitializeReachesUnity() {
		OfferwallUnityPlugin plugin = new OfferwallUnityPlugin(activity);
		plugin.initializeBridge("pub-1", false, "Offerwall");
		// A valid id reports 0. An empty id reports -1 to the same object.
		plugin.initializeBridge("", true, "Offerwall");

		assertArrayEquals(new String[] { "Offerwall", "offerwallCallbackBridge", "0" }, UnityPlayer.sentMessages.get(0));
		assertArrayEquals(new String[] { "Offerwall", "offerwallCallbackBridge", "-1" }, UnityPlayer.sentMessages.get(1));
	}
}
