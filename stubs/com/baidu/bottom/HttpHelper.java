// Stand-in for the analytics SDK's connection helper: opens the address through the host setting, so
// the report reaches the backend stand-in on this machine.
package com.baidu.bottom;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.net.Hosts;

public class HttpHelper {
    public static HttpURLConnection openConnection(Context context, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Hosts.route(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
