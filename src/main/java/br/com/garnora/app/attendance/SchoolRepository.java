/*
 * Obtains the school Register and sends messages to its students. getSchool returns the in-memory
 * copy, or else the Firestore copy if its version equals today. Failing both, it scans the files
 * under /ESCOLAS/, parses the matching school's classes and students, saves the result to
 * Firestore and caches it. The bulk send methods create one SchoolMessage per selected student and
 * add them one at a time to STUDENT_MESSAGES, emitting a PagedResult per message. They then upload
 * a summary of the successes through authService.syncFile and finally record a MESSAGE_REQUEST
 * describing the target.
 */
package br.com.garnora.app.attendance;

import android.content.Context;

import com.dropbox.core.v2.files.Metadata;
import b.c.a.c_2;

import br.com.garnora.app.enums.MessageTarget;
import br.com.garnora.app.enums.ModuleType;
import br.com.garnora.app.enums.Shift;
import br.com.garnora.app.exception.AuthException;
import br.com.garnora.app.exception.NetworkException;
import br.com.garnora.app.exception.ParseException;
import br.com.garnora.app.exception.StorageException;
import br.com.garnora.app.model.PagedResult;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.model.SchoolClass;
import br.com.garnora.app.model.SchoolMessage;
import br.com.garnora.app.model.Student;
import br.com.garnora.app.storage.DropboxManager;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.util.DateFormatter;
import br.com.garnora.app.util.ReportFormatter;
import br.com.garnora.app.validation.RegistryValidator;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.commons.lang3.StringUtils;

/**
 Busca dados da escola e envia mensagens aos alunos.
 */
public class SchoolRepository extends c_2 {
    private final DropboxManager authService;
    private final CloudRepository userStore;
    private final FirestoreClient messageService;
    private final SchoolFileLoader remoteStore;
    /**
     * Set by findSchool on a match and by getSchool from Firestore. Once non-null, getSchool
     * returns it with no further lookup.
     */
    private Register cachedSchool;

    public SchoolRepository(DropboxManager authClient, CloudRepository userStore,
                            FirestoreClient messageService, SchoolFileLoader remoteStore) {
        this.authService = authClient;
        this.userStore = userStore;
        this.messageService = messageService;
        this.remoteStore = remoteStore;
    }

    /**
     * Reads every listed file and builds a Register from its name and first line, then parses only
     * the one whose name equals schoolId. A read failure on any file returns null at once. If no
     * file matches, the earlier cachedSchool, possibly null, is returned, because only a match
     * overwrites it; a later match replaces an earlier one.
     */
    private Register findSchool(List<Metadata> files, String schoolId) {
        for (Metadata dropboxFile : files) {
            String fileContent;

            try {
                fileContent = authService.readRemoteFile(dropboxFile);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // lines[0] feeds the Register together with the file name; indices 1 and 2 are never
            // read.
            String[] lines = fileContent.split("\n");
            Register school = new Register(dropboxFile.getName(), lines[0]);

            if (school.getName().equals(schoolId)) {
                // A partir da quarta linha, cada linha descreve um aluno e sua turma, separados por ';'
                for (int i = 3;i < lines.length;i++) {
                    String[] parts = lines[i].split(";");

                    // A row needs at least seven fields. For example, A;B;C;D;E;M;F gives shift
                    // MORNING, a SchoolClass of E, MORNING and F, and a Student from fields 0 to 4
                    // and 6 with an empty observation. A ninth field, when present, becomes the
                    // trimmed observation.
                    if (parts.length < 7) {
                        continue;
                    }

                    Shift shift;
                    SchoolClass schoolClass;

                    // An unknown shift code skips the whole row, so neither the class nor the
                    // student is added.
                    if ((shift = parseShift(parts[5])) != null) {
                        schoolClass = new SchoolClass(parts[4], shift, parts[6]);
                        school.addClass(schoolClass);
                    }
                    else {
                        continue;
                    }
                    Student student;
                    String observation = parts.length >= 9 ? parts[8].trim() : "";

                    student = new Student(parts[0], parts[1], parts[2],
                            parts[3] == null ? null : parts[3].trim(),
                            parts[4], schoolClass.getShift(), parts[6],
                            observation);

                    school.addStudent(student, schoolClass);
                }

                cachedSchool = school;
                // Stamping today's date as the version is what lets getSchool reuse the Firestore
                // copy for the rest of the day.
                cachedSchool.setVersion(DateFormatter.today());
            }
        }
        return cachedSchool;

    }

    /**
     * A null school completes empty. Otherwise the school is written to SCHOOL under its name, and
     * SaveClassMapper maps the write result to the Register that is emitted; a write error becomes
     * onError.
     */
    private Maybe<Register> saveSchool(Register school) {
        return Maybe.create(emitter -> {
           if (school == null) {
                emitter.onComplete();

                return;
           }
           messageService.setDocument(ModuleType.SCHOOL, school.getName(), school)
                   .map((Function<Boolean, Register>) new SaveClassMapper(school))
                   .subscribe(emitter::onSuccess, emitter::onError);
        });
    }
    /**
     * Lists /ESCOLAS/ on the io scheduler and runs findSchool on the result. A null outcome is
     * raised as NetworkException, so the Maybe either succeeds with a school or errors.
     */
    private Maybe<Register> loadSchools(String schoolId) {
        return authService
                .listFiles("/ESCOLAS/")
                .subscribeOn(Schedulers.io())
                .map((files) -> {
                    Register school = findSchool(files, schoolId);
                    if (school == null) {
                        throw new NetworkException();
                    }
                    return school;
                })
                .toMaybe();
    }

    /**
     * Creates one STUDENT message per student, all stamped with the current time, and relays every
     * PagedResult from sendMessages to the caller.
     */
    private Observable<PagedResult<SchoolMessage>> buildMessages(String sender, List<Student> students,
                                                        Register school) {
        return Observable.create(
                emitter -> {
            List<SchoolMessage> messages = new ArrayList<>();

            for (Student student : students) {
                messages.add(new SchoolMessage(sender, new Date(),
                        MessageTarget.STUDENT, student.getRegister(), school.getName()));
            }

            StringBuilder summary = new StringBuilder();

            // Only successful sends add a formatMessage line to the summary. On completion the
            // summary is uploaded with a blocking wait before the outer stream completes, so an
            // empty student list still uploads an empty summary.
            sendMessages(messages)
                    .doOnNext(messageResult -> {
                        emitter.onNext(messageResult);

                        if (messageResult.isSuccess()) {
                            SchoolMessage message = messageResult.getData();

                            summary.append(String.format("%s\n", formatMessage(message)));
                        }
                    })
                    .doOnComplete(() -> sendSummary(summary.toString()).blockingGet())
                    .doFinally(emitter::onComplete)
                    .subscribe();
        });
    }
    /**
     * Adds messages one at a time, blocking on each add. Each PagedResult carries the index, the
     * total, the message and its success flag, so three messages give indices 0, 1 and 2 with
     * total 3. An add that fails with an exception, rather than false, ends the stream with that
     * error.
     */
    private Observable<PagedResult<SchoolMessage>> sendMessages(List<SchoolMessage> messages) {
        return Observable.create(emitter -> {
            int index = 0;

            for (SchoolMessage message : messages) {
                boolean success = (Boolean) messageService.addDocument(ModuleType.STUDENT_MESSAGES,
                        message).blockingGet();

                PagedResult<SchoolMessage> contentPage = new PagedResult<>(index, messages.size(),
                        message, success);

                emitter.onNext(contentPage);

                index++;
            }

            emitter.onComplete();
        });
    }

    /**
     * Produces recipient;date;type value;message; with the date written as a two-digit year, month
     * and day, then hour and minute, in the default locale.
     */
    private String formatMessage(SchoolMessage message) {
        String formattedDate = new SimpleDateFormat("yy-MM-dd-HHmm", Locale.getDefault())
                .format(message.getDate().getTime());

        return String.format("%s;%s;%s;%s;", message.getRecipient(), formattedDate,
                message.getType().getValue(), message.getMessage());
    }

    /**
     * Emits the stored SCHOOL document as a Register, or completes empty when there is none;
     * getSchool's blockingGet then yields null.
     */
    private Maybe<Register> loadSchoolFromCache(String schoolId) {
        return Maybe.create((emitter) -> {
            messageService.getDocument(ModuleType.SCHOOL, schoolId)
                    .doOnComplete(emitter::onComplete)
                    .doOnSuccess((data) -> { emitter.onSuccess(new Register(data)); })
                    .subscribe();
        });
    }

    /**
     * The stored result is not checked: the school goes on as it was given.
     */
    static void confirmSchool(Register school, Boolean result) {
    }

    /**
     * The send methods call this in doFinally and do not wait for the stored result.
     */
    private Single<Boolean> requestMessage(SchoolMessage message) {
        return messageService.addDocument(ModuleType.MESSAGE_REQUEST, message);
    }

    /**
     * Matching is exact and case-sensitive after trimming, so m or an empty token gives null, and
     * findSchool skips that row.
     */
    private Shift parseShift(String token) {
        switch (token.trim()) {
            case "M":
                return Shift.MORNING;

            case "V":
                return Shift.AFTERNOON;

            case "N":
                return Shift.NOCTURNE;

            case "I":
                return Shift.INTEGRAL;

            default:
                return null;
        }
    }

    /**
     * Loads the school file name, derives the destination with buildOccurrenceFileName, and
     * uploads the summary text there through syncFile. The upload's success value or error is what
     * this Single signals.
     */
    private Single<Boolean> sendSummary(String summary) {
        return Single.create(emitter -> {
            remoteStore.loadFileName()
                      .doOnSuccess(file -> {
                          String destination = ReportFormatter.buildOccurrenceFileName(file);

                            authService.syncFile(summary,
                                    destination, "")
                                    .doOnError(emitter::onError)
                                    .doOnSuccess(emitter::onSuccess)
                                    .subscribe();
                      })
                      .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        });
    }
    /**
     * A null or blank sender is rejected with AuthException, thrown synchronously before any
     * stream exists. All of the school's students are messaged, and once the stream ends the
     * request is recorded with the ALL_CLASSES label.
     */
    public Observable<PagedResult<SchoolMessage>> sendToAll(Context context,
                                                   String senderRegister,
                                                   Register school) throws AuthException {

        if (senderRegister == null || senderRegister.trim().length() == 0) {
            throw new AuthException();
        }

        if (senderRegister.trim().length() == 0) {
            throw new AuthException();
        }

        return buildMessages(senderRegister, school.getStudents(), school)
                .doFinally(() -> {
                    requestMessage(new SchoolMessage(senderRegister,
                            new Date(), MessageTarget.ALL_CLASSES,
                            MessageTarget.ALL_CLASSES.getLabel(context),
                            school.getName()))
                            .subscribe();
                });
    }

    /**
     * Same flow as sendToAll, limited to one shift's students, and the shift's label is recorded
     * in the request.
     */
    public Observable<PagedResult<SchoolMessage>> sendToShift(Context context,
                                                     String senderRegister,
                                                     Register school,
                                                     Shift shift) throws AuthException {
        if (senderRegister == null || senderRegister.trim().length() == 0) {
            throw new AuthException();
        }

        return buildMessages(senderRegister, school.getStudentsFromShift(shift), school)
                .doFinally(() -> requestMessage(new SchoolMessage(senderRegister,
                        new Date(), MessageTarget.SHIFT,
                        shift.getLabel(context),
                        school.getName()))
                        .subscribe()
                );
    }

    /**
     * Same flow, limited to one class. The class description is recorded instead of a label, so no
     * Context is needed.
     */
    public Observable<PagedResult<SchoolMessage>> sendToClass(String senderRegister,
                                                     Register school,
                                                     SchoolClass selectedClass) throws AuthException {
        if (senderRegister == null || senderRegister.trim().length() == 0) {
            throw new AuthException();
        }

        return buildMessages(senderRegister, school.getStudentsFromClass(selectedClass), school)
                .doFinally(() -> requestMessage(new SchoolMessage(senderRegister, new Date(),
                        MessageTarget.CLASS,
                        selectedClass.getDescription(), school.getName()))
                        .subscribe()
                );
    }

    /**
     * Checks run inside create, so an invalid student register or a blank sender surfaces as
     * onError, not as a thrown exception. The student register is trimmed before the
     * REGISTRY_PATTERN match.
     */
    public Single<Boolean> sendToStudent(String senderRegister,
                                    String studentRegister,
                                    Register school,
                                    boolean countAsMessage) {
        return Single.create(emitter -> {
            if (!RegistryValidator.REGISTRY_PATTERN.matcher(StringUtils.trim(studentRegister)).matches()) {
                throw new ParseException();
            }

            if (senderRegister == null || senderRegister.trim().length() == 0) {
                throw new AuthException();
            }

            SchoolMessage message = new SchoolMessage(senderRegister,
                    new Date(), MessageTarget.STUDENT,
                    studentRegister, school.getName());

            String summary = formatMessage(message);
            Single<Boolean> messageTask;

            // With countAsMessage the message is first added to MESSAGE_REQUEST; otherwise that
            // step is skipped by starting the chain from true. The Booleans of both adds are
            // ignored, and only sendSummary's result is emitted.
            if (countAsMessage) {
                messageTask = messageService.addDocument(ModuleType.MESSAGE_REQUEST, message);
            }
            else {
                messageTask = Single.fromCallable(() -> true);
            }

            messageTask.flatMap((result) -> {
                return messageService.addDocument(ModuleType.STUDENT_MESSAGES, message);
            })
            .flatMap((result) -> { return sendSummary(summary); })
            .doOnSuccess(emitter::onSuccess)
            .subscribe();
        });
    }
    /**
     * Order of lookups: the in-memory cache first, then an empty stored id fails with
     * StorageException. Next comes the Firestore copy, used only if its version equals today.
     * Otherwise the school is parsed fresh from the files, saved and emitted.
     */
    public Maybe<Register> getSchool() {
        return Maybe.create((emitter) -> {
            if (cachedSchool != null) {
                emitter.onSuccess(cachedSchool);
                return;
            }

            String schoolId = (String)userStore.getDropboxToken().blockingGet();

            if(schoolId == null || schoolId.isEmpty()) {
                emitter.onError(new StorageException());

                return;
            }

            // A stale Firestore copy stays in cachedSchool until findSchool finds a match and
            // overwrites it.
            cachedSchool = loadSchoolFromCache(schoolId).blockingGet();

            // A copy stamped on an earlier day fails this equality and triggers a reload from the
            // files.
            if (cachedSchool != null && DateFormatter.today().equals(cachedSchool.getVersion())) {
                emitter.onSuccess(cachedSchool);
            }
            else {
                loadSchools(schoolId)
                        .map((school) -> {
                            if (school == null) {
                                emitter.onError(new NetworkException());
                                return null;
                            }

                            return school;
                        }).flatMap(this::saveSchool)
                        .subscribe(emitter::onSuccess, emitter::onError);
            }
        });
    }
}
