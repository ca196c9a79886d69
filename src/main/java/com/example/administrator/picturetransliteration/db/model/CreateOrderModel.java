/*
 * Wraps an untyped param object, so any payload can be carried.
 */
package com.example.administrator.picturetransliteration.db.model;

public class CreateOrderModel {
        public Object param;

}
