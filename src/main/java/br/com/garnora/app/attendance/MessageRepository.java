/*
 * Builds and sends attendance records. loadRecord creates or reuses a SentDocument, takes its file
 * name from the stored user email or the school document, and registers it in the user store.
 * saveEntry then hands entry lines for that record's file to schoolStore and writes a matching
 * Firestore document. uploadRecord and syncRecord send a record out through the registration
 * service or a folder creation, then pass the record to unregisterStudent. currentRecord is shared
 * state, so loadRecord must complete before saveEntry is called.
 */
package br.com.garnora.app.attendance;

import b.c.a.c_2;

import br.com.garnora.app.enums.ArrivalStatus;
import br.com.garnora.app.enums.ModuleType;
import br.com.garnora.app.exception.InvalidStateException;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.model.UniformRecord;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;
import br.com.garnora.app.storage.repository.RegistrationService;
import br.com.garnora.app.util.ReportFormatter;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageRepository extends c_2 {
    private final LocalFileStore schoolStore;
    private final DropboxManager authService;
    private final RegistrationService cloudStore;
    private final CloudRepository userStore;
    private final FirestoreClient messageService;

    /**
     * Set by loadRecord and read by saveEntry. saveEntry dereferences it, so it fails with
     * NullPointerException if no loadRecord has completed.
     */
    private SentDocument currentRecord;

    public MessageRepository(LocalFileStore schoolStore,
                             DropboxManager dropboxService, RegistrationService cloudStore,
                             CloudRepository userRepository,
                             FirestoreClient messageService) {
        this.schoolStore = schoolStore;
        this.authService = dropboxService;
        this.cloudStore = cloudStore;
        this.userStore = userRepository;
        this.messageService = messageService;
    }
    /**
     * The stored user email is used when it is non-empty. Otherwise the school document is fetched
     * by the stored Dropbox token, saved through saveSchoolFile, and its file name is emitted. If
     * no document arrives, the emitter only completes, without a value; a failed fetch is its error.
     */
    private Maybe<String> resolveFileName() {
        return Maybe.create((emitter) -> {
            // blockingGet holds the subscribing thread until the stored email arrives; loadRecord
            // calls this from the io scheduler.
            String fileName = (String)userStore.getUserEmail().blockingGet();
            if (fileName != null && !fileName.isEmpty()) {
                emitter.onSuccess(fileName);
                emitter.onComplete();
                
                return;
            }

            String schoolId = (String)userStore.getDropboxToken().blockingGet();
            messageService.getDocument(ModuleType.SCHOOL, schoolId)
                    .doOnSuccess((data) -> {
                        Register school = new Register(data);
                        // The save is started but not awaited, so the file name is emitted whether
                        // or not the save has finished.
                        userStore.saveSchoolFile(school).subscribe();
                        emitter.onSuccess(school.getFileName());
                    }).doOnComplete(() -> {
                emitter.onComplete();
            }).subscribe(data -> { }, emitter::onError);
        });
    }
   /**
    * Adds sent flag 4 to the record before handing it to unregisterStudent; the Boolean that call
    * returns becomes the result.
    */
   public Single<Boolean> sendRecord(SentDocument record) {
       record.addSentTo(4);

       return userStore.unregisterStudent(record);
   }
    /**
     * A null student creates a new record, named by buildFileName from the entry type and the
     * resolved name and stamped with the current time; otherwise the given record is reused.
     * Either way the record is stored in currentRecord and registered through registerStudent. The
     * stored record, not the registration result, is emitted on the main thread.
     */
    public Single<SentDocument> loadRecord(SentDocument student, ArrivalStatus entryType) {
        return  Single.fromCallable(() -> {
           // Runs even when a record is given. If resolveFileName completes empty, blockingGet
           // yields null and that null reaches buildFileName.
           String fileName = (String)resolveFileName().blockingGet();
            currentRecord = student == null ? new SentDocument(
                    ReportFormatter.buildFileName(entryType, fileName),
                    Calendar.getInstance().getTime(),
                    entryType
            ) : student;

            return currentRecord;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(userStore::registerStudent)
                .map((r) -> currentRecord).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

   /**
    * The record's file name serves both as the sender and, through schoolStore.getFilePath, as the
    * local path. That path goes to cloudStore.register together with the stored school file name
    * and schoolCode. ReloadSchoolMapper maps the register Boolean back to a SentDocument for
    * unregisterStudent, and errors are printed before they reach the subscriber.
    */
   public Single<Boolean> uploadRecord(SentDocument record, String schoolCode) {
       String sender = record.getFileName();

       return userStore
               .getSchoolFileName()
               .subscribeOn(Schedulers.io())
               .observeOn(Schedulers.io())
               .flatMap((fileName) -> {
                   return cloudStore.register(fileName, schoolCode,
                           sender, schoolStore.getFilePath(sender));
               })
               .observeOn(Schedulers.io())
               .map((Function<Boolean, SentDocument>) new ReloadSchoolMapper(record))
               .doOnError(Throwable::printStackTrace)
               .flatMap(userStore::unregisterStudent)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
   }

    /**
     * noCard and noUniform are unboxed or passed on, so noCard must be non-null. The Firestore
     * entry takes its entry type from currentRecord.
     */
    public Single<Boolean> saveEntry(String studentRegister,
                                Date date,
                                 Boolean noUniform,
                                 Boolean noCard) {

        UniformRecord entry = new UniformRecord();

        entry.setDate(date);

        // A missing card adds a fixed extra note to the entry only; the line below carries the
        // flag separately.
        if (noCard) {
            entry.setExtraNotes("Sem carteirinha");
        }

        entry.setNoUniform(noUniform);
        entry.setRegistry(studentRegister);
        entry.setEntryType(currentRecord.getEntryType());

        // The entry line is built with an empty third argument and both flags, then passed with
        // the record's file name to renameFile. Only on its success is the entry added to
        // STUDENT_TIME_REGISTER, and that add is not awaited before the Boolean is emitted.
        return schoolStore.renameFile(currentRecord.getFileName(),
                ReportFormatter.buildEntryLine(studentRegister, date,
                        "", noUniform, noCard))
                        .doOnSuccess((v) ->
                    messageService.addDocument(ModuleType.STUDENT_TIME_REGISTER, entry).subscribe()
        );

    }


    /**
     * Creates a folder named after the record's file name. RefreshSchoolMapper turns the Boolean
     * into the record, which is then passed to unregisterStudent; that call's Boolean is delivered
     * on the main thread.
     */
    public Single<Boolean> syncRecord(SentDocument record) {
        return authService.createFolder(record.getFileName())
                .observeOn(Schedulers.io())
                .map((Function<Boolean, SentDocument>) new RefreshSchoolMapper(record))
                .flatMap(userStore::unregisterStudent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A false createFolder result fails the chain; otherwise the record is marked as sent to
     * Dropbox.
     */
    static void refreshRecord(SentDocument record, Boolean result) {
        if (!result) {
            throw new InvalidStateException();
        }
        record.addSentTo(2);
    }

    /**
     * A false register result fails the chain; otherwise the record is marked as sent by email.
     */
    static void reloadRecord(SentDocument record, Boolean result) {
        if (!result) {
            throw new InvalidStateException();
        }
        record.addSentTo(1);
    }

    /**
     * Clears the user store, then defers to the superclass's b.
     */
    @Override
    public void b() {
        userStore.reset();
        super.b();
    }
    public Single<List<SentDocument>> listRecords() {
        return userStore.getStudents();
    }
}
