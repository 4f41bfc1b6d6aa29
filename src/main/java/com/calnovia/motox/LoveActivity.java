/*
 * Hosts the game: it sets up the Platform SDK and the billing Store, registers Platform callbacks,
 * passes the APK path to native code and shows a LoveGLSurfaceView that runs the renderer.
 * Lifecycle callbacks are forwarded to Platform, the store, Flurry, the GL view and native code.
 * Static helpers rely on the instance, sharedPrefs and accelerometer fields that onCreate fills.
 * Through them other code saves integers, toggles the accelerometer, shows toasts, posts Platform
 * handler messages and starts purchases through the store's billing handler. The static goodsArray
 * is filled before any instance exists, so the Store built in each instance's field initializer
 * sees all six goods.
 */
package com.calnovia.motox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;

import org.cocos2dx.lib.Cocos2dxHelper;

public class LoveActivity extends Activity {

	private GLSurfaceView mGLView;
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle); 
		// Platform and the store are set up before any listener is registered or request sent, and
		// instance is set here so the static helpers below can reach this activity.
		Platform.onCreate(this, true, true);
		store.onCreate(this);
		instance = this;
		
		// set server time listener
		Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
			
			@Override
			public void onServerTimeRecived(long time) {
				Log.e("ServerTime", "ServerTime: " + time);
				// Any negative time counts as failure, and DGlobalPrefences is then left
				// unchanged.
				if(time == -1 || time < 0)
				{
					Log.e("ServerTime", "Get ServerTime failed, you should ues local time instead.");
				}
				else
				{
					// Shifts server time by the local zone offset before it is stored and used for
					// the bonus day; for example, time 1000 with offset 3600 stores 4600.
					DGlobalPrefences.serverTime = time + DGlobalPrefences.GetTimeZoneOffsetSecond();
					DGlobalPrefences.SetBonusDay(DGlobalPrefences.serverTime);
 				}
			}
		});
		// request server time; the result arrives in the listener above
		Platform.getServerTime();
		
		Platform.setFullScreenTaskBeginListener(new Resources.FullScreenTaskBeginListener() {
			
			@Override
			public void onFullScreenTaskBegined() {
				Log.e("FullScreen", "task begin now");
			}
		});
		
		Platform.setGetFullScreenResultListener(new Resources.GetFullScreenResultListener() {
			
			@Override
			public void onFullScreenResultRecived(String result, int status) {
				Log.e("FullScreen", "Result is: " + result);
			}
		});
		
		
		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
			
			@Override
			public void onFullSCreenClosed() {
				// task closed
				Log.e("FullScreen", "FullScreen Closed!");
			}
		});
		
		Platform.setFullScreenClickListener(new Resources.FullScreenClickListener() {
			
			@Override
			public void onFullScreenClicked() {
				Log.e("FullScreen", "FullScreen Clicked!");
			}
		});
		
		Platform.setAdmobFullCloseListener(new Resources.AdmobFullCloseListener() {
			
			@Override
			public void onAdmobFullClosed() {
				Log.e("Admob", "Admob Closed!");
			}
		});
		
		Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {
			
			@SuppressLint("LongLogTag")
			@Override
			public void onInAppBillingStartConsume(IabHelper helper, Purchase purchase,
					IabHelper.OnConsumeFinishedListener listener) {
				Log.e("InAppBillingStartConsume", "Starting Consume, but connect server first.");
				try
				{
					// Consumption starts only when helper, purchase and listener are all non-null;
					// an IllegalStateException from consumeAsync is printed and not rethrown.
					if(helper != null && purchase != null && listener != null)
						helper.consumeAsync(purchase, listener);
					else
					{
						Log.e("DoodleStore", "StartConsumeListener failed, mHelper = " + helper +
								", purchase = " + purchase + ", mConsumeFinishedlistener = " + listener);
					}
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
			}
		});
		
		// Keeps the screen on while this window is visible and drops any forced non-fullscreen
		// flag.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		creatBilling();		
		 
		accelerometer = new LoveAccelerometer(this);
		// The APK path reaches native code before the GL view and its renderer are created.
		setPackageName(getApplication().getPackageName());
        sharedPrefs = getSharedPreferences("data", MODE_PRIVATE);
        mGLView = new LoveGLSurfaceView(this);
        setContentView(mGLView);
        Cocos2dxHelper.init(this);
	}

	
	@Override
	public void onDestroy()
	{
		// The store is torn down before the activity's own destruction, Platform after it.
		store.onDestroy();
		super.onDestroy();
		Platform.onDestroy();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The store gets the first look at every result; only results it does not handle go to the
		// default implementation.
		if (store.onActivityResult(requestCode, resultCode, data)){
		}
		else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onStart() {
		super.onStart();		
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		Platform.onStart();
	}
    @Override 
	protected void onStop() { 
		super.onStop();
		// Native exit runs on every stop, not only when the process is terminated.
		JNIProxy.nativeExit();
		FlurryAgent.onEndSession(this);
		Platform.onStop();
	}


	
	protected void onPause() {
        super.onPause();
        mGLView.onPause();
        // The flag survives pause, so onResume turns the sensor back on only if the game had
        // enabled it.
        if (accelerometerEnabled) {
        	accelerometer.disable();
        }
        Platform.onPause();
    }
	
	protected void onResume() {
        super.onResume();
        mGLView.onResume();
        if (accelerometerEnabled) {
        	accelerometer.enable();
        }
        Platform.onResume();
    }

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		JNIProxy.nativeOnWindowFocusChanged(hasFocus);
	}
	
	/**
	 * These statics let the static helpers reach the activity; they stay null until onCreate runs.
	 */
	private static String packageName;
	static LoveActivity instance;
	private static SharedPreferences sharedPrefs;
	
	
	public void onLowMemory() {
	}

	/**
	 * Looks up the installed ApplicationInfo for the package and hands its sourceDir, the APK
	 * path, to native code; if the package cannot be found, creation aborts with a
	 * RuntimeException.
	 */
	protected void setPackageName(String pName) {
		packageName = pName;
		ApplicationInfo ai;
		try {
			PackageManager pm = getApplication().getPackageManager();
			ai = pm.getApplicationInfo(packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		JNIProxy.nativeSetPaths(ai.sourceDir);
	}		
	
	/**
	 * Runs on the UI thread: native exit and Platform stop come first, then the process kills
	 * itself. Requires onCreate to have set instance.
	 */
	public static void terminateProcess() {
		instance.runOnUiThread(new Runnable() {
			public void run() {
				JNIProxy.nativeExit();
				Platform.onStop();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
	
	private static boolean accelerometerEnabled = false;
	private static LoveAccelerometer accelerometer;
	
	/**
	 * Requires onCreate to have built accelerometer; the flag also decides whether onPause and
	 * onResume toggle the sensor.
	 */
	public static void enableAccelerometer()
	{
		accelerometerEnabled = true;
		accelerometer.enable();
	}
	
	public static void disableAccelerometer()
	{
		accelerometerEnabled = false;
		accelerometer.disable();
	}
	
	public static void putInterger(String key, int value)
    {
        // commit writes synchronously, and its boolean result is ignored.
        sharedPrefs.edit().putInt(key, value).commit();
    }
    
    public static int getInteger(String key, int defValue)
    {
        return sharedPrefs.getInt(key, defValue);
    }
    
    public static void moregame() 
    {
    	// The message code goes to the Platform handler bound to the current activity instance.
    	Handler handler = Platform.getHandler(instance);
    	handler.sendEmptyMessage(2);
    }
    
    public static void rate() 
    {
    	Handler handler = Platform.getHandler(instance);
    	handler.sendEmptyMessage(8);
    }
    
    
    private static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Six goods at indices 0 to 5, and each JNIGoods id equals its index, so nativeOnConsemue
	 * receives the array position.
	 */
	private static Goods[] goodsArray = new Goods[6];
	//根据id区分
	static
	{
		//id一定要和在google Play设定多的id对应一致
		goodsArray[0] = new JNIGoods("sku_199", 0);
		goodsArray[1] = new JNIGoods("sku_499", 1);
		goodsArray[2] = new JNIGoods("sku_999", 2);
		goodsArray[3] = new JNIGoods("sku_1999", 3);
		goodsArray[4] = new JNIGoods("sku_4999", 4);
		goodsArray[5] = new JNIGoods("sku_9999", 5);
	}
	 /**
	  * Built for each instance from the shared static goodsArray; billHandler is taken right
	  * after, so both exist before onCreate runs.
	  */
	 private Store store = new Store(base64EncodedPublicKey, goodsArray);
    public final Handler billHandler = store.getBillingHandler();
    
    public void creatBilling() {
    }
	public static void showIcon() {
		Handler handler = Platform.getHandler(instance);
		handler.sendEmptyMessage(5);
	}
	public static void hideIcon() {
		Handler handler = Platform.getHandler(instance);
		handler.sendEmptyMessage(6);
	}
	/**
	 * Any failure to start the market activity, such as no app handling the market scheme, ends in
	 * a toast rather than a crash.
	 */
	public void rateApp() {
		Intent toMarket = new Intent(Intent.ACTION_VIEW);
		toMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
		try {
			startActivity(toMarket);
		} catch (Exception e) {
			Toast.makeText(this, "Market Not Work", Toast.LENGTH_LONG).show();
		}
	}

    public static void noEnoughMoney() {
		// The toast is posted through runOnUiThread, so this can be called from a thread other
		// than the UI thread.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(instance, "Not enough money.", Toast.LENGTH_SHORT).show();
			}
		});
	}
    
    public static boolean isFullScreenShowing() {
    	// LoveGLSurfaceView checks the same Platform state before handling key presses.
    	return Platform.isFullScreenSmallShowing();
    }

    public static void openFullScreen() {
    	//  open full screen 
    	Handler handler = Platform.getHandler(instance);
    	handler.sendEmptyMessage(9);
    }
    
    public static void closeFullScreen() {
    	//  close full screen 
    	Handler handler = Platform.getHandler(instance);
    	handler.sendEmptyMessage(16);
    }
    
    public static void billing(int i) {
        // i is sent unchanged as the message code to the store's billing handler; what each code
        // does is up to the store.
        instance.billHandler.sendEmptyMessage(i);
    }
}
