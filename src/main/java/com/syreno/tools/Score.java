/*
 * Holds one score entry: a name, a numeric value, a date-time string, an identifier and an
 * attached JSON object. The constructor fills every field through its setter.
 * getFormattedDataRecord parses the stored string and returns only its calendar date.
 */
package com.syreno.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Score {
    private JSONObject Data;
    private String DataRecord;
    private String Name;
    private String ScoreUUID;
    private long Value;

    /**
     * The constructor calls the setters rather than assigning fields directly, so any logic added
     * to a setter also applies at construction.
     */
    public Score(String name, long value, String dt, String scoreUUID, JSONObject data) {
        setName(name);
        setValue(value);
        setDataRecord(dt);
        setScoreUUID(scoreUUID);
        setData(data);
    }

    public void setDataRecord(String dataRecord) {
        this.DataRecord = dataRecord;
    }

    public String getDataRecord() {
        return this.DataRecord;
    }

    public String getFormattedDataRecord() {
        String dateStr = this.DataRecord;
        // The pattern uses hh, a 12-hour clock field. Only the date part survives formatting:
        // "2013-05-04 10:20:30" parses and comes back as "2013-05-04".
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date dateObj = null;
        try {
            dateObj = curFormater.parse(dateStr);
        } catch (Exception e) {
            // A record that is missing or not in that layout is returned as it is.
            e.printStackTrace();
            return dateStr;
        }
        SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd");
        String newDateStr = postFormater.format(dateObj);
        return newDateStr;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return this.Name;
    }

    public void setValue(long value) {
        this.Value = value;
    }

    public long getValue() {
        return this.Value;
    }

    public void setData(JSONObject data) {
        // The reference is stored as given, so the caller and getData share one JSONObject.
        this.Data = data;
    }

    public JSONObject getData() {
        return this.Data;
    }

    public void setScoreUUID(String scoreUUID) {
        this.ScoreUUID = scoreUUID;
    }

    public String getScoreUUID() {
        return this.ScoreUUID;
    }
}
