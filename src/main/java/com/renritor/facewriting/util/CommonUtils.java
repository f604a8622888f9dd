/*
 * Static helpers for the app: reading the package version, checking connectivity and showing a
 * matching error toast, saving a logged-in user's profile, hashing request parameters and strings,
 * tinting drawables for pressed states, clipboard and keyboard tasks, and converting bitmaps to
 * and from PNG bytes. Several helpers reach resources and shared state through
 * GApplication.getInstance(), so the application must exist first. buildSignParams reads the
 * userSign that saveUserInfo stores, and its sorted map gives signParams a fixed order of values
 * to hash.
 */
package com.renritor.facewriting.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.UserSummaryBean;
import com.renritor.facing.R;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommonUtils {
    /**
     * Returns 0 when the package manager cannot find this app's own package, since versionCode
     * keeps its initial value.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;

    }

    /**
     * Same lookup as getVersionCode, reading versionName; on NameNotFoundException the initial
     * value is returned.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * True only when an active network reports both isConnected() and state CONNECTED; a null
     * context, a missing ConnectivityManager, no active network or any thrown exception all give
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);

                if (cm != null) {
                    NetworkInfo network = cm.getActiveNetworkInfo();
                    if (network != null && network.isConnected()
                            && network.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            } else
                Logger.info("context is null");
        } catch (Exception ex) {
            Logger.error(ex.toString());

        }
        return false;
    }

    //统一处理网络错误
    public static void showNetworkError() {
        // Picks the message by connectivity: without a network it says so, otherwise the failure
        // is shown as an unknown server error. It uses the application context, so no Activity is
        // needed.
        if (!CommonUtils.isNetworkAvailable(GApplication.getInstance()))
            ToastUtils.showShortToast(GApplication.getInstance().getResources().getString(R.string.do_not_have_network));
        else
            ToastUtils.showShortToast(GApplication.getInstance().getResources().getString(R.string.unkown_mistake_server));
    }

    /**
     * 判断某个应用程序，是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Gathers every installed package name, then checks for an exact match; a null list from
        // the package manager means false.
        List<String> pName = new ArrayList<String>();
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);

        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                pName.add(pInfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    public static void saveUserInfo(UserSummaryBean userInfo, String platformKind){
        // The in-memory userSign is set before it is persisted, so code reading GApplication sees
        // it at once; userInfo must be non-null.
        GApplication.getInstance().userSign = userInfo.getUser_sign();
        PreferenceStore.getInstance(GApplication.getInstance()).putString("user_sign", GApplication.getInstance().userSign);
        // A null platformKind skips this write, leaving any earlier stored login platform in
        // place.
        if (platformKind != null)
            PreferenceStore.getInstance(GApplication.getInstance()).putString("user_third_part_load", platformKind);
        PreferenceStore.getInstance(GApplication.getInstance()).putString("user_name", userInfo.getUser_name());
        PreferenceStore.getInstance(GApplication.getInstance()).putString("user_nick_name", userInfo.getNick_name());
        PreferenceStore.getInstance(GApplication.getInstance()).putString("user_picture_url", userInfo.getHead_picture_url());
        PreferenceStore.getInstance(GApplication.getInstance()).putString("user_create_facewrite_num", userInfo.getCreate_facewrite_num());
        PreferenceStore.getInstance(GApplication.getInstance()).putString("user_join_facewrite_num", userInfo.getJoin_facewrite_num());
        PreferenceStore.getInstance(GApplication.getInstance()).putString("user_finished_facewrite_num", userInfo.getFinished_facewrite_num());
        PreferenceStore.getInstance(GApplication.getInstance()).putString("user_addhole_facewrite_num", userInfo.getAddhole_facewrite_num());
    }

	/**
	 * Joins the map's values in its key iteration order with no separators, so the same values in
	 * another order give a different signature; a TreeMap from buildSignParams fixes that order. A
	 * null value is appended as the text null.
	 */
	public static String signParams(Map<String,String> params){
		String sign = "";
		for (String key : params.keySet()) {
			String val = params.get(key);
			sign += val;
			Logger.info("sign:"+sign);
		}
		String signature = null;
		try {
			// The joined values are wrapped in fixed text and hashed with SHA-1; on any exception
			// signature stays null and null is returned.
			byte[] bytes = ("facing"+sign+"sign").getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			bytes = md.digest(bytes);
			signature = toHex(bytes);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return signature;
	}

	/**
	 * Turns each byte into exactly two lowercase hex digits, so a 20-byte SHA-1 digest becomes 40
	 * characters.
	 */
	private static String toHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// OR-ing 0x100 forces three hex digits and substring(1, 3) drops the leading 1: byte
			// 0x0A becomes 0x10A, "10a", then "0a"; byte -1 becomes 0x1FF, "1ff", then "ff".
			sb.append(Integer.toHexString( bytes[i] & 0xFF | 0x100).substring(1, 3));
		}
		return sb.toString();
	}



	//复制到剪贴板
	public static void copyToClipboard(Context context,String content){
		ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Before Honeycomb only plain text can be set; later versions place a plain-text ClipData
		// labelled data as the primary clip.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			clip.setText(content);
		}else{
			ClipData clipData = ClipData.newPlainText("data", content);
			clip.setPrimaryClip(clipData);
		}
	}

    /**
     * Subtracts 67 from red, green, blue and alpha: an opaque white pixel (255,255,255,255)
     * becomes (188,188,188,188), darker and partly see-through.
     */
    public static StateListDrawable createPressedDrawable(int id, int size) {
        return createColorFilteredDrawable(id, size, -67, -67, -67,
                -67);
    }

    /**
     * The resource must be a BitmapDrawable or the cast throws ClassCastException; it is drawn
     * once through the color filter into a new ARGB_8888 bitmap, leaving the source bitmap
     * unchanged.
     */
    public static StateListDrawable createColorFilteredDrawable(int resId,
                                                                int size, int redOffset, int greenOffset, int blueOffset, int alphaOffset) {
        Drawable d = GApplication.getInstance().getResources().getDrawable(
                resId);
        StateListDrawable stateListDrawable = new StateListDrawable();

        Bitmap mutableBitmap = ((BitmapDrawable) d).getBitmap();
        Bitmap filteredImage = mutableBitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix clrmx = new ColorMatrix();
        // Identity matrix with each offset in the fifth column, so every channel becomes its own
        // value plus the offset, clamped to 0–255.
        clrmx.set(new float[] { 1, 0, 0, 0, redOffset, 0, 1, 0, 0, greenOffset, 0, 0, 1, 0,
                blueOffset, 0, 0, 0, 1, alphaOffset });
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(clrmx));

        Canvas canvas = new Canvas(filteredImage);
        canvas.drawBitmap(mutableBitmap, 0, 0, paint);
        BitmapDrawable bd = new BitmapDrawable(filteredImage);

        // StateListDrawable uses the first state set that matches, so pressed and selected must
        // come before enabled; otherwise a pressed, enabled view would still show the unfiltered
        // image.
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, bd);
        stateListDrawable.addState(new int[] {android.R.attr.state_selected}, bd);
        stateListDrawable.addState(new int[] {android.R.attr.state_enabled}, d);

        // A non-zero size gives square bounds, size by size; 0 makes the bounds follow the source
        // bitmap's width and height.
        if (size != 0) {
            stateListDrawable.setBounds(0, 0, size, size);
        } else {
            stateListDrawable.setBounds(0, 0, mutableBitmap.getWidth(),
                    mutableBitmap.getHeight());
        }

        return stateListDrawable;
    }


    /**
     * Sets bounds to the intrinsic size, since code that draws a drawable within its existing
     * bounds shows nothing while they are empty.
     */
    public static Drawable getScaledDrawable(int resId, Context context) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }


	/**
	 * The context must be an Activity, as it is cast to one; nothing happens when no view has
	 * focus. HIDE_NOT_ALWAYS keeps the keyboard up if it was shown with SHOW_FORCED.
	 */
	public static void hideKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
		if (imm != null && ((Activity)context).getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

    /**
     * The code is appended to the fixed deep-link URI as it is. Returns false when startActivity
     * throws, for example ActivityNotFoundException when no app handles the scheme.
     */
    public static boolean openQqScan(String code, Activity activity) {

        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + code));

        boolean result = false;
        try{
            activity.startActivity(intent);
            result = true;
        }catch (Exception e){
            result = false;
        }

        return result;
    }

    /**
     * The TreeMap orders keys as sign, timestamp, usersign, so signParams would join sign s,
     * timestamp t and user sign u as s, t, u; usersign is the value saveUserInfo put in
     * GApplication.
     */
    public static Map<String, String> buildSignParams(String timestamp, String sign) {
        Map<String, String> signParams = new TreeMap<String, String>();
        signParams.put("usersign", GApplication.getInstance().userSign);
        signParams.put("timestamp", timestamp);
        signParams.put("sign", sign);
        return signParams;
    }

    /**
     * The first flag controls disk caching and the second memory caching; one placeholder image
     * serves both while loading and after a failure.
     */
    public static DisplayImageOptions buildImageOptions(boolean isCache,
                                        boolean isDiscCache) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(isCache)
                        // 是否緩存到sd卡
                .cacheInMemory(isDiscCache)
                .showImageOnFail(R.drawable.loading_and_loadfailed)
                .showImageOnLoading(R.drawable.loading_and_loadfailed)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        return options;
    }

    // md5加密
    public static String md5(String content) {
        MessageDigest digest;
        String md5 = "";
        try {
            digest = MessageDigest.getInstance("MD5");
            StringBuffer sb = new StringBuffer();
            // getBytes() uses the platform default charset, so non-ASCII input hashes as that
            // charset encodes it.
            byte[] digests = digest.digest(content.getBytes());
            for (byte b : digests) {
                int v = b & 0xFF;
                String s = Integer.toHexString(v);
                // Values below 0x10 give one hex digit, so a 0 is prepended: byte 0x05 becomes
                // "05", keeping the result 32 characters.
                if (s.length() < 2) {
                    sb.append("0");
                }
                sb.append(s);
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    //计算激活json里面的每日token
    public static String computeDailyToken(int uuid) {
        // Formatted in the device's default time zone, so the token changes at local midnight.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());

        String[] splitStr = currentDate.split("-");
        // The day of month selects the weight: day 5 reads RANDOM_WEIGHTS[4], so the array needs
        // an entry for every day up to 31.
        int day = Integer.parseInt(splitStr[2]);
        // month is a float, so the product and the division by uuid are done in floating point
        // rather than integer division.
        float month = Integer.parseInt(splitStr[1]);
        int year = Integer.parseInt(splitStr[0]);

        String rs = String.valueOf(month * Constants.RANDOM_WEIGHTS[day - 1] * year / uuid);
        // The decimal point is dropped and the first six characters kept; fewer than six
        // characters left would make substring throw.
        return rs.replace(".", "").substring(0, 6);

    }

    public static byte[] bitmapToPng(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        // Returns null when the bytes cannot be decoded; bytes must be non-null since its length
        // is read.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
