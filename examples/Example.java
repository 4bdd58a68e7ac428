/* The example: does the game's and Unity's part and no more, on an Activity under Robolectric.
 * Run it with: mvn -q test -Dtest=Example */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daldavel.module.activeuser.plugin.ActiveUserPlugin;
import com.daldavel.module.mercury.unityplugin.MercuryUnityPlugin;
import com.daldavel.module.offerwall.unityplugin.OfferwallUnityPlugin;
import com.daldavel.module.server.ModuleServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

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
		server.stop();
	}
}
