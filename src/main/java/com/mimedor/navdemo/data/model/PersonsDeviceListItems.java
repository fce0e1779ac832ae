package com.mimedor.navdemo.data.model;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;

/**
 * A selectable list row for a person and that person's devices. The personnel id is the header,
 * the first name is the text, and a checkmark selector is the icon. The last name and device ids
 * live only in this class. Selection is a flag that starts false and changes only through
 * setPersonSelected.
 */
public class PersonsDeviceListItems  extends BasicListItem {

    public static final String DB_TYPE_IDENTIFIER = "personlist";

    /**
     * The device id array is stored and returned by reference, so changes a caller makes to it
     * after construction or after the getter call show up here.
     */
    private String device_id [];
    private String personnel_id;
    private String first_name;
    private String last_name;
    private boolean isPersonnalSelected = false;


    public PersonsDeviceListItems(String [] device_id, String personnel_id, String first_name, String last_name) {
        // The last name is not passed to the base item, so it never appears in the header or text.
        super(personnel_id, first_name, R.drawable.selector_checkmark);
        this.device_id = device_id;
        this.personnel_id = personnel_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.isPersonnalSelected = false;
    }

    public String [] getDevice_id() {
        return device_id;
    }


    public void setDevice_id(String[] device_id) {
        this.device_id = device_id;
    }

    public String getPersonnel_id() {
        return personnel_id;
    }

    public void setPersonnel_id(String personnel_id) {
        this.personnel_id = personnel_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public boolean getPersonSelectedStatus() {
        return isPersonnalSelected;
    }

    public void setPersonSelected(boolean selectPerson) {
        this.isPersonnalSelected = selectPerson;
    }

}
