/*
 * Loads school registers from files in the /ESCOLAS/ Dropbox folder and uploads each parsed school
 * to Firestore. loadSchools lists the files on the io scheduler, parses each one through
 * parseSchool, skips files that cannot be read, and starts saveSchool for each school without
 * waiting for it. cacheSchool hands a school to the cloud repository, which the b override resets.
 */
package br.com.garnora.app.attendance;

import android.content.Context;

import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.Metadata;
import b.c.a.c_2;

import br.com.garnora.app.R;
import br.com.garnora.app.enums.ModuleType;
import br.com.garnora.app.enums.Shift;
import br.com.garnora.app.exception.ValidationException;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SchoolClass;
import br.com.garnora.app.model.Student;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.util.DateFormatter;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SchoolFileRepository extends c_2 {
  private final DropboxManager localStore;
  private final CloudRepository remoteStore;
  private final FirestoreClient remoteStore2;

  /**
   * eventDispatcher goes into localStore, localStore into remoteStore, and remoteStore into
   * remoteStore2.
   */
  public SchoolFileRepository(DropboxManager eventDispatcher, CloudRepository localStore, FirestoreClient remoteStore) {
    this.localStore = eventDispatcher;
    this.remoteStore = localStore;
    this.remoteStore2 = remoteStore;
  }

  private Shift parseShift(String shift) {
    switch (shift.trim()) {
      case "M":
        return Shift.MORNING;
      case "V":
        return Shift.AFTERNOON;
      case "I":
        return Shift.INTEGRAL;
      case "N":
        return Shift.NOCTURNE;
      default:
        // Unknown
        return null;
    }
  }

  /**
   * Returns null when the file cannot be read; otherwise the Register takes the file name and uses
   * the first line as the school name.
   */
  private Register parseSchool(Metadata path) {
    String school_data;
    try {
      school_data = localStore.readRemoteFile(path);
    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    String[] lines = school_data.split("\n");
    // First line is the name of the school.
    Register school = new Register(path.getName(), lines[0]);
    // Lines 1 and 2 are skipped.
    for (int i = 3; i < lines.length; ++i) {
      String[] parts = lines[i].split(";");
      // Example: "a;b;c;d;7A;M;U1" has seven fields, so it passes and gives a morning class 7A
      // with an empty observation.
      if (parts.length < 7) { continue; }
      // Columns 4 to 6 are the class, shift and unit; column 8 is an optional observation.
      Shift shift = parseShift(parts[5]);
      if (shift == null) { continue; }
      // The class is added for every student line.
      SchoolClass schoolClass = new SchoolClass(parts[4], shift, parts[6]);
      school.addClass(schoolClass);
      // The version is set to today's date.
      school.setVersion(DateFormatter.today());
      // The observation column is optional.
      String observation = parts.length < 9 ? "" : parts[8].trim();
      Student student = new Student(parts[0], parts[1], parts[2],
        parts[3] == null ? null : parts[3].trim(), parts[4], schoolClass.getShift(), parts[6], observation);
      school.addStudent(student, schoolClass);
    }
    // A file with no data lines gives a school without classes or students, and setVersion is
    // never called.
    return school;
  }

  // Uploads the parsed school to Firestore.
  private Maybe<Register> saveSchool(Register school) {
    // Nothing runs until the Maybe is subscribed; it then succeeds with the school or fails with
    // setDocument's error.
    return Maybe.create(emitter -> {
      System.out.println(String.format("Updating school %s in Firestore.", school.getName()));
      this.remoteStore2.setDocument(ModuleType.SCHOOL, school.getName(), school)
        .map((Function<Boolean, Register>) new SaveSchoolMapper(school))
        .subscribe(emitter::onSuccess, emitter::onError);
    });
  }

  public Single<List<Register>> loadSchools(Context context) {
    return this.localStore.listFiles("/ESCOLAS/")
      .subscribeOn(Schedulers.io())
      // Known listing errors give an empty list, any other error fails with a readable message.
      .onErrorResumeNext(result -> {
        // A listing error resumes with an empty list; any other error becomes a
        // ValidationException carrying the localized message.
        if (!(result instanceof ListFolderErrorException)) {
          throw new ValidationException(context.getResources().getString(R.string.get_messages_unknown_error));
        }
        else {
          // Return an empty file list.
          return Single.fromCallable(ArrayList::new);
        }
      })
      .map(files -> {
        List<Register> list = new ArrayList<>();
        for (Metadata f: files) {
          Register school = parseSchool(f);
          // Ignore files that failed parsing.
          if (school != null) {
            list.add(school);
            // The list is returned without waiting for the upload, and the upload's outcome is not
            // reported here.
            saveSchool(school).subscribe();
          }
        }
        return list;
      });
  }

  public void cacheSchool(Register school) {
    // The save is started and not awaited; the caller gets no result or error from it.
    this.remoteStore.saveSchoolFile(school).subscribe();
  }

  @Override
  public void b() {
    // The reset runs before the superclass's b.
    this.remoteStore.reset();
    super.b();
  }
}
