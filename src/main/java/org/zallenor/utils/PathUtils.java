/*
 * Static file-system helpers that create and delete directories and files and read a file's first
 * line, plus a nested Inject class that manages named files in a debug folder on external storage.
 * Each method catches its exceptions and reports the outcome through a boolean, null or empty
 * result instead of throwing. All Inject methods build their paths through getDir, so creating,
 * looking up, checking and deleting a named file act on the same folder.
 */
package org.zallenor.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * lib通用的的路径仍然放到hmwebrtc相关的文件夹下面
 */
public class PathUtils {
    private static final String TAG = "PathUtils";

    /**
     * Returns false when the path exists as a file. Otherwise it returns true either because the
     * directory exists or after calling mkdir, whose result is not checked. mkdir creates only the
     * last path segment.
     */
    public static boolean createDir(String path){
        try {
            File destDir = new File(path);
            if (destDir.exists()) {
                return destDir.isDirectory();
            }else{
                destDir.mkdir();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Only direct children that are not directories are removed through deleteFile, so any
     * subdirectory keeps the final File.delete from succeeding. A null from listFiles throws
     * inside the try and yields false.
     */
    public static boolean deleteDir(String path){
        try {
            File destDir = new File(path);
            if(destDir.exists() && !destDir.isFile()){
                File[] list = destDir.listFiles();
                for (File f : list){
                    deleteFile(f);
                }
                return destDir.delete();
            }else{
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Refuses null, missing paths and directories; otherwise returns the result of File.delete.
     */
    public static boolean deleteFile(File file){
        if(file == null){
            return false;
        }
        try {
            if(file.exists() && !file.isDirectory()){
                return file.delete();
            }else{
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
    
    public static boolean deleteFile(String path){
        try {
            File destDir = new File(path);
            if(destDir.exists() && !destDir.isDirectory()){
                return destDir.delete();
            }else{
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Returns "" for null or missing files and after an IOException. readLine gives null for an
     * empty file, so the result can also be null.
     */
    public static String readFileByLines(File file) {
        if(file == null || !file.exists()){
            return "";
        }
        
        BufferedReader reader = null;
        String laststr = "";
        
        try {
            reader = new BufferedReader(new FileReader(file));
            // only the first line is read
            laststr = reader.readLine();
            // The finally block closes the reader again; closing an already closed BufferedReader
            // has no effect.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
        
        return laststr;
    }
    
    public static class Inject{
        private static final String DEBUG_DIR = "hm_rtc_debug";


        /**
         * Overwrites any existing content because append is false. The debug folder is not created
         * here, so createNewFile throws when it is missing and the method returns false.
         */
        public static boolean createConfigFile(String file_name, String str){
            String path = getDir() + File.separator + file_name;
            try{
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                BufferedWriter out = new BufferedWriter(new FileWriter(file, false));
                out.write(str);
                out.close();
                return true;
            }catch(Exception ex){
                return false;
            }
        }

        /**
         * Returns true whether or not the file existed or the delete succeeded.
         */
        public static boolean deleteConfigFile(String file_name){
            File file = getConfigFile(file_name);
            if(file != null){
                file.delete();
            }
            return true;
        }

        /**
         * Non-null only when the path exists and is a regular file.
         */
        public static File getConfigFile(String file_name){
            String path = getDir() + File.separator + file_name;
            File file = new File(path);
            if (file.exists() && (file.isFile())) {
                return file;
            }else{
                return null;
            }
        }

        public static String getConfigFilePath(String file_name){
            return getDir() + File.separator + file_name;
        }

         /**
          * Normally returns the external storage path plus DEBUG_DIR with no trailing separator.
          * The fallback "/sdcard/hm_rtc_debug/" ends in one, so joined names get a double slash
          * there.
          */
         private static String getDir(){
            try{
                String path = Environment.getExternalStorageDirectory().getPath() + File.separator + DEBUG_DIR;
                return path;
            }catch(Exception e){
                return "/sdcard/" + DEBUG_DIR + "/";
            }
        }

        /**
         * Same test as getConfigFile returning non-null: the name must exist as a regular file.
         */
        public static boolean isExistConfigFile(String file_name) {
            File file = getConfigFile(file_name);
            if(file != null){
                return true;
            }else{
                return false;
            }
        }

    }

    
    
}
