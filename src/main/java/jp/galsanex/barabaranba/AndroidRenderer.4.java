package jp.galsanex.barabaranba;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer {
	int screenX, screenY;
	float magnification;

	int regist_state = 0;

//	====基本パラメータ（CSV）====
	int[][][] enemy, bg, gui, item, effect, symbol;
	int[][][][] anime;
	String[] symbol_filename;
	Sprite2d[] symbolSprite;
	int[]  p_instanse;
	int[]  p_obj_instanse;
	int[][] event_data;
	int[][] enemy_master;
	int[][] enemy_instanse, enemy_obj_instanse;
	int unkovalue, unkovalue_max, exist_unko, unko_span;
	int[] dolls;
	int enemy_total_num, enemy_max_num, doll_span, doll_nom_now, doll_nom_max, exist_talk, talk_span, stress_value_max, stress_value, stress_span_unko, stress_span_hungry, hungry_value_max, hungry_value, hungry_span;
	int[] chr_log, myscore;
	int[] blood_s_obj_instanse, blood_l_obj_instanse;
	int[][] bloodpool_obj_instanse, item_instanse, item_obj_instanse;

	int btn_push, atk_push, btn_X, btn_Y;

	int first_access;
	String now_time_value, now_time_value2, now_time_value3, now_time_value4, now_time_value5, now_time_value6;
	int access_year, access_month, access_day;

	private Context context;

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height){
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Orthographic projection with the origin at the bottom left, one unit per pixel.
		GLU.gluOrtho2D(gl, 0.0f, width, 0.0f, height);
		screenX = width;
		screenY = height;
		// Scale against a 320 pixel base height; a 640 pixel tall surface gives 2.0.
		magnification = height / 320.0f;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The tables filled by these loaders are overwritten by the defaults below only where the
		// same slots are set again.
		gameDataLoad(gl, "dat.txt");
		chr_textPerse("chr.txt");
		bgmPerse("bgm.txt");
		sePerse("se.txt");
		scenarioPerse("stage.txt");

		btn_push = 0;
		atk_push = 0;
		btn_X = 0;
		btn_Y = 0;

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
		// Rows 1 to 3 are written outside the loop, so enemy_master needs at least 4 rows even
		// when enemy_total_num is smaller.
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

		// enemy_instanse rows need at least 16 columns, since column 15 is written.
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
		for(i = 0; i < 10; i++){
			myscore[i] = 0;
		}
		for(i = 0; i < 7; i++){
			chr_log[i] = 0;
		}
		// The log is cleared first, then only the first two entries are set to 1.
		chr_log[0] = 1;
		chr_log[1] = 1;

		first_access = 1;
		access_year = yearmaker();
		access_month = monthmaker();
		access_day = daymaker();
		now_time_value = nowtimemaker();
		now_time_value6 = nowtimemaker();

		SaveDataLoad();
		// Runs only when regist_state is still 0 after SaveDataLoad; it is set to 1 and saved
		// straight away.
		if(regist_state == 0){
			regist_state = 1;
			switchNotification(1);
			dataSave();
		}
	}

	private void stress_controll(){
		if(exist_talk == 0){
			int tmp_talk_num;
			tmp_talk_num = access_date_stamina(now_time_value6, talk_span);
			Log.i("sikeisyu_check1", Integer.toString(tmp_talk_num));

			// A positive count means at least one talk_span has passed since the timer was last
			// set.
			if(tmp_talk_num > 0){
				now_time_value6 = nowtimemaker(); // しきい値を超えていたら時刻を更新し、会話ありにする
				exist_talk = 1;
		 	}else if(tmp_talk_num <0){
		 		now_time_value6 = nowtimemaker();  // *計算時にマイナスになった場合、時刻をセットし、進行はしない
		 	}
		}
		Log.i("sikeisyu_check2", now_time_value6);

		if(exist_unko == 1){ //うんこあり
			int tmp_stress_num;
			tmp_stress_num = access_date_stamina(now_time_value3, stress_span_unko);

			if(tmp_stress_num > 0){
				stress_value = stress_value + tmp_stress_num;
				// Stress is clamped to stress_value_max each time it grows.
				if(stress_value_max <= stress_value){
					stress_value = stress_value_max;
				}
				now_time_value3 = nowtimemaker();

		 	}else if(tmp_stress_num <0){
		 		now_time_value3 = nowtimemaker();  // *計算時にマイナスになった場合、時刻をセットし、進行はしない
		 	}
			now_time_value2 = nowtimemaker(); //うんこのタイマーはセットし続けるが使わない
		}else{
			int tmp_unko_num;
			tmp_unko_num = access_date_stamina(now_time_value2, unko_span);
			now_time_value3 = nowtimemaker(); //stressタイマーはセットし続けるが使わない

			if(tmp_unko_num > 0){
				unkovalue = unkovalue + tmp_unko_num;
				now_time_value2 = nowtimemaker();
				// Overflow above the max turns into stress; with max 10, value 8 and 5 new units,
				// stress rises by 3 and unkovalue restarts at 0. Reaching exactly the max still
				// sets exist_unko, with no extra stress.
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

		if(hungry_value == hungry_value_max){
			// While hunger is at its max the talk timer is restarted on every call, so a talk only
			// starts if talk_span passes between two calls.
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
				// Only a value above the max adds stress; with max 100, value 98 and 5 new units,
				// stress rises by 3 and hunger is held at 100. Landing exactly on the max adds
				// nothing here, but the next call takes the branch above.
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

		// Refill runs only below doll_nom_max; otherwise the timer is just kept current.
		if(doll_nom_now < doll_nom_max){
			int tmp_doll_num, tmp_doll_count;
			tmp_doll_num = access_date_stamina(now_time_value, doll_span);

			if(tmp_doll_num > 0){
				now_time_value = nowtimemaker();
				doll_nom_now = doll_nom_now + tmp_doll_num;

				// The count is capped at 12 whatever doll_nom_max is, because dolls is scanned
				// over a fixed 12 slots and needs at least that many entries.
				if(doll_nom_now > 12){
					doll_nom_now = 12;
				}

				tmp_doll_count = 0;
				// Marks the first doll_nom_now slots as filled, counting slots that are already
				// filled; with doll_nom_now 3, slots 0 to 2 end up 1.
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



	private void gameDataLoad(GL10 gl,String filename){
		int nm;
		int zz = 0;

		String str = openAsesetTxt(filename);
		// openAsesetTxt drops line breaks, so "/" is the only record separator; fields are comma
		// separated. An empty asset gives one empty record, which matches no tag and is skipped.
		String[] array = str.split("/");


        for(int i = 0; i < array.length;i++){
        	String line = array[i];
        	String[] array_line = line.split(",");

        	if (array_line[0].equals("ENEMY")){
        		int index = Integer.parseInt(array_line[1]);
        		enemy[index][0][0] = 0;
        		enemy[index][1][0] = 0;
        		enemy[index][2][0] = 0;
        		enemy[index][3][0] = Integer.parseInt(array_line[3]);
        		enemy[index][4][0] = Integer.parseInt(array_line[4]);

        		// Field 4 is the count of values that follow from field 5 on; field 2 is not read.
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
        		symbol[index][12][0] = Integer.parseInt(array_line[8]);
        		symbol[index][13][0] = Integer.parseInt(array_line[9]);
        		symbol_filename[index] = array_line[10].replaceAll(".png","");
        		symbol[index][14][0] = Integer.parseInt(array_line[11]);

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

        		if(array_line[2].equals("CUTMAX")){	//0状態、1カット番号、2縦の最大数、3横の最大数、4速度、5ループ、
        			// CUTMAX resets the shared row counter zz, so CUTDETAIL records must follow
        			// their own CUTMAX record; they fill rows 0, 1, 2… of anime[index][1] in file
        			// order.
        			anime[index][0][0][0] = Integer.parseInt(array_line[3]);//CUTMAXのとき2番目は意味が無いので状態0の1番目にCUTMAX値が入っていると考える。
        			anime[index][2][0][0] = Integer.parseInt(array_line[4]);
        			zz = 0;
        		}else if(array_line[2].equals("CUTDETAIL")){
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
		// After an IOException this returns whatever line last held: empty if the asset could not
		// be opened, otherwise the last line read.
		return line;
	}



	// 2つの矩形が重なっていれば1、重なっていなければ0を返す
	private int HitTest(int put_x,int put_y,int put_w,int put_h,int target_x,int target_y,int target_w,int target_h){
		int hitResult = 0;

		if(target_x <= put_x+put_w && put_x+put_w <= target_x+target_w){
			if( (target_y <= put_y && put_y <= target_y + target_h)){
				hitResult = 1;
			}else if(target_y <= put_y+put_h && put_y+put_h <= target_y + target_h){
				hitResult = 1;
			}

		}else if(target_x <= put_x && put_x <= target_x+target_w){
			if( (target_y <= put_y && put_y <= target_y + target_h)){
				hitResult = 1;
			}else if(target_y <= put_y+put_h && put_y+put_h <= target_y + target_h){
				hitResult = 1;
			}
		}else if( put_x <= target_x && target_x <= put_x+put_w){
			if( (put_y <= target_y && target_y <= put_y + put_h)){
				hitResult = 1;
			}else if(put_y <= target_y+target_h && target_y+target_h <= put_y + put_h){
				hitResult = 1;
			}
		}else if( put_x <= target_x+target_w && target_x+target_w <= put_x+put_w){
			if( (put_y <= target_y && target_y <= put_y + put_h)){
				hitResult = 1;
			}else if(put_y <= target_y+target_h && target_y+target_h <= put_y + put_h){
				hitResult = 1;
			}
		}
		return hitResult;
	}
}
