package jp.galsanex.barabaranba;

import android.app.Activity;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.util.Log;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import javax.microedition.khronos.opengles.GL10;

public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer{

	public AndroidGLview parentView;

	int Full_ad_state;
	int jump_lock;
	int game_clear;
	int now_stage;
	int atk_span;
	int dmg_span;
	int after_span;

	int[][][] gui;
	int[][][] symbol;
	int buiing;
	int payment_count_timer;
	int double_buying;
	int buy_flg;

	String[] item_text;
	String[] chr_text;
	int pay_state;

	int p_obj_instanse[];
	int enemy_obj_instanse[][];
	int btn_X_div;
	int btn_Y_div;
	int p_lv;
	int p_exp;
	int levelup;
	int p_direct_log;
	int a_direct;
	int dodge_ok;
	String user_id;
	int p_money;
	int btn_X;
	int btn_Y;
	int btn_pX;
	int btn_pY;
	int boss_lock;

	int enemy_max_num;
	int[][] enemy_instanse;
	int p_x_log;
	int walking;
	int kill_num;
	int[] p_instanse;
	int e_timer;
	int enemy_now_num;
	int enemy_rotate;
	int score;
	int max_combo;

	int[][] item_instanse;
	int[][] item_obj_instanse;
	int dodge_span;
	int atk_combo;
	int[] blood_s_obj_instanse;
	int[] blood_l_obj_instanse;
	int[][] bloodpool_obj_instanse;

	//リストを描画する
	void MakeList(GL10 context,int l_type,int align,int margin_s,int margin_s_list,int margin_s_y,int btn_y_num,int btn_x_num,int i_start,int i_start_y,int btn_length_s,int btn_height_s,int base_gui_n,int[] styleList,int test_max,int test_num_s,int base_gui_n_none)
	{
		int k =0;
		int j =0;
		int gp_x =0;
		int gp_y =0;
		int gui_n = base_gui_n + test_num_s;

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
					margin_s_list = (960-btn_length_s*btn_x_num)/(btn_x_num+1);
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
		return push_ok;
	}

	String nowtimemaker()
	{
		//現在時刻を取得
		int now_date_int1 = (yearmaker()*10000)+(monthmaker()*100)+daymaker();
		int now_date_int3 = hourmaker();
		String now_date;
		if(now_date_int3 == 0)
		{
			int now_date_int2 = minutemaker()*100+secmaker();
			now_date = now_date_int1+"00"+now_date_int2;
		}
		else
		{
			int now_date_int2 = (now_date_int3*10000)+minutemaker()*100+secmaker();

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

	int access_date_stamina(String old_time,int stamina_src)
	{
		//保存したデータを多次元数値に変換
		long old_time_int = Long.valueOf(old_time);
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

		calendar.set(now_access_date_y,now_access_date_m-1,now_access_date_d,now_access_date_h,now_access_date_mn,now_access_date_s);
		long now_date = calendar.getTimeInMillis();

		calendar.set(old_time_int_y,old_time_int_m-1,old_time_int_d,old_time_int_h,old_time_int_mn,old_time_int_s);
		long old_date = calendar.getTimeInMillis();

		int divide_time = (int)((now_date-old_date) /1000);

		int stamina_plus = divide_time/stamina_src;

		return stamina_plus;
	}

	//うるう年なら1を返す
	int check_uruu(int check_year)
	{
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
					int progress_month = new_month - old_month;
					for(int i=1; i<progress_month; i++)
					{
						progress_day += max_day_old[old_month-1+i];
					}
					progress_day = max_day_old[old_month-1] - old_day + progress_day + new_day;
					return progress_day;
				}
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
		for(int i=0; i < tmpArray0.length; i++)
		{
			chr_text[i] = tmpArray0[i];
		}
	}

	void item_textPerse(String fileName)
	{
		//imem_status_text
		String[] tmpArray0 = openAsesetTxt(fileName).split("/");
		for(int i=0; i < tmpArray0.length; i++)
		{
			item_text[i] = tmpArray0[i];
		}
	}

	////ツイッターにアクセス
	void accessTwitter(String message)
	{
		String twitter_url = "http://twitter.com/home?status=+";
		String e_message = encode_URL(message);
		String urlv = twitter_url + e_message;
		parentView.accessURI(urlv);
	}

	//日付とゲームIDでチェック
	int chk_date_access(String game_id,String hash_base)
	{
		int return_value = 1;

		NetworkInfo info = parentView.chk_connect();
		if(info != null)
		{
			String hash_pre = hash_base +
             				  user_id +
                              game_id +
        				      pay_state + yearmaker() + monthmaker() + daymaker();
			String hash_after = getMD5fromStr(hash_pre);
	 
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
            if((hash[i] & 0xff) < 0x10) {
                sb.append("0" +
                      Integer.toHexString((hash[i] & 0xFF)));
            } else {
                sb.append(Integer.toHexString(0xFF & hash[i]));
            }
        }
        return sb.toString();
    }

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
			double_buying = 1;
			dataSave();
			parentView.onBuyButtonClicked(select_goods);
		}
	}

	//did cansel purchase
	public void purchaseButtonCanselld()
	{
		SaveDataLoad();
		double_buying = 0;
		buy_flg = 0;
		dataSave();
	}

	//did add game_data
	 public void paymentQueue(int item) {
		if(item == 0){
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
		payment_count_timer = time;
	}

	//タイマーを減らし、0になったらrestore_queueを呼ぶ
	public void payment_count(){
		if(payment_count_timer > 0){
			payment_count_timer--;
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
		int i=0;

		//初期化
		boss_lock = 0;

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


		p_lv = 1;
		levelup = 0;
		p_exp = 0;
		now_stage = 0;
		kill_num = 0;
		game_clear = 0;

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
