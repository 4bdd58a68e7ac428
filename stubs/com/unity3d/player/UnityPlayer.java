/* Stand-in for Unity's com.unity3d.player.UnityPlayer (the Unity engine, not served).
 * It keeps each message the plugins send so tests and the example can read them. */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	/** Each message sent, as { object, method, message }. */
	public static final List<String[]> sentMessages = new ArrayList<String[]>();

	public static void UnitySendMessage(String object, String method, String message) {
		synchronized (sentMessages) {
			sentMessages.add(new String[] { object, method, message });
		}
	}
}
