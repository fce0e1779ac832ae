/*
 * Immutable holder for a shift id and its start and end times as long values; no check ties the
 * end to the start.
 */
package com.mimedor.navdemo.data.model;

public class ShiftFields {
    private final String shiftId;
    private final long shiftStartDateTime;
    private final long shiftEndDateTime;

    public ShiftFields(String shiftId, long shiftStartDateTime, long shiftEndDateTime) {
        this.shiftId = shiftId;
        this.shiftStartDateTime = shiftStartDateTime;
        this.shiftEndDateTime = shiftEndDateTime;
    }

    public String getShiftId() {
        return shiftId;
    }

    public long getShiftStartDateTime() {
        return shiftStartDateTime;
    }

    public long getShiftEndDateTime() {
        return shiftEndDateTime;
    }
}
