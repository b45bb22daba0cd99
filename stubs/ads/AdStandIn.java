package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the ad network's SDK (icon ad, wall ad and offer wall), which is not rebuilt here:
 * a plain placeholder view or dialog with a word on it, so that the game's ad calls run.
 */
public class AdStandIn {

	public static TextView banner(Context context, String word) {
		TextView view = new TextView(context);
		view.setText(word);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.YELLOW);
		view.setPadding(16, 8, 16, 8);
		return view;
	}

	public static void showOfferWall(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("OFFER WALL").setMessage("AD")
				.setPositiveButton("Close", null).show();
	}
}
