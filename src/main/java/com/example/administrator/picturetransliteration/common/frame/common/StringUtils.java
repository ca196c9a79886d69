/*
 * Static helpers shared across the app: string checks and formatting, preference reads and writes,
 * keyboard, window and clipboard tweaks, file and URI path handling, version comparison, and JSON
 * parsing into HttpResult. Most methods stand alone and keep no state. The shared state is the
 * gson field, which buildGson fills once and fromJsonToJava reuses (getAbilityName parses through
 * it), and the loginTime field, which isLogin(Activity) uses to throttle repeated checks. The
 * preference helpers here all use the default SharedPreferences of PhoneApplication.getInstance().
 * Price output chains through getPrice, which both PriceToYuan and getFormatPriceString call.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.gson.DoubleDefault0Adapter;
import com.example.administrator.picturetransliteration.common.frame.gson.IntegerDefault0Adapter;
import com.example.administrator.picturetransliteration.common.frame.gson.LongDefault0Adapter;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.db.bean.AbilityBean;
import com.example.administrator.picturetransliteration.db.bean.MianBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import timber.log.Timber;

public class StringUtils {

    /**
     * Shared Gson instance, null until buildGson first runs, so code should read it through
     * buildGson rather than directly.
     */
    public static Gson gson;

    /**
     * True only for a non-null string with at least one character; a whitespace-only string such
     * as " " counts as not empty.
     */
    public static boolean isNotEmpty(String s) {
        return s != null && !"".equals(s);
    }

    /**
     * 判断是否为数字
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        try {
            if (!isNotEmpty(str)) {
                return false;
            }

            int sz = str.length();
            // Scans from the last character down, and any character Character.isDigit rejects
            // gives false, so "123" is true while "-1" and "1.5" are false; Character.isDigit also
            // accepts digits from other Unicode scripts.
            for (int i = sz; --i >= 0; ) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 最多两位小数点的正实数
     * @param digit
     * @return
     */
    public static boolean isDouble(String digit) {
        // The integer part is either 0 or starts with 1-9, so "01" fails; the optional dot takes
        // zero to two digits, so "0.5", "12.34" and "12." match while "1.234" and "-1" do not.
        // digit must not be null, since Pattern.matcher throws on null.
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        Matcher matcher = pattern.matcher(digit);
        if (matcher.matches() == false) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes synchronously with commit; any exception is swallowed, so the caller gets no sign
     * that the value was not saved.
     */
    public static void setPrefsBoolean(String key, Boolean value) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }catch (Exception e) {

        }

    }

    public static boolean getPrefsBoolean(String key, boolean defadult) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
            return sp.getBoolean(key, defadult);
        }catch (Exception e) {
            // On any exception this returns true rather than the supplied default, so a caller
            // passing false can still get true.
            return true;
        }

    }


    public static float getPrefsFloat(String key, float defadult) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
            return sp.getFloat(key, defadult);
        }catch (Exception e) {
            // On failure this returns 0.0f whatever default was passed.
            return 0.0f;
        }
    }
    public static void setPrefsFloat(String key, float value) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat(key, value);
            editor.commit();
        }catch (Exception e) {

        }
    }

    public static long getPrefsLong(String key, long defadult) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
            // A key stored under another type makes SharedPreferences throw ClassCastException,
            // which lands in the catch and yields the default.
            return sp.getLong(key, defadult);
        }catch (Exception e) {
            return defadult;
        }
    }

    public static int getPrefsInt(String key, int defadult) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
            return sp.getInt(key, defadult);
        }catch (Exception e) {
            return defadult;
        }
    }


    /**
     * 安装app
     *
     * @param apkFile apk文件路径
     * @param context
     */
    public static void installApk(String apkFile, Context context) {
        File apk = new File(apkFile);
        // A missing file makes this return silently, so the caller gets no error.
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a non-Activity context such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = FileUtils.fromFile(context, String.valueOf(apk));

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // On API 24 and up the receiving installer is given temporary read access to the URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The flag is stored before startActivity, so it is set even if starting the installer
        // then throws.
        setPrefsBoolean("installApk",true);

        context.startActivity(intent);
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName：应用包名
     * @return
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (!isNotEmpty(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also finds apps removed with their data kept; an unknown
            // package throws NameNotFoundException, which maps to false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 获取url 图片名
     * @param url
     * @return
     */
    public static String getImageName(String url){
        return url.substring(url.lastIndexOf("/"), url.length());
    }

    /**
     * 从文本中提取验证码并复制到剪切板
     * @param context
     * @param text
     * @return
     */
    public static String getCode(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Five-digit runs are searched across the whole text before any four-digit one, so "code
        // 1234, order 56789" yields 56789, and a longer run such as 123456 yields its first five
        // digits, 12345.
        Matcher fiveDigitMatcher = Pattern.compile("(\\d{5})").matcher(text);
        Matcher fourDigitMatcher = Pattern.compile("(\\d{4})").matcher(text);
        if (fiveDigitMatcher.find()) {
            String code = fiveDigitMatcher.group(0);
            cm.setPrimaryClip(ClipData.newPlainText("Label", code));
            Log.d("getCode", "onReceive: 已检测到验证码");
            return code;
        } else if (fourDigitMatcher.find()) {
            String code = fourDigitMatcher.group(0);
            cm.setPrimaryClip(ClipData.newPlainText("Label", code));
            Log.d("getCode", "onReceive: 已检测到验证码");
            return code;
        }
        Log.d("getCode", "onReceive: 未检测到验证码");
        // When no code is found the clipboard is left untouched and an empty string is returned.
        return "";
    }

    /**
     * 检查网络状态
     */
    public static boolean checkNet(Context cxt) {
        try {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接和管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // 获取网络连接管理的对象
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // No active network, or one that is unavailable or not connected, gives false.
                if (info == null || !info.isAvailable()) {
                    return false;
                } else if (!info.isConnected()) {
                    return false;
                }
            }
            // Also reached when the connectivity service is null, so a missing manager counts as
            // connected; only an exception leads to the final false.
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 生成一个gson
     *
     * @return
     */
    public static Gson buildGson() {

        // Built once and cached in the static field, so every later call, and every fromJsonToJava
        // parse, uses the adapters registered here.
        if (gson == null) {
            // 有些字段为null时，使用默认值
            GsonBuilder builder = new GsonBuilder();
            // Each of int, double and long gets its adapter for both the boxed and the primitive
            // type, because Gson looks adapters up by exact type.
            builder.registerTypeAdapter(Integer.class, new IntegerDefault0Adapter()).registerTypeAdapter(int.class, new IntegerDefault0Adapter());
            builder.registerTypeAdapter(Double.class, new DoubleDefault0Adapter()).registerTypeAdapter(double.class, new DoubleDefault0Adapter());
            builder.registerTypeAdapter(Long.class, new LongDefault0Adapter()).registerTypeAdapter(long.class, new LongDefault0Adapter());
            gson = builder.create();
        }
        return gson;
    }
    /**
     * Time in milliseconds of the last isLogin(Activity) call that passed the 400 ms window; it
     * starts at 0, so the first call always passes.
     */
    public static long loginTime;

    /**
     * 把json转换成java实体框架 该类主要用于处理javabean该类型的结构
     *
     * @param json
     * @return
     */
    public static HttpResult fromJsonToJava(String json, Type type) {
        Gson gson = StringUtils.buildGson();

        Object product = null;
        try {
            // Gson returns null for null or empty json, so callers can receive null here without
            // any exception.
            product = (HttpResult) gson.fromJson(json, type);
        } catch (Exception e) {
            // On a parse or cast failure, whatever the raw JSON holds is salvaged. optInt gives 0
            // when "code" is absent, getString throws on a missing "msg" and leaves msg unset, and
            // invalid JSON leaves both fields unset.
            HttpResult errorJavaResult = new HttpResult();
            Timber.d(e);
            try {
                JSONObject jsonObject = new JSONObject(json);
                errorJavaResult.setCode(jsonObject.optInt("code"));
                String msg = jsonObject.getString("msg");
                errorJavaResult.setMsg(msg);
            } catch (Exception e1) {
            }

            return errorJavaResult;
        }

        return (HttpResult) product;
    }

    public static void hideSoftKeyboard(Activity activity) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A focused view supplies the window token; with nothing focused the call does nothing.
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static String hidePhoneNum(String phone) {
        // Masks the middle four of eleven digits, so "13812345678" becomes "138****5678"; an
        // 11-digit run inside a longer string is masked too, and shorter numbers come back
        // unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static boolean isPhoneNumber(String phone) {
        if (isNotEmpty(phone)) {
            // Accepts exactly eleven digits with no prefix, spaces or country code.
            String string = "^\\d{11}$";
            Pattern pattern = Pattern.compile(string);
            Matcher matcher = pattern.matcher(phone);
            return matcher.matches();
        } else return false;
    }

    public static void hideSystemKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        //判断当前焦点位置是否有输入法窗口
        //activity.getCurrentFocus()!=null  防止点击window以外的地方引发空指针异常
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            //获取输入法窗口是否正在激活
            if (imm.isActive()) {
                //关闭输入法窗口
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //隐藏系统软键盘，并设置窗口软键盘为始终隐藏
    public static void hideSystemKeyBoard(Activity activity, View view) {
        InputMethodManager inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Setting ALWAYS_HIDDEN keeps the keyboard from coming back when focus later moves, which
        // hiding alone does not prevent.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showSystemKeyBoard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so
        // calling this while it is visible closes it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSystemKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard for this field; it normally appears only when editText has focus.
        imm.showSoftInput(editText, 0);
    }

    /**
     * 格式化距离 Km ， M 保留一位小数
     *
     * @param distance
     * @return
     */
    public static String getDistance(Double distance) {
        String distanceStr = "";
        // Values of 1 and up are kilometres rounded half-up to one place: 1.25 gives "1.3km", and
        // 3 gives "3.0km" because doubleValue keeps the .0.
        if (distance >= 1) {
            BigDecimal decimal = new BigDecimal(distance);
            distanceStr = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
        } else {
            // Below 1 the value becomes whole metres, truncated: 0.3456 gives "345m", while zero,
            // negatives and anything under 1 m give "1m".
            int i = (int) (distance * 1000);
            if (i <= 0) {
                i = 1;
            }
            distanceStr = i + "m";
        }

        return distanceStr;

    }

    public static boolean isLogin(Activity activity) {

        // Throttles rapid calls through the static loginTime. Within 400 ms of the last passing
        // call it returns false even for a logged-in user, and only calls past that window reset
        // the timestamp.
        long loginTime1 = System.currentTimeMillis() - loginTime;
        if (loginTime1 > 400) {
            loginTime = System.currentTimeMillis();
            // Logged in means ValueUtils.getUid() is non-zero, the same test isLogin() uses.
            if (ValueUtils.getUid() == 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }

    }

    public static boolean isLogin() {
        if (ValueUtils.getUid() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取系统属性
     *
     * @param propName 属性名
     * @return 属性值
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and reads only its first output line; the result is
            // null on IOException, and also when the command prints nothing, since readLine then
            // returns null.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            line = input.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static void setTextFont(TextView... textViews) {

        // The font asset is loaded again on every call and the same Typeface is applied to every
        // view passed in.
        Typeface typeface = Typeface.createFromAsset(PhoneApplication.getInstance().getAssets(), "Antuan-Regular.ttf");
        for (TextView textView : textViews) {
            textView.setTypeface(typeface);

        }

    }

    /**
     * 判断app是否在前台运行
     *
     * @return
     */
    public static boolean isAppOnForeground(Context cxt) {
        ActivityManager activityManager = (ActivityManager) cxt.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = cxt.getApplicationContext().getPackageName();
        // Only a process named exactly like the package and at FOREGROUND importance counts, so
        // work running in a separately named process such as package:suffix does not make this
        // true.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0.0f 到1.0f之间
        lp.screenBrightness = brightness;
        // A negative value such as BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system
        // setting; setAttributes is needed for the change to take effect.
        window.setAttributes(lp);
    }

    public static String getLikeNum(long like) {
        String likeStr = "";
        // Counts of 10000 and up are shown in units of 10,000 with one decimal, so 12345 gives
        // "1.2w", and from 100000000 in units of 亿. Smaller counts are printed as they are.
        if (like >= 10000 && like < 100000000) {
            // Dividing as a double and rounding half-up to one place gives "10.0w" for 100000, and
            // 99999999 rounds to "10000.0w" while still in this branch.
            BigDecimal decimal = new BigDecimal(like / 10000d);
            likeStr = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "w";
        } else if (like >= 100000000) {
            // For example, 150000000 gives "1.5亿".
            BigDecimal decimal = new BigDecimal(like / 100000000d);
            likeStr = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "亿";
        } else {
            likeStr = like + "";
        }
        return likeStr;
    }

    /**
     * 每4个字符后插入间隔
     *
     * @param uid
     * @return
     */
    public static String getBarCodeStr(String uid) {
        char[] chars = uid.toCharArray();
        char c;
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = uid.length(); i < len; i++) {

            // Two tab characters follow every fourth character (indices 3, 7, 11 and so on), so
            // "12345678" becomes 1234, two tabs, 5678 and two tabs, ending with a tab pair
            // whenever the length is a multiple of four.
            if (i == 0 || (i % 4) != 3) {
                c = chars[i];
                sb.append(c);
            } else {
                c = chars[i];
                sb.append(c);
                sb.append("\t\t");
            }
        }
        return sb.toString();
    }

    public static String newGuid(long classId, long uid) {
        // Class id, user id, current time and a random UUID are joined, so repeated calls with the
        // same ids still differ; the MD5 text is cut to 32 characters when it is longer.
        String str = classId + "_" + uid + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
        String guid = MD5.GetMD5Code(str);
        if (guid.length() > 32)
            guid = guid.substring(0, 32);
        return guid;
    }

    public static String getFileProviderAuthority() {
        return PhoneApplication.getInstance().getPackageName() + ".fileprovider";
    }

    /**
     * 获取格式化后的价格 （保留2位小数）
     *
     * @param price
     * @return
     */
    public static String getPrice(double price) {
        // Keeps up to two decimals and drops trailing zeros: 12.50 gives "12.5", 3.0 gives "3" and
        // 0.456 gives "0.46". DecimalFormat rounds half-even and uses the default locale's decimal
        // separator.
        DecimalFormat priceFormat = new DecimalFormat("#.##");
        return priceFormat.format(price);
    }

    /**
     * 判断是否支持预览该文件
     *
     * @param filePath
     * @return
     */
    public static boolean isSupportPreviewFile(String filePath) {

        String type = getFileType(filePath);
        // The extension comparison is case-sensitive, so "report.PDF" is not supported.
        if ("txt".equals(type) || "doc".equals(type) || "docx".equals(type)
                || "xls".equals(type) || "xlsx".equals(type) || "ppt".equals(type) || "pptx".equals(type)
                || "pdf".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 获取文件名后缀
     *
     * @param paramString 文件名称（带后缀）
     * @return
     */
    public static String getFileType(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            Log.d("getFileType", "paramString---->null");
            return "";
        }
        Log.d("getFileType", "paramString:" + paramString);
        // Takes the text after the last dot, so "a.tar.gz" gives "gz" and "name." gives an empty
        // string; a name with no dot returns empty through this branch.
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("getFileType", "i <= -1");
            return "";
        }
        String s = paramString.substring(i + 1);
        Log.d("getFileType", "paramString.substring(i + 1)------>" + s);
        return s;
    }

    /**
     * 获取格式化的价格，并设置¥符号和小数部分的大小
     * <p>
     *
     * @param price
     * @param needFormat 是否单独设置小数部分的大小
     * @param intSize    ¥符号的size
     * @param floatSize  价格小数点部分的size
     * @return
     */
    public static SpannableString getFormatPriceString(double price, boolean needFormat, float intSize, float floatSize) {
        String stringPrice = "¥" + getPrice(price);
        SpannableString priceString = new SpannableString(stringPrice);
        // Range 0 to 1 covers the ¥ sign only.
        priceString.setSpan(new RelativeSizeSpan(intSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //¥符号大小
        // The decimal span applies only when the formatted price contains a dot: 5.0, shown as
        // "¥5", gets none, while 5.25 scales ".25" by floatSize.
        if (needFormat && stringPrice.contains(".")) {                //小数部分大小
            priceString.setSpan(new RelativeSizeSpan(floatSize), stringPrice.indexOf("."), stringPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return priceString;
    }

    /**
     * 判断电话是否正在使用
     *
     * @param context
     * @return true 正在使用 false 空闲中
     */
    public static boolean phoneIsInUse(Context context) {
        boolean phoneInUse = false;
        try {
            // TelecomManager.isInCall exists only from API 21. Older devices fall back to the call
            // state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                phoneInUse = telecomManager.isInCall();
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                phoneInUse = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
            }
            Log.e("phoneIsInUse", phoneInUse + "");
        } catch (Exception e) {
        }
        // Any exception, such as a SecurityException when phone-state permission is missing,
        // leaves the result false, which reports the phone as idle.
        return phoneInUse;
    }

    /**
     * 复制到剪切板
     *
     * @param activity
     * @param text
     */
    public static void copyText(Activity activity, String text) {
        //复制到剪切板
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text also serves as the clip label.
        cm.setPrimaryClip(ClipData.newPlainText(text, text));
        UIUtils.toastByText("已复制");
    }

    /**
     * 获取从裁剪获取的uri对应的Path
     *
     * @param context
     * @param uri
     * @return 对应的本地文件路径，无法识别时返回空字符串
     */
    public static String getPathFromCropUri(Context context, Uri uri) {
        String path = "";
        String headString = "content://" + StringUtils.getFileProviderAuthority();
        String fileString = headString + "/files";
        String cacheString = headString + "/cache";
        String externalString = headString + "/external_file_path";
        String uriPath = uri.toString();
        Timber.e("uriPath:" + uriPath);
        Timber.e("headString:" + headString);
        Timber.e("absolutePath:" + context.getFilesDir().getAbsolutePath());
        if (uriPath.startsWith(fileString)) {
            path = uriPath.replace(fileString, context.getFilesDir().getAbsolutePath());
        } else if (uriPath.startsWith(cacheString)) {
            path = uriPath.replace(cacheString, context.getCacheDir().getAbsolutePath());
        } else if (uriPath.startsWith(externalString)) {
            path = uriPath.replace(externalString, PhoneApplication.getInstance().getExternalFilesDir("").getAbsolutePath());
        }
        return path;
    }

    /**
     * 获取uri对应的文件绝对路径
     *
     * @param context
     * @param contentUri
     * @return
     */

    public static String getFilePathFromUri(Context context, Uri contentUri) {
        String filePath = "";
        String contentScheme = contentUri.getScheme();
        if (contentScheme == null) {
            filePath = contentUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(contentScheme)) {
            filePath = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(contentScheme)) {
            // MediaStore (and general)
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 判断版本号大小
     * @param first
     * @param second
     * @return true : first 大于 second; false : second 大于等于 first.
     */
    public static boolean compareVersions(String first, String second) {
        // An empty string on either side returns false before any parsing; parts that are not
        // integers make Integer.parseInt throw NumberFormatException.
        if (TextUtils.equals(first, "") || TextUtils.equals(second, "")) {
            return false;
        }
        boolean isFirstBiggerThanSecond = false;
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");

        // With the same number of parts the first unequal part decides, so "1.2.10" vs "1.2.9" is
        // true because 10 > 9 numerically, and equal versions give false.
        if (firstParts != null && secondParts != null && firstParts.length == secondParts.length) {
            for (int i = 0; i < firstParts.length; i++) {
                if (Integer.parseInt(firstParts[i]) > Integer.parseInt(secondParts[i])) {
                    isFirstBiggerThanSecond = true;
                    break;

                } else if (Integer.parseInt(firstParts[i]) == Integer.parseInt(secondParts[i])) {

                } else if (Integer.parseInt(firstParts[i]) < Integer.parseInt(secondParts[i])) {
                    isFirstBiggerThanSecond = false;
                    break;
                }
            }
        } else if (firstParts != null && secondParts != null && firstParts.length > secondParts.length) {
            // When first has more parts and all shared parts match, any non-zero extra part in
            // first makes it bigger, so "1.2.1" vs "1.2" is true and "1.2.0" vs "1.2" is false.
            for (int i = 0; i < secondParts.length; i++) {
                if (Integer.parseInt(firstParts[i]) > Integer.parseInt(secondParts[i])) {
                    isFirstBiggerThanSecond = true;
                    break;

                } else if (Integer.parseInt(firstParts[i]) == Integer.parseInt(secondParts[i])) {
                    if (i == secondParts.length - 1) {       //second 的最后一段与 first 相等时，检查 first 剩余各段
                        for (int j = i + 1; j < firstParts.length; j++) {
                            if (Integer.parseInt(firstParts[j]) != 0) {
                                isFirstBiggerThanSecond = true;
                                break;

                            } else {
                                if (j == firstParts.length - 1) {
                                    isFirstBiggerThanSecond = false;
                                    break;
                                }
                            }

                        }
                        return isFirstBiggerThanSecond;
                    }
                } else if (Integer.parseInt(firstParts[i]) < Integer.parseInt(secondParts[i])) {
                    isFirstBiggerThanSecond = false;
                    break;
                }
            }
        } else if (firstParts != null && secondParts != null && firstParts.length < secondParts.length) {
            // When first has fewer parts and all shared parts match, first is never bigger, so
            // "1.2" vs "1.2.1" and "2" vs "2.0" both give false; a bigger shared part still wins,
            // as in "2" vs "1.9".
            for (int i = 0; i < firstParts.length; i++) {
                if (Integer.parseInt(firstParts[i]) > Integer.parseInt(secondParts[i])) {
                    isFirstBiggerThanSecond = true;
                    break;

                } else if (Integer.parseInt(firstParts[i]) == Integer.parseInt(secondParts[i])) {
                    if (firstParts.length == 1) {

                    } else if (i == firstParts.length - 1) {

                        isFirstBiggerThanSecond = false;
                        break;
                    }


                } else if (Integer.parseInt(firstParts[i]) < Integer.parseInt(secondParts[i])) {
                    isFirstBiggerThanSecond = false;
                    break;
                }
            }
        }
        return isFirstBiggerThanSecond;
    }

    /**
     * 格式化视频、音频时长
     * @param milliSeconds
     * @return
     */
    public static String formatDurationTime(long milliSeconds) {
        // Minutes are not wrapped into hours: 125000 ms gives "02:05" and 3725000 ms gives
        // "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds))
        );
    }

    /**
     * 根据abilityId 获取能力名字
     * @param abilityId
     * @return
     */
    public static String getAbilityName(int abilityId) {
        // Reads a cached JSON response from preferences and parses it with fromJsonToJava as
        // HttpResult<MianBean>.
        String abilityListStr = ValueUtils.getPrefsString("selectAbilityList");
        if (isNotEmpty(abilityListStr)) {
            HttpResult<MianBean> mianBeanHttpResult = StringUtils.fromJsonToJava(abilityListStr, new TypeToken<HttpResult<MianBean>>() {
            }.getType());
            List<AbilityBean> abilityList = mianBeanHttpResult.getData().abilityList;
            for(AbilityBean abilityBean : abilityList){
                if(abilityId == abilityBean.id){
                    // A match returns the ability name with the current time in milliseconds
                    // appended, so each call gives a distinct name.
                    return abilityBean.ability+System.currentTimeMillis();
                }
            }
        }
        // With no cached list or no matching id, the current time formatted as yyyyMMddHHmmss is
        // returned instead.
        return DateUtil.longToString("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    /**
     * 将分格式化为 元
     */
    public static String PriceToYuan(double price) {
        // Converts fen to yuan before formatting, so 1999 gives "19.99" and 1000 gives "10".
        double yuanPrice = price/100;
        return StringUtils.getPrice(yuanPrice);
    }

    /**
     * 保存图片到图库
     * @param path 图片路径
     */
    public static void saveImage(String path,Context context){
        File file = new File(path);
        try {
            // insertImage copies the file into the system image collection; a missing file only
            // prints the stack trace, so the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file.getAbsolutePath())));
    }
}
