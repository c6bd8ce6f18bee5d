package com.galtelor.domain.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheUtil {

    /**
     * Returns null for a null context, a missing or unreadable file, or a class that can't be
     * resolved. It shares a class lock with writeObjectToFile, so reads and writes don't
     * interleave in this process.
     */
    public static synchronized Object readObjectFromFile(Context context, String filename){
        if (context == null)
            return null;

        Object serializedObject = null;
        // The streams are closed on every path, a failed read included.
        try (FileInputStream fileIn = context.openFileInput(filename);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            try {
                // Method for deserialization of object
                serializedObject = in.readObject();
            }
            catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (IOException ioe) {
            // missing or unreadable cache file: return whatever was read so far
        }
        return serializedObject;
    }

    /**
     * Replaces the app-private file. Any failure is dropped, so callers can't tell whether the
     * write happened. The streams are closed on every path; a partly written file reads back as
     * null, like a missing one.
     */
    public static synchronized void writeObjectToFile(Context context, Object object, String filename){
        if (context == null)
            return;

        try (FileOutputStream fileOut = context.openFileOutput(filename, Context.MODE_PRIVATE);
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(object);
        }
        catch(Exception i) {
            return;
        }
    }
}
