/* The example: does the game's and Unity's part and no more, on an Activity under Robolectric.
 * Run it with: mvn -q test -Dtest=Example */
import android.app.Activity;

import com.daldavel.module.mercury.unityplugin.MercuryUnityPlugin;
import com.daldavel.module.offerwall.unityplugin.OfferwallUnityPlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		MercuryUnityPlugin mercury = new MercuryUnityPlugin(activity);
		mercury.setUnityCallBack("MercuryObject");
		mercury.mercuryGetCustomViewInfoUnity("player-1", 3, "MercuryObject");

		new OfferwallUnityPlugin(activity).initializeBridge("publisher-1", false, "OfferwallObject");

		for (String[] message : UnityPlayer.sentMessages)
			System.out.println("UnitySendMessage(" + message[0] + ", " + message[1] + ", " + message[2] + ")");
	}
}
