/*
 * Caches a PayChannel per object. It parses the channel argument's string form as an int and
 * builds the cache only on the first call. The three pay-result methods each return an empty
 * string, and the inner AsyncTask only logs its lifecycle.
 */
package com.evvavio.sdk.bean;

import android.os.AsyncTask;
import android.util.Log;

public class PayChannel {
	  
   	    private String TAG = "test";  
	   	private PayChannel instance = null;
		
		/**
		 * Logs only when nums is below 1024. Other values construct silently.
		 */
		private PayChannel(int nums){
	   		
			if(nums < 1024){
				Log.i(TAG, "show info permission not allow");
			}
		}
		
	    /**
	     * String.valueOf then Integer.parseInt turns an Integer 2048 into "2048" and then 2048. A
	     * non-numeric value, or null (which becomes "null"), throws NumberFormatException. Later
	     * calls return the cached object and ignore their argument.
	     */
	    public PayChannel getInstance(Object channel){
	    	   
	    	   if(instance == null){
	    		   instance = new PayChannel(Integer.parseInt(String.valueOf(channel)));
	    	   }
	    	   
		return instance;
	    }
	    
	 
		public String payCancel(){
			
			return "";
		}
		
		public String payError(){
			
			return "";
		}
		
		 /**
		  * Is an inner, non-static class so it can read the outer TAG. doInBackground returns
		  * null, so onPostExecute always receives null.
		  */
		 class PayInfoCallBack extends AsyncTask<Integer, Integer, String>{

			public PayInfoCallBack() {}

			@Override
			protected String doInBackground(Integer... params) {
				Log.d(TAG, "PayInfoCallBack doInBackground()");
				return null;
			}
			
			@Override  
			        protected void onPostExecute(String result){  
			             super.onPostExecute(result);  
			            Log.d(TAG, "PayInfoCallBack onPostExecute()");  
			        }  
			@Override  
			        protected void onCancelled(){  
			            super.onCancelled();  
			            Log.d(TAG, "PayInfoCallBack onCancelled()");  
			        }  
			}
			
		
		
		
		public String paySuc(){
			
			return "";
		}
}
