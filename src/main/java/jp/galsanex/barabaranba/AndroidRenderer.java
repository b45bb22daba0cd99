package jp.galsanex.barabaranba;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;

/**
 * An Activity that is also the GLSurfaceView renderer, so its draw callbacks run on the GL thread
 * while Activity callbacks run on the UI thread, and fields read by both can change between
 * frames. Fields without an initializer start at 0, and the arrays stay null until something
 * allocates them.
 */
public class AndroidRenderer extends Activity
implements GLSurfaceView.Renderer {

	//ゲーム全体で使う変数
	int gamestart;
	int gameover;
	int next_mes;
	int screenX;
	int screenY;
	float magnification;

	//親viewの参照を作っておく
	public AndroidGLview parentView;

	/*宣言*/

	//	 画面の情報
	public static final int RESULT_MAX=12;

	//	 メッセージウィンドウの情報
	public static final int MES=0;
	/**
	 * The text slots MES, YES_MES and NO_MES are 0 to 2, which fits MES_PARAM_MAX of 3. YES_POINT
	 * and NO_POINT reach 3, which fits MES_VALUE_PARAM_MAX of 4. NO_MES and YES_POINT are both 2,
	 * so the two sets cannot share one row without clashing.
	 */
	public static final int YES_MES=1;
	public static final int NO_MES=2;
	public static final int YES_POINT=2;
	public static final int NO_POINT=3;
	public static final int MES_VALUE_PARAM_MAX=4;
	public static final int MES_PARAM_MAX=3;
	public static final int MES_MAX=10;

	//	 画面の情報
	public static final int RESULT_IMG=0;
	/**
	 * Together with RESULT_IMG these are slots 0 to 11, which is why RESULT_MAX is 12. A slot
	 * added after RESULT_ATK_TEST must take 12 and raise RESULT_MAX with it.
	 */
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
	/**
	 * SYMBOL_X to SYMBOL_ANIME_ID are slots 0 to 15, matching SYMBOL_MAX of 16.
	 */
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
	/**
	 * This sits among the slot numbers but is a limit, not a slot. The slot count is SYMBOL_MAX.
	 */
	public static final int SYMBOL_ANIME_NUM_MAX=64;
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
	/**
	 * COLMN_TIMER to COLMN_SYMBOL_ANIME are slots 0 to 5, so the count is 6.
	 */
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
	/**
	 * Listed after ANIME_PLUS_H but numbered lower: width is slot 5 and height is slot 6.
	 */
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
	/**
	 * This covers slots 0 to 14, meaning STAGE, STAGE_IMG and the four enemy triples. Enemy n
	 * starts at 3*n, with HP at 3*n+1 and ATK at 3*n+2. For example, enemy 4 uses 12, 13 and 14,
	 * so a fifth enemy would need 15 to 17 and a larger count.
	 */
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
	/**
	 * ENEMY_ID to ENEMY_SCORE are slots 0 to 8. A new field must take 9 and raise this count.
	 */
	public static final int ENEMY_PARAM_MAX=9;

	//	 頻繁に扱う敵の実体データ
	public static final int ENEMY_INSTANSE_MAX=20;
	/**
	 * Slots 0 and 2 to 7 hold the same fields at the same numbers as the ENEMY_* master slots.
	 * Slot 1 differs (NAME against BEING), and so does score: ENEMY_SCORE is 8 but
	 * ENEMY_INSTANSE_SCORE is 13.
	 */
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
	/**
	 * This is one past ENEMY_INSTANSE_TIME_S (15) and counts slots per instance.
	 * ENEMY_INSTANSE_MAX (20) counts instances.
	 */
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

	int regist_state=0;

	//ゲーム共通のデータ
	//	 敵のデータ
	int[][][] enemy;

	//	 背景のデータ
	int[][][] bg;

	//	 UIのデータ
	int[][][] gui;

	//	 アイテムのデータ
	int[][][] item;

	//	 エフェクトのデータ
	int[][][] effect;

	//	 シンボルのデータ
	int[][][] symbol;

	int[][][][] anime;
	int[] result_anime;

	//	audio
	//	BGM
	MediaPlayer[] bgm_hold;
	int[] bgm_state;
	int bgm_max;

	//	サウンドプール
	int[] seID;
	int se_max;

	SoundPool[] se_hold;

	//	渡すデータ
	String[] symbol_filename;
	Sprite2d[] symbolSprite;
	Sprite2d[] textSprite;

	int[] bg_obj_instanse;
	int[] p_instanse;

	String[] textdata_src;
	int[][] textdata;
	String[] textdata_color;

	//	ゲーム基本設定
	int loaded_text_num;
	//	ゲーム進行のクロック
	int save_clock;

	//	 小型ボタン関連
	int Icon_ad_state;

	String user_id;

	int wv_ad_state;

	//	今画面を押しているか
	int btn_push;
	int atk_push;
	int r_btn_push;
	//	今押しているボタンのx、y値
	int btn_X;
	int btn_Y;
	//	今押して左、上を押した時のx、y値    
	int btn_pX;
	int btn_pY;
	int btn_X_div;
	int btn_Y_div;

	//	課金関係
	int buy_flg;
	int pay_state;
	int Full_ad_state;
	int double_buying;
	int payment_count_timer;
	int buiing;

	//	ストレージ関連
	String readData2;
	//	フラグ
	int first_access;
	//	年
	int access_year;
	//	月
	int access_month;
	//	日
	int access_day;
	String now_time_value; 
	String now_time_value2; 
	String now_time_value3; 
	String now_time_value4;
	String now_time_value5;
	String now_time_value6;

	//ゲームモード関連	    
	//	ゲームモード
	int game_mode;
	int dp_mode;

	//	 登場キャラクタの設定
	int chr_switch;

	int se_flg;

	//キャラログ
	int[] chr_log;
	int[] myscore;
	int new_chr_get;

	int res_answer;
	int roll_num;

	int arive_place;
	int play_point;
	int play_point_span;

	//	今の点数が何点か
	int rolling_number;
	//	点数が変化するスパンのカウンタ
	int rolling_span;
	//	点数が変化するスパンの最大値
	int rolling_span_max;
	int rolling_switch;

	//	 イベントデータ
	String[][][] event_message;
	int[][] event_data;
	String[] chr_text;
	String[] item_text;

	//	 敵の管理データ
	int[][] enemy_master;
	int[][] enemy_instanse;
	int[][] enemy_obj_instanse;
	int enemy_total_num;
	int enemy_max_num;
	int enemy_now_num;
	int enemy_rotate;
	int e_timer;
	int e_timer_max;
	int boss_lock;

	int unkovalue;
	int unkovalue_max;
	int exist_unko;
	int unko_span;

	int[] place_obj;
	int[] place_obj_point;
	int place_obj_total_num;
	int place_counter;
	int place_obj_now;
	int place_obj_counter;

	int nowScnBg;

	int p_anime_time;
	int p_money;


	int day_night;

	String[] foods_name;
	int[] foods_value;
	int[] foods_minus_stress;
	int[] foods_minus_hungry;
	int[] talk_log;
	int[] item_log;

	int curX;
	int curY;
	int itmSel;
	int nowScn;
	int[] nowFlg;

	int nowUse;
	int nowScnPeople;

	//アイテムマックス
	int item_max;
	int[] itm;
	//持ってるアイテムの本数
	int now_item_num;

	int[] eff_animestart;
	int[] eff_animenow;
	int[] eff_animeend;
	int[] eff_animemove;
	int eff_anime_total_num;

	int[] dolls;
	int doll_span;
	int doll_nom_now;
	int doll_nom_max;
	int food_num_max;
	//選択中のエサid
	int select_food;
	int select_icon;

	int exist_talk;
	int talk_span;

	int[] foods;
	int food_window_on;

	int lvup_border1;
	int lvup_border2;
	int every_first_access;
	//ストレス最大
	int stress_value_max;
	//今ストレス量
	int stress_value;
	//お腹ステータス
	int hungry_value_max;
	int hungry_value;
	int hungry_span;

	int p_lv;
	int p_exp;
	int levelup;

	//食事モード
	int eat_mode;
	int eat_mode_span;
	int mes_num;
	int tab_num;
	int page_num;
	int page_window;
	int login_bonus;
	int ending_progress;
	int opening_progress;
	int sound_mode;
	int stress_span_unko;
	int stress_span_hungry;
	int time_span;
	int time_limit_max;
	int time_limit;

	int swipe_num;
	int swipe_count;
	int scene_mode;
	int swipe_volume;
	int swipe_speed;
	int move_point;
	int first_anime;

	int[] p_obj_instanse;
	int p_x_log;
	int p_direct_log;
	int a_direct;
	int walking;
	int jump_lock;

	//	 ステージ進行
	int now_stage;
	int kill_num;
	int opening_scene;
	int opening_span;
	int ending_scene;
	int ending_span;
	int game_clear;

	//	 戦闘関連
	int score;
	int atk_span;
	int dodge_span;
	int dodge_ok;
	int dmg_span;
	int atk_combo;
	int after_span;
	int max_combo;

	//	 血しぶき、血だまり
	int[] blood_s_obj_instanse;
	int[] blood_l_obj_instanse;
	int[][] bloodpool_obj_instanse;

	//	 アイテムの実体データ
	int[][] item_instanse;
	int[][] item_obj_instanse;

	private Context context;

}
