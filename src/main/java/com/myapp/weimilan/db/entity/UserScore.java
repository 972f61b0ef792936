/*
 * Room entity for the user_score table: a flat record of one user's score totals and the sign-in,
 * activation, invite, receive, share, bind-phone, expiry and lottery figures, plus an invite code
 * and a userId. Every field has a plain getter and setter, and nothing here derives one value from
 * another, so totalScore is not recomputed when the parts change and each figure stays exactly as
 * last set. toString prints all fields under the label Score.
 */
package com.myapp.weimilan.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user_score")
public class UserScore {
    /**
     * Room assigns this key on insert when it is 0; it is separate from userId.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    // 总积分
    private int totalScore;
    /**
     * signInLastScore, signInPerScore and signInScore are independent ints, and none is computed
     * from the others here.
     */
    private int signInLastScore;
    private int signInPerScore;
    // 签到积分
    private int signInScore;
    // 是否签到
    private int isSignIn;
    // 激活的数量
    private int activeNum;
    /**
     * activePerScore is stored next to activeNum and alreadyActiveScore but never multiplied with
     * either; a caller wanting activeNum times activePerScore, say 3 times 10 = 30, computes it
     * outside this class.
     */
    private int activePerScore;
    // 已激活积分
    private int alreadyActiveScore;
    // 分享积分
    private int shareScore;
    // 邀请获积分
    private int inviteScore;
    // 邀请的数量
    private int inviteNum;
    // 成功激活邀请数量
    private int inviteActiveNum;
    // 总共邀请数量
    private int inviteSumNum;
    // 邀请码
    private String inviteCode;
    /**
     * receiveScore sits next to receiveNum and receiveSumScore with no link between them in this
     * class, and all three are set independently.
     */
    private int receiveScore;
    // 领取的数量
    private int receiveNum;
    // 领取的总积分
    private int receiveSumScore;
    // 绑定手机获得的积分
    private int bindPhoneScore;
    // 是否允许分享积分
    private int isEnableShare;
    // 过期积分
    private int overdueScore;
    // 过期积分字符串
    private String overdueScoreString;
    // 过期天数
    private int overdueDay;
    // 抽奖总数
    private int lotting;
    /**
     * An int, while UserInfo2 keys users by a long userId, so a user id above Integer.MAX_VALUE
     * (2147483647) cannot be stored here without narrowing.
     */
    private int userId;

    public void setActivePerScore(int activePerScore) {
        this.activePerScore = activePerScore;
    }

    public void setAlreadyActiveScore(int alreadyActiveScore) {
        this.alreadyActiveScore = alreadyActiveScore;
    }

    public void setBindPhoneScore(int bindPhoneScore) {
        this.bindPhoneScore = bindPhoneScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteActiveNum(int inviteActiveNum) {
        this.inviteActiveNum = inviteActiveNum;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setInviteScore(int inviteScore) {
        this.inviteScore = inviteScore;
    }

    public void setInviteSumNum(int inviteSumNum) {
        this.inviteSumNum = inviteSumNum;
    }

    /**
     * Yes/no figures such as isEnableShare and isSignIn are ints, not booleans, so any int is
     * accepted and this class gives no meaning to particular values.
     */
    public void setIsEnableShare(int isEnableShare) {
        this.isEnableShare = isEnableShare;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    /**
     * Accepts any int, including negatives; no count is incremented here, so recording another
     * draw means reading getLotting(), adding one and setting the result back.
     */
    public void setLotting(int lotting) {
        this.lotting = lotting;
    }

    public void setOverdueDay(int overdueDay) {
        this.overdueDay = overdueDay;
    }

    public void setOverdueScore(int overdueScore) {
        this.overdueScore = overdueScore;
    }

    /**
     * Set independently of overdueScore, and neither setter updates the other, so a caller
     * changing one should set both to keep them matching.
     */
    public void setOverdueScoreString(String overdueScoreString) {
        this.overdueScoreString = overdueScoreString;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setReceiveScore(int receiveScore) {
        this.receiveScore = receiveScore;
    }

    public void setReceiveSumScore(int receiveSumScore) {
        this.receiveSumScore = receiveSumScore;
    }

    public void setShareScore(int shareScore) {
        this.shareScore = shareScore;
    }

    public void setSignInLastScore(int signInLastScore) {
        this.signInLastScore = signInLastScore;
    }

    public void setSignInPerScore(int signInPerScore) {
        this.signInPerScore = signInPerScore;
    }

    public void setSignInScore(int signInScore) {
        this.signInScore = signInScore;
    }

    /**
     * Stores the total as given; it is not checked against the sum of the other scores.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public int getActivePerScore() {
        return activePerScore;
    }

    public int getAlreadyActiveScore() {
        return alreadyActiveScore;
    }

    public int getBindPhoneScore() {
        return bindPhoneScore;
    }

    public int getId() {
        return id;
    }

    public int getInviteActiveNum() {
        return inviteActiveNum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getInviteScore() {
        return inviteScore;
    }

    public int getInviteSumNum() {
        return inviteSumNum;
    }

    public int getIsEnableShare() {
        return isEnableShare;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public int getLotting() {
        return lotting;
    }

    public int getOverdueDay() {
        return overdueDay;
    }

    public int getOverdueScore() {
        return overdueScore;
    }

    public String getOverdueScoreString() {
        return overdueScoreString;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getReceiveScore() {
        return receiveScore;
    }

    public int getReceiveSumScore() {
        return receiveSumScore;
    }

    public int getShareScore() {
        return shareScore;
    }

    public int getSignInLastScore() {
        return signInLastScore;
    }

    public int getSignInPerScore() {
        return signInPerScore;
    }

    public int getSignInScore() {
        return signInScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Labelled Score rather than UserScore; inviteCode and overdueScoreString are wrapped in
        // single quotes and print as null when unset.
        return "Score{" +
                "id=" + id +
                ", totalScore=" + totalScore +
                ", signInLastScore=" + signInLastScore +
                ", signInPerScore=" + signInPerScore +
                ", signInScore=" + signInScore +
                ", isSignIn=" + isSignIn +
                ", activeNum=" + activeNum +
                ", activePerScore=" + activePerScore +
                ", alreadyActiveScore=" + alreadyActiveScore +
                ", shareScore=" + shareScore +
                ", inviteScore=" + inviteScore +
                ", inviteNum=" + inviteNum +
                ", inviteActiveNum=" + inviteActiveNum +
                ", inviteSumNum=" + inviteSumNum +
                ", inviteCode='" + inviteCode + '\'' +
                ", receiveScore=" + receiveScore +
                ", receiveNum=" + receiveNum +
                ", receiveSumScore=" + receiveSumScore +
                ", bindPhoneScore=" + bindPhoneScore +
                ", isEnableShare=" + isEnableShare +
                ", overdueScore=" + overdueScore +
                ", overdueScoreString='" + overdueScoreString + '\'' +
                ", overdueDay=" + overdueDay +
                ", lotting=" + lotting +
                ", userId=" + userId +
                '}';
    }
}
