/*
 * Keeps the students of one register file and indexes them three ways: a flat list, lists keyed by
 * class unique id, and lists keyed by shift int value. It also keeps the distinct classes. The map
 * constructor rebuilds all of this by calling addStudent and then addClass for each entry in a
 * "students" list of maps. getMap writes the file name, name, students and version back out, and
 * every index shares the same Student objects.
 */
package br.com.garnora.app.model;

import br.com.garnora.app.enums.Shift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Register implements MapSerializable {

  /**
   * Keyed by generateClassIdentifier, so this map holds one entry per grade, title and shift.
   */
  private HashMap<String, SchoolClass> classes;
  private String fileName;
  private String name;
  private HashMap<String, List<Student>> classStudents;
  private HashMap<Integer, List<Student>> shiftStudents;
  private List<Student> students;
  private String version;

  public Register() {
    classes = new HashMap<>();
  }

  public Register(String fileName, String name) {
    this.fileName = fileName;
    this.name = (name != null) ? name.replaceAll("/", " ") : null;

    classes = new HashMap<>();
    classStudents = new HashMap<>();
    shiftStudents = new HashMap<>();
    students = new ArrayList<>();
  }

  public Register(Map<String, Object> map) {
    fileName = (String) map.get("fileName");
    name = (String) map.get("name");
    version = (String) map.get("version");

    classes = new HashMap<>();
    classStudents = new HashMap<>();
    shiftStudents = new HashMap<>();
    students = new ArrayList<>();

    // The "students" entry must be a list of HashMap. If the entry is missing, the loop throws
    // NullPointerException.
    List<HashMap> studentsList = (ArrayList<HashMap>) map.get("students");
    for (HashMap sMap : studentsList) {
      Student s = new Student(sMap);
      addStudent(s, s.getClassModel());
      // addClass keeps the first SchoolClass seen for each key, so many students of one class add
      // it only once.
      addClass(s.getClassModel());
    }
  }

  /**
   * Grade, title and shift, for example grade "5", title "A" and MORNING give "5AMORNING", so the
   * same grade and title on two shifts are two classes, as in getStudentsFromClass.
   */
  private String generateClassIdentifier(SchoolClass schoolClass) {
    return String.format("%s%s%s", schoolClass.getGrade(), schoolClass.getTitle(), schoolClass.getShift());
  }

  public void addClass(SchoolClass schoolClass) {
    String key = generateClassIdentifier(schoolClass);
    if (!classes.containsKey(key)) {
      classes.put(key, schoolClass);
    }
  }

  public void addStudent(Student student, SchoolClass schoolClass) {
    // The class key comes from the schoolClass argument, but the shift key comes from the
    // student's own classModel, whose shift must be non-null. The map constructor passes the same
    // object for both.
    String classIdentifier = schoolClass.getUniqueId();

    // Adding the same student twice lists it twice in every index.
    students.add(student);
    if (shiftStudents.containsKey(student.getClassModel().getShift().getValue())) {
      shiftStudents.get(student.getClassModel().getShift().getValue()).add(student);
    } else {
      List<Student> studentsFromShift = new ArrayList<>();
      studentsFromShift.add(student);
      shiftStudents.put(student.getClassModel().getShift().getValue(), studentsFromShift);
    }

    if (classStudents.containsKey(classIdentifier)) {
      classStudents.get(classIdentifier).add(student);
    } else {
      List<Student> studentsFromClass = new ArrayList<>();
      studentsFromClass.add(student);
      classStudents.put(classIdentifier, studentsFromClass);
    }
  }

  public List<SchoolClass> getClasses() {
    // A new list in HashMap order, so callers can change it without changing the register.
    return new ArrayList<>(classes.values());
  }

  public String getFileName() {
    return fileName;
  }

  @Override
  public Map<String, Object> getMap() {
    Map<String, Object> result = new HashMap<>();
    result.put("fileName", getFileName());
    result.put("name", getName());
    // The Student objects go in as they are, not as maps like the ones the map constructor reads.
    result.put("students", getStudents());
    result.put("version", getVersion());
    return result;
  }

  public String getName() {
    return name;
  }

  public List<Shift> getShifts() {
    List<Shift> shifts = new ArrayList<>();
    // Only shifts with at least one student appear, in HashMap key order. Any exception from
    // Shift.fromValue is printed and that value is skipped.
    for (Map.Entry<Integer, List<Student>> entry : shiftStudents.entrySet()) {
      Integer shiftValue = entry.getKey();
      try {
        Shift shift = Shift.fromValue(shiftValue);
        if (!shifts.contains(shift)) {
          shifts.add(shift);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return shifts;
  }

  public List<Student> getStudents() {
    // The live list: adding to it does not update the class or shift indexes.
    return students;
  }

  public List<Student> getStudentsFromClass(SchoolClass schoolClass) {
    // Null when no student was added under this class id.
    return classStudents.get(schoolClass.getUniqueId());
  }

  public List<Student> getStudentsFromShift(Shift shift) {
    return shiftStudents.get(shift.getValue());
  }

  public String getVersion() {
    return version;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setName(String name) {
    // Every slash becomes a space, as in the constructor.
    this.name = (name != null) ? name.replaceAll("/", " ") : null;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
