/*
 * Gives a B4A app device information and device controls. It reads screen size, Wi-Fi, Bluetooth,
 * telephony and build details, battery readings and external storage sizes. It also shows dialogs
 * that let the user dial a number or switch Wi-Fi, Bluetooth, GPS and the camera flash. Each
 * reading queries a system service or the sticky battery broadcast at call time and returns a
 * value or formatted string, while each toggle builds an AlertDialog whose buttons make the
 * change. Initialize must run before any method without a BA parameter, because those use the
 * stored ba. The flash toggle keeps the opened Camera and a wake lock in fields between calls, so
 * its "on" and "off" dialogs alternate.
 */
package giuseppe.salvi.icos.library;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

import java.text.NumberFormat;

/**
 * This library allows you to get information about the Device.
 * And in some cases also to Activate and Disactivate the On, Off
 * of WiFi, GPS, BlueTooth,light support. 
 * Also you are able to call a number
 */


@BA.ShortName("ICOSPhone")
@BA.Version(1.4f)
@BA.Author(value="Mario Bianchi")
@BA.ActivityObject
public class ICOSPhone extends Permission {
	
	//-------------------------------------------------------------
	// PRIVATE VARIABLES
	//------------------------------------------------------------- 		
	private WifiManager wifiManager;
	/**
	 * Last connection info fetched, overwritten by both getAccessWiFiState and getIPAddress on
	 * every call.
	 */
	private WifiInfo wifiInfo;
	private TelephonyManager teleManager;
	private BluetoothAdapter btAdapt;
	/**
	 * Looked up once when the object is constructed; null on a device without Bluetooth, which
	 * BluetoothOnOff checks before any other case.
	 */
	private BluetoothAdapter BT = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Replaced by each dialog method; MakeCall, GPSOnOff and LedOnOff show this view, while
	 * WiFiOnOff and BluetoothOnOff show a local ImageView that shadows it.
	 */
	private ImageView img;
	/**
	 * Set by Initialize and read by every method that takes no BA parameter of its own, so those
	 * fail until Initialize has run.
	 */
	private BA ba;
	/**
	 * Kept as a field so the MakeCall button listeners, which run after MakeCall returns, can
	 * still hide the soft keyboard.
	 */
	private InputMethodManager mgr;
	/**
	 * Static, so it is shared by all instances and replaced on every getDeviceModel call.
	 */
	private static StringBuilder stringBuilder;
	/**
	 * Holds the last value computed by getUsedMemory.
	 */
	private double GB_Used;
	private String extStorState;
	private NumberFormat numberFormat;
	private String address;
	
	
	//-------------------------------------------------------------
	// PROTECTED VARIABLES TO THE LEd SECTION
	//------------------------------------------------------------- 	
	protected String eventName;
	protected Context context;
	/**
	 * Evaluated when the object is constructed, so BA.applicationContext must already be set at
	 * that point.
	 */
	protected PackageManager pmp = BA.applicationContext.getPackageManager();
	protected  SurfaceView surfaceView;
	protected SurfaceHolder surfaceHolder;
	/**
	 * Parameters of mCamera, re-read from the camera before each flash-mode change so other
	 * settings are kept.
	 */
	protected Camera.Parameters mParams;
	/**
	 * Created lazily by the first startWakeLock and then reused across every later on and off
	 * cycle of the flash.
	 */
	private PowerManager.WakeLock wakeLock;

    /**
     * This function Automatically called the first time , is used for the Initialize Ba and the EventName
     * So you can recognize your event. 
     */
	public void Initialize(BA ba ,String EventName){
    	// Stored for later calls; the dialog methods use the BA passed to them instead.
    	this.ba = ba;		
		// Lower-cased with the B4A culture so the name compares the same way regardless of how the
		// caller spelled it.
		eventName = EventName.toLowerCase(BA.cul);
	}
	
	//-------------------------------------------------------------
	// This section control the people auction and referes mainly
	// To the Display Metrics for screen width and heigth
	//
	//------------------------------------------------------------- 	
	  /**
	   * Get the Display Metrics for Screen Dimension width
	   */
	  public int GetDisplayMetricsWidth(final BA ba) {
	        // Metrics are read fresh on each call, so the result follows the display as it is at
	        // call time; requires an activity in the BA.
	        final Display display = ba.activity.getWindowManager().getDefaultDisplay();
	         
	        DisplayMetrics metricsB = new DisplayMetrics();
	        display.getMetrics(metricsB);
	          
	        return metricsB.widthPixels;  
	    }
	  /**
	   * Get the Display Metrics for Screen Dimension Heigth
	   */
	  public int GetDisplayMetricsHeight(final BA ba) {
	        // Same lookup as the width getter, returning the pixel height instead.
	        final Display display = ba.activity.getWindowManager().getDefaultDisplay();
	         
	        DisplayMetrics metricsB = new DisplayMetrics();
	        display.getMetrics(metricsB);
	         
	        return metricsB.heightPixels;  
	    }
	  
	//-------------------------------------------------------------
	// This section control the people auction and takes info 
	// On WiFi CallPhone MAc Address and Bluetooth
	//------------------------------------------------------------- 		  

	  public String getAccessWiFiState() {
	    	// Needs Initialize first; returns the WifiInfo's own text summary of the current
	    	// connection rather than a single field.
	    	wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
			wifiInfo = wifiManager.getConnectionInfo(); 
			return wifiInfo.toString();
		} 		  
		/**
		 * Set The ScreenBrightnes based on a Percentual value
		 */
		public void setBrightness(float Brightness){ 
	        WindowManager.LayoutParams lp = ba.activity.getWindow().getAttributes();
	        // Float division turns a percentage into a fraction, e.g. 50 gives 0.5 and 100 gives
	        // 1.0.
	        lp.screenBrightness = Brightness / 100; //<- range is 0...1.0

	       ba.activity.getWindow().setAttributes(lp);
		} 
		/**
		 * Get the SIM Card Number
		 */
		public String getSimCardNumber() { 
			// Returns the SIM's serial number, not the phone number; the telephony service may
			// return null when no SIM is readable.
			teleManager = (TelephonyManager) ba.context.getSystemService(Context.TELEPHONY_SERVICE);
			return teleManager.getSimSerialNumber();
		}
		/**
		 * Get the Mac Address
		 */
		public String getMacAddres() {
			// Uses the application context rather than ba, so it works even before Initialize has
			// been called.
			wifiManager = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
			return wifiManager.getConnectionInfo().getMacAddress();
		}
		
		/**
		 * Get the BlueToothSerial Number
		 */
		public String getBlueToothSerial(){
			// Fetches the adapter again on each call, independently of the BT field captured at
			// construction.
			btAdapt = BluetoothAdapter.getDefaultAdapter();
			 address  = (btAdapt != null) ? btAdapt.getAddress() : null;
			 
			 // A null address, or no adapter, is reported as "BlueTooth is Off" rather than returned as null.
			 return (address != null) ? address : "BlueTooth is Off";
		}
		
	//-------------------------------------------------------------
	// This section control the people auction and Dial a call
	// 
	//------------------------------------------------------------- 		
		/**
		 * Your Phone has be Active and The Dial Key Pad will appear
		 * with a Field to insert the Number
		 */
		public void MakeCall(
							  final BA ba
							 ,Bitmap Call
							){
			  
			 // Builds a dial dialog on the given activity context; nothing is dialed until the
			 // user presses Call with a non-placeholder number.
			 final AlertDialog.Builder builder = new AlertDialog.Builder(ba.context);
			 mgr = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			 img = new ImageView(ba.context);
             // The FrameLayout stacks the optional bitmap behind the input field, both filling the
             // dialog width.
             FrameLayout fl = new FrameLayout(ba.context);   
              
             final EditText input = new EditText(ba.context);
             input.setGravity(Gravity.CENTER);
             
             fl.addView(img, new FrameLayout.LayoutParams(
                     LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                      Gravity.CENTER_VERTICAL));
             
             // Added after the image, so the input is drawn on top of it, pinned to the top.
             fl.addView(input, new FrameLayout.LayoutParams(
                     LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
                      Gravity.TOP));
             			// This placeholder doubles as a sentinel: both listeners compare the text
             			// against it to tell "nothing entered yet" apart from a real number.
             			input.setText("Here The Number");
		        builder.setView(fl);
			 
				 // Without a bitmap the dialog has no icon and the image view stays empty behind
				 // the input.
				 if(Call != null)
				 {
					builder.setIcon(new BitmapDrawable(Call));					
					img.setImageBitmap(Call);				
				}
					 builder.setTitle("MakeACall!!");   
			         builder.setMessage(" -- Enter the Number you Wish to Dial -- ");
			         
			         // The first tap clears the placeholder and switches to the numeric keypad;
			         // later taps find different text and do nothing.
			         input.setOnClickListener(new View.OnClickListener() {				
							@Override
							public void onClick(View v) {
								    if(input.getText().toString().compareTo("Here The Number")==0)
							    	      {
									    	input.setText("");
									    	input.setInputType(InputType.TYPE_CLASS_NUMBER);
								    	    }						
							}
						});			         
			         
			         builder.setPositiveButton("Call", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface d,int which) {
					        	     // Text still equal to the placeholder, or empty after
					        	     // clearing, falls to the else branch and shows a toast
					        	     // instead of calling.
					        	     if(input.getText().toString().compareTo("Here The Number")!=0 && input.getText().toString().length()>0)
					        	     {
					        															 
					        	     mgr.hideSoftInputFromWindow(input.getWindowToken(),0);					   					         
					        	   
					        	         // ACTION_CALL places the call directly rather than
					        	         // opening the dialer, e.g. an entry of 123 becomes the
					        	         // URI "tel:123".
					        	         Intent intent = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:"+input.getText().toString()));
				                         // Needed because the activity is started from the
				                         // application context, which has no task of its own.
				                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				                         BA.applicationContext.startActivity(intent);
				                          d.dismiss();
					        	     }
					        	     else { 					        	    	
					        	    	    // The keyboard is hidden before dismissing, while the
					        	    	    // input's window token is still valid.
					        	    	    mgr.hideSoftInputFromWindow(input.getWindowToken(),0); 
							        	    d.dismiss();
							        	    Toast.makeText(BA.applicationContext, "the Field is empty", Toast.LENGTH_LONG).show();
							        	   }
					        }
					     });
					      builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
					          public void onClick(DialogInterface d,int which) {					        	  
					              d.dismiss();
					              // Unlike the other buttons, Cancel hides the keyboard after
					              // dismissing the dialog.
					              mgr.hideSoftInputFromWindow(input.getWindowToken(),0);			         
					          }
					     });					    
					       builder.create().show();							    
								       					       
		}			
		
		                 
				
	//-------------------------------------------------------------
	// This section control the people auction and Sets the
	// WiFi on and off you must have the permission
	// Disabled you can have the bitmap but you cannot
	// Control the single axe
	//------------------------------------------------------------- 			


		/**
		 * Your WiFi has be Active and can control it
		 */

		public void WiFiOnOff(
				                final BA ba
				                ,Bitmap WiFiOn
				                ,Bitmap WiFiOff
				                )
			 {
			 final AlertDialog.Builder builder = new AlertDialog.Builder(ba.context);
	         this.img = new ImageView(ba.context);
			 // Stored in the field because the button listeners, created below, read wifiManager
			 // when the user presses them.
			 wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
		           
		   // The "disabled" dialog shows only when Wi-Fi is neither on nor turning on. While it is
		   // turning on, neither dialog appears.
		   if(wifiManager.isWifiEnabled() || wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING)
				 {
				 }
				 else
				 {  
					    // The bitmap is optional; without it the dialog shows only the title,
					    // message and buttons.
					    if(WiFiOff != null)
					    {
						    builder.setIcon(new BitmapDrawable(WiFiOff));
						    ImageView img = new ImageView(ba.context);	
						    img.setImageBitmap(WiFiOff);
						    
						    LinearLayout.LayoutParams bmplp = new LinearLayout.LayoutParams(
		                            LinearLayout.LayoutParams.WRAP_CONTENT,
		                            LinearLayout.LayoutParams.WRAP_CONTENT);
				        	// The params are built as WRAP_CONTENT and then both dimensions are
				        	// overridden to MATCH_PARENT, so the image fills the dialog.
				        	bmplp.height = LayoutParams.MATCH_PARENT;
				            bmplp.width = LayoutParams.MATCH_PARENT;
						   img.setLayoutParams(bmplp);
						   
						 builder.setView(img);
						}
				     builder.setTitle(" -- Your WiFi seems to be Disabled -- ");   
			         builder.setMessage(" Do you want to Enable it? ");

			         builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface d,int which) {					        	   
					            	 // Only requests the change; the adapter then passes through
					            	 // the enabling state, which is why that state is treated as
					            	 // "on" above.
					            	 wifiManager.setWifiEnabled(true);					            	
					            	 d.dismiss();
					        }
					     });
			         builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {					        	
					          public void onClick(DialogInterface d,int which) {					        		  
					        	 d.dismiss();
					        	  }
					     });					    
					       builder.create().show();

					     }
				 
		       // Cannot hold when the first branch ran, since that branch needs Wi-Fi not enabled,
		       // so at most one dialog is shown per call.
		       if(wifiManager.isWifiEnabled() && wifiManager.getWifiState() != WifiManager.WIFI_STATE_DISABLING)
				 {
		    	   if(WiFiOn != null)
				    {
					    builder.setIcon(new BitmapDrawable(WiFiOn));
					    ImageView img = new ImageView(ba.context);	
	       		        img.setImageBitmap(WiFiOn); 
	       		        
	       		     LinearLayout.LayoutParams bmplp = new LinearLayout.LayoutParams(
	                         LinearLayout.LayoutParams.WRAP_CONTENT,
	                         LinearLayout.LayoutParams.WRAP_CONTENT);
			        bmplp.height = LayoutParams.MATCH_PARENT;
			        bmplp.width = LayoutParams.MATCH_PARENT;	       		        
					   img.setLayoutParams(bmplp);
					   
					 builder.setView(img);
					}
					 builder.setTitle(" -- Your WiFi seems to be Enabled -- ");   
				     builder.setMessage("Do you want to Disable it?");
		   
				     builder.setPositiveButton("Disable", new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface d,int which) {					        	   
						            	 // Asks the Wi-Fi service to switch off; the dialog closes
						            	 // without waiting for the state change.
						            	 wifiManager.setWifiEnabled(false);
						            	 d.dismiss();
						            	 }
						     });
				     
				     builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {						        	
						          public void onClick(DialogInterface d,int which) {						        		  
						        	 d.dismiss();
						        	  }
						     });					    
						       builder.create().show();

			}	    		         			 
		   } 
	 
		 
			 
		public String getIPAddress() { 
				        wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
						wifiInfo = wifiManager.getConnectionInfo();
						int ip = wifiInfo.getIpAddress();
						return new StringBuilder().append(ip & 0xff).append('.')
								  .append((ip >> 8) & 0xff).append('.')
								   .append((ip >> 16) & 0xff).append('.')
								     .append((ip >> 24) & 0xff)
								             .toString();
					}

		public void OpenWiFiSettings(BA ba) {
			    // The explicit component decides which screen opens, so the intent's
			    // location-settings action does not select the target.
			    ComponentName CN = new ComponentName("com.android.settings","com.android.settings.wifi.WifiSettings");		    
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			    intent.addCategory(Intent.CATEGORY_LAUNCHER);
			    intent.setComponent(CN);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    // Launched through the activity passed in, with request code 0; the result is not
			    // handled here.
			    ba.activity.startActivityForResult(intent, 0);
			}   
		
	//-------------------------------------------------------------
	// This section control the people auction and Gets
	// OnOff event from BlueTooth
	//------------------------------------------------------------- 			
			  

		/**
		 * Your blueTooth has be Active and can control it
		 */
			public void BluetoothOnOff(
					                   final BA ba
					                   ,Bitmap BTooth
					                   ) 
			{
				 // Chooses one of three dialogs from BT: no adapter, adapter off, or adapter on.
				 final AlertDialog.Builder builder = new AlertDialog.Builder(ba.context);
		        this.img = new ImageView(ba.context);
				 
			if(BT == null){
				builder.setTitle(" -- Your device has no BlueTooth -- ");
				// A null listener lets OK simply close the dialog.
				builder.setNeutralButton("OK", null);
				builder.create().show();
			}
			else if(!BT.isEnabled()){
				    if(BTooth != null)
	                 {
					   builder.setIcon(new BitmapDrawable(BTooth));
					   ImageView img = new ImageView(ba.context);	
	         		   img.setImageBitmap(BTooth);
	         		  
	         		LinearLayout.LayoutParams bmplp = new LinearLayout.LayoutParams(
                           LinearLayout.LayoutParams.WRAP_CONTENT,
                           LinearLayout.LayoutParams.WRAP_CONTENT);
		           bmplp.height = LayoutParams.MATCH_PARENT;
		           bmplp.width = LayoutParams.MATCH_PARENT;
					   img.setLayoutParams(bmplp);
					 builder.setView(img);
					}
	         		    builder.setTitle(" -- Your BluTooth seems to be Disabled -- ");   
				        builder.setMessage(" Do you want to Enable it? ");

				        builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface d,int which) {					        	   
						            	 // enable() only starts the switch-on; the dialog is
						            	 // dismissed immediately afterwards.
						            	 BT.enable();					            	
						            	 d.dismiss();
						        }
						     });
				        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {					        	
						          public void onClick(DialogInterface d,int which) {					        		  
						        	 d.dismiss();
						        	  }
						     });					    
						       builder.create().show();
						 }
				 
				 else {					

				    if(BTooth != null)
	                 {
					   builder.setIcon(new BitmapDrawable(BTooth));
					   ImageView img = new ImageView(ba.context);	
	         		   img.setImageBitmap(BTooth);	   
	         		  LinearLayout.LayoutParams bmplp = new LinearLayout.LayoutParams(
		                           LinearLayout.LayoutParams.WRAP_CONTENT,
		                           LinearLayout.LayoutParams.WRAP_CONTENT);
			           bmplp.height = LayoutParams.MATCH_PARENT;
			           bmplp.width = LayoutParams.MATCH_PARENT;
					   img.setLayoutParams(bmplp);
					 builder.setView(img);
					}
				 
					  builder.setTitle(" -- Your BluTooth seems to be Enabled -- ");   
				        builder.setMessage(" Do you want to Disable it? ");

				        builder.setPositiveButton("Disable", new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface d,int which) {					        	   
						            	 // disable() only starts the switch-off; the dialog is
						            	 // dismissed without waiting.
						            	 BT.disable();					            	
						            	 d.dismiss();
						        }
						     });
				        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {					        	
						          public void onClick(DialogInterface d,int which) {					        		  
						        	 d.dismiss();
						        	  }
						     });					    
						       builder.create().show();
						 }										
					
			}
		

	//-------------------------------------------------------------
	// This section control the people auction and takes info 
	// On Platform Version and Name
	//------------------------------------------------------------- 					
		  
			/**
			 * It allow you to take the Phone Model
			 */
			public static String getDeviceModel() {

			    // Rebuilds the shared static builder on each call.
			    stringBuilder = new StringBuilder();
			    String model = "";
			    // Both MODEL and PRODUCT must be "sdk" to report the emulator; otherwise the
			    // result reads like "MODEL [MANUFACTURER PRODUCT]".
			    if ("sdk".equals(Build.MODEL) && "sdk".equals(Build.PRODUCT)) {
			        model = "SDK Emulator";
			    } else {
			        stringBuilder.append(Build.MODEL);
			        stringBuilder.append(" [");
			        stringBuilder.append(Build.MANUFACTURER);
			        stringBuilder.append(" ");
			        stringBuilder.append(Build.PRODUCT);
			        stringBuilder.append("]");
			        model = stringBuilder.toString();
			    }
			    return model;
			}
				/**
				 * It allow you to take the O.S. Version
				 */
			    public static String getOSVersion() {
			        // Returns "DEV" on a development build, else "OS Version Buil " followed by
			        // the release string.
			        String currentAPIVersion = null;
			        // CUR_DEVELOPMENT is the value a development build reports.
			        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.CUR_DEVELOPMENT) {
			            currentAPIVersion = "DEV";
			        } else {
			            currentAPIVersion = "OS Version " + "Buil " + Build.VERSION.RELEASE;
			        }
			        return currentAPIVersion;
			    }		    		    

					
					
	//-------------------------------------------------------------
	// This section control the people auction and takes info 
	// On the Network Name and network Operator
	//------------------------------------------------------------- 							    
			
		/**
		 * It allow you to get the name and the internal network Number
		 */
			public String getNetworkOperatorName() {
				// Needs Initialize first, since it reads ba.context.
				teleManager = (TelephonyManager) ba.context.getSystemService(Context.TELEPHONY_SERVICE);
				// Result is the operator's display name, a dash, then the numeric operator code,
				// either part possibly empty.
				return teleManager.getNetworkOperatorName() +"-" + teleManager.getNetworkOperator();
			}
			    

	    			
	//-------------------------------------------------------------
	// This section control the people auction and Sets the
	// GPS on and off you must have the permission
	// Disabled you can have the bitmap but you cannot
	// Control the single axe
	//------------------------------------------------------------- 		
			

		/**
		 * Your Gps has be Active and can control it
		 */
			public void GPSOnOff(
					              final BA ba
					              ,Bitmap Gps
					              ) 
			{
				 // Unlike the other toggles, this dialog is the same whatever the current GPS
				 // state, offering Enable, Disable and Cancel together.
				 final AlertDialog.Builder builder = new AlertDialog.Builder(ba.context);
		        this.img = new ImageView(ba.context);
				 
		         if(Gps != null)
		         {
		        				
					 builder.setIcon(new BitmapDrawable(Gps));					
					 img.setImageBitmap(Gps);		
 
		LinearLayout.LayoutParams bmplp = new LinearLayout.LayoutParams(
                         LinearLayout.LayoutParams.WRAP_CONTENT,
                         LinearLayout.LayoutParams.WRAP_CONTENT);
			        bmplp.height = LayoutParams.MATCH_PARENT;
			        bmplp.width = LayoutParams.MATCH_PARENT;
					 img.setLayoutParams(bmplp);
					 builder.setView(img);
					}
						 builder.setTitle(" -- GPS -- Enable -- Disable -- ");   
					     builder.setMessage(" Do you want to Enable or Disable it? ");

					     builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface d,int which) {
							        	 // Enable and Disable differ only in the boolean "enabled"
							        	 // extra sent with this broadcast.
							        	 Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
							        	 intent.putExtra("enabled", true);
							        	 ba.context.sendBroadcast(intent);
							        	 d.dismiss();							        	     
							        }
							     });
					     builder.setNegativeButton("Disable", new DialogInterface.OnClickListener() {
							        public void onClick(DialogInterface d,int which) {
							        	 Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
						        	 intent.putExtra("enabled", false);
						        	 ba.context.sendBroadcast(intent);
						        	 d.dismiss();
							        }
							     });
					     builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {						        	
							          public void onClick(DialogInterface d,int which) {							        		  
							        	 d.dismiss();
							        	  }
							     });
					     
					     
					       builder.create().show();
					 }		
			public void OpenGpsSetting() {
			    // Uses the field ba, so Initialize must have run; the explicit component again
			    // overrides the action.
			    ComponentName CN = new ComponentName("com.android.settings","com.android.settings.SecuritySettings");		    
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			    intent.addCategory(Intent.CATEGORY_LAUNCHER);
			    intent.setComponent(CN);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    ba.activity.startActivityForResult(intent, 0);
			}  
			

			
				    
	//-------------------------------------------------------------
	// This section control the people auction and Sets the 
	// "Flash Led" on  You must have the "Led Light" feature
	// for this to work 
	//------------------------------------------------------------- 			
    public void LedOnOff(final BA ba,
    		              Bitmap LedOn,
    		              Bitmap LedOff
    		              ){
    	
		 final AlertDialog.Builder builder = new AlertDialog.Builder(ba.context);
        this.img = new ImageView(ba.context);
		 // A null mCamera is taken to mean the flash is off, so the dialogs alternate with each
		 // enable and disable done through this object.
		 if(mCamera == null){
		   if(LedOn != null)
			 {
			 builder.setIcon(new BitmapDrawable(LedOn));
			 img.setImageBitmap(LedOn);
			 LinearLayout.LayoutParams bmplp = new LinearLayout.LayoutParams(
	                 LinearLayout.LayoutParams.WRAP_CONTENT,
	                 LinearLayout.LayoutParams.WRAP_CONTENT);
	        bmplp.height = LayoutParams.MATCH_PARENT;
	        bmplp.width = LayoutParams.MATCH_PARENT;
			 img.setLayoutParams(bmplp);
			 builder.setView(img);
			 }
		 builder.setTitle(" -- Your Camera Led is Off -- ");   
	     builder.setMessage(" Do you want to Enable it? ");

	     builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface d,int which) {
			        	 // Opens the default camera; the flash-mode change below applies only
			        	 // while this object holds it.
			        	 mCamera = Camera.open();    
			     		 mParams = mCamera.getParameters();
			     		 // Sets the raw "flash-mode" parameter by name, then applies it with
			     		 // setParameters before starting the preview.
			     		 mParams.set("flash-mode", "on");
			        	 mCamera.setParameters(mParams);
			        	 // The wake lock is taken before the preview starts and released only
			        	 // after the camera is released in the Disable handler.
			        	 startWakeLock();       
			        	 mCamera.startPreview();
			        	 // The focus callback is empty; only the autofocus request itself is made.
			        	 mCamera.autoFocus(new Camera.AutoFocusCallback() {
								
								@Override
								public void onAutoFocus(boolean success, Camera camera) {
								}
							});
			        	 d.dismiss();							        	     
			        }
			     });
	     builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {						        	
		          public void onClick(DialogInterface d,int which) {		        		  
		        	 d.dismiss();
		        	  }
		     });
	     
	     
	       builder.create().show();
		     }
		 
		 else {
			 if(LedOff != null)
			 {
			 builder.setIcon(new BitmapDrawable(LedOff));
			 img.setImageBitmap(LedOff);
			 LinearLayout.LayoutParams bmplp = new LinearLayout.LayoutParams(
	                 LinearLayout.LayoutParams.WRAP_CONTENT,
	                 LinearLayout.LayoutParams.WRAP_CONTENT);
	        bmplp.height = LayoutParams.MATCH_PARENT;
	        bmplp.width = LayoutParams.MATCH_PARENT;
			 img.setLayoutParams(bmplp);
			 builder.setView(img);
			 }
		 builder.setTitle(" -- Your Camera Led is On -- ");   
	     builder.setMessage(" Do you want to Disable it? ");

	     builder.setPositiveButton("Disable", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface d,int which) {				        	 
			        	 // Re-reads the parameters from the held camera so the "off" setting is
			        	 // applied on top of its current state.
			        	 mParams = mCamera.getParameters();
			     		 mParams.set("flash-mode", "off");
			        	 mCamera.setParameters(mParams);
			        	 mCamera.stopPreview();
			        	 // The camera is released and then nulled, so the next LedOnOff call shows
			        	 // the enable dialog again.
			        	 mCamera.release();
			        	 mCamera = null;
			        	 stopWakeLock();
			        	 d.dismiss();							        	     
			        }
			     });
	     builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {						        	
		          public void onClick(DialogInterface d,int which) {		        		  
		        	 d.dismiss();
		        	  }
		     });
	     
	     
	       builder.create().show();
		     }
		 }
    
    /**
     * Releases the wake lock held while the Led is on
     */
    private void stopWakeLock() {
        // Releases only if a lock was ever created; the field keeps the lock for reuse by the next
        // startWakeLock.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
    /**
     * Keeps the screen and the device awake while the Led is on
     */
    private void startWakeLock() {
        // Created once on first use and reused, so repeated on and off cycles share a single lock
        // object.
        if (wakeLock == null) {
              PowerManager pmr = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
              // A full wake lock keeps both the CPU and the screen at full brightness while the
              // flash is lit.
              wakeLock = pmr.newWakeLock(PowerManager.FULL_WAKE_LOCK, "LedTorch.WakeLock");
        }
        // Acquired on every enable, matched by one release on each disable.
        wakeLock.acquire();
    }
    
	//-------------------------------------------------------------
	// This section control the people auction and 
	// "Camera is Started for Taking a Picture
	//------------------------------------------------------------- 			
    public void StartCamera(BA ba){    	
        // Simulates a camera-button key press as a broadcast instead of launching a camera app by
        // name.
        Intent i = new Intent();
        i.setAction("android.intent.action.CAMERA_BUTTON");		        
        i.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
        // An ordered broadcast reaches receivers one at a time by priority; the null permission
        // means receivers need no special permission.
        ba.context.sendOrderedBroadcast(i,null);	
    }
    
    
    /**
     * The camera opened by LedOnOff; non-null exactly while this object has the flash switched on.
     */
    private Camera mCamera = null;    

    
    //-------------------------------------------------------------
   	// This section control the people auction and
   	// takes the Battery Temperature
   	//------------------------------------------------------------- 			
  
    /**
     * It allow you to take the Battery temperature in Celsius
     */
   	public String Celsius(){
		    // Needs Initialize first, since it reads ba.context.
		    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);		    
		    // Registering a null receiver for a sticky broadcast returns the last battery intent
		    // without keeping any registration.
		    Intent batteryStatus = ba.context.registerReceiver(null, ifilter);
		    // The battery reports temperature in tenths of a degree Celsius; a missing extra reads
		    // as 0.
		    int temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0);
		    String value = String.valueOf(((double)temp/10));
		    // Keeps at most the first four characters of the decimal string, e.g. 345 gives 34.5,
		    // shown as "34.5".
		    return value.substring(0,Math.min(4, value.length()));
		}
    /**
     * It allow you to take the Battery temperature in Farenheit
     */

		public String Farenheit(){			
			    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);		    
			    Intent batteryStatus = ba.context.registerReceiver(null, ifilter);
			    int temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0);
			    // Converts tenths of Celsius to Fahrenheit, e.g. 345 gives 1.8 × 34.5 + 32 = 94.1.
			    double result = ((9.0/5.0)*(temp/10.0)+32);
			   
			    String value = String.valueOf(result);
			    // Truncated to at most four characters, which also removes floating-point tails
			    // such as 94.10000000000001.
			    return value.substring(0,Math.min(4, value.length()));					
		}

        //-------------------------------------------------------------
    	// This section control the people auction and
    	// takes the Battery Level
    	//------------------------------------------------------------- 		
		/**
		 * It allow you to take the Battery currently level
		 */
		public float Level(){
			    
			    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			    
			    Intent batteryStatus = ba.context.registerReceiver(null, ifilter);
			    
			    // Level is measured against the scale that follows, so neither value is a
			    // percentage by itself.
			    int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);			    
			    int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0);	
			      
			    // Float division before scaling, e.g. level 45 with scale 100 gives 45.0, and 180
			    // with scale 200 gives 90.0.
			    float batteryPct = (level / (float)scale)*100;
			    
			    return batteryPct;
			}   		

			
	//-------------------------------------------------------------
	// This section is completely dedicated to the memory
	// returned to the user regarding the installed memory
	// of the card.
	//------------------------------------------------------------- 			
	
		/**
		 * It allow you to acquire the Data relative of the Total memory available
		 */
			 public String getTotalMemory() {
			       	
			        // Mounted, unmounted and read-only states are all measured; any other state
			        // returns the message below instead of a size.
			        this.extStorState = Environment.getExternalStorageState();
			        if (!extStorState.equals(Environment.MEDIA_MOUNTED)
			                && !extStorState.equals(Environment.MEDIA_UNMOUNTED)
			                && !extStorState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			            return "SD card not found! SD card state is \"" + extStorState + "\".";
			        } else {
			            // Uses the default locale, so the decimal separator can be a comma;
			            // grouping is off, so 1234.567 prints as 1234.57.
			            this.numberFormat = NumberFormat.getInstance();
			            numberFormat.setGroupingUsed(false);
			            numberFormat.setMaximumFractionDigits(2);
			            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());

			            // The cast makes the block product a double before dividing by 2^30, e.g.
			            // 262144 blocks of 4096 bytes give 1 GB.
			            double GBTotal = (double)statfs.getBlockCount() * statfs.getBlockSize() / (1024 * 1024 * 1024);
			       
			            return "Total Memory: " + numberFormat.format(GBTotal) + " GB";
			        }
		    	}
		    
		/**
		 * It allow you to acquire the Data relative of the Available memory
		 */
		
		    public String getAvailMemory() {
		       	
		        // Same state check as getTotalMemory, so both report sizes for the same set of
		        // states.
		        this.extStorState = Environment.getExternalStorageState();
		        if (!extStorState.equals(Environment.MEDIA_MOUNTED)
		                && !extStorState.equals(Environment.MEDIA_UNMOUNTED)
		                && !extStorState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
		            return "SD card not found! SD card state is \"" + extStorState + "\".";
		        } else {
		            this.numberFormat = NumberFormat.getInstance();
		            numberFormat.setGroupingUsed(false);
		            numberFormat.setMaximumFractionDigits(2);
		            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());

		            // Counts only blocks available to the app, which can be fewer than the free
		            // blocks on the volume.
		            double GBAvail = (double)statfs.getAvailableBlocks() * statfs.getBlockSize() / (1024 * 1024 * 1024);
		       
		            return "Avail Memory: " + numberFormat.format(GBAvail) + " GB";
		        }
	    	}  
		    
		/**
		 * It allow you to acquire the Data relative of the Used memory
		 */
		    public String getUsedMemory() {
		       	
		        this.extStorState = Environment.getExternalStorageState();
		        if (!extStorState.equals(Environment.MEDIA_MOUNTED)
		                && !extStorState.equals(Environment.MEDIA_UNMOUNTED)
		                && !extStorState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
		            return "SD card not found! SD card state is \"" + extStorState + "\".";
		        } else {
		            this.numberFormat = NumberFormat.getInstance();
		            numberFormat.setGroupingUsed(false);
		            numberFormat.setMaximumFractionDigits(2);
		            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		            // Total and available are each computed in bytes, then divided by 2^30 before
		            // subtracting.
		            double Total = (double)statfs.getBlockCount() * statfs.getBlockSize();
		            double GBTotal = Total / (1024 * 1024 * 1024);
		            
		            double Avail = (double)statfs.getAvailableBlocks() * statfs.getBlockSize();
		            double GBAvail = Avail / (1024 * 1024 * 1024);
		            
		            // Used space is total minus available, e.g. 16 GB total with 5.5 GB available
		            // gives 10.5 GB.
		            this.GB_Used = GBTotal - GBAvail;

		            return "Used Memory: " + numberFormat.format(GB_Used) + " GB";
		        }
	    	}  

		    /**
			 * Returns the library version
			 */
	   public static double getVersion(){
	          // Returns a fixed number matching the version in the class annotation; the two must
	          // be changed together.
	          return 1.4;
		 }					
	
}
