// Stand-in for the drag-menu demo module (com.ywanhzy.demo), written from the app's calls.
package com.ywanhzy.demo;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The application base class: keeps Serializable objects in the app's private files, one file per
 * key.
 */
public class AppContext extends Application {

    /** Writes the object under the key; false when it could not be written. */
    public boolean saveObject(Serializable ser, String file) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), file)))) {
            out.writeObject(ser);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The object saved under the key, or null when there is none or it cannot be read. */
    public Serializable readObject(String file) {
        File data = new File(getFilesDir(), file);
        if (!data.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(data))) {
            return (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
