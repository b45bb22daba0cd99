/*
 * Runs a touch-controlled action game on an OpenGL surface. onSurfaceCreated loads sprite,
 * animation, stage, text and sound tables from asset text files and restores the saved state.
 * onDrawFrame then advances and draws one frame for the current game_mode: a menu page, the
 * opening or ending sequence, a run, or the game-over screen. All state lives in fields, mostly
 * fixed-size int arrays addressed by raw slot numbers; every timer counts frames except stamina,
 * which compares wall-clock timestamp strings. The touch methods only record a press and its
 * position, and the frame logic reads them and clears btn_push once a tap is acted on; progress is
 * kept in one comma-separated preference string written by dataSave and read by SaveDataLoad.
 */
package jp.galsanex.barabaranba;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Although it extends Activity, it is built with a Context passed in, and every resource, asset
 * and preference lookup goes through that stored context rather than through the Activity itself.
 */
public class AndroidRenderer extends Activity
implements GLSurfaceView.Renderer {

	//ゲーム全体で使う変数
	int gamestart;
	int gameover;
	int next_mes;
	int screenX;
	int screenY;//画面のY軸
	/**
	 * Set in onSurfaceChanged as surface height / 320, so a 640-pixel-tall surface gives 2.0; the
	 * adjust* methods multiply layout values by it and the readjust* methods divide touch pixels
	 * by it.
	 */
	float magnification;//X軸解像度を960に変換する倍率

	//親viewの参照を作っておく
	public AndroidGLview parentView;

	/*宣言*/

	//	 画面の情報
	public static final int RESULT_MAX=12;

	//	 メッセージウィンドウの情報
	public static final int MES=0;
	public static final int YES_MES=1;
	public static final int NO_MES=2;
	public static final int YES_POINT=2;
	public static final int NO_POINT=3;
	public static final int MES_VALUE_PARAM_MAX=4;
	public static final int MES_PARAM_MAX=3;
	public static final int MES_MAX=10;

	//	 画面の情報
	public static final int RESULT_IMG=0;
	public static final int RESULT_STOP=1;
	public static final int RESULT_TIMER=2;
	public static final int RESULT_SEC=3;
	public static final int RESULT_X=4;
	public static final int RESULT_Y=5;
	public static final int RESULT_Z=6;
	public static final int RESULT_W=7;
	public static final int RESULT_H=8;
	public static final int RESULT_OPACITY=9;
	public static final int RESULT_HIT_TEST=10;
	public static final int RESULT_ATK_TEST=11;


	//	 画像(シンボル)の情報
	public static final int SYMBOL_DATA_MAX=512;
	public static final int SYMBOL_X=0;
	public static final int SYMBOL_Y=1;
	public static final int SYMBOL_Z=2;
	public static final int SYMBOL_W=3;
	public static final int SYMBOL_H=4;
	public static final int SYMBOL_OPACITY_NOW=5;
	public static final int SYMBOL_BASE_X=6;
	public static final int SYMBOL_BASE_Y=7;
	public static final int SYMBOL_BASE_Z=8;
	public static final int SYMBOL_BASE_W=9;
	public static final int SYMBOL_BASE_H=10;
	public static final int SYMBOL_OPACITY=11;
	public static final int SYMBOL_GET_NUM_W=12;
	public static final int SYMBOL_GET_NUM_H=13;
	public static final int SYMBOL_ANIME_NUM=14;
	public static final int SYMBOL_ANIME_ID=15;
	public static final int SYMBOL_ANIME_NUM_MAX=64;
	/**
	 * Size of the second dimension of symbol; gameDataLoad fills slots 0 to 15 of each SYMBOL row.
	 */
	public static final int SYMBOL_MAX=16;
	//画像ファイルの最大数
	public static final int SYMBOL_IMG_MAX=16;

	//	   パラメータ
	public static final int CONDITION=0;
	public static final int RES_EXIST=1;
	public static final int MAP_MAX=99;
	//	 *time
	public static final int COLMN_TIMER=0;
	public static final int COLMN_SEC=1;
	//	 アクティブであるか
	public static final int COLMN_ACTIVE=2;
	//	画像(シンボル)配列のID
	public static final int COLMN_SYMBOL=3;
	//	アニメーションが何枚あるか
	public static final int COLMN_SYMBOL_ANIME_NUM=4;
	public static final int COLMN_SYMBOL_ANIME=5;
	public static final int COLMN_MAX=6;

	//	 キャラクタの全アニメーションの種類の数
	public static final int CHR_MAX=14;

	//	 キャラクタの全アイテムの種類の数
	public static final int ITEM_MAX=18;

	//	 アニメーションが何サイクルあるか
	public static final int ANIME_CUT_MAX=0;

	//	 一つのアニメーションが何枚あるか
	public static final int ANIME_CUT_NUM=1;

	//	 一枚のアニメーションがどれくらいの間隔で切り替わるか
	public static final int ANIME_FRAME_NUM=1;

	//	 リソースのID
	public static final int ANIME_GRP=0;

	//	 一回瞬間的に移動する距離、方向
	public static final int ANIME_MOVE_X=2;
	public static final int ANIME_MOVE_Y=3;
	public static final int ANIME_MOVE_Z=4;

	//	 幅、高さ
	public static final int ANIME_PLUS_H=6;
	public static final int ANIME_PLUS_W=5;

	public static final int ANIME_ANIME_MODE=2;

	//	 透明度を一回ごとに変化させる
	public static final int ANIME_PLUS_OPACITY=7;

	//	 攻撃判定
	public static final int ANIME_ATK_TEST=9;

	//	 ヒット判定
	public static final int ANIME_HIT_TEST=8;

	//	 一つのアニメーションのデータ
	public static final int ANIME_DATA_MAX=100;

	//	　32枚までのラインナップを許容
	public static final int ANIME_CUTDATA_MAX=32;

	//	 アニメ
	public static final int ANIME_MAX=3;

	//	 敵関連
	//	 敵１
	public static final int E1ENCOUNTER=3;
	public static final int E1HP=4;
	public static final int E1ATK=5;

	//	 敵２
	public static final int E2ENCOUNTER=6;
	public static final int E2HP=7;
	public static final int E2ATK=8;

	//	 敵３
	public static final int E3ENCOUNTER=9;
	public static final int E3HP=10;
	public static final int E3ATK=11;

	//	 敵４
	public static final int E4ENCOUNTER=12;
	public static final int E4HP=13;
	public static final int E4ATK=14;

	//ゲームベースのデータ
	public static final int STAGE=0;
	public static final int STAGE_IMG=1;
	public static final int STAGE_LIST_PARAM_MAX=15;

	//	 頻繁に扱う敵のデータ
	public static final int ENEMY_DATA_MAX=128;
	public static final int ENEMY_ID=0;
	public static final int ENEMY_NAME=1;
	public static final int ENEMY_TIMER=2;
	public static final int ENEMY_MOVE_X=3;
	public static final int ENEMY_MOVE_Y=4;
	public static final int ENEMY_ATK=5;
	public static final int ENEMY_HP=6;
	public static final int ENEMY_WEEK=7;
	public static final int ENEMY_SCORE=8;
	public static final int ENEMY_PARAM_MAX=9;

	//	 頻繁に扱う敵の実体データ
	public static final int ENEMY_INSTANSE_MAX=20;
	public static final int ENEMY_INSTANSE_ID=0;
	public static final int ENEMY_INSTANSE_BEING=1;
	public static final int ENEMY_INSTANSE_TIMER=2;
	public static final int ENEMY_INSTANSE_MOVE_X=3;
	public static final int ENEMY_INSTANSE_MOVE_Y=4;
	public static final int ENEMY_INSTANSE_ATK=5;
	public static final int ENEMY_INSTANSE_HP=6;
	public static final int ENEMY_INSTANSE_WEEK=7;
	public static final int ENEMY_INSTANSE_NOW_X=8;
	public static final int ENEMY_INSTANSE_NOW_Y=9;
	public static final int ENEMY_INSTANSE_NOW_Z=10;
	public static final int ENEMY_INSTANSE_STATE=11;
	public static final int ENEMY_INSTANSE_DIRECT=12;
	public static final int ENEMY_INSTANSE_SCORE=13;
	public static final int ENEMY_INSTANSE_DMG_LOCK=14;
	public static final int ENEMY_INSTANSE_TIME_S=15;
	public static final int ENEMY_INSTANSE_PARAM_MAX=16;

	//	 画像ファイルの数
	public static final int ENEMY_SYMBOL_MAX=64;

	//	 背景シンボル
	public static final int BG_DATA_MAX=64;

	//	 背景シンボル
	public static final int BG_SYMBOL_MAX=16;

	public static final int EFFECT_DATA_MAX=32;
	public static final int EFFECT_SYMBOL_MAX=16;

	//	 文字データ
	public static final int TEXT_DATA_MAX=256;
	public static final int TEXT_DATA_PARAM_SIZE=0;
	public static final int TEXT_DATA_PARAM_EM=1;
	public static final int TEXT_DATA_PARAM_MAX=2;

	//	 アイテムデータ
	public static final int ITEM_DATA_MAX=64;
	public static final int ITEM_SYMBOL_MAX=16;

	//	 UIデータ
	public static final int GUI_DATA_MAX=200;
	public static final int GUI_SYMBOL_MAX=64;

	public static final int KILL_MAX=2;

	/**
	 * Stays 0 until the first onSurfaceCreated without saved registration turns notifications on;
	 * it is persisted as field 26 of the save string, so later launches skip that step.
	 */
	int regist_state=0;

	//ゲーム共通のデータ
	//	 敵のデータ
	/**
	 * Like every int array here, it starts all zero.
	 */
	int[][][] enemy = new int[ENEMY_DATA_MAX][COLMN_MAX][ENEMY_SYMBOL_MAX];

	//	 背景のデータ
	int[][][] bg = new int[BG_DATA_MAX][COLMN_MAX][BG_SYMBOL_MAX];//絵パーツの配列

	//	 UIのデータ
	int[][][] gui = new int[GUI_DATA_MAX][COLMN_MAX][GUI_SYMBOL_MAX];

	//	 アイテムのデータ
	int[][][] item = new int[ITEM_DATA_MAX][COLMN_MAX][ITEM_SYMBOL_MAX];

	//	 エフェクトのデータ
	int[][][] effect = new int[EFFECT_DATA_MAX][COLMN_MAX][EFFECT_SYMBOL_MAX];

	//	 シンボルのデータ
	int[][][] symbol = new int[SYMBOL_DATA_MAX][SYMBOL_MAX][SYMBOL_ANIME_NUM_MAX];//絵記号の配列

	/**
	 * Per animation id: [id][0][0][0] is the cut count and [id][2][0][0] the play mode (0 loops, 1
	 * stops on the last cut), both from a CUTMAX record. [id][1][cut][0..9] holds one CUTDETAIL
	 * record per cut; exe_animation reads column 0 as the sheet frame, 1 as the frame count, 2, 3,
	 * 5, 6 and 7 as offsets, and 8 and 9 as the hit and attack flags.
	 */
	int[][][][] anime = new int[ANIME_DATA_MAX][ANIME_MAX][ANIME_CUTDATA_MAX][10];//アニメーションの配列
	/**
	 * Output buffer of exe_animation, shared by every object. Callers copy the slots they need
	 * into the object's own array right after each call, because the next call overwrites them.
	 */
	int[] result_anime = new int[RESULT_MAX];

	//	audio
	//	BGM
	MediaPlayer[] bgm_hold = new MediaPlayer[6];//BGM配列
	/**
	 * 1 while bgm_play treats that track as the one playing; bgm_play uses it to make repeated
	 * per-frame calls cheap.
	 */
	int[] bgm_state = new int[6];
	int bgm_max;//BGMの総数

	//	サウンドプール
	int[] seID = new int[21];
	int se_max;//SE登録総数

	/**
	 * One SoundPool per effect, index-matched with seID, so se_play(n) plays the sample loaded
	 * into pool n.
	 */
	SoundPool[] se_hold = new SoundPool[21];//SE配列

	//	渡すデータ
	String[] symbol_filename = new String[SYMBOL_DATA_MAX];
	/**
	 * Indexed by symbol id, not by load order; the constructor fills every slot so setTexture and
	 * draw never meet a null entry.
	 */
	Sprite2d[] symbolSprite = new Sprite2d[500];
	/**
	 * Cache of rendered text textures; slot i belongs to entry i of textdata_src, textdata_color
	 * and textdata.
	 */
	Sprite2d[] textSprite = new Sprite2d[250];

	int[] bg_obj_instanse = new int[12];
	/**
	 * Player state using the same slot positions as enemy_instanse: 6 is HP (100 is full), 8 and 9
	 * are x and y, 10 is the depth used for sorting and hit tests, and 12 selects the animation
	 * entry.
	 */
	int[] p_instanse = new int[16];

	/**
	 * The three text arrays are parallel and only entries below loaded_text_num are valid;
	 * drawTextWuah matches all of string, colour, size and spacing before it reuses a texture.
	 */
	String[] textdata_src = new String[TEXT_DATA_MAX];//読み込んだテキストの文字列情報を保持する配列
	int[][] textdata = new int[TEXT_DATA_MAX][TEXT_DATA_PARAM_MAX];//読み込んだテキストの情報を保持する配列
	String[] textdata_color = new String[TEXT_DATA_MAX];//読み込んだテキストの色情報を保持する配列

	//	ゲーム基本設定
	int loaded_text_num = 0;//読み込んだテキストの数
	//	ゲーム進行のクロック
	int save_clock = 0;

	//	 小型ボタン関連
	int Icon_ad_state = 0;//iconAdの状態を保持する

	/**
	 * Saved as field 25; chk_date_access adopts the server's answer as the ID while it is still
	 * empty.
	 */
	String user_id;//ユーザーID

	/**
	 * Mirrors the last command that reached wvSwitch, so calling it every frame only toggles the
	 * view on an actual change.
	 */
	int wv_ad_state = 0;//wvAdの状態を保持する

	//	今画面を押しているか
	int btn_push;//タッチされているかどうか・1＝タッチされている
	/**
	 * Both action flags are set during a run when a held touch lies over the attack or dodge
	 * button zone, and each is cleared after it has been handled.
	 */
	int atk_push;
	int r_btn_push;
	//	今押しているボタンのx、y値
	int btn_X;//タッチポイントX
	int btn_Y;//タッチポイントY
	//	今押して左、上を押した時のx、y値    
	int btn_pX;//タッチポイントX
	int btn_pY;//タッチポイントY
	/**
	 * Per-frame movement step taken from the d-pad zone under the touch: -4, 0 or 4 layout units
	 * on each axis.
	 */
	int btn_X_div = 0;
	int btn_Y_div = 0;

	//	課金関係
	int buy_flg = 0;
	/**
	 * Increased by paymentQueue (100, 200 or 300 per product) and mixed into the hash that
	 * chk_date_access sends.
	 */
	int pay_state;
	int Full_ad_state;
	int double_buying;
	int payment_count_timer = 0;
	int buiing = 0;

	//	ストレージ関連
	String readData2;//セーブデータ文字列保持
	//	フラグ
	int first_access;//初回アクセスチェック
	//	年
	int access_year;//アクセス年
	//	月
	int access_month;//アクセス月
	//	日
	int access_day;//アクセス日
	/**
	 * Timestamp strings in the 14-digit form made by nowtimemaker; now_time_value6 drives stamina
	 * and is saved, while the others serve stress_controll.
	 */
	String now_time_value; 
	String now_time_value2; 
	String now_time_value3; 
	String now_time_value4;
	String now_time_value5;
	String now_time_value6;

	//ゲームモード関連	    
	//	ゲームモード
	int game_mode = 0;
	/**
	 * With 1 every layout coordinate and size is halved by adjust_s before scaling, and the
	 * on-screen attack and dodge buttons are active.
	 */
	int dp_mode = 1;//DPモードのときは1

	//	 登場キャラクタの設定
	int chr_switch = 0;

	int se_flg = 0;

	//キャラログ
	int chr_log[] = new int[7];//キャラクターログ
	/**
	 * Best ten scores, kept in descending order by the carry-swap insertion on game over and on
	 * game clear; saved as fields 10 to 19.
	 */
	int myscore[] = new int[10];//自己ベスト保存用
	int new_chr_get = 0;

	int res_answer;
	int roll_num = 0;

	int arive_place = 0;
	/**
	 * Play points spent one per run; refilled over time by the start menu up to a cap of 5.
	 */
	int play_point = 5;//現在のこうかんてんポイント
	/**
	 * Seconds of wall-clock time that earn one play point.
	 */
	int play_point_span = 180;

	//	今の点数が何点か
	int rolling_number = 0;
	//	点数が変化するスパンのカウンタ
	int rolling_span = 0;
	//	点数が変化するスパンの最大値
	int rolling_span_max = 4;
	int rolling_switch = 0;

	//	 イベントデータ
	String event_message[][][] = new String[14][10][3];
	/**
	 * Seven stage rows of 15 ints from stage.txt. The run reads column 1 as the background index
	 * and column 2 as the kill count that moves to the next stage. Columns 3, 6, 9 and 12 are
	 * cumulative spawn thresholds for enemy types 0 to 3, and the two columns after each threshold
	 * are that type's HP and attack.
	 */
	int event_data[][] = new int[7][STAGE_LIST_PARAM_MAX];
	String chr_text[] = new String[14];
	String item_text[] = new String[18];

	//	 敵の管理データ
	int enemy_master[][] = new int[100][ENEMY_PARAM_MAX];
	/**
	 * One row per possible live enemy, with slot positions matching the ENEMY_INSTANSE_*
	 * constants; slot 1 set to 1 marks the row as occupied.
	 */
	int enemy_instanse[][] = new int[100][ENEMY_INSTANSE_PARAM_MAX];
	/**
	 * Per-enemy copy of result_anime: animation counters, frame, offsets, size, and the hit and
	 * attack flags in slots 10 and 11.
	 */
	int enemy_obj_instanse[][] = new int[100][12];
	int enemy_total_num = 1;
	/**
	 * Bounds every per-enemy loop; in the draw sort the index equal to this value stands for the
	 * player.
	 */
	int enemy_max_num = 100;
	int enemy_now_num = 0;
	/**
	 * Next row a spawn may use; it advances only after a successful spawn and wraps to 0 at
	 * enemy_max_num.
	 */
	int enemy_rotate = 0;
	int e_timer = 0;
	/**
	 * Frames between spawn attempts once a spawn has happened.
	 */
	int e_timer_max = 60;
	/**
	 * Set when a type 3 enemy spawns so that only one appears per run; reset_game clears it.
	 */
	int boss_lock = 0;

	int unkovalue = 0;
	int unkovalue_max = 200;
	int exist_unko = 0;
	int unko_span = 60 * 2;

	int place_obj[] = new int[11];
	int place_obj_point[] = new int[11];
	int place_obj_total_num = 11;
	int place_counter = 0;
	int place_obj_now = 0;
	int place_obj_counter = 0;


	int p_anime_time = 60;
	int p_money = 0;


	int day_night = 0;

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
	/**
	 * Copies nowScn's value at construction time (1); it does not follow later changes to nowScn.
	 */
	int nowScnBg = nowScn;
	int nowFlg[] = new int[100];

	int nowUse = 0;
	int nowScnPeople = 0;

	//アイテムマックス
	int item_max = 18;
	/**
	 * Sized from item_max when the object is built, so changing item_max later does not resize it.
	 */
	int itm[] = new int[item_max];
	//持ってるアイテムの本数
	int now_item_num = 1;

	int eff_animestart[] = new int[4];
	int eff_animenow[] = new int[4];
	int eff_animeend[] = new int[4];
	int eff_animemove[] = new int[4];
	int eff_anime_total_num = 4;

	int dolls[] = new int[12];
	int doll_span = 60 * 3;
	int doll_nom_now = 0;
	int doll_nom_max = 12;
	int food_num_max = 5;
	//選択中のエサid
	int select_food;
	int select_icon;

	int exist_talk = 0;
	int talk_span = 60 * 60;

	int foods[] = new int[5];
	int food_window_on = 0;

	int lvup_border1 = 60;
	int lvup_border2 = 60 + 80;
	int every_first_access = 1;
	//ストレス最大
	int stress_value_max = 200;
	//今ストレス量
	int stress_value = 0;
	//お腹ステータス
	int hungry_value_max = 200;
	int hungry_value = 0;
	int hungry_span = 108;

	int p_lv = 1;
	int p_exp = 0;
	int levelup = 0;

	//食事モード
	int eat_mode = 0;
	int eat_mode_span = 60 * 5;
	int mes_num = 0;
	int tab_num = 0;
	int page_num = 0;
	int page_window = 0;
	int login_bonus = 0;
	int ending_progress = 0;
	int opening_progress = 0;
	int sound_mode = 0;//サウンドモード
	int stress_span_unko = 300;
	int stress_span_hungry = 120;
	int time_span = 1;
	int time_limit_max = 10;
	/**
	 * Takes time_limit_max's initial value of 10 at construction.
	 */
	int time_limit = time_limit_max;

	int swipe_num = 0;
	int swipe_count = 0;//スワイプカウント
	int scene_mode = 0;
	int swipe_volume = 0;
	int swipe_speed = 0;
	int move_point = 0;
	int first_anime = 0;

	int p_obj_instanse[] = new int[12];
	int p_x_log = 0;
	int p_direct_log = 0;
	int a_direct = 0;
	int walking = 0;
	int jump_lock = 0;

	//	 ステージ進行
	int now_stage = 0;
	/**
	 * Counts defeats in the current run; once it exceeds column 2 of the current stage row, the
	 * stage advances.
	 */
	int kill_num = 0;
	int opening_scene = 0;
	int opening_span = 0;
	int ending_scene = 0;
	int ending_span = 0;
	/**
	 * 0 while playing; a boss defeat sets it to 1, and the run then counts it up to 5 over four
	 * frames before switching to the ending.
	 */
	int game_clear = 0;

	//	 戦闘関連
	int score = 0;
	/**
	 * atk_span, dodge_span, dmg_span and after_span are frame countdowns that lock out other
	 * actions while they are above 0.
	 */
	int atk_span = 0;
	int dodge_span = 0;
	int dodge_ok = 0;
	int dmg_span = 0;
	int atk_combo = 0;
	int after_span = 0;
	/**
	 * Highest combo step a follow-up attack may reach; the level-ups raise it from 0 to 5.
	 */
	int max_combo = 0;

	//	 血しぶき、血だまり
	int blood_s_obj_instanse[] = new int[100];
	int blood_l_obj_instanse[] = new int[100];
	/**
	 * Per enemy row: [2] is the frames left for the pool left by a defeat (360 at start), and [4]
	 * and [5] are where it is drawn.
	 */
	int bloodpool_obj_instanse[][] = new int[100][12];

	//	 アイテムの実体データ
	int item_instanse[][] = new int[100][16];
	int item_obj_instanse[][] = new int[100][12];

	/**
	 * Source of resources, assets and preferences for all loading and saving in this class.
	 */
	private Context context;

	/**
	 * Only prepares empty sprites and stores the context; textures and tables are loaded later in
	 * onSurfaceCreated, once a GL context exists.
	 */
	public AndroidRenderer(Context _context) {
		// every sprite slot starts with its own empty sprite
		for (int i = 0; i < symbolSprite.length; i++) {
			symbolSprite[i] = new Sprite2d();
		}
		for (int i = 0; i < textSprite.length; i++) {
			textSprite[i] = new Sprite2d();
		}
		context = _context;
	}

  /**
   * Called once per frame on the GL thread. It clears the buffers, runs the logic and drawing for
   * the current game_mode, and finally draws the image strip at x 960 whatever the mode. Mode
   * changes take effect on the next frame because only the switch case for the current mode runs.
   */
  @Override
  public void onDrawFrame(GL10 ctx) {
    // The depth buffer is cleared as well because onSurfaceCreated enables depth testing.
    ctx.glClear(GL10.GL_COLOR_BUFFER_BIT
                      | GL10.GL_DEPTH_BUFFER_BIT);
    
    //メニュー切替
  	int hit_val;
  	// Both offsets stay 0 in this method; the touch checks still subtract them, so a non-zero
  	// value would shift every hit zone.
  	int adjust_Y = 0;
  	int adjust_X = 0;
  	float tmp_alpha,tmp_pos;
  	String tmp_text;
  	// Each case draws its page and then, on a tap, picks the next mode; tab buttons also reset
  	// opening_scene and opening_span so a page starts from its beginning.
  	switch(game_mode){
  		case 0://スタートメニュー
  			wvSwitch(0, 1);
  			iconAdSwitch(0, 1);
  			
  			// Below the cap, access_date_stamina returns the whole number of play_point_span
  			// periods since now_time_value6. The timestamp is reset only when at least one point
  			// is earned, so 400 seconds with a 180-second span gives 2 points, and the remaining
  			// 40 seconds are not carried over.
  			if (play_point < 5) {//スタミナ
  				int tmp_play_point_num = access_date_stamina(now_time_value6, play_point_span);
  				if(tmp_play_point_num > 0){
  					now_time_value6 = nowtimemaker();
  					play_point += tmp_play_point_num;
  					if(play_point > 5){
  						play_point = 5; 
  					}
  				}
  			} else {
  				// At the cap the timestamp is kept at the current time, so regeneration counts
  				// from the moment a point is spent.
  				now_time_value6 = nowtimemaker();
  			}
  			
  			drawImageWuah(ctx, gui[30][3][0], 0, 0, 0,1024,1024,1.0f);
  				
  			if(play_point > 0){
  				drawImageWuah(ctx, gui[31][3][0], 0, 448, 440,512,64,1.0f);
    		}else{
  				drawImageWuah(ctx, gui[61][3][0], 0, 448, 440,512,64,1.0f);
    		}
  			// One stamina icon per remaining point, 64 units apart starting at x 640.
  			for(int i=0; i<play_point; i++){
  				drawImageWuah(ctx, gui[46][3][0], 0, 640+i*64, 370,64,64,1.0f);
  			}
  			//メニューボタン
  			drawImageWuah(ctx, gui[60][3][0], 0, 150, 520,120,120,1.0f);//UFOCatcher
  			drawImageWuah(ctx, gui[47][3][0], 0, 280, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[48][3][0], 0, 410, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[49][3][0], 0, 540, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[50][3][0], 0, 670, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[51][3][0], 0, 800, 520,120,120,1.0f);

  			// Touch positions are in half-layout units when dp_mode is 1, so each zone is compared
  			// against adjust_s of its layout bounds; for example layout y 440 becomes 220.
  			if(btn_push == 1){
    			// The wide band at y 440 to 510 starts a run, but only if a play point is left;
    			// the point is spent and saved before the mode changes.
    			if((adjust_s(440)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(510))){
      				if ((adjust_s(350)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(960))) {
          				//game_start
          				if(play_point > 0){
          					play_point--;
          					game_mode = 1;
          					wvSwitch(0, 0);
          					iconAdSwitch(0, 0);
          					// Saving at once makes the spent point persist even if the app is
          					// closed during the run.
          					dataSave();
          				}
          			}
      			}else if((adjust_s(520)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(640))){
      				if ((adjust_s(150)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(270))) {
      					//UFO
          				showGfofar();
      				}else if ((adjust_s(280)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(400))) {
      					game_mode = 4;
      					opening_scene = 0;
      					opening_span = 0;
          			}else if ((adjust_s(410)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(530))) {
      					game_mode = 3;
      					opening_scene = 0;
      					opening_span = 0;
          			}else if ((adjust_s(540)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(660))) {
          				game_mode = 2;
      					opening_scene = 0;
      					opening_span = 0;
      					wvSwitch(0, 0);
      					iconAdSwitch(0, 0);
          			}else if ((adjust_s(670)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(790))) {
      					//メニュー
      					game_mode = 5;
      					opening_scene = 0;
      					opening_span = 0;
          			}else if ((adjust_s(800)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(920))) {
      					game_mode = 6;
      					opening_scene = 0;
      					opening_span = 0;
          			}
      			}
        			// Cleared whether or not a zone was hit, so one tap is acted on at most once.
        			btn_push = 0;
     		}
  			
  			break;
  		case 3://スコア一覧
  			drawImageWuah(ctx, bg[6][3][0], 0, 0, 0,1024,1024,1.0f);//bg
  			
  			// Shows only the first five of the ten stored scores.
  			tmp_text = "1st："+myscore[0];
  			drawTextWuah(ctx, tmp_text, 36, "white",240,200,4);
  			tmp_text = "2nd："+myscore[1];
  			drawTextWuah(ctx, tmp_text, 36, "white",240,250,4);
  			tmp_text = "3th："+myscore[2];
  			drawTextWuah(ctx, tmp_text, 36, "white",240,300,4);
  			tmp_text = "4th："+myscore[3];
  			drawTextWuah(ctx, tmp_text, 36, "white",240,350,4);
  			tmp_text = "5th："+myscore[4];
  			drawTextWuah(ctx, tmp_text, 36, "white",240,400,4);
  			
  			//メニューボタン
  			drawImageWuah(ctx, gui[60][3][0], 0, 150, 520,120,120,1.0f);//UFOCatcher
  			drawImageWuah(ctx, gui[62][3][0], 0, 280, 520,120,120,1.0f);
       		drawImageWuah(ctx, gui[47][3][0], 0, 410, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[49][3][0], 0, 540, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[50][3][0], 0, 670, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[51][3][0], 0, 800, 520,120,120,1.0f);
  			
  			if(btn_push == 1){
    			if((adjust_s(520)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(640))){
      				if ((adjust_s(150)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(270))) {
      					//UFOCatcher
      					showGfofar();
      				}else if ((adjust_s(280)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(400))) {
      					game_mode = 0;
      					opening_scene = 0;
      					opening_span = 0;
          			}else if ((adjust_s(410)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(530))) {
      					game_mode = 4;
      					opening_scene = 0;
      					opening_span = 0;
          			}else if ((adjust_s(540)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(660))) {
          				game_mode = 2;
      					opening_scene = 0;
      					opening_span = 0;
      					wvSwitch(0, 0);
      					iconAdSwitch(0, 0);
          			}else if ((adjust_s(670)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(790))) {
      					//メニュー
      					game_mode = 5;
      					opening_scene = 0;
      					opening_span = 0;
          			}else if ((adjust_s(800)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(920))) {
      					game_mode = 6;
      					opening_scene = 0;
      					opening_span = 0;
          			}
      			}
        			btn_push = 0;
     		}
  			
  			break;
  		// MakeList draws seven icons from chr_log, with locked entries drawn as gui entry 59; a
  		// tap on an unlocked icon opens a detail panel for it.
  		case 4://キャラクター一覧
  			drawImageWuah(ctx, bg[4][3][0], 0, 0, 0,1024,1024,1.0f);//bg
  			//アイコン表示
	 		MakeList(
	 				ctx, 1,
	 				0,
	 				0,
	 				0,
	 				10,
	 				1,
	 				7,
	 				0,
	 				240,
	 				120,
	 				120,
	 				52,
	 				chr_log,
	 		 		7,
	 		 		0,
	 		 		59
	 	      );
  			// While the detail panel is open, select_icon chooses which enemy sprite and which
  			// chr_text line are shown; icon 5 is drawn larger, at 256 units.
  			if(page_window == 1){
  				drawImageWuah(ctx, gui[59][3][0], 0, 0, 200,960,200,1.0f);
	 	  		if(select_icon == 0){
	 	  			drawImageWuah(ctx, enemy[0][3][0], 0, 90, 240,128,128,1.0f);
	 	  		}else if(select_icon == 1){
	 	  			drawImageWuah(ctx, enemy[5][3][0], 0, 90, 240,128,128,1.0f);
	 	  		}else if(select_icon == 2){
	 	  			drawImageWuah(ctx, enemy[1][3][0], 0, 90, 240,128,128,1.0f);
	 	  		}else if(select_icon == 3){
	 	  			drawImageWuah(ctx, enemy[2][3][0], 0, 90, 240,128,128,1.0f);
	 	  		}else if(select_icon == 4){
	 	  			drawImageWuah(ctx, enemy[3][3][0], 0, 90, 240,128,128,1.0f);
	 	  		}else if(select_icon == 5){
	 	  			drawImageWuah(ctx, enemy[4][3][0], 0, 26, 164,256,256,1.0f);
	 	  		}else if(select_icon == 6){
	 	  			drawImageWuah(ctx, enemy[6][3][0], 0, 90, 240,128,128,1.0f);
				}
	 	  		tmp_text = chr_text[select_icon];
	 	  		drawTextWuah(ctx, tmp_text, 24, "black",240,220,2);
  			}
  			//メニューボタン
  			drawImageWuah(ctx, gui[60][3][0], 0, 150, 520,120,120,1.0f);//UFOCatcher
  			drawImageWuah(ctx, gui[62][3][0], 0, 280, 520,120,120,1.0f);
       		drawImageWuah(ctx, gui[48][3][0], 0, 410, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[49][3][0], 0, 540, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[50][3][0], 0, 670, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[51][3][0], 0, 800, 520,120,120,1.0f);
  			
  			if(btn_push == 1){
  				if(page_window == 1){
  					// With the panel open, any tap in the top band y 0 to 370 closes it and the
  					// other buttons are ignored.
  					if((adjust_s(0)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(370))){
  						page_window = 0;
  					}
  				}else{
  					// The layout arguments must match the MakeList call above so the hit boxes
  					// line up with the drawn icons; the result is a 1-based icon number, or 0 for
  					// none.
  					hit_val = MakeListClick(
	  				      1,
	  				      0,
	  				      0,
	  				      0,
	  				      10,
	  				      1,
	  				      7,
	  				      0,
	  				    240,
	 				    120,
	 				    120,
	 				    52,
	 				    chr_log,
	 		 		    7,
	  				    btn_pX-adjust_X,
	  				    btn_pY-adjust_Y,
	  				    0
	  				    
	  		        );
  					if(hit_val != 0){
   						//ICONを押した場合
   						page_window = 1;
   						select_icon = hit_val-1;
  					} else if((adjust_s(520)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(640))){
  						if ((adjust_s(150)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(270))) {
  							//UFOCatcher
  							showGfofar();
  						}else if ((adjust_s(280)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(400))) {
  							game_mode = 0;
        				}else if ((adjust_s(410)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(530))) {
  							game_mode = 3;
	  						opening_scene = 0;
	  						opening_span = 0;
        				}else if ((adjust_s(540)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(660))) {
        					game_mode = 2;
  							opening_scene = 0;
  							opening_span = 0;
  							wvSwitch(0, 0);
  							iconAdSwitch(0, 0);
        				}else if ((adjust_s(670)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(790))) {
  							//メニュー
  							game_mode = 5;
  							opening_scene = 0;
  							opening_span = 0;
        				}else if ((adjust_s(800)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(920))) {
  							game_mode = 6;
  							opening_scene = 0;
  							opening_span = 0;
        				}
      				}
       			}
       			btn_push = 0;
     		}
  				
  			break;
  		case 5://ゲームメニュー
  			//bg
  			drawImageWuah(ctx, bg[5][3][0], 0, 0, 0,1024,1024,1.0f);//bg
  			//メニューボタン
  			drawImageWuah(ctx, gui[60][3][0], 0, 150, 520,120,120,1.0f);//UFOCatcher
  			drawImageWuah(ctx, gui[62][3][0], 0, 280, 520,120,120,1.0f);
       		drawImageWuah(ctx, gui[47][3][0], 0, 410, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[48][3][0], 0, 540, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[49][3][0], 0, 670, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[51][3][0], 0, 800, 520,120,120,1.0f);
  			
    		if(btn_push == 1){
      			if((adjust_s(440)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(510))){
      				if ((adjust_s(350)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(960))) {
              			//game_start
      					if(play_point > 0){
                  			play_point--;
                  			game_mode = 1;
                  			wvSwitch(0, 0);
                  			iconAdSwitch(0, 0);
                  			dataSave();
              			}
              		}
      			}else if((adjust_s(520)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(640))){
      				if ((adjust_s(150)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(270))) {
      					//UFOCatcher
      					showGfofar();
      				}else if ((adjust_s(280)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(400))) {
      					game_mode = 0;
      				}else if ((adjust_s(410)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(530))) {
  						game_mode = 4;
  						opening_scene = 0;
  						opening_span = 0;
        			}else if ((adjust_s(540)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(660))) {
      					game_mode = 3;
  						opening_scene = 0;
  						opening_span = 0;
        			}else if ((adjust_s(670)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(790))) {
      					game_mode = 2;
      					opening_scene = 0;
      					opening_span = 0;
      					wvSwitch(0, 0);
      					iconAdSwitch(0, 0);
        			}else if ((adjust_s(800)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(920))) {
      					game_mode = 6;
      					opening_scene = 0;
      					opening_span = 0;
        			}
      			}
        			btn_push = 0;
     		}
  			break;
  		// Three 40-unit-tall rows at y 230, 310 and 390 open the share, review and site links; the
  		// bottom row works as on the other pages.
  		case 6://共有・レビュー
  			//bg
  			drawImageWuah(ctx, bg[7][3][0], 0, 0, 0,1024,1024,1.0f);//bg
  			drawImageWuah(ctx, gui[59][3][0], 0, 180, 230,600,40,1.0f);
  			tmp_text = "Twitterでつぶやく";
  			drawTextWuah(ctx, tmp_text, 24, "black",200,235,2);
  			drawImageWuah(ctx, gui[59][3][0], 0, 180, 310,600,40,1.0f);
  			tmp_text = "レビューする";
  			drawTextWuah(ctx, tmp_text, 24, "black",200,315,2);
  			drawImageWuah(ctx, gui[59][3][0], 0, 180, 390,600,40,1.0f);
  			tmp_text = "Kumoサイトを見る";
  			drawTextWuah(ctx, tmp_text, 24, "black",200,395,2);
  			
  			//メニューボタン
  			drawImageWuah(ctx, gui[60][3][0], 0, 150, 520,120,120,1.0f);//UFOCatcher
  			drawImageWuah(ctx, gui[62][3][0], 0, 280, 520,120,120,1.0f);
       		drawImageWuah(ctx, gui[47][3][0], 0, 410, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[48][3][0], 0, 540, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[49][3][0], 0, 670, 520,120,120,1.0f);
  			drawImageWuah(ctx, gui[50][3][0], 0, 800, 520,120,120,1.0f);
  			
  			if(btn_push == 1){
  				if((adjust_s(230)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(270))){
  					if((adjust_s(180)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(780))){
  						// The posted text carries the best stored score.
  						tmp_text = "亡霊を倒してスコア "+myscore[0]+" ゲット！＞ http://kumo.example/r.php?v=4";
  						accessTwitter(tmp_text);
  					}
  				}else if((adjust_s(310)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(350))){
  					if((adjust_s(180)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(780))){
  						accessReview();
  					}
  				}else if((adjust_s(390)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(430))){
  					if((adjust_s(180)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(780))){
  						accessWuah();
  					}
  				}else if((adjust_s(520)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(640))){
  					if ((adjust_s(150)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(270))) {
              			//UFOCatcher
  						showGfofar();
          			}else if ((adjust_s(280)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(400))) {
      					game_mode = 0;
          			}else if ((adjust_s(410)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(530))) {
          				game_mode = 4;
      					opening_scene = 0;
      					opening_span = 0;
            		}else if ((adjust_s(540)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(660))) {
          				game_mode = 3;
      					opening_scene = 0;
      					opening_span = 0;
            		}else if ((adjust_s(670)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(790))) {
          				game_mode = 2;
          				opening_scene = 0;
          				opening_span = 0;
          				wvSwitch(0, 0);
      					iconAdSwitch(0, 0);
            		}else if ((adjust_s(800)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(920))) {
              			//メニュー
          				game_mode = 5;
          				opening_scene = 0;
          				opening_span = 0;
            		}
      			}
        			btn_push = 0;
     		}
  			break;
  		// Five scenes, each timed by ending_span in frames. The fades use alpha 0.025 per frame
  		// over 40 frames, so a span 20 frames into a fade gives 0.5.
  		case 7://エンディング
  			if(ending_scene == 0){
	  			if(ending_span == 0){
		 			se_play(15);
 	  			}
	  			if(ending_span < 140){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 180){
	  				tmp_alpha = (float)(0.025*(ending_span-140));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,1.0f);//bg
	  			drawImageWuah(ctx, gui[38][3][0], 0, 0, 0,1024,1024,tmp_alpha);
	  			
	  			// Scene 0 lasts 300 frames; scenes 1 to 3 last 400, 180 and 180 frames.
	  			ending_span++;
	  			if(ending_span == 300){
	  				ending_scene = 1;
	  				ending_span = 0;
	  			}
  			}else if(ending_scene == 1){
  				if(ending_span == 0){
 		 			se_play(16);
 	  			}
  				drawImageWuah(ctx, gui[38][3][0], 0, 0, 0,1024,1024,1.0f);
	  			if(ending_span < 40){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 80){
	  				tmp_alpha = (float)(0.025*(ending_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[40][3][0], 0, 0, 0,1024,1024,tmp_alpha);
	  			if(ending_span < 140){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 180){
	  				tmp_alpha = (float)(0.025*(ending_span-140));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[39][3][0], 0, 0, 0,1024,1024,tmp_alpha);
	  			
	  			ending_span++;
	  			if(ending_span == 400){
	  				ending_scene = 2;
	  				ending_span = 0;
	  			}
  			}else if(ending_scene == 2){
  				if(ending_span == 0){
 		 			se_play(17);
 	  			}
  				drawImageWuah(ctx, gui[41][3][0], 0, 0, 0,1024,1024,1.0f);
	  			if(ending_span < 20){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 60){
	  				tmp_alpha = (float)(0.025*(ending_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[42][3][0], 0, 0, 0,1024,1024,tmp_alpha);
	  			drawImageWuah(ctx, gui[43][3][0], 0, 0, 0,1024,1024,tmp_alpha);
	  			ending_span++;
	  			if(ending_span == 180){
	  				ending_scene = 3;
	  				ending_span = 0;
	  			}
  			}else if(ending_scene == 3){
  				if(ending_span == 0){
	 		 			se_play(18);
	 	  			}
  				drawImageWuah(ctx, gui[41][3][0], 0, 0, 0,1024,1024,1.0f);
	  			if(ending_span < 20){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 60){
	  				tmp_alpha = (float)(0.025*(ending_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[42][3][0], 0, 0, 0,1024,1024,1);
	  			drawImageWuah(ctx, gui[44][3][0], 0, 0, 0,1024,1024,tmp_alpha);
	  			ending_span++;
	  			if(ending_span == 180){
	  				ending_scene = 4;
	  				ending_span = 0;
	  				// Dropping the press here means a tap held or made during the earlier scenes
	  				// cannot end scene 4 early.
	  				btn_push = 0;
	  			}
  			}else if(ending_scene == 4){
  				drawImageWuah(ctx, gui[41][3][0], 0, 0, 0,1024,1024,1.0f);
	  			if(ending_span < 20){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 60){
	  				tmp_alpha = (float)(0.025*(ending_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[45][3][0], 0, 0, 0,1024,1024,tmp_alpha);
	  			drawImageWuah(ctx, gui[42][3][0], 0, 0, 0,1024,1024,1);
	  			drawImageWuah(ctx, gui[44][3][0], 0, 0, 0,1024,1024,1);
	  			
	  			// Scene 4 accepts a tap only after 61 frames.
	  			if(ending_span <= 60){
	  				ending_span++;
	  			}else{
	  				if(btn_push == 1){
	  					// Marks the seventh character-list entry as unlocked before returning to
	  					// the start menu.
	  					chr_log[6] = 1;
	  					game_clear = 0;
	  					game_mode = 0;
	  					ending_span = 0;
	  					ending_scene = 0;
	  					btn_push = 0;
	  				}
	  			}
  			}
  			break;
  		case 8://Game Over
    		drawImageWuah(ctx, bg[8][3][0], 0, 0, 0,1024,1024,1.0f);//bg
    		// The score is only recorded when the player taps, and the run is reset after the
    		// save.
    		if(btn_push == 1){
    			int tmp_score = score;
      			// Carry-swap insertion into the descending list: with myscore 50, 30, 10 and a
      			// score of 40, slot 1 takes 40 and passes 30 on to slot 2, which passes 10 further
      			// down; the smallest value drops off the end.
      			for(int i=0;i<10;i++){
        			if(myscore[i] < tmp_score){
          				int tmp_score2 = myscore[i];
          				myscore[i] = tmp_score;
          				tmp_score = tmp_score2;
        			}
      			}
      			dataSave();
      			
      			// Clears run state so the next start begins at stage 0 with full HP.
      			reset_game();
      			game_mode = 0;
          		btn_push = 0;
    		}
    		break;
  		// Nine scenes (0 to 8), each timed by opening_span. Sound effects fire on exact frame
  		// numbers, and bgm_play is called every frame because repeated calls are harmless.
  		case 2://オープニング
  			tmp_alpha = 1.0f;
  			if(opening_scene == 0){
  				// bgm_play does nothing more once track 1 is marked as playing, so the per-frame
  				// call only starts it on the first frame.
  				bgm_play(1,0);
  				if(opening_span == 0){
	 				se_play(5);
	 			}
  				drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,1.0f);//bg
  				if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[10][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 40){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 80){
	  				tmp_alpha = (float)(0.025*(opening_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[11][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				opening_span++;
  				if(opening_span == 180){
  					opening_span = 0;
	  				opening_scene = 1;
	  			}
  			}else if(opening_scene == 1){
  				drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,1.0f);//bg
  				if(opening_span == 0){
	 				se_play(6);
	 			}else if(opening_span == 160){
	 				se_play(7);
	 			}
  				// From frame 80 the image slides up one unit per frame; before that it waits at
  				// -120 with alpha 0.
  				tmp_pos = -120;
  				if(opening_span < 80){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 120){
	  				tmp_alpha = (float)(0.05*(opening_span-80));
	  				tmp_pos = (opening_span-80)*-1;
	  			}else{
	  				tmp_alpha = 1.0f;
	  				tmp_pos = (opening_span-80)*-1;
	  			}
	  			drawImageWuah(ctx, gui[14][3][0], 0, 300, (int)tmp_pos,1024,1024,tmp_alpha);//flash
	  			drawImageWuah(ctx, gui[15][3][0], 0, 850, (int)tmp_pos+310+(opening_span-80)*3,32,32,tmp_alpha);//flash
  				if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[12][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 40){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 80){
	  				tmp_alpha = (float)(0.025*(opening_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[13][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				opening_span++;
  				if(opening_span == 240){
  					opening_span = 0;
	  				opening_scene = 2;
	  			}
  			}else if(opening_scene == 2){
  				if(opening_span == 100){
	 				se_play(8);
	 			}
  				tmp_alpha = 1.0f;
  				drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,tmp_alpha);//bg
  				if(opening_span < 20){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 60){
	  				tmp_alpha = (float)(0.025*(opening_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[16][3][0], 0, 0, 340,128,128,tmp_alpha);
  				tmp_alpha = 1.0f;
  				if(opening_span < 20){
  					drawImageWuah(ctx, gui[14][3][0], 0, 300-opening_span*20, -160-opening_span*8,1024,1024,tmp_alpha);//flash
  				}else{
  					drawImageWuah(ctx, gui[14][3][0], 0, -100, -320,1024,1024,tmp_alpha);//flash
  				}
  				
  				if(opening_span < 60){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 100){
	  				tmp_alpha = (float)(0.025*(opening_span-60));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[17][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 360){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 380){
	  				tmp_alpha = (float)(0.025*(opening_span-360));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[18][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				opening_span++;
  				if(opening_span == 540){
  					opening_span = 0;
	  				opening_scene = 3;
	  			}
  			}else if(opening_scene == 3){
  				bgm_play(1,2);
  				if(opening_span == 0){
	 				se_play(9);
	 			}
  				tmp_alpha = 1.0f;
  				drawImageWuah(ctx, gui[18][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 20){
  					// Zoom-in over 20 frames: width falls from 1920 by 51 per frame (951 at frame
  					// 19) while x climbs from -480 by 25 per frame (-5 at frame 19); after that it
  					// is drawn at full size from the origin.
  					drawImageWuah(ctx, gui[19][3][0], 0, opening_span*25-480, opening_span*25-320,1920-opening_span*51,1280-opening_span*51,tmp_alpha);
  				}else{
  					drawImageWuah(ctx, gui[19][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				}
  				if(opening_span >= 20){
	  				if(opening_span < 40){
	  					drawImageWuah(ctx, gui[20][3][0], 0, (opening_span-20)*25-280, (opening_span-20)*25-320,1920-(opening_span-20)*51,1280-(opening_span-20)*51,tmp_alpha);
	  				}else{
	  					drawImageWuah(ctx, gui[20][3][0], 0, 200, 0,1024,1024,tmp_alpha);
	  				}
  				}
  				opening_span++;
  				if(opening_span == 120){
  					opening_span = 0;
	  				opening_scene = 4;
	  			}
  			}else if(opening_scene == 4){
  				tmp_alpha = 1.0f;
  				if(opening_span == 0){
	 				se_play(10);
	 			}
  				drawImageWuah(ctx, gui[18][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 10){
  					drawImageWuah(ctx, gui[21][3][0], 0, opening_span*102-1024, 1024-opening_span*102,960,640,tmp_alpha);
  				}else{
  					drawImageWuah(ctx, gui[21][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				}
  				if(opening_span < 10){
  					drawImageWuah(ctx, gui[20][3][0], 0, 200-opening_span*74, 0,1024,1024,tmp_alpha);
  				}else{
  					drawImageWuah(ctx, gui[20][3][0], 0, -540, 0,1024,1024,tmp_alpha);
  				}
	  			if(opening_span < 320){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 330){
	  				tmp_alpha = (float)(0.1*(opening_span-320));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				opening_span++;
  				if(opening_span == 360){
  					opening_span = 0;
	  				opening_scene = 5;
	  			}
  			}else if(opening_scene == 5){
  				bgm_play(2,0);
  				if(opening_span == 0){
	 				se_play(11);
	 			}
  				tmp_alpha = 1.0f;
  				drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[22][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				opening_span++;
  				if(opening_span == 350){
  					opening_span = 0;
	  				opening_scene = 6;
	  			}
  			}else if(opening_scene == 6){
  				if(opening_span == 0){
	 				se_play(12);
	 			}else if(opening_span == 80){
	 				se_play(13);
	 			}
  				tmp_alpha = 1.0f;
  				drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 30){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 40){
	  				tmp_alpha = (float)(0.1*(opening_span-30));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[23][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 40){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 50){
	  				tmp_alpha = (float)(0.1*(opening_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[24][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[25][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*(opening_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[26][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				tmp_alpha = 1.0f;
  				if(opening_span >= 150){
  					if(opening_span < 220){
  						// Between frames 150 and 219 the image's height grows from 20 by 102 units
  						// per frame while it moves up 31 units per frame.
  						drawImageWuah(ctx, gui[18][3][0], 0, 0, 160-(opening_span-150)*31,1024,(opening_span-150)*102+20,tmp_alpha);
  					}
  				}
  				opening_span++;
  				if(opening_span == 220){
  					opening_span = 0;
	  				opening_scene = 7;
	  			}
  			}else if(opening_scene == 7){
  				tmp_alpha = 1.0f;
  				if(opening_span == 0){
	 				se_play(14);
	 			}else if(opening_span == 320){
	 				se_play(19);
	 			}
  				drawImageWuah(ctx, gui[18][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*(opening_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[27][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*(opening_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[28][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 40){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 60){
	  				tmp_alpha = (float)(0.025*(opening_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[29][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				if(opening_span < 460){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 480){
	  				tmp_alpha = (float)(0.025*(opening_span-460));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[30][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				opening_span++;
  				if(opening_span == 500){
  					opening_span = 0;
	  				opening_scene = 8;
	  			}
  			}else if(opening_scene == 8){
  				drawImageWuah(ctx, gui[30][3][0], 0, 0, 0,1024,1024,tmp_alpha);
  				opening_span++;
	  			if(opening_span == 180){
	  				game_mode = 0;
  					opening_span = 0;
  					opening_scene = 0;
  					// Scene 8 ends the sequence after 180 frames; bgm_play(0, 2) silences every
  					// playing track without starting track 0.
  					bgm_play(0,2);
	  			}
  			}
  			//タップでスキップ
  			if(btn_push == 1){
  				// A tap at any point skips the rest of the sequence.
  				game_mode = 0;
  				opening_span = 0;
				opening_scene = 0;
				bgm_play(0,2);
  				btn_push = 0;
  			}
    		break;
  		// One frame of a run: stage progress, spawning, depth sort, item pickups, player input and
  		// movement, enemy AI and collisions, and then the HUD.
  		case 1://ゲームスタート
    		bgm_play(0,0);
    		// The stage advances when kills exceed the current row's threshold, up to row 6, the
    		// last of event_data's seven rows.
    		if(event_data[now_stage][2] < kill_num){
    			if(now_stage < 6){
    				now_stage++;
    			}
    		}
    		// A spawn needs the timer at 0, room below enemy_max_num, and a free row at
    		// enemy_rotate; if that row is still occupied the attempt repeats on the next frame.
    		if(e_timer == 0){
    			if(enemy_max_num > enemy_now_num){
    				if(enemy_instanse[enemy_rotate][1] == 0){
    					enemy_now_num++;
    					e_timer = e_timer_max;

    					int random_per;
    					// randomizer(100) yields 1 to 100 and is compared with the cumulative
    					// thresholds in columns 3, 6, 9 and 12; with 40, 70, 90 and 100, a roll of
    					// 55 picks type 1.
    					random_per = randomizer(100);

    					if(random_per < event_data[now_stage][3]){
    						enemy_instanse[enemy_rotate][0] = 0;
    						enemy_instanse[enemy_rotate][6] = event_data[now_stage][4];
    						enemy_instanse[enemy_rotate][5] = event_data[now_stage][5];
    						chr_log[2] = 1;
    					}else if(random_per < event_data[now_stage][6]){
    						enemy_instanse[enemy_rotate][0] = 1;
    						enemy_instanse[enemy_rotate][6] = event_data[now_stage][7];
    						enemy_instanse[enemy_rotate][5] = event_data[now_stage][8];
    						chr_log[3] = 1;
    					}else if(random_per < event_data[now_stage][9]){
    						enemy_instanse[enemy_rotate][0] = 2;
    						enemy_instanse[enemy_rotate][6] = event_data[now_stage][10];
    						enemy_instanse[enemy_rotate][5] = event_data[now_stage][11];
    						chr_log[4] = 1;
    					}else if((random_per < event_data[now_stage][12])&&(boss_lock == 0)){
    						enemy_instanse[enemy_rotate][0] = 3;
    						enemy_instanse[enemy_rotate][6] = event_data[now_stage][13];
    						enemy_instanse[enemy_rotate][5] = event_data[now_stage][14];
    						
    						boss_lock = 1;
    						chr_log[5] = 1;		//ボス
    					}else{//雑魚
    						enemy_instanse[enemy_rotate][0] = 0;
    						enemy_instanse[enemy_rotate][6] = event_data[now_stage][4];
    						enemy_instanse[enemy_rotate][5] = event_data[now_stage][5];
    						chr_log[2] = 1;
    					}
	    				// Marks the row occupied and takes its timer and x/y speeds from the
	    				// enemy_master row for its type.
	    				enemy_instanse[enemy_rotate][1] = 1;
	    				enemy_instanse[enemy_rotate][2] = enemy_master[enemy_instanse[enemy_rotate][0]][2];
	    				enemy_instanse[enemy_rotate][3] = enemy_master[enemy_instanse[enemy_rotate][0]][3];
	    				enemy_instanse[enemy_rotate][4] = enemy_master[enemy_instanse[enemy_rotate][0]][4];
	    				
    					int tmp_x;
    					// On stage 0 enemies always enter from the right at x 960; later, a roll
    					// below 40 (39 of 100 outcomes) puts them off the left edge at -256.
    					if (now_stage>0) {
							random_per = randomizer(100);
							if (random_per<40) {
								tmp_x = -256;
							}else{
								tmp_x = 960;
							}
						}else{
							tmp_x = 960;
						}
    					
    					// Spawn y lies between 65 and 299, the same range the player is held to.
    					int tmp_y = randomizer(235) + 64;

    					enemy_instanse[enemy_rotate][8] = tmp_x;
	    				enemy_instanse[enemy_rotate][9] = tmp_y;
	    				// Depth starts equal to y; the sort and the player hit tests use the
	    				// depth, which stays put while some types bob in y.
	    				enemy_instanse[enemy_rotate][10] = tmp_y;
	    				enemy_instanse[enemy_rotate][11] = 0;
	    				
	    				// Slot 13 stores the score that defeating this enemy adds, taken from
	    				// master column 8.
	    				enemy_instanse[enemy_rotate][13] = enemy_master[enemy_instanse[enemy_rotate][0]][8];
	    				enemy_instanse[enemy_rotate][14] = 0;
	    				
	    				// start_flg 1 resets the animation to cut 0. The sprite comes from enemy
	    				// row type+1, because row 0 holds the player, while the animation list
	    				// comes from enemy row type.
	    				exe_animation(
	    								enemy[enemy_instanse[enemy_rotate][0]+1][3][0],
	    								enemy[enemy_instanse[enemy_rotate][0]][5][0],
	    								0,
	    								0,
	    								0,
	    								0,
	    								0,
	    								0,
	    								0,
	    								0,
	    								0,
	    								1
	    							 );
	    				// Copied at once because the next exe_animation call overwrites
	    				// result_anime.
	    				enemy_obj_instanse[enemy_rotate][2] = result_anime[2];
	    				
	    				enemy_obj_instanse[enemy_rotate][0] = result_anime[0];
	    				
	    				enemy_obj_instanse[enemy_rotate][4] = result_anime[4];
	    				enemy_obj_instanse[enemy_rotate][5] = result_anime[5];
	    				enemy_obj_instanse[enemy_rotate][7] = result_anime[7];
	    				enemy_obj_instanse[enemy_rotate][8] = result_anime[8];
	    				enemy_obj_instanse[enemy_rotate][9] = result_anime[9];
	    				enemy_obj_instanse[enemy_rotate][10] = result_anime[10];
	    				enemy_obj_instanse[enemy_rotate][11] = result_anime[11];
	    				enemy_obj_instanse[enemy_rotate][3] = result_anime[3];
	    				
	    				enemy_rotate++;
    					if(enemy_rotate == enemy_max_num){
    						enemy_rotate = 0;
    					}
	    			}
    			}
    		}
    		// Damage invulnerability runs down once per frame.
    		if(dmg_span > 0){
    			dmg_span--;
    		}
    		//Object Sort - Item
    		int[] sort_z = new int[enemy_max_num+1];
    		int[] exe_id = new int[enemy_max_num+1];
			for(int i = 0;i <= enemy_max_num;i++){
				if (i!=enemy_max_num) {
					sort_z[i] = enemy_instanse[i][10];
					if(enemy_instanse[i][1] == 1){
						exe_id[i] = i;
					}else{
						exe_id[i] = 999;
					}
				}else{
					sort_z[i] = p_instanse[10];
					exe_id[i] = i;
				}
			}
			for (int i=0;i <=enemy_max_num;i++){
				for (int j=(i+1);j<=enemy_max_num;j++){
					if(sort_z[i]<sort_z[j]){
						int dummy = sort_z[i];
						sort_z[i] = sort_z[j];
						sort_z[j] = dummy;
						dummy = exe_id[i];
						exe_id[i] = exe_id[j];
						exe_id[j] = dummy;
					}
				}
			}
			//背景
    		drawImageWuah(ctx, bg[event_data[now_stage][1]][3][0], 0, 0, 0,1024,1024,1.0f);//background
    		
    		//アイテム
			for(int i = 0;i < enemy_max_num;i++){
				// A pool fades in steps of 0.1 for every 10 frames left (35 frames left gives 0.3)
				// and counts down by one each frame.
				if(bloodpool_obj_instanse[i][2] > 0){
					if(bloodpool_obj_instanse[i][2] < 10){
						tmp_alpha = 0.1f;
					}else if(bloodpool_obj_instanse[i][2] < 20){
						tmp_alpha = 0.2f;
					}else if(bloodpool_obj_instanse[i][2] < 30){
						tmp_alpha = 0.3f;
					}else if(bloodpool_obj_instanse[i][2] < 40){
						tmp_alpha = 0.4f;
					}else if(bloodpool_obj_instanse[i][2] < 50){
						tmp_alpha = 0.5f;
					}else if(bloodpool_obj_instanse[i][2] < 60){
						tmp_alpha = 0.6f;
					}else if(bloodpool_obj_instanse[i][2] < 70){
						tmp_alpha = 0.7f;
					}else if(bloodpool_obj_instanse[i][2] < 80){
						tmp_alpha = 0.8f;
					}else if(bloodpool_obj_instanse[i][2] < 90){
						tmp_alpha = 0.9f;
					}else{
						tmp_alpha = 1.0f;
					}
					
					drawImageWuah(ctx, effect[6][3][0], 0, bloodpool_obj_instanse[i][4],bloodpool_obj_instanse[i][5],256,128,tmp_alpha);
					bloodpool_obj_instanse[i][2]-=1;
					
					// An item exists only as long as its pool does: it is drawn with the pool's
					// alpha and removed when the pool reaches 0.
					if(item_instanse[i][1] == 1){
						drawImageWuah(ctx, item[item_instanse[i][0]][3][0], 0, item_obj_instanse[i][4]+32,item_obj_instanse[i][5]+64,64,64,tmp_alpha);
						if(bloodpool_obj_instanse[i][2] == 0){
							item_instanse[i][1] = 0;
						}
						int hit_test;
						// Items cannot be collected while airborne; the player box is inset by 20
						// units and is 88 units square.
						if(jump_lock == 0){
							hit_test = HitTest(
									p_instanse[8]+20,
									p_instanse[10]+20,
									88,
									88,
									item_obj_instanse[i][4]+32,
									item_obj_instanse[i][5]+64,
									64,
									64
								);
						}else{
							hit_test = 0;
						}
						
						if(hit_test == 1){
							item_instanse[i][1] = 0;
								
							if(item_instanse[i][0] == 0){//経験値
								// Experience stops at 500. Reaching 10, 30, 50, 100, 200 and 500
								// raises the level by one, refills HP, starts a 180-frame level-up
								// banner, and either enables dodging (level 2) or raises
								// max_combo.
								if (p_exp<500) {
									p_exp+=1;
									
									// Only one level is gained per pickup, since each test checks
									// the exact current level.
									if((p_lv == 1)&&(p_exp>=10)){
										p_instanse[6] = 100;
										dodge_ok = 1;
										p_lv = 2;
										levelup = 180;
									}else if((p_lv == 2)&&(p_exp>=30)){
										max_combo = 1;
										p_instanse[6] = 100;
										p_lv = 3;
										levelup = 180;
									}else if((p_lv == 3)&&(p_exp>=50)){
										max_combo = 2;
										p_instanse[6] = 100;
										p_lv = 4;
										levelup = 180;
									}else if((p_lv == 4)&&(p_exp>=100)){
										max_combo = 3;
										p_instanse[6] = 100;
										p_lv = 5;
										levelup = 180;
									}else if((p_lv == 5)&&(p_exp>=200)){
										max_combo = 4;
										p_instanse[6] = 100;
										p_lv = 6;
										levelup = 180;
									}else if((p_lv == 6)&&(p_exp>=500)){
										max_combo = 5;
										p_instanse[6] = 100;
										p_lv = 7;
										levelup = 180;
									}
								}
							}else{//回復
								// A healing item adds 25 HP, capped at 100.
								p_instanse[6] += 25;
								if(p_instanse[6] >= 100){
									p_instanse[6] = 100;
								}
							}
						}
					}
				}
			}
    		
    		//オブジェクト対応
			for(int v = enemy_max_num;v >= 0;v--){
				// Entries that are 999 are empty rows and are skipped; the player entry runs input
				// and movement before it is drawn.
				int i = exe_id[v];
				if(exe_id[v]==enemy_max_num){
					btn_X_div = 0;
					btn_Y_div = 0;
					// D-pad zones in half-layout units: the row y 460 to 540 splits at x 120 into
					// left and right, and the column x 0 to 240 gives up (y 380 to 460) and down
					// (y 540 to 620).
					if ((adjust_s(460) <= btn_Y-adjust_Y) && (btn_Y-adjust_Y< adjust_s(540))) {//btn_Y
						if (btn_X-adjust_X>=0 && btn_X-adjust_X<=adjust_s(120)) {//btn_X
							btn_X_div = -4;
						} else if (adjust_s(120)<=btn_X-adjust_X && btn_X-adjust_X<adjust_s(240)) {
							btn_X_div = 4;
						}
					} else if (adjust_s(0)<=btn_X-adjust_X && btn_X-adjust_X<adjust_s(240)) {//btn_Y
						if (adjust_s(380) <= btn_Y-adjust_Y && btn_Y-adjust_Y<adjust_s(460)) {
							btn_Y_div = -4;
						} else if (adjust_s(540) <= btn_Y-adjust_Y && btn_Y-adjust_Y<adjust_s(620)) {
							btn_Y_div = 4;
						}
					}
					
					// The action buttons sit at x 780 to 940 (attack) and 600 to 760 (dodge), in
					// the same vertical band.
					if ((dp_mode==1)&&(adjust_s(460)<=btn_Y-adjust_Y && btn_Y-adjust_Y<adjust_s(620))) {
						if (adjust_s(780)<=btn_X-adjust_X && btn_X-adjust_X<=adjust_s(940)) {
							atk_push = 1;
						} else if (adjust_s(600)<=btn_X-adjust_X && btn_X-adjust_X<adjust_s(760)) {
							r_btn_push = 1;
						}
					}
					// Free movement happens only with no jump, attack, dodge or follow-up window
					// active; otherwise the current move's own motion applies.
					walking = 0;
					if(jump_lock == 0){//ジャンプ中は進行不可
						if(atk_span == 0){
							if(dodge_span == 0){
								if (after_span == 0) {//前進
									p_instanse[8] += btn_X_div;
									
									// walking records vertical movement only; horizontal movement
									// is detected later by comparing x with p_x_log.
									if (!(btn_Y_div == 0)) {
										walking = 1;
									}
									p_instanse[9] += btn_Y_div;
									// The player cannot go above y 64, and depth follows y while
									// walking.
									if(p_instanse[9]<64){
										p_instanse[9] = 64;
									}
									p_instanse[10] = p_instanse[9];
								}
							}else{
								// A dodge slides 24 units per frame against the attack direction
								// (a_direct 0 moves left).
								if (a_direct == 0) {
									p_instanse[8] -= 24;
									p_x_log = p_instanse[8];
								}else{
									p_instanse[8] += 24;
									p_x_log = p_instanse[8];
								}
								
							}
						}else if(atk_combo == 1){
							// Combo step 1 lunges 12 units per frame in the attack direction; step
							// 2 rises and step 3 falls 12 units per frame.
							if (a_direct == 0) {
								p_instanse[8] += 12;
								p_x_log = p_instanse[8];
							}else{
								p_instanse[8] -= 12;
								p_x_log = p_instanse[8];							
							}
						}else if(atk_combo == 2){
							p_instanse[9] -= 12;
						}else if(atk_combo == 3){
							p_instanse[9] += 12;
						}
					}else{
						// After a step-2 attack the player is airborne and drops 12 units per
						// frame while the follow-up window runs, then lands.
						if(after_span > 0){
							p_instanse[9] += 12;
						}else{
							jump_lock = 0;
						}
					}//ジャンプ
					//X座標調整
					if(p_instanse[8]<0){
						// x is kept in 0 to 832 and y at most 299 whatever moved the player.
						p_instanse[8] = 0;
					}else if(p_instanse[8]>832){
						p_instanse[8] = 832;
					}
					//Y座標調整
					if(p_instanse[9]>299){
						p_instanse[9] = 299;
					}
					
					//ダメージ無効状態じゃない場合
					if(dmg_span == 0){
						// Input is ignored while damage invulnerability runs.
						if (atk_push==1) {//攻撃ボタンを押した場合
							// A fresh attack lasts 10 frames. It faces the way the player moved
							// since x was last logged, or, with no movement, the side recorded in
							// p_direct_log and p_instanse[12].
							if((atk_span == 0)&&(dodge_span == 0)){
								if(after_span == 0){
									atk_span = 10;
									atk_combo = 0;
									
									int random_per = randomizer(100);
									if (random_per>50) {
										se_play(2);
									}else{
										se_play(4);
		 					 		}
									if (p_x_log<p_instanse[8]) {
										a_direct = 0;
									} else if(p_x_log>p_instanse[8]){
										a_direct = 1;
									}else if(p_x_log==p_instanse[8]){
										if ((p_direct_log == 1)||(p_instanse[12] == 3)) {
											a_direct = 1;
										}else{
											a_direct = 0;
										}
									}
								}else if(max_combo > atk_combo){
									// A press during the follow-up window chains the next combo
									// step, up to max_combo.
									atk_combo++;
									// Step 3 reuses the remaining follow-up frames as its length;
									// with one frame or fewer left it drops back to step 2 and no
									// attack starts on this press.
									if(atk_combo == 3){
										int random_per = randomizer(100);
										if (random_per>50) {
											se_play(2);
										}else{
											se_play(4);
			 					 		}
										if (after_span>1) {
											atk_span = after_span;
											after_span = 0;
										}else{
											atk_combo = 2;
										}
									}else{
										if(atk_combo == 2){
				 							se_play(3);
				 					 	}else{
				 					 		int random_per = randomizer(100);
											if (random_per>50) {
												se_play(2);
											}else{
												se_play(4);
				 					 		}
				 					 	}
										atk_span = 10;
										after_span = 0;
									}
								}
							}
							atk_push = 0;
						} else if(r_btn_push==1){
							//回避
							if((atk_span == 0)&&(dodge_span == 0)){
								// Dodging is possible only once level 2 has set dodge_ok; it lasts
								// 10 frames and cancels a jump.
								if(dodge_ok == 1){
									dodge_span = 10;
									jump_lock = 0;
									se_play(3);
									if (p_x_log<p_instanse[8]) {
										a_direct = 0;
									}else if(p_x_log>p_instanse[8]){
										a_direct = 1;
									}else if(p_x_log==p_instanse[8]){
										if ((p_direct_log == 1)||(p_instanse[12] == 3)) {
											a_direct = 1;
										}else{
											a_direct = 0;
										}
									}
								}
							}
							r_btn_push = 0;
						}		
					}
					
					// Only with no attack or dodge running: count down the follow-up window and
					// choose the animation entry. 2 means x rose and 3 that it fell; standing
					// keeps 0 or 1 by the side recorded in p_direct_log, and 18 or 19 are used
					// while damaged.
					if(atk_span == 0){
						if(dodge_span == 0){
							if (after_span > 0) {
								after_span--;
							}
							if(dmg_span == 0){
								if (p_x_log<p_instanse[8]) {
									p_instanse[12] = 2;
								}else if(p_x_log>p_instanse[8]){
									p_instanse[12] = 3;
								}else if(p_x_log==p_instanse[8]){
									if (walking == 0) {
										if ((p_direct_log == 1)||(p_direct_log == 3)||(p_direct_log == 19)) {
											p_instanse[12] = 1;
										}else{
											p_instanse[12] = 0;
										}
									}else if((p_direct_log == 1)||(p_direct_log == 3)||(p_direct_log == 19)) {
										p_instanse[12] = 3;	
									}else{
										p_instanse[12] = 2;	
									}
								}
							}else{
								if ((p_direct_log == 1)||(p_direct_log == 3)||(p_direct_log == 19)) {
									p_instanse[12] = 19;
								}else{
									p_instanse[12] = 18;
								}
							}
							p_x_log = p_instanse[8];
							
							// The same entry as last frame continues its animation from the stored
							// counters; a changed entry, or any frame while airborne, restarts at
							// cut 0.
							if (p_direct_log==p_instanse[12]) {
								if (jump_lock == 0) {
									exe_animation(
				    								enemy[0][3][0],
				    								enemy[0][5][p_instanse[12]],
				    								p_obj_instanse[2],
				    								p_obj_instanse[3],
				    								p_obj_instanse[4],
				    								p_obj_instanse[5],
				    								p_obj_instanse[7],
				    								p_obj_instanse[8],
				    								p_obj_instanse[9],
				    								0,
				    								0,
				    								0
											);
								} else {
									// While airborne the entry is offset by 12 and restarted every
									// frame, so it holds its first cut.
									exe_animation(
				    								enemy[0][3][0],
				    								enemy[0][5][p_instanse[12]+12],
				    								0,
				    								0,
				    								0,
				    								0,
				    								0,
				    								0,
				    								0,
				    								0,
				    								0,
				    								1
											);
								}
							} else {
								exe_animation(
			    								enemy[0][3][0],
			    								enemy[0][5][p_instanse[12]],
			    								0,
			    								0,
			    								0,
			    								0,
			    								0,
			    								0,
			    								0,
			    								0,
			    								0,
			    								1
										);
							}
							p_direct_log = p_instanse[12];
						} else {
							// Dodge animation entries are 16 and 17 by direction; when the dodge
							// ends, a 10-frame follow-up window opens.
							dodge_span--;
							exe_animation(
		    								enemy[0][3][0],
		    								enemy[0][5][a_direct+16],
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								1
							);
							if(dodge_span==0){
								after_span = 10;
								p_x_log = p_instanse[8];
							}
						}
					}else{
						// Attack entries are a_direct + step*2 + 4, so step 2 facing right uses 8;
						// steps above 3 use +6 instead, so step 4 uses 14 or 15 and step 5 uses 16
						// or 17.
						if ((atk_combo>3)) {
							exe_animation(
		    								enemy[0][3][0],
		    								enemy[0][5][a_direct+atk_combo*2+6],
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								1
							);
						} else{
							exe_animation(
		    								enemy[0][3][0],
		    								enemy[0][5][a_direct+atk_combo*2+4],
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								0,
		    								1
							);
						}
						// When the attack ends, a 10-frame window for chaining opens, and ending
						// step 2 leaves the player airborne.
						atk_span--;
						if(atk_span==0){
							after_span = 10;
							if(atk_combo == 2){
								jump_lock = 1;
							}
						}
					}
					// Slot 10 is read later as the player's can-be-hit flag and slot 11 as its
					// attack flag, both from the current cut.
					p_obj_instanse[1] = result_anime[1];
					p_obj_instanse[2] = result_anime[2];
					p_obj_instanse[0] = result_anime[0];
					p_obj_instanse[4] = result_anime[4];
					p_obj_instanse[5] = result_anime[5];
					p_obj_instanse[7] = result_anime[7];
					p_obj_instanse[8] = result_anime[8];
					p_obj_instanse[9] = result_anime[9];
					p_obj_instanse[10] = result_anime[10];
					p_obj_instanse[11] = result_anime[11];
					p_obj_instanse[3] = result_anime[3];
					
					drawImageWuah(
									ctx,
									enemy[0][3][0],
									p_obj_instanse[0],
									p_instanse[8],
									p_instanse[9],
									p_obj_instanse[7],
									p_obj_instanse[8],
									1.0f
					);
					
					// The slash grows as the attack runs: its length (11 - atk_span) * 20 + 56 is
					// 76 units on the first frame and 256 on the last.
					if(atk_span > 0){
						if (a_direct==0) {
							if (atk_combo == 5) {
								drawImageWuah(ctx,effect[4][3][0],0,p_instanse[8],p_instanse[9]+0+(128-((11-atk_span)*10+28)),128,(11-atk_span)*10+28,1.0f);
							}else if(atk_combo == 4){
								drawImageWuah(ctx,effect[1][3][0],0,p_instanse[8]+(128-((11-atk_span)*20+56))+(11-atk_span)*2,p_instanse[9]+54,(11-atk_span)*20+56,32,1.0f);
							}else if(atk_combo == 3){
								drawImageWuah(ctx,effect[3][3][0],0,p_instanse[8]+84,p_instanse[9]-128+(256-((11-atk_span)*20+56)),16,(11-atk_span)*20+56,1.0f);
							}else if(atk_combo == 2){
								drawImageWuah(ctx,effect[2][3][0],0,p_instanse[8]+84,p_instanse[9]-20,16,(11-atk_span)*20+56,1.0f);
							}else if(atk_combo == 1){
								drawImageWuah(ctx,effect[1][3][0],0,p_instanse[8]+(128-((11-atk_span)*20+56)+atk_span*10),p_instanse[9]+84,(11-atk_span)*20+56,16,1.0f);
							}else{
								drawImageWuah(ctx,effect[1][3][0],0,p_instanse[8]+(128-((11-atk_span)*20+56))+(11-atk_span)*2,p_instanse[9]+68,(11-atk_span)*20+56,8,1.0f);
							}
						}else{
							if (atk_combo == 5) {
								drawImageWuah(ctx,effect[4][3][0],0,p_instanse[8],p_instanse[9]+0+(128-((11-atk_span)*10+28)),128,(11-atk_span)*10+28,1.0f);
							}else if(atk_combo == 4){
								drawImageWuah(ctx,effect[0][3][0],0,p_instanse[8]-(11-atk_span)*2,p_instanse[9]+54,(11-atk_span)*20+56,32,1.0f);
							}else if(atk_combo == 3){
								drawImageWuah(ctx,effect[3][3][0],0,p_instanse[8]+28,p_instanse[9]-128+(256-((11-atk_span)*20+56)),16,(11-atk_span)*20+56,1.0f);
							}else if(atk_combo == 2){
								drawImageWuah(ctx,effect[2][3][0],0,p_instanse[8]+28,p_instanse[9]-20,16,(11-atk_span)*20+56,1.0f);
							}else if(atk_combo == 1){
								drawImageWuah(ctx,effect[0][3][0],0,p_instanse[8]-atk_span*10,p_instanse[9]+84,(11-atk_span)*20+56,16,1.0f);
							}else{
								drawImageWuah(ctx,effect[0][3][0],0,p_instanse[8]-(11-atk_span)*2,p_instanse[9]+68,(11-atk_span)*20+56,8,1.0f);
							}
						}
					}
				}else if(exe_id[v]!=999){
					if(enemy_instanse[i][1] == 1){
						// Slot 11 is the enemy state: 1 is dying, 2 is recoiling, and 0 is normal
						// behaviour.
						if(enemy_instanse[i][11]==1){
							//死亡中
							if(enemy_instanse[i][2]>0){
								enemy_instanse[i][2] = enemy_instanse[i][2]-1;
							}else{
								// When the death timer runs out the row is freed; a roll of 70 or
								// less (70 of 100 outcomes) drops an item at the enemy's x and
								// depth.
								enemy_now_num--;
								enemy_instanse[i][1] = 0;
								enemy_instanse[i][11] = 0;
								
								int random_per = randomizer(100);
								if (random_per<=70) {
									
									random_per = randomizer(100);
									item_instanse[i][1] = 1;
									// 80 of 100 outcomes give experience, and the rest give
									// healing.
									if(random_per <= 80){
										item_instanse[i][0] = 0;//経験値
									}else{
										item_instanse[i][0] = 1;//回復
									}
									item_obj_instanse[i][4] = enemy_instanse[i][8];
									item_obj_instanse[i][5] = enemy_instanse[i][10];
								}
								// Defeating the type 3 enemy starts the clear sequence.
								if(enemy_instanse[i][0]==3){//ボス撃破時
									game_clear = 1;
								}
							}
						}else if(enemy_instanse[i][11]==2){
							//のけぞり中
							enemy_instanse[i][2] = enemy_instanse[i][2]-1;
							// Recoil ends when the timer reaches 1, which also lifts the lock that
							// stops repeated hits.
							if(enemy_instanse[i][2]==1){
								enemy_instanse[i][11] = 0;
								enemy_instanse[i][14] = 0;
							}
						}else{
							// Slot 2 is a wait timer; while it runs, slot 15 is armed with the
							// number of movement steps to follow (16 for types above 1, otherwise
							// 8).
							if(enemy_instanse[i][2]>0){
								enemy_instanse[i][2] = enemy_instanse[i][2]-1;
								if(enemy_instanse[i][0]>1){
									enemy_instanse[i][15] = 16;
								}else{
									enemy_instanse[i][15] = 8;
								}
							}else{
								// Type 3 moves vertically toward the player's depth during steps
								// 16 to 9, chooses its side at step 8, and keeps moving
								// horizontally through step 1; when slot 15 reaches 0 the timer is
								// reloaded from enemy_master.
								if(enemy_instanse[i][0]==3){
									//idle
									if(enemy_instanse[i][15]==0){
										enemy_instanse[i][2] = enemy_master[enemy_instanse[i][0]][2];
									}else{
										if(enemy_instanse[i][15]>8){
											if(p_instanse[10]<enemy_instanse[i][10]){
												enemy_instanse[i][9] -= enemy_instanse[i][4];
											}else if(p_instanse[10]>enemy_instanse[i][9]){
												enemy_instanse[i][9] += enemy_instanse[i][4];
											}
											enemy_instanse[i][10] = enemy_instanse[i][9];
										}else if(enemy_instanse[i][15]==8){
											if(p_instanse[8]<=enemy_instanse[i][8]){
												enemy_instanse[i][8] -= enemy_instanse[i][3];
												enemy_instanse[i][12] = 0;
											}else{
												enemy_instanse[i][8] += enemy_instanse[i][3];
												enemy_instanse[i][12] = 1;
											}
										}else{
											if (enemy_instanse[i][12]==0) {
												enemy_instanse[i][8] -= enemy_instanse[i][3];
											}else{
												enemy_instanse[i][8] += enemy_instanse[i][3];
											}
										}
										enemy_instanse[i][15] -= 1;
									}
								}else if(enemy_instanse[i][0]==2){
									//idle
									if(enemy_instanse[i][15]==0){
										enemy_instanse[i][2] = enemy_master[enemy_instanse[i][0]][2];
									}else{
										// Type 2 picks its horizontal direction at step 16, rises
										// during steps 16 to 9 and sinks during 8 to 1, so each
										// cycle is a hop; its depth stays put.
										if(enemy_instanse[i][15]==16){
											if(p_instanse[8]<=enemy_instanse[i][8]){
												enemy_instanse[i][8] -= enemy_instanse[i][3];
												enemy_instanse[i][9] -= enemy_instanse[i][4];
												enemy_instanse[i][12] = 0;
											}else{
												enemy_instanse[i][8] += enemy_instanse[i][3];
												enemy_instanse[i][9] -= enemy_instanse[i][4];
												enemy_instanse[i][12] = 1;
											}
										}else if(enemy_instanse[i][15]>8){
											if (enemy_instanse[i][12]==0) {
												enemy_instanse[i][8] -= enemy_instanse[i][3];
												enemy_instanse[i][9] -= enemy_instanse[i][4];
											}else{
												enemy_instanse[i][8] += enemy_instanse[i][3];
												enemy_instanse[i][9] -= enemy_instanse[i][4];
											}
										}else{
											if (enemy_instanse[i][12]==0) {
												enemy_instanse[i][8] -= enemy_instanse[i][3];
												enemy_instanse[i][9] += enemy_instanse[i][4];
											}else{
												enemy_instanse[i][8] += enemy_instanse[i][3];
												enemy_instanse[i][9] += enemy_instanse[i][4];
											}
										}
										enemy_instanse[i][15] -= 1;
									}
								}else if(enemy_instanse[i][0]==1){
									//idle
									if(enemy_instanse[i][15]==0){
										enemy_instanse[i][2] = enemy_master[enemy_instanse[i][0]][2];
									}else{
										// Type 1 picks its horizontal direction toward the player
										// at step 8 and also closes in vertically on the player's
										// depth on every step.
										if(enemy_instanse[i][15]==8){
											if(p_instanse[8]<enemy_instanse[i][8]){
												enemy_instanse[i][8] -= enemy_instanse[i][3];
												enemy_instanse[i][12] = 0;
												if(p_instanse[10]<enemy_instanse[i][10]){
													enemy_instanse[i][9] -= enemy_instanse[i][4];
													enemy_instanse[i][10] = enemy_instanse[i][9];
												}else if(p_instanse[10]>enemy_instanse[i][10]){
													enemy_instanse[i][9] += enemy_instanse[i][4];
													enemy_instanse[i][10] = enemy_instanse[i][9];
												}
											}else if(p_instanse[8]>enemy_instanse[i][8]){
												enemy_instanse[i][8] += enemy_instanse[i][3];
												enemy_instanse[i][12] = 1;
												if(p_instanse[10]<enemy_instanse[i][10]){
													enemy_instanse[i][9] -= enemy_instanse[i][4];
													enemy_instanse[i][10] = enemy_instanse[i][9];
												}else if(p_instanse[10]>enemy_instanse[i][10]){
													enemy_instanse[i][9] += enemy_instanse[i][4];
													enemy_instanse[i][10] = enemy_instanse[i][9];
												}
											}
										}else{
											if (enemy_instanse[i][12]==0) {
												enemy_instanse[i][8] -= enemy_instanse[i][3];
												if(p_instanse[10]<enemy_instanse[i][10]){
													enemy_instanse[i][9] -= enemy_instanse[i][4];
													enemy_instanse[i][10] = enemy_instanse[i][9];
												}else if(p_instanse[10]>enemy_instanse[i][10]){
													enemy_instanse[i][9] += enemy_instanse[i][4];
													enemy_instanse[i][10] = enemy_instanse[i][9];
												}
											}else{
												enemy_instanse[i][8] += enemy_instanse[i][3];
												if(p_instanse[10]<enemy_instanse[i][10]){
													enemy_instanse[i][9] -= enemy_instanse[i][4];
													enemy_instanse[i][10] = enemy_instanse[i][9];
												}else if(p_instanse[10]>enemy_instanse[i][10]){
													enemy_instanse[i][9] += enemy_instanse[i][4];
													enemy_instanse[i][10] = enemy_instanse[i][9];
												}
											}
										}
										enemy_instanse[i][15] -= 1;
									}
								}else{
									//プレイヤーへ接近
									enemy_instanse[i][2] = enemy_master[enemy_instanse[i][0]][2];
									// Type 0 reloads its wait timer each time it moves, so with a
									// master timer of 2 it moves once every three frames. It
									// approaches until within 40 units horizontally and then lines
									// up vertically.
									if((p_instanse[8]+40)<enemy_instanse[i][8]){
										enemy_instanse[i][8] -= enemy_instanse[i][3];
										enemy_instanse[i][12] = 0;
									}else if(p_instanse[8]>(enemy_instanse[i][8]+40)){
										enemy_instanse[i][8] += enemy_instanse[i][3];
										enemy_instanse[i][12] = 1;
									}else if(p_instanse[10]<enemy_instanse[i][10]){
											enemy_instanse[i][9] -= enemy_instanse[i][4];
											enemy_instanse[i][10] = enemy_instanse[i][9];
									}else if(p_instanse[10]>enemy_instanse[i][10]){
											enemy_instanse[i][9] += enemy_instanse[i][4];
											enemy_instanse[i][10] = enemy_instanse[i][9];
									}
								}
								//アニメ更新
								exe_animation(
	    								enemy[enemy_instanse[i][0]+1][3][0],
	    								enemy[enemy_instanse[i][0]][5][enemy_instanse[i][12]],
	    								enemy_obj_instanse[i][2],
	    								enemy_obj_instanse[i][3],
	    								enemy_obj_instanse[i][4],
	    								enemy_obj_instanse[i][5],
	    								enemy_obj_instanse[i][7],
	    								enemy_obj_instanse[i][8],
	    								enemy_obj_instanse[i][9],
	    								0,
	    								0,
	    								0
								);
								
								// Width and height come from the sprite's base size in symbol
								// slots 9 and 10, not from the animated result.
								enemy_obj_instanse[i][2] = result_anime[2];
								enemy_obj_instanse[i][0] = result_anime[0];
								enemy_obj_instanse[i][4] = result_anime[4];
								enemy_obj_instanse[i][5] = result_anime[5];
								enemy_obj_instanse[i][7] = symbol[enemy[enemy_instanse[i][0]+1][3][0]][9][0];
								enemy_obj_instanse[i][8] = symbol[enemy[enemy_instanse[i][0]+1][3][0]][10][0];
								enemy_obj_instanse[i][9] = result_anime[9];
								enemy_obj_instanse[i][10] = result_anime[10];
								enemy_obj_instanse[i][11] = result_anime[11];
								enemy_obj_instanse[i][3] = result_anime[3];
							}
							// The player box is inset 20 units and 88 square; the enemy box is
							// inset 20 on each side of its sprite size.
							int hit_test;
							if(jump_lock == 0){
								hit_test = HitTest(
									p_instanse[8]+20,
									p_instanse[10]+20,
									88,
									88,
									enemy_instanse[i][8]+20,
									enemy_instanse[i][9]+20,
									enemy_obj_instanse[i][7]-40,
									enemy_obj_instanse[i][8]-40
								);
							}else{
								hit_test = 0;
							}
							// A hit needs the player's attack flag, the enemy's can-be-hit flag,
							// no dodge in progress, and the enemy not locked by an earlier hit;
							// each hit costs one HP.
							if((hit_test == 1)&&(dodge_span == 0)&&(p_obj_instanse[11] == 1)&&(enemy_obj_instanse[i][10] == 1)&&(enemy_instanse[i][14] == 0)){
		  						enemy_instanse[i][6]-=1;
		  	  					se_play(0);//貫通音
		  	  					if(enemy_instanse[i][6] <= 0){//撃破時
	  	  							// Defeat sets the dying state with an 8-frame timer, a
	  	  							// 10-frame large splash and a 360-frame pool centred under the
	  	  							// sprite.
	  	  							enemy_instanse[i][11] = 1;
		  	  						exe_animation(
		  	  								enemy[enemy_instanse[i][0]+1][3][0],
		  	  								enemy[enemy_instanse[i][0]][5][1],
		  	  								enemy_obj_instanse[i][2],
		  	  								enemy_obj_instanse[i][3],
		  	  								enemy_obj_instanse[i][4],
		  	  								enemy_obj_instanse[i][5],
		  	  								enemy_obj_instanse[i][7],
		  	  								enemy_obj_instanse[i][8],
		  	  								enemy_obj_instanse[i][9],
		  	  								0,
		  	  								0,
		  	  								1
		  							  	);
		  	  						enemy_instanse[i][2] = 8;
  	  								blood_l_obj_instanse[i] = 10;
  	  								bloodpool_obj_instanse[i][2] = 360;
  	  								bloodpool_obj_instanse[i][4] = enemy_instanse[i][8]+(enemy_obj_instanse[i][7]/2)-128;
	  	  							bloodpool_obj_instanse[i][5] = enemy_instanse[i][9]+(enemy_obj_instanse[i][8])-64;
		  	  						// The score is capped at 99999999, the largest value
		  	  						// drawNumber's eight digits can show.
		  	  						score+=enemy_instanse[i][13];
		  	  						if (score>99999999) {
		  	  							score = 99999999;
		  	  						}
		  	  						kill_num ++;
		  	  					}else{//被弾時
		  	  						// Recoil lasts until the timer falls from 6 to 1, and the lock
		  	  						// stops the same swing from hitting again before then.
		  	  						enemy_instanse[i][11] = 2;
		  	  						exe_animation(
		  	  								enemy[enemy_instanse[i][0]+1][3][0],
		  	  								enemy[enemy_instanse[i][0]][5][1],
		  	  								enemy_obj_instanse[i][2],
		  	  								enemy_obj_instanse[i][3],
		  	  								enemy_obj_instanse[i][4],
		  	  								enemy_obj_instanse[i][5],
		  	  								enemy_obj_instanse[i][7],
		  	  								enemy_obj_instanse[i][8],
		  	  								enemy_obj_instanse[i][9],
		  	  								0,
		  	  								0,
		  	  								1
		  							  	);
		  	  						// Snapping y back to the depth cancels any hop in progress.
		  	  						enemy_instanse[i][9] = enemy_instanse[i][10];
		  	  						enemy_instanse[i][2] = 6;
		  	  						enemy_instanse[i][14] = 1;
		  	  						
	  	  							blood_s_obj_instanse[i] = 8;
		  	  					}
		  						enemy_obj_instanse[i][2] = result_anime[2];
		  						
		  						enemy_obj_instanse[i][0] = result_anime[0];
		  						enemy_obj_instanse[i][4] = result_anime[4];
		  						enemy_obj_instanse[i][5] = result_anime[5];
		  						enemy_obj_instanse[i][7] = symbol[enemy[enemy_instanse[i][0]+1][3][0]][9][0];
		  						enemy_obj_instanse[i][8] = symbol[enemy[enemy_instanse[i][0]+1][3][0]][10][0];
		  						enemy_obj_instanse[i][9] = result_anime[9];
		  						enemy_obj_instanse[i][10] = result_anime[10];
		  						enemy_obj_instanse[i][11] = result_anime[11];
		  						enemy_obj_instanse[i][3] = result_anime[3];
							}
							// The player is hurt only while the current cut allows it and
							// invulnerability is over, and never while airborne; both boxes are
							// inset by 40 units.
							if(p_obj_instanse[10] == 1){
								if((enemy_obj_instanse[i][11] == 1)&&(dmg_span == 0)){
									int hit_test2 = 0;
									if(jump_lock == 0){
										hit_test2 = HitTest(
				  									p_instanse[8]+40,
				  									p_instanse[10]+40,
				  									48,
				  									48,
				  									enemy_instanse[i][8]+40,
				  									enemy_instanse[i][9]+40,
				  									enemy_obj_instanse[i][7]-80,
				  									enemy_obj_instanse[i][8]-80
				  								);
									}
		  							if(hit_test2 == 1){
		  								p_instanse[9] = p_instanse[10];
		  								// Damage is the enemy's attack value from its stage row;
		  								// it gives 6 frames of invulnerability and cancels any
		  								// attack and chain window.
		  								p_instanse[6] -= enemy_instanse[i][5];
		  								dmg_span = 6;
		  								atk_span = 0;
		  								after_span = 0;
		  								// At 0 HP or less every track is silenced and the
		  								// game-over page shows from the next frame.
		  								if(p_instanse[6]<=0){
		  									bgm_play(0,2);
		  									game_mode = 8;
		  								}
		  							}
								}
							}
	  						// While the large splash runs it replaces the enemy sprite: three
	  						// sheet frames fly apart 10 units per frame, plus a burst 26 units
	  						// wider each frame.
	  						if(blood_l_obj_instanse[i] > 0){
	  							drawImageWuah(ctx,effect[enemy_instanse[i][0]+7][3][0],0,enemy_instanse[i][8],enemy_instanse[i][9]-(11-blood_l_obj_instanse[i])*10,symbol[effect[enemy_instanse[i][0]+7][3][0]][9][0],symbol[effect[enemy_instanse[i][0]+7][3][0]][10][0],1.0f);
	  							
	  							drawImageWuah(ctx,effect[enemy_instanse[i][0]+7][3][0],1,enemy_instanse[i][8]-(11-blood_l_obj_instanse[i])*10,enemy_instanse[i][9]-(11-blood_l_obj_instanse[i])*10,symbol[effect[enemy_instanse[i][0]+7][3][0]][9][0],symbol[effect[enemy_instanse[i][0]+7][3][0]][10][0],1.0f);
	  		  
	  							drawImageWuah(ctx,effect[enemy_instanse[i][0]+7][3][0],2,enemy_instanse[i][8]+(11-blood_l_obj_instanse[i])*10,enemy_instanse[i][9]-(11-blood_l_obj_instanse[i])*10,symbol[effect[enemy_instanse[i][0]+7][3][0]][9][0],symbol[effect[enemy_instanse[i][0]+7][3][0]][10][0],1.0f);

	  							drawImageWuah(ctx,effect[5][3][0],0,enemy_instanse[i][8]+(enemy_obj_instanse[i][7]/2)-(11-blood_l_obj_instanse[i])*26/2,enemy_instanse[i][9]+(enemy_obj_instanse[i][8]/2)-(11-blood_l_obj_instanse[i])*26/2,(11-blood_l_obj_instanse[i])*26,(11-blood_l_obj_instanse[i])*26,1.0f);
	  							blood_l_obj_instanse[i] -= 1;   
	  						}else{
		  						drawImageWuah(
		  								ctx,
		  								enemy[enemy_instanse[i][0]+1][3][0],
		  								enemy_obj_instanse[i][0],
		  								enemy_instanse[i][8],
		  								enemy_instanse[i][9],
		  								enemy_obj_instanse[i][7],
		  								enemy_obj_instanse[i][8],
		  								1.0f
		  						);	
		  						//エフェクト
		  						if(blood_s_obj_instanse[i] > 0){
		  							// The small splash grows 8 units per frame around the sprite's
		  							// centre for 8 frames.
		  							drawImageWuah(ctx,effect[5][3][0],0,enemy_instanse[i][8]+(enemy_obj_instanse[i][7]/2)-(9-blood_s_obj_instanse[i])*8/2,enemy_instanse[i][9]+(enemy_obj_instanse[i][8]/2)-(9-blood_s_obj_instanse[i])*8/2,(9-blood_s_obj_instanse[i])*8,(9-blood_s_obj_instanse[i])*8,1.0f);
		  							blood_s_obj_instanse[i] -= 1;   
		  						}	  						
		  					}
						}
					}
				}
			}
			// The spawn timer counts down each frame and never goes below 0.
			e_timer--;
			if(e_timer < 0){
				e_timer = 0;
		    }
			
			drawImageWuah(ctx, gui[4][3][0], 0, 0, 0,1024,128,1.0f);//Tool Bar
			// The level badge uses p_lv as its frame in the same sheet that draws the score
			// digits.
			drawImageWuah(ctx, gui[8][3][0], p_lv, 98, 0,32,32,1.0f);//Tool Bar


    		drawImageWuah(ctx, gui[5][3][0], 0, 0, 0,512,64,1.0f);//HP base
    		// Bar width is 2.56 units per HP point, so 100 HP gives 256 units.
    		drawImageWuah(ctx, gui[6][3][0], 0, 40, 31,(int)(2.56f * p_instanse[6]),8,1.0f);//HP

    		// Experience is shown with three digits and the score with eight.
    		drawNumber(ctx, gui[7][3][0], p_exp, 3, 150, 5, 12);
		    drawNumber(ctx, gui[8][3][0], score, 8, 380, 2, 20);
		    // The banner shows at full opacity until levelup drops to 9, then fades 0.1 per frame;
		    // level 2 uses its own image.
		    if(levelup > 9){
				if(p_lv == 2){
	    			drawImageWuah(ctx, gui[34][3][0], 0, p_instanse[8]-64, p_instanse[9]+64,256,256,1.0f);
				}else{
					drawImageWuah(ctx, gui[33][3][0], 0, p_instanse[8]-64, p_instanse[9]+64,256,256,1.0f);
				}
				levelup--;
			}else if(levelup > 0){
				if(p_lv == 2){
					drawImageWuah(ctx, gui[34][3][0], 0, p_instanse[8]-64, p_instanse[9]+64,256,256,(float)(levelup*0.1));
	    		}else{
					drawImageWuah(ctx, gui[33][3][0], 0, p_instanse[8]-64, p_instanse[9]+64,256,256,(float)(levelup*0.1));
				}
				levelup--;
			}
			 
		    drawImageWuah(ctx, gui[0][3][0], 0, 0, 380,256,256,0.5f);//base
			if(dp_mode == 1){
				//ボタン
				drawImageWuah(ctx, gui[36][3][0], 0, 780, 460,256,256,0.5f);//btn_1
				drawImageWuah(ctx, gui[37][3][0], 0, 600, 460,256,256,0.5f);//btn_2		
			}
    	
		    if(game_clear >= 1){
		    	// At 5 the run switches to the ending after recording the score, saving, and
		    	// resetting; before that each frame fades the cover in by 0.25.
		    	if(game_clear == 5){
		    		bgm_play(2,2);
		    		drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,1.0f);//bg
		    		game_mode = 7;
		    		ending_scene = 0;
		    		ending_span = 0;
		    		int tmp_score = score;
		            for(int i=0;i<10;i++){
		            	if(myscore[i] < tmp_score){
			              //ランキングに挿入
		            		int tmp_score2 = myscore[i];
		            		myscore[i] = tmp_score;
		            		tmp_score = tmp_score2;
		            	}
		            }
		            dataSave();
		            reset_game();
		    	}else{
		    		tmp_alpha = (float)(0.25*game_clear);
			    	drawImageWuah(ctx, gui[9][3][0], 0, 0, 0,1024,1024,tmp_alpha);//bg
			    	game_clear += 1;
		    	}
		    	
		    }
			break;
    }
    
  	// Drawn after the switch, so the strip at x 960 appears on top in every mode.
  	drawImageWuah(ctx, bg[9][3][0], 0, 960, 0,256,1024,1.0f);
  }

	/**
	 * Called when the surface size is known or changes, before frames are drawn at that size.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height){
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection puts the origin at the bottom-left in pixels, which is why adjustPy flips
		// layout y.
		GLU.gluOrtho2D(gl, 0.0f, width, 0.0f, height);
		screenX = width;
		screenY = height;
		// With dp_mode 1, layout x 960 becomes 480 after halving and, on a 720-pixel-tall surface
		// (magnification 2.25), 1080 pixels.
		magnification = height / 320.0f;
	}

	/**
	 * Runs when the GL context is created: sets render state, loads every table and texture, sets
	 * default run and enemy data, then lets saved data override the defaults.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		// Blending with source alpha lets drawImageWuah's alpha fade sprites.
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// dat.txt must be read here because its SYMBOL records upload textures through this GL
		// context.
		gameDataLoad(gl, "dat.txt");
		chr_textPerse("chr.txt");
		bgmPerse("bgm.txt");
		sePerse("se.txt");
		scenarioPerse("stage.txt");

		btn_push = 0;
		atk_push = 0;
		btn_X = 0;
		btn_Y = 0;

		// Default player: full HP at y and depth 128, facing code 0.
		p_instanse[0] = 0;
		p_instanse[1] = 0;
		p_instanse[2] = 0;
		p_instanse[3] = 0;
		p_instanse[4] = 0;
		p_instanse[5] = 0;
		p_instanse[6] = 100;
		p_instanse[7] = 0;
		p_instanse[8] = 0;
		p_instanse[9] = 128;
		p_instanse[10] = 128;
		p_instanse[11] = 0;
		p_instanse[12] = 0;

		p_obj_instanse[1] = 0;
		p_obj_instanse[2] = 0;
		p_obj_instanse[3] = 0;
		p_obj_instanse[0] = 0;
		p_obj_instanse[4] = 0;
		p_obj_instanse[5] = 0;
		p_obj_instanse[6] = 0;
		p_obj_instanse[7] = 0;
		p_obj_instanse[8] = 0;
		p_obj_instanse[9] = 0;
		p_obj_instanse[10] = 0;
		p_obj_instanse[11] = 0;

		int i;
		// enemy_total_num is 1, so this loop sets only row 0; rows 1 to 3 get only the columns
		// written below, and their other columns keep their initial 0.
		for(i = 0; i < enemy_total_num; i++){
			enemy_master[i][0] = i;
			enemy_master[i][1] = 0;
			enemy_master[i][2] = 2;
			enemy_master[i][3] = 3;
			enemy_master[i][4] = 3;
			enemy_master[i][5] = 10;
			enemy_master[i][6] = 1;
			enemy_master[i][7] = 0;
			enemy_master[i][8] = 10;
		}
		// Column 2 is the wait between moves, 3 and 4 are x and y speeds, and 8 is the score
		// value.
		enemy_master[1][0] = 1;
		enemy_master[1][2] = 128;
		enemy_master[1][3] = 16;
		enemy_master[1][4] = 16;
		enemy_master[1][8] = 10;
		enemy_master[2][0] = 2;
		enemy_master[2][2] = 64;
		enemy_master[2][3] = 16;
		enemy_master[2][4] = 32;
		enemy_master[2][8] = 10;
		enemy_master[3][0] = 3;
		enemy_master[3][2] = 128;
		enemy_master[3][3] = 24;
		enemy_master[3][4] = 8;
		enemy_master[3][8] = 10;

		for(i = 0; i < enemy_max_num; i++){
			enemy_instanse[i][0] = 0;
			enemy_instanse[i][1] = 0;
			enemy_instanse[i][2] = 0;
			enemy_instanse[i][15] = 0;
			enemy_instanse[i][3] = 0;
			enemy_instanse[i][4] = 0;
			enemy_instanse[i][5] = 0;
			enemy_instanse[i][6] = 0;
			enemy_instanse[i][8] = 0;
			enemy_instanse[i][9] = 0;
			enemy_instanse[i][10] = 0;
			enemy_instanse[i][11] = 0;
			enemy_instanse[i][12] = 0;
			enemy_instanse[i][13] = 0;
			enemy_instanse[i][14] = 0;
		}
		for(i = 0; i < enemy_max_num; i++){
			enemy_obj_instanse[i][0] = 0;
			enemy_obj_instanse[i][1] = 0;
			enemy_obj_instanse[i][2] = 0;
			enemy_obj_instanse[i][3] = 0;
			enemy_obj_instanse[i][4] = 0;
			enemy_obj_instanse[i][5] = 0;
			enemy_obj_instanse[i][6] = 0;
			enemy_obj_instanse[i][7] = 0;
			enemy_obj_instanse[i][8] = 0;
			enemy_obj_instanse[i][9] = 0;
			enemy_obj_instanse[i][10] = 0;
			enemy_obj_instanse[i][11] = 0;
		}
		for(i = 0; i < enemy_max_num; i++){
			blood_s_obj_instanse[i] = 0;
		}
		for(i = 0; i < enemy_max_num; i++){
			blood_l_obj_instanse[i] = 0;
		}
		for(i = 0; i < enemy_max_num; i++){
			bloodpool_obj_instanse[i][2] = 0;
			bloodpool_obj_instanse[i][4] = 0;
			bloodpool_obj_instanse[i][5] = 0;
		}
		for(i = 0; i < enemy_max_num; i++){
			item_instanse[i][0] = 0;
			item_instanse[i][1] = 0;
			item_instanse[i][2] = 0;
			item_instanse[i][3] = 0;
			item_instanse[i][4] = 0;
			item_instanse[i][5] = 0;
			item_instanse[i][6] = 0;
			item_instanse[i][8] = 0;
			item_instanse[i][9] = 0;
			item_instanse[i][12] = 0;
			item_instanse[i][10] = 0;
			item_instanse[i][11] = 0;
			item_instanse[i][13] = 0;
			item_instanse[i][14] = 0;
			item_instanse[i][15] = 0;
			item_obj_instanse[i][4] = 0;
			item_obj_instanse[i][5] = 0;
		}
		// Clean defaults for scores and the character log; a SaveDataLoad that finds saved data
		// overwrites them.
		for(i = 0; i < 10; i++){
			myscore[i] = 0;
		}
		for(i = 0; i < 7; i++){
			chr_log[i] = 0;
		}
		// The first two character entries are unlocked from the start.
		chr_log[0] = 1;
		chr_log[1] = 1;

		first_access = 1;
		access_year = yearmaker();
		access_month = monthmaker();
		access_day = daymaker();
		now_time_value = nowtimemaker();
		now_time_value6 = nowtimemaker();

		// Loaded last, so saved values win over all the defaults above.
		SaveDataLoad();
		// On a run without saved registration, notifications are switched on once and the new
		// state is saved at once.
		if(regist_state == 0){
			regist_state = 1;
			switchNotification(1);
			dataSave();
		}
	}

	/**
	 * Advances pet-style counters from wall-clock time. Each counter pairs a timestamp with a
	 * period in seconds and access_date_stamina returns the whole periods elapsed; a timestamp is
	 * renewed only when something is gained or the result is negative.
	 */
	private void stress_controll(){
		// Waits talk_span seconds before flagging a talk; a negative result, as when the clock was
		// set back, only resets the timestamp.
		if(exist_talk == 0){
			int tmp_talk_num;
			tmp_talk_num = access_date_stamina(now_time_value6, talk_span);
			Log.i("sikeisyu_check1", Integer.toString(tmp_talk_num));

			if(tmp_talk_num > 0){
				now_time_value6 = nowtimemaker(); // しきい値を超えていたら時刻を更新し、会話ありにする
				exist_talk = 1;
		 	}else if(tmp_talk_num <0){
		 		now_time_value6 = nowtimemaker();  // *計算時にマイナスになった場合、時刻をセットし、進行はしない
		 	}
		}
		Log.i("sikeisyu_check2", now_time_value6);

		// While unkovalue is full, stress grows one point per stress_span_unko seconds; the
		// accumulation timer is kept current so it starts fresh when the state switches back.
		if(exist_unko == 1){ //うんこあり
			int tmp_stress_num;
			tmp_stress_num = access_date_stamina(now_time_value3, stress_span_unko);

			if(tmp_stress_num > 0){
				stress_value = stress_value + tmp_stress_num;
				if(stress_value_max <= stress_value){
					stress_value = stress_value_max;
				}
				now_time_value3 = nowtimemaker();

		 	}else if(tmp_stress_num <0){
		 		now_time_value3 = nowtimemaker();  // *計算時にマイナスになった場合、時刻をセットし、進行はしない
		 	}
			now_time_value2 = nowtimemaker(); //うんこのタイマーはセットし続けるが使わない
		}else{
			// Otherwise unkovalue grows one point per unko_span seconds; at unkovalue_max the
			// overshoot becomes stress, and the state switches with unkovalue back at 0.
			int tmp_unko_num;
			tmp_unko_num = access_date_stamina(now_time_value2, unko_span);
			now_time_value3 = nowtimemaker(); //stressタイマーはセットし続けるが使わない

			if(tmp_unko_num > 0){
				unkovalue = unkovalue + tmp_unko_num;
				now_time_value2 = nowtimemaker();
				if(unkovalue >= unkovalue_max){
					stress_value = stress_value + (unkovalue - unkovalue_max);

					if(stress_value_max <= stress_value){
						stress_value = stress_value_max;
					}
					exist_unko = 1;
					unkovalue = 0;
				}

			}else if(tmp_unko_num <0){
				now_time_value2 = nowtimemaker(); // *計算時にマイナスになった場合、時刻をセットし、進行はしない
			}
		}

		// At full hunger, stress grows one point per stress_span_hungry seconds instead of hunger
		// growing.
		if(hungry_value == hungry_value_max){
			now_time_value6 = nowtimemaker();
			int tmp_stress_num;
			tmp_stress_num = access_date_stamina(now_time_value5, stress_span_hungry);

			if(tmp_stress_num > 0){
				stress_value = stress_value + tmp_stress_num;
				if(stress_value_max <= stress_value){
					stress_value = stress_value_max;
				}
				now_time_value5 = nowtimemaker();
		 	}else if(tmp_stress_num <0){
		 		now_time_value5 = nowtimemaker(); // *計算時にマイナスになった場合、時刻をセットし、進行はしない
		 	}
			now_time_value4 = nowtimemaker(); //空腹タイマーはセットし続けるが使わない

		}else{
			int tmp_hungry_num;
			tmp_hungry_num = access_date_stamina(now_time_value4, hungry_span);
			now_time_value5 = nowtimemaker(); //stressタイマーはセットし続けるが使わない

			if(tmp_hungry_num > 0){
				now_time_value4 = nowtimemaker();
				hungry_value = hungry_value + tmp_hungry_num;
				// Hunger past its maximum spills into stress, both values being capped.
				if(hungry_value > hungry_value_max){
					stress_value = stress_value + (hungry_value - hungry_value_max);
					if(stress_value_max <= stress_value){
						stress_value = stress_value_max;
					}
					hungry_value = hungry_value_max;
				}
			}else if(tmp_hungry_num <0){
				now_time_value4 = nowtimemaker(); // *計算時にマイナスになった場合、時刻をセットし、進行はしない
			}
		}

		// doll_nom_now grows one per doll_span seconds up to 12; dolls then has its first
		// doll_nom_now slots set to 1.
		if(doll_nom_now < doll_nom_max){
			int tmp_doll_num, tmp_doll_count;
			tmp_doll_num = access_date_stamina(now_time_value, doll_span);

			if(tmp_doll_num > 0){
				now_time_value = nowtimemaker();
				doll_nom_now = doll_nom_now + tmp_doll_num;

				if(doll_nom_now > 12){
					doll_nom_now = 12;
				}

				tmp_doll_count = 0;
				for(int i = 0; i < 12; i++){
					if(dolls[i] == 1){
						tmp_doll_count++;
					}else{
						dolls[i] = 1;
						tmp_doll_count++;
					}

					if(tmp_doll_count >= doll_nom_now){
						break;
					}
				}
		 	}else if(tmp_doll_num <0){
		 		now_time_value = nowtimemaker();  // *計算時にマイナスになった場合、時刻をセットし、進行はしない
		 	}
		}else{
			now_time_value = nowtimemaker(); //タイマーはセットし続けるが使わない
		}

	}



	/**
	 * Reads dat.txt, where records are separated by "/" and fields by ","; field 0 names the
	 * record type and field 1 the index it fills.
	 */
	private void gameDataLoad(GL10 gl,String filename){
		int nm;
		int zz = 0;

		// openAsesetTxt joins lines without separators, so each record must end with "/" even when
		// records sit on separate lines.
		String str = openAsesetTxt(filename);
		String[] array = str.split("/");


        for(int i = 0; i < array.length;i++){
        	String line = array[i];
        	String[] array_line = line.split(",");

        	// For ENEMY, ITEM, BG, EFFECT and GUI rows the layout is the same: field 3 goes to
        	// [3][0] as the symbol id, field 4 to [4][0] as a count, and that many animation ids
        	// follow from field 5 into [5][z]; field 2 is not read.
        	if (array_line[0].equals("ENEMY")){
        		int index = Integer.parseInt(array_line[1]);
        		enemy[index][0][0] = 0;
        		enemy[index][1][0] = 0;
        		enemy[index][2][0] = 0;
        		enemy[index][3][0] = Integer.parseInt(array_line[3]);
        		enemy[index][4][0] = Integer.parseInt(array_line[4]);

        		for(int z = 0; z < enemy[index][4][0]; z++){
        			nm = 5 + z;
        			enemy[index][5][z] = Integer.parseInt(array_line[nm]);
        		}

        	}else if (array_line[0].equals("ITEM")){
        		int index = Integer.parseInt(array_line[1]);
        		item[index][0][0] = 0;
        		item[index][1][0] = 0;
        		item[index][2][0] = 0;
        		item[index][3][0] = Integer.parseInt(array_line[3]);
        		item[index][4][0] = Integer.parseInt(array_line[4]);

        		for(int z = 0; z < item[index][4][0]; z++){
        			nm = 5 + z;
        			item[index][5][z] = Integer.parseInt(array_line[nm]);
        		}

        	}else if (array_line[0].equals("BG")){
        		int index = Integer.parseInt(array_line[1]);
        		bg[index][0][0] = 0;
        		bg[index][1][0] = 0;
        		bg[index][2][0] = 0;
        		bg[index][3][0] = Integer.parseInt(array_line[3]);
        		bg[index][4][0] = Integer.parseInt(array_line[4]);

        		for(int z = 0; z < bg[index][4][0]; z++){
        			nm = 5 + z;
        			bg[index][5][z] = Integer.parseInt(array_line[nm]);
        		}

    		}else if (array_line[0].equals("EFFECT")){
        		int index = Integer.parseInt(array_line[1]);
        		effect[index][0][0] = 0;
        		effect[index][1][0] = 0;
        		effect[index][2][0] = 0;
        		effect[index][3][0] = Integer.parseInt(array_line[3]);
        		effect[index][4][0] = Integer.parseInt(array_line[4]);

        		for(int z = 0; z < effect[index][4][0]; z++){
        			nm = 5 + z;
        			effect[index][5][z] = Integer.parseInt(array_line[nm]);
        		}

    		}else if (array_line[0].equals("GUI")){
        		int index = Integer.parseInt(array_line[1]);
        		gui[index][0][0] = 0;
        		gui[index][1][0] = 0;
        		gui[index][2][0] = 0;
        		gui[index][3][0] = Integer.parseInt(array_line[3]);
        		gui[index][4][0] = Integer.parseInt(array_line[4]);

        		for(int z = 0; z < gui[index][4][0]; z++){
        			nm = 5 + z;
        			gui[index][5][z] = Integer.parseInt(array_line[nm]);
        		}
        	}
    		else if (array_line[0].equals("SYMBOL")){
        		int index = Integer.parseInt(array_line[1]);
        		//0 x座標、1 y座標、2 状態、3 向き、4 横ドット数、5 高ドット数、6 座標x、7 座標y、8 所属、9 all、10 当たx、11 当たy、12 当たw、13 当たh,14 属性敵数、15 on以外に発動する属性敵
        		symbol[index][0][0] = Integer.parseInt(array_line[2]);
        		// Fields 2 to 7 fill both the current slots 0 to 5 and the base slots 6 to 11;
        		// exe_animation starts from the base slots, and drawImageWuah takes cell width and
        		// height from 9 and 10.
        		symbol[index][1][0] = Integer.parseInt(array_line[3]);
        		symbol[index][2][0] = Integer.parseInt(array_line[4]);
        		symbol[index][3][0] = Integer.parseInt(array_line[5]);
        		symbol[index][4][0] = Integer.parseInt(array_line[6]);
        		symbol[index][5][0] = Integer.parseInt(array_line[7]);
        		symbol[index][6][0] = Integer.parseInt(array_line[2]);
        		symbol[index][7][0] = Integer.parseInt(array_line[3]);
        		symbol[index][8][0] = Integer.parseInt(array_line[4]);
        		symbol[index][9][0] = Integer.parseInt(array_line[5]);
        		symbol[index][10][0] = Integer.parseInt(array_line[6]);
        		symbol[index][11][0] = Integer.parseInt(array_line[7]);
        		// Slot 12 is the number of cells per sheet row, which drawImageWuah uses to turn a
        		// frame number into a column and row.
        		symbol[index][12][0] = Integer.parseInt(array_line[8]);
        		symbol[index][13][0] = Integer.parseInt(array_line[9]);
        		// Field 10 is the image file name; the name without .png is also used as the
        		// drawable resource name below.
        		symbol_filename[index] = array_line[10].replaceAll(".png","");
        		symbol[index][14][0] = Integer.parseInt(array_line[11]);

        		// Field 11 gives how many animation ids follow from field 12 on; exe_animation
        		// indexes this list with its anime_num.
        		for(int z = 0; z < symbol[index][14][0]; z++){
        			nm = 12 + z;
        			Log.i("Debug_op7:",String.valueOf(nm));
        			Log.i("Debug_op7b:",array_line[nm]);
        			symbol[index][15][z] = Integer.parseInt(array_line[nm]);
        		}
//        		ここから画像セット
    			int img_id = context.getResources().getIdentifier(array_line[10].replaceAll(".png",""), "drawable", context.getPackageName());
        		symbolSprite[index].setTexture(gl,context.getResources(),img_id);
        	}
    		else if (array_line[0].equals("ANIME")){
        		int index = Integer.parseInt(array_line[1]);

        		// A CUTMAX record resets the cut counter zz, so the CUTDETAIL records of an
        		// animation must follow its CUTMAX record directly and in cut order.
        		if(array_line[2].equals("CUTMAX")){	//0状態、1カット番号、2縦の最大数、3横の最大数、4速度、5ループ、
        			anime[index][0][0][0] = Integer.parseInt(array_line[3]);//CUTMAXのとき2番目は意味が無いので状態0の1番目にCUTMAX値が入っていると考える。
        			anime[index][2][0][0] = Integer.parseInt(array_line[4]);
        			zz = 0;
        		}else if(array_line[2].equals("CUTDETAIL")){
        			// Ten detail values per cut, from fields 3 to 12; zz then moves to the next
        			// cut.
        			anime[index][1][zz][0] = Integer.parseInt(array_line[3]);
            		anime[index][1][zz][1] = Integer.parseInt(array_line[4]);
            		anime[index][1][zz][2] = Integer.parseInt(array_line[5]);
            		anime[index][1][zz][3] = Integer.parseInt(array_line[6]);
            		anime[index][1][zz][4] = Integer.parseInt(array_line[7]);
        			anime[index][1][zz][5] = Integer.parseInt(array_line[8]);
        			anime[index][1][zz][6] = Integer.parseInt(array_line[9]);
        			anime[index][1][zz][7] = Integer.parseInt(array_line[10]);
        			anime[index][1][zz][8] = Integer.parseInt(array_line[11]);
        			anime[index][1][zz][9] = Integer.parseInt(array_line[12]);
        			zz++;
        		}
        	}
			Log.i("Debug_ed:",String.valueOf(i));
        }
	}

	private void scenarioPerse(String filename){
		// Each "/"-separated record of 15 integers becomes event_data row i, so the file holds at
		// most seven records.
		String str = openAsesetTxt(filename);
		String[] array = str.split("/");
		for(int i = 0; i < array.length;i++){
			String line = array[i];
			String[] array_line = line.split(",");

			// 1イベントにつき15項目
			event_data[i][0] = Integer.parseInt(array_line[0]);
			event_data[i][1] = Integer.parseInt(array_line[1]);
			event_data[i][2] = Integer.parseInt(array_line[2]);
			event_data[i][3] = Integer.parseInt(array_line[3]);
			event_data[i][4] = Integer.parseInt(array_line[4]);
			event_data[i][5] = Integer.parseInt(array_line[5]);
			event_data[i][6] = Integer.parseInt(array_line[6]);
			event_data[i][7] = Integer.parseInt(array_line[7]);
			event_data[i][8] = Integer.parseInt(array_line[8]);
			event_data[i][9] = Integer.parseInt(array_line[9]);
			event_data[i][10] = Integer.parseInt(array_line[10]);
			event_data[i][11] = Integer.parseInt(array_line[11]);
			event_data[i][12] = Integer.parseInt(array_line[12]);
			event_data[i][13] = Integer.parseInt(array_line[13]);
			event_data[i][14] = Integer.parseInt(array_line[14]);
		}
	}

	/**
	 * Returns the asset's lines concatenated with no line breaks, or an empty string if the asset
	 * cannot be opened.
	 */
	public String openAsesetTxt(String file_name){
		String line = "";
		try {
		   AssetManager as = context.getResources().getAssets();
		   InputStream is = as.open(file_name);
		   InputStreamReader isr = new InputStreamReader(is);
		   BufferedReader reader = new BufferedReader(isr);
		   StringBuffer strBuffer = new StringBuffer();
		   while ((line = reader.readLine()) != null) {

		     strBuffer.append(line);
		   }
		   line = strBuffer.toString();
		   reader.close();
		   return line;

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException.
		return line;
	}



	// 2つの矩形が重なっていれば1、重なっていなければ0を返す
	private int HitTest(int put_x,int put_y,int put_w,int put_h,int target_x,int target_y,int target_w,int target_h){
		int hitResult = 0;

		// Edges count as touching. The branches test, in turn, whether the right edge, left edge,
		// or either edge of the target lies inside the other box horizontally, then look for any
		// vertical overlap.
		if(target_x <= put_x+put_w && put_x+put_w <= target_x+target_w){
			if( (target_y <= put_y && put_y <= target_y + target_h)){
				hitResult = 1;
			}else if(target_y <= put_y+put_h && put_y+put_h <= target_y + target_h){
				hitResult = 1;
			}else if(put_y <= target_y && target_y <= put_y + put_h){
				hitResult = 1;
			}

		}else if(target_x <= put_x && put_x <= target_x+target_w){
			if( (target_y <= put_y && put_y <= target_y + target_h)){
				hitResult = 1;
			}else if(target_y <= put_y+put_h && put_y+put_h <= target_y + target_h){
				hitResult = 1;
			}else if(put_y <= target_y && target_y <= put_y + put_h){
				hitResult = 1;
			}
		}else if( put_x <= target_x && target_x <= put_x+put_w){
			if( (put_y <= target_y && target_y <= put_y + put_h)){
				hitResult = 1;
			}else if(put_y <= target_y+target_h && target_y+target_h <= put_y + put_h){
				hitResult = 1;
			}else if(target_y <= put_y && put_y <= target_y + target_h){
				hitResult = 1;
			}
		}else if( put_x <= target_x+target_w && target_x+target_w <= put_x+put_w){
			if( (put_y <= target_y && target_y <= put_y + put_h)){
				hitResult = 1;
			}else if(put_y <= target_y+target_h && target_y+target_h <= put_y + put_h){
				hitResult = 1;
			}
		}
		// For boxes (0,0,10,10) and (10,5,10,10), x 10 lies in 10..20 and y 5 lies in 0..10, so
		// the result is 1.
		return hitResult;
	}

 // DP補正
    private int adjust_s(int size) {
		// DP対応
		if(dp_mode == 1) {
			// Halving rounds down: 441 becomes 220.
			return (int)Math.floor(size * 0.5d);
		} else {
			return size;
		}
    }

	// アニメーション処理
    private void exe_animation(int symbol_num, int anime_num, 
    		int anime_time, int anime_sec, int anime_x, 
    		int anime_y, int anime_w, int anime_h, 
    		int anime_opacity, int anime_hit, int anime_atk, int start_flg) {
    	// With start_flg 1 the animation restarts: cut 0, geometry from the symbol's base slots,
    	// the flags and frame count of cut 0, and the end flag cleared.
    	if(start_flg == 1) {
			result_anime[2] = 0;
			result_anime[0] = anime[symbol[symbol_num][15][anime_num]][1][0][0];
			result_anime[4] = symbol[symbol_num][6][0]; // x
			result_anime[5] = symbol[symbol_num][7][0]; // y
			result_anime[7] = symbol[symbol_num][9][0]; // w
			result_anime[8] = symbol[symbol_num][10][0]; // h
			result_anime[9] = symbol[symbol_num][11][0]; // opacity
			result_anime[10] = anime[symbol[symbol_num][15][anime_num]][1][0][8]; // hit
			result_anime[11] = anime[symbol[symbol_num][15][anime_num]][1][0][9]; // atk
			result_anime[1] = 0;
			result_anime[3] = anime[symbol[symbol_num][15][anime_num]][1][0][1];
    	} else {
    		// Mode 0 loops: past the last cut it returns to cut 0.
    		if(anime[symbol[symbol_num][15][anime_num]][2][0][0] == 0) { // ノーマルタイプ
    			// anime_sec is how many frames the current cut still has; while positive, frame,
    			// offsets and flags are recomputed from cut anime_time plus the caller's stored
    			// offsets, and the count drops by one.
    			if(anime_sec > 0) {
	    			result_anime[0] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][0];
	    			result_anime[4] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][2] + anime_x; // x
	    			result_anime[5] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][3] + anime_y; // y
	    			result_anime[7] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][5] + anime_w; // w
	    			result_anime[8] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][6] + anime_h; // h
	    			// Opacity is only recomputed while the stored value is below 10, and it is
	    			// capped at 10.
	    			if(result_anime[9] < 10) {
	    				result_anime[9] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][7] + anime_opacity; // opacity
	    			
	    				if(result_anime[9] > 10) {
	    				result_anime[9] = 10;
	    				}
	    			}
	    			result_anime[10] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][8]; // hit
	    			result_anime[11] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][9]; // atk
	    			result_anime[1] = 0;
	    			result_anime[3] = anime_sec - 1;
    			}
    			// When the count reaches 0 the next cut begins with its own frame count; with 3
    			// cuts, a call at cut 2 with one frame left moves to cut 0.
    			if(result_anime[3] == 0){
    				result_anime[2] = anime_time + 1; // コマを進める
	    			if(result_anime[2] < anime[symbol[symbol_num][15][anime_num]][0][0][0]) {
	    				result_anime[3] = anime[symbol[symbol_num][15][anime_num]][1][result_anime[2]][1];
	    			} else {
	    				result_anime[2] = 0; // 0に戻す
	    				result_anime[3] = anime[symbol[symbol_num][15][anime_num]][1][0][1];
	    			}
    			}
    		} else if(anime[symbol[symbol_num][15][anime_num]][2][0][0] == 1) { // 終了タイプ
    			// Mode 1 plays once: it sets the end flag when called with no frames left and
    			// holds the last cut instead of wrapping.
    			if(anime_sec > 0) {
	    			result_anime[0] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][0];
	    			result_anime[4] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][2] + anime_x; // x
	    			result_anime[5] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][3] + anime_y; // y
	    			result_anime[7] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][5] + anime_w; // w
	    			result_anime[8] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][6] + anime_h; // h
	    			if(result_anime[9] < 10) {
	    				result_anime[9] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][7] + anime_opacity; // opacity
	    			
	    				if(result_anime[9] > 10) {
	    				result_anime[9] = 10;
	    				}
	    			}
	    			result_anime[10] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][8]; // hit
	    			result_anime[11] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][9]; // atk
	    			result_anime[1] = 0;
	    			result_anime[3] = anime_sec - 1;
	    			} else {
	    				result_anime[1] = 1; // 終了フラグを立てる
	    			}
    			if(result_anime[3] == 0){
    				result_anime[2] = anime_time + 1; // コマを進める
	    			if(result_anime[2] < anime[symbol[symbol_num][15][anime_num]][0][0][0]) {
	    				result_anime[3] = anime[symbol[symbol_num][15][anime_num]][1][result_anime[2]][1];
	    			} else {
	    				result_anime[2] = anime[symbol[symbol_num][15][anime_num]][0][0][0] - 1; // 最後のコマに留める
	    			}
    			}
    		}
    	}
    }
    
	// タッチモーション
	public void touchesBegan(float touchPoint_x, float touchPoint_y) {
		// Converts screen pixels to layout units by dividing by magnification (readjustSw on both
		// axes). On a 640-pixel surface with magnification 2, a touch at y 440 pixels becomes 220,
		// which matches a zone at layout y 440 in dp_mode 1.
		btn_push = 1;
		btn_X = readjustSw((int)touchPoint_x);
		btn_Y = readjustSw((int)touchPoint_y);
		btn_pX = btn_X;
		btn_pY = btn_Y;
		// A new touch restarts the swipe count.
		swipe_count = 0;
	}
	public void touchesMoved(float touchPoint_x, float touchPoint_y) {
		// Moving keeps updating both the live and the tap positions, so held d-pad input follows
		// the finger.
		btn_X = readjustSw((int)touchPoint_x);
		btn_Y = readjustSw((int)touchPoint_y);
		btn_pX = btn_X;
		btn_pY = btn_Y;
	}
	public void touchesEnded(float touchPoint_x, float touchPoint_y) {
		// Zeroing the position on release stops d-pad movement, since every zone then misses.
		btn_push = 0;
		btn_X = 0;
		btn_Y = 0;
		btn_pX = 0;
		btn_pY = 0;
	}
	
	/**
	 * Layout size to pixels, using the height-based magnification for both axes.
	 */
	public int adjustSw(int p_width) {
		int result_width;
		result_width = (int) (p_width * magnification);
		return result_width;
	}
	public int adjustSh(int p_height) {
		int result_height;
		result_height = (int) (p_height * magnification);
		return result_height;
	}
	public int adjustPx(int p_x) {
		int result_x;
		result_x = (int) (p_x * magnification);
		return result_x;
	}
	/**
	 * Flips y for the bottom-left GL origin: with screen height 640, y 100, magnification 2 and
	 * height 64, the result is 640 - (200 + 64) = 376.
	 */
	public int adjustPy(int p_y, int p_height) {
		int result_y;
		result_y = (int) (screenY - ((p_y*magnification) + p_height));
		return result_y;
	}
	public int readjustSw(int p_width) {
		int result_width;
		result_width = (int) (p_width / magnification);
		return result_width;
	}
	public int readjustSh(int p_height) {
		int result_height;
		result_height = (int) (p_height / magnification);
		return result_height;
	}
	
	/**
	 * Renders text into a fresh bitmap; "<BR>" splits lines, and only the five listed colour names
	 * change the paint colour.
	 */
	public Bitmap createStrImage(String str, int fontsize, String textcolor, int em) { //改行のみ有効//調整
	    String[] tmpArray = str.split("<BR>");//改行処理Arrayを作る
		Bitmap bitmap; //Bitmap型の変数「bitmap」宣言
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); //文字のペイントをつくる
		paint.setTypeface(Typeface.DEFAULT); //フォントを設定する
		paint.setTextSize(adjustSw(fontsize)); //サイズ

		if(textcolor.equals("black") || textcolor.equals("BLACK")) {paint.setColor(Color.parseColor("black"));} //黒
		else if(textcolor.equals("red") || textcolor.equals("RED")) {paint.setColor(Color.parseColor("red"));} //赤
		else if(textcolor.equals("blue") || textcolor.equals("BLUE")) {paint.setColor(Color.parseColor("blue"));} //青
		else if(textcolor.equals("white") || textcolor.equals("WHITE")) {paint.setColor(Color.parseColor("white"));} //白
		else if(textcolor.equals("gray") || textcolor.equals("GRAY")) {paint.setColor(Color.parseColor("gray"));} //灰色
		
		float width = paint.measureText(str); //文字の幅を決める
		// Height allows one extra line: two lines of size 12 with spacing 1 at magnification 2
		// give a 26-pixel line step and a 78-pixel bitmap.
		float height = adjustSw(fontsize + em) * (tmpArray.length + 1); //文字の高さを決める
		bitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888); //文字の幅*高さ、フルカラーの空の画像をつくる
		Canvas canvas = new Canvas(bitmap); //上で作ったペンとフォントでビットマップ画像に書き込むよう指示

		int point;
		for(int i = 0; i < tmpArray.length; i++) {
			// Each line's baseline sits one line step below the previous one, starting one step
			// from the top.
			point = adjustSw(fontsize + em) * (i + 1);
			canvas.drawText(tmpArray[i], 0, point, paint); //空の画像に文字を書き込む、画像と文字とペンの指定
		}
		
		return bitmap; //この関数を呼び出した場所にbitmap画像を返す
	}
	
	/**
	 * Draws frame result_img of image imgsrc at layout position and size, with alpha from 0.0 to
	 * 1.0. The single Sprite2d per image is updated and drawn at once, so the same image can be
	 * drawn several times in one frame.
	 */
	void drawImageWuah(GL10 context, int imgsrc, int result_img, int view_x, int view_y, int view_w, int view_h, float alpha) {
		int tmp_get_x;
		int tmp_get_y;
		// Frame to sheet cell: with 10 cells per row, frame 23 is row 2, column 3.
		if(result_img < symbol[imgsrc][12][0]) {
			tmp_get_x = result_img;
			tmp_get_y = 0;
		} else {
			tmp_get_y = result_img / symbol[imgsrc][12][0];
			tmp_get_x = result_img - (symbol[imgsrc][12][0] * tmp_get_y);
		}
		
		symbolSprite[imgsrc].texX = (symbol[imgsrc][9][0] * tmp_get_x); // テクスチャ座標を設定
		// The texture origin is the cell's bottom edge and the height is negative, which flips the
		// cell to suit the bottom-left GL origin.
		symbolSprite[imgsrc].texY = (symbol[imgsrc][10][0] * (tmp_get_y + 1));
		symbolSprite[imgsrc].texWidth = symbol[imgsrc][9][0];
		symbolSprite[imgsrc].texHeight = (symbol[imgsrc][10][0] * (-1));
		// Layout values are halved by adjust_s first and then scaled to pixels.
		symbolSprite[imgsrc].width = adjustSw(adjust_s(view_w));
		symbolSprite[imgsrc].height = adjustSh(adjust_s(view_h));
		symbolSprite[imgsrc].pos_x = adjustPx(adjust_s(view_x));
		symbolSprite[imgsrc].pos_y = adjustPy(adjust_s(view_y), adjustSh(adjust_s(view_h)));
		// Sprite alpha is in tenths and truncated: 0.55 becomes 5.
		symbolSprite[imgsrc].alpha = (int)(10 * alpha);
		symbolSprite[imgsrc].draw(context);
	}
	
	/**
	 * Draws text by reusing a cached texture with the same string, colour, size and spacing, or by
	 * rendering a new one. Entries are never removed, so every distinct string, such as each score
	 * value shown, takes a new slot.
	 */
	void drawTextWuah(GL10 context, String textsrc, int draw_size, 
			String draw_color, int view_x, int view_y, int em) {
		int loaded_chk = 0;
		int loaded_num = 0;
		int i = 0;
		
		int adjust_s = adjust_s(draw_size);
		int adjust_s1 = adjust_s(view_x);
		int adjust_s2 = adjust_s(view_y);
		int adjust_s3 = adjust_s(em);
		
		// Scans every entry, so if several match, the last match is used.
		for(i = 0; i < loaded_text_num; i++) {
			if(textdata_src[i].equals(textsrc) && textdata_color[i].equals(draw_color)
					&& textdata[i][TEXT_DATA_PARAM_SIZE] == adjust_s && textdata[i][TEXT_DATA_PARAM_EM] == adjust_s3) {
				loaded_chk = 1; // 読み込み済みに変更
				loaded_num = i; // 読み込み済みの番号を取得
			}
		}
		
		if(loaded_chk == 1) { // テクスチャがすでにロード済みのばあい
			int size_h = (int)textSprite[loaded_num].height;
			textSprite[loaded_num].pos_x = adjustPx(adjust_s1);
			textSprite[loaded_num].pos_y = adjustPy(adjust_s2, size_h);
			textSprite[loaded_num].draw(context);
		} else { // テクスチャが未読込の場合
			// After a full scan with no match, i equals loaded_text_num, the first unused slot.
			loaded_num = i; // 未読み込みの番号を取得
			textdata_src[loaded_num] = textsrc;
			textdata_color[loaded_num] = draw_color;
			textdata[loaded_num][TEXT_DATA_PARAM_SIZE] = adjust_s;
			textdata[loaded_num][TEXT_DATA_PARAM_EM] = adjust_s3;
			loaded_text_num++;
			
			int size_h;
			// The size passed in has already been halved, and createStrImage scales it by
			// magnification again.
			textSprite[loaded_num].setTexture_txt(context, createStrImage(textsrc, adjust_s, draw_color, adjust_s3));
			size_h = (int)textSprite[loaded_num].height;
			textSprite[loaded_num].pos_x = adjustPx(adjust_s1);
			textSprite[loaded_num].pos_y = adjustPy(adjust_s2, size_h);
			textSprite[loaded_num].draw(context);
		}
	}

	/**
	 * Draws number with max_length digit cells from a digit sheet, each digit's value being its
	 * frame, draw_em units apart.
	 */
	void drawNumber(GL10 context, int img_src, int number, int max_length, int draw_x, int draw_y, int draw_em) {
		String p_score_temp_contxt = String.valueOf(number);
		String p_score_temp_txt;
		int p_score_len = p_score_temp_contxt.length();
		for(int i = 0; i < max_length; i++) {
			// Missing leading cells show frame 0, so 42 with three cells shows frames 0, 4 and 2.
			if(i < (max_length - p_score_len)) {
    			drawImageWuah(context, img_src, 0, (i * draw_em) + draw_x, draw_y,
    					symbol[img_src][9][0], symbol[img_src][10][0], 1.0f);
			} else {
				// When the number is longer than max_length, the offset goes negative and only its
				// last max_length digits are shown.
				p_score_temp_txt = p_score_temp_contxt.substring(i - (max_length - p_score_len),
    					(i - (max_length - p_score_len)) + 1);
    			drawImageWuah(context, img_src, Integer.parseInt(p_score_temp_txt), (i * draw_em) + draw_x, draw_y,
    					symbol[img_src][9][0], symbol[img_src][10][0], 1.0f);
			}
		}
	}
	/**
	 * Loads one looping MediaPlayer per "/"-separated raw resource name; bgm_hold has six slots.
	 */
	private void bgmPerse(String fileName) {
		String tmpStrData = openAsesetTxt(fileName);//リソース読み込み
		String[] tmpArray = tmpStrData.split("/");//サウンド配列を作る
		// bgm_max bounds the stop-all loop in bgm_play.
		bgm_max = tmpArray.length;
		int resId = 0;
		for(int i = 0; i < tmpArray.length; i++) {
			resId = context.getResources().getIdentifier(tmpArray[i],
			"raw", context.getPackageName()); // リソースID取得
			bgm_hold[i] = MediaPlayer.create(context, resId);
			bgm_hold[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
			bgm_hold[i].setLooping(true);
			bgm_state[i] = 0;
		}
	}
	private void sePerse(String fileName) {
		String tmpStrData = openAsesetTxt(fileName);//リソース読み込み
		String[] tmpArray = tmpStrData.split("/");//サウンド配列を作る
		se_max = tmpArray.length;
		int resId = 0;
		for(int i = 0; i < tmpArray.length; i++) {
			resId = context.getResources().getIdentifier(tmpArray[i],
			"raw", context.getPackageName()); // リソースID取得
			// A separate pool of up to 5 streams per effect; SoundPool loads asynchronously, so a
			// play right after loading may be silent.
			se_hold[i] = new SoundPool(5, AudioManager.STREAM_MUSIC , 0);
			seID[i] = se_hold[i].load(context, resId, 1);
		}
	}
	public void bgm_play(int bgm_num, int stop_flg) {//stop_flg：０で再生、１以上で再生中なら停止、２なら未再生時に他のBGMだけ止める
		if (bgm_hold[bgm_num] != null) {
			// Starting a track not marked as playing first pauses every marked track, so at most
			// one is marked at a time.
			if(bgm_state[bgm_num] != 1) {
				for(int i = 0; i < bgm_max; i++) { // 全部のBGMを止めるチェック
					if(bgm_state[i] == 1) {
						if(bgm_hold[i].isPlaying()) {
							bgm_hold[i].pause();
						}
						bgm_state[i] = 0;
					}
				}
				// With stop_flg 2 nothing new starts, which silences all music; with sound_mode
				// not 0 nothing starts and the track stays unmarked.
				if(stop_flg != 2) { // 途切れさせるflg以外の場合
					if(sound_mode == 0) { // サウンドオンの時
						if(!bgm_hold[bgm_num].isPlaying()) {
							bgm_hold[bgm_num].start();
						}
						bgm_state[bgm_num] = 1;
					}
				}
			} else {
				// For a track already marked, any stop_flg of 1 or more pauses it; 0 restarts it
				// if it stopped while sound is on.
				if(stop_flg >= 1) {
					if(bgm_hold[bgm_num].isPlaying()) {
						bgm_hold[bgm_num].pause();
					}
					bgm_state[bgm_num] = 0;
				} else {
					if(!bgm_hold[bgm_num].isPlaying()) {
						if(sound_mode == 0) {
							bgm_hold[bgm_num].start();
						}
					}
				}
			}
		}
	}
	public void se_play(int se_num) {
		// Plays at full volume on both channels with priority 0, no loop, and normal speed.
		se_hold[se_num].play(seID[se_num], 1, 1, 0, 0, 1);
	}
	private int randomizer(int max_num) {
		Random rnd = new Random();
		// Returns 1 to max_num inclusive, so randomizer(100) gives 1 to 100.
		int return_value = rnd.nextInt(max_num) + 1;
		return return_value;
	}
	void SaveDataLoad() {// セーブデータ読み込み処理
		// Reads the single comma-separated save string; fields must be in the order dataSave
		// writes them.
		SharedPreferences data = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		String readData = data.getString("savedata", "");// 文字列読み取り
		
		if(!readData.equals("")) { // セーブデータがあるとき
			readData2 = readData;
			Log.i("saveDataLoad", readData);
			String[] tmpArray = readData.split(",");//セーブデータ配列を作る
			// Field order: 0 ad state, 1 play points, 2 stamina timestamp, 3 to 9 character log,
			// 10 to 19 scores, 20 to 22 year, month and day, 23 first access, 24 sound mode, 25
			// user ID, 26 registration state.
			Icon_ad_state = Integer.parseInt(tmpArray[0]); // iconAdの状態取得
			play_point = Integer.parseInt(tmpArray[1]); // 今の交換点数を取得
			now_time_value6 = tmpArray[2]; // 保存時刻を取得
			
			for(int i = 0; i < 7; i++) {
				chr_log[i] = Integer.parseInt(tmpArray[i + 3]);
				}
			for(int i = 0; i < 10; i++) {
				myscore[i] = Integer.parseInt(tmpArray[i + 10]);
				}
			
			access_year = Integer.parseInt(tmpArray[20]);
			access_month = Integer.parseInt(tmpArray[21]);
			access_day = Integer.parseInt(tmpArray[22]);
			first_access = Integer.parseInt(tmpArray[23]);
			sound_mode = Integer.parseInt(tmpArray[24]);
			user_id = tmpArray[25]; // ユーザーID取得
			regist_state = Integer.parseInt(tmpArray[26]);
			
		} else { // セーブデータが空のとき
			// No saved string yet, so fresh defaults apply, and the stamina timer starts now.
			Icon_ad_state = 0; // iconAdの状態取得
			play_point = 5;
			now_time_value6 = nowtimemaker();

			for(int i = 0; i < 7; i++) {
				chr_log[i] = 0;
				}
			
			chr_log[0] = 1; // あお
			chr_log[1] = 1; // あか
			
			for(int i = 0; i < 10; i++) {
				myscore[i] = 0;
				}
			
			access_year = yearmaker();
			access_month = monthmaker();
			access_day = daymaker();
			first_access = 1;
			sound_mode = 0;
			user_id = ""; // ユーザーID
			regist_state = 0;
			}
		}
	
	void dataSave() {
		String saveData = "";
		
		// Writes 27 fields in the order SaveDataLoad reads them; changing one side means changing
		// both.
		saveData = Icon_ad_state + "," + play_point + "," + now_time_value6;
		for(int i = 0; i < 7; i++) {
			saveData = saveData + "," + chr_log[i];
			}
		for(int i = 0; i < 10; i++) {
			saveData = saveData + "," + myscore[i];
			}
		saveData = saveData + "," + access_year + "," + access_month + "," + access_day + "," + first_access + "," + sound_mode + "," + user_id + "," + regist_state;
		SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putString("savedata", saveData);
		// commit writes synchronously on the calling thread.
		e.commit();
	}
	
	void accessReview() { // GooglePlayへレビューにアクセスする
		String review_url = "https://play.google.com/store/apps/details?id=jp.galsanex.barabaranba&hl=ja";
		// Opens the store page through parentView, which must already be set.
		parentView.accessURI(review_url);
	}
	
	void accessWuah() { // 開発元のHPにアクセスする
		String review_url = "https://studio.example/";
		parentView.accessURI(review_url);
	}
	
    String encode_URL(String before) {
    	String after = "";
    	try {
			// Returns an empty string if UTF-8 were unsupported.
			after = URLEncoder.encode(before, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	return after;
    }
	
	void iconAdSwitch(int self, int command) { // iconAdの表示状態を切り替える
		// Acts only on a change of state, so the start menu can call it every frame.
		if(Icon_ad_state == 0 && command == 1) {
			parentView.showIconfar();
			Icon_ad_state = 1;
		} else if(Icon_ad_state == 1 && command == 0) {
			parentView.invisibleIconfar();
			Icon_ad_state = 0;
		}
	}
	
	/**
	 * Same change-only rule as iconAdSwitch, for the other ad view.
	 */
	void wvSwitch(int self, int command) { // wvAdの表示状態を切り替える
		if(wv_ad_state == 0 && command == 1) {
			parentView.showWVfar();
			wv_ad_state = 1;
		} else if(wv_ad_state == 1 && command == 0) {
			parentView.invisibleWVfar();
			wv_ad_state = 0;
		}
	}
	
	/**
	 * Passes the request straight to parentView.
	 */
	public void localNotificate(int self, int fire_minite, String message, String bottunname) { // ローカル通知の予約
		parentView.localNotificate(self, fire_minite, message, bottunname);
	}
	
	/**
	 * Draws a grid of cells from item_array. Active cells draw background entry gui_num_start+1
	 * and, in mode 0, inactive cells draw entry gui_num_start; drawing stops after array_max
	 * cells.
	 */
	void MakeListDoll(GL10 ctx, int mode, int align, int outer_margin, int inner_margin_x, int inner_margin_y, int rows, int cols, // リストアイテムの絵をつくるやづ
			int src_x, int src_y, int width, int height, int gui_num_start, int[] item_array, int array_max) { 
		int counter = 0;
		// visible_counter never changes, so every active cell draws the same background entry.
		int visible_counter = gui_num_start + 1;

		int place_y = 0;
		for(int i = 0; i < rows; i++) {
			place_y = src_y + ((height + inner_margin_y) * i);
			for(int x = 0; x < cols; x++) {
				int place_x = 0;
				// 横揃えごとの座標を(均等=0, 左=1, 右=2)で決める
				if(align == 0) { // 均等配置の場合
					// Even spacing: 7 cells 120 wide give (960 - 840) / 8 = 15 units between cells
					// and 7 units outside.
					inner_margin_x = (960 - (width * cols)) / (cols + 1); // 隙間幅自動算出
					outer_margin = inner_margin_x / 2; // 外側余白自動算出
					place_x = src_x + outer_margin + ((width + inner_margin_x) * x);
				} else if(align == 1) { // 左寄せの場合
					place_x = src_x + outer_margin + ((width + inner_margin_x) * x);
				} else if(align == 2) { // 右寄せの場合
					place_x = src_x + 960 - (outer_margin + width + ((width + inner_margin_x) * x));
				}
				if(item_array[counter] == 1) { // アイテムが有効な場合
					drawImageWuah(ctx, bg[visible_counter][3][0], 0, place_x, place_y, width, height, 1);
				} else if(mode == 0) { // 無効で、下地画像も描きたい場合
					drawImageWuah(ctx, bg[gui_num_start][3][0], 0, place_x, place_y, width, height, 1);
				}
				counter++;
				if(counter >= array_max) { break; }
			}
			if(counter >= array_max) { break; }
		}
	}

	//リストを描画する
	void MakeList(GL10 context,int l_type,int align,int margin_s,int margin_s_list,int margin_s_y,int btn_y_num,int btn_x_num,int i_start,int i_start_y,int btn_length_s,int btn_height_s,int base_gui_n,int[] styleList,int test_max,int test_num_s,int base_gui_n_none)
	{
		int k =0;
		int j =0;
		int gp_x =0;
		int gp_y =0;
		// gui_n starts at base_gui_n plus the first list index; it advances per cell, so cell n
		// uses gui entry base_gui_n + n.
		int gui_n = base_gui_n + test_num_s;

		for (k=0; k<btn_y_num; k++)
		{
			gp_y = i_start_y + (k * (btn_height_s+margin_s_y));
			for (j=0; j<btn_x_num; j++)
			{
				gp_x =0;
				if(align == 0)
				{
					// Even spacing divides the free width by the cell count: for 7 icons of 120,
					// the gap is 17, the outer margin 8, and the icons sit at 8, 145, 282 and so
					// on.
					margin_s_list = (960-btn_length_s*btn_x_num)/(btn_x_num);
					margin_s = margin_s_list / 2;
					gp_x = i_start + margin_s + (j * (btn_length_s+margin_s_list));
				}
				else if(align == 1)
				{
					gp_x = i_start + margin_s + (j * (btn_length_s+margin_s_list));
				}
				else if(align == 2)
				{
					gp_x = i_start + 960 - (margin_s + btn_length_s + ( j * (btn_length_s+margin_s_list)));
				}
				// Active cells draw at the image's native size; inactive cells draw the
				// placeholder only when l_type is 1, but still use up their gui number.
				if(styleList[test_num_s] == 1)
				{
					drawImageWuah(context,gui[gui_n][3][0],0,gp_x,gp_y,symbol[gui[gui_n][3][0]][9][0],symbol[gui[gui_n][3][0]][10][0],1.0f);
					gui_n++;
				}
				else
				{
					if(l_type == 1)
					{
						drawImageWuah(context,gui[base_gui_n_none][3][0],0,gp_x,gp_y,symbol[gui[base_gui_n_none][3][0]][9][0],symbol[gui[base_gui_n_none][3][0]][10][0],1.0f);
					}
					gui_n++;
				}
				test_num_s++;
				if(test_num_s >= test_max) break;
			}
			if(test_num_s >= test_max) break;
		}
	}

	/**
	 * Recomputes MakeList's grid and returns the 1-based index of the active cell under the touch,
	 * or 0; inactive cells never match.
	 */
	int MakeListClick(int l_type,int align,int margin_s,int margin_s_list,int margin_s_y,int btn_y_num,int btn_x_num,int i_start,int i_start_y,int btn_length_s,int btn_height_s,int base_gui_n,int[] styleList,int test_max,int btn_x,int btn_y,int test_num_s)
	{
		int push_ok = 0;
		int k =0;
		int j =0;
		int gp_x =0;
		int gp_y =0;

		int equ = base_gui_n;

		for (k=0; k<btn_y_num; k++)
		{
			gp_y = i_start_y + (k * (btn_height_s+margin_s_y));
			for (j=0; j<btn_x_num; j++)
			{
				gp_x =0;
				if(align == 0)
				{
					margin_s_list = (960-btn_length_s*btn_x_num)/(btn_x_num);
					margin_s = margin_s_list / 2;
					gp_x = i_start + margin_s + (j * (btn_length_s+margin_s_list));
				}
				else if(align == 1)
				{
					gp_x = i_start + margin_s + (j * (btn_length_s+margin_s_list));
				}
				else if(align == 2)
				{
					gp_x = i_start + 960 - (margin_s + btn_length_s + ( j * (btn_length_s+margin_s_list)));
				}
				// Cell bounds are halved by adjust_s like the touch position, using btn_length_s
				// and btn_height_s rather than the image size.
				if(styleList[test_num_s] == 1)
				{
					//ボタンクリック判定
					if(
							adjust_s(gp_x) <= btn_x &&
							btn_x <= adjust_s((gp_x + btn_length_s)) &&
							adjust_s(gp_y) <= btn_y &&
							btn_y <= adjust_s((gp_y + btn_height_s))
							)
					{
						push_ok = test_num_s+1;
					}
					equ++;
				}
				else
				{
					equ++;
				}
				test_num_s++;
				if(test_num_s >= test_max) break;
			}
			if(test_num_s >= test_max) break;
		}
		// If cells overlap, the last matching cell wins.
		return push_ok;
	}

	String nowtimemaker()
	{
		//現在時刻を取得
		int now_date_int1 = (yearmaker()*10000)+(monthmaker()*100)+daymaker();
		// Builds yyyymmddhhmmss as 14 digits; hour 0 is padded with "00" plus four digits of
		// minutes and seconds.
		int now_date_int3 = hourmaker();
		String now_date;
		if(now_date_int3 == 0)
		{
			int now_date_int2 = minutemaker()*100+secmaker();
			now_date = now_date_int1+"00"+String.format("%04d", now_date_int2);
		}
		else
		{
			int now_date_int2 = (now_date_int3*10000)+minutemaker()*100+secmaker();

			// Hours 1 to 9 give a 5-digit time such as 90507 for 9:05:07, padded to 090507.
			if(now_date_int2 < 100000)
				now_date = now_date_int1+"0"+now_date_int2;
			else
				now_date = ""+now_date_int1+now_date_int2;
		}
		Log.i("siekisyu_now_time",now_date);
		return now_date;
	}

	int yearmaker()
	{
		long initTime = System.currentTimeMillis();
		Calendar calendar   = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_year = calendar.get(Calendar.YEAR);
		return now_year;
	}
	int monthmaker()
	{
		long initTime = System.currentTimeMillis();
		Calendar calendar   = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		// Calendar months are 0-based, hence the +1.
		int now_month = calendar.get(Calendar.MONTH)+1;
		return now_month;
	}
	int daymaker()
	{
		long initTime = System.currentTimeMillis();
		Calendar calendar   = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_day = calendar.get(Calendar.DAY_OF_MONTH);
		return now_day;
	}
	int hourmaker()
	{
		long initTime = System.currentTimeMillis();
		Calendar calendar   = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_hour = calendar.get(Calendar.HOUR_OF_DAY);
		return now_hour;
	}
	int minutemaker()
	{
		long initTime = System.currentTimeMillis();
		Calendar calendar   = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_minute = calendar.get(Calendar.MINUTE);
		return now_minute;
	}
	int secmaker()
	{
		long initTime = System.currentTimeMillis();
		Calendar calendar   = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_sec = calendar.get(Calendar.SECOND);
		return now_sec;
	}

	/**
	 * Returns how many whole stamina_src-second periods passed between old_time, a 14-digit
	 * yyyymmddhhmmss string, and now, both read as local time.
	 */
	int access_date_stamina(String old_time,int stamina_src)
	{
		//保存したデータを多次元数値に変換
		long old_time_int = Long.valueOf(old_time);
		// Dividing by 10^10 leaves the year; each later field divides by a smaller power of ten
		// and subtracts the fields already taken, so "…093000" yields hour 9, minute 30, second 0.
		int old_time_int_y = (int)Math.floor((old_time_int/100/100000000));				//年

		int old_time_int_m = (int)Math.floor(old_time_int/100000000) -
												(old_time_int_y*100);					//月

		int old_time_int_d = (int)Math.floor(old_time_int/1000000) -
										((old_time_int_y*10000)+(old_time_int_m*100));	//日

		int old_time_int_h = (int)Math.floor(old_time_int/10000) -
						((old_time_int_y*1000000)+(old_time_int_m*10000)+(old_time_int_d*100));//時
		
		long tmp_old_time_int_y = 100000000L*old_time_int_y;
		long tmp_old_time_int_m = 1000000*old_time_int_m;
		long tmp_old_time_int_mn = (long)Math.floor(old_time_int/100) -
						(tmp_old_time_int_y+tmp_old_time_int_m+(old_time_int_d*10000)+(old_time_int_h*100));

		int old_time_int_mn = (int)tmp_old_time_int_mn;											//分
		
		tmp_old_time_int_y = old_time_int_y* 100L*100000000L;
		tmp_old_time_int_m = 100000000L*old_time_int_m;
		long tmp_old_time_int_s = old_time_int -
				(tmp_old_time_int_y+tmp_old_time_int_m+(1000000*old_time_int_d)+(old_time_int_h*10000)+(old_time_int_mn*100));

		int old_time_int_s = (int)tmp_old_time_int_s;											//秒

		//現在時刻を取得
		long initTime = System.currentTimeMillis();
		Calendar calendar   = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_access_date_y = calendar.get(Calendar.YEAR);
		int now_access_date_m = calendar.get(Calendar.MONTH)+1;
		int now_access_date_d = calendar.get(Calendar.DAY_OF_MONTH);
		int now_access_date_h = calendar.get(Calendar.HOUR_OF_DAY);
		int now_access_date_mn = calendar.get(Calendar.MINUTE);
		int now_access_date_s = calendar.get(Calendar.SECOND);

		// Both moments go through the same Calendar, so time zone and daylight-saving rules apply
		// equally to each.
		calendar.set(now_access_date_y,now_access_date_m-1,now_access_date_d,now_access_date_h,now_access_date_mn,now_access_date_s);
		long now_date = calendar.getTimeInMillis();

		calendar.set(old_time_int_y,old_time_int_m-1,old_time_int_d,old_time_int_h,old_time_int_mn,old_time_int_s);
		long old_date = calendar.getTimeInMillis();

		// Seconds between the two moments, truncated; it is negative when old_time is in the
		// future.
		int divide_time = (int)((now_date-old_date) /1000);

		// Integer division truncates toward zero: 400 seconds with a 180-second span gives 2, and
		// -100 seconds gives 0.
		int stamina_plus = divide_time/stamina_src;

		return stamina_plus;
	}

	//うるう年なら1を返す
	int check_uruu(int check_year)
	{
		// Gregorian leap rule: every 4th year, except years divisible by 100 unless also divisible
		// by 400.
		int uruu = 0;
		if(check_year % 4 == 0)
		{
			uruu = 1;
		}
		if(check_year % 100 == 0)
		{
			uruu = 0;
		}
		if(check_year % 400 == 0)
		{
			uruu = 1;
		}
		return uruu;
	}

	//経過日数を返す(翌年まで、それ以外は0)
	int progress_date(int old_year,int old_month,int old_day,int new_year,int new_month,int new_day)
	{
		// Days from an old date to a new date within the same or the next year; it returns 0 for
		// earlier dates or a gap of more than one year.
		int progress_day = 0;
		int[] max_day_old = {31,check_uruu(old_year)+28,31,30,31,30,31,31,30,31,30,31};
		int[] max_day_new = {31,check_uruu(new_year)+28,31,30,31,30,31,31,30,31,30,31};

		if(new_year < old_year)
		{
			progress_day = 0;
		}
		else if(new_year - old_year > 1)
		{
			progress_day = 0;
		}
		else
		{
			// Across a year end: the rest of the old month, the later months of the old year, the
			// earlier months of the new year, and the new day; from month 12 day 30 to month 1 day
			// 2 gives 31 - 30 + 2 = 3.
			if(new_year != old_year)
			{
				int i;
				for(i=0; i<12; i++)
				{
					if(i+1 > old_month)
					{
						progress_day += max_day_old[i];
					}
				}
				for(i=0; i<12; i++)
				{
					if(i+1 < new_month)
					{
						progress_day += max_day_new[i];
					}
				}
				progress_day = max_day_old[old_month-1] - old_day + progress_day + new_day;
				return progress_day;
			}
			if(new_month < old_month)
			{
				progress_day = 0;
			}
			else
			{
				if(new_month != old_month)
				{
					// Within a year: from month 3 day 30 to month 5 day 1 adds April's 30, giving
					// 31 - 30 + 30 + 1 = 32.
					int progress_month = new_month - old_month;
					for(int i=1; i<progress_month; i++)
					{
						progress_day += max_day_old[old_month-1+i];
					}
					progress_day = max_day_old[old_month-1] - old_day + progress_day + new_day;
					return progress_day;
				}
				// In the same month a day that is not later counts as 0.
				if(new_day <= old_day)
				{
					progress_day = 0;
				}
				else
				{
					progress_day = new_day - old_day;
				}
			}
		}
		return progress_day;
	}

	void chr_textPerse(String fileName)
	{
		//charcter_status_text
		String[] tmpArray0 = openAsesetTxt(fileName).split("/");
		// Entry i is the text shown for character icon i; chr_text has 14 slots.
		for(int i=0; i < tmpArray0.length; i++)
		{
			chr_text[i] = tmpArray0[i];
		}
	}

	void item_textPerse(String fileName)
	{
		//imem_status_text
		String[] tmpArray0 = openAsesetTxt(fileName).split("/");
		// Same layout as chr_textPerse, into the 18 item_text slots.
		for(int i=0; i < tmpArray0.length; i++)
		{
			item_text[i] = tmpArray0[i];
		}
	}

	////ツイッターにアクセス
	void accessTwitter(String message)
	{
		String twitter_url = "http://twitter.com/home?status=+";
		// The message is URL-encoded before it is appended to the share link and opened through
		// parentView.
		String e_message = encode_URL(message);
		String urlv = twitter_url + e_message;
		parentView.accessURI(urlv);
	}

	//日付とゲームIDでチェック
	int chk_date_access(String game_id,String hash_base)
	{
		// Returns 1 when there is no network information or the server accepts; 0 on an empty
		// reply, on "0", or when the reply differs from a stored user ID.
		int return_value = 1;

		NetworkInfo info = parentView.chk_connect();
		if(info != null)
		{
			// Fields are concatenated without separators, and the date uses unpadded month and
			// day.
			String hash_pre = hash_base +
             				  user_id +
                              game_id +
        				      pay_state + yearmaker() + monthmaker() + daymaker();
			String hash_after = getMD5fromStr(hash_pre);
	 
      		// The request carries the digest followed by the same fields, dash-separated.
      		String sendData = hash_after + "-" +
      						  user_id + "-" +
        					  game_id + "-" +
      						  pay_state + "-" + yearmaker() + "-" + monthmaker() + "-" + daymaker();
	     	String access_url = "http://game-server.example/ac/acs.php?v="+ sendData;
			String result = parentView.chk_date_access(access_url);
			if(result.equals("")){
				return_value = 0;
			}else if(result.equals("0")){
				return_value = 0;
			}else{
				//まだIDにないなら登録する
				if(user_id.equals(""))
				{
					// An empty ID adopts the server's reply, which the next dataSave stores.
					user_id = result;
				}else if(!user_id.equals(result)){
					return_value = 0;
				}
			}
		}

		return return_value;
	}


	String getMD5fromStr(String str)
	{
	    //hashByte2MD5()は 下記で定義
	    String outStr = "";
	    try {
	       // Returns 32 lowercase hex characters, or an empty string if MD5 is unavailable; the
	       // string is encoded with the platform default charset.
	       MessageDigest md = MessageDigest.getInstance("MD5");
	       md.update(str.getBytes());
	       byte[] hash = md.digest();
	       outStr = hashByte2MD5(hash);
	    } catch (NoSuchAlgorithmException e) {
	    e.printStackTrace();
	    }
	    return outStr;
	 }
	
	//hashByte2MD5()の本体
    private static String hashByte2MD5(byte[] hash) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Pads bytes below 0x10 with a zero so each byte takes two characters: 0x0a gives
            // "0a".
            if((hash[i] & 0xff) < 0x10) {
                sb.append("0" +
                      Integer.toHexString((hash[i] & 0xFF)));
            } else {
                sb.append(Integer.toHexString(0xFF & hash[i]));
            }
        }
        return sb.toString();
    }

	/**
	 * Must be set before the first frame, since the start menu calls ad switches through
	 * parentView.
	 */
	public void setparentView(AndroidGLview pv){
		parentView = pv;
	}

	public void setFulladstate(int v)
	{
		Full_ad_state =v;
	}

	public void showGfofar(){
		parentView.showGfofar();
	}

	public void switchNotification(int regist_mode)
	{
		parentView.switchNotification(regist_mode);
	}

	public void purchaseButtonPushed(int select_goods){

		//購入制限処理

		if(select_goods == 0 && p_money >= 90000){
			// Each product is refused above its money limit (90000, 70000 or 40000 for products 0,
			// 1 and 2), and the purchase flags are cleared.
			parentView.alertShow("cannot purchase","資金が90000以上ある場合には、資金5000を購入できません。");
			buy_flg = 0;
			double_buying = 0;
		}else if(select_goods == 1 && p_money >= 70000){
			parentView.alertShow("cannot purchase","資金が70000以上ある場合には、資金20000を購入できません。");
			buy_flg = 0;
			double_buying = 0;
		}else if(select_goods == 2 && p_money >= 40000){
			parentView.alertShow("cannot purchase","資金が40000以上ある場合には、資金50000を購入できません。");
			buy_flg = 0;
			double_buying = 0;
		}else{
			// Saves before handing the purchase to parentView.
			double_buying = 1;
			dataSave();
			parentView.onBuyButtonClicked(select_goods);
		}
	}

	//did cansel purchase
	public void purchaseButtonCanselld()
	{
		// Restores the saved fields, clears both purchase flags, and saves again.
		SaveDataLoad();
		double_buying = 0;
		buy_flg = 0;
		dataSave();
	}

	//did add game_data
	 public void paymentQueue(int item) {
		if(item == 0){
			// Reloading first restores the saved fields; p_money and pay_state are not in the save
			// string, so the reload leaves them as they are.
			SaveDataLoad();
				p_money +=5000;
				pay_state += 100;
			dataSave();
		}else if(item == 1){
			SaveDataLoad();
				p_money +=20000;
				pay_state += 200;
			dataSave();
		}else if(item == 2){
			SaveDataLoad();
				p_money +=50000;
				pay_state += 300;
			dataSave();
		}
    }


	//restore_queueを呼ぶまでのタイマー
	//countダウンで処理
	public void handlePayment(int time){
		// Starts a countdown in calls to payment_count.
		payment_count_timer = time;
	}

	//タイマーを減らし、0になったらrestore_queueを呼ぶ
	public void payment_count(){
		if(payment_count_timer > 0){
			payment_count_timer--;
			// restore_queue runs once, on the call that reaches 0; later calls do nothing until
			// handlePayment sets a new count.
			if(payment_count_timer == 0){
				parentView.restore_queue();
			}
		}
	}

	//buiingをsetする
	public void set_buiing(int num){
		buiing = num;
	}

	//buiingをgetする
	public int get_buiing(){
		return buiing;
	}

	public void reset_game()
	{
		// Returns run state to the start of a fresh run; scores, character log, play points,
		// settings, enemy_master and event_data are kept.
		int i=0;

		//初期化
		boss_lock = 0;

		// Facing, jump and touch fields are cleared so no input or pose carries over into the next
		// run.
		p_direct_log = 0;
		a_direct = 0;
		p_x_log = 0;
		walking = 0;
		jump_lock = 0;

		btn_X = 0;
		btn_Y = 0;
		btn_X_div = 0;
		btn_Y_div = 0;
		btn_pX = 0;
		btn_pY = 0;


		// Level, experience, stage and kill count restart; combo and dodge abilities are lost with
		// max_combo and dodge_ok.
		p_lv = 1;
		levelup = 0;
		p_exp = 0;
		now_stage = 0;
		kill_num = 0;
		game_clear = 0;

		// Player slots return to the onSurfaceCreated defaults: 100 HP at y and depth 128.
		p_instanse[0] = 0;
		p_instanse[1] = 0;
		p_instanse[2] = 0;
		p_instanse[3] = 0;
		p_instanse[4] = 0;
		p_instanse[5] = 0;
		p_instanse[6] = 100;

		p_instanse[7] = 0;
		p_instanse[8] = 0;
		p_instanse[9] = 128;
		p_instanse[10] = 128;

		p_instanse[11] = 0;
		p_instanse[12] = 0;

		p_obj_instanse[1] = 0;
		p_obj_instanse[2] = 0;
		p_obj_instanse[3] = 0;

		p_obj_instanse[0] = 0;
		p_obj_instanse[4] = 0;
		p_obj_instanse[5] = 0;
		p_obj_instanse[6] = 0;
		p_obj_instanse[7] = 0;
		p_obj_instanse[8] = 0;
		p_obj_instanse[9] = 0;
		p_obj_instanse[10] = 0;
		p_obj_instanse[11] = 0;

		// Spawning restarts at once, from row 0.
		e_timer = 0;
		enemy_now_num =0;
		enemy_rotate = 0;

		score = 0;
		atk_span = 0;
		dodge_span = 0;
		dodge_ok = 0;
		dmg_span = 0;
		atk_combo = 0;
		after_span = 0;
		max_combo = 0;

		for (i = 0; i <enemy_max_num; i++)
		{
			// Every enemy, splash, pool and item row is emptied so nothing from the last run is
			// drawn or hit.
			enemy_instanse[i][0] = 0;
			enemy_instanse[i][1] = 0;
			enemy_instanse[i][2] = 0;
			enemy_instanse[i][15] = 0;

			enemy_instanse[i][3] = 0;
			enemy_instanse[i][4] = 0;
			enemy_instanse[i][5] = 0;
			enemy_instanse[i][6] = 0;

			enemy_instanse[i][8] = 0;
			enemy_instanse[i][9] = 0;
			enemy_instanse[i][10] = 0;
			enemy_instanse[i][11] = 0;
			enemy_instanse[i][12] = 0;

			enemy_instanse[i][13] = 0;
			enemy_instanse[i][14] = 0;
		}

		for (i = 0; i <enemy_max_num; i++)
		{
			enemy_obj_instanse[i][0] = 0;
			enemy_obj_instanse[i][1] = 0;
			enemy_obj_instanse[i][2] = 0;
			enemy_obj_instanse[i][3] = 0;

			enemy_obj_instanse[i][4] = 0;
			enemy_obj_instanse[i][5] = 0;
			enemy_obj_instanse[i][6] = 0;
			enemy_obj_instanse[i][7] = 0;
			enemy_obj_instanse[i][8] = 0;
			enemy_obj_instanse[i][9] = 0;
			enemy_obj_instanse[i][10] = 0;
			enemy_obj_instanse[i][11] = 0;
		}

		for (i = 0; i <enemy_max_num; i++)
		{
			blood_s_obj_instanse[i] = 0;
		}
		for (i = 0; i <enemy_max_num; i++)
		{
			blood_l_obj_instanse[i] = 0;
		}

		for (i = 0; i <enemy_max_num; i++)
		{
			bloodpool_obj_instanse[i][2] = 0;
			bloodpool_obj_instanse[i][4] = 0;
			bloodpool_obj_instanse[i][5] = 0;
		}
		for (i = 0; i <enemy_max_num; i++)
		{
			item_instanse[i][0] = 0;
			item_instanse[i][1] = 0;
			item_instanse[i][2] = 0;
			item_instanse[i][3] = 0;
			item_instanse[i][4] = 0;
			item_instanse[i][5] = 0;

			item_instanse[i][6] = 0;

			item_instanse[i][8] = 0;
			item_instanse[i][9] = 0;

			item_instanse[i][12] = 0;
			item_instanse[i][10] = 0;
			item_instanse[i][11] = 0;
			item_instanse[i][13] = 0;
			item_instanse[i][14] = 0;
			item_instanse[i][15] = 0;

			item_obj_instanse[i][4] = 0;
			item_obj_instanse[i][5] = 0;
		}
	}
}
