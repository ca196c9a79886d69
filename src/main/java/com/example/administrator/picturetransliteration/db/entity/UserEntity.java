/*
 * Carries the user's profile and VIP state together with the withdrawal settings as a plain
 * object. The all-arguments constructor and the empty one let the database layer build rows and
 * let callers fill an entity one field at a time. Every getter and setter reads or writes its
 * field directly, with no checks or conversion.
 */
package com.example.administrator.picturetransliteration.db.entity;

/**
 * The signed-in user, as returned by user/info and stored in the local USER_ENTITY table
 * (greenDAO entity, written in the generator's output form; see db.greendao.UserEntityDao).
 * id is the row key, userId the server user id; accountType, wxAccount and zfbAccount are the
 * withdrawal account settings kept locally.
 */
public class UserEntity {

    /**
     * A Long rather than a long, so the key can be null, as it is in an entity built with the
     * empty constructor.
     */
    private Long id;
    private Long userId;
    private String nickname;
    private String headPic;
    /**
     * A primitive int reads 0 when never set; the same holds for accountType.
     */
    private int vipType;
    /**
     * Kept as the string it arrives as; no date parsing happens here.
     */
    private String vipTime;
    private String packageName;
    private int accountType;
    private String wxAccount;
    private String zfbAccount;

    /**
     * Takes every field in declaration order, and the order matters because neighbouring
     * parameters share a type, such as wxAccount and zfbAccount.
     */
    public UserEntity(Long id, Long userId, String nickname, String headPic, int vipType,
            String vipTime, String packageName, int accountType, String wxAccount,
            String zfbAccount) {
        this.id = id;
        this.userId = userId;
        this.nickname = nickname;
        this.headPic = headPic;
        this.vipType = vipType;
        this.vipTime = vipTime;
        this.packageName = packageName;
        this.accountType = accountType;
        this.wxAccount = wxAccount;
        this.zfbAccount = zfbAccount;
    }

    /**
     * Leaves the Long and String fields null and the int fields 0.
     */
    public UserEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return this.headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getVipType() {
        return this.vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipTime() {
        return this.vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getWxAccount() {
        return this.wxAccount;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }

    public String getZfbAccount() {
        return this.zfbAccount;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }
}
