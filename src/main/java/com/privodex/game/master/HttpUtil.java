/*
 * Sends one blocking POST through the standard HttpURLConnection, writes the whole body, then
 * reads the whole response into memory.
 */
package com.privodex.game.master;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * POSTs body (as ISO-8859-1 bytes) to url and returns the response body, or null when the request fails.
     */
    public static byte[] post(String url, String body) {
        // This is declared outside the try so that the finally block can disconnect even when
        // opening or writing fails.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                // Characters outside Latin-1 are written as '?'. A null body throws
                // NullPointerException, which the IOException catch does not handle.
                out.write(body.getBytes("ISO-8859-1"));
            } finally {
                out.close();
            }
            // getInputStream throws an IOException for error status codes (400 and up), so those
            // responses end in the catch and return null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int count;
                // The loop reads 4096-byte chunks until read returns -1. An empty response gives
                // an empty array, not null.
                while ((count = in.read(buffer)) != -1) {
                    response.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            return response.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
