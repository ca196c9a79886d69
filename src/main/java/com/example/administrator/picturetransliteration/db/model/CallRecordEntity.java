/*
 * Holds one call record; duration is text, total_charge a double and create_time a long.
 */
package com.example.administrator.picturetransliteration.db.model;

public class CallRecordEntity {

    public long record_id;
    public long interpreter_id;
    public String nickname;
    public String profile_photo;
    public String duration;
    public double total_charge;
    public long create_time;
}
