package jp.galsanex.barabaranba;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.util.Log;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer{
    public AndroidGLview parentView;
    int regist_state = 0;
	private Context context;	
    int screenY;//画面のY軸
    float magnification;//X軸解像度を960に変換する倍率
    int bgm_max;//BGMの総数
    
    int play_point;//現在のこうかんてんポイント
    String now_time_value6;
	
    int btn_X;//タッチポイントX
    int btn_Y;//タッチポイントY
	int btn_pX;//タッチポイントX
    int btn_pY;//タッチポイントY
    int btn_push = 0;//タッチされているかどうか・1＝タッチされている
    int swipe_count;//スワイプカウント
    int se_max;//SE登録総数
    int sound_mode;//サウンドモード
    
    int first_access;//初回アクセスチェック

	int access_year;//アクセス年
    int access_month;//アクセス月
    int access_day;//アクセス日
    
    int[] chr_log;//キャラクターログ
    int[] result_anime;
    int[] myscore;//自己ベスト保存用

    int dp_mode;//DPモードのときは1
    int loaded_text_num;//読み込んだテキストの数
    int[] seID;
    int[][] textdata;//読み込んだテキストの情報を保持する配列
    int[] bgm_state;
    
    int Icon_ad_state;//iconAdの状態を保持する
    int wv_ad_state;//wvAdの状態を保持する
    
    String readData2;//セーブデータ文字列保持
    String user_id;//ユーザーID
    String[] textdata_src;//読み込んだテキストの文字列情報を保持する配列
    String[] textdata_color;//読み込んだテキストの色情報を保持する配列
    
    int[][][] bg;//絵パーツの配列
    int[][][] symbol;//絵記号の配列
    int[][][][] anime;//アニメーションの配列
    
    MediaPlayer[] bgm_hold;//BGM配列
    SoundPool[] se_hold;//SE配列
    
    Sprite2d[] symbolSprite;//絵記号スプライト
    Sprite2d[] textSprite;//テキストスプライト
    
 // DP補正
    private int adjust_s(int size) {
		// DP対応
		if(dp_mode == 1) {
			// Halves in DP mode. floor rounds negatives down: 15 gives 7, -15 gives -8.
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
    	if(start_flg == 1) {
			result_anime[2] = 0;
			// result_anime layout: [0] sheet cell, [1] end flag, [2] frame index, [3] ticks left
			// in the frame, [4] x, [5] y, [7] w, [8] h, [9] opacity 0-10, [10] hit, [11] atk. Slot
			// 6 is never written here. Start takes position, size and opacity from the symbol's
			// base values and the rest from frame 0.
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
    		// anime[id][2][0][0] picks the type: 0 loops, 1 stops on the last frame.
    		// anime[id][0][0][0] is the frame count. Each anime[id][1][f] holds cell, duration and
    		// the x/y/w/h offsets added to the caller's base.
    		if(anime[symbol[symbol_num][15][anime_num]][2][0][0] == 0) { // ノーマルタイプ
    			if(anime_sec > 0) {
	    			result_anime[0] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][0];
	    			result_anime[4] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][2] + anime_x; // x
	    			result_anime[5] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][3] + anime_y; // y
	    			result_anime[7] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][5] + anime_w; // w
	    			result_anime[8] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][6] + anime_h; // h
	    			// Opacity is only recomputed while below 10 and is clamped to 10. Once it
	    			// reaches 10 it stays there for the rest of the animation.
	    			if(result_anime[9] < 10) {
	    				result_anime[9] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][6] + anime_opacity; // opacity
	    			
	    				if(result_anime[9] > 10) {
	    				result_anime[9] = 10;
	    				}
	    			}
	    			result_anime[10] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][8]; // hit
	    			result_anime[11] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][9]; // atk
	    			result_anime[1] = 0;
	    			result_anime[3] = anime_sec - 1;
    			}
    			// When the tick count reaches 0 the next frame loads its own duration. With 3
    			// frames, leaving frame 2 wraps to frame 0 and reloads frame 0's duration.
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
    			if(anime_sec > 0) {
	    			result_anime[0] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][0];
	    			result_anime[4] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][2] + anime_x; // x
	    			result_anime[5] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][3] + anime_y; // y
	    			result_anime[7] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][5] + anime_w; // w
	    			result_anime[8] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][6] + anime_h; // h
	    			if(result_anime[9] < 10) {
	    				result_anime[9] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][6] + anime_opacity; // opacity
	    			
	    				if(result_anime[9] > 10) {
	    				result_anime[9] = 10;
	    				}
	    			}
	    			result_anime[10] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][8]; // hit
	    			result_anime[11] = anime[symbol[symbol_num][15][anime_num]][1][anime_time][9]; // atk
	    			result_anime[1] = 0;
	    			result_anime[3] = anime_sec - 1;
	    			} else {
	    				// An end-type call with anime_sec 0 only raises the end flag. Frame and
	    				// tick count are left as they were.
	    				result_anime[1] = 1; // 終了フラグを立てる
	    			}
    			if(result_anime[3] == 0){
    				result_anime[2] = anime_time + 1; // コマを進める
	    			if(result_anime[2] < anime[symbol[symbol_num][15][anime_num]][0][0][0]) {
	    				result_anime[3] = anime[symbol[symbol_num][15][anime_num]][1][result_anime[2]][1];
	    			} else {
	    				// The frame is clamped to the last one. The tick count stays 0, so a later
	    				// call with anime_sec 0 reports the end.
	    				result_anime[2] = anime[symbol[symbol_num][15][anime_num]][0][0][0] - 1; // 最後のコマに留める
	    			}
    			}
    		}
    	}
    }
    
	// タッチモーション
	public void touchesBegan(float touchPoint_x, float touchPoint_y) {
		btn_push = 1;
		// Touches are stored in 960-wide space. Both axes use the same factor.
		btn_X = readjustSw((int)touchPoint_x);
		btn_Y = readjustSw((int)touchPoint_y);
		btn_pX = btn_X;
		btn_pY = btn_Y;
		swipe_count = 0;
	}
	public void touchesMoved(float touchPoint_x, float touchPoint_y) {
		btn_X = readjustSw((int)touchPoint_x);
		btn_Y = readjustSw((int)touchPoint_y);
		btn_pX = btn_X;
		btn_pY = btn_Y;
	}
	public void touchesEnded(float touchPoint_x, float touchPoint_y) {
		btn_push = 0;
		// Zero also means no touch, so check btn_push to tell it from a real touch at the origin.
		btn_X = 0;
		btn_Y = 0;
		btn_pX = 0;
		btn_pY = 0;
	}
	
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
	public int adjustPy(int p_y, int p_height) {
		int result_y;
		// Converts a top-based y in 960-space to the distance of the sprite's lower edge from the
		// screen bottom. p_height is already in screen pixels. With screenY 1600, factor 1.5, y
		// 100 and height 60, the result is 1390.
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
	
	public Bitmap createStrImage(String str, int fontsize, String textcolor, int em) { //改行のみ有効//調整
	    String[] tmpArray = str.split("<BR>");//改行処理Arrayを作る
		Bitmap bitmap; //Bitmap型の変数「bitmap」宣言
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); //文字のペイントをつくる
		paint.setTypeface(Typeface.DEFAULT); //フォントを設定する
		paint.setTextSize(adjustSw(fontsize)); //サイズ

		// Only all-lowercase or all-uppercase names match. Any other value keeps the Paint
		// default.
		if(textcolor.equals("black") || textcolor.equals("BLACK")) {paint.setColor(Color.parseColor("black"));} //黒
		else if(textcolor.equals("red") || textcolor.equals("RED")) {paint.setColor(Color.parseColor("red"));} //赤
		else if(textcolor.equals("blue") || textcolor.equals("BLUE")) {paint.setColor(Color.parseColor("blue"));} //青
		else if(textcolor.equals("white") || textcolor.equals("WHITE")) {paint.setColor(Color.parseColor("white"));} //白
		else if(textcolor.equals("gray") || textcolor.equals("GRAY")) {paint.setColor(Color.parseColor("gray"));} //灰色
		
		// Width is measured on the whole string, <BR> markers included. An empty string gives
		// width 0, which createBitmap rejects.
		float width = paint.measureText(str); //文字の幅を決める
		// Height is one line more than the line count. With size 20, em 4 and factor 1, two lines
		// give 72 px, with baselines at 24 and 48.
		float height = adjustSw(fontsize + em) * (tmpArray.length + 1); //文字の高さを決める
		bitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888); //文字の幅*高さ、フルカラーの空の画像をつくる
		Canvas canvas = new Canvas(bitmap); //上で作ったペンとフォントでビットマップ画像に書き込むよう指示

		int point;
		for(int i = 0; i < tmpArray.length; i++) {
			point = adjustSw(fontsize + em) * (i + 1);
			canvas.drawText(tmpArray[i], 0, point, paint); //空の画像に文字を書き込む、画像と文字とペンの指定
		}
		
		return bitmap; //この関数を呼び出した場所にbitmap画像を返す
	}
	
	void drawImageWuah(GL10 context, int imgsrc, int result_img, int view_x, int view_y, int view_w, int view_h, float alpha) {
		int tmp_get_x;
		int tmp_get_y;
		// Sheet cells are numbered row by row, symbol[n][12][0] per row. With 4 per row, cell 6 is
		// row 1, column 2.
		if(result_img < symbol[imgsrc][12][0]) {
			tmp_get_x = result_img;
			tmp_get_y = 0;
		} else {
			tmp_get_y = (int) Math.floor(result_img / symbol[imgsrc][12][0]);
			tmp_get_x = result_img - (symbol[imgsrc][12][0] * tmp_get_y);
		}
		
		symbolSprite[imgsrc].texX = (symbol[imgsrc][9][0] * tmp_get_x); // テクスチャ座標を設定
		// The texture origin is one cell lower and the height is negative, so the cell is sampled
		// upside down relative to its stored rows.
		symbolSprite[imgsrc].texY = (symbol[imgsrc][10][0] * (tmp_get_y + 1));
		symbolSprite[imgsrc].texWidth = symbol[imgsrc][9][0];
		symbolSprite[imgsrc].texHeight = (symbol[imgsrc][10][0] * (-1));
		symbolSprite[imgsrc].width = adjustSw(adjust_s(view_w));
		symbolSprite[imgsrc].height = adjustSh(adjust_s(view_h));
		symbolSprite[imgsrc].pos_x = adjustPx(adjust_s(view_x));
		symbolSprite[imgsrc].pos_y = adjustPy(adjust_s(view_y), adjustSh(adjust_s(view_h)));
		// alpha 0.0-1.0 becomes the sprite's 0-10 scale.
		symbolSprite[imgsrc].alpha = (int)(10 * alpha);
		symbolSprite[imgsrc].draw(context);
	}
	
	void drawTextWuah(GL10 context, String textsrc, int draw_size, 
			String draw_color, int view_x, int view_y, int em) {
		int loaded_chk = 0;
		int loaded_num = 0;
		int i = 0;
		
		int adjust_s = adjust_s(draw_size);
		int adjust_s1 = adjust_s(view_x);
		int adjust_s2 = adjust_s(view_y);
		int adjust_s3 = adjust_s(em);
		
		// The cache key is text, color, halved size and halved em; position is not part of it. If
		// several entries match, the last one wins.
		for(i = 0; i < loaded_text_num; i++) {
			if(textdata_src[i].equals(textsrc) && textdata_color[i].equals(draw_color)
					&& textdata[i][0] == adjust_s && textdata[i][1] == adjust_s3) {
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
			// A new text takes slot loaded_text_num. Nothing is evicted, so the arrays must
			// outlast every distinct text drawn.
			loaded_num = i; // 未読み込みの番号を取得
			textdata_src[loaded_num] = textsrc;
			textdata_color[loaded_num] = draw_color;
			textdata[loaded_num][0] = adjust_s;
			textdata[loaded_num][1] = adjust_s3;
			loaded_text_num++;
			
			int size_h;
			textSprite[loaded_num].setTexture_txt(context, createStrImage(textsrc, adjust_s, draw_color, adjust_s3));
			size_h = (int)textSprite[loaded_num].height;
			textSprite[loaded_num].pos_x = adjustPx(adjust_s1);
			textSprite[loaded_num].pos_y = adjustPy(adjust_s2, size_h);
			textSprite[loaded_num].draw(context);
		}
	}

	void drawNumber(GL10 context, int img_src, int number, int max_length, int draw_x, int draw_y, int draw_em) {
		String p_score_temp_contxt = String.valueOf(number);
		String p_score_temp_txt;
		int p_score_len = p_score_temp_contxt.length();
		for(int i = 0; i < max_length; i++) {
			// Numbers are left-padded with cell 0, and each digit is used as a cell index, so
			// cells 0-9 must be the digits. 42 with max_length 5 draws 0,0,0,4,2. 12345 with
			// max_length 3 draws 345. A minus sign makes parseInt throw.
			if(i < (max_length - p_score_len)) {
    			drawImageWuah(context, img_src, 0, (i * draw_em) + draw_x, draw_y,
    					symbol[img_src][9][0], symbol[img_src][10][0], 1.0f);
			} else {
				p_score_temp_txt = p_score_temp_contxt.substring(i - (max_length - p_score_len),
    					(i - (max_length - p_score_len)) + 1);
    			drawImageWuah(context, img_src, Integer.parseInt(p_score_temp_txt), (i * draw_em) + draw_x, draw_y,
    					symbol[img_src][9][0], symbol[img_src][10][0], 1.0f);
			}
		}
	}
	private void bgmPerse(String fileName) {
		String tmpStrData = openAsesetTxt(fileName);//リソース読み込み
		// The file lists raw resource names separated by "/". The position in the list is the BGM
		// number, and the arrays must hold every entry.
		String[] tmpArray = tmpStrData.split("/");//サウンド配列を作る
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
			// Each effect gets its own pool of up to 5 streams.
			se_hold[i] = new SoundPool(5, AudioManager.STREAM_MUSIC , 0);
			seID[i] = se_hold[i].load(context, resId, 1);
		}
	}
	public void bgm_play(int bgm_num, int stop_flg) {//stop_flg：０で再生、１以上で再生中なら停止、２なら未再生時に他のBGMだけ止める
		if (bgm_hold[bgm_num] != null) {
			// bgm_state 1 means this code started the track. Starting another track pauses every
			// other one, so each keeps its position. With sound_mode not 0, nothing starts and the
			// state stays 0.
			if(bgm_state[bgm_num] != 1) {
				for(int i = 0; i < bgm_max; i++) { // 全部のBGMを止めるチェック
					if(bgm_state[i] == 1) {
						if(bgm_hold[i].isPlaying()) {
							bgm_hold[i].pause();
						}
						bgm_state[i] = 0;
					}
				}
				if(stop_flg != 2) { // 途切れさせるflg以外の場合
					if(sound_mode == 0) { // サウンドオンの時
						if(!bgm_hold[bgm_num].isPlaying()) {
							bgm_hold[bgm_num].start();
						}
						bgm_state[bgm_num] = 1;
					}
				}
			} else {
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
		// Full volume on both channels, priority 0, no loop, normal rate.
		se_hold[se_num].play(seID[se_num], 1, 1, 0, 0, 1);
	}
	private int randomizer(int max_num) {
		Random rnd = new Random();
		// Returns 1..max_num inclusive. max_num must be at least 1.
		int return_value = rnd.nextInt(max_num) + 1;
		return return_value;
	}
	void SaveDataLoad() {// セーブデータ読み込み処理
		SharedPreferences data = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		String readData = data.getString("savedata", "");// 文字列読み取り
		
		if(!readData.equals("")) { // セーブデータがあるとき
			readData2 = readData;
			Log.i("saveDataLoad", readData);
			// Comma-separated, 27 fields: 0 icon state, 1 points, 2 time, 3-9 chr_log, 10-19
			// myscore, 20-22 date, 23 first access, 24 sound mode, 25 user id, 26 regist_state.
			// This must match dataSave's order. A comma inside the time or the user id shifts
			// every later field. An empty user id survives because split drops only trailing
			// empties.
			String[] tmpArray = readData.split(",");//セーブデータ配列を作る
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
			Icon_ad_state = 0; // iconAdの状態取得
			// New data starts with 5 points and the first two characters unlocked.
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
		
		// The field order must stay in step with SaveDataLoad.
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
		// commit writes synchronously before returning.
		e.commit();
	}
	
	void accessReview() { // GooglePlayへレビューにアクセスする
		String review_url = "https://play.google.com/store/apps/details?id=jp.galsanex.barabaranba&hl=ja";
		parentView.accessURI(review_url);
	}
	
	void accessWuah() { // 開発元のHPにアクセスする
		String review_url = "https://studio.example/";
		parentView.accessURI(review_url);
	}
	
    String encode_URL(String before) {
    	// Returns "" if encoding fails.
    	String after = "";
    	try {
			after = URLEncoder.encode(before, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	return after;
    }
	
	void iconAdSwitch(int self, int command) { // iconAdの表示状態を切り替える
		// Acts only on a state change, so repeated calls with the same command do nothing.
		if(Icon_ad_state == 0 && command == 1) {
			parentView.showIconfar();
			Icon_ad_state = 1;
		} else if(Icon_ad_state == 1 && command == 0) {
			parentView.invisibleIconfar();
			Icon_ad_state = 0;
		}
	}
	
	void wvSwitch(int self, int command) { // wvAdの表示状態を切り替える
		if(wv_ad_state == 0 && command == 1) {
			parentView.showWVfar();
			wv_ad_state = 1;
		} else if(wv_ad_state == 1 && command == 0) {
			parentView.invisibleWVfar();
			wv_ad_state = 0;
		}
	}
	
	public void localNotificate(int self, int fire_minite, String message, String bottunname) { // ローカル通知の予約
		parentView.localNotificate(self, fire_minite, message, bottunname);
	}
	
	void MakeListDoll(GL10 ctx, int mode, int align, int outer_margin, int inner_margin_x, int inner_margin_y, int rows, int cols, // リストアイテムの絵をつくるやづ
			int src_x, int src_y, int width, int height, int gui_num_start, int[] item_array, int array_max) { 
		int counter = 0;
		int visible_counter = gui_num_start + 1;

		int place_y = 0;
		for(int i = 0; i < rows; i++) {
			place_y = src_y + ((height + inner_margin_y) * i);
			for(int x = 0; x < cols; x++) {
				int place_x = 0;
				// 横揃えごとの座標を(均等=0, 左=1, 右=2)で決める
				if(align == 0) { // 均等配置の場合
					// Even spacing ignores the margins passed in. Width 200 and 3 columns give
					// gaps of 90 and an outer margin of 45, so columns start at src_x+45, +335 and
					// +625.
					inner_margin_x = (960 - (width * cols)) / (cols + 1); // 隙間幅自動算出
					outer_margin = inner_margin_x / 2; // 外側余白自動算出
					place_x = src_x + outer_margin + ((width + inner_margin_x) * x);
				} else if(align == 1) { // 左寄せの場合
					place_x = src_x + outer_margin + ((width + inner_margin_x) * x);
				} else if(align == 2) { // 右寄せの場合
					// Right alignment places column 0 at the right edge and moves leftward.
					place_x = src_x + 960 - (outer_margin + width + ((width + inner_margin_x) * x));
				}
				// item_array is read row by row and must hold min(rows*cols, array_max) entries.
				// Enabled items draw bg[gui_num_start+1]. Disabled ones draw bg[gui_num_start],
				// only when mode is 0.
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

}
