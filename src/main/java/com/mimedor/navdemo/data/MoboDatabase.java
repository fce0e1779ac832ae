/*
 * Keeps the app's local SQLite store: queues of scans, incidents, notifications and form or task
 * submissions waiting to be sent, plus cached tasks, forms, shifts, scan points, tags, profiles
 * and drafts. getInstance builds one shared object from the application context and opens it,
 * which lets the nested DatabaseHelper create the schema or step it up to its current version.
 * Most public insert, fetch, update and delete methods get their handle through getDb and work on
 * one table named by the private constants, using the public column constants as keys.
 * insertColumnInTableIfNotExist uses ALTER TABLE to add columns that the create statements or
 * older databases lack. Methods that return a Cursor hand it back open, and the caller closes it.
 */
package com.mimedor.navdemo.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.Task;

import mobi.belvolix.lib.utils.debug.CrashLog;
import mobi.belvolix.lib.utils.debug.Dbug;

/**
 * All table and column names live here as constants, and one column string often serves several
 * tables: shift_id, area_id, form_id and scanned_time each appear in more than one create
 * statement, so the same key fills a ContentValues for any of them. Several public keys also share
 * one string, such as SCAN_TIME, INCIDENT_TIME and FORM_OR_TASK_SUBMIT_TIME.
 */
public class MoboDatabase {
    private static final String TAG = "MimeDorDB";

    /**
     * Written once inside getInstance. Double-checked locking needs volatile so that threads
     * passing the unsynchronized first null check see that write.
     */
    private static volatile MoboDatabase INSTANCE = null;

    public static MoboDatabase getInstance() {
        if( INSTANCE == null ) {
            // The monitor is the TAG string constant. A thread that waited here sees the instance
            // another thread already set and, because of the inner null check, does not build a
            // second one.
            synchronized( TAG ) {
                if( INSTANCE == null ) {
                    INSTANCE = new MoboDatabase( App.getInstance().getApplicationContext() );
                    // open() calls getWritableDatabase, and that call is where SQLiteOpenHelper
                    // runs onCreate, onUpgrade or onDowngrade. Schema work therefore happens on
                    // the first use of the singleton.
                    INSTANCE.open();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to get an instance. Only the application context
     * reaches the helper, so the long-lived singleton holds no shorter-lived context.
     */
    private MoboDatabase( Context context ) {
        this.mDbHelper = new DatabaseHelper( context.getApplicationContext() );
    }

    private DatabaseHelper mDbHelper;
    /**
     * Set once by open(). getDb returns it only when a fresh getWritableDatabase call throws;
     * otherwise it returns the helper's current handle.
     */
    private SQLiteDatabase mDb;

    /**
     * Open the writable database, creating it if needed.
     *
     * @throws SQLException
     *             if the database could be neither opened or created
     */
    private void open() throws SQLException {
        this.mDb = this.mDbHelper.getWritableDatabase();
    }

    public static final Integer TRUE = 1;

    /**
     * Every create statement declares this column as integer primary key autoincrement. The
     * delete-all methods match rows through it with clauses such as _id>=0. deleteOfflineScan,
     * deleteOfflineIncident and deleteOfflineFormOrTaskData remove a single row by it.
     */
    public static final String KEY_ID = "_id";

    /**
     * Integer column that appears only in scan_qr_table and login_pin_table.
     */
    public static final String KEY_THREAD_ID = "key_threadid";

    //Start Date
    public static final String SHIFT_START_DATE = "start_date";

    //End Date
    public static final String SHIFT_END_DATE = "end_date";

    //Start Time
    public static final String SHIFT_START_TIME = "start_time";

    //End Time
    public static final String SHIFT_END_TIME = "end_time";

    //Shift days
    public static final String SHIFT_DAYS = "shift_days";

    //selected Map TASK ID
    public static final String SELECTED_MAP_TASK_ID = "selected_map_task_id";

    //Latitude
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    //Device ID
    public static final String DEVICE_ID = "device_id";

    //PIN Number
    public static final String PIN_NUMBER = "pin_number";

    //Timezone
    public static final String TIME_ZONE = "time_zone";

    //Image name to store
    public static final String IMAGE_FILE_PATH = "image_file_path";
    public static final String IMAGE_NAME = "image_name";

    //Audio name to store
    public static final String AUDIO_NAME = "audio_name";

    //Video name to store
    public static final String VIDEO_NAME = "video_name";
    //Email IDs to store
    public static final String EMAIL_IDS = "emails_id";

    //Doc name to store
    public static final String DOC_NAME = "doc_name";

    //Description
    public static final String DESCRIPTION = "description";

    //Location name
    public static final String LOCATION_NAME = "location_name";

    //Selected Personnel ID
    public static final String SELECTED_PERSONNEL_ID = "selected_personnel_id";

    //Date
    public static final String DATE = "date";

    /**
     * Column in shift_table, activity_table, form_table and offline_activity_form_table. Each task
     * or form row holds one shift id. That is why insertTask and insertFormData split a comma
     * separated list into several rows, and why the shift lookups match with IN.
     */
    public static final String SHIFT_ID = "shift_id";

    public static final String SHIFT_NAME = "shift_name";

    //Before comma string
    public static final String SCAN_PIN = "before_comma_string";

    //After comma string
    public static final String SCAN_LOCATION_ID = "after_comma_string";

    //Guard name
    public static final String GUARD_NAME = "guard_name";

    //Scanned Time
    public static final String SCAN_TIME = "scanned_time";

    //Incident time
    public static final String INCIDENT_TIME = "scanned_time";

    //Profile personnel ID
    public static final String PROFILE_PERSONNEL_ID = "profile_personnel_id";

    //Profile first name
    public static final String PROFILE_FIRST_NAME = "profile_first_name";

    //Profile last name
    public static final String PROFILE_LAST_NAME = "profile_last_name";

    //profile email
    public static final String PROFILE_EMAIL = "profile_email_address";

    //Profile phone number
    public static final String PROFILE_PHONE = "profile_phone";

    //Profile Title
    public static final String PROFILE_TITLE = "profile_title";

    //profile employee ID
    public static final String PROFILE_EMPLOYEE_ID = "profile_employee_id";

    /**
     * The org personnel keys use the exact mixed-case names from CREATE_ORG_PERSONNEL_TABLE.
     * ORG_PERSONNEL_COLUMNS and insertOrgProfile both depend on the two matching.
     */
    public static final String ORG_PERSONNEL_ID = "personnel_id";

    public static final String ORG_PERSONNEL_PERSONID = "personnel_PersonId";

    public static final String ORG_PERSONNEL_FIRST_NAME = "personnel_FirstName";

    public static final String ORG_PERSONNEL_LAST_NAME = "personnel_LastName";

    //profile email
    public static final String ORG_PERSONNEL_EMAIL = "personnel_Email";

    //Profile phone number
    public static final String ORG_PERSONNEL_PHONE = "personnel_Phone";

    //Profile Title
    public static final String ORG_PERSONNEL_TITLE = "personnel_Title";

    //profile employee ID
    public static final String ORG_PERSONNEL_EMPLOYEE_ID = "personnel_EmployeeId";

    //profile secert code
    public static final String ORG_PERSONNEL_SECERT_CODE = "secret_code";

    //profile favorite color
    public static final String ORG_PERSONNEL_FAVORITE_COLOR = "favorite_color";

    //profile DOB
    public static final String ORG_PERSONNEL_DOB = "dob";

    //profile Notify VIA
    public static final String ORG_PERSONNEL_NOTIFY = "notify_via";

    public static final String ORG_PERSONNEL_PHOTOPATH = "profile_path";

    public static final String ORG_PERSONNEL_TIMEANDSCHEDULING = "time_and_scheduling";

    /**
     * Listed in CREATE_OFFLINE_SCAN_TABLE. insertColumnInOfflineTable adds it to a scan_qr_table
     * that lacks it.
     */
    public static final String SUBMITTED_TIMESHEET_ID = "submitted_timesheet_id";

    //Submit time field name.
    public static final String TASK_SUBMIT_TIME = "submit_time";

    /**
     * Task keys map to columns named activity_*, and queued offline task rows carry the type
     * string activity. Task and activity therefore name the same records throughout.
     */
    public static final String TASK_ID = "activity_id";

    public static final String TASK_NAME = "activity_name";

    /**
     * fetchTaskForScanId matches a scan id against this column as a substring.
     */
    public static final String TASK_QR_CODE_ID = "qr_code_id";

    /**
     * activity_table and form_table are created without this column; insertColumnInTaskTable and
     * insertColumnInFormTable add it. insertTask and insertFormData write it, so their inserts
     * need those steps to have run first.
     */
    public static final String TASK_SITEMAP = "sitemap_task";

    public static final String TASK_DESC = "activity_desc";

    public static final String TASK_TYPE = "activity_type";

    /**
     * Integer flag per task row. fetchTaskDataBasedOnShift and fetchTaskForScanId return only rows
     * where it is 0. updateTaskNotify sets it, and isTaskOnlineNotify reads it back.
     */
    public static final String TASK_NOTIFY = "is_notify";

    //Form fields
    public static final String FORM_ID = "form_id";

    /**
     * Same string as JSON_NOTIFICATION_DATA. form_data_for_webpage_table and
     * notification_data_table each have a json_data column.
     */
    public static final String FORM_JSON_DATA = "json_data";

    public static final String FORM_NAME = "form_name";

    public static final String FORM_CONTENT = "form_content";

    /**
     * The form_table variant of insertFormData always writes an empty string here when it creates
     * a row.
     */
    public static final String FORM_SUBMITTED_DATA = "submitted_data";

    public static final String FORM_SUBMIT_TIME = "submit_time";

    /**
     * Same string as FORM_IMAGE_ELEMENT_ID, so both keys address the image_element_id column. In
     * form_table and in the form photo table that column holds the photo paths value passed in.
     */
    public static final String FORM_PHOTO_PATHS = "image_element_id";

    public static final String FORM_IMAGE_ELEMENT_ID = "image_element_id";

    public static final String FORM_SCAN_VALUE = "scan_value";

    /**
     * The mandatory, value and option flags of form_table are declared integer and are filled from
     * int parameters of insertFormData.
     */
    public static final String FORM_IMAGE_MANDATORY = "image_mandatory";

    public static final String FORM_AUDIO_VALUE = "audio_value";

    public static final String FORM_VIDEO_VALUE = "video_value";

    public static final String FORM_AUDIO_MANDATORY = "audio_mandatory";

    public static final String FORM_VIDEO_MANDATORY = "video_mandatory";

    public static final String FORM_IMAGE_OPTION = "image_option";

    /**
     * FORM_TABLE_CREATE does not list doc_mandatory or doc_value. insertColumnInFormTable adds
     * doc_mandatory as integer and doc_value as TEXT.
     */
    public static final String FORM_DOC_MANDATORY = "doc_mandatory";

    public static final String FORM_DOC_VALUE = "doc_value";

    /**
     * Same column string as TASK_SITEMAP; insertFormData writes the value under TASK_SITEMAP.
     */
    public static final String FORM_SITEMAP = "sitemap_task";

    //Offline form photo paths
    public static final String FORM_OFFLINE_PHOTO_PATHS = "file_name";

    /**
     * The file_type column of browse_file_table. insertOfflineFormPhotos always stores an empty
     * string in it, and OFFLINE_FORM_PHOTO_COLUMNS does not read it back.
     */
    public static final String FORM_OFFLINE_PHOTO_UNUSED_EMPTY_STRING = "file_type";

    // Offline Form or task fields
    public static final String FORM_OR_TASK_ID = "activity_form_id";

    //Form or task Type
    public static final String FORM_OR_TASK_TYPE = "type";

    //Form or task submit time
    public static final String FORM_OR_TASK_SUBMIT_TIME = "scanned_time";

    /**
     * insertOfflineFormOrTask stores the scan time both here and in scanned_time.
     * fetchOfflineFormOrTask finds a row by an exact match on this copy.
     */
    public static final String NOTIFY_DATE = "notify_date";

    //Form audio values
    public static final String FORM_AUDIO_PATH = "file_paths";

    //Form video values
    public static final String FORM_VIDEO_PATH = "file_paths";

    //Form doc values
    public static final String FORM_DOC_PATH = "file_paths";

    // Draft fields
    public static final String DRAFTS_SCANS = "scans";
    public static final String DRAFTS_VIDEO = "video";
    public static final String DRAFTS_AUDIO = "audio";
    public static final String DRAFTS_IMAGE = "image";
    public static final String DRAFTS_FIELDS = "fields";
    public static final String DRAFTS_FORM = "form";
    /**
     * fetchDraftW selects by this column with a bound argument, and fetchAllDrafts groups on it.
     */
    public static final String DRAFTS_ID = "draft_id";
    public static final String DRAFTS_NAME = "draft_name";
    /**
     * Same column string as FORM_ID. A draft's form_id is text, as in form_table, whereas the
     * webpage tables store form_id as integer.
     */
    public static final String DRAFTS_FORM_ID = "form_id";
    public static final String DRAFTS_FORM_NAME = "form_name";

    /**
     * Stored as text. insertTask, insertOfflineFormOrTask and updateTaskNotify turn a blank area
     * id into "0", so rows written with no area and lookups made with no area still compare equal.
     */
    public static final String AREA_ID = "area_id";

    public static final String AREA_NAME = "area_name";

    //Drafts Table
    private static final String DRAFTS_TABLE = "drafts_table";

    /**
     * Tags live in area_table as area_id and area_name pairs; insertTag and getTagName use the
     * AREA_* keys.
     */
    private static final String TAGS_TABLE = "area_table";

    private static final String OFFLINE_SCAN_TABLE = "scan_qr_table";

    private static final String OFFLINE_INCIDENT_TABLE = "alert_data_table";

    /**
     * Holds queued forms and tasks together. The type column, "form" or "activity", tells them
     * apart for fetchOfflineForms and fetchOfflineTasks.
     */
    private static final String OFFLINE_FORM_AND_TASK_TABLE = "offline_activity_form_table";

    private static final String OFFLINE_FORM_PHOTO_TABLE = "browse_file_table";

    private static final String TASK_TABLE = "activity_table";

    private static final String PERSONNEL_TABLE = "personnel_table";

    private static final String PROFILE_TABLE = "profile_table";

    private static final String ORG_PERSONNEL_TABLE = "org_personnel_table";

    private static final String SCANPOINTS_TABLE = "alert_location_table";

    private static final String FORM_TABLE = "form_table";

    private static final String SHIFT_TABLE = "shift_table";

    private static final String FORM_JSON_DATA_TABLE = "form_data_for_webpage_table";

    private static final String FORM_SCAN_TABLE = "form_scandata_for_webpage_table";

    private static final String FORM_PHOTO_TABLE = "form_imagedata_for_webpage_table";

    private static final String FORM_AUDIO_TABLE = "form_audio_data_for_webpage_table";

    private static final String FORM_VIDEO_TABLE = "form_video_data_for_webpage_table";

    private static final String FORM_DOC_TABLE = "form_doc_data_for_webpage_table";

    private static final String SCAN_TO_FORM_TABLE = "scan_to_form_table";

    /**
     * In this class the table is read only through fetchLegacyPin, and nothing here writes to it.
     */
    private static final String LEGACY_PIN_TABLE = "login_pin_table";

    public static final String LOCATION_ID = "location_id";

    /**
     * The value is the stored column name, spelled exactly as in CREATE_SCANPOINTS_TABLE and in
     * the ALTER in insertColumnInScanTableTable. Changing the string would stop it matching
     * existing databases.
     */
    public static final String LOCATION_MANDATORY = "location_mandaotry";

    public static final String LOCATION_DESCRIPTION = "location_description";

    public static final String LOCATION_METADATA = "location_metadata";

    /**
     * Public, unlike the other table names. Besides createAllTables, isTableExists creates this
     * table whenever the name it checks is missing.
     */
    public static final String OFFLINE_NOTIFICATION_DATA_TABLE = "notification_data_table";

    public static final String NOTIFICATION_ID = "notification_id";

    public static final String NOTIFICATION_STATUS = "status";

    public static final String JSON_NOTIFICATION_DATA = "json_data";

    /**
     * onUpgrade creates this table only on the path below V2, which rebuilds everything through
     * onCreate. Apart from that path, isTableExists is the only other code that adds it.
     */
    private static final String CREATE_OFFLINE_NOTIFICATION_DATA_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "notification_data_table (_id integer primary key autoincrement, "
            + "notification_id text, status text, json_data text );";

    /**
     * Maps a scan location id to an integer form id; insertScanToFormIds stores the id trimmed and
     * lower-cased. The V2 upgrade step adds this table.
     */
    private static final String CREATE_SCAN_TO_FORM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "scan_to_form_table (_id integer primary key autoincrement, "
            + "after_comma_string text,form_id integer );";

    /**
     * Table containing Drafts
     */
    private static final String CREATE_DRAFTS_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "drafts_table (_id integer primary key autoincrement, "
            + "audio text,draft_id text,draft_name text,fields text,form text,form_id text,"
            + "form_name text,image text,scans text,video text "
            + ");";

    /**
     * The incident time is kept in scanned_time, because INCIDENT_TIME holds that same column
     * string. When doc_name is missing, insertColumnInOfflineTable adds it.
     */
    private static final String CREATE_OFFLINE_INCIDENT_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "alert_data_table (_id integer primary key autoincrement, "
            + "location_id text, device_id text, scanned_time text, time_zone double, "
            + "guard_name text, description text, pin_number text, "
            + "image_file_path text, image_name text, emails_id text, "
            + "latitude double, longitude double, area_id text, audio_name text, "
            + "video_name text,"
            + " doc_name text "
            + ");";

    /**
     * Like the other *_for_webpage tables, rows are keyed by an integer form_id. The String
     * overloads produce that integer with Integer.parseInt.
     */
    private static final String CREATE_FORM_SCAN_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "form_scandata_for_webpage_table (_id integer primary key autoincrement, "
            + "form_id integer, scanned_time text, location_name text, latitude double, longitude double "
            + ");";

    private static final String CREATE_FORM_PHOTO_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "form_imagedata_for_webpage_table (_id integer primary key autoincrement, "
            + "form_id integer, image_element_id text "
            + ");";

    /**
     * The audio, video and doc tables all store paths in a column named file_paths.
     * FORM_AUDIO_PATH, FORM_VIDEO_PATH and FORM_DOC_PATH all name that column.
     */
    private static final String CREATE_FORM_AUDIO_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "form_audio_data_for_webpage_table (_id integer primary key autoincrement, "
            + "form_id integer, file_paths text "
            + ");";

    private static final String CREATE_FORM_VIDEO_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "form_video_data_for_webpage_table (_id integer primary key autoincrement, "
            + "form_id integer, file_paths text "
            + ");";

    private static final String CREATE_FORM_DOC_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "form_doc_data_for_webpage_table (_id integer primary key autoincrement, "
            + "form_id integer, file_paths text "
            + ");";

    private static final String CREATE_FORM_JSON_DATA_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "form_data_for_webpage_table (_id integer primary key autoincrement, "
            + "form_id integer, json_data text "
            + ");";

    /**
     * The V4 upgrade step drops this table and recreates it with these columns, discarding stored
     * shifts.
     */
    private static final String CREATE_SHIFT_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "shift_table (_id integer primary key autoincrement, "
            + "shift_id text, shift_name text, start_date text, end_date text, start_time text, end_time text, shift_days text "
            + ");";

    private static final String CREATE_LEGACY_PIN_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "login_pin_table (_id integer primary key autoincrement, "
            + "key_threadid integer, pin_number text "
            + ");";

    /**
     * date is declared double and filled from the double parameter of insertOfflineScan.
     * before_comma_string and after_comma_string receive the SCAN_PIN and SCAN_LOCATION_ID values.
     */
    private static final String CREATE_OFFLINE_SCAN_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "scan_qr_table (_id integer primary key autoincrement, "
            + "key_threadid integer, device_id text, scanned_time text, date double, "
            + "before_comma_string text, after_comma_string text,latitude double, longitude double, "
            + "location_name text ,"
            + "selected_personnel_id text ,"
            + "submitted_timesheet_id text "
            + ");";

    /**
     * Created without selected_map_task_id. insertColumnInOfflineTable adds it as integer, and
     * insertOfflineFormOrTask writes it, so that step has to run before the first queued form or
     * task is stored.
     */
    private static final String CREATE_OFFLINE_FORM_AND_TASK_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "offline_activity_form_table (_id integer primary key autoincrement, "
            + "activity_form_id text, area_id text, type text, scanned_time text, form_content text, "
            + "notify_date text, shift_id text, latitude double, longitude double, "
            + "audio_name text, video_name text, "
            + "pin_number text ,"
            + "selected_personnel_id text, "
            + "doc_name text "
            + ");";

    private static final String CREATE_OFFLINE_FORM_PHOTO_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "browse_file_table (_id integer primary key autoincrement, "
            + "form_id integer, file_name text, "
            + "file_type text "
            + ");";

    /**
     * Created without sitemap_task, which insertColumnInTaskTable adds. qr_code_id is already
     * here, so on a new database only the sitemap_task ALTER runs.
     */
    private static final String CREATE_TASK_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "activity_table (_id integer primary key autoincrement, "
            + "activity_id text, activity_name text, activity_desc text, "
            + "activity_type text, is_notify integer, submit_time text, "
            + "shift_id text, area_id text ,qr_code_id text "
            + ");";

    /**
     * The V5 upgrade step creates this table in place of personnel_table.
     */
    private static final String CREATE_PROFILE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "profile_table (_id integer primary key autoincrement, "
            + "profile_personnel_id integer, profile_first_name text, "
            + "profile_last_name text, profile_email_address text, "
            + "profile_phone text, profile_title text, profile_employee_id text "
            + ");";

    /**
     * insertColumnInTableIfNotExist runs a CREATE TABLE IF NOT EXISTS with this same column list,
     * so a change here has to be repeated there.
     */
    private static final String CREATE_ORG_PERSONNEL_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "org_personnel_table (_id integer primary key autoincrement, "
            + "personnel_id integer, personnel_FirstName text, "
            + "personnel_LastName text, personnel_Email text, "
            + "personnel_Phone text, personnel_Title text, personnel_EmployeeId text, "
            + "personnel_PersonId text, secret_code text, favorite_color text, dob text, "
            + "notify_via text, profile_path text, time_and_scheduling text "
            + ");";

    /**
     * Column order matters to readers: getScannedLocationName reads index 2 and
     * getScannedQR_META_DATA reads index 4 of a select * over this table.
     */
    private static final String CREATE_SCANPOINTS_TABLE = "CREATE TABLE IF NOT EXISTS "
            + "alert_location_table (_id integer primary key autoincrement, "
            + "location_id text, location_name text, location_description text, "
            + "location_mandaotry text, location_metadata text "
            + ");";

    private static final String CREATE_TAGS_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TAGS_TABLE + " (_id integer primary key autoincrement, "
            + "area_id text, area_name text "
            + ");";

    /**
     * Created without sitemap_task, doc_mandatory and doc_value. insertColumnInFormTable adds all
     * three, even on a fresh install.
     */
    private static final String FORM_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
            + "form_table (_id integer primary key autoincrement, "
            + "form_id text, form_name text, form_content text, submitted_data text, submit_time text, "
            + "scan_value integer, image_element_id text, image_mandatory integer, audio_value integer, "
            + "video_value integer, shift_id text, audio_mandatory integer, video_mandatory integer, "
            + "image_option integer "
            + ");";

    /**
     * getTagName reads index 2 of this projection, which is AREA_NAME.
     */
    public static final String[] TAG_COLUMNS = { KEY_ID, AREA_ID, AREA_NAME };

    public static final String[] LEGACY_PIN_COLUMNS = { KEY_ID, KEY_THREAD_ID, PIN_NUMBER };

    /**
     * The projection order fixes the cursor indices seen by callers of fetchOfflineScans, whatever
     * the table's own column order.
     */
    public static final String[] OFFLINE_SCAN_COLUMNS = { KEY_ID, KEY_THREAD_ID, DEVICE_ID, SCAN_TIME,
            SCAN_PIN, SCAN_LOCATION_ID, DATE, LATITUDE, LONGITUDE, LOCATION_NAME, SELECTED_PERSONNEL_ID,
            SUBMITTED_TIMESHEET_ID };

    /**
     * INCIDENT_TIME resolves to scanned_time, the column where insertOfflineIncident stores the
     * incident time.
     */
    public static final String[] OFFLINE_INCIDENT_COLUMNS = { KEY_ID, LOCATION_ID, DEVICE_ID,
            INCIDENT_TIME, GUARD_NAME, DESCRIPTION, TIME_ZONE, PIN_NUMBER, IMAGE_FILE_PATH, IMAGE_NAME, LATITUDE, LONGITUDE, AREA_ID,
            AUDIO_NAME, VIDEO_NAME, EMAIL_IDS, DOC_NAME };

    /**
     * The order here differs from the table's, so the two branches of fetchOfflineNotificationData
     * return columns at different indices.
     */
    public static final String[] OFFLINE_NOTIFICATION_COLUMNS = { KEY_ID, JSON_NOTIFICATION_DATA,
            NOTIFICATION_ID, NOTIFICATION_STATUS };

    public static final String[] PROFILE_COLUMNS = { KEY_ID, PROFILE_PERSONNEL_ID,
            PROFILE_FIRST_NAME, PROFILE_LAST_NAME, PROFILE_EMAIL, PROFILE_PHONE, PROFILE_TITLE,
            PROFILE_EMPLOYEE_ID };

    /**
     * Starts at personnel_id and leaves out _id, so cursors from fetchAllOrgProfiles have no _id
     * column.
     */
    public static final String[] ORG_PERSONNEL_COLUMNS = { ORG_PERSONNEL_ID,
            ORG_PERSONNEL_FIRST_NAME, ORG_PERSONNEL_LAST_NAME, ORG_PERSONNEL_EMAIL, ORG_PERSONNEL_PHONE,
            ORG_PERSONNEL_TITLE, ORG_PERSONNEL_EMPLOYEE_ID, ORG_PERSONNEL_PERSONID, ORG_PERSONNEL_SECERT_CODE,
            ORG_PERSONNEL_FAVORITE_COLOR, ORG_PERSONNEL_DOB, ORG_PERSONNEL_NOTIFY,ORG_PERSONNEL_PHOTOPATH,ORG_PERSONNEL_TIMEANDSCHEDULING };

    public static final String[] SCANPOINT_COLUMNS = { KEY_ID, LOCATION_ID,
            LOCATION_NAME, LOCATION_MANDATORY, LOCATION_DESCRIPTION , LOCATION_METADATA};

    /**
     * isTaskOnlineNotify reads index 5 of this projection, which is TASK_NOTIFY. Inserting a
     * column before it would shift that index.
     */
    public static final String[] TASK_COLUMNS = { KEY_ID, TASK_ID, TASK_NAME, TASK_DESC,
            TASK_TYPE, TASK_NOTIFY, TASK_SUBMIT_TIME, SHIFT_ID,AREA_ID, TASK_QR_CODE_ID };

    /**
     * Lists doc_mandatory and doc_value, which exist only after insertColumnInFormTable has run.
     * fetchForm selects with this projection, so it needs those columns to be present.
     */
    public static final String[] FORM_TABLE_COLUMNS = { KEY_ID, FORM_ID, FORM_NAME, FORM_CONTENT,
            FORM_SUBMITTED_DATA, FORM_SUBMIT_TIME, FORM_SCAN_VALUE, FORM_PHOTO_PATHS,
            FORM_IMAGE_MANDATORY, FORM_AUDIO_VALUE, FORM_VIDEO_VALUE, SHIFT_ID, FORM_AUDIO_MANDATORY,
            FORM_VIDEO_MANDATORY, FORM_IMAGE_OPTION, FORM_DOC_MANDATORY, FORM_DOC_VALUE };
    public static final String[] SHIFT_DATA_TABLE_COLUMNS = { KEY_ID, SHIFT_ID, SHIFT_NAME, SHIFT_START_DATE, SHIFT_END_DATE, SHIFT_START_TIME, SHIFT_END_TIME, SHIFT_DAYS };
    /**
     * Lists SELECTED_MAP_TASK_ID, which exists only after insertColumnInOfflineTable has run.
     * Every offline form and task query selects with this projection.
     */
    public static final String[] OFFLINE_FORM_AND_TASK_COLUMNS = { KEY_ID, FORM_OR_TASK_ID,
            FORM_OR_TASK_TYPE, FORM_OR_TASK_SUBMIT_TIME, FORM_CONTENT, NOTIFY_DATE,
            SHIFT_ID, AREA_ID, PIN_NUMBER, LATITUDE, LONGITUDE, AUDIO_NAME, VIDEO_NAME, SELECTED_PERSONNEL_ID, SELECTED_MAP_TASK_ID, DOC_NAME };

    public static final String[] OFFLINE_FORM_PHOTO_COLUMNS = { KEY_ID, FORM_ID,
                    FORM_OFFLINE_PHOTO_PATHS };

    /**
     * Holds only json_data, so cursors from fetchFormJsonData carry the JSON at index 0.
     */
    public static final String[] FORM_JSON_DATA_TABLE_COLUMNS = { FORM_JSON_DATA };

    public static final String[] FORM_SCAN_TABLE_COLUMNS = { KEY_ID, FORM_ID, SCAN_TIME, LOCATION_NAME, LATITUDE, LONGITUDE };

    public static final String[] FORM_PHOTO_TABLE_COLUMNS = { KEY_ID, FORM_ID, FORM_PHOTO_PATHS };

    public static final String[] FORM_AUDIO_TABLE_COLUMNS = { KEY_ID, FORM_ID, FORM_AUDIO_PATH };

    public static final String[] FORM_VIDEO_TABLE_COLUMNS = { KEY_ID, FORM_ID, FORM_VIDEO_PATH };

    public static final String[] FORM_DOC_TABLE_COLUMNS = { KEY_ID, FORM_ID, FORM_DOC_PATH };

    /**
     * fetchFormForScanId reads index 1 of this projection, the form id.
     */
    public static final String[] SCAN_TO_FORM_TABLE_COLUMNS = { SCAN_LOCATION_ID, FORM_ID };

    public static final String[] DRAFTS_DATA_TABLE_COLUMNS = { KEY_ID, DRAFTS_AUDIO, DRAFTS_ID, DRAFTS_NAME, DRAFTS_FIELDS, DRAFTS_FORM, DRAFTS_FORM_ID,
            DRAFTS_FORM_NAME, DRAFTS_IMAGE, DRAFTS_SCANS, DRAFTS_VIDEO };

    /**
     * Owns the schema. getWritableDatabase makes SQLiteOpenHelper call onCreate for a new file,
     * and onUpgrade or onDowngrade when the stored version differs from CURRENT_SCHEMA.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "MimeDorDatabase";

        /**
         * Static initializers run in textual order, so V1 to V7 take the values 1 to 7 and the
         * counter ends at 8. A new step goes in as a new line after V7 and before CURRENT_SCHEMA.
         * Reordering these lines would renumber the steps.
         */
        private static int VERSION_COUNTER = 1;
        private static final int V1 = VERSION_COUNTER++;
        private static final int V2 = VERSION_COUNTER++;
        private static final int V3 = VERSION_COUNTER++;
        private static final int V4 = VERSION_COUNTER++;
        private static final int V5 = VERSION_COUNTER++;
        private static final int V6 = VERSION_COUNTER++;
        private static final int V7 = VERSION_COUNTER++;

        /**
         * Equals 8, one more than V7. A database already at V7 therefore still gets the V7 step on
         * upgrade, and a new database is stamped 8.
         */
        private static final int CURRENT_SCHEMA = VERSION_COUNTER;

        DatabaseHelper( Context context ) {
            super(context, DATABASE_NAME, null, CURRENT_SCHEMA );
        }

        @Override
        public void onCreate( SQLiteDatabase db ) {
            // Builds every table at once, so the stepwise upgrade blocks never run for a new
            // database.
            createAllTables( db );
        }

        @Override
        public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {

            // An install older than V2 has all its tables dropped and rebuilt, losing every stored
            // row. The return skips the stepwise path.
            if (oldVersion < V2) {
                dropAllTables( db );
                onCreate( db );
                return;
            }

            // apply each schema step in turn, starting at the installed version
            int dbSchemaVersion = oldVersion;
            // Each step raises dbSchemaVersion, so the next if sees the following version and the
            // steps run in sequence. Example: oldVersion 4 skips the V2 and V3 blocks, then runs
            // V4, V5, V6 and V7. The V7 block does not increment because it is the last.
            if (dbSchemaVersion == V2) {
                db.execSQL(CREATE_SCAN_TO_FORM_TABLE);
                dbSchemaVersion++;
            }

            if (dbSchemaVersion == V3) {
                db.execSQL(CREATE_FORM_AUDIO_TABLE);
                db.execSQL(CREATE_FORM_VIDEO_TABLE);
                db.execSQL(CREATE_FORM_DOC_TABLE);
                dbSchemaVersion++;
            }
            if (dbSchemaVersion == V4) {
                // Dropping first discards the stored shifts so the table is rebuilt with the
                // current columns. CREATE TABLE IF NOT EXISTS alone would keep an existing table's
                // older shape.
                db.execSQL("DROP TABLE IF EXISTS " + SHIFT_TABLE);
                db.execSQL(CREATE_SHIFT_TABLE);
                dbSchemaVersion++;
            }
            if (dbSchemaVersion == V5) {
                // The old personnel rows are not copied; profile_table starts empty.
                db.execSQL("DROP TABLE IF EXISTS personnel_table");
                db.execSQL(CREATE_PROFILE_TABLE);
                dbSchemaVersion++;
            }
            if (dbSchemaVersion == V6) {
                // When the V3 step already ran in the same upgrade, IF NOT EXISTS makes this
                // statement a no-op.
                db.execSQL(CREATE_FORM_DOC_TABLE);
                dbSchemaVersion++;
            }
            if (dbSchemaVersion == V7) {
                // Reached on every upgrade path from V2 onward, including a database already at
                // V7.
                db.execSQL(CREATE_DRAFTS_TABLE);
            }
        }

        @Override
        public void onDowngrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
            // Any move to a lower version discards every row and rebuilds the current schema.
            dropAllTables( db );
            onCreate( db );
        }

        /**
         * The statements can run in any order, because none refers to another table.
         * personnel_table is not created here.
         */
        private void createAllTables(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_LEGACY_PIN_TABLE);
            sqLiteDatabase.execSQL(CREATE_OFFLINE_SCAN_TABLE);
            sqLiteDatabase.execSQL(CREATE_OFFLINE_INCIDENT_TABLE);
            sqLiteDatabase.execSQL(CREATE_OFFLINE_FORM_AND_TASK_TABLE);
            sqLiteDatabase.execSQL(CREATE_OFFLINE_FORM_PHOTO_TABLE);
            sqLiteDatabase.execSQL(CREATE_TASK_TABLE);
            sqLiteDatabase.execSQL(CREATE_PROFILE_TABLE);
            sqLiteDatabase.execSQL(CREATE_ORG_PERSONNEL_TABLE);
            sqLiteDatabase.execSQL(CREATE_SCANPOINTS_TABLE);
            sqLiteDatabase.execSQL(CREATE_TAGS_TABLE);
            sqLiteDatabase.execSQL(FORM_TABLE_CREATE);
            sqLiteDatabase.execSQL(CREATE_SHIFT_TABLE);
            sqLiteDatabase.execSQL(CREATE_FORM_JSON_DATA_TABLE);
            sqLiteDatabase.execSQL(CREATE_FORM_SCAN_TABLE);
            sqLiteDatabase.execSQL(CREATE_FORM_PHOTO_TABLE);
            sqLiteDatabase.execSQL(CREATE_FORM_AUDIO_TABLE);
            sqLiteDatabase.execSQL(CREATE_FORM_VIDEO_TABLE);
            sqLiteDatabase.execSQL(CREATE_FORM_DOC_TABLE);
            sqLiteDatabase.execSQL(CREATE_SCAN_TO_FORM_TABLE);
            sqLiteDatabase.execSQL(CREATE_DRAFTS_TABLE);
            sqLiteDatabase.execSQL(CREATE_OFFLINE_NOTIFICATION_DATA_TABLE);
        }

        /**
         * Also drops personnel_table. IF EXISTS keeps each statement from failing on a table that
         * a given database never had.
         */
        private void dropAllTables(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS "+ LEGACY_PIN_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ OFFLINE_SCAN_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ OFFLINE_INCIDENT_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ OFFLINE_FORM_AND_TASK_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ OFFLINE_FORM_PHOTO_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ TASK_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ PERSONNEL_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ PROFILE_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ ORG_PERSONNEL_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ SCANPOINTS_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ TAGS_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ FORM_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ SHIFT_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ FORM_JSON_DATA_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ FORM_SCAN_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ FORM_PHOTO_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ FORM_AUDIO_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ FORM_VIDEO_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ FORM_DOC_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ SCAN_TO_FORM_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ OFFLINE_NOTIFICATION_DATA_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ DRAFTS_TABLE);
        }

    }

    /**
     * Queues one scan and returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insertOfflineScan( String deviceId, int keyThread, String scanTime,
                                  String scanPin, String locationId, double date, double latitude,
                                  double longitude, String location_name,String selected_personnel_id,String submitted_timesheet_id ) {

        ContentValues initialValues = new ContentValues();
        initialValues.put( DEVICE_ID, deviceId );
        initialValues.put( KEY_THREAD_ID, keyThread );
        initialValues.put( SCAN_TIME, scanTime );
        initialValues.put( SCAN_PIN, scanPin );
        initialValues.put( SCAN_LOCATION_ID, locationId );
        initialValues.put( DATE, date );
        initialValues.put( LATITUDE, latitude );
        initialValues.put( LONGITUDE, longitude );
        initialValues.put(LOCATION_NAME, location_name);
        initialValues.put(SELECTED_PERSONNEL_ID, selected_personnel_id);
        initialValues.put(SUBMITTED_TIMESHEET_ID, submitted_timesheet_id);

        return this.getDb().insert( OFFLINE_SCAN_TABLE, null, initialValues );
    }

    /**
     * Store an incident that could not be sent yet.
     *
     * @return rowId or -1 if failed
     */
    public long insertOfflineIncident( String deviceId, String locationId, String incidentTime,
            String guardName, String description, double timeZone, String imageFilePath,
                                       String imageName, String pin_number, double latitude, double longitude,String areaId, String audioName, String videoName, String emails,String doc_name ) {


        ContentValues initialValues = new ContentValues();
        initialValues.put( DEVICE_ID, deviceId );
        initialValues.put( LOCATION_ID, locationId );
        initialValues.put( INCIDENT_TIME, incidentTime );
        initialValues.put( GUARD_NAME, guardName );
        initialValues.put( DESCRIPTION, description );
        initialValues.put( TIME_ZONE, timeZone );
        initialValues.put( IMAGE_FILE_PATH, imageFilePath );
        initialValues.put( IMAGE_NAME, imageName );
        initialValues.put( PIN_NUMBER, pin_number );
        initialValues.put( LATITUDE, latitude );
        initialValues.put( LONGITUDE, longitude );
        initialValues.put( AREA_ID, areaId );
        initialValues.put( AUDIO_NAME, audioName );
        initialValues.put( VIDEO_NAME, videoName );
        initialValues.put( EMAIL_IDS, emails );
        initialValues.put( DOC_NAME, doc_name );

        return this.getDb().insert( OFFLINE_INCIDENT_TABLE, null, initialValues );
    }

    /**
     * Queues one notification payload with its id and status; fetchOfflineNotificationData reads
     * these back.
     */
    public long insertOfflineNotification( String json_data, String notificationID, String status ) {

        ContentValues initialValues = new ContentValues();
        initialValues.put( JSON_NOTIFICATION_DATA, json_data );
        initialValues.put( NOTIFICATION_ID, notificationID );
        initialValues.put( NOTIFICATION_STATUS, status );

        return this.getDb().insert( OFFLINE_NOTIFICATION_DATA_TABLE, null, initialValues );
    }

    /**
     * Get a db reference. If available for read/write return that one,
     * otherwise return the legacy reference - but log to CrashLog.
     *
     * @return SQLiteDatabase
     */
    private SQLiteDatabase getDb() {

        SQLiteDatabase retVal;

        try {
            // SQLiteOpenHelper keeps the database it opened, so after the first success this call
            // returns that same open handle instead of reopening.
            retVal = this.mDbHelper.getWritableDatabase();
        } catch (Exception e) {
            CrashLog.log("Error trying to get writable database");
            if (this.mDb != null) {
                CrashLog.log("Returning legacy DB");
                CrashLog.logException(e);
            } else {
                CrashLog.log("Legacy DB is null");
                CrashLog.log("Returning null to mimic legacy behaviour");
            }
            CrashLog.logException(e);
            // mDb is null when open() itself failed, and in that case null is returned. The log
            // lines above record which case applied.
            retVal = this.mDb;
        }

        return retVal;
    }

    /**
     * Store a task, one row per shift when several comma separated shift ids
     * are given. Tasks already stored offline for the shift and area are skipped.
     */
    public void insertTask( String taskId, String taskName, String taskDesc, String taskType,
            String taskNotify, String taskSubmitTime, String shiftId, String areaIdvalue ,String qrCodeId,String sitemapTask) {

        // A blank area becomes "0", the same substitution updateTaskNotify makes, so the stored
        // row later matches its lookups.
        if (areaIdvalue.trim().length() == 0)
            areaIdvalue = "0";

        // Several comma separated shift ids give one row per shift, with the notify flags taken by
        // position from taskNotify. Example: shiftId "3,5" with taskNotify "0,1" stores shift 3
        // with flag 0 and shift 5 with flag 1. With taskNotify "1" the counts differ, so both rows
        // get 0.
        if (shiftId.trim().contains(",")) {

            String[] array = shiftId.trim().split(",");
            String[] notify_array = taskNotify.trim().split(",");
            if (array != null && array.length > 0) {

                for (int i = 0; i < array.length; i++) {

                    boolean isTaskOfflineNotify = false;
                    try {
                        // Passes the task id, shift and area in that order, which
                        // isTaskOfflineNotify matches against activity_form_id, shift_id and
                        // area_id of queued activity rows. A task already queued offline for that
                        // shift and area is not stored again. A lookup error leaves the flag
                        // false, so the row is stored.
                        isTaskOfflineNotify = this.isTaskOfflineNotify(taskId,array[i],areaIdvalue) > 0;
                    } catch (Exception e) {
                        CrashLog.logException(e);
                    }

                    if (!isTaskOfflineNotify) {
                        int isNotify = 0;
                        // Flags are used only when both lists have the same length. Otherwise, or
                        // when an entry is not a number, the flag stays 0.
                        if (notify_array != null && notify_array.length == array.length) {
                            try {
                                isNotify = Integer.parseInt(notify_array[i]);
                            } catch (Exception e) {
                                CrashLog.logException(e);
                                e.printStackTrace();
                            }
                        }

                        ContentValues values = new ContentValues();
                        values.put(TASK_ID, taskId);
                        values.put(TASK_NAME, taskName);
                        values.put(TASK_DESC, taskDesc);
                        values.put(TASK_TYPE, taskType);
                        values.put(TASK_NOTIFY, isNotify);
                        values.put(TASK_SUBMIT_TIME, taskSubmitTime);
                        values.put(SHIFT_ID, array[i]);
                        values.put(AREA_ID, areaIdvalue);
                        values.put(TASK_QR_CODE_ID, qrCodeId);
                        // sitemap_task exists only after insertColumnInTaskTable has added it.
                        values.put(TASK_SITEMAP, sitemapTask);
                        this.getDb().insert(TASK_TABLE, null, values);
                    }

                }
            }
        }else {
            boolean isTaskOfflineNotify = false;
            try {
                isTaskOfflineNotify = this.isTaskOfflineNotify(taskId,shiftId,areaIdvalue) > 0;
            } catch (Exception e) {
                CrashLog.logException(e);
            }

            if (!isTaskOfflineNotify) {
                int isNotify = 0;
                try {
                    // A non-numeric taskNotify is logged and the flag stays 0.
                    isNotify = Integer.parseInt(taskNotify);
                } catch (Exception e) {
                    CrashLog.logException(e);
                    //Ignored
                    e.printStackTrace();
                }
                ContentValues values = new ContentValues();
                values.put(TASK_ID, taskId);
                values.put(TASK_NAME, taskName);
                values.put(TASK_DESC, taskDesc);
                values.put(TASK_TYPE, taskType);
                values.put(TASK_NOTIFY, isNotify);
                values.put(TASK_SUBMIT_TIME, taskSubmitTime);
                values.put(SHIFT_ID, shiftId);
                values.put(AREA_ID, areaIdvalue);
                values.put(TASK_QR_CODE_ID, qrCodeId);
                values.put(TASK_SITEMAP, sitemapTask);
                this.getDb().insert(TASK_TABLE, null, values);
            }
        }



    }

    /**
     * Store a form, one row per shift when several comma separated shift ids
     * are given.
     */
    public void insertFormData( String formId, String formName, String formContent, String formSubmitTime, String shiftId,
                                int formScanValue, String photoPathsValue,int imageMandatory,int audioValue,int videoValue,int audioMandatory,int videoMandatory,int imageOption, String sitemapTask, int doc_mandatory,int doc_value) {

        ContentValues values = new ContentValues();
        // A comma separated shiftId stores one form row per shift; the rows differ only in
        // shift_id. Example: "2,4" gives two rows. Unlike insertTask, this method does not check
        // for rows already stored.
        if (shiftId.trim().contains(",")) {
            String[] array = shiftId.trim().split(",");
            if (array != null && array.length > 0) {

                for (int i = 0; i < array.length; i++) {
                    ContentValues values2 = new ContentValues();
                    values2.put( FORM_ID, formId );
                    values2.put( FORM_NAME, formName );
                    values2.put( FORM_CONTENT, formContent );
                    values2.put( FORM_SUBMIT_TIME, formSubmitTime );
                    // Each new row starts with an empty submitted_data.
                    values2.put( FORM_SUBMITTED_DATA, "" );
                    values2.put( SHIFT_ID, array[i] );
                    values2.put( FORM_SCAN_VALUE, formScanValue );
                    values2.put( FORM_PHOTO_PATHS, photoPathsValue );
                    values2.put( FORM_IMAGE_MANDATORY, imageMandatory );
                    values2.put( FORM_AUDIO_VALUE, audioValue );
                    values2.put( FORM_VIDEO_VALUE, videoValue );
                    values2.put( FORM_AUDIO_MANDATORY, audioMandatory );
                    values2.put( FORM_VIDEO_MANDATORY, videoMandatory );
                    values2.put( FORM_IMAGE_OPTION, imageOption );
                    values2.put(TASK_SITEMAP, sitemapTask);
                    // doc_mandatory and doc_value, like sitemap_task, exist only after
                    // insertColumnInFormTable has added them.
                    values2.put( FORM_DOC_MANDATORY, doc_mandatory );
                    values2.put( FORM_DOC_VALUE, doc_value );
                    this.getDb().insert( FORM_TABLE, null, values2 );
                }
            }
        } else {
            values.put( FORM_ID, formId );
            values.put( FORM_NAME, formName );
            values.put( FORM_CONTENT, formContent );
            values.put( FORM_SUBMIT_TIME, formSubmitTime );
            values.put( FORM_SUBMITTED_DATA, "" );
            values.put( SHIFT_ID, shiftId );
            values.put( FORM_SCAN_VALUE, formScanValue );
            values.put( FORM_PHOTO_PATHS, photoPathsValue );
            values.put( FORM_IMAGE_MANDATORY, imageMandatory );
            values.put( FORM_AUDIO_VALUE, audioValue );
            values.put( FORM_VIDEO_VALUE, videoValue );
            values.put( FORM_AUDIO_MANDATORY, audioMandatory );
            values.put( FORM_VIDEO_MANDATORY, videoMandatory );
            values.put( FORM_IMAGE_OPTION, imageOption );
            values.put(TASK_SITEMAP, sitemapTask);
            values.put( FORM_DOC_MANDATORY, doc_mandatory );
            values.put( FORM_DOC_VALUE, doc_value );
            this.getDb().insert( FORM_TABLE, null, values );
        }
    }

    /**
     * Each call adds a new row, even when a row with the same draftId already exists.
     * fetchAllDrafts groups such rows into one.
     */
    public void insertDraftData(String audioValue, String draftId, String draftNameValue, String fieldsValue, String formValue,
                                String formIdValue, String formNameValue, String imageValue, String scansValue, String videoValue) {

        ContentValues values = new ContentValues();
        values.put( DRAFTS_AUDIO, audioValue );
        values.put( DRAFTS_ID, draftId );
        values.put( DRAFTS_NAME, draftNameValue );
        values.put( DRAFTS_FIELDS, fieldsValue );
        values.put( DRAFTS_FORM, formValue );
        values.put( DRAFTS_FORM_ID, formIdValue );
        values.put( DRAFTS_FORM_NAME, formNameValue );
        values.put( DRAFTS_IMAGE, imageValue );
        values.put( DRAFTS_SCANS, scansValue );
        values.put( DRAFTS_VIDEO, videoValue );

        this.getDb().insert( DRAFTS_TABLE, null, values );
    }

    /**
     * Returns the new row id or -1. A repeated shift id is stored as a separate row.
     */
    public long insertShiftData( String shiftId, String shiftName, String shiftStartDate, String shiftEndDate,
                                 String shiftStartTime, String shiftEndTime, String shiftDays) {

        Dbug.log("Inserting shifting data...");
        ContentValues initialValues = new ContentValues();
        initialValues.put( SHIFT_ID, shiftId );
        initialValues.put( SHIFT_NAME, shiftName );
        initialValues.put( SHIFT_START_DATE, shiftStartDate );
        initialValues.put( SHIFT_END_DATE, shiftEndDate );
        initialValues.put( SHIFT_START_TIME, shiftStartTime );
        initialValues.put( SHIFT_END_TIME, shiftEndTime );
        initialValues.put( SHIFT_DAYS, shiftDays );

        return this.getDb().insert( SHIFT_TABLE, null, initialValues );
    }

    /**
     * Returns the row id in offline_activity_form_table, or -1 when the insert fails.
     */
    public long insertOfflineForm( Form form, String formData, String scanTime, String pinNumber, String scanJson,
                                   double latitude, double longitude, String audio_name, String video_name ,String selected_personnel_id,String selected_map_task_id,String doc_name) {

        // Hands scanJson to the shift position, where the upload worker reads it back, and an
        // empty area. insertOfflineFormOrTask then stores the area as "0" for every form.
        return this.insertOfflineFormOrTask( form.getFormId(),
                "form", scanTime, formData, scanJson, "", pinNumber, latitude, longitude, audio_name, video_name ,selected_personnel_id,selected_map_task_id,doc_name);
    }

    /**
     * Queues a task with type "activity", its shift and area taken from the Task, and empty form
     * data, media and doc names. insertTask sees this row through isTaskOfflineNotify and does not
     * store the task again for that shift and area.
     */
    public long insertOfflineTask( Task task, String scanTime, String pinNumber, double latitude, double longitude ,String selected_personnel_id,String selected_map_task_id) {

        return this.insertOfflineFormOrTask( task.getId(),
                "activity", scanTime, "", task.getShiftId(),task.getAreaId(), pinNumber, latitude, longitude, "", "",selected_personnel_id,selected_map_task_id,"");
    }

    /**
     * Shared writer for queued forms and tasks. Returns the new row id or -1.
     */
    private long insertOfflineFormOrTask( String activityFormId, String type, String scanTime, String formData,
                                          String shiftId, String areaIdvalue, String pinNumber, double latitude, double longitude, String audio_name, String video_name ,String selected_personnel_id,String selected_map_task_id,String doc_name) {

        Dbug.log("formdata ",formData);
        // A blank area becomes "0", the same substitution insertTask and updateTaskNotify make.
        if (areaIdvalue.trim().length() == 0)
            areaIdvalue = "0";
        Dbug.log("Inserting offline data...");
        ContentValues initialValues = new ContentValues();
        initialValues.put( FORM_OR_TASK_ID, activityFormId );
        initialValues.put( FORM_OR_TASK_TYPE, type );
        // scanTime is written twice. Here it goes to scanned_time, which fetchOfflineForms and
        // fetchOfflineTasks sort on. Below it goes to notify_date, which fetchOfflineFormOrTask
        // matches.
        initialValues.put( FORM_OR_TASK_SUBMIT_TIME, scanTime );
        initialValues.put( FORM_CONTENT, formData );
        initialValues.put( NOTIFY_DATE, scanTime );
        initialValues.put( SHIFT_ID, shiftId );
        initialValues.put( AREA_ID, areaIdvalue );
        initialValues.put( PIN_NUMBER, pinNumber );
        initialValues.put( LATITUDE, latitude );
        initialValues.put( LONGITUDE, longitude );
        initialValues.put( AUDIO_NAME, audio_name );
        initialValues.put( VIDEO_NAME, video_name );
        initialValues.put( SELECTED_PERSONNEL_ID, selected_personnel_id);
        // insertColumnInOfflineTable adds selected_map_task_id as an integer column, so SQLite's
        // integer affinity stores a numeric string written here as a number.
        initialValues.put( SELECTED_MAP_TASK_ID, selected_map_task_id);
        initialValues.put( DOC_NAME, doc_name);

        return this.getDb().insert( OFFLINE_FORM_AND_TASK_TABLE, null, initialValues );
    }

    /**
     * Unpacks the Profile and stores it in profile_table through the private overload.
     */
    public long insertProfile(Profile profile) {
        return this.insertProfile( profile.getPersonnelId(), profile.getFirstName(),
                profile.getLastName(), profile.getEmail(), profile.getPhone(), profile.getTitle(),
                profile.getEmployeeId() );
    }

    /**
     * Each call adds a row, even when the ids already exist; deleteAllorgProfiles clears the
     * table.
     */
    public long insertOrgProfile(int personnelId,
                                 String profile_FirstName,
                                 String profile_LastName,
                                 String profile_Email,
                                 String profile_Phone,
                                 String profile_Title,
                                 String profile_EmployeeId,
                                 String profile_PersonId,
                                 String profile_Secretcode,
                                 String profile_favoritcolor,
                                 String profile_dob,
                                 String profile_notify,
                                 String profile_photoPath,String time_and_scheduling) {

        ContentValues initialValues = new ContentValues();
        initialValues.put(ORG_PERSONNEL_ID, personnelId);
        initialValues.put(ORG_PERSONNEL_FIRST_NAME, profile_FirstName);
        initialValues.put(ORG_PERSONNEL_LAST_NAME, profile_LastName);
        initialValues.put(ORG_PERSONNEL_EMAIL, profile_Email);
        initialValues.put(ORG_PERSONNEL_PHONE, profile_Phone);
        initialValues.put(ORG_PERSONNEL_TITLE, profile_Title);
        initialValues.put(ORG_PERSONNEL_EMPLOYEE_ID, profile_EmployeeId);
        initialValues.put(ORG_PERSONNEL_PERSONID, profile_PersonId);
        initialValues.put(ORG_PERSONNEL_SECERT_CODE, profile_Secretcode);
        initialValues.put(ORG_PERSONNEL_FAVORITE_COLOR, profile_favoritcolor);
        initialValues.put(ORG_PERSONNEL_DOB, profile_dob);
        initialValues.put(ORG_PERSONNEL_NOTIFY, profile_notify);
        initialValues.put(ORG_PERSONNEL_PHOTOPATH, profile_photoPath);
        initialValues.put(ORG_PERSONNEL_TIMEANDSCHEDULING, time_and_scheduling);

        return this.getDb().insert( ORG_PERSONNEL_TABLE, null, initialValues );
    }

    private long insertProfile( int personnelId, String firstName, String lastName, String email,
                                String phone, String title, String employeeId ) {

        ContentValues initialValues = new ContentValues();
        initialValues.put( PROFILE_PERSONNEL_ID, personnelId );
        initialValues.put( PROFILE_FIRST_NAME, firstName );
        initialValues.put( PROFILE_LAST_NAME, lastName );
        initialValues.put( PROFILE_EMAIL, email );
        initialValues.put( PROFILE_PHONE, phone );
        initialValues.put( PROFILE_TITLE, title );
        initialValues.put( PROFILE_EMPLOYEE_ID, employeeId );

        return this.getDb().insert( PROFILE_TABLE, null, initialValues );
    }



    /**
     * isMandatory and metadata are stored as text. getScannedQR_META_DATA later compares the fifth
     * column of a select * with "1".
     */
    public long insertScanpoint( String locationId, String locationName,String isMandatory,String metadata,String description ) {

        ContentValues initialValues = new ContentValues();
        initialValues.put( LOCATION_ID, locationId );
        initialValues.put( LOCATION_NAME, locationName );
        initialValues.put( LOCATION_MANDATORY,isMandatory );
        initialValues.put( LOCATION_METADATA, metadata );
        initialValues.put( LOCATION_DESCRIPTION, description );

        return this.getDb().insert( SCANPOINTS_TABLE, null, initialValues );
    }

    /**
     * The location id and name are stored as area_id and area_name in area_table.
     */
    public long insertTag( String locationId, String locationName ) {

        ContentValues initialValues = new ContentValues();
        initialValues.put( AREA_ID, locationId );
        initialValues.put( AREA_NAME, locationName );

        return this.getDb().insert( TAGS_TABLE, null, initialValues );
    }

    /**
     * fetchOfflineFormPhotos and deleteOfflineFormPhoto match rows on formId. Each call adds one
     * row for one file name.
     */
    public long insertOfflineFormPhotos(long formId, String fileName ) {

        Dbug.log("Inserting file name and type data in database... **********************");
        ContentValues initialValues = new ContentValues();
        initialValues.put( FORM_ID, formId );
        initialValues.put( FORM_OFFLINE_PHOTO_PATHS, fileName );
        initialValues.put( FORM_OFFLINE_PHOTO_UNUSED_EMPTY_STRING, "" );

        return this.getDb().insert( OFFLINE_FORM_PHOTO_TABLE, null, initialValues );
    }

    /**
     * Store the JSON data of a form.
     *
     * @return rowId or -1 if failed
     */
    public long insertFormData( String formId, String jsonData ) {
        // Integer.parseInt throws NumberFormatException for a non-numeric or blank id. The String
        // overloads below do the same and do not catch it; insertScanToFormIds(String) is the only
        // one that catches it.
        return this.insertFormData( Integer.parseInt( formId ), jsonData );
    }

    /**
     * Store the JSON data of a form.
     *
     * @return rowId or -1 if failed
     */
    public long insertFormData( long formId, String jsonData ) {

        Dbug.log("Inserting json data into table... **********************");
        Dbug.log("JSON Data " + jsonData);
        ContentValues initialValues = new ContentValues();
        initialValues.put( FORM_ID, formId );
        initialValues.put( FORM_JSON_DATA, jsonData );

        return this.getDb().insert( FORM_JSON_DATA_TABLE, null, initialValues );
    }

    public long insertFormScan( String formId, String scannedTime, String locationName,
                                double latitude, double longitude ) {
        return this.insertFormScan( Integer.parseInt( formId ), scannedTime, locationName, latitude,
                longitude );
    }

    public long insertFormScan( long formId, String scannedTime, String locationName,
                                double latitude, double longitude ) {

        Dbug.log("Inserting json data into table... **********************");
        ContentValues initialValues = new ContentValues();
        initialValues.put( FORM_ID, formId );
        initialValues.put( SCAN_TIME, scannedTime );
        initialValues.put( LOCATION_NAME, locationName );
        initialValues.put( LATITUDE, latitude );
        initialValues.put( LONGITUDE, longitude );

        return this.getDb().insert( FORM_SCAN_TABLE, null, initialValues );
    }

    public long insertFormPhotos( String formId, String photoPaths ) {
        return this.insertFormPhotos( Integer.parseInt( formId ), photoPaths );
    }

    public long insertFormPhotos( long formId, String photoPaths ) {
        ContentValues initialValues = new ContentValues();
        initialValues.put( FORM_ID, formId );
        initialValues.put( FORM_PHOTO_PATHS, photoPaths );

        return this.getDb().insert( FORM_PHOTO_TABLE, null, initialValues );
    }

    public long insertFormAudio( String formId, String audioPaths ) {
        return this.insertFormAudio( Integer.parseInt( formId ), audioPaths );
    }

    public long insertFormAudio( long formId, String audioPaths ) {
        ContentValues initialValues = new ContentValues();
        initialValues.put( FORM_ID, formId );
        initialValues.put( FORM_AUDIO_PATH, audioPaths );

        return this.getDb().insert( FORM_AUDIO_TABLE, null, initialValues );
    }

    public long insertFormVideo( String formId, String videoPaths ) {
        return this.insertFormVideo( Integer.parseInt( formId ), videoPaths );
    }

    public long insertFormDoc( String formId, String docPaths ) {
        return this.insertFormDoc( Integer.parseInt( formId ), docPaths );
    }

    public long insertFormDoc( long formId, String docPaths ) {
        ContentValues initialValues = new ContentValues();
        initialValues.put( FORM_ID, formId );
        initialValues.put( FORM_DOC_PATH, docPaths );

        return this.getDb().insert( FORM_DOC_TABLE, null, initialValues );
    }

    public long insertFormVideo( long formId, String videoPaths ) {
        ContentValues initialValues = new ContentValues();
        initialValues.put( FORM_ID, formId );
        initialValues.put( FORM_VIDEO_PATH, videoPaths );

        return this.getDb().insert( FORM_VIDEO_TABLE, null, initialValues );
    }

    /**
     * Unlike the other String overloads, this one logs a non-numeric form id together with the
     * scan ids, and then stores nothing.
     */
    public void insertScanToFormIds( String formId, String scanIds ) {
        try {
            this.insertScanToFormIds( Integer.parseInt( formId ), scanIds );
        } catch (NumberFormatException e) {
            CrashLog.log("Invalid form ID [" + formId + "] when adding scan IDs to database [" + scanIds + "]");
            CrashLog.logException(e);
        }
    }

    private void insertScanToFormIds( int formId, String scanIds ) {
        // A null or empty scanIds stores nothing.
        if( TextUtils.isEmpty( scanIds )) return;

        // Each entry is trimmed and lower-cased, and empty entries are dropped. Example: " AB12,
        // ,cd3" stores ab12 and cd3 against the form. fetchFormForScanId normalizes its input the
        // same way, so lookups ignore case and surrounding spaces.
        String[] scanIdList = scanIds.split( "," );
        for( String scanId : scanIdList ) {
            scanId = scanId.trim().toLowerCase();
            if( !TextUtils.isEmpty( scanId )) {
                ContentValues values = new ContentValues();
                values.put( FORM_ID, formId );
                values.put( SCAN_LOCATION_ID, scanId );
                this.getDb().insert( SCAN_TO_FORM_TABLE, null, values );
            }
        }
    }

    /**
     * Patches the schema outside onUpgrade. It creates org_personnel_table when absent, then adds
     * each listed column that a table lacks. Some of those columns are missing even from freshly
     * created tables, so the inserts that write them depend on this having run. Every step checks
     * before it changes anything, so a repeat call alters nothing.
     */
    public void insertColumnInTableIfNotExist() {
            getDb().execSQL("CREATE TABLE IF NOT EXISTS "
                + "org_personnel_table (_id integer primary key autoincrement, "
                + "personnel_id integer, personnel_FirstName text, "
                + "personnel_LastName text, personnel_Email text, "
                + "personnel_Phone text, personnel_Title text, personnel_EmployeeId text, "
                + "personnel_PersonId text, secret_code text, favorite_color text, dob text, notify_via text, profile_path text, time_and_scheduling text "
                + ");");
        insertColumnInTaskTable();
        insertColumnInOfflineTable();
        insertColumnInFormTable();
        insertColumnInScanTableTable();
    }

    /**
     * Looks the name up in sqlite_master. On a hit it returns true. On a miss it closes the
     * cursor, creates notification_data_table whatever name was asked, and returns false, so a
     * second check for that table finds it.
     */
    public boolean isTableExists(String tableName) {
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        // String.valueOf turns a null name into the text null, so a null argument is looked up as
        // that word.
        Cursor c = getDb().rawQuery(sql, new String[] {String.valueOf(tableName)});
        if (c != null && c.getCount() > 0) {
            return true;
        }
        c.close();
        getDb().execSQL(CREATE_OFFLINE_NOTIFICATION_DATA_TABLE);
        return false;
    }

    private void insertColumnInTaskTable(){
        // Limit 0 returns no rows, but the cursor still lists the table's columns, so
        // getColumnIndex returns -1 exactly for a column the table lacks.
        Cursor fromTable = getDb().rawQuery("Select * from "+TASK_TABLE+" Limit 0", null);
        try {
            // The column list is read once, before any ALTER, so each check sees the table as it
            // stood when the query ran. An exception stops the remaining checks of this block and
            // is only logged.
            if (fromTable.getColumnIndex(TASK_QR_CODE_ID) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Task QR CODE Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ TASK_TABLE +" ADD COLUMN " + TASK_QR_CODE_ID +" TEXT");
            }
            if (fromTable.getColumnIndex(TASK_SITEMAP) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Task QR CODE Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ TASK_TABLE +" ADD COLUMN " + TASK_SITEMAP +" TEXT");
            }
        } catch (Exception unable) {
            Log.v("Mobohub: Unable to", "check Column exit or not");
        } finally {
            if (fromTable != null) {
                fromTable.close();
            }
        }
    }

    private void insertColumnInOfflineTable(){
        // Checks scan_qr_table, then offline_activity_form_table, then alert_data_table. Each
        // block has its own cursor, closed in its own finally, so a failure in one block does not
        // skip the next.
        Cursor fromTable = getDb().rawQuery("Select * from "+OFFLINE_SCAN_TABLE+" Limit 0", null);
        try {
            if (fromTable.getColumnIndex(LOCATION_NAME) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Location Name Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ OFFLINE_SCAN_TABLE +" ADD COLUMN " + LOCATION_NAME +" TEXT");
            }
            if (fromTable.getColumnIndex(SELECTED_PERSONNEL_ID) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Location Name Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ OFFLINE_SCAN_TABLE +" ADD COLUMN " + SELECTED_PERSONNEL_ID +" TEXT");
            }
            if (fromTable.getColumnIndex(SUBMITTED_TIMESHEET_ID) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Location Name Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ OFFLINE_SCAN_TABLE +" ADD COLUMN " + SUBMITTED_TIMESHEET_ID +" TEXT");
            }
        } catch (Exception unable) {
            Log.v("Mobohub: Unable to", "check Column exit or not");
        } finally {
            if (fromTable != null) {
                fromTable.close();
            }
        }
        // Reuses the variable for a new probe; the finally above has already closed the previous
        // cursor.
        fromTable = getDb().rawQuery("Select * from "+OFFLINE_FORM_AND_TASK_TABLE+" Limit 0", null);
        try {
            if (fromTable.getColumnIndex(SELECTED_PERSONNEL_ID) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Location Name Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ OFFLINE_FORM_AND_TASK_TABLE +" ADD COLUMN " + SELECTED_PERSONNEL_ID +" TEXT");
            }
            if (fromTable.getColumnIndex(SELECTED_MAP_TASK_ID) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","SELECTED_MAP_TASK_ID Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ OFFLINE_FORM_AND_TASK_TABLE +" ADD COLUMN " + SELECTED_MAP_TASK_ID +" integer");
            }
            if (fromTable.getColumnIndex(DOC_NAME) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","SELECTED_MAP_TASK_ID Column Exist ********");
            }else{
                // A fresh table already has doc_name as text, so this ALTER runs only on a table
                // without that column, and there it adds the column as integer.
                getDb().execSQL("ALTER Table "+ OFFLINE_FORM_AND_TASK_TABLE +" ADD COLUMN " + DOC_NAME +" integer");
            }
        } catch (Exception unable) {
            // Ignored, the cursor is closed below
        } finally {
            if (fromTable != null) {
                fromTable.close();
            }
        }
        fromTable = getDb().rawQuery("Select * from "+OFFLINE_INCIDENT_TABLE+" Limit 0", null);
        try {
            if (fromTable.getColumnIndex(DOC_NAME) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Location Name Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ OFFLINE_INCIDENT_TABLE +" ADD COLUMN " + DOC_NAME +" TEXT");
            }

        } catch (Exception unable) {
            // Ignored, the cursor is closed below
        } finally {
            if (fromTable != null) {
                fromTable.close();
            }
        }
    }

    private void insertColumnInFormTable(){
        // On a new database this adds sitemap_task, doc_value and doc_mandatory, since
        // FORM_TABLE_CREATE lacks them. The audio, video and image option columns are already
        // present.
        Cursor fromTable = getDb().rawQuery("Select * from "+FORM_TABLE+" Limit 0", null);
        try {
            if (fromTable.getColumnIndex(FORM_AUDIO_MANDATORY) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Audio Mandatory Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ FORM_TABLE +" ADD COLUMN " + FORM_AUDIO_MANDATORY +" integer");
            }
            if (fromTable.getColumnIndex(FORM_VIDEO_MANDATORY) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Video Mandatory Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ FORM_TABLE +" ADD COLUMN " + FORM_VIDEO_MANDATORY +" integer");
            }
            if (fromTable.getColumnIndex(FORM_IMAGE_OPTION) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","IMAGE Option Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ FORM_TABLE +" ADD COLUMN " + FORM_IMAGE_OPTION +" integer");
            }
            if (fromTable.getColumnIndex(TASK_SITEMAP) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Task QR CODE Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ FORM_TABLE +" ADD COLUMN " + TASK_SITEMAP +" TEXT");
            }
            if (fromTable.getColumnIndex(FORM_DOC_VALUE) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","Task QR CODE Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ FORM_TABLE +" ADD COLUMN " + FORM_DOC_VALUE +" TEXT");
            }
            if (fromTable.getColumnIndex(FORM_DOC_MANDATORY) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","DOC Mandatory Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ FORM_TABLE +" ADD COLUMN " + FORM_DOC_MANDATORY +" integer");
            }
        } catch (Exception unable) {
            Log.v("Mobohub: Unable to", "check Column exit or not");
        } finally {
            if (fromTable != null) {
                fromTable.close();
            }
        }
    }

    private void insertColumnInScanTableTable(){
        // Adds location_description, location_mandaotry and location_metadata when missing. On a
        // new database all three already exist, so none of the ALTERs runs.
        Cursor fromTable = getDb().rawQuery("Select * from "+SCANPOINTS_TABLE+" Limit 0", null);
        try {
            if (fromTable.getColumnIndex(LOCATION_DESCRIPTION) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","LOCATION_DESCRIPTION Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ SCANPOINTS_TABLE +" ADD COLUMN " + LOCATION_DESCRIPTION + " TEXT");
            }
            if (fromTable.getColumnIndex(LOCATION_MANDATORY) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","LOCATION_MANDATORY Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ SCANPOINTS_TABLE +" ADD COLUMN " + LOCATION_MANDATORY + " TEXT");
            }
            if (fromTable.getColumnIndex(LOCATION_METADATA) != -1){
                //Column Exists
                Log.v("Mobohub: Column Exist","LOCATION_METADATA Column Exist ********");
            }else{
                getDb().execSQL("ALTER Table "+ SCANPOINTS_TABLE +" ADD COLUMN " + LOCATION_METADATA + " TEXT");
            }
        } catch (Exception unable) {
            Log.v("Mobohub: Unable to", "check Column exit or not");
        } finally {
            if (fromTable != null) {
                fromTable.close();
            }
        }
    }

    /**
     * @return Cursor over all offline scans, ordered by scan time
     */
    public Cursor fetchOfflineScans() {

        // scanned_time is text, so rows sort by string comparison of the stored times.
        Cursor retVal = this.getDb().query( OFFLINE_SCAN_TABLE, OFFLINE_SCAN_COLUMNS, null, null,
                null, null, SCAN_TIME );
        return retVal;
    }

    /**
     * @return Cursor over all offline incidents, ordered by incident time
     */
    public Cursor fetchOfflineIncidents() {

        // INCIDENT_TIME is the scanned_time column, so incidents sort by that text.
        Cursor retVal = this.getDb().query( OFFLINE_INCIDENT_TABLE, OFFLINE_INCIDENT_COLUMNS, null, null,
                null, null, INCIDENT_TIME );
        return retVal;
    }

    /**
     * @return Cursor over all stored notifications when the id is empty,
     *         otherwise over the notifications with that id
     */
    public Cursor fetchOfflineNotificationData( String notificationID ) {

        Cursor retVal = null;
        // An empty id returns every notification, with columns in the order of
        // OFFLINE_NOTIFICATION_COLUMNS.
        if (notificationID.equalsIgnoreCase("")) {
            retVal = this.getDb().query( OFFLINE_NOTIFICATION_DATA_TABLE, OFFLINE_NOTIFICATION_COLUMNS, null, null,
                    null, null, null );
        } else {
            // select * returns the table's own order: _id, notification_id, status, json_data.
            // That differs from the empty-id branch, so callers that read both results should look
            // columns up by name.
            String sql = "Select * from notification_data_table where " + NOTIFICATION_ID + " = ?";
            retVal = this.getDb().rawQuery( sql, new String[] {notificationID} );
        }
        return retVal;
    }

    public Cursor fetchAllProfiles() {

        Cursor retVal = this.getDb().query( PROFILE_TABLE, PROFILE_COLUMNS, null, null, null, null,
                null );
        return retVal;
    }
    /**function to fetch all org personnel profile**/
    public Cursor fetchAllOrgProfiles() {

        Cursor retVal = this.getDb().query( ORG_PERSONNEL_TABLE, ORG_PERSONNEL_COLUMNS, null, null, null, null,
                null );
        return retVal;
    }

    /**function to fetch the org personnel profiles with the given person id**/
    public Cursor fetchSelOrgProfiles(String id) {

        // Matches personnel_PersonId exactly with a bound argument. select * returns the table's
        // own column order, including _id.
        String sql="select * from org_personnel_table where personnel_PersonId = ?;" ;
        Cursor retVal = this.getDb().rawQuery(sql, new String[] {String.valueOf(id)});
        return retVal;
    }

    public Cursor fetchAllScanpoints() {

        Cursor retVal = this.getDb().query( SCANPOINTS_TABLE, SCANPOINT_COLUMNS, null, null, null,
                null, null );
        return retVal;
    }

    /**
     * Returns the name of the first scan point whose id contains locID, ignoring case. Returns an
     * empty string when locID is null or nothing matches.
     */
    public String getScannedLocationName(String locID) {
        String addressName = "";
        if (locID == null)
            return addressName;
        String locIdTemp = locID;
        if (locID.contains("'")) {
            // Doubling each single quote keeps it inside the SQL string literal built below.
            locIdTemp = locID.replace("'", "''");
        }
        // upper() on the column and toUpperCase on the input make the match case-insensitive, and
        // the surrounding % signs make it a substring match. Example: a stored ab12 with locID B1
        // gives upper(location_id) like '%B1%', which matches.
        String selectQuery = "select * from " + SCANPOINTS_TABLE + " where upper("
                + LOCATION_ID + ") like '%" + locIdTemp.toUpperCase() + "%';";
        Cursor cursor = this.getDb().rawQuery( selectQuery, null );
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // In the table as CREATE_SCANPOINTS_TABLE lays it out, index 2 of select * is
            // location_name. When several rows match, the first row returned is used.
            addressName = cursor.getString( 2 );
        }
        return addressName;
    }

    /**
     * Uses the same substring lookup as getScannedLocationName. Returns null for a null id, and an
     * empty cursor when nothing matches. On a match it returns the cursor positioned on the first
     * row if that row's fifth column is "1", and null otherwise.
     */
    public Cursor getScannedQR_META_DATA(String locID) {

        if (locID == null)
            return null;

        String locIdTemp = locID;
        if (locID.contains("'")) {
            locIdTemp = locID.replace("'", "''");
        }

        String selectQuery = "select * from " + SCANPOINTS_TABLE + " where upper("
                + LOCATION_ID + ") like '%" + locIdTemp.toUpperCase() + "%';";
        Cursor cursor = this.getDb().rawQuery( selectQuery, null );
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // In the column order of CREATE_SCANPOINTS_TABLE, index 4 of select * is
            // location_mandaotry.
            String locationMetaData=cursor.getString( 4 );
            if(locationMetaData!= null && locationMetaData.equalsIgnoreCase("1")) {
                return cursor;
            }
            else
                return null;
        }
        else
            return cursor;
    }
    /**
     * Unlike the substring lookups, the whole id must equal location_id, ignoring case: a stored
     * ab12 matches AB12 but not B1.
     */
    public boolean getScanPointsExistInTable(String locID) {

        if (locID == null)
            return false;

        String locIdTemp = locID;
        if (locID.contains("'")) {
            locIdTemp = locID.replace("'", "''");
        }
        String selectQuery = "select * from " + SCANPOINTS_TABLE + " where upper("
                +LOCATION_ID+")" +" =" + "'" +
                        locIdTemp.toUpperCase() + "';";
        Cursor cursor = this.getDb().rawQuery( selectQuery, null );
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        else
            return false;
    }


    /**
     * Substring match, as in getScannedLocationName: true when any stored id contains locID,
     * ignoring case.
     */
    public boolean getNfcTagExistInTable(String locID) {

        if (locID == null)
            return false;

        String locIdTemp = locID;
        if (locID.contains("'")) {
            locIdTemp = locID.replace("'", "''");
        }
        String selectQuery = "select * from " + SCANPOINTS_TABLE + " where upper("
                + LOCATION_ID + ") like '%" + locIdTemp.toUpperCase() + "%';";
        Cursor cursor = this.getDb().rawQuery( selectQuery, null );
        if (cursor != null && cursor.getCount() > 0) {
            return true;
        }
        else
            return false;
    }

    public Cursor fetchAllTags() {

        Cursor retVal = this.getDb().query( TAGS_TABLE, TAG_COLUMNS, null, null, null, null, null );
        return retVal;
    }

    /**
     * Exact, case-sensitive match on area_id with a bound argument. Returns the first match's
     * area_name, or null when nothing matches.
     */
    public String getTagName(String tagID) {
        String tagName = null;
        if (tagID == null)
            return tagName;
        Cursor retVal = this.getDb().query( TAGS_TABLE, TAG_COLUMNS, "area_id =?",
                new String[] {tagID}, null, null, null );
        if (retVal != null && retVal.getCount() > 0) {
            retVal.moveToFirst();
            tagName = retVal.getString( 2 );
        }
        return tagName;
    }

    /**
     * splitIds trims each id and placeholders makes one ? per id, so shiftId "3, 5" binds 3 and 5
     * to IN (?,?). A null or blank shiftId gives IN (), which SQLite accepts and which matches no
     * row. Only rows with is_notify 0 come back.
     */
    public Cursor fetchTaskDataBasedOnShift( String shiftId,int activity_id)
    {
        Dbug.log("Shift id is ="+shiftId);
        String[] shiftIds = splitIds( shiftId );
        String sql = "Select * from activity_table where shift_id IN (" + placeholders( shiftIds.length ) + ") and is_notify == 0";

        // A non-zero activity_id adds an exact match, written into the SQL as a number.
        if(activity_id!=0)
            sql = "Select * from activity_table where shift_id IN (" + placeholders( shiftIds.length ) + ") and is_notify == 0 and activity_id == "+activity_id;

        Cursor cursor = this.getDb().rawQuery( sql, shiftIds );
        return cursor;
    }

    public Cursor fetchFormDataBasedOnShift( String shiftId)
    {
        Dbug.log("In form Shift id is ="+shiftId);
        String[] shiftIds = splitIds( shiftId );
        // Same shift matching as fetchTaskDataBasedOnShift, but without the is_notify filter.
        String sql = "Select * from form_table where shift_id IN (" + placeholders( shiftIds.length ) + ")";
        Dbug.log(sql);
        Cursor cursor = this.getDb().rawQuery( sql, shiftIds );
        return cursor;
    }

    public Cursor fetchForm( String formId ) {
        return this.fetchForm( Integer.parseInt( formId ) );
    }

    public Cursor fetchDraft( String formId ) {
        // Delegates to fetchDraftW, which matches the given id against draft_id, not form_id.
        return this.fetchDraftW( formId );
    }

    public Cursor fetchDraftW(String formId) {
        // whereDraftId ignores its argument and returns draft_id= ?; the id is bound through the
        // argument array instead.
        return this.getDb().query( DRAFTS_TABLE,
                DRAFTS_DATA_TABLE_COLUMNS,
                whereDraftId(formId), new String[] {formId}, null, null, null );
    }

    public Cursor fetchForm( int formId ) {
        // Unlike isFormExist, which binds the id, this writes the id into the clause as a number
        // through whereFormId(int).
        return this.getDb().query( FORM_TABLE, FORM_TABLE_COLUMNS,
                whereFormId( formId ), null, null, null, null );
    }

    public Cursor fetchFormJsonData( String formId ) {
        return this.fetchFormJsonData( Integer.parseInt( formId ) );
    }

    public Cursor fetchFormJsonData( int formId ) {

        Cursor retVal = this.getDb().query( FORM_JSON_DATA_TABLE, FORM_JSON_DATA_TABLE_COLUMNS,
        whereFormId(formId), null, null, null, null );
        return retVal;
    }

    public Cursor fetchFormScans( String formId ) {
        return this.fetchFormScans( Integer.parseInt( formId ) );
    }

    public Cursor fetchFormScans( int formId ) {

        Cursor retVal = this.getDb().query( FORM_SCAN_TABLE, FORM_SCAN_TABLE_COLUMNS,
                whereFormId(formId), null, null, null, null );
        return retVal;
    }

    public Cursor fetchFormPhotos( String formId ) {
        return this.fetchFormPhotos( Integer.parseInt( formId ) );
    }

    public Cursor fetchFormPhotos( int formId ) {

        Cursor retVal = this.getDb().query( FORM_PHOTO_TABLE, FORM_PHOTO_TABLE_COLUMNS,
                whereFormId(formId), null, null, null, null );
        return retVal;
    }

    public Cursor fetchFormAudio( String formId ) {
        return this.fetchFormAudio( Integer.parseInt( formId ) );
    }

    public Cursor fetchFormAudio( int formId ) {

        Cursor retVal = this.getDb().query( FORM_AUDIO_TABLE, FORM_AUDIO_TABLE_COLUMNS,
                whereFormId(formId), null, null, null, null );
        return retVal;
    }

    public Cursor fetchFormVideo( String formId ) {
        return this.fetchFormVideo( Integer.parseInt( formId ) );
    }
    public Cursor fetchFormDoc( String formId ) {
        return this.fetchFormDoc( Integer.parseInt( formId ) );
    }

    public Cursor fetchFormVideo( int formId ) {

        Cursor retVal = this.getDb().query( FORM_VIDEO_TABLE, FORM_VIDEO_TABLE_COLUMNS,
                whereFormId(formId), null, null, null, null );
        return retVal;
    }

    public Cursor fetchFormDoc( int formId ) {

        Cursor retVal = this.getDb().query( FORM_DOC_TABLE, FORM_DOC_TABLE_COLUMNS,
                whereFormId(formId), null, null, null, null );
        return retVal;
    }

    public int isTaskOnlineNotify( String activityId, String shiftId, String areaId ) {

        int result = 0;
        SQLiteDatabase db = this.getDb();
        String[] selectArgs = {activityId, shiftId, areaId};

        // Needs the exact area string that was stored. Unlike updateTaskNotify, this method does
        // not turn a blank area into "0".
        Cursor cursor = db.query( TASK_TABLE, TASK_COLUMNS,
                TASK_ID + "=? and " + SHIFT_ID + "=? and " + AREA_ID + " =?", selectArgs, null, null, null );

        if (cursor != null && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            // Index 5 of TASK_COLUMNS is TASK_NOTIFY, so the result is the first matching row's
            // flag, or 0 when no row matches.
            result = cursor.getInt( 5 );
            cursor.close();
            cursor.deactivate();

        }

        return result;
    }

    public int isTaskOfflineNotify( String shitID,String locID, String actctid ) {
        int result = 0;
        SQLiteDatabase db = this.getDb();
        // The arguments bind in order to activity_form_id, type, shift_id and area_id. Whatever
        // their names, the three parameters are therefore the task id, the shift and the area. The
        // fixed "activity" leaves queued forms out.
        String[] selectArgs = {shitID,"activity",locID, actctid };

        Cursor cursor = db.query( OFFLINE_FORM_AND_TASK_TABLE, OFFLINE_FORM_AND_TASK_COLUMNS,
                FORM_OR_TASK_ID + "=? and "+ FORM_OR_TASK_TYPE +" =? and " + SHIFT_ID + " =? and " + AREA_ID + " =?", selectArgs, null, null, null );
        try {
        if (cursor != null){
            if ((cursor.getCount() > 0)) {
                cursor.moveToFirst();
                // Any matching queued row gives 1; the row's contents are not read.
                result = 1;
                cursor.close();
                cursor.deactivate();

            }
        }

        } catch (Exception e) {
            // A failure while reading is logged, and the result reached so far is returned.
            CrashLog.logException(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True when the activity id exists under any shift or area.
     */
    public boolean isActivityExist( String activityId ) {

        String whereQuery = null;
        boolean isBool = false;
        whereQuery = TASK_ID + "=?";

        SQLiteDatabase db = this.getDb();
        Cursor cursor = db.query( TASK_TABLE, TASK_COLUMNS, whereQuery, new String[] {activityId}, null, null, null );

        if (cursor != null && (cursor.getCount() > 0)) {
            isBool = true;
            cursor.close();
            cursor.deactivate();

        }
        return isBool;
    }

    public boolean isFormExist( String formId ) {

        boolean isBool = false;

        SQLiteDatabase db = this.getDb();
        // Binds formId as text against the text form_id column of form_table.
        Cursor cursor = db.query( FORM_TABLE, FORM_TABLE_COLUMNS, whereFormId(), new String[] {formId}, null, null, null );

        if (cursor != null && (cursor.getCount() > 0)) {
            isBool = true;
            cursor.close();
            cursor.deactivate();

        }
        return isBool;
    }

    public Cursor fetchAllShiftData() {

        Cursor retVal = this.getDb().query( SHIFT_TABLE, SHIFT_DATA_TABLE_COLUMNS, null, null, null,
                null, null );
        return retVal;
    }

    /**
     * @return Cursor over the drafts, grouped by draft id
     */
    public Cursor fetchAllDrafts() {
        // Grouping by draft_id gives one row per draft id. For an id stored more than once, SQLite
        // takes the other columns from one row of the group, and this query does not fix which
        // row.
        Cursor retVal = this.getDb().query( DRAFTS_TABLE, DRAFTS_DATA_TABLE_COLUMNS, null, null, DRAFTS_ID,
                null, null );
        return retVal;
    }

    public Cursor fetchLegacyPin() {

        Cursor retVal = this.getDb().query( LEGACY_PIN_TABLE, LEGACY_PIN_COLUMNS, null, null, null,
                null, null );
        return retVal;
    }

    /**
     * @return Cursor over all offline forms and tasks
     */
    public Cursor fetchOfflineFormsAndTasks() {

        // There is no order clause, so rows come back in whatever order SQLite scans them.
        Cursor retVal = this.getDb().query( OFFLINE_FORM_AND_TASK_TABLE, OFFLINE_FORM_AND_TASK_COLUMNS,
                null, null, null, null, null );
        return retVal;
    }

    /**
     * @return Cursor over the offline forms, ordered by submit time
     */
    public Cursor fetchOfflineForms() {

        Cursor retVal = this.getDb().query( OFFLINE_FORM_AND_TASK_TABLE, OFFLINE_FORM_AND_TASK_COLUMNS,
                FORM_OR_TASK_TYPE + "=?", new String[] {"form"}, null, null, FORM_OR_TASK_SUBMIT_TIME );
        return retVal;
    }

    /**
     * @return Cursor over the offline tasks, ordered by submit time
     */
    public Cursor fetchOfflineTasks() {

        Cursor retVal = this.getDb().query( OFFLINE_FORM_AND_TASK_TABLE, OFFLINE_FORM_AND_TASK_COLUMNS,
                FORM_OR_TASK_TYPE + "=?", new String[] {"activity"}, null, null, FORM_OR_TASK_SUBMIT_TIME );
        return retVal;
    }

    public Cursor fetchOfflineFormOrTask( String activity_form_id, String scanned_time,String shift_id, String area_id ) {

        // Matches notify_date, which insertOfflineFormOrTask fills with the scan time, plus the
        // exact shift and area. A blank area must be passed as "0" to find the rows that method
        // stored.
        String whereClause = FORM_OR_TASK_ID + "=? and "
                + NOTIFY_DATE + "=? and "+SHIFT_ID+"=? and "+AREA_ID +"=?";
        String[] whereArgs = { activity_form_id, scanned_time, shift_id, area_id };
        Cursor retVal = this.getDb().query( OFFLINE_FORM_AND_TASK_TABLE, OFFLINE_FORM_AND_TASK_COLUMNS,
                whereClause, whereArgs, null, null, null );
        return retVal;
    }

    public Cursor fetchOfflineFormPhotos(int formId ) {

        String whereClause = whereFormId();
        // The int id is bound as its decimal string; for example 7 becomes "7".
        String[] matchesArgs = this.matchesArg( formId );
        Cursor retVal = this.getDb().query( OFFLINE_FORM_PHOTO_TABLE, OFFLINE_FORM_PHOTO_COLUMNS,
                whereClause, matchesArgs, null, null, null );
        return retVal;
    }

    public String fetchFormForScanId( String scanId ) {
        if( TextUtils.isEmpty( scanId )) return null;

        // Trims and lower-cases the id the same way insertScanToFormIds did, so the exact match
        // below finds ids stored from any casing.
        scanId = scanId.trim().toLowerCase();

        String formId = null;

        Cursor cursor = this.getDb().query( SCAN_TO_FORM_TABLE, SCAN_TO_FORM_TABLE_COLUMNS,
                SCAN_LOCATION_ID + "=?", new String[] {scanId}, null, null, null );

        // Only the first match counts. Index 1 of SCAN_TO_FORM_TABLE_COLUMNS is form_id, returned
        // as a decimal string; the result is null when no row matches.
        if (cursor.moveToFirst())
            formId = String.valueOf( cursor.getInt( 1 ) );

        return formId;
    }
    public String fetchTaskForScanId( String scanqrid ) {
        //qr_code_id
        if( TextUtils.isEmpty( scanqrid )) return null;

        // Quotes are doubled before the id is spliced into the LIKE literal below.
        if (scanqrid.contains("'")) {
            scanqrid=scanqrid.replace("'", "''");
        }

        scanqrid = scanqrid.trim().toLowerCase();

        String formId = null;

        try {
            // Substring match on qr_code_id among tasks with is_notify 0. SQLite LIKE ignores
            // ASCII case by default, so lower-casing the input does not narrow the match.
            String sql = "Select * from " + TASK_TABLE + " where " + TASK_QR_CODE_ID + " like '%" + scanqrid + "%' and is_notify == 0";

            Cursor cursor = this.getDb().rawQuery(sql, null);

            // In the table as CREATE_TASK_TABLE lays it out, index 1 of select * is activity_id.
            // The value returned is therefore a task id, read with getInt and turned back into a
            // string.
            if (cursor.moveToFirst())
                formId = String.valueOf(cursor.getInt(1));
        } catch (Exception e) {
            // Any SQL error is logged and the method returns null, the same result as no match.
            Log.e("Exception in sql query" , e.getMessage());
        }
        return formId;
    }

    /**
     * Set the notify flag of the matching activity rows.
     *
     * @return true if any row was updated, false otherwise
     */
    public boolean updateTaskNotify( String activityId, int isOfflineNotify, String shiftId,String areaId ) {

        String whereClause = TASK_ID + "=? and "+SHIFT_ID+" = ? and "+AREA_ID +" = ?";
        // A blank area becomes "0", matching what insertTask stored. Every row for that activity,
        // shift and area gets the new flag.
        String[] whereArgs = { activityId, shiftId, (areaId.trim().length()==0?"0":areaId) };

        ContentValues updateValues = new ContentValues();
        updateValues.put( TASK_NOTIFY, isOfflineNotify );

        boolean isUpdated = this.getDb().update( TASK_TABLE, updateValues, whereClause, whereArgs ) > 0;
        if (isUpdated)
            Dbug.log("Activity notify records updated...");
        else
            Dbug.log("Unable to update activity notify records...");

        return isUpdated;
    }

    /**
     * Replace the JSON data stored for the form.
     *
     * @return true if any row was updated, false otherwise
     */
    public boolean updateFormData( String formId, String jsonData ) {
        return this.updateFormData( Integer.parseInt( formId ), jsonData );
    }

    /**
     * Replace the JSON data stored for the form.
     *
     * @return true if any row was updated, false otherwise
     */
    public boolean updateFormData( int formId, String jsonData ) {

        ContentValues args = new ContentValues();
        args.put( FORM_JSON_DATA, jsonData );

        // Replaces json_data on every row with that form id. When no row exists, nothing is
        // written and the result is false, so a first store goes through the JSON overloads of
        // insertFormData.
        return this.getDb().update( FORM_JSON_DATA_TABLE, args,
                whereFormId(formId), null ) > 0;
    }

    /**
     * Delete the offline scan with the given row id
     *
     * @return true if deleted, false otherwise
     */
    public boolean deleteOfflineScan( int rowId ) {

        // The int row id is written straight into the clause.
        String whereClause = "_id=" + rowId;

        return this.getDb().delete( OFFLINE_SCAN_TABLE, whereClause, null ) > 0;
    }

    /**
     * Delete all the offline scans
     *
     * @return true if deleted all the input, false otherwise
     */
    public boolean deleteOfflineScans() {

        // Autoincrement ids start at 1, so _id>=0 matches every row. The result is false when the
        // table was already empty.
        String whereClause = "_id>=0";

        return this.getDb().delete( OFFLINE_SCAN_TABLE, whereClause, null ) > 0;
    }

    /**
     * Delete the offline incident with the given row id
     *
     * @return true if deleted, false otherwise
     */
    public boolean deleteOfflineIncident( int rowId ) {

        String whereClause = "_id=" + rowId;

        return this.getDb().delete( OFFLINE_INCIDENT_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteAllOfflineNotificationData() {

        String whereClause = "_id>=0";

        return this.getDb().delete( OFFLINE_NOTIFICATION_DATA_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteAllProfiles() {

        String whereClause = "_id>=0";

        return this.getDb().delete( PROFILE_TABLE, whereClause, null ) > 0;
    }
    /**
     * Delete all org personnel profile **/
    public boolean deleteAllorgProfiles() {

        String whereClause = "_id>=0";

        return this.getDb().delete( ORG_PERSONNEL_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteAllScanpoints() {

        String whereClause = "_id>=0";

        return this.getDb().delete( SCANPOINTS_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteAllTags() {

        String whereClause = "_id>=0";

        return this.getDb().delete( TAGS_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteAllActivityData() {

        String whereClause = "_id>=0";

        return this.getDb().delete( TASK_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteAllFormData() {

        String whereClause = "_id>=0";

        return this.getDb().delete( FORM_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteAllDraftsData() {

        // _id!=0 also matches every row, since the ids assigned here start at 1.
        String whereClause = "_id!=0";

        return this.getDb().delete( DRAFTS_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteShiftData() {

        String whereClause = "_id>=0";

        return this.getDb().delete( SHIFT_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteAllScanToFormData() {

        String whereClause = "_id>=0";

        return this.getDb().delete( SCAN_TO_FORM_TABLE, whereClause, null ) > 0;
    }
    /**
     * Delete the offline form or task with the given row id
     *
     * @return true if deleted, false otherwise
     */
    public boolean deleteOfflineFormOrTaskData( int rowId ) {

        String whereClause = "_id=" + rowId;

        return this.getDb().delete( OFFLINE_FORM_AND_TASK_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteOfflineFormPhoto(int formId ) {

        // Removes every photo row for the form id, not a single file.
        String whereClause = whereFormId(formId);

        return this.getDb().delete( OFFLINE_FORM_PHOTO_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteFormData( String formId ) {
        return this.deleteFormData( Integer.parseInt( formId ) );
    }

    public boolean deleteFormData( int formId ) {

        // Clears only the JSON rows in form_data_for_webpage_table; deleteAllFormData is the
        // method that empties form_table.
        String whereClause = whereFormId(formId);

        return this.getDb().delete( FORM_JSON_DATA_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteFormScans( String formId ) {
        return this.deleteFormScans( Integer.parseInt( formId ) );
    }

    public boolean deleteFormScans( int formId ) {

        String whereClause = whereFormId(formId);

        return this.getDb().delete( FORM_SCAN_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteFormPhotos( String formId ) {
        return this.deleteFormPhotos( Integer.parseInt( formId ) );
    }

    public boolean deleteFormPhotos( int formId ) {

        String whereClause = whereFormId(formId);

        return this.getDb().delete( FORM_PHOTO_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteFormAudio( String formId ) {
        return this.deleteFormAudio( Integer.parseInt( formId ) );
    }

    public boolean deleteFormAudio( int formId ) {

        String whereClause = whereFormId(formId);

        return this.getDb().delete( FORM_AUDIO_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteFormVideo( String formId ) {
        return this.deleteFormVideo( Integer.parseInt( formId ) );
    }

    public boolean deleteFormDoc( String formId ) {
        return this.deleteFormDoc( Integer.parseInt( formId ) );
    }

    public boolean deleteFormVideo( int formId ) {

        String whereClause = whereFormId(formId);

        return this.getDb().delete( FORM_VIDEO_TABLE, whereClause, null ) > 0;
    }

    public boolean deleteFormDoc( int formId ) {

        String whereClause = whereFormId(formId);

        return this.getDb().delete( FORM_DOC_TABLE, whereClause, null ) > 0;
    }

    private String whereFormId( String formId ) {
        return FORM_ID + "=" + formId;
    }

    /**
     * The int goes straight into the clause: 42 gives form_id=42.
     */
    private String whereFormId( int formId ) {
        return FORM_ID + "=" + formId;
    }

    /**
     * The argument is ignored; callers bind the id through the selection arguments.
     */
    private String whereDraftId( String formId ) {
        return DRAFTS_ID + "= ?";
    }

    /**
     * Returns no ids for null or blank input. "3,5," gives 3 and 5, because String.split drops
     * trailing empty parts. "3,5, " keeps a last part of one space, which trims to an empty id;
     * that id is then bound and matches rows whose shift_id is empty.
     */
    private String[] splitIds( String ids ) {
        if (ids == null || ids.trim().length() == 0) return new String[0];
        String[] parts = ids.split( "," );
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    /**
     * One ? per id, joined by commas: 3 gives ?,?,? and 0 gives an empty string.
     */
    private String placeholders( int count ) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append( ',' );
            sb.append( '?' );
        }
        return sb.toString();
    }


    /**
     * Wraps the id as its decimal string for a bound argument: 7 gives {"7"}.
     */
    private String[] matchesArg( int formId ) {
        return new String[] {formId+""};
    }

    /**
     * Placeholder form of the clause, used where the id arrives as a bound argument, as in
     * isFormExist and fetchOfflineFormPhotos.
     */
    private String whereFormId() {
        return FORM_ID + "=?";
    }
}
