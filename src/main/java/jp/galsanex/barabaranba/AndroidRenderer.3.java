package jp.galsanex.barabaranba;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer {
	int[][][] bg;
	int[][][] symbol;
	int[][][] gui;
	int[][][] enemy;	
	int[][][] effect;
	int[][][] item;

	int[] p_instanse;
	int[] p_obj_instanse;
	int[][] enemy_instanse;
	int[][] enemy_obj_instanse;
	int[][] item_instanse;
	int[][] item_obj_instanse;
	
	int[] blood_l_obj_instanse;
	int[] blood_s_obj_instanse;
	int[][] bloodpool_obj_instanse;	
	
	int[] result_anime;
	
	String[] chr_text;
	
	int[][] event_data;
	int[] chr_log;	
	
	int[] myscore;
	int score;
	
	//宣言場所
	int btn_Y;
	int btn_X;
	int btn_pX;
	int btn_pY;
	int a_direct;
	int now_stage;
	int p_exp;
	int p_lv;
	int dp_mode;
	int atk_span;
	int dodge_span;
	int dodge_ok;
	int[][] enemy_master;
	int dmg_span;
	int after_span;
	
	int levelup;
	
	int atk_combo;
	int max_combo;
	int kill_num;
	int p_x_log;
	int enemy_rotate;
	int e_timer;
	int enemy_now_num;
	int p_direct_log;
	int walking;
	int btn_push;
	int atk_push;
	int r_btn_push;
	int page_window;
	int select_icon;
	int play_point;
	int btn_X_div;
	int btn_Y_div;
    int jump_lock;
	int boss_lock;
	int enemy_max_num;
	int game_mode;
	int game_clear;
	int e_timer_max;
	
	int opening_scene;
	int opening_span;
	int ending_scene;
	int ending_span;
	
	int play_point_span;
	
	String now_time_value6;
  
  @Override
  public void onDrawFrame(GL10 ctx) {
    ctx.glClear(GL10.GL_COLOR_BUFFER_BIT
                      | GL10.GL_DEPTH_BUFFER_BIT);
    
    //メニュー切替
  	int hit_val;
  	// Both offsets are 0 in this method, so the tests compare btn_pX and btn_pY directly with
  	// adjust_s of the layout values.
  	int adjust_Y = 0;
  	int adjust_X = 0;
  	float tmp_alpha,tmp_pos;
  	String tmp_text;
  	
  	// r_btn_dust is 0 throughout, so every place it is passed as a position or flag gets 0.
  	int r_btn_dust = 0;
  	switch(game_mode){
  		case 0://スタートメニュー
  			wvSwitch(r_btn_dust, 1);
  			iconAdSwitch(r_btn_dust, 1);
  			
  			// Stamina is capped at 5. Below 5, access_date_stamina reports whole points regained
  			// since now_time_value6, and the timestamp moves only when points are added, so
  			// partial progress carries over. Example: 3 plus 4 regained clamps to 5.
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
  				// While full, the timestamp tracks the current time, so recovery is counted from
  				// when a point is spent.
  				now_time_value6 = nowtimemaker();
  			}
  			
  			drawImageWuah(ctx, gui[30][3][0], 0, 0, 0,1024,1024,1.0f);
  				
  			if(play_point > 0){
  				drawImageWuah(ctx, gui[31][3][0], 0, 448, 440,512,64,1.0f);
    		}else{
  				drawImageWuah(ctx, gui[61][3][0], 0, 448, 440,512,64,1.0f);
    		}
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

  			if(btn_push == 1){
    			// The start bar is hit-tested before the button row. The bar covers y 440..510 and
    			// x 350..960. The buttons are 120 px wide every 130 px, starting at 150, with
    			// 10-px gaps that hit nothing.
    			if((adjust_s(440)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(510))){
      				if ((adjust_s(350)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(960))) {
          				//game_start
          				if(play_point > 0){
          					play_point--;
          					game_mode = 1;
          					wvSwitch(r_btn_dust, 0);
          					iconAdSwitch(r_btn_dust, 0);
          					dataSave();
          				}
          			}
      			}else if((adjust_s(520)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(640))){
      				if ((adjust_s(150)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(270))) {
      					//UFO
          				showGfofar();
          				showGfofar();
      				}else if ((adjust_s(280)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(400))) {
      					// Screen changes reset opening_scene and opening_span because mode 2 plays
      					// its scenes from them.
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
      					// Modes 1 and 2 get wvSwitch and iconAdSwitch with 0. The start menu
      					// passes 1 on every frame it draws.
      					wvSwitch(r_btn_dust, 0);
      					iconAdSwitch(r_btn_dust, 0);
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
        			// Every tap is consumed here, hit or miss, so it acts only once.
        			btn_push = 0;
     		}
  			
  			break;
  		case 3://スコア一覧
  			drawImageWuah(ctx, bg[6][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//bg
  			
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
      					wvSwitch(r_btn_dust, 0);
      					iconAdSwitch(r_btn_dust, 0);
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
  		case 4://キャラクター一覧
  			drawImageWuah(ctx, bg[4][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//bg
  			//アイコン表示
	 		MakeList(
	 				ctx, 1,
	 				0,
	 				0,
	 				0,
	 				10,
	 				1,
	 				7,
	 				r_btn_dust,
	 				240,
	 				120,
	 				120,
	 				52,
	 				chr_log,
	 		 		7,
	 		 		0,
	 		 		59
	 	      );
  			if(page_window == 1){
  				drawImageWuah(ctx, gui[59][3][0], 0, 0, 200,960,200,1.0f);
	 	  		// select_icon maps to images out of order: 0→0, 1→5, 2→1, 3→2, 4→3, 5→4, 6→6.
	 	  		// Image 4 is drawn at 256 px with its x moved so it keeps the same centre.
	 	  		// chr_text needs an entry for each of 0..6.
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
  				// While the detail panel is open, a tap in y 0..370 only closes it and the menu
  				// buttons do not respond.
  				if(page_window == 1){
  					if((adjust_s(0)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(370))){
  						page_window = 0;
  					}
  				}else{
  					hit_val = MakeListClick(
	  				      1,
	  				      0,
	  				      0,
	  				      0,
	  				      10,
	  				      1,
	  				      7,
	  				      r_btn_dust,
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
   						// MakeListClick returns 0 for a miss, otherwise the icon number counting
   						// from 1.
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
  							wvSwitch(r_btn_dust, 0);
  							iconAdSwitch(r_btn_dust, 0);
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
  			drawImageWuah(ctx, bg[5][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//bg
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
      					wvSwitch(r_btn_dust, 0);
      					iconAdSwitch(r_btn_dust, 0);
        			}else if ((adjust_s(800)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(920))) {
      					game_mode = 6;
      					opening_scene = 0;
      					opening_span = 0;
        			}
      			}
        			btn_push = 0;
     		}
  			break;
  		case 6://共有・レビュー
  			//bg
  			drawImageWuah(ctx, bg[7][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//bg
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
  				// The three rows are 40 px tall at y 230, 310 and 390, and span x 180..780.
  				if((adjust_s(230)<=btn_pY-adjust_Y)&&(btn_pY-adjust_Y<= adjust_s(270))){
  					if((adjust_s(180)<=btn_pX-adjust_X)&&(btn_pX-adjust_X<= adjust_s(780))){
  						// The share text carries myscore[0], the best score.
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
          				wvSwitch(r_btn_dust, 0);
      					iconAdSwitch(r_btn_dust, 0);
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
  		case 7://エンディング
  			// Ending scenes last 300, 400, 180 and 180 frames. Each fade is 40 frames at 0.025 per
  			// frame; for example 140..179 rises from 0 to 0.975, and it is 1.0 from 180.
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
	  			drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//bg
	  			drawImageWuah(ctx, gui[38][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
	  			
	  			ending_span++;
	  			if(ending_span == 300){
	  				ending_scene = 1;
	  				ending_span = 0;
	  			}
  			}else if(ending_scene == 1){
  				if(ending_span == 0){
 		 			se_play(16);
 	  			}
  				drawImageWuah(ctx, gui[38][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);
	  			if(ending_span < 40){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 80){
	  				tmp_alpha = (float)(0.025*(ending_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[40][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
	  			if(ending_span < 140){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 180){
	  				tmp_alpha = (float)(0.025*(ending_span-140));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[39][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
	  			
	  			ending_span++;
	  			if(ending_span == 400){
	  				ending_scene = 2;
	  				ending_span = 0;
	  			}
  			}else if(ending_scene == 2){
  				if(ending_span == 0){
 		 			se_play(17);
 	  			}
  				drawImageWuah(ctx, gui[41][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);
	  			if(ending_span < 20){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 60){
	  				tmp_alpha = (float)(0.025*(ending_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[42][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
	  			drawImageWuah(ctx, gui[43][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
	  			ending_span++;
	  			if(ending_span == 180){
	  				ending_scene = 3;
	  				ending_span = 0;
	  			}
  			}else if(ending_scene == 3){
  				if(ending_span == 0){
	 		 			se_play(18);
	 	  			}
  				drawImageWuah(ctx, gui[41][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);
	  			if(ending_span < 20){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 60){
	  				tmp_alpha = (float)(0.025*(ending_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[42][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1);
	  			drawImageWuah(ctx, gui[44][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
	  			ending_span++;
	  			if(ending_span == 180){
	  				ending_scene = 4;
	  				ending_span = 0;
	  				// Taps made before the last scene are dropped so they cannot skip it.
	  				btn_push = 0;
	  			}
  			}else if(ending_scene == 4){
  				drawImageWuah(ctx, gui[41][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);
	  			if(ending_span < 20){
	  				tmp_alpha = 0;
	  			}else if(ending_span < 60){
	  				tmp_alpha = (float)(0.025*(ending_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
	  			drawImageWuah(ctx, gui[45][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
	  			drawImageWuah(ctx, gui[42][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1);
	  			drawImageWuah(ctx, gui[44][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1);
	  			
	  			// The span stops counting at 61, and only after that does a tap return to the
	  			// menu.
	  			if(ending_span <= 60){
	  				ending_span++;
	  			}else{
	  				if(btn_push == 1){
	  					// Marks entry 6 of chr_log, the list handed to the character screen, once
	  					// the game is cleared.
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
    		if(btn_push == 1){
    			int tmp_score = score;
      			// Insertion into the top 10 by carrying values down. Example: [50,30,20,…] with 40
      			// gives [50,40,30,20,…], and the last entry drops off. Because the test is strict,
      			// an equal score goes below the existing one. myscore needs 10 entries.
      			for(int i=0;i<10;i++){
        			if(myscore[i] < tmp_score){
          				int tmp_score2 = myscore[i];
          				myscore[i] = tmp_score;
          				tmp_score = tmp_score2;
        			}
      			}
      			dataSave();
      			
      			reset_game();
      			game_mode = 0;
          		btn_push = 0;
    		}
    		break;
  		case 2://オープニング
  			// Scene 8 draws with this 1.0, since it sets no alpha of its own.
  			tmp_alpha = 1.0f;
  			// Opening scenes last 180, 240, 540, 120, 360, 350, 220, 500 and 180 frames. A tap
  			// skips straight to the start menu from any scene.
  			if(opening_scene == 0){
  				bgm_play(1,0);
  				if(opening_span == 0){
	 				se_play(5);
	 			}
  				drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//bg
  				if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[10][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 40){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 80){
	  				tmp_alpha = (float)(0.025*(opening_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[11][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				opening_span++;
  				if(opening_span == 180){
  					opening_span = 0;
	  				opening_scene = 1;
	  			}
  			}else if(opening_scene == 1){
  				drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//bg
  				if(opening_span == 0){
	 				se_play(6);
	 			}else if(opening_span == 160){
	 				se_play(7);
	 			}
  				// Before frame 80 the offset is -120 but the image is invisible. From 80 it rises
  				// 1 px per frame, for example -20 at frame 100.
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
	  			// This one falls 2 px per frame: y = 310 + 2*(span-80), for example 350 at frame
	  			// 100.
	  			drawImageWuah(ctx, gui[15][3][0], 0, 850, (int)tmp_pos+310+(opening_span-80)*3,32,32,tmp_alpha);//flash
  				if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[12][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 40){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 80){
	  				tmp_alpha = (float)(0.025*(opening_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[13][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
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
  				drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);//bg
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
  				drawImageWuah(ctx, gui[17][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 360){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 380){
	  				tmp_alpha = (float)(0.025*(opening_span-360));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[18][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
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
  				drawImageWuah(ctx, gui[18][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 20){
  					// Zooms in over 20 frames: the width shrinks 51 px per frame from 1920 to 951
  					// at frame 19, then the image is drawn at 1024 from 0,0.
  					drawImageWuah(ctx, gui[19][3][0], 0, opening_span*25-480, opening_span*25-320,1920-opening_span*51,1280-opening_span*51,tmp_alpha);
  				}else{
  					drawImageWuah(ctx, gui[19][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				}
  				if(opening_span >= 20){
	  				if(opening_span < 40){
	  					drawImageWuah(ctx, gui[20][3][0], 0, (opening_span-20)*25-280, (opening_span-20)*25-320,1920-(opening_span-20)*51,1280-(opening_span-20)*51,tmp_alpha);
	  				}else{
	  					drawImageWuah(ctx, gui[20][3][0], 0, 200, r_btn_dust,1024,1024,tmp_alpha);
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
  				drawImageWuah(ctx, gui[18][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 10){
  					// Slides in from the lower left at 102 px per frame, x -1024 to -106, then
  					// sits at 0 from frame 10.
  					drawImageWuah(ctx, gui[21][3][0], 0, opening_span*102-1024, 1024-opening_span*102,960,640,tmp_alpha);
  				}else{
  					drawImageWuah(ctx, gui[21][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				}
  				if(opening_span < 10){
  					// Moves left 74 px per frame from x 200 to -466, then rests at -540.
  					drawImageWuah(ctx, gui[20][3][0], 0, 200-opening_span*74, r_btn_dust,1024,1024,tmp_alpha);
  				}else{
  					drawImageWuah(ctx, gui[20][3][0], 0, -540, r_btn_dust,1024,1024,tmp_alpha);
  				}
	  			if(opening_span < 320){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 330){
	  				tmp_alpha = (float)(0.1*(opening_span-320));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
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
  				drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[22][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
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
  				drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 30){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 40){
	  				tmp_alpha = (float)(0.1*(opening_span-30));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[23][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 40){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 50){
	  				tmp_alpha = (float)(0.1*(opening_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[24][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[25][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*(opening_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[26][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				tmp_alpha = 1.0f;
  				if(opening_span >= 150){
  					if(opening_span < 220){
  						// From frame 150 to 219 the image stretches 102 px per frame while moving
  						// up 31 px per frame.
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
  				drawImageWuah(ctx, gui[18][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*(opening_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = (float)(0.025*opening_span);
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[27][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 20){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 40){
	  				tmp_alpha = (float)(0.025*(opening_span-20));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[28][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 40){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 60){
	  				tmp_alpha = (float)(0.025*(opening_span-40));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[29][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				if(opening_span < 460){
	  				tmp_alpha = 0;
	  			}else if(opening_span < 480){
	  				tmp_alpha = (float)(0.025*(opening_span-460));
	  			}else{
	  				tmp_alpha = 1.0f;
	  			}
  				drawImageWuah(ctx, gui[30][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				opening_span++;
  				if(opening_span == 500){
  					opening_span = 0;
	  				opening_scene = 8;
	  			}
  			}else if(opening_scene == 8){
  				drawImageWuah(ctx, gui[30][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);
  				opening_span++;
	  			if(opening_span == 180){
	  				game_mode = 0;
  					opening_span = 0;
  					opening_scene = 0;
  					bgm_play(0,2);
	  			}
  			}
  			//タップでスキップ
  			if(btn_push == 1){
  				game_mode = 0;
  				opening_span = 0;
				opening_scene = 0;
				bgm_play(0,2);
  				btn_push = 0;
  			}
    		break;
  		case 1://ゲームスタート
    		bgm_play(0,0);
    		// A stage advances once kill_num passes event_data[now_stage][2]. That is at most one
    		// stage per frame, and the stage stops at 6, so event_data needs rows 0..6.
    		if(event_data[now_stage][2] < kill_num){
    			if(now_stage < 6){
    				now_stage++;
    			}
    		}
    		// A spawn needs e_timer at 0, fewer live enemies than enemy_max_num, and a free slot
    		// at enemy_rotate. If that slot is still busy, nothing spawns and enemy_rotate does
    		// not move on, so e_timer stays 0 and spawning waits until that slot frees.
    		if(e_timer == 0){
    			if(enemy_max_num > enemy_now_num){
    				if(enemy_instanse[enemy_rotate][1] == 0){
    					enemy_now_num++;
    					e_timer = e_timer_max;

    					int random_per;
    					random_per = randomizer(100);

    					// event_data columns 3, 6, 9 and 12 are rising cumulative limits on one
    					// roll: types 0, 1, 2, then the boss (type 3). Example: 50, 80, 95, 100
    					// gives type 0 below 50, type 1 for 50..79, type 2 for 80..94 and the boss
    					// above that. Once boss_lock is set, boss rolls fall to type 0.
    					if(random_per < event_data[now_stage][3]){
    						// Per type: [6] is the enemy's HP and [5] the damage it deals to the
    						// player. chr_log[2..5] mark the types met for the character list.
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
	    				enemy_instanse[enemy_rotate][1] = 1;
	    				// Slot fields from enemy_master by type: [2] is the wait timer, [3] the x
	    				// step and [4] the y step. Field [13], from enemy_master column 8, is the
	    				// score for a kill.
	    				enemy_instanse[enemy_rotate][2] = enemy_master[enemy_instanse[enemy_rotate][0]][2];
	    				enemy_instanse[enemy_rotate][3] = enemy_master[enemy_instanse[enemy_rotate][0]][3];
	    				enemy_instanse[enemy_rotate][4] = enemy_master[enemy_instanse[enemy_rotate][0]][4];
	    				
    					int tmp_x;
    					// Stage 0 always spawns at the right edge (x 960). Later stages spawn at x
    					// -256 when the roll is below 40.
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
    					
    					// 64 and 235 match the player's band: 64+235 gives the 299 limit.
    					int tmp_y = randomizer(235) + 64;

    					enemy_instanse[enemy_rotate][8] = tmp_x;
	    				enemy_instanse[enemy_rotate][9] = tmp_y;
	    				// [9] is the drawn y and [10] the ground line used for depth; both start
	    				// equal.
	    				enemy_instanse[enemy_rotate][10] = tmp_y;
	    				enemy_instanse[enemy_rotate][11] = 0;
	    				
	    				enemy_instanse[enemy_rotate][13] = enemy_master[enemy_instanse[enemy_rotate][0]][8];
	    				enemy_instanse[enemy_rotate][14] = 0;
	    				
	    				// exe_animation returns through result_anime, whose fields are copied into
	    				// the slot's object array. A final argument of 1 starts the row from its
	    				// beginning.
	    				exe_animation(
	    								enemy[enemy_instanse[enemy_rotate][0]][3][0],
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
	    				
	    				// Slots are used in turn and wrap to 0 at enemy_max_num.
	    				enemy_rotate++;
    					if(enemy_rotate == enemy_max_num){
    						enemy_rotate = 0;
    					}
	    			}
    			}
    		}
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
			// Sorts by ground y, largest first. The draw loop walks backwards, so the smallest y
			// is drawn first and the nearest object ends on top. Example: z 200 for slot 0, 100
			// for slot 1, 300 for the player sorts to 300,200,100 and draws slot 1, then slot 0,
			// then the player.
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
    		drawImageWuah(ctx, bg[event_data[now_stage][1]][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//background
    		
    		//アイテム
			for(int i = 0;i < enemy_max_num;i++){
				// Blood pools and the item in the same slot share one lifetime. The pool lasts 360
				// frames, its alpha stays 1.0 until fewer than 90 remain, and then it drops 0.1
				// every 10 frames. The item vanishes when the pool reaches 0.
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
					
					if(item_instanse[i][1] == 1){
						drawImageWuah(ctx, item[item_instanse[i][0]][3][0], 0, item_obj_instanse[i][4]+32,item_obj_instanse[i][5]+64,64,64,tmp_alpha);
						if(bloodpool_obj_instanse[i][2] == 0){
							item_instanse[i][1] = 0;
						}
						int hit_test;
						// No item pickup while jumping. The player box is 88x88, inset 20 px from
						// the player's position.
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
								// Experience stops at 500, the last threshold. Thresholds 10, 30,
								// 50, 100, 200 and 500 give levels 2..7. Each level refills HP to
								// 100 and shows the banner for 180 frames. Level 2 enables
								// dodging, and levels 3..7 set max_combo to 1..5.
								if (p_exp<500) {
									p_exp+=1;
									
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
								// A heal adds 25 HP, capped at 100.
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
				int i = exe_id[v];
				if(exe_id[v]==enemy_max_num){
					btn_X_div = 0;
					btn_Y_div = 0;
					// The left pad gives one axis at a time. In the y band 460..540, x 0..120
					// steps left and 120..240 steps right. Only outside that band can the x range
					// 0..240 step up (y 380..460) or down (y 540..620). Each step is 4 px per
					// frame.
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
					
					// Attack (x 780..940) and dodge (x 600..760) areas in y 460..620 are live only
					// when dp_mode is 1, the same mode that draws their buttons.
					if ((dp_mode==1)&&(adjust_s(460)<=btn_Y-adjust_Y && btn_Y-adjust_Y<adjust_s(620))) {
						if (adjust_s(780)<=btn_X-adjust_X && btn_X-adjust_X<=adjust_s(940)) {
							atk_push = 1;
						} else if (adjust_s(600)<=btn_X-adjust_X && btn_X-adjust_X<adjust_s(760)) {
							r_btn_push = 1;
						}
					}
					// walking only records vertical movement, because horizontal movement already
					// shows as x differing from p_x_log when the facing row is picked.
					walking = 0;
					if(jump_lock == 0){//ジャンプ中は進行不可
						if(atk_span == 0){
							if(dodge_span == 0){
								// Free movement needs no attack, no dodge and no after_span
								// recovery. The top limit of 64 is applied only here, so combo
								// rises can go above it.
								if (after_span == 0) {//前進
									p_instanse[8] += btn_X_div;
									
									if (!(btn_Y_div == 0)) {
										walking = 1;
									}
									p_instanse[9] += btn_Y_div;
									if(p_instanse[9]<64){
										p_instanse[9] = 64;
									}
									// p_instanse[10] is the ground line used for depth, hit tests
									// and pickups. It follows y only while walking, so combo 2 and
									// 3 and the jump change the drawn y but keep the ground line.
									p_instanse[10] = p_instanse[9];
								}
							}else{
								// a_direct 0 means the last step went right, so a dodge moves 24
								// px per frame the other way: 10 frames give 240 px backwards.
								if (a_direct == 0) {
									p_instanse[8] -= 24;
									p_x_log = p_instanse[8];
								}else{
									p_instanse[8] += 24;
									p_x_log = p_instanse[8];
								}
								
							}
						}else if(atk_combo == 1){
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
						// Jump fall: combo 2 rose 12 px per frame for 10 frames (120 px), and
						// after_span is set to 10 when it ends, so this falls the same 120 px back
						// to the ground line.
						if(after_span > 0){
							p_instanse[9] += 12;
						}else{
							jump_lock = 0;
						}
					}//ジャンプ
					//X座標調整
					if(p_instanse[8]<0){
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
						// Input is only consumed while not invulnerable. atk_push and r_btn_push
						// stay latched through dmg_span and act on the first frame after it ends.
						if (atk_push==1) {//攻撃ボタンを押した場合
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
										// When x has not changed, facing comes from the last
										// animation row: row 1, or row 3 for walking left, means
										// a_direct 1.
										if ((p_direct_log == 1)||(p_instanse[12] == 3)) {
											a_direct = 1;
										}else{
											a_direct = 0;
										}
									}
								}else if(max_combo > atk_combo){
									atk_combo++;
									// Combo 2 ends in a jump. Combo step 3 then takes the jump's
									// remaining after_span frames as its own duration and falls 12
									// px per frame for them. With after_span at 1 or less no hit
									// starts, and atk_combo drops back to 2 so a later press can
									// retry.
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
					
					if(atk_span == 0){
						if(dodge_span == 0){
							if (after_span > 0) {
								after_span--;
							}
							// Player animation rows: 2 and 3 for moving right and left, 0 and 1
							// for standing, 18 and 19 while hurt. Rows 1, 3 and 19 all count as
							// facing left.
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
							
							// Passing the previous animation state continues the same row. Passing
							// zeros with a final 1 starts the row again, which happens when the
							// row changes or while jumping, and the jump uses row+12.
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
						// Attack row is a_direct + atk_combo*2 + 4 for combos 0..3 (rows 4..11)
						// and a_direct + atk_combo*2 + 6 for 4 and 5 (rows 14..17).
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
						atk_span--;
						// Every attack ends with a 10-frame after_span window for chaining, and
						// the end of combo 2 starts the jump.
						if(atk_span==0){
							after_span = 10;
							if(atk_combo == 2){
								jump_lock = 1;
							}
						}
					}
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
					
					// Slash effects grow as atk_span counts down: (11-atk_span)*20+56 is 76 px on
					// the first frame (atk_span 10) and 256 px on the last (atk_span 1).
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
						// enemy_instanse[i][11]: 1 counts down the death frames and then frees the
						// slot, 2 is a stagger, and anything else is normal movement.
						if(enemy_instanse[i][11]==1){
							//死亡中
							if(enemy_instanse[i][2]>0){
								enemy_instanse[i][2] = enemy_instanse[i][2]-1;
							}else{
								// Freeing the slot here lets the spawner reuse it. The item and
								// blood pool for this slot share index i with the enemy.
								enemy_now_num--;
								enemy_instanse[i][1] = 0;
								enemy_instanse[i][11] = 0;
								
								int random_per = randomizer(100);
								// random_per <= 70 drops an item, and a second roll <= 80 makes it
								// experience, otherwise a heal. The item sits at the enemy's x and
								// ground line.
								if (random_per<=70) {
									
									random_per = randomizer(100);
									item_instanse[i][1] = 1;
									if(random_per <= 80){
										item_instanse[i][0] = 0;//経験値
									}else{
										item_instanse[i][0] = 1;//回復
									}
									item_obj_instanse[i][4] = enemy_instanse[i][8];
									item_obj_instanse[i][5] = enemy_instanse[i][10];
								}
								// A boss death sets game_clear to 1, which starts the 4-frame fade
								// at the end of this mode and then the ending.
								if(enemy_instanse[i][0]==3){//ボス撃破時
									game_clear = 1;
								}
							}
						}else if(enemy_instanse[i][11]==2){
							//のけぞり中
							enemy_instanse[i][2] = enemy_instanse[i][2]-1;
							// The stagger timer starts at 6 and recovery happens when it reaches
							// 1, so a stagger lasts 5 frames. Recovery also clears the hit lock.
							if(enemy_instanse[i][2]==1){
								enemy_instanse[i][11] = 0;
								enemy_instanse[i][14] = 0;
							}
						}else{
							// Normal state: [2] is a wait timer. While it counts down, [15] is
							// re-armed each frame: 16 for types 2 and 3, 8 for types 0 and 1. Once
							// [2] is 0, the type's movement runs for [15] frames and then [2] is
							// refilled from enemy_master.
							if(enemy_instanse[i][2]>0){
								enemy_instanse[i][2] = enemy_instanse[i][2]-1;
								if(enemy_instanse[i][0]>1){
									enemy_instanse[i][15] = 16;
								}else{
									enemy_instanse[i][15] = 8;
								}
							}else{
								// Type 3 moves vertically toward the player while [15] is 16..9 (8
								// frames). At 8 it picks a horizontal direction toward the player,
								// keeps that direction for 7..1, and at 0 starts waiting again.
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
							// Attack boxes are inset 20 px on each side: the player's is 88x88 and
							// the enemy's is its size minus 40.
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
							// A hit lands only when the boxes touch, the player is not dodging,
							// and both animation flags are 1. enemy_instanse[i][14] must also be
							// 0, and since a hit sets it to 1 until the stagger ends, one stagger
							// takes only one hit.
							if((hit_test == 1)&&(dodge_span == 0)&&(p_obj_instanse[11] == 1)&&(enemy_obj_instanse[i][10] == 1)&&(enemy_instanse[i][14] == 0)){
		  						enemy_instanse[i][6]-=1;
		  	  					se_play(0);//貫通音
		  	  					if(enemy_instanse[i][6] <= 0){//撃破時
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
  	  								// The 256x128 pool is centred on the enemy: x + width/2 - 128.
  	  								// Its lower half sits below the enemy's feet: y + height - 64.
  	  								bloodpool_obj_instanse[i][4] = enemy_instanse[i][8]+(enemy_obj_instanse[i][7]/2)-128;
	  	  							bloodpool_obj_instanse[i][5] = enemy_instanse[i][9]+(enemy_obj_instanse[i][8])-64;
		  	  						score+=enemy_instanse[i][13];
		  	  						// Score is capped at 99999999 so it fits the 8 digits drawn by
		  	  						// drawNumber.
		  	  						if (score>99999999) {
		  	  							score = 99999999;
		  	  						}
		  	  						kill_num ++;
		  	  					}else{//被弾時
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
							if(p_obj_instanse[10] == 1){
								if((enemy_obj_instanse[i][11] == 1)&&(dmg_span == 0)){
									int hit_test2 = 0;
									if(jump_lock == 0){
										// The damage box is tighter, inset 40 px on each side:
										// 48x48 for the player and the enemy's size minus 80.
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
		  								// A hit snaps the drawn y back to the ground line, which
		  								// cancels any jump height, and cancels the attack.
		  								// dmg_span 6 gives 6 frames without further damage or
		  								// input.
		  								p_instanse[9] = p_instanse[10];
		  								p_instanse[6] -= enemy_instanse[i][5];
		  								dmg_span = 6;
		  								atk_span = 0;
		  								after_span = 0;
		  								// At 0 HP or less this switches to game over. The rest of
		  								// this frame still runs in mode 1.
		  								if(p_instanse[6]<=0){
		  									bgm_play(0,2);
		  									game_mode = 8;
		  								}
		  							}
								}
							}
	  						// While the large burst runs (10 frames) it replaces the enemy sprite.
	  						// Three pieces spread 10 px per frame, and the ring grows by 26 px per
	  						// frame from 26 to 260.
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
		  							// Small hit burst grows 8 px per frame, from 8 to 64 px,
		  							// centred on the enemy.
		  							drawImageWuah(ctx,effect[5][3][0],0,enemy_instanse[i][8]+(enemy_obj_instanse[i][7]/2)-(9-blood_s_obj_instanse[i])*8/2,enemy_instanse[i][9]+(enemy_obj_instanse[i][8]/2)-(9-blood_s_obj_instanse[i])*8/2,(9-blood_s_obj_instanse[i])*8,(9-blood_s_obj_instanse[i])*8,1.0f);
		  							blood_s_obj_instanse[i] -= 1;   
		  						}	  						
		  					}
						}
					}
				}
			}
			// e_timer counts down once per frame and stays at 0 until the next spawn reloads it
			// from e_timer_max.
			e_timer--;
			if(e_timer < 0){
				e_timer = 0;
		    }
			
			drawImageWuah(ctx, gui[4][3][0], 0, r_btn_dust, r_btn_dust,1024,128,1.0f);//Tool Bar
			drawImageWuah(ctx, gui[8][3][0], p_lv, 98, r_btn_dust,32,32,1.0f);//Tool Bar


    		drawImageWuah(ctx, gui[5][3][0], 0, r_btn_dust, r_btn_dust,512,64,1.0f);//HP base
    		// HP 0..100 maps to a bar of 0..256 px (2.56 per point).
    		drawImageWuah(ctx, gui[6][3][0], 0, 40, 31,(int)(2.56f * p_instanse[6]),8,1.0f);//HP

    		drawNumber(ctx, gui[7][3][0], p_exp, 3, 150, 5, 12);
		    drawNumber(ctx, gui[8][3][0], score, 8, 380, 2, 20);
		    // The banner shows at full strength while levelup is 10 or more. Over the last 9
		    // frames it fades from 0.9 to 0.1. gui[34] is used for reaching level 2, gui[33] for
		    // the others.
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
			 
		    drawImageWuah(ctx, gui[0][3][0], 0, r_btn_dust, 380,256,256,0.5f);//base
			if(dp_mode == 1){
				//ボタン
				drawImageWuah(ctx, gui[36][3][0], 0, 780, 460,256,256,0.5f);//btn_1
				drawImageWuah(ctx, gui[37][3][0], 0, 600, 460,256,256,0.5f);//btn_2		
			}
    	
		    // game_clear 1..4 fades gui[9] in at 0.25 steps, one step per frame. At 5 the score
		    // goes into the table, the game is saved and reset, and the ending starts.
		    if(game_clear >= 1){
		    	if(game_clear == 5){
		    		bgm_play(2,2);
		    		drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,1.0f);//bg
		    		game_mode = 7;
		    		ending_scene = 0;
		    		ending_span = 0;
		    		int tmp_score = score;
		            // Same top-10 insertion as game over.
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
			    	drawImageWuah(ctx, gui[9][3][0], 0, r_btn_dust, r_btn_dust,1024,1024,tmp_alpha);//bg
			    	int score = this.score;
			    	game_clear += 1;
		    	}
		    	
		    }
			break;
    }
    
  	// Drawn in every mode, last, to cover the strip to the right of x 960.
  	drawImageWuah(ctx, bg[9][3][0], 0, 960, 0,256,1024,1.0f);
  }
}
