/*
 * Runs a Cocos2d-x game as an Android activity and gives its native library static methods to read
 * device, app and network details, open links, schedule notifications and drive an SDK object. The
 * static fields me, sgObj and sContext are filled in by onCreate, so the static helpers depend on
 * onCreate having run. SDK calls go to the object returned by sdkInstance, mostly posted to the UI
 * thread, and SDK results return to native code through doCallback. Each lifecycle callback runs
 * the superclass version first, then forwards to that same SDK object.
 */
package com.dormetra.jianwangm4.quick1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.Stack;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**cocos 游戏入口*/
public class sg extends Cocos2dxActivity{
	
	/**
	 * Set in onCreate and read by getVersion, jGetAppName, jopenUrl, the network helpers and
	 * jdirectExit; getVersion and jGetAppName catch the failure when it is still null and return
	 * an empty string.
	 */
	static Activity me = null;
	
	/**
	 * Native method from the library loaded below; every SDK result lambda in this class ends
	 * here, passing its three values unchanged.
	 */
	public static native void doCallback(int msg_type,int status_code,String msg);
	
	//sdk类
	static basic_sdk_father _sdk;
	
	/**
	 * Same instance as me but typed as sg, used for runOnUiThread, services and as the activity
	 * handed to the SDK objects.
	 */
	static sg sgObj = null;
	static{
		// Runs when the class is initialised, so the library is loaded before any native method
		// such as doCallback can be reached.
		System.loadLibrary("cocos2dcpp");
	}
	
	public static Context getContext() {
		return sContext;
	}
    
    public static String getVersion(){
		//获得当前包管理器
		PackageManager pm;
		//获得当前的包信息
		PackageInfo packageInfo;
		// Any failure, including me being null, leaves the result as an empty string rather than
		// throwing.
		String version = "";
		try {
			pm = me.getPackageManager();
			packageInfo = pm.getPackageInfo(me.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "";
		}
		return version;
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Both static references must be set before sdkInstance runs below, because a newly
		// created SDK object receives sgObj.
		me = this;
		sgObj = this;
        super.onCreate(savedInstanceState); 
		
		this.sdkInstance().rawInit();
        // 设置横屏
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD){
			// Unqualified, this name resolves to the class's own constant, 6, defined further
			// down.
			this.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		
		sContext = this;
		
		// Built once and reused; mHandler shows it on each exit request, and the cancel button has
		// an empty listener, so cancelling only closes the dialog.
		mDialog = new AlertDialog.Builder(this).create();
		mDialog.setButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
                // exitSDK has already run once in mHandler before the dialog appeared, so
                // confirming calls it a second time, then System.exit ends the process.
                sdkInstance().exitSDK();
        		/*直接退出吧,不走jar包的流程*/
        		sg.this.finish();
                sg.sgObj.onDestroy();
                System.exit(0);
			}
		});
		mDialog.setButton2("取消", new DialogInterface.OnClickListener() {  

			@Override  
			public void onClick(DialogInterface dialog, int which) {  
			}  
		});
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		sdkInstance().onDestroy();
	}

	@Override
	protected void onRestart(){
		super.onRestart();
		sdkInstance().onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		sdkInstance().onNewIntent(intent);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		sdkInstance().onResume();
	}

	@Override
	protected void onStop(){
		super.onStop();
		sdkInstance().onStop();
	}

	@Override
	protected void onStart(){
		super.onStart();
		sdkInstance().onStart();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		sdkInstance().onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		sdkInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Arguments are red, green, blue, alpha, depth and stencil sizes in bits: an RGB565
		// surface with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
    
    /**
     * Any exception, for example sgObj still being null, is logged and turned into an empty
     * string.
     */
    public static String jgetDeviceId() {
    	TelephonyManager telephonyManager;
    	String deviceId;
		try {
			telephonyManager = (TelephonyManager) sgObj.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = Stack.getDeviceId(telephonyManager);
		} catch (Exception e) {
			Log.d("cocos", "jgetDeviceId err:"+e.toString());
			e.printStackTrace();
			deviceId = "";
		}
    	return deviceId;
    }

	/**
	 * Brand and model joined by an underscore.
	 */
	public static String jgetDeviceModel() {
		return android.os.Build.BRAND+"_"+android.os.Build.MODEL;
	}
	
	public static String jgetOSInfo() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String jGetAppName() {
		String strAppName;
		try {
			strAppName = me.getPackageName();
		} catch (Exception e) {
			e.printStackTrace();
			strAppName = "";
		}
		return strAppName;
	}

	public static String jGetVersion() {
		return sg.getVersion();
	}

	public static void jopenUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		me.startActivity(intent);
	}

	public static void jexitGame(String[] disable) {
		Message mes = new Message();
		mes.obj = disable;
		// The exit request goes through mHandler, whose callback calls exitSDK and shows the exit
		// dialog. The array travels as msg.obj.
		mHandler.sendMessage(mes);
	}

	/**
	 * Codes returned to native code by jgetNetWorkType.
	 */
	public static final int NETWORKTYPE_INVALID = 0;
	public static final int NETWORKTYPE_WAP = 1;
	public static final int NETWORKTYPE_2G = 2;
	public static final int NETWORKTYPE_3G = 3;
	public static final int NETWORKTYPE_WIFI = 4;
	
	// 1、获取网络类型 
	private static boolean isFastMobileNetwork() {
		TelephonyManager telephonyManager = (TelephonyManager) me
				.getSystemService(Context.TELEPHONY_SERVICE);
		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return false;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return false;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return false;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return true;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			return true;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return false;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return true;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return true;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return false;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return true;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return true;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return false;
		default:
			return false;
		}
	}
	
	/**
	 * Trace: connected mobile network, no proxy host, LTE gives 3; the same with a proxy host
	 * gives 1; no active or unconnected network, or a type other than WIFI or MOBILE, gives 0.
	 */
	public static int jgetNetWorkType() {
		ConnectivityManager connectivityManager = (ConnectivityManager) me
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		int mNetWorkType = NETWORKTYPE_INVALID;

		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			String type = activeNetInfo.getTypeName();

			if (type.equalsIgnoreCase("WIFI")) {
				mNetWorkType = NETWORKTYPE_WIFI;
			} else if (type.equalsIgnoreCase("MOBILE")) {
				// A non-empty default proxy host classifies the connection as WAP before speed is
				// checked at all.
				String proxyHost = Proxy.getDefaultHost();
				if (TextUtils.isEmpty(proxyHost)) {
					mNetWorkType = (isFastMobileNetwork() ? NETWORKTYPE_3G
							: NETWORKTYPE_2G);
				} else {
					mNetWorkType = NETWORKTYPE_WAP;
				}
			}
		}
		return mNetWorkType;
	}
	
	public static void jBaiduStat(String event, String label, String stime, String etime) {
	}
	
	/**
	 * Unlike jexitGame there is no dialog and no exitSDK call; the process ends at once.
	 */
	public static void jdirectExit() {
		me.finish();
        sg.sgObj.onDestroy();
        System.exit(0);
	}
	
	/**
	 * hour, minute and second are passed to setTime as given, and the finished message is handed
	 * to the notification service's static addMessage.
	 */
	public static void addMessage(
    		boolean isRepeat, 
    		int hour,
    		int minute, 
    		int second,
    		String content,
    		String title){
		NotificationMessage nmObj = new NotificationMessage();
        nmObj.setMessage(content, title);
    	nmObj.setTime(hour, minute, second);
    	nmObj.repeat = isRepeat;
        CCNotifitionService.addMessage(nmObj);
    }
    
    public static void startService() {
    	Intent intent = new Intent();
		intent.setClass(sg.sgObj, CCNotifitionService.class);
		
		sg.sgObj.startService(intent);
		android.util.Log.v("mylog", "start service");
    }
    
    /**
     * Queued messages are cleared after the service is stopped.
     */
    public static void stopService() {
    	Intent intent = new Intent();
		intent.setClass(sg.sgObj, CCNotifitionService.class);
    	sg.sgObj.stopService(intent);
        CCNotifitionService.clearMessage();
    	android.util.Log.v("mylog", "stop service");
    }
    
    /**
     * Created lazily with sgObj, so the first call must come after onCreate; if doJustic has
     * already set _sdk, basic_sdk is never created.
     */
    public static basic_sdk_father sdkInstance() {
    	if(_sdk==null) {
			_sdk = new basic_sdk(new basic_sdk.lambda() { public void onResult(int msg_type,int status_code,String msg) { sg.doCallback(msg_type,status_code,msg); } },sg.sgObj);
    	}

    	return _sdk;
    }

	static justicModule _justicSdk;
	/**
	 * Only the exact name "justicAibei" switches the SDK; any other name, or null, leaves _sdk
	 * unchanged. A later call reuses the same justicModule instance.
	 */
	public static void doJustic(String sdk_name)
	{
		if("justicAibei".equals(sdk_name))
		{
			if(_justicSdk == null)
			{
				_justicSdk = new justicModule(new justicModule.lambda() { public void onResult(int msg_type,int status_code,String msg) { sg.doCallback(msg_type,status_code,msg); } },sgObj);
			}
			_sdk = _justicSdk;
		}
	}

	
	/**
	 * Returns before the SDK call has run; its outcome reaches native code only through
	 * doCallback.
	 */
	public static void initSDK(final String json) {

		sgObj.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
				sg.sdkInstance().initSDK(json);
	        }
		});
	}
	
	public static void loginSDK(final String json) {
		sgObj.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	sg.sdkInstance().loginSDK(json);
	        }
		});
	}
    
    public static void logoutSDK(final String json) {
		sgObj.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	sg.sdkInstance().logoutSDK(json);
	        }
		});
    }
    
    public static void changeLogin(final String json) {
		sgObj.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	sg.sdkInstance().changeLogin(json);
	        }
		});
    }

    public static void setUserInfo(final String json) {
		sgObj.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	sg.sdkInstance().setUserInfo(json);
	        }
		});
    }
    
    /**
     * Runs directly on the caller's thread, unlike its neighbours, because it has to return a
     * value.
     */
    public static String getUserInfo(final String json) {
    	return sg.sdkInstance().getUserInfo(json);
    }

    public static void showFloat(final String json) {
		sgObj.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	sg.sdkInstance().showFloat(json);
	        }
		});
    }
	
	//支付
    public static void paySDK(
    		final String orderId,
    		final String amount,
    		final String pszTransactionNum,
    		final String pszProductId,
    		final String pszProductName,
    		final String pszRoleId,
    		final String pszRoleName,
    		final String pszNotifyUrl,
    		final String pszCustomInfo
    ){
		// All nine strings are forwarded unchanged and in the same order.
		sgObj.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	sg.sdkInstance().paySDK(orderId,
	        			amount,
	        			pszTransactionNum,
	        			pszProductId,
	        			pszProductName,
	        			pszRoleId,
	        			pszRoleName,
	        			pszNotifyUrl,
	        			pszCustomInfo);
	        }
		});
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    sdkInstance().onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Assigned in onCreate, so getContext returns null before that.
	 */
	private static Context sContext = null;
	
	public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
	public static final int ANDROID_BUILD_GINGERBREAD = 9;
	
	
	/**
	 * 声明一个PowerManager
	 */
	PowerManager powerManager = null;
	/**
	 * 声明一个WakeLock
	 */
	PowerManager.WakeLock wakeLock = null;
	
	private static AlertDialog mDialog = null;
	/**
	 * Callback casts msg.obj to a string array, calls exitSDK and shows the dialog; it needs
	 * onCreate to have built mDialog first.
	 */
	private static Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			String[] disablemob = (String[]) msg.obj;
			sg.sdkInstance().exitSDK();
			mDialog.show();
			return true;
		}
	});

}
