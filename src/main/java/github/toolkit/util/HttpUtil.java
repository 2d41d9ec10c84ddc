/*
 * Performs blocking HTTP requests and returns the body as bytes or text, giving null instead of
 * throwing on failure. fetchBytes goes through the Apache HttpClient and picks GET or POST from a
 * case-insensitive type string. postText uses HttpURLConnection and sends a raw body. The shared
 * charset field sets one request header and decodes each response line in postText.
 */
package github.toolkit.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import github.caiyanglib.logging.Logger;

/**
 * Each fetchBytes call has its own client and response, and shuts its client down when done.
 */
public class HttpUtil {
    /**
     * Sent as the Charset header and used to decode each response line in postText.
     */
    private static String charset = "UTF-8";

    //发送get/post请求，得到字节数组
    public static byte[] fetchBytes(String urlStr, String send_type) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse = null;
        try {
            // Any send_type other than get or post leaves httpResponse null, so the status read
            // below throws, and the catch turns that into a null return.
            if ("get".equalsIgnoreCase(send_type)) {
                HttpGet httpGet = new HttpGet(urlStr);
                httpResponse = httpClient.execute(httpGet);
            } else if ("post".equalsIgnoreCase(send_type)) {
                HttpPost httpPost = new HttpPost(urlStr);
                httpResponse = httpClient.execute(httpPost);
            }
            int code = httpResponse.getStatusLine().getStatusCode();//响应状态码
            // Only status 200 yields a body; any other status, such as 204 or 404, falls through
            // to return null.
            if (code == 200) {
                return EntityUtils.toByteArray(httpResponse.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on every path, including the early return, because the entity bytes are
            // read before the finally block shuts the connection manager down.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }


    /**
     * Posts param as the raw request body and returns the response text, or null on an exception or
     * a status other than 200.
     */
    public static String postText(String urlStr, String param) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set; reads use the connection's default timeout.
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Charset", charset);
            conn.connect();
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // writeBytes keeps only the low byte of each char, so param goes out unchanged only
            // when its characters are all ASCII or Latin-1.
            out.writeBytes(param);
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer("");
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line is encoded with the platform default charset and decoded as UTF-8.
                    // readLine drops the line breaks, so a body "a\nb" comes back as "ab".
                    stringBuffer.append(new String(line.getBytes(), charset));
                }
                bufferedReader.close();
                conn.disconnect();
                return stringBuffer.toString();
            } else {
                // A non-200 code is only logged, and the method then returns null.
                Logger.logError("Http状态码 = " + code);
            }
        } catch (Exception e) {
            Logger.logError("有异常：" + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
