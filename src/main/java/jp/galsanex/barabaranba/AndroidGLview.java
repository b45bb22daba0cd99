/*
 * A GLSurfaceView that owns an AndroidRenderer and links it to the hosting activity. It sends
 * touch coordinates for down, move and up to the renderer. Sound, game reset and purchase-state
 * calls go to the renderer as well. Platform work such as notifications, web views, network
 * checks, alerts and billing is passed up to the MainActivity that holds this view, so renderer
 * code can reach the activity through this one object.
 */
package jp.galsanex.barabaranba;

import android.content.Context;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

public class AndroidGLview extends GLSurfaceView {

	AndroidRenderer renderer;
	
	public AndroidGLview(Context context) {
		super(context);
		
		// The renderer gets its back-reference through setparentView before setRenderer is called,
		// because setRenderer starts the GL thread and rendering may begin at once.
		renderer = new AndroidRenderer(context);
		renderer.setparentView(this);
		setRenderer(renderer);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        String action = "";
        // getAction() is not masked, so multi-touch pointer events carry pointer-index bits and
        // match no case; they are only logged, with an empty action.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            action = "ACTION_DOWN";
            renderer.touchesBegan(event.getX(),event.getY());
            break;
        case MotionEvent.ACTION_MOVE:
            action = "ACTION_MOVE";
            renderer.touchesMoved(event.getX(),event.getY());
            break;
        // A cancelled gesture is logged but not sent to the renderer, so the renderer gets no
        // touchesEnded for it.
        case MotionEvent.ACTION_CANCEL:
            action = "ACTION_CANCEL";
            break;
        case MotionEvent.ACTION_UP:
            action = "ACTION_UP";
            renderer.touchesEnded(event.getX(),event.getY());
            break;
        }
        Log.i("MotionEvent", "action = " + action +
                ", x = " + String.valueOf(event.getX()) +
                ", y = " + String.valueOf(event.getY()));
        // Returning true consumes the event, so the view keeps getting the MOVE and UP events of
        // the same gesture.
        return true;
	}
	
	
	@Override
	public void onPause(){
    	super.onPause();
	    
    	// This runs after super.onPause() has paused the GL thread, and passes bgm_play(0,2)
    	// straight to the renderer.
    	bgm_play(0,2);
	}
	
	public void bgm_play(int num,int start_flg){
	    renderer.bgm_play(num,start_flg);
	}
	
	public void reset_game(){
		renderer.reset_game();
	}
	public void setFulladstate(int v) {
		renderer.setFulladstate(v);
	}
	
	public void showGfofar() {
		// Every method that reaches the activity casts getContext() to MainActivity, so the view
		// must be built with that activity as its Context, or the cast throws ClassCastException.
		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.showGfofar();
	}
	
	public void accessURI(String pre_uri) {
		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.accessURI(pre_uri);
	}
	
	public NetworkInfo chk_connect() {
		MainActivity mainact = (MainActivity) this.getContext(); 
		return mainact.chk_connect();
	}	
	
	public String chk_date_access(String access_url) {
		MainActivity mainact = (MainActivity) this.getContext(); 
		return mainact.chk_date_access(access_url);
	}	
	
	public void showIconfar(){
		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.showIconfar();
	}
	public void invisibleIconfar(){
		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.invisibleIconfar();
	}
	
	public void showWVfar(){
		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.showWVfar();
	}
	public void switchNotification(int regist_mode){
		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.switchNotification(regist_mode);
	}
	public void invisibleWVfar(){
		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.invisibleWVfar();
	}
    public void localNotificate(int self,int fire_minite,String message,String bottunname){
		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.localNotificate(self, fire_minite,message,bottunname);
    }
    public void onBuyButtonClicked(int id) {

		MainActivity mainact = (MainActivity) this.getContext(); 
		mainact.onBuyButtonClicked(id);

    }
    public void purchaseButtonCanselld(){
    	renderer.purchaseButtonCanselld();
    	
    }
    public void paymentQueue(int item){
    	renderer.paymentQueue(item);
    }
    
    public void alertShow(String title,String message){
		MainActivity mainact = (MainActivity) this.getContext(); 
    	mainact.alertShow(title,message);
    }
    public void handlePayment(int time){
    	renderer.handlePayment(time);
    }
    public void restore_queue(){
		MainActivity mainact = (MainActivity) this.getContext(); 
    	mainact.restore_queue();
    }
    public void set_buiing(int num){
    	renderer.set_buiing(num);
    }
    public int get_buiing(){
    	return renderer.get_buiing();
    }
}
