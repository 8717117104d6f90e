package com.veltera.baseim.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A cache of Serializable values under a key, one file a key in the app's files, so a value
 * outlives the process.
 */
public class MsgCache {

    private static final Object LOCK = new Object();
    private final File dir;

    private MsgCache(File dir) {
        this.dir = dir;
    }

    public static MsgCache get(Context context) {
        return new MsgCache(new File(context.getFilesDir(), "MsgCache"));
    }

    public void put(String key, Serializable value) {
        synchronized (LOCK) {
            dir.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                out.writeObject(value);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value put under the key, or null when there is none or it can't be read.
     */
    public Object getAsObject(String key) {
        synchronized (LOCK) {
            File file = file(key);
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void clear() {
        synchronized (LOCK) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
