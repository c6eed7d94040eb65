/*
 * Records a document file with its creation date, arrival status and the places it was sent to,
 * and can be passed between Android components as a Parcel. The sending places are kept in one int
 * bit mask built from SENT_EMAIL, SENT_DROPBOX and SENT_GOOGLE_DRIVE. _id is the identifier
 * exposed through Identifiable.
 */
package br.com.garnora.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.garnora.app.database.Identifiable;
import br.com.garnora.app.enums.ArrivalStatus;

import java.util.Date;

public class SentDocument implements Identifiable, Parcelable {

  public static final Creator<SentDocument> CREATOR = new Creator<SentDocument>() {
    @Override
    public SentDocument createFromParcel(Parcel in) {
      return new SentDocument(in);
    }

    @Override
    public SentDocument[] newArray(int size) {
      return new SentDocument[size];
    }
  };
  /**
   * Each flag is a separate bit (1, 2, 4), so every combination has its own value. For example,
   * email plus Google Drive is 5.
   */
  public static final int SENT_EMAIL = 1;
  public static final int SENT_DROPBOX = 2;
  public static final int SENT_GOOGLE_DRIVE = 4;
  private int _id;
  private String fileName;
  private Date creationDate;
  private ArrivalStatus entryType;
  private int sentTo;

  public SentDocument() {
  }

  /**
   * Reads the fields in the order writeToParcel writes them: _id, file name, date as milliseconds,
   * status code, sentTo.
   */
  protected SentDocument(Parcel in) {
    _id = in.readInt();
    fileName = in.readString();
    creationDate = new Date(in.readLong());
    entryType = ArrivalStatus.fromCode(in.readInt());
    sentTo = in.readInt();
  }

  /**
   * _id and sentTo stay 0 until they are set.
   */
  public SentDocument(String fileName, Date creationDate, ArrivalStatus entryType) {
    this.fileName = fileName;
    this.creationDate = creationDate;
    this.entryType = entryType;
  }

  // sentTo is a bit mask of the SENT_* flags
  public void addSentTo(int position) {
    // Sets the given bits, and a flag already present leaves sentTo unchanged. For example, sentTo
    // 1 plus SENT_DROPBOX gives 3, and adding SENT_DROPBOX again keeps 3.
    if ((sentTo & position) != position) {
      sentTo |= position;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Date getCreationDate() {
    return creationDate;
  }

  public ArrivalStatus getEntryType() {
    return entryType;
  }

  public String getFileName() {
    return fileName;
  }

  public int getSentTo() {
    return sentTo;
  }

  public void setCreationDate(Date creationDate) {
    this.creationDate = creationDate;
  }

  public void setEntryType(ArrivalStatus entryType) {
    this.entryType = entryType;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setSentTo(int sentTo) {
    this.sentTo = sentTo;
  }

  @Override
  public int get_id() {
    return _id;
  }

  public void set_id(int _id) {
    this._id = _id;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(_id);
    parcel.writeString(fileName);
    // creationDate and entryType must be non-null here, or writing throws NullPointerException.
    parcel.writeLong(creationDate.getTime());
    parcel.writeInt(entryType.getCode());
    parcel.writeInt(sentTo);
  }
}
