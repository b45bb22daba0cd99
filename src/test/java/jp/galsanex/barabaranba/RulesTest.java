/*
 * Checks the rules under AndroidRenderer, using Host's recording GL and its reflective calls into
 * private methods. The rules covered are sprite placement, crop and fade; rectangle hits;
 * animation stepping; stamina regained from time stamps; the score table; the save string's field
 * order; music switching; the edges of the menu buttons; and play progress. Each test launches a
 * fresh activity and then sets renderer fields or arrays directly to reach the case it needs.
 */
package jp.galsanex.barabaranba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules that drawing, play, the menus and the saves rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void spritesCarryThePositionSizeCropAndAlphaDrawImageWuahComputed() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		host.frames(1);
		// The start bar is drawn 512x64 from a 256x32 cell, twice the texel size, with its
		// top-left corner at 448, 440.
		Host.Draw bar = host.drawsOf(AppTest.gui(host, 31)).get(0);
		assertEquals(448, bar.left());
		assertEquals(440, bar.top());
		assertEquals(512, (int) bar.w);
		assertEquals(64, (int) bar.h);
		assertArrayEquals(new int[] {0, 32, 256, -32}, bar.crop);
		assertEquals(1.0f, bar.alpha, 0);

		host.tap(600, 470);
		r.score = 7;
		host.frames(1);
		List<Host.Draw> digits = host.drawsOf(AppTest.gui(host, 8));
		// The last score digit, 7, crops the eighth 20-texel cell of the digit strip: x = 7 * 20 =
		// 140.
		assertArrayEquals(new int[] {7 * 20, 28, 20, -28}, digits.get(digits.size() - 1).crop);
		assertEquals(0.5f, host.drawsOf(AppTest.gui(host, 0)).get(0).alpha, 0); // the pad
	}

	@Test
	public void hitTestCountsOverlapsAndTouchingEdges() {
		Host host = Host.launch();
		// The arguments read as x, y, width, height for each of the two rectangles.
		assertEquals(1, host.call("HitTest", 0, 0, 10, 10, 5, 5, 10, 10));
		assertEquals(1, host.call("HitTest", 5, 5, 10, 10, 0, 0, 10, 10));
		assertEquals(1, host.call("HitTest", 0, 0, 100, 100, 10, 10, 5, 5)); // holds the other
		assertEquals(1, host.call("HitTest", 0, 0, 10, 10, 10, 10, 10, 10)); // corners touch
		// Edges meeting at 10 still count as a hit, while a one-unit gap at 11 does not.
		assertEquals(0, host.call("HitTest", 0, 0, 10, 10, 11, 0, 10, 10));
		assertEquals(0, host.call("HitTest", 0, 0, 10, 10, 0, 11, 10, 10));
	}

	// cells shown by a 2-frame animation (cell 3 for 2 ticks, then cell 4 for 1), its end flag;
	// the frames add 4 and 1 to the opacity, and 5 to the height
	static String animate(Host host, int type) {
		AndroidRenderer r = host.renderer;
		r.symbol[499][15][0] = 90;
		r.anime[90][0][0][0] = 2;
		r.anime[90][2][0][0] = type;
		r.anime[90][1][0] = new int[] {3, 2, 0, 0, 0, 0, 5, 4, 1, 0};
		r.anime[90][1][1] = new int[] {4, 1, 0, 0, 0, 0, 5, 1, 0, 1};
		// A last argument of 1 starts the animation afresh. The calls below feed result_anime's
		// counters back in, so each call advances one tick.
		host.call("exe_animation", 499, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			int[] a = r.result_anime;
			host.call("exe_animation", 499, 0, a[2], a[3], a[4], a[5], a[7], a[8], a[9], 0, 0, 0);
			s.append(a[0]).append(a[1] == 1 ? "!" : "").append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void animationsLoopOrStopOnTheirLastFrame() {
		Host host = Host.launch();
		// Type 0 loops: 3, 3, 4, then back to 3. Type 1 stays on 4 and raises the end flag, shown
		// as "!".
		assertEquals("3 3 4 3 3 4", animate(host, 0));
		assertEquals(10, host.renderer.result_anime[9]); // 4, 8, 9, then held at 10
		assertEquals("3 3 4 4! 4! 4!", animate(host, 1));
		// The stopping animation ends its opacity at 9, without the further step the looping one
		// takes.
		assertEquals(9, host.renderer.result_anime[9]);
	}

	@Test
	public void staminaRegainsWholeSpansAndStopsAtFive() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		r.play_point = 3;
		// Five seconds short of one span, so no point is regained.
		r.now_time_value6 = AppTest.stamp(r.play_point_span - 5);
		host.frames(1);
		assertEquals(3, r.play_point); // a span not yet passed
		// Four spans on top of 3 points would make 7, but the count stops at 5.
		r.now_time_value6 = AppTest.stamp(4 * r.play_point_span);
		host.frames(1);
		assertEquals(5, r.play_point);
		// Regaining resets the stamp to the present, so no whole span has passed since it.
		assertEquals(0, r.access_date_stamina(r.now_time_value6, r.play_point_span));
	}

	@Test
	public void stampMadeJustAfterMidnightKeepsItsFourteenDigits() {
		Host host = Host.launch();
		TimeZone zone = TimeZone.getDefault();
		try {
			// a zone in which it is now 00:05:30
			long day = 24 * 3600 * 1000L;
			// This offset makes local time read 00:05:30 right now. It is folded into the range of
			// plus or minus twelve hours before being handed to SimpleTimeZone.
			long offset = ((5 * 60 + 30) * 1000L - System.currentTimeMillis() % day + day) % day;
			TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "T"));
			String stamp = host.renderer.nowtimemaker();
			assertEquals(14, stamp.length());
			// Hours and minutes keep their leading zeros, so the time reads 0005 and is not
			// shortened.
			assertTrue(stamp, stamp.substring(8).startsWith("0005"));
			int spans = host.renderer.access_date_stamina(stamp, 1);
			// Parsed back with a one-second span, the fresh stamp is only a few seconds old.
			assertTrue(spans >= 0 && spans < 10);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void scoresGoIntoTheTopTenBelowAnEqualOne() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		int[] table = {50, 30, 20, 10, 9, 8, 7, 6, 5, 4};
		System.arraycopy(table, 0, r.myscore, 0, 10);
		for (int score : new int[] {40, 30, 1}) {
			r.game_mode = 8;
			r.score = score;
			host.tap(480, 320);
		}
		// 40 goes in below 50. The second 30 lands below the existing 30, and 1 does not make the
		// table, so the old 5 and 4 fall off the end.
		assertEquals("[50, 40, 30, 30, 20, 10, 9, 8, 7, 6]", Arrays.toString(r.myscore));
	}

	@Test
	public void saveStringHoldsItsFieldsInOrderAndReadsBack() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		r.Icon_ad_state = 1;
		r.play_point = 3;
		r.now_time_value6 = "20261216120000";
		r.myscore[1] = 77;
		r.access_year = 2026;
		r.access_month = 12;
		r.access_day = 16;
		r.dataSave();
		// The order is: icon-ad state, points, stamp, the seven chr_log flags, the ten scores, the
		// access year, month and day, two further fields, user_id (empty here) and regist_state.
		assertEquals("1,3,20261216120000,1,1,0,0,0,0,0,0,77,0,0,0,0,0,0,0,0,2026,12,16,1,0,,1", AppTest.saved(host));
		r.play_point = 0;
		r.myscore[1] = 0;
		// A null user_id is written as an empty field, so it reads back as "".
		r.user_id = null;
		r.SaveDataLoad();
		assertEquals(3, r.play_point);
		assertEquals(77, r.myscore[1]);
		assertEquals("", r.user_id);
		assertEquals(1, r.regist_state);
	}

	@Test
	public void musicStartsPausesTheOthersAndStops() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		r.bgm_play(0, 0);
		assertTrue(r.bgm_hold[0].isPlaying());
		r.bgm_play(1, 0); // another track pauses the first
		assertFalse(r.bgm_hold[0].isPlaying());
		assertTrue(r.bgm_hold[1].isPlaying());
		// A mode of 1 pauses the track it names.
		r.bgm_play(1, 1);
		assertFalse(r.bgm_hold[1].isPlaying());
		r.bgm_play(0, 0);
		r.bgm_play(2, 2); // stops the others only
		assertFalse(r.bgm_hold[0].isPlaying());
		assertFalse(r.bgm_hold[2].isPlaying());
		r.sound_mode = 1; // sound off
		r.bgm_play(0, 0);
		assertFalse(r.bgm_hold[0].isPlaying());
	}

	@Test
	public void menuButtonsAnswerInsideTheirEdgesAndNotInTheGaps() {
		Host host = Host.launch();
		host.frames(1);
		host.tap(275, 580); // between UFO and the character button
		assertEquals(0, host.renderer.game_mode);
		assertNull(ShadowDialog.getLatestDialog());
		// y 640 and y 520 are the bottom and top edges of the button row, and both still count as
		// inside a button.
		host.tap(270, 640);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		host.tap(280, 520);
		assertEquals(4, host.renderer.game_mode);
	}

	@Test
	public void startBarWithNoStaminaLeftStartsNothing() {
		Host host = Host.launch();
		host.renderer.play_point = 0;
		host.frames(1);
		// gui 61 is drawn once when no points are left.
		assertEquals(1, host.drawsOf(AppTest.gui(host, 61)).size());
		host.tap(600, 470);
		assertEquals(0, host.renderer.game_mode);
		assertEquals(0, host.renderer.play_point);
	}

	@Test
	public void characterIconsOpenWhereTheyAreDrawnAndUnknownOnesMiss() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		r.game_mode = 4;
		host.tap(340, 300); // the third character is not known yet
		assertEquals(0, r.page_window);

		Arrays.fill(r.chr_log, 1);
		// touches come halved: the gap between the first two icons, then above the row
		assertEquals(0, r.MakeListClick(1, 0, 0, 0, 10, 1, 7, 0, 240, 120, 120, 52, r.chr_log, 7, 68, 150, 0));
		assertEquals(0, r.MakeListClick(1, 0, 0, 0, 10, 1, 7, 0, 240, 120, 120, 52, r.chr_log, 7, 30, 100, 0));
		host.frames(1);
		for (int i = 0; i < 7; i++) {
			Host.Draw icon = host.drawsOf(AppTest.gui(host, 52 + i)).get(0);
			// One texel inside each side of a 120-wide icon must still open it.
			for (int x : new int[] {icon.left() + 1, icon.left() + 119}) {
				host.tap(x, 300);
				assertEquals("icon " + i + " at " + x, 1, r.page_window);
				assertEquals(i, r.select_icon);
				host.tap(480, 100);
			}
		}
	}

	@Test
	public void itemsRaiseTheLevelAndHealUpToAHundredAndKillsAdvanceTheStage() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		host.tap(600, 470);
		r.e_timer = 10000; // no enemy comes
		// One exp short. The type 0 item brings it to 10, which raises the level to 2 and sets
		// dodge_ok.
		r.p_exp = 9;
		// 90 HP plus the type 1 item would go past 100, so it is capped at 100.
		r.p_instanse[6] = 90;
		for (int type : new int[] {0, 1}) {
			r.item_instanse[type][0] = type;
			r.item_instanse[type][1] = 1;
			r.item_obj_instanse[type][5] = 128;
			r.bloodpool_obj_instanse[type][2] = 100;
		}
		host.frames(1);
		assertEquals(10, r.p_exp);
		assertEquals(2, r.p_lv);
		assertEquals(1, r.dodge_ok);
		assertEquals(100, r.p_instanse[6]);

		r.kill_num = 5;
		host.frames(1);
		// The stage advances at six kills, not at five.
		assertEquals(0, r.now_stage);
		r.kill_num = 6;
		host.frames(1);
		assertEquals(1, r.now_stage);
	}
}
