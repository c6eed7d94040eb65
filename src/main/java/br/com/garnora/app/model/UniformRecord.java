/*
 * Holds one uniform entry: a date, an arrival status, a registry, a no-uniform flag and extra
 * notes, all filled in through setters.
 */
package br.com.garnora.app.model;

import br.com.garnora.app.enums.ArrivalStatus;

import java.util.Date;

public class UniformRecord {

  /**
   * There is no constructor, so every object field starts null.
   */
  private Date date;
  private ArrivalStatus entryType;
  private String registry;
  /**
   * Stays false until setNoUniform(true) is called.
   */
  private boolean noUniform;
  private String extraNotes;

  public Date getDate() {
    return date;
  }

  public ArrivalStatus getEntryType() {
    return entryType;
  }

  public String getExtraNotes() {
    return extraNotes;
  }

  public String getRegistry() {
    return registry;
  }

  public boolean isNoUniform() {
    return noUniform;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public void setEntryType(ArrivalStatus entryType) {
    this.entryType = entryType;
  }

  public void setExtraNotes(String extraNotes) {
    this.extraNotes = extraNotes;
  }

  public void setNoUniform(boolean noUniform) {
    this.noUniform = noUniform;
  }

  public void setRegistry(String registry) {
    this.registry = registry;
  }
}
