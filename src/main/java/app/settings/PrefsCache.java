/*
 * Stores any Serializable object in a private SharedPreferences file. putObject Java-serialises
 * the object, Base64-encodes the bytes without line wraps and saves the result as a string;
 * getObject reverses these steps. Writes use commit, so they are synchronous and return whether
 * the write was saved. The prefs handle is opened in the constructor from the App context, so that
 * context must exist when the shared instance is first created.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.a3733.gamebox.app.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@SuppressWarnings("unused")
public class PrefsCache {

    public static PrefsCache shared = new PrefsCache();

    public static PrefsCache getShared() {
        if (shared == null) {
            shared = new PrefsCache();
        }
        return shared;
    }

    public SharedPreferences prefs;

    //构造函数
    public PrefsCache() {
        prefs = App.Companion.getContext().getSharedPreferences("a3733_apiCache_4", Context.MODE_PRIVATE);
    }

    //清除全部
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    //根据key值删除存储信息
    public boolean remove(String key) throws Exception {
        // Returns the result of commit; an exception while editing is logged and reported as
        // false.
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            return editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //读取并反序列化保存的对象，不存在或出错时返回null
    public Object getObject(String key) throws Exception {
        try {
            // A missing key gets the "" default and is treated like a stored empty string: both
            // return null.
            String productBase64 = prefs.getString(key, "");
            if (productBase64 == null || productBase64.equals("")) {
                return null;
            }
            //读取字节
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.NO_WRAP);

            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            //再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            //读取对象
            Object object = bis.readObject();
            bais.close();
            bis.close();
            return object;
        } catch (Exception e) {
            // Any failure, such as bad Base64 or bytes that no longer deserialise, gives null, so
            // callers cannot tell a missing key from corrupt data.
            return null;
        }
    }

    //保存方法
    public boolean putObject(String key, Object value) throws Exception {
        //封装成字节流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            //封装到对象流里
            oos = new ObjectOutputStream(baos);
            //并且写入对象
            oos.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        //将对象的字节流进行Base64编码，得到字符串
        String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.NO_WRAP));
        try {
            baos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //将获得的字符串保存到sp中
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, productBase64);
        // commit blocks until the write finishes and returns false if it could not be saved.
        return editor.commit();
    }
}
