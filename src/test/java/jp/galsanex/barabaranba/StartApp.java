package jp.galsanex.barabaranba;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric is the host that creates MainActivity, and this plays
 * the GL thread's part, then tells what the game reached. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		int symbols = 0;
		for (String name : r.symbol_filename) {
			symbols += name == null ? 0 : 1;
		}
		host.frames(60);
		System.out.println("MainActivity launched, GL view shown: " + host.activity.glView.isShown());
		System.out.println("loaded: " + symbols + " symbols with " + host.textures + " textures, "
				+ r.bgm_max + " music, " + r.se_max + " sounds, stage 6 boss limit " + r.event_data[6][12]);
		System.out.println("save: stamina " + r.play_point + ", characters known " + Arrays.toString(r.chr_log)
				+ ", scores " + Arrays.toString(r.myscore));
		System.out.println("game_mode " + r.game_mode + " (start menu), 60 frames drawn, "
				+ host.draws.size() + " sprites in the last one");
	}
}
