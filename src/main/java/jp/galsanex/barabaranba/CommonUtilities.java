package jp.galsanex.barabaranba;

/**
 * Constants used for GCM registration.
 */
public final class CommonUtilities {

	/**
	 * URL of the registration server.
	 */
	static final String SERVER_URL = "http://gcm-server.example/register";

	/**
	 * Google API project id registered to use GCM.
	 */
	static final String SENDER_ID = "YOUR_SENDER_ID";

}
