package jp.galsanex.barabaranba;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;

public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer {

	/**
	 * 64 * 2 gives 128 enemy entries. Like every int array here, it starts all zero.
	 */
	int[][][] enemy = new int[64 * 2][6][64];
	int[][][] bg = new int[64][6][16];
	int[][][] gui = new int[200][6][64];
	int[][][] item = new int[64][6][16];
	int[][][] effect = new int[32][6][16];
	/**
	 * 64 * 8 gives 512 slots, the same count as symbol_filename.
	 */
	int[][][] symbol = new int[64 * 8][16][64];
	int[][][][] anime = new int[100][3][32][10];

	int[] result_anime = new int[12];

	int payment_count_timer = 0;
	int buiing = 0;
	int dp_mode = 1;

	MediaPlayer[] bgm_hold = new MediaPlayer[6];
	int[] bgm_state = new int[6];

	String[] symbol_filename = new String[512];
	Sprite2d[] symbolSprite = new Sprite2d[500];
	Sprite2d[] textSprite = new Sprite2d[250];

	SoundPool[] se_hold = new SoundPool[21];
	/**
	 * seID has the same length as se_hold, 21, so one index can be used for both arrays.
	 */
	int[] seID = new int[21];

	int[] p_instanse = new int[16];
	int[] bg_obj_instanse = new int[12];

	/**
	 * textdata_src, textdata_color and textdata all have 256 entries, so one index fits all three.
	 */
	String[] textdata_src = new String[256];
	String[] textdata_color = new String[256];
	int[][] textdata = new int[256][2];
	int loaded_text_num = 0;

	private Context context;

	int save_clock = 0;
	int Icon_ad_state = 0;
	int wv_ad_state = 0;
	int buy_flg = 0;
	int game_mode = 0;

	int p_obj_instanse[] = new int[12];

	String event_message[][][] = new String[14][10][3];
	int event_data[][] = new int[7][15];

	String chr_text[] = new String[14];

	String item_text[] = new String[18];

	int enemy_master[][] = new int[100][9];

	int enemy_instanse[][] = new int[100][16];

	int enemy_obj_instanse[][] = new int[100][12];

	int unkovalue = 0;
	int unkovalue_max = 200;
	int exist_unko = 0;
	int unko_span = 60 * 2;

	int dolls[] = new int[12];

	int foods[] = new int[5];
	String foods_name[] = new String[5];
	int foods_value[] = new int[5];
	int foods_minus_stress[] = new int[5];
	int foods_minus_hungry[] = new int[5];

	int talk_log[] = new int[10];
	int item_log[] = new int[18];

	int curX = 0;
	int curY = 0;
	int itmSel = 0;
	int nowScn = 1;
	int nowFlg[] = new int[100];
	int nowUse = 0;

	/**
	 * Field initializers run top to bottom, so this copies nowScn's starting value of 1. Declaring
	 * nowScnBg above nowScn would not compile.
	 */
	int nowScnBg = nowScn;
	int nowScnPeople = 0;

	int item_max = 18;
	/**
	 * The length is fixed from item_max (18) when the object is built. Changing item_max
	 * afterwards does not resize itm.
	 */
	int itm[] = new int[item_max];
	int now_item_num = 1;
	int eff_animestart[] = new int[4];
	int eff_animenow[] = new int[4];
	int eff_animeend[] = new int[4];
	int eff_animemove[] = new int[4];

	int place_obj[] = new int[11];
	int place_obj_point[] = new int[11];

	int btn_X_div = 0;
	int btn_Y_div = 0;

	int enemy_total_num = 1;
	int enemy_max_num = 100;

	int p_anime_time = 60;

	int p_money = 0;
	int day_night = 0;
	int doll_span = 60 * 3;
	int doll_nom_now = 0;
	int doll_nom_max = 12;
	int food_num_max = 5;
	int exist_talk = 0;
	/**
	 * 60 * 60 is 3600, against 120 for unko_span and 180 for doll_span.
	 */
	int talk_span = 60 * 60;
	int food_window_on = 0;
	int lvup_border1 = 60;
	/**
	 * This is 140, which is 80 above lvup_border1.
	 */
	int lvup_border2 = 60 + 80;
	int every_first_access = 1;

	int stress_value_max = 200;
	int stress_value = 0;
	int stress_span_unko = 300;
	int stress_span_hungry = 120;
	int hungry_value_max = 200;
	int hungry_value = 0;
	int hungry_span = 108;

	int p_lv = 1;

	int eat_mode = 0;
	int eat_mode_span = 60 * 5;

	int mes_num = 0;
	int tab_num = 0;
	int page_num = 0;
	int page_window = 0;

	int login_bonus = 0;

	int ending_progress = 0;
	int opening_progress = 0;

	int sound_mode = 0;
	int time_span = 1;
	int time_limit_max = 10;
	/**
	 * This takes time_limit_max's value of 10 at construction. Changing time_limit_max later does
	 * not reset it.
	 */
	int time_limit = time_limit_max;
	int chr_switch = 0;

	int swipe_num = 0;
	int swipe_count = 0;

	int scene_mode = 0;
	int swipe_volume = 0;

	int swipe_speed = 0;

	int move_point = 0;

	int first_anime = 0;

	int eff_anime_total_num = 4;
	int place_obj_total_num = 11;

	int place_counter = 0;
	int place_obj_now = 0;
	int place_obj_counter = 0;

	int se_flg = 0;

	int chr_log[] = new int[7];
	int myscore[] = new int[10];

	int new_chr_get = 0;
	int roll_num = 0;
	int arive_place = 0;
	int play_point = 5;
	int play_point_span = 180;
	int rolling_number = 0;
	int rolling_span = 0;
	int rolling_span_max = 4;
	int rolling_switch = 0;
	int p_direct_log = 0;

	int a_direct = 0;

	int p_x_log = 0;
	int walking = 0;
	int jump_lock = 0;

	int levelup = 0;
	int p_exp = 0;

	int now_stage = 0;
	int kill_num = 0;

	int opening_scene = 0;
	int opening_span = 0;

	int ending_scene = 0;
	int ending_span = 0;

	int game_clear = 0;

	int e_timer = 0;
	int e_timer_max = 60;

	int enemy_now_num = 0;

	int enemy_rotate = 0;

	int score = 0;

	int atk_span = 0;
	int dodge_span = 0;
	int dodge_ok = 0;
	int dmg_span = 0;
	int atk_combo = 0;
	int after_span = 0;
	int max_combo = 0;

	int blood_s_obj_instanse[] = new int[100];
	int blood_l_obj_instanse[] = new int[100];
	int bloodpool_obj_instanse[][] = new int[100][12];

	int item_instanse[][] = new int[100][16];
	int item_obj_instanse[][] = new int[100][12];

	int boss_lock = 0;

	public AndroidRenderer(Context _context) {
		// every sprite slot starts with its own empty sprite
		for (int i = 0; i < symbolSprite.length; i++) {
			symbolSprite[i] = new Sprite2d();
		}
		// Field initializers have already run here, so both sprite arrays exist before they are
		// filled.
		for (int i = 0; i < textSprite.length; i++) {
			textSprite[i] = new Sprite2d();
		}
		context = _context;
	}

}
