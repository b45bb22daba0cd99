/*
 * Drives MainActivity through Host. Each test launches the activity under Robolectric, feeds the
 * renderer touches and frames, then checks renderer fields, the saved preferences string, the ad
 * views and the sprites Host recorded. Taps are given in the 960x640 surface that Host creates.
 * game_mode names the screens: 0 is the start menu, 1 play, 2 the opening, 3 scores, 4 characters,
 * 5 the game menu, 6 share, 7 the ending and 8 game over.
 */
package jp.galsanex.barabaranba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import push.PushStandIn;

/** One test for each thing the game offers, through MainActivity as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * The save is a single comma-separated string under "savedata" in the "pref" preferences; ""
	 * means nothing has been saved yet.
	 */
	static String saved(Host host) {
		return host.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("savedata", "");
	}

	// a save-time stamp as nowtimemaker writes it, seconds before now
	static String stamp(int secondsAgo) {
		// Fourteen digits, year down to second, in the default time zone, the form the renderer's
		// stamina count parses.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - secondsAgo * 1000L));
	}

	// a game started from the start bar: play mode, the spent point saved, the ads hidden
	static void assertStartedWithFourPointsLeft(Host host) {
		// One of the five points is spent. The save begins with the icon-ad state 0 and then the
		// remaining points.
		assertEquals(1, host.renderer.game_mode);
		assertEquals(4, host.renderer.play_point);
		assertTrue(saved(host).startsWith("0,4,"));
		assertEquals(View.GONE, host.activity.iconAd.getVisibility());
		assertEquals(View.GONE, host.activity.wallAd.getVisibility());
	}

	static int gui(Host host, int n) {
		// Entry [3][0] of GUI item n is a symbol index, which drawsOf and textureOf take.
		return host.renderer.gui[n][3][0];
	}

	@Test
	public void launchShowsTheViewLoadsTheDataAndSavesANewGame() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		assertTrue(host.activity.glView.isShown());
		for (int i = 0; i < r.symbol_filename.length; i++) {
			if (r.symbol_filename[i] != null) {
				// Host numbers textures from 1, so 0 means no texture was ever generated for the
				// symbol.
				assertTrue(r.symbol_filename[i], host.textureOf(i) > 0);
			}
		}
		assertEquals("chr0", r.symbol_filename[r.enemy[0][3][0]]);
		assertTrue(r.chr_text[6].contains("<BR>"));
		assertEquals(101, r.event_data[6][12]);
		assertEquals(3, r.bgm_max);
		assertNotNull(r.bgm_hold[2]);
		assertEquals(20, r.se_max);
		assertEquals(5, r.play_point);
		assertEquals("[1, 1, 0, 0, 0, 0, 0]", Arrays.toString(r.chr_log));
		// Push registration happens on the first launch only, when no save exists.
		assertTrue(PushStandIn.registrationId.startsWith(CommonUtilities.SENDER_ID));
		assertTrue(saved(host).startsWith("0,5,"));
		// A fresh save ends with regist_state 1, which keeps later launches from registering
		// again.
		assertTrue(saved(host).endsWith(",1"));
		// A second surface change must reset the projection, not stack a second orthographic one
		// onto the first.
		r.onSurfaceChanged(host.gl, 960, 640); // a second surface, as on rotation
		assertEquals(1, host.orthos);

		// the next launch finds the save and registers no more
		PushStandIn.registrationId = "";
		Host.launch();
		assertEquals("", PushStandIn.registrationId);
	}

	@Test
	public void startMenuDrawsTitleAndStaminaRegainedOverTimeAndShowsTheAds() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		r.play_point = 2;
		// Two whole spans plus five seconds ago: 2 + 2 = 4 points, and the extra five seconds
		// count for nothing.
		r.now_time_value6 = stamp(2 * r.play_point_span + 5);
		host.frames(1);
		assertEquals(4, r.play_point);
		assertEquals(1, host.drawsOf(gui(host, 30)).size());
		// gui 46 is drawn once per stamina point, four times here.
		assertEquals(4, host.drawsOf(gui(host, 46)).size());

		// x 600 on the bottom row is the opening button.
		host.tap(600, 580); // the opening hides the ads
		assertEquals(View.GONE, host.activity.iconAd.getVisibility());
		host.tap(100, 100); // back to the menu
		host.frames(1);
		assertEquals(View.VISIBLE, host.activity.iconAd.getVisibility());
		assertEquals(View.VISIBLE, host.activity.wallAd.getVisibility());
	}

	@Test
	public void tapOnTheStartBarSpendsStaminaAndStartsTheGame() {
		Host host = Host.launch();
		host.frames(1);
		host.tap(600, 470);
		assertStartedWithFourPointsLeft(host);
	}

	@Test
	public void playingKillsEnemiesForScoreAndDrawsHpExpAndScore() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		host.tap(600, 470);
		// Waits up to 100 frames for the first enemy to appear.
		for (int i = 0; i < 100 && r.enemy_now_num == 0; i++) {
			host.frames(1);
		}
		// a type-0 enemy starts on its own sprite's first frame, not the player's
		int[] first = r.anime[r.symbol[r.enemy[1][3][0]][15][0]][1][0];
		assertEquals(first[1], r.enemy_obj_instanse[0][3]);
		assertEquals(first[9], r.enemy_obj_instanse[0][11]);
		// DOWN with no UP keeps the attack held through all the frames below.
		host.touch(MotionEvent.ACTION_DOWN, 860, 540); // hold the attack button
		for (int i = 0; i < 3000 && r.kill_num == 0; i++) {
			host.frames(1);
		}
		assertEquals(1, r.game_mode);
		assertTrue(r.kill_num > 0);
		// Each kill scores ten.
		assertEquals(10 * r.kill_num, r.score);
		host.frames(1);
		// The HP bar is 2.56 pixels per HP point, truncated; 100 HP gives a width of 256.
		assertEquals((int) (2.56f * r.p_instanse[6]), (int) host.drawsOf(gui(host, 6)).get(0).w);
		assertEquals(3, host.drawsOf(gui(host, 7)).size()); // exp
		assertEquals(1 + 8, host.drawsOf(gui(host, 8)).size()); // level and score
		assertTrue(host.drawsOf(r.enemy[1][3][0]).size() > 0); // enemies of type 0
	}

	@Test
	public void gameOverPutsTheScoreInTheTableAndReturnsToTheMenu() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		host.tap(600, 470);
		// Set after starting, so the score reaches game over intact.
		r.score = 123;
		// No input is given; the loop just waits, up to 5000 frames, for play to end.
		for (int i = 0; i < 5000 && r.game_mode == 1; i++) {
			host.frames(1);
		}
		assertEquals(8, r.game_mode);
		assertTrue(r.p_instanse[6] <= 0);
		// A tap on the game-over screen files the score, saves it, and resets the score and HP for
		// the next game.
		host.tap(480, 320);
		assertEquals(123, r.myscore[0]);
		assertTrue(saved(host).contains(",123,"));
		assertEquals(0, r.game_mode);
		assertEquals(0, r.score);
		assertEquals(100, r.p_instanse[6]);
	}

	@Test
	public void killingTheBossPlaysTheEndingAndMarksCharacterSix() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		host.tap(600, 470);
		// The final boss is built by hand in enemy slot 0 on stage 6, instead of playing the whole
		// way up to it.
		r.now_stage = 6;
		r.boss_lock = 1;
		r.enemy_rotate = 1;
		r.enemy_now_num = 1;
		int[] boss = r.enemy_instanse[0];
		boss[0] = 3;
		boss[1] = 1;
		boss[2] = 1000; // waits where it stands
		boss[6] = 1;
		boss[8] = 0;
		boss[9] = boss[10] = 128;
		boss[13] = 500;
		r.enemy_obj_instanse[0][7] = r.enemy_obj_instanse[0][8] = 256;
		r.enemy_obj_instanse[0][10] = 1;
		host.touch(MotionEvent.ACTION_DOWN, 860, 540);
		for (int i = 0; i < 100 && r.game_mode == 1; i++) {
			host.frames(1);
		}
		host.touch(MotionEvent.ACTION_UP, 860, 540);
		// 7 is the ending. The kill has already filed the score, so the top entry reads 500.
		assertEquals(7, r.game_mode);
		assertEquals(500, r.myscore[0]);
		// The ending's scene lengths in frames, added together, carry it to its last scene, 4.
		host.frames(300 + 400 + 180 + 180 + 61);
		assertEquals(4, r.ending_scene);
		host.tap(480, 320);
		assertEquals(0, r.game_mode);
		// Closing the ending marks character 6 as known in chr_log.
		assertEquals(1, r.chr_log[6]);
	}

	@Test
	public void openingPlaysItsScenesWithMusicAndATapSkipsIt() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		host.tap(600, 580);
		assertEquals(2, r.game_mode);
		host.frames(180);
		assertEquals(1, r.opening_scene);
		// Track 1 is the opening's music, and the skip stops it.
		assertTrue(r.bgm_hold[1].isPlaying());
		assertEquals(1, host.drawsOf(gui(host, 11)).size());
		host.tap(480, 320);
		assertEquals(0, r.game_mode);
		assertFalse(r.bgm_hold[1].isPlaying());
	}

	@Test
	public void scoreListDrawsTheTopFiveAsText() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		for (int i = 0; i < 10; i++) {
			r.myscore[i] = 1000 - 100 * i;
		}
		// x 470 on the bottom row opens the score list.
		host.tap(470, 580);
		assertEquals(3, r.game_mode);
		host.frames(1);
		assertEquals("[1st：1000, 2nd：900, 3th：800, 4th：700, 5th：600]",
				Arrays.toString(Arrays.copyOf(r.textdata_src, r.loaded_text_num)));
		for (int i = 0; i < 5; i++) {
			// Row i has its top at 200 + 50 i; the third row, for example, sits at 300.
			int texture = Host.texture(r.textSprite[i]), top = 200 + 50 * i;
			assertEquals(1, host.draws.stream().filter(d -> d.texture == texture && d.top() == top).count());
		}
	}

	@Test
	public void characterListOpensATappedCharacterAndATapAboveClosesIt() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		// x 340 on the bottom row opens the character list.
		host.tap(340, 580);
		assertEquals(4, r.game_mode);
		host.frames(1);
		assertEquals(1, host.drawsOf(gui(host, 52)).size());
		assertEquals(1, host.drawsOf(gui(host, 53)).size());
		// Drawn five times, matching the five zeros in the launch's chr_log.
		assertEquals(5, host.drawsOf(gui(host, 59)).size());
		host.tap(200, 300); // the second icon
		assertEquals(1, r.page_window);
		assertEquals(1, r.select_icon);
		host.frames(1);
		assertEquals(1, host.drawsOf(r.enemy[5][3][0]).size());
		assertEquals(r.chr_text[1], r.textdata_src[r.loaded_text_num - 1]);
		// A tap above the icon row closes the open page.
		host.tap(480, 100);
		assertEquals(0, r.page_window);
	}

	@Test
	public void gameMenuButtonsLeadToTheOtherScreens() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		host.tap(730, 580);
		assertEquals(5, r.game_mode);
		// Each pair is a bottom-row x and the mode it leads to. Mode is reset to 5 before each
		// tap, so every tap starts from the game menu.
		int[][] buttons = {{340, 0}, {470, 4}, {600, 3}, {730, 2}, {860, 6}};
		for (int[] b : buttons) {
			r.game_mode = 5;
			host.tap(b[0], 580);
			assertEquals(b[1], r.game_mode);
		}
		r.game_mode = 5;
		host.tap(600, 470); // the start bar, as on the start menu
		assertStartedWithFourPointsLeft(host);
	}

	@Test
	public void shareRowsOpenTheTweetTheReviewAndTheStudioSite() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		r.myscore[0] = 777;
		host.tap(860, 580);
		assertEquals(6, r.game_mode);
		// The rows at y 250, 330 and 410 open the tweet, the store page and the studio site.
		host.tap(400, 250);
		Intent tweet = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertTrue(tweet.getDataString().startsWith("http://twitter.com/home?status=+"));
		// The tweet text carries the top score.
		assertTrue(tweet.getDataString().contains("777"));
		host.tap(400, 330);
		assertTrue(shadowOf(host.activity).getNextStartedActivity().getDataString().contains("id=jp.galsanex.barabaranba"));
		host.tap(400, 410);
		assertEquals("https://studio.example/", shadowOf(host.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void ufoButtonShowsTheOfferWallOnEveryMenuScreen() {
		Host host = Host.launch();
		for (int mode : new int[] {0, 3, 4, 5, 6}) {
			ShadowDialog.reset();
			host.renderer.game_mode = mode;
			// x 210 on the bottom row is the UFO button. It shows a dialog and leaves the mode as
			// it was.
			host.tap(210, 580);
			assertEquals(mode, host.renderer.game_mode);
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void pausingTheActivityPausesTheMusicUntilTheGamePlaysIt() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		host.tap(600, 470);
		host.frames(1);
		assertTrue(r.bgm_hold[0].isPlaying());
		host.controller.pause();
		assertFalse(r.bgm_hold[0].isPlaying());
		host.controller.resume();
		// The check is made after a frame, since the music plays again from the frame loop.
		host.frames(1);
		assertTrue(r.bgm_hold[0].isPlaying());
	}

	@Test
	public void savedGameComesBackOnTheNextLaunch() {
		Host host = Host.launch();
		AndroidRenderer r = host.renderer;
		r.myscore[0] = 900;
		r.myscore[9] = 5;
		r.play_point = 2;
		// A fixed stamp keeps the read-back comparison exact.
		r.now_time_value6 = "20260101120000";
		r.chr_log[4] = 1;
		r.sound_mode = 1;
		r.dataSave();
		AndroidRenderer next = Host.launch().renderer;
		assertEquals(900, next.myscore[0]);
		assertEquals(5, next.myscore[9]);
		assertEquals(2, next.play_point);
		assertEquals("20260101120000", next.now_time_value6);
		assertEquals(1, next.chr_log[4]);
		assertEquals(1, next.sound_mode);
		// The new launch reads the save instead of writing a fresh one, and regist_state comes
		// back with it.
		assertEquals(1, next.regist_state);
	}
}
