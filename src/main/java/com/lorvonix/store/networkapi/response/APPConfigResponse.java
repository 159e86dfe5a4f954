/*
 * Holds the app-wide configuration sent to the client: a service phone, a list of cancel-order
 * reasons, a list of subscribe rule lines, and many page URLs and text snippets. Most string
 * fields start as "", so an unset value reads as empty rather than null, but any setter can still
 * store null. Three getters (account refund URL, user card guide URL, user card agreement URL)
 * turn a stored null back into "" and write it into the field, while the other getters return
 * whatever was set. getSubscribeRule creates an empty list on first read, so callers can iterate
 * it without a null check.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @描述 APP全局信息(配置)
 */
public class APPConfigResponse implements Serializable {

    /**
     * Starts as "", but setServicePhone(null) stores null and getServicePhone then returns null,
     * because this getter does no replacement.
     */
    private String servicePhone = "";

    /**
     * No default here, so getCancelOrderReasons returns null until a list is set.
     */
    private List<CancelOrderReasonResponse> cancelOrderReasons;

    private String aboutPageUrl = "";

    private String faqPageUrl = "";

    private String privacyPolicyPageUrl = "";

    private String registerPolicyPageUrl = "";

    private String userClausePageUrl = "";

    private String inviteFriendPageUrl = "";

    private String userDepositUseRuleExplain = "";

    private String idauthenticationIntroduction = "";

    private String idAuthenticationPolicyPageURL ="";

    private String accountPolicyPageUrl = "";

    /**
     * Has no default; its getter creates the list on first read instead.
     */
    private List<String>subscribeRule;

    private String accountRefundUrl =  "";

    /**
     * Unlike the string fields around it, this one has no "" default, so getUserCardValidSlogan
     * returns null until a value is set.
     */
    private String userCardValidSlogan;

    private String userCardUseGuidePageUrl = "";

    private String userCardAgreementPageUrl = "";

    private String userCardSlogan = "";

    private String sunburnContent = "";

    /**
     * On the first call with no list set, this creates an empty ArrayList and stores it in the
     * field. Later calls return that same list, so items a caller adds through the returned
     * reference stay in this object. If a list was set, that same reference is returned.
     */
    public List<String> getSubscribeRule() {
        if (subscribeRule == null){
            subscribeRule = new ArrayList<>();
        }
        return subscribeRule;
    }

    /**
     * Stores the reference as given; passing null makes the next getSubscribeRule call create a
     * fresh empty list.
     */
    public void setSubscribeRule(List<String> subscribeRule) {
        this.subscribeRule = subscribeRule;
    }


    public String getAccountRefundUrl() {
        // StringUtils.isEmpty is true for both null and "", so either case ends as "". The "" is
        // also written back into the field, so a null stored by the setter is replaced on the
        // first read. A non-empty value such as a URL string passes through unchanged.
        if (accountRefundUrl == null || StringUtils.isEmpty(accountRefundUrl)){
            accountRefundUrl = "";
        }
        return accountRefundUrl;
    }

    public void setAccountRefundUrl(String accountRefundUrl) {
        this.accountRefundUrl = accountRefundUrl;
    }

    public String getUserCardValidSlogan() {
        return userCardValidSlogan;
    }

    public void setUserCardValidSlogan(String userCardValidSlogan) {
        this.userCardValidSlogan = userCardValidSlogan;
    }

    public String getUserCardUseGuidePageUrl() {
        // Same null-to-"" replacement as the account refund URL getter, and it also writes "" back
        // into the field.
        if (userCardUseGuidePageUrl == null || StringUtils.isEmpty(userCardUseGuidePageUrl)){
            userCardUseGuidePageUrl = "";
        }
        return userCardUseGuidePageUrl;
    }

    public void setUserCardUseGuidePageUrl(String userCardUseGuidePageUrl) {
        this.userCardUseGuidePageUrl = userCardUseGuidePageUrl;
    }

    /**
     * Returns the stored value with no replacement, so this can be null if null was set.
     */
    public String getAccountPolicyPageUrl() {
        return accountPolicyPageUrl;
    }

    public String getUserCardAgreementPageUrl() {
        // Same null-to-"" replacement, written back into the field before returning.
        if (userCardAgreementPageUrl == null || StringUtils.isEmpty(userCardAgreementPageUrl)){
            userCardAgreementPageUrl = "";
        }
        return userCardAgreementPageUrl;
    }

    public void setUserCardAgreementPageUrl(String userCardAgreementPageUrl) {
        this.userCardAgreementPageUrl = userCardAgreementPageUrl;
    }

    public String getUserCardSlogan() {
        return userCardSlogan;
    }

    public void setUserCardSlogan(String userCardSlogan) {
        this.userCardSlogan = userCardSlogan;
    }

    public void setAccountPolicyPageUrl(String accountPolicyPageUrl) {
        this.accountPolicyPageUrl = accountPolicyPageUrl;
    }

    public List<CancelOrderReasonResponse> getCancelOrderReasons() {
        return cancelOrderReasons;
    }

    public void setCancelOrderReasons(List<CancelOrderReasonResponse> cancelOrderReasons) {
        this.cancelOrderReasons = cancelOrderReasons;
    }

    public String getUserDepositUseRuleExplain() {
        return userDepositUseRuleExplain;
    }

    public void setUserDepositUseRuleExplain(String userDepositUseRuleExplain) {
        this.userDepositUseRuleExplain = userDepositUseRuleExplain;
    }

    public String getIdauthenticationIntroduction() {
        return idauthenticationIntroduction;
    }

    public void setIdauthenticationIntroduction(String idauthenticationIntroduction) {
        this.idauthenticationIntroduction = idauthenticationIntroduction;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getAboutPageUrl() {
        return aboutPageUrl;
    }

    public void setAboutPageUrl(String aboutPageUrl) {
        this.aboutPageUrl = aboutPageUrl;
    }

    public String getFaqPageUrl() {
        return faqPageUrl;
    }

    public void setFaqPageUrl(String faqPageUrl) {
        this.faqPageUrl = faqPageUrl;
    }

    public String getPrivacyPolicyPageUrl() {
        return privacyPolicyPageUrl;
    }

    public void setPrivacyPolicyPageUrl(String privacyPolicyPageUrl) {
        this.privacyPolicyPageUrl = privacyPolicyPageUrl;
    }

    public String getUserClausePageUrl() {
        return userClausePageUrl;
    }

    public void setUserClausePageUrl(String userClausePageUrl) {
        this.userClausePageUrl = userClausePageUrl;
    }

    public String getInviteFriendPageUrl() {
        return inviteFriendPageUrl;
    }

    public void setInviteFriendPageUrl(String inviteFriendPageUrl) {
        this.inviteFriendPageUrl = inviteFriendPageUrl;
    }

    public String getRegisterPolicyPageUrl() {
        return registerPolicyPageUrl;
    }

    public void setRegisterPolicyPageUrl(String registerPolicyPageUrl) {
        this.registerPolicyPageUrl = registerPolicyPageUrl;
    }

    public String getIdAuthenticationPolicyPageURL() {
        return idAuthenticationPolicyPageURL;
    }

    public void setIdAuthenticationPolicyPageURL(String idAuthenticationPolicyPageURL) {
        this.idAuthenticationPolicyPageURL = idAuthenticationPolicyPageURL;
    }

    public String getSunburnContent() {
        return sunburnContent;
    }

    public void setSunburnContent(String sunburnContent) {
        this.sunburnContent = sunburnContent;
    }
}
