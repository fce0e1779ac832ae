/*
 * Keeps the signed-in user's session and many account, organization and screen settings as
 * key/value entries in the app's default SharedPreferences, using static get/set pairs that all
 * share the one store returned by getSharedPrefs. Sign-in data follows one path. Domain lists are
 * saved as Gson JSON maps keyed by pin and by account name. onLogin adds one pin-to-domain entry
 * and makes that pin current, and isLoggedIn and getDomain resolve the current pin through that
 * map. onLogout removes only a fixed handful of keys, so the domain maps and most settings outlive
 * it. Every write uses apply, so a value reads back at once while the disk write finishes later.
 */
package com.mimedor.navdemo.data.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mimedor.navdemo.App;
import com.mimedor.navdemo.api.xmlparser.GetDomainResponse;
import com.mimedor.navdemo.api.xmlparser.GetTagsResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance state: every member is static and every value lives only in SharedPreferences.
 * Any two callers in the app therefore see the same data, and the last apply on a key wins.
 */
public class User {
    /**
     * Each constant is a SharedPreferences key, and the key string, not the constant name, is what
     * gets stored. Renaming a constant is harmless, but changing its string leaves values already
     * saved on a device unreachable.
     */
    private static final String PREFS_USER_S3_BUCKET = "PREFS_USER_S3_BUCKET";
    /**
     * Uses a different key string from PREFS_USER_TIME_AND_SCHEDULING, so getTimeScheduling and
     * getUserTimeScheduling hold independent values, and onLogout clears only the latter.
     */
    private static final String PREFS_USER_Time_Scheduling = "PREFS_USER_Time_Scheduling";
    private static final String PREFS_USER_MOBO_PATROL_TYPE = "PREFS_USER_MOBO_PATROL_TYPE";
    private static final String PREFS_USER_MOBO_PATROL_PIN = "PREFS_USER_MOBO_PATROL_PIN";
    private static final String PREFS_USER_MOBO_PATROL_TAG = "PREFS_USER_MOBO_PATROL_TAG";
    private static final String PREFS_USER_PIN = "PREFS_USER_PIN";
    private static final String PREFS_USER_Person_ID = "PREFS_USER_Person_ID";
    /**
     * The person and personnel ID keys are separate entries with different defaults: getPersonID,
     * getPersonIDFix and getPersonnelID fall back to null, while getPersonnelIDFix falls back to
     * "".
     */
    private static final String PREFS_USER_Person_ID_Fix = "PREFS_USER_Person_ID_Fix";
    private static final String PREFS_USER_Personnel_ID_Fix = "PREFS_USER_Personnel_ID_Fix";
    private static final String PREFS_USER_Personnel_ID = "PREFS_USER_Personnel_ID";
    private static final String PREFS_USER_Person_Secret_Code = "PREFS_USER_Person_Secret_Code";
    /**
     * These map keys each hold a whole map as one Gson JSON string. Readers decode the full string
     * on every call, and writers replace it whole rather than merging.
     */
    private static final String PREFS_USER_DOMAIN_MAP = "PREFS_USER_DOMAIN_MAP";
    private static final String PREFS_USER_ACCOUNT_NAME_DOMAIN_MAP = "PREFS_USER_ACCOUNT_NAME_DOMAIN_MAP";
    private static final String PREFS_USER_TAG_MAP = "PREFS_USER_TAG_MAP";
    private static final String PREFS_USER_Personnel_F_NAME = "PREFS_USER_Personnel_FNAME";
    private static final String PREFS_USER_Personnel_L_NAME = "PREFS_USER_Personnel_LNAME";
    /**
     * Only setDomainMap(list, pin, domain) writes this key, and only when its pin and domain test
     * passes, so it can hold an older list than PREFS_USER_DOMAIN_MAP.
     */
    private static final String PREFS_USER_DOMAIN_MAP_COPY = "PREFS_USER_DOMAIN_MAP_COPY";
    private static final String PREFS_USER_DOMAIN_TMP = "PREFS_USER_DOMAIN_TMP";
    private static final String PREFS_USER_LOGO_URL = "PREFS_USER_LOGO_URL";
    private static final String PREFS_USER_TYPE = "PREFS_USER_TYPE";
    private static final String PREFS_USER_TIME_AND_SCHEDULING = "TIME_AND_SCHEDULING";
    private static final String PREFS_USER_SITEMAP = "USER_SITEMAP";
    private static final String PREFS_SUPPORT_LINK = "SUPPORT_LINK";
    private static final String PREFS_USER_TIME_TAG_ENABLED = "TIME_TAG_ENABLED";
    private static final String PREFS_USER_TIME_TAG_LABEL = "TIME_TAG_LABEL";
    /**
     * The PREFS_USER_TIME_CUSTOM_FIELD_* keys and the PREFS_TIME_CUSTOM_FIELD_* keys are distinct
     * entries. Different accessor pairs with different defaults read them, so writing one set
     * leaves the other unchanged.
     */
    private static final String PREFS_USER_TIME_CUSTOM_FIELD_VALUE = "PREFS_USER_TIME_CUSTOM_FIELD_VALUE";
    private static final String PREFS_USER_TIME_CUSTOM_FIELD_REQUIRE = "PREFS_USER_TIME_CUSTOM_FIELD_REQUIRE";
    private static final String PREFS_USER_TIME_CUSTOM_FIELD_NAME = "PREFS_USER_TIME_CUSTOM_FIELD_NAME";
    private static final String PREFS_USER_TIME_CUSTOM_FIELD_ENABLE = "PREFS_USER_TIME_CUSTOM_FIELD_ENABLE";
    private static final String PREFS_USER_PERSON_TIME_IMAGE = "PREFS_USER_PERSON_TIME_IMAGE";
    private static final String PREFS_USER_PIN_ORG = "PREFS_USER_PIN_ORG";
    private static final String PREFS_USER_ORG_TIME_IN = "PREFS_USER_ORG_TIME_IN";
    private static final String PREFS_ORG_FIRLAS_NAME = "PREFS_ORG_FIRLAS_NAME";
    private static final String PREFS_ORG_PAY_RATE = "PREFS_ORG_PAY_RATE";
    private static final String PREFS_ORG_DAY_WORK = "PREFS_ORG_DAY_WORK";
    private static final String PREFS_ORG_WEEK_WORK = "PREFS_ORG_WEEK_WORK";
    private static final String PREFS_GPS_POLLING_ON_OFF = "PREFS_GPS_POLLING_ON_OFF";
    private static final String PREFS_GPS_POLLING_INTERVAL = "PREFS_GPS_POLLING_INTERVAL";
    private static final String PREFS_TIME_CUSTOM_FIELD_VALUE = "PREFS_TIME_CUSTOM_FIELD_VALUE";
    private static final String PREFS_TIME_CUSTOM_FIELD_NAME = "PREFS_TIME_CUSTOM_FIELD_NAME";
    private static final String PREFS_TIME_CUSTOM_FIELD_REQUIRED = "PREFS_TIME_CUSTOM_FIELD_REQUIRED";
    private static final String PREFS_TIME_CUSTOM_FIELD_ENABLE = "PREFS_TIME_CUSTOM_FIELD_ENABLE";
    private static final String PREFS_TIME_EMPLOYEE_ID = "PREFS_TIME_EMPLOYEE_ID";
    private static final String PREFS_TIME_PERSON_IMAGE = "PREFS_TIME_PERSON_IMAGE";
    private static final String PREFS_SCAN_TYPE = "PREFS_SCAN_TYPE";
    private static final String PREFS_IS_TIME_VISBLE = "PREFS_IS_TIME_VISBLE";
    private static final String PREFS_ORG_FIRST_TIME = "PREFS_ORG_FIRST_TIME";
    private static final String PREFS_IS_PERSONNEL_VISIBLE = "PREFS_IS_PERSONNEL_VISIBLE";
    private static final String PREFS_IS_ALERT_VISIBLE = "PREFS_IS_ALERT_VISIBLE";
    private static final String PREFS_LANDING_SCREEN = "PREFS_LANDING_SCREEN";
    private static final String PREFS_SELECT_IMAGE_OPTION = "PREFS_SELECT_IMAGE_OPTION";
    private static final String PREFS_PENIC_BUTTON = "PREFS_PENIC_BUTTON";
    private static final String PREFS_PENIC_TYPE = "PREFS_PENIC_TYPE";
    private static final String PREFS_ORG_PER = "PREFS_ORG_PER";
    private static final String PREFS_PERSONNAL_SELECTION = "PREFS_PERSONNAL_SELECTION";
    /**
     * The stored key string, PREFS_ID_PERSONNAL_SELECTION, differs from the constant name, so a
     * search for the saved key must use the string value.
     */
    private static final String PREFS_PERSONNAL_ID_SELECTION = "PREFS_ID_PERSONNAL_SELECTION";
    private static final String PREFS_PENIC_TYPE_VALUE = "PREFS_PENIC_TYPE_VALUE";
    private static final String PREFS_TIMESHEET_SUBMITTED_ID = "PREFS_TIMESHEET_SUBMITTED_ID";
    /**
     * These two keys hold booleans written with putBoolean. Reading either with getString would
     * throw ClassCastException, which is how SharedPreferences handles a type mismatch.
     */
    private static final String PREFS_PERSONNEL_SCREEN_OPENED = "PREFS_PERSONNEL_SCREEN_OPENED";
    private static final String PREFS_LANDING_SCREEN_OPENED = "PREFS_LANDING_SCREEN_OPENED";
    private static final String PREFS_FCM_RECEIVED_NOTIFICATION = "PREFS_FCM_RECEIVED_NOTIFICATION";

    /**
     * Saves the pin-to-domain entry first and only then makes the pin current, so isLoggedIn sees
     * a current pin that already has a domain. The domain is trimmed and lower-cased first: "
     * Site.Example " is stored as "site.example". domain must be non-null, or trim throws
     * NullPointerException.
     */
    public static void onLogin(String pin, String domain) {
        setDomainForPin(pin, domain.trim().toLowerCase());
        migrateLegacyPin(pin);
    }

    /**
     * Removes the current pin and six type and display keys in one edit. The domain maps, tag map,
     * personnel and organization values stay, so a later login or account switch can reuse them.
     * With PREFS_USER_PIN gone, getPin returns null and isLoggedIn returns false.
     */
    public static void onLogout() {
        getSharedPrefs().edit()
                .remove(PREFS_USER_PIN)
                .remove(PREFS_USER_LOGO_URL)
                .remove(PREFS_USER_TYPE)
                .remove(PREFS_USER_MOBO_PATROL_TYPE)
                .remove(PREFS_USER_TIME_TAG_ENABLED)
                .remove(PREFS_USER_TIME_TAG_LABEL)
                .remove(PREFS_USER_TIME_AND_SCHEDULING)
                .apply();
    }

    /**
     * True only when a current pin exists and the stored domain map gives it a non-empty domain;
     * TextUtils.isEmpty treats null and "" alike. A pin set by setSwitchedAccountPin that is
     * missing from the map gives false. So does a map replaced by setDomainMap without that pin.
     */
    public static boolean isLoggedIn() {
        String pin = getPin();
        String domain = getDomainForPin(pin);
        if (!TextUtils.isEmpty(pin)) {
            if (TextUtils.isEmpty(domain)) {
            }
        }
        return !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(domain);
    }

    /**
     * Returns null when no pin was ever stored or after onLogout removed it.
     */
    public static String getPin() {
        return getSharedPrefs().getString(PREFS_USER_PIN, null);
    }

    /**
     * Writes the same key as setSwitchedAccountPin. Both only overwrite the current pin and leave
     * the domain map alone.
     */
    public static void migrateLegacyPin(String pin) {
        getSharedPrefs().edit()
                .putString(PREFS_USER_PIN, pin)
                .apply();
    }

    /**
     * Changes only which pin is current. getDomain resolves it through the existing map, so the
     * pin must already be a key there for isLoggedIn to return true.
     */
    public static void setSwitchedAccountPin(String pinFromAccounts) {
        getSharedPrefs().edit()
                .putString(PREFS_USER_PIN, pinFromAccounts)
                .apply();
    }

    /**
     * Looks up the current pin on each call, so the result follows any later change to the pin or
     * to the map.
     */
    public static String getDomain() {
        return getDomainForPin(getPin());
    }

    /**
     * Returns null when no map is stored or the pin is not a key in it. Keys are compared as exact
     * strings, so " 123" and "123" are different entries.
     */
    public static String getDomainForPin(String pin) {
        Map<String, String> domainMap = getDomainMap();
        if (domainMap == null) {
            return null;
        }
        return domainMap.get(pin);
    }

    /**
     * Does the same lookup against the copy map, which setDomainMap refreshes only when its pin
     * and domain test holds.
     */
    public static String getDomainForPinFromCopy(String pin) {
        Map<String, String> domainMap = getDomainMapFromCopy();
        if (domainMap == null) {
            return null;
        }
        return domainMap.get(pin);
    }

    /**
     * Loads the whole stored map, or starts an empty HashMap when nothing is stored, then puts the
     * entry and writes the full JSON back. A second call for the same pin replaces its earlier
     * domain. Entries for other pins are kept.
     */
    public static void setDomainForPin(String pin, String domain) {
        Log.e("Saved Pin", "And Saed Domain" + domain);
        Map<String, String> domainMap = getDomainMap();
        if (domainMap == null) {
            domainMap = new HashMap<>();
        }
        domainMap.put(pin, domain);
        setDomainMap(domainMap);
    }

    /**
     * Gson returns null for null input, so a key that was never written yields null rather than an
     * empty map. A stored "{}", written after an empty or null list, yields an empty map instead.
     * Decoding with Map.class gives Gson's generic map, and the unchecked cast relies on the
     * setters here having written string values.
     */
    public static Map<String, String> getDomainMap() {
        String json = getSharedPrefs().getString(PREFS_USER_DOMAIN_MAP, null);
        Map<String, String> domainMap = (Map<String, String>) new Gson().fromJson(json, Map.class);
        if (domainMap == null) {
            return null;
        }
        return domainMap;
    }

    /**
     * Decodes the tag map the same way. It returns null when the map was never written and an
     * empty map after setTagMap received a null or empty list.
     */
    public static Map<String, String> getTagMap() {
        String json = getSharedPrefs().getString(PREFS_USER_TAG_MAP, null);
        Map<String, String> TagMap = (Map<String, String>) new Gson().fromJson(json, Map.class);
        if (TagMap == null) {
            return null;
        }
        return TagMap;
    }

    /**
     * Decodes the copy map, which stays null until setDomainMap(list, pin, domain) has written it
     * at least once.
     */
    public static Map<String, String> getDomainMapFromCopy() {
        String json = getSharedPrefs().getString(PREFS_USER_DOMAIN_MAP_COPY, null);
        Map<String, String> domainMapFromCopy = (Map<String, String>) new Gson().fromJson(json, Map.class);
        if (domainMapFromCopy == null) {
            return null;
        }
        return domainMapFromCopy;
    }

    /**
     * Keys are account names rather than pins; values are domains. Both come from the same
     * PinDomain entries that build the pin map.
     */
    public static Map<String, String> getAccountNameDomainMap() {
        String json = getSharedPrefs().getString(PREFS_USER_ACCOUNT_NAME_DOMAIN_MAP, null);
        Map<String, String> AccountNamedomainMap = (Map<String, String>) new Gson().fromJson(json, Map.class);
        if (AccountNamedomainMap == null) {
            return null;
        }
        return AccountNamedomainMap;
    }


    /**
     * Rebuilds the pin map and the account-name map from the list and replaces both stored maps
     * outright. Entries added earlier by onLogin vanish unless the list repeats them. When entries
     * share a pin or account name, the later one wins: [(1,A,x),(1,B,y)] stores 1→y, A→x and B→y.
     * A null list stores two empty maps, after which every getDomainForPin lookup returns null.
     */
    public static void setDomainMap(List<GetDomainResponse.PinDomain> pinDomainList, String pin, String domain) {
        Map<String, String> domainMap = new HashMap<>();
        Map<String, String> accountNameDomainMap = new HashMap<>();
        if (pinDomainList != null) {
            for (GetDomainResponse.PinDomain pinDomain : pinDomainList) {
                domainMap.put(pinDomain.getPin(), pinDomain.getDomain());
                accountNameDomainMap.put(pinDomain.getAccountName(), pinDomain.getDomain());
            }
        }
        setDomainMap(domainMap);
        setAcountNameDomainMap(accountNameDomainMap);
        // Refreshes the copy only when both the pin == "" and domain == "" comparisons are true.
        // Otherwise the copy saved earlier is kept unchanged.
        if (pin == "" && domain == "") {
            setDomainMapCopy(domainMap);
        }
    }

    /**
     * Maps each tag id to its tag name and replaces the stored tag map whole; a later duplicate id
     * overwrites the earlier name. A null list stores an empty map, so getTagMap then returns an
     * empty map, not null.
     */
    public static void setTagMap(List<GetTagsResponse.TagIdName> pinDomainList, String pin, String domain) {
        Map<String, String> tagMap = new HashMap<>();

        if (pinDomainList != null) {
            for (GetTagsResponse.TagIdName tagIdName : pinDomainList) {
                tagMap.put(tagIdName.getTagId(), tagIdName.getTagName());
            }
        }

        setTagMap(tagMap);
    }

    /**
     * The single-entry path and the list path both use this overload. It serializes the whole map,
     * so the map passed in becomes the complete stored state.
     */
    private static void setDomainMap(Map<String, String> domainMap) {
        String json = new Gson().toJson(domainMap);
        getSharedPrefs().edit()
                .putString(PREFS_USER_DOMAIN_MAP, json)
                .apply();
    }


    /**
     * Serializes the given map whole under the tag-map key, discarding whatever tag map was stored
     * before.
     */
    private static void setTagMap(Map<String, String> domainMap) {
        String json = new Gson().toJson(domainMap);
        getSharedPrefs().edit()
                .putString(PREFS_USER_TAG_MAP, json)
                .apply();
    }

    /**
     * Writes under the copy key. Only setDomainMap(list, pin, domain) calls it, right after
     * writing the live map.
     */
    private static void setDomainMapCopy(Map<String, String> domainMap) {
        String json = new Gson().toJson(domainMap);
        getSharedPrefs().edit()
                .putString(PREFS_USER_DOMAIN_MAP_COPY, json)
                .apply();
    }

    /**
     * Only setDomainMap(list, pin, domain) writes this key, so it reflects the latest full list
     * and never the single entries added by onLogin.
     */
    private static void setAcountNameDomainMap(Map<String, String> AccountNamedomainMap) {
        String json = new Gson().toJson(AccountNamedomainMap);
        getSharedPrefs().edit()
                .putString(PREFS_USER_ACCOUNT_NAME_DOMAIN_MAP, json)
                .apply();
    }

    /**
     * Returns null until setS3Bucket has stored a value.
     */
    public static String getS3Bucket() {
        return getSharedPrefs().getString(PREFS_USER_S3_BUCKET, null);

    }


    /**
     * SharedPreferences treats putString with null as remove, so passing null here or to any
     * string setter below clears the key. The matching getter then returns its default.
     */
    public static void setS3Bucket(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_S3_BUCKET, isSellected).apply();

    }


    /**
     * Returns null when never set. Like every string accessor below, it stores and returns the
     * text as given, without parsing or validation.
     */
    public static String getPrefsOrgFirlasName() {
        return getSharedPrefs().getString(PREFS_ORG_FIRLAS_NAME, null);

    }


    public static void setPrefsOrgFirlasName(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_ORG_FIRLAS_NAME, isSellected).apply();

    }


    /**
     * Kept as text, so a caller that needs a number must parse it and handle the null returned
     * when nothing was stored.
     */
    public static String getPrefsOrgPayRate() {
        return getSharedPrefs().getString(PREFS_ORG_PAY_RATE, null);

    }


    public static void setPrefsOrgPayRate(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_ORG_PAY_RATE, isSellected).apply();

    }

    /**
     * Returns null when never set; any numeric use requires parsing by the caller.
     */
    public static String getPrefsOrgDayWork() {
        return getSharedPrefs().getString(PREFS_ORG_DAY_WORK, null);

    }


    public static void setPrefsOrgDayWork(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_ORG_DAY_WORK, isSellected).apply();

    }

    /**
     * Returns null when never set, independently of the day value.
     */
    public static String getPrefsOrgWeekWork() {
        return getSharedPrefs().getString(PREFS_ORG_WEEK_WORK, null);

    }

    public static void setPrefsOrgWeekWork(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_ORG_WEEK_WORK, isSellected).apply();

    }


    /**
     * Defaults to "0" rather than null, so an unset value can be compared against other flag
     * strings without a null check.
     */
    public static String getPersonTimeImage() {
        return getSharedPrefs().getString(PREFS_USER_PERSON_TIME_IMAGE, "0");

    }

    public static void setPersonTimeImage(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_PERSON_TIME_IMAGE, isSellected).apply();

    }


    /**
     * In this PREFS_USER_TIME_CUSTOM_FIELD group, enable and require default to "0", while name
     * and value default to null.
     */
    public static String getTimeCustomFieldEnable() {
        return getSharedPrefs().getString(PREFS_USER_TIME_CUSTOM_FIELD_ENABLE, "0");

    }

    public static void setTimeCustomFieldEnable(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_TIME_CUSTOM_FIELD_ENABLE, isSellected).apply();

    }


    /**
     * Returns "0" when unset, the same default as the enable flag.
     */
    public static String getTimeCustomFieldRequire() {
        return getSharedPrefs().getString(PREFS_USER_TIME_CUSTOM_FIELD_REQUIRE, "0");

    }


    public static void setTimeCustomFieldRequire(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_TIME_CUSTOM_FIELD_REQUIRE, isSellected).apply();

    }


    /**
     * Returns null when unset, unlike the "0" defaults of the enable and require flags in this
     * group.
     */
    public static String getTimeCustomFieldName() {
        return getSharedPrefs().getString(PREFS_USER_TIME_CUSTOM_FIELD_NAME, null);

    }

    public static void setTimeCustomFieldName(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_TIME_CUSTOM_FIELD_NAME, isSellected).apply();

    }


    public static String getTimeCustomFieldValue() {
        return getSharedPrefs().getString(PREFS_USER_TIME_CUSTOM_FIELD_VALUE, null);

    }

    public static void setTimeCustomFieldValue(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_TIME_CUSTOM_FIELD_VALUE, isSellected).apply();

    }


    /**
     * Defaults to null while getPersonnelIDFix defaults to "", so callers need different emptiness
     * checks for the two.
     */
    public static String getPersonnelID() {
        return getSharedPrefs().getString(PREFS_USER_Personnel_ID, null);

    }

    public static void setPersonnelID(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_Personnel_ID, isSellected).apply();

    }

    /**
     * Returns "" when unset, so TextUtils.isEmpty covers both the unset and the blank case.
     */
    public static String getPersonnelIDFix() {
        return getSharedPrefs().getString(PREFS_USER_Personnel_ID_Fix, "");

    }

    public static void setPersonnelIDFix(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_Personnel_ID_Fix, isSellected).apply();

    }


    /**
     * The first and last name pairs both default to null and are written separately, so one can be
     * set while the other is still null.
     */
    public static String getPersonnelFName() {
        return getSharedPrefs().getString(PREFS_USER_Personnel_F_NAME, null);

    }

    public static void setPersonnelFName(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_Personnel_F_NAME, isSellected).apply();

    }

    public static String getPersonnelLName() {
        return getSharedPrefs().getString(PREFS_USER_Personnel_L_NAME, null);

    }

    public static void setPersonnelLName(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_Personnel_L_NAME, isSellected).apply();

    }


    /**
     * Returns "" when unset. This key is independent of the domain maps and of getDomain.
     */
    public static String getDomainTmp() {
        return getSharedPrefs().getString(PREFS_USER_DOMAIN_TMP, "");

    }

    public static void setDomainTmp(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_DOMAIN_TMP, isSellected).apply();

    }


    /**
     * A separate key from PREFS_USER_PIN, so setting it never changes the current pin that
     * isLoggedIn checks.
     */
    public static String getPinOrg() {
        return getSharedPrefs().getString(PREFS_USER_PIN_ORG, "");

    }

    public static void setPinOrg(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_PIN_ORG, isSellected).apply();

    }


    /**
     * Returns "0" when unset.
     */
    public static String getOrgTimeIn() {
        return getSharedPrefs().getString(PREFS_USER_ORG_TIME_IN, "0");

    }


    public static void setOrgTimeIn(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_ORG_TIME_IN, isSellected).apply();

    }


    /**
     * Returns null when unset. This key is distinct from the one read by getPersonIDFix.
     */
    public static String getPersonID() {
        return getSharedPrefs().getString(PREFS_USER_Person_ID, null);

    }


    public static void setPersonID(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_Person_ID, isSellected).apply();

    }

    public static String getPersonIDFix() {
        return getSharedPrefs().getString(PREFS_USER_Person_ID_Fix, null);

    }


    public static void setPersonIDFix(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_Person_ID_Fix, isSellected).apply();

    }


    /**
     * Returns "0" when no value is stored.
     */
    public static String getPersonSecretCode() {
        return getSharedPrefs().getString(PREFS_USER_Person_Secret_Code, "0");

    }

    public static void setPersonSecretCode(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_Person_Secret_Code, isSellected).apply();

    }

    /**
     * Independent of getUserTimeScheduling, and onLogout does not clear this key.
     */
    public static String getTimeScheduling() {
        return getSharedPrefs().getString(PREFS_USER_Time_Scheduling, null);

    }


    public static void setTimeScheduling(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_USER_Time_Scheduling, isSellected).apply();

    }


    /**
     * Both GPS values are strings returned unparsed. A caller converting the interval must handle
     * null (never set) and non-numeric text.
     */
    public static String getGPSPollingONOff() {
        return getSharedPrefs().getString(PREFS_GPS_POLLING_ON_OFF, null);

    }


    public static void setGPSPollingONOff(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_GPS_POLLING_ON_OFF, isSellected).apply();

    }

    public static String getGPSPollingInterval() {
        return getSharedPrefs().getString(PREFS_GPS_POLLING_INTERVAL, null);

    }


    public static void setGPSPollingInterval(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_GPS_POLLING_INTERVAL, isSellected).apply();

    }


    /**
     * The ONOff getters return null when unset, unlike the "0"-defaulted flags elsewhere in this
     * class.
     */
    public static String getPrefsTimeEmployeeIdONOff() {
        return getSharedPrefs().getString(PREFS_TIME_EMPLOYEE_ID, null);

    }


    public static void setPrefsTimeEmployeeIdONOff(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_TIME_EMPLOYEE_ID, isSellected).apply();

    }


    /**
     * Returns null when unset, matching the other ONOff getters.
     */
    public static String getPrefsTimePersonImageONOff() {
        return getSharedPrefs().getString(PREFS_TIME_PERSON_IMAGE, null);

    }


    public static void setPrefsTimePersonImageONOff(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_TIME_PERSON_IMAGE, isSellected).apply();

    }

    /**
     * Returns null when never set.
     */
    public static String getPrefsScanType() {
        return getSharedPrefs().getString(PREFS_SCAN_TYPE, null);

    }


    public static void setPrefsScanType(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_SCAN_TYPE, isSellected).apply();

    }


    /**
     * The setter spelled Visble writes the same key this getter reads. The getter returns null
     * when unset.
     */
    public static String getPrefsIsTimeVisible() {
        return getSharedPrefs().getString(PREFS_IS_TIME_VISBLE, null);

    }


    public static void setPrefsIsTimeVisble(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_IS_TIME_VISBLE, isSellected).apply();

    }


    /**
     * Returns "0" until setPrefsIsFirstTime stores another value.
     */
    public static String getPrefsIsFirstTime() {
        return getSharedPrefs().getString(PREFS_ORG_FIRST_TIME, "0");

    }


    public static void setPrefsIsFirstTime(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_ORG_FIRST_TIME, isSellected).apply();

    }


    /**
     * Pairs with the String setter setPrefsIsPersonnelVisble. The boolean
     * setPrefsIsPersonnelVisible writes a different key, which getPrefsIsPersonnelScreenOpened
     * reads.
     */
    public static String getPrefsIsPersonnelVisible() {
        return getSharedPrefs().getString(PREFS_IS_PERSONNEL_VISIBLE, null);

    }


    public static void setPrefsIsPersonnelVisble(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_IS_PERSONNEL_VISIBLE, isSellected).apply();

    }


    /**
     * Returns null when unset, like the other visibility strings.
     */
    public static String getPrefsIsAlertVisible() {
        return getSharedPrefs().getString(PREFS_IS_ALERT_VISIBLE, null);

    }


    public static void setPrefsIsAlertVisible(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_IS_ALERT_VISIBLE, isSellected).apply();

    }


    /**
     * Returns null until a selection is stored.
     */
    public static String getPrefsImageSelectionOption() {
        return getSharedPrefs().getString(PREFS_SELECT_IMAGE_OPTION, null);

    }


    public static void setPrefsImageSelectionOption(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_SELECT_IMAGE_OPTION, isSellected).apply();

    }

    /**
     * Returns null when no landing screen value has been stored.
     */
    public static String getPrefsLandingScreen() {
        return getSharedPrefs().getString(PREFS_LANDING_SCREEN, null);

    }


    public static void setPrefsLandingScreen(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_LANDING_SCREEN, isSellected).apply();

    }

    /**
     * Independent of getPrefsSelectedPersonnelID, which uses its own key and defaults to "".
     */
    public static String getPrefsPersonnalSelection() {
        return getSharedPrefs().getString(PREFS_PERSONNAL_SELECTION, null);

    }


    public static void setPrefsPersonnalSelection(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_PERSONNAL_SELECTION, isSellected).apply();

    }


    /**
     * The Penic button, type and type-value keys are independent entries, and each defaults to
     * "0".
     */
    public static String getPrefsPenicButton() {
        return getSharedPrefs().getString(PREFS_PENIC_BUTTON, "0");

    }


    public static void setPrefsPenicButton(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_PENIC_BUTTON, isSellected).apply();

    }


    /**
     * Returns "0" when unset.
     */
    public static String getPrefsOrgPer() {
        return getSharedPrefs().getString(PREFS_ORG_PER, "0");

    }


    public static void setPrefsOrgPer(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_ORG_PER, isSellected).apply();

    }


    public static String getPrefsPenicType() {
        return getSharedPrefs().getString(PREFS_PENIC_TYPE, "0");

    }


    public static void setPrefsPenicType(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_PENIC_TYPE, isSellected).apply();

    }

    public static String getPrefsPenicTypeValue() {
        return getSharedPrefs().getString(PREFS_PENIC_TYPE_VALUE, "0");

    }


    public static void setPrefsPenicTypeValue(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_PENIC_TYPE_VALUE, isSellected).apply();

    }


    /**
     * Reads PREFS_TIME_CUSTOM_FIELD_NAME and defaults to "0". getTimeCustomFieldName reads the
     * PREFS_USER_ name key and defaults to null.
     */
    public static String getPrefsTimeCustomFieldName() {
        return getSharedPrefs().getString(PREFS_TIME_CUSTOM_FIELD_NAME, "0");

    }


    public static void setPrefsTimeCustomFieldName(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_TIME_CUSTOM_FIELD_NAME, isSellected).apply();

    }


    /**
     * Defaults to "0", unlike getTimeCustomFieldValue, which reads another key and defaults to
     * null.
     */
    public static String getPrefsTimeCustomFieldValue() {
        return getSharedPrefs().getString(PREFS_TIME_CUSTOM_FIELD_VALUE, "0");

    }


    public static void setPrefsTimeCustomFieldValue(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_TIME_CUSTOM_FIELD_VALUE, isSellected).apply();

    }


    /**
     * Returns "0" when unset and is separate from getTimeCustomFieldRequire.
     */
    public static String getPrefsTimeCustomFieldRequired() {
        return getSharedPrefs().getString(PREFS_TIME_CUSTOM_FIELD_REQUIRED, "0");

    }


    public static void setPrefsTimeCustomFieldRequired(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_TIME_CUSTOM_FIELD_REQUIRED, isSellected).apply();

    }


    /**
     * Returns "0" when unset and is separate from getTimeCustomFieldEnable.
     */
    public static String getPrefsTimeCustomFieldEnable() {
        return getSharedPrefs().getString(PREFS_TIME_CUSTOM_FIELD_ENABLE, "0");

    }


    public static void setPrefsTimeCustomFieldEnable(String isSellected) {
        getSharedPrefs().edit().putString(PREFS_TIME_CUSTOM_FIELD_ENABLE, isSellected).apply();

    }


    /**
     * Returns null when unset. onLogout and clearLogoUrl both remove this key.
     */
    public static String getLogoUrl() {
        return getSharedPrefs().getString(PREFS_USER_LOGO_URL, null);
    }

    public static void setLogoUrl(String logoUrl) {
        getSharedPrefs().edit()
                .putString(PREFS_USER_LOGO_URL, logoUrl)
                .apply();
    }

    public static void clearLogoUrl() {
        getSharedPrefs().edit()
                .remove(PREFS_USER_LOGO_URL)
                .apply();
    }

    /**
     * Defaults to "0", so after onLogout or clearUserType this returns "0" rather than null.
     */
    public static String getUserType() {
        return getSharedPrefs().getString(PREFS_USER_TYPE, "0");

    }

    public static void setUserType(String type) {
        getSharedPrefs().edit().putString(PREFS_USER_TYPE, type).apply();

    }


    /**
     * onLogout clears this key, unlike the one read by getTimeScheduling.
     */
    public static String getUserTimeScheduling() {
        return getSharedPrefs().getString(PREFS_USER_TIME_AND_SCHEDULING, null);

    }

    public static void setUserTimeScheduling(String type) {
        getSharedPrefs().edit().putString(PREFS_USER_TIME_AND_SCHEDULING, type).apply();

    }

    /**
     * Returns "" when unset.
     */
    public static String getUserSiteMap() {
        return getSharedPrefs().getString(PREFS_USER_SITEMAP, "");

    }


    public static void setUserUserSiteMap(String type) {
        getSharedPrefs().edit().putString(PREFS_USER_SITEMAP, type).apply();

    }


    /**
     * Returns "" when unset; the stored text is returned as given.
     */
    public static String getSupportLink() {
        return getSharedPrefs().getString(PREFS_SUPPORT_LINK, "");

    }


    public static void setSupportLink(String type) {
        getSharedPrefs().edit().putString(PREFS_SUPPORT_LINK, type).apply();

    }


    /**
     * onLogout clears both the time-tag enabled flag and the time-tag label.
     */
    public static String getMoboTimeTagEnabled() {
        return getSharedPrefs().getString(PREFS_USER_TIME_TAG_ENABLED, null);

    }


    public static void setMoboTimeTagEnabled(String type) {
        getSharedPrefs().edit().putString(PREFS_USER_TIME_TAG_ENABLED, type).apply();

    }

    /**
     * onLogout clears the patrol type, but the patrol pin and patrol tag survive it.
     */
    public static String getMoboPatrolUserType() {
        return getSharedPrefs().getString(PREFS_USER_MOBO_PATROL_TYPE, null);

    }


    public static void setMoboPatrolUserType(String type) {
        getSharedPrefs().edit().putString(PREFS_USER_MOBO_PATROL_TYPE, type).apply();

    }

    public static String getMoboPatrolUserPin() {
        return getSharedPrefs().getString(PREFS_USER_MOBO_PATROL_PIN, null);

    }


    public static void setMoboPatrolUserPin(String type) {
        getSharedPrefs().edit().putString(PREFS_USER_MOBO_PATROL_PIN, type).apply();

    }


    /**
     * Returns "0" when unset. onLogout keeps this value.
     */
    public static String getMoboPatrolUserTag() {
        return getSharedPrefs().getString(PREFS_USER_MOBO_PATROL_TAG, "0");

    }


    public static void setMoboPatrolUserTag(String type) {
        getSharedPrefs().edit().putString(PREFS_USER_MOBO_PATROL_TAG, type).apply();

    }


    public static String getMoboTimeTagLabel() {
        return getSharedPrefs().getString(PREFS_USER_TIME_TAG_LABEL, null);

    }


    public static void setMoboTimeTagLabel(String type) {
        getSharedPrefs().edit().putString(PREFS_USER_TIME_TAG_LABEL, type).apply();

    }

    /**
     * Removes only the user type and leaves the pin, so isLoggedIn is unaffected.
     */
    public static void clearUserType() {
        getSharedPrefs().edit()
                .remove(PREFS_USER_TYPE)
                .apply();
    }

    /**
     * Returns "" when unset.
     */
    public static String getPrefsSelectedPersonnelID() {
        return getSharedPrefs().getString(PREFS_PERSONNAL_ID_SELECTION, "");

    }

    public static void setPrefsSelectedPersonnelID(String personnelID) {
        getSharedPrefs().edit().putString(PREFS_PERSONNAL_ID_SELECTION, personnelID).apply();

    }

    /**
     * Returns "" when no submitted id was stored.
     */
    public static String getPrefsTimesheetSubmittedId() {
        return getSharedPrefs().getString(PREFS_TIMESHEET_SUBMITTED_ID, "");

    }

    public static void setPrefsTimesheetSubmittedId(String personnelID) {
        getSharedPrefs().edit().putString(PREFS_TIMESHEET_SUBMITTED_ID, personnelID).apply();

    }

    /**
     * Boolean entry that defaults to false. Its only setter here is
     * setPrefsIsPersonnelVisible(boolean).
     */
    public static boolean getPrefsIsPersonnelScreenOpened() {
        return getSharedPrefs().getBoolean(PREFS_PERSONNEL_SCREEN_OPENED, false);

    }

    /**
     * Writes PREFS_PERSONNEL_SCREEN_OPENED, the key that getPrefsIsPersonnelScreenOpened reads,
     * not PREFS_IS_PERSONNEL_VISIBLE.
     */
    public static void setPrefsIsPersonnelVisible(boolean isDisplayed) {
        getSharedPrefs().edit().putBoolean(PREFS_PERSONNEL_SCREEN_OPENED, isDisplayed).apply();

    }

    /**
     * Boolean entry that defaults to false until setPrefsIsLandingOpened stores a value.
     */
    public static boolean getPrefsIsLandingScreenOpened() {
        return getSharedPrefs().getBoolean(PREFS_LANDING_SCREEN_OPENED, false);

    }

    public static void setPrefsIsLandingOpened(boolean isDisplayed) {
        getSharedPrefs().edit().putBoolean(PREFS_LANDING_SCREEN_OPENED, isDisplayed).apply();

    }

    /**
     * The current and the last notification values live under separate keys, and each defaults to
     * "".
     */
    public static String getReceivedFCMNotification() {
        return getSharedPrefs().getString(PREFS_FCM_RECEIVED_NOTIFICATION, "");

    }

    public static void setReceivedFCMNotification(String isOk) {
        getSharedPrefs().edit().putString(PREFS_FCM_RECEIVED_NOTIFICATION, isOk).apply();

    }

    /**
     * Uses an inline literal key rather than a constant, so any other reader must spell it
     * identically.
     */
    public static String getLastReceivedFCMNotification() {
        return getSharedPrefs().getString("lastReceivedFCMNotification", "");

    }

    public static void setLastReceivedFCMNotification(String isOk) {
        getSharedPrefs().edit().putString("lastReceivedFCMNotification", isOk).apply();

    }

    /**
     * Two device-id strings are kept under separate literal keys, and each defaults to "". This
     * class only stores them and derives neither.
     */
    public static String getPrefsDeviceIdInHaxString() {
        return getSharedPrefs().getString("deviceIdInHax", "");

    }

    public static void setPrefsDeviceIdInHaxString(String deviceIdInHax) {
        getSharedPrefs().edit().putString("deviceIdInHax", deviceIdInHax).apply();

    }

    public static String getPrefsDeviceIdInHaxStringForNewApproach() {
        return getSharedPrefs().getString("newDeviceIdInHaxForNewApproach", "");

    }

    public static void setPrefsDeviceIdInHaxStringForNewApproach(String deviceIdInHax) {
        getSharedPrefs().edit().putString("newDeviceIdInHaxForNewApproach", deviceIdInHax).apply();

    }

    /**
     * Returns "" when unset. This value is not part of the domain maps used by getDomainForPin.
     */
    public static String getPrefsPinDomainForMore() {
        return getSharedPrefs().getString("PinDomainForMore", "");

    }

    public static void setPrefsPinDomainForMore(String domain) {
        getSharedPrefs().edit().putString("PinDomainForMore", domain).apply();

    }


    /**
     * Returns "0" when unset.
     */
    public static String getPrefsForCanvas() {
        return getSharedPrefs().getString("IsCanvas", "0");

    }

    public static void setPrefsForCanvas(String type) {
        getSharedPrefs().edit().putString("IsCanvas", type).apply();

    }

    /**
     * Defaults to 1 when never stored, so a caller looping over pages runs at least once. The
     * value is stored with putInt, and reading this key through another getter type throws
     * ClassCastException.
     */
    public static int getPrefsForTotalPageOfMapData() {
        return getSharedPrefs().getInt("total_page", 1);

    }

    public static void setPrefsForTotalPageOfMapData(int page_no) {
        getSharedPrefs().edit().putInt("total_page", page_no).apply();

    }



    /**
     * Each never-ask-again flag is a separate boolean entry that defaults to false.
     */
    public static boolean getPrefsForAudioNeverAskAgainPermission() {
        return getSharedPrefs().getBoolean("AudioNeverAskAgain",false);

    }

    public static void setPrefsForAudioNeverAskAgainPermission(boolean isNeverAskAgain) {
        getSharedPrefs().edit().putBoolean("AudioNeverAskAgain",isNeverAskAgain).apply();

    }


    public static boolean getPrefsForLocationNeverAskAgainPermission() {
        return getSharedPrefs().getBoolean("LocationNeverAskAgain",false);

    }

    public static void setPrefsForLocationNeverAskAgainPermission(boolean isNeverAskAgain) {
        getSharedPrefs().edit().putBoolean("LocationNeverAskAgain",isNeverAskAgain).apply();

    }

    /**
     * Returns "" when unset.
     */
    public static String getPrefsCOGNITO_IDENTITY_POOL() {
        return getSharedPrefs().getString("COGNITO_IDENTITY_POOL", "");

    }

    public static void setPrefsCOGNITO_IDENTITY_POOL(String identityID) {
        getSharedPrefs().edit().putString("COGNITO_IDENTITY_POOL", identityID).apply();

    }


    /**
     * Returns "" when unset, like the account id below.
     */
    public static String getPrefsOrganizationId() {
        return getSharedPrefs().getString("OrganizationId", "");

    }

    public static void setPrefsOrganizationId(String organizationId) {
        getSharedPrefs().edit().putString("OrganizationId", organizationId).apply();

    }


    /**
     * Returns "" when no account id was stored.
     */
    public static String getPrefsAccountId() {
        return getSharedPrefs().getString("AccountId", "");

    }

    public static void setPrefsAccountId(String accountId) {
        getSharedPrefs().edit().putString("AccountId", accountId).apply();

    }

    /**
     * Looks up the default SharedPreferences for App.getInstance() on every call. Android caches
     * that instance per file, so all accessors share one in-memory copy and a change made with
     * apply is visible to the next read. App.getInstance() must return a usable Context before any
     * accessor runs.
     */
    private static SharedPreferences getSharedPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }
}
