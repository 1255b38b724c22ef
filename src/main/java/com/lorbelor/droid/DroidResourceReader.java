/*
 * Reads text from raw Android resources registered under a file name. register maps each name to a
 * resource ID and setContext supplies the Context; both must happen before a read.
 * getResourceLines opens the mapped resource and returns its non-empty lines, and getResourceText
 * joins those lines with newlines.
 */
package com.lorbelor.droid;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DroidResourceReader {
    private final Map<String, Integer> map = new HashMap<String, Integer>();
    private Context ctx;

    public void setContext(final Context context) {
        ctx = context;
    }

    public void register(final String fileName, final int droidResourceID) {
        map.put(fileName, droidResourceID);
    }
    private InputStream open(final String fileName) {
        // An unregistered name gets a null from the map, which cannot unbox to int, so the call
        // throws before any resource is opened.
        return this.ctx.getResources().openRawResource(map.get(fileName));
    }

    public List<String> getResourceLines(final String fileName) {
        List<String> rtn = new ArrayList<String>();
        try {
            String str = "";
            try (BufferedReader br = new BufferedReader(new InputStreamReader(open(fileName)))) {
                while (str != null) {
                    str = br.readLine();
                    // Blank lines are dropped, so the text "a\n\nb" yields two entries.
                    if (str != null && str.length() > 0) {
                        rtn.add(str);
                    }
                }
            }
        } catch (IOException ex) {
            // Read failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(ex);
        }
        return rtn;
    }

    public String getResourceText(final String fileName) {
        StringWriter sw = new StringWriter();
        boolean firstTime = true;
        for (String s : getResourceLines(fileName)) {
            if (firstTime) {
                firstTime = false;
            } else {
                // The separator goes before every line except the first, so there is no trailing
                // newline, and blank lines removed earlier are not restored.
                sw.append("\n");
            }
            sw.append(s);
        }
        return sw.toString();
    }
}
