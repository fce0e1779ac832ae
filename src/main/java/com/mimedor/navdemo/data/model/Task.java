/*
 * Represents one task as a checkable list row, using the superclass's active flag as its
 * completion state. The constructor looks up the tag name for the area id in MoboDatabase and
 * formats it into the subtext once. It therefore needs the App and database singletons ready, and
 * later tag changes only show in a newly built Task.
 */
package com.mimedor.navdemo.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.mimedor.navdemo.App;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;

public class Task extends BasicListItem {
    public static final String DB_TYPE_IDENTIFIER = "activity";
    private static final String TASK_HAS_NO_TAGS = "0";

    private final String id;
    private final String type;
    private String submitTime;
    private final String shiftId;
    private final String areaId;
    private final String tagText;
    private final String sitemaplink;

    public Task(String id, String description, String name, String type, boolean active, String submitTime, String shiftId, String areaId,String sitemaplink) {
        super(description, name, R.drawable.selector_checkmark);
        this.id = id;
        this.type = type;
        // isComplete and setComplete read and write this same active flag.
        setActive(active);
        this.submitTime = submitTime;
        this.shiftId = shiftId;
        this.areaId = areaId;
        this.sitemaplink = sitemaplink;
        tagText = generateTagText(areaId);
    }

    @Override
    public String getSubtext() {
        return tagText;
    }

    /**
     * A null or empty tag name is replaced by the no-tags string, and either one is then wrapped
     * by the subtext_task_tags resource.
     */
    private String generateTagText(String area) {
        String tagText;
        Context context = App.getInstance().getApplicationContext();
        String tagName = MoboDatabase.getInstance().getTagName(area);

        if (TextUtils.isEmpty(tagName)) {
            tagName = context.getString(R.string.subtext_task_tags_no_tags);
        }

        tagText = context.getString(R.string.subtext_task_tags, tagName);

        return tagText;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isComplete() {
        return isActive();
    }

    public void setComplete(boolean complete) {
        setActive(complete);
    }
    public String getSubmitTime() {
        return submitTime;
    }

    /**
     * Besides the active flag, submit time is the only field that can change after construction.
     */
    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getShiftId() {
        return shiftId;
    }
    @Override
    public String getSitemapLink() {
        return sitemaplink;
    }

    public String getAreaId() {
        return areaId;
    }
}
