/*
 * Appends query parameters to request URLs through CommonUrlBuilder. Each public method creates a
 * fresh builder from the given URL, puts key-value pairs in a fixed order and returns the
 * builder's toUrl() string. The single-argument addCommonParams gathers device and app data:
 * locale, display resolution, identifiers, MAC address and version code. It also adds the city and
 * room values read through UtilSp. The other overloads only put pairs the caller supplies, under
 * fixed or caller-chosen keys. Serial and Android ids are looked up once per process and cached in
 * static fields shared by every instance.
 */
package deyi.delivery.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * 在url中加入公共参数
 *
 */
public class CommonUrl {

    /**
     * Application context taken from the constructor's argument, so an Activity passed in is not
     * the object this instance keeps a reference to.
     */
    private Context mAppContext;

    public CommonUrl(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * Puts the keys in this order: locale, res, tv_id, model, brand, serial_id, android_id, then
     * optional mac, version_code, optional hitv_cityName and roomNo; a key whose lookup fails or
     * is empty is either skipped or sent with an empty value, as noted per step.
     */
    public String addCommonParams(String url) {

        CommonUrlBuilder builder = new CommonUrlBuilder(url);

        // For example a Chinese locale for China gives "zh_CN".
        builder.put("locale", getLocale());
        builder.put("res", getResolution());
        builder.put("tv_id", HITVTVCommon.gettvid());
        builder.put("model", HITVTVCommon.getSystemModel());
        builder.put("brand", HITVTVCommon.getDeviceBrand());
        // Both ids come from the static caches below, which turn a null or empty lookup into "",
        // so these two keys are always present even when the device reports nothing.
        builder.put("serial_id",getSerialId(mAppContext));
        builder.put("android_id",getAndroidId(mAppContext));
        String mac = Utils.getMacAddress();
        // isContent rejects null, "" and the literal strings "null", "NULL" and "Null", so in
        // those cases the mac key is left out entirely.
        if (ContentUtils.isContent(mac)) {
            builder.put("mac",mac);
        }

        // When the package lookup throws, version_code is simply not added, unlike addVersionCode,
        // which sends 0 in that case.
        try {
            builder.put("version_code", ""+mAppContext.getApplicationContext().getPackageManager().getPackageInfo(mAppContext.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        /**
         * 城市
         */
        String city = UtilSp.getStringParam(mAppContext,"cityName");
        if (ContentUtils.isContent(city)) {
            builder.put("hitv_cityName",city);
        }
        /**
         * roomNo
         */
        String roomNo = UtilSp.getStringParam(mAppContext,"roomNo");
        // roomNo is always sent: the stored value when it has content, otherwise an empty string,
        // so the key exists even before a room is saved.
        if (ContentUtils.isContent(roomNo)) {
            builder.put("roomNo",roomNo);
        } else {
            builder.put("roomNo","");
        }


        String result = builder.toUrl();
        String path;
        try {
            path = new URL(result).getPath();
        } catch (MalformedURLException e) {
            return result;
        }

        result.substring(result.indexOf(path));


        result = builder.toUrl();

        return result;
    }


    /**
     * Puts exactly two caller-chosen pairs, key first and key2 second.
     */
    public String addCommonParams(String req_url, String key, String value, String key2, String value2) {
        CommonUrlBuilder builder = new CommonUrlBuilder(req_url);
        builder.put(key, value);
        builder.put(key2, value2);
        return builder.toUrl();
    }
    /**
     * 获取versionCode 传入接口
     * @param req_url
     * @return
     */
    public String addVersionCode(String req_url) {
        // The package's versionCode is put under the key "versionName"; for versionCode 42 the
        // value is "42", and a failed lookup leaves it at 0.
        CommonUrlBuilder builder = new CommonUrlBuilder(req_url);
        int versionCode = 0;
        try {
            versionCode =  mAppContext.getPackageManager().getPackageInfo(mAppContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.put("versionName",""+versionCode);

        String result = builder.toUrl();
        try {
            new URL(result).getPath();
        } catch (Exception e) {
            return result;
        }

        result = builder.toUrl();
        return  result;
    }

    /**
     * Fixed keys are filled from parameters as follows: use_term goes to get_poi as a decimal
     * string, use_A to "key", the parameter named key to "location" and value to "sig".
     */
    public String addCommonParams(String req_url, int use_term, String use_A, String key, String value) {
        CommonUrlBuilder builder = new CommonUrlBuilder(req_url);
        builder.put("get_poi", use_term+"");
        builder.put("key", use_A);
        builder.put("location",key );
        builder.put("sig", value);

        String result = builder.toUrl();

        result = builder.toUrl();
        return result;
    }

    /**
     * Parameter-to-key mapping: city goes to boundary, key to key, keywords to keyword, sortrules
     * to orderby, page to page_index, offset to page_size and value to sig.
     */
    public String addCommonParamsSearch(String req_url, String city, String key, String keywords, String sortrules, String page, String offset, String value) {
        CommonUrlBuilder builder = new CommonUrlBuilder(req_url);
        builder.put("boundary", city);
        builder.put("key", key);
        builder.put("keyword", keywords);
        builder.put("orderby", sortrules);
        builder.put("page_index", page);
        builder.put("page_size", offset);
        builder.put("sig", value);

        String result = builder.toUrl();
        result = builder.toUrl();
        return result;
    }


    private String getLocale() {
        Locale locale = mAppContext.getResources().getConfiguration().locale;
        // A locale with no country gives a trailing underscore, for example "en_", because
        // getCountry() returns an empty string.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Only the height is compared, so 1920x1080 and 1440x1080 both give "hd1080"; any other height
     * falls through to "widthxheight", for example "1280x800".
     */
    private String getResolution() {
        DisplayMetrics dm = mAppContext.getResources().getDisplayMetrics();
        if (720 == dm.heightPixels) {
            return "hd720";
        } else if (1080 == dm.heightPixels) {
            return "hd1080";
        } else if (2160 == dm.heightPixels) {
            return "hd2160";
        } else {
            return dm.widthPixels + "x" + dm.heightPixels;
        }
    }

    private static String sDeviceId;
    private static String getDeviceId(Context context) {
        if (sDeviceId == null) {
            sDeviceId = HiTVSystem.getDeviceID(context);
            if (sDeviceId == null || sDeviceId.isEmpty()) {
                sDeviceId = "81816e93dd774fa3a422825976434adf";
            }
        }
        return sDeviceId;
    }


    private static String sSerialId;
    /**
     * The cache is filled on the first call; a failed lookup is stored as "", so later calls see a
     * non-null value and never query HiTVSystem again.
     */
    private static String getSerialId(Context context) {
        if (sSerialId == null) {
            sSerialId = HiTVSystem.getSerialID(context);
            if (sSerialId == null || sSerialId.isEmpty()) {
                sSerialId = "";
            }
        }
        return sSerialId;
    }

    private static String sAndroidId;
    /**
     * Same caching rule as getSerialId: the first result, or "" on null or empty, is kept for the
     * whole process.
     */
    private static String getAndroidId(Context context) {
        if (sAndroidId == null) {
            sAndroidId = HiTVSystem.getAndroidID(context);
            if (sAndroidId == null || sAndroidId.isEmpty()) {
                sAndroidId = "";
            }
        }
        return sAndroidId;
    }

    /**
     * Puts one pair, with longcode as the key and shortCode as its value.
     */
    public String addCommonParams(String Path, String longcode, String shortCode) {
        CommonUrlBuilder builder = new CommonUrlBuilder(Path);
        builder.put(longcode, shortCode);
        return  builder.toUrl();
    }

    /**
     * Puts seven caller-chosen pairs in order from key1 to key7.
     */
    public String addCommonParams(String req_url, String key1, String value1, String key2, String value2,
                                  String key3, String value3, String key4, String value4, String key5,
                                  String value5, String key6, String value6, String key7, String value7) {
        CommonUrlBuilder builder = new CommonUrlBuilder(req_url);
        builder.put(key1, value1);
        builder.put(key2, value2);
        builder.put(key3, value3);
        builder.put(key4, value4);
        builder.put(key5, value5);
        builder.put(key6, value6);
        builder.put(key7, value7);
        return builder.toUrl();
    }

    /**
     * The int values become decimal strings through concatenation, for example 3 becomes "3".
     */
    public String addCommonParams(String req_url, String key, String value, String key2, int value2,
                                  String key3, int value3) {
        CommonUrlBuilder builder= new CommonUrlBuilder(req_url);
        builder.put(key, value);
        builder.put(key2, value2+"");
        builder.put(key3, value3+"");
        return builder.toUrl();
    }

    /**
     * Unlike value, value2 and value3 go through +"" concatenation, so a null there is sent as the
     * four-character string "null".
     */
    public String addCommonParams(String req_url, String key, String value, String key2, String value2,
                                  String key3, String value3) {
        CommonUrlBuilder builder= new CommonUrlBuilder(req_url);
        builder.put(key, value);
        builder.put(key2, value2+"");
        builder.put(key3, value3+"");
        return builder.toUrl();
    }

    /**
     * Same as the int overload above, with a fourth pair kk/vv passed through unchanged.
     */
    public String addCommonParams(String req_url,  String key,  String value,
                                  String key2, int value2,
                                  String key3, int value3, String kk, String vv) {
        CommonUrlBuilder builder= new CommonUrlBuilder(req_url);
        builder.put(key, value);
        builder.put(key2, value2+"");
        builder.put(key3, value3+"");
        builder.put(kk, vv);
        return builder.toUrl();
    }

    /**
     * The s, w and type_value arguments pass through +"", so a null becomes "null", while string
     * is put as-is.
     */
    public String addCommonParams(String path, String originHeight, String s, String originWidth, String w, String type, String type_value, String format, String string) {
        CommonUrlBuilder builder= new CommonUrlBuilder(path);
        builder.put(originHeight, s+"");
        builder.put(originWidth, w+"");
        builder.put(type, type_value+"");
        builder.put(format, string);
        return builder.toUrl();
    }

    /**
     * Same four pairs as the previous overload, followed by a fifth sizeKey/size pair.
     */
    public String addCommonParams(String path, String originHeight, String s, String originWidth, String w, String type, String type_value, String format, String string, String sizeKey, String size) {
        CommonUrlBuilder builder= new CommonUrlBuilder(path);
        builder.put(originHeight, s+"");
        builder.put(originWidth, w+"");
        builder.put(type, type_value+"");
        builder.put(format, string);
        builder.put(sizeKey,size);
        return builder.toUrl();
    }
}
