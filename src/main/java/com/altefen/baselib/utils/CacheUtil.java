/*
 * Stores one Java-serialized object per key in a file named cache_ plus the key, inside the app's
 * private files directory, and reads it back. Errors are printed and become a null result or a
 * skipped write.
 */
package com.altefen.baselib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 缓存工具,每个key的值序列化后保存在应用私有目录的一个文件中
 */
public class CacheUtil<T> {

    /**
     * Returns the value last saved under key, or null when there is none or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public T getCache(Context context, String key) {
        File file = getFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked, so a stored object of another type is not caught here.
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveCache(Context context, T value, String key) {
        // Saving under an existing key overwrites its file; a value that is not Serializable fails
        // inside the try and nothing is written.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File getFile(Context context, String key) {
        // For key "main" the file is cache_main inside the files directory.
        return new File(context.getFilesDir(), "cache_" + key);
    }
}
