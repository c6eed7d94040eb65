/*
 * Holds one student's register, name, birth date, gender, class and pwd. It is built either from
 * individual values or from a String-keyed map like the entries Register reads.
 */
package br.com.garnora.app.model;

import br.com.garnora.app.enums.Shift;

import java.util.HashMap;

public class Student {

  private String register;
  private String name;
  private String dob;
  private String gender;
  private SchoolClass classModel;
  private String pwd;

  public Student() {
  }

  public Student(String register, String name, String dob, String gender, String title,
      Shift shift, String grade, String pwd) {
    this.register = register;
    this.name = name;
    this.dob = dob;
    // Only this constructor trims the birth date. The map constructor and setDob keep it as given.
    if (this.dob != null) {
      this.dob = this.dob.trim();
    }
    this.gender = gender;
    // The three class values are wrapped in a new SchoolClass, which Register uses for its class
    // and shift indexes.
    classModel = new SchoolClass(title, shift, grade);
    this.pwd = pwd;
  }

  public Student(HashMap<String, Object> map) {
    // With a null map, every field, including classModel, stays null.
    if (map == null) {
      return;
    }

    dob = (String) map.get("dob");
    name = (String) map.get("name");
    gender = (String) map.get("gender");
    register = (String) map.get("register");
    // A missing classModel entry still yields a SchoolClass object, with all fields null, because
    // that constructor returns early on a null map.
    classModel = new SchoolClass((HashMap<String, Object>) map.get("classModel"));
    pwd = (String) map.get("pwd");
  }

  public SchoolClass getClassModel() {
    return classModel;
  }

  public String getDob() {
    return dob;
  }

  public String getGender() {
    return gender;
  }

  public String getName() {
    return name;
  }

  public String getPwd() {
    return pwd;
  }

  public String getRegister() {
    return register;
  }

  public void setClassModel(SchoolClass classModel) {
    this.classModel = classModel;
  }

  public void setDob(String dob) {
    this.dob = dob;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

  public void setRegister(String register) {
    this.register = register;
  }
}
