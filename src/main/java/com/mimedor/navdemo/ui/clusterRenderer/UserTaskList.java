/*
 * Holds one row of a user's map task list: the username shown as its title, plus status, address,
 * task id, coordinates, distance and sequence. All of these are kept as strings.
 */
package com.mimedor.navdemo.ui.clusterRenderer;

public class UserTaskList {
    private String taskId = "";
    private String latitude = "";
    private String longitude = "";
    private String distance = "";
    private String sequence = "";
    private final String username;
    private final String address;
    private String status;

    public UserTaskList(String username, String status, String address,String task_id,
                        String latitude,String longitude,String distance,String sequence) {
        this.username = username;
        this.status = status;
        this.address = address;
        this.taskId = task_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.sequence = sequence;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the username, in the same way User exposes its name as the marker title.
     */
    public String getTitle() {
        return username;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * The sequence is a string, so any ordering by it is textual unless the caller parses it.
     */
    public String getSequence() {
        return sequence;
    }
}
