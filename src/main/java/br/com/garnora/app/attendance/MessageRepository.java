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

import d.c.a0.e_2;
import d.c.a0.f_2;
import d.c.h;
import d.c.k;
import d.c.s;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageRepository extends c_2 {
    private final LocalFileStore schoolStore;
    private final DropboxManager authService;
    private final RegistrationService cloudStore;
    private final CloudRepository userStore;
    private final FirestoreClient messageService;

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
    private h<String> resolveFileName() {
        return h.a((k<String>) (emitter) -> {
            String fileName = (String)userStore.getUserEmail().a();
            if (fileName != null && !fileName.isEmpty()) {
                emitter.onSuccess(fileName);
                emitter.onComplete();
                
                return;
            }

            String schoolId = (String)userStore.getDropboxToken().a();
            messageService.getDocument(ModuleType.SCHOOL, schoolId)
                    .b((data) -> {
                        Register school = new Register(data);
                        userStore.saveSchoolFile(school).b();
                        emitter.onSuccess(school.getFileName());
                    }).a(() -> {
                emitter.onComplete();
            }).a(data -> { }, emitter::a);
        });
    }
   /**
    * Mutates the caller's record with addSentTo(4) before handing it to unregisterStudent.
    */
   public s<Boolean> sendRecord(SentDocument record) {
       record.addSentTo(4);

       return userStore.unregisterStudent(record);
   }
    /**
     * Same create-or-reuse rule as RecordRepository: a null student gives a new SentDocument named
     * from entryType and the resolved file name. The value emitted is currentRecord, not the
     * registerStudent result.
     */
    public s<SentDocument> loadRecord(SentDocument student, ArrivalStatus entryType) {
        return  s.a(() -> {
           String fileName = (String)resolveFileName().a();
            currentRecord = student == null ? new SentDocument(
                    ReportFormatter.buildFileName(entryType, fileName),
                    Calendar.getInstance().getTime(),
                    entryType
            ) : student;

            return currentRecord;
        }).b(d.c.d0.a_2.a()).a(d.c.x.b.a_2.a())
                .a(userStore::registerStudent)
                .b((r) -> currentRecord).b(d.c.d0.a_2.a())
                .a(d.c.x.b.a_2.a());
    }

   /**
    * The sender name is read before the chain starts. A false register result becomes an
    * exception, so addSentTo(1) is applied only after a successful register, and only then does
    * the record reach unregisterStudent.
    */
   public s<Boolean> uploadRecord(SentDocument record, String schoolCode) {
       String sender = record.getFileName();

       return userStore
               .getSchoolFileName()
               .b(d.c.d0.a_2.a())
               .a(d.c.d0.a_2.a())
               .a((fileName) -> {
                   return cloudStore.register(fileName, schoolCode,
                           sender, schoolStore.getFilePath(sender));
               })
               .a(d.c.d0.a_2.a())
               .b((f_2<Boolean, SentDocument>) new ReloadSchoolMapper(record))
               .b((e_2<Throwable>) Throwable::printStackTrace)
               .a(userStore::unregisterStudent)
               .b(d.c.d0.a_2.a())
               .a(d.c.x.b.a_2.a());
   }

    /**
     * loadRecord must have set currentRecord first. The file line always gets an empty clothes
     * field plus both flags.
     */
    public s<Boolean> saveEntry(String studentRegister,
                                Date date,
                                 Boolean noUniform,
                                 Boolean noCard) {

        UniformRecord entry = new UniformRecord();

        entry.setDate(date);

        // noCard is unboxed here, so a null value throws NullPointerException. The note is stored
        // only when noCard is true.
        if (noCard) {
            entry.setExtraNotes("Sem carteirinha");
        }

        entry.setNoUniform(noUniform);
        entry.setRegistry(studentRegister);
        entry.setEntryType(currentRecord.getEntryType());

        return schoolStore.renameFile(currentRecord.getFileName(),
                ReportFormatter.buildEntryLine(studentRegister, date,
                        "", noUniform, noCard))
                        .d((v) ->
                    messageService.addDocument(ModuleType.STUDENT_TIME_REGISTER, entry).b()
        );

    }


    /**
     * A false createFolder result becomes an exception, so addSentTo(2) is applied only after the
     * folder has been created.
     */
    public s<Boolean> syncRecord(SentDocument record) {
        return authService.createFolder(record.getFileName())
                .a(d.c.d0.a_2.a())
                .b((f_2<Boolean, SentDocument>) new RefreshSchoolMapper(record))
                .a(userStore::unregisterStudent)
                .b(d.c.d0.a_2.a())
                .a(d.c.x.b.a_2.a());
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

    @Override
    public void b() {
        userStore.reset();
        super.b();
    }
    public s<List<SentDocument>> listRecords() {
        return userStore.getStudents();
    }
}
