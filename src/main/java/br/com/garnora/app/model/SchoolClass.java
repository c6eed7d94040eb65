/*
 * Describes a school class by title, shift and grade, built either from values or from a
 * String-keyed map that stores the shift by name.
 */
package br.com.garnora.app.model;

import br.com.garnora.app.enums.Shift;

import java.util.HashMap;

public class SchoolClass {

  private String title;
  private Shift shift;
  private String grade;

  public SchoolClass(String title, Shift shift, String grade) {
    this.title = title;
    this.shift = shift;
    this.grade = grade;
  }

  public SchoolClass(HashMap<String, Object> map) {
    // A null map leaves all three fields null.
    if (map == null) {
      return;
    }

    title = (String) map.get("title");
    // Shift.fromName runs only when a shift entry is present, otherwise the shift stays null.
    if (map.get("shift") != null) {
      shift = Shift.fromName((String) map.get("shift"));
    }
    grade = (String) map.get("grade");
  }

  public String getDescription() {
    // Example: title "A" and grade "5" give "A - 5". The shift is not shown.
    return String.format("%s - %s", title, grade);
  }

  public String getGrade() {
    return grade;
  }

  public Shift getShift() {
    return shift;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Includes shift, like Register's class key. Null fields appear as "null" in the id.
   */
  public String getUniqueId() {
    return String.format("%s::%s::%s", title, shift, grade);
  }

  public void setGrade(String grade) {
    this.grade = grade;
  }

  public void setShift(Shift shift) {
    this.shift = shift;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
