/*
 * Holds room and record ids, a service string and a long time.
 */
package com.example.administrator.picturetransliteration.db.model;

public class RequestVideoEntity {

    public long room_id;
    public long record_id;
    public String service;
    public long time;
}
