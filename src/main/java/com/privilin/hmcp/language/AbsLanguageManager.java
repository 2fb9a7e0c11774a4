/*
 * Public face of language handling: every method forwards to the package's single LanguageManager,
 * and updates go through only when the calling object is itself an SDK class.
 */
package com.privilin.hmcp.language;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.Language;
import com.privilin.hmcp.utils.LogUtils;

/**
 * LanguageManager 为内部使用类，真正的实现类应该为{@link LanguageManager}
 */
public abstract class AbsLanguageManager {
    private static final String TAG = "AbsLanguageManager";
    //虚拟机中标识HmcpManager这个类所属包名
    private static final String SDK_PACKAGE = HmcpManager.class.getPackage().getName();
    //标识当前语言是否由自动根据手机系统语言进行
    public static boolean IS_AUTO_BY_SYSTEM = true;

    //获取SDK内部的单例实现
    private AbsLanguageManager getInstance(){
        // Returns the shared instance, whose overrides do the actual work, so all subclass
        // instances read and write the same language state.
        return LanguageManager.getImpl();
    }

    /**
     * 获取当前语言
     */
    public Language getCurrentLanguage(){
        return getInstance().getCurrentLanguage();
    }

    public int getCurrentLanguageConfigLevel(){
        return getInstance().getCurrentLanguageConfigLevel();
    }

    /**
     * SDK内部更新语言
     * @param languageConfig
     * @param caller
     * @param languageConfigLevel
     * @return
     */
    public boolean updateLanguage(String languageConfig , String caller, int languageConfigLevel) {
        LogUtils.d(TAG, caller +" updateLanguage: languageConfig = " + languageConfig + " ,languageManager = " + this + " ,languageConfigLevel = " + languageConfigLevel);
        //判断包名从而确认是SDK内部更新
        String packageName = this.toString();
        if(packageName.contains(SDK_PACKAGE)){
            return getInstance().updateLanguage(languageConfig, caller, languageConfigLevel);
        }else{
            return false;
        }
    }
}
