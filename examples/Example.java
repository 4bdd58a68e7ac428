/* The example: does the game's and Unity's part and no more, on an Activity under Robolectric.
 * Run it with: mvn -q test -Dtest=Example */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daldavel.module.activeuser.plugin.ActiveUserPlugin;
import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppCallback;
import com.daldavel.module.inapp.tstore.TstoreBilling;
import com.daldavel.module.mercury.unityplugin.MercuryUnityPlugin;
import com.daldavel.module.offerwall.unityplugin.OfferwallUnityPlugin;
import com.daldavel.module.server.ModuleServer;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.pdu.Response.Product;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		ModuleServer server = new ModuleServer(new File("stubs/com/daldavel/module/server/notices.json"));
		server.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		MercuryUnityPlugin mercury = new MercuryUnityPlugin(activity);
		mercury.setUnityCallBack("MercuryObject");
		mercury.mercuryGetCustomViewInfoUnity("player-1", 3, "MercuryObject");

		new OfferwallUnityPlugin(activity).initializeBridge("publisher-1", false, "OfferwallObject");

		ActiveUserPlugin activeUser = new ActiveUserPlugin(activity);
		activeUser.showUnityNoticePopup("ActiveUserObject", "onNoticePopup");
		activeUser.getUnityNoticePopupInfo("ActiveUserObject", "onNoticePopupInfo");
		while (UnityPlayer.sentMessages.size() < 5) { // the notice requests answer on the main thread
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		for (String[] message : UnityPlayer.sentMessages)
			System.out.println("UnitySendMessage(" + message[0] + ", " + message[1] + ", " + message[2] + ")");

		// The game buys through InApp with T store (the store stand-in answers unpaid: the user cancels).
		final List<String> inAppResults = new ArrayList<String>();
		IapPlugin.setCatalog(new Product("gem", "Gem", "consumable", 1000));
		InApp inApp = new InApp(new TstoreBilling(activity), new InAppCallback() {
			public void onInAppResult(int callBackRef, int state, String pid, int quantity, String uid, String additionalInfo,
					ItemList[] itemList, ErrorStateValue errorStateValue, String[] successValue, String message) {
				inAppResults.add("InApp result: state " + state + (itemList != null ? ", " + itemList.length + " item(s)" : ", " + pid + " " + message));
			}
		});
		inApp.initialize(new String[] { "gem" }, "T-APP", false, 1);
		shadowOf(Looper.getMainLooper()).idle();
		inApp.buyItem("gem", 1, "player-1", "order-1");
		shadowOf(Looper.getMainLooper()).idle();
		inApp.resume(); // the game comes back from the store's payment screen
		while (inAppResults.size() < 2) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (String result : inAppResults)
			System.out.println(result);
		server.stop();
	}
}
