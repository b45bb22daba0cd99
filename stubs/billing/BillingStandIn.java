package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid:
 * no purchase goes through and nothing is owned. Only a test's own call to setPaid changes that.
 */
public class BillingStandIn {

	private static boolean paid = false;
	private static final List<Integer> owned = new ArrayList<Integer>();

	public static void setPaid(boolean value) {
		paid = value;
		owned.clear();
	}

	// true when the item was paid for
	public static boolean purchase(int id) {
		if (paid) {
			owned.add(id);
		}
		return paid;
	}

	public static List<Integer> ownedItems() {
		return new ArrayList<Integer>(owned);
	}
}
