package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class DeviceInfoCollector {

    private DeviceInfoCollector() {
    }

    private static final String TAG = DeviceInfoCollector.class.getSimpleName();

    /**
     * Candidate order sets the primary-id priority: device, android, phone, mac, advertising, then
     * random. With limitDeviceIds only the advertising and random ids are tried. Empty lookups add
     * null candidates, and those are skipped.
     */
    public static DeviceInfo collect(Context context, boolean limitDeviceIds) {
        DeviceInfo info = new DeviceInfo();
        List primaryIdCandidates = new ArrayList();
        if (!limitDeviceIds) {
            Attribute attr = deviceIdentifier(context, info);
            primaryIdCandidates.add(attr);
            attr = androidIdentifier(context, info);
            primaryIdCandidates.add(attr);
            attr = phoneNumberIdentifier(context, info);
            primaryIdCandidates.add(attr);
            attr = macAddressIdentifier(context, info);
            primaryIdCandidates.add(attr);
        }
        Attribute attr2 = advertisingIdentifier(context, info);
        primaryIdCandidates.add(attr2);
        // Generated once and stored, so the random id stays the same across calls.
        String randomId = readPref(context, "random_id");
        if (randomId == null) {
            randomId = UUID.randomUUID().toString();
            writePref(context, "random_id", randomId);
        }
        Attribute randomIdentifier = addAlternateId(info, "random_id", randomId);
        primaryIdCandidates.add(randomIdentifier);
        // Must run after every candidate is added, because the first non-null one wins.
        choosePrimaryId(context, info, primaryIdCandidates);
        TelephonyManager tm = getTelephonyManager(context);
        String carrier = tm.getNetworkOperatorName();
        if (carrier == null || TextUtils.isEmpty(carrier)) {
            carrier = "none";
        }
        info.carrier = carrier;
        info.osName = "Android";
        // Build fields can be missing at runtime. NoSuchFieldError is an Error, so it needs its
        // own catch, and the field falls back to "unknown".
        try {
            info.make = Build.MANUFACTURER;
        } catch (NoSuchFieldError e) {
            info.make = "unknown";
            AgentLog.error(TAG, "Could not get field make", e);
        }

        try {
            info.model = Build.MODEL;
        } catch (NoSuchFieldError e) {
            info.model = "unknown";
            AgentLog.error(TAG, "Could not get field model", e);
        }

        try {
            info.osVersion = Build.VERSION.RELEASE;
        } catch (NoSuchFieldError e) {
            info.osVersion = "unknown";
            AgentLog.error(TAG, "Could not get field os version", e);
        }
        return info;
    }

    /**
     * A stored value is used without querying again. A failed lookup leaves null. An empty result
     * is never stored, so the lookup is retried on the next collect.
     */
    private static Attribute phoneNumberIdentifier(Context context, DeviceInfo info) {
        String phoneNumber = readPref(context, "phone_number");
        if (phoneNumber == null) {
            try {
                TelephonyManager telephonyManager = getTelephonyManager(context);
                phoneNumber = telephonyManager.getLine1Number();
                writePref(context, "phone_number", phoneNumber);
            } catch (Exception e) {
                AgentLog.warn(TAG, "Did not get a valid Phone # using (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE");
            }
        }
        return addAlternateId(info, "phone_number", phoneNumber);
    }

    /**
     * Returns null for a null or empty value. The list is created on the first accepted id.
     */
    private static Attribute addAlternateId(DeviceInfo info, String name, String value) {
        Attribute attr = null;
        if (!TextUtils.isEmpty(value)) {
            attr = new Attribute(name, value);
            if (info.alternateIdentifiers == null) {
                info.alternateIdentifiers = new ArrayList();
            }
            info.alternateIdentifiers.add(attr);
            AgentLog.info(TAG, "Added alternate identifier: ", name + " - " + value);
        } else {
            AgentLog.info(TAG, "Skipped alternate identifier (empty): ", name);
        }
        return attr;
    }

    /**
     * A stored primary id takes precedence over the candidates, so it stays fixed across runs. If
     * none is stored and every candidate is null, the identifier stays null and nothing is
     * written.
     */
    private static void choosePrimaryId(Context context, DeviceInfo info, List candidates) {
        info.identifierType = readPref(context, "primary_id_type");
        info.identifier = readPref(context, "primary_id");
        if(info.identifier == null) {
          for (Iterator i$ = candidates.iterator(); i$.hasNext(); ) {
            Attribute candidate = (Attribute)i$.next();
            if (candidate != null) {
              info.identifierType = candidate.name;
              info.identifier = candidate.value;
              writePref(context, "primary_id_type", candidate.name);
              writePref(context, "primary_id", candidate.value);
              break;
            }
          }
        }
        AgentLog.info(TAG, "Using primary identifier: ", info.identifierType + " - " + info.identifier);
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Same caching and failure rules as phoneNumberIdentifier.
     */
    private static Attribute deviceIdentifier(Context context, DeviceInfo info) {
        String deviceId = readPref(context, "device_id");
        if (deviceId == null) {
            try {
                TelephonyManager telephonyManager = getTelephonyManager(context);
                deviceId = telephonyManager.getDeviceId();
                writePref(context, "device_id", deviceId);
            } catch (Exception e) {
                AgentLog.warn(TAG, "Did not get a valid device Id using getTelephonyManager(context).getDeviceId()");
            }
        }
        return addAlternateId(info, "device_id", deviceId);
    }

    /**
     * Every cached value lives in one preferences file, opened in private mode (0). A null result
     * means the value was never stored.
     */
    private static String readPref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
                "placed_device_prefs", 0);
        return prefs.getString(key, null);
    }

    /**
     * Null or empty values are never written, which keeps readPref's null meaning "not yet
     * obtained".
     */
    private static void writePref(Context context, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "placed_device_prefs", 0);
            // commit() writes synchronously before returning.
            prefs.edit().putString(key, value).commit();
        }
    }

    public static boolean isSdkSupported() {
        AgentLog.debug(TAG, String.format("android: sdk version [%s] release [%s]", new Object[] { Integer.valueOf(Build.VERSION.SDK_INT), Build.VERSION.RELEASE}));
        // API level 7 is the lowest supported.
        return Build.VERSION.SDK_INT >= 7;
    }

    /**
     * Same caching and failure rules as phoneNumberIdentifier.
     */
    private static Attribute androidIdentifier(Context context, DeviceInfo info) {
        String androidId = readPref(context, "android_id");
        if (androidId == null) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(),
                        "android_id");
                writePref(context, "android_id", androidId);
            } catch (Exception e) {
                AgentLog.warn(TAG, "Did not get a valid android Id using System.getString(context.getContentResolver(), System.ANDROID_ID)");
            }
        }
        return addAlternateId(info, "android_id", androidId);
    }

    public static boolean isGoogleSdk() {
        return "google_sdk".equals(Build.MODEL);
    }

    /**
     * Same caching and failure rules. A missing wifi service or connection info lands in the
     * catch.
     */
    private static Attribute macAddressIdentifier(Context context, DeviceInfo info) {
        String macAddress = readPref(context, "mac_address");
        if (macAddress == null) {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
                writePref(context, "mac_address", macAddress);
            } catch (Exception e) {
                AgentLog.warn(TAG, "Did not get a valid mac address, WIFI SERVICE)");
            }
        }
        return addAlternateId(info, "mac_address", macAddress);
    }

    private static Attribute advertisingIdentifier(Context context, DeviceInfo info) {
        String adId = readPref(context, "advertising_id");
        if (adId == null) {
            try {
                adId = AdvertisingIdHelper.getAdvertisingId(context);
                writePref(context, "advertising_id", adId);
                AgentLog.debug(TAG, "Advertising ID: " + adId);
            } catch (VerifyError ve) {
                AgentLog.error(TAG, "Old google play sdk being used, could not get id", ve);
            } catch (Exception e) {
                AgentLog.error(TAG, "Exception getting adveritsing id", e);
            }
        }
        return addAlternateId(info, "advertising_id", adId);
    }
}
