/*
 * Keeps the tag list and the single selected Tag for the picker. initItems reads all tags from the
 * database on a worker thread, turns each row into a Tag and posts the list. Unlike the scanpoint
 * model it shows no loading message. Selecting first deactivates the previous tag, so at most one
 * row is active.
 */
package com.mimedor.navdemo.ui.itemselection;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.MoboDatabase;
import com.mimedor.navdemo.data.model.Tag;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.HeaderListViewModel;

import java.util.ArrayList;

public class TagSelectionViewModel extends HeaderListViewModel {

    private final MutableLiveData<Tag> selectedTag = new MutableLiveData<>();

    @Override
    protected void initItems() {
        new Thread() {
            @Override
            public void run() {
                fetchTagsFromDb();
            }
        }.start();
    }

    private void fetchTagsFromDb() {
        Cursor cursor = MoboDatabase.getInstance().fetchAllTags();
        ArrayList<BasicListItem> tags = new ArrayList<>();
        try {
            // Column 1 is the tag ID and column 2 its name; no rows yields an empty list.
            while (cursor.moveToNext()) {
                String tagId = cursor.getString(1);
                String name = cursor.getString(2);
                tags.add(new Tag(tagId, name));
            }
        } finally {
            // Closed in finally so a failed read does not leave the cursor open.
            cursor.close();
        }
        this.getItems().postValue(tags);
    }

    public MutableLiveData<Tag> getSelectedTag() {
        return selectedTag;
    }

    /**
     * Order keeps a single active tag; picking the current tag again ends with it still active.
     */
    public void setSelectedTag(Tag item) {
        setSelectedTagInactive();
        selectedTag.setValue(item);
        setItemActive(item, true);
    }

    public void clearSelectedTag() {
        setSelectedTagInactive();
    }

    /**
     * Resets the selection to null so observers see no tag chosen.
     */
    private void setSelectedTagInactive() {
        Tag tag = selectedTag.getValue();
        if (tag != null)
            setItemActive(tag, false);
        selectedTag.setValue(null);
    }

    @Override
    public int getEmptyListMessage() {
        return R.string.empty_list_tags;
    }

    @Override
    public int getHeader() {
        return R.string.title_tags;
    }

}
