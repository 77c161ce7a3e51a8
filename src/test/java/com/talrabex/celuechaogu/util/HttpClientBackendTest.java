/*
 * Robolectric tests of HttpClient.request against the local Backend. call() builds a parameter map
 * from alternating keys and values, sends one request and waits for whichever of the three
 * callbacks fires, folding the outcome into one string. The tests check a phone login by auth code
 * and a repeated follow, both end to end through the server.
 */
package com.talrabex.celuechaogu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientBackendTest {

    /** What one signed request ended in: "ok:<data>", "fail:<msg>" or "error:<exception>". */
    private static String call(String url, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Keys and values alternate, so callers must pass an even number of strings.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        final String[] outcome = new String[1];
        HttpClient.request(RuntimeEnvironment.getApplication(), params, url, new HttpClient.ResponseCallback() {
            public void onFailure(String msg) { outcome[0] = "fail:" + msg; }
            public void onSuccess(String msg) { outcome[0] = "ok:" + msg; }
            public void onError(Exception e) { outcome[0] = "error:" + e; }
        });
        assertTrue(Backend.await(() -> outcome[0] != null));
        return outcome[0];
    }

    @Test
    public void authCodeLoginRoundTrip() throws Exception {
        BackendServer server = Backend.start();
        assertTrue(call(UrlConfig.AUTH_CODE_URL, "phone", "13900000011", "from", "0").startsWith("ok:"));
        // The test reads the code the server issued for that phone directly from the server.
        String code = server.lastAuthCode("13900000011");
        // Appending a digit turns the issued code into a wrong one.
        assertEquals("fail:AUTHCODE_ERROR", call(UrlConfig.PHONE_USER_URL, "phone", "13900000011", "authCode", code + "9"));
        String ok = call(UrlConfig.PHONE_USER_URL, "phone", "13900000011", "authCode", code);
        assertTrue(ok, ok.startsWith("ok:"));
        // The success data is the JSON after the three-character ok: prefix, and it must hold a
        // user.
        assertTrue(new JSONObject(ok.substring(3)).has("user"));
        // The same correct code is refused on a second login, so each code works only once.
        assertEquals("fail:AUTHCODE_ERROR", call(UrlConfig.PHONE_USER_URL, "phone", "13900000011", "authCode", code));
    }

    @Test
    public void secondFollowOfOneStrategyIsRefused() {
        Backend.start();
        assertTrue(call(UrlConfig.FOLLOW_URL, "uid", "10003", "strategy", "1014", "follow", "1").startsWith("ok:"));
        // Sending the same user, strategy and follow flag again is refused with HAS_FOLLOWED.
        assertEquals("fail:HAS_FOLLOWED", call(UrlConfig.FOLLOW_URL, "uid", "10003", "strategy", "1014", "follow", "1"));
    }
}
