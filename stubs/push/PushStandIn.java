package push;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the push messaging service, which is not rebuilt here: registering under a sender
 * id hands out a new registration id, and unregistering drops it. No message is ever pushed.
 */
public class PushStandIn {

	// the current registration id, "" when not registered
	public static String registrationId = "";

	public static String register(Context context, String senderId) {
		registrationId = senderId + ":" + context.getPackageName() + ":" + UUID.randomUUID();
		return registrationId;
	}

	public static void unregister(Context context) {
		registrationId = "";
	}
}
