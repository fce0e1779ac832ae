/*
 * Records one location scan as an immutable list row: the label is the location name, and the
 * second text is the scan time converted by DateUtils. The four-argument constructor leaves id and
 * form id null. FormApiScan copies a scan into the shape sent under the JSON keys it names.
 * ParsedScan pairs a pin with a code.
 */
package com.mimedor.navdemo.data.model;

import com.google.gson.annotations.SerializedName;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.utils.DateUtils;

import java.io.Serializable;

public class Scan extends BasicListItem implements Serializable {
    private final Integer id;
    private final Integer formId;
    private final String locationName;
    private final String scanTime;
    private final double latitude;
    private final double longitude;

    /**
     * The raw scanTime string is stored unchanged; only the copy handed to the superclass goes
     * through DateUtils.getScanListDisplayTime.
     */
    public Scan(Integer id, Integer formId, String scanTime, String locationName, double latitude, double longitude) {
        super(locationName, DateUtils.getScanListDisplayTime(scanTime), 0);
        this.id = id;
        this.formId = formId;
        this.scanTime = scanTime;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Scan(String scanTime, String locationName, double latitude, double longitude) {
        this(null, null, scanTime, locationName, latitude, longitude);
    }

    /**
     * Returns the location name, so anything that shows the object through toString shows that
     * name.
     */
    @Override
    public String toString() {
        return locationName;
    }

    public Integer getId() {
        return id;
    }

    public int getFormId() {
        return formId;
    }

    public String getScanTime() {
        return scanTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public static class ParsedScan {
        public static final String COMMA = ",";
        public static final String LOCATION = "LOCATION";

        private final String pin;

        private final String code;

        public ParsedScan(String pin, String code) {
            this.pin = pin;
            this.code = code;
        }

        public String getPin() {
            return pin;
        }

        public String getCode() {
            return code;
        }
    }

    public static class FormApiScan {

        @SerializedName("scanTime")
        private final String scanTime;
        @SerializedName("QRCodeId")
        private final String locationName;
        @SerializedName("latitude")
        private final String latitude;
        @SerializedName("longitude")
        private final String longitude;

        /**
         * Reads the scan's private fields directly, which a nested class is allowed to do. The
         * location name is sent under the QRCodeId key.
         */
        public static FormApiScan from(Scan scan) {
            return new FormApiScan(scan.scanTime, scan.locationName, scan.latitude, scan.longitude);
        }

        private FormApiScan(String scanTime, String locationName, double latitude, double longitude) {
            this.scanTime = scanTime;
            this.locationName = locationName;
            // Coordinates become decimal strings through String.valueOf, e.g. 48.85 gives "48.85"
            // and 2.0 gives "2.0", keeping the trailing .0.
            this.latitude = String.valueOf(latitude);
            this.longitude = String.valueOf(longitude);
        }
    }
}
