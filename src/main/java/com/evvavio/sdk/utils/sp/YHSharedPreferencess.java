/*
 * Stores strings and Java-serialized objects in one preferences file, opened with
 * MODE_MULTI_PROCESS from the Context each method receives. Objects are written through
 * ObjectOutputStream, Base64-encoded and stored as strings, and reads reverse those steps. A saved
 * list goes through two layers. listToString turns it into a Base64 string, and
 * saveSharedPreferencesByObject then serializes and encodes that String object again. To read it
 * back, getSharedPreferencesByObject recovers the String, and StringToList recovers the list from
 * it. Apart from the file name and the list key, no state is kept between calls.
 */
package com.evvavio.sdk.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.evvavio.sdk.YHLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class YHSharedPreferencess {
	private static String preferenceName = "androidR";
	private static String listKEY = "afsze4as";

	private YHSharedPreferencess() {
	}

	//存入list
	public static void saveDataByList(Context context, List<?> data)throws Exception{
        // writeObject throws NotSerializableException, an IOException, for any element that cannot
        // be serialized. It propagates out of this method before anything is stored.
        String strList = listToString(data);
		
        YHLogger.getInstance().i("存储LIST："+strList);
        
        if (TextUtils.isEmpty(strList)){
        	strList="";
        }
        
        // The Base64 text goes in as a String object, so it is serialized and encoded a second
        // time.
        saveSharedPreferencesByObject(context, listKEY, strList);
	 }  
	
	//取出list
	public static List<?> getDataByList(Context context) throws StreamCorruptedException, ClassNotFoundException, IOException{
		// getSharedPreferencesByObject returns null when deserialization fails. If a non-String
		// object is stored under listKEY, this cast throws ClassCastException.
		String strList = (String) getSharedPreferencesByObject(context, listKEY);
		
        
        YHLogger.getInstance().i("取值LIST："+strList);
        List<?> reList = new ArrayList<Object>();
        
        // With nothing readable stored, callers get an empty ArrayList rather than null.
        if (!TextUtils.isEmpty(strList)) {
        	reList = StringToList(strList);
        }
        return reList;
	}

    //保存
	public static void saveSharedPreferences(Context context,String key,String values)throws Exception{
		// commit writes synchronously, but its result is discarded. A failure only shows up as a
		// logged exception, or not at all.
		SharedPreferences sharedPreferences =  context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS );
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try{
			YHLogger.getInstance().i("--saveSharedPreferences key "+ key + " values "+values);
			editor.putString(key, values);
			 editor.commit();
		}catch(Exception e){
		YHLogger.getInstance().i(e.getMessage());
		}
	}

	//根据Key取值
	public static String getSharedPreferences(Context context,String key,String values){
		SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS);
		// values is not written anywhere; it is only the default returned when the key is absent.
		String value = sharedPreferences.getString(key, values);
		YHLogger.getInstance().i("--getSharedPreferences key "+ key + " values "+value);
		return value;
	}
	
	
	//根据KEY移除子元素
	public static boolean removeByKey(Context context,String key)throws Exception{
		boolean result = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try{
			YHLogger.getInstance().i("--removeByKey key "+ key);
			editor.remove(key);
			// Returns the commit result, and also returns false when remove or commit throws and
			// the exception is caught and logged.
			result = editor.commit();
		}catch(Exception e){
			YHLogger.getInstance().i(e.getMessage());
		}
		
		return result;
	}

	public static void saveSharedPreferencesByObject(Context context,String key,Object user)throws Exception{   
        // This check rejects only objects that are not Serializable at the top level. If a field
        // inside is not serializable, writeObject fails below, the IOException is logged, and
        // nothing is stored.
        if(!(user instanceof Serializable)){  
            throw new Exception("User must implements Serializable");  
        }  

        SharedPreferences sharedPreferences =  context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS );
        SharedPreferences.Editor editor = sharedPreferences.edit();  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        try{
	        ObjectOutputStream oos;  
	        oos = new ObjectOutputStream(baos);  
	        oos.writeObject(user);  
	        // Base64.DEFAULT adds line breaks; decoding below uses the same flag.
	        String temp = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)); 
	        editor.putString(key, temp);   
	        editor.commit();    
        }catch(IOException e){  
        	YHLogger.getInstance().i(e.getMessage());
        }
    } 
	
	public static Object getSharedPreferencesByObject(Context context,String key){  
        Object user = null;  
                
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS);  
        String temp = sharedPreferences.getString(key, "");  
        // Base64.decode throws IllegalArgumentException on malformed input, and that is not caught
        // here. Stream and class-loading errors are logged, and null is returned.
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(temp.getBytes(), Base64.DEFAULT));  
        
        ObjectInputStream ois;  
        try {  
            ois = new ObjectInputStream(bais);  
            user = ois.readObject();  
        } catch (IOException e) {  
        	YHLogger.getInstance().i(e.getMessage());
        } catch (ClassNotFoundException e) { 
        	YHLogger.getInstance().i(e.getMessage());
        }  
  
        return user;  
    } 
	
	private static boolean removeSharedPreferencesByObject(Context context,String key){
		boolean result = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try{
			editor.remove(key);
			// Like removeByKey, this returns false both when commit fails and when an exception is
			// caught.
			result = editor.commit();
			YHLogger.getInstance().i("--removeByObject suc: " + result);
		}catch(Exception e){
			YHLogger.getInstance().i(e.getMessage());
		}
		
		return result;
	}
	//list序列化后Base64编码
	public static String listToString(List<?> data) throws IOException{
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();  
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);  
        objectOutputStream.writeObject(data);  
        
        String strList = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)); 

        objectOutputStream.close(); 
        
        return strList;
	}
    /**
     * Expects text produced by listToString. A stream holding something other than a List throws
     * ClassCastException, and the element types are not checked.
     */
    public static List<?> StringToList(String strList) throws StreamCorruptedException, IOException, ClassNotFoundException {
        byte[] mobileBytes = Base64.decode(strList.getBytes(), Base64.DEFAULT);  
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(  
                mobileBytes);  
        ObjectInputStream objectInputStream = new ObjectInputStream(  
                byteArrayInputStream);  
        List<?> result = (List<?>) objectInputStream.readObject(); 
        objectInputStream.close(); 
        return result;
    }
	
	
}
