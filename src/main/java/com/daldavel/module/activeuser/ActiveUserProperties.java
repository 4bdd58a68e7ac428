package com.daldavel.module.activeuser;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/** ActiveUser 설정값. 앱 내부 저장소에 보관하고, ActiveUser 생성 시 읽는다. */
public class ActiveUserProperties {
    private static final String FILE_NAME = "activeuser.properties";
    /**
     * One set shared by the whole process. Every ActiveUser reads and writes this same instance.
     */
    private static final Properties properties = new Properties();

    public static String getProperty(String key) {
        return properties.getProperty(key);
    }

    public static void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public static void loadProperties(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        // Clearing first means a missing file leaves the set empty instead of keeping older
        // values.
        properties.clear();
        if (!file.exists())
            return;
        try (FileInputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void storeProperties(Context context) {
        // Rewrites the whole file from the current in-memory set. Write errors are only printed.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
