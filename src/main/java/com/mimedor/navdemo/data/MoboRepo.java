/*
 * Turns rows from MoboDatabase cursors into BasicListItem lists for the UI (tasks, forms, drafts,
 * profiles and org profiles), and replaces the stored profiles with a server profile response.
 * Task and form queries are narrowed by getAvailableShiftIds, which checks every stored shift
 * against the current date, weekday and time of day and passes the matching ids to the database as
 * one comma-separated string. Every row is read by fixed column position, so these reads must stay
 * in step with the column order of the MoboDatabase queries. The repository is a lazily created
 * singleton with no state of its own; each call fetches fresh data and closes the cursors it
 * opens.
 */
package com.mimedor.navdemo.data;

import android.database.Cursor;

import com.mimedor.navdemo.api.xmlparser.GetProfileListResponse;
import com.mimedor.navdemo.data.model.Draft;
import com.mimedor.navdemo.data.model.Form;
import com.mimedor.navdemo.data.model.Profile;
import com.mimedor.navdemo.data.model.Task;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * This class is to provide data from the database to the application.
 */
public class MoboRepo {

    /**
     * Marked volatile so that a thread reading it outside the lock in getInstance never sees a
     * partly constructed repository.
     */
    private static volatile MoboRepo INSTANCE; // volatile variable for double checked locking

    /**
     * The first null check skips the lock once the instance exists. The lock is taken only while
     * it is still missing.
     */
    public static MoboRepo getInstance() {
        if (null == INSTANCE) {
            synchronized (MoboRepo.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one was waiting.
                if (null == INSTANCE) {
                    INSTANCE = new MoboRepo();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the repository.
     */
    private MoboRepo() {

    }

    /**
     * Returns a string containing the list of shift_ids available at the current time of day.
     * This will show us the list of available tasks or forms, currently.
     * In case of no shift id available the default shift_id of 0 is returned.
     * @return string of format "0,1,2,3..."
     */
    private String getAvailableShiftIds() {
        // Parses shift dates and times in this pattern as well as formatting the current time, so
        // stored values must use the same layout.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Only the seconds field is cleared. The milliseconds keep whatever value the calendar
        // had.
        calendar.set(Calendar.SECOND, 0);
        String currentDate = sdf.format(calendar.getTime());
        long currentDateLong = calendar.getTimeInMillis();
        // Index 0 is the "yyyy-MM-dd" part of the current time, which the second pass uses to pin
        // shift times to today.
        String strArrDateTime[] = currentDate.split(" ");
        // This day name must match the spelling of the entries in the shift's days column for a
        // day restriction to pass.
        String currentDay = DateUtils.getDayName(calendar);

        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        Cursor shiftCursor = moboDatabase.fetchAllShiftData();
        // Starting with "0" means the default shift is always included and the result is never
        // empty. With shifts 3 and 7 active, the result is "0,3,7".
        StringBuilder shiftIds = new StringBuilder("0");
        while (shiftCursor.moveToNext()) {
            // Shift id
            String shiftId = shiftCursor.getString(1);
            // Start_date, end_date, start_time, end_time, days
            String startDate = shiftCursor.getString(3);
            String endDate = shiftCursor.getString(4);
            String startTime = shiftCursor.getString(5);
            String endTime = shiftCursor.getString(6);
            // The days column is a comma-separated list of day names.
            String[] arrShiftDay = shiftCursor.getString(7).split(",");
            Set<String> shiftDays = new HashSet<>(Arrays.asList(arrShiftDay));
            // An empty days column splits into [""], so removing "" leaves an empty set, and an
            // empty set is treated below as no day restriction.
            shiftDays.remove("");

            try {
                // First pass: the full start and end date-times define the shift's overall
                // validity window.
                long shiftStartDate = sdf.parse(startDate + " " + startTime).getTime();
                long shiftEndDate = sdf.parse(endDate + " " + endTime).getTime();

                // Check if shift is within a date range and (if it has a day restriction) check if today is a day when shift occurs
                if (currentDateLong >= shiftStartDate && currentDateLong <= shiftEndDate &&
                        (shiftDays.size() == 0 || shiftDays.contains(currentDay))) {
                    // Second pass: the shift is in its overall date range, so the start and end
                    // times are now checked against today's date only. A shift of 08:00 to 17:00
                    // matches at 12:30 but not at 18:00. A shift whose end time is earlier than
                    // its start time, such as 22:00 to 06:00, runs overnight and matches from its
                    // start time until midnight and from midnight until its end time.
                    shiftStartDate = sdf.parse(strArrDateTime[0] + " " + startTime).getTime();
                    shiftEndDate = sdf.parse(strArrDateTime[0] + " " + endTime).getTime();

                    boolean overnight = shiftEndDate < shiftStartDate;
                    if (overnight ? (currentDateLong >= shiftStartDate || currentDateLong <= shiftEndDate)
                            : (currentDateLong >= shiftStartDate && currentDateLong <= shiftEndDate)) {
                        shiftIds.append(",");
                        shiftIds.append(shiftId);
                    }
                }
            } catch (ParseException pe) {
            	// A row whose date or time cannot be parsed is logged and left out. The remaining
            	// shifts are still checked.
            	CrashLog.logException(pe);
            }
        }
        shiftCursor.close();
        return shiftIds.toString();
    }

    /**
     * Returns the tasks whose shift is active now. newTasks is passed straight to the database
     * query. Columns 0 and 9 of the cursor are not read.
     */
    public ArrayList<BasicListItem> fetchTasksFromDb(int newTasks) {
        String shiftIds = getAvailableShiftIds();

        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        Cursor taskCursor = moboDatabase.fetchTaskDataBasedOnShift(shiftIds, newTasks);
        ArrayList<BasicListItem> bListItems = new ArrayList<>();
        try {
            while (taskCursor.moveToNext()) {
                String taskId = taskCursor.getString(1);
                String taskName = taskCursor.getString(2);
                String taskDescription = taskCursor.getString(3);
                String taskProfile = taskCursor.getString(4);
                // The status is true only when the integer column equals MoboDatabase.TRUE. Any
                // other value gives false.
                boolean taskStatus = MoboDatabase.TRUE.equals(taskCursor.getInt(5));
                String taskSubmitTime = taskCursor.getString(6);
                String taskCompletedTime = taskCursor.getString(7);
                String taskTags = taskCursor.getString(8);
                String taskShiftId = taskCursor.getString(10);
                Task task = new Task(taskId, taskName, taskDescription, taskProfile, taskStatus, taskSubmitTime, taskCompletedTime, taskTags, taskShiftId);
                bListItems.add(task);
            }
        } finally {
            taskCursor.close();
        }
        return bListItems;
    }

    /**
     * Returns the forms whose shift is active now. Each form row triggers a second query for its
     * stored JSON, so the number of queries grows with the number of forms.
     */
    public ArrayList<BasicListItem> fetchFormsFromDb() {
        String shiftIds = getAvailableShiftIds();
        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        Cursor formCursor = moboDatabase.fetchFormDataBasedOnShift(shiftIds);
        ArrayList<BasicListItem> bListItems = new ArrayList<>();

        Cursor formJsonCursor;

        try {
            while (formCursor.moveToNext()) {
                String formId = formCursor.getString(1);
                String formTitle = formCursor.getString(2);
                String formUrl = formCursor.getString(3);
                String nextTaskId = formCursor.getString(5);
                boolean showScan = MoboDatabase.TRUE.equals(formCursor.getInt(6));
                String imageField = formCursor.getString(7);
                boolean requirePhoto = MoboDatabase.TRUE.equals(formCursor.getInt(8));
                boolean showAudio = MoboDatabase.TRUE.equals(formCursor.getInt(9));
                boolean showVideo = MoboDatabase.TRUE.equals(formCursor.getInt(10));
                String shiftId = formCursor.getString(11);
                boolean requireAudio = MoboDatabase.TRUE.equals(formCursor.getInt(12));
                boolean requireVideo = MoboDatabase.TRUE.equals(formCursor.getInt(13));
                String smLink = formCursor.getString(15);
                boolean requireDoc = MoboDatabase.TRUE.equals(formCursor.getInt(16));
                boolean showDoc = MoboDatabase.TRUE.equals(formCursor.getInt(17));

                // Load json data (if any exists) for the matching form
                String formJson = null;

                // The form id is parsed as an int for the JSON lookup. A non-numeric id throws and
                // ends the loop, and the finally block still closes formCursor.
                formJsonCursor = moboDatabase.fetchFormJsonData(Integer.parseInt(formId));

                // Only the first JSON row is used. When there is none, formJson stays null and
                // Form substitutes "{}".
                if (formJsonCursor.moveToFirst()) {
                    formJson = formJsonCursor.getString(0);
                }
                // The JSON cursor is closed on every iteration before the next form's lookup opens
                // a new one.
                formJsonCursor.close();

                Form form = new Form(formId, formTitle, formUrl, imageField, requirePhoto, showAudio, showScan, showVideo, formJson, nextTaskId, shiftId, requireAudio, requireVideo, smLink, requireDoc, showDoc);
                bListItems.add(form);
            }
        } finally {
            formCursor.close();
        }
        return bListItems;
    }

    /**
     * Drafts are not filtered by shift. Columns 0 to 10 map in order onto the Draft constructor.
     */
    public ArrayList<BasicListItem> fetchDraftsFromDb() {
        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        Cursor draftCursor = moboDatabase.fetchAllDrafts();
        ArrayList<BasicListItem> bListItems = new ArrayList<>();
        try {
            while (draftCursor.moveToNext()) {
                String id = draftCursor.getString(0);
                String audio = draftCursor.getString(1);
                String draftId = draftCursor.getString(2);
                String draftName = draftCursor.getString(3);
                String fields = draftCursor.getString(4);
                String form = draftCursor.getString(5);
                String formId = draftCursor.getString(6);
                String formName = draftCursor.getString(7);
                String image = draftCursor.getString(8);
                String scans = draftCursor.getString(9);
                String video = draftCursor.getString(10);
                Draft draft = new Draft(id, audio, draftId, draftName, fields, form, formId, formName, image, scans, video);
                bListItems.add(draft);
            }
        } finally {
            draftCursor.close();
        }
        return bListItems;
    }

    /**
     * Uses level 0 for every profile.
     */
    public ArrayList<BasicListItem> fetchProfilesFromDb() {
        return fetchProfilesFromDb(0);
    }

    /**
     * Get profiles from the database.
     *
     * @param level The level assigned to each fetched profile.
     * @return A list of fetched profile data.
     */
    public ArrayList<BasicListItem> fetchProfilesFromDb(int level) {
        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        Cursor cursor = moboDatabase.fetchAllProfiles();
        ArrayList<BasicListItem> selectedProfile = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Column 0 is skipped, and columns 1 to 7 fill the first seven profile fields.
                int ID = cursor.getInt(1);
                String PROFILE_ID = cursor.getString(2);
                String TITLE = cursor.getString(3);
                String TYPE = cursor.getString(4);
                String PARENT = cursor.getString(5);
                String PERSON = cursor.getString(6);
                String LOCATION = cursor.getString(7);

                // The seven trailing string fields are filled with empty strings, and the level
                // comes last.
                Profile p = new Profile(ID, PROFILE_ID, TITLE, TYPE, PARENT, PERSON, LOCATION, "", "", "", "", "", "", "", level);
                selectedProfile.add(p);
            }
        } finally {
            cursor.close();
        }

        return selectedProfile;
    }

    /**
     * Replaces all stored profiles with those in the response.
     */
    public void saveProfiles(GetProfileListResponse profileList) {
        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        // The delete runs before the null check, so a null response leaves the profile table
        // empty.
        moboDatabase.deleteAllProfiles();

        if (null == profileList) {
            return;
        }

        // The response is iterated directly as Profile objects and inserted one at a time.
        for (Profile profile : profileList) {
            moboDatabase.insertProfile(profile);
        }
    }

    public ArrayList<BasicListItem> fetchOrgProfilesFromDb() {
        return fetchOrgProfilesFromDb(0);
    }

    /**
     * profileId fills the same last constructor slot that fetchProfilesFromDb uses for the level.
     * Columns 0 to 13 are read here.
     */
    public ArrayList<BasicListItem> fetchOrgProfilesFromDb(int profileId) {
        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        Cursor cursor = moboDatabase.fetchAllOrgProfiles();
        ArrayList<BasicListItem> profile = new ArrayList<>();

        try {
            while (cursor.moveToNext()) {
                int fComp_id = cursor.getInt(0);
                String fAddress_line1 = cursor.getString(1);
                String fCity = cursor.getString(2);
                String fCompany_name = cursor.getString(3);
                String fCreated_dt = cursor.getString(4);
                String fEmail_address = cursor.getString(5);
                String fIs_active = cursor.getString(6);
                String fIs_Parent = cursor.getString(7);
                String fMap_location_id = cursor.getString(8);
                String fParent_company_id = cursor.getString(9);
                String fPhone_no = cursor.getString(10);
                String fState_id = cursor.getString(11);
                String fZip_code = cursor.getString(12);
                String fComp_code = cursor.getString(13);

                Profile p = new Profile(fComp_id, fAddress_line1, fCity, fCompany_name, fCreated_dt, fEmail_address, fIs_active, fIs_Parent, fMap_location_id, fParent_company_id, fPhone_no, fState_id, fZip_code, fComp_code, profileId);
                profile.add(p);
            }
        } finally {
            cursor.close();
        }

        return profile;
    }

    /**
     * Reads columns 1 to 14, one position later than fetchOrgProfilesFromDb, so the two queries
     * differ in column layout. Returns null when no row matches. When several rows match, each one
     * overwrites the last, so the final row is returned.
     */
    public Profile fetchselOrgProfilesFromDb(int profileId, String _id) {
        MoboDatabase moboDatabase = MoboDatabase.getInstance();
        Cursor cursor = moboDatabase.fetchSelOrgProfiles(_id);
        Profile  oprofile = null;
        try {
            while (cursor.moveToNext()) {
                int fComp_id = cursor.getInt(1);
                String fAddress_line1 = cursor.getString(2);
                String fCity = cursor.getString(3);
                String fCompany_name = cursor.getString(4);
                String fCreated_dt = cursor.getString(5);
                String fEmail_address = cursor.getString(6);
                String fIs_active = cursor.getString(7);
                String fIs_Parent = cursor.getString(8);
                String fMap_location_id = cursor.getString(9);
                String fParent_company_id = cursor.getString(10);
                String fPhone_no = cursor.getString(11);
                String fState_id = cursor.getString(12);
                String fZip_code = cursor.getString(13);
                String fComp_code = cursor.getString(14);

                oprofile = new Profile(fComp_id, fAddress_line1, fCity, fCompany_name, fCreated_dt, fEmail_address, fIs_active, fIs_Parent, fMap_location_id, fParent_company_id, fPhone_no, fState_id, fZip_code, fComp_code, profileId);
            }
        } finally {
            cursor.close();
        }

        return oprofile;
    }

}
