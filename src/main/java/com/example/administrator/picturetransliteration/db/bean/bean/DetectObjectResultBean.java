/*
 * Pairs an image string with its detection result, where result nests a DetectObjectBean whose
 * elements list carries each box.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

public class DetectObjectResultBean {
//    "imgs": "/9j/4SVfRXhpZgAASUkqAAgAAAALAA8BAgAGAAAAkgAAABABAgAMAAAAmAAAABIBAwABAAAAAQAAABoBBQABAAAApAAAABsBBQABAAAArAAAACgBAwABAAAAAgAAADEBAgARAAAAtAAAADIBAgAUAAAAxgAAAGmHBAABAAAA2gAAAAAAAABTYW1zdW5nAEdBTEFYWSBOb3RlNCBIdWF3ZWkAAAAA8CIJAKM+CAABAAgABAAAAAEAAP/+AC1CaXQgSklORyBkaWZmZXJlbnQgcXVhbGl0eSAoNDAke3F1YWxpdHl9KQD/+AAPwins",
//    "result": {
//        "elements": [],
//        "height": 720,
//        "width": 1280
//    }

    public String imgs;
    /**
     * When elements is empty, as in the sample, width and height still report the image size.
     */
    public DetectObjectBean result;
}
