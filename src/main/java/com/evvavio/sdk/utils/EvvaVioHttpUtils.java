/*
 * Blocking HTTP helpers for the SDK. httpGet appends form-encoded parameters to the URL and
 * httpPost sends them as a form body. Both read the whole reply into one string and return null
 * when anything fails. urlParamsFormat builds the shared name=value&name=value string, and
 * getState parses a JSON reply and checks whether its "state" field is "0". Each call holds the
 * calling thread until the server answers or the request fails.
 */
package com.evvavio.sdk.utils;

import android.text.TextUtils;

import com.evvavio.sdk.YHLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class EvvaVioHttpUtils {


    /**
     * Returns the body with its line breaks dropped, because readLine strips them and lines are
     * appended directly. Returns null when the status is not 200 or any exception occurs, since
     * the RuntimeException thrown below is caught here and only printed.
     */
    public static String httpGet(String url, Map<String, String> params){

        String response = null;
        HttpURLConnection connection = null;
        InputStreamReader in = null;
        try {
            String urlParame = "";
            YHLogger.getInstance().i("httpGet,params:"+params);
            if(params != null){
                urlParame = urlParamsFormat(params, "UTF-8");
            }
            YHLogger.getInstance().i("YHhttpGet get请求地址："+url);
            YHLogger.getInstance().i("YHhttpGet get请求参数："+urlParame);
            String fullUrl = url + "?" + urlParame;
            YHLogger.getInstance().i("fullUrl："+fullUrl);
            URL mURL = new URL(fullUrl);

            // An HTTPS URL yields an HttpsURLConnection, which is a subclass, so both branches
            // leave the same HttpURLConnection type in connection.
            if(mURL.getProtocol().toUpperCase().equals("HTTPS")){
                HttpsURLConnection https = (HttpsURLConnection)mURL.openConnection();
                connection = https;
            }else{
                connection = (HttpURLConnection) mURL.openConnection();
            }
            // getResponseCode sends the request. Only 200 counts as success; any other code, e.g.
            // 404 or 302, is logged and thrown with the timeout message.
            if (connection.getResponseCode() == 200) {
                // 通过输入流获取服务器响应的数据
                in = new InputStreamReader(connection.getInputStream());
                BufferedReader reader = new BufferedReader(in);
                StringBuffer strBuffer = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    strBuffer.append(line);
                }
                response = strBuffer.toString();
                YHLogger.getInstance().i("YHhttpGet get 请求result1111111---->"+response);

            }else{
                YHLogger.getInstance().i("YHhttpGet 请求URL超时:");
                throw new RuntimeException("请求URL超时");
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Both cleanups are null-guarded because an exception can occur before either the
            // connection or the reader is assigned.
            if (connection != null) {
                // 将Http连接关闭掉
                connection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    /**
     * Unlike httpGet, the body is read whatever the status code. For error statuses getInputStream
     * throws, which lands in the catch, is logged, and leaves the result null.
     */
    public static String httpPost(String url, Map<String, String> params){
        String response = null;
        HttpURLConnection connection = null;

        InputStreamReader in = null;
        try {
            String urlParame = "";
            if(params != null){
                urlParame = urlParamsFormat(params, "UTF-8");
            }
            URL mURL = new URL(url);
            if(mURL.getProtocol().toUpperCase().equals("HTTPS")){
                HttpsURLConnection https = (HttpsURLConnection)mURL.openConnection();
                connection = https;
            }else{
                connection = (HttpURLConnection) mURL.openConnection();
            }
            // These settings must come before getOutputStream, which opens the connection;
            // changing them after that point throws.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // 请求头：告之是提交表单
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "utf-8");// 设置编码语言
            connection.setUseCaches(false);
            // Only connecting is limited, to 5000 ms; no read timeout is set here.
            connection.setConnectTimeout(5000);

            DataOutputStream out = new DataOutputStream(connection.getOutputStream());//设置请求体
            // writeBytes keeps only the low byte of each char, which is enough because URLEncoder
            // output is plain ASCII.
            out.writeBytes(urlParame);
            out.flush();
            out.close();
            // Calling getResponseCode here finishes the request before the response body is read.
            YHLogger.getInstance().i(url + " connection=>" + connection.getResponseCode());
            in = new InputStreamReader(connection.getInputStream());
            BufferedReader reader = new BufferedReader(in);
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
            }
            response = strBuffer.toString();
            YHLogger.getInstance().i("YHhttpPost post请求result："+response);

        } catch (Exception e) {
            YHLogger.getInstance().e("YHhttpPost 请求：error info:" + e.getMessage());
        } finally {
            if (connection != null) {
                // 将Http连接关闭掉
                connection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    private static final String PARAMETER_SEPARATOR = "&";
    private static final String NAME_VALUE_SEPARATOR = "=";

    /**
     * Joins entries as name=value pairs separated by '&'. Each part is URL-encoded with the given
     * charset, in the map's iteration order. Null or empty keys are skipped, e.g. {a:"x y",
     * "":"z"} gives a=x+y. An unknown charset name throws UnsupportedEncodingException.
     */
    public static String urlParamsFormat(Map<String, String> params,
                                         String encode) throws UnsupportedEncodingException {
        StringBuilder parameters = new StringBuilder();
        Iterator iterator = params.keySet().iterator();
        while(iterator.hasNext()) {
            String key = (String) iterator.next();
            String val = params.get(key);
            if (!TextUtils.isEmpty(key)) {
                String encodedName = URLEncoder.encode(key, encode);
                String encodedValue = URLEncoder.encode(val, encode);
                // The separator is added only once something has been written, so no leading '&'
                // appears even when the first keys were skipped.
                if (parameters.length() > 0) {
                    parameters.append(PARAMETER_SEPARATOR);
                }
                parameters.append(encodedName).append(NAME_VALUE_SEPARATOR)
                        .append(encodedValue);
            }
        }
        return parameters.toString();
    }




    /**
     * Returns true only when the JSON "state" field is the string "0". A null result gives false
     * without parsing. Malformed JSON or a missing "state" key throws JSONException to the caller.
     */
    public static boolean getState(String result) throws JSONException {
        boolean flagVerify=false;
        if(result!=null){
            JSONObject jsonObject = new JSONObject(result);
            if("0".equals(jsonObject.getString("state"))){
                YHLogger.getInstance().i("success");
                flagVerify=true;
            }else{
                YHLogger.getInstance().e("Request is ERROR");
                flagVerify=false;
            }
        }

        return flagVerify;
    }

}
