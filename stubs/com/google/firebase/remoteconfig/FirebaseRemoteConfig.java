// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not
// served here). There is no config server: the values are the in-app defaults given to
// setDefaultsAsync (a res/xml <defaultsMap> of <entry><key/><value/></entry>, as Firebase reads
// it), and fetchAndActivate completes at once, successful, with nothing new activated.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();
    private final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** There is no server to fetch from, so no fetch setting changes anything. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads the defaults resource with the application's resources (Firebase takes them from the
     * app it was initialised with; here from the process's application).
     */
    public Task<Void> setDefaultsAsync(final int resourceId) {
        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Map<String, String> defaults = new HashMap<>();
                XmlResourceParser parser = applicationContext().getResources().getXml(resourceId);
                try {
                    String tag = null;
                    String key = null;
                    String value = null;
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event == XmlPullParser.START_TAG) {
                            tag = parser.getName();
                        } else if (event == XmlPullParser.END_TAG) {
                            if ("entry".equals(parser.getName()) && key != null && value != null) {
                                defaults.put(key, value);
                                key = null;
                                value = null;
                            }
                            tag = null;
                        } else if (event == XmlPullParser.TEXT && tag != null) {
                            if ("key".equals(tag)) {
                                key = parser.getText().trim();
                            } else if ("value".equals(tag)) {
                                value = parser.getText().trim();
                            }
                        }
                    }
                } finally {
                    parser.close();
                }
                synchronized (values) {
                    values.clear();
                    values.putAll(defaults);
                }
                return null;
            }
        });
    }

    /**
     * Fetches nothing and always succeeds with false, whereas Firebase fetches from its server and
     * gives true when new values were activated.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /** The value as a long; 0 when the key has no value or is not a number. */
    public long getLong(String key) {
        String value = getValue(key);
        if (value == null) {
            return 0L;
        }
        // A value that is not a number gives 0 here, whereas Firebase throws
        // IllegalArgumentException for it.
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** True for "1", "true", "t", "yes", "y", "on" (any case); false otherwise or when absent. */
    public boolean getBoolean(String key) {
        String value = getValue(key);
        if (value == null) {
            return false;
        }
        // Any other present value gives false here, whereas Firebase throws
        // IllegalArgumentException for values outside its true and false forms.
        String lower = value.toLowerCase();
        return lower.equals("1") || lower.equals("true") || lower.equals("t") || lower.equals("yes")
                || lower.equals("y") || lower.equals("on");
    }

    private String getValue(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    private static Context applicationContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
