/*
 * Small string helpers: reading a whole text asset, turning nullable boxed numbers and strings
 * into display text with "" for null, treating null, "" and "null" as empty, plus regex patterns
 * for phone numbers and email addresses.
 */
package com.quanozo.menglib.util;

import android.content.Context;
import android.text.TextUtils;

import com.quanozo.base.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;

public class StringUtils {
    /**
     * Matches exactly eleven digits that begin with 1, such as 13800000000.
     */
    public static String PHONE_PATTERN = "^1[0-9]{10}$";
    public static String EMAIL_PATTERN = "^[a-zA-Z0-9_\\.]+@[a-zA-Z0-9-]+[\\.a-zA-Z]+$";


    public static String readAssetText(Context context, String fileName) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            // Each line is ended again with \n, so CRLF files come back with LF endings and a
            // final newline is added even when the asset has none; on an I/O error the text read
            // so far, possibly empty, is returned.
            InputStream inputStream = context.getAssets().open(fileName);
            InputStreamReader inputStreamReader =
                    new InputStreamReader(inputStream, Charset.defaultCharset());
            reader = new BufferedReader(inputStreamReader);
            while((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }
        } catch (IOException e) {
            Logger.error(e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.error(e.toString());
                }
            }
        }
        return builder.toString();
    }

    public static String integerToString(Integer n) {
        return n == null ? "" : String.valueOf(n);
    }

    public static String longToString(Long n) {
        return n == null ? "" : String.valueOf(n);
    }

    public static String floatToString(Float f) {
        return f == null ? "" : String.valueOf(f);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * @param text the text string to be checked
     *             null, "" or "null" would all be recognized as empty
     */
    public static boolean isEmptyOrNull(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        // Locale.US keeps lowercasing stable under locales such as Turkish, so "NULL" and "Null"
        // also count as empty.
        return text.toLowerCase(Locale.US).equals("null");
    }


}
