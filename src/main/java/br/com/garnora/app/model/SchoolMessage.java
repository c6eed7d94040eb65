/*
 * Holds one message for a recipient at a school and moves it between three forms: an Android
 * Parcel, the map built by getMap, and a map read by fromMap whose date is a Firebase Timestamp.
 * The Parcel constructor and writeToParcel must handle the same five fields in the same order:
 * message, date as epoch milliseconds, type as its int value, recipient, school.
 */
package br.com.garnora.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.garnora.app.enums.MessageTarget;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import com.google.firebase.Timestamp;

public class SchoolMessage implements Parcelable, MapSerializable {

  /**
   * Lets Android rebuild single messages and arrays of them from a Parcel.
   */
  public static final Parcelable.Creator<SchoolMessage> CREATOR = new Parcelable.Creator<SchoolMessage>() {
    @Override
    public SchoolMessage createFromParcel(Parcel in) {
      return new SchoolMessage(in);
    }

    @Override
    public SchoolMessage[] newArray(int size) {
      return new SchoolMessage[size];
    }
  };
  private Date date;
  private String message;
  private MessageTarget type;
  private String recipient;
  private String school;

  public SchoolMessage() {
  }

  protected SchoolMessage(Parcel in) {
    message = in.readString();
    date = new Date(in.readLong());
    type = MessageTarget.fromValue(in.readInt());
    recipient = in.readString();
    school = in.readString();
  }

  public SchoolMessage(String message, Date date, MessageTarget type, String recipient,
      String school) {
    this.message = message;
    this.date = date;
    this.type = type;
    this.recipient = recipient;
    this.school = school;
  }

  public static SchoolMessage fromMap(Map<String, Object> map) {
    SchoolMessage result = new SchoolMessage();
    // The "date" entry is cast to Timestamp and read through toDate(). Another type throws
    // ClassCastException, and a missing entry throws NullPointerException.
    result.setDate(((Timestamp) map.get("date")).toDate());
    result.setMessage((String) map.get("message"));
    result.setRecipient((String) map.get("recipient"));
    // The type is looked up by its name here, while the Parcel path uses its int value.
    result.setType(MessageTarget.fromName((String) map.get("type")));
    result.setSchool((String) map.get("school"));
    return result;
  }

  @Override
  public int describeContents() {
    // The message writes no file descriptors, so the contents flag is 0.
    return 0;
  }

  public Date getDate() {
    return date;
  }

  @Override
  public Map<String, Object> getMap() {
    Map<String, Object> result = new HashMap<>();
    // The Date and the MessageTarget object are stored as they are. fromMap reads a Timestamp and
    // a type name instead.
    result.put("date", getDate());
    result.put("message", getMessage());
    result.put("recipient", getRecipient());
    result.put("type", getType());
    result.put("school", getSchool());
    return result;
  }

  public String getMessage() {
    return message;
  }

  public String getRecipient() {
    return recipient;
  }

  public String getSchool() {
    return school;
  }

  public MessageTarget getType() {
    return type;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setRecipient(String recipient) {
    this.recipient = recipient;
  }

  public void setSchool(String school) {
    this.school = school;
  }

  public void setType(MessageTarget type) {
    this.type = type;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(message);
    // The date is written as milliseconds and the type as its int value, so both must be non-null
    // or this throws NullPointerException.
    parcel.writeLong(date.getTime());
    parcel.writeInt(type.getValue());
    parcel.writeString(recipient);
    parcel.writeString(school);
  }
}
