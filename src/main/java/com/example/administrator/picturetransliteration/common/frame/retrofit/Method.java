/*
 * Holds relative endpoint paths as public static strings.
 */
package com.example.administrator.picturetransliteration.common.frame.retrofit;

/**
 * Only the account registration path is defined here.
 */
public class Method {

    //用户注册
    public static String accountRegister = "/chatApi/appUser/accountRegister";
}
