/*
 * Calls the stub server over real HttpURLConnection after StubServer.start() has installed its
 * proxy settings. It logs in over http with a form POST, lists templates over http, and reads the
 * user over https. Each request carries the usersign, timestamp and sign headers computed by
 * sign(). A list request whose sign covers a different size value must come back with errno "1".
 */
package example.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.BeforeClass;
import org.junit.Test;

/** The server replacement through the proxy settings that start() makes: http, https via CONNECT, and the sign check. */
public class StubServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; every test goes through the proxy it sets up.
        StubServer.start();
    }

    /** Signs as CommonUtils.signParams does: SHA-1 of "facing" + the values in key order + "sign". */
    private static String sign(String... sortedValues) throws Exception {
        // Lowercase hex, two digits per byte, so the 20-byte SHA-1 gives 40 characters.
        StringBuilder hex = new StringBuilder();
        byte[] digest = MessageDigest.getInstance("SHA-1")
                .digest(("facing" + String.join("", sortedValues) + "sign").getBytes(StandardCharsets.UTF_8));
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * With a form, setDoOutput turns the request into a POST; without one it stays a GET. The body
     * is read as UTF-8 JSON.
     */
    private static JSONObject call(String url, String userSign, String timestamp, String sign, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("usersign", userSign);
        connection.setRequestProperty("timestamp", timestamp);
        connection.setRequestProperty("sign", sign);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void templatesOverHttpUserInfoOverHttpsWrongSignRefused() throws Exception {
        // One timestamp serves every call here, and it is part of each signed string.
        String ts = String.valueOf(System.currentTimeMillis());
        // keys in order: head_picture_url, nick_name, platform, timestamp, uid, usersign
        JSONObject login = call("http://api.example/facewrite/user/login", "", ts, sign("", "Tester", "qq", ts, "42", ""),
                "platform=qq&uid=42&nick_name=Tester&head_picture_url=&timestamp=" + ts + "&usersign=");
        assertEquals("0", login.getString("errno"));
        String user = login.getJSONObject("data").getString("user_sign");

        // Values in key order: offset, size, timestamp, usersign.
        JSONObject templates = call("http://api.example/facewrite/template/list?offset=0&size=20", user, ts,
                sign("0", "20", ts, user), null);
        assertEquals("0", templates.getString("errno"));
        assertFalse(templates.getJSONArray("data").isEmpty());

        // Over https the request goes through the proxy by CONNECT. The keys sort as timestamp,
        // user_sign, usersign, because '_' sorts before 's'.
        JSONObject info = call("https://api.example/facewrite/user/info?user_sign=" + user, user, ts, sign(ts, user, user), null);
        assertEquals(user, info.getJSONObject("data").getString("user_sign"));
        assertEquals("Tester", info.getJSONObject("data").getString("nick_name"));

        // The sign covers size 21 while the URL asks for 20, so the server's check fails.
        JSONObject refused = call("http://api.example/facewrite/template/list?offset=0&size=20", user, ts, sign("0", "21", ts, user), null);
        assertEquals("1", refused.getString("errno"));
    }
}
