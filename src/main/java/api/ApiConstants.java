/*
 * Groups integer codes for app modules and content action types, plus endpoint URL strings.
 * Members of nested interfaces are implicitly public static final, so each concatenated URL is a
 * compile-time constant.
 */
package api;

public interface ApiConstants {

    interface ModuleType {
        int MODULE_HOME = 1;
        int MODULE_RANK = 15;
        int MODULE_FORUM = 54;
        int MODULE_MINE = 3;
        int MODULE_SEARCH = 67;
        int MODULE_DOWNLOAD = 59;
        int MODULE_SHOP = 62;
        int MODULE_SETTINGS = 38;
    }

    interface ActionType {
        int TYPE_BANNER = 1;
        int TYPE_NEWS = 2;
        int TYPE_GAME = 3;
        int TYPE_VIDEO = 4;
        int TYPE_TOPIC = 5;
        int TYPE_ACTIVITY = 6;
        int TYPE_GIFT = 8;
        int TYPE_NOTICE = 9;
    }

    /**
     * IOS 数据接口 url
     */
    interface IosDataUrls {
        String BASE_URL = "http://api2.appdata.example/api/ios_data/";
        /**
         * Each endpoint below is BASE_URL plus a method name, so changing BASE_URL moves all six.
         */
        String TAG_LIST_URL = BASE_URL + "getTagList";
        String NEWS_LIST_URL = BASE_URL + "getBoxNewsList";
        String NEWS_INFO_URL = BASE_URL + "getBoxNewsInfo";
        String NEWS_COMMENT_URL = BASE_URL + "getBoxNewsComment";
        String QUAN_ZI_URL = BASE_URL + "getBoxQuanZi";
        String QUAN_ZI_COMMENT_URL = BASE_URL + "getBoxQuanZiComment";
    }

    /**
     * 资讯类接口 url
     */
    interface GamerskyUrls {
        String BASE_URL = "http://appapi2.gamersky.com/";
        String CHANNEL_LIST_URL = BASE_URL + "v2/AllChannelList";
        String ARTICLE_URL = BASE_URL + "v2/TwoArticle";
        /**
         * These two are full addresses and do not use this interface's BASE_URL.
         */
        String ALBUM_URL = "http://box.dwstatic.com/apiAlbum.php";

        String ALIST_URL = "http://api2.appmirror.example/api/ios_data/aList";
    }
}
