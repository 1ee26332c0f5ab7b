/*
 * Reads Java-serialized objects back from files in the app's private files directory. One method
 * resolves the name through Context.openFileInput. The other builds the path from the application
 * context's files directory and reads only while external storage is mounted. Both catch every
 * checked read or deserialization error, print it and return null, so callers must treat null as
 * missing or unreadable.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 文件对象存储工具类
 */
public class FileObjectStore<T> {



    /**
     * The cast to T is unchecked, so a stored object of another type is not detected here and
     * fails only where the caller uses it as T; a missing file yields null.
     */
    public T readObjectFromInternal(Context context, String fileName){
        T obj = null;
        try {
            FileInputStream fis = context.openFileInput(fileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            obj = (T) ois.readObject();
            fis.close();
            ois.close();
        }catch (StreamCorruptedException e){
            e.printStackTrace();
            obj = null;
        }catch (OptionalDataException e){
            e.printStackTrace();
            obj = null;
        }catch (FileNotFoundException e){
            e.printStackTrace();
            obj = null;
        }catch (IOException e){
            e.printStackTrace();
            obj = null;
        }catch (ClassNotFoundException e){
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    public List<T> readListFromExternal(String fileName){
        List obj = null;

        // When external storage is not mounted no file is read and null is returned, even if the
        // file exists.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = AppUtils2.getAppContext().getFilesDir();
            File file = new File(dir, fileName);
            try {

                FileInputStream fis = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The object is cast to a raw List, so element types are not checked; a stored
                // non-List object throws ClassCastException, which none of these catch blocks
                // handles.
                obj = (List)ois.readObject();
                fis.close();
                ois.close();
            }catch (StreamCorruptedException e){
                e.printStackTrace();
                obj = null;
            }catch (OptionalDataException e){
                e.printStackTrace();
                obj = null;
            }catch (FileNotFoundException e){
                e.printStackTrace();
                obj = null;
            }catch (IOException e){
                e.printStackTrace();
                obj = null;
            }catch (ClassNotFoundException e){
                e.printStackTrace();
                obj = null;
            }
        }
        return obj;
    }

}
