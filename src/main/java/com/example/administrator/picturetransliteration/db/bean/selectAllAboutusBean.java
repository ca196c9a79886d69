/*
 * Wraps the contact list of AboutModel entries; the list starts null.
 */
package com.example.administrator.picturetransliteration.db.bean;

import com.example.administrator.picturetransliteration.db.model.AboutModel;

import java.io.Serializable;
import java.util.List;

public class selectAllAboutusBean implements Serializable {

    public List<AboutModel> contact;
}
