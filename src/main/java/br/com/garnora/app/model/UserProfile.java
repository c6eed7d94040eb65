/*
 * Holds a user's uid, display name, email, paired flag and three quota numbers. They are filled
 * either by the full constructor or by the setters after the empty one.
 */
package br.com.garnora.app.model;

public class UserProfile {

  private String uid;
  private String displayName;
  private String email;
  private boolean isPaired;
  private long quota;
  private long quotaNormal;
  private long quotaShared;

  /**
   * Leaves the strings null, isPaired false and the quotas 0.
   */
  public UserProfile() {}

  /**
   * The parameter names differ from the fields: userUid fills uid, and userQuota, userQuotaNormal
   * and userQuotaShared fill quota, quotaNormal and quotaShared.
   */
  public UserProfile(String userUid, String displayName, String email, boolean isPaired,
      long userQuota, long userQuotaNormal, long userQuotaShared) {
    uid = userUid;
    this.displayName = displayName;
    this.email = email;
    this.isPaired = isPaired;

    quota = userQuota;
    quotaNormal = userQuotaNormal;
    quotaShared = userQuotaShared;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getEmail() {
    return email;
  }

  public long getQuota() {
    return quota;
  }

  public long getQuotaNormal() {
    return quotaNormal;
  }

  public long getQuotaShared() {
    return quotaShared;
  }

  public String getUid() {
    return uid;
  }

  public boolean isPaired() {
    return isPaired;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Sets isPaired, which is read back through isPaired().
   */
  public void setPaired(boolean paired) {
    isPaired = paired;
  }

  public void setQuota(long quota) {
    this.quota = quota;
  }

  public void setQuotaNormal(long quotaNormal) {
    this.quotaNormal = quotaNormal;
  }

  public void setQuotaShared(long quotaShared) {
    this.quotaShared = quotaShared;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
}
